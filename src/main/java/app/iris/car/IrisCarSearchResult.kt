/*
 * Holds one car search result as Gson parses it from JSON, reading each field through its
 * @SerializedName key. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. Gson then leaves keys missing from the payload at those defaults: null
 * for single values, empty for the lists and the map. The class implements CarCombinedResult, so
 * it can be passed wherever that type is expected.
 */
package app.iris.car

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.car.search.model.network.ProviderDisplayData
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import java.math.BigDecimal

/**
 * Some property names differ from their JSON keys, such as isOpaque to isAgencyOpaque, carBadges
 * to carPriceDiscountStats and dropoffAddressOverrideText to dropOffAddressOverrideText. A
 * property can be renamed freely, but its annotation string must keep matching the payload. price
 * is read through IrisSearchPriceTypeAdapter instead of Gson's default BigDecimal handling.
 * groupedResultData stays a raw JsonElement that is not mapped to any typed model here.
 */
data class IrisCarSearchResult(
    @SerializedName("resultId") val resultId: String? = null,
    @SerializedName("providers") val providers: List<IrisCarSearchProvider> = emptyList(),
    @SerializedName("cheapestProviderIndex") val cheapestProviderIndex: Int? = null,
    @SerializedName("price") @JsonAdapter(IrisSearchPriceTypeAdapter::class) val price: BigDecimal? = null,
    @SerializedName("isOpaque") val isAgencyOpaque: Boolean? = null,
    @SerializedName("isP2P") val isP2P: Boolean? = null,
    @SerializedName("isFirstP2P") val isFirstP2P: Boolean? = null,
    @SerializedName("numProviders") val numProviders: Int? = null,
    @SerializedName("isWatched") val isWatched: Boolean? = null,
    @SerializedName("tripId") val tripId: String? = null,
    @SerializedName("isDelivered") val isDelivered: Boolean? = null,
    @SerializedName("hasIncludedDriver") val hasIncludedDriver: Boolean? = null,
    @SerializedName("isSelected") val isSelected: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("isExternalCarImage") val isExternalCarImage: Boolean? = null,
    @SerializedName("carType") val carType: String? = null,
    @SerializedName("carTypeGroups") val carTypeGroups: List<String> = emptyList(),
    @SerializedName("recommendationType") val recommendationType: String? = null,
    @SerializedName("approvalDetails") val approvalDetails: TripApprovalDetails? = null,
    @SerializedName("agencyCode") val agencyCode: String? = null,
    @SerializedName("groupedResultData") val groupedResultData: JsonElement? = null,
    @SerializedName("carBadges") val carPriceDiscountStats: List<CarPriceDiscountStats> = emptyList(),
    @SerializedName("history") val history: PersonalizationData? = null,
    @SerializedName("debugInfo") val debugInfo: CarBobDebugInfo? = null,
    @SerializedName("rankingScore") val rankingScore: String? = null,
    @SerializedName("rankingLog") val rankingLog: String? = null,
    @SerializedName("providerDisplays") val providerDisplays: List<List<IrisDisplayItem>> = emptyList(),
    @SerializedName("providerDisplayData") val providerDisplayData: ProviderDisplayData? = null,
    @SerializedName("providerDisplayMap") val providerDisplayMap: Map<PaymentOption, List<Int>> = emptyMap(),
    @SerializedName("addressOverrideText") val addressOverrideText: String? = null,
    @SerializedName("dropoffAddressOverrideText") val dropOffAddressOverrideText: String? = null,
    @SerializedName("ariaDescription") val ariaDescription: String? = null,
    @SerializedName("shareUrl") val shareUrl: String? = null
) : CarCombinedResult
