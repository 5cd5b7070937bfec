package com.pelratra.android.trips.views

import android.content.Context
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import java.math.BigDecimal

/**
 * The price, time, badge and star texts the saved-item views and the event price presenter show.
 * Koin binds it to TripsDisplayFormatterImpl (TripDetailsCoreModule).
 */
interface TripSavedHelper {
    fun getCurrencyCode(eventDetails: EventDetails): String

    fun getFormattedArrivalTimeWithNextDay(context: Context, leg: TransitLeg): CharSequence

    fun getHackerFareBadge(context: Context): String

    fun getHotelsStrikeTroughText(strikePrice: BigDecimal?, currencyCode: String?): CharSequence

    fun getOriginalDisplayPrice(eventDetails: EventDetails): BigDecimal

    fun getStarsString(stars: Int, isStarsProhibited: Boolean): String

    fun getUpdatedDisplayPrice(eventDetails: EventDetails): BigDecimal

    fun watchedItemPriceRefreshAvailable(eventDetails: EventDetails): Boolean
}
