/*
 * Builds the discount-coupon price item for one hotel provider, or returns null when no coupon
 * applies. getDiscountCouponViewModel is the entry point and calls the private helpers in turn.
 * The price, label and strike-through price all read the stored price display option again on each
 * call. A coupon applies only when the discount-code feature flag is on, the provider's cash-back
 * type is COUPON and it carries discount text. A non-blank strike-through price on top of that
 * decides both the price colour and whether the price is visible.
 */
package com.pelratra.android.search.hotels

import android.content.Context
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.hotels.HotelsResources.HotelColors
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.PromotionType
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem
import com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel

internal class DiscountCouponViewModelFactory(
    private val appContext: Context,
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig
) : HotelProviderDisplayPromoCodeHelper {

    /**
     * Picks the special foreground colour only when a strike-through price will be shown next to
     * the coupon; otherwise it uses the action foreground colour.
     */
    private fun getDiscountPriceColor(
        provider: HotelProvider,
        context: Context,
        roomCount: Int,
        daysCount: Int
    ): Int {
        return if (showPriceBeforeDiscount(provider, roomCount, daysCount)) {
            context.getColor(HotelColors.foreground_special_default)
        } else {
            context.getColor(HotelColors.foreground_action_default)
        }
    }

    private fun getLocalisedPrice(
        provider: HotelProvider,
        context: Context,
        roomCount: Int,
        daysCount: Int
    ): String {
        // The display mode is rebuilt from the stored setting on every call, so a changed setting
        // affects the next item built.
        val priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
        return with(priceDisplayMode) {
            val displayPrice = getDisplayPrice(
                provider.basePrice,
                provider.totalPrice,
                roomCount,
                daysCount
            )
            // A null rounded price becomes an empty string, so the caller gets a string whenever
            // the lock is hidden.
            getRoundedDisplayPrice(context, displayPrice, provider.currencyCode).orEmpty()
        }
    }

    private fun getLocalisedPriceLabel(context: Context): String {
        return PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
            .getPriceSubtitle(context)
    }

    /**
     * The active display mode chooses which of the provider's base, total or full strike-through
     * values to show for the given rooms and days.
     */
    private fun getStrikeThroughDisplayPrice(
        provider: HotelProvider,
        roomCount: Int,
        daysCount: Int
    ) = PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
        .getStrikeThroughDisplayPrice(
            provider.basePrice,
            provider.strikeThroughBaseDisplay,
            provider.strikeThroughTotalDisplay,
            provider.strikeThroughFullDisplay,
            roomCount,
            daysCount
        )

    private fun isCouponBadge(provider: HotelProvider): Boolean {
        val isDiscountCodeAppFeatureOn = appConfig.Feature_Stays_Discount_Code()
        // A null cashBack fails the COUPON comparison, so providers without cash-back never get a
        // badge.
        return isDiscountCodeAppFeatureOn && provider.cashBack?.provider == PromotionType.COUPON
    }

    private fun showDiscountCoupon(provider: HotelProvider): Boolean {
        return isCouponBadge(provider) && provider.cashBack?.discountText != null
    }

    private fun showPriceBeforeDiscount(
        provider: HotelProvider,
        roomCount: Int,
        daysCount: Int
    ): Boolean {
        // Null, empty and whitespace-only strike-through prices all count as absent here.
        return showDiscountCoupon(provider) &&
                getStrikeThroughDisplayPrice(provider, roomCount, daysCount).isNullOrBlank().not()
    }

    override fun getDiscountCouponViewModel(
        provider: HotelProvider,
        secretDealLockVisible: Boolean,
        roomCount: Int,
        daysCount: Int
    ): CashBackPriceItem? {
        // With the secret-deal lock showing, the price and label are nulled, but the colour is
        // still computed from the provider.
        val localisedPrice = if (secretDealLockVisible) {
            null
        } else {
            getLocalisedPrice(provider, appContext, roomCount, daysCount)
        }
        val label = if (secretDealLockVisible) {
            null
        } else {
            getLocalisedPriceLabel(appContext)
        }
        val discountPriceColor = getDiscountPriceColor(provider, appContext, roomCount, daysCount)
        // Every non-null item has showBadge set to true. isDiscountCouponBadge is also always true
        // here, because showDiscountCoupon already requires isCouponBadge.
        return if (showDiscountCoupon(provider)) {
            val cashBack = provider.cashBack
            val showPriceBeforeDiscount = showPriceBeforeDiscount(provider, roomCount, daysCount)
            CashBackPriceItem(
                cashBack = cashBack,
                price = localisedPrice,
                priceColor = discountPriceColor,
                priceLabel = label,
                priceVisible = showPriceBeforeDiscount,
                showBadge = true,
                DiscountCouponBadgeViewModel(
                    hotel = provider,
                    isDiscountCouponBadge = isCouponBadge(provider)
                )
            )
        } else {
            null
        }
    }
}
