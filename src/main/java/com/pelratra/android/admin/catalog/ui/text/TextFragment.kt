/*
 * Shows the catalog's text screen in a Compose view, reading UI state from a view model shared
 * with the host activity and passing it to a themed scaffold that offers back and theme-settings
 * actions. Every NavigationHost member forwards to one NavigationController, so its properties and
 * registerNavigation all read or change the same controller state. The composable hands this
 * fragment to LaunchedNavigationRegistration as both fragment and navigation host.
 */
package com.pelratra.android.admin.catalog.ui.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBinding
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.Navigator
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R

internal class TextFragment : BaseFragment(), NavigationHost {

    /**
     * Holds the state behind every NavigationHost member below; it lives as long as the fragment
     * instance, not just its view.
     */
    private val navigationController = NavigationController()

    // Scoped to the host activity.
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collection pauses when the lifecycle falls below started, so recomposition follows
        // uiState only while the screen is visible.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LaunchedNavigationRegistration(fragment = this, navigationHost = this, viewModel = viewModel)
        // Arguments are positional: title resource, state, back action, then theme-settings
        // action; the screen content is inset by the scaffold's inner padding.
        CatalogThemedScaffold(
            R.string.BRIVELIO_CATALOG_TEXT,
            uiState,
            { navigateBack() },
            viewModel::showThemeSettings,
        ) { innerPadding ->
            TextScreen(modifier = Modifier.padding(innerPadding))
        }
    }

    override var fragment: Fragment?
        get() = navigationController.fragment
        set(value) {
            navigationController.fragment = value
        }

    override var navigationViewModel: NavigationViewModelDelegate?
        get() = navigationController.navigationViewModel
        set(value) {
            navigationController.navigationViewModel = value
        }

    /**
     * Read-only because the controller supplies the navigator; there is nothing to assign here.
     */
    override val navigator: Navigator
        get() = navigationController.navigator

    override var viewBinding: ViewBinding?
        get() = navigationController.viewBinding
        set(value) {
            navigationController.viewBinding = value
        }

    /**
     * Passes the arguments through unchanged and returns whatever the controller returns.
     */
    override fun registerNavigation(
        fragment: Fragment,
        viewModel: NavigationViewModelDelegate,
        binding: ViewBinding?,
    ) = navigationController.registerNavigation(fragment, viewModel, binding)
}
