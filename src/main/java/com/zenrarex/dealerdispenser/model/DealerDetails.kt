/*
 * Maps a dealer JSON object with snake_case keys to camelCase properties through Gson's
 * SerializedName annotations; LoginData holds it as dealerDetails.
 */
package com.zenrarex.dealerdispenser.model

import com.google.gson.annotations.SerializedName

/**
 * Seven fields are nullable (address, city, email, gst, both logo URLs, state) and twelve are
 * non-null, but Gson does not check Kotlin nullability, so a missing key can still leave one null;
 * time_stamp stays a raw String.
 */
data class DealerDetails(
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("dealer_code")
    val dealerCode: String,
    @SerializedName("dealer_id")
    val dealerId: String,
    @SerializedName("dealer_on_top_id")
    val dealerOnTopId: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("gst")
    val gst: String?,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("logo_url_big")
    val logoUrlBig: String?,
    @SerializedName("name_first")
    val nameFirst: String,
    @SerializedName("name_last")
    val nameLast: String,
    @SerializedName("name_shop")
    val nameShop: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("state")
    val state: String?,
    @SerializedName("subdomain")
    val subdomain: String,
    @SerializedName("time_stamp")
    val timeStamp: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("zone_id")
    val zoneId: String
)
