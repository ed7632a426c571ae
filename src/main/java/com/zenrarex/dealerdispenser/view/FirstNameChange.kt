package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * FirstNameChange - Invoked when first name is changed in input field
 *
 */
internal class FirstNameChange(
    private val viewModel: ProductViewModel
) : Function1<String, Unit> {
    /**
     * Each keystroke overwrites the stored first name, so the field shows exactly the view model
     * state.
     */
    override fun invoke(text: String) {
        viewModel.firstName.value = text
    }
}
