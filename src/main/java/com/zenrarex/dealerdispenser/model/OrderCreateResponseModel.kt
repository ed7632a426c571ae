/*
 * Wraps CreateOrderData under data; unlike LoginResponseModel, info is declared non-null here.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class OrderCreateResponseModel(
    @SerializedName("data")
    val orderData: CreateOrderData?,
    @SerializedName("info")
    val info: String
)
