/*
 * Turns a car search poll response, plus the request that produced it, into an IrisCarPollResponse
 * for the app's search layer. mapToPollResponse maps the plain results once through
 * mapCarSearchResult. It then reuses that list as the fallback for the server-driven list and
 * delegates filters and TeldaVo data to the injected mappers. Each result is built from its first
 * provider plus lookups in the response's location, agency and provider maps. Nothing is kept
 * between calls; the injected dependencies are only read.
 */
package com.pelratra.android.search.cars.data.iris

import search.results.CarSearchPollResult
import app.extensions.falseIfNull
import dralevik.car.toDraleVik
import dralevik.car.TeldaVoDataMapper
import app.iris.car.CarPollResult
import app.iris.car.CarRentalAgency2
import app.iris.car.IrisCarSearchProvider
import app.iris.car.IrisCarSearchRequest
import app.iris.car.IrisCarSearchResponse
import app.iris.car.IrisCarSearchResult
import app.iris.car.CarEmergencyWarning as IrisDisplayMessage
import app.iris.car.IrisDraleVikItem
import app.resources.IrisUrlBuilder.buildAbsoluteUrl
import search.results2.ServerDrivenResult
import core.status.FlowPhaseMapper
import app.settings.ApplicationSettings
import com.pelratra.android.common.car.search.model.business.CarDisplayBadge
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.preferences.currency.CurrencyRepository
import java.math.BigDecimal

class CarPollResponseMapper(
    private val currencyRepository: CurrencyRepository,
    private val filtersMapper: CarFilterMapper,
    private val teldaVoMapper: TeldaVoDataMapper,
    private val applicationSettings: ApplicationSettings
) : PollResponseMapper {
    /**
     * Returns null when there is no provider or it has no badges. Each badge type goes through
     * CarFeature.from, rate badges are remapped, and types with no CarFeature are dropped.
     */
    private fun getDisplayBadges(topProvider: IrisCarSearchProvider?): List<CarDisplayBadge>? {
        return topProvider?.badges?.mapNotNull { displayBadge ->
            var carFeature = com.pelratra.android.common.car.search.model.business.CarFeature.from(displayBadge.badgeType)
            // Rate badges are shown by their lock state: private rates unlocked, public rates locked
            if (carFeature == com.pelratra.android.common.car.search.model.business.CarFeature.PRIVATE_RATE) {
                carFeature = com.pelratra.android.common.car.search.model.business.CarFeature.PRIVATE_RATE_UNLOCKED
            } else if (carFeature == com.pelratra.android.common.car.search.model.business.CarFeature.PUBLIC_RATE) {
                carFeature = com.pelratra.android.common.car.search.model.business.CarFeature.PRIVATE_RATE_LOCKED
            }
            // let yields null for an unknown badge type, and mapNotNull then leaves that badge out
            // rather than failing.
            carFeature?.let {
                CarDisplayBadge(badgeType = it, localizedText = displayBadge.localizedLabel)
            }
        }
    }


    /**
     * Only the first provider feeds price, score, badge, booking and policy fields. With an empty
     * providers list all of those come out null, or false where falseIfNull is applied.
     */
    private fun mapCarSearchResult(result: IrisCarSearchResult, pollResponse: IrisCarSearchResponse): CarSearchPollResult {
        val topProvider = result.providers.firstOrNull()
        // Resolves the pickup location by id in the response's carLocationMap; a missing id or an
        // unknown key gives null.
        val pickupLocation = topProvider?.pickupLocationId?.let { pollResponse.carLocationMap[it] }
        // With no drop-off id the pickup id is used, so a provider with pickup "A" and no drop-off
        // gets location "A" for both ends.
        val dropOffLocation = (topProvider?.dropoffLocationId ?: topProvider?.pickupLocationId)?.let { pollResponse.carLocationMap[it] }
        // A null resultId becomes empty through orEmpty. providerCount prefers the server's
        // numProviders and only falls back to the size of the providers list when it is null.
        return CarSearchPollResult(
            resultId = result.resultId.orEmpty(),
            addressOverrideText = result.addressOverrideText,
            dropoffAddressOverrideText = result.dropOffAddressOverrideText,
            ariaDescription = result.ariaDescription,
            agencyCode = result.agencyCode,
            isAgencyOpaque = result.isAgencyOpaque,
            vehicleDetail = topProvider?.vehicleDetail,
            carScore = topProvider?.carScore?.formattedScore,
            carScoreMessage = topProvider?.carScore?.scoreDescription,
            displayBadges = getDisplayBadges(topProvider).orEmpty(),
            dayPrice = topProvider?.dayPrice,
            totalPrice = topProvider?.totalPrice,
            strikeThroughPrice = topProvider?.strikeThroughPrice,
            topProviderBookingId = topProvider?.bookingId,
            agencyName = pollResponse.agencyMap[result.agencyCode]?.name,
            topProviderName = pollResponse.providerMap[topProvider?.code]?.name,
            priceWarningMessageId = topProvider?.priceWarningMessageId,
            isOpaque = topProvider?.isDraleVikOption.falseIfNull(),
            isP2P = result.isP2P.falseIfNull(),
            isFirstP2P = result.isFirstP2P.falseIfNull(),
            companyTravelPolicy = topProvider?.travelApproval?.travelPolicy,
            companyTravelPreference = topProvider?.companyTravelPreference,
            companyTravelRestriction = topProvider?.companyTravelRestriction,
            isWatched = result.isWatched.falseIfNull(),
            isMobileRate = topProvider?.isMobileRate.falseIfNull(),
            isPrivateRate = topProvider?.privateRate?.let {
                // A private rate counts only when strictly above zero; BigDecimal comparison uses
                // compareTo, so 0.00 is not private, and a null rate ends up false.
                it > BigDecimal.ZERO
            }.falseIfNull(),
            hasWhiskyBookingOption = topProvider?.isWhisky.falseIfNull(),
            providerCount = result.numProviders ?: result.providers.size,
            approvalDetails = result.approvalDetails,
            history = result.history,
            fuelPolicyName = topProvider?.fuelPolicy?.name,
            carPickupLocation = pickupLocation,
            carDropOffLocation = dropOffLocation,
            imagePath = result.image,
            isExternalCarImage = result.isExternalCarImage,
            shareUrl = result.shareUrl,
            providers = result.providers,
            providerDisplays = result.providerDisplays,
            providerDisplayData = result.providerDisplayData,
            providerDisplayMap = result.providerDisplayMap,
            paymentType = topProvider?.paymentType
        )
    }

    /**
     * One output per input, in the same order, with every result resolved against the same
     * response maps.
     */
    private fun mapToCarPollSearchResults(results: List<IrisCarSearchResult>, pollResponse: IrisCarSearchResponse): List<CarSearchPollResult> {
        return results.map { result ->
            mapCarSearchResult(result, pollResponse)
        }
    }

    // Falls back to the plain results when the response has no combined results
    private fun mapToCombinedResultItems(
        results: List<CarPollResult>,
        response: IrisCarSearchResponse,
        mappedResults: List<CarSearchPollResult>
    ): List<ServerDrivenResult> {
        // Combined results are mapped by runtime type. Car results go through the same path as the
        // plain list. DraleVik items get resolved image URLs first. Any other subtype throws and
        // aborts mapping of the whole response.
        return results.map { result ->
            when (result) {
                is IrisCarSearchResult -> mapCarSearchResult(result, response)
                is IrisDraleVikItem -> {
                    // A missing logo path passes an empty string to toDraleVik instead of null;
                    // the background image below follows the same rule.
                    val logoUrl = result.logoUrl?.toServerImageUrl() ?: ""
                    val backgroundImageUrl = result.backgroundImageUrl?.toServerImageUrl() ?: ""
                    result.toDraleVik(logoUrl, backgroundImageUrl)
                }
                else -> {
                    throw IllegalArgumentException("Unknown result type")
                }
            }
        }.ifEmpty {
            // The fallback is the list already mapped in mapToPollResponse, so car results are not
            // mapped a second time.
            mappedResults
        }
    }

    /**
     * Produces one message per warning, keeping order. The link is made absolute only when
     * present, so linkUrl stays null for warnings without a link.
     */
    private fun mapToDisplayMessages(messages: List<IrisDisplayMessage>): List<SearchDisplayMessage> =
        messages.map { displayMessage ->
            SearchDisplayMessage(
                header = displayMessage.localizedTitleText,
                text = displayMessage.localizedText,
                linkText = displayMessage.localizedLinkLabel,
                linkUrl = displayMessage.link?.buildAbsoluteUrl(),
                id = displayMessage.code
            )
        }

    /**
     * Keeps every key and reduces each agency to its code, name and logo URL.
     */
    private fun mapToPollAgencyMap(
        agencyMap: Map<String, CarRentalAgency2>
    ): Map<String, PollCarRentalAgency> = agencyMap.mapValues { (_, carRentalAgency) ->
        PollCarRentalAgency(
            code = carRentalAgency.code,
            name = carRentalAgency.name,
            logoUrl = carRentalAgency.logoUrl
        )
    }

    /**
     * Resolves a server image path through the application settings; it is used here only for
     * DraleVik logo and background images.
     */
    private fun String.toServerImageUrl(): String = applicationSettings.getServerImageUrl(this)

    /**
     * The request supplies only two inputs: the server-driven flag for filter mapping and the page
     * number. Everything else comes from the response or the currency repository.
     */
    override fun mapToPollResponse(
        response: IrisCarSearchResponse,
        request: IrisCarSearchRequest
    ): IrisCarPollResponse {
        // Mapped once here and used both as results and as the fallback for serverDrivenResults.
        val results = mapToCarPollSearchResults(response.results, response)
        // searchStatus is mapped only when the response has a status, otherwise it stays null.
        // selectedCurrency is read from the repository at call time, not from the response. The
        // location, provider, sort and message maps are passed through as received.
        return IrisCarPollResponse(
            searchId = response.searchId,
            daysCount = response.nights,
            sharingPath = response.searchUrl?.url,
            filterData = filtersMapper.mapEntityToDomainFilter(response.filterData, isServerDrivenSearch = request.irisCarSearchParams.options.isServerDriven),
            filterHistory = response.filterHistory,
            displayMessages = mapToDisplayMessages(response.emergencyWarnings),
            searchStatus = response.status?.let { FlowPhaseMapper.toResponseStatus(it) },
            results = results,
            serverDrivenResults = mapToCombinedResultItems(response.combinedResults, response, results),
            teldaVoData = teldaVoMapper.mapToTeldaVoData(response.teldaVoData),
            carLocationMap = response.carLocationMap,
            bestRankingScore = response.bestRankScore,
            agencyMap = mapToPollAgencyMap(response.agencyMap),
            appliedTravelPolicies = response.appliedTravelPolicyIds,
            selectedCurrency = currencyRepository.selectedCurrencyCode,
            sortMap = response.sortMap,
            pickupAirports = response.pickupAirports,
            pickupCityCenter = response.pickupCityCenter,
            displayCurrencyCode = response.displayCurrencyCode,
            carFeatureMap = response.carFeatureMap,
            priceMode = response.priceMode,
            providerMap = response.providerMap,
            localizedMessageMap = response.localizedMessageMap,
            totalResultsCount = response.totalCount,
            availableResultsCount = response.availableResultsCount,
            filteredCount = response.filteredCount,
            pageSize = response.pageSize,
            pageNumber = request.irisCarSearchParams.pageNumber,
            hasPrivateRate = response.hasPrivateRate,
            cheapestPrice = response.cheapestPrice,
            topPricePerSortType = response.topPricePerSortType,
            sort = response.sort,
            unmatchedFilterStateMessage = response.unmatchedFilterStateMessage
        )
    }
}
