/*
 * Hosts the button catalog in a fragment whose view is a ComposeView. The shared catalog view
 * model supplies UI state to the themed scaffold and handles the settings action, and back
 * navigation goes through navigateBack. The scaffold's inner padding is passed down to
 * ButtonsScreen.
 */
package com.pelratra.android.admin.catalog.ui.button

import admincatalog.R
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
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ButtonsFragment : BaseFragment(), NavigationHost by NavigationController() {
    /**
     * Scoped to the activity through Koin, so this fragment shares one CatalogViewModel instance
     * with the other fragments of the same activity.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the scaffold.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // The fragment fills both of the first two parameters, together with the shared view
        // model.
        LaunchedNavigationRegistration(this@ButtonsFragment, this@ButtonsFragment, viewModel)
        CatalogThemedScaffold(
            titleRes = R.string.BRIVELIO_CATALOG_BUTTONS,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = { viewModel.showThemeSettings() },
        ) {
            ButtonsScreen(modifier = Modifier.padding(it))
        }
    }
}
