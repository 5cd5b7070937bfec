/*
 * Turns one hotel result badge into a flat set of display values for a stays result list row, and
 * handles taps on that row's badge. The secondary constructor checks the badge's concrete type,
 * along with feature flags, legal settings and a build flag, to pick the visibility, drawable,
 * colour and text for each slot. The primary constructor just stores those values, plus the badge
 * and the tracking helpers. Later taps reuse the stored badge: a container tap shows a tooltip and
 * sends a tooltip-opened event, and an info-button tap copies a discount coupon and confirms it
 * with a Snackbar.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.settings.ApplicationSettings
import badge.BadgeResources
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ClipboardUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysResultItem
import hotel.badge.MemberRateBadge as CashBackInfo
import hotel.badge.CouponBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.HotelResultBadgeCashBack
import hotel.badge.HotelResultBadgeCompanyRecommended
import hotel.badge.HotelResultBadgeDiscountCoupon
import hotel.badge.MobileRateBadge
import hotel.badge.NaverBadge
import hotel.badge.UnknownBadge as NonRefundableBadge
import hotel.badge.PreferredBadge as PreferredStayBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.ProviderPointsBadge
import hotel.badge.SplitBookingBadge
import hotel.badge.UnderPriceBadge
import hotel.badge.UnlistedBadge
import java.text.DecimalFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.tooltip.wrapper.TextTooltipWrapper
import app.tooltip.wrapper.TooltipWrapper
import explore.search.TooltipTracker

/**
 * Because this is a data class, equality and copy cover every primary constructor value, including
 * the badge and the tracking collaborators, not only the display values. Resource-id fields hold 0
 * where the badge type gets no resource.
 */
data class StaysRegularBadgeViewModelImpl(
    override val badgeContainerVisible: Boolean,
    @DrawableRes
    override val badgeContainerBackgroundResId: Int,
    override val badgeIconVisible: Boolean,
    override val rectangularBadgeIconVisible: Boolean,
    @DrawableRes
    override val badgeIconResId: Int,
    override val badgeIconUrl: String?,
    override val badgeText: CharSequence?,
    override val badgeTextVisible: Boolean,
    @ColorRes
    override val badgeTextColor: Int,
    override val badgeSeparatorVisible: Boolean,
    override val badgeEndIconVisible: Boolean,
    @DrawableRes
    override val badgeEndIconResId: Int,
    override val badgeDiscountText: CharSequence?,
    override val badgeDiscountVisible: Boolean,
    @ColorRes
    override val badgeDiscountTextColor: Int,
    @ColorRes
    override val badgeColor: Int,
    @DrawableRes
    override val badgeDiscountBackgroundResId: Int,
    override val badgeInfoVisible: Boolean,
    @DrawableRes
    override val badgeInfoBackgroundResId: Int,
    override val badgeInfoText: CharSequence?,
    override val badgeInfoTextVisible: Boolean,
    private val badge: HotelResultItem,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexStayBadgeTracker: TooltipTracker,
    private val i18NUtils: I18NUtils
) : HotelStaysResultItem, AdapterItem, KoinComponent {

    // Derives the badge appearance from the badge type and the app configuration.
    constructor(
        badge: HotelResultItem,
        appConfig: AppFeatureConfig,
        legalConfig: LegalSettings,
        buildConfigHelper: AppConfiguration,
        lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
        lannenexStayBadgeTracker: TooltipTracker,
        i18NUtils: I18NUtils,
        context: Context,
        unlockedPVBadgeProvider: BadgeResources,
    ) : this(
        badgeContainerVisible = !(badge is ProviderPointsBadge && !appConfig.Feature_Line_CashBack()) &&
                !(badge is NaverBadge && !appConfig.Feature_Naver_CashBack() && !appConfig.Feature_Stays_Discount_Code()) &&
                badge !is UnlistedBadge,
        badgeContainerBackgroundResId = if (badge is HotelResultBadgeCompanyRecommended) R.drawable.background_alternative_inverted_rounded else 0,
        badgeIconVisible = !buildConfigHelper.isMomondo && (badge is CouponBadge || badge is PrivateDealBadge || badge is MobileRateBadge || badge is SplitBookingBadge
                || badge is UnderPriceBadge || badge is FreeCancellationBadge || badge is CashBackInfo || badge is HotelResultBadgeCashBack || badge is ProviderPointsBadge || badge is PreferredStayBadge || badge is HotelResultBadgeCompanyRecommended || badge is HotelResultBadgeDiscountCoupon),
        rectangularBadgeIconVisible = !buildConfigHelper.isMomondo && badge is NaverBadge,
        badgeIconResId = when {
            // Branches are tested in order and the first matching type wins. Any type not listed,
            // such as NaverBadge or NonRefundableBadge, gets 0, and SplitBookingBadge shares the
            // underpriced icon with UnderPriceBadge.
            badge is CouponBadge -> R.drawable.ic_brivelio_deal_locked
            // For private deals the icon, the text and the text colour all come from the injected
            // BadgeResources rather than from fixed resources here.
            badge is PrivateDealBadge -> unlockedPVBadgeProvider.drawableResId
            badge is MobileRateBadge -> R.drawable.ic_badge_mobile_rate
            badge is SplitBookingBadge -> R.drawable.ic_badge_underpriced
            badge is UnderPriceBadge -> R.drawable.ic_badge_underpriced
            badge is FreeCancellationBadge -> R.drawable.ic_brivelio_free_cancellation
            badge is CashBackInfo -> R.drawable.ic_badge_member_rate
            badge is HotelResultBadgeCashBack -> R.drawable.ic_badge_cash_back
            badge is PreferredStayBadge -> R.drawable.ic_badge_preferred_stay
            badge is HotelResultBadgeDiscountCoupon -> R.drawable.ic_discount_coupon
            else -> 0
        },
        badgeIconUrl = when {
            // Only these two types load a remote logo. NaverBadge shows it in the rectangular icon
            // slot, which is enabled only when the build flag is off.
            badge is NaverBadge -> badge.providerLogoUrl
            badge is ProviderPointsBadge -> badge.providerLogoUrl
            else -> null
        },
        badgeText = when {
            // Step one picks a string resource. A result of 0, from the else branch or from the
            // private-deal provider, skips formatting and drops to the title fallback below. Each
            // resource is formatted with the brand name as its one argument, which strings without
            // a placeholder ignore.
            badge is CouponBadge -> R.string.PRIVATE_DEAL
            badge is PrivateDealBadge -> unlockedPVBadgeProvider.stringResId
            badge is MobileRateBadge -> R.string.MOBILE_RATE_CAPS
            badge is SplitBookingBadge -> R.string.HACKER_STAY_TITLE_NEW
            badge is UnderPriceBadge -> R.string.UNDERPRICED_HOTEL_TITLE_NEW
            // Example: a FreeCancellationBadge where legal settings require the flexible label
            // gets FLEXIBLE_CANCELLATION_SENTENCE_CASE, badgeColor foreground_positive_default,
            // text colour foreground_neutral_default, and an icon unless the build flag is set.
            badge is FreeCancellationBadge -> if (legalConfig.isFlexibleCancellationLabelRequired) R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE else R.string.FREE_CANCELLATION_SENTENCE_CASE
            // NonRefundableBadge is the import alias of UnknownBadge. It gets text and the
            // negative text colour but no icon and no badgeColor.
            badge is NonRefundableBadge -> R.string.NON_REFUNDABLE_SENTENCE_CASE
            else -> 0
        }.takeIf { it != 0 }
            ?.let { context.getString(it, context.getString(R.string.BRAND_NAME)) }
            ?: when {
                // This fallback runs only when step one gave no resource. Titles are used only
                // when non-empty, so a blank title leaves badgeText null. Several of these types
                // also skip their title entirely when the build flag is set.
                badge is NaverBadge && !buildConfigHelper.isMomondo -> badge.title?.takeIf { it.isNotEmpty() }
                badge is ProviderPointsBadge && !buildConfigHelper.isMomondo -> badge.title?.takeIf { it.isNotEmpty() }
                badge is PreferredStayBadge -> badge.title?.takeIf { it.isNotEmpty() }
                badge is HotelResultBadgeDiscountCoupon && !buildConfigHelper.isMomondo -> badge.title?.takeIf { it.isNotEmpty() }
                badge is HotelResultBadgeCashBack && !buildConfigHelper.isMomondo -> badge.title?.takeIf { it.isNotEmpty() }
                badge is HotelResultBadgeCompanyRecommended -> badge.title?.takeIf { it.isNotEmpty() }
                // CashBackInfo, the alias of MemberRateBadge, reads title without a null check. It
                // is the only fallback type with a default: an empty title becomes
                // MEMBER_RATE_DEFAULT_TITLE.
                badge is CashBackInfo -> badge.title.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.MEMBER_RATE_DEFAULT_TITLE)
                else -> null
            },
        badgeSeparatorVisible = false,
        badgeTextVisible = badge is CouponBadge || badge is PrivateDealBadge || badge is MobileRateBadge || badge is SplitBookingBadge
                || badge is UnderPriceBadge || badge is FreeCancellationBadge || badge is NonRefundableBadge || (badge is NaverBadge && !buildConfigHelper.isMomondo) || (badge is ProviderPointsBadge && !buildConfigHelper.isMomondo) || badge is PreferredStayBadge || (badge is HotelResultBadgeDiscountCoupon && !buildConfigHelper.isMomondo) || (badge is HotelResultBadgeCashBack && !buildConfigHelper.isMomondo) || badge is HotelResultBadgeCompanyRecommended || badge is CashBackInfo,
        badgeTextColor = when {
            // The build-flag branches sit first so they override the plain type branches below.
            // With the flag off, types such as CouponBadge or MobileRateBadge fall through to the
            // neutral default.
            buildConfigHelper.isMomondo && badge is CouponBadge -> R.color.privateDealsColor
            buildConfigHelper.isMomondo && badge is MobileRateBadge -> R.color.mobile_rate_text
            buildConfigHelper.isMomondo && badge is SplitBookingBadge -> R.color.hackerStayColor
            buildConfigHelper.isMomondo && badge is UnderPriceBadge -> R.color.underpricedHotelColor
            buildConfigHelper.isMomondo && badge is FreeCancellationBadge -> R.color.freeCancellationColor
            buildConfigHelper.isMomondo && badge is CashBackInfo -> R.color.memberRateColor
            buildConfigHelper.isMomondo && badge is PreferredStayBadge -> R.color.naverCashBackColor
            badge is NonRefundableBadge -> R.color.foreground_negative_default
            // The private-deal text colour comes from BadgeResources whatever the build flag says,
            // since no flag branch above names this type.
            badge is PrivateDealBadge -> unlockedPVBadgeProvider.textColorResId
            badge is NaverBadge -> R.color.foreground_positive_default
            badge is ProviderPointsBadge -> R.color.lineCashBackColor
            badge is HotelResultBadgeDiscountCoupon -> R.color.foreground_neutral_default
            badge is HotelResultBadgeCashBack -> R.color.foreground_callout_default
            // Company-recommended badges pair this colour with the inverted rounded container
            // background chosen for the same type.
            badge is HotelResultBadgeCompanyRecommended -> R.color.background_alt_inverted_content
            else -> R.color.foreground_neutral_default
        },
        badgeEndIconVisible = badge is NaverBadge || (badge is HotelResultBadgeDiscountCoupon && badge.showTooltip
                && !badge.tooltipText.isNullOrEmpty() && !badge.tooltipActionText.isNullOrEmpty()) || badge is ProviderPointsBadge,
        badgeEndIconResId = if (badge is NaverBadge || badge is HotelResultBadgeDiscountCoupon || badge is ProviderPointsBadge) R.drawable.ic_brivelio_info else 0,
        badgeDiscountText = if (badge is HotelResultBadgeDiscountCoupon) badge.percentSavings
        else null,
        badgeDiscountVisible = badge is HotelResultBadgeDiscountCoupon,
        badgeDiscountTextColor = if (badge is HotelResultBadgeDiscountCoupon) R.color.background_alt_inverted_content else 0,
        badgeColor = when {
            // badgeColor is 0 for the types not listed, including ProviderPointsBadge,
            // PreferredStayBadge, HotelResultBadgeCashBack, HotelResultBadgeCompanyRecommended and
            // NonRefundableBadge.
            badge is CouponBadge -> R.color.foreground_positive_default
            badge is PrivateDealBadge -> R.color.foreground_positive_default
            badge is MobileRateBadge -> R.color.foreground_special_default
            badge is SplitBookingBadge -> R.color.foreground_action_default
            badge is UnderPriceBadge -> R.color.background_alt_neutral_content
            badge is FreeCancellationBadge -> R.color.foreground_positive_default
            badge is CashBackInfo -> R.color.foreground_callout_default
            badge is NaverBadge -> R.color.external_naver_background_default
            badge is HotelResultBadgeDiscountCoupon -> R.color.foreground_special_default
            else -> 0
        },
        badgeDiscountBackgroundResId = if (badge is HotelResultBadgeDiscountCoupon) R.drawable.bg_badge_discount else 0,
        badgeInfoVisible = badge is HotelResultBadgeDiscountCoupon,
        badgeInfoBackgroundResId = if (badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty()) R.drawable.bg_neutral_default_dotted_rounded else 0,
        badgeInfoText = if (badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty()) {
            // This is built only for discount coupons with non-empty discountText, the same test
            // that sets the dotted background and badgeInfoTextVisible. badgeInfoVisible, by
            // contrast, is true for every discount coupon. The HTML-parsed code text is passed
            // with the copy-button string and style to SpannableTextUtils.getHighlightSpannable.
            SpannableTextUtils.getHighlightSpannable(
                StringUtils.fromHtml(i18NUtils.getString(R.string.DISCOUNT_CODE_BADGE_TEXT, badge.discountText)),
                context,
                context.getString(R.string.DISCOUNT_CODE_BUTTON_TEXT),
                R.style.StaysRPDiscountCouponBadgeCopyButtonStyle
            )
        } else null,
        badgeInfoTextVisible = badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty(),
        badge = badge,
        lannenexActivityInfoExtractor = lannenexActivityInfoExtractor,
        lannenexStayBadgeTracker = lannenexStayBadgeTracker,
        i18NUtils = i18NUtils
    )

    /**
     * A new BindingGenerator is created on every read, tying this item to the regular badge row
     * layout.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.elvavo_result_listitem_hotelresult_badge_regular, 27)

    /**
     * Koin's inject() is lazy, so the settings are resolved on first use. That happens only when a
     * coupon copy shows its Snackbar.
     */
    private val applicationSettings: ApplicationSettings by inject()

    /**
     * Only NaverBadge and HotelResultBadgeDiscountCoupon react; taps on any other badge type do
     * nothing. Smart casts on badge work because it is a private val of this class.
     */
    override fun onBadgeContainerClicked(view: View) {
        when (badge) {
            is NaverBadge -> {
                val context = view.context
                val cashBack = badge.savings
                val formatter = DecimalFormat(DECIMAL_PATTERN)
                formatter.format(cashBack)

                // The tooltip needs a BaseActivity. If the cast yields null, no tooltip appears,
                // but the tracking call below still runs.
                ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.let {
                    val tooltip = TextTooltipWrapper(it, view, badge.tooltipTitle, badge.tooltipText, badge.tooltipActionText, badge.detailsUrl)
                    tooltip.show(view)
                }
                trackNaverCashBackLannenexEvent(context)
            }
            is HotelResultBadgeDiscountCoupon -> {
                // Unlike the NaverBadge branch, a coupon tap is gated by showTooltip, so both the
                // tooltip and its tracking event happen only when that flag is true. This branch
                // uses TooltipWrapper rather than TextTooltipWrapper.
                if (badge.showTooltip) {
                    val context = view.context
                    ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.let {
                        val tooltip = TooltipWrapper(it, view, badge.tooltipTitle, badge.tooltipText, badge.tooltipActionText, badge.detailsUrl)
                        tooltip.show(view)
                    }
                    trackTripBToZLannenexEvent(context)
                }
            }
        }
    }

    /**
     * Only discount coupons with a non-null coupon react. The code is copied to the clipboard
     * before any Activity lookup, so the copy happens even when no Activity is found.
     */
    override fun onBadgeInfoButtonClicked(view: View) {
        when (badge) {
            is HotelResultBadgeDiscountCoupon -> {
                if(badge.coupon != null) {
                    val context = view.context
                    val activity = ContextUtils.castContextTo(view.context, Activity::class.java)
                    badge.coupon?.let { discountCoupon ->
                        ClipboardUtils.pushToClipboard(view.context, "discountCoupon", discountCoupon)
                    }
                    // The Snackbar attaches to the Activity's android.R.id.content view and shows
                    // the coupon inside DISCOUNT_COUPON_COPIED_MESSAGE for longSnackbarTime from
                    // the injected settings. With no Activity or content view, nothing is shown,
                    // although the coupon was already copied.
                    activity?.findViewById<View>(android.R.id.content)?.let { rootView ->
                        Snackbar.make(
                            rootView,
                            context.getString(
                                R.string.DISCOUNT_COUPON_COPIED_MESSAGE,
                                badge.coupon
                            ),
                            applicationSettings.longSnackbarTime
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Both tracking methods share this chain: cast the context to an Activity, extract its
     * activity info, then send the event. If the cast yields null, or extraction returns null,
     * nothing is sent.
     */
    private fun trackNaverCashBackLannenexEvent(context: Context) {
        ContextUtils.castContextTo(context, Activity::class.java)?.let {
            lannenexActivityInfoExtractor.extractActivityInfo(it)
        }?.let {
            lannenexStayBadgeTracker.trackNaverTooltipOpened(it)
        }
    }

    /**
     * This runs the same chain as the NaverBadge tracker, but reports the tooltip opened from a
     * discount coupon badge.
     */
    private fun trackTripBToZLannenexEvent(context: Context) {
        ContextUtils.castContextTo(context, Activity::class.java)?.let {
            lannenexActivityInfoExtractor.extractActivityInfo(it)
        }?.let {
            lannenexStayBadgeTracker.trackTripbtozTooltipOpened(it)
        }
    }

    companion object {

        /**
         * DecimalFormat's percent pattern multiplies by 100 and appends a percent sign, so 0.05
         * formats as "5%".
         */
        private const val DECIMAL_PATTERN = "#%"
    }
}
