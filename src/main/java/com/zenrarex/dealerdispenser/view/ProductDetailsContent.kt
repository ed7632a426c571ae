/*
 * Renders the product-purchase screen with Jetpack Compose, in two overloads of
 * ProductDetailsContent. The first draws a read-only product card from a ProductData and a
 * Context, which it uses for string resources. The second draws a customer form whose field values
 * and edit handlers come from a ProductViewModel, so the form's state lives in the view model
 * rather than in the composable. Its submit button passes that view model, the context and the
 * same product to the action built by SubmitOrderAction.
 */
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.secondary
import com.zenrarex.dealerdispenser.ui.theme.subTitle2
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * Lays out the card as image, a thin vertical divider, then a text column. Every value comes
 * straight from product, so the card holds no state and redraws whenever it is called with a
 * different ProductData.
 */
@Composable
fun ProductDetailsContent(product:ProductData,context: Context){
    // The outer Box only pins the row to the top-left of the full width; the Row inside does the
    // real layout.
    Box(modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end =16.dp),// Takes the available width
            horizontalArrangement = Arrangement.Start, // Aligns children to the start (left)
            verticalAlignment = Alignment.CenterVertically){

            // A null imageUrl is swapped for an empty string before it reaches the painter. The
            // placeholder shows while the image loads, and the same logo is the error drawable, so
            // a failed load still fills the 100 by 120 dp slot.
            Image(painter = rememberImagePainter(data = product.imageUrl ?: "", builder = {
                placeholder(R.drawable.npav_logo)
                error(R.drawable.npav_logo)
            }),
                contentDescription = "",
                alignment = Alignment.Center,
                modifier = Modifier
                    .height(120.dp)
                    .width(100.dp).padding(end=8.dp))
            // A Divider only 1 dp wide and 140 dp tall acts as a vertical rule, a little taller
            // than the 120 dp image, and is centred with it by the row's vertical alignment.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(140.dp),
                color = subTitle2)
            // fillMaxWidth here takes whatever width is left after the image and divider, so long
            // names and descriptions wrap inside that space.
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

                // The description has no maxLines limit, so a long description makes the whole
                // card taller.
                Text(text = product.description, modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(), color = title, style = typography.body1)


                // Label and value pair; the label's fixed 70 dp width matches the price row below,
                // so both values start at the same x position.
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(text = context.getString(R.string.txt_validity), modifier = Modifier
                        .width(70.dp)
                        , color = header, style = typography.body2)
                    // validity is joined to the translated year word with a space, so a validity
                    // of "1" shows as "1" followed by that word, with no singular or plural
                    // handling.
                    Text(text = product.validity+" "+context.getString(R.string.txt_year), modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp)
                        , color = title, style = typography.body1)

                }
                // Same 70 dp label layout as the validity row, but in primary and secondary
                // colours to make the price stand out.
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(text = context.getString(R.string.txt_min_price), modifier = Modifier
                        .width(70.dp)
                        , color = primary, style = typography.body2)
                    // The rupee string comes first, then a space, then amountPerItemMinimum as it
                    // stands, with no number formatting applied here.
                    Text(text = context.getString(R.string.txt_rupee)+" "+product.amountPerItemMinimum, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp)
                        , color = secondary, style = typography.body1)

                }
            }

        }
    }
}

/**
 * Stacks six single-line text fields and a submit button. Each field reads its value from a view
 * model property and sends edits to a handler built from that same view model, so recomposing
 * after a change shows whatever the handler stored.
 */
@Composable
internal fun ProductDetailsContent(context: Context,
                                  viewModel: ProductViewModel,
                                  focusManager: FocusManager, product: ProductData) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            // Centred section heading; fillMaxWidth is needed for TextAlign.Center to have room to
            // centre within.
            Text(text = context.getString(R.string.txt_customer_details), modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                color = primary, textAlign = TextAlign.Center, style = typography.h6)

            // The label factory's result is called inside the label slot. The Next IME action
            // moves the keyboard through the fields in the order they are declared.
            OutlinedTextField(value = viewModel.firstName.value,
                onValueChange = FirstNameChange(viewModel), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp), textStyle = EditTextStyle.textStyle, label = { FirstNameLabel(
                    context
                )() }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
                ImeAction.Next), singleLine = true, shape = EditTextStyle.shape
            )

            OutlinedTextField(value = viewModel.lastName.value, onValueChange = LastNameChangeHandler(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), textStyle = EditTextStyle.textStyle, label = { LastNameLabel(
                    context
                )() }, keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next), singleLine = true, shape = EditTextStyle.shape)

            // The mobile number field uses a plain text keyboard, not a phone keypad, so any digit
            // checks are left to MobileNumberChangeHandler.
            OutlinedTextField(value = viewModel.mobileNo.value,
                onValueChange = MobileNumberChangeHandler(viewModel), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), textStyle = EditTextStyle.textStyle, label = { WhatsappNumberLabel(
                    context
                )() }, keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next), singleLine = true, shape = EditTextStyle.shape)

            OutlinedTextField(
                value = viewModel.emailId.value,
                onValueChange = EmailChangeHandler(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = EditTextStyle.textStyle,
                label = { EmailLabel(context)() },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ), singleLine = true, shape = EditTextStyle.shape
            )

            // The amount also uses a text keyboard; AmountChangeHandler keeps only its digits. Any
            // conversion to a number happens outside this composable.
            OutlinedTextField(
                value = viewModel.amount.value, onValueChange = AmountChangeHandler(
                    viewModel
                ), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), textStyle = EditTextStyle.textStyle, label = { AmountLabel(
                    context
                ) }, keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next), singleLine = true, shape = EditTextStyle.shape
            )

            // The GST field is the last input, so it switches to the Done IME action. Pressing
            // Done runs the action built from focusManager instead of moving to another field.
            OutlinedTextField(
                value = viewModel.gstNo.value,
                onValueChange = GstNoChange(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = EditTextStyle.textStyle,
                label = { GstLabel(context) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
                ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)), singleLine = true, shape = EditTextStyle.shape
            )

            // Clicking the button runs the action built from the view model, context and product.
            // That action is where the entered customer details and the displayed product come
            // together.
            Button(
                onClick = SubmitOrderAction(viewModel, context, product),
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 20.dp).height(50.dp),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primary)
            ) {
                // CreateOrderButtonLabel returns a function that is called with the button's
                // RowScope receiver (this), so its content is laid out inside the button's row.
                CreateOrderButtonLabel(context)(this)
            }
        }
}
