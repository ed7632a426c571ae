/*
 * Pairs an access token with DealerDetails; either stays null when its key is missing.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("dealerDetails")
    val dealerDetails: DealerDetails?
)
