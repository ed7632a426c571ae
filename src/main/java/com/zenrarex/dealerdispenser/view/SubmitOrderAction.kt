/*
 * When invoked, checks the order form values held in ProductViewModel in a fixed order. It passes
 * the message for the first failed check to showError, or signals order creation through the view
 * model's buttonEvent. Only one error appears per invocation.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import android.text.TextUtils
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.utils.Events
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * SubmitOrderAction - Validate user input value and post the create order event
 *
 */
internal class SubmitOrderAction(
	private val viewModel: ProductViewModel,
	private val context: Context,
	private val product: ProductData
) : Function0<Unit> {
	override fun invoke() {
		if(viewModel.firstName.value.isEmpty()) {
			showError(context,context.getString(R.string.txt_please_enter_first_name))
		} else if(viewModel.mobileNo.value.isEmpty()) {
			showError(context,context.getString(R.string.txt_please_enter_whatsapp_number))
		} else if(!TextUtils.isDigitsOnly(viewModel.mobileNo.value) || viewModel.mobileNo.value.length < 10) {
			// Rejects non-digit input or fewer than 10 characters, so "98765" fails on length.
			// Longer numbers pass.
			showError(context,context.getString(R.string.txt_please_enter_valid_phone_number))
		} else if(viewModel.emailId.value.isNotEmpty() && !UIConstants.isValidEmail(viewModel.emailId.value)) {
			// Email is optional, so only a non-empty value is checked.
			showError(context,context.getString(R.string.txt_please_enter_valid_email_id))
		} else if(viewModel.amount.value.isEmpty()) {
			showError(context,context.getString(R.string.txt_please_enter_amount))
		} else if(viewModel.amount.value.toDouble() < product.amountPerItemMinimum.toDouble().toInt()) {
			// The minimum is truncated to an integer first: a minimum of "99.5" compares as 99, so
			// 99.2 passes.
			showError(context,context.getString(R.string.txt_please_enter_minimum_amount) + " " + product.amountPerItemMinimum)
		} else {
			// All checks passed, so a new Events holding CREATE_ORDER goes to buttonEvent.
			viewModel.buttonEvent.value = Events(UIConstants.CREATE_ORDER)
		}
	}
}
