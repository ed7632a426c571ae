/*
 * Declares the server endpoints as Retrofit suspend functions, so callers run them inside
 * coroutines and get the parsed body back or an exception. Login and OTP send a fixed JSON Accept
 * header and no token. The other dealer calls take a header map, such as the one from
 * RetrofitHeader.getDefaultHeaders, which supplies Accept and the bearer Authorization. A
 * non-success HTTP status surfaces as an HttpException, which HandleResponseError.getErrorMsg
 * turns into a message.
 */
package com.zenrarex.dealerdispenser.networks.api

import com.zenrarex.dealerdispenser.model.LoginRequestModel
import com.zenrarex.dealerdispenser.model.LoginResponseModel
import com.zenrarex.dealerdispenser.model.OrderCreateResponseModel
import com.zenrarex.dealerdispenser.model.OrderHistoryResponseModel
import com.zenrarex.dealerdispenser.model.OrderRequestModel
import com.zenrarex.dealerdispenser.model.PointsResponseModel
import com.zenrarex.dealerdispenser.model.ProductResponseModel
import com.zenrarex.dealerdispenser.model.QRCodeRequestModel
import com.zenrarex.dealerdispenser.model.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @Headers("Accept:application/json")
    @POST(APIConstants.LOGIN)
    suspend fun login(@Body requestModel: LoginRequestModel) : LoginResponseModel

    @Headers("Accept:application/json")
    @GET(APIConstants.SEND_OTP)
    suspend fun sendOTP(@Path("mobile_no") mobileNo: String?) : LoginResponseModel

    @POST(APIConstants.SCAN_QR_CODE)
    suspend fun scanQRCode(@HeaderMap headerMap: Map<String, String>,@Body requestModel: QRCodeRequestModel) : PointsResponseModel

    @GET(APIConstants.POINTS)
    suspend fun points(@HeaderMap headerMap: Map<String, String>) : PointsResponseModel

    /**
     * Sent as a GET with headers only, so no body or amount travels with it.
     */
    @GET(APIConstants.REDEEM_POINTS)
    suspend fun redeemPoints(@HeaderMap headerMap: Map<String, String>) : PointsResponseModel

    @GET(APIConstants.PRODUCT_LIST)
    suspend fun productList(@HeaderMap headerMap: Map<String, String>) : ProductResponseModel

    @POST(APIConstants.CREATE_ORDER)
    suspend fun createOrder(@HeaderMap headerMap: Map<String, String>,@Body requestModel: OrderRequestModel) : OrderCreateResponseModel

    @GET(APIConstants.ORDER_HISTORY)
    suspend fun orderHistory(@HeaderMap headerMap: Map<String, String>) : OrderHistoryResponseModel

    /**
     * Unlike the others, this uses a literal path that does not go through APIConstants, so it
     * lacks the mobile API prefix.
     */
    @GET("/user/{userId}")
    suspend fun getUser(@Path("userId") userId:String): User
}
