/*
 * Converts car search poll results into the shared CarSearchResult model, from two response
 * shapes: Iris poll results and V8 DTOs. The Iris path hands each result to the
 * mapToCarSearchResult extension. The V8 path maps each DTO field by field. It builds agency,
 * location, vehicle and badge objects through the private helpers. It also derives the opaque, P2P
 * and payment flags from the poll response and the cheapest provider. Both paths return an empty
 * list when the result list is null. The only shared state is the app context, used for strings
 * and display lines, and the feature config, used for the disclaimer provider list.
 */
package com.pelratra.android.elvavo.service.car.iris

import android.content.Context
import app.extensions.falseIfNull
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarAgencyDetails
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.common.car.search.model.business.CarDisplayBadge
import com.pelratra.android.common.car.search.model.business.CarFeature as CarDisplayBadgeType
import com.pelratra.android.common.car.search.model.business.CarDoors
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized
import com.pelratra.android.common.car.search.model.business.CarPrice
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.PaymentTiming
import com.pelratra.android.common.car.search.model.business.VehicleDetail
import com.pelratra.android.search.cars.data.iris.CarSearchResultMapper
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.data.iris.mapToCarSearchResult
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.car.CarAgency
import com.pelratra.android.elvavo.model.car.CarBadge
import com.pelratra.android.elvavo.model.car.CarData
import com.pelratra.android.elvavo.model.car.CarDisplayBadgeV8
import com.pelratra.android.elvavo.model.car.CarFeature as CarFeatures
import com.pelratra.android.elvavo.model.car.CarFuelType
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.car.CarSearchResultDto
import com.pelratra.android.elvavo.model.car.CarTransmission
import search.results.CarSearchPollResult
import java.math.BigDecimal

/**
 * Implements both mapper interfaces with one instance and holds no mutable state, so calls can
 * repeat in any order.
 */
class IrisCarSearchResultMapper(
    val appContext: Context,
    val appConfig: AppFeatureConfig,
): CarSearchResultMapper, V8CarSearchResultMapper {

    /**
     * Every result gets the same poll-level feature map, localized messages, searchId and
     * priceMode. A null pollResponse does not skip any results: it passes null for each of these.
     */
    override fun mapIrisToCarSearchResult(
        pollResponse: IrisCarPollResponse?,
        results: List<CarSearchPollResult>?
    ): List<CarSearchResult> {
        return results?.map { it.mapToCarSearchResult(
            carFeatureMap = pollResponse?.carFeatureMap,
            localizedMessageMap = pollResponse?.localizedMessageMap,
            searchId = pollResponse?.searchId,
            priceMode = pollResponse?.priceMode,
            appContext = appContext
        ) } ?: emptyList()
    }

    /**
     * Reads the provider list from config on every call. Example: with the list ["X1"], a
     * shareable car and provider code "X1", the result is true. A null agency or provider code
     * gives false, as does an empty or null list.
     */
    private fun shouldIncludePriceDisclaimer(
        result: CarSearchResultDto,
        isCarShareable: Boolean
    ): Boolean {
        // Check the disclaimer config
        val prodFeatureConfig = appConfig.Feature_Cars_P2p_Disclaimer_Providers()
        val agency = result.agency

        // Elvis binds tighter than &&, so the trailing "?: false" covers only the provider-code
        // check, and the && chain short-circuits before it.
        return !prodFeatureConfig.isNullOrEmpty() &&
                isCarShareable &&
                agency?.providerCode?.let { providerCode ->
            prodFeatureConfig.contains(providerCode)
        } ?: false
    }

    /**
     * The agency score comes from the pickup location only, even when the drop-off location has
     * its own score.
     */
    private fun toAgencyDetails(carAgency: CarAgency): CarAgencyDetails =
        CarAgencyDetails(
            name = carAgency.name,
            agencyCode = carAgency.providerCode,
            pickupLocation = toCarLocationDetails(carAgency.pickupLocation),
            dropOffLocation = toCarLocationDetails(carAgency.dropoffLocation),
            isOpaque = carAgency.isOpaque,
            agencyScore = carAgency.pickupLocation.overallScore?.displayScore
        )

    /**
     * Returns null for a null location. cityId fills both locationId and cityId. isAirport is true
     * exactly when an airport code is present.
     */
    private fun toCarLocationDetails(carAgencyLocation: CarAgencyLocation?) =
        carAgencyLocation?.let {
            CarAgencyLocationDetails(
                locationId = it.cityId,
                geoPoint = it.coordinates.let { destinationLatLon ->
                    CarAirportCoordinates(
                        lat = destinationLatLon.latitude,
                        lng = destinationLatLon.longitude
                    )
                },
                mainDisplayLine = it.getDisplayLine1(appContext),
                secondaryDisplayLine = it.getDisplayLine2(appContext),
                formattedScore = it.overallScore?.displayScore,
                scoreDescription = it.overallScore?.description,
                numberOfReviews = it.overallScore?.numberOfReviews,
                isAirport = it.airportCode != null,
                airportCode = it.airportCode,
                terminalName = it.terminalName,
                address = it.address,
                locationType = it.locationType,
                locationCategory = it.locationCategory,
                city = it.city,
                cityId = it.cityId,
                countryCode = it.countryCode,
                distanceToCityCenter = it.milesOrKmToCityCenter,
                distanceToSearchLocation = it.milesOrKmToSearchLocation,
                distanceToUser = it.milesOrKmToUser,
                iconResource = it.iconResource
            )
        }

    /**
     * Wraps raw labels as localized features with no icon, so the label-based lookups for doors,
     * transmission and fuel type can read them.
     */
    private fun v8LabelsToLocalizedFeatures(featureLabels: List<String>): List<CarFeatureLocalized> =
        featureLabels.map {
            CarFeatureLocalized(name = it, icon = null)
        }

    /**
     * The labels are converted once for the door, transmission and fuel lookups, and converted
     * again for the featureLabels field. childCount is always null.
     */
    private fun toCarDetail(carData: CarData): VehicleDetail {
        v8LabelsToLocalizedFeatures(carData.featureLabels).let { localizedFeatures ->
            val fuelType = CarFuelType.fromFeatureLabels(localizedFeatures)
            return VehicleDetail(
                brand = carData.brand,
                carClass = carData.carClass,
                specialClassMessage = carData.specialClassMessage,
                showSpecialClassMessage = carData.isShowSpecialClassMessage,
                doorCount = CarDoors.fromFeatureLabels(localizedFeatures),
                bagCount = carData.totalBags,
                smallBags = carData.smallBags,
                passengerCount = carData.passengers,
                childCount = null,
                isAutomatic = CarTransmission.fromFeatureLabels(localizedFeatures) == CarTransmission.AUTOMATIC,
                isDiesel = fuelType == CarFuelType.DIESEL,
                hasAirConditioning = carData.featureLabels.any {
                    // Air conditioning needs an exact string match between a raw label and the
                    // enum's apiKey.
                    it == CarFeatures.AIR_CONDITIONING.apiKey
                },
                isHybrid = fuelType == CarFuelType.HYBRID,
                isExternalCarImage = carData.isExternalCarImage,
                thumbnailPath = carData.thumbnailPath,
                fullImagePath = carData.fullImagePath,
                featureLabels = v8LabelsToLocalizedFeatures(carData.featureLabels)
            )
        }
    }

    /**
     * The primary badge comes first, without localized text, if its apiKey maps to a known type.
     * The V2 badges follow in input order. Any type that from() does not recognise is dropped, and
     * duplicates are kept.
     */
    private fun toCarDisplayBadges(
        carDisplayBadges: List<CarDisplayBadgeV8>,
        badge: CarBadge
    ): List<CarDisplayBadge> =
        mutableListOf<CarDisplayBadge>().apply {
            CarDisplayBadgeType.from(badge.apiKey)?.let {
                add(
                    CarDisplayBadge(
                        badgeType = it
                    )
                )
            }
            carDisplayBadges.forEach { carDisplayBadge ->
                CarDisplayBadgeType.from(carDisplayBadge.badgeType?.value)?.let { carFeatureLabel ->
                    add(
                        CarDisplayBadge(
                            badgeType = carFeatureLabel,
                            localizedText = carDisplayBadge.displayName
                        )
                    )
                }
            }
        }

    /**
     * Maps each V8 DTO on its own. Poll-level data is limited to the searchId and the raw opaque
     * list.
     */
    override fun mapV8ToCarSearchResult(
        pollResponse: CarPollResponse?,
        results: List<CarSearchResultDto>?
    ): List<CarSearchResult> {
        return results?.map {
            // Inside with, bare names are DTO fields and "this" is the DTO passed to
            // shouldIncludePriceDisclaimer. The inner "it" on the next line shadows the outer one.
            with(it) {
                // A result is opaque when any raw opaque result shares its resultId. A null poll
                // response or null opaque list yields false.
                val isRawOpaque = pollResponse?.rawOpaqueResults?.let {
                    it.any { carOpaqueResult ->
                        carOpaqueResult.resultId == resultId
                    }
                }.falseIfNull()
                val isCarShareable = cheapestProvider?.isCarShareable.falseIfNull()
                val isFirstCarShareable = cheapestProvider?.isFirstCarShareable.falseIfNull()
                // When the cheapest provider or its policy is null, the policy falls back to the
                // first provider's policy. It is null only if both are missing.
                val travelPolicy = cheapestProvider?.travelPolicy ?: providers?.firstOrNull()?.travelPolicy

                // A null displayBadgesV2 gives an empty badge list, which also drops the primary
                // badge. Missing strikethrough prices become zero, not null.
                CarSearchResult(
                    filterBuckets = filterBuckets,
                    personalizedRanking = personalizedRanking,
                    sharingPath = sharingPath,
                    basePrice = basePrice,
                    totalPrice = totalPrice,
                    searchId = pollResponse?.searchId,
                    resultId = resultId,
                    addressOverrideText = addressOverrideText,
                    isAddressTextOverridden = isAddressTextOverridden,
                    ariaDescription = ariaDescription,
                    agency = toAgencyDetails(agency),
                    vehicleDetail = carData?.let { data -> toCarDetail(data) },
                    carScore = carScore?.score,
                    carScoreMessage = carScore?.message,
                    displayBadges = displayBadgesV2?.let { badges -> toCarDisplayBadges(badges, badge) } ?: emptyList(),
                    strikethroughPrice = CarPrice(
                        basePrice = strikethroughBasePrice ?: BigDecimal.ZERO,
                        totalPrice = strikethroughTotalPrice ?: BigDecimal.ZERO,
                    ),
                    topProviderBookingId = bookingId,
                    topProviderName = cheapestProviderName,
                    isOpaque = isRawOpaque,
                    isP2P = isCarShareable,
                    isFirstP2P = isFirstCarShareable,
                    isMobileRate = cheapestProvider?.isMobileRate.falseIfNull(),
                    companyPolicy = travelPolicy,
                    companyPreference = cheapestProvider?.companyPreference?.run {
                        // Built only when the cheapest provider has a preference, otherwise the
                        // field is null.
                        CompanyPreference(
                            isPreferred = isPreferred,
                            isRecommended = isRecommended
                        )
                    },
                    companyRestriction = companyRestriction?.run {
                        // The restriction comes from the result itself, not from a provider.
                        CompanyRestriction(
                            isDisabled = isDisabled,
                            disabledMessage = disabledMessage
                        )
                    },
                    fuelPolicyName = cheapestProvider?.fuelPolicy?.name,
                    isSaveForLaterEnabled = isSaveForLaterEnabled,
                    providerCount = providerCount,
                    initialApprovalDetails = approvalDetails,
                    priceWarningMessage = appContext.getString(AppResources.StringResources.PRICE_OPTION_CARS_ADDITIONAL_FEES_HINT).takeIf {
                        // The string is always resolved, then kept only when the disclaimer
                        // applies; otherwise the field is null.
                        shouldIncludePriceDisclaimer(this, isCarShareable)
                    },
                    topProviderPaymentType = cheapestProvider?.isPayNow?.let {
                        // true maps to PREPAY, false to PAY_AT_PICKUP, and null leaves the payment
                        // type null.
                        if (it) PaymentTiming.PREPAY else PaymentTiming.PAY_AT_PICKUP
                    },
                )
            }
        } ?: emptyList()
    }
}
