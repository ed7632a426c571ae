/*
 * Gson-mapped payload holding a dealer's points value as a nullable string.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class PointData(
    @SerializedName("dealerPoints")
    val dealerPoints: String?
)
