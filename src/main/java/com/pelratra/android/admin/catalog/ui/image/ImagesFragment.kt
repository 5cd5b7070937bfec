/*
 * Hosts the images catalog page as a Compose view inside a fragment. It shares a CatalogViewModel
 * with the host activity, collects the scaffold state and the images screen state from it, and
 * registers for navigation through the delegated NavigationController. It then draws ImagesScreen
 * inside CatalogThemedScaffold.
 */
package com.pelratra.android.admin.catalog.ui.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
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

class ImagesFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * activityViewModel scopes the model to the host activity, so it outlives this fragment's view
     * and is the same instance other fragments of that activity receive.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED,
            // so neither flow is read while the page is in the background.
            val catalogState = viewModel.uiState.collectAsStateWithLifecycle()
            val state = viewModel.imagesScreenUiState.collectAsStateWithLifecycle()
            LaunchedNavigationRegistration(this, this, viewModel)
            CatalogThemedScaffold(
                titleRes = R.string.BRIVELIO_CATALOG_IMAGES,
                state = catalogState.value,
                onOpenSettings = viewModel::showThemeSettings,
                onNavigationClick = this::navigateBack
            ) { innerPadding ->
                ImagesScreen(state.value, Modifier.padding(innerPadding))
            }
        }
}
