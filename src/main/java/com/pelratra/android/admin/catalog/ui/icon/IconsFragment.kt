/*
 * Hosts the icon catalog screen in a fragment by returning a Compose view in place of an inflated
 * layout. The view model is scoped to the activity, so this fragment shares its UI state and
 * theme-settings action with other fragments that use the same scope. NavigationHost is
 * implemented by delegating to a new NavigationController.
 */
package com.pelratra.android.admin.catalog.ui.icon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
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

class IconsFragment : BaseFragment(), NavigationHost by NavigationController() {
    /**
     * activityViewModel resolves the instance through Koin from the host activity's store, so it
     * outlives this fragment's view.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Collection pauses while the lifecycle is below STARTED, and the scaffold recomposes with
        // each new state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Hands this fragment and the shared view model to the navigation registration helper from
        // inside composition.
        LaunchedNavigationRegistration(this@IconsFragment, this@IconsFragment, viewModel)
        // The scaffold's content lambda receives innerPadding, and IconsScreen applies it so its
        // content is inset by that padding.
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_ICONS,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) { innerPadding ->
            IconsScreen(
                modifier = Modifier.padding(innerPadding)
            )
        }
    }
}
