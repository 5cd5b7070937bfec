/*
 * Shows the chip catalog screen inside a fragment. onCreateView returns a ComposeView that
 * collects the activity-scoped CatalogViewModel's uiState, registers navigation, and draws
 * CatalogThemedScaffold around ChipsScreen. The scaffold's inner padding goes to the chip list.
 * Its back action calls navigateBack, and its settings action asks the view model to show theme
 * settings.
 */
package com.pelratra.android.admin.catalog.ui.chip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.padding
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.ImagesConstants.ThemeSettingKey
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
 * This screen lists all the chip styles available in this app.
 */
class ChipsFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Koin resolves this against the hosting activity, so it outlives this fragment's view and is
     * shared with other callers in that activity that ask for the same type.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        LaunchedNavigationRegistration(this@ChipsFragment, this@ChipsFragment, viewModel)

        CatalogThemedScaffold(
            titleRes = ThemeSettingKey.BRIVELIO_CATALOG_CHIPS,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) { innerPadding ->
            ChipsScreen(Modifier.padding(innerPadding))
        }
    }
}
