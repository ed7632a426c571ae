/*
 * Holds shared string keys and stateless UI helpers for date reformatting, email checks, dp and
 * pixel conversion, and styled toasts. The conversions read the system display density. Both toast
 * functions build the same primary-colored StyleableToast and differ only in duration and in which
 * Context type they accept.
 */
package com.zenrarex.dealerdispenser.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.Patterns
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.widget.styleabletoast.StyleableToast
import java.text.SimpleDateFormat
import java.util.Locale

object UIConstants {
    const val JWT_EXPIRED = "jwt expired"
    const val MOBILE_NUMBER = "MOBILE_NUMBER"
    const val PRODUCT_DETAILS = "PRODUCT_DETAILS"
    const val REDEEM_POINTS = "REDEEM_POINTS"
    const val NO_EVENTS = "NO_EVENTS"
    const val DRAWER_QR_SCAN = "DRAWER_QR_SCAN"
    const val DRAWER_POINTS = "DRAWER_POINTS"
    const val DRAWER_PROFILE = "DRAWER_PROFILE"
    const val DRAWER_HISTORY = "DRAWER_HISTORY"
    const val DRAWER_HOME = "DRAWER_HOME"
    const val DRAWER_LOGOUT = "DRAWER_LOGOUT"
    const val PAYMENT_URL = "PAYMENT_URL"
    const val CREATE_ORDER = "CREATE_ORDER"
    const val PAYMENT_AMOUNT = "PAYMENT_AMOUNT"
    const val ORDER_DETAILS = "ORDER_DETAILS"

    // Returns the original text when it cannot be parsed
    fun String.toDate(): String {
        // Empty input skips parsing and falls through to the empty-string return below.
        try {
            if (this.isNotEmpty()) {
                // The input must begin with year-month-day, a literal T, then hour:minute:second.
                // Text after that prefix is ignored by parse. Both formats use the default time
                // zone, so the clock time is not shifted.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                val date = inputFormat.parse(this)
                date?.let {
                    // The output is day, abbreviated English month, year, then 12-hour time with
                    // AM or PM.
                    val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
                    return outputFormat.format(it)
                }
            }
        } catch (ignore: Exception) {
            // Unparseable text is returned unchanged.
            return this
        }
        return ""
    }

    fun isValidEmail(target: String): Boolean {
        // Empty input is rejected before the pattern runs.
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            // The whole string must match the platform email pattern, not just a part of it.
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun Int.getToDp(): Int {
        // The result is truncated toward zero, so at density 2.0, 301 px gives 150 dp.
        return ((this) / (Resources.getSystem().displayMetrics.density)).toInt()
    }

    fun Int.getToPx(): Int {
        // This uses the system density, not the activity's, and truncates, so at density 1.5, 15
        // dp gives 22 px.
        return ((this) * (Resources.getSystem().displayMetrics.density)).toInt()
    }

    /**
     * Shows a StyleableToast for the long duration.
     */
    fun showToast(activity: Activity, message: String) {
        // Stroke and background share the primary color, so the border blends into the fill.
        StyleableToast.Builder(activity)
            .text(message)
            .textColor(Color.WHITE)
            .duration(Toast.LENGTH_LONG)
            .cornerRadius(10)
            .strokeColor(ContextCompat.getColor(activity, R.color.primary))
            .strokeWidth(2)
            .backgroundColor(ContextCompat.getColor(activity, R.color.primary))
            .build()
            .show()
    }

    /**
     * Same styling as showToast, but short duration and any Context.
     */
    fun showToastShort(context: Context, message: String) {
        // This takes any Context, so it works where no Activity is at hand.
        StyleableToast.Builder(context)
            .text(message)
            .textColor(Color.WHITE)
            .duration(Toast.LENGTH_SHORT)
            .cornerRadius(10)
            .strokeColor(ContextCompat.getColor(context, R.color.primary))
            .strokeWidth(2)
            .backgroundColor(ContextCompat.getColor(context, R.color.primary))
            .build()
            .show()
    }
}
