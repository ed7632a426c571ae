/*
 * Collects a 3dp corner shape, the theme's overline text style and the title color into one style
 * holder.
 */
package com.zenrarex.dealerdispenser.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object EditTextStyle{

    val shape = RoundedCornerShape(3.dp)

    val textStyle = typography.overline

    val labelColor = title
}
