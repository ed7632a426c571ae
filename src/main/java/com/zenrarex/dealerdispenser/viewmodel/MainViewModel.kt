/*
 * Holds the state and remote calls behind the main dealer screens. It keeps Compose-observable
 * values (drawer entries, product and history lists, a points total and scanned code text), a
 * dialog flag exposed only as a read-only StateFlow, and a LiveData button event. Each fetch
 * method returns a new LiveData that runs a ProductRepository call on the IO dispatcher. It emits
 * loading first, then either success with the result or an error carrying a message from
 * HandleResponseError. None of those methods writes into productList, historyList or totalPoints,
 * so callers must copy results in themselves.
 */
package com.zenrarex.dealerdispenser.viewmodel

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.model.OrderHistoryResponseModel
import com.zenrarex.dealerdispenser.model.PointsResponseModel
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.model.ProductResponseModel
import com.zenrarex.dealerdispenser.model.QRCodeRequestModel
import com.zenrarex.dealerdispenser.networks.api.HandleResponseError
import com.zenrarex.dealerdispenser.repository.ProductRepository
import com.zenrarex.dealerdispenser.utils.DrawerModel
import com.zenrarex.dealerdispenser.utils.Events
import com.zenrarex.dealerdispenser.utils.Resource
import com.zenrarex.dealerdispenser.utils.UIConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainViewModel : ViewModel() {

    /**
     * Filled once by init with six entries in a fixed display order, all starting with false;
     * nothing here changes them afterwards.
     */
    var drawerModelList by mutableStateOf<List<DrawerModel>>(emptyList())
    var productList by mutableStateOf<List<ProductData>>(emptyList())
    var historyList by mutableStateOf<List<OrderData>>(emptyList())
    /**
     * Kept as a String rather than a number, starting at "0", so screens can show it without
     * formatting.
     */
    var totalPoints by mutableStateOf("0")
    var barCodeVal by mutableStateOf("")

    /**
     * Starts at NO_EVENTS so observers receive a neutral value on subscribe instead of nothing.
     */
    val buttonEvent: MutableLiveData<Events> = MutableLiveData(Events(UIConstants.NO_EVENTS))

    /**
     * Runs after the properties above are initialised but before _showDialog, which is safe
     * because it only touches drawerModelList.
     */
    init {
        val list = arrayListOf<DrawerModel>()
        list.add(DrawerModel(UIConstants.DRAWER_HOME,R.string.txt_products,Icons.Filled.Home,false))
        list.add(DrawerModel(UIConstants.DRAWER_HISTORY,R.string.txt_order_history,Icons.Filled.History,false))
        list.add(DrawerModel(UIConstants.DRAWER_QR_SCAN,R.string.txt_qr_scan,Icons.Filled.QrCodeScanner,false))
        list.add(DrawerModel(UIConstants.DRAWER_POINTS,R.string.txt_points,Icons.Filled.Star,false))
        list.add(DrawerModel(UIConstants.DRAWER_PROFILE,R.string.txt_profile,Icons.Filled.AccountCircle,false))
        list.add(DrawerModel(UIConstants.DRAWER_LOGOUT,R.string.txt_logout,Icons.Filled.Logout,false))
        drawerModelList = list
    }

    /**
     * Private and mutable so that only onShowDialog and onDismissDialog can change what collectors
     * of showDialog see.
     */
    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()

    fun onShowDialog() {
        _showDialog.value = true
    }

    fun onDismissDialog() {
        _showDialog.value = false
    }

    /**
     * Each call builds a separate LiveData, and its block starts when it gains an active observer.
     * Calling this twice therefore triggers two requests. Catching Throwable turns any failure
     * into an error Resource with null data, so observers always end on success or error after
     * loading.
     */
    fun getProductList(context: Context): LiveData<Resource<ProductResponseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(ProductRepository.productList(context)))
            } catch (exception: Throwable) {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
            }
        }
    }

    fun getHistoryList(context: Context): LiveData<Resource<OrderHistoryResponseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(ProductRepository.orderHistory(context)))
            } catch (exception: Throwable) {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
            }
        }
    }

    fun getPoints(context: Context): LiveData<Resource<PointsResponseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(ProductRepository.points(context)))
            } catch (exception: Throwable) {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
            }
        }
    }

    /**
     * Same loading, success and error sequence as getPoints, and returns the same response type.
     */
    fun getRedeemPoints(context: Context): LiveData<Resource<PointsResponseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(ProductRepository.redeemPoints(context)))
            } catch (exception: Throwable) {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
            }
        }
    }

    /**
     * The three strings reach the request unchanged and unvalidated, and qty stays text rather
     * than a parsed number.
     */
    fun scanQRCode(
        context: Context,
        id: String,
        qty: String,
        uuid: String
    ): LiveData<Resource<PointsResponseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(
                    Resource.success(
                        ProductRepository.scanQRCode(
                            context,
                            getQRModel(id, qty, uuid)
                        )
                    )
                )
            } catch (exception: Throwable) {
                emit(Resource.error(null, HandleResponseError.getErrorMsg(exception)))
            }
        }
    }


    /**
     * Arguments are passed positionally, so this order must match the QRCodeRequestModel
     * constructor's parameter order.
     */
    private fun getQRModel(id: String, qty: String, uuid: String): QRCodeRequestModel {
        return QRCodeRequestModel(id, qty, uuid)
    }

    /**
     * Uses LiveData's value setter, which must be called on the main thread. Setting the same type
     * again still notifies observers because a new Events object is created each time.
     */
    fun setButtonEvent(type: String) {
        buttonEvent.value = Events(type)
    }
}
