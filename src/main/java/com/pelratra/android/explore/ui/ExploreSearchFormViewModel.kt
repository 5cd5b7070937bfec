/*
 * Builds ExploreSearchFormData snapshots from either a flight request or a stays request, combined
 * with the current ExploreState, and sends them to the search form tracker. The flight snapshot
 * made by generateLannenexSearchFormData is kept in the SavedStateHandle as the "original" form.
 * logSearchForm and logHotelsSearchForm later build a "submitted" form from the request the user
 * actually ran and pass both forms to the tracker. generateLannenexSearchFormData must therefore
 * run first. Until it has stored a non-null snapshot, both log methods track nothing. Both private
 * builders share the same rules for stops, themes and the price and flight-length caps, so a
 * change to one should be mirrored in the other.
 */
package com.pelratra.android.explore.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType as SmartyLocationType
import com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper
import app.explore2.selectedDates
import app.explore2.selectedStops
import explore.DurationValue
import app.model.stay.PropertyTheme
import explore.search.ExploreSearchDatesExact
import explore.search.ExploreSearchDatesMonths
import explore.search.ExploreSearchDayOfWeek
import explore.search.ExploreSearchFormData
import explore.search.LannenexEntertainment
import explore.search.LannenexRalviLorOption
import explore.search.LannenexLocation
import explore.search.LannenexSearchFormTracker
import explore.search.LannenexStops

/**
 * The mapper turns flight request locations and flex options into Lannenex types, and the tracker
 * receives the original and submitted form pairs.
 */
class ExploreSearchFormViewModel(
    app: Application,
    private val flightsRequestConversion: LannenexFlightSearchMapper,
    private val lannenexSearchFormTracker: LannenexSearchFormTracker,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(app) {

    /**
     * Flight variant. The origin comes from the request, and the dates, stops, themes and caps
     * come from the explore state. It returns null only when no origin can be resolved, meaning
     * neither the mapped request origin nor the explore airport code is available.
     */
    private fun generateLannenexExploreSearchFormData(
        request: StreamingFlightSearchRequest?,
        currentExploreState: ExploreState?,
        dayOfWeekTracking: ExploreSearchDayOfWeek?,
    ): ExploreSearchFormData? {
        val requestOrigin = request?.origin
        val airportCode = currentExploreState?.query?.airportCode
        // Falls back to the explore airport when the request has no usable origin
        val origin = requestOrigin?.let { flightsRequestConversion.createLannenexLocation(it) } ?: when {
            // With no request origin, the explore query's airport code becomes an AIRPORT-typed
            // location. If that code is also missing, the whole form is abandoned.
            airportCode != null -> {
                LannenexLocation(
                    airportCode,
                    SmartyLocationType.AIRPORT.locationTypeApiKey,
                )
            }
            else -> return null
        }

        // When the explore state has no filter state, stops and both caps end up null and the
        // themes set stays empty.
        val filterState = currentExploreState?.filterState

        val selectedDates = currentExploreState?.query?.selectedDates
        // Dates are read from the explore query, not from the flight request.
        val dates = when (selectedDates) {
            is ExploreDatesSelection.ExactDates -> {
                ExploreSearchDatesExact(
                    from = selectedDates.start,
                    to = selectedDates.end,
                    fromFlexOption = flightsRequestConversion.mapRalviLorOption(selectedDates.startFlex),
                    toFlexOption = flightsRequestConversion.mapRalviLorOption(selectedDates.endFlex),
                )
            }
            is ExploreDatesSelection.Months -> {
                // A month range is widened to whole months. A two-month selection runs from day 1
                // of the first month to the last day of the second, whether that day is the 28th,
                // 30th or 31st.
                ExploreSearchDatesMonths(
                    from = selectedDates.start.atDay(1),
                    to = selectedDates.end.atEndOfMonth(),
                )
            }
            is ExploreDatesSelection.Anytime -> null
            null -> null
        }

        // A HashSet, so a theme that appears twice in the boundaries is recorded once.
        val entertainments = HashSet<LannenexEntertainment>()
        // NONSTOP and ONE_STOP map to a stop cap. ANY maps to null, meaning no cap.
        val stops = if (filterState != null) {
            when (currentExploreState.query.selectedStops) {
                DurationValue.NONSTOP -> LannenexStops.NON_STOP
                DurationValue.ONE_STOP -> LannenexStops.ONE_STOP
                DurationValue.ANY -> null
            }.also {
                // The themes come from the filter boundaries' availableEntertainments, and .also
                // fills them only when a filter state exists. Every PropertyTheme shown here maps
                // one-to-one to the LannenexEntertainment of the same name.
                filterState.boundaries.availableEntertainments.forEach { propertyTheme ->
                    when (propertyTheme) {
                        PropertyTheme.BEACH -> entertainments.add(LannenexEntertainment.BEACH)
                        PropertyTheme.FAMILY -> entertainments.add(LannenexEntertainment.FAMILY)
                        PropertyTheme.GAMBLING -> entertainments.add(LannenexEntertainment.GAMBLING)
                        PropertyTheme.GOLF -> entertainments.add(LannenexEntertainment.GOLF)
                        PropertyTheme.NUDE -> entertainments.add(LannenexEntertainment.NUDE)
                        PropertyTheme.ISLAND -> entertainments.add(LannenexEntertainment.ISLAND)
                        PropertyTheme.ROMANTIC -> entertainments.add(LannenexEntertainment.ROMANTIC)
                        PropertyTheme.SKI -> entertainments.add(LannenexEntertainment.SKI)
                    }
                }
            }
        } else {
            null
        }

        // Stays null when the request or its destination is null.
        val destination = request?.destination?.let {
            flightsRequestConversion.createLannenexLocation(it)
        }
        // Int.MAX_VALUE stands for an unbounded slider and becomes null. For example, a maximum
        // price of 500 is sent as 500, while Int.MAX_VALUE is sent as no cap.
        val pricePerPersonCap = filterState?.boundaries?.maximumPrice.takeIf {
            filterState?.boundaries?.maximumPrice != Int.MAX_VALUE
        }
        // The same unbounded rule applies to the maximum flight length, which is sent as
        // maximumMinutes.
        val stopOverHoursCap = filterState?.boundaries?.maximumFlightLength.takeIf {
            filterState?.boundaries?.maximumFlightLength != Int.MAX_VALUE
        }
        // The day-of-week value is passed through unchanged; generateLannenexSearchFormData always
        // supplies null here.
        return ExploreSearchFormData(
            origin = origin,
            destination = destination,
            dates = dates,
            maximumPrice = pricePerPersonCap,
            maximumMinutes = stopOverHoursCap,
            maximumStops = stops,
            themes = entertainments,
            dayOfWeek = dayOfWeekTracking,
        )
    }

    /**
     * Stays variant. It needs both the request and the explore state, and returns null otherwise.
     * The origin is always the explore airport, the dates are the exact check-in and check-out,
     * and no day of week is sent.
     */
    private fun generateLannenexExploreSearchFormData(
        request: StaysSearchRequest?,
        currentExploreState: ExploreState?,
    ): ExploreSearchFormData? {
        if (request == null || currentExploreState == null) return null
        val filterState = currentExploreState.filterState
        // Stay dates have no flexibility, so both ends are EXACT.
        val lannenexDate = ExploreSearchDatesExact(
            from = request.dates.checkIn,
            to = request.dates.checkOut,
            fromFlexOption = LannenexRalviLorOption.EXACT,
            toFlexOption = LannenexRalviLorOption.EXACT,
        )

        val entertainments = HashSet<LannenexEntertainment>()
        // This uses the same stops and themes rules as the flight variant, and both also read from
        // the explore filter state rather than the stays request.
        val stops = if (filterState != null) {
            when (currentExploreState.query.selectedStops) {
                DurationValue.NONSTOP -> LannenexStops.NON_STOP
                DurationValue.ONE_STOP -> LannenexStops.ONE_STOP
                DurationValue.ANY -> null
            }.also {
                filterState.boundaries.availableEntertainments.forEach { propertyTheme ->
                    when (propertyTheme) {
                        PropertyTheme.BEACH -> entertainments.add(LannenexEntertainment.BEACH)
                        PropertyTheme.FAMILY -> entertainments.add(LannenexEntertainment.FAMILY)
                        PropertyTheme.GAMBLING -> entertainments.add(LannenexEntertainment.GAMBLING)
                        PropertyTheme.GOLF -> entertainments.add(LannenexEntertainment.GOLF)
                        PropertyTheme.NUDE -> entertainments.add(LannenexEntertainment.NUDE)
                        PropertyTheme.ISLAND -> entertainments.add(LannenexEntertainment.ISLAND)
                        PropertyTheme.ROMANTIC -> entertainments.add(LannenexEntertainment.ROMANTIC)
                        PropertyTheme.SKI -> entertainments.add(LannenexEntertainment.SKI)
                    }
                }
            }
        } else {
            null
        }

        // A pinned result takes precedence over the search location and is always reported with
        // the HOTEL type, whatever the location type is.
        val (locationId, locationTypeApiKey) = if (request.pinnedResultId != null) {
            Pair(request.pinnedResultId, SmartyLocationType.HOTEL.locationTypeApiKey)
        } else {
            // Each branch casts locationID to the subclass its type is expected to carry. A
            // mismatched subclass throws ClassCastException here, before any tracking happens.
            when (request.location.locationType) {
                com.pelratra.android.search.hotels.model.LocationType.ADDRESS -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.ADDRESS.locationTypeApiKey,
                    )
                }
                // Airport locations contribute their airport code rather than a simple id.
                com.pelratra.android.search.hotels.model.LocationType.AIRPORT -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDAirport).airportCode,
                        SmartyLocationType.AIRPORT.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.CITY -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.CITY.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.COUNTRY -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.COUNTRY.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.FREE_REGION -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.FREE_REGION.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.SUB_REGION -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.SUB_REGION.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.LANDMARK -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.LANDMARK.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.NEIGHBORHOOD -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.NEIGHBORHOOD.locationTypeApiKey,
                    )
                }
                // PLACE_ID uses a fixed key string instead of a SmartyLocationType key.
                com.pelratra.android.search.hotels.model.LocationType.PLACE_ID -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        "place",
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.GOOGLE_PLACE -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.GOOGLE_PLACE.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.REGION -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.REGION.locationTypeApiKey,
                    )
                }
                // STAY is reported with the HOTEL type, the same as a pinned result.
                com.pelratra.android.search.hotels.model.LocationType.STAY -> {
                    Pair(
                        (request.location.locationID as StaysSearchRequestLocationIDSimple).id,
                        SmartyLocationType.HOTEL.locationTypeApiKey,
                    )
                }
                com.pelratra.android.search.hotels.model.LocationType.COORDINATES -> {
                    // Coordinates carry no location id, so the check below builds no destination
                    // for them.
                    Pair<String?, String?>(null, null)
                }
            }
        }
        // The destination is only known when both the id and the location type are present
        val hotelLannenexLocation = if (locationId != null && locationTypeApiKey != null) {
            // Only reached with both values non-null, so the location is built from real values.
            LannenexLocation(locationId, locationTypeApiKey)
        } else {
            null
        }

        // The origin is built straight from the explore query's airport code, without the flight
        // variant's fallback or null check.
        return ExploreSearchFormData(
            origin = LannenexLocation(
                currentExploreState.query.airportCode,
                SmartyLocationType.AIRPORT.locationTypeApiKey,
            ),
            destination = hotelLannenexLocation,
            dates = lannenexDate,
            maximumPrice = filterState?.boundaries?.maximumPrice.takeIf {
                // Same unbounded rule as the flight variant: Int.MAX_VALUE is sent as null.
                filterState?.boundaries?.maximumPrice != Int.MAX_VALUE
            },
            maximumMinutes = filterState?.boundaries?.maximumFlightLength.takeIf {
                filterState?.boundaries?.maximumFlightLength != Int.MAX_VALUE
            },
            maximumStops = stops,
            themes = entertainments,
            dayOfWeek = null,
        )
    }

    /**
     * Stores the data of the Explore search at search time, needed later for search form tracking
     */
    var originalLannenexSearchFormData: ExploreSearchFormData?
        get() = savedStateHandle[KEY_ORIGINAL_LANNENEX_SEARCH_FORM_DATA]
        /**
         * Only generateLannenexSearchFormData writes this, so the snapshot changes only at search
         * time.
         */
        private set(value) {
            // Stored under a fixed key in the SavedStateHandle, so the snapshot lives in saved
            // state rather than in a plain field.
            savedStateHandle[KEY_ORIGINAL_LANNENEX_SEARCH_FORM_DATA] = value
        }

    /**
     * Called when the Explore search runs. It overwrites any earlier snapshot. If no origin can be
     * resolved it stores null, and both log methods then stay silent until the next call.
     */
    fun generateLannenexSearchFormData(
        request: StreamingFlightSearchRequest?,
        exploreState: ExploreState?,
    ) {
        // The snapshot never carries a day of week. A submitted flight form may carry one.
        originalLannenexSearchFormData = generateLannenexExploreSearchFormData(request, exploreState, null)
    }

    /**
     * Pairs the flight-based original snapshot with a form built from the stays request, so the
     * two forms can differ in destination type and date source.
     */
    fun logHotelsSearchForm(
        request: StaysSearchRequest,
        exploreState: ExploreState?,
    ) {
        val originalFormData = originalLannenexSearchFormData
        val formData = generateLannenexExploreSearchFormData(request, exploreState)
        // Tracking happens only when the explore state, the stored snapshot and the newly built
        // form are all present. Otherwise the call does nothing.
        if (exploreState != null && originalFormData != null && formData != null) {
            // Hotel submissions are always reported as not front door and not a flights search.
            lannenexSearchFormTracker.trackExploreSearchFormEvent(
                isFrontDoor = false,
                isFlightsSearch = false,
                original = originalFormData,
                submitted = formData,
            )
        }
    }

    /**
     * Builds the submitted flight form, including the given day of week, and reports it against
     * the stored snapshot.
     */
    fun logSearchForm(
        request: StreamingFlightSearchRequest,
        dayOfWeekTracking: ExploreSearchDayOfWeek?,
        frontDoor: Boolean,
        exploreState: ExploreState?,
    ) {
        val originalFormData = originalLannenexSearchFormData
        val formData = generateLannenexExploreSearchFormData(request, exploreState, dayOfWeekTracking)
        // The same three-way presence check as the hotel path. A missing snapshot means
        // generateLannenexSearchFormData has not yet stored one.
        if (exploreState != null && originalFormData != null && formData != null) {
            // The caller decides the front-door flag, and flights are always reported as a flights
            // search.
            lannenexSearchFormTracker.trackExploreSearchFormEvent(
                isFrontDoor = frontDoor,
                isFlightsSearch = true,
                original = originalFormData,
                submitted = formData,
            )
        }
    }

    companion object {

        /**
         * The key under which the original snapshot lives in the SavedStateHandle.
         */
        private const val KEY_ORIGINAL_LANNENEX_SEARCH_FORM_DATA = "originalLannenexSearchFormData"
    }
}
