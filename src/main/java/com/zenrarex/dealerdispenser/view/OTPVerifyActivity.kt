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
import com.zenrarex.dealerdispenser.model.LoginResponseModel
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.LoginViewModel

class OTPVerifyActivity : ComponentActivity() {

    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // A missing MOBILE_NUMBER extra becomes an empty string, so the view model never holds a
        // null number.
        viewModel.mobileNumber.value = intent.getStringExtra("MOBILE_NUMBER") ?: ""
        setContent {
            NetProtectorTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    LoginOTPUI(viewModel)
                }
            }
        }

        // Login starts only when homeNavigate turns true; a false value is ignored, so resetting
        // the flag does not trigger another request.
        viewModel.homeNavigate.observe(this) {
            if (it) {
                loginAPI()
            }
        }
    }

    private fun loginAPI() {
        // Without a connection no request is made and nothing is shown to the user.
        if (NetworkUtils.isInternetAvailable(this)) {
            viewModel.login().observe(this) {
                it?.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // The progress dialog shown on LOADING is dismissed before the result
                            // is handled, on both success and error.
                            viewModel.onDismissDialog()
                            (resource.data as LoginResponseModel?)?.let { loginResponse ->
                                (loginResponse.loginData)?.let { loginData ->
                                    Preferences.setLoggedInUser(this, loginData)
                                    // A missing access token is stored as an empty string rather
                                    // than skipped.
                                    Preferences.setJWTToken(this,loginData.accessToken ?: "")

                                    UIConstants.showSnackbar(this, loginResponse.info ?: "")
                                    startActivity(Intent(this, MainActivity::class.java))
                                    // finishAffinity clears this task's back stack, so Back from
                                    // MainActivity cannot return to the OTP or login screens after
                                    // a successful login.
                                    finishAffinity()
                                }
                            }
                        }

                        Status.ERROR -> {
                            viewModel.onDismissDialog()
                            //Handle Error
                            UIConstants.showSnackbar(this, it.message ?: "")
                        }

                        Status.LOADING -> {
                            viewModel.onShowDialog()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }


}
