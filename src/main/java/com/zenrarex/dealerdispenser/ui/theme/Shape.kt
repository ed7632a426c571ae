/*
 * Material shape set for the theme: small components get square corners, while medium and large
 * get 4dp and 10dp rounding.
 */
package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(0.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(10.dp)
)
