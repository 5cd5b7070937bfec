/*
 * Computes filter bounds from a list of explore results in one pass: the trip length range, the
 * flight price range, the union of activities, and, for each DurationValue entry, the lowest price
 * and the count of results whose stop count fits that entry's maxStops. After the loop, an
 * optional price cap narrows the upper price bound and blacklisted activities are dropped before
 * the bounds are returned.
 */
package explore.filter

import app.model.stay.PropertyTheme
import com.pelratra.android.explore.model.ExploreFilterStateBoundaries
import com.pelratra.android.explore.model.ExploreResult
import explore.DurationValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Class used to calculate the filter boundaries for a list of [ExploreResult]s.
 */
class ExploreFilterStateBuilder : ExploreFilterStateCreator {

    override fun createExploreFilterStateBoundaries(
        results: List<ExploreResult>,
        priceFilterCap: Float?,
        activitiesBlacklist: Set<PropertyTheme>
    ): ExploreFilterStateBoundaries {
        val resultActivities = mutableSetOf<PropertyTheme>()
        val minPricesByDuration = mutableMapOf<String, Int>()
        val countByDuration = mutableMapOf<String, Int>()

        // The bounds start at opposite extremes so the first result sets them, and with an empty
        // list they stay at Int.MAX_VALUE and Int.MIN_VALUE.
        var minNights = Int.MAX_VALUE
        var maxNights = Int.MIN_VALUE
        var minPrice = Int.MAX_VALUE
        var maxPrice = Int.MIN_VALUE

        for (result in results) {
            minNights = min(minNights, result.tripLengthDays)
            maxNights = max(maxNights, result.tripLengthDays)

            // A result without flight info or price counts as price 0, which pulls minPrice down
            // to 0.
            val price = result.flightInfo?.price ?: 0
            minPrice = min(minPrice, price)
            maxPrice = max(maxPrice, price)

            resultActivities.addAll(result.activities)

            for (qValue in DurationValue.entries) {
                // Missing stop data counts as 0 stops, so such a result passes every entry's
                // limit, and an entry with a null maxStops accepts every result.
                val stops = result.flightInfo?.numStops ?: 0
                val maxStops = qValue.maxStops

                // Skip results based on flight stops
                if (maxStops != null && stops > maxStops) continue

                val existingMin = minPricesByDuration[qValue.name]
                if (existingMin == null || existingMin > price) {
                    minPricesByDuration[qValue.name] = price
                }

                // Counts the results per entry name that passed the stop check.
                var count = countByDuration[qValue.name]
                count = count?.plus(1) ?: 1
                countByDuration[qValue.name] = count
            }
        }

        var priceCap = Int.MAX_VALUE
        if (priceFilterCap != null) {
            val priceLimit = priceFilterCap.roundToInt()
            // The cap is used only when its rounded value exceeds minPrice: a cap of 49.6 rounds
            // to 50, which is kept when minPrice is 40 but replaced by Int.MAX_VALUE when minPrice
            // is 60.
            priceCap = priceLimit.takeIf { it > minPrice } ?: Int.MAX_VALUE
        }

        // Remove any activities listed in the blacklist
        val activityAllowlist = resultActivities.filterNot { it in activitiesBlacklist }

        // The upper price bound is the smaller of the cap and the observed maximum, so a cap of 50
        // with maxPrice 120 gives 50.
        return ExploreFilterStateBoundaries(
            minNights,
            maxNights,
            0,
            24,
            minPrice,
            min(priceCap, maxPrice),
            activityAllowlist.toSet().toList(),
            minPricesByDuration,
            countByDuration,
        )
    }
}
