package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.model.flight.FlightProvider

/**
 * The screen hosting the flight provider rows (their context is cast to it): a provider's booking
 * and receipt taps, a business traveller's approval request, and whether the result is saved.
 */
interface ReceiptInfoListener {

    fun onProviderClick(provider: FlightProvider, lannenexIndex: Int)

    fun onReceiptInfoClick(provider: FlightProvider, isActiveProvider: Boolean, lannenexIndex: Int)

    fun onTripApprovalRequested(bookingId: String)

    fun isItemSaved(): Boolean
}
