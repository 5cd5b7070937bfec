/*
 * Shows the progress indicator catalog screen inside the themed catalog scaffold, animating it
 * from local Compose state. A coroutine started with the composition advances progress every half
 * second, and when progress wraps it resets to zero and flips whether the indicator is shown as
 * dynamic. The scaffold state comes from the activity-scoped CatalogViewModel, and its back and
 * settings actions go to navigateBack and the view model. The NavigationHost properties and
 * registerNavigation shown here delegate to one NavigationController, which holds the navigator,
 * binding, fragment and navigation view model. Navigation is registered both from composition and
 * again in onViewCreated.
 */
package com.pelratra.android.admin.catalog.ui.indicator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBinding
import app.images.AdminServerFeaturesEvent
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import kotlinx.coroutines.delay
import navigation.Navigator
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment showcasing the progress indicators, with their visibility and progress driven by local state.
 */
class ProgressIndicatorsFragment : BaseFragment(), NavigationHost {

    /**
     * PROGRESS_MAX sits one step above 1, so progress can reach about 1 before the next step
     * crosses the limit and triggers the reset.
     */
    companion object {

        /** Amount the progress increases per step. */
        private const val PROGRESS_STEP = 0.1f

        /** Progress at which the indicator starts over. */
        private const val PROGRESS_MAX = 1f + PROGRESS_STEP
    }

    /**
     * Single owner of the navigation state that the NavigationHost overrides read and write.
     */
    private val navigationController = NavigationController()

    /** View model scoped to the hosting activity. */
    private val viewModel by activityViewModel<CatalogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // remember keeps these values across recompositions but not across configuration changes,
        // so a recreated view starts again at zero and visible.
        var isProgressVisible by remember { mutableStateOf(true) }
        var progress by remember { mutableFloatStateOf(0f) }

        // Steps the progress forward, starting over and toggling visibility once the max is reached.
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts this loop once and cancels it when the composable leaves
            // composition, so the endless loop stops with the view.
            while (true) {
                delay(500L)
                progress += PROGRESS_STEP
                // Starting at 0, each 500 ms step adds 0.1, so the reset happens near 1.1 after
                // about eleven steps.
                if (progress >= PROGRESS_MAX) {
                    progress = 0f
                    isProgressVisible = !isProgressVisible
                }
            }
        }

        LaunchedNavigationRegistration(this, this, viewModel)
        // Collection pauses while the lifecycle is below STARTED, so the scaffold shows the last
        // collected state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        CatalogThemedScaffold(
            titleRes = AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_PROGRESS_INDICATOR,
            state = uiState,
            onNavigationClick = { navigateBack() },
            onOpenSettings = viewModel::showThemeSettings,
        ) {
            // The scaffold's content padding is passed on so the screen keeps the scaffold's
            // layout.
            ProgressIndicatorsScreen(
                modifier = Modifier.padding(it),
                dynamic = isProgressVisible,
                progress = progress,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerNavigation(this, viewModel)
    }

    /**
     * Reads and writes pass straight through to navigationController, so the fragment keeps no
     * copy of its own.
     */
    override var navigationViewModel: NavigationViewModelDelegate?
        get() = navigationController.navigationViewModel
        set(navigationViewModel) {
            navigationController.navigationViewModel = navigationViewModel
        }

    override val navigator: Navigator
        get() = navigationController.navigator

    override var viewBinding: ViewBinding?
        get() = navigationController.viewBinding
        set(viewBinding) {
            navigationController.viewBinding = viewBinding
        }

    override var fragment: Fragment?
        get() = navigationController.fragment
        set(fragment) {
            navigationController.fragment = fragment
        }

    /**
     * Forwards the fragment, view model and optional binding unchanged to the controller.
     */
    override fun registerNavigation(fragment: Fragment, viewModel: NavigationViewModelDelegate, binding: ViewBinding?) {
        navigationController.registerNavigation(fragment, viewModel, binding)
    }
}
