/*
 * Builds the immutable display state for one hotel stay's price area in a results list.
 * generateModel reads a HotelSearchResult2 together with settings and feature flags. It picks the
 * price to show, then formats the strike-through, colour, cash-back treatment and
 * primary/secondary prices. It hands these to the secondary constructor, which works out the
 * visibility flags and passes everything to the primary constructor. The only mutable state is
 * itemPosition, which is set from outside and passed back through the click callback.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import app.settings.ApplicationSettings
import badge.BadgeResources
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.PvLockedPriceModel
import com.pelratra.android.search.stays.common.isPriceTypeEnabled
import com.pelratra.android.search.stays.common.isSecretDeal
import hotel.badge.CouponBadge
import hotel.badge.HotelResultBadgeDiscountCoupon
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.ProviderPointsBadge
import hotel.badge.SplitBookingBadge
import hotel.badge.TaxesIncludedBadge
import hotel.badge.UnderPriceBadge
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Every field except itemPosition is a constructor property, so all of them, including the private
 * onClickAction lambda, take part in the generated equals, hashCode and copy.
 * isTaxesAndFeesVisible defaults to true whenever the taxes label is non-empty.
 */
data class StaysStayPriceViewModelImpl(override val isDealPriceVisible: Boolean, override val isPVPriceVisible: Boolean, override val priceText: CharSequence, override val isPriceTextVisible: Boolean, override val includesTaxesAndFeesLabel: CharSequence, override val isTaxesAndFeesVisible: Boolean = includesTaxesAndFeesLabel.length > 0, override val priceTextColor: Int, override val priceUnitText: CharSequence, override val isPriceUnitTextVisible: Boolean, override val strikeThroughPriceText: CharSequence, override val isStrikeThroughPriceVisible: Boolean, override val isTopStrikeThroughPriceVisible: Boolean, override val strikeThroughPriceTextColor: Int, override val isStrikeLineVisible: Boolean, override val sitesText: CharSequence, override val isSitesVisible: Boolean, override val priceTreatmentText: CharSequence, override val isPriceTreatmentVisible: Boolean, override val priceTreatmentTextColor: Int, override val isPriceTreatmentStrikeThroughVisible: Boolean, private val onClickAction: (View, Int) -> Unit, override val primaryPrice: CharSequence, override val secondaryPrice: CharSequence, override val isSecondaryPriceVisible: Boolean, override val pvLockedPriceModel: PvLockedPriceModel = PvLockedPriceModel()) : PriceDisplayModel {
    /**
     * Declared in the body, so equals, hashCode and copy leave it out; a copy starts back at 0. It
     * must be set to the row's position before a click, or the callback receives 0.
     */
    override var itemPosition: Int = 0

    /**
     * Defaults are evaluated left to right, so later ones build on earlier ones: isPV needs
     * priceType PV and that type enabled, and isPVAndReveal adds the reveal flag. With only the
     * three required arguments, priceType is DEAL, so isPV and isPVAndReveal are false and
     * strikePrice is null. The result is the deal price visible with empty text and every other
     * element hidden. A visible strike price goes to exactly one slot: the top slot for
     * PV_UNLOCKED, coloured with strikeThroughPriceColor, and the inline slot otherwise, coloured
     * with priceColor. Site text appears only for more than one site, though the flag is true for
     * one.
     */
    constructor(
        priceType: PriceType = PriceType.DEAL,
        price: String? = null,
        priceUnit: String? = null,
        strikePrice: String? = null,
        siteCount: Int = 0,
        priceColor: Int = 0,
        priceTreatment: String? = null,
        priceTreatmentColor: Int = 0,
        isPriceTreatmentStrikeThrough: Boolean = false,
        onClickAction: (View, Int) -> Unit = { _, _ -> },
        appConfig: AppFeatureConfig,
        i18NUtils: I18NUtils,
        buildConfigHelper: AppConfiguration,
        isPV: Boolean = priceType == PriceType.PV && priceType.isPriceTypeEnabled(appConfig),
        isPVAndReveal: Boolean = isPV && appConfig.Feature_Reveal_Secret_Deals(),
        primaryPrice: CharSequence? = null,
        secondaryPrice: CharSequence? = null,
        isStrikeThroughPriceVisible: Boolean = !isPVAndReveal && strikePrice != null && !strikePrice.isNullOrEmpty(),
        strikeThroughPriceColor: Int = 0,
        isTopStrikeThroughPriceVisible: Boolean = priceType == PriceType.PV_UNLOCKED,
        isPVStrikeLineVisible: Boolean = (isPV && !buildConfigHelper.isHotelscombined) || (!isPVAndReveal && strikePrice != null && !strikePrice.isEmpty()),
        pvLockedPriceModel: PvLockedPriceModel = PvLockedPriceModel(),
        includesTaxesAndFeesLabelRes: CharSequence = "")
        : this(!isPV,
        isPV,
        price ?: "",
        !isPVAndReveal || buildConfigHelper.isHotelscombined,
        includesTaxesAndFeesLabelRes,
        // isTaxesAndFeesVisible keeps its default, derived from the label
        priceTextColor = priceColor,
        priceUnitText = priceUnit ?: "",
        isPriceUnitTextVisible = !isPVAndReveal && priceUnit != null && !priceUnit.isEmpty(),
        strikeThroughPriceText = strikePrice ?: "",
        isStrikeThroughPriceVisible = isStrikeThroughPriceVisible && !isTopStrikeThroughPriceVisible,
        isTopStrikeThroughPriceVisible = isStrikeThroughPriceVisible && isTopStrikeThroughPriceVisible,
        strikeThroughPriceTextColor = if (isTopStrikeThroughPriceVisible) strikeThroughPriceColor else priceColor,
        isStrikeLineVisible = isPVStrikeLineVisible,
        sitesText = if ((siteCount > 1)) i18NUtils.getQuantityString(R.plurals.NUMBER_OF_SITES, siteCount, siteCount) else "",
        isSitesVisible = !isPVAndReveal && siteCount > 0,
        priceTreatmentText = priceTreatment ?: "",
        isPriceTreatmentVisible = !isPVAndReveal && priceTreatment != null && !priceTreatment.isEmpty(),
        priceTreatmentTextColor = priceTreatmentColor,
        isPriceTreatmentStrikeThroughVisible = !isPVAndReveal && priceTreatment != null && !priceTreatment.isEmpty() && isPriceTreatmentStrikeThrough,
        onClickAction = onClickAction,
        primaryPrice = primaryPrice ?: "",
        secondaryPrice = secondaryPrice ?: "",
        isSecondaryPriceVisible = !(secondaryPrice.isNullOrEmpty()),
        pvLockedPriceModel = pvLockedPriceModel)

    override fun onStayPriceAreaClicked(view: View) {
        // The view is paired with whatever itemPosition holds at click time, so the receiver can
        // tell which row was tapped.
        this.onClickAction.invoke(view, this.itemPosition)
    }

    companion object {
        /**
         * Formats cash-back point counts with the default locale's grouping, so 2500 becomes
         * "2,500" under an English locale.
         */
        private val DECIMAL_FORMAT: DecimalFormat = DecimalFormat()

        /**
         * Returns a colour resource id, and the first badge found in a fixed order wins: split
         * booking, private deal (the provider's colour), mobile rate, under price, discount
         * coupon, then coupon. For example, a list with both MobileRateBadge and UnderPriceBadge
         * gives mobile_rate_text, and an empty list gives text_black.
         */
        private fun getBadgePriceColor(buildConfigHelper: AppConfiguration, badges: List<HotelResultItem>, badgeProvider: BadgeResources): Int {
            val hasSplitBookingBadge = badges.any { it is SplitBookingBadge }
            val hasCouponBadge = badges.any { it is CouponBadge }
            val hasPrivateDealBadge = badges.any { it is PrivateDealBadge }
            val hasMobileRateBadge = badges.any { it is MobileRateBadge }
            val hasUnderPriceBadge = badges.any { it is UnderPriceBadge }
            val hasDiscounts = badges.any { it is HotelResultBadgeDiscountCoupon }

            if (hasSplitBookingBadge) {
                return R.color.hackerStayColor
            } else if (hasPrivateDealBadge) {
                return badgeProvider.badgeColorResId
            } else if (hasMobileRateBadge) {
                return R.color.mobile_rate_text
            } else if (hasUnderPriceBadge) {
                return R.color.underpricedHotelColor
            } else if (hasDiscounts) {
                return R.color.foreground_special_default
            } else if (hasCouponBadge && buildConfigHelper.isHotelscombined) {
                return R.color.privateDealsColor
            } else {
                return R.color.text_black
            }
        }

        private fun getRoundedPrice(
            result: HotelSearchResult2,
            currencyCode: String?,
            context: Context,
            price: BigDecimal?,
            isPVAndReveal: Boolean,
            priceOption: PriceDisplayMode,
            currencyFormatter: CurrencySymbols
        ): String {
            // A revealed secret deal shows only the currency symbol, never the amount. The result
            // is empty when there is no currency code or no symbol is found.
            if (isPVAndReveal) {
                return (if ((currencyCode == null)) null else currencyFormatter.getSymbolAlone(
                    currencyCode
                )) ?: ""
            } else return priceOption.getRoundedDisplayPrice(context,
                price,
                currencyCode,
                !result.phoneNumber.isNullOrEmpty()) ?: ""
        }

        private fun tryGetPriceColor(
            buildConfigHelper: AppConfiguration,
            badges: List<HotelResultItem>,
            badgeProvider: BadgeResources,
        ): Int {
            // Momondo builds always use black price text and ignore every badge.
            if (buildConfigHelper.isMomondo) {
                return R.color.text_black
            }
            return getBadgePriceColor(buildConfigHelper, badges, badgeProvider)
        }

        /**
         * Builds the price model for one result. Prices are formatted through the selected display
         * mode, and the returned model needs its itemPosition set by the caller before clicks are
         * handled.
         */
        fun generateModel(
            result: HotelSearchResult2,
            currencyCode: String?,
            roomCount: Int,
            dayCount: Int,
            isSiteCountShown: Boolean,
            onClickAction: (View, Int) -> Unit,
            applicationSettings: ApplicationSettings,
            appConfig: AppFeatureConfig,
            isUserSignedIn: Boolean,
            buildConfigHelper: AppConfiguration,
            i18NUtils: I18NUtils,
            currencyFormatter: CurrencySymbols,
            context: Context,
            badgeProvider: BadgeResources,
            isFreeCancellationFilterEnabled: Boolean
        ): PriceDisplayModel {
            var generatePrice: BigDecimal? = null
            val freeCancellationOption = result.freeCancellationOption
            // The free-cancellation price is used only when that option has a price and the
            // free-cancellation filter is on. In every other case the room and day count price
            // from generatePrice is used.
            if (freeCancellationOption != null) {
                val price = freeCancellationOption.price
                if (price != null) {
                    generatePrice = if (isFreeCancellationFilterEnabled) price else null
                    if (generatePrice == null) {
                        generatePrice = result.generatePrice(roomCount, dayCount)
                    }
                } else {
                    generatePrice = result.generatePrice(roomCount, dayCount)
                }
            } else {
                generatePrice = result.generatePrice(roomCount, dayCount)
            }
            // A result with no price that is not a secret deal gets the blank default model when
            // unavailable-hotel display is on. With that feature off, processing continues with a
            // null price.
            if (generatePrice == null && !result.isSecretDeal(appConfig)
                && appConfig.Feature_Unavailable_Hotel_Display()
            ) {
                return StaysStayPriceViewModelImpl(appConfig = appConfig, i18NUtils = i18NUtils, buildConfigHelper = buildConfigHelper,)
            }

            // The check uses contains, which means equality, so TaxesIncludedBadge is compared as
            // a single value rather than by type. A non-empty label later turns on the
            // taxes-and-fees line.
            val includesTaxesAndFeesLabel: CharSequence = if (result.badges.contains(TaxesIncludedBadge)) {
                context.getText(R.string.PRETAX_1_TAXES_AND_FEES_INCLUDED)
            } else {
                ""
            }
            val priceOption: String = applicationSettings.selectedHotelsPriceOption
            // Enum valueOf throws IllegalArgumentException if the stored setting is not exactly
            // the name of a PriceDisplayMode constant.
            val fixedPriceOption = PriceDisplayMode.valueOf(priceOption)
            val priceType = result.priceType
            val isSecretDeal = result.isSecretDeal(appConfig)
            val isPVAndReveal = isSecretDeal && appConfig.Feature_Reveal_Secret_Deals()
            // Uses the computed price if there is one. Failing that, it falls back to the result's
            // totalPrice only for a revealed secret deal, whose amount getRoundedPrice replaces
            // with the currency symbol anyway.
            val fixedPrice = if ((generatePrice == null)) if (isPVAndReveal) result.totalPrice else null else generatePrice
            val price = getRoundedPrice(result,
                currencyCode,
                context,
                fixedPrice,
                isPVAndReveal,
                fixedPriceOption,
                currencyFormatter)
            val strikeThroughPrice = result.generateStrikeThroughPrice(roomCount, dayCount)
            // A null value means the deal is revealed and has no strike-through. An empty string
            // means no strike price could be formatted. The constructor hides the strike price in
            // both cases.
            val strikePrice: String?
            if (isPVAndReveal) {
                strikePrice = null
            } else {
                strikePrice = fixedPriceOption.getStrikeThroughDisplayPrice(strikeThroughPrice, currencyCode) ?: ""
            }
            val priceColor = tryGetPriceColor(buildConfigHelper, result.badges, badgeProvider)
            var priceUnit: String? = null
            // The price unit subtitle exists only on Momondo builds; elsewhere it stays null and
            // is hidden.
            if (buildConfigHelper.isMomondo) {
                priceUnit = fixedPriceOption.getPriceSubtitle(context)
            }
            // Falls back to 0 when the site count is switched off or providerCount is null, which
            // hides the sites text.
            val siteCount = (if (isSiteCountShown) result.providerCount else null) ?: 0

            val cashBackPoints = result.cashBackPoints

            val priceTreatment: String?
            val priceTreatmentColor: Int
            // Cash-back points take priority over a cash-back price. A cash-back price is shown
            // only with a NaverBadge or a ProviderPointsBadge, and Naver is checked first. For
            // example, 2500 points gives the CASH_BACK_POINTS plural for 2500 with "2,500"
            // inserted.
            if (cashBackPoints != null) {
                priceTreatment = i18NUtils.getQuantityString(R.plurals.CASH_BACK_POINTS, cashBackPoints, DECIMAL_FORMAT.format(cashBackPoints))
                priceTreatmentColor = 0
            }
            else if (result.cashBackPrice != null &&
                result.badges.any { it is NaverBadge }) {
                priceTreatment = result.cashBackLocalizedPriceText ?: ""
                priceTreatmentColor = R.color.naverCashBackColor
            } else if (result.cashBackPrice != null &&
                result.badges.any { it is ProviderPointsBadge }){
                priceTreatment = result.cashBackLocalizedPriceText ?: ""
                priceTreatmentColor = R.color.lineCashBackColor
            }
            else {
                priceTreatment = null
                priceTreatmentColor = 0
            }

            // When a strike price is shown, it uses the provider's text colour. The constructor
            // applies this colour only to the top strike slot used by PV_UNLOCKED.
            val resourceOrStrikePriceColor = if ((strikePrice != null && !strikePrice.isEmpty())) badgeProvider.textColorResId else priceColor

            val stayPrices = result.prices
            val nightlyPrice = stayPrices?.nightlyPrice
            val totalPrice = stayPrices?.totalPrice
            val nightlyPriceDisplay =
                if (nightlyPrice != null) getRoundedPrice(
                    result, currencyCode, context, nightlyPrice , isPVAndReveal, fixedPriceOption, currencyFormatter) else null
            val totalPriceDisplay =
                if (totalPrice != null) getRoundedPrice(
                    result,  currencyCode, context, totalPrice, isPVAndReveal, fixedPriceOption, currencyFormatter) else null
            // Every mode other than the two nightly ones shows the total price as the primary
            // price.
            val displayTotalPrice = fixedPriceOption != PriceDisplayMode.NIGHTLY_BASE
                    && fixedPriceOption != PriceDisplayMode.NIGHTLY_TAXES
            val priceText = if ((displayTotalPrice)) totalPriceDisplay else nightlyPriceDisplay
            // The secondary price shows the other rate: nightly when the total is primary, total otherwise
            val infoText: CharSequence? = if ((displayTotalPrice)) {
                if ((nightlyPriceDisplay != null)) {
                    // A nightly price that PriceComparisons marks as an info price is left out, so
                    // no secondary line appears for it.
                    val shownNightlyPrice = if (PriceComparisons.isInfoPrice(nightlyPrice)) null else nightlyPriceDisplay
                    shownNightlyPrice?.let { i18NUtils.getString(R.string.STAY_NIGHTY_PRICE, it) }
                } else {
                    null
                }
            } else {
                if ((totalPriceDisplay != null)) {
                    // The same check applies in the other direction: a total marked as an info
                    // price gives no secondary line.
                    val shownTotalPrice = if (PriceComparisons.isInfoPrice(totalPrice)) null else totalPriceDisplay
                    shownTotalPrice?.let { i18NUtils.getString(R.string.STAY_TOTAL_PRICE, it) }
                } else {
                    null
                }
            }

            // Computed the same way as the constructor's default. The strike-line flag here also
            // requires a signed-in user, and because it is passed explicitly it replaces the
            // constructor's own derivation.
            val isPV = (priceType == PriceType.PV) && priceType.isPriceTypeEnabled(appConfig)
            val isPVStrikeLineVisible = isUserSignedIn && ((isPV && !buildConfigHelper.isHotelscombined) || (!isPVAndReveal && strikePrice != null && !strikePrice.isEmpty()))

            // The locked-price preview label is blue-ish action colour on most builds and positive
            // colour on Hotelscombined; both are resolved to actual colour values here, unlike the
            // resource ids used elsewhere.
            val pvLabelText: String = context.getString(R.string.STAYS_PV_LOCKED_LABEL_IMPROVEMENT)
            val pvLabelColor = context.getColor(if (buildConfigHelper.isHotelscombined) R.color.foreground_positive_default else R.color.foreground_action_default)
            // These flags repeat the constructor's visibility rules for the locked-price model.
            // One difference: sitesText here is null rather than empty when there are not more
            // than one site.
            val priceVisibility = !isPVAndReveal || buildConfigHelper.isHotelscombined
            val effectivePriceTreatment = priceTreatment ?: ""
            val priceTreatmentVisible = !(isPVAndReveal) && priceTreatment != null && priceTreatment.isNotEmpty()
            val sitesText =
                if ((siteCount > 1)) i18NUtils.getQuantityString(
                    R.plurals.NUMBER_OF_SITES, siteCount, siteCount) else null
            val sitesVisible = !(isPVAndReveal) && siteCount > 0
            val effectiveUnit = priceUnit ?: ""
            val unitVisible = !(isPVAndReveal) && priceUnit != null && !priceUnit.isEmpty()
            val priceInfo = !infoText.isNullOrEmpty()

            // isPV and isPVAndReveal are not passed, so the constructor works them out again from
            // priceType and appConfig. The locked-price model reuses the secondary price as its
            // strike-through text, shown only when that text is non-empty.
            return StaysStayPriceViewModelImpl(priceType = priceType,
                price = price,
                priceUnit = priceUnit,
                strikePrice = strikePrice,
                siteCount = siteCount,
                priceColor = priceColor,
                priceTreatment = priceTreatment,
                priceTreatmentColor = priceTreatmentColor,
                isPriceTreatmentStrikeThrough = false,
                onClickAction = onClickAction,
                appConfig = appConfig,
                i18NUtils = i18NUtils,
                buildConfigHelper = buildConfigHelper,
                primaryPrice = priceText,
                secondaryPrice = infoText,
                strikeThroughPriceColor = resourceOrStrikePriceColor,
                isPVStrikeLineVisible = isPVStrikeLineVisible,
                pvLockedPriceModel = PvLockedPriceModel(isPVUser = isPV,
                    priceText = price,
                    isPriceTextVisible = isPVStrikeLineVisible,
                    priceTextColor = priceColor,
                    isPriceVisible = priceVisibility,
                    previewLabelTextColor = pvLabelColor,
                    previewLabelText = pvLabelText,
                    priceTreatmentText = effectivePriceTreatment,
                    priceTreatmentTextColor = priceTreatmentColor,
                    isPriceTreatmentStrikeThroughVisible = false,
                    isPriceTreatmentVisible = priceTreatmentVisible,
                    sitesText = sitesText,
                    isSitesVisible = sitesVisible,
                    priceUnitText = effectiveUnit,
                    isPriceUnitTextVisible = unitVisible,
                    isStrikeThroughPriceVisible = isPV,
                    strikeThroughPriceText = infoText,
                    isStrikeThroughPriceTextVisible = priceInfo),
                includesTaxesAndFeesLabelRes = includesTaxesAndFeesLabel)
        }
    }
}
