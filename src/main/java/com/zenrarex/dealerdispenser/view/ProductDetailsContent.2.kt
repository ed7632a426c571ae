package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.EditTextStyle
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * Form for the customer details of one product. Each field reads its text from a state holder on
 * the view model, so the screen shows whatever the view model holds and redraws when that state
 * changes; edits only reach the screen through the change handlers writing back into that state.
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
            Text(text = context.getString(R.string.txt_customer_details), modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                color = primary, textAlign = TextAlign.Center, style = typography.h6)

            // All fields but the last use ImeAction.Next, so the keyboard action key moves focus
            // down the list in the order the fields are declared here. Reordering these calls
            // changes that focus order.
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

            // The mobile number is entered with a plain text keyboard, so any characters can be
            // typed; nothing in this composable limits the input to digits.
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

            // The amount also uses a text keyboard and is kept as the text typed. Any conversion
            // to a number happens outside this composable.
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

            // As the last field, this one uses ImeAction.Done instead of Next, and its done action
            // goes to the focus manager passed in rather than moving to another field.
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

            // The save handler receives the product along with the view model, so the saved
            // details are tied to the product this form was opened for.
            Button(
                onClick = SubmitOrderAction(viewModel, context, product),
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 20.dp).height(50.dp),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primary)
            ) {
                CreateOrderButtonLabel(context)(this)
            }
        }
}
