/*
 * Wraps LoginData under the data key with an info string; both may be null.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class LoginResponseModel(
    @SerializedName("data")
    val loginData: LoginData?,
    @SerializedName("info")
    val info: String?
)
