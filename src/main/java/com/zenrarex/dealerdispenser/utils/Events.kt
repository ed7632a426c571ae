package com.zenrarex.dealerdispenser.utils

/**
 * A button or drawer event passed from the screens to their activity, named by its type.
 */
data class Events(val type: String)
