/*
 * Gson fills the nullable shortURL field, which OrderCreateResponseModel nests under data.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class CreateOrderData(
    @SerializedName("shortURL")
    val shortURL: String?
)
