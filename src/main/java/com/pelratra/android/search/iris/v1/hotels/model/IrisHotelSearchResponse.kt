/*
 * Describes one hotel search poll response that Gson builds from JSON and that the rest of the app
 * reads through the SearchResult interface. Fields are bound by their serialized keys, and the
 * "meta" block goes through its own type adapter. The two overridden getters derive result
 * presence and search status from the raw fields on each read, so nothing derived is stored.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.error.IrisErrorResponse
import core.status.FlowPhase
import core.status.FlowPhaseMapper
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.dralevik.DisplayMessage
import app.iris.dralevik.DistanceUnit
import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import app.iris.dralevik.HotelSearchResponseMeta
import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import app.iris.dralevik.MemberRateInfo
import app.iris.dralevik.PlaceLocationType
import app.iris.dralevik.SmartAdEntry
import com.pelratra.android.search.hotels.model.IrisPriceModes
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseMetaTypeAdapter
import search.poll.SearchResult
import search.poll.SearchStatus
import search.results2.ServerDrivenResult
import com.pelratra.android.search.stays.common.PriceOption
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.service.FatalType

/**
 * Several JSON keys differ from the property names, such as "teldaVo" for draleVikConfig,
 * "filterHistory" for yourFilters and "center" for coordinates, so renaming a property keeps its
 * JSON key but changing an annotation changes what is read. The error, fatal, fatalCause and
 * serverDrivenResults fields carry no key annotation, so Gson binds them by their field names.
 */
data class IrisHotelSearchResponse(
    @SerializedName("searchId") override val searchId: String,
    @SerializedName("status") val status: FlowPhase,
    @SerializedName("priceMode") val priceMode: PriceOption,
    @SerializedName("priceModes") val supportedPriceModes: IrisPriceModes? = null,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("revision") val revision: Int? = null,
    @SerializedName("results") val results: List<HotelResult>? = null,
    @SerializedName("resultDetails") val resultDetails: List<HotelResultDetail>? = null,
    @SerializedName("filterData") val filterData: IrisHotelSearchFilterData? = null,
    @SerializedName("sortMap") val sortMap: Map<String, List<Int>>? = null,
    @SerializedName("draleVikSortMap") val draleVikSortMap: Map<String, List<DraleVikSort>>? = null,
    @SerializedName("teldaVo") val draleVikConfig: DraleVikConfig? = null,
    @SerializedName("smartAdData") val smartAdData: Map<String, Map<String, List<SmartAdEntry>>>? = null,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("center") val coordinates: IrisHotelSearchLatLon? = null,
    @SerializedName("distanceUnit") val distanceUnit: DistanceUnit,
    @SerializedName("cityIds") val cityIds: List<String>? = null,
    @SerializedName("policySummary") val travelPolicySummary: TravelPolicySummary? = null,
    @JsonAdapter(IrisHotelSearchResponseMetaTypeAdapter::class)
    @SerializedName("meta") val meta: HotelSearchResponseMeta? = null,
    @SerializedName("filterHistory") val yourFilters: List<StreamingPollYourFiltersEntry>? = null,
    @SerializedName("memberRateInfo") val memberRates: Map<String, MemberRateInfo>? = null,
    @SerializedName("displayMessages") val displayMessages: List<DisplayMessage>? = null,
    @SerializedName("countryCodes") val countryCodes: List<String>? = null,
    @SerializedName("placeType") val placeType: PlaceLocationType? = null,
    val error: IrisErrorResponse? = null,
    val fatal: FatalType? = null,
    val fatalCause: String? = null,
    override val serverDrivenResults: List<ServerDrivenResult> = emptyList(),
) : SearchResult {

    // Gson can build the object through this no-arg constructor and then overwrite only the fields
    // present in the JSON. Any required field the JSON omits keeps these values: an empty string,
    // FirstPhase, PER_NIGHT or KILOMETERS. The optional fields keep their declared defaults.
    constructor() : this(
        searchId = "",
        status = FlowPhase.FirstPhase,
        priceMode = PriceOption.PER_NIGHT,
        currencyCode = "",
        shareUrl = "",
        distanceUnit = DistanceUnit.KILOMETERS,
    )

    // Only the results list is checked, and resultDetails is ignored. A null list gives false, an
    // empty list gives false, and a list with one hotel gives true.
    override val hasResults: Boolean
        get() = !results.isNullOrEmpty()

    // The mapping is recomputed from status on every access rather than being stored at
    // construction.
    override val searchStatus: SearchStatus
        get() = FlowPhaseMapper.toResponseStatus(status)
}
