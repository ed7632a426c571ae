/*
 * Builds the navigation drawer's content in Compose: a logo header and one clickable row per
 * DrawerModel entry. Each row compares the shared selectType state with its own model's type to
 * choose its colours, so writing that state recolours every row that reads it. A click closes the
 * drawer, records the selection and navigates to the route named by the model's type. These steps
 * run in the caller's coroutine scope because closing the drawer suspends.
 */
package com.zenrarex.dealerdispenser.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.theme.white
import com.zenrarex.dealerdispenser.utils.DrawerModel

import com.zenrarex.dealerdispenser.utils.UIConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SideMenuComposable {

    @Composable
    fun AddHeaderDrawerContentView() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 25.dp, bottom = 25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is stretched to the full row width at a fixed 60dp height, and the 25dp
            // vertical padding sits around it.
            Image(
                painter = painterResource(id = R.drawable.npav_logo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            )
        }
    }

    @Composable
    fun AddDrawerContentView(
        model: DrawerModel,
        scaffoldState: ScaffoldState,
        scope: CoroutineScope,
        navController: NavHostController,
        selectType: MutableState<String>
    ) {
        // The context is read during composition so the model's title, a string resource id, can
        // be resolved into text below.
        val context = LocalContext.current
        // The selected row gets a primary background with white icon and text; unselected rows use
        // a white background with the header and title colours.
        val bgColor = if (selectType.value == model.type) primary else white
        val textColor = if (selectType.value == model.type) white else header
        val imageColor = if (selectType.value == model.type) white else title

        Row(
            Modifier
                .clickable(
                    onClick = {
                        scope.launch {
                            // close() suspends until the drawer finishes closing, so the selection
                            // update and the navigation run only after that.
                            scaffoldState.drawerState.close()

                            // Logout is a navigation target only, it never becomes the selected item
                            if (UIConstants.DRAWER_LOGOUT != model.type) {
                                selectType.value = model.type
                            }
                            // The model's type doubles as the route, so every type passed in must
                            // match a destination in this controller's navigation graph.
                            navController.navigate(model.type)
                        }
                    }
                )
                .background(bgColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 11.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = model.image,
                    contentDescription = "",
                    tint = imageColor
                )
                // weight(1f) lets the label take all width left after the icon, with 15dp of space
                // between them.
                Text(
                    text = context.getString(model.title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp),
                    color = textColor,
                    style = typography.body1
                )
            }
        }
    }


}
