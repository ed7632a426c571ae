/*
 * Registers one composable destination per drawer route on a navigation graph builder, and can be
 * passed wherever a nav host expects its builder lambda because it is a function of
 * NavGraphBuilder. When composed, each screen destination first writes its title into the shared
 * toolbar title state, then draws its screen from the view model. Each title is read from
 * drawerModelList by a fixed index, so that list's order must match these routes: home, history,
 * QR scan, points, profile.
 */
package com.zenrarex.dealerdispenser.view

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.zenrarex.dealerdispenser.ui.widget.PointsComposable
import com.zenrarex.dealerdispenser.ui.widget.ProfileComposable
import com.zenrarex.dealerdispenser.utils.Preferences
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.viewmodel.MainViewModel

internal class DrawerNavGraph(
    private val toolbarTitle: MutableState<String>,
    private val context: Context,
    private val viewModel: MainViewModel,
    private val navController: State<NavHostController>,
) : (NavGraphBuilder) -> Unit {

    override operator fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(UIConstants.DRAWER_HOME) {
            // The title is written during composition, so it is set again on every recomposition.
            // An index past the end of drawerModelList throws.
            toolbarTitle.value = context.getString(viewModel.drawerModelList[0].title)
            ProductUIScreen(viewModel)
        }

        navHost.composable(UIConstants.DRAWER_HISTORY) {
            toolbarTitle.value = context.getString(viewModel.drawerModelList[1].title)
            HistoryUIScreen(viewModel)
        }

        navHost.composable(UIConstants.DRAWER_QR_SCAN) {
            toolbarTitle.value = context.getString(viewModel.drawerModelList[2].title)
            CameraPreview(viewModel)
        }

        navHost.composable(UIConstants.DRAWER_POINTS) {
            toolbarTitle.value = context.getString(viewModel.drawerModelList[3].title)
            PointsComposable.PointsUIScreen(viewModel)
        }

        navHost.composable(UIConstants.DRAWER_PROFILE) {
            toolbarTitle.value = context.getString(viewModel.drawerModelList[4].title)
            // The profile is only shown when a user is logged in
            Preferences.getLoggedInUser(context)?.let { ProfileComposable.ProfileUIComposable(it) }
        }

        // The logout destination sets no title, so the toolbar keeps the title of the previous
        // destination. The controller is read from the State when this destination composes, not
        // when the graph is built.
        navHost.composable(UIConstants.DRAWER_LOGOUT) {
            LogoutAlert(navController.value)
        }
    }
}
