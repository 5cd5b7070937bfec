/*
 * Backs a form that adds or edits a single auto-share email address. With no newTripsShare the
 * field starts empty and editable; with one, it is prefilled with that email and locked. Saving
 * takes two steps: onSaveClicked validates the field and only emits into saveAllowedCheckCommand,
 * and saveAllowed, which nothing in this class calls, sends the add or update to the repository.
 * Success finishes the activity; failure logs and shows the unexpected-error dialog.
 */
package com.pelratra.android.account.trips.pwc

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider

class AutoShareAddEditViewModel(
    app: Application,
    private val tripsPreferencesRepository: TripsSharingPreferencesApi,
    private val schedulersProvider: SchedulersProvider,
    private val newTripsShare: TripsPreferencesNewTripShare?
) : BaseViewModel(app) {

    /**
     * Holds the current text and is handed to the field model as its liveData; saveEnabled and
     * saveAllowed both read from it.
     */
    private val email = MutableLiveData(newTripsShare?.email ?: "")

    val emailFieldModel: FormField<String> = TextFieldModel(
        initialValue = newTripsShare?.email ?: "",
        label = getString(com.pelratra.android.R.string.TRIPS_SETTINGS_AUTO_SHARE_FIELD_TITLE),
        required = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        isEditable = newTripsShare == null,
        liveData = email,
        validationRule = {
            when {
                // Blank is checked first, so an empty field gets the mandatory-field message
                // rather than the invalid-email one; returning null marks the value as valid.
                it.isNullOrBlank() -> {
                    context.getString(
                        com.pelratra.android.R.string.MANDATORY_FIELD_TEXT,
                        getString(com.pelratra.android.R.string.TRIPS_SETTINGS_AUTO_SHARE_FIELD_TITLE)
                    )
                }

                !StringUtils.isValidEmailAddress(it) -> {
                    getString(com.pelratra.android.R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID)
                }

                else -> null
            }
        }
    )

    /**
     * Recomputed on each email change, but the result comes from emailFieldModel.isModified(), not
     * from the string itself.
     */
    val saveEnabled: LiveData<Boolean> = email.map { emailFieldModel.isModified() }

    /**
     * No replay and a buffer of one with DROP_OLDEST: emit never suspends, rapid taps collapse
     * into at most one pending event, and an event emitted while nothing collects is lost.
     */
    val saveAllowedCheckCommand = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)

    fun onCloseClicked() {
        finishActivityCommand.call()
    }

    fun onSaveClicked() {
        if (emailFieldModel.isValid()) {
            viewModelScope.launch {
                saveAllowedCheckCommand.emit(value = Unit)
            }
        } else {
            // On invalid input no event is emitted; only the validation-failure dialog is
            // requested.
            showExpectedErrorDialogCommand.value =
                com.pelratra.android.R.string.TRIPS_SETTINGS_AUTO_SHARE_VALIDATION_FAILURE
        }
    }

    fun saveAllowed() {
        // In edit mode the stored email, not the field text, is sent; the field is locked then, so
        // both match. In add mode a null LiveData value is sent as an empty string.
        val completable =
            if (newTripsShare == null) tripsPreferencesRepository.addNewTripsShare(email.value ?: "", false)
            else tripsPreferencesRepository.updateNewTripShare(newTripsShare.email, false)
        // Handlers run on the main scheduler because they trigger UI commands.
        completable
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishActivityCommand.call() },
                RxErrorHandlers.rx3LogExceptions { showUnexpectedErrorDialogCommand.call() }
            )
            .autoDispose()
    }
}
