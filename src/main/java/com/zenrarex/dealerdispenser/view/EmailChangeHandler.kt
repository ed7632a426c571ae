/*
 * Copies text typed into the email field straight into the view model's emailId state, with no
 * filtering.
 */
package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

class EmailChangeHandler(private val viewModel: ProductViewModel): (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.emailId.value = text
    }

}
