/*
 * Defines the Material typography used by the app's screens: every style uses the Roboto family
 * and sets only a weight and a size.
 */
package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenrarex.dealerdispenser.R

/**
 * Font files exist only for the Normal, Medium and Bold weights, and the styles below use only
 * these three.
 */
private val Roboto = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold)
)

/**
 * Styles not set here, such as h1, h4, subtitle1 and button, keep Material's defaults but still
 * take Roboto through defaultFontFamily; h6 at 18sp is larger than h5 at 16sp, so the heading
 * numbers do not order the sizes.
 */
val typography = Typography(
    defaultFontFamily = Roboto,
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 30.sp),
    h3 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 20.sp),
    h5 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 18.sp),
    subtitle2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 15.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    body2 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 13.sp),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    overline = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp)
)

