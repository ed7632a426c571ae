/*
 * Forwards text typed into the amount field into the view model's amount state.
 */
package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

class AmountChangeHandler(private val viewModel: ProductViewModel): (String) -> Unit {
    override fun invoke(text: String) {
        // Non-digits are dropped, so "1,2a3" becomes "123" and an all-letter entry becomes empty.
        viewModel.amount.value = text.filter { it.isDigit() }
    }

}
