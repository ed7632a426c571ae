package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.zenrarex.dealerdispenser.model.ProductData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.widget.Loader
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.ProductViewModel

/**
 * Product screen built from a details card and an actions card, with a loading overlay drawn over
 * both while the view model's dialog flag is true.
 */
@Composable
fun ProductDetailsUI(
    viewModel: ProductViewModel,
    product: ProductData,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The scroll state is remembered so the scroll position survives recomposition; a fresh state
    // would jump back to the top.
    val scrollState = rememberScrollState()

    // The scroll is on the Surface, so the whole page scrolls as one piece when the keyboard
    // shrinks the space.
    Surface(
        color = BG_Color,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {
                ProductDetailsContent(product,context)
            }

            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {
                // The focus manager is passed in so keyboard actions inside the form can dismiss
                // the keyboard.
                ProductDetailsContent(context,viewModel,focusManager, product)
            }
        }
        // The loader is a sibling of the Column inside the Surface, so it is placed over the cards
        // instead of being stacked under them.
        val showDialog = viewModel.showDialog.collectAsState()
        Loader.LoadingScreen(isLoading = showDialog.value)
    }
}

/**
 * Shows a short snackbar and is shared by every validation failure on this screen.
 */
fun showError(context: Context, msg: String) {
    UIConstants.showSnackbarShort(context, msg)
}
