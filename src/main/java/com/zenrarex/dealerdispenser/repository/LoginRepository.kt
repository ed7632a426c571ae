/*
 * Passes the OTP request and the login request straight to the shared Retrofit API service, adding
 * no headers, token or error handling of its own.
 */
package com.zenrarex.dealerdispenser.repository

import com.zenrarex.dealerdispenser.model.LoginRequestModel
import com.zenrarex.dealerdispenser.model.LoginResponseModel
import com.zenrarex.dealerdispenser.networks.api.RetrofitBuilder

object LoginRepository {

    suspend fun sendOTP(mobileNo: String): LoginResponseModel {
        return RetrofitBuilder.apiService.sendOTP(mobileNo)
    }

    suspend fun login(requestModel: LoginRequestModel): LoginResponseModel {
        return RetrofitBuilder.apiService.login(requestModel)
    }
}
