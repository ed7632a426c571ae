/*
 * Collects a mobile number on a Compose screen, checks it, and requests an OTP before opening
 * OTPVerifyActivity with that number. LoginUI filters input into viewModel.mobileNumber and, once
 * the button's checks pass, calls redirectToHome. LoginActivity observes homeNavigate and, on a
 * true value, calls sendOTP when a network is available. The statuses from that request call
 * onShowDialog or onDismissDialog, while LoginUI draws the Loader from showDialog. The view model
 * must be assigned before setContent and the observers run, because both read it.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.widget.Loader
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.LoginViewModel

class LoginActivity : ComponentActivity() {

    /**
     * Assigned at the start of onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the model to this activity, so the typed number and
        // dialog state survive a configuration change.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        setContent {
            NetProtectorTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    LoginUI(viewModel)
                }
            }
        }

        // Bound to the activity lifecycle; a false value is ignored, and only true starts the OTP
        // request.
        viewModel.homeNavigate.observe(this) {
            if (it)
                sendOTPAPI()
        }
    }


    /**
     * With no network nothing happens: no request is made and no message is shown.
     */
    private fun sendOTPAPI() {

        if (NetworkUtils.isInternetAvailable(this)) {
            // Registers an observer on the LiveData returned by sendOTP; null emissions are
            // skipped entirely.
            viewModel.sendOTP().observe(this) {
                if (it != null) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            viewModel.onDismissDialog()
                            // The extra carries mobileNumber as it stands when SUCCESS arrives,
                            // stored under UIConstants.MOBILE_NUMBER.
                            startActivity(
                                Intent(this, OTPVerifyActivity::class.java).putExtra(
                                    UIConstants.MOBILE_NUMBER,
                                    viewModel.mobileNumber.value
                                )
                            )
                        }
                        Status.ERROR -> {
                            viewModel.onDismissDialog()
                            // A null message becomes an empty string, so the toast still shows.
                            UIConstants.showToast(this, it.message ?: "")
                        }
                        // LOADING shows the loader, and both SUCCESS and ERROR dismiss it, so the
                        // loader stays up until a final status arrives.
                        Status.LOADING -> {
                            viewModel.onShowDialog()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads and writes state only through the view model, so the number and loader flag come from it
 * on every recomposition.
 */
@Composable
fun LoginUI(viewModel: LoginViewModel) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // collectAsState triggers recomposition whenever showDialog emits, and the value feeds the
    // Loader at the bottom.
    val showDialogState by viewModel.showDialog.collectAsState()
    // Lets the form scroll when its content is taller than the available height.
    val scrollState = rememberScrollState()
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        color = MaterialTheme.colors.background
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.npav_logo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp)
            )

            Text(text = context.getString(R.string.txt_enter_your_mobile_no),
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth(),
                style = typography.h6,
                color = primary
            )

            OutlinedTextField(
                value = viewModel.mobileNumber.value,
                onValueChange = {

                    if (it.length <= 10) {
                        // Any edit longer than 10 characters is dropped whole, and the field keeps
                        // its old value. Shorter edits keep only digits. For example, "98-765"
                        // becomes "98765", while a pasted "+9198765432" (11 characters) is
                        // rejected even though it holds 10 digits.
                        viewModel.mobileNumber.value = buildString {
                            it.forEach { c ->
                                if (c.isDigit()) {
                                    append(c)
                                }
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                textStyle = EditTextStyle.textStyle,
                label = {
                    Text(text = context.getString(R.string.txt_enter_mobile_no),
                        color = EditTextStyle.labelColor,
                        style = EditTextStyle.textStyle)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions { focusManager.clearFocus() },
                singleLine = true,
                shape = EditTextStyle.shape,
            )

            // Checks run in order: empty, then digits-only with at least 10 characters, so 10
            // digits pass and 1 to 9 digits get the invalid-number message.
            Button(
                onClick = {
                    if (viewModel.mobileNumber.value.isEmpty()) {
                        // The empty case reuses the field's label string as its message.
                        val msg = context.getString(R.string.txt_enter_mobile_no)
                        showError(context, msg)
                    } else if (TextUtils.isDigitsOnly(viewModel.mobileNumber.value) &&
                        viewModel.mobileNumber.value.length >= 10) {
                        // The UI does no network work itself; LoginActivity starts the OTP request
                        // from its homeNavigate observer.
                        viewModel.redirectToHome()
                    } else {
                        val msg = context.getString(R.string.txt_enter_valid_mobile_no)
                        showError(context, msg)
                    }
                      },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primary),
                content = {
                    Text(text = context.getString(R.string.txt_send_otp),
                        color = Color.White,
                        style = typography.h5,
                    )
                }
            )
        }
        // Surface stacks its children, so the Loader is placed after the Column, above the form,
        // inside the same scrolling container.
        Loader.LoadingScreen(isLoading = showDialogState)
    }
}
