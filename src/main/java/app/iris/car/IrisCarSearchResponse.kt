/*
 * Holds one car search response as read from JSON by Gson, with each property bound to the JSON
 * key given in its SerializedName annotation. It has no behaviour of its own: paging counts, price
 * summaries, sort orders, result lists and lookup maps sit side by side as plain values. Lookup
 * maps keyed by string, such as those for providers, agencies, locations, features and car type
 * images, travel alongside the result lists. Two price fields and the per-sort top price map are
 * parsed through custom JSON adapters rather than Gson's default conversion.
 */
package app.iris.car

import app.search.location.IrisNamedPoint
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.car.search.model.network.IrisCarSortTypePriceMapAdapter
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import core.status.FlowPhase
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson builds the object through it; a key absent from the JSON therefore leaves its default, an
 * empty list or map or null. The JSON keys for localizedMessageMap and unmatchedFilterStateMessage
 * differ from the property names, so renaming a property never changes the wire format, but
 * editing the annotation does. JvmSuppressWildcards keeps the sortMap value type as a plain list
 * of Integer in the generic signature Gson reads by reflection.
 */
data class IrisCarSearchResponse(
    @SerializedName("cachedResults")
    val cachedResults: Boolean? = null,
    @SerializedName("status")
    val status: FlowPhase? = null,
    @SerializedName("searchId")
    val searchId: String? = null,
    @SerializedName("sortMap")
    val sortMap: Map<SortOrder, List<@JvmSuppressWildcards Int>> = emptyMap(),
    @SerializedName("appliedTravelPolicyIds")
    val appliedTravelPolicyIds: List<Int> = emptyList(),
    @SerializedName("filterHistory")
    val filterHistory: List<StreamingPollYourFiltersEntry> = emptyList(),
    @SerializedName("encodedTripEventIdToBook")
    val encodedTripEventIdToBook: String? = null,
    @SerializedName("shortestDistance")
    val shortestDistance: String? = null,
    @SerializedName("bestRankScore")
    val bestRankScore: Float? = null,
    @SerializedName("cheaperHiddenResultCount")
    val cheaperHiddenResultCount: Int? = null,
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    @SerializedName("cheapestUnfilteredPrice")
    val cheapestUnfilteredPrice: BigDecimal? = null,
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    @SerializedName("cheapestPrice")
    val cheapestPrice: BigDecimal? = null,
    @SerializedName("recommendedResults")
    val recommendedResults: List<IrisCarSearchResult>? = null,
    @SerializedName("isKnownFeeNotificationVisible")
    val isKnownFeeNotificationVisible: Boolean? = null,
    @SerializedName("watchedResultIds")
    val watchedResultIds: List<String> = emptyList(),
    @SerializedName("nights")
    val nights: Int? = null,
    @SerializedName("searchUrl")
    val searchUrl: IrisUrl? = null,
    @SerializedName("tripUrl")
    val tripUrl: IrisUrl? = null,
    @SerializedName("tripName")
    val tripName: String? = null,
    @SerializedName("tripId")
    val tripId: String? = null,
    @SerializedName("emergencyWarnings")
    val emergencyWarnings: List<CarEmergencyWarning> = emptyList(),
    @SerializedName("carTypeImageMap")
    val carTypeImageMap: Map<String, IrisUrl> = emptyMap(),
    @SerializedName("carFeatureMap")
    val carFeatureMap: Map<String, AmenityGroup2> = emptyMap(),
    @SerializedName("carLocationMap")
    val carLocationMap: Map<String, CarLocation> = emptyMap(),
    @SerializedName("providerMap")
    val providerMap: Map<String, CarProviderInfo> = emptyMap(),
    @SerializedName("agencyMap")
    val agencyMap: Map<String, CarRentalAgency2> = emptyMap(),
    @SerializedName("serverRedirectUrl")
    val serverRedirectUrl: IrisUrl? = null,
    @SerializedName("captchaRedirectUrl")
    val captchaRedirectUrl: IrisUrl? = null,
    @SerializedName("privateRatePromoParams")
    val privateRatePromoParams: CarPrivateRatePromoParams? = null,
    @SerializedName("hasPrivateRate")
    val hasPrivateRate: Boolean? = null,
    @SerializedName("priceMode")
    val priceMode: PriceBasis? = null,
    @SerializedName("carSharingResultsCount")
    val carSharingResultsCount: Int? = null,
    @SerializedName("carSharingView")
    val carSharingView: Boolean? = null,
    @SerializedName("forceShowTransmission")
    val forceShowTransmission: Boolean? = null,
    @SerializedName("forceShowAC")
    val forceShowAC: Boolean? = null,
    @SerializedName("savedItemCount")
    val savedItemCount: Int? = null,
    @SerializedName("urgencyValue")
    val urgencyValue: Float? = null,
    @SerializedName("confidenceValue")
    val confidenceValue: Float? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("filteredCount")
    val filteredCount: Int? = null,
    @SerializedName("availableResultsCount")
    val availableResultsCount: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("policySummary")
    val policySummary: CarPolicySummary? = null,
    @SerializedName("filterData")
    val filterData: IrisCarFilterDataEntity? = null,
    @SerializedName("teldaVoData")
    val teldaVoData: CarTeldaVoData? = null,
    @SerializedName("mapViewData")
    val mapViewData: IrisMapViewData? = null,
    @SerializedName("sort")
    val sort: SortOrder? = null,
    @SerializedName("results")
    val results: List<IrisCarSearchResult> = emptyList(),
    @SerializedName("combinedResults")
    val combinedResults: List<CarCombinedResult> = emptyList(),
    @SerializedName("pickupAirports")
    val pickupAirports: List<IrisNamedPoint> = emptyList(),
    @SerializedName("pickupCityCenter")
    val pickupCityCenter: IrisNamedPoint? = null,
    @SerializedName("displayCurrencyCode")
    val displayCurrencyCode: String? = null,
    @SerializedName("localizedMessagesMap")
    val localizedMessageMap: Map<String, String> = emptyMap(),
    @JsonAdapter(IrisCarSortTypePriceMapAdapter::class)
    @SerializedName("topPricePerSortType")
    val topPricePerSortType: Map<SortOrder, BigDecimal> = emptyMap(),
    @SerializedName("unmatchedFsBucketsMessage")
    val unmatchedFilterStateMessage: String? = null,
)
