/*
 * Turns hotel search state into tracking snapshots, each holding per-result price options, the
 * names of visible filters, the values of applied filters and the sort name. Each of the two
 * public entry points builds its own result snapshots, from map pins or from a list of hotel
 * providers, and then shares getAvailableFilters and getFiltersApplied. Those two read the state's
 * active filter and flatten it into string maps through the getActiveOptions overloads for option
 * lists, ranges and categories. The provider path resolves ApplicationSettings through Koin, so
 * Koin must be running before it is called.
 */
package com.pelratra.android.elvavo.results.list.hotel

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType
import com.pelratra.android.elvavo.results.list.hotel.map.HotelPin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.settings.ApplicationSettings
import app.tracking.snapshot.FilterApplied
import app.tracking.snapshot.FlightDetailsTrackingData
import app.tracking.snapshot.PriceOption
import app.tracking.snapshot.ResultDetailsSnapshot

object HotelTrackingDataMapper : KoinComponent {

    /**
     * These strings are the filter keys written into tracking data; both filter methods and the
     * location helper use them, so renaming one changes the reported key everywhere.
     */
    private const val FILTER_NAME_PROPERTY_TYPE = "type"
    private const val FILTER_NAME_CITY = "cities"
    private const val FILTER_NAME_STARS = "stars"
    private const val FILTER_NAME_PRICE = "prices"
    private const val FILTER_NAME_AMENITY = "amenities"
    private const val FILTER_NAME_AMBIANCE = "ambiance"
    private const val FILTER_NAME_REVIEW_SCORE = "reviews"
    private const val FILTER_NAME_BOOKING_SITE = "sites"
    private const val FILTER_NAME_NEIGHBORHOOD = "neighborhoods"
    private const val FILTER_NAME_LOCATION = "distance"
    private const val FILTER_NAME_GOOD_DEAL = "dealsOnly"
    private const val FILTER_NAME_PROPERTY_WITHOUT_PHOTO = "noPhotos"
    private const val FILTER_NAME_PROPERTY_NAME_OR_BRAND = "brands"
    private const val FILTER_NAME_PROPERTY_WITHOUT_PRICE = "noPrice"
    private const val FILTER_NAME_PROPERTY_IN_MAIN_CITY = "cityOnly"
    private const val FILTER_NAME_FREEBIES = "freebies"
    /**
     * Value stored against every selected option or category label, so an applied filter reads as
     * key to "1".
     */
    private const val ACTIVE_FILTER = "1"

    /**
     * Produces one snapshot per pin currently on the map, looked up against allResults. When the
     * request, its dates or its room data are missing, the counts stay null and every pin's price
     * string is empty.
     */
    fun CyviTixState.getTrackingDataForStaysMapView(currentPins: Set<HotelPin>): FlightDetailsTrackingData {
        val daysCount = request?.dates?.dayCount
        val roomsCount = request?.ptc?.roomCount
        val hotelResults = currentPins.map { pin ->
            pin.toResultDetailsSnapshotRecord(
                allResults = allResults,
                daysCount = daysCount,
                roomsCount = roomsCount,
                currencyCode = currencyCode
            )
        }
        return FlightDetailsTrackingData(
            results = hotelResults,
            availableFilters = getAvailableFilters(),
            filtersApplied = getFiltersApplied(),
            sort = sort?.name
        )
    }

    /**
     * Produces a single snapshot for one hotel from its provider list; dayCount is passed on as
     * the nights count used for price display.
     */
    @JvmStatic
    fun CyviTixState.getTrackingDataForRenbeZa(
        providers: List<HotelProvider>,
        displayResultsCount: Int,
        hotelId: String,
        roomsCount: Int,
        dayCount: Int
    ): FlightDetailsTrackingData {
        val hotelResults = listOf(
            providers.toResultDetailsSnapshotRecord(
                displaySize = displayResultsCount,
                stayId = hotelId,
                roomsCount = roomsCount,
                nightsCount = dayCount
            )
        )

        return FlightDetailsTrackingData(
            results = hotelResults,
            availableFilters = getAvailableFilters(),
            filtersApplied = getFiltersApplied(),
            sort = sort?.name
        )
    }

    // 1 when the position lies within the displayed results, 0 otherwise
    private fun isAboveFold(displaySize: Int, position: Int) = if (position < displaySize) 1 else 0

    /**
     * Each provider becomes one PriceOption, in list order. For example, with displaySize 3,
     * providers at indices 0, 1 and 2 get aboveFold 1 and the provider at index 3 gets 0. The
     * snapshot index is always 1 here, unlike the map path, which uses the result's position.
     */
    @JvmStatic
    fun List<HotelProvider>.toResultDetailsSnapshotRecord(
        displaySize: Int,
        stayId: String,
        roomsCount: Int,
        nightsCount: Int
    ): ResultDetailsSnapshot {
        val applicationSettings: ApplicationSettings = get()
        // The stored setting must exactly match a PriceDisplayMode constant name, otherwise
        // valueOf throws IllegalArgumentException.
        val priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
        val hotelResultsList = mapIndexed { index, hotelSearchProvider ->
            PriceOption(
                bookingOptionId = hotelSearchProvider.bookingId,
                providerName = hotelSearchProvider.name.toString(),
                price = priceDisplayMode.getDisplayPrice(
                    hotelSearchProvider.basePrice,
                    hotelSearchProvider.totalPrice,
                    nightsCount,
                    roomsCount
                ).toString(),
                currency = hotelSearchProvider.currencyCode,
                aboveFold = isAboveFold(displaySize, index)
            )
        }
        return ResultDetailsSnapshot(
            resultId = stayId,
            index = 1,
            priceOptions = hotelResultsList
        )
    }

    /**
     * Matches the pin to a search result by hotel id, ignoring case; find returns the first match
     * only. If nothing matches, result is null, indexOf gives -1 and the booking id is null. Every
     * pin is reported with aboveFold 1, since pins on the map count as shown.
     */
    private fun HotelPin.toResultDetailsSnapshotRecord(allResults: List<HotelSearchResult2>, daysCount: Int?, roomsCount: Int?, currencyCode: String?): ResultDetailsSnapshot {
        val result: HotelSearchResult2? = allResults.find {
            it.hotelId.equals(this.hotelId, true)
        }
        val position = allResults.indexOf(result)
        // The price is generated only when both counts are known, otherwise an empty string is
        // reported.
        val priceStr = if (roomsCount != null && daysCount != null) result?.generatePrice(roomsCount, daysCount).toString() else ""
        return ResultDetailsSnapshot(
            resultId = this.hotelId,
            index = position,
            priceOptions = listOf(
                PriceOption(
                    bookingOptionId = result?.providerBookingId,
                    providerName = result?.cheapestProviderName.orEmpty(),
                    price = priceStr,
                    currency = currencyCode,
                    aboveFold = 1
                )
            )
        )
    }

    /**
     * Returns an empty list when the state or its active filter is null. Most entries are checked
     * by isVisible on a helper; price, no-price, no-photo, deals-only and city-only are checked by
     * isEnabled == true, so a null filter object is left out. Output order follows this list.
     */
    @JvmStatic
    fun CyviTixState?.getAvailableFilters(): List<String> =
        this?.activeFilter?.let {
            listOfNotNull(
                FILTER_NAME_STARS.takeIf { _ -> it.rangedStarsHelper.isVisible },
                FILTER_NAME_PRICE.takeIf { _ -> it.prices?.isEnabled == true },
                FILTER_NAME_AMENITY.takeIf { _ -> it.amenitiesHelper.isVisible },
                FILTER_NAME_REVIEW_SCORE.takeIf { _ -> it.rangedReviewsHelper.isVisible },
                FILTER_NAME_AMBIANCE.takeIf { _ -> it.ambienceHelper.isVisible },
                FILTER_NAME_PROPERTY_TYPE.takeIf { _ -> it.propertyTypesHelper.isVisible },
                FILTER_NAME_BOOKING_SITE.takeIf { _ -> it.sitesHelper.isVisible },
                FILTER_NAME_NEIGHBORHOOD.takeIf { _ -> it.neighborhoodsHelper.isVisible },
                FILTER_NAME_CITY.takeIf { _ -> it.citiesHelper.isVisible },
                FILTER_NAME_PROPERTY_NAME_OR_BRAND.takeIf { _ -> it.namesHelper.isVisible },
                FILTER_NAME_LOCATION.takeIf { _ -> it.locationHelper.isVisible },
                FILTER_NAME_PROPERTY_WITHOUT_PRICE.takeIf { _ -> it.noPrice?.isEnabled == true },
                FILTER_NAME_PROPERTY_WITHOUT_PHOTO.takeIf { _ -> it.noPhotos?.isEnabled == true },
                FILTER_NAME_GOOD_DEAL.takeIf { _ -> it.dealsOnly?.isEnabled == true },
                FILTER_NAME_PROPERTY_IN_MAIN_CITY.takeIf { _ -> it.onlyHotelsInCity?.isEnabled == true },
                FILTER_NAME_FREEBIES.takeIf { _ -> it.freebiesHelper.isVisible }
            )
        }.orEmpty()

    /**
     * Builds one FilterApplied per filter and then drops any whose values are null or empty, so
     * only filters with a selection reach tracking. The city-only filter has no entry of its own;
     * its label is merged into the distance entry by getLocationActiveOptions.
     */
    @JvmStatic
    fun CyviTixState?.getFiltersApplied(): List<FilterApplied> =
        this?.activeFilter?.let {
            listOf(
                FilterApplied(
                    filterName = FILTER_NAME_STARS,
                    values = it.rangedStars.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_PRICE,
                    values = it.prices.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_AMENITY,
                    values = it.amenities.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_REVIEW_SCORE,
                    values = it.rangedReviews.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_PROPERTY_TYPE,
                    values = it.propertyTypes.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_AMBIANCE,
                    values = it.ambience.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_BOOKING_SITE,
                    values = it.sites.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_NEIGHBORHOOD,
                    values = it.neighborhoods.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_CITY,
                    values = it.cities.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_PROPERTY_NAME_OR_BRAND,
                    values = it.names.names.getStayNamesMap()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_LOCATION,
                    values = it.location?.getLocationActiveOptions(it.onlyHotelsInCity)
                ),
                FilterApplied(
                    filterName = FILTER_NAME_PROPERTY_WITHOUT_PRICE,
                    values = it.noPrice.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_PROPERTY_WITHOUT_PHOTO,
                    values = it.noPhotos.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_GOOD_DEAL,
                    values = it.dealsOnly.getActiveOptions()
                ),
                FilterApplied(
                    filterName = FILTER_NAME_FREEBIES,
                    values = it.freebies.getActiveOptions()
                )
            )
        }.orEmpty().filter { it.values?.isNotEmpty() == true }

    /**
     * Combines the selected location, stored under the distance key, with the city-only category
     * label. For example, an active location "X" plus an active city-only filter labelled "Main
     * city" yields {"distance": "X", "Maincity": "1"}.
     */
    private fun HotelLocationFilter?.getLocationActiveOptions(
        onlyHotelsInCity: CategoryFilter
    ): Map<String, String> {
        val activeOptions = mutableMapOf<String, String>()

        // An inactive filter or a null selected location adds nothing, so the map stays empty
        // unless city-only is active.
        if (this != null && this.isActive) {
            this.selectedLocation?.let { activeOptions[FILTER_NAME_LOCATION] = it }
        }

        if (onlyHotelsInCity.isActive) {
            activeOptions.putAll(onlyHotelsInCity.getActiveOptions())
        }
        return activeOptions
    }

    /**
     * A null list gives an empty map. Only options that are active and have a non-null value are
     * kept, each mapped to "1". Duplicate values collapse into one key through toMap.
     */
    fun List<OptionFilter>?.getActiveOptions(): Map<String, String> =
        orEmpty().mapNotNull {
            if (it.isActive && it.value != null) {
                it.value!! to ACTIVE_FILTER
            } else {
                null
            }
        }.toMap()

    /**
     * An active range reports its selected bounds under "max" and "min" as their toString forms; a
     * null or inactive range gives an empty map.
     */
    fun RangeFilter?.getActiveOptions(): Map<String, String> {
        val activeOptions = mutableMapOf<String, String>()

        if (this != null && this.isActive) {
            activeOptions["max"] = this.selectedMaximum.toString()
            activeOptions["min"] = this.selectedMinimum.toString()
        }
        return activeOptions
    }

    /**
     * An active category with a non-empty label reports that label, stripped of whitespace, as its
     * key. For example, "Free parking" becomes "Freeparking" → "1". A null, inactive or unlabelled
     * category gives an empty map.
     */
    fun CategoryFilter?.getActiveOptions(): Map<String, String> {
        val activeOptions = mutableMapOf<String, String>()

        if (this != null && this.isActive) {
            if (!label.isNullOrEmpty()) {
                activeOptions[withNoWhiteSpace(label.orEmpty())] = ACTIVE_FILTER
            }
        }
        return activeOptions
    }

    /**
     * Keys are list positions ("0", "1", …) and values are the name labels, so the report keeps
     * the order of the name filters. An empty list yields an empty map, which getFiltersApplied
     * then drops.
     */
    private fun List<NameFilter>.getStayNamesMap(): Map<String, String> =
        mapIndexed { index, nameFilter ->
            index.toString() to nameFilter.label
        }.toMap()

    /**
     * Counts only PROVIDER-type items in the sublist at index providerList. A null outer list or a
     * null sublist gives 0. An index outside the outer list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun List<List<ProviderDisplayDataItem>>?.getProviderDisplaysSize(providerList: Int): Int {
        return this?.get(providerList)?.filter {
            it.type == ProviderDisplayDataItemType.PROVIDER
        }?.size ?: 0
    }

    /**
     * Removes every character for which Char.isWhitespace is true, including tabs and newlines as
     * well as spaces, and keeps all other characters in order.
     */
    private fun withNoWhiteSpace(value: String): String {
        val stringBuilder = StringBuilder()
        for (aChar in value) {
            if (!aChar.isWhitespace()) {
                stringBuilder.append(aChar)
            }
        }
        return stringBuilder.toString()
    }
}
