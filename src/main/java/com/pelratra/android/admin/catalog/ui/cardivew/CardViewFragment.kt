/*
 * Shows the card view catalog screen as a fragment whose content is a ComposeView. The
 * activity-scoped CatalogViewModel feeds UI state to the themed scaffold and takes the settings
 * request, while navigation is registered through the delegated NavigationController.
 */
package com.pelratra.android.admin.catalog.ui.cardivew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import images.R
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardViewFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Scoped to the activity, so any fragment of the same activity that requests it gets this same
     * instance and its state.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = createComposeView {
        // Collects only while the lifecycle is at least started, and each new value recomposes the
        // scaffold below.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(this, this, viewModel)
        // The back icon calls navigateBack, and the settings action only asks the view model to
        // show theme settings.
        CatalogThemedScaffold(R.string.BRIVELIO_CATALOG_CARDS, uiState, onNavigationClick = { navigateBack() }, onOpenSettings = { viewModel.showThemeSettings() }) {
            // Padding is applied after fillMaxSize, so the screen fills only the area the scaffold
            // leaves free.
            innerPadding ->
            CardViewScreen(modifier = Modifier.fillMaxSize().padding(innerPadding))
        }
    }
}
