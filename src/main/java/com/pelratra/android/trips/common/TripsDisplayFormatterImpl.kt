/*
 * Implements TripSavedHelper by forwarding each call to a static helper: TripEventHelper,
 * TripEventUtils, HackerFareBadges, StarsRowUtils or PriceDisplayMode. The results pass through
 * unchanged. Only the hotel strike-through text reads instance state, which is the selected price
 * option in the injected ApplicationSettings.
 */
package com.pelratra.android.trips.common

import android.content.Context
import app.settings.ApplicationSettings
import com.pelratra.android.common.helpers.HackerFareBadges
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.elvavo.results.StarsRowUtils
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.util.TripEventHelper
import com.pelratra.android.trips.views.TripSavedHelper
import java.math.BigDecimal

internal class TripsDisplayFormatterImpl(
    private val applicationSettings: ApplicationSettings
) : TripSavedHelper {
    override fun getCurrencyCode(eventDetails: EventDetails): String =
        TripEventHelper.getCurrencyCode(eventDetails)

    /**
     * TripEventUtils is not imported, so it resolves from this same package.
     */
    override fun getFormattedArrivalTimeWithNextDay(context: Context, leg: TransitLeg): CharSequence =
        TripEventUtils.getFormattedArrivalTimeWithNextDay(context, leg)

    override fun getHackerFareBadge(context: Context): String =
        HackerFareBadges.getHackerFareBadge(context)

    /**
     * PriceDisplayMode.valueOf throws IllegalArgumentException if the stored option matches no
     * enum constant name. Otherwise the chosen mode formats the nullable strike price and
     * currency.
     */
    override fun getHotelsStrikeTroughText(strikePrice: BigDecimal?, currencyCode: String?): CharSequence =
        PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption).getStrikeThroughDisplayPrice(strikePrice, currencyCode)

    override fun getOriginalDisplayPrice(eventDetails: EventDetails): BigDecimal =
        TripEventHelper.getOriginalDisplayPrice(eventDetails)

    override fun getStarsString(stars: Int, isStarsProhibited: Boolean): String =
        StarsRowUtils.getStarsString(stars, isStarsProhibited)

    override fun getUpdatedDisplayPrice(eventDetails: EventDetails): BigDecimal =
        TripEventHelper.getUpdatedDisplayPrice(eventDetails)

    override fun watchedItemPriceRefreshAvailable(eventDetails: EventDetails): Boolean =
        TripEventUtils.watchedItemPriceRefreshAvailable(eventDetails)
}
