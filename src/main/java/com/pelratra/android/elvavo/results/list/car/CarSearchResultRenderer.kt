/*
 * Defines what a car result card renderer must do: each setup method reads a CarSearchResult, plus
 * a context or strings where needed, and writes the display values into the given
 * CarSearchResultModel. getPriceTextColor returns a colour value instead of writing it, and both
 * setupAgencyLocation overloads return a CarLocationModel. onDisclaimerIconClicked handles a tap
 * on the card's disclaimer icon.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.View
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel
import com.pelratra.android.trips.models.details.events.Place

/**
 * Renderer for the data shown on a car search result card.
 */
interface CarSearchResultRenderer {

    fun setupThumbnail(carResult: CarSearchResult, item: CarSearchResultModel)

    /**
     * logoPath may be null, so implementations must handle a result with no agency logo.
     */
    fun setupAgency(carResult: CarSearchResult, logoPath: String?, item: CarSearchResultModel)

    fun setupCarCardTitle(carResult: CarSearchResult, context: Context, item: CarSearchResultModel)

    fun setupPriceSubtitle(carResult: CarSearchResult, context: Context, item: CarSearchResultModel)

    fun setupFreeCancellationBadge(carResult: CarSearchResult, item: CarSearchResultModel)

    fun setupGoodOfferEuBadge(carResult: CarSearchResult, item: CarSearchResultModel)

    /**
     * Returns the colour as an Int for the caller to apply.
     */
    fun getPriceTextColor(carResult: CarSearchResult, item: CarSearchResultModel): Int

    fun onDisclaimerIconClicked(view: View)

    /**
     * Takes the search request along with the result, plus already resolved pick-up and drop-off
     * strings.
     */
    fun setupPickupDropOff(
        request: StreamingCarSearchRequest,
        carResult: CarSearchResult,
        pickUpLocation: String,
        dropOffLocation: String,
        context: Context,
        item: CarSearchResultModel
    )

    fun setupFuelPolicy(carResult: CarSearchResult, context: Context, item: CarSearchResultModel)

    fun setupFeatures(carResult: CarSearchResult, context: Context, item: CarSearchResultModel)

    fun setupHybridBadge(carResult: CarSearchResult, item: CarSearchResultModel)

    /**
     * Two overloads cover the two location types; the second also takes
     * a location string and whether the address text is overridden.
     */
    fun setupAgencyLocation(
        agencyLocation: Place,
        isRoundTrip: Boolean,
        labelId: Int,
        context: Context,
        item: CarSearchResultModel
    ): CarLocationModel

    /**
     * agencyLocation may be null here, unlike the Place overload.
     */
    fun setupAgencyLocation(
        agencyLocation: CarAgencyLocationDetails?,
        isRoundTrip: Boolean,
        labelId: Int,
        location: String,
        context: Context,
        item: CarSearchResultModel,
        isAddressTextOverridden: Boolean
    ): CarLocationModel
}
