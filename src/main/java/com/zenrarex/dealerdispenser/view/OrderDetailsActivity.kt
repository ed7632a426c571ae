package com.zenrarex.dealerdispenser.view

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

/**
 * Shows one order as two stacked cards: the order details first, then the actions for it, both
 * taking the same order and context.
 */
@Composable
fun OrderDetailsUI(orderDetails: OrderData) {
    val context = LocalContext.current
    // Remembered across recompositions so the scroll position survives when the screen redraws.
    val scrollState = rememberScrollState()
    // The vertical scroll sits on the outer surface, so both cards scroll together as one page.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        color = BG_Color
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The top padding of 10 and bottom of 5 combine with the next card's vertical 8 to
            // give a 13dp gap between cards.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
            ) {
                // Context is passed down so the card content can read string resources.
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
                OrderActionsContent(context,orderDetails)
            }
        }
    }

}
