/*
 * Shows an editable detail entry as a bottom sheet whose content is built in Compose. The view
 * model is created from the navigation arguments and scoped to this destination. Its state is
 * collected into DebugInfoEditableDetailsScreen, and the screen's events go back through onEvent.
 * Messages from the view model appear in a snackbar, and this fragment handles the view model's
 * navigation requests, acting as NavigationHost through the delegated NavigationController.
 */
package com.pelratra.android.admin.debuginfo

import admin.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class DebugInfoEditableDetailsFragment : BottomSheetDialogFragment(), NavigationHost by NavigationController() {

    private val navArgs: DebugInfoEditableDetailsFragmentArgs by navArgs()

    // Scoped to this destination's back stack entry
    private val viewModel: DebugInfoDetailViewModel by koinNavGraphViewModel(R.id.debugInfoEditableDetailsFragment) {
        // This block runs lazily on the first access of viewModel, which happens during
        // composition, so navArgs is read only after the fragment's arguments exist. The four
        // values reach the Koin definition in this order, so the order must match how that
        // definition reads them.
        parametersOf(
            navArgs.title,
            navArgs.details,
            navArgs.isNumber,
            navArgs.requestKey,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            val snackbarHostState = rememberSnackbarHostState()
            // Collection pauses while the fragment's lifecycle is below STARTED and resumes after.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Connects the view model to this fragment, which acts as both of the first two
            // arguments.
            LaunchedNavigationRegistration(
                this@DebugInfoEditableDetailsFragment,
                this@DebugInfoEditableDetailsFragment,
                viewModel
            )
            LaunchedMessageWith(message = viewModel.message, snackbarHostState = snackbarHostState)

            DebugInfoEditableDetailsScreen(uiState = uiState, sendEvent = viewModel::onEvent)
        }
    }
}
