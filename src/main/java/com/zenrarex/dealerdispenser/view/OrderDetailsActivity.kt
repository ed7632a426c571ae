/*
 * Shows one order on its own screen. The activity reads an OrderData from its launching intent,
 * frames it with a themed top bar holding a title and back arrow, and renders it as two cards in
 * one vertically scrolling column. OrderDetailsUI reads the current context from composition and
 * hands it down to both card bodies. The first card shows the product's image, name and
 * description; the second is filled by OrderDetailsContent. The order must be put in the intent
 * under UIConstants.ORDER_DETAILS before the activity starts.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import coil.compose.rememberImagePainter
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.theme.white
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.utils.UIConstants

@Composable
fun OrderDetailsUI(orderDetails: OrderData) {
    // Read once here and passed to both card bodies, so neither has to look it up itself.
    val context = LocalContext.current
    // The scroll state is remembered across recompositions, so the position holds while the screen
    // redraws.
    val scrollState = rememberScrollState()
    // The whole surface scrolls rather than either card, so both cards move together when they are
    // taller than the screen.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        color = BG_Color
    ) {
        // Cards stack from the top at full width; the first has 5dp bottom padding and the second
        // 8dp vertical padding, leaving a 5 + 8 = 13dp gap between them.
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
            ) {
                OrderDetailsCardContent(orderDetails,context)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
            ) {
                // The second card gets the same context and order, in the opposite argument order
                // from the first card's call.
                OrderDetailsContent(context,orderDetails)
            }
        }
    }

}

class OrderDetailsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry a Serializable OrderData under this key; a missing or
        // different value fails this cast before any content is set.
        val orderDetails = intent.getSerializableExtra(UIConstants.ORDER_DETAILS) as OrderData
        setContent {
            // The activity serves both to look up the title string and to handle the back arrow,
            // with the order screen as the framed content.
            BackBarScreen(this, R.string.txt_order_details) {
                OrderDetailsUI(orderDetails)
            }
        }
    }
}

/**
 * Frames a screen opened from another one as ProductDetailsActivity does: the theme, then a top
 * bar with the title and a back arrow above the content.
 */
@Composable
fun BackBarScreen(activity: ComponentActivity, titleId: Int, content: @Composable () -> Unit) {
    NetProtectorTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Scaffold(topBar = {
                TopAppBar(title = {
                    Text(activity.getString(titleId), style = typography.h3)
                }, navigationIcon = {
                    IconButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "", tint = white)
                    }
                }, backgroundColor = primary)
            }) {
                content()
            }
        }
    }
}

/**
 * The ordered product, laid out as ProductDetailsContent lays out a product: image, a rule, then
 * name and description.
 */
@Composable
fun OrderDetailsCardContent(orderDetails: OrderData, context: Context) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo drawable shows both while the image is loading and when loading fails.
            Image(
                painter = rememberImagePainter(data = orderDetails.productImageUrl ?: "", builder = {
                    placeholder(R.drawable.npav_logo)
                    error(R.drawable.npav_logo)
                }),
                contentDescription = "",
                alignment = Alignment.Center,
                modifier = Modifier
                    .height(120.dp)
                    .width(100.dp)
                    .padding(end = 8.dp)
            )
            // The 1dp rule is 140dp tall, 20dp taller than the 120dp image, so it sets the row's
            // height unless the text column grows taller; the image is then centred vertically
            // against it.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(140.dp),
                color = subTitle2
            )
            // Measured after the image and divider, so fillMaxWidth takes only the width those two
            // leave in the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The product name and description are used directly as text, with no fallback as
                // the image URL has.
                Text(
                    text = orderDetails.productName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp),
                    color = primary,
                    style = typography.h5
                )
                Text(
                    text = orderDetails.description,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = title,
                    style = typography.body1
                )
            }
        }
    }
}
