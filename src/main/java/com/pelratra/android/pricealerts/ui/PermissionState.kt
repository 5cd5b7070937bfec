package com.pelratra.android.pricealerts.ui

import androidx.annotation.StringRes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

/**
 * Sealed, so the UI must handle exactly these two sheet kinds.
 */
sealed class PermissionState {
    /**
     * The Int fields are string resource ids. Origin and destination default to null, so callers
     * without a route may omit them.
     */
    data class AppPermissionState(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val primaryButtonLabel: Int,
        @StringRes val secondaryButtonLabel: Int,
        val primaryButtonType: BrivelioButtonStyle,
        val origin: String? = null,
        val destination: String? = null,
        val isKayak: Boolean
    ) : PermissionState()

    /**
     * No button style or route: this variant only points the user toward system settings.
     */
    data class SystemSettingPermissionState(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val primaryButtonLabel: Int,
        @StringRes val secondaryButtonLabel: Int,
        val isKayak: Boolean
    ) : PermissionState()
}
