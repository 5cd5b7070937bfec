/*
 * Holds the feedback form's fields in SavedStateHandle-backed LiveData, so the typed values and
 * the prompt data are restored when the view model is recreated from saved state. Input is checked
 * by performFeedbackSentClick, either directly or through the keyboard send action. That method
 * only emits a validation message id or feedbackSubmittedCommand; it sends nothing itself. The
 * separate sendFeedback call posts the trimmed fields off the main thread and reports completion
 * or failure through one-shot commands. Both tracking methods always report the source, and they
 * add a deny event only when prompt data has been set.
 */
package com.pelratra.android.feedback.ui

import android.app.Application
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.SavedStateHandle
import prompt.VestigoReviewUserPromptTracker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.feedback.FeedbackMessages
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import explore.search.FeedbackSource
import explore.search.LannenexFeedbackTracker
import schedulers.SchedulersProvider

class FeedbackViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repository: FeedbackRepository,
    private val legalConfig: LegalSettings,
    private val lannenexReviewUserPromptTracker: VestigoReviewUserPromptTracker,
    private val lannenexFeedbackTracker: LannenexFeedbackTracker,
    loginController: LoginController,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel(app) {

    companion object {
        const val KEY_COMMENT = "FeedbackViewModel.KEY_COMMENT"
        const val KEY_ADDENDUM = "FeedbackViewModel.KEY_ADDENDUM"
        const val KEY_EMAIL = "FeedbackViewModel.KEY_EMAIL"
        const val KEY_NAME = "FeedbackViewModel.KEY_NAME"
        const val KEY_CONSENT = "FeedbackViewModel.KEY_CONSENT"
        const val KEY_RETAIN_STATE = "FeedbackViewModel.RETAIN_STATE"
        const val KEY_LANNENEX_USER_PROMPT_REFERENCE = "FeedbackViewModel.KEY_LANNENEX_USER_PROMPT_REFERENCE"
    }

    val userComment = savedStateHandle.getLiveData(KEY_COMMENT, "")
    private val ourAddendum = savedStateHandle.getLiveData(KEY_ADDENDUM, "")
    val userEmail = savedStateHandle.getLiveData(KEY_EMAIL, loginController.getCurrentUser()?.email ?: "")
    val userName = savedStateHandle.getLiveData(KEY_NAME, "")
    /**
     * Consent starts checked when no privacy banner is configured. It starts unchecked when a
     * banner is configured and the user must opt in.
     */
    val consentChecked = savedStateHandle.getLiveData(KEY_CONSENT, !dataCollectionPermissionRequired)
    val retainFragmentState = savedStateHandle.getLiveData(KEY_RETAIN_STATE, true)

    val validationFailedCommand = SingleLiveEvent<Int>()
    val feedbackSubmittedCommand = SingleLiveEvent<Unit>()
    val sendFeedbackCompleteCommand = SingleLiveEvent<Unit>()
    val dismissProgressDialogCommand = SingleLiveEvent<Unit>()

    /**
     * Read back from saved state so that the deny tracking below still has its data after
     * recreation.
     */
    private var lannenexUserPromptData: LannenexUserPromptData? = savedStateHandle.get(KEY_LANNENEX_USER_PROMPT_REFERENCE)

    val dataCollectionPermissionRequired: Boolean
        get() = legalConfig.privacyBanner != null

    /**
     * Returns true only for IME_ACTION_SEND, which tells the editor the action was consumed. Any
     * other action id returns false.
     */
    fun onCommentEditorAction(actionId: Int): Boolean = when {
        actionId == EditorInfo.IME_ACTION_SEND -> {
            performFeedbackSentClick()
            true
        }
        else -> false
    }

    fun performFeedbackSentClick() {
        val userText = (userComment.value ?: "").trim()
        val userEmailValue = (userEmail.value ?: "").trim()
        // The comment is checked first. An empty comment with a bad email reports only the comment
        // message.
        when {
            userText.isEmpty() -> validationFailedCommand.setValue(FeedbackMessages.Message.FEEDBACK_SCREEN_ENTER_COMMENTS)
            !StringUtils.isValidEmailAddress(userEmailValue) -> validationFailedCommand.setValue(FeedbackMessages.Message.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL)
            else -> feedbackSubmittedCommand.call()
        }
    }

    fun sendFeedback() {
        val disposable = repository.sendFeedback(
                userEmail.value?.trim(),
                userName.value?.trim(),
                userComment.value?.trim() + ourAddendum.value,
                if (dataCollectionPermissionRequired) consentChecked.value else null)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    sendFeedbackCompleteCommand.call()
                }, handleError {
                    dismissProgressDialogCommand.call()
                })
        // Registers the subscription with the base view model instead of dropping it.
        autoDispose(disposable)
    }

    /**
     * Blank or null arguments leave the current value untouched. This keeps restored state from
     * being overwritten by an empty prefill.
     */
    fun setUserCommentPrefill(text: String?, addendum: String?) {
        if (!text.isNullOrBlank()) {
            userComment.value = text
        }
        if (!addendum.isNullOrBlank()) {
            ourAddendum.value = addendum
        }
    }

    fun setLannenexData(value: LannenexUserPromptData?) {
        // Writing to both saved state and the field keeps them in step, so the value set here is
        // the one read back on recreation.
        savedStateHandle.set(KEY_LANNENEX_USER_PROMPT_REFERENCE, value)
        this.lannenexUserPromptData = value
    }

    fun trackFeedbackClosed(source: FeedbackSource) {
        lannenexFeedbackTracker.trackClosed(source)
        lannenexUserPromptData?.let {
            lannenexReviewUserPromptTracker.trackDenyCloseFeedback(it)
        }
    }

    fun trackFeedbackSubmitted(source: FeedbackSource) {
        lannenexFeedbackTracker.trackFeedbackSubmitted(source)
        lannenexUserPromptData?.let {
            lannenexReviewUserPromptTracker.trackDenySendFeedback(it)
        }
    }
}
