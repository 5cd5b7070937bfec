/*
 * Collects the fields of a HotelProvider step by step and creates it in one build call. Each with
 * or is method overwrites one private field and returns the same builder, so calls chain in any
 * order and the last call for a field wins; no value is checked when set. Unset fields keep their
 * defaults: null for most, false for the plain flags and for isPrivate. Only build reads the
 * collected state, normalising the booking id and, when that id is empty, the private flag before
 * calling the HotelProvider constructor.
 */
package com.pelratra.android.search.hotels.model

import app.extensions.falseIfNull
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.WhiskyInfo

/**
 * The internal constructor lets only code in the same module start a builder; its state is mutable
 * and carries over between build calls.
 */
class HotelProviderBuilder internal constructor() {
    /**
     * Nullable, unlike the other flags: withIsPrivate can set it back to null, and build
     * normalises it only when there is no booking id.
     */
    private var isPrivate: Boolean? = false
    private var roomTypeCode: String? = null
    private var basePriceString: String? = null
    private var totalPriceString: String? = null
    private var displayBasePrice: String? = null
    private var displayFullPrice: String? = null
    private var displayPrice: String? = null
    private var providerCode: String? = null
    /**
     * whisky, isCheapest and useChromeCustomTabs are non-null and default to false, so build
     * always passes a definite value for them.
     */
    private var whisky = false
    private var bobInfo: String? = null
    private var badgeApiKeys: List<String>? = null
    private var roomRates: List<HotelRoomRate>? = null
    private var cashBack: HotelProviderCashBack? = null
    private var strikeThroughBaseDisplay: String? = null
    private var strikeThroughTotalDisplay: String? = null
    private var roomSelectionUrl: String? = null
    private var strikeThroughFullDisplay: String? = null
    private var isCheapest = false
    private var name: String? = null
    private var bookingPath: String? = null
    private var whiskyInfo: WhiskyInfo? = null
    private var currencyCode: String? = null
    private var rateTypeKey: String? = null
    private var logoKey: String? = null
    private var logoUrl: String? = null
    private var useChromeCustomTabs = false
    private var bookingId: String? = null
    private var travelPolicy: TravelPolicy? = null
    private var companyRestriction: CompanyRestriction? = null
    private var companyPreference: CompanyPreference? = null
    private var localizedButtonText: String? = null
    private var localizedLongRoomDescription: String? = null
    /**
     * Stays null until withIsTaxesAndFeesIncluded is called; build passes it on unchanged, so null
     * remains distinguishable from false.
     */
    private var isTaxesAndFeesIncluded: Boolean? = null
    private var universalLinkUrl: IrisUrl? = null
    private var localizedCancellationPolicy: String? = null

    fun withRoomTypeCode(roomTypeCode: String?): HotelProviderBuilder {
        this.roomTypeCode = roomTypeCode
        return this
    }

    fun withBasePriceString(baseDisplayPriceString: String?): HotelProviderBuilder {
        basePriceString = baseDisplayPriceString
        return this
    }

    fun withTotalPriceString(totalDisplayPriceString: String?): HotelProviderBuilder {
        totalPriceString = totalDisplayPriceString
        return this
    }

    fun withDisplayBasePrice(displayBasePrice: String?): HotelProviderBuilder {
        this.displayBasePrice = displayBasePrice
        return this
    }

    fun withDisplayFullPrice(displayFullPrice: String?): HotelProviderBuilder {
        this.displayFullPrice = displayFullPrice
        return this
    }

    fun withDisplayPrice(displayPrice: String?): HotelProviderBuilder {
        this.displayPrice = displayPrice
        return this
    }

    fun withProviderCode(providerCode: String?): HotelProviderBuilder {
        this.providerCode = providerCode
        return this
    }

    fun isWhisky(whisky: Boolean): HotelProviderBuilder {
        this.whisky = whisky
        return this
    }

    fun withBobInfo(bobInfo: String?): HotelProviderBuilder {
        this.bobInfo = bobInfo
        return this
    }

    fun withBadgeApiKeys(badgeApiKeys: List<String>?): HotelProviderBuilder {
        this.badgeApiKeys = badgeApiKeys
        return this
    }

    fun withRoomRates(roomRates: List<HotelRoomRate>?): HotelProviderBuilder {
        this.roomRates = roomRates
        return this
    }

    /**
     * Stores the cash-back details, the type whose price strings getCashBackPriceTreatment chooses
     * between per display mode.
     */
    fun withCasback(cashBack: HotelProviderCashBack?): HotelProviderBuilder {
        this.cashBack = cashBack
        return this
    }

    fun withStrikeThroughBaseDisplay(strikeThroughBaseDisplay: String?): HotelProviderBuilder {
        this.strikeThroughBaseDisplay = strikeThroughBaseDisplay
        return this
    }

    fun withStrikeThroughTotalDisplay(strikeThroughTotalDisplay: String?): HotelProviderBuilder {
        this.strikeThroughTotalDisplay = strikeThroughTotalDisplay
        return this
    }

    fun withRoomSelectionUrl(roomSelectionUrl: String?): HotelProviderBuilder {
        this.roomSelectionUrl = roomSelectionUrl
        return this
    }

    fun isCheapest(cheapest: Boolean): HotelProviderBuilder {
        isCheapest = cheapest
        return this
    }

    fun withName(name: String?): HotelProviderBuilder {
        this.name = name
        return this
    }

    fun withStrikeThroughFullDisplay(strikeThroughFullDisplay: String?): HotelProviderBuilder {
        this.strikeThroughFullDisplay = strikeThroughFullDisplay
        return this
    }

    fun withBookingPath(bookingPath: String?): HotelProviderBuilder {
        this.bookingPath = bookingPath
        return this
    }

    fun withWhiskyInfo(whiskyInfo: WhiskyInfo?): HotelProviderBuilder {
        this.whiskyInfo = whiskyInfo
        return this
    }

    fun withCurrencyCode(currencyCode: String?): HotelProviderBuilder {
        this.currencyCode = currencyCode
        return this
    }

    fun withRateTypeKey(rateType: String?): HotelProviderBuilder {
        this.rateTypeKey = rateType
        return this
    }

    fun withLogoKey(logoKey: String?): HotelProviderBuilder {
        this.logoKey = logoKey
        return this
    }

    fun withLogoUrl(logoUrl: String?): HotelProviderBuilder {
        this.logoUrl = logoUrl
        return this
    }

    /**
     * Accepts a nullable flag but stores a non-null Boolean through falseIfNull, so this field
     * never holds null.
     */
    fun useChromeCustomTabs(enabled: Boolean?): HotelProviderBuilder {
        this.useChromeCustomTabs = enabled.falseIfNull()
        return this
    }

    /**
     * Null is accepted here; build turns a null id into an empty string before using it.
     */
    fun withBookingId(bookingId: String?): HotelProviderBuilder {
        this.bookingId = bookingId
        return this
    }

    fun withTravelPolicy(travelPolicy: TravelPolicy?): HotelProviderBuilder {
        this.travelPolicy = travelPolicy
        return this
    }

    fun withCompanyRestriction(companyRestriction: CompanyRestriction?): HotelProviderBuilder {
        this.companyRestriction = companyRestriction
        return this
    }

    fun withCompanyPreference(companyPreference: CompanyPreference?): HotelProviderBuilder {
        this.companyPreference = companyPreference
        return this
    }

    fun withLocalizedButtonText(localizedButtonText: String?): HotelProviderBuilder {
        this.localizedButtonText = localizedButtonText
        return this
    }

    fun withLocalizedLongRoomDescription(localizedLongRoomDescription: String?): HotelProviderBuilder {
        this.localizedLongRoomDescription = localizedLongRoomDescription
        return this
    }

    /**
     * The value is kept as given, null included; build replaces it only when the booking id is
     * missing or empty.
     */
    fun withIsPrivate(isPrivate: Boolean?): HotelProviderBuilder {
        this.isPrivate = isPrivate
        return this
    }

    fun withIsTaxesAndFeesIncluded(isFeesIncluded: Boolean?): HotelProviderBuilder {
        isTaxesAndFeesIncluded = isFeesIncluded
        return this
    }

    fun withUniversalLinkUrl(universalLinkUrl: IrisUrl?): HotelProviderBuilder {
        this.universalLinkUrl = universalLinkUrl
        return this
    }

    fun withLocalizedCancellationPolicy(cancellationPolicy: String?): HotelProviderBuilder {
        localizedCancellationPolicy = cancellationPolicy
        return this
    }

    /**
     * Can be called more than once, but it writes back to isPrivate, so a later build on the same
     * builder sees the normalised value.
     */
    fun build(): HotelProvider {
        // Treats a missing id like an empty one, so HotelProvider always receives a non-null
        // booking id.
        val bookingIdOrEmpty = bookingId ?: ""
        // Example: bookingId null or "" sends isPrivate through falseIfNull; a bookingId such as
        // "B1" leaves isPrivate exactly as set, even null.
        if (bookingIdOrEmpty.isEmpty()) {
            isPrivate = isPrivate.falseIfNull()
        }
        // Arguments are positional, so their order must match the HotelProvider constructor; many
        // neighbours are String?, and a swap would still compile while mixing values such as the
        // base and total price strings.
        return HotelProvider(basePriceString, totalPriceString, providerCode, whisky, bobInfo,
            badgeApiKeys, roomRates, cashBack, strikeThroughBaseDisplay, strikeThroughTotalDisplay,
            strikeThroughFullDisplay, roomSelectionUrl, roomTypeCode, isCheapest, name,
            bookingPath, whiskyInfo, currencyCode, rateTypeKey, logoKey, logoUrl,
            useChromeCustomTabs, bookingIdOrEmpty, travelPolicy, companyRestriction,
            companyPreference, localizedButtonText, localizedLongRoomDescription,
            isPrivate, displayBasePrice, displayFullPrice, displayPrice, universalLinkUrl,
            localizedCancellationPolicy, isTaxesAndFeesIncluded
        )
    }
}
