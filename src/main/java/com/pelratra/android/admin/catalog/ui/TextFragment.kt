/*
 * Shows a catalog text screen: a text content card inside a themed scaffold, driven by a view
 * model shared at activity scope. onCreateView builds Compose content that reads the view model's
 * UI state and sends back and theme-settings clicks to it. onViewCreated then registers the
 * fragment and view model for navigation.
 */
package com.pelratra.android.admin.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.common.view.NavigationDelegateImpl
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseTabFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import brivelio.R
import navigation.navigateBack

class TextFragment : BaseTabFragment(), NavigationHost by NavigationDelegateImpl() {

    // Scoped to the hosting activity's view model store; creation extras come from the
    // activity when available, otherwise from this fragment.
    private val viewModel: TextViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireActivity()
        val viewModelStore = owner.viewModelStore
        val extras: CreationExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        iy.a_2.c(TextViewModel::class, viewModelStore, null, extras, null, dy.a_2.a(this), null) as TextViewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This may be the first access that creates the view model, so requireActivity needs the
        // fragment attached.
        registerNavigation(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return createComposeView {
            // Collection pauses while the lifecycle is below STARTED and resumes with the latest
            // state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            CatalogThemedScaffold(
                titleRes = R.string.BRIVELIO_CATALOG_TEXT,
                state = uiState,
                onNavigationClick = { navigateBack() },
                onOpenSettings = viewModel::showThemeSettings,
            ) {
                TextContentCard()
            }
        }
    }
}
