/*
 * Runs the OTP step of login. The activity reads a mobile number from its launching Intent into a
 * LoginViewModel and shows a Compose screen where the user enters the code. The button calls
 * redirectToHome on the view model. The activity observes homeNavigate and, on true and with
 * network available, observes the login request. The loading, success and error states drive the
 * shared loader flag, save the user and token to Preferences before opening MainActivity, or show
 * a toast. The view model is the only state the activity and the composable share.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.widget.Loader
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.LoginViewModel

class OTPVerifyActivity : ComponentActivity() {

    /**
     * Assigned first in onCreate because both the observers and the composable read it, so it must
     * be set before setContent runs.
     */
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // A missing extra becomes an empty string, so the subtitle then shows only the prefix text
        // followed by a space.
        viewModel.mobileNumber.value = intent.getStringExtra(UIConstants.MOBILE_NUMBER) ?: ""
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

        // Every true emission of homeNavigate starts a login call through loginAPI; false
        // emissions do nothing.
        viewModel.homeNavigate.observe(this) {
            if (it) {
                loginAPI()
            }
        }
    }

    private fun loginAPI() {
        // When offline, nothing happens: no request, no loader and no message to the user.
        if (NetworkUtils.isInternetAvailable(this)) {
            viewModel.login().observe(this) {
                // Null emissions from the login LiveData are skipped.
                it?.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            viewModel.onDismissDialog()
                            // If the response data or its loginData is null, the loader is
                            // dismissed but the user stays on this screen with no message.
                            resource.data?.let { loginResponse ->
                                (loginResponse.loginData)?.let { loginData ->
                                    Preferences.setLoggedInUser(this, loginData)
                                    // A null access token is stored as an empty string.
                                    Preferences.setJWTToken(this,loginData.accessToken ?: "")

                                    UIConstants.showToast(this, loginResponse.info ?: "")
                                    startActivity(Intent(this, MainActivity::class.java))
                                    // Finishes this activity and the ones below it in the task, so
                                    // pressing back in MainActivity does not return to the login
                                    // screens.
                                    finishAffinity()
                                }
                            }
                        }

                        Status.ERROR -> {
                            // The loader is dismissed before the toast so the error is visible; a
                            // null message yields an empty toast.
                            viewModel.onDismissDialog()
                            //Handle Error
                            UIConstants.showToast(this, it.message ?: "")
                        }

                        Status.LOADING -> {
                            // Sets the dialog flag that LoginOTPUI collects and passes to
                            // Loader.LoadingScreen.
                            viewModel.onShowDialog()
                        }
                    }
                }
            }
        }
    }


}

/**
 * Reads mobileNumber and textOTP from the view model during composition and writes textOTP on each
 * edit, so the field's contents live in the view model.
 */
@Composable
fun LoginOTPUI(viewModel: LoginViewModel) {

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Recomposes the screen when the view model's showDialog value changes, which toggles the
    // loader overlay.
    val showDialogState by viewModel.showDialog.collectAsState()

    val scrollState = rememberScrollState()

    // Vertical scrolling keeps the button reachable when the keyboard or a small screen cuts off
    // the column.
    Surface(
        color = MaterialTheme.colors.background,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Image(
                painter = painterResource(id = R.drawable.npav_logo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp)
            )

            Text(
                text = context.getString(R.string.txt_enter_code_sent_ur_number),
                style = typography.h6,
                color = primary,
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth()
            )

            Text(
                text = context.getString(R.string.txt_we_sent_code_on) + " " + viewModel.mobileNumber.value,
                style = typography.subtitle2,
                color = title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
            )

            // The length check is applied before filtering. Pasting "12-345" (6 characters) stores
            // "12345". A 7-character input such as "123-456" is dropped entirely.
            OutlinedTextField(
                value = viewModel.textOTP.value,
                // Inputs longer than 6 characters are ignored; only digits are kept
                onValueChange = { if (it.length <= 6) viewModel.textOTP.value = it.filter { it.isDigit() } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                textStyle = EditTextStyle.textStyle,
                label = {
                    Text(
                        text = context.getString(R.string.txt_enter_otp),
                        style = EditTextStyle.textStyle,
                        color = EditTextStyle.labelColor
                    )
                },
                shape = EditTextStyle.shape,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true
            )

            Button(
                onClick = {
                    if (viewModel.textOTP.value.isEmpty()) {
                        // Only an empty code is rejected here. A partial code such as "123" still
                        // goes on to redirectToHome.
                        showError(context, context.getString(R.string.txt_enter_otp))
                    } else viewModel.redirectToHome()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primary)
            ) {
                Text(
                    text = context.getString(R.string.txt_login),
                    color = Color.White,
                    style = typography.h5
                )
            }

        }

        // Drawn after the column inside the Surface, so it sits on top of the form while
        // showDialogState is true.
        Loader.LoadingScreen(showDialogState)

    }

}
