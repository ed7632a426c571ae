/*
 * Shares the order as plain text through the system chooser: the product name, a prompt string
 * from resources and the short URL, one per line, built each time the action is invoked.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.content.Intent
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.OrderData

class SharePaymentLinkAction(private val orderDetails: OrderData, private val context: Context) :
    () -> Unit {

    override fun invoke() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, orderDetails.productName
                    + "\n" + context.getString(R.string.txt_please_make_a_below_link) + "\n"
                    + orderDetails.shortUrl
        )
        shareIntent.type = "text/plain"
        // A null title leaves the chooser with its default heading.
        val finalShareIntent = Intent.createChooser(shareIntent, null)
        context.startActivity(finalShareIntent)
    }
}
