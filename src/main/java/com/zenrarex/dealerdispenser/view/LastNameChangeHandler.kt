/*
 * Writes text typed into the last-name field into the view model's lastName state exactly as
 * typed.
 */
package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

class LastNameChangeHandler(private val viewModel: ProductViewModel): (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.lastName.value = text
    }
}
