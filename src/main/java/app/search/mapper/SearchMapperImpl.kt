/*
 * Converts stay search data in both directions between the search package's entities and
 * request/response types and the app's domain models. On the request side,
 * mapSearchInitialRequestToData builds a request entity from a StaysSearchRequest and
 * mapSearchRequestToDomain rebuilds the request from such an entity, so the location type,
 * location query, page type and target mappings come in pairs that must stay inverse to each
 * other. On the response side, mapSearchStateToDomain walks a poll entity and its payload and
 * hands each part to a private helper; most helpers return null for a null input and default
 * missing flags to false. The injected settings are the only state, and they are read only when
 * the filter types for a new request are chosen.
 */
package app.search.mapper

import app.search.stay.SearchStartPollingException
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixRequestEntity
import app.search.stays.CrossSellContext
import app.search.stays.LocationType
import app.search.stays.PageType
import app.search.stays.SearchLocation
import app.search.stays.SearchType
import app.search.stays.StayFilterParams
import app.search.stays.StayPollMetadata
import app.search.stays.PelneVoParams
import app.search.stays.StayUserSearchParams
import app.settings.ApplicationSettings
import app.stay.ListingType
import app.stay.NamedPoint
import app.stay.PopularResultsFilter
import app.stay.Price2
import app.stay.PriceMode
import app.stay.PriceModes
import app.stay.PropertyGroup
import app.stay.CyviTixRequestSorting
import app.stay.CyviTixState
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.domain.model.CyviTixRequestImpl
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import search.stays.filter.DynamicGeoPoint
import search.stays.filter.DynamicMapBounds
import search.stays.filter.DynamicMapBoundsFilter
import search.stays.filter.FilterItem
import search.stays.filter.StayAmenityValueSetFilterItem
import search.stays.filter.StayCityCarouselValueSetFilterItem
import search.stays.filter.StayDistanceFilter
import search.stays.filter.StayPopularEntry
import search.stays.filter.StayPopularResultsValueSetFilter
import search.stays.filter.StayRangeFilter
import search.stays.filter.CyviTixFilterData
import search.stays.filter.StayValueSetFilter
import search.stays.filter.StayValueSetFilterItem
import search.stays.filter.StayValueSetGroupFilter
import search.stays.filter.StayValueSetGroupFilterItem
import af.SortMode
import af.StayFilterType
import search.stays.response.DynamicPrice
import search.stays.response.DynamicPriceModes
import search.stays.response.DynamicUrl
import search.stays.response.DynamicUrlType
import search.stays.response.EmergencyWarning
import search.stays.response.EmergencyWarningDisplay
import search.stays.response.EmergencyWarningLink
import search.stays.response.PinLocation
import search.stays.response.ProductType
import search.stays.response.StayAmenityGroup
import search.stays.response.StayFilteredResultStatistics
import search.stays.response.StayPriceMode
import search.stays.response.StayPropertyGroup
import search.stays.response.StayResultSeparator
import search.stays.response.StayResultsDisclaimer
import search.stays.response.CyviTixMeta
import search.stays.response.StayPollMetadata as CyviTixMetadata
import search.stays.response.CyviTixStatus
import search.stays.response.StayTripsData

/**
 * Implements StaysSearchMapper, and each private helper is reached from one of the overrides at
 * the bottom of the class. applicationSettings is only read, by createSearchFilterTypes, and
 * nothing from it is copied into the mapped results.
 */
class SearchMapperImpl(
    private val applicationSettings: ApplicationSettings
) : StaysSearchMapper {
    // Debug-only filter types are requested only in debug mode
    private fun createSearchFilterTypes(): List<StayFilterType> {
        // The setting is read on each call, not at construction, so the include list reflects the
        // debug flag as it stands when the request entity is built.
        return if (applicationSettings.isDebugMode) {
            StayFilterType.entries
        } else {
            val disallowed = setOf(
                StayFilterType.DEBUG_HELPERS,
                StayFilterType.WHISKY_ONLY,
                StayFilterType.PROVIDER_DEBUG,
                StayFilterType.TRUE_PROVIDER_DEBUG
            )
            // minus keeps the remaining entries in enum declaration order, so the release list is
            // the debug list with exactly these four types removed.
            StayFilterType.entries.minus(disallowed)
        }
    }

    /**
     * Null maps to null. The when is an exhaustive expression over the enum, so adding a color
     * constant stops compilation here until it is given a price rank.
     */
    private fun mapFilterColorToDomain(color: search.stays.filter.StayColor?): app.stay.PriceRank? {
        return when (color) {
            null -> null
            search.stays.filter.StayColor.LOWEST -> app.stay.PriceRank.LOWEST
            search.stays.filter.StayColor.SECOND_LOWEST -> app.stay.PriceRank.SECOND_LOWEST
            search.stays.filter.StayColor.MEAN -> app.stay.PriceRank.MEAN
            search.stays.filter.StayColor.SECOND_HIGHEST -> app.stay.PriceRank.SECOND_HIGHEST
            search.stays.filter.StayColor.HIGHEST -> app.stay.PriceRank.HIGHEST
        }
    }

    private fun mapSearchAmenitiesFilterToDomain(
        amenities: search.stays.filter.StayAmenityValueSetFilter?,
        amenityGroups: List<StayAmenityGroup>?
    ): app.stay.StayAmenityValueSetFilter? {
        // A missing amenities filter yields null even when amenity groups are present; only a
        // present filter has its items rebuilt against the groups.
        return amenities?.let {
            val items = amenities.items
            val filter = mapSearchAmenityFilterItemsToDomain(items, amenityGroups)
            app.stay.StayAmenityValueSetFilter(amenities.id, filter)
        }
    }

    private fun mapSearchAmenityFilterItemsToDomain(
        items: List<StayAmenityValueSetFilterItem>,
        amenityGroups: List<StayAmenityGroup>?
    ): List<app.stay.StayAmenityValueSetFilterItem> {
        // The output follows amenityGroups, not the filter items: it holds one domain item per
        // group, in group order. Each one takes the icon of the first item whose categoryCode
        // equals the group code, and the third argument is true only when such an item exists.
        // Items with no group are dropped, and null groups give an empty list. Example: groups A
        // and B with an item only for B yield A with no icon and false, then B with B's icon and
        // true.
        return (amenityGroups ?: emptyList()).map { group ->
            val item = items.firstOrNull { it.categoryCode == group.amenityGroupCode }
            app.stay.StayAmenityValueSetFilterItem(item?.icon, group.localizedName, item != null)
        }
    }

    private fun mapSearchCityCarouselFilterItemsToDomain(items: List<StayCityCarouselValueSetFilterItem>): List<app.stay.StayCityCarouselValueSetFilterItem> {
        // A missing count becomes 0, and missing interactable, disabled and mostPopular flags
        // become false; isSelected takes valueFromServer unchanged. requireNotNull on the mapped
        // photoUrl throws IllegalArgumentException for an item without a photo URL, which aborts
        // the whole state mapping.
        return items.map {
            app.stay.StayCityCarouselValueSetFilterItem(
                id = it.id,
                parentId = it.parentId,
                color = mapFilterColorToDomain(it.color),
                imagePath = it.imagePath,
                price = mapDynamicPriceToDomain(it.price),
                count = it.count ?: 0,
                isInteractable = it.interactable ?: false,
                isDisabled = it.disabled ?: false,
                localizedDescription = it.localizedDescription,
                displayValue = it.displayValue,
                photoUrl = requireNotNull(mapDynamicUrlToDomain(it.photoUrl)),
                isMostPopular = it.mostPopular ?: false,
                isSelected = it.valueFromServer
            )
        }
    }

    private fun mapSearchCityCarouselFilterToDomain(cityCarousel: search.stays.filter.StayCityCarouselValueSetFilter?): app.stay.StayCityCarouselValueSetFilter? {
        return cityCarousel?.let {
            val items = cityCarousel.items
            val filter = mapSearchCityCarouselFilterItemsToDomain(items)
            app.stay.StayCityCarouselValueSetFilter(cityCarousel.id, filter)
        }
    }

    private fun mapSearchDisclaimersToDomain(
        disclaimers: List<StayResultsDisclaimer>?,
        priceModes: DynamicPriceModes?
    ): List<String>? {
        // With no current price mode, every disclaimer is kept; otherwise a disclaimer survives
        // only if its displayIf contains that mode. An empty result becomes null instead of an
        // empty list, so callers get null both when there are no disclaimers and when none apply.
        // Example: current mode TOTAL, with one disclaimer shown for TOTAL and one for
        // NIGHTLY_BASE, keeps only the first one's localizedMarkupText.
        val mode = priceModes?.currentMode
        return disclaimers?.filter { disclaimer ->
            mode?.let { disclaimer.displayIf.contains(mode) } ?: true
        }?.takeIf { it.isNotEmpty() }?.map { it.localizedMarkupText }
    }

    private fun mapSearchDistanceFilterToDomain(distance: StayDistanceFilter?): app.stay.StayDistanceFilter? {
        // Most fields are copied as they are. Only cityOnly gets a false default, averagePrice
        // goes through mapDynamicPriceToDomain, and latLng is built only when both lat and lng are
        // present, otherwise it is null.
        return distance?.let {
            val dynamicPrice = mapDynamicPriceToDomain(distance.averagePrice)
            app.stay.StayDistanceFilter(
                maxCount = distance.maxCount,
                minSelected = distance.minSelected,
                maxSelected = distance.maxSelected,
                values = distance.values,
                formattedValues = distance.formattedValues,
                count = distance.count,
                averagePrice = dynamicPrice,
                displayLocationName = distance.displayLocationName,
                valuesDouble = distance.valuesDouble,
                distanceUnit = distance.distanceUnit,
                distance = distance.distance,
                isCityOnly = distance.cityOnly ?: false,
                searchCityName = distance.searchCityName,
                defaultDistance = distance.defaultDistance,
                landmarkDisplayName = distance.landmarkDisplayName,
                defaultLandmarkDisplayName = distance.defaultLandmarkDisplayName,
                latLng = if (distance.lat != null && distance.lng != null) LatLng(
                    distance.lat,
                    distance.lng
                ) else null
            )
        }
    }

    private fun mapSearchDynamicMapBoundsToDomain(bounds: DynamicMapBounds?): app.stay.DynamicMapBounds? {
        // The two corners and the center are converted independently, so the result can hold some
        // null points when a source point lacks a coordinate.
        return bounds?.let {
            app.stay.DynamicMapBounds(
                northEast = mapGeoPointToDomain(bounds.northEast),
                southWest = mapGeoPointToDomain(bounds.southWest),
                center = mapGeoPointToDomain(bounds.center)
            )
        }
    }

    private fun mapSearchEmergencyWarningLinkToDomain(link: EmergencyWarningLink?): app.stay.EmergencyWarningLink? {
        // The url is null whenever the source link has no URL; the label and target are copied
        // regardless.
        return link?.let {
            app.stay.EmergencyWarningLink(
                localizedLabel = link.localizedLabel,
                url = mapDynamicUrlToDomain(link.url),
                target = link.target,
                localizedAriaLabel = link.localizedAriaLabel
            )
        }
    }

    private fun mapSearchEmergencyWarningsToDomain(emergencyWarnings: List<EmergencyWarning>): List<app.stay.EmergencyWarning> {
        // Warnings map one to one in source order. A null display stays null, and each display
        // value maps to the compliance display of the same name.
        return emergencyWarnings.map {
            app.stay.EmergencyWarning(
                emergencyWarningCode = it.emergencyWarningCode,
                localizedText = it.localizedText,
                localizedTitle = it.localizedTitle,
                link = mapSearchEmergencyWarningLinkToDomain(it.link),
                localizedMoreText = it.localizedMoreText,
                isEmergencyTagAvailable = it.isEmergencyTagAvailable,
                display = when (it.display) {
                    null -> null
                    EmergencyWarningDisplay.COMPLIANCE_TOOLTIP -> app.stay.ComplianceDisplay.COMPLIANCE_TOOLTIP
                    EmergencyWarningDisplay.COMPLIANCE_EXPOSED -> app.stay.ComplianceDisplay.COMPLIANCE_EXPOSED
                }
            )
        }
    }

    private fun mapSearchFilterDataToDomain(
        filterData: CyviTixFilterData?,
        amenityGroups: List<StayAmenityGroup>?
    ): app.stay.CyviTixFilterData? {
        // Each filter slot is mapped by its own helper, and each helper returns null for a missing
        // slot, so the domain filter data mirrors exactly which filters the response carried.
        // amenityGroups is used only by the amenities slot. The debug slots are mapped whenever
        // they are present, whatever the debug setting.
        return filterData?.let {
            app.stay.CyviTixFilterData(
                stars = mapSearchStarsFilterToDomain(filterData.stars),
                price = mapSearchRangeFilterToDomain(filterData.price),
                extendedRating = mapSearchValueSetFilterToDomain(filterData.extendedRating),
                freebies = mapSearchValueSetFilterToDomain(filterData.freebies),
                amenities = mapSearchAmenitiesFilterToDomain(filterData.amenities, amenityGroups),
                deals = mapSearchValueSetFilterToDomain(filterData.deals),
                location = mapSearchDistanceFilterToDomain(filterData.location),
                neighborhoods = mapSearchValueSetFilterToDomain(filterData.neighborhoods),
                ambiance = mapSearchValueSetFilterToDomain(filterData.ambiance),
                propertyType = mapSearchValueSetFilterToDomain(filterData.propertyType),
                providers = mapSearchValueSetFilterToDomain(filterData.providers),
                priceOptions = mapSearchValueSetFilterToDomain(filterData.priceOptions),
                hotelName = mapSearchPopularResultsFilterToDomain(filterData.hotelName),
                hotelChain = mapSearchPopularResultsFilterToDomain(filterData.hotelChain),
                hotelOrChain = mapSearchPopularResultsFilterToDomain(filterData.hotelOrChain),
                trueProviderDebug = mapSearchTrueProviderDebugValueSetFilterToDomain(
                    filterData.trueProviderDebug
                ),
                providerDebug = mapSearchValueSetGroupFilterToDomain(filterData.providerDebug),
                debugHelpers = mapSearchValueSetFilterToDomain(filterData.debugHelpers),
                cityCarousel = mapSearchCityCarouselFilterToDomain(filterData.cityCarousel),
                whiskyOnly = mapSearchValueSetFilterToDomain(filterData.whiskyOnly),
                mBounds = mapSearchMapBoundsFilterToDomain(filterData.mBounds)
            )
        }
    }

    private fun mapSearchFilterTypeToDomain(filterTypes: List<StayFilterType>?): List<app.stay.StayFilterType> {
        // A null list maps to an empty list, never to null. Each constant maps to the domain
        // constant of the same name, and the exhaustive when means a new filter type needs a
        // branch here before the code compiles.
        return filterTypes?.map {
            when (it) {
                StayFilterType.STARS -> app.stay.StayFilterType.STARS
                StayFilterType.PRICE -> app.stay.StayFilterType.PRICE
                StayFilterType.EXTENDED_RATING -> app.stay.StayFilterType.EXTENDED_RATING
                StayFilterType.FREEBIES -> app.stay.StayFilterType.FREEBIES
                StayFilterType.AMENITIES -> app.stay.StayFilterType.AMENITIES
                StayFilterType.DEALS -> app.stay.StayFilterType.DEALS
                StayFilterType.LOCATION -> app.stay.StayFilterType.LOCATION
                StayFilterType.NEIGHBORHOODS -> app.stay.StayFilterType.NEIGHBORHOODS
                StayFilterType.AMBIANCE -> app.stay.StayFilterType.AMBIANCE
                StayFilterType.PROPERTY_TYPE -> app.stay.StayFilterType.PROPERTY_TYPE
                StayFilterType.PROVIDERS -> app.stay.StayFilterType.PROVIDERS
                StayFilterType.PRICE_OPTIONS -> app.stay.StayFilterType.PRICE_OPTIONS
                StayFilterType.HOTEL_NAME -> app.stay.StayFilterType.HOTEL_NAME
                StayFilterType.HOTEL_CHAIN -> app.stay.StayFilterType.HOTEL_CHAIN
                StayFilterType.HOTEL_OR_CHAIN -> app.stay.StayFilterType.HOTEL_OR_CHAIN
                StayFilterType.TRUE_PROVIDER_DEBUG -> app.stay.StayFilterType.TRUE_PROVIDER_DEBUG
                StayFilterType.PROVIDER_DEBUG -> app.stay.StayFilterType.PROVIDER_DEBUG
                StayFilterType.DEBUG_HELPERS -> app.stay.StayFilterType.DEBUG_HELPERS
                StayFilterType.CITY_CAROUSEL -> app.stay.StayFilterType.CITY_CAROUSEL
                StayFilterType.WHISKY_ONLY -> app.stay.StayFilterType.WHISKY_ONLY
                StayFilterType.M_BOUNDS -> app.stay.StayFilterType.M_BOUNDS
            }
        } ?: emptyList()
    }

    private fun mapSearchFilteredResultsStatisticsToDomain(filteredResultStatistics: StayFilteredResultStatistics?): app.stay.StayFilteredResultStatistics? {
        // The two hidden prices are converted separately, so either one can be null while the
        // counts are present.
        return filteredResultStatistics?.let {
            app.stay.StayFilteredResultStatistics(
                filteredCount = filteredResultStatistics.filteredCount,
                hiddenCount = filteredResultStatistics.hiddenCount,
                lowestHiddenPrice = mapDynamicPriceToDomain(filteredResultStatistics.lowestHiddenPrice),
                lowestHiddenTotalPrice = mapDynamicPriceToDomain(filteredResultStatistics.lowestHiddenTotalPrice),
                isEstimated = filteredResultStatistics.isEstimated
            )
        }
    }

    private fun mapSearchMapBoundsFilterToDomain(mapBounds: DynamicMapBoundsFilter?): app.stay.DynamicMapBoundsFilter? {
        // Only the bounds need conversion; count is copied unchanged.
        return mapBounds?.let {
            app.stay.DynamicMapBoundsFilter(
                bounds = mapSearchDynamicMapBoundsToDomain(mapBounds.bounds),
                count = mapBounds.count
            )
        }
    }

    private fun mapSearchMetaToDomain(meta: List<CyviTixMeta>): List<app.stay.ListingRestriction> {
        // Each meta value maps to the listing restriction of the same name; order and duplicates
        // are kept.
        return meta.map { item ->
            when (item) {
                CyviTixMeta.CUBA -> app.stay.ListingRestriction.CUBA
                CyviTixMeta.STARS_PROHIBITED -> app.stay.ListingRestriction.STARS_PROHIBITED
                CyviTixMeta.PRIVATE_DEAL_LOCKED -> app.stay.ListingRestriction.PRIVATE_DEAL_LOCKED
            }
        }
    }

    private fun mapSearchMetadataToDomain(metadata: CyviTixMetadata?): app.stay.StayPollMetadata? {
        // isSearchHereEligible defaults to false when absent; currency code and impression count
        // pass through unchanged.
        return metadata?.let {
            app.stay.StayPollMetadata(
                currencyCode = metadata.currencyCode,
                impressionCount = metadata.impressionCount,
                isSearchHereEligible = metadata.isSearchHereEligible ?: false
            )
        }
    }

    private fun mapSearchPinLocationToDomain(pinLocation: PinLocation?): NamedPoint? {
        // The name is kept even when the center lacks a coordinate, in which case latLng is null.
        return pinLocation?.let {
            NamedPoint(
                name = pinLocation.localizedName,
                latLng = mapGeoPointToDomain(pinLocation.center)
            )
        }
    }

    private fun mapSearchPopularResultsFilterToDomain(popularResults: StayPopularResultsValueSetFilter?): PopularResultsFilter? {
        // Items use the shared value set item mapper, so they get the same false defaults for
        // missing flags as every other value set filter.
        return popularResults?.let {
            PopularResultsFilter(
                id = popularResults.id,
                items = mapSearchStayValueSetItemsToDomain(popularResults.items),
                popularResults = mapSearchStayPopularEntriesToDomain(popularResults.popularResults)
            )
        }
    }

    private fun mapSearchPriceModeToDomain(priceMode: StayPriceMode): PriceMode {
        return when (priceMode) {
            StayPriceMode.TOTAL -> PriceMode.TOTAL
            StayPriceMode.NIGHTLY_BASE -> PriceMode.NIGHTLY_BASE
            StayPriceMode.NIGHTLY_TOTAL -> PriceMode.NIGHTLY_TOTAL
        }
    }

    private fun mapSearchPriceModesToDomain(priceModes: DynamicPriceModes?): PriceModes? {
        // options keep their order; currentMode is mapped on its own and is not checked against
        // options.
        return priceModes?.let {
            val allModes = priceModes.options.map { mode ->
                mapSearchPriceModeToDomain(mode)
            }
            PriceModes(
                options = allModes,
                currentMode = mapSearchPriceModeToDomain(priceModes.currentMode)
            )
        }
    }

    private fun mapSearchPropertyGroupsToDomain(propertyGroups: List<StayPropertyGroup>): List<PropertyGroup> {
        return propertyGroups.map {
            // A null group code keeps the group with a null listing type instead of dropping it.
            val productType = when (it.propertyGroupCode) {
                null -> null
                ProductType.HOTELS -> ListingType.HOTELS
                ProductType.RENTALS -> ListingType.RENTALS
                ProductType.UNIQUE -> ListingType.UNIQUE
            }
            PropertyGroup(
                propertyGroupCode = productType,
                localizedName = it.localizedName,
                localizedSecondaryDisplay = it.localizedSecondaryDisplay,
                localizedDescription = it.localizedDescription,
                count = it.count,
                isSelected = it.isSelected
            )
        }
    }

    private fun mapSearchRangeFilterToDomain(range: StayRangeFilter?): app.stay.StayRangeFilter? {
        // The server-side min and max values become minSelected and maxSelected; averagePrice is
        // converted, and the other fields are copied.
        return range?.let {
            app.stay.StayRangeFilter(
                minSelected = range.minValueFromServer,
                maxSelected = range.maxValueFromServer,
                values = range.values,
                formattedValues = range.formattedValues,
                count = range.count,
                averagePrice = mapDynamicPriceToDomain(range.averagePrice),
                locationName = range.locationName,
                maxCount = range.maxCount
            )
        }
    }

    private fun mapSearchRequestLocationIdToDomain(
        locationType: LocationType,
        locationQuery: String
    ): StaysSearchRequestLocationID {
        // Every named-place type keeps the query as a plain id, AIRPORT wraps it as an airport
        // code, POINT parses coordinates, and GEOJSON is rejected with IllegalArgumentException.
        // The POINT format is the one written by mapSearchRequestLocationQueryToData, so the two
        // methods must change together.
        return when (locationType) {
            LocationType.HOTEL,
            LocationType.LANDMARK,
            LocationType.ADDRESS,
            LocationType.NEIGHBORHOOD,
            LocationType.CITY,
            LocationType.FREE_REGION,
            LocationType.REGION,
            LocationType.SUB_REGION,
            LocationType.COUNTRY,
            LocationType.PLACE -> StaysSearchRequestLocationIDSimple(locationQuery)
            LocationType.AIRPORT -> StaysSearchRequestLocationIDAirport(locationQuery)
            LocationType.POINT -> {
                // The query holds the coordinates as "latitude,longitude"
                val match = requireNotNull(Regex("([^,]+),([^,]+)").find(locationQuery))
                val (latitude: String, longitude: String) = match.destructured
                StaysSearchRequestLocationIDLatLon(LatLng(latitude.toDouble(), longitude.toDouble()))
            }
            LocationType.GEOJSON -> throw IllegalArgumentException("GeoJSON location type is not supported")
        }
    }

    private fun mapSearchRequestLocationQueryToData(locationID: StaysSearchRequestLocationID): String {
        // This is the inverse of mapSearchRequestLocationIdToDomain. Coordinates are written with
        // the default Double text form, so latitude 48.5 and longitude 2.25 become "48.5,2.25",
        // which the domain side parses back. Any other location id subtype throws
        // IllegalArgumentException.
        return when (locationID) {
            is StaysSearchRequestLocationIDSimple -> locationID.id
            is StaysSearchRequestLocationIDAirport -> locationID.airportCode
            is StaysSearchRequestLocationIDLatLon -> locationID.coordinates.run { "$latitude,$longitude" }
            else -> throw IllegalArgumentException("Unsupported location type $locationID")
        }
    }

    private fun mapSearchRequestLocationToData(location: StaysSearchRequestLocation): SearchLocation {
        // The arguments are evaluated in order, so an unsupported request location type throws
        // from the type mapping before the query is read.
        return SearchLocation(
            locationType = mapSearchRequestLocationTypeToData(location.locationType),
            locationQuery = mapSearchRequestLocationQueryToData(location.locationID),
            null
        )
    }

    private fun mapSearchRequestLocationTypeToData(locationType: com.pelratra.android.search.hotels.model.LocationType): LocationType {
        // Three pairs differ in name: PLACE_ID becomes PLACE, STAY becomes HOTEL and COORDINATES
        // becomes POINT; the rest map by name. mapSearchRequestLocationTypeToDomain is the
        // reverse, so a new type needs a branch in both.
        return when (locationType) {
            com.pelratra.android.search.hotels.model.LocationType.PLACE_ID -> LocationType.PLACE
            com.pelratra.android.search.hotels.model.LocationType.CITY -> LocationType.CITY
            com.pelratra.android.search.hotels.model.LocationType.AIRPORT -> LocationType.AIRPORT
            com.pelratra.android.search.hotels.model.LocationType.LANDMARK -> LocationType.LANDMARK
            com.pelratra.android.search.hotels.model.LocationType.NEIGHBORHOOD -> LocationType.NEIGHBORHOOD
            com.pelratra.android.search.hotels.model.LocationType.STAY -> LocationType.HOTEL
            com.pelratra.android.search.hotels.model.LocationType.REGION -> LocationType.REGION
            com.pelratra.android.search.hotels.model.LocationType.FREE_REGION -> LocationType.FREE_REGION
            com.pelratra.android.search.hotels.model.LocationType.SUB_REGION -> LocationType.SUB_REGION
            com.pelratra.android.search.hotels.model.LocationType.COUNTRY -> LocationType.COUNTRY
            com.pelratra.android.search.hotels.model.LocationType.ADDRESS -> LocationType.ADDRESS
            com.pelratra.android.search.hotels.model.LocationType.COORDINATES -> LocationType.POINT
            // This request type has no stored counterpart, so mapSearchInitialRequestToData throws
            // IllegalArgumentException for any request that uses it.
            com.pelratra.android.search.hotels.model.LocationType.GOOGLE_PLACE -> throw IllegalArgumentException("Google place searches are not supported")
        }
    }

    private fun mapSearchRequestLocationTypeToDomain(locationType: LocationType): com.pelratra.android.search.hotels.model.LocationType {
        // This is the reverse of mapSearchRequestLocationTypeToData. GEOJSON has no request type
        // and throws here, as it does in mapSearchRequestLocationIdToDomain.
        return when (locationType) {
            LocationType.HOTEL -> com.pelratra.android.search.hotels.model.LocationType.STAY
            LocationType.AIRPORT -> com.pelratra.android.search.hotels.model.LocationType.AIRPORT
            LocationType.LANDMARK -> com.pelratra.android.search.hotels.model.LocationType.LANDMARK
            LocationType.ADDRESS -> com.pelratra.android.search.hotels.model.LocationType.ADDRESS
            LocationType.NEIGHBORHOOD -> com.pelratra.android.search.hotels.model.LocationType.NEIGHBORHOOD
            LocationType.CITY -> com.pelratra.android.search.hotels.model.LocationType.CITY
            LocationType.FREE_REGION -> com.pelratra.android.search.hotels.model.LocationType.FREE_REGION
            LocationType.REGION -> com.pelratra.android.search.hotels.model.LocationType.REGION
            LocationType.SUB_REGION -> com.pelratra.android.search.hotels.model.LocationType.SUB_REGION
            LocationType.COUNTRY -> com.pelratra.android.search.hotels.model.LocationType.COUNTRY
            LocationType.POINT -> com.pelratra.android.search.hotels.model.LocationType.COORDINATES
            LocationType.GEOJSON -> throw IllegalArgumentException("GeoJSON location type is not supported")
            LocationType.PLACE -> com.pelratra.android.search.hotels.model.LocationType.PLACE_ID
        }
    }

    private fun mapSearchRequestPageTypeToDomain(pageType: PageType?): search.results2.PageSource {
        // Only RESULTS maps to the results page; null and every other page type fall back to
        // FRONT_DOOR. Combined with the pageType line in mapSearchRequestUserParamsToData,
        // RESULTS_PAGE and FRONT_DOOR survive a round trip, and any other page source comes back
        // as FRONT_DOOR.
        return when (pageType) {
            PageType.RESULTS -> search.results2.PageSource.RESULTS_PAGE
            else -> search.results2.PageSource.FRONT_DOOR
        }
    }

    private fun mapSearchRequestUserParamsToData(
        request: StaysSearchRequest,
        searchId: String? = null
    ): StayUserSearchParams {
        val searchLocation = mapSearchRequestLocationToData(request.location)
        // Only a cross-sell target is recorded. Any other target leaves searchType null, which
        // mapSearchRequestToDomain reads back as SearchTarget.USER.
        val searchType =
            if (request.target == com.pelratra.android.search.hotels.model.SearchTarget.CROSS_SELL) SearchType.CROSS_SELL else null
        // A cross-sell context is created only when the request carries a crossSellId, so its
        // absence round-trips as a null crossSellId.
        val crossSellContext = request.crossSellId?.let { CrossSellContext(it) }
        // Null child ages are stored as "0", so the list still has one entry per child, and the
        // rebuilt request derives its child count from that size. selectedHid prefers the location
        // id when the location is a STAY with a simple id, and otherwise falls back to
        // pinnedResultId. For example, a STAY search for id h1 stores h1 even if another result is
        // pinned, while a CITY search stores the pinned id.
        return StayUserSearchParams(
            searchId = searchId,
            searchLocation = searchLocation,
            searchType = searchType,
            crossSellContext = crossSellContext,
            checkIn = request.dates.checkIn,
            checkout = request.dates.checkOut,
            rooms = request.ptc.roomCount,
            adults = request.ptc.adultCount,
            childAges = request.ptc.childAges.map { it ?: "0" },
            pageType = if (request.pageType == search.results2.PageSource.RESULTS_PAGE) PageType.RESULTS else PageType.FRONT_DOOR,
            selectedHid = request.location.locationID.let { (it as? StaysSearchRequestLocationIDSimple)?.takeIf { request.location.locationType == com.pelratra.android.search.hotels.model.LocationType.STAY }?.id }
                ?: request.pinnedResultId
        )
    }

    private fun mapSearchResultSeparatorToDomain(separator: StayResultSeparator?): app.stay.StayResultSeparator? {
        // Selected filter names go through mapSearchFilterTypeToDomain, so a null list becomes an
        // empty list.
        return separator?.let {
            app.stay.StayResultSeparator(
                position = separator.position,
                filteredResultPosition = separator.filteredResultPosition,
                localizedTitle = separator.localizedTitle,
                localizedSubTitle = separator.localizedSubTitle,
                selectedFilterNames = mapSearchFilterTypeToDomain(separator.selectedFilterNames)
            )
        }
    }

    private fun mapSearchSortModeToData(sortMode: app.stay.SortOrder): SortMode {
        // This is used only for outgoing sort params. Each order maps by name, and
        // mapSearchSortModeToDomain is its reverse for responses.
        return when (sortMode) {
            app.stay.SortOrder.RANK_ASCENDING -> SortMode.RANK_ASCENDING
            app.stay.SortOrder.USER_RATING_DESCENDING -> SortMode.USER_RATING_DESCENDING
            app.stay.SortOrder.STARS_ASCENDING -> SortMode.STARS_ASCENDING
            app.stay.SortOrder.STARS_DESCENDING -> SortMode.STARS_DESCENDING
            app.stay.SortOrder.DISTANCE_ASCENDING -> SortMode.DISTANCE_ASCENDING
            app.stay.SortOrder.FILTER_DISTANCE -> SortMode.FILTER_DISTANCE
            app.stay.SortOrder.PRICE_ASCENDING -> SortMode.PRICE_ASCENDING
            app.stay.SortOrder.PRICE_DESCENDING -> SortMode.PRICE_DESCENDING
        }
    }

    private fun mapSearchSortModeToDomain(sortMode: SortMode?): app.stay.SortOrder? {
        // A missing sort mode stays null, so callers can tell an absent sort from RANK_ASCENDING.
        return when (sortMode) {
            null -> null
            SortMode.RANK_ASCENDING -> app.stay.SortOrder.RANK_ASCENDING
            SortMode.USER_RATING_DESCENDING -> app.stay.SortOrder.USER_RATING_DESCENDING
            SortMode.STARS_ASCENDING -> app.stay.SortOrder.STARS_ASCENDING
            SortMode.STARS_DESCENDING -> app.stay.SortOrder.STARS_DESCENDING
            SortMode.DISTANCE_ASCENDING -> app.stay.SortOrder.DISTANCE_ASCENDING
            SortMode.FILTER_DISTANCE -> app.stay.SortOrder.FILTER_DISTANCE
            SortMode.PRICE_ASCENDING -> app.stay.SortOrder.PRICE_ASCENDING
            SortMode.PRICE_DESCENDING -> app.stay.SortOrder.PRICE_DESCENDING
        }
    }

    private fun mapSearchStarsFilterToDomain(stars: search.stays.filter.StayStarsFilter?): app.stay.StayStarsFilter? {
        // useStarRatings defaults to false; star items share the common value set item mapping.
        return stars?.let {
            app.stay.StayStarsFilter(
                id = stars.id,
                items = mapSearchStayValueSetItemsToDomain(stars.items),
                isUseStarRatings = stars.useStarRatings ?: false
            )
        }
    }

    private fun mapSearchStartErrorToDomain(error: SearchStartPollingException?): app.stay.SearchError? {
        // Null stays null, and each start error maps to the search error of the same name.
        return error?.let {
            when (it) {
                SearchStartPollingException.CAPTCHA_REQUIRED -> app.stay.SearchError.CAPTCHA_REQUIRED
                SearchStartPollingException.INVALID_SESSION -> app.stay.SearchError.INVALID_SESSION
                SearchStartPollingException.SEARCH_FAILED -> app.stay.SearchError.SEARCH_FAILED
                SearchStartPollingException.UNEXPECTED_ERROR -> app.stay.SearchError.UNEXPECTED_ERROR
            }
        }
    }

    private fun mapSearchStatusToDomain(status: CyviTixStatus?): app.stay.SearchPhase? {
        // Null stays null, which keeps an unknown phase distinct from FIRST_PHASE.
        return status?.let {
            when (status) {
                CyviTixStatus.FIRST_PHASE -> app.stay.SearchPhase.FIRST_PHASE
                CyviTixStatus.SECOND_PHASE -> app.stay.SearchPhase.SECOND_PHASE
                CyviTixStatus.COMPLETE -> app.stay.SearchPhase.COMPLETE
            }
        }
    }

    private fun mapSearchStayPopularEntriesToDomain(popularResults: List<StayPopularEntry>): List<app.stay.StayPopularEntry> {
        return popularResults.map {
            app.stay.StayPopularEntry(
                id = it.id,
                localizedName = it.localizedName,
                type = it.type
            )
        }
    }

    private fun mapSearchStayValueSetItemsToDomain(items: List<StayValueSetFilterItem>): List<app.stay.StayValueSetFilterItem> {
        // Missing disabled and interactable flags become false, while count is copied as is.
        // ralviLorFilterColor goes through mapFilterColorToDomain, and isSelected takes
        // valueFromServer. The stars, value set, popular results and debug filters all build their
        // items here, so a change affects every one of them.
        return items.map {
            app.stay.StayValueSetFilterItem(
                id = it.id,
                displayValue = it.displayValue,
                localizedDescription = it.localizedDescription,
                isDisabled = it.disabled ?: false,
                isInteractable = it.interactable ?: false,
                count = it.count,
                price = mapDynamicPriceToDomain(it.price),
                imagePath = it.imagePath,
                ralviLorFilterColor = mapFilterColorToDomain(it.ralviLorFilterColor),
                icon = it.icon,
                isSelected = it.valueFromServer
            )
        }
    }

    private fun mapSearchTripsDataToDomain(tripsData: StayTripsData?): app.stay.StayTripsData? {
        return tripsData?.let {
            app.stay.StayTripsData(
                savedResultIds = tripsData.savedResultIds,
                activeTripId = tripsData.activeTripId
            )
        }
    }

    private fun mapSearchTrueProviderDebugInfosToDomain(infos: List<FilterItem>): List<app.stay.StayTrueProviderDebugValueSetFilterItem> {
        // Each info entry keeps only its title and description.
        return infos.map {
            app.stay.StayTrueProviderDebugValueSetFilterItem(
                title = it.title,
                description = it.description
            )
        }
    }

    private fun mapSearchTrueProviderDebugValueSetFilterToDomain(
        trueProviderDebugValueSet: search.stays.filter.StayTrueProviderDebugValueSetFilter?
    ): app.stay.StayTrueProviderDebugValueSetFilter? {
        // This mapper also builds each group in mapSearchValueSetFilterGroupsToDomain, so the
        // group selection states are counted from the isSelected values produced here.
        return trueProviderDebugValueSet?.let {
            app.stay.StayTrueProviderDebugValueSetFilter(
                id = trueProviderDebugValueSet.id,
                items = mapSearchStayValueSetItemsToDomain(trueProviderDebugValueSet.items),
                info = mapSearchTrueProviderDebugInfosToDomain(trueProviderDebugValueSet.info)
            )
        }
    }

    private fun mapSearchValueSetFilterGroupsToDomain(groups: List<StayValueSetGroupFilterItem>): List<app.stay.StayValueSetGroupFilterItem> {
        return groups.map { itemGroup ->
            val filterData =
                mapSearchTrueProviderDebugValueSetFilterToDomain(itemGroup.filterData)
            // A group without filter data is treated as having no items and ends up UNSELECTED.
            val items = filterData?.items ?: emptyList()
            // For example, 2 of 3 selected items give PARTIALLY_SELECTED and 3 of 3 give SELECTED.
            // With zero items, 0 matches the first branch before items.size, so an empty group is
            // UNSELECTED, not SELECTED.
            val selectedItemCount = items.count { it.isSelected }
            app.stay.StayValueSetGroupFilterItem(
                id = itemGroup.id,
                localizedHeader = itemGroup.localizedHeader,
                filterData = filterData,
                selectionState = when (selectedItemCount) {
                    0 -> app.stay.SelectionState.UNSELECTED
                    items.size -> app.stay.SelectionState.SELECTED
                    else -> app.stay.SelectionState.PARTIALLY_SELECTED
                }
            )
        }
    }

    private fun mapSearchValueSetFilterToDomain(valueSet: StayValueSetFilter?): app.stay.StayValueSetFilter? {
        return valueSet?.let {
            app.stay.StayValueSetFilter(
                id = valueSet.id,
                items = mapSearchStayValueSetItemsToDomain(valueSet.items)
            )
        }
    }

    private fun mapSearchValueSetGroupFilterToDomain(valueSetGroup: StayValueSetGroupFilter?): app.stay.StayValueSetGroupFilter? {
        return valueSetGroup?.let {
            val groups = mapSearchValueSetFilterGroupsToDomain(valueSetGroup.filterGroups)
            // Only fully SELECTED groups count. Groups that are SELECTED and PARTIALLY_SELECTED
            // give PARTIALLY_SELECTED, two PARTIALLY_SELECTED groups give UNSELECTED, and an empty
            // group list is UNSELECTED as well.
            val selectedGroupCount = groups.count { filter ->
                filter.selectionState == app.stay.SelectionState.SELECTED
            }
            app.stay.StayValueSetGroupFilter(
                filterGroups = groups,
                infoMessage = valueSetGroup.infoMessage,
                selectionState = when (selectedGroupCount) {
                    0 -> app.stay.SelectionState.UNSELECTED
                    groups.size -> app.stay.SelectionState.SELECTED
                    else -> app.stay.SelectionState.PARTIALLY_SELECTED
                }
            )
        }
    }

    override fun mapDynamicPriceToDomain(price: DynamicPrice?): Price2? {
        // Fields are copied one to one. A null price returns null, and the many callers in this
        // class pass that on as a missing price.
        return price?.let {
            Price2(
                currency = price.currency,
                localizedPrice = price.localizedPrice,
                price = price.price
            )
        }
    }

    override fun mapDynamicUrlToDomain(url: DynamicUrl?): app.stay.Url? {
        // Only the URL type is translated; a null type stays null while the url string is copied.
        return url?.let {
            app.stay.Url(
                url = url.url,
                urlType = when (url.urlType) {
                    null -> null
                    DynamicUrlType.ABSOLUTE -> app.stay.UrlType.ABSOLUTE
                    DynamicUrlType.RELATIVE -> app.stay.UrlType.RELATIVE
                    DynamicUrlType.PICASSO_ABSOLUTE -> app.stay.UrlType.PICASSO_ABSOLUTE
                    DynamicUrlType.PICASSO_RELATIVE -> app.stay.UrlType.PICASSO_RELATIVE
                    DynamicUrlType.PHONE -> app.stay.UrlType.PHONE
                    DynamicUrlType.EMAIL -> app.stay.UrlType.EMAIL
                }
            )
        }
    }

    override fun mapGeoPointToDomain(geoPoint: DynamicGeoPoint?): LatLng? {
        // Both coordinates are required. If either one is missing, the result is null and never a
        // half-filled point.
        return if (geoPoint?.lat != null && geoPoint.lng != null) {
            LatLng(
                latitude = geoPoint.lat.toDouble(),
                longitude = geoPoint.lng.toDouble()
            )
        } else null
    }

    override fun mapSearchInitialRequestToData(
        searchKey: Long,
        request: StaysSearchRequest,
        sorting: CyviTixRequestSorting?
    ): CyviTixRequestEntity {
        // The entity starts with impressionCount 0, and its include list comes from
        // createSearchFilterTypes, so debug filter types are requested only in debug mode. The
        // request's deepLinkFilterState is stored in fs, which mapSearchRequestToDomain reads
        // back. The user params are built without a search id.
        return CyviTixRequestEntity(
            searchKey = searchKey,
            filterParams = StayFilterParams(
                fs = request.deepLinkFilterState,
                include = createSearchFilterTypes()
            ),
            null,
            sortParams = mapSearchSortParamsToData(sorting),
            null,
            null,
            userSearchParams = mapSearchRequestUserParamsToData(request),
            metadata = StayPollMetadata(impressionCount = 0)
        )
    }

    override fun mapSearchRequestToDomain(entity: CyviTixRequestEntity): StaysSearchRequest {
        // checkNotNull throws IllegalStateException with its message when the entity lacks user
        // search params or a location, so only entities built with both can be turned back into a
        // request.
        val userSearchParams = checkNotNull(entity.userSearchParams) { "Missing search parameters" }
        val searchLocation = checkNotNull(userSearchParams.searchLocation) { "Missing search location" }
        // Only the location type and id are rebuilt from the stored entity; the other location
        // arguments are fixed here. A missing check-in or check-out throws
        // IllegalArgumentException. Rooms default to 1 and adults to 2, and target is CROSS_SELL
        // only when the stored search type says so, otherwise USER.
        return CyviTixRequestImpl(
            location = StaysSearchRequestLocation(
                "",
                null,
                "",
                "",
                null,
                null,
                null,
                null,
                mapSearchRequestLocationTypeToDomain(searchLocation.locationType),
                mapSearchRequestLocationIdToDomain(
                    searchLocation.locationType,
                    searchLocation.locationQuery
                ),
                null
            ),
            dates = HotelsDatesData(
                checkIn = requireNotNull(userSearchParams.checkIn),
                checkOut = requireNotNull(userSearchParams.checkout)
            ),
            ptc = HotelsPTCData(
                rooms = userSearchParams.rooms ?: 1,
                adults = userSearchParams.adults ?: 2,
                children = userSearchParams.childAges.size,
                childAges = userSearchParams.childAges
            ),
            deepLinkFilterState = entity.filterParams.fs,
            crossSellId = userSearchParams.crossSellContext?.linkId,
            target = if (userSearchParams.searchType == SearchType.CROSS_SELL) com.pelratra.android.search.hotels.model.SearchTarget.CROSS_SELL else com.pelratra.android.search.hotels.model.SearchTarget.USER,
            pinnedResultId = userSearchParams.selectedHid,
            pageType = mapSearchRequestPageTypeToDomain(userSearchParams.pageType)
        )
    }

    override fun mapSearchSortParamsToData(sorting: CyviTixRequestSorting?): PelneVoParams? {
        // A null sorting gives null params. The distance reference becomes a DynamicGeoPoint only
        // when present, so a sort without a reference carries no location.
        return sorting?.let {
            PelneVoParams(
                sortMode = mapSearchSortModeToData(sorting.sortMode),
                location = sorting.referenceForDistanceSorting?.let { reference ->
                    DynamicGeoPoint(
                        lat = reference.latitude,
                        lng = reference.longitude
                    )
                }
            )
        }
    }

    override fun mapSearchStateToDomain(entity: CyviTixEntity): app.stay.CyviTixState {
        // The key, id, counts, status, start error and lastUpdate come from the entity itself, and
        // everything else comes from its payload. searchUrl is required: a payload without one
        // throws IllegalArgumentException from requireNotNull. Disclaimers are filtered by the
        // payload's current price mode, and the amenity groups are passed into the filter data so
        // amenity items can be built per group.
        return CyviTixState(
            searchKey = entity.searchKey,
            searchId = entity.searchId,
            metadata = mapSearchMetadataToDomain(entity.payload.metadata),
            propertyGroups = mapSearchPropertyGroupsToDomain(entity.payload.propertyGroups),
            existingAlertId = entity.payload.existingAlertId,
            resultSeparator = mapSearchResultSeparatorToDomain(entity.payload.resultSeparator),
            isUserInitiated = entity.payload.isUserInitiated ?: false,
            searchUrl = requireNotNull(mapDynamicUrlToDomain(entity.payload.searchUrl)),
            pinLocation = mapSearchPinLocationToDomain(entity.payload.pinLocation),
            isRegionSearch = entity.payload.isRegionSearch,
            emergencyWarnings = mapSearchEmergencyWarningsToDomain(entity.payload.emergencyWarnings),
            disclaimerLocalizedMarkupText = mapSearchDisclaimersToDomain(
                disclaimers = entity.payload.disclaimers,
                priceModes = entity.payload.priceModes
            ),
            availableResultsCount = entity.availableResultsCount,
            filteredResultStatistics = mapSearchFilteredResultsStatisticsToDomain(entity.payload.filteredResultStatistics),
            filteredCount = entity.filteredCount,
            totalCount = entity.totalCount,
            sortMode = mapSearchSortModeToDomain(entity.payload.sortMode),
            priceModes = mapSearchPriceModesToDomain(entity.payload.priceModes),
            tripsData = mapSearchTripsDataToDomain(entity.payload.tripsData),
            filterData = mapSearchFilterDataToDomain(
                filterData = entity.payload.filterData,
                amenityGroups = entity.payload.amenityGroups
            ),
            meta = mapSearchMetaToDomain(entity.payload.meta),
            status = mapSearchStatusToDomain(entity.status),
            searchStartError = mapSearchStartErrorToDomain(entity.searchStartError),
            lastUpdate = entity.lastUpdate
        )
    }
}
