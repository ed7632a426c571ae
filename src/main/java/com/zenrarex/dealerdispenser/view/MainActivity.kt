package com.zenrarex.dealerdispenser.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.model.OrderHistoryResponseModel
import com.zenrarex.dealerdispenser.model.PointsResponseModel
import com.zenrarex.dealerdispenser.model.ProductResponseModel
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants.showSnackbar
import com.zenrarex.dealerdispenser.viewmodel.MainViewModel

class MainActivity : ComponentActivity() {
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it survives configuration changes and the
        // same instance is passed to the composable screen.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        setContent {
            NetProtectorTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    HomeUIScreen(viewModel)
                }
            }
        }
        // Dispatches UI button events by their type string; types not listed here are ignored.
        viewModel.buttonEvent.observe(this, Observer {
            when(it.type){
                "DRAWER_HOME" -> {
                    getProductList()
                }
                "DRAWER_POINTS" -> {
                      getPoints()
                }
                "DRAWER_QR_SCAN" -> {
                    scanQRCode()
                }
                "DRAWER_HISTORY" -> {
                      getHistoryList()
                }
                "REDEEM_POINTS" -> {
                    getRedeemPoints()
                }

            }

        })
    }

    private fun getProductList() {
        if(NetworkUtils.isInternetAvailable(this)){
            // Each call observes a fresh LiveData with the activity as owner, so repeated drawer
            // taps add one more observer per tap, and each keeps its own updates.
            viewModel.getProductList(this).observe(this){
                // The loading dialog is shown on LOADING and dismissed on both SUCCESS and ERROR;
                // a new status value would need its own dismiss to keep the dialog from staying
                // up.
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                          viewModel.onDismissDialog()
                          val res = it.data as ProductResponseModel?
                          if (res!=null && res.productList!=null){
                              viewModel.productList = res.productList
                          }else{
                              showSnackbar(this,res?.info?:"")
                          }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showSnackbar(this,it.message?:"")
                    }
                }
            }
        }
    }

    private fun getHistoryList() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getHistoryList(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data as OrderHistoryResponseModel?
                        if (res!=null && res.orderData!=null){
                            viewModel.historyList = res.orderData
                        }else{
                            showSnackbar(this,res?.info?:"")
                        }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showSnackbar(this,it.message?:"")
                    }
                }
            }
        }
    }
    private fun getPoints() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getPoints(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data as PointsResponseModel?
                        if (res!=null && res.pointData!=null){
                            // A missing dealer point value is stored as an empty string rather
                            // than left unchanged.
                            viewModel.totalPoints = res.pointData.dealerPoints?:""
                        }else{
                            showSnackbar(this,res?.info?:"")
                        }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showSnackbar(this,it.message?:"")
                    }
                }
            }
        }
    }
    private fun getRedeemPoints() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getRedeemPoints(this).observe(this){
                if(it != null) when(it.status){
                    // Redeem and scan results only show the info text; the stored point total is
                    // not refreshed here.
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data as PointsResponseModel?
                        showSnackbar(this,res?.info?:"")
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showSnackbar(this,it.message?:"")
                    }
                }
            }
        }
    }

    private fun scanQRCode() {
        // Every request here is skipped without a message when no connection is reported, so the
        // user gets no loading dialog or snackbar in that case.
        if(NetworkUtils.isInternetAvailable(this)){
            // The last three path segments of the scanned value are used as the scan arguments
            val barCodeVal = viewModel.barCodeVal.split("/")
            var orderNo="";var productSrl="";var orderDate="";
            // Only the last three "/"-separated segments are kept, so any prefix before them is
            // ignored; "a/b/X/Y/Z" yields X, Y, Z as order number, product serial and order date.
            val tmpBarcodeVal = if(barCodeVal.size>=3){
                barCodeVal.subList(barCodeVal.size - 3, barCodeVal.size)
            }else{
                arrayListOf()
            }
            // Fewer than three segments means nothing is sent and no snackbar is shown; the scan
            // is dropped without feedback.
            if(tmpBarcodeVal.size>=3){
                orderNo = tmpBarcodeVal[0]
                productSrl = tmpBarcodeVal[1]
                orderDate = tmpBarcodeVal[2]
            }else{
                return
            }

            viewModel.scanQRCode(this,orderNo,productSrl,orderDate).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data as PointsResponseModel?
                        showSnackbar(this,res?.info?:"")
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showSnackbar(this,it.message?:"")
                    }
                }
            }
        }
    }
}
