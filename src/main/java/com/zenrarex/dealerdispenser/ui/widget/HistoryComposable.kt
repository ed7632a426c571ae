/*
 * Renders one order as a tappable card in a history list: a product image on the left, a thin
 * vertical divider, then a column with the customer name, product name, order id, received time,
 * amount and two status rows for payment and keys. The single composable reads every value from
 * the OrderData passed in and keeps no state of its own, so each recomposition redraws it from
 * that object alone. Tapping anywhere on the card opens OrderDetailsActivity with the same
 * OrderData attached under UIConstants.ORDER_DETAILS. Coil loads the image, with the app logo
 * shown while loading and after a failed load.
 */
package com.zenrarex.dealerdispenser.ui.widget

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.reddish
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.utils.UIConstants.toDate
import com.zenrarex.dealerdispenser.view.OrderDetailsActivity

object HistoryComposable {

    /**
     * rememberImagePainter is marked with ExperimentalCoilApi, so this opt-in covers its use in
     * the image below.
     */
    @OptIn(ExperimentalCoilApi::class)
    @Composable
    fun HistoryItemView(item: OrderData) {

        // This one context serves three uses: building the navigation Intent, building the Coil
        // ImageRequest, and resolving the string resources for the amount and the status labels.
        val context = LocalContext.current

       Card(
            modifier = Modifier
                .padding(start = 16.dp,end = 16.dp, top = 5.dp,bottom = 5.dp)
                .fillMaxWidth(),
           shape = MaterialTheme.shapes.medium,
           backgroundColor = MaterialTheme.colors.background,
            elevation = 2.dp
        ) {

            // The clickable Box wraps the whole row, so a tap on the image, the divider or any
            // text leads to the same navigation.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The Intent names OrderDetailsActivity explicitly. For this putExtra
                        // overload to accept item, OrderData must be Parcelable or Serializable,
                        // and the receiving screen reads it back by the ORDER_DETAILS key.
                        val intent = Intent(context, OrderDetailsActivity::class.java)
                        intent.putExtra(UIConstants.ORDER_DETAILS, item)
                        context.startActivity(intent)
                    },
                contentAlignment = Alignment.TopStart
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = rememberImagePainter(
                            ImageRequest.Builder(context)
                                .data(item.productImageUrl?:"")
                                .placeholder(R.drawable.npav_logo)
                                .error(R.drawable.npav_logo)
                                .build()
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .height(120.dp)
                            .width(100.dp)
                            .padding(end = 8.dp)
                    )

                    // The divider is fixed at 160dp, taller than the 120dp image. The Row centres
                    // its children vertically, so the image sits centred against the divider or
                    // the text column, whichever is taller.
                    Divider(
                        modifier = Modifier
                            .height(160.dp)
                            .width(1.dp),
                        color = subTitle2
                    )


                    // The column takes the width left after the image and divider. Most text rows
                    // use one line with an ellipsis, so long values are cut off rather than making
                    // the card taller.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {

                        // First and last name are joined with a single space. A long full name is
                        // cut with an ellipsis instead of wrapping.
                        Text(
                            text = "${item.customerNameFirst} ${item.customerNameLast}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 1.dp),
                            color = primary,
                            style = typography.h5,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )

                        Text(
                            text = "${item.productName}",
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .fillMaxWidth(),
                            color = title,
                            style = typography.body1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )

                        // A null id renders as a bare "#". This row sets no maxLines or overflow,
                        // so a long id can wrap onto more lines.
                        Text(
                            text = "#${item.orderNanoId ?: ""}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            color = title,
                            style = typography.caption,
                            )

                        // The received timestamp goes through the toDate extension imported from
                        // UIConstants, and the result is shown on one line.
                        Text(
                            text = item.timeStampOrderReceived.toDate(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            color = title,
                            style = typography.caption,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )

                        // The amount follows the txt_rupee string and a space. For example, an
                        // amount of 250 renders as that string, a space, then 250. There is no
                        // line limit here, so a long value can wrap.
                        Text(
                            text = "${context.getString(R.string.txt_rupee)} ${item.amount}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            color = secondary,
                            style = typography.body1
                        )

                        // Unpaid is the default state: a red cancel icon is shown unless isPaid
                        // is true.
                        var paidImage = Icons.Filled.Cancel
                        var paidImageColor = reddish

                        // When isPaid is true, the icon becomes a check in secondary, the same
                        // colour as the amount line.
                        if (item.isPaid){
                            paidImage = Icons.Filled.CheckCircle
                            paidImageColor = secondary
                        }

                        // The fixed 70dp label width lines up this row's icon with the icon in the
                        // keys row below, in the same column.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Text(
                                text = context.getString(R.string.txt_paid),
                                modifier = Modifier
                                    .width(70.dp),
                                color = primary,
                                style = typography.body2)

                            Icon(imageVector = paidImage , contentDescription = "",
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp),
                                tint = paidImageColor)

                        }

                        // The keys status follows the same pattern as payment: a red cancel icon
                        // by default, changed only when keysIssued is true.
                        var keysImage = Icons.Filled.Cancel
                        var keysImageColor = reddish

                        if (item.keysIssued){
                            keysImage = Icons.Filled.CheckCircle
                            keysImageColor = secondary
                        }

                        // This row has the same layout as the payment row, so the two labels and
                        // icons stay aligned.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Text(
                                text = context.getString(R.string.txt_keys_sent),
                                modifier = Modifier
                                    .width(70.dp),
                                color = primary,
                                style = typography.body2)

                            // Both status icons are fixed at 18dp square, so swapping between
                            // cancel and check never changes the row height.
                            Icon(imageVector = keysImage , contentDescription = "",
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp),
                                tint = keysImageColor)
                        }

                    }
                }

            }

        }

    }


}
