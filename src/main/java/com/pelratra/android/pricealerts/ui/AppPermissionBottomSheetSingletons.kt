package com.pelratra.android.pricealerts.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.pricealerts.DistanceFilterModel

/**
 * Fixed sample of the app-permission sheet. The arguments are positional, so they must keep the
 * constructor's order: title, description, two labels, button style, origin, destination, isKayak.
 */
internal object AppPermissionBottomSheetSingletons {
    /**
     * Held as a val, so every use shares one lambda; the empty callback ignores taps.
     */
    internal val appPermissionBottomSheetPreview: @Composable () -> Unit =
        {
            AppPermissionBottomSheetView(
                PermissionState.AppPermissionState(
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_APP_PERMISSION_TITLE,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_APP_PERMISSION_DESCRIPTION,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_APP_PERMISSION_POSITIVE_CTA_LABEL,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_APP_PERMISSION_NEGATIVE_CTA_LABEL,
                    BrivelioButtonStyle.Solid.progress,
                    "NYC",
                    "LA",
                    true
                ),
                {}
            )
        }

}
