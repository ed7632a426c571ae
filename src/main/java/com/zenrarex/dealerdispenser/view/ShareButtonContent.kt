/*
 * Draws the inside of the share button: a white share icon followed by the share-payment-URL
 * label, in white h5 text set 15dp from the icon. Being a RowScope extension, it can only be
 * called inside a row scope, such as a Button's content lambda, which then lays the icon and label
 * side by side.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.white
import com.zenrarex.dealerdispenser.ui.theme.typography

// Content of the button that shares the payment URL
@Composable
fun RowScope.ShareButtonContent(context: Context) {
    Icon(imageVector = Icons.Filled.Share, contentDescription = "",
        tint = white)
    Text(
        text = context.getString(R.string.txt_share_payment_url), modifier = Modifier
            .padding(start = 15.dp),
        color = Color.White, style = typography.h5
    )
}
