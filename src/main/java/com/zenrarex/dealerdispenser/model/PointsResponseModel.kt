/*
 * Response envelope: optional PointData under the "data" key plus an "info" string.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

data class PointsResponseModel(
    @SerializedName("data")
    val pointData : PointData?,
    @SerializedName("info")
    val info: String

)
