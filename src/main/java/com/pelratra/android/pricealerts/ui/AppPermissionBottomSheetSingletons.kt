/*
 * Holds a composable preview lambda that renders AppPermissionBottomSheetView with a fixed
 * AppPermissionState and a no-op callback.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.pricealerts.R

internal object AppPermissionBottomSheetSingletons {
    /**
     * Arguments are positional, so their order must follow AppPermissionState's constructor: four
     * string resources, the Progress button style, origin, destination, then isKayak set to true.
     */
    internal val appPermissionBottomSheetPreview: @Composable () -> Unit =
        {
            AppPermissionBottomSheetView(
                PermissionState.AppPermissionState(
                    R.string.NOTIFICATIONS_APP_PERMISSION_TITLE,
                    R.string.NOTIFICATIONS_APP_PERMISSION_DESCRIPTION,
                    R.string.NOTIFICATIONS_APP_PERMISSION_POSITIVE_CTA_LABEL,
                    R.string.NOTIFICATIONS_APP_PERMISSION_NEGATIVE_CTA_LABEL,
                    BrivelioButtonStyle.Solid.Progress,
                    "NYC",
                    "LA",
                    true
                ),
                {}
            )
        }

}
