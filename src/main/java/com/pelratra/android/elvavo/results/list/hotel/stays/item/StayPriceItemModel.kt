/*
 * Builds the price block of a stay result row from a search result, the stored price display mode
 * and feature flags, and holds it as a read-only PriceDisplayModel whose only behaviour is
 * forwarding price-area clicks. generateModel first decides whether the price is PV and whether a
 * secret deal is revealed. It then derives the colours, texts and visibilities from those two
 * facts, and passes every price through getRoundedPrice so a revealed deal shows only a currency
 * symbol. The same colour, main price text and secondary price are also copied into the nested
 * PvLockedPriceModel, so both price views of the row agree.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.view.View
import hotel.badge.HotelResultBadgeDiscountCoupon
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.ProviderPointsBadge
import hotel.badge.SplitBookingBadge
import hotel.badge.TaxesIncludedBadge
import hotel.badge.UnderPriceBadge
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.PvLockedPriceModel
import com.pelratra.android.search.stays.common.isPriceTypeEnabled
import com.pelratra.android.search.stays.common.isSecretDeal
import app.settings.ApplicationSettings
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * The nullable text parameters are plain constructor arguments, not properties; the class stores
 * non-null copies of them below. isTaxesAndFeesVisible defaults to true exactly when the label is
 * non-empty.
 */
class StayPriceItemModel(override val isDealPriceVisible: kotlin.Boolean, override val isPVPriceVisible: kotlin.Boolean, override val priceText: CharSequence, override val includesTaxesAndFeesLabel: CharSequence, override val isTaxesAndFeesVisible: kotlin.Boolean = includesTaxesAndFeesLabel.isNotEmpty(), override val priceTextColor: kotlin.Int, strikeThroughPriceText: CharSequence?, override val isStrikeThroughPriceVisible: kotlin.Boolean, override val isTopStrikeThroughPriceVisible: kotlin.Boolean, override val strikeThroughPriceTextColor: kotlin.Int, override val isStrikeLineVisible: kotlin.Boolean, priceTreatmentText: CharSequence?, override val isPriceTreatmentVisible: kotlin.Boolean, override val priceTreatmentTextColor: kotlin.Int, override val isPriceTreatmentStrikeThroughVisible: kotlin.Boolean, private val onPriceClickedAction: (View) -> kotlin.Unit, primaryPrice: CharSequence?, secondaryPrice: CharSequence?, override val isSecondaryPriceVisible: kotlin.Boolean, override val pvLockedPriceModel: PvLockedPriceModel) : PriceDisplayModel {
    override val isPriceTextVisible: Boolean = true
    /**
     * Never set here, so unit text and sites text stay hidden and empty.
     */
    override val isPriceUnitTextVisible: Boolean = false
    override val isSitesVisible: Boolean = false
    override val priceUnitText: CharSequence = ""
    override val sitesText: CharSequence = ""
    // The texts a row may lack are shown empty.
    override val strikeThroughPriceText: CharSequence = strikeThroughPriceText ?: ""
    override val priceTreatmentText: CharSequence = priceTreatmentText ?: ""
    override val primaryPrice: CharSequence = primaryPrice ?: ""
    override val secondaryPrice: CharSequence = secondaryPrice ?: ""
    /**
     * Stays 0 until the list sets it.
     */
    override var itemPosition = 0

    /**
     * Passes the clicked view to the action given at construction; the model keeps no click state
     * of its own.
     */
    override fun onStayPriceAreaClicked(view: View) {
        onPriceClickedAction(view)
    }

    companion object {
        /**
         * roomCount and dayCount only feed generatePrice and generateStrikeThroughPrice. The
         * primary and secondary prices are read from result.prices, so these counts do not affect
         * them.
         */
        fun generateModel(result: HotelSearchResult2, appConfig: AppFeatureConfig, currencyCode: String?, roomCount: Int, dayCount: Int, applicationSettings: ApplicationSettings, buildConfigHelper: AppConfiguration, i18NUtils: I18NUtils, context: Context, currencyFormatter: CurrencySymbols, onPriceClickedAction: (View) -> Unit): PriceDisplayModel {
            // The label is empty unless the result carries TaxesIncludedBadge, and an empty label
            // hides the taxes line through the constructor default.
            val includesTaxesAndFeesLabel = if (result.badges.contains(TaxesIncludedBadge)) context.getText(R.string.PRETAX_1_TAXES_AND_FEES_INCLUDED) else ""
            val priceType = result.priceType
            // A PV price also needs its type enabled in appConfig; otherwise the row is treated as
            // a deal price.
            val isPvPrice = priceType === PriceType.PV && priceType.isPriceTypeEnabled(appConfig)
            // A deal is revealed only when the result is a secret deal and the reveal flag is on.
            // This single value suppresses the badge colours, the cash-back text and the secondary
            // prices below.
            val shouldRevealSecretDeal = result.isSecretDeal(appConfig) && appConfig.Feature_Reveal_Secret_Deals()
            val selectedHotelsPriceOption = applicationSettings.selectedHotelsPriceOption
            val selectedPriceOption = selectedHotelsPriceOption
            // valueOf throws IllegalArgumentException if the stored setting is not the name of a
            // PriceDisplayMode constant.
            val priceOption = PriceDisplayMode.valueOf(selectedPriceOption)
            val price = result.generatePrice(roomCount, dayCount)
            val roundedPriceDescription = getRoundedPrice(result, currencyCode, context, price, shouldRevealSecretDeal, priceOption, currencyFormatter)
            val priceTextColor: Int
            val badges = result.badges
            // Each badge flag is false for one build flavour and whenever a secret deal is
            // revealed, so such rows fall through to the PV or default colour.
            val isHackerStay = badges.any { it is SplitBookingBadge } && !buildConfigHelper.isMomondo && !shouldRevealSecretDeal
            val isAbPlans = badges.any { it is UnderPriceBadge } && !buildConfigHelper.isMomondo && !shouldRevealSecretDeal
            val isPrivateDeals = badges.any { it is PrivateDealBadge } && !buildConfigHelper.isMomondo && !shouldRevealSecretDeal
            val isMobileRates = badges.any { it is MobileRateBadge } && !buildConfigHelper.isMomondo && !shouldRevealSecretDeal
            // Badge colours take precedence over the PV price colour.
            priceTextColor = when {
                // Branches are checked in order and the first match wins. A result with both
                // SplitBookingBadge and PrivateDealBadge gets hackerStayColor, and private deals
                // outrank mobile rates even though their flags are computed in a different order.
                isHackerStay -> {
                    R.color.hackerStayColor
                }
                    isPrivateDeals -> {
                    R.color.privateDealsColor
                }

                isMobileRates -> {
                    R.color.mobile_rate_text
                }
                isAbPlans -> {
                    R.color.underpricedHotelColor
                }
                // The coupon badge has no named flag but follows the same build and secret-deal
                // exclusions.
                badges.any { it is HotelResultBadgeDiscountCoupon } && !buildConfigHelper.isMomondo && !shouldRevealSecretDeal -> {
                    R.color.foreground_special_default
                }
                isPvPrice -> {
                    R.color.stayMapPriceColorPV
                }
                else -> {
                    R.color.stayMapPriceColor
                }
            }
            // Strike-through text comes from the display mode. When it is null or empty, the
            // strike-through and top strike-through are hidden, and so is the strike line unless
            // the price is PV.
            val strikeThroughPriceText = priceOption.getStrikeThroughDisplayPrice(result.generateStrikeThroughPrice(roomCount, dayCount), currencyCode)
            // Cash-back points win: when cashBackPoints is set, the plural string is used, with
            // the count formatted using the default locale's grouping. Only when points are null
            // does a cash-back price count, and then only with one of the two provider badges;
            // otherwise there is no treatment text.
            val cashBackText = result.cashBackPoints?.let { points ->
                i18NUtils.getQuantityString(R.plurals.CASH_BACK_POINTS, points, NumberFormat.getInstance().format(result.cashBackPoints))
            } ?: if (result.cashBackPrice != null && (badges.any { it is NaverBadge } || badges.any { it is ProviderPointsBadge })) {
                result.cashBackLocalizedPriceText
            } else {
                null
            }
            // The provider colours apply only on the cash-back price path, that is when points are
            // null; with points, the callout colour is used. If both provider badges are present,
            // the first branch wins.
            val priceTreatmentTextColor = when {
                result.cashBackPoints == null && result.cashBackPrice != null && badges.any { it is NaverBadge } -> {
                    R.color.naverCashBackColor
                }
                result.cashBackPoints == null && result.cashBackPrice != null && badges.any { it is ProviderPointsBadge } -> {
                    R.color.lineCashBackColor
                }
                else -> {
                    R.color.foreground_callout_default
                }
            }
            // The cash-back strike-through shows only when there are neither points nor a
            // cash-back price, the first provider badge is absent, a cashBackStrikeThroughPrice
            // exists and the mode is not NIGHTLY_BASE. Any points or cash-back price force false.
            val isPriceTreatmentStrikeThroughVisible = when {
                result.cashBackPoints == null && result.cashBackPrice == null -> (
                        !badges.any { it is NaverBadge }
                            && result.cashBackStrikeThroughPrice != null
                            && priceOption != PriceDisplayMode.NIGHTLY_BASE
                        )
                else -> false
            }

            // Both prices are null when result.prices is null, and getRoundedPrice then receives a
            // null price.
            val priceCalculator = result.prices
            val nightlyPrice = priceCalculator?.nightlyPrice
            val totalPrice = result.prices?.totalPrice
            val nightlyPriceDescription = getRoundedPrice(result, currencyCode, context, nightlyPrice, shouldRevealSecretDeal, priceOption, currencyFormatter)
            val totalPriceDescription = getRoundedPrice(result, currencyCode, context, totalPrice, shouldRevealSecretDeal, priceOption, currencyFormatter)

            val primaryPrice: String?
            val secondaryPrice: CharSequence?
            if (priceOption == PriceDisplayMode.NIGHTLY_BASE || priceOption == PriceDisplayMode.NIGHTLY_TAXES) {
                primaryPrice = nightlyPriceDescription
                secondaryPrice = when {
                    // There is no secondary line when the other price is an info price or a secret
                    // deal is revealed.
                    PriceComparisons.isInfoPrice(totalPrice) || shouldRevealSecretDeal -> null
                    totalPriceDescription != null -> i18NUtils.getString(R.string.STAY_TOTAL_PRICE, totalPriceDescription)
                    else -> null
                }
            } else {
                primaryPrice = totalPriceDescription
                secondaryPrice = when {
                    PriceComparisons.isInfoPrice(nightlyPrice) || shouldRevealSecretDeal -> null
                    nightlyPriceDescription != null -> i18NUtils.getString(R.string.STAY_NIGHTY_PRICE, nightlyPriceDescription)
                    else -> null
                }
            }

            // The strike line also shows for a PV price without strike-through text. In the nested
            // PvLockedPriceModel, the secondary price is visible whenever the price is PV, text
            // centring depends on secondary text being present, and under a revealed secret deal
            // the deal price stays visible only for one build flag.
            return StayPriceItemModel(
                    isDealPriceVisible = !isPvPrice,
                    isPVPriceVisible = isPvPrice,
                    priceText = roundedPriceDescription,
                    includesTaxesAndFeesLabel = includesTaxesAndFeesLabel,
                    priceTextColor = priceTextColor,
                    strikeThroughPriceText = strikeThroughPriceText,
                    isStrikeThroughPriceVisible = !strikeThroughPriceText.isNullOrEmpty(),
                    isTopStrikeThroughPriceVisible = !strikeThroughPriceText.isNullOrEmpty(),
                    strikeThroughPriceTextColor = priceTextColor,
                    isStrikeLineVisible = !strikeThroughPriceText.isNullOrEmpty() || isPvPrice,
                    priceTreatmentText = cashBackText,
                    isPriceTreatmentVisible = !shouldRevealSecretDeal && !cashBackText.isNullOrEmpty(),
                    priceTreatmentTextColor = priceTreatmentTextColor,
                    isPriceTreatmentStrikeThroughVisible = isPriceTreatmentStrikeThroughVisible,
                    onPriceClickedAction = onPriceClickedAction,
                    primaryPrice = primaryPrice,
                    secondaryPrice = secondaryPrice,
                    isSecondaryPriceVisible = secondaryPrice.isNullOrEmpty().not(),
                    pvLockedPriceModel = PvLockedPriceModel(
                        isPVPriceVisible = isPvPrice,
                        priceText = roundedPriceDescription,
                        isStrikeThroughPriceVisible = !strikeThroughPriceText.isNullOrEmpty(),
                        priceTextColor = priceTextColor,
                        isDealPriceVisible = !shouldRevealSecretDeal || buildConfigHelper.isHotelscombined,
                        iconTintColor = context.getColor(if (!buildConfigHelper.isHotelscombined) R.color.foreground_action_default else R.color.foreground_positive_default),
                        pvLabelText = context.getString(R.string.STAYS_PV_LOCKED_LABEL_IMPROVEMENT),
                        pvIcon = R.drawable.ic_brivelio_deals,
                        isSecondaryPriceVisible = isPvPrice,
                        secondaryPrice = secondaryPrice,
                        isTextCenteredHorizontally = secondaryPrice.isNullOrEmpty().not(),
                    )
            )
        }

        // A revealed secret deal shows only the currency symbol instead of a price.
        private fun getRoundedPrice(result: HotelSearchResult2, currencyCode: String?, context: Context, price: BigDecimal?, shouldRevealSecretDeal: Boolean, priceOption: PriceDisplayMode, currencyFormatter: CurrencySymbols): String {
            return if (shouldRevealSecretDeal) {
                // Without a currency code, a revealed deal yields an empty string.
                currencyCode?.let { currencyFormatter.getSymbolAlone(it) }.orEmpty()
            } else {
                // A non-empty phone number marks a phone booking, which is passed to the display
                // mode's formatting. A null result from that formatting becomes empty text, so
                // callers always get a String.
                val isPhoneBooking = result.phoneNumber.isNullOrEmpty().not()
                priceOption.getRoundedDisplayPrice(context, price, currencyCode, isPhoneBooking) ?: ""
            }
        }
    }
}
