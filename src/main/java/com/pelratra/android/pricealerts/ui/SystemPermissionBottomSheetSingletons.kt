/*
 * Holds a composable preview that renders SystemPermissionBottomSheetView with a fixed
 * SystemSettingPermissionState and a no-op callback.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.pricealerts.R

internal object SystemPermissionBottomSheetSingletons {
    /**
     * The four positional string resources repeat the constructor defaults. Only the last
     * argument, isKayak, differs from its default by being true.
     */
    internal val systemPermissionBottomSheetPreview: @Composable () -> Unit =
        {
            SystemPermissionBottomSheetView(
                PermissionState.SystemSettingPermissionState(
                    R.string.NOTIFICATIONS_SYSTEM_PERMISSION_TITLE,
                    R.string.NOTIFICATIONS_SYSTEM_PERMISSION_DESCRIPTION,
                    R.string.NOTIFICATIONS_SYSTEM_PERMISSION_POSITIVE_CTA_LABEL,
                    R.string.NOTIFICATIONS_SYSTEM_PERMISSION_NEGATIVE_CTA_LABEL,
                    true
                ),
                {}
            )
        }

}
