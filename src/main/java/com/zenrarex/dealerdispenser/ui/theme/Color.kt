package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Components are 0-255 integers; alpha defaults to fully opaque.
 */
val Primary = Color(0,30,60)
val Secondary = Color(0,143,79)
val Header = Color(58,58,59)
val Title = Color(90,90,90)
val SubTitle = Color(179,179,179)
val SubTitle2 = Color(242,242,242)
val Reddish = Color(244,58,59)
val White = Color(255,255,255)

val BG_Color = Color(241, 245, 248)
/**
 * Alpha 128 of 255 gives black at about half opacity, for overlays.
 */
val SEMI_TRANS = Color(0, 0, 0, 128)
