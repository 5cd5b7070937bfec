/*
 * Models the two content variants of the notification permission prompt as a sealed hierarchy, so
 * a when over PermissionState can cover both cases without an else branch.
 */
package com.pelratra.android.pricealerts.ui

import androidx.annotation.StringRes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.pricealerts.R

sealed class PermissionState {
    data class AppPermissionState(
        @StringRes val title: Int = R.string.NOTIFICATIONS_APP_PERMISSION_TITLE,
        @StringRes val description: Int = R.string.NOTIFICATIONS_APP_PERMISSION_DESCRIPTION,
        @StringRes val primaryButtonLabel: Int = R.string.NOTIFICATIONS_APP_PERMISSION_POSITIVE_CTA_LABEL,
        @StringRes val secondaryButtonLabel: Int = R.string.NOTIFICATIONS_APP_PERMISSION_NEGATIVE_CTA_LABEL,
        val primaryButtonType: BrivelioButtonStyle = BrivelioButtonStyle.Solid.Progress,
        val origin: String? = null,
        val destination: String? = null,
        val isKayak: Boolean = false
    ) : PermissionState()

    /**
     * Carries no button style, origin or destination, unlike AppPermissionState.
     */
    data class SystemSettingPermissionState(
        @StringRes val title: Int = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_TITLE,
        @StringRes val description: Int = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_DESCRIPTION,
        @StringRes val primaryButtonLabel: Int = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_POSITIVE_CTA_LABEL,
        @StringRes val secondaryButtonLabel: Int = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_NEGATIVE_CTA_LABEL,
        val isKayak: Boolean = false
    ) : PermissionState()
}
