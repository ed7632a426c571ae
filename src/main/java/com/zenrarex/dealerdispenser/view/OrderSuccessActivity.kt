/*
 * Shows an order confirmation screen with the ordered product, the amount paid or due, and a
 * payment link that the user can open or share. OrderSuccessActivity reads the product, link and
 * amount from the Intent that started it and passes them to OrderSuccessUI, wrapped in
 * BackBarScreen with the thank-you title. OrderSuccessUI draws everything from those three
 * arguments and keeps no state of its own beyond the scroll position and the image painter. The
 * current Context supplies every string and starts the view and share Intents. Whoever starts the
 * activity must put a ProductData extra under UIConstants.PRODUCT_DETAILS before launching it.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.white
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.utils.UIConstants

/**
 * Entry point for the confirmation screen; it only unpacks extras and sets the Compose content,
 * holding no fields or other lifecycle logic.
 */
class OrderSuccessActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product extra is required: if it is absent or of another type, the non-null cast
        // throws and the activity fails during onCreate.
        val product = intent.getSerializableExtra(UIConstants.PRODUCT_DETAILS) as ProductData
        // Missing link or amount extras become empty strings rather than null, so OrderSuccessUI
        // can take non-null String parameters.
        val paymentUrl = intent.getStringExtra(UIConstants.PAYMENT_URL) ?: ""
        val paymentAmount = intent.getStringExtra(UIConstants.PAYMENT_AMOUNT) ?: ""
        setContent {
            // The screen title resource is passed here, while the body below repeats a thank-you
            // message from a different string resource.
            BackBarScreen(this, R.string.txt_thank_you) {
                OrderSuccessUI(product, paymentUrl, paymentAmount)
            }
        }
    }
}

/**
 * Renders a centred card with a success icon, a product summary row, the tappable payment link and
 * a share button, all driven by the arguments and Context string lookups.
 */
@Composable
fun OrderSuccessUI(product: ProductData, shortUrl: String, paymentAmount: String) {

    val context = LocalContext.current

    // The remembered scroll state keeps the position across recompositions, and verticalScroll on
    // the Surface lets the whole card scroll when it is taller than the screen.
    val scrollState = rememberScrollState()

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        color = BG_Color
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Padding is applied after the fixed size, so the 100dp box keeps 20dp
                        // above and below and the icon itself is drawn in the remaining 60dp of
                        // height.
                        Image(
                            painter = painterResource(id = R.drawable.ic_success),
                            contentDescription = "",
                            modifier = Modifier
                                .height(100.dp)
                                .width(100.dp)
                                .padding(vertical = 20.dp)
                        )


                        // Headline and subtitle are capped at one line with an ellipsis, so a long
                        // translation is cut off rather than wrapped.
                        Text(
                            text = context.getString(R.string.txt_thank_you_),
                            color = primary,
                            style = typography.h2,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Text(
                            text = context.getString(R.string.txt_create_order_successfully),
                            modifier = Modifier.padding(top = 5.dp),
                            color = title,
                            style = typography.body1,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // Summary row: product image on the left, a thin vertical divider, then a
                        // column of name, validity and amount.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, top = 30.dp, end = 16.dp, bottom = 20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Coil request for the product image; a null imageUrl is replaced with
                            // an empty string so data() never gets null, and the same logo
                            // drawable is used as the placeholder while loading and when loading
                            // fails.
                            val painter = rememberImagePainter(request = ImageRequest.Builder(context)
                                .data(product.imageUrl ?: "").apply(block = fun ImageRequest.Builder.() {
                                    placeholder(R.drawable.npav_logo)
                                    error(R.drawable.npav_logo)
                                }).build())
                            // Fixed 100dp square whose 8dp end padding keeps the image off the
                            // divider that follows.
                            Image(
                                painter = painter, contentDescription = "", modifier = Modifier
                                    .height(100.dp)
                                    .width(100.dp)
                                    .padding(end = 8.dp),
                                alignment = Alignment.Center
                            )

                            // A 1dp wide, 95dp tall rule acts as a vertical separator between the
                            // image and the text column.
                            Divider(
                                modifier = Modifier
                                    .height(95.dp)
                                    .width(1.dp),
                                color = subTitle2
                            )

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                // The name has no maxLines limit, so a long product name wraps and
                                // makes the row taller.
                                Text(
                                    text = product.name,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = primary,
                                    style = typography.h5
                                )


                                // Each label gets a fixed 50dp width so that the validity and
                                // amount values start at the same horizontal position in both
                                // rows.
                                Row(modifier = Modifier.fillMaxWidth().padding(top=5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    Text(
                                        text = context.getString(R.string.txt_validity),
                                        modifier = Modifier.width(50.dp),
                                        color = header,
                                        style = typography.body2
                                    )

                                    // Validity is shown as its raw value followed by the year
                                    // unit, e.g. a validity of 1 gives "1 " followed by the
                                    // txt_year string; the unit is not pluralised by the code.
                                    Text(
                                        text = "${product.validity} ${context.getString(R.string.txt_year)}",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 10.dp),
                                        color = title,
                                        style = typography.body1
                                    )
                                }

                                Row(modifier = Modifier.fillMaxWidth().padding(top=5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    Text(
                                        text = context.getString(R.string.txt_amount),
                                        modifier = Modifier.width(50.dp),
                                        color = primary,
                                        style = typography.body2
                                    )

                                    // The amount string is shown exactly as received, with no
                                    // number formatting, e.g. "500" appears after the rupee label
                                    // and a space.
                                    Text(
                                        text = "${context.getString(R.string.txt_rupee)} $paymentAmount",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 10.dp),
                                        color = secondary,
                                        style = typography.body1
                                    )
                                }

                            }
                        }

                        // Shows the payment link as centred text; tapping it hands the link to
                        // whichever app handles ACTION_VIEW for that URI.
                        Text(
                            text = shortUrl,
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth()
                                .clickable {
                                    // Parsing and starting the activity sit in a try block, so a
                                    // failure such as no app being able to open the link only
                                    // prints a stack trace and the tap does nothing visible.
                                    try {
                                        val uri = Intent(Intent.ACTION_VIEW, Uri.parse(shortUrl))
                                        context.startActivity(uri)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                },
                            color = primary,
                            style = typography.body1,
                            textAlign = TextAlign.Center
                        )

                        // The share button builds a plain-text ACTION_SEND whose text is three
                        // lines: product name, the instruction message, then the link.
                        Button(
                            onClick = {
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                val productName = product.name
                                val msg = context.getString(R.string.txt_please_make_a_below_link)
                                shareIntent.putExtra(Intent.EXTRA_TEXT, productName + "\n" + msg + "\n" + shortUrl)
                                shareIntent.type = "text/plain"
                                val share = Intent.createChooser(shareIntent, null)
                                context.startActivity(share)
                            },
                            modifier = Modifier
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp)
                                .fillMaxWidth()
                                .height(50.dp),
                            shape = RoundedCornerShape(3.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = primary)
                        ) {
                            // Icon and label sit side by side in the button's row content; the
                            // 15dp start padding on the text separates them, and both are drawn
                            // white to contrast with the primary background.
                            Icon(
                                imageVector = Icons.Filled.Share,
                                contentDescription = "",
                                tint = white
                            )
                            Text(
                                text = context.getString(R.string.txt_share_payment_url),
                                modifier = Modifier.padding(start = 15.dp),
                                color = Color.White,
                                style = typography.h5
                            )
                        }


                    }
                }

            }
        }
    }
}
