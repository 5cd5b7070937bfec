/*
 * Converts car-detail data from two sources into one CarDetailsResult: a streaming poll response
 * and a CarDetailsResponse. For the poll path, the code finds the search result by id and maps its
 * providers against the response's provider map, price mode and currency. It also converts its
 * nested display rows and reads the highlighted provider from the TOP payment tab. The injected
 * IrisCarSearchResultMapper produces the summary CarSearchResult, which supplies agency, id, flags
 * and the top booking id used to choose the primary provider. The CarDetailsResponse path mostly
 * copies fields, converting providers, agency and arrays into lists. Many small private extensions
 * translate enums and nested policies, usually turning null flags into false and missing text into
 * empty strings.
 */
package com.pelratra.android.elvavo.service.car

import app.extensions.falseIfNull
import app.iris.car.CarProviderInfo
import app.iris.car.CompanyTravelPreference
import app.iris.car.CompanyTravelRestriction
import app.iris.car.CarCancellationPolicy
import app.iris.car.CarFee2
import app.iris.car.CarFuelPolicy2
import app.iris.car.FeeType
import app.iris.car.HeaderDisplayItem
import app.iris.car.InsurancePolicy
import app.iris.car.InsurancePolicyType
import app.iris.car.IrisCarSearchProvider
import app.iris.car.IrisCarTravelPolicy
import app.iris.car.IrisDisplayItem
import app.iris.car.IrisDisplayItemType
import app.iris.car.MileagePolicy
import app.iris.car.MileagePolicyType
import app.iris.car.NavigationDisplayItem
import app.iris.car.PaymentOption
import app.iris.car.PriceBasis
import app.iris.car.ProviderDisplayItem
import app.iris.car.RentalExtra
import app.iris.car.TabDisplayItem
import app.iris.car.TabListDisplayItem
import app.iris.car.WarningDisplayItem
import app.iris.car.CarScore2
import app.iris.car.ScoreCard
import app.resources.IrisUrlBuilder
import search.results.CarSearchPollResult
import com.pelratra.android.common.car.search.model.business.CarAgencyDetails
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.common.car.search.model.business.CarExtraFeeType
import com.pelratra.android.common.car.search.model.business.CarFee
import com.pelratra.android.common.car.search.model.business.CarFeature
import com.pelratra.android.common.car.search.model.business.CarFreeCancellationPolicy
import com.pelratra.android.common.car.search.model.business.CarInsurancePolicies
import com.pelratra.android.common.car.search.model.business.CarMileagePolicy
import com.pelratra.android.common.car.search.model.business.CarProviderFeeType
import com.pelratra.android.common.car.search.model.business.CarRentalFuelPolicy
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.CarScoreCard
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.InsuranceCoverage
import com.pelratra.android.common.car.search.model.business.MileageAllowance
import com.pelratra.android.common.car.search.model.business.PaymentTiming
import com.pelratra.android.common.car.search.model.business.VehicleScore
import com.pelratra.android.common.car.search.model.business.toCarRentalFuelPolicyType
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.data.iris.toCarPaymentType
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.ProviderLogo
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.car.CarAgency
import com.pelratra.android.elvavo.model.car.CarDetailsResponse
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.model.car.CarFuelPolicy
import com.pelratra.android.elvavo.model.car.CarProvider
import com.pelratra.android.elvavo.model.car.CarProviderFee
import com.pelratra.android.elvavo.model.car.CarRentalAgency
import com.pelratra.android.elvavo.model.car.CarRentalAgencyLocation
import com.pelratra.android.elvavo.model.car.CarScore
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.TabListProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.TabProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchResultMapper
import java.math.BigDecimal
import kotlin.math.max

class CarDetailsMapperImpl(private val carSearchResultMapper: IrisCarSearchResultMapper) : CarDetailsMapper {

    /**
     * Holds the first unrolled index of the TOP payment tab, or NOT_IMPLEMENTED when there is
     * none. Each poll-path call overwrites it before it is copied into the result, so it only
     * reflects the latest call.
     */
    private var highlightedProviderIndex = NOT_IMPLEMENTED

    /**
     * Builds a details result for one result id from a poll response; isPrivateRate is passed
     * through unchanged as isCheapestPrivate.
     */
    override fun mapIrisToCarDetailsResult(
        resultId: String,
        currency: String?,
        response: IrisCarPollResponse,
        isPrivateRate: Boolean,
        isServerDrivenSearch: Boolean,
    ): CarDetailsResult {
        // When no result matches the id, this is null, and the provider list, display rows and
        // logos all end up empty.
        val carSearchPollResult = getCarSearchResult(response, isServerDrivenSearch, resultId)
        // Providers keep their response order, which primaryProviderIndex and the display items'
        // provider indices rely on.
        val carResultProviders = carSearchPollResult?.providers
            ?.toCarResultProviderList(response.providerMap, response.priceMode, response.currencyCode)
            .orEmpty()

        val providerDisplays = carSearchPollResult?.providerDisplays.orEmpty()
        val providerDisplayDataItems = providerDisplays.mapToProviderDisplayList()

        val providerDisplayData = carSearchPollResult?.providerDisplayData
        // Example: unrolledProviderIndices [3, 1] under the TOP tab gives 3; a missing tab, a
        // missing map or an empty list gives -1.
        highlightedProviderIndex = providerDisplayData?.tabDataMap?.get(PaymentOption.TOP)?.unrolledProviderIndices?.firstOrNull() ?: NOT_IMPLEMENTED

        // The selected result is re-mapped through the shared search-result mapper so the summary
        // fields match the search list; a null selection yields a null carSearchResult.
        val carSearchResult = response.mapToCarResult(carSearchPollResult)
        // The primary index is found in the providers mapped above, so both must come from the
        // same poll result.
        val primaryProviderIndex = getProviderIndex(carResultProviders, carSearchResult)
        val currentResultId = carSearchResult?.resultId

        val agencyDetails = carSearchResult?.agency.mapToCarRentalAgency()
        // A missing day count becomes 0 rather than null.
        val daysCount = response.daysCount ?: 0
        val isP2P = carSearchResult?.isP2P.falseIfNull()
        // Success here means only that the response carried a search status; its value is not
        // inspected.
        val isSuccessful = response.searchStatus != null
        val logos = getProviderLogos(carSearchPollResult, response.providerMap)
        val approvalDetails = carSearchResult?.approvalDetails
        return CarDetailsResult(
            resultId = currentResultId,
            agency = agencyDetails,
            isP2P = isP2P,
            daysCount = daysCount,
            isSuccessful = isSuccessful,
            providerList = carResultProviders,
            primaryProviderIndex = primaryProviderIndex,
            isCheapestPrivate = isPrivateRate,
            providerLogos = logos,
            providerDisplays = providerDisplayDataItems,
            providerDisplayData = providerDisplayData,
            initialTripApprovalDetails = approvalDetails,
            highlightedProviderIndex = highlightedProviderIndex,
        )
    }

    /**
     * Maps the CarDetailsResponse shape, where most fields already have the target types and are
     * copied as they are.
     */
    override fun mapV8ToCarDetailsResult(response: CarDetailsResponse): CarDetailsResult {
        with(response) {
            val resultId = response.resultId
            val providerList = providers?.mapToCarProviderList().orEmpty()
            val agencyDetails = agency?.mapToCarRentalAgency()
            val daysCount = response.daysCount
            val isP2P = response.isP2P
            val isSuccessful = response.isSuccessful
            val errorDetails = response.errorDetails
            val isCheapestPrivate = response.isCheapestPrivate
            // A null preferred list becomes an empty list, so consumers never see null.
            val preferredList = response.preferredList?.toList() ?: emptyList()
            val logos = response.providerLogos.orEmpty()
            val rows = response.providerDisplays.orEmpty()
            val approvalDetails = response.approvalDetails
            val primaryProviderIndex = response.primaryProviderIndex
            // Both policy arrays are spread into lists; a null array gives an empty list.
            val policies = carPolicies?.let { listOf(*it) } ?: emptyList()
            val scoreRankings = carPolicyScoreRankings?.let { listOf(*it) } ?: emptyList()
            return CarDetailsResult(
                resultId = resultId,
                agency = agencyDetails,
                isP2P = isP2P,
                daysCount = daysCount,
                isSuccessful = isSuccessful,
                providerList = providerList,
                primaryProviderIndex = primaryProviderIndex,
                errorDetails = errorDetails,
                isCheapestPrivate = isCheapestPrivate,
                providerLogos = logos,
                providerDisplays = rows,
                initialTripApprovalDetails = approvalDetails,
                preferredList = preferredList,
                carPolicies = policies,
                carPolicyScoreRankings = scoreRankings,
            )
        }
    }

    /**
     * Server-driven results hold mixed item types, so only CarSearchPollResult entries are
     * searched. The first entry with a matching id wins, and no match gives null.
     */
    private fun getCarSearchResult(response: IrisCarPollResponse, isServerDrivenSearch: Boolean, carResultId: String) = if (isServerDrivenSearch) {
        response.serverDrivenResults.filterIsInstance<CarSearchPollResult>().firstOrNull { it.resultId == carResultId }
    } else {
        response.results.firstOrNull { it.resultId == carResultId }
    }

    /**
     * Example: booking ids [a, b, c] with top booking id b gives 1. No match makes indexOfFirst
     * return -1, which max raises to 0, so the first provider becomes primary. A null result also
     * falls back to 0 unless a provider's booking id is null.
     */
    private fun getProviderIndex(carResultProviders: List<CarResultProvider>, result: CarSearchResult?): Int {
        return max(carResultProviders.indexOfFirst { it.bookingId == result?.topProviderBookingId }, 0)
    }

    /**
     * A provider gets a logo only when its code, its provider-map entry, that entry's logo path
     * and the built absolute URL are all present. Otherwise it is dropped. If two providers share
     * a code, toMap keeps the later one.
     */
    private fun getProviderLogos(result: CarSearchPollResult?, providerMap: Map<String, CarProviderInfo>) = result?.providers?.mapNotNull {
        val code = it.code
        val info = code?.let { providerCode -> providerMap[providerCode] }
        val logoPath = info?.logoUrl
        val logoUrl = logoPath?.let { url -> IrisUrlBuilder.buildAbsoluteUrl(url) }
        if (code != null && info != null && logoPath != null && logoUrl != null) code to ProviderLogo(logoUrl) else null
    }?.toMap().orEmpty()

    /**
     * There are two mapToCarRentalAgency() methods defined in this mapper - one for the CarAgencyDetails model class and another for the CarAgency
     * model class. This is the second one where we handle CarAgency model class which is part of CarDetailsResponse model class
     */
    private fun CarAgency.mapToCarRentalAgency() = CarRentalAgency(
        providerCode,
        name,
        isOpaque,
        pickupLocation.mapToCarAgencyLocation(),
        dropoffLocation?.mapToCarAgencyLocation(),
    )

    /**
     * Copies a CarDetailsResponse agency location field by field; coordinates and location type
     * are already in the target form here.
     */
    private fun CarAgencyLocation.mapToCarAgencyLocation() = CarRentalAgencyLocation(
        airportCode,
        address,
        city,
        countryCode,
        coordinates,
        terminalName,
        locationTypeKey,
    )

    /**
     * The poll-path variant takes a nullable receiver, so a missing agency gives a null
     * CarRentalAgency. Pickup and drop-off locations may also be null.
     */
    private fun CarAgencyDetails?.mapToCarRentalAgency() = this?.let {
        CarRentalAgency(
            it.agencyCode,
            it.name,
            it.isOpaque,
            it.pickupLocation?.mapToCarRentalAgencyLocation(),
            it.dropOffLocation?.mapToCarRentalAgencyLocation(),
        )
    }

    /**
     * Raw lat/lng are converted through CarAirportCoordinates to the lat/lng form the location
     * expects. The location type is resolved from the enum's name through fromApiKey, and a null
     * type passes null.
     */
    private fun CarAgencyLocationDetails.mapToCarRentalAgencyLocation() = CarRentalAgencyLocation(
        airportCode,
        address,
        city,
        countryCode,
        geoPoint?.let { geoPoint -> CarAirportCoordinates(geoPoint.lat, geoPoint.lng).toLatLng() },
        terminalName,
        locationType = CarAgencyLocation.LocationType.fromApiKey(locationType?.name),
    )

    /**
     * The single poll result is wrapped in a list because the shared mapper works on lists; only
     * its first output is used.
     */
    private fun IrisCarPollResponse.mapToCarResult(result: CarSearchPollResult?) = carSearchResultMapper.mapIrisToCarSearchResult(
        this,
        listOfNotNull(result),
    ).firstOrNull()

    /**
     * Maps the CarDetailsResponse providers. A null isPayNow leaves the payment type null instead
     * of picking a payment timing. Display and rental price both take the total price.
     */
    private fun List<CarProvider>.mapToCarProviderList() = map {
        // Example: isPayNow true gives PREPAY and false gives PAY_AT_PICKUP.
        val confirmationOption = it.isPayNow?.let { payNow -> if (payNow) PaymentTiming.PREPAY else PaymentTiming.PAY_AT_PICKUP }
        val uniqueRowId = it.providerCode
        val price = it.basePrice
        val displayPrice = it.totalPrice
        val rentalPrice = it.totalPrice
        val fees = it.fees?.mapToCarFee().orEmpty()
        val isWhisky = it.isWhisky
        val isMobileRate = it.isMobileRate
        val carRentalFuelPolicy = it.fuelPolicy?.mapToCarRentalFuelPolicy()
        val bookingDisclaimer = it.bobInfo
        val vehicleScore = it.carScore?.mapToVehicleScore()
        val isFreeCancellation = it.isFreeCancellation
        val name = run { it.name }
        val bookingPath = it.bookingPath
        val currencyCode = it.currencyCode
        val logoKey = it.logoKey
        val bookingId = it.bookingId
        val useChromeCustomTabs = it.useChromeCustomTabs()
        val travelPolicy = it.travelPolicy
        val companyPreference = it.companyPreference
        val companyRestriction = it.companyRestriction
        val rateType = it.rateTypeKey
        val logoUrlValue = it.logoUrl
        val whiskyInfo = it.whiskyInfo
        val carPolicyOverview = it.policyOverview
        // Relative universal-link paths are made absolute, as the poll path does for booking and
        // logo URLs.
        val universalLinkUrl = it.universalLinkUrl?.let { path -> IrisUrlBuilder.buildAbsoluteUrl(path) }
        // Every provider from this path is marked as not having a final total price.
        CarResultProvider(
            paymentType = confirmationOption,
            code = uniqueRowId,
            name = name,
            bookingPath = bookingPath,
            currencyCode = currencyCode,
            logoKey = logoKey,
            bookingId = bookingId,
            useCustomTabs = useChromeCustomTabs,
            travelPolicy = travelPolicy,
            companyRestriction = companyRestriction,
            companyPreference = companyPreference,
            whiskyInfo = whiskyInfo,
            fuelPolicy = carRentalFuelPolicy,
            bobDebugInfo = bookingDisclaimer,
            carScore = vehicleScore,
            isFreeCancellation = isFreeCancellation,
            isTotalPriceFinal = false,
            policyOverview = carPolicyOverview,
            universalLinkUrl = universalLinkUrl,
            basePrice = price,
            totalPrice = displayPrice,
            dayPrice = rentalPrice,
            knownFees = fees,
            isWhiskyProvider = isWhisky,
            isMobileRate = isMobileRate,
            rateTypeKey = rateType,
            logoUrl = logoUrlValue,
        )
    }

    /**
     * Converts each insurance policy one to one, keeping order.
     */
    private fun List<InsurancePolicy>.toCarInsurancePoliciesList() = map { it.toCarInsurancePolicies() }

    /**
     * Fees from CarDetailsResponse providers come with a type and status but no rate, so the rate
     * slot is always null.
     */
    private fun List<CarProviderFee>.mapToCarFee() = map {
        CarFee(
            it.type,
            it.status,
            null,
        )
    }

    /**
     * Poll-path fees translate both enums and keep the rate; an unmapped fee kind yields a null
     * type.
     */
    private fun List<CarFee2>.mapToCarFees() = map {
        CarFee(it.feeType.toCarFeeType(), it.feeStatus.toCarFeeStatus(), it.rate)
    }

    /**
     * A missing cancellation policy stays null; a present one with a null unlimited flag counts as
     * limited.
     */
    private fun CarCancellationPolicy?.toCarFreeCancellationPolicy() = this?.let { CarFreeCancellationPolicy(it.unlimited.falseIfNull(), it.limitHours, it.nonCancellationFee) }

    /**
     * NOT_INCLUDED and a null fee status both collapse to UNKNOWN, so the two cannot be told apart
     * afterwards.
     */
    private fun FeeType?.toCarFeeStatus() = when (this) {
        FeeType.NO_FEE -> CarProviderFeeType.NO_FEE
        FeeType.AMOUNT_KNOWN -> CarProviderFeeType.FEE_AMOUNT_KNOWN
        FeeType.NOT_INCLUDED -> CarProviderFeeType.UNKNOWN
        FeeType.AMOUNT_UNKNOWN -> CarProviderFeeType.FEE_AMOUNT_UNKNOWN
        else -> CarProviderFeeType.UNKNOWN
    }

    /**
     * The branch is chosen by the declared type, and the content is cast with as? to match. If the
     * content does not match its type, the item is still produced, using defaults: index 0, false
     * flags and empty text.
     */
    private fun IrisDisplayItem.mapToProviderDisplayDataItem(): ProviderDisplayDataItem = when (type) {
        IrisDisplayItemType.PROVIDER -> {
            val content: ProviderDisplayItem? = content as? ProviderDisplayItem
            ProviderProviderDisplayDataItem(
                content?.providerIndex ?: 0,
                content?.useLogo.falseIfNull(),
                content?.bookButtonType,
            )
        }

        IrisDisplayItemType.NAVIGATION -> {
            val content = content as? NavigationDisplayItem
            NavigationProviderDisplayDataItem(
                content?.text ?: "",
                content?.providerDisplaysIndex ?: 0,
                content?.grouped.falseIfNull(),
            )
        }

        // Each tab in the list is mapped the same way as a standalone TAB item; a missing tab list
        // gives an empty one.
        IrisDisplayItemType.TAB_LIST -> {
            val content = content as? TabListDisplayItem
            TabListProviderDisplayDataItem(
                content?.tabs?.map {
                    TabProviderDisplayDataItem(
                        it.id.orEmpty(),
                        it.title.orEmpty(),
                        it.subtitle.orEmpty(),
                        it.providerDisplaysIndex ?: 0,
                        it.selected.falseIfNull(),
                    )
                }.orEmpty(),
            )
        }

        IrisDisplayItemType.TAB -> {
            val content = content as? TabDisplayItem
            TabProviderDisplayDataItem(
                content?.id.orEmpty(),
                content?.title.orEmpty(),
                content?.subtitle.orEmpty(),
                content?.providerDisplaysIndex ?: 0,
                content?.selected.falseIfNull(),
            )
        }

        // A missing header level becomes 0.
        IrisDisplayItemType.HEADER -> {
            val content = content as? HeaderDisplayItem
            HeaderProviderDisplayDataItem(
                content?.text ?: "",
                content?.level ?: 0,
            )
        }

        // Warnings carry only text, defaulting to an empty string.
        IrisDisplayItemType.WARNING -> {
            val content = content as? WarningDisplayItem
            WarningProviderDisplayDataItem(
                content?.text ?: "",
            )
        }
    }

    /**
     * The outer and inner list structure is kept, so row and position indices stay valid for the
     * provider display data.
     */
    private fun List<List<IrisDisplayItem>>.mapToProviderDisplayList() = map { innerList ->
        innerList.map { displayItem -> displayItem.mapToProviderDisplayDataItem() }
    }

    /**
     * Mobile rate takes precedence over private deal. Example: isMobileRate true with privateRate
     * 5 gives MOBILE_RATE, and privateRate 0 or null without a mobile flag gives OTHER.
     */
    private fun IrisCarSearchProvider.getRateType(): StreamingProvider.RateType = if (this.isMobileRate == true) {
        StreamingProvider.RateType.MOBILE_RATE
    } else if (this.privateRate?.let { it > BigDecimal.ZERO } == true) {
        StreamingProvider.RateType.PRIVATE_DEAL
    } else {
        StreamingProvider.RateType.OTHER
    }

    /**
     * Each poll provider is joined with its provider-map entry by code to get the name and logo.
     * An unknown or null code leaves both null, and a null code becomes an empty string.
     */
    private fun List<IrisCarSearchProvider>.toCarResultProviderList(
        providerMap: Map<String, CarProviderInfo>,
        priceMode: PriceBasis?,
        currencyCode: String,
    ) = map { carSearchProvider ->
        val carProviderInfo = carSearchProvider.code?.let { providerMap[it] }
        // Example: priceMode TOTAL with totalPrice 120 and dayPrice 40 shows 120. Any other mode
        // shows 40. Under TOTAL with no totalPrice it also falls back to 40, and with neither
        // price it shows 0.
        val price = if (priceMode == PriceBasis.TOTAL) carSearchProvider.totalPrice else null
        val displayPrice = price ?: carSearchProvider.dayPrice ?: BigDecimal.ZERO
        // Free cancellation is derived from the badges, not from freeCancellationPolicy. It is
        // true if any badge maps to FREE_CANCELLATION, and an empty badge list gives false.
        val isFreeCancellation = carSearchProvider.badges.any { badge -> CarFeature.from(badge.badgeType) == CarFeature.FREE_CANCELLATION }

        // Iris providers always get a zero base price. The rental price is the daily price, or
        // zero when absent.
        CarResultProvider(
            code = carSearchProvider.code.orEmpty(),
            name = carProviderInfo?.name,
            bookingPath = carSearchProvider.bookingUrl?.let { url -> IrisUrlBuilder.buildAbsoluteUrl(url) },
            currencyCode = currencyCode,
            bookingId = carSearchProvider.bookingId.orEmpty(),
            travelPolicy = carSearchProvider.travelApproval?.travelPolicy.toTravelPolicy(),
            companyRestriction = carSearchProvider.companyTravelRestriction.toCompanyRestriction(),
            companyPreference = carSearchProvider.companyTravelPreference.toCompanyTravelPreference(),
            fuelPolicy = carSearchProvider.fuelPolicy.toCarRentalFuelPolicy(),
            bobDebugInfo = carSearchProvider.bobDebugInfo?.adScoreDebug,
            carScore = carSearchProvider.carScore.toVehicleScore(),
            isFreeCancellation = isFreeCancellation,
            isTotalPriceFinal = false,
            universalLinkUrl = carSearchProvider.universalLinkUrl?.let { url -> IrisUrlBuilder.buildAbsoluteUrl(url) },
            basePrice = BigDecimal.ZERO,
            totalPrice = displayPrice,
            dayPrice = carSearchProvider.dayPrice ?: BigDecimal.ZERO,
            knownFees = carSearchProvider.knownFees.mapToCarFees(),
            isWhiskyProvider = carSearchProvider.isWhisky.falseIfNull(),
            isMobileRate = carSearchProvider.isMobileRate.falseIfNull(),
            isGreenPrice = carSearchProvider.isGreenOption.falseIfNull(),
            freeCancellationPolicy = carSearchProvider.freeCancellationPolicy.toCarFreeCancellationPolicy(),
            insurancePolicies = carSearchProvider.insurancePolicies.toCarInsurancePoliciesList(),
            mileagePolicy = carSearchProvider.mileagePolicy.toCarMileagePolicy(),
            paymentType = carSearchProvider.paymentType?.toCarPaymentType(),
            rateTypeKey = carSearchProvider.getRateType().apiKey,
            logoUrl = carProviderInfo?.logoUrl?.let { url -> IrisUrlBuilder.buildAbsoluteUrl(url) },
            carScoreCard = carSearchProvider.carScore?.scoreCard.toCarScoreCard(),
        )
    }

    /**
     * Missing restriction data stays null; a null isDisabled counts as not disabled.
     */
    private fun CompanyTravelRestriction?.toCompanyRestriction() = this?.let { CompanyRestriction(it.isDisabled.falseIfNull(), it.disabledMessage) }

    /**
     * Both preference flags default to false when null.
     */
    private fun CompanyTravelPreference?.toCompanyTravelPreference() = this?.let { CompanyPreference(it.isPreferred.falseIfNull(), it.isRecommended.falseIfNull()) }

    /**
     * A missing policy stays null. Inside a present one, null flags become false and a null
     * outcome becomes an empty string, while the explanation may stay null.
     */
    private fun IrisCarTravelPolicy?.toTravelPolicy() = this?.let {
        TravelPolicy(
            isInPolicy = it.inPolicy.falseIfNull(),
            policyOutcome = it.policyOutcome.orEmpty(),
            policyExplanation = it.policyReasonsSummary,
            requiresApproval = it.approvalRequired.falseIfNull(),
        )
    }

    /**
     * The score is turned into a string because VehicleScore is also built from the
     * CarDetailsResponse score with a string value.
     */
    private fun CarScore2?.toVehicleScore() = this?.let { VehicleScore(it.scoreDescription, it.score.toString()) }

    /**
     * Only the policy type is translated; a null type stays null, and a null deductible flag
     * becomes false.
     */
    private fun InsurancePolicy.toCarInsurancePolicies() = CarInsurancePolicies(
        policyType = policyType?.toCarInsurancePolicyType(),
        limit = limit,
        isWithDeductible = isWithDeductible.falseIfNull(),
        deductible = deductible,
    )

    /**
     * One-to-one mapping over every policy type, so a new source value must be added here or this
     * when stops compiling.
     */
    private fun InsurancePolicyType.toCarInsurancePolicyType(): InsuranceCoverage = when (this) {
        InsurancePolicyType.UNKNOWN -> InsuranceCoverage.UNKNOWN
        InsurancePolicyType.COLLISION -> InsuranceCoverage.COLLISION
        InsurancePolicyType.THEFT -> InsuranceCoverage.THEFT
        InsurancePolicyType.THIRD_PARTY -> InsuranceCoverage.THIRD_PARTY
        InsurancePolicyType.FIRE -> InsuranceCoverage.FIRE
        InsurancePolicyType.TIRE_GLASS -> InsuranceCoverage.TIRE_GLASS
        InsurancePolicyType.COMPREHENSIVE_WITH_DEDUCTIBLES -> InsuranceCoverage.COMPREHENSIVE_WITH_DEDUCTIBLES
        InsurancePolicyType.COMPREHENSIVE_NO_DEDUCTIBLES -> InsuranceCoverage.COMPREHENSIVE_NO_DEDUCTIBLES
    }

    /**
     * A missing mileage policy stays null; the limit and its localized display text are copied as
     * they are.
     */
    private fun MileagePolicy?.toCarMileagePolicy() = this?.let {
        CarMileagePolicy(
            policyType = it.policyType.toCarMileagePolicyType(),
            limit = it.limitValue,
            localizedDisplayLimit = it.localizedDisplayLimit,
        )
    }

    /**
     * Exhaustive one-to-one mapping of mileage types.
     */
    private fun MileagePolicyType.toCarMileagePolicyType() = when (this) {
        MileagePolicyType.LIMITED -> MileageAllowance.LIMITED
        MileagePolicyType.UNLIMITED -> MileageAllowance.UNLIMITED
        MileagePolicyType.UNKNOWN -> MileageAllowance.UNKNOWN
    }

    /**
     * A null fuel code leaves the policy type null while name and description are still kept.
     */
    private fun CarFuelPolicy2?.toCarRentalFuelPolicy(): CarRentalFuelPolicy? = this?.let {
        CarRentalFuelPolicy(it.name, it.description, it.code?.toCarRentalFuelPolicyType())
    }

    /**
     * DELIVERY_FEE has no matching fee type, so it yields null just like a missing value.
     */
    private fun RentalExtra?.toCarFeeType() = when (this) {
        RentalExtra.DROPOFF -> CarExtraFeeType.DROP_CHARGE
        RentalExtra.SECURITY_DEPOSIT -> CarExtraFeeType.SECURITY_DEPOSIT
        RentalExtra.YOUNG_DRIVER -> CarExtraFeeType.YOUNG_DRIVER
        RentalExtra.SENIOR_DRIVER -> CarExtraFeeType.SENIOR_DRIVER
        RentalExtra.AFTER_HOURS -> CarExtraFeeType.AFTER_HOURS
        RentalExtra.DELIVERY_FEE -> null
        null -> null
    }

    /**
     * Copies the five category scores in constructor order; a missing score card stays null.
     */
    private fun ScoreCard?.toCarScoreCard() = this?.let { CarScoreCard(it.mileageScore, it.fuelScore, it.insuranceScore, it.freeCancellationScore, it.securityDepositScore) }

    /**
     * Fuel policies from CarDetailsResponse carry no code, so only name and description are set.
     */
    private fun CarFuelPolicy.mapToCarRentalFuelPolicy() = CarRentalFuelPolicy(name, description)

    /**
     * The message and score are passed as they are, with no conversion.
     */
    private fun CarScore.mapToVehicleScore() = VehicleScore(message, score)

    companion object {
        // Sentinel index meaning no highlighted provider was found.
        private const val NOT_IMPLEMENTED = -1
    }
}
