/*
 * Holds a snapshot of one hotel search, taken from the CyviTixState, ApplicationSettings and
 * LegalSettings at construction, together with the click callbacks that the results list passes to
 * its items. Every property is computed once in its initializer, and the constructor sources are
 * not kept, so a changed search needs a new instance. Several flags read properties declared
 * earlier, so the declaration order matters.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View

import app.settings.ApplicationSettings

import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.service.FatalType
import search.results2.SearchResultItem

import java.math.BigDecimal

internal class StaysSearchResultsState(
    search: CyviTixState,
    applicationSettings: ApplicationSettings,
    legalConfig: LegalSettings,
    val resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
    val resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
    val priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit,
    val resultRevealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
    val shareClickAction: (view: String, soldOutText: String, position: Int) -> Unit,
    val clickOnAdLabelAction: (StaysDraleVikImpression) -> Unit,
) {

    val isResponseAvailable: Boolean = search.isSafePollResponseAvailable
    val request: StaysSearchRequest? = search.request
    /**
     * Falls back to one room when the request or its ptc is null.
     */
    val requestRoomCount: Int = request?.ptc?.roomCount ?: DEFAULT_ROOM_COUNT
    val isPrivateLockedResultAvailable: Boolean = search.isPrivateLockedResultAvailable
    val filterData: HotelFilterData? = search.activeFilter
    val noOrLowResultsStatus: NoOrLowResultsStatus = search.noOrLowResultsStatus
    val sort: SortType? = search.sort
    val isStarsProhibited: Boolean = search.isStarsProhibited
    val visibleResultsCount: Int = search.visibleResultsCount
    val fatal: FatalType? = search.fatal
    val searchId: String? = search.searchId
    /**
     * A missing currency code becomes an empty string.
     */
    val currencyCode: String = search.currencyCode ?: ""
    /**
     * valueOf throws IllegalArgumentException if the stored setting does not match a
     * PriceDisplayMode constant name.
     */
    val priceOption: PriceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
    val resultsWithAds: List<SearchResultItem> = search.visibleResultsWithAds
    val isAtLeastOneResult: Boolean = resultsWithAds.isNotEmpty()
    /**
     * The French disclaimer takes precedence over the European one.
     */
    val isFrenchTermsRequired: Boolean =
        isAtLeastOneResult && legalConfig.isFrenchRankingCriteriaDisclaimerRequired
    /**
     * The European terms flag is excluded whenever the French terms flag is set. For example, with
     * results present and both legal flags true, isFrenchTermsRequired is true and this flag is
     * false.
     */
    val isEuropeanTermsRequired: Boolean =
        isAtLeastOneResult && !isFrenchTermsRequired && legalConfig.isEuropeanRankingCriteriaDisclaimerRequired
    /**
     * Unlike isEuropeanTermsRequired, this flag ignores the French flag, so it can be true
     * alongside the French terms.
     */
    val isEuropeanSortDisclaimerRequired =
        isAtLeastOneResult && legalConfig.isEuropeanRankingCriteriaDisclaimerRequired
    /**
     * This flag does not depend on whether any results exist.
     */
    val shouldShowOmnibusDirectiveBanner: Boolean = legalConfig.isStaysOmnibusDirectiveRequired
    val travelPolicySummary: TravelPolicySummary? = search.travelPolicySummary
    val nightCount: Int = search.responseNumNights
    val isSearchComplete: Boolean = search.isSearchComplete
    val displayMessages: List<SearchDisplayMessage> = search.displayMessages
    val cheaperResultsHiddenByFilters: Int = search.cheaperResultsHiddenByFilters
    val cheapestResultHiddenByFilters: BigDecimal? = search.cheapestResultHiddenByFilters
    /**
     * The list is empty when the status is NOT_VISIBLE or the source list is null. It reads
     * noOrLowResultsStatus, which must stay declared above this property so that it is initialized
     * first.
     */
    val lowOrNoResultsSimilarResults: List<HotelSearchResult2> = search.resultsSimilarToNoOrLowRemaining
        ?.takeIf { this.noOrLowResultsStatus != NoOrLowResultsStatus.NOT_VISIBLE }
        .orEmpty()
    val isLowOrNoResultsSimilarResultsEmpty: Boolean = lowOrNoResultsSimilarResults.isEmpty()
    val isFirstPhaseComplete: Boolean = search.isFirstPhaseComplete
    val locationType: HotelSearchLocationType? = search.locationType

    companion object {

        /**
         * Used as the room count when the request carries none.
         */
        const val DEFAULT_ROOM_COUNT = 1
        const val DEFAULT_DAY_COUNT = 1
    }
}
