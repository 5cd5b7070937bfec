/*
 * Shows the dialogs demo in a Compose-backed fragment that shares CatalogViewModel with its
 * activity and takes its navigation behaviour from a delegated NavigationController. onCreateView
 * builds a ComposeView that collects the view model's UI state and registers this fragment for
 * navigation. It then draws a themed scaffold titled with the dialogs key, whose content is
 * DialogsScreen padded by the scaffold's inner padding.
 */
package com.pelratra.android.admin.catalog.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.CatalogThemeSettings
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DialogsDemoFragment : BaseFragment(), NavigationHost by NavigationController() {

    // Shared with the hosting activity
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED, so
        // state only drives recomposition while the fragment is visible.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        LaunchedNavigationRegistration(this@DialogsDemoFragment, this@DialogsDemoFragment, viewModel)

        // Back pops navigation, and the settings action asks the shared view model to show theme
        // settings.
        CatalogThemedScaffold(
            titleRes = CatalogThemeSettings.ThemeSettingKey.BRIVELIO_CATALOG_DIALOGS,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() }
        ) { innerPadding ->
            DialogsScreen(modifier = Modifier.padding(innerPadding))
        }
    }
}
