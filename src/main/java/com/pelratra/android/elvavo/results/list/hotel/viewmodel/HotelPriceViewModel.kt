/*
 * Turns one hotel's price data and badge list into display values for its price area. The
 * constructor scans the badges once to set flags for split booking, private deal, mobile rate and
 * free cancellation, and picks the cancellation title from legal settings. The getters then derive
 * formatted prices, savings and the price colour from those flags and the stored amounts. Prices
 * are formatted by an injected PriceFormatter. When no positive current price exists, a "from"
 * text is shown instead, built from the price-history high or a call or info fallback label.
 */
package com.pelratra.android.elvavo.results.list.hotel.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import hotel.badge.FreeCancellationBadge
import hotel.badge.MobileRateBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.SplitBookingBadge
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.hotels.model.HotelResultItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.math.BigDecimal

class HotelPriceViewModel(
    val price: BigDecimal?,
    private val strikeThroughPrice: BigDecimal?,
    private val currencyCode: String?,
    badges: List<HotelResultItem>,
    private val priceHistoryHiLocal: BigDecimal?,
    private val defaultPriceColor: Int,
    private val phoneNumber: String?
) : KoinComponent {

    private val isHackerStay: Boolean
    private val isPVUnlocked: Boolean
    private val isMobileRate: Boolean
    private val isFreeCancellation: Boolean
    val mobileTextVisibility: Boolean
    val hackerStayTextVisibility: Boolean
    val freeCancellationVisible: Boolean
    val privateTextVisibility: Boolean
    private val freeCancellationTitle: Int

    init {
        var isHackerStay = false
        var isPVUnlocked = false
        var isMobileRate = false
        var isFreeCancellation = false
        // Any order or repetition of badges gives the same flags; a free-cancellation badge counts
        // only when the matching feature flag is on.
        for (hotelResultItem in badges) {
            when (hotelResultItem) {
                is SplitBookingBadge -> isHackerStay = true
                is PrivateDealBadge -> isPVUnlocked = true
                is MobileRateBadge -> isMobileRate = true
                is FreeCancellationBadge -> isFreeCancellation = get<AppFeatureConfig>().Feature_Hfd_Free_Cancellation()
            }
        }
        this.isHackerStay = isHackerStay
        this.isPVUnlocked = isPVUnlocked
        this.isMobileRate = isMobileRate
        this.isFreeCancellation = isFreeCancellation
        this.privateTextVisibility = this.isPVUnlocked
        this.mobileTextVisibility = this.isMobileRate
        this.hackerStayTextVisibility = this.isHackerStay
        this.freeCancellationVisible = this.isFreeCancellation
        // The title is chosen once at construction, so later changes to the legal setting do not
        // affect this instance.
        this.freeCancellationTitle = if (get<LegalSettings>().isFlexibleCancellationLabelRequired) R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE else R.string.FREE_CANCELLATION_SENTENCE_CASE
    }




    private fun getCurrencyFormattedPrice(price: BigDecimal?, currencyCode: String): String? {
        // A null price yields null without calling the formatter.
        return price?.let { get<PriceFormatter>().formatPriceRoundedHalfUp(it, currencyCode) }
    }

    private fun getCurrencyFormattedPriceHistory(
        context: Context,
        priceHistoryHiLocal: BigDecimal?,
        currencyCode: String
    ): String? {
        return try {
            var formattedPriceHistory: String?
            if (priceHistoryHiLocal != null) {
                formattedPriceHistory = getCurrencyFormattedPrice(
                    if (priceHistoryHiLocal.signum() <= 0) null else priceHistoryHiLocal,
                    currencyCode
                )
                if (formattedPriceHistory == null) {
                    formattedPriceHistory = getPriceFallback(context)
                }
            } else {
                formattedPriceHistory = getPriceFallback(context)
            }
            // Every non-failing path ends wrapped in the "from" string, whether it holds the
            // formatted history high or the fallback label.
            context.getString(R.string.FRONT_DOOR_NEARBY_HOTELS_PRICE_FROM, formattedPriceHistory)
        } catch (e: NumberFormatException) {
            null
        }

    }

    private fun getPriceFallback(context: Context): String {
        return context.getString(
            if (phoneNumber != null && !phoneNumber.isEmpty())
                R.string.HOTEL_RESULTS_PRICE_CALL_LABEL
            else
                R.string.HOTEL_RESULTS_PRICE_INFO_LABEL
        )
    }

    fun getFormattedPrice(context: Context): String? {
        // A price of 0 with currency USD falls to the history text; a price of 120 with USD
        // formats as 120; a missing currency code gives null.
        return if (price == null || price.compareTo(BigDecimal.ZERO) <= 0 || currencyCode == null) {
            if (currencyCode != null) getCurrencyFormattedPriceHistory(
                context,
                priceHistoryHiLocal,
                currencyCode
            ) else null
        } else getCurrencyFormattedPrice(price, currencyCode)
    }

    val formattedSavings: String?
        get() {
            // Savings is the strike-through price minus the current price: 120 minus 95 gives 25.
            val savingsPrice = strikeThroughPrice?.subtract(price)
            return if (currencyCode != null) getCurrencyFormattedPrice(
                savingsPrice,
                currencyCode
            ) else null
        }

    val formattedStrikeThroughPrice: String?
        get() = if (currencyCode != null) getCurrencyFormattedPrice(
            strikeThroughPrice,
            currencyCode
        ) else null

    fun getFreeFlexibleCancellationTitle(context: Context): CharSequence {
        return context.getString(freeCancellationTitle)
    }

    val hasStrikeThroughPrice: Boolean
        get() = strikeThroughPrice != null && strikeThroughPrice.compareTo(BigDecimal.ZERO) > 0

    fun getPriceColor(context: Context): Int {
        // Badge colours take precedence over the default in a fixed order: split booking, then
        // private deal, then mobile rate. defaultPriceColor is passed to ContextCompat.getColor,
        // so it must be a colour resource id.
        return ContextCompat.getColor(context, when {
            isHackerStay -> R.color.hackerStayColor
            isPVUnlocked -> R.color.privateDealsColor
            isMobileRate -> R.color.mobile_rate_text
            else -> defaultPriceColor
        })
    }

    val savingsVisibility: Boolean
        get() {
            val savingsPrice = strikeThroughPrice?.subtract(price)
            // Savings are visible only for a positive difference, so a strike-through price at or
            // below the current price shows none.
            return savingsPrice != null && savingsPrice.compareTo(BigDecimal.ZERO) > 0
        }

}
