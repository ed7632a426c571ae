/*
 * Shows one product and lets the user place an order for it. The activity takes the product from
 * its launching intent and builds a Compose screen around ProductDetailsUI. It then listens to the
 * view model's buttonEvent, and a CREATE_ORDER event sends an order request when the network is
 * available. The request's status toggles the view model's dialog flag, which ProductDetailsUI
 * turns into a loading overlay. When the order comes back with data, OrderSuccessActivity opens
 * with the product, payment link and amount; otherwise a toast shows the server's message.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.widget.Loader
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

class ProductDetailsActivity : ComponentActivity() {
    /**
     * Scoped to this activity through ViewModelProvider, so the composable UI and the order flow
     * share one instance with the same dialog flag, amount and button events.
     */
    lateinit var viewModel: ProductViewModel
    /**
     * Set once in onCreate from the intent and reused when forwarding to the success screen.
     */
    lateinit var product: ProductData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lateinit fields are assigned before setContent, because the composition reads them
        // as soon as it runs.
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        // The launching intent must carry a ProductData under PRODUCT_DETAILS; with a missing or
        // different extra, the non-null cast throws and the activity fails to start.
        product = intent.getSerializableExtra(UIConstants.PRODUCT_DETAILS) as ProductData

        setContent {
            NetProtectorTheme {
                Surface(
                        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background
                ) {
                    Scaffold(topBar = {
                        TopAppBar(title = {
                            Text(
                                    getString(R.string.txt_create_order),
                                    style = typography.h3
                            )
                        }, navigationIcon = {
                            IconButton(onClick = { onBackPressed() }) {
                                Icon(
                                        Icons.Filled.ArrowBack,
                                        contentDescription = "",
                                        tint = Color.Black
                                )
                            }
                        },
                                backgroundColor = primary
                        )

                    }) {

                        // The Scaffold content padding is not applied to this content.
                        ProductDetailsUI(viewModel, product)
                    }
                }
            }
        }

        // UI actions arrive as events from the view model instead of direct callbacks; only
        // CREATE_ORDER is handled, and any other type is ignored.
        viewModel.buttonEvent.observe(this) { event ->
            when (event.type) {
                UIConstants.CREATE_ORDER -> {
                    createOrderAPI()
                }
            }
        }
    }

    private fun createOrderAPI() {
        // Without a connection, nothing is requested and no feedback is shown.
        if (NetworkUtils.isInternetAvailable(this)) {
            // The returned LiveData emits LOADING first and then SUCCESS or ERROR, and each of
            // these states updates the shared dialog flag.
            viewModel.createOrder(this, product.productId).observe(this) {
                // Null emissions are skipped, so the loader keeps its previous state.
                if (null != it) {
                    when (it.status) {
                        Status.LOADING -> {
                            viewModel.onShowDialog()
                        }

                        Status.SUCCESS -> {
                            viewModel.onDismissDialog()

                            val orderData = it.data
                            // A success response can still lack order data; in that case its info
                            // text is shown instead of moving on.
                            val data = orderData?.orderData
                            if (data != null) {
                                // A missing shortURL is still forwarded, as an empty string.
                                redirectToSuccess(data.shortURL ?: "")
                            } else {
                                // Neither branch finishes this activity, so the user can come back
                                // here.
                                UIConstants.showToast(this, orderData?.info ?: "")
                            }
                        }

                        Status.ERROR -> {
                            viewModel.onDismissDialog()
                            // The toast falls back to an empty string when the error carries no
                            // message.
                            UIConstants.showToast(this, it.message ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun redirectToSuccess(paymentUrl: String) {
        val intent = Intent(this, OrderSuccessActivity::class.java)
        intent.putExtra(UIConstants.PRODUCT_DETAILS, product)
        intent.putExtra(UIConstants.PAYMENT_URL, paymentUrl)
        // Reads the amount's current value at the moment of redirect, so it reflects whatever the
        // view model holds then, which may be null.
        intent.putExtra(UIConstants.PAYMENT_AMOUNT, viewModel.amount.value)
        startActivity(intent)
    }
}

/**
 * Stacks two cards in a scrolling column, each drawing a ProductDetailsContent overload for the
 * given product. A loading overlay sits on top, driven by the view model's showDialog flow.
 */
@Composable
fun ProductDetailsUI(
    viewModel: ProductViewModel,
    product: ProductData,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    Surface(
        color = BG_Color,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {
                ProductDetailsContent(product,context)
            }

            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {
                // This overload also gets the view model and focus manager, so input in this card
                // can reach the shared view model state.
                ProductDetailsContent(context,viewModel,focusManager, product)
            }
        }
        // Collected inside the Surface so the overlay recomposes whenever onShowDialog or
        // onDismissDialog change the flag.
        val showDialog = viewModel.showDialog.collectAsState()
        Loader.LoadingScreen(isLoading = showDialog.value)
    }
}

/**
 * Shows a short toast and is shared by every validation failure on this screen.
 */
fun showError(context: Context, msg: String) {
    // Goes through the same UIConstants toast helpers that the activity uses for order errors.
    UIConstants.showToastShort(context, msg)
}
