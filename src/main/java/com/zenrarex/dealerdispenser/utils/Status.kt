/*
 * Lists the three states a Resource can report.
 */
package com.zenrarex.dealerdispenser.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
