/*
 * Wraps content in MaterialTheme with the app's typography and Shapes, plus one of two palettes
 * chosen by darkTheme. That flag defaults to the system setting.
 */
package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Uses the same brand colors as the light palette, so only the darkColors defaults for surface,
 * background and the other unset slots differ.
 */
private val DarkColorPalette = darkColors(
    primary = primary,
    primaryVariant = primary,
    secondary = secondary
)

private val LightColorPalette = lightColors(
    primary = primary,
    primaryVariant = primary,
    secondary = secondary
)

@Composable
fun NetProtectorTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}
