/*
 * Shows the tabs demo screen in a Compose view, with navigation hosting delegated to a
 * NavigationController. The view model is scoped to the activity, so this fragment shares its UI
 * state with other fragments of the same activity. The composition collects that state, registers
 * the fragment and view model for navigation, and wraps TabsScreen in a themed scaffold.
 */
package com.pelratra.android.admin.catalog.ui.tab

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
import images.AdminServerFeaturesEvent
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class TabsFragment : BaseFragment(), NavigationHost by NavigationController() {
    private val viewModel: CatalogViewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // State is collected only while the lifecycle is at least started, and each new value
            // recomposes the scaffold.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            LaunchedNavigationRegistration(this, viewModel)

            CatalogThemedScaffold(
                state = uiState,
                titleRes = AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_CHIPS,
                onNavigationClick = { navigateBack() },
                onOpenSettings = { viewModel.showThemeSettings() },
            ) { innerPadding ->
                TabsScreen(modifier = Modifier.padding(innerPadding))
            }
        }
    }
}
