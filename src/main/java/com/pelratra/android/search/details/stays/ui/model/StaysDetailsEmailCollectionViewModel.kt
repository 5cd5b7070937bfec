/*
 * Runs an email sign-up form on a stay's details screen. Four LiveData inputs (message content,
 * typed email, error permission and editability) feed a MediatorLiveData that rebuilds a whole
 * form item whenever any of them changes. The text watcher supplies the email. A button click
 * turns on error display, validates the email, then disables the form and subscribes to alerts for
 * this stay. The outcome is posted as a one-shot event, and the form is enabled again only on
 * failure.
 */
package com.pelratra.android.search.details.stays.ui.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.promotions.alerts.ZensaRenAlertSubscriber
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.component.LinkSpan
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.details.stays.StaysResourceIds
import com.pelratra.android.search.details.stays.modular.model.EmailCollectionMessage
import com.pelratra.android.search.details.stays.modular.model.SignUpMessage
import tracking.LannenexZensaRenTracker
import schedulers.SchedulersProvider

class StaysDetailsEmailCollectionViewModel(
    app: Application,
    private val lannenexZensaRenTracker: LannenexZensaRenTracker,
    private val inputValidator: InputValidator,
    private val legalConfig: LegalSettings,
    private val alertsRepository: ZensaRenAlertSubscriber,
    private val schedulersProvider: SchedulersProvider,
    private val stayId: String,
) : BaseViewModel(app) {
    /**
     * This supplies the title, description, label, button text and result messages. Until it is
     * set, the form item is built with empty strings and marked as not shown.
     */
    val modularEmailCollectionMessage: MutableLiveData<EmailCollectionMessage> = MutableLiveData()

    /**
     * [Pair] of [SignUpMessage] and [Boolean], where [Boolean] stands for success/error
     */
    val subscriptionOutcomeCommand: SingleLiveEvent<Pair<SignUpMessage?, Boolean>> = SingleLiveEvent()

    /**
     * Starts true so the form can be edited. It becomes false while a subscription is pending and
     * stays false after success.
     */
    val changeEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    val uiState: LiveData<StaysDetailsFormItem>

    private val signUpEmail: MutableLiveData<String> = MutableLiveData("")
    /**
     * Stays false until the first button click, so an empty or partly typed email shows no error
     * while the user is still typing.
     */
    private val errorDisplayAllowed: MutableLiveData<Boolean> = MutableLiveData(false)

    val emailCollectionTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is stored as an empty string, so the requireNotNull in the click
            // handler does not fail after typing.
            signUpEmail.value = s?.toString() ?: ""
        }
    }

    init {
        // Each source passes its own new value and reads the other three from their current
        // values, so a change to any one input rebuilds the full item.
        uiState = MediatorLiveData<StaysDetailsFormItem>().apply {
            addSource(modularEmailCollectionMessage) { onUiStateUpdated(it, signUpEmail.value, errorDisplayAllowed.value, changeEnabled.value) }
            addSource(signUpEmail) { onUiStateUpdated(modularEmailCollectionMessage.value, it, errorDisplayAllowed.value, changeEnabled.value) }
            addSource(errorDisplayAllowed) { onUiStateUpdated(modularEmailCollectionMessage.value, signUpEmail.value, it, changeEnabled.value) }
            addSource(changeEnabled) { onUiStateUpdated(modularEmailCollectionMessage.value, signUpEmail.value, errorDisplayAllowed.value, it) }
        }
    }

    /**
     * The form is shown only when both title and description are non-empty. The email error is
     * flagged only when errors are allowed and the validator rejects the email. For example, with
     * errors allowed and a rejected "abc", the error is true.
     */
    private fun onUiStateUpdated(
        modularEmailCollectionMessage: EmailCollectionMessage?,
        signUpEmail: String?,
        errorDisplayAllowed: Boolean?,
        changeEnabled: Boolean?,
    ) {
        (uiState as MutableLiveData<StaysDetailsFormItem?>).value = StaysDetailsFormItem(
            !modularEmailCollectionMessage?.title.isNullOrEmpty() && !modularEmailCollectionMessage?.description.isNullOrEmpty(),
            StaysDetailsFormModel(
                modularEmailCollectionMessage?.title.orEmpty(),
                modularEmailCollectionMessage?.description.orEmpty(),
                modularEmailCollectionMessage?.formLabel.orEmpty(),
                errorDisplayAllowed == true && !inputValidator.isValidEmailAddress(signUpEmail),
                changeEnabled == true,
                modularEmailCollectionMessage?.buttonText.orEmpty(),
                SpannableTextUtils.makeDoubleSpanTextClickable(
                    getString(StaysResourceIds.Strings.SIGNUP_TERMS_TEXT),
                    context,
                    LinkSpan(legalConfig.termsOfUsePath, false, false),
                    LinkSpan(legalConfig.privacyPolicyPath, false, false),
                    StaysResourceIds.Links.SignupTermsAndConditions,
                ),
            ),
        )
    }

    fun onClickEmailSignupButton() {
        val email = requireNotNull(signUpEmail.value) { "email signup data has to be available to execute the signup button" }
        // This is set before validation, so the mediator at once rebuilds the item and shows the
        // error for an invalid email.
        errorDisplayAllowed.value = true

        if (inputValidator.isValidEmailAddress(email)) {
            // Blocks a second submission while this one is in flight.
            changeEnabled.value = false

            lannenexZensaRenTracker.trackEmailSignUpSubmitted(stayId)

            // Results are observed on the main scheduler because the LiveData setters below need
            // the main thread. The disposable is handed to autoDispose.
            alertsRepository.subscribeToZensaRenAlerts(email, stayId)
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        // The form stays disabled after success. The confirmation is null if no
                        // message has been set.
                        subscriptionOutcomeCommand.setValue(Pair(modularEmailCollectionMessage.value?.signUpConfirmation, true))
                    },
                    RxErrorHandlers.rx3LogExceptions {
                        // Enables the form again so the user can retry.
                        changeEnabled.value = true
                        subscriptionOutcomeCommand.value = Pair(modularEmailCollectionMessage.value?.signUpError, false)
                    },
                )
                .also { autoDispose(it) }
        }
    }
}
