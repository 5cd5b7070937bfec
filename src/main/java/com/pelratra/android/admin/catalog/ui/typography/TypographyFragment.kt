/*
 * Hosts the typography catalog page in a `ComposeView`. It shares the activity-scoped
 * `CatalogViewModel` and collects its UI state with lifecycle awareness. It registers navigation
 * for that view model and puts `TypographyScreen` inside the catalog's themed scaffold, with a
 * localized title. Navigation host behaviour comes from a `NavigationController` instance through
 * delegation.
 */
package com.pelratra.android.admin.catalog.ui.typography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import images.CatalogStrings
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TypographyFragment :
    BaseFragment(),
    NavigationHost by NavigationController() {

    /**
     * Scoped to the activity, so the same instance and its theme state are shared with other
     * fragments of the same activity.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {
            // Collection pauses while the lifecycle is below the started state, so updates sent in
            // the background are not drawn until the fragment is started again.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            LaunchedNavigationRegistration(this, this, viewModel)

            // The back arrow goes back through the fragment's own navigation, and the settings
            // action is handled by the shared view model.
            CatalogThemedScaffold(
                titleRes = CatalogStrings.Catalogs.BRIVELIO_CATALOG_TYPOGRAPHY,
                state = uiState,
                onNavigationClick = this::navigateBack,
                onOpenSettings = viewModel::showThemeSettings,
            ) { innerPadding ->
                TypographyScreen(
                    modifier = Modifier.padding(innerPadding),
                )
            }
        }
}
