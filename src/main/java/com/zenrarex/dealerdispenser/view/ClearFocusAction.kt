package com.zenrarex.dealerdispenser.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * ClearFocusAction - Clear the focus when the keyboard action fires
 *
 */
internal class ClearFocusAction(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    /**
     * Clearing focus hides the soft keyboard and leaves no field active after the action fires.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
