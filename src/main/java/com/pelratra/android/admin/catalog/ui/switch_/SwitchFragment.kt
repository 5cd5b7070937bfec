/*
 * Hosts the switch catalog page in a Fragment. onCreateView returns a Compose view that reads the
 * catalog view model's state, registers navigation, and wraps SwitchScreen in the themed catalog
 * scaffold. Navigation host behaviour is delegated to a NavigationController instance created with
 * the fragment.
 */
package com.pelratra.android.admin.catalog.ui.switch_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import brivelio.R
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwitchFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * ownerProducer scopes this to the activity, so the fragment gets the same CatalogViewModel
     * instance as any other screen that requests it from that activity, instead of getting its
     * own.
     */
    private val viewModel by viewModel<CatalogViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so
        // state updates pause while the fragment is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(this@SwitchFragment, this@SwitchFragment, viewModel)

        // Theme settings requests go to the view model, and the resulting state returns through
        // uiState. innerPadding is passed to SwitchScreen so its content stays within the area the
        // scaffold leaves free.
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_SWITCH,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) { innerPadding ->
            SwitchScreen(modifier = Modifier.padding(innerPadding))
        }
    }
}
