package com.pelratra.android.pricealerts.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.pricealerts.DistanceFilterModel

/**
 * Fixed sample of the system-settings sheet, held as a shared val. It carries no button style or
 * route, unlike the app-permission variant.
 */
internal object SystemPermissionBottomSheetSingletons {
    internal val systemPermissionBottomSheetPreview: @Composable () -> Unit =
        {
            SystemPermissionBottomSheetView(
                PermissionState.SystemSettingPermissionState(
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_SYSTEM_PERMISSION_TITLE,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_SYSTEM_PERMISSION_DESCRIPTION,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_SYSTEM_PERMISSION_POSITIVE_CTA_LABEL,
                    DistanceFilterModel.ButtonCarouselItem.NOTIFICATIONS_SYSTEM_PERMISSION_NEGATIVE_CTA_LABEL,
                    true
                ),
                {}
            )
        }

}
