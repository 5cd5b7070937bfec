/*
 * Shows the catalog's bottom sheet demo in a Compose view wrapped in a themed scaffold, backed by
 * the CatalogViewModel scoped to the hosting activity. The scaffold gets the view model's UI
 * state. Back clicks navigate back, and the settings and open-sheet callbacks ask the view model
 * to show theme settings or the dialog bottom sheet. Navigation registration receives this
 * fragment both as a fragment and as the NavigationHost it implements through a new
 * NavigationController, along with the view model.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.R
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import navigation.navigateBack
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BottomSheetFragment : BaseFragment(), NavigationHost by NavigationController() {
    // Shared with the hosting activity
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Collection uses the default lifecycle floor of STARTED, so state updates stop reaching
        // the scaffold while the fragment is stopped.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(this@BottomSheetFragment, this@BottomSheetFragment, viewModel)
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_BOTTOM_SHEET,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) { paddingValues ->
            BottomSheetScreen(
                contentPaddings = paddingValues,
                onOpenFragmentBottomSheet = { viewModel.showDialogBottomSheet() },
            )
        }
    }

}
