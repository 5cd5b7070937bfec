/*
 * Shows the legal-consent options step as a Compose screen inside a fragment, with navigation
 * handled by a NavigationController that carries onboarding tracking info. A view model shared
 * across the navigation graph holds the state; the fragment starts it once, renders its state,
 * sends screen events back to it, and turns its action and message streams into fragment actions
 * and snackbars.
 */
package com.pelratra.android.mivatro.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import com.pelratra.android.mivatro.R
import com.pelratra.android.mivatro.ui.MivaTroOptionsUiState
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * The page tracking values are fixed when the delegate is built, once per fragment instance.
 */
internal class MivaTroOptionsFragment : BaseFragment(), NavigationHost by NavigationController(
    lannenexActivityInfo = LannenexActivityInfoImpl(
        vertical = Vertical.ONBOARDING,
        pageType = "legal-consent",
        pageSubtype = "options"
    )
) {
    /**
     * Scoped to the navigation graph entry with this id, so destinations in that graph can share
     * this instance.
     */
    private val viewModel: MivaTroOptionsViewModel by koinNavGraphViewModel(R.id.mivaTroOptionsFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = createComposeView {
        // Keyed on Unit, so this runs once when the composition starts and not on each
        // recomposition.
        LaunchedEffect(Unit) {
            // Only initialize on first creation, not when restoring from saved state
            if (savedInstanceState == null) viewModel.init()
        }
        // Collection pauses while the fragment's lifecycle is below STARTED.
        val state: MivaTroOptionsUiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()
        LaunchedNavigationRegistration(this@MivaTroOptionsFragment, this@MivaTroOptionsFragment, viewModel)
        LaunchedActionWith(viewModel.action, this@MivaTroOptionsFragment)
        LaunchedMessageWith(viewModel.message, snackbarHostState)
        MivaTroOptionsScreen(snackbarHostState, state, viewModel::onEvent)
    }
}
