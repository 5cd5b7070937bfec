/*
 * Hosts the catalog list-items screen as a Compose view. It reads two state flows from an
 * activity-scoped CatalogViewModel and registers navigation once on first composition. It then
 * wraps ListItemsScreen in a themed scaffold whose back action calls navigateBack and whose
 * theme-settings action goes to the view model.
 */
package com.pelratra.android.admin.catalog.ui.listitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.ThemeSettings.ThemeSettingKey
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ListItemsFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets the same
     * CatalogViewModel instance.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection is lifecycle-aware and pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val imagesUiState by viewModel.imagesScreenUiState.collectAsStateWithLifecycle()

        // Keyed on Unit, so registration runs once when this composition starts, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            registerNavigation(this@ListItemsFragment, viewModel)
        }

        CatalogThemedScaffold(
            ThemeSettingKey.BRIVELIO_CATALOG_LIST_ITEMS,
            uiState,
            { navigateBack() },
            viewModel::showThemeSettings,
        ) {
            // Applies the scaffold's inner padding to the screen content.
            ListItemsScreen(Modifier.padding(it), imagesUiState)
        }
    }
}
