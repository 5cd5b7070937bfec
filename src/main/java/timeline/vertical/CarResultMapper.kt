/*
 * Summarizes a car poll response for the timeline: the first raw result supplies the price and the
 * private-rate flag, while the whole list supplies the result count. The price mode is read from
 * application settings and combined with the rental's day count from the event details.
 */
package timeline.vertical

import app.settings.ApplicationSettings
import com.pelratra.android.common.car.search.model.business.CarFeature as CarDisplayBadgeType
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.util.TripEventHelper

/**
 * Maps a [CarResponseParam] to a [IxmeTraListFactory.CarResult] built from its first result
 */
internal class CarResultMapper(
    private val applicationSettings: ApplicationSettings
) : Mapper<CarResponseParam, IxmeTraListFactory.CarResult> {
    override fun map(input: CarResponseParam): IxmeTraListFactory.CarResult {
        val response = input.response
        val eventDetails = input.eventDetails

        // Only the first raw result is priced, so the response must hold at least one result.
        val result = response.rawResults[0]
        val carDetailsDays = TripEventHelper.getCarDetailsDays(eventDetails)
        // The stored option is looked up by constant name, so a value matching no constant makes
        // valueOf throw.
        val carPriceDisplayMode = applicationSettings.selectedCarsPriceOption.let { CarPriceDisplayMode.valueOf(it) }
        val displayPrice = carPriceDisplayMode.getDisplayPrice(result, carDetailsDays, result.isTotalPriceFinal)
        val resultCount = response.rawResults.size
        val hasPrivateRate = result.displayBadges.any { it.badgeType == CarDisplayBadgeType.PRIVATE_RATE_UNLOCKED }
        val currencyCode = response.currencyCode

        return IxmeTraListFactory.CarResult(
            totalResultCount = resultCount,
            hasPrivateRate = hasPrivateRate,
            displayPrice = displayPrice,
            currencyCode = currencyCode,
            response = response
        )
    }
}
