/*
 * Backs a confirmation screen for removing one synced email subscription. A disable click removes
 * nothing itself. It only emits on disableAllowedCheckCommand, and removal starts only when
 * disableAllowed is called from outside. That call then runs the repository removal, finishing the
 * activity on success or showing the error dialog on failure.
 */
package com.pelratra.android.account.trips.pwc

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider

class SyncDeleteViewModel(
    app: Application,
    private val tripsPreferencesRepository: TripsSharingPreferencesApi,
    private val schedulersProvider: SchedulersProvider,
    private val subscription: TripsPreferencesInboxSubscription
) : BaseViewModel(app) {

    /**
     * A SharedFlow drops emissions that have no active collector. With a slow collector, one
     * pending signal is kept, and emit does not suspend.
     */
    val disableAllowedCheckCommand = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getExplanation(context: Context): CharSequence {
        return context.getString(AppResources.StringResources.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_DIALOG_BODY, subscription.email)
    }

    fun onCloseClicked() {
        finishActivityCommand.call()
    }

    fun onDisableClicked() {
        // A coroutine is needed because emit is a suspend function.
        viewModelScope.launch {
            disableAllowedCheckCommand.emit(Unit)
        }
    }

    fun disableAllowed() {
        autoDispose(
            tripsPreferencesRepository.removeSyncEmail(subscription)
                .observeOn(schedulersProvider.main())
                .subscribe({
                    finishActivityCommand.call()
                }, RxErrorHandlers.rx3LogExceptions {
                    showUnexpectedErrorDialogCommand.call()
                })
        )
    }
}
