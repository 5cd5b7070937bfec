/*
 * Backs the request-access dialog. The button text and the command sent on click depend on whether
 * the user is signed in: RequestTripAccess or LoginForTripAccessRequest, for the screen to act on.
 * onRequestTripAccess sends the request for the id from setTripId. It emits
 * LaunchTripShareRequestSent on success or calls an error dialog on failure. If setTripId was
 * never called, the request is silently skipped.
 */
package com.pelratra.android.trips.share.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.share.controllers.TripShareController
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class TripShareRequestAccessDialogViewModel(
    app: Application,
    private val tripShareController: TripShareController,
    private val loginController: LoginController
) : ObservableViewModel(app) {

    private var tripId: String? = null

    /**
     * With no replay, a command emitted while nothing collects is lost. With one buffer slot and
     * DROP_OLDEST, tryEmit never fails, and an unread command is replaced by the next.
     */
    val command = MutableSharedFlow<DataSharingCommand>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val showTripsErrorDialogCommand = SingleLiveEvent<String>()

    fun setTripId(tripId: String) {
        this.tripId = tripId
    }

    fun getRequestButtonText(): Int = if (loginController.isUserSignedIn()) {
        AppResources.string.REQUEST_ACCESS
    } else {
        AppResources.string.SIGN_IN_AND_REQUEST_ACCESS
    }

    fun onCloseButtonClicked() {
        command.tryEmit(DataSharingCommand.CloseActivity)
    }

    fun onRequestAccessButtonClicked() {
        command.tryEmit(
            if (loginController.isUserSignedIn()) {
                DataSharingCommand.RequestTripAccess
            } else {
                DataSharingCommand.LoginForTripAccessRequest
            }
        )
    }

    fun onRequestTripAccess() {
        tripId?.let { tripId ->
            viewModelScope.launch {
                suspendRunCatching {
                    tripShareController.onRequestAccess(tripId)
                        .await()
                }.onSuccess {
                    // emit is used inside the coroutine; with DROP_OLDEST it never suspends, just
                    // like tryEmit.
                    command.emit(DataSharingCommand.LaunchTripShareRequestSent)
                }.onFailure { throwable ->
                    Logger.error(message = "Failed to request access", throwable = throwable)
                    // Connectivity is read after the failure, so the choice of dialog reflects the
                    // network state at that moment, not the actual cause of the error.
                    if (isDeviceOnline) {
                        showUnexpectedErrorDialogCommand.call()
                    } else {
                        showNoInternetDialogCommand.call()
                    }
                }
            }
        }
    }
}
