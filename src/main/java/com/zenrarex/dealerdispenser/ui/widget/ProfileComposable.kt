/*
 * Renders a read-only profile card for a dealer from a LoginData value, reading every shown value
 * from user.dealerDetails. A full-screen scrolling surface holds one card, and inside it a column
 * stacks a centred logo above eight label and value rows: shop name, dealer name, phone, email,
 * GST, address, city and state. Each label comes from a string resource and each value falls back
 * to an empty string when dealerDetails or the field is null. Apart from the scroll position, it
 * holds no state and writes nothing back.
 */
package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.LoginData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography

/**
 * Groups the profile composable under one name; the object has no fields of its own.
 */
object ProfileComposable {

    @Composable
    fun ProfileUIComposable(user: LoginData) {

        // Remembered so the scroll offset is kept across recompositions, for example when a new
        // user value is passed in.
        val scrollState = rememberScrollState()
        // Read once and used for every getString call below, so the labels follow the current
        // resource configuration.
        val context = LocalContext.current
        // fillMaxSize comes before verticalScroll, so the scrolling area takes the screen's size
        // while the card inside may be taller and is then scrolled. BG_Color paints the space
        // around the card.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            color = BG_Color
        ) {

            // Only wraps the card, which fills the width itself, so the card sits across the
            // screen.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

                // Padding is applied before fillMaxWidth, so the 16dp side margins and 8dp
                // vertical margins fall outside the card's shape and elevation shadow.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),

                    shape = MaterialTheme.shapes.medium,
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 2.dp

                ) {

                    // Stacks the logo box and then the eight rows from the top. Its 16dp
                    // horizontal padding insets every row from the card edge, and its 10dp
                    // vertical padding adds to the row and image paddings at the ends.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 10.dp),

                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The column aligns children to Start, so this full-width box is what puts
                        // the logo in the middle.
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            // The top padding comes after the 100dp height and width, so it is
                            // taken from inside that box, leaving 100dp wide by 80dp tall for the
                            // image. With the column's 10dp, the logo starts 30dp below the card's
                            // top edge. The same drawable is set as placeholder and error image,
                            // so that logo shows while loading and when loading fails. The logo
                            // URL falls back to an empty string when dealerDetails or logoUrl is
                            // null.
                            Image(
                                painter = rememberImagePainter(
                                    data = user.dealerDetails?.logoUrl ?: "",
                                    imageLoader = LocalImageLoader.current,
                                    builder = {
                                        placeholder(R.drawable.npav_logo) // placeholder image
                                        error(R.drawable.npav_logo) // error image
                                    }
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(100.dp)
                                    .width(100.dp)
                                    .padding(top = 20.dp),
                                alignment = Alignment.Center
                            )
                        }

                         // Every row uses the same layout. The label has a fixed 100dp width, and
                         // the value fills what is left after a 10dp start gap, so all values
                         // begin on one vertical line. This first row has 20dp top padding to
                         // separate it from the logo. The rows after it use 8dp.
                         Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A label longer than 100dp wraps inside that width and does not push
                            // the value column to the right.
                            Text(
                                text = context.getString(R.string.txt_shop_name),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            // Empty text when either dealerDetails or nameShop is null. The row
                            // and its label are still shown.
                            Text(
                                text = user.dealerDetails?.nameShop ?: "",
                                 modifier = Modifier
                                     .fillMaxWidth()
                                .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }


                        // Dealer name row; its value joins the first and last names.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = context.getString(R.string.txt_dealer_name),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            // Each name falls back to an empty string when missing, so the
                            // text never shows the word null for it. The single space between
                            // the two parts is always kept.
                            Text(
                                text = (user.dealerDetails?.nameFirst ?: "") +" "+ (user.dealerDetails?.nameLast ?: ""),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }


                        // Phone row; the value is shown as stored, with no formatting.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = context.getString(R.string.txt_phone),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            Text(
                                text = user.dealerDetails?.phone ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }

                        // Email row; a long address wraps within the value column because the
                        // value Text has bounded width.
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
                            Text(
                                text = user.dealerDetails?.email ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }

                        // GST number row; the value falls back to empty text like the others.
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
                                text = user.dealerDetails?.gst?:"",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp), color = title,
                                    style = typography.body1


                            )


                        }

                        // Address row. Top vertical alignment keeps the label level with the first
                        // line when the address wraps onto several lines.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = context.getString(R.string.txt_address),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            Text(
                                text = user.dealerDetails?.address?:"",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }

                        // Unlike the rows above, this one centres vertically, so a wrapped city
                        // value puts its label at the middle of the value's height.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = context.getString(R.string.txt_city),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            Text(
                                text = user.dealerDetails?.city?:"",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }

                        // The extra 20dp bottom padding, plus the column's 10dp, leaves 30dp under
                        // the last row. This matches the 30dp above the logo.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8.dp,
                                    bottom = 20.dp
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = context.getString(R.string.txt_state),
                                modifier = Modifier.width(100.dp),
                                color = header,
                                style = typography.body1
                            )
                            // Empty text when dealerDetails or state is null. This last row still
                            // shows the state label.
                            Text(
                                text = user.dealerDetails?.state ?:"",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1
                            )
                        }
                    }
                }
            }
        }

    }
}
