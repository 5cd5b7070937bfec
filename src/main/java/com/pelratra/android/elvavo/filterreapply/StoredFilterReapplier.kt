/*
 * Restores a user's stored filter selections onto newly received filter data for flight, car and
 * stay searches, and also works in the reverse direction by turning the current filter state into
 * selection objects keyed by the search's locations. For the restore path, stored selections are
 * fetched from the repository by location. Flights use leg origin/destination pairs, cars use
 * pickup and dropoff, and stays use the request location. The public
 * applyStoredFilterSelectionsIfPossible entry points pass them to the apply methods, whose set*
 * helpers mark each matching filter as stored or pre-filtering and then record lastChangeSource
 * when anything changed. The popup and tooltip methods read those STORED markers back through the
 * isReapplied overloads, count reapplied categories and name the highest-priority one. Exceptions
 * raised while applying are logged through Logger.crashlytics and not rethrown.
 */
package com.pelratra.android.elvavo.filterreapply

import android.content.Context
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.appbase.R as AppBaseR
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.filter.CarsLocationParams
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysLocationParams
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.service.StaysLabelGenerator
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.elvavo.generateDatesFilterSelections
import com.pelratra.android.elvavo.generateFilterSelections
import com.pelratra.android.elvavo.generateRangedFilterSelections
import com.pelratra.android.elvavo.generateSetListFilterSelections
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.results.list.FiltersClearable
import com.pelratra.android.elvavo.results.list.flight.SavedItemsFabViewModel
import com.pelratra.android.search.cars.filter.CarsLabelGenerator
import app.iris.filter.HotelQuickFilter
import app.iris.filter.HotelValueSetFilterItem
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.filter.IrisHotelSearchRangeFilter
import app.iris.filter.IrisHotelSearchValueSetFilter
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds no mutable state of its own; every change is made on the filter data objects passed in.
 * The repository supplies stored selections, the two label generators and the currency repository
 * build popup labels, and i18NUtils is handed to each ReappliedFiltersPopup.
 */
class StoredFilterReapplier(
    private val repository: FilterReapplyRepository,
    private val staysLabelGenerator: StaysLabelGenerator,
    private val carsLabelGenerator: CarsLabelGenerator,
    private val currencyRepository: CurrencyRepository,
    private val i18NUtils: I18NUtils
) : FilterReapplyController {

    /**
     * Flight variant of the stored path: passing true makes each setter mark its filter as STORED,
     * so the popup logic can later detect it.
     */
    private fun applyStoredFilterSelections(
        selections: FlightsFilterSelections,
        filterData: FlightFilterData
    ) {
        applyFilterSelections(selections, filterData, true)
    }

    /**
     * Does nothing when the request has no legs, when the repository has no selections for those
     * legs, or when filterData is null; otherwise the stored flight selections are applied.
     */
    private fun internalApplyStoredFilterSelectionsIfPossible(
        request: StreamingFlightSearchRequest,
        filterData: FlightFilterData?
    ) {
        // A null legs list skips the repository lookup entirely and leaves flightsFilterSelections
        // null.
        val flightsFilterSelections = request.legs?.let { getFlightsFilterSelections(it) }
        if (flightsFilterSelections != null && filterData != null) {
            applyStoredFilterSelections(flightsFilterSelections, filterData)
        }
    }

    /**
     * Reads the STORED marker of each hotel filter group, turns them into category flags, and
     * shows the popup only when at least one category was reapplied. The popup text combines one
     * label with the total category count.
     */
    private fun internalShowReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View,
        filterData: HotelFilterData,
        isStarsProhibited: Boolean,
        currencyCode: String?
    ) {
        val starsReapplied = isReapplied(filterData.rangedStars)
        val reviewsReapplied = isReapplied(filterData.rangedReviews)
        val pricesReapplied = isReapplied(filterData.prices)
        val amenitiesReapplied = isReapplied(filterData.amenities)
        val ambienceReapplied = isReapplied(filterData.ambience)
        val neighborhoodsReapplied = isReapplied(filterData.neighborhoods)
        val citiesReapplied = isReapplied(filterData.cities)
        val propertyTypesReapplied = isReapplied(filterData.propertyTypes)
        // Deals-only, no-photos and no-price filters fold into one "other" category, so any number
        // of them adds only one to the count.
        val otherReapplied = isReapplied(filterData.dealsOnly) || isReapplied(filterData.noPhotos) ||
            isReapplied(filterData.noPrice)
        val locationReapplied = isReapplied(filterData.location)
        val onlyHotelsInCityReapplied = isReapplied(filterData.onlyHotelsInCity)
        val sitesReapplied = isReapplied(filterData.sites)
        val freebiesReapplied = isReapplied(filterData.freebies)
        // Counts categories, not individual filters: for example, stored stars, stored prices and
        // a stored noPhoto filter give a count of 3.
        val reappliedCount = countTrues(
            ambienceReapplied,
            pricesReapplied,
            starsReapplied,
            propertyTypesReapplied,
            amenitiesReapplied,
            citiesReapplied,
            neighborhoodsReapplied,
            reviewsReapplied,
            locationReapplied,
            onlyHotelsInCityReapplied,
            freebiesReapplied,
            otherReapplied,
            sitesReapplied
        )
        if (reappliedCount > 0) {
            // the label names the first reapplied filter in display priority
            val label: String? = when {
                ambienceReapplied -> activity.getString(R.string.FILTERS_AMBIENCE_TITLE)
                pricesReapplied -> staysLabelGenerator.generateLabelForPrice(activity, filterData.prices, currencyCode)
                starsReapplied -> staysLabelGenerator.generateLabelForStaysStars(
                    activity,
                    isStarsProhibited,
                    filterData.rangedStars
                )
                propertyTypesReapplied -> activity.getString(R.string.FILTERS_TYPE_OF_STAY_TITLE)
                amenitiesReapplied -> activity.getString(R.string.FILTERS_AMENITIES_TITLE)
                citiesReapplied -> activity.getString(R.string.FILTERS_CITIES_TITLE)
                neighborhoodsReapplied -> activity.getString(R.string.FILTERS_NEIGHBORHOOD_TITLE)
                reviewsReapplied -> staysLabelGenerator.generateLabelForStaysReviews(activity, filterData.rangedReviews)
                locationReapplied -> staysLabelGenerator.generateLabelForStaysLocation(activity, filterData.location)
                // The label is taken from the filter itself; an empty string is used when the
                // filter or its label is null.
                onlyHotelsInCityReapplied -> filterData.onlyHotelsInCity?.label ?: ""
                freebiesReapplied -> activity.getString(R.string.FILTERS_FREEBIES_TITLE)
                otherReapplied -> activity.getString(R.string.FILTERS_OTHER_TITLE)
                sitesReapplied -> activity.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
                else -> ""
            }
            // The label variable is declared nullable, so the popup receives an empty string in
            // place of null.
            ReappliedFiltersPopup(
                activity,
                anchor,
                label ?: "",
                reappliedCount,
                true,
                { context: Context ->
                    try {
                        ContextUtils.castContextTo(context, FiltersClearable::class.java)?.clearFilters()
                    } catch (e: Exception) {
                        Logger.crashlytics(e)
                    }
                },
                i18NUtils
            ).show(anchor)
        }
    }

    /**
     * A null filter yields false, because null never equals STORED; filters set by pre-filtering
     * also yield false.
     */
    private fun isReapplied(rangeFilter: RangeFilter?): Boolean {
        return rangeFilter?.selectionType == FilterStateSource.STORED
    }

    /**
     * Every setter is evaluated while the list is built, before any result is checked, so all
     * flight filters are updated rather than stopping at the first one that reports a change.
     * lastChangeSource is written only if at least one setter returned true; it is STORED or
     * PRE_FILTERING depending on isStored.
     */
    override fun applyFilterSelections(
        selections: FlightsFilterSelections,
        filterData: FlightFilterData,
        isStored: Boolean
    ) {
        val changes = listOf(
            setRange(selections.price, filterData.prices, isStored),
            setFlightsOptionFilters(selections.options, filterData, isStored),
            setOptionFilterSet(selections.equipment, filterData.equipment, isStored),
            setOptionFilterSet(selections.cabin, filterData.cabins, isStored),
            setFlightsRangedStopsFilter(selections.rangedStops, selections.rangedStopsByLeg, filterData, isStored),
            setOptionFilterSetByLegOrSection(
                selections.airportsPerSection,
                filterData.irisAirports?.airportsPerSection,
                isStored
            ),
            setRangesByLeg(selections.layover, filterData.layover, isStored),
            setRangesByLeg(selections.legLength, filterData.legLength, isStored),
            setRangesByLeg(selections.arrivals, filterData.arrivals, isStored),
            setFlightsTransportationTypesFilter(
                selections.transportationTypes,
                filterData.transportTypes,
                isStored
            ),
            setOptionFilterSet(selections.whiskyContent, filterData.whiskyContent, isStored),
            setFlightsFlexDatesFilters(selections.flexDeparture, selections.flexReturn, filterData, isStored),
            setRangesByLeg(selections.departures, filterData.departures, isStored),
            setOptionFilterSet(selections.airlines, filterData.airlines, isStored),
            setOptionFilterSet(selections.sites, filterData.sites, isStored)
        )
        if (changes.any { it }) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
    }

    /**
     * Flight entry point: skipped when the request is null or the feature is disabled. A failure
     * during lookup or apply is logged and swallowed, so filterData may be left partly updated.
     */
    override fun applyStoredFilterSelectionsIfPossible(
        request: StreamingFlightSearchRequest?,
        isEnabled: Boolean,
        filterData: FlightFilterData?
    ) {
        if (request != null && isEnabled) {
            try {
                internalApplyStoredFilterSelectionsIfPossible(request, filterData)
            } catch (e: Exception) {
                Logger.crashlytics(e)
            }
        }
    }

    /**
     * Public hotel popup check: it returns silently when there is no anchor view or no filter
     * data.
     */
    override fun showReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View?,
        filterData: HotelFilterData?,
        isStarsProhibited: Boolean,
        currencyCode: String?
    ) {
        if (anchor != null && filterData != null) {
            internalShowReappliedFiltersPopupIfNeeded(activity, anchor, filterData, isStarsProhibited, currencyCode)
        }
    }

    /**
     * Car variant of the stored path; it always marks applied car filters as STORED.
     */
    private fun applyStoredFilterSelections(
        selections: CarsFilterSelections,
        filterData: CarFilterData
    ) {
        applyFilterSelections(selections, filterData, true)
    }

    /**
     * Same STORED test as for ranges, used for single category filters such as car sharing and the
     * car fee filters.
     */
    private fun isReapplied(categoryFilter: CategoryFilter?): Boolean {
        return categoryFilter?.selectionType == FilterStateSource.STORED
    }

    /**
     * Public car popup check, guarded the same way as the hotel one: a null anchor or null filter
     * data means no popup.
     */
    override fun showReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View?,
        filterData: CarFilterData?
    ) {
        if (anchor != null && filterData != null) {
            internalShowReappliedFiltersPopupIfNeeded(activity, anchor, filterData)
        }
    }

    /**
     * Returns only what the three-argument overload returns, which is whether the location name
     * changed, not whether any filter changed.
     */
    private fun applyStoredFilterSelections(
        selections: StaysFilterSelections,
        filterData: IrisHotelSearchFilterData
    ): Boolean =
        applyStoredFilterSelections(selections, filterData, true)

    /**
     * Stored car selections are keyed by both locations, so a request missing either pickup or
     * dropoff gets no lookup and nothing is applied.
     */
    private fun internalApplyStoredFilterSelectionsIfPossible(
        request: StreamingCarSearchRequest,
        filterData: CarFilterData?
    ) {
        val pickupLocation = request.pickupLocation
        val dropoffLocation = request.dropoffLocation
        val carsFilterSelections = if (pickupLocation != null && dropoffLocation != null) {
            repository.getCarsFilterSelections(pickupLocation, dropoffLocation)
        } else {
            null
        }
        if (carsFilterSelections != null && filterData != null) {
            applyStoredFilterSelections(carsFilterSelections, filterData)
        }
    }

    /**
     * A list counts as reapplied when any single option in it is STORED; a null or empty list
     * gives false.
     */
    private fun isReapplied(optionFilters: List<OptionFilter>?): Boolean {
        return optionFilters != null && optionFilters.any { it.selectionType == FilterStateSource.STORED }
    }

    /**
     * Car entry point with the same guards as the flight one: the request must be non-null and the
     * feature enabled, and exceptions are logged rather than thrown.
     */
    override fun applyStoredFilterSelectionsIfPossible(
        request: StreamingCarSearchRequest?,
        isEnabled: Boolean,
        filterData: CarFilterData?
    ) {
        if (request != null && isEnabled) {
            try {
                internalApplyStoredFilterSelectionsIfPossible(request, filterData)
            } catch (e: Exception) {
                Logger.crashlytics(e)
            }
        }
    }

    /**
     * Shows the flight tooltip through the saved-items button model. Bags count as reapplied when
     * the stored carry-on and checked counts are not both zero and equal those of the request. For
     * example, stored 1/0 with request 1/0 gives true; stored 1/0 with request 2/0 gives false;
     * stored 0/0 gives false even when the request is 0/0.
     */
    override fun showReappliedFiltersPopupIfNeeded(
        context: Context,
        buttonsModel: SavedItemsFabViewModel,
        filterData: FlightFilterData?,
        request: StreamingFlightSearchRequest
    ) {
        if (filterData != null) {
            val flightsFilterSelections = getFlightsFilterSelections(request.legs)
            val carryOnBagsCount = request.carryOnBagsCount
            val checkedBagsCount = request.checkedBagsCount
            // bags count as reapplied only when stored non-zero bag counts match the current request
            internalShowReappliedFiltersPopupIfNeeded(
                context,
                buttonsModel,
                filterData,
                flightsFilterSelections != null &&
                    (flightsFilterSelections.carryOnBagCount != 0 || flightsFilterSelections.checkedBagCount != 0) &&
                    flightsFilterSelections.carryOnBagCount == carryOnBagsCount &&
                    flightsFilterSelections.checkedBagCount == checkedBagsCount
            )
        }
    }

    /**
     * Each setter is called on the left of ||, so it always runs even after an earlier change was
     * found; price is evaluated first and kept in its own value for the same reason.
     * lastChangeSource is set when any filter or the location name changed, but the returned value
     * reports only the location name change.
     */
    override fun applyStoredFilterSelections(
        selections: StaysFilterSelections,
        filterData: IrisHotelSearchFilterData,
        isStored: Boolean
    ): Boolean {
        val priceChanged = setIrisRange(selections.price, filterData.price, isStored)
        var changed = setIrisExposedRange(selections.stars, filterData.stars, isStored) || priceChanged
        changed = setIrisExposedRange(selections.reviewScores, filterData.reviews, isStored) || changed
        // The city-only toggle is the first item of the cityOnly filter; a missing filter or an
        // empty item list gives null, and the setter then does nothing.
        changed = setIrisCategoryFilter(
            selections.onlyStaysInCity,
            filterData.cityOnly?.items?.firstOrNull(),
            isStored
        ) || changed
        // Quick filters are picked out of the "other" group by matching item id against the
        // HotelQuickFilter key; when no item matches, that selection is ignored.
        changed = setIrisCategoryFilter(
            selections.goodDeals,
            filterData.other?.items?.firstOrNull { it.id == HotelQuickFilter.GOOD_DEALS.key },
            isStored
        ) || changed
        changed = setIrisCategoryFilter(
            selections.staysWithoutPrice,
            filterData.other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PRICE.key },
            isStored
        ) || changed
        changed = setIrisCategoryFilter(
            selections.staysWithoutPhotos,
            filterData.other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PHOTOS.key },
            isStored
        ) || changed
        changed = setIrisValueSetFilter(selections.freebies, filterData.freebies, isStored) || changed
        changed = setIrisValueSetFilter(selections.amenities, filterData.amenities, isStored) || changed
        changed = setIrisValueSetFilter(selections.neighborhoods, filterData.neighborhood, isStored) || changed
        changed = setIrisValueSetFilter(selections.cities, filterData.cities, isStored) || changed
        changed = setIrisValueSetFilter(selections.propertyTypes, filterData.hotelType, isStored) || changed
        // The location name is written whatever the isStored flag says and is kept apart from
        // changed. It must run before the distance setters, which then work on the updated
        // distance filter.
        val locationNameChanged = setIrisLocationName(
            selections.locationName,
            selections.locationCoordinates,
            filterData
        )
        changed = setIrisLocationDistancesFilter(
            selections.locationMinimumDistance,
            selections.locationMaximumDistance,
            filterData,
            isStored
        ) || changed
        changed = setIrisValueSetFilter(selections.ambiance, filterData.ambiance, isStored) || changed
        changed = setIrisValueSetFilter(selections.sites, filterData.bookingSites, isStored) || changed
        if (changed || locationNameChanged) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
        return locationNameChanged
    }

    /**
     * Applies stored stay selections only for responses without an error and for requests whose
     * target is USER. Any exception is logged, and false is returned.
     */
    override fun applyStoredFilterSelectionsIfPossible(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse
    ): Boolean {
        var applied = false
        if (response.error == null && request.target == SearchTarget.USER) {
            try {
                applied = internalApplyStoredFilterSelectionsIfPossible(request, response)
            } catch (e: Exception) {
                Logger.crashlytics(e)
            }
        }
        return applied
    }

    /**
     * Looks up stored selections by the request's location; returns false when nothing is stored
     * or when the response carries no filter data.
     */
    private fun internalApplyStoredFilterSelectionsIfPossible(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse
    ): Boolean {
        val staysFilterSelections = repository.getStaysFilterSelections(request.location)
        val filterData = response.filterData
        if (staysFilterSelections != null && filterData != null) {
            return applyStoredFilterSelections(staysFilterSelections, filterData)
        }
        return false
    }

    /**
     * Same pattern as the stays apply: each setter runs before being ORed with the earlier result,
     * so none is skipped. lastChangeSource is written only when something changed.
     */
    override fun applyFilterSelections(
        selections: CarsFilterSelections,
        filterData: CarFilterData,
        isStored: Boolean
    ) {
        val priceChanged = setRange(selections.price, filterData.prices, isStored)
        var changed = setRange(selections.passengers, filterData.passengers, isStored) || priceChanged
        changed = setRange(selections.bags, filterData.bags, isStored) || changed
        changed = setOptionFilterSet(selections.carClass, filterData.carClass, isStored) || changed
        changed = setOptionFilterSet(selections.ecoFriendly, filterData.ecoFriendly, isStored) || changed
        changed = setOptionFilterSet(selections.policies, filterData.policies, isStored) || changed
        changed = setOptionFilterSet(
            selections.pickupNonAirportLocations,
            filterData.pickUpNonAirport,
            isStored
        ) || changed
        changed = setOptionFilterSet(selections.pickupAirportLocations, filterData.pickUpAirport, isStored) || changed
        changed = setOptionFilterSet(
            selections.dropOffNonAirportLocations,
            filterData.dropOffNonAirport,
            isStored
        ) || changed
        changed = setOptionFilterSet(selections.dropOffAirportLocations, filterData.dropOffAirport, isStored) || changed
        changed = setOptionFilterSet(selections.agencies, filterData.agency, isStored) || changed
        changed = setOptionFilterSet(selections.features, filterData.features, isStored) || changed
        // Fees are handed the whole filterData, since the fee selection set spans several separate
        // fee filters.
        changed = setCarsFeeFilters(selections.fees, filterData, isStored) || changed
        changed = setOptionFilterSet(selections.sites, filterData.sites, isStored) || changed
        changed = setCategoryFilter(selections.carSharing, filterData.carSharing, isStored) || changed
        if (changed) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
    }

    /**
     * Car popup: it groups car filters into categories, counts those with a STORED marker, and
     * shows the popup with the top-priority label when the count is above zero.
     */
    private fun internalShowReappliedFiltersPopupIfNeeded(
        activity: BaseActivity,
        anchor: View,
        filterData: CarFilterData
    ) {
        val passengersReapplied = isReapplied(filterData.passengers)
        val pricesReapplied = isReapplied(filterData.prices)
        val bagsReapplied = isReapplied(filterData.bags)
        // The four driver and fee filters form a single "fees" category.
        val feesReapplied = isReapplied(filterData.youngDriverFee) || isReapplied(filterData.seniorDriverFee) ||
            isReapplied(filterData.oneWayFee) || isReapplied(filterData.afterHoursFee)
        val agencyReapplied = isReapplied(filterData.agency)
        val carClassReapplied = isReapplied(filterData.carClass)
        val featuresReapplied = isReapplied(filterData.features)
        val policiesReapplied = isReapplied(filterData.policies)
        // The pickup and dropoff location lists, airport and non-airport, form a single
        // "locations" category.
        val locationsReapplied = isReapplied(filterData.dropOffAirport) ||
            isReapplied(filterData.dropOffNonAirport) ||
            isReapplied(filterData.pickUpAirport) ||
            isReapplied(filterData.pickUpNonAirport)
        val ecoFriendlyReapplied = isReapplied(filterData.ecoFriendly)
        val sitesReapplied = isReapplied(filterData.sites)
        // Car sharing is counted here but has no branch in the label choice below. When it is the
        // only reapplied category, the popup shows an empty label with a count of 1.
        val reappliedCount = countTrues(
            passengersReapplied,
            feesReapplied,
            pricesReapplied,
            agencyReapplied,
            bagsReapplied,
            carClassReapplied,
            locationsReapplied,
            ecoFriendlyReapplied,
            featuresReapplied,
            policiesReapplied,
            sitesReapplied,
            isReapplied(filterData.carSharing)
        )
        if (reappliedCount > 0) {
            // Label priority: car class first, then passengers, features, agency, bags, policies,
            // price, locations, eco-friendly, fees and sites.
            val label: String? = when {
                carClassReapplied -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_CLASS_SENTENCE_CASE)
                passengersReapplied -> carsLabelGenerator.generateLabelForCarsPassengers(
                    activity,
                    filterData.passengers
                )
                featuresReapplied -> activity.getString(R.string.CARS_FILTER_OPTIONS)
                agencyReapplied -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_AGENCY_SENTENCE_CASE)
                bagsReapplied -> carsLabelGenerator.generateLabelForCarsBags(activity, filterData.bags)
                policiesReapplied -> activity.getString(R.string.CAR_FILTER_LABEL_POLICIES)
                // Unlike the hotel popup, which receives a currency code from its caller, the car
                // price label uses the currency currently selected in the currency repository.
                pricesReapplied -> carsLabelGenerator.generateLabelForPrice(
                    activity,
                    filterData.prices,
                    currencyRepository.selectedCurrencyCode
                )
                locationsReapplied -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_LOCATION_SENTENCE_CASE)
                ecoFriendlyReapplied -> activity.getString(R.string.CAR_FILTER_LABEL_ELECTRIC_CARS)
                feesReapplied -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_FEES_SENTENCE_CASE)
                sitesReapplied -> activity.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
                else -> ""
            }
            ReappliedFiltersPopup(
                activity,
                anchor,
                label ?: "",
                reappliedCount,
                true,
                { context: Context ->
                    try {
                        ContextUtils.castContextTo(context, FiltersClearable::class.java)?.clearFilters()
                    } catch (e: Exception) {
                        Logger.crashlytics(e)
                    }
                },
                i18NUtils
            ).show(anchor)
        }
    }

    /**
     * Flight tooltip: it works like the other popups, but the bag state arrives as a flag because
     * bags are not part of FlightFilterData. The text goes to buttonsModel.showToolTip rather than
     * a popup.
     */
    private fun internalShowReappliedFiltersPopupIfNeeded(
        context: Context,
        buttonsModel: SavedItemsFabViewModel,
        filterData: FlightFilterData,
        isBagsReapplied: Boolean
    ) {
        val flexDatesReapplied = isReapplied(filterData.flexReturn) || isReapplied(filterData.flexDepart)
        // Stops count as reapplied if either the overall stops filter or any per-leg stop option
        // is STORED.
        val stopsReapplied = isReapplied(filterData.rangedStops) ||
            isOptionsByLegOrSectionReapplied(filterData.rangedStopsByLeg)
        val flexibleOptionsReapplied = isReapplied(filterData.flexChanges) || isReapplied(filterData.flexRefund) ||
            isReapplied(filterData.flexOption)
        // Code share, bad itinerary, hacker fares, red-eye and wifi together form one "quality"
        // category.
        val qualityReapplied = isReapplied(filterData.codeShare) || isReapplied(filterData.badItin) ||
            isReapplied(filterData.hackFares) || isReapplied(filterData.redEye) ||
            isReapplied(filterData.wifi)
        val pricesReapplied = isReapplied(filterData.prices)
        val airlinesReapplied = isReapplied(filterData.airlines) || isReapplied(filterData.multipleAirlines)
        val cabinsReapplied = isReapplied(filterData.cabins)
        val equipmentReapplied = isReapplied(filterData.equipment)
        // Arrival and departure ranges are per leg; one STORED leg in either marks the times
        // category.
        val timesReapplied = isRangeByLegReapplied(filterData.arrivals) ||
            isRangeByLegReapplied(filterData.departures)
        val durationReapplied = isRangeByLegReapplied(filterData.layover) ||
            isRangeByLegReapplied(filterData.legLength)
        val airportsReapplied = isOptionsByLegOrSectionReapplied(filterData.airports)
        val sitesReapplied = isReapplied(filterData.sites)
        val reappliedCount = countTrues(
            flexDatesReapplied,
            stopsReapplied,
            flexibleOptionsReapplied,
            qualityReapplied,
            pricesReapplied,
            airlinesReapplied,
            cabinsReapplied,
            equipmentReapplied,
            timesReapplied,
            durationReapplied,
            airportsReapplied,
            sitesReapplied
        )
        // No tooltip when no category was reapplied and the bags were not reapplied either.
        if (reappliedCount <= 0 && !isBagsReapplied) {
            return
        }
        // Bags have no title, so a bags-only case leaves the title empty; that case uses the
        // bags-only string below instead.
        val filterTitle: String = when {
            stopsReapplied -> context.getString(R.string.filters_stops_title)
            timesReapplied -> context.getString(R.string.filters_times_title)
            airlinesReapplied -> context.getString(R.string.filters_airlines_title)
            qualityReapplied -> context.getString(R.string.filters_quality_title)
            airportsReapplied -> context.getString(R.string.filters_airports_title)
            durationReapplied -> context.getString(R.string.filters_duration_title)
            pricesReapplied -> context.getString(R.string.filters_price_title)
            cabinsReapplied -> context.getString(R.string.FILTERS_CABIN_TITLE)
            equipmentReapplied -> context.getString(R.string.FILTERS_EQUIPMENT_TITLE)
            flexDatesReapplied -> context.getString(R.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE)
            flexibleOptionsReapplied -> context.getString(R.string.filters_flexible_options)
            sitesReapplied -> context.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
            else -> ""
        }
        // Three cases. Bags only gives the bags string. Exactly one category without bags gives
        // the single string naming it. Anything else gives the plural form, naming the first
        // category and counting the rest: stops and prices with bags gives stops plus 2 others,
        // and stops alone with bags gives stops plus 1 other.
        val tooltip: CharSequence = if (reappliedCount == 0 && isBagsReapplied) {
            context.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_BAGS)
        } else if (reappliedCount == 1 && !isBagsReapplied) {
            context.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_IMPROVED, filterTitle)
        } else {
            // the first filter is named, the rest (bags included) are counted
            val otherFiltersCount = reappliedCount - 1 + (if (isBagsReapplied) 1 else 0)
            // The count is formatted with the default locale's number format so the same text can
            // be found inside the built string and made bold.
            val formattedCount = NumberFormat.getInstance(Locale.getDefault()).format(otherFiltersCount)
            val quantityString = context.resources.getQuantityString(
                AppBaseR.plurals.REAPPLIED_IMPROVED_FILTERS_TOOLTIP_FLIGHTS,
                otherFiltersCount,
                filterTitle,
                otherFiltersCount
            )
            // The title is made bold first, then the count text, within the plural string.
            SpannableTextUtils.makeSubstringBold(
                SpannableTextUtils.makeSubstringBold(quantityString, filterTitle),
                formattedCount
            )
        }
        buttonsModel.showToolTip(tooltip)
    }

    /**
     * Returns how many of the given flags are true; for example (true, false, true) gives 2.
     */
    private fun countTrues(vararg booleans: Boolean): Int {
        return booleans.count { it }
    }

    /**
     * A null outer list and null per-leg entries are both treated as empty, so only real options
     * are checked for the STORED marker.
     */
    private fun isOptionsByLegOrSectionReapplied(optionsByLegOrSection: List<List<OptionFilter>?>?): Boolean {
        return (optionsByLegOrSection ?: emptyList())
            .flatMap { it ?: emptyList() }
            .any { it.selectionType == FilterStateSource.STORED }
    }

    /**
     * True when any per-leg range is STORED; null entries in the list never match.
     */
    private fun isRangeByLegReapplied(rangesByLeg: List<RangeFilter?>?): Boolean {
        return rangesByLeg != null && rangesByLeg.any { it?.selectionType == FilterStateSource.STORED }
    }

    /**
     * Sets one toggle item to the stored boolean, marked as stored or pre-filtering. It returns
     * whether the selected state actually flipped: an item already selected and set to true
     * returns false. A null selection or a null item leaves everything untouched.
     */
    private fun setIrisCategoryFilter(
        selectionValue: Boolean?,
        filterItem: HotelValueSetFilterItem?,
        isStored: Boolean
    ): Boolean {
        if (selectionValue != null && filterItem != null) {
            val wasSelected = filterItem.isSelected()
            if (isStored) {
                filterItem.setStored(selectionValue)
            } else {
                filterItem.setPreFiltering(selectionValue)
            }
            return wasSelected != filterItem.isSelected()
        }
        return false
    }

    /**
     * Single-choice filter: the item whose id equals the selection is turned on and every other
     * item is turned off. It returns true if any item flipped. For example, with items 3, 4 and 5
     * where 4 is on, a selection of "5" flips 4 off and 5 on, giving true.
     */
    private fun setIrisExposedRange(
        selectionValue: String?,
        valueSetFilter: IrisHotelSearchValueSetFilter?,
        isStored: Boolean
    ): Boolean {
        if (selectionValue == null || valueSetFilter == null) {
            return false
        }
        // A filter without items counts as unchanged.
        val items = valueSetFilter.items ?: return false
        var changed = false
        for (item in items) {
            val wasSelected = item.isSelected()
            if (isStored) {
                item.setStored(item.id == selectionValue)
            } else {
                item.setPreFiltering(item.id == selectionValue)
            }
            if (wasSelected != item.isSelected()) {
                changed = true
            }
        }
        return changed
    }

    /**
     * Both bounds are set on the same distance filter. The minimum result is kept in its own
     * value, so the maximum setter still runs even when the minimum changed.
     */
    private fun setIrisLocationDistancesFilter(
        locationMinimumDistance: Int?,
        locationMaximumDistance: Int?,
        filterData: IrisHotelSearchFilterData,
        isStored: Boolean
    ): Boolean {
        val minimumChanged = setIrisMinimum(locationMinimumDistance, filterData.distance, isStored)
        return setIrisMaximum(locationMaximumDistance, filterData.distance, isStored) || minimumChanged
    }

    /**
     * Needs a name or coordinates, plus a distance filter. It writes the name onto the distance
     * filter and replaces filterData.location, using 0.0 for absent coordinates. It returns true
     * only when the name differs from the previous one, so a change of coordinates alone under the
     * same name returns false.
     */
    private fun setIrisLocationName(
        locationName: String?,
        locationCoordinates: LatLng?,
        filterData: IrisHotelSearchFilterData
    ): Boolean {
        val distance = filterData.distance
        if ((locationName != null || locationCoordinates != null) && distance != null) {
            val previousLocationName = distance.locationName
            distance.locationName = locationName
            filterData.location = IrisHotelSearchLatLon(
                locationName,
                locationCoordinates?.latitude ?: 0.0,
                locationCoordinates?.longitude ?: 0.0
            )
            if (previousLocationName != locationName) {
                return true
            }
        }
        return false
    }

    /**
     * Maps a stored maximum onto the filter's value steps by choosing the first step at or above
     * it: values [1, 3, 5, 10] with maximum 4 select index 2, which is value 5. When every value
     * is below the maximum, the search returns -1 and nothing is set. The result is true when
     * maxValue differs after the update.
     */
    private fun setIrisMaximum(
        maximumValue: Int?,
        rangeFilter: IrisHotelSearchRangeFilter?,
        isStored: Boolean
    ): Boolean {
        if (maximumValue != null && rangeFilter != null) {
            // first index whose value reaches the stored maximum
            val index = rangeFilter.values.indexOfFirst { it >= maximumValue }
            if (index >= 0 && index <= rangeFilter.values.lastIndex) {
                val previousMaxValue = rangeFilter.maxValue
                if (isStored) {
                    rangeFilter.setStoredMaxValue(index)
                } else {
                    rangeFilter.setPreFilteringMaxValue(index)
                }
                return previousMaxValue != rangeFilter.maxValue
            }
        }
        return false
    }

    /**
     * Mirrors the maximum setter by choosing the last step at or below the stored minimum: values
     * [1, 3, 5, 10] with minimum 4 select index 1, which is value 3. A minimum below every value
     * gives -1 and leaves the filter untouched.
     */
    private fun setIrisMinimum(
        minimumValue: Int?,
        rangeFilter: IrisHotelSearchRangeFilter?,
        isStored: Boolean
    ): Boolean {
        if (minimumValue != null && rangeFilter != null) {
            // last index whose value does not exceed the stored minimum
            val index = rangeFilter.values.indexOfLast { it <= minimumValue }
            if (index >= 0 && index <= rangeFilter.values.lastIndex) {
                val previousMinValue = rangeFilter.minValue
                if (isStored) {
                    rangeFilter.setStoredMinValue(index)
                } else {
                    rangeFilter.setPreFilteringMinValue(index)
                }
                return previousMinValue != rangeFilter.minValue
            }
        }
        return false
    }

    /**
     * Converts the stored range bounds with toInt and sets maximum then minimum. Both results are
     * taken before combining, so neither setter is skipped. A null range or a null filter returns
     * false.
     */
    private fun setIrisRange(
        range: Range?,
        rangeFilter: IrisHotelSearchRangeFilter?,
        isStored: Boolean
    ): Boolean {
        val maximumChanged = setIrisMaximum(range?.maxValue?.toInt(), rangeFilter, isStored)
        val minimumChanged = setIrisMinimum(range?.minValue?.toInt(), rangeFilter, isStored)
        return maximumChanged || minimumChanged
    }

    /**
     * An empty selection set leaves all items as they are and reports no change, rather than
     * resetting them. Otherwise each item is set from its default: with default false and
     * selection {a, c}, items a, b and c become on, off and on.
     */
    private fun setIrisValueSetFilter(
        selectionValues: Set<String>,
        filters: IrisHotelSearchValueSetFilter?,
        isStored: Boolean
    ): Boolean {
        val items = filters?.items ?: return false
        if (selectionValues.isEmpty()) {
            return false
        }
        var changed = false
        for (item in items) {
            val wasSelected = item.isSelected()
            val isInSelection = selectionValues.contains(item.id)
            // a selected value flips the item away from its default
            val value = if (isInSelection) !item.defaultValue else item.defaultValue
            if (isStored) {
                item.setStored(value)
            } else {
                item.setPreFiltering(value)
            }
            if (wasSelected != item.isSelected()) {
                changed = true
            }
        }
        return changed
    }

    /**
     * Builds car selections from the current filter state, keyed by pickup and dropoff params.
     * Each fee or car-sharing filter that is active contributes a fixed string key.
     */
    override fun generateCarsFilterSelections(
        filterData: CarFilterData,
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams
    ): CarsFilterSelections {
        val params = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)
        val carClass = filterData.carClass.generateFilterSelections(true)
        val passengers = filterData.passengers.generateFilterSelections()
        val bags = filterData.bags.generateFilterSelections()
        val ecoFriendly = filterData.ecoFriendly.generateFilterSelections(true)
        val price = filterData.prices.generateFilterSelections()
        val policies = filterData.policies.generateFilterSelections(true)
        val pickUpNonAirport = filterData.pickUpNonAirport.generateFilterSelections(true)
        val pickUpAirport = filterData.pickUpAirport.generateFilterSelections(true)
        val dropOffNonAirport = filterData.dropOffNonAirport.generateFilterSelections(true)
        val dropOffAirport = filterData.dropOffAirport.generateFilterSelections(true)
        // every location option selected means the locations are not filtered at all
        val allLocationsSelected = pickUpNonAirport.size == (filterData.pickUpNonAirport?.size ?: 0) &&
            pickUpAirport.size == (filterData.pickUpAirport?.size ?: 0) &&
            dropOffNonAirport.size == (filterData.dropOffNonAirport?.size ?: 0) &&
            dropOffAirport.size == (filterData.dropOffAirport?.size ?: 0)
        val agencies = filterData.agency.generateFilterSelections(true)
        val fees = HashSet<String>()
        if (filterData.youngDriverFee?.takeIf { it.isActive } != null) {
            fees.add("ageFee")
        }
        if (filterData.seniorDriverFee?.takeIf { it.isActive } != null) {
            fees.add("seniorAgeFee")
        }
        if (filterData.oneWayFee?.takeIf { it.isActive } != null) {
            fees.add("dropoffFee")
        }
        if (filterData.afterHoursFee?.takeIf { it.isActive } != null) {
            fees.add("afterHoursFee")
        }
        val features = filterData.features.generateFilterSelections(true)
        val sites = filterData.sites.generateFilterSelections(true)
        val carSharing = if (filterData.carSharing?.takeIf { it.isActive } != null) "carSharing" else null
        val carSharingSelection = carSharing ?: ""
        // When no filter is active, or when the only location lists are fully selected, only the
        // location params are returned, so a fully selected location set does not count as a
        // filter.
        if (carClass.isEmpty() && passengers == null && bags == null && ecoFriendly.isEmpty() &&
            price == null && policies.isEmpty() &&
            (pickUpNonAirport.isEmpty() && pickUpAirport.isEmpty() && dropOffNonAirport.isEmpty() &&
                dropOffAirport.isEmpty() || allLocationsSelected) &&
            agencies.isEmpty() && fees.isEmpty() && features.isEmpty() && sites.isEmpty() &&
            carSharingSelection.isEmpty()
        ) {
            return CarsFilterSelections(params)
        }
        return CarsFilterSelections(
            params,
            carClass,
            passengers,
            bags,
            ecoFriendly,
            price,
            policies,
            pickUpNonAirport,
            pickUpAirport,
            dropOffNonAirport,
            dropOffAirport,
            agencies,
            fees,
            features,
            sites,
            carSharingSelection
        )
    }

    /**
     * Builds flight selections from the current filter state, keyed by the request legs. Each
     * active toggle adds its fixed option name to the options set.
     */
    override fun generateFlightsFilterSelections(
        filterData: FlightFilterData,
        legs: List<StreamingFlightSearchRequestLeg>,
        request: StreamingFlightSearchRequest?
    ): FlightsFilterSelections {
        val params = FlightsLocationParams.legsToFlightsLocationParams(legs)
        val price = filterData.prices.generateFilterSelections()
        val options = HashSet<String>()
        if (filterData.redEye?.takeIf { it.isActive } != null) {
            options.add("RED_EYE")
        }
        if (filterData.wifi?.takeIf { it.isActive } != null) {
            options.add("WIFI")
        }
        if (filterData.codeShare?.takeIf { it.isActive } != null) {
            options.add("CODE_SHARE")
        }
        if (filterData.badItin?.takeIf { it.isActive } != null) {
            options.add("BAD_ITINERARY")
        }
        if (filterData.hackFares?.takeIf { it.isActive } != null) {
            options.add("HACKER_FARE")
        }
        if (filterData.multipleAirlines?.takeIf { it.isActive } != null) {
            options.add("MULTIPLE_AIRLINES")
        }
        if (filterData.flexOption?.takeIf { it.isActive } != null) {
            options.add("FLEX_OPTION")
        }
        if (filterData.flexRefund?.takeIf { it.isActive } != null) {
            options.add("FLEX_REFUND")
        }
        if (filterData.flexChanges?.takeIf { it.isActive } != null) {
            options.add("FLEX_CHANGES")
        }
        val equipment = filterData.equipment.generateFilterSelections()
        val cabins = filterData.cabins.generateFilterSelections()
        // Only the first stop option that is both selected and active is kept; none gives null.
        val rangedStops = filterData.rangedStops?.firstOrNull { it.isSelected && it.isActive }?.value
        val rangedStopsByLeg = filterData.rangedStopsByLeg.generateRangedFilterSelections()
        val departures = filterData.departures.generateDatesFilterSelections()
        val arrivals = filterData.arrivals.generateDatesFilterSelections()
        val airports = filterData.irisAirports?.airportsPerSection.generateSetListFilterSelections()
        val layover = filterData.layover.generateFilterSelections()
        val legLength = filterData.legLength.generateFilterSelections()
        val flexDepart = filterData.flexDepart.generateFilterSelections()
        val flexReturn = filterData.flexReturn.generateFilterSelections()
        val sites = filterData.sites.generateFilterSelections()
        val airlines = filterData.airlines.generateFilterSelections()
        val transportTypes = filterData.transportTypes.generateFilterSelections()
        val whiskyContent = filterData.whiskyContent.generateFilterSelections()
        // Bag counts come from the request, or 0 without one. A non-zero count alone is enough to
        // avoid the params-only result below.
        val carryOnBagsCount = request?.carryOnBagsCount ?: 0
        val checkedBagsCount = request?.checkedBagsCount ?: 0
        // Every list empty, no price, no stops and no bags means nothing is filtered, so only the
        // location params are returned.
        if (price == null && options.isEmpty() && equipment.isEmpty() && cabins.isEmpty() &&
            rangedStops == null && rangedStopsByLeg.isEmpty() && departures.isEmpty() && arrivals.isEmpty() &&
            airports.isEmpty() && layover.isEmpty() && legLength.isEmpty() && flexDepart.isEmpty() &&
            flexReturn.isEmpty() && sites.isEmpty() && airlines.isEmpty() && transportTypes.isEmpty() &&
            whiskyContent.isEmpty() && carryOnBagsCount <= 0 && checkedBagsCount <= 0
        ) {
            return FlightsFilterSelections(params)
        }
        return FlightsFilterSelections(
            params,
            price,
            options,
            equipment,
            cabins,
            rangedStops,
            rangedStopsByLeg,
            departures,
            arrivals,
            airports,
            layover,
            legLength,
            flexDepart,
            flexReturn,
            airlines,
            sites,
            carryOnBagsCount,
            checkedBagsCount,
            transportTypes,
            whiskyContent
        )
    }

    /**
     * Builds stay selections from the current hotel filter state. The location filter yields a
     * name, coordinates and distance bounds only while it is active.
     */
    override fun generateStaysFilterSelections(
        filterData: HotelFilterData,
        locationParams: StaysSearchRequestLocation
    ): StaysFilterSelections {
        val params = StaysLocationParams.toStaysLocationParams(locationParams)
        val rangedStarsHelper = filterData.rangedStarsHelper
        val rangedReviewsHelper = filterData.rangedReviewsHelper
        // Star and review values are kept only while their helper is active; otherwise they are
        // null.
        val starValue = rangedStarsHelper.selectedFilter?.value?.takeIf { rangedStarsHelper.isActive }
        val reviewValue = rangedReviewsHelper.selectedFilter?.value?.takeIf { rangedReviewsHelper.isActive }

        // Every location-derived value below depends on this one active check.
        val active = RangeFilter.isActive(filterData.location)
        val selectedLocation = if (active) filterData.location!!.selectedLocation else null
        // Coordinates are produced only when both latitude and longitude are present; one alone
        // gives null.
        val latLng = if (active &&
            filterData.location!!.selectedLatitude != null &&
            filterData.location!!.selectedLongitude != null
        ) {
            LatLng(
                filterData.location!!.selectedLatitude!!.toDouble(),
                filterData.location!!.selectedLongitude!!.toDouble()
            )
        } else {
            null
        }
        // The selected index is looked up in the value steps after checking it is within the list:
        // values [1, 2, 5] with selectedMinimum 1 give a minimum distance of 2.
        val minimumDistance: Int? = if (active &&
            RangeFilter.isLowerBoundActive(filterData.location) &&
            filterData.location!!.values.lastIndex >= filterData.location!!.selectedMinimum
        ) {
            filterData.location!!.values[filterData.location!!.selectedMinimum]
        } else {
            null
        }
        // Same lookup for the upper bound, guarded by the upper-bound activity check.
        val maximumDistance: Int? = if (active &&
            RangeFilter.isUpperBoundActive(filterData.location) &&
            filterData.location!!.values.lastIndex >= filterData.location!!.selectedMaximum
        ) {
            filterData.location!!.values[filterData.location!!.selectedMaximum]
        } else {
            null
        }
        // These toggles give null when inactive and the selected state otherwise, so an inactive
        // toggle is never recorded as false.
        val onlyHotelsInCity = filterData.onlyHotelsInCity?.takeIf { it.isActive }?.isSelected
        val amenities = filterData.amenities.generateFilterSelections()
        val neighborhoods = filterData.neighborhoods.generateFilterSelections()
        val cities = filterData.cities.generateFilterSelections()
        val propertyTypes = filterData.propertyTypes.generateFilterSelections()
        val noPhotos = filterData.noPhotos?.takeIf { it.isActive }?.isSelected
        val noPrice = filterData.noPrice?.takeIf { it.isActive }?.isSelected
        val dealsOnly = filterData.dealsOnly?.takeIf { it.isActive }?.isSelected
        val price = filterData.prices.generateFilterSelections()
        val ambience = filterData.ambience.generateFilterSelections()
        val sites = filterData.sites.generateFilterSelections()
        val freebies = filterData.freebies.generateFilterSelections()
        // When nothing is set, only the location params are returned; otherwise every field is
        // carried, including empty ones.
        if (starValue == null && reviewValue == null && freebies.isEmpty() && selectedLocation == null &&
            latLng == null && minimumDistance == null && maximumDistance == null && onlyHotelsInCity == null &&
            amenities.isEmpty() && neighborhoods.isEmpty() && cities.isEmpty() && propertyTypes.isEmpty() &&
            noPhotos == null && noPrice == null && dealsOnly == null && price == null && ambience.isEmpty() &&
            sites.isEmpty()
        ) {
            return StaysFilterSelections(params)
        }
        return StaysFilterSelections(
            params,
            starValue,
            reviewValue,
            freebies,
            selectedLocation,
            latLng,
            minimumDistance,
            maximumDistance,
            onlyHotelsInCity,
            amenities,
            neighborhoods,
            cities,
            propertyTypes,
            noPhotos,
            noPrice,
            dealsOnly,
            price,
            ambience,
            sites
        )
    }

    /**
     * Builds the repository key from each leg's origin and destination, in leg order; a different
     * leg order or count is a different key.
     */
    override fun getFlightsFilterSelections(legs: List<StreamingFlightSearchRequestLeg>): FlightsFilterSelections? {
        val locations = legs.map { leg -> Pair(leg.origin, leg.destination) }
        return repository.getFlightsFilterSelections(locations)
    }
}
