/*
 * Holds the app's fixed RGB palette with channel values from 0 to 255. SEMI_TRANS adds alpha 128
 * of 255, so it is roughly half-transparent black.
 */
package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0,30,60)
val secondary = Color(0,143,79)
val header = Color(58,58,59)
val title = Color(90,90,90)
val subTitle = Color(179,179,179)
val subTitle2 = Color(242,242,242)
val reddish = Color(244,58,59)
val white = Color(255,255,255)

val BG_Color = Color(241, 245, 248)
val SEMI_TRANS = Color(0, 0, 0, 128)
