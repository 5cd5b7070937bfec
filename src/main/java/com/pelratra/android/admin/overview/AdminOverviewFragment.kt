/*
 * Shows the admin overview screen inside a fragment, drawing Compose content from a view model
 * that is scoped to the host activity rather than to this fragment. The view model's state flow
 * drives the screen, and launched effects collect its action, command and message streams.
 * Commands are passed to handle, which opens a custom tab for session commands. The view model
 * reloads on every resume, and navigation support comes from the NavigationController delegate.
 */
package com.pelratra.android.admin.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.customtab.CustomTabLauncherDefaultConfig
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.LaunchedCommandWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import command.UiCommand

class AdminOverviewFragment : Fragment(), NavigationHost by NavigationController() {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val customTabLauncher: CustomTabOpener by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return createComposeView {
            // Because the activity owns the view model, other fragments in the same activity share
            // this instance, and it outlives recreation of this fragment's view.
            val vm: AdminOverviewViewModel = koinViewModel(viewModelStoreOwner = requireActivity())
            // Collection pauses while the lifecycle is below STARTED, so the screen gets no
            // updates in the background.
            val uiState by vm.uiState.collectAsStateWithLifecycle()
            val snackbarHostState = rememberSnackbarHostState()

            LaunchedNavigationRegistration(fragment = this@AdminOverviewFragment, navigationHost = this@AdminOverviewFragment, viewModel = vm)
            LaunchedActionWith(vm.action, this@AdminOverviewFragment)
            LaunchedCommandWith(vm.command) { handle(command = it) }
            LaunchedMessageWith(vm.message, snackbarHostState)
            // Refresh the overview every time the screen resumes
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.reload() }

            AdminOverviewScreen(
                state = uiState,
                onNavigationClick = this@AdminOverviewFragment::navigateBack,
                snackbarHostState = snackbarHostState,
                onItemClick = vm::onItemClicked,
            )
        }
    }

    private fun handle(command: UiCommand) {
        // Only the session command does anything; every other UiCommand is ignored.
        when (command) {
            is AdminCommand.OpenSessionIdentCommand -> {
                customTabLauncher.openCustomTab(
                    url = command.url,
                    customTabConfig = CustomTabLauncherDefaultConfig(),
                )
            }

            else -> Unit
        }
    }
}
