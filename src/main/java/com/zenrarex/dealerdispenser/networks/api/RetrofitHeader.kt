/*
 * Builds the header maps passed to ApiService's authenticated calls.
 */
package com.zenrarex.dealerdispenser.networks.api

object RetrofitHeader {

    private const val HEADER_ACCEPT = "Accept"
    private const val AUTHORIZATION = "Authorization"

    fun getDefaultHeaders(accessToken:String): MutableMap<String, String> {

        val headers = HashMap<String, String>()
        headers[HEADER_ACCEPT] = "application/json"
        // An empty token yields only the Accept header, so no Authorization is sent.
        if(accessToken.isNotEmpty()) {
            headers[AUTHORIZATION] = getBearer(accessToken)
        }

        return headers
    }

    private fun getBearer(accessToken:String): String {
        return "Bearer $accessToken"
    }

}
