/*
 * Shows a bottom sheet with a fixed title, an Okay button that dismisses it, and the partner
 * disclaimer text read from the fragment arguments. HboAdInfoBottomSheetDialogArgs fills those
 * arguments under ARG_PARTNER_DISCLAIMER, so the two depend on that shared key.
 */
package com.pelratra.android.details.flight.ui.hbo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BottomSheetButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.details.flight.FlightResourceIds

class HboAdInfoBottomSheetDialog : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        // requireArguments throws if the fragment has no arguments at all, while a missing key
        // only yields null, and then no body text is drawn.
        val disclaimerMessage = requireArguments().getString(ARG_PARTNER_DISCLAIMER)
        // The sheet is rendered through a Compose view, and the body lambda's padding values are
        // applied to the disclaimer text.
        BrivelioBottomSheetContent(
            title = stringResource(FlightResourceIds.ButtonCarouselItem.FLIGHT_HBO_AD_TITLE),
            primaryButton = BottomSheetButton(
                text = stringResource(FlightResourceIds.ButtonCarouselItem.OKAY),
                onClick = ::dismiss,
                variant = BrivelioButtonStyle.Solid.Action,
            ),
        ) { paddingValues ->
            disclaimerMessage?.let { message ->
                BrivelioText(
                    text = message,
                    style = BrivelioThemeAccessors.typography.bodyMedium,
                    modifier = Modifier.padding(paddingValues = paddingValues)
                )
            }
        }
    }

    companion object {
        /**
         * HboAdInfoBottomSheetDialogArgs reads this constant when building the bundle, so renaming
         * it keeps writer and reader in step.
         */
        const val ARG_PARTNER_DISCLAIMER = "HboAdInfoBottomSheetDialog.PARTNER_DISCLAIMER"
    }
}
