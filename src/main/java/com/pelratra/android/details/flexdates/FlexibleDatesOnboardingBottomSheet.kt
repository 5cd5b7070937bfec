/*
 * Shows the flexible-dates onboarding as a bottom sheet whose Compose content is wired to a view
 * model shared at activity scope. Button clicks go straight to view model methods, and the view
 * model's action stream is connected back to this fragment while the content is composed.
 */
package com.pelratra.android.details.flexdates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FlexibleDatesOnboardingBottomSheet : BaseBottomSheetDialogFragment() {
    private val viewModel: FlexibleDatesOnboardingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            LaunchedActionWith(viewModel.action, this@FlexibleDatesOnboardingBottomSheet)
            FlexDatesOnboardingScreen(
                onUseFlexibleDatesClicked = viewModel::onUseFlexibleDatesClicked,
                onKeepExistingClicked = viewModel::dismiss
            )
        }
    }}
