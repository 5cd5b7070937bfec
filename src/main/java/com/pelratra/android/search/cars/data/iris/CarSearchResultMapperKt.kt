/*
 * Converts one polled car search result into the app's CarSearchResult business model, including
 * nested vehicle, agency location, company policy, preference, restriction, personalization and
 * payment data. mapToCarSearchResult is the entry point: it calls toAgencyDetails to build the
 * pickup and drop-off location details, and toCarDetail to build the vehicle detail, which
 * resolves feature codes through the supplied feature map. Nullable Booleans are mapped to false
 * with falseIfNull or ?: false. Nested objects that are null are mapped to null. Location display
 * lines read string resources from the passed Context, so a valid Context is needed during
 * mapping.
 */
package com.pelratra.android.search.cars.data.iris

import android.content.Context
import app.extensions.falseIfNull
import app.iris.car.CarFeature
import app.iris.car.CarLocation
import app.iris.car.CarPickupLocationType
import app.iris.car.CompanyTravelPreference
import app.iris.car.CompanyTravelRestriction
import app.iris.car.InteractionType
import app.iris.car.IrisCarTravelPolicy
import app.iris.car.IrisCarVehicleDetail
import app.iris.car.PaymentType
import app.iris.car.PersonalizationData
import app.iris.car.PriceBasis
import com.pelratra.android.common.car.search.model.business.CarAgencyDetails
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import com.pelratra.android.common.car.search.model.business.CarAgencyLocationDetails
import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.common.car.search.model.business.CarDoors
import com.pelratra.android.common.car.search.model.business.CarFeatureLocalized
import com.pelratra.android.common.car.search.model.business.CarPrice
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.PaymentTiming
import com.pelratra.android.common.car.search.model.business.PickupLocation
import com.pelratra.android.common.car.search.model.business.VehicleDetail
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import search.results.CarSearchPollResult
import java.math.BigDecimal

/**
 * The total price uses totalPrice only when priceMode is TOTAL, then falls back to dayPrice, then
 * to zero; for example, with a non-TOTAL mode and dayPrice 40 the value is 40 even if totalPrice
 * is 120. The price warning is looked up by id in localizedMessageMap, so a null map or a missing
 * id gives null. A missing strikethrough price becomes a zero CarPrice rather than null.
 */
fun CarSearchPollResult.mapToCarSearchResult(
    carFeatureMap: Map<String, CarFeature>?,
    localizedMessageMap: Map<String, String>?,
    searchId: String?,
    priceMode: PriceBasis?,
    appContext: Context,
) = CarSearchResult(
    null,
    personalizedRanking = history.getPersonalizedRanking(),
    shareUrl,
    BigDecimal.ZERO,
    totalPrice = (totalPrice.takeIf { priceMode == PriceBasis.TOTAL } ?: dayPrice ?: BigDecimal.ZERO),
    searchId = searchId,
    resultId,
    addressOverrideText,
    dropoffAddressOverrideText,
    ariaDescription = ariaDescription,
    !addressOverrideText.isNullOrEmpty(),
    agency = toAgencyDetails(appContext),
    vehicleDetail = vehicleDetail?.toCarDetail(imagePath, isExternalCarImage, carFeatureMap),
    carScore = carScore,
    carScoreMessage = carScoreMessage,
    displayBadges = displayBadges,
    strikethroughPrice = CarPrice(BigDecimal.ZERO, totalPrice = strikeThroughPrice ?: BigDecimal.ZERO),
    true,
    topProviderBookingId = topProviderBookingId,
    topProviderName = topProviderName,
    isOpaque = isOpaque,
    isP2P = isP2P,
    isFirstP2P = isFirstP2P,
    isMobileRate = isMobileRate,
    companyPolicy = companyTravelPolicy.toTravelPolicy(),
    companyPreference = companyTravelPreference.toCompanyPreference(),
    companyRestriction = companyTravelRestriction.toRestrictions(),
    fuelPolicyName = fuelPolicyName,
    true,
    providerCount = providerCount,
    initialApprovalDetails = approvalDetails,
    true,
    priceWarningMessage = localizedMessageMap?.get(priceWarningMessageId),
    topProviderPaymentType = paymentType?.toCarPaymentType(),
    shareUrl,
)

/**
 * The pickup and drop-off details are each null when the poll result has no matching location. The
 * agency score comes only from the pickup location's review.
 */
fun CarSearchPollResult.toAgencyDetails(appContext: Context) = CarAgencyDetails(
    name = agencyName,
    agencyCode = agencyCode,
    pickupLocation = carPickupLocation.toCarLocationDetails(this, appContext),
    dropOffLocation = carDropOffLocation.toCarLocationDetails(this, appContext),
    isOpaque = isAgencyOpaque.falseIfNull(),
    agencyScore = carPickupLocation?.review?.formattedScore,
)

/**
 * The thumbnail and the full image both take the same imagePath. Feature labels keep only codes
 * that the feature map can resolve.
 */
fun IrisCarVehicleDetail.toCarDetail(
    imagePath: String?,
    externalCarImage: Boolean?,
    carFeatureMap: Map<String, CarFeature>?,
) = VehicleDetail(
    brand = brand,
    carClass = localizedCarClassName,
    specialClassMessage = brandOverrideText,
    showSpecialClassMessage = !brandOverrideText.isNullOrEmpty(),
    doorCount = doorCount?.toCarDoorsType(),
    bagCount = bagCount,
    passengerCount = adultCount,
    childCount = childCount,
    isAutomatic = isAutomatic.falseIfNull(),
    isDiesel = isDiesel.falseIfNull(),
    hasAirConditioning = hasAirConditioning.falseIfNull(),
    isHybrid = isHybrid.falseIfNull(),
    isExternalCarImage = externalCarImage.falseIfNull(),
    thumbnailPath = imagePath,
    fullImagePath = imagePath,
    featureLabels = features.toLocalizedFeatures(carFeatureMap),
)

/**
 * Only the five listed values are recognised, and 24 maps to TWO_OR_FOUR_DOORS. Any other count,
 * such as 0 or 6, maps to UNKNOWN.
 */
private fun Int.toCarDoorsType() = when (this) {
    2 -> CarDoors.TWO_DOORS
    3 -> CarDoors.THREE_DOORS
    4 -> CarDoors.FOUR_DOORS
    5 -> CarDoors.FIVE_DOORS
    24 -> CarDoors.TWO_OR_FOUR_DOORS
    else -> CarDoors.UNKNOWN
}

/**
 * A null location yields null. Otherwise the location type is resolved once from the enum name,
 * and that result drives both display lines and the icon.
 */
private fun CarLocation?.toCarLocationDetails(
    result: CarSearchPollResult,
    appContext: Context,
) = this?.run {

    val agencyLocationType = CarAgencyLocation.LocationType.fromApiKey(locationType?.name)

    CarAgencyLocationDetails(
        locationId = locationId,
        geoPoint = geoPoint?.let {
            CarAirportCoordinates(
                lat = it.lat,
                lng = it.lng,
            )
        },
        mainDisplayLine = getMainDisplayLine(locationType, address, agencyLocationType, appContext),
        secondaryDisplayLine = getSecondaryDisplayLine(locationType, airportCode, agencyLocationType, appContext),
        formattedScore = review?.formattedScore,
        scoreDescription = result.carScoreMessage,
        numberOfReviews = review?.count?.toString(),
        isAirport = isAirport ?: false,
        airportCode = airportCode,
        airportName = airportName,
        terminalName = terminalName,
        airportCountry = airportCountry,
        address = address,
        locationType = agencyLocationType,
        locationCategory = if (isAirport == true) PickupLocation.AT_AIRPORT else null,
        addressCity = addressCity,
        city = city,
        countryCode = countryCode,
        displayDistance = displayDistance,
        iconResource = agencyLocationType.iconResourceId,
    )
}

/**
 * A null policy maps to null. A missing outcome becomes an empty string, and missing flags become
 * false.
 */
private fun IrisCarTravelPolicy?.toTravelPolicy() = this?.run {
    TravelPolicy(
        isInPolicy = inPolicy.falseIfNull(),
        policyOutcome = policyOutcome.orEmpty(),
        policyExplanation = policyReasonsSummary,
        requiresApproval = approvalRequired.falseIfNull(),
    )
}

private fun CompanyTravelPreference?.toCompanyPreference() = this?.run {
    CompanyPreference(
        isPreferred ?: false,
        isRecommended ?: false,
    )
}

private fun CompanyTravelRestriction?.toRestrictions() = this?.run {
    CompanyRestriction(
        isDisabled ?: false,
        disabledMessage,
    )
}

/**
 * An entry is skipped when the map is null, when the code is absent from it, or when the mapped
 * feature has no code. For example, ["A","B"] with only A mapped to a feature that has a code
 * gives one label. Duplicate input codes produce duplicate labels.
 */
private fun List<String>.toLocalizedFeatures(carFeatureMap: Map<String, CarFeature>?) = mapNotNull {
    carFeatureMap?.get(it)?.let { feature ->
        feature.code?.let { code ->
            CarFeatureLocalized(
                code,
                feature.displayName,
            )
        }
    }
}

/**
 * A non-null PersonalizationData always produces a ranking, even when its interaction type is
 * null, in which case the event type is null.
 */
private fun PersonalizationData?.getPersonalizedRanking() = if (this == null) {
    null
} else {
    SearchResultPersonalizedRanking(
        interactionType?.toEventType(),
        date,
    )
}

/**
 * The when has no else branch, so adding an InteractionType constant breaks compilation until it
 * is mapped here.
 */
fun InteractionType?.toEventType() = when (this) {
    null -> null
    InteractionType.CLICKED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_CLICKED
    InteractionType.BOOKED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_BOOKED
    InteractionType.SAVED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_SAVED
}

/**
 * The mapping is exhaustive without else, so every new PaymentType constant must be given a
 * PaymentTiming here.
 */
fun PaymentType.toCarPaymentType() = when (this) {
    PaymentType.PAY_AT_PICKUP -> PaymentTiming.PAY_AT_PICKUP
    PaymentType.PREPAY -> PaymentTiming.PREPAY
    PaymentType.DEPOSIT -> PaymentTiming.DEPOSIT
}

/**
 * NON_AIRPORT shows the raw address, which may be null, and CHECK_FOR_DETAILS shows an empty line.
 * Every other type, including null, shows the label string of the resolved location type.
 */
private fun getMainDisplayLine(
    locationType: CarPickupLocationType?,
    address: String?,
    locationDetails: CarAgencyLocation.LocationType,
    appContext: Context,
) = when (locationType) {
    CarPickupLocationType.NON_AIRPORT -> address
    CarPickupLocationType.CHECK_FOR_DETAILS -> ""
    else -> appContext.getString(locationDetails.labelResourceId)
}

/**
 * For NON_AIRPORT the airport code is ignored and the label is always shown. For any other type
 * the airport code is used, with the label as the fallback when the code is null.
 */
private fun getSecondaryDisplayLine(
    locationType: CarPickupLocationType?,
    airportCode: String?,
    locationDetails: CarAgencyLocation.LocationType,
    appContext: Context,
) = (airportCode.takeIf { locationType != CarPickupLocationType.NON_AIRPORT }
    ?: appContext.getString(locationDetails.labelResourceId))
