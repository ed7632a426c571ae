/*
 * Product list response: nullable ProductData list under "data", plus "info"; Java serialization
 * works because ProductData is Serializable too.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductResponseModel(
    @SerializedName("data")
    val productList: List<ProductData>?,
    @SerializedName("info")
    val info: String
):Serializable
