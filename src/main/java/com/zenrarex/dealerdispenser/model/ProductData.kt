/*
 * Gson-mapped product record; it implements Serializable so instances can be written with Java
 * object serialization.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Prices and validity stay as Strings, so callers must parse them; only imageUrl is nullable, so
 * code showing it must handle a missing image.
 */
data class ProductData(
    @SerializedName("amount_per_item")
    val amountPerItem: String,
    @SerializedName("amount_per_item_minimum")
    val amountPerItemMinimum: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image_url_webp_200px")
    val imageUrl: String?,
    @SerializedName("initial")
    val initial: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("validity")
    val validity: String
):Serializable
