/*
 * Formats one flight leg for display as a nested list row. Every shown value is computed once by
 * the private setup helpers, in the property initializers, in declaration order. The helpers are
 * declared below the properties that call them. This works because they read only context and leg,
 * which the constructor assigns before any initializer runs.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.models.details.events.TransitLayoverSegment
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.util.TripDateFormatter

class TransitLegViewModel(val context: Context, val leg: TransitLeg) : AdapterItem {

     val departureDate = setupDepartureDate()

     val originAirportCode = setupOriginAirportCode()

     val departureTime = setupDepartureTime()

     val layoversCount = setupLayoversCount()

     val arrivalTime = setupArrivalTime()

     val destinationAirportCode = setupDestinationAirportCode()

     val flightDuration = setupFlightDuration()

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(AppResources.LayoutIds.pricealert_listitem_savedflight_leg, 27)

    private fun setupArrivalTime(): CharSequence {
        return TripEventUtils.getFormattedArrivalTimeWithNextDay(context, leg)
    }

    private fun setupDepartureDate(): String {
        // Date and time both come from the first segment's departure timestamp, so they always
        // describe the same moment.
        return TripDateFormatter.monthDayDigits(leg.firstSegment.departureTimestamp)
    }

    private fun setupDepartureTime(): String {
        return TripDateFormatter.hoursAndMinutes(leg.firstSegment.departureTimestamp)
    }

    private fun setupDestinationAirportCode(): String {
        // Empty string when the leg has no last segment.
        return leg.lastSegment?.arrivalAirportCode ?: ""
    }

    /**
     * Sums durationMinutes over every element of segments, layovers included, then formats the
     * total. For example, segments of 120, 45 and 90 minutes give 255. A null segments list gives
     * 0.
     */
    private fun setupFlightDuration(): String {
        return (leg.segments?.fold(0) { acc, segment ->
            acc + segment.durationMinutes
        } ?: 0).let { TripDateFormatter.getDurationHours(context, it) }
    }

    /**
     * Counts only layover elements: flight, layover, flight gives 1, and a null list gives 0.
     */
    private fun setupLayoversCount(): Int = leg.segments?.count {
        it is TransitLayoverSegment
    } ?: 0

    private fun setupOriginAirportCode(): String {
        return leg.firstSegment?.departureAirportCode ?: ""
    }
}
