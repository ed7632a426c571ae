/*
 * Opens the order's short URL with whatever app handles a view intent, as a no-argument function
 * object that can be passed straight to a click handler.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenrarex.dealerdispenser.model.OrderData

class OpenPaymentUrlAction(private val orderDetails: OrderData, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        try {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(orderDetails.shortUrl))
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
