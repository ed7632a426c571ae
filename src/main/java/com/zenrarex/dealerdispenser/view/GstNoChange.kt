package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * GstNoChange - Set value received from the GST number input field
 *
 */
internal class GstNoChange(
    private val viewModel: ProductViewModel
) : Function1<String, Unit> {
    /**
     * The GST number is optional, so an empty value is stored as is and never rejected.
     */
    override fun invoke(text: String) {
        viewModel.gstNo.value = text
    }
}
