/*
 * Builds the single PermissionState that the notification permission prompt shows. It picks that
 * state once, from the navigation params at construction, and exposes it read-only as a StateFlow.
 * createPermissionState chooses the variant, and the three builders fill in string resources, the
 * button style and the isKayak flag from buildConfigHelper. Nothing here changes the state after
 * creation.
 */
package com.pelratra.android.pricealerts.ui

import android.app.Application
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.pricealerts.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationPermissionViewModel(
    app: Application,
    val buildConfigHelper: AppConfiguration,
    params: NotificationPermissionParams,
) : ComposeViewModel(app) {
    /**
     * This is set in a property initializer, so it relies on buildConfigHelper, a
     * primary-constructor property, already being assigned. The value is fixed when the view model
     * is created.
     */
    private val _uiState = MutableStateFlow(createPermissionState(params))

    val uiState: StateFlow<PermissionState> = _uiState.asStateFlow()

    private fun createAppPermissionState(params: NotificationPermissionParams) =
        PermissionState.AppPermissionState(
            title = R.string.NOTIFICATIONS_APP_PERMISSION_TITLE,
            description = R.string.NOTIFICATIONS_APP_PERMISSION_DESCRIPTION,
            primaryButtonLabel = R.string.NOTIFICATIONS_APP_PERMISSION_POSITIVE_CTA_LABEL,
            secondaryButtonLabel = R.string.NOTIFICATIONS_APP_PERMISSION_NEGATIVE_CTA_LABEL,
            primaryButtonType = BrivelioButtonStyle.Solid.Progress,
            origin = params.origin,
            destination = params.destination,
            isKayak = buildConfigHelper.isKayak,
        )

    /**
     * Flags are checked in order, so isThirdSessionNotificationPrompt wins over
     * navigateToSettings. With both true, the third-session app prompt is shown; with only
     * navigateToSettings, the system-settings state is shown; with neither, the default app prompt
     * is shown.
     */
    private fun createPermissionState(params: NotificationPermissionParams) =
        when {
            params.isThirdSessionNotificationPrompt -> createThirdSessionAppPermissionState(params)
            params.navigateToSettings -> createSystemSettingPermissionState()
            else -> createAppPermissionState(params)
        }

    private fun createSystemSettingPermissionState() =
        PermissionState.SystemSettingPermissionState(
            title = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_TITLE,
            description = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_DESCRIPTION,
            primaryButtonLabel = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_POSITIVE_CTA_LABEL,
            secondaryButtonLabel = R.string.NOTIFICATIONS_SYSTEM_PERMISSION_NEGATIVE_CTA_LABEL,
            isKayak = buildConfigHelper.isKayak,
        )

    /**
     * Same as createAppPermissionState except for the third-session title and description, and the
     * Action button style instead of Progress.
     */
    private fun createThirdSessionAppPermissionState(params: NotificationPermissionParams) =
        PermissionState.AppPermissionState(
            title = R.string.NOTIFICATIONS_APP_PERMISSION_TITLE_THIRD_SESSION,
            description = R.string.NOTIFICATIONS_APP_PERMISSION_DESCRIPTION_THIRD_SESSION,
            primaryButtonLabel = R.string.NOTIFICATIONS_APP_PERMISSION_POSITIVE_CTA_LABEL,
            secondaryButtonLabel = R.string.NOTIFICATIONS_APP_PERMISSION_NEGATIVE_CTA_LABEL,
            primaryButtonType = BrivelioButtonStyle.Solid.Action,
            origin = params.origin,
            destination = params.destination,
            isKayak = buildConfigHelper.isKayak,
        )
}
