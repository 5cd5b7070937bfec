/*
 * A row in the flight amenities list: either a fare feature with an optional currency symbol, or a
 * footer with text and a click action.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.model.flight.FareFamilyFeature

sealed class FlightAmenityItem {
    data class AmenitiesItem(val feature: FareFamilyFeature, val currencySymbol: String?) : FlightAmenityItem()
    data class FooterItem(val text: String, val showBottomView: Boolean, val onTextClick: () -> Unit) : FlightAmenityItem()
}
