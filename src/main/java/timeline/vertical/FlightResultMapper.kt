/*
 * Summarizes a flight poll response for the timeline from its first raw result, priced with the
 * flights price option currently selected in the injected source; the event details are not read.
 */
package timeline.vertical

import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory

/**
 * Maps a [FlightResponseParam] to a [IxmeTraListFactory.FlightResult] built from its first result
 */
internal class FlightResultMapper(
    private val flightPriceModeHandler: FlightsPriceOptionSource
) : Mapper<FlightResponseParam, IxmeTraListFactory.FlightResult> {
    override fun map(input: FlightResponseParam): IxmeTraListFactory.FlightResult {
        val response = input.response

        // The response must hold at least one result, since only this first one is read.
        val pollResponse = response.rawResults[0]
        val displayPrice = flightPriceModeHandler.getSelectedFlightsPriceOption().getPrice(pollResponse)
        val totalResultCount = response.rawResults.size
        val currencyCode = response.currencyCode
        val isSplit = pollResponse.isSplit
        val approvalDetails = pollResponse.approvalDetails
        val travelPolicy = pollResponse.travelPolicy
        val companyRestriction = pollResponse.companyRestriction

        // Arguments are positional, so their order must match the FlightResult constructor; the
        // non-null assertion throws if the selected option gives no price.
        return IxmeTraListFactory.FlightResult(
            totalResultCount,
            displayPrice!!,
            currencyCode,
            isSplit,
            approvalDetails,
            travelPolicy,
            companyRestriction,
            response
        )
    }
}
