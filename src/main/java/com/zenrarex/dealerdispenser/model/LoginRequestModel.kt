/*
 * Gson writes these two non-null strings under the keys otp and phone.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class LoginRequestModel(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("phone")
    val phone: String
)
