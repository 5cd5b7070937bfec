/*
 * Backs a three-field emergency contact form. Each field's text lives in SavedStateHandle-backed
 * LiveData that a TextFieldModel edits, and any edit recomputes whether saving is enabled. On
 * save, all three fields are validated. If they pass, an EmergencyContact is built off the main
 * thread and emitted through saveCommand; if not, an error dialog is requested.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.model.EmergencyContact
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider

class EmergencyContactFormViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel(app) {

    val saveCommand = SingleLiveEvent<EmergencyContact>()

    /**
     * getLiveData returns the saved value after process recreation and uses the empty-string
     * default only when the key is absent.
     */
    private val name: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_NAME, "")
    private val relationship: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_RELATIONSHIP, "")
    private val phoneNumber: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_PHONE_NUMBER, "")

    /**
     * The sources only deliver while this mediator has an active observer, which happens after
     * construction, so onFormModified can read the field models declared further down.
     */
    val isSaveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
            addSource(name) { onFormModified() }
            addSource(relationship) { onFormModified() }
            addSource(phoneNumber) { onFormModified() }
        }

    /**
     * The cast holds because isSaveEnabled is created as a MediatorLiveData, which is a
     * MutableLiveData. Setting value requires the main thread, where LiveData sources dispatch.
     */
    private fun onFormModified() {
        val isModified: Boolean = nameFieldModel.isModified() || relationshipFieldModel.isModified() || phoneNumberFieldModel.isModified()
        (isSaveEnabled as MutableLiveData<Boolean>).value = isModified
    }

    val nameFieldModel: FormField<String> = TextFieldModel(
        liveData = name,
        label = getString(R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_NAME),
        required = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        hint = R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_HINT_NAME
    )

    val relationshipFieldModel: FormField<String> = TextFieldModel(
        liveData = relationship,
        label = getString(R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_RELATIONSHIP),
        required = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
        hint = R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_HINT_RELATIONSHIP
    )

    val phoneNumberFieldModel: FormField<String> = TextFieldModel(
        liveData = phoneNumber,
        label = getString(R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_PHONE_NUMBER),
        required = true,
        context = context,
        inputType = InputType.TYPE_CLASS_PHONE,
        hint = R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_HINT_PHONE_NUMBER
    )

    fun onSaveClicked() {
        // All fields are validated, so each one can show its own error
        val isFormValid: Boolean = nameFieldModel.isValid() and
                relationshipFieldModel.isValid() and
                phoneNumberFieldModel.isValid()

        if (isFormValid) {
            saveEmergencyContact()
        } else {
            showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_PWC_EMERGENCY_CONTACT_VALIDATION_FAILED
        }
    }

    private fun saveEmergencyContact() {
        // A null updatedValue becomes an empty string. The contact is built on the computation
        // scheduler, and the result is delivered on main because saveCommand is set with value.
        // Any error goes to handleError instead.
        val subscription = Single
            .fromCallable { EmergencyContact(name = nameFieldModel.updatedValue ?: "", relationship = relationshipFieldModel.updatedValue ?: "", phoneNumber = phoneNumberFieldModel.updatedValue ?: "") }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { saveCommand.value = it },
                handleError()
            )
        // Registering the subscription lets BaseViewModel manage it after this method returns.
        addSubscription(subscription)
    }

    companion object {
        /**
         * These keys name the saved-state entries, so renaming them drops any values restored from
         * a previous process.
         */
        private const val KEY_NAME = "TravelersPwCEmergencyContactFormViewModel.KEY_NAME"
        private const val KEY_RELATIONSHIP = "TravelersPwCEmergencyContactFormViewModel.KEY_RELATIONSHIP"
        private const val KEY_PHONE_NUMBER = "TravelersPwCEmergencyContactFormViewModel.KEY_PHONE_NUMBER"
    }
}
