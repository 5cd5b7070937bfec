/*
 * Backs the real-name screen. It keeps the first and last name in LiveData seeded from
 * AccountStorage, updates them from two text watchers, and sends them to the repository when the
 * update button is clicked. An inner observer receives the result and either flags success or maps
 * a server error response to one of four known message resources. Unknown error keys, and failures
 * without a parsable response, fall back to a generic error dialog.
 */
package com.pelratra.android.preferences.realname

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.Editable
import com.cf.flightsearch.R
import com.pelratra.android.account.AccountStorage
import com.pelratra.android.core.error.IrisErrorResponse as ApiErrorResponse
import com.pelratra.android.core.text.SimpleTextWatcher
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.PreferencesRepository
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel

class ChangeRealNameViewModel(
        app: Application
) : NetworkBaseViewModel<PreferencesRepository>(app) {

    /**
     * Maps server error keys to string resources; mapOf keeps insertion order, so
     * handleExpectedError checks the keys in this order.
     */
    private val errors = mapOf(
            INVALID_FIRST_NAME_FORMAT to R.string.INVALID_FIRST_NAME_FORMAT_ERROR,
            INVALID_LAST_NAME_FORMAT to R.string.INVALID_LAST_NAME_FORMAT_ERROR,
            INVALID_FIRST_NAME_LENGTH to R.string.INVALID_FIRST_NAME_LENGTH,
            INVALID_LAST_NAME_LENGTH to R.string.INVALID_LAST_NAME_LENGTH
    )

    val showUnexpectedErrorDialog = createMutableLiveDataOf(false)
    val showExpectedErrorDialog = MutableLiveData<Pair<Boolean, Int>>()
    val updateRealNameSuccess = createMutableLiveDataOf(false)
    val firstName = createMutableLiveDataOf("")
    val lastName = createMutableLiveDataOf("")
    val firstNameEditTextTextWatcher: SimpleTextWatcher
    val lastNameEditTextTextWatcher: SimpleTextWatcher

    init {
        // postValue delivers later on the main thread, so the stored names are not visible through
        // value right after construction.
        firstName.postValue(AccountStorage.getFirstName(app).orEmpty())
        lastName.postValue(AccountStorage.getLastName(app).orEmpty())
        firstNameEditTextTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Skips posting when the text already equals the stored value, so identical text
                // does not trigger another update.
                if (firstName.value != s.toString()) {
                    firstName.postValue(s.toString())
                }
            }
        }
        lastNameEditTextTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (lastName.value != s.toString()) {
                    lastName.postValue(s.toString())
                }
            }
        }
    }

    /**
     * Sends the names as currently held in LiveData; a text change that was posted but not yet
     * delivered is not included.
     */
    fun onUpdateNamesButtonClicked() {
        repository
                .updateRealName(firstName.value!!, lastName.value!!)
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .a(UpdateRealNameObserver())
    }

    /**
     * If no known key matches, the unexpected error dialog is shown instead.
     */
    private fun handleExpectedError(errorResponse: ApiErrorResponse) {
        // Returns at the first key found, so only one dialog is shown even if the response
        // contains several known errors.
        errors.forEach { (errorKey, errorRes) ->
            if (errorResponse.containsError(errorKey)) {
                showExpectedErrorDialog.value = true to errorRes
                return
            }
        }
        showUnexpectedErrorDialog.value = true
    }

    private fun handleUnexpectedError(throwable: Throwable) {
        Logger.crashlytics(throwable)
        showUnexpectedErrorDialog.value = true
    }

    private inner class UpdateRealNameObserver : io.c.g.a_2() {

        override fun onComplete() = updateRealNameSuccess.setValue(true)

        /**
         * Only a throwable of type d.i carries a response that is parsed into an error. Anything
         * else, or a response that fromResponse turns into null, goes to the logged generic path.
         */
        override fun onError(throwable: Throwable) {
            if (throwable is d.i) {
                val errorResponse = ApiErrorResponse.fromResponse(throwable.b())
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

    companion object {
        const val INVALID_FIRST_NAME_FORMAT = "INVALID_FIRST_NAME_FORMAT"
        const val INVALID_FIRST_NAME_LENGTH = "INVALID_FIRST_NAME_LENGTH"
        const val INVALID_LAST_NAME_FORMAT = "INVALID_LAST_NAME_FORMAT"
        const val INVALID_LAST_NAME_LENGTH = "INVALID_LAST_NAME_LENGTH"
    }

}
