/*
 * Declares the trip-sharing operations as RxJava types. Recipient suggestions come as an
 * Observable, so the list can be emitted more than once. Calls that share a trip or change
 * permissions return a Single carrying a response. Removal, access requests and adding a trip
 * return a Completable that reports only success or failure.
 */
package com.pelratra.android.trips.share.controllers

import android.content.Context
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.share.TripShareResponse
import com.pelratra.android.trips.models.share.TripSharingRecipient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TripShareController {
    fun getSharingRecipients(): Observable<List<TripSharingRecipient>>

    fun shareTripWithEditorPermission(tripId: String, email: String, editor: Boolean, activityContext: Context):
        Single<TripShareResponse>

    fun shareTripByUserId(tripId: String, encodedUid: String, activityContext: Context): Single<TripShareResponse>

    fun updateTripEditPermission(
        tripId: String,
        encodedUid: String,
        editor: Boolean,
        activityContext: Context
    ): Single<TripShareResponse>

    fun deleteUserFromSharedList(tripDetails: TripDetails, encodedUid: String): Completable

    /**
     * Unlike the other calls, this takes an encoded trip id. TripShareRequestAccessDialogViewModel
     * passes it the id it received through setTripId.
     */
    fun onRequestAccess(encodedTripId: String): Completable

    fun setPublicSharingAccess(tripDetails: TripDetails, publicAccess: Boolean): Single<TripDetailsResponse>

    fun addToTrips(tripId: String, tripHash: String): Completable

}
