/*
 * Converts an iris rates response, or a failure thrown while fetching one, into a
 * HotelDetailsResponse for the hotel details screen. On success, every booking option of every
 * group and row is flattened in order into one HotelProvider list, and that list is the shared
 * index space: the highlighted provider index, the provider display items and the room group
 * positions all point into it by matching bookingId, provider code and rate type. Room rates,
 * badges, bed types, cashback promotion and travel policy are worked out per option while each
 * provider is built. On failure, the error body is parsed and folded into a single ErrorDetails,
 * with debug mode showing codes and raw descriptions.
 */
package com.pelratra.android.elvavo.results.details.hotel

import app.extensions.falseIfNull
import app.iris.model.IrisLoginProvider
import app.iris.model.IrisPriceFormat
import app.iris.model.IrisPriceType
import app.iris.car.IrisCarTravelPolicy
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelProviderBuilder
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.search.hotels.model.HotelRoomRate
import com.pelratra.android.search.hotels.model.HotelRoomTypeData
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PromotionType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.deals.StayDetailRoomGroup
import com.pelratra.android.elvavo.model.ErrorDetails
import com.pelratra.android.elvavo.model.ProviderLogo
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.WhiskyInfo
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponseBuilder
import java.text.NumberFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import rates.IrisBedType
import rates.IrisBedTypeCode
import rates.IrisCashbackType
import rates.IrisFreebie
import rates.IrisGroup
import rates.IrisRate
import rates.IrisRates
import rates.IrisTooltipDetails

/**
 * Maps iris api [IrisRates] model to [HotelDetailsResponse]
 */
class HotelDetailsMapper(private val appConfig: AppFeatureConfig) : KoinComponent {
    /**
     * NAVIGATION_INDEX is passed as the index of the navigation display item and is not a position
     * in the provider list. The other constants are freebie codes, matched exactly against
     * IrisFreebie.code.
     */
    companion object {
        private const val NAVIGATION_INDEX = 1

        private const val POST_PAY_API_KEY = "postpay"
        private const val FREE_BREAKFAST_API_KEY = "freebreakfast"
        private const val FREE_CANCELLATION_API_KEY = "freecancellation"
        private const val FREE_INTERNET_API_KEY = "freeinternet"
        private const val FREE_PARKING_API_KEY = "freeparking"
    }

    /**
     * The mapping reads hotelId, explodedBookingOptions and groupRooms from this.
     * explodedBookingOptions decides whether a provider is named after its row description, and
     * groupRooms decides whether room groups are built at all.
     */
    data class RenbeZaSearchParameters(
        val searchId: String,
        val hotelId: String,
        val request: StaysSearchRequest,
        val explodedBookingOptions: Boolean,
        val groupRooms: Boolean,
        val privateLockedBookingOptions: Boolean,
    )

    /**
     * Failure entry point. isDebug only changes how the error message text is formatted, not which
     * errors are reported.
     */
    fun mapErrorIrisRatesToHotelDetailsResponse(
        throwable: Throwable,
        isDebug: Boolean = false,
    ): HotelDetailsResponse = toHotelDetailsResponse(throwable, isDebug)

    /**
     * Success entry point. The hotel id comes from the parameters, while the search id is taken
     * from the response itself.
     */
    fun mapSuccessIrisRatesToHotelDetailsResponse(
        response: IrisRates,
        parameters: RenbeZaSearchParameters,
    ): HotelDetailsResponse = toHotelDetailsResponse(
        response = response,
        hotelId = parameters.hotelId,
        explodedBookingOptions = parameters.explodedBookingOptions,
        groupRooms = parameters.groupRooms
    )

    /**
     * A new IrisErrorParser is made on each call. When the parser returns null, the result still
     * carries an ErrorDetails, but its code is null.
     */
    private fun toHotelDetailsResponse(throwable: Throwable, isDebug: Boolean): HotelDetailsResponse {
        val mapper = IrisErrorParser(Gson())
        val errorResponse = mapper.parse(throwable)
        /**
         * In debug, each error becomes "[code] - desc: ... / loc desc: ..." and they are joined
         * with ", ". The "[DEBUG]" fallback is used only when there is no parsed error list. An
         * empty list yields an empty string instead.
         */
        val errors = if (isDebug) {
            errorResponse?.errors?.joinToString {
                "[${it.errorCode}] - desc: ${it.errorDescription} / loc desc: ${it.localizedErrorDescription}"
            } ?: "[DEBUG] ${throwable.localizedMessage}"
        } else {
            // Release builds show only the localized descriptions, and a null description is
            // joined as an empty string. If parsing fails, the message is null.
            errorResponse?.errors?.joinToString { it.localizedErrorDescription ?: "" }
        }

        return HotelDetailsResponseBuilder()
            .withError(
                ErrorDetails(
                    id = null,
                    code = errorResponse?.errors?.firstOrNull()?.errorCode,
                    message = errors
                )
            )
            .build()
    }

    /**
     * Providers are built first, because the logo map, the highlighted index, the display items
     * and the room groups are all derived from that list and its order.
     */
    private fun toHotelDetailsResponse(
        response: IrisRates,
        hotelId: String,
        explodedBookingOptions: Boolean,
        groupRooms: Boolean,
    ): HotelDetailsResponse {
        val providers = extractProviders(response, explodedBookingOptions, response.priceMode)
        // Logos are grouped by provider code, and a missing logo URL becomes an empty string. Only
        // the first logo of each code is kept, so providers sharing a code share one logo.
        val providerLogosData = providers.groupBy { provider ->
            provider.providerCode
        }.mapValues {
            it.value.map { provider -> ProviderLogo(provider.logoUrl ?: "") }
        }
        val providerLogos = providerLogosData.mapValues { it.value.firstOrNull() }
        // With the feature flag off, no provider is highlighted. The display items then filter
        // nothing out as highlighted, and the index search below uses a null highlight.
        val highlightedProvider = if (appConfig.Feature_Iris_Bob_Highlight()) {
            getHighlightedIrisProvider(response)
        } else {
            null
        }

        // A provider matches when it has the highlighted bookingId, or when both its provider code
        // and rate type equal the highlight's. The first match in flattened order wins, and
        // indexOfFirst gives -1 when none matches.
        val index = providers.indexOfFirst { provider ->
            highlightedProvider?.let { highlight -> provider.bookingId == highlight.bookingId } == true ||
                (provider.providerCode ==
                    highlightedProvider?.providerCode && provider.rateTypeKey == highlightedProvider?.rateType)
        }

        // isCheapestPrivate is false when showPrivateRatePromo is missing.
        return HotelDetailsResponseBuilder()
            .withApprovalDetails(null)
            .withProviders(providers)
            .withProviderLogos(providerLogos)
            .withProviderDisplays(extractProviderDisplays(response, providers, highlightedProvider))
            .withRoomGroups(extractRoomGroups(response, providers, groupRooms))
            .withHid(hotelId)
            .withSearchId(response.searchId)
            .withPreferredList(intArrayOf(0, 0, 0))
            .withHighlightedProviderIndex(index)
            .isCheapestPrivate(response.showPrivateRatePromo.falseIfNull())
            .build()
    }

    /**
     * A null freebie list counts as empty, so every flag checked through this is false for it.
     */
    private fun containsFreebie(freebies: List<IrisFreebie>?, code: String) = freebies.orEmpty().any { code == it.code }

    /**
     * Always returns a one-element list built from the option's freebies, its group's bed types
     * and room size, and the mode-selected price.
     */
    private fun createRoomRates(
        rates: IrisRate,
        bedTypes: List<IrisBedType>?,
        localizedDescription: String?,
        priceMode: PriceDisplayMode,
        group: IrisGroup,
    ): List<HotelRoomRate> {
        // With the flag on, an option counts as refundable unless a freecancellation freebie is
        // present and marked disabled. With the flag off, it needs that freebie to be present. For
        // example, an option with no such freebie is refundable only under the flag.
        val isRefundable = if (appConfig.Feature_K4B_Prepaid_Hotels()) {
            rates.freebies.firstOrNull { it.code == FREE_CANCELLATION_API_KEY }?.disabled.falseIfNull().not()
        } else {
            containsFreebie(rates.freebies, FREE_CANCELLATION_API_KEY)
        }
        // Bed types with a null entry or null code are dropped. isMultiBedRoom needs at least two
        // surviving entries; for example, KING plus SOFA gives true, while KING plus a null code
        // gives false.
        val multiBedRoom = bedTypes?.mapNotNull { it.toBedTypesV8() }
        val hotelRoomTypeData = HotelRoomTypeData(
            isFreeBreakfast = containsFreebie(rates.freebies, FREE_BREAKFAST_API_KEY),
            isRefundable = isRefundable,
            isFreeInternetConnection = containsFreebie(rates.freebies, FREE_INTERNET_API_KEY),
            isFreeParking = containsFreebie(rates.freebies, FREE_PARKING_API_KEY),
            localizedRoomDescription = localizedDescription.orEmpty(),
            isPostPayRate = containsFreebie(rates.freebies, POST_PAY_API_KEY),
            multiBedRoom = multiBedRoom,
            isMultiBedRoom = (multiBedRoom?.size ?: 0) > 1,
            localizedSizing = group.localizedRoomSize,
        )
        // the displayed price depends on whether taxes are included in the price mode
        val price = if (priceMode == PriceDisplayMode.TOTAL_TAXES) rates.price else rates.totalPrice
        // The first argument uses the mode-selected price, while the second always uses
        // rates.price, so under TOTAL_TAXES both hold the same amount. The chosen localized price
        // is passed twice.
        return listOf(
            HotelRoomRate(
                price?.price?.toString(),
                rates.price?.price?.toString(),
                hotelRoomTypeData,
                localizedDescription,
                rates.price?.localizedPrice,
                price?.localizedPrice,
                price?.localizedPrice,
                rates.localizedLongRoomDescription
            )
        )
    }

    /**
     * Each booking option reference is resolved to its iris option and then to the provider in the
     * flattened list with the same bookingId, provider code and rate type. The result is one inner
     * list of display items.
     */
    private fun extractProviderDisplays(
        response: IrisRates,
        providers: List<HotelProvider>?,
        highlightedProviderId: IrisRate?,
    ): List<List<ProviderDisplayDataItem>> {
        val bookingOptions = response.providerDisplays?.bookingOptions?.map { bookingRef ->
            val groupIdx = bookingRef.groupIndex
            val rowIdx = bookingRef.rowIndex
            val optionIdx = bookingRef.optionIndex

            val irisProvider = if (groupIdx != null && rowIdx != null && optionIdx != null) {
                // All three indices must be in range here, because direct list indexing throws
                // rather than skipping a bad reference. getHighlightedIrisProvider, by contrast,
                // uses getOrNull.
                response.groups[groupIdx].rows[rowIdx].bookingOptions[optionIdx]
            } else {
                null
            }

            // An unresolved option gets an empty bookingId and null code and rate type, and can
            // then match only a provider with those same values.
            val bookingId = irisProvider?.bookingId ?: ""
            val providerCode = irisProvider?.providerCode
            val rateType = irisProvider?.rateType

            // The highlighted option is left out. That is one whose bookingId equals the
            // highlight's, or whose provider code and rate type both equal it. This mirrors the
            // two match clauses used for the highlighted index.
            return@map if (bookingId != highlightedProviderId?.bookingId &&
                (providerCode != highlightedProviderId?.providerCode || rateType != highlightedProviderId?.rateType) &&
                providers != null
            ) {
                // The item keeps the provider's position in the flattened list, whether the iris
                // option has a non-empty logo, and the button text lowercased with Locale.ROOT. A
                // reference with no matching provider yields null and is filtered out below.
                providers.firstOrNull { provider ->
                    bookingId == provider.bookingId &&
                        providerCode == provider.providerCode &&
                        rateType == provider.rateTypeKey
                }?.let { provider ->
                    ProviderProviderDisplayDataItem(
                        providers.indexOf(provider),
                        irisProvider?.logo.isNullOrEmpty().not(),
                        provider.localizedButtonText?.lowercase(Locale.ROOT)
                    )
                }
            } else {
                null
            }
        }?.filterNotNull()

        // Empty navigation text is treated like missing text, so no navigation item is created for
        // it.
        val navigationSection = response.providerDisplays?.localizedNavigationText?.takeIf {
            it.isNotEmpty()
        }?.let {
            NavigationProviderDisplayDataItem(
                it,
                NAVIGATION_INDEX,
                true
            )
        }

        // The navigation item is appended after the booking items. When providerDisplays has no
        // booking option list, the inner list is empty even if navigation text exists.
        return mutableListOf(
            when (navigationSection) {
                null -> bookingOptions ?: emptyList()
                else -> bookingOptions?.plus(navigationSection) ?: emptyList()
            }
        )
    }

    /**
     * The order is group, then row, then option. Every index this mapper produces elsewhere refers
     * to positions in this order.
     */
    private fun extractProviders(
        response: IrisRates,
        explodedBookingOptions: Boolean,
        priceMode: PriceDisplayMode,
    ): List<HotelProvider> {
        return mutableListOf<HotelProvider>().apply {
            response.groups.forEach { group ->
                addAll(
                    group.rows.map { row ->
                        row.bookingOptions.map { rate ->
                            rate.toHotelProvider(explodedBookingOptions, row.localizedDescription, priceMode, group)
                        }
                    }.flatten()
                )
            }
        }
    }

    /**
     * Returns null when grouping is off. Otherwise it returns one StayDetailRoomGroup per iris
     * group, in response order.
     */
    private fun extractRoomGroups(
        response: IrisRates,
        providers: List<HotelProvider>?,
        groupRooms: Boolean,
    ): List<StayDetailRoomGroup>? {
        if (!groupRooms) {
            return null
        }

        val roomGroups = mutableListOf<StayDetailRoomGroup>()

        response.groups.forEach { group ->
            val roomRatesPosition = arrayListOf<Int>()
            // Each row is represented by its first booking option only. For example, with rows [a]
            // and [b] and providers [a, a2, b], the positions are [0, 2], and a row whose option
            // has no matching provider adds -1.
            group.rows.forEach { row ->
                val bookingId = row.bookingOptions.firstOrNull()?.bookingId ?: ""
                val providerCode = row.bookingOptions.firstOrNull()?.providerCode
                val rateType = row.bookingOptions.firstOrNull()?.rateType

                providers?.let {
                    roomRatesPosition.add(
                        it.indexOfFirst { provider ->
                            provider.bookingId == bookingId &&
                                provider.providerCode == providerCode &&
                                provider.rateTypeKey == rateType
                        }
                    )
                }
            }

            // numToDisplay falls back to 0. The group's localizedTitle is stored as
            // localizedRoomSize.
            roomGroups.add(
                StayDetailRoomGroup(
                    numToDisplay = group.numToDisplay ?: 0,
                    roomRatePositions = roomRatesPosition,
                    localizedRoomSize = group.localizedTitle
                )
            )
        }

        return roomGroups
    }

    /**
     * Finds the first price format that belongs to the given login provider and whose selected
     * field is non-empty, then returns that field. Each cashback field may therefore come from a
     * different entry. A null list gives null.
     */
    private fun List<IrisPriceFormat>?.getCashbackPropertyIfNotEmpty(
        provider: IrisLoginProvider?,
        getterField: (IrisPriceFormat) -> String?,
    ) = this.orEmpty().firstOrNull {
        provider == it.provider && getterField(it).isNullOrEmpty().not()
    }?.let { getterField(it) }

    /**
     * A missing index becomes -1, so getOrNull yields null. An out-of-range index does the same
     * instead of throwing.
     */
    private fun getHighlightedIrisProvider(response: IrisRates): IrisRate? =
        response.selectedBookingOption?.let { selectedBookingOption ->
            val groupIndex = selectedBookingOption.groupIndex ?: -1
            val rowIndex = selectedBookingOption.rowIndex ?: -1
            val optionIndex = selectedBookingOption.optionIndex ?: -1

            response.groups
                .getOrNull(groupIndex)
                ?.rows
                ?.getOrNull(rowIndex)
                ?.bookingOptions
                ?.getOrNull(optionIndex)
        }

    private fun Int?.orZero(): Int = this ?: 0

    /**
     * Returns null when the bed type or its code is null. The when has no else branch, so it
     * compiles only while these cases cover every IrisBedTypeCode value, and a new value needs a
     * branch here. SINGLE, TRIPLE, NO_BED_TYPE and MURPHY all collapse to OTHER, and a missing
     * count becomes 0.
     */
    private fun IrisBedType?.toBedTypesV8(): HotelRoomTypeData.BedTypeAndCount? {
        return this?.let { bedType ->
            this.code?.let {
                val bedTypeV8 = when (it) {
                    IrisBedTypeCode.KING -> HotelRoomTypeData.BedType.KING
                    IrisBedTypeCode.QUEEN -> HotelRoomTypeData.BedType.QUEEN
                    IrisBedTypeCode.DOUBLE -> HotelRoomTypeData.BedType.DOUBLE
                    IrisBedTypeCode.TWIN -> HotelRoomTypeData.BedType.TWIN
                    IrisBedTypeCode.SOFA -> HotelRoomTypeData.BedType.SOFA
                    IrisBedTypeCode.BUNK -> HotelRoomTypeData.BedType.BUNK
                    IrisBedTypeCode.SINGLE,
                    IrisBedTypeCode.TRIPLE,
                    IrisBedTypeCode.NO_BED_TYPE,
                    IrisBedTypeCode.MURPHY -> HotelRoomTypeData.BedType.OTHER
                }
                return HotelRoomTypeData.BedTypeAndCount(
                    bedTypeV8,
                    bedType.count.orZero(),
                    localizedText = bedType.localizedDescription
                )
            }
        }
    }

    /**
     * PROVIDER_POINTS maps to LINE only when the login provider is LINE, and falls back to NAVER
     * for any other provider or for null.
     */
    private fun IrisCashbackType?.toCashBackProviderType(provider: IrisLoginProvider?): PromotionType? {
        return when (this) {
            IrisCashbackType.NAVER_PAY -> PromotionType.NAVER
            IrisCashbackType.PROVIDER_POINTS -> if (provider == IrisLoginProvider.LINE) PromotionType.LINE else PromotionType.NAVER
            IrisCashbackType.COUPON_CODE -> PromotionType.COUPON
            null -> null
        }
    }

    /**
     * The row description is used as the provider's name only when options are exploded and the
     * description is non-null. Otherwise the provider name is used, or an empty string if that is
     * missing.
     */
    private fun IrisRate.toHotelProvider(
        explodedBookingOptions: Boolean,
        localizedDescription: String?,
        priceMode: PriceDisplayMode,
        group: IrisGroup,
    ): HotelProvider {
        val isWhiskyFlag = isWhisky.falseIfNull()
        val bedTypes = group.bedTypes

        val localizedName = if (localizedDescription != null && explodedBookingOptions) {
            localizedDescription
        } else {
            localizedProviderName.orEmpty()
        }
        val bookingId = this.bookingId.orEmpty()

        val roomRates = createRoomRates(this, bedTypes, localizedDescription, priceMode, group)
        // A locked deal gets only "privateLocked", even if it is also private. "privateUnlocked"
        // needs private and not locked. These badges are appended after the freebie codes.
        val iBadges =
            listOfNotNull(
                "privateUnlocked".takeIf { isPrivateDeal.falseIfNull() && isLockedDeal.falseIfNull().not() },
                "privateLocked".takeIf { isLockedDeal.falseIfNull() },
                "mobileOnly".takeIf { rateType == "mobileOnly" }
            )
        val promotionType = priceTreatment.toHotelProviderCashback(
            localizedDiscountLabel,
            cashbackType,
            tooltipDetails
        )

        // The list price comes from the discount label. The strike-through and scratch displays
        // both come from the cashback full price, so they are null whenever there is no cashback.
        val strikeThroughFieldListPrice = promotionType?.localizedBasePrice
        val strikeThroughFieldScratchPrice = promotionType?.localizedFullPrice
        val strikeThroughFieldStrikeThroughPrice = promotionType?.localizedFullPrice
        // The base and total price strings, and all three display prices, use the same rate price.
        // The provider code doubles as the logo key, WhiskyInfo is set only for whisky rates, and
        // isPrivate covers both private and locked deals.
        val builder = HotelProviderBuilder()
            .withIsTaxesAndFeesIncluded(includesTaxesAndFees)
            .withBasePriceString(price?.price?.toString())
            .withTotalPriceString(price?.price?.toString())
            .withStrikeThroughBaseDisplay(strikeThroughFieldListPrice)
            .withStrikeThroughFullDisplay(strikeThroughFieldStrikeThroughPrice)
            .withStrikeThroughTotalDisplay(strikeThroughFieldScratchPrice)
            .withProviderCode(providerCode)
            .isWhisky(isWhiskyFlag)
            .withBobInfo(bobDebug)
            .withBadgeApiKeys(this.freebies.mapNotNull { it.code } + iBadges)
            .withRoomRates(roomRates)
            .withRoomTypeCode(roomTypeCode)
            .withCasback(promotionType)
            .isCheapest(isCheapest.falseIfNull())
            .withName(localizedName)
            .withBookingPath(bookingUrl)
            .withWhiskyInfo(if (isWhiskyFlag) WhiskyInfo(bookingId, false) else null)
            .withCurrencyCode(price?.currency)
            .withRateTypeKey(rateType)
            .withLogoKey(providerCode)
            .withLogoUrl(logo)
            .useChromeCustomTabs(openInFullBrowser.falseIfNull())
            .withBookingId(bookingId)
            .withTravelPolicy(businessTravelApproval?.travelPolicy?.toTravelPolicy())
            .withCompanyRestriction(companyRestriction)
            .withCompanyPreference(companyPreference)
            .withLocalizedButtonText(localizedButtonText)
            .withLocalizedLongRoomDescription(localizedLongRoomDescription)
            .withIsPrivate(isPrivateDeal.falseIfNull() || isLockedDeal.falseIfNull())
            .withDisplayBasePrice(price?.localizedPrice)
            .withDisplayPrice(price?.localizedPrice)
            .withDisplayFullPrice(price?.localizedPrice)
            .withUniversalLinkUrl(universalLinkUrl)
            .withLocalizedCancellationPolicy(localizedCancellationPolicy)

        return builder.build()
    }

    /**
     * Returns null for a null list, or when every price format has type CASHBACK_PERCENT.
     * Otherwise the first other format supplies the login provider that all field lookups below
     * filter on.
     */
    private fun List<IrisPriceFormat>?.toHotelProviderCashback(
        localizedDiscountLabel: String?,
        cashbackType: IrisCashbackType?,
        tooltipDetails: IrisTooltipDetails?,
    ): HotelProviderCashBack? = run {
        if (this == null) {
            return@run null
        }

        val cashbackPriceFormat = this.firstOrNull {
            it.type != IrisPriceType.CASHBACK_PERCENT
        } ?: return@run null

        // Savings are formatted with the default locale's percent format, which multiplies by 100.
        // For example, 0.15 gives "15%" under an English locale, and a format failure is logged
        // and gives null.
        val promotionPercent = cashbackPriceFormat.savings?.let {
            val floatValue = it.toFloat()
            try {
                NumberFormat.getPercentInstance().format(floatValue)
            } catch (e: IllegalArgumentException) {
                Logger.debug("Error parsing savings", "Response value: $floatValue", e)
                null
            }
        }

        val loginProvider = cashbackPriceFormat.provider

        // The price text falls back to the formatted savings percent when no matching entry has
        // localizedPriceText. Both the full and the plain price use the list price text.
        val localizedPriceText = getCashbackPropertyIfNotEmpty(loginProvider) { it.localizedPriceText } ?: promotionPercent
        val localizedListPriceText = getCashbackPropertyIfNotEmpty(loginProvider) { it.price?.localizedPrice }
        val localizedPriceAnnotationText = getCashbackPropertyIfNotEmpty(loginProvider) { it.localizedPriceAnnotation }

        HotelProviderCashBack(
            provider = cashbackType.toCashBackProviderType(loginProvider),
            cashBackProviderLogoUrl = getCashbackPropertyIfNotEmpty(loginProvider) { it.providerLogo?.url?.url },
            localizedBasePrice = localizedDiscountLabel,
            localizedFullPrice = localizedListPriceText,
            localizedPrice = localizedListPriceText,
            localizedCashBackPercent = getCashbackPropertyIfNotEmpty(loginProvider) { it.localizedSavingsText },
            discountCode = getCashbackPropertyIfNotEmpty(loginProvider) { it.discountCode },
            discountText = getCashbackPropertyIfNotEmpty(loginProvider) { it.localizedDiscountText },
            detailsUrl = getCashbackPropertyIfNotEmpty(loginProvider) { it.detailsUrl },
            tooltipTitle = tooltipDetails?.localizedTooltipTitle,
            tooltipText = tooltipDetails?.localizedTooltipText,
            tooltipActionText = tooltipDetails?.localizedTooltipActionText,
            localizedText = localizedPriceText,
            localizedPriceAnnotation = localizedPriceAnnotationText
        )
    }

    /**
     * Null policy and approval flags become false, and a null outcome becomes an empty string.
     */
    private fun IrisCarTravelPolicy.toTravelPolicy() = TravelPolicy(
        isInPolicy = inPolicy.falseIfNull(),
        policyOutcome = policyOutcome.orEmpty(),
        policyExplanation = policyReasonsSummary,
        requiresApproval = approvalRequired.falseIfNull()
    )
}
