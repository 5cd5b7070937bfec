/*
 * Shows the colour catalog inside a fragment. The Compose content reads the shared catalog view
 * model's UI state and passes it to the themed scaffold with back and theme-settings actions, then
 * draws ColorsScreen in the scaffold's padding.
 */
package com.pelratra.android.admin.catalog.ui.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.R
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ColorsFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * activityViewModel returns the instance scoped to the host activity, so sibling fragments
     * share this state.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Collection runs only while the lifecycle is at least STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        LaunchedNavigationRegistration(this, viewModel)

        // The first lambda navigates back, and the second asks the view model to show theme
        // settings.
        CatalogThemedScaffold(
            R.string.BRIVELIO_CATALOG_COLORS,
            uiState,
            { navigateBack() },
            { viewModel.showThemeSettings() }
        ) { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
                // The screen ignores uiState and reads its entries directly.
                ColorsScreen()
            }
        }
    }
}
