/*
 * Describes one drawer entry: a type key, a title, an icon and a mutable selection flag.
 */
package com.zenrarex.dealerdispenser.utils

import androidx.compose.ui.graphics.vector.ImageVector

data class DrawerModel(val type: String, val title: Int, val image: ImageVector, var isSelect: Boolean)
