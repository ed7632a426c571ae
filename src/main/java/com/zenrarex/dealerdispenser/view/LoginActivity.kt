package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.LoginViewModel

class LoginActivity : ComponentActivity() {

    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the view model survives configuration changes.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        setContent {
            NetProtectorTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    LoginUI(viewModel)
                }
            }
        }

        // Only a true value starts the OTP request; false emissions are ignored, and the observer
        // stops with this activity's lifecycle.
        viewModel.homeNavigate.observe(this) {
            if (it)
                sendOTPAPI()
        }
    }


    private fun sendOTPAPI() {

        // Without a connection the request is skipped and nothing is shown to the user.
        if (NetworkUtils.isInternetAvailable(this)) {
            // Each call observes the LiveData returned by this sendOTP call, so LOADING, SUCCESS
            // and ERROR from that request arrive here in order.
            viewModel.sendOTP().observe(this) {
                if (it != null) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            viewModel.onDismissDialog()
                            startActivity(
                                Intent(this, OTPVerifyActivity::class.java).putExtra(
                                    "MOBILE_NUMBER",
                                    viewModel.mobileNumber.value
                                )
                            )
                        }
                        Status.ERROR -> {
                            viewModel.onDismissDialog()
                            // A null message becomes an empty string, so the snackbar still shows.
                            UIConstants.showSnackbar(this, it.message ?: "")
                        }
                        Status.LOADING -> {
                            viewModel.onShowDialog()
                        }
                    }
                }
            }
        }
    }
}
