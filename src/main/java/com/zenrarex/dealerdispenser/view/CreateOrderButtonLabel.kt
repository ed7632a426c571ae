/*
 * Supplies the content of the create-order button as one white, h5-styled text whose string is
 * read from resources each time it composes.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.typography

/**
 * Typed as a composable lambda over RowScope so an instance can be passed where a button expects
 * its row content.
 */
class CreateOrderButtonLabel(private val context: Context):
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = context.getString(R.string.txt_create_order),
            color = Color.White,
            style = typography.h5
        )
    }

}
