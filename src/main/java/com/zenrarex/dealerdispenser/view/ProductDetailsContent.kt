package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography

/**
 * Draws one product as a card: image on the left, a vertical rule, then name, description,
 * validity and minimum price stacked on the right. Labels come from string resources through the
 * passed context, so they follow the device locale.
 */
@Composable
fun ProductDetailsContent(product:ProductData,context: Context){
    Box(modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end =16.dp),// Takes the available width
            horizontalArrangement = Arrangement.Start, // Aligns children to the start (left)
            verticalAlignment = Alignment.CenterVertically){

            // A null imageUrl becomes an empty string so Coil still gets a request; it fails and
            // shows the logo, the same image used while loading and on any load error.
            Image(painter = rememberImagePainter(data = product.imageUrl ?: "", builder = {
                placeholder(R.drawable.npav_logo)
                error(R.drawable.npav_logo)
            }),
                contentDescription = "",
                alignment = Alignment.Center,
                modifier = Modifier
                    .height(120.dp)
                    .width(100.dp).padding(end=8.dp))
            // The rule is 140dp tall while the image is 120dp, so with the row centering its
            // children vertically, the line reaches 10dp above and below the image.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(140.dp),
                color = subTitle2)
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp,bottom=10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                Text(text = product.name, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp), color = primary,
                    style = typography.h5)

                Text(text = product.description, modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(), color = title, style = typography.body1)


                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // The fixed 70dp label width lines up the values of the validity and price
                    // rows in one column; a label longer than that wraps instead of pushing its
                    // value.
                    Text(text = context.getString(R.string.txt_validity), modifier = Modifier
                        .width(70.dp)
                        , color = header, style = typography.body2)
                    // The validity is shown as stored with the year unit appended, so "1" reads as
                    // "1 <year text>".
                    Text(text = product.validity+" "+context.getString(R.string.txt_year), modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp)
                        , color = title, style = typography.body1)

                }
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(text = context.getString(R.string.txt_min_price), modifier = Modifier
                        .width(70.dp)
                        , color = primary, style = typography.body2)
                    // The rupee label is prefixed with a space to the raw minimum amount; no
                    // number formatting is applied here.
                    Text(text = context.getString(R.string.txt_rupee)+" "+product.amountPerItemMinimum, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp)
                        , color = secondary, style = typography.body1)

                }
            }

        }
    }
}
