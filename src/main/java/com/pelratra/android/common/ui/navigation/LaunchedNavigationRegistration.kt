package com.pelratra.android.common.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.view.NavigationHost

/**
 * For a fragment whose content is composed: registers [fragment] and [viewModel] with
 * [navigationHost] once the content enters the composition, so the navigation actions the view
 * model sends are carried out for the fragment.
 */
@Composable
fun LaunchedNavigationRegistration(
    fragment: Fragment,
    navigationHost: NavigationHost,
    viewModel: NavigationViewModelDelegate,
) {
    LaunchedEffect(fragment, navigationHost, viewModel) {
        navigationHost.registerNavigation(fragment, viewModel)
    }
}

/**
 * The same, for a fragment that is its own [NavigationHost].
 */
@Composable
fun <T> LaunchedNavigationRegistration(
    fragment: T,
    viewModel: NavigationViewModelDelegate,
) where T : Fragment, T : NavigationHost {
    LaunchedNavigationRegistration(fragment, fragment, viewModel)
}
