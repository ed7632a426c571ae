package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

class MobileNumberChangeHandler(private val viewModel: ProductViewModel): (String) -> Unit {
    override fun invoke(text: String) {
        // Inputs longer than 10 characters are ignored; only digits are kept
        if (text.length <= 10) {
            // Length is checked before filtering, so an 11-character paste is dropped whole, while
            // "98765-4321" passes and stores nine digits.
            viewModel.mobileNo.value = text.filter { it.isDigit() }
        }
    }

}
