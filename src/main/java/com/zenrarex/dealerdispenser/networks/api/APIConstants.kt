/*
 * Holds the server base address and the relative endpoint paths used by ApiService's Retrofit
 * annotations; each path is a compile-time constant built on the shared mobile API prefix.
 */
package com.zenrarex.dealerdispenser.networks.api

import com.zenrarex.dealerdispenser.ui.MyApplication
import com.zenrarex.dealerdispenser.utils.Preferences

object APIConstants {

    /**
     * Read once, when the object is first accessed, from the stored logged-in user; a null user,
     * dealer details or subdomain gives an empty string.
     */
    private val loginSubDomain:String = Preferences.getLoggedInUser(MyApplication.getInstance().applicationContext)?.dealerDetails?.subdomain?:""
    /**
     * An empty login subdomain falls back to "sampledealer".
     */
    private val subDomain:String = if(loginSubDomain.isEmpty()){"sampledealer"}else{loginSubDomain}
    var BASE_URL = "https://dealers.vendor.example".replace("sampledealer",subDomain)
    private const val SUB_BASE_URL = "/api/mobile/"

    const val LOGIN = SUB_BASE_URL + "auth/login"
    const val SEND_OTP = SUB_BASE_URL + "auth/otp/{mobile_no}"
    const val SCAN_QR_CODE = SUB_BASE_URL + "pack/scan"
    const val POINTS = SUB_BASE_URL + "dealer/points"
    const val REDEEM_POINTS = SUB_BASE_URL + "dealer/points/redeem"
    const val PRODUCT_LIST = SUB_BASE_URL + "dealer/init"
    const val CREATE_ORDER = SUB_BASE_URL + "payment/link"
    const val ORDER_HISTORY = SUB_BASE_URL + "payment/list"

}
