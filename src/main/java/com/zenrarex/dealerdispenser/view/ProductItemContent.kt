/*
 * Draws one product row in a lazy list by looking up the product at the index the list passes and
 * rendering it; that index must lie within the held list.
 */
package com.zenrarex.dealerdispenser.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.widget.ProductComposable

internal class ProductItemContent(
    private val items: List<ProductData>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        ProductComposable.ProductItemView(items[index])
    }
}
