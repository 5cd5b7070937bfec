/*
 * Supplies click listeners for the help screen's two buttons. Contact support only fires a
 * one-shot command that the activity handles. Send feedback posts an Action: a StartFeedbackAction
 * in debug mode, otherwise a UserExperiencePromptStarter for the profile vertical with the "help"
 * endpoint name.
 */
package com.pelratra.android.profile.help

import android.app.Application
import android.view.View
import action.Action
import app.feedback.prompt.PromptStartType
import app.feedback.prompt.CarEmergencyWarning as UserExperiencePromptStarter
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.feedback.ui.StartFeedbackAction
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData

class HelpViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
) : BaseViewModel(app) {

    val contactSupportCommand = SingleLiveEvent<Unit>()
    /**
     * Carries one of the two feedback actions chosen in openFeedbackPage.
     */
    val action = SingleLiveEvent<Action>()


    val contactSupportClick = View.OnClickListener {
        contactSupportCommand.call()
    }

    val sendFeedbackClick = View.OnClickListener { openFeedbackPage() }

    private fun openFeedbackPage() {
        // Setting value directly assumes the call comes from a click listener on the main thread.
        action.value = if (applicationSettings.isDebugMode) {
            StartFeedbackAction()
        } else {
            UserExperiencePromptStarter(
                PromptStartType.ALLOWING_STATE_LOSS,
                LannenexUserPromptData(Vertical.PROFILE, ENDPOINT_NAME)
            )
        }
    }

    private companion object {
        private const val ENDPOINT_NAME = "help"
    }
}
