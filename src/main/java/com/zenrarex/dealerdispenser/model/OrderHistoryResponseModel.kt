/*
 * Holds a nullable OrderData list under data, plus an info string.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object also serializes each OrderData, so OrderData must be
 * Serializable.
 */
data class OrderHistoryResponseModel(
    @SerializedName("data")
    val orderData: List<OrderData>?,
    @SerializedName("info")
    val info: String
):Serializable
