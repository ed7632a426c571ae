/*
 * Shows a read-only summary of one order: a centred heading, seven label and value rows, a
 * tappable short URL and a full-width share button. Data goes one way. Fields of OrderData are
 * read and turned into strings, and the labels come from string resources through the passed
 * Context. No state is kept here, so the screen updates only when the caller recomposes it with a
 * new orderDetails.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.utils.UIConstants.toDate

/**
 * The Context is used only for getString and for building the two click handlers. Nullable order
 * fields fall back to empty strings, so a missing value shows as a blank cell and not as the word
 * null.
 */
@Composable
internal fun OrderDetailsContent(context: Context, orderDetails: OrderData) {
    // Children stack from the top and align to the start. The heading still appears centred
    // because it fills the width and centres its own text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Alignment.Start in the column would push this text to the left edge. fillMaxWidth plus
        // TextAlign.Center centres it across the padded column.
        Text(
            text = context.getString(R.string.txt_customer_details),
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth(),
            color = primary,
            style = typography.h6,
            textAlign = TextAlign.Center
        )
        // Every row uses the same pattern: a 100dp label and a value that starts 10dp after it.
        // This puts all values at the same x position, 110dp from the column's padded edge. A long
        // value wraps inside the remaining width. Alignment.Top keeps the label level with the
        // first line of that wrapped value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_order_id),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // A null orderNanoId leaves just "#"; an id of abc123 shows as #abc123.
            Text(
                text = "#${orderDetails.orderNanoId ?: ""}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_order_date),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // The raw timestamp is formatted by the toDate extension from UIConstants. There is no
            // null fallback here, unlike the id, email and GST rows.
            Text(
                text = orderDetails.timeStampOrderReceived.toDate(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_customer_name),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // The two parts are joined with one space. A null last name therefore leaves the first
            // name followed by a trailing space, which is invisible in the layout.
            Text(
                text = "${orderDetails.customerNameFirst} ${orderDetails.customerNameLast ?: ""}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_mobile_no),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // The phone value is shown as is, with no empty-string fallback.
            Text(
                text = orderDetails.customerPhone,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_email_id),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // A null email gives an empty value cell, but the label is still drawn, so the row
            // count stays fixed.
            Text(
                text = orderDetails.customerEmail ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.txt_gst_no),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            Text(
                text = orderDetails.customerGst ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        // This row centres its items vertically, while the rows above use Top. A single-line label
        // and value look the same either way, but a wrapped amount would keep its label in the
        // middle and not on the first line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = context.getString(R.string.txt_amount),
                modifier = Modifier.width(100.dp),
                color = header,
                style = typography.body1
            )
            // The txt_rupee resource, then a space, then the amount's string form. For example, an
            // amount of 250 becomes that symbol followed by " 250".
            Text(
                text = "${context.getString(R.string.txt_rupee)} ${orderDetails.amount}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = title,
                style = typography.body1
            )
        }

        // The short URL is tappable through clickable rather than shown as a styled link. The
        // handler is built by OpenPaymentUrlAction from this order and context.
        Text(
            text = orderDetails.shortUrl,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .clickable(onClick = OpenPaymentUrlAction(orderDetails, context)),
            color = primary,
            style = typography.body1,
            textAlign = TextAlign.Center
        )

        // The click handler comes from SharePaymentLinkAction, built from the same order and context.
        // It is created again on each recomposition, so it always sees the current orderDetails.
        Button(
            onClick = SharePaymentLinkAction(orderDetails, context),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 20.dp)
                .height(50.dp),
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = primary),
        ) {
            // The label inside the button comes from ShareButtonContent, which receives only the
            // context. The button's fill colour is primary, and its corners are rounded by 3dp.
            ShareButtonContent(context)
        }
    }
}
