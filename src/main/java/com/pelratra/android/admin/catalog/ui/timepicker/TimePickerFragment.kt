/*
 * Shows the time picker catalog screen inside a ComposeView. The activity-scoped CatalogViewModel
 * supplies theme state, which is collected with lifecycle awareness. Navigation registration is
 * launched for this fragment, and the scaffold wires back navigation and theme settings around the
 * time picker content. NavigationHost behaviour is delegated to a NavigationController.
 */
package com.pelratra.android.admin.catalog.ui.timepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import themes.ThemeSettings.ThemeSettingKey
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment for the Brivelio Time Picker catalog screen.
 */
class TimePickerFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Scoped to the activity, so other fragments in that activity share the same CatalogViewModel
     * instance.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(this, this, viewModel)

        // The scaffold's inner padding is passed on to the content.
        CatalogThemedScaffold(
            titleRes = ThemeSettingKey.BRIVELIO_CATALOG_TIME_PICKER,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
            content = { innerPadding -> TimePickerComposables.TimePickerContent(innerPadding) },
        )
    }
}
