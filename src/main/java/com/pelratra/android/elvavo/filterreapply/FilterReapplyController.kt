/*
 * Declares what a filter-reapply controller must offer for stays, flights and cars searches. It
 * reapplies stored filter selections and turns a vertical's filter data plus its search location
 * or legs into selections. It also shows a popup about filters that were reapplied. The stays
 * apply methods restate StoredFilterApplier and return a Boolean, while the flight and car
 * variants return nothing and take a nullable request and filter data with an isEnabled flag.
 * StoreToReapplyFilterChangesProcessor calls the generate methods and passes their results to
 * FilterReapplyRepository for storage.
 */
package com.pelratra.android.elvavo.filterreapply

import android.content.Context
import android.view.View
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel
import app.iris.filter.IrisHotelSearchFilterData
import search.filters.evaluation.StoredFilterApplier

/**
 * Extends StoredFilterApplier, so the two stays apply methods below belong to that inherited
 * contract and are restated here with override.
 */
interface FilterReapplyController : StoredFilterApplier {

    override fun applyStoredFilterSelectionsIfPossible(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse
    ): Boolean

    override fun applyStoredFilterSelections(
        selections: StaysFilterSelections,
        filterData: IrisHotelSearchFilterData,
        isStored: Boolean
    ): Boolean

    /**
     * The flights and cars apply overloads differ from each other only by parameter types, take
     * the same isStored flag as the stays override, and return nothing.
     */
    fun applyFilterSelections(
        selections: FlightsFilterSelections,
        filterData: FlightFilterData,
        isStored: Boolean
    )

    fun applyFilterSelections(
        selections: CarsFilterSelections,
        filterData: CarFilterData,
        isStored: Boolean
    )

    /**
     * Request and filter data are both nullable here, so implementations may receive a search that
     * has no request or no filter data yet.
     */
    fun applyStoredFilterSelectionsIfPossible(
        request: StreamingFlightSearchRequest?,
        isEnabled: Boolean,
        filterData: FlightFilterData?
    )

    fun applyStoredFilterSelectionsIfPossible(
        request: StreamingCarSearchRequest?,
        isEnabled: Boolean,
        filterData: CarFilterData?
    )

    fun generateStaysFilterSelections(
        filterData: HotelFilterData,
        locationParams: StaysSearchRequestLocation
    ): StaysFilterSelections

    /**
     * Takes both the legs and the request, although the shown processor passes legs read from that
     * same request.
     */
    fun generateFlightsFilterSelections(
        filterData: FlightFilterData,
        legs: List<StreamingFlightSearchRequestLeg>,
        request: StreamingFlightSearchRequest?
    ): FlightsFilterSelections

    fun generateCarsFilterSelections(
        filterData: CarFilterData,
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams
    ): CarsFilterSelections

    /**
     * Unlike the generate methods, this needs no filter data, and its result is nullable, so
     * callers must handle getting no selections for these legs.
     */
    fun getFlightsFilterSelections(legs: List<StreamingFlightSearchRequestLeg>): FlightsFilterSelections?

    fun showReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View?,
        filterData: HotelFilterData?,
        isStarsProhibited: Boolean,
        currencyCode: String?
    )

    /**
     * This flights overload anchors on a SavedItemsFabViewModel instead of a View and requires a
     * non-null request, while the stays and cars overloads take a nullable anchor.
     */
    fun showReappliedFiltersPopupIfNeeded(
        context: Context,
        buttonsModel: SavedItemsFabViewModel,
        filterData: FlightFilterData?,
        request: StreamingFlightSearchRequest
    )

    fun showReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View?,
        filterData: CarFilterData?
    )
}
