/*
 * Builds the Retrofit service that every ApiService call in the app goes through, and converts
 * JSON bodies with Gson.
 */
package com.zenrarex.dealerdispenser.networks.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    /**
     * Built once, on first use, from APIConstants.BASE_URL.
     */
    val apiService: ApiService by lazy {
        // BASE_URL is read only at this point, so changing it later has no effect on the service;
        // TestDealer.freshServer therefore sets it before the first call.
        Retrofit.Builder()
            .baseUrl(APIConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
