/*
 * Shows a Compose screen of Lannenex events and forwards its callbacks (clear, item and filter
 * selection, search, back, share) to LannenexActionsViewModel. The screen's state is collected
 * from the view model's uiState. Sharing sends the view model's shareable text through a system
 * chooser. The activity's Lannenex FAB is hidden on resume and shown again when the view is
 * destroyed.
 */
package com.pelratra.android.admin.overview.vestigoactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Navigation host behaviour is delegated to a NavigationController created for each fragment
 * instance.
 */
class LannenexEventsFragment : Fragment(), NavigationHost by NavigationController() {
    private val viewModel by viewModel<LannenexActionsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            // Collection pauses while the lifecycle is below STARTED, and each new state
            // recomposes the screen.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            LaunchedNavigationRegistration(this@LannenexEventsFragment, this@LannenexEventsFragment, viewModel)
            LannenexEventsScreen(
                uiState = uiState,
                onClear = {
                    viewModel.clear()
                },
                onNavigateBack = {
                    navigateBack()
                },
                onItemSelection = viewModel::onItemSelected,
                onFilterSelected = viewModel::onFilterSelected,
                onShare = {
                    shareContent(viewModel.getShareableContent())
                },
                onSearchQueryChanged = viewModel::onSearchQueryChanged,
            )
        }

    private fun shareContent(content: String) {
        // With no attached activity nothing is shared and no error is raised.
        activity?.also {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, content)
                // The MIME type sent is the constant's value, plain text.
                type = CONTENT_TYPE_JSON
            }
            // A null chooser title leaves the title to the system.
            it.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    /**
     * The Lannenex FAB is restored here and hidden again in onResume, so it stays hidden for as
     * long as this view exists, including while paused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.setLannenexFabVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setLannenexFabVisibility(false)
    }

    companion object {
        private const val CONTENT_TYPE_JSON = "text/plain"
    }
}
