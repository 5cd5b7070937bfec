/*
 * Turns the rating info in an interactor's state into display values. update reads
 * interactor.state once, then derives the rating text, an icon level from 0 to 3 with a matching
 * drawable, duration and price texts, and a header color level. Every string property is lateinit,
 * so update must run before any of them is read. All properties can be set only inside this class.
 */
package com.pelratra.android.elvavo.results.list.flight.rating

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.content.Context
import com.cf.flightsearch.R
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal

class FlightRatingInfoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Icon levels rise from 0 for Sad to 3 for Joyful, and the header color reuses the first two
     * as its only levels.
     */
    companion object {
        private const val SAD_ICON_LEVEL = 0
        private const val UNSURE_ICON_LEVEL = 1
        private const val HAPPY_ICON_LEVEL = 2
        private const val JOYFUL_ICON_LEVEL = 3
        private const val MINUTES_IN_HOUR = 60
    }

    lateinit var rating: String
        private set
    lateinit var durationDifference: String
        private set
    lateinit var durationValue: String
        private set
    lateinit var priceDifference: String
        private set
    lateinit var priceValue: String
        private set
    var headerColorLevel: Int = 0
        private set
    var ratingIcon: Int = 0
        private set
    var ratingIconLevel = 0
        private set

    fun update(context: Context, interactor: RatingInteractor, priceFormatter: PriceFormatter) {
        val ratingInfo = interactor.state

        rating = ratingInfo.rating.toString()
        ratingIconLevel = getRatingIconLevel(ratingInfo.ratingState)
        // Level 1 (unsure) falls to the else branch, so any level not listed here gets the unsure
        // drawable.
        ratingIcon = when (ratingIconLevel) {
            SAD_ICON_LEVEL -> R.drawable.ic_emoji_sad_w_circle
            HAPPY_ICON_LEVEL -> R.drawable.ic_emoji_happy_w_circle
            JOYFUL_ICON_LEVEL -> R.drawable.ic_emoji_joyful_w_circle
            else -> R.drawable.ic_emoji_unsure_w_circle
        }

        durationDifference = getDurationDifference(ratingInfo, context)
        durationValue = getDurationValue(ratingInfo, context)

        priceDifference = getPriceDifference(ratingInfo, context, priceFormatter)
        priceValue = getPriceValue(ratingInfo, context, priceFormatter)

        headerColorLevel = getHeaderColorLevel(ratingInfo.ratingState)
    }

    /**
     * A null or unknown state throws NoWhenBranchMatchedException, and since update calls this
     * right after setting rating, no later field is set in that case.
     */
    private fun getRatingIconLevel(ratingState: RatingState?): Int {
        return when (ratingState) {
            is RatingState.Sad -> SAD_ICON_LEVEL
            is RatingState.Unsure -> UNSURE_ICON_LEVEL
            is RatingState.Happy -> HAPPY_ICON_LEVEL
            is RatingState.Joyful -> JOYFUL_ICON_LEVEL
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only Sad maps to 0 and every other state gives 1, so the header has two colors while the
     * icon has four.
     */
    private fun getHeaderColorLevel(ratingState: RatingState?): Int {
        return if (ratingState is RatingState.Sad) SAD_ICON_LEVEL else UNSURE_ICON_LEVEL
    }

    /**
     * Zero minutes means the flight is the quickest and gets a fixed text, while any other
     * difference is split into hours and minutes.
     */
    private fun getDurationDifference(ratingInfo: RatingInfo, context: Context) = if (ratingInfo.durationDifferenceMinutes == 0) {
        context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_DIFFERENCE_QUICKEST)
    } else {
        convertMinutesToHourMinutesString(context, ratingInfo.durationDifferenceMinutes, R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_DIFFERENCE)
    }

    private fun getDurationValue(ratingInfo: RatingInfo, context: Context): String {
        return convertMinutesToHourMinutesString(context, ratingInfo.durationMinutes, R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_VALUE)
    }

    /**
     * A zero difference shows the cheapest text, and any other difference is formatted exactly,
     * while the total price below is rounded half up.
     */
    private fun getPriceDifference(ratingInfo: RatingInfo, context: Context, priceFormatter: PriceFormatter): String {
        return if (ratingInfo.priceDifference == 0) {
            context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_DIFFERENCE_CHEAPEST)
        } else {
            context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_DIFFERENCE, priceFormatter.formatPriceExact(BigDecimal(ratingInfo.priceDifference)))
        }
    }

    private fun getPriceValue(ratingInfo: RatingInfo, context: Context, priceFormatter: PriceFormatter): String {
        return context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_VALUE, priceFormatter.formatPriceRoundedHalfUp(BigDecimal(ratingInfo.price)))
    }

    /**
     * Splits minutes with Int division and remainder, e.g. 135 gives 2 and 15, and a negative
     * input keeps its sign in both parts, -75 giving -1 and -15.
     */
    private fun convertMinutesToHourMinutesString(context: Context, minutes: Int, stringId: Int): String {
        val hours = minutes / MINUTES_IN_HOUR
        return context.getString(stringId, hours, minutes % MINUTES_IN_HOUR)
    }
}
