/*
 * Wraps each authenticated product, points and order endpoint in a suspend function that follows
 * the same three steps. Each reads the stored JWT from Preferences, turns it into the default
 * header map through RetrofitHeader, and passes that map, plus any request body, to the shared
 * Retrofit API service. The token is read on every call rather than kept in the object, so a token
 * saved later, such as after login, is used by the next request without rebuilding anything.
 * Nothing here catches network or parsing errors, so they reach the caller.
 */
package com.zenrarex.dealerdispenser.repository

import android.content.Context
import com.zenrarex.dealerdispenser.model.OrderCreateResponseModel
import com.zenrarex.dealerdispenser.model.OrderHistoryResponseModel
import com.zenrarex.dealerdispenser.model.OrderRequestModel
import com.zenrarex.dealerdispenser.model.PointsResponseModel
import com.zenrarex.dealerdispenser.model.ProductResponseModel
import com.zenrarex.dealerdispenser.model.QRCodeRequestModel
import com.zenrarex.dealerdispenser.networks.api.RetrofitBuilder
import com.zenrarex.dealerdispenser.networks.api.RetrofitHeader
import com.zenrarex.dealerdispenser.utils.Preferences

object ProductRepository {

    suspend fun productList(context: Context): ProductResponseModel {

        // Read per call so each request carries whatever token is stored at that moment.
        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.productList(headerMap)
    }

    suspend fun points(context: Context): PointsResponseModel {

        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.points(headerMap)
    }

    /**
     * Sends only the header map, with no body, and its reply has the same type as points.
     */
    suspend fun redeemPoints(context: Context): PointsResponseModel {

        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.redeemPoints(headerMap)
    }

    suspend fun orderHistory(context: Context): OrderHistoryResponseModel {

        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.orderHistory(headerMap)
    }

    /**
     * The header map goes first and the order body second, the argument order the api service
     * method takes.
     */
    suspend fun createOrder(context: Context, requestModel: OrderRequestModel): OrderCreateResponseModel {

        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.createOrder(headerMap, requestModel)
    }

    /**
     * A scanned code comes back as a PointsResponseModel, the same type that points and
     * redeemPoints return.
     */
    suspend fun scanQRCode(context: Context, requestModel: QRCodeRequestModel): PointsResponseModel {

        val jwtToken = Preferences.getJWTToken(context)

        val headerMap: MutableMap<String, String> = RetrofitHeader.getDefaultHeaders(jwtToken)

        return RetrofitBuilder.apiService.scanQRCode(headerMap, requestModel)
    }
}
