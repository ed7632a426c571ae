/*
 * Builds custom toasts through a Builder whose chained setters only store values. build converts
 * the dp sizes to pixels with the display density, makes a GradientDrawable, and puts it behind a
 * padded TextView set as the toast's view. The returned wrapper can only show that toast.
 */
package com.zenrarex.dealerdispenser.ui.widget.styleabletoast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import android.widget.Toast

/**
 * A toast of a text drawn in the given colours, with a rounded, stroked background.
 */
class StyleableToast private constructor(private val toast: Toast) {

    fun show() {
        toast.show()
    }

    /**
     * The defaults give black text on a white background with square corners and no stroke, for
     * LENGTH_SHORT; if text is never called, the toast shows an empty string.
     */
    class Builder(private val context: Context) {
        private var text = ""
        private var textColor = Color.BLACK
        private var duration = Toast.LENGTH_SHORT
        private var cornerRadius = 0
        private var strokeColor = Color.TRANSPARENT
        private var strokeWidth = 0
        private var backgroundColor = Color.WHITE

        /**
         * Each setter returns the builder through apply, so calls chain in any order and a
         * repeated setter keeps its last value.
         */
        fun text(text: String) = apply { this.text = text }
        fun textColor(color: Int) = apply { textColor = color }
        fun duration(duration: Int) = apply { this.duration = duration }
        fun cornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun strokeColor(color: Int) = apply { strokeColor = color }
        fun strokeWidth(width: Int) = apply { strokeWidth = width }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }

        /**
         * Sizes are in dp; the text sits on a drawable of the background colour and stroke.
         */
        fun build(): StyleableToast {
            val density = context.resources.displayMetrics.density
            val background = GradientDrawable()
            // The radius stays a float in pixels: 8dp at density 2.75 gives 22px.
            background.cornerRadius = cornerRadius * density
            // The stroke width is truncated to whole pixels: 1dp at density 1.5 gives 1px, and a
            // width of 0 draws no stroke.
            background.setStroke((strokeWidth * density).toInt(), strokeColor)
            background.setColor(backgroundColor)
            val textView = TextView(context)
            textView.text = text
            textView.setTextColor(textColor)
            textView.background = background
            val padding = (16 * density).toInt()
            // That is 16dp at the sides and 8dp at the top and bottom: at density 2, 32px and
            // 16px.
            textView.setPadding(padding, padding / 2, padding, padding / 2)
            val toast = Toast(context)
            toast.duration = duration
            // Toast.view is deprecated; since Android 11 custom toast views posted from the
            // background are blocked. TestDealer.lastToast reads this TextView's text.
            @Suppress("DEPRECATION")
            toast.view = textView
            return StyleableToast(toast)
        }
    }
}
