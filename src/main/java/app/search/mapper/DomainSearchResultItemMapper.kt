package app.search.mapper

import app.search.stay.CyviTixItemEntity
import hotels.result.AdStay
import hotels.result.DraleVikImage
import hotels.result.DistanceUnits
import hotels.result.Rental
import hotels.result.RentalSpecificInline
import hotels.result.SponsoredDestinationAd
import hotels.result.StayDraleVik
import hotels.result.StayInlineDisplayAd
import hotels.result.StayResult
import hotels.result.StaySmartAd
import hotels.result.StaySpecificDraleVik
import search.results2.ServerDrivenResult
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

/**
 * Turns the stored dynamic stays results (the server's models kept in Room) into the app's stay
 * result models: stays, stay- and rental-specific ads, inline, smart and sponsored destination ads.
 * Prices, URLs and points are converted by the stays search mapper.
 */
class DomainSearchResultItemMapper(
    private val mapper: StaysSearchMapper,
) : SearchResultItemMapper {

    /**
     * The when has no else branch, so it must cover every kind the content can be, and a new
     * stored kind needs its own branch here. Null content throws IllegalArgumentException naming
     * the result id instead of producing an empty result.
     */
    override fun mapSearchResultItemsToDomain(item: CyviTixItemEntity): ServerDrivenResult =
        when (val content = requireNotNull(item.content) { "Stored stay result ${item.resultId} has no content" }) {
            is StayResult -> content.toDomain()
            is StaySpecificDraleVik -> content.toDomain(item.resultId)
            is RentalSpecificInline -> content.toDomain(item.resultId)
            is StayInlineDisplayAd -> content.toDomain(item.resultId)
            is StayDraleVik -> content.toDomain(item.resultId)
            is StaySmartAd -> content.toDomain(item.resultId)
            is SponsoredDestinationAd -> content.toDomain(item.resultId)
        }

    // The server's enums and the app's carry the same constants under other type names.
    private inline fun <reified T : Enum<T>> Enum<*>.toDomain(): T = enumValueOf(name)

    /**
     * Both helpers take a nullable receiver, so call sites can pass a missing price or URL
     * straight through. Whether the result is then null depends on the stays mapper, which is why
     * the required fields below wrap the result in requireNotNull.
     */
    private fun DynamicPrice?.toDomain() = mapper.mapDynamicPriceToDomain(this)
    private fun DynamicUrl?.toDomain() = mapper.mapDynamicUrlToDomain(this)

    /**
     * StayResult is the only kind that takes its id straight from its own resultId, with no stored
     * fallback. The app types are written fully qualified because server types with the same
     * simple names are imported.
     */
    private fun StayResult.toDomain() = app.stay.StayResult(
        resultId = resultId,
        hid = hid,
        geolocation = geolocation.toDomain(),
        hotelName = hotelName,
        localizedHotelName = localizedHotelName,
        images = images.map { it.toDomain() },
        rating = rating?.let { app.stay.StayRating(it.score, it.localizedRatingCategory, it.reviewCount, it.scoreDisplay, it.reviewCountDisplay) },
        freebies = freebies.map { it.toDomain() },
        rentalInformation = rentalInformation?.toDomain(),
        detailsUrl = detailsUrl,
        classification = classification?.let { app.stay.PropertyClassification(it.localizedName, it.localizedNameLowercase) },
        brand = brandDetails?.brandName?.let { app.stay.BrandDetails(it) },
        localizedTopAmenities = localizedTopAmenities,
        providers = providers.map { it.toDomain() },
        moreRatesProviders = moreRatesProviders.map { it.toDomain() },
        savingsPercent = savingsPercent,
        phone = phone,
        url = url,
        preOpening = preOpening,
        isSaved = saved == true,
        formatting = formatting?.toDomain<app.stay.StayViewOption>(),
        hotelBusinessInfo = hotelBusinessInfo?.let {
            app.stay.StayBusinessInfo(it.bookOnBehalfCode, it.company, it.businessEventState, it.hotelRecommendation?.toDomain())
        },
        watermarkInfo = watermarkInfo?.let { app.stay.WatermarkInfo(it.watermarkAriaLabel, it.watermarkClickOutUrl.toDomain()) },
        cashBackInfo = cashBackInfo?.let {
            app.stay.CashBackInfo(it.localizedDiscountLabel, it.tooltipDetails?.toDomain(), it.cashBackType?.toDomain<app.stay.BenefitType>())
        },
        amenities = amenities.map { it.toDomain() },
        topAmenities = topAmenities.map { it.toDomain() },
        stars = stars,
        isUseStarRating = useStarRating == true,
        starRating = starRating,
        licenseInfo = licenseInfo?.let { app.stay.StayLicenseInfo(it.localizedTitle, it.licenseNumber) },
        distinctProviderCount = distinctProviderCount,
        smartTags = smartTags?.let { app.stay.SmartTag(it.icon?.toDomain<app.stay.CommentKind>(), it.localizedLabel) },
        badges = badges.map {
            // Badge fields are passed by position, so their order must match the app constructor's
            // parameter order. A swap between two String parameters, such as tooltipTitle and
            // tooltipText, would still compile.
            app.stay.StayListBadge(it.type?.toDomain<app.stay.StayFeatureTag>(), it.strikeThroughPrice.toDomain(), it.savings, it.id,
                it.localizedText, it.detailsUrl, it.tooltipTitle, it.tooltipText, it.tooltipActionText)
        },
        isShowDistance = showDistance == true,
        localizedReviewSnippet = localizedReviewSnippet,
        localizedDescriptionAttribution = localizedDescriptionAttribution,
        localizedDescription = localizedDescription,
        localizedNearbyLandmarkNames = localizedNearbyLandmarkNames,
        historicHighPrice = historicHighPrice.toDomain(),
    )

    /**
     * The point goes through the stays mapper. The distance units are matched by hand because the
     * constant names differ (KILOMETERS becomes KILOMETRES), so the by-name enum conversion can't
     * be used here.
     */
    private fun hotels.result.StayGeolocation.toDomain() = app.stay.StayGeolocation(
        point = mapper.mapGeoPointToDomain(point),
        distanceFromCenter = distanceFromCenter,
        distanceUnits = when (distanceUnits) {
            // A missing unit stays null rather than defaulting to either system.
            null -> null
            DistanceUnits.MILES -> app.stay.DistanceUnit2.MILES
            DistanceUnits.KILOMETERS -> app.stay.DistanceUnit2.KILOMETRES
        },
        localizedNeighborhoodName = localizedNeighborhoodName,
        localizedCity = localizedCity,
        localizedDisplayDistance = localizedDisplayDistance,
        localizedReferencePoint = localizedReferencePoint,
    )

    /**
     * Positional again: category is the only field converted here, and the other values are passed
     * as stored.
     */
    private fun hotels.result.StayPhoto.toDomain() = app.stay.StayPhoto(
        watermarkUrl, attribution, imageSrc, source, localizedCategory, category?.toDomain<app.stay.ImageCategory>(),
        thumbnailSrcSet, thumbnailSrc, imageId,
    )

    private fun hotels.result.StayAmenity.toDomain() =
        app.stay.StayAmenity(icon, localizedCategory, category?.toDomain<app.stay.ReviewTopic>(), localizedName, disabled == true)

    /**
     * sizeUnit converts by name into DistanceUnit, a different app enum from the DistanceUnit2
     * used for geolocation distances.
     */
    private fun hotels.result.RentalInformation.toDomain() = app.stay.RentalInformation(
        beds, bedrooms, baths, maxGuests, sizeUnit?.toDomain<app.stay.DistanceUnit>(), rentalInfo, roomSize,
        units.map { app.stay.RentalUnit(it.id, it.name, it.description) }, localizedPropertyDescription,
    )

    /**
     * recommendedBy keeps null apart from empty: a missing list stays null, while an empty list
     * maps to an empty list.
     */
    private fun hotels.result.StayRecommendation.toDomain() = app.stay.StayRecommendation(
        recommendedBy = recommendedBy?.map { app.stay.StayRecommendedBy(it.displayName, it.imageUrl.toDomain()) },
        isRecommendedByCurrentUser = recommendedByCurrentUser == true,
        total = total,
    )

    private fun hotels.result.TooltipDetails.toDomain() =
        app.stay.TooltipDetails(localizedTooltipTitle, localizedTooltipText, localizedTooltipActionText, detailsUrl.toDomain())

    /**
     * Each of the four prices, nightly and total, goes through the same DynamicPrice conversion on
     * its own.
     */
    private fun hotels.provider.StayPrices.toDomain() =
        app.stay.StayPrices(nightlyPrice.toDomain(), nightlyBasePrice.toDomain(), nightlyTotalPrice.toDomain(), totalPrice.toDomain())

    /**
     * Builds one provider offer. Only price is checked with requireNotNull, so a provider whose
     * price converts to null throws. totalPrice, afterClickUrl and universalLinkUrl are passed as
     * converted, without that check.
     */
    private fun hotels.provider.StayProvider.toDomain() = app.stay.StayProvider(
        upgradeBadges = upgradeBadges.map { app.stay.StayUpgradeBadge(it.badgeType?.toDomain<app.stay.BadgeType>(), it.localizedLabel) },
        freebies = freebies.map { it.toDomain() },
        cashBackType = cashBackType?.toDomain<app.stay.BenefitType>(),
        tooltipDetails = tooltipDetails?.toDomain(),
        localizedDiscountLabel = localizedDiscountLabel,
        priceTreatment = priceTreatment?.let {
            // A present providerLogo needs a URL: if its url converts to null, the conversion
            // throws instead of dropping the logo. A missing providerLogo simply stays null.
            app.stay.PriceFormat(
                type = it.type?.toDomain<app.stay.DiscountType>(),
                points = it.points,
                price = it.price.toDomain(),
                localizedPriceText = it.localizedPriceText,
                localizedPriceAnnotation = it.localizedPriceAnnotation,
                discountCode = it.discountCode,
                localizedDiscountText = it.localizedDiscountText,
                localizedSavingsText = it.localizedSavingsText,
                savings = it.savings,
                detailsUrl = it.detailsUrl,
                provider = it.provider?.toDomain<app.stay.LoginProvider>(),
                providerLogo = it.providerLogo?.let { logo ->
                    app.stay.DynamicLogo(requireNotNull(logo.url.toDomain()), logo.width, logo.height)
                },
            )
        },
        isLanguageSupported = languageSupported == true,
        isRepeatBob = repeatBob == true,
        isPrivateDeal = privateDeal,
        rateType = rateType.toDomain<app.stay.RateDiscountType>(),
        prices = prices?.toDomain(),
        totalPrice = totalPrice.toDomain(),
        logo = logo,
        hotelProviderQualityScore = hotelProviderQualityScore?.let {
            // badgeType converts into ProviderSourceType by name; badgeText and description are
            // copied as stored.
            app.stay.StayProviderQualityScore(it.badgeType?.toDomain<app.stay.ProviderSourceType>(), it.badgeText, it.description)
        },
        buttonFormatting = buttonFormatting?.toDomain<app.stay.StayAction>(),
        localizedButtonText = localizedButtonText,
        companyRestriction = companyRestriction?.let { app.stay.CompanyTravelRestriction(it.isDisabled == true, it.disabledMessage) },
        companyPreference = companyPreference?.let { app.stay.CompanyTravelPreference(it.isPreferred == true, it.isRecommended == true) },
        localizedAriaDescription = localizedAriaDescription,
        isOpenInFullBrowser = openInFullBrowser == true,
        roomTypeCode = roomTypeCode,
        localizedCancellationPolicy = localizedCancellationPolicy,
        localizedLongRoomDescription = localizedLongRoomDescription,
        localizedDisplayPriceWithoutHiddenFees = localizedDisplayPriceWithoutHiddenFees,
        isWhisky = whisky == true,
        isCheapestTotalPriceDisclaimer = cheapestTotalPriceDisclaimer == true,
        bedCounts = bedCounts?.let {
            // Bed counts go in by position, king first and murphy last, so their order must match
            // the app constructor's order.
            app.stay.BedCounts(it.king, it.queen, it.double, it.triple, it.twin, it.single, it.sofa, it.bunk, it.noBedType, it.murphy)
        },
        isBookingDisabled = bookingDisabled == true,
        memberRateInfo = memberRateInfo?.let {
            app.stay.MemberRateInfo(it.memberSavings, it.memberRateProgramLogoUrl.toDomain(), it.localizedMemberRateProgramName,
                it.localizedMemberRateTitle, it.localizedMemberRateSubtitle, it.localizedMemberRateTooltip)
        },
        memberSavings = memberSavings,
        isMemberRate = memberRate == true,
        isDirect = direct == true,
        isNonInstant = nonInstant == true,
        isTaxEstimated = taxEstimated == true,
        localizedMemberRateTooltip = localizedMemberRateTooltip,
        localizedMemberRateSubtitle = localizedMemberRateSubtitle,
        localizedMemberRateTitle = localizedMemberRateTitle,
        localizedGeniusMessage = localizedGeniusMessage,
        bookingId = bookingId,
        businessTravelApproval = businessTravelApproval?.toDomain(),
        providerDebug = providerDebug,
        bobDebug = bobDebug,
        isGreenPrice = greenPrice == true,
        afterClickUrl = afterClickUrl.toDomain(),
        universalLinkUrl = universalLinkUrl.toDomain(),
        bookingUrl = bookingUrl,
        providerCode = providerCode,
        localizedProviderName = localizedProviderName,
        price = requireNotNull(price.toDomain()),
    )

    /**
     * travelPolicy is entered with with() and no null check, so its stored type is non-null. Each
     * reason's sentiment becomes true only for a stored true.
     */
    private fun hotels.provider.TravelApproval.toDomain() = app.stay.TravelApproval(
        travelPolicy = with(travelPolicy) {
            app.stay.TravelPolicy(
                isInPolicy = inPolicy == true,
                reasons = reasons.map { app.stay.TravelPolicyReason(it.policyId, it.code?.toDomain<app.stay.TravelPolicyReasonCode>(), it.sentiment == true) },
                localizedPolicyOutcome = localizedPolicyOutcome,
                policyReasonsSummary = policyReasonsSummary,
                policyRuleExplanationMessage = policyRuleExplanationMessage,
                isApprovalRequired = approvalRequired == true,
                eventId = eventId,
                verticalSymbol = verticalSymbol,
                searchId = searchId,
                resultId = resultId,
                bookingOptionId = bookingOptionId,
                additionalBookingOptionId = additionalBookingOptionId,
                debugInfo = debugInfo,
                appliedPolicyIds = appliedPolicyIds,
            )
        },
        approvalAction = approvalAction?.let { app.stay.ApprovalAction(it.action?.toDomain<app.stay.ApprovalState>(), it.userAction == true) },
        bookOnBehalfAction = bookOnBehalfAction?.toDomain<app.stay.RequestStatus>(),
        isTravelManagerBookingOnBehalf = isTravelManagerBookingOnBehalf,
        isShowSendForApproval = showSendForApproval == true,
        isShowBookOnBehalf = showBookOnBehalf == true,
        encodedTripEventId = encodedTripEventId,
        unencodedTripEventId = unencodedTripEventId,
    )

    /**
     * Five ad kinds (this one, rental-specific, inline display, smart and sponsored destination)
     * pass the same twenty fields by position, from resultId to useStarRating. Only the trailing
     * arguments differ; here it is the embedded stay, converted with the StayResult mapping above.
     * Unlike a provider's price, the ad's price is not required.
     */
    private fun StaySpecificDraleVik.toDomain(storedId: String) = app.stay.StaySpecificDraleVik(
        resultId ?: storedId, clickUrl.toDomain(), trackUrl.toDomain(), trackUrl2.toDomain(), logoUrl.toDomain(),
        backgroundImageUrl.toDomain(), price.toDomain(), prices?.toDomain(), site, localizedHeadline, localizedDescription,
        localizedButtonText, providerName, providerCode, phoneNumber, debugInfo, companyName, debugLink.toDomain(), stars,
        useStarRating == true, hotelResult.toDomain(),
    )

    /**
     * Same twenty shared fields; the rentals are then converted one by one with the Rental mapping
     * below.
     */
    private fun RentalSpecificInline.toDomain(storedId: String) = app.stay.RentalSpecificDraleVik(
        resultId ?: storedId, clickUrl.toDomain(), trackUrl.toDomain(), trackUrl2.toDomain(), logoUrl.toDomain(),
        backgroundImageUrl.toDomain(), price.toDomain(), prices?.toDomain(), site, localizedHeadline, localizedDescription,
        localizedButtonText, providerName, providerCode, phoneNumber, debugInfo, companyName, debugLink.toDomain(), stars,
        useStarRating == true, rentals.map { it.toDomain() },
    )

    /**
     * A rental's price must convert to a value, or the whole ad fails. rentalData is entered
     * without a null check. A rating with no sentiments list maps to an empty list.
     */
    private fun Rental.toDomain() = app.stay.Rental(
        hotelId = hotelId,
        localizedName = localizedName,
        imageUrl = imageUrl.toDomain(),
        userRating = userRating?.let {
            app.stay.UserRating(it.rating, it.reviewCount, it.localizedLabel, it.localizedText,
                it.sentiments.orEmpty().map { s -> app.stay.ReviewSentiment(s.tag, s.tagBeginIndex, s.tagEndIndex, s.localizedDescription) })
        },
        clickUrlTemplate = clickUrlTemplate,
        rentalData = with(rentalData) { app.stay.RentalData(type, bedrooms, baths, sleeps, localizedSleepsText) },
        price = requireNotNull(price.toDomain()),
        isPremierHost = premierHost,
    )

    /**
     * Inline display ads add the page origin and the layout, passed as stored.
     */
    private fun StayInlineDisplayAd.toDomain(storedId: String) = app.stay.StayInlineDisplayAd(
        resultId ?: storedId, clickUrl.toDomain(), trackUrl.toDomain(), trackUrl2.toDomain(), logoUrl.toDomain(),
        backgroundImageUrl.toDomain(), price.toDomain(), prices?.toDomain(), site, localizedHeadline, localizedDescription,
        localizedButtonText, providerName, providerCode, phoneNumber, debugInfo, companyName, debugLink.toDomain(), stars,
        useStarRating == true, pageOrigin, layout,
    )

    /**
     * The plain ad uses named arguments in an order unlike the positional kinds. The names keep
     * each value in its slot, so reordering these lines is harmless.
     */
    private fun StayDraleVik.toDomain(storedId: String) = app.stay.StayDraleVik(
        resultId = resultId ?: storedId,
        debugLink = debugLink.toDomain(),
        companyName = companyName,
        debugInfo = debugInfo,
        phoneNumber = phoneNumber,
        providerCode = providerCode,
        providerName = providerName,
        localizedButtonText = localizedButtonText,
        localizedDescription = localizedDescription,
        localizedHeadline = localizedHeadline,
        site = site,
        prices = prices?.toDomain(),
        price = price.toDomain(),
        backgroundImageUrl = backgroundImageUrl.toDomain(),
        logoUrl = logoUrl.toDomain(),
        trackUrl2 = trackUrl2.toDomain(),
        trackUrl = trackUrl.toDomain(),
        clickUrl = clickUrl.toDomain(),
        stars = stars,
        isUseStarRating = useStarRating == true,
    )

    /**
     * Smart ads carry extra targeted stays, each converted with the AdStay mapping below.
     */
    private fun StaySmartAd.toDomain(storedId: String) = app.stay.StaySmartAd(
        resultId ?: storedId, clickUrl.toDomain(), trackUrl.toDomain(), trackUrl2.toDomain(), logoUrl.toDomain(),
        backgroundImageUrl.toDomain(), price.toDomain(), prices?.toDomain(), site, localizedHeadline, localizedDescription,
        localizedButtonText, providerName, providerCode, phoneNumber, debugInfo, companyName, debugLink.toDomain(), stars,
        useStarRating == true, additionalTargetedResults.map { it.toDomain() },
    )

    /**
     * Both the price and the click-out URL of each targeted stay are required. A null after
     * conversion throws and fails the whole smart ad.
     */
    private fun AdStay.toDomain() = app.stay.AdStay(
        localizedHotelName, stars, requireNotNull(price.toDomain()), requireNotNull(clickOutUrl.toDomain()), useStarRating == true,
    )

    /**
     * Sponsored destination images are converted with the DraleVikImage mapping at the end of this
     * class.
     */
    private fun SponsoredDestinationAd.toDomain(storedId: String) = app.stay.SponsoredDestinationAd(
        resultId ?: storedId, clickUrl.toDomain(), trackUrl.toDomain(), trackUrl2.toDomain(), logoUrl.toDomain(),
        backgroundImageUrl.toDomain(), price.toDomain(), prices?.toDomain(), site, localizedHeadline, localizedDescription,
        localizedButtonText, providerName, providerCode, phoneNumber, debugInfo, companyName, debugLink.toDomain(), stars,
        useStarRating == true, images.map { it.toDomain() },
    )

    /**
     * An image whose path converts to null throws; the description is carried over as stored.
     */
    private fun DraleVikImage.toDomain() = app.stay.DraleVikImage(requireNotNull(path.toDomain()), description)
}
