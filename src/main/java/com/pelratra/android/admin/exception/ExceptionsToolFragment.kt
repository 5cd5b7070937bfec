/*
 * Hosts the exceptions admin tool as a Compose screen inside a fragment. The view model is scoped
 * to this fragment's navigation back-stack entry rather than to the fragment itself. At view
 * creation, the composition registers navigation with the view model and sends the view model's
 * messages to a snackbar. It then renders the screen from the view model's state and routes user
 * events back to the view model.
 */
package com.pelratra.android.admin.exception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExceptionsToolFragment : Fragment(), NavigationHost by NavigationController() {

    private val exceptionsToolFragmentId = R.id.exceptionsToolFragment
    /**
     * The back-stack entry is looked up lazily because findNavController only works once the
     * fragment sits in a NavHost. The lookup throws if this destination is not on the back stack.
     */
    private val backStackEntryLazy = lazy { findNavController().getBackStackEntry(exceptionsToolFragmentId) }
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner = { backStackEntryLazy.value }
    private val creationExtrasProvider: () -> CreationExtras = { backStackEntryLazy.value.defaultViewModelCreationExtras }

    /**
     * Both the owner and the extras come from the same entry, so the view model lives as long as
     * that destination stays on the back stack.
     */
    private val viewModel by viewModel<ExceptionsToolViewModel>(
        ownerProducer = viewModelStoreOwnerProvider,
        extrasProducer = creationExtrasProvider
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return createComposeView {
            val snackbarHostState = rememberSnackbarHostState()
            LaunchedNavigationRegistration(this@ExceptionsToolFragment, this@ExceptionsToolFragment, viewModel)
            LaunchedMessageWith(viewModel.message, snackbarHostState)
            ExceptionsToolScreen(
                snackbarHostState = snackbarHostState,
                uiState = viewModel.uiState,
                onNavigationClick = this@ExceptionsToolFragment::navigateBack,
                onEvent = viewModel::onEvent
            )
        }
    }
}
