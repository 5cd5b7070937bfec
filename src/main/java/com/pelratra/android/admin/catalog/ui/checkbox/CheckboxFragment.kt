/*
 * Hosts the checkbox catalog page in a fragment whose view is a Compose view: it reads the
 * activity-scoped view model's UI state, registers navigation, and draws the screen inside the
 * catalog scaffold, with navigation hosting delegated to a NavigationController.
 */
package com.pelratra.android.admin.catalog.ui.checkbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import catalog.R
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment wrapper for the Brivelio Checkbox catalog page.
 */
class CheckboxFragment : BaseFragment(), NavigationHost by NavigationController() {

    // Shared with the hosting activity
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection pauses while the lifecycle is below STARTED, so the scaffold only recomposes
        // with state gathered while visible.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Passes this fragment for both of the first two parameters, together with the shared view
        // model.
        LaunchedNavigationRegistration(this@CheckboxFragment, this@CheckboxFragment, viewModel)
        // Back navigation pops this page and the settings action goes through the view model; the
        // content gets the scaffold's inner padding.
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_CHECKBOX,
            state = state,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) { innerPadding ->
            CheckboxScreen(Modifier.padding(innerPadding))
        }
    }
}
