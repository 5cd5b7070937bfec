/*
 * Keeps an editable first and last name for the signed-in user and sends them to the profile
 * service. Both name LiveData fields start from the current profile, and the two text watchers
 * copy each edit into them. The button only fires a one-shot event; the request itself starts when
 * updateRealName is called. The Completable runs on the io scheduler and reports on main, where
 * the inner observer either sets the success flag or shows one of two dialogs: a message for a
 * known validation code, or the generic error.
 */
package com.pelratra.android.profile.account.realname

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.user2.UserProfileService
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import org.koin.core.component.inject
import retrofit2.HttpException
import user.UserResourcesProvider
import schedulers.SchedulersProvider

class RealNameViewModel(app: Application) : ObservableViewModel(app) {

    private val userProfileController: UserProfileService by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val kayakContext: UserResourcesProvider by inject()


    companion object {
        const val INVALID_FIRST_NAME_FORMAT = "INVALID_FIRST_NAME_FORMAT"
        const val INVALID_FIRST_NAME_LENGTH = "INVALID_FIRST_NAME_LENGTH"
        const val INVALID_LAST_NAME_FORMAT = "INVALID_LAST_NAME_FORMAT"
        const val INVALID_LAST_NAME_LENGTH = "INVALID_LAST_NAME_LENGTH"
    }

    /**
     * mapOf keeps insertion order, and that order decides which message wins when a response
     * carries several codes. For example, if both INVALID_FIRST_NAME_LENGTH and
     * INVALID_LAST_NAME_FORMAT are present, the last name format message is shown because its
     * entry comes second.
     */
    private val errors = mapOf(
        INVALID_FIRST_NAME_FORMAT to AppResources.StringResources.INVALID_FIRST_NAME_FORMAT_ERROR,
        INVALID_LAST_NAME_FORMAT to AppResources.StringResources.INVALID_LAST_NAME_FORMAT_ERROR,
        INVALID_FIRST_NAME_LENGTH to AppResources.StringResources.INVALID_FIRST_NAME_LENGTH,
        INVALID_LAST_NAME_LENGTH to AppResources.StringResources.INVALID_LAST_NAME_LENGTH,
    )


    val showUnexpectedErrorDialog: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds a show flag and a string resource id taken from errors.
     */
    val showExpectedErrorDialog: MutableLiveData<Pair<Boolean, Int?>> = MutableLiveData()

    val updateRealNameSuccess: MutableLiveData<Boolean> = MutableLiveData(false)

    val firstName: MutableLiveData<String> = MutableLiveData("")
    val lastName: MutableLiveData<String> = MutableLiveData("")

    val updateNamesTriggerEvent = SingleLiveEvent<Unit>()


    init {
        // A null profile gives two empty strings. postValue delivers later on the main thread, so
        // right after construction both fields still read as empty.
        with(kayakContext.userResources.currentUserProfile) {
            firstName.postValue(this?.firstName.orEmpty())
            lastName.postValue(this?.lastName.orEmpty())
        }
    }

    val firstNameEditTextTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Skips the post when the LiveData already holds this text, so the same value isn't
            // dispatched again.
            if (firstName.value != s.toString()) {
                firstName.postValue(s.toString())
            }
        }
    }

    val lastNameEditTextTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (lastName.value != s.toString()) {
                lastName.postValue(s.toString())
            }
        }
    }


    private inner class UpdateRealNameObserver : DisposableCompletableObserver() {

        override fun onComplete() {
            updateRealNameSuccess.value = true
        }

        override fun onError(throwable: Throwable) {
            // Only an HTTP error whose body parses into an ErrorResponse counts as expected. Other
            // failures are logged and get the generic dialog.
            if (throwable is HttpException) {
                val errorResponse = throwable.response()?.let { ErrorResponse.fromResponse(it) }
                if (errorResponse != null) {
                    handleExpectedError(errorResponse)
                } else {
                    handleUnexpectedError(throwable)
                }
            } else {
                handleUnexpectedError(throwable)
            }
        }
    }

    // Shows the message of the first known error code contained in the response
    private fun handleExpectedError(error: ErrorResponse) {
        // If the response holds none of the known codes, the generic dialog is shown.
        for ((k, v) in errors) {
            if (error.containsError(k)) {
                showExpectedErrorDialog.value = Pair(true, v)
                return
            }
        }
        showUnexpectedErrorDialog.value = true
    }

    private fun handleUnexpectedError(throwable: Throwable) {
        Logger.error(throwable = throwable)
        showUnexpectedErrorDialog.value = true
    }

    fun onUpdateNamesButtonClicked() {
        // Only signals the event; no request is sent from here.
        updateNamesTriggerEvent.call()
    }

    fun updateRealName() {
        // observeOn main is needed because the observer writes LiveData through .value, which only
        // works on the main thread.
        userProfileController.setName(firstName.value, lastName.value)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(UpdateRealNameObserver())
    }
}
