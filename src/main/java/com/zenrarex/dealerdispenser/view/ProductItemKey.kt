/*
 * Adapts an index-and-item key callback into the index-only form, passing the product found at
 * that index.
 */
package com.zenrarex.dealerdispenser.view

import com.zenrarex.dealerdispenser.model.ProductData

internal class ProductItemKey(
    private val key: (index: Int, item: ProductData) -> Any,
    private val items: List<ProductData>
) : (Int) -> Any {

    override operator fun invoke(index: Int) = key(index, items[index])
}
