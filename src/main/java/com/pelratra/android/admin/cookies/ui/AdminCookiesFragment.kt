/*
 * Hosts the admin cookie screen in a Compose view and wires it to AdminCookiesViewModel. The view
 * model's two state flows feed AdminCookiesScreen, and launched effects consume its action and
 * message streams. Screen events go back to the view model through submitEvent and
 * submitCookieEvent, while back navigation stays with the fragment.
 */
package com.pelratra.android.admin.cookies.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.compose.koinViewModel

class AdminCookiesFragment :
    BaseFragment(),
    NavigationHost by NavigationController() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {
            // The view model is scoped to the activity rather than the fragment, so its state
            // outlives this view and other fragments in the same activity can share it.
            val adminCookiesViewModel = koinViewModel<AdminCookiesViewModel>(viewModelStoreOwner = requireActivity())
            // collectAsStateWithLifecycle collects only while the lifecycle is at least started,
            // so updates are not collected in the background.
            val uiState by adminCookiesViewModel.uiState.collectAsStateWithLifecycle()
            val addCookieUiState by adminCookiesViewModel.addCookieUiState.collectAsStateWithLifecycle()
            val snackbarHostState = rememberSnackbarHostState()

            // The fragment is passed twice because it is the lifecycle owner and also the
            // NavigationHost, which it delegates to its own NavigationController.
            LaunchedNavigationRegistration(this@AdminCookiesFragment, this@AdminCookiesFragment, adminCookiesViewModel)
            LaunchedActionWith(adminCookiesViewModel.action, this@AdminCookiesFragment)
            LaunchedMessageWith(adminCookiesViewModel.message, snackbarHostState)

            // The add-cookie dialog has its own state and event path, separate from the list's
            // state and events.
            AdminCookiesScreen(
                state = uiState,
                addCookieState = addCookieUiState,
                snackbarHostState = snackbarHostState,
                onNavigationClick = this@AdminCookiesFragment::navigateBack,
                onEvent = adminCookiesViewModel::submitEvent,
                onEventAddCookie = adminCookiesViewModel::submitCookieEvent,
            )
        }
}
