/*
 * Shows the deep-link testing screen as Compose content inside a fragment and connects the screen
 * to its view model. The screen receives state collected from the view model, and its callbacks
 * are bound to view model methods. The view model's actions and messages are consumed by launched
 * effects in the same composition. Navigation host properties and registration are forwarded to a
 * single NavigationController.
 */
package com.pelratra.android.admin.linking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBinding
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.Navigator
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel
import resources.R

internal class DeepLinkTestingFragment : BaseFragment(), NavigationHost {

    /**
     * Must be declared before the delegated properties below, because their bound references read
     * this field during construction and would find it null if it came later.
     */
    private val navigationDelegate = NavigationController()

    // Scoped to the back stack entry of this destination
    private val viewModel: DeepLinkTestingViewModel by koinNavGraphViewModel(R.id.deepLinkTestingFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // Collects only while the lifecycle is at least started, so UI updates pause while the
        // fragment is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = rememberSnackbarHostState()

        // Receives this fragment twice, as both receiver arguments, plus the view model.
        LaunchedNavigationRegistration(this, this, viewModel)
        // One-off actions from the view model are run against this fragment.
        LaunchedActionWith(viewModel.action, this@DeepLinkTestingFragment)
        // Messages are shown through the same snackbar host state handed to the screen below, so
        // they appear in that screen's host.
        LaunchedMessageWith(viewModel.message, snackbarHostState)

        DeepLinkTestingScreen(
            state = uiState,
            snackbarHostState = snackbarHostState,
            onUriChange = viewModel::onUriChange,
            onParseClicked = viewModel::onUriSubmitted,
            onHandleActionClicked = viewModel::onActionHandlingRequested,
            onDismissErrorDialog = viewModel::onDismissErrorDialog,
            onNavigationClick = { navigateBack() },
        )
    }

    override var fragment: Fragment? by navigationDelegate::fragment
    override var navigationViewModel: NavigationViewModelDelegate? by navigationDelegate::navigationViewModel
    override val navigator: Navigator by navigationDelegate::navigator
    override var viewBinding: ViewBinding? by navigationDelegate::viewBinding

    override fun registerNavigation(
        fragment: Fragment,
        viewModel: NavigationViewModelDelegate,
        binding: ViewBinding?,
    ) {
        // Stores the fragment, view model and binding in the controller, which the four delegated
        // properties above then read and write.
        navigationDelegate.registerNavigation(fragment, viewModel, binding)
    }
}
