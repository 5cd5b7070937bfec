/*
 * Shows the catalog's message samples in Compose. UI state comes from the activity-scoped
 * CatalogViewModel. The view model's navigation, actions, messages and commands are wired to this
 * fragment and to one snackbar host. CatalogMessagesScreen is drawn inside the themed scaffold and
 * sends its events back to the view model's eventSink. The message launcher, the command handler
 * and the scaffold all share the same snackbar host state, so they show and dismiss the same
 * snackbars.
 */
package com.pelratra.android.admin.catalog.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.LaunchedEffectLifecycle
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import com.pelratra.android.core.ui.tooling.compose.message.showSnackbar
import com.pelratra.android.core.util.Logger
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment to showcase messages in the Catalog
 */
class CatalogMessagesFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Scoped to the host activity, so other fragments of the same activity that request
     * CatalogViewModel get this same instance.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        // Collection pauses while the fragment's lifecycle is below STARTED, so the screen only
        // receives state while visible.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()

        LaunchedNavigationRegistration(
            this@CatalogMessagesFragment,
            this@CatalogMessagesFragment,
            viewModel,
        )

        LaunchedActionWith(viewModel.action, this@CatalogMessagesFragment)
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        // Commands are handled only while the lifecycle is at least STARTED. Any command that is
        // not a CatalogMessageTestCommand is ignored.
        LaunchedEffectLifecycle(
                viewModel.command,
                state = Lifecycle.State.STARTED,
                block = {
                    // Replaces any visible snackbar with the test message
                    if (it is CatalogMessageCommand.CatalogMessageTestCommand) {
                        Logger.debug(message = "CatalogMessageTestCommand: ${it.message}")

                        // When no snackbar is showing, currentSnackbarData is null and the safe
                        // call skips the dismissal.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(it.message)
                    }
                }
            )

        // The padding the scaffold hands to its content is passed to the screen so it is laid out
        // inside the scaffold's bars.
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_MESSAGES,
            state = uiState,
            onNavigationClick = this@CatalogMessagesFragment::navigateBack,
            onOpenSettings = viewModel::showThemeSettings,
            snackbarHostState = snackbarHostState,
        ) { innerPadding ->
            CatalogMessagesScreen(
                modifier = Modifier.padding(innerPadding),
                onEvent = viewModel::eventSink
            )
        }
    }
}
