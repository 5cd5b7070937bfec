/*
 * Shows the click-out sheet as a bottom-sheet dialog drawing Compose content from a ViewModel
 * shared with the host activity. onViewCreated passes the airline logo URL and website from the
 * fragment arguments to the ViewModel, then starts its timeout and tracks an impression; onDismiss
 * clears that timeout. The Done button calls back into the ViewModel.
 */
package com.pelratra.android.details.clickout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import com.pelratra.android.details.clickout.ClickOutDialogArgument.AIRLINE_LOGO_URL
import com.pelratra.android.details.clickout.ClickOutDialogArgument.AIRLINE_WEBSITE
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class ClickOutBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Koin scopes this to the host activity, so the sheet shares the instance and its state with
     * the activity.
     */
    private val viewModel by activityViewModel<ClickOutViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
            val snackbarHostState = rememberSnackbarHostState()

            LaunchedActionWith(viewModel.action, this)
            LaunchedMessageWith(viewModel.message, snackbarHostState)

            ClickOutScreen(
                uiState = uiState,
                onClickDone = remember(viewModel) { viewModel::onDoneButtonClicked },
                )
        }
    }

    /**
     * Runs on every dismissal, clearing the timeout that onViewCreated started.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.clearTimeout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either value is null when arguments or the key are missing; the keys match
        // ClickOutDialogArgument.bundleOf.
        viewModel.updateAirline(
            airlineLogoUrl = arguments?.getString(AIRLINE_LOGO_URL),
            website = arguments?.getString(AIRLINE_WEBSITE)
        )
        viewModel.startTimeout()
        viewModel.trackImpression()
    }
}
