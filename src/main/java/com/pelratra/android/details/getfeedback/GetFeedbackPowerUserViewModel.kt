/*
 * Drives the power-user feedback survey prompt: it supplies the themed dot color to the composable
 * screen and handles the two user choices. Starting the survey builds the survey URL with the
 * current user's id, records an open event, launches the browser and then dispatches CancelAction.
 * Dismissing records a close event and dispatches the same CancelAction. Both paths end in
 * CancelAction.
 */
package com.pelratra.android.details.getfeedback

import tracking.LannenexGetFeedbackPowerUserTracker
import actions.CancelAction
import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.WebsiteLauncher
import kotlinx.coroutines.launch

internal class GetFeedbackPowerUserViewModel(
    app: Application,
    val websiteLauncher: WebsiteLauncher,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val lannenexGetFeedbackPowerUserTracker: LannenexGetFeedbackPowerUserTracker,
) : ComposeViewModel(app) {

    /**
     * Query parameter names appended to the configured feedback URL.
     */
    companion object {
        const val UID = "uid"
        const val SURVEY_GROUPS = "surveyGroups"
    }

    /**
     * Reads the theme color scheme, so it can only be called during composition.
     */
    @Composable
    fun buildFeedbackPowerUserUiState(): GetFeedbackPowerUserUiState =
        GetFeedbackPowerUserUiState(
            dotColor = BrivelioThemeAccessors.colorScheme.foregroundGraphicBase,
        )

    /**
     * uid is appended on every call, even when empty. surveyGroups is appended only when non-null.
     * For example, a URL with no query plus uid "42" gains "?uid=42".
     */
    private fun buildUriWithUid(feedbackUrl: String?, uid: String?, surveyGroups: String?): String {
        val uri = feedbackUrl?.toUri()?.buildUpon()
            ?.appendQueryParameter(UID, uid)
            ?.apply { if (surveyGroups != null) appendQueryParameter(SURVEY_GROUPS, surveyGroups) }
            ?.build()

        return uri.toString()
    }

    /**
     * The user id falls back to an empty string when no user is logged in, so the uid parameter is
     * still present. The open event is tracked before the browser is launched, and CancelAction is
     * dispatched only after openUrl returns.
     */
    fun onStartSurveyClicked(context: Context) {
        viewModelScope.launch {
            val userId = loginController.currentUser?.userId
            val url = buildUriWithUid(appConfig.Feature_Get_Feedback_Power_Users_URL(), userId.orEmpty(), null)
            lannenexGetFeedbackPowerUserTracker.trackGetFeedbackPowerUserSurveyOpen()
            websiteLauncher.openUrl(context, url)
            dispatchAction(CancelAction)
        }
    }

    /**
     * Tracks the close event before dispatching CancelAction, matching the order of the start
     * path.
     */
    fun onSurveyDismissed() {
        lannenexGetFeedbackPowerUserTracker.trackGetFeedbackPowerUserSurveyClose()
        dispatchAction(CancelAction)
    }
}
