/*
 * Signals the end of the splash wait: event starts false and becomes true 2500 ms after creation.
 */
package com.zenrarex.dealerdispenser.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel()  {
    val event = MutableLiveData(false)
    init {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            delay(2500)
            event.value=true
        }
    }
}
