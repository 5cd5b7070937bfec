/*
 * Shows a bottom sheet with the title and details received as navigation arguments. The arguments
 * build a view model scoped to this destination's back stack entry. Its UI state is collected and
 * drawn by DebugInfoDetailsScreen, while its messages appear in a snackbar. The back arrow
 * navigates back and the copy action goes to the view model. Navigation host behaviour is
 * delegated to a NavigationController instance.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class DebugInfoDetailsFragment : BottomSheetDialogFragment(), NavigationHost by NavigationController() {

    private val navArgs: DebugInfoDetailsFragmentArgs by navArgs()

    // Scoped to the back stack entry of this destination
    private val viewModel: DebugInfoViewModel by koinNavGraphViewModel(R.id.debugInfoDetailsFragment) {
        // The arguments are passed by position, so the view model definition receives the title
        // first and the details second.
        parametersOf(navArgs.title, navArgs.details)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Remembered once, so the same host state is shared by the message launcher and the screen
        // across recompositions.
        val snackBarHostState = rememberSnackbarHostState()
        // The flow is collected only while the lifecycle is at least started, and each new state
        // recomposes the screen.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(this@DebugInfoDetailsFragment, this@DebugInfoDetailsFragment, viewModel)
        LaunchedMessageWith(message = viewModel.message, snackBarHostState)
        DebugInfoDetailsScreen(
            uiState = state,
            snackbarHostState = snackBarHostState,
            onNavigationClick = {
                navigateBack()
            },
            onCopyToClipboardClick = {
                viewModel.copyToClipboard()
            }
        )
    }
}
