/*
 * Renders DebugInfoDetailsScreen full screen from the state of a view model scoped to this
 * destination, with no navigation arguments. Messages from the view model go to a snackbar, and
 * this fragment handles the view model's navigation requests, acting as NavigationHost through the
 * delegated NavigationController. The screen's back action calls navigateBack on the fragment
 * directly, while copy-to-clipboard goes to the view model.
 */
package com.pelratra.android.admin.debuginfo

import admin.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel

class DebugInfoLogCatFragment : Fragment(), NavigationHost by NavigationController() {

    // Scoped to this destination's back stack entry
    private val viewModel: DebugInfoLogCatViewModel by koinNavGraphViewModel(R.id.debugInfoLogCatFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // The message effect and the screen share this one host state, so messages show in the
            // snackbar the screen draws.
            val snackbarHostState = rememberSnackbarHostState()
            // Collection pauses while the lifecycle is below STARTED.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            LaunchedNavigationRegistration(
                this@DebugInfoLogCatFragment,
                this@DebugInfoLogCatFragment,
                viewModel
            )
            LaunchedMessageWith(message = viewModel.message, snackbarHostState = snackbarHostState)

            DebugInfoDetailsScreen(
                uiState = uiState,
                snackbarHostState = snackbarHostState,
                onNavigationClick = this@DebugInfoLogCatFragment::navigateBack,
                onCopyToClipboardClick = viewModel::copyToClipboard
            )
        }
    }
}
