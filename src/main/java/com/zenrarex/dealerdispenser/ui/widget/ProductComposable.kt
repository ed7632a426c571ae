/*
 * Renders one product as a tappable card: an image on the left, a thin vertical divider, then the
 * name, description, validity and minimum price stacked on the right. Tapping the card's content
 * opens ProductDetailsActivity with the whole ProductData attached under
 * UIConstants.PRODUCT_DETAILS. Every label comes from string resources through the composition's
 * Context, which is the same Context used to start the activity. Apart from the remembered image
 * painter, nothing is held between recompositions; every value is read from the product argument
 * each time.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.view.ProductDetailsActivity

object ProductComposable {
    /**
     * Stateless item meant for a list row. The caller supplies the product, and the card
     * recomposes whenever a different instance is passed.
     */
    @Composable
    fun ProductItemView(product: ProductData){
        // The Context is captured during composition. The click lambda below runs later but still
        // uses this same reference for startActivity, as do the getString calls.
        val context = LocalContext.current

        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 5.dp)
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            backgroundColor = MaterialTheme.colors.background,
            elevation = 2.dp
        ) {
            // The clickable sits on the Box inside the Card, while the 16dp side margins are on
            // the Card's own modifier. Taps in those margins therefore do nothing.
            Box(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    val intent = Intent(context, ProductDetailsActivity::class.java)
                    // This putExtra overload only compiles if ProductData is Parcelable or
                    // Serializable. The details screen must read it back with the same key
                    // constant.
                    intent.putExtra(UIConstants.PRODUCT_DETAILS, product)
                    context.startActivity(intent)
                },
                contentAlignment = Alignment.TopStart)
            {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically)
                {
                    // A null imageUrl is passed as an empty string, so the painter always receives
                    // a data value. The same logo serves as the placeholder while loading and as
                    // the error image.
                    Image(
                        painter = rememberImagePainter(data = product.imageUrl ?: "", builder = {
                            placeholder(R.drawable.npav_logo)
                            error(R.drawable.npav_logo)
                        }),
                        contentDescription = "",
                        modifier = Modifier
                            .height(100.dp)
                            .width(100.dp)
                            .padding(end = 8.dp),
                        alignment = Alignment.Center
                    )

                    // At 115dp the divider is taller than the 100dp image. Since a Row is as tall
                    // as its tallest child, the card is at least 115dp high unless the text column
                    // needs more.
                    Divider(
                        modifier = Modifier
                            .height(115.dp)
                            .width(1.dp),
                        color = subTitle2,
                    )

                    // fillMaxWidth here takes only the width left after the image (100dp) and
                    // divider (1dp) have been measured, not the full card width.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start)
                    {
                        // The name is capped at one line with an ellipsis so that a long name
                        // cannot push the rows below out of alignment.
                        Text(
                            text = product.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 1.dp),
                            color = primary,
                            style = typography.h5,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        Text(
                            text = product.description,
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .fillMaxWidth(),
                            color = title,
                            style = typography.body1,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The fixed 70dp label width, plus the value's 10dp start padding,
                            // makes both values begin 80dp into the column. This keeps validity
                            // and price aligned.
                            Text(
                                text = context.getString(R.string.txt_validity),
                                modifier = Modifier.width(70.dp),
                                color = header,
                                style = typography.body2,

                                )
                            // For a validity of "1", this shows "1" followed by a space and the
                            // txt_year text.
                            Text(
                                text = product.validity + " " + context.getString(R.string.txt_year),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = title,
                                style = typography.body1,
                            )
                        }

                        // Same layout as the validity row, so the price label and value line up
                        // with it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = context.getString(R.string.txt_min_price),
                                modifier = Modifier.width(70.dp),
                                color = primary,
                                style = typography.body2,

                                )
                            // The rupee text and the amount are joined with a space.
                            // amountPerItemMinimum is turned into text through string
                            // concatenation, whatever its type.
                            Text(
                                text = context.getString(R.string.txt_rupee) + " " + product.amountPerItemMinimum,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 10.dp),
                                color = secondary,
                                style = typography.body1,
                            )
                        }
                    }
                }
            }
        }
    }


}
