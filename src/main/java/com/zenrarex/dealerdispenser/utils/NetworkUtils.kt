package com.zenrarex.dealerdispenser.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True while the active network is connected; false when there is none.
     */
    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, as when there is no network, gives false instead of throwing.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
