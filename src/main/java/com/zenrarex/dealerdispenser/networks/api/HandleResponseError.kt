/*
 * Turns a failed call's Throwable into a message to show, and logs the user out when the server
 * reports an expired token.
 */
package com.zenrarex.dealerdispenser.networks.api

import android.content.Intent
import com.google.gson.Gson
import com.zenrarex.dealerdispenser.model.LoginResponseModel
import com.zenrarex.dealerdispenser.ui.MyApplication
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.view.LoginActivity
import retrofit2.HttpException

object HandleResponseError {

    fun getErrorMsg(throwable: Throwable):String{
        var errorMsg = ""
        if (throwable is HttpException) {
            // The error body is parsed as LoginResponseModel and its info is used; a null info
            // gives an empty message, while a missing or unparseable body falls back to the
            // exception message.
            errorMsg = try {
                Gson().fromJson(
                    throwable.response()?.errorBody()?.string(),
                    LoginResponseModel::class.java
                ).info ?: ""
            } catch (e: Exception) {
                throwable.message ?: "Error Occurred!"
            }
            // On the JWT_EXPIRED text, stored login state is cleared and LoginActivity opens;
            // NEW_TASK is required because the start comes from the application, not an activity.
            if (errorMsg == UIConstants.JWT_EXPIRED) {
                // logOut the user and redirect to Login
                Preferences.logOutUser(MyApplication.getInstance().applicationContext)
                MyApplication.getInstance().startActivity(
                    Intent(MyApplication.getInstance().applicationContext, LoginActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

        }else{
            // Other throwables use their own message, or a generic one when that is null.
            errorMsg = throwable.message ?: "Error Occurred!"
        }
        return errorMsg
    }

}
