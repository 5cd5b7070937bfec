/*
 * Closed set of four argument-free singleton commands for the trip data-sharing flow.
 */
package com.pelratra.android.trips.share.viewmodels

sealed interface DataSharingCommand {
    data object LoginForTripAccessRequest : DataSharingCommand
    data object LaunchTripShareRequestSent : DataSharingCommand
    data object CloseActivity : DataSharingCommand
    data object RequestTripAccess : DataSharingCommand
}
