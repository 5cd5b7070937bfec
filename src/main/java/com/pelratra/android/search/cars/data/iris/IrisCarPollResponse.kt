/*
 * Holds one car-search poll response: the result list, lookup maps keyed by string, sort and price
 * data, counts and messages, exposed through Shareable and SearchResult. A few derived members
 * read these fields: the currency code, whether any results exist, and whether any pickup or
 * drop-off lies in Korea.
 */
package com.pelratra.android.search.cars.data.iris

import ads.impression.DraleVikData
import app.iris.car.CarFeature
import app.iris.car.CarLocation
import app.iris.car.CarProviderInfo
import app.iris.car.PriceBasis
import app.iris.car.SortOrder
import app.search.location.IrisNamedPoint
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import search.poll.SearchResult
import search.poll.SearchStatus
import search.results.CarSearchPollResult
import search.results2.ServerDrivenResult
import sharing.Shareable
import java.math.BigDecimal

data class IrisCarPollResponse(
    override val sharingPath: String?,
    override val searchId: String?,
    val daysCount: Int?,
    val filterData: FilterData?,
    val filterHistory: List<StreamingPollYourFiltersEntry>,
    val displayMessages: List<SearchDisplayMessage>,
    override val searchStatus: SearchStatus?,
    val results: List<CarSearchPollResult> = emptyList(),
    override val serverDrivenResults: List<ServerDrivenResult> = emptyList(),
    val teldaVoData: DraleVikData,
    val appliedTravelPolicies: List<Int>,
    val bestRankingScore: Float?,
    val carLocationMap: Map<String, CarLocation>,
    val carFeatureMap: Map<String, CarFeature>,
    val agencyMap: Map<String, PollCarRentalAgency>,
    val selectedCurrency: String,
    val sort: SortOrder?,
    val sortMap: Map<SortOrder, List<Int>>,
    val pickupAirports: List<IrisNamedPoint>,
    val pickupCityCenter: IrisNamedPoint?,
    val displayCurrencyCode: String?,
    val priceMode: PriceBasis?,
    val providerMap: Map<String, CarProviderInfo>,
    val localizedMessageMap: Map<String, String> = emptyMap(),
    val totalResultsCount: Int? = null,
    val availableResultsCount: Int? = null,
    val filteredCount: Int? = null,
    val pageSize: Int? = null,
    val pageNumber: Int? = null,
    val hasPrivateRate: Boolean? = null,
    val cheapestPrice: BigDecimal?,
    val topPricePerSortType: Map<SortOrder, BigDecimal>?,
    val unmatchedFilterStateMessage: String? = null,
) : Shareable, SearchResult {

    private fun getDisplayCurrencyCodeOrFallback() = displayCurrencyCode ?: selectedCurrency

    /**
     * Uses the display currency when set and otherwise the selected one, so a null
     * displayCurrencyCode with selectedCurrency "EUR" gives "EUR".
     */
    val currencyCode: String get() = getDisplayCurrencyCodeOrFallback()

    /**
     * A response with no car results but one server-driven result still counts as having results.
     */
    override val hasResults: Boolean
        get() = results.isNotEmpty() || serverDrivenResults.isNotEmpty()

    /**
     * An empty list returns false at once. Otherwise it is true if any result's pickup or drop-off
     * country code matches. A missing location or code compares as not equal, so it counts as no
     * match.
     */
    fun isKoreanLocation() = results?.takeIf { it.count() == 0 }?.let { false }
        ?: results?.any { result ->
            (result.carPickupLocation?.countryCode.equals(KOREAN_COUNTRY_CODE, true) ||
                result.carDropOffLocation?.countryCode.equals(KOREAN_COUNTRY_CODE, true))
        }
        ?: false

    companion object {
        /**
         * The comparison ignores case, so "kr" also matches.
         */
        private const val KOREAN_COUNTRY_CODE = "KR"
    }
}
