/*
 * Shows a bottom sheet holding one string resource text and a Done button that dismisses it. The
 * companion show() stores the resource id in the fragment arguments, and onCreateView reads it
 * back. The text therefore survives fragment recreation.
 */
package com.pelratra.android.search.common.loadingpredictionbanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BottomSheetButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSimpleBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.common.CommonResourceIds

class BriteRexInfoBottomSheetDialog : BaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = createComposeView {
        // requireArguments throws if no arguments were set, as show() does.
        val description = requireArguments().getInt(ARG_DESCRIPTION)
        BrivelioSimpleBottomSheetContent(
            primaryButton = BottomSheetButton(
                text = stringResource(CommonResourceIds.CarLocationStrings.LABEL_DONE),
                onClick = { dismiss() },
                variant = BrivelioButtonStyle.Solid.Action
            )
        ) {

            // Applies the padding values the sheet content passes to this lambda.
            BrivelioText(
                text = stringResource(description),
                modifier = Modifier.padding(it),
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
        }
    }

    companion object {

        /**
         * Fragment tag passed to show(), so the dialog can be looked up with findFragmentByTag.
         */
        const val TAG = "BriteRexInfoBottomSheetDialog"
        private const val ARG_DESCRIPTION = "BriteRexInfoBottomSheetDialog.DESCRIPTION"

        /**
         * description must be a string resource id; it is resolved with stringResource when the
         * sheet is composed.
         */
        fun show(description: Int, fragmentManager: FragmentManager) {
            BriteRexInfoBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DESCRIPTION, description)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
