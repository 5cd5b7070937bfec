/*
 * Backs the confirmation screen for removing one auto-share entry. onDeleteClicked only emits into
 * deleteAllowedCheckCommand; deleteAllowed, not called from this class, performs the repository
 * delete for the entry's email. The keepTripsAccess flag is inverted into the delete call's second
 * argument. Success finishes the activity, and failure logs and shows the unexpected-error dialog.
 */
package com.pelratra.android.account.trips.pwc

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider

class AutoShareDeleteViewModel(
    app: Application,
    private val tripsPreferencesRepository: TripsSharingPreferencesApi,
    private val schedulersProvider: SchedulersProvider,
    private val newTripsShare: TripsPreferencesNewTripShare
) : BaseViewModel(app) {

    /**
     * No replay and one buffered slot with DROP_OLDEST, so emit never suspends, repeated taps
     * collapse, and an event emitted while nothing collects is lost.
     */
    val deleteAllowedCheckCommand = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)

    val keepTripsAccess = MutableLiveData(false)

    fun deleteAllowed() {
        // A null flag counts as false, so for example an unset or false keepTripsAccess passes
        // true, and true passes false.
        tripsPreferencesRepository.deleteNewTripShare(newTripsShare.email, !(keepTripsAccess.value ?: false))
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishActivityCommand.call() },
                RxErrorHandlers.rx3LogExceptions { showUnexpectedErrorDialogCommand.call() }
            )
            .autoDispose()
    }

    /**
     * Formats the entry's email into the dialog body resource.
     */
    fun getExplanation(context: Context): CharSequence = context.getString(
        com.pelratra.android.R.string.TRIPS_SETTINGS_AUTO_SHARE_REMOVE_DIALOG_BODY,
        newTripsShare.email
    )

    fun onCloseClicked() {
        finishActivityCommand.call()
    }

    fun onDeleteClicked() {
        // No validation is needed before deletion, so every tap emits the event.
        viewModelScope.launch {
            deleteAllowedCheckCommand.emit(value = Unit)
        }
    }
}
