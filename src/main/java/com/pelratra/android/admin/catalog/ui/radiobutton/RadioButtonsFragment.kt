/*
 * Shows a catalog page for a radio button group inside a Compose view built by the fragment. The
 * fragment takes the activity-scoped CatalogViewModel, collects its UI state with lifecycle
 * awareness, and connects the model's navigation, action and message streams to the fragment and a
 * snackbar host. The themed scaffold handles the title, back navigation and theme settings, and
 * the radio screen gets four localized options with one preselected.
 */
package com.pelratra.android.admin.catalog.ui.radiobutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.images.ImagesKeys
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Navigation host behavior is delegated to a NavigationController created with each fragment
 * instance.
 */
class RadioButtonsFragment :
    BaseFragment(),
    NavigationHost by NavigationController() {
    /**
     * Koin scopes this to the host activity, so fragments in the same activity share one view
     * model and its state.
     */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = createComposeView {
        registerNavigation(this, viewModel)
        // Collected only while the lifecycle is at least started, and each new state recomposes
        // the scaffold.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()
        // The preselected option is chosen by index into this list, so its size must stay above
        // DEFAULT_GROUP_SELECTION.
        val items = listOf(
            stringResource(ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON_GROUP_ITEM_1),
            stringResource(ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON_GROUP_ITEM_2),
            stringResource(ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON_GROUP_ITEM_3),
            stringResource(ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON_GROUP_ITEM_4)
        )

        // The snackbar host state from above is shared with the scaffold so that messages from the
        // view model appear there.
        LaunchedNavigationRegistration(this, viewModel)
        LaunchedActionWith(viewModel.action, this)
        LaunchedMessageWith(viewModel.message, snackbarHostState)
        CatalogThemedScaffold(
            ImagesKeys.string.BRIVELIO_CATALOG_RADIO_BUTTON,
            uiState,
            this::navigateBack,
            viewModel::showThemeSettings,
            snackbarHostState
        ) { innerPadding ->
            Surface(color = BrivelioThemeAccessors.colorScheme.elevationAppSurface) {
                // With DEFAULT_GROUP_SELECTION of 2, the preselected option is items[2], the
                // GROUP_ITEM_3 string, and item events go to showAMessage.
                RadioButtonsScreen(
                    modifier = Modifier.padding(innerPadding),
                    options = items,
                    selectedOption = items[DEFAULT_GROUP_SELECTION],
                    onItemAction = viewModel::showAMessage
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_GROUP_SELECTION = 2
    }
}
