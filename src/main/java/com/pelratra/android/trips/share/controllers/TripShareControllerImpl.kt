/*
 * Runs trip-sharing actions against a remote sharing service and keeps the local trip store and
 * sharing preferences in step with the results. Each public method wraps suspend calls in an
 * RxJava Completable, Single or Observable, so a thrown error ends the stream. The server call
 * always comes first, and local writes run on the io dispatcher. Share and permission results go
 * through the not-logged-in handler, then through updateTripSharesList. That method reloads the
 * stored trip, copies the returned share list into it, saves it, reschedules check-in
 * notifications and records a last-updated time.
 */
package com.pelratra.android.trips.share.controllers

import tripshare.TripShareRetrofitService
import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.share.TripShareResponse
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext

internal class TripShareControllerImpl(
    context: Context,
    private val tripDetailsDatabaseDelegate: TripDao,
    private val tripShareRetrofitService: TripShareRetrofitService,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
    private val tripsSharedPreferenceRepository: TripsPreferences2,
    private val dispatchers: CoroutineDispatchers
) : TripShareController {

    /**
     * Read once at construction as a pixel size and sent with every recipients request, so a later
     * resource change has no effect on an existing instance.
     */
    private val profilePictureSize = context.resources.getDimensionPixelSize(AppResources.DimenResources.tripShareSuggestionProfilePictureSize)

    /**
     * Only the server is told. Nothing is written locally, and the Completable errors if the call
     * throws.
     */
    override fun addToTrips(tripId: String, tripHash: String) = rxCompletable { tripShareRetrofitService.addToTrips(tripId, tripHash) }

    override fun deleteUserFromSharedList(tripDetails: TripDetails, encodedUid: String) = rxCompletable {
        // If this call throws, the Completable fails and the local save below never runs. The
        // saved trip is built from the caller's tripDetails, not from any server reply.
        tripShareRetrofitService.deleteUserFromSharedList(tripDetails.encodedTripId, encodedUid)
        // save the trip details to our local db once the server call has gone through
        withContext(dispatchers.io) {
            tripDetailsDatabaseDelegate.saveTrip(TripDetailsResponse(tripDetails))
        }
    }

    override fun getSharingRecipients(): Observable<List<TripSharingRecipient>> {
        // On success the Observable emits twice: the cached list, then the fresh one. If the API
        // call fails, subscribers have already seen the cached list and then get the error. The
        // cache is overwritten before the second emit.
        return flow {
            // emit recipients from datastore first
            emit(tripsSharedPreferenceRepository.getSharingRecipients())
            // emit recipients from the API
            val productionRecipients = tripShareRetrofitService.getSharingRecipients(profilePictureSize)
            tripsSharedPreferenceRepository.saveSharingRecipients(productionRecipients)
            emit(productionRecipients)
        }.asObservable()
    }

    override fun onRequestAccess(encodedTripId: String) = rxCompletable { tripShareRetrofitService.requestAccess(encodedTripId) }

    override fun setPublicSharingAccess(tripDetails: TripDetails, publicAccess: Boolean) = rxSingle {
        val updatedTripDetailsResponse = TripDetailsResponse(tripDetails)
        // The caller's tripDetails is changed only after this call returns, so a failed request
        // leaves it and the store untouched.
        tripShareRetrofitService.setPublicAccess(tripDetails.encodedTripId, publicAccess)
        tripDetails.publicAccess = publicAccess
        withContext(dispatchers.io) {
            tripDetailsDatabaseDelegate.saveTrip(updatedTripDetailsResponse)
        }
        updatedTripDetailsResponse
    }

    /**
     * The Single emits the handled response even when isSuccess is false. In that case
     * updateTripSharesList changes nothing.
     */
    override fun shareTripByUserId(tripId: String, encodedUid: String, activityContext: Context) = rxSingle {
        // first reach out to the API
        val response = tripShareRetrofitService.shareTripByUserId(tripId, encodedUid, false, false)
            .let { tripsNotLoggedInHandler.suspendHandleNotLoggedInError(it) }
        // update the trip shares list if the call was successful
        updateTripSharesList(tripId, response, activityContext)
        response
    }

    override fun shareTripWithEditorPermission(tripId: String, email: String, editPermission: Boolean, activityContext: Context) = rxSingle {
        // first reach out to the API
        val shareResponse = tripShareRetrofitService.shareTripByUserEmail(tripId, email, editPermission, false)
        val response = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(shareResponse)

        // save the updated trip details in our db if the call was successful
        if (response.isSuccess) {
            withContext(dispatchers.io) {
                // This saves the trip taken from the raw service reply, while the success check
                // above reads the handled response. updateTripSharesList then saves the stored
                // trip again with the new shares.
                tripDetailsDatabaseDelegate.saveTrip(TripDetailsResponse(shareResponse.updatedTrip))
            }
        }
        updateTripSharesList(tripId, response, activityContext)
        response
    }

    /**
     * Does nothing unless the response succeeded and the trip already exists locally. A trip that
     * was never stored gets no shares update, no notifications and no timestamp.
     */
    private suspend fun updateTripSharesList(tripId: String, response: TripShareResponse, context: Context) {
        val databaseTrip = withContext(dispatchers.io) {
            tripDetailsDatabaseDelegate.getTrip(tripId)
        }
        if (response.isSuccess && databaseTrip != null) {
            // update trip shares list and immediately save it to persistence layer
            databaseTrip.trip.tripShares = response.updatedTrip.tripShares
            withContext(dispatchers.io) {
                tripDetailsDatabaseDelegate.saveTrip(databaseTrip)
            }
            // Runs after the save, on the coroutine's own context rather than the io dispatcher.
            AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(databaseTrip, context)
            withContext(dispatchers.io) {
                tripsSharedPreferenceRepository.setTripsLastUpdatedTimestamp(System.currentTimeMillis())
            }
        }
    }

    override fun updateTripEditPermission(
        tripId: String,
        encodedUid: String,
        editPermission: Boolean,
        activityContext: Context
    ) = rxSingle {
        // first reach out to the API
        val response = tripShareRetrofitService.updateTripEditPermission(tripId, encodedUid, editPermission)
            .let { tripsNotLoggedInHandler.suspendHandleNotLoggedInError(it) }

        // The same local update applies here, so a successful permission change also reschedules
        // notifications and bumps the last-updated time.
        updateTripSharesList(tripId, response, activityContext)
        response
    }
}
