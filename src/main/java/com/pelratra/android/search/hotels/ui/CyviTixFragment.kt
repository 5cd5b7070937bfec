/*
 * Shows the stay search results as a Compose screen. The view model is built from this
 * destination's navigation arguments. onCreateView connects it to navigation registration,
 * snackbar messages and the results screen, whose back click pops the back stack.
 */
package com.pelratra.android.search.hotels.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.ui.compose.CyviTixResultsScreen
import navigation.NavigationType as NavigationMode
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation host behaviour is handed to a NavigationController set to back navigation.
 */
internal class CyviTixFragment : BaseFragment(), NavigationHost by NavigationController(NavigationMode.NAVIGATION_BACK) {

    private val args: CyviTixFragmentArgs by navArgs()

    // Shared with the back stack entry of the stay search destination
    private val viewModel: CyviTixViewModel by koinNavGraphViewModel(R.id.cyviTixFragment) {
        // Koin uses these four args when it creates the view model; an instance already stored for
        // the graph entry is reused instead.
        parametersOf(
            args.request,
            args.trackingSearchId,
            args.callerActivityInfo,
            args.isInterstitialRequired
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = createComposeView {
        // Remembered so the message launcher and the results screen share one snackbar host state
        // across recompositions.
        val snackbarHostState = rememberSnackbarHostState()

        LaunchedNavigationRegistration(
            fragment = this@CyviTixFragment,
            navigationHost = this@CyviTixFragment,
            viewModel = viewModel
        )
        LaunchedMessageWith(message = viewModel.message, snackbarHostState = snackbarHostState)

        CyviTixResultsScreen(snackbarHostState = snackbarHostState, onNavigationClick = this::navigateBack)
    }
}
