package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.CanonicalDateTypeAdapter
import com.pelratra.android.search.iris.v1.hotels.model.request.DisplayMessages
import com.pelratra.android.search.iris.v1.hotels.model.request.FilterParams
import com.pelratra.android.search.iris.v1.hotels.model.request.DraleVikData
import com.pelratra.android.search.iris.v1.hotels.model.request.DraleVikType
import com.pelratra.android.search.iris.v1.hotels.model.request.LocationParams
import com.pelratra.android.search.iris.v1.hotels.model.request.PageType
import com.pelratra.android.search.iris.v1.hotels.model.request.PersonalizedRanking
import com.pelratra.android.search.iris.v1.hotels.model.request.PropertySubTypes
import com.pelratra.android.search.iris.v1.hotels.model.request.PropertyTypeSearch
import com.pelratra.android.search.iris.v1.hotels.model.request.ResultOptions
import com.pelratra.android.search.iris.v1.hotels.model.request.RoomsConfig
import com.pelratra.android.search.iris.v1.hotels.model.request.SmartAdData
import com.pelratra.android.search.stays.common.PriceOption
import java.time.LocalDate
import search.poll.SearchRequest

/**
 * Request body of an Iris hotel search.
 *
 * @param location specifies the location to search
 * @param checkInDate check in date
 * @param checkOutDate check out date
 * @param searchId identifier for the search
 * @param rooms the rooms configuration
 * @param filterParams filters to apply to the search
 * @param sortOptions how to sort the hotels returned
 * @param smartAdData ads
 * @param draleVikData ads
 * @param personalizedRanking Personalized Ranking Profile
 * @param pageType the page type, FRONT_DOOR by default
 * @param isCrossSellSearch whether this is a cross-sell search
 * @param crossSellLinkId cross-sell link id
 * @param propertyTypeSearch the property type to search
 * @param maxResults the max number of results
 * @param nonFinalMaxResults the max number of results of a non-final response
 * @param displayMessages display messages
 * @param pinnedResultId id of the pinned result
 * @param promoteFreeCancellation whether to promote free cancellation
 * @param hotelsCombinedPlaceName the Places Name for hotelsCombined searches
 * @param hotelsCombinedPlaceId the Places ID for hotelsCombined searches
 * @param propertySubTypes property sub types, V1 by default
 * @param isInfoResultsIncluded whether info results are included
 * @param draleVikTypes types of supported Inline Ads
 * @param offerToken token of an offer the search opens on
 * @param entityKey entity key of the searched place
 * @param objectId object id of the searched place
 * @param showBackupResponse whether a backup response may be shown
 */
data class IrisHotelSearchRequest @JvmOverloads constructor(
    @SerializedName("searchLocation") val location: LocationParams? = null,
    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("checkInDate") val checkInDate: LocalDate? = null,
    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("checkOutDate") val checkOutDate: LocalDate? = null,
    @SerializedName("searchId") override val searchId: String? = null,
    @SerializedName("resultId") val resultId: String? = null,
    @SerializedName("results") val resultOptions: ResultOptions? = null,
    @SerializedName("revision") val revision: Int? = null,
    @SerializedName("rooms") val rooms: RoomsConfig,
    @SerializedName("filterParams") val filterParams: FilterParams,
    @SerializedName("priceMode") val priceMode: PriceOption,
    @SerializedName("sort") val sortOptions: List<HotelSortOption>? = HotelSortOption.SORT_OPTIONS_PRESENTED_TO_THE_USER,
    @SerializedName("smartAdData") val smartAdData: SmartAdData? = null,
    @SerializedName("draleVikData") val draleVikData: DraleVikData? = null,
    @SerializedName("personalized") val personalizedRanking: PersonalizedRanking? = null,
    @SerializedName("pageType") val pageType: PageType = PageType.FRONT_DOOR,
    @SerializedName("crossSellSearch") val isCrossSellSearch: Boolean? = null,
    @SerializedName("xsLinkId") val crossSellLinkId: String? = null,
    @SerializedName("propertyTypeSearch") val propertyTypeSearch: PropertyTypeSearch? = null,
    @SerializedName("maxResults") val maxResults: Int? = null,
    @SerializedName("nonFinalMaxResults") val nonFinalMaxResults: Int? = null,
    @SerializedName("displayMessages") val displayMessages: DisplayMessages? = null,
    @SerializedName("pinnedResultId") val pinnedResultId: String? = null,
    @SerializedName("promoteFreeCancellation") val promoteFreeCancellation: Boolean? = null,
    @SerializedName("placeName") val hotelsCombinedPlaceName: String? = null,
    @SerializedName("placeId") val hotelsCombinedPlaceId: String? = null,
    @SerializedName("propertySubTypes") val propertySubTypes: PropertySubTypes? = PropertySubTypes.V1,
    @SerializedName("includeInfoResults") val isInfoResultsIncluded: Boolean? = null,
    @SerializedName("draleVikTypes") val draleVikTypes: List<DraleVikType?>? = null,
    @SerializedName("offerToken") val offerToken: String? = null,
    @SerializedName("entityKey") val entityKey: String? = null,
    @SerializedName("objectId") val objectId: String? = null,
    @SerializedName("showBackupResponse") val showBackupResponse: Boolean? = null,
) : SearchRequest
