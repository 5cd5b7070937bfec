/*
 * Hosts the feedback screen in a bottom sheet through a Compose view. The view model is obtained
 * with Koin's activityViewModel, so it is scoped to the hosting activity rather than to this
 * sheet. LaunchedActionWith receives the view model's action stream along with this fragment. The
 * screen's clicks are forwarded to the view model.
 */
package com.pelratra.android.details.getfeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GetFeedbackPowerUserBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel: GetFeedbackPowerUserViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView {
            LaunchedActionWith(viewModel.action, this@GetFeedbackPowerUserBottomSheet)

            // This is called inside the composable content, so it runs again on every
            // recomposition instead of being remembered.
            val uiState = viewModel.buildFeedbackPowerUserUiState()
            GetFeedbackPowerUserScreen(
                state = uiState,
                onStartSurveyClicked = { viewModel.onStartSurveyClicked(requireContext()) },
                onSurveyDismissed = viewModel::onSurveyDismissed,
            )
        }
    }
}
