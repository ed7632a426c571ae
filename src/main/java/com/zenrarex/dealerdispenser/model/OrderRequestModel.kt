/*
 * Gson-mapped order request body; each property is written under the JSON key in its annotation.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

/**
 * All fields, amount and quantity too, are non-null Strings, so Gson emits them as JSON strings.
 */
data class OrderRequestModel(
    @SerializedName("amount")
    val amount :String,
    @SerializedName("description")
    val description :String,
    @SerializedName("customerEmail")
    val email :String,
    @SerializedName("customerNameFirst")
    val nameFirst :String,
    @SerializedName("customerNameLast")
    val nameLast :String,
    @SerializedName("customerPhone")
    val phone :String,
    @SerializedName("productID")
    val productID : String,
    @SerializedName("quantity")
    val quantity :String,
    @SerializedName("customerGST")
    val gst :String

)
