/*
 * Holds display state for a cash-back price row, plus two click listeners that act on the
 * cash-back data. Every visibility flag is computed once, at construction, from the constructor
 * arguments. Badge, info and copy-button flags come from the nullable cashBack. Price flags come
 * from price and showBadge. The badge action copies the discount code to the clipboard and
 * confirms with a Snackbar, and the info action opens a details tooltip; each shows UI only when
 * the view's context resolves through ContextUtils to a BaseActivity.
 */
package com.pelratra.android.search.hotels.model.deals

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.getSystemService
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings.ApplicationSettings
import app.tooltip.wrapper.TooltipWrapper

class CashBackPriceItem @JvmOverloads constructor(
    val cashBack: HotelProviderCashBack?,
    val price: CharSequence? = null,
    val priceColor: Int? = null,
    val priceLabel: CharSequence? = null,
    val priceVisible: Boolean = !price.isNullOrEmpty(),
    val showBadge: Boolean = true,
    val badgeViewModel: DiscountCouponBadgeViewModel?
) : KoinComponent {

    val badgeText: CharSequence? = cashBack?.localizedText
    val isBadgeTooltipVisible = shouldShowTooltip()
    val badgeInfoText: CharSequence? = StringUtils.fromHtml(cashBack?.discountText)
    val badgeInfoVisible: Boolean = !badgeInfoText.isNullOrEmpty()
    val badgeCopyButtonVisible: Boolean = !cashBack?.discountCode.isNullOrEmpty()
    /**
     * The two price flags are exclusive: with a visible price, showBadge true shows the discount
     * label and false shows the description, so price "120" with showBadge false gives the
     * description only; with no price both stay false.
     */
    val priceWithDiscountLabelVisible: Boolean = priceVisible && showBadge
    val priceDescriptionVisible: Boolean = priceVisible && !showBadge

    private val applicationSettings by inject<ApplicationSettings>()

    private fun shouldShowTooltip(): Boolean {
        val text = cashBack?.tooltipText
        val actionText = cashBack?.tooltipActionText

        // All three of detailsUrl, tooltip text and action text must be non-empty for the tooltip;
        // the title may be null.
        return !cashBack?.detailsUrl.isNullOrEmpty() && !text.isNullOrEmpty() && !actionText.isNullOrEmpty()
    }

    val onBadgeActionClicked = View.OnClickListener {
        if (!cashBack?.discountCode.isNullOrEmpty()) {
            val context = it.context
            val activity = ContextUtils.castContextTo(it.context, BaseActivity::class.java)
            val clipboard = it.context.getSystemService<ClipboardManager>()
            val clip = ClipData.newPlainText("discountCoupon", cashBack?.discountCode)
            // The code is placed on the clipboard even when no Snackbar can be shown below, for
            // example when no BaseActivity or content view is found.
            clipboard?.setPrimaryClip(clip)
            val message = activity?.findViewById<View>(android.R.id.content)?.let { rootView ->
                Snackbar
                    .make(
                        rootView,
                        context.getString(
                            AppConfig.HotelsStrings.DISCOUNT_COUPON_COPIED_MESSAGE,
                            cashBack?.discountCode
                        ),
                        applicationSettings.longSnackbarTime
                    )
            }
            message?.show()
        }
    }

    val onBadgeInfoClicked = View.OnClickListener { view ->
        if (isBadgeTooltipVisible) {
            val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
            activity?.let {
                TooltipWrapper(
                    it,
                    view,
                    cashBack?.tooltipTitle,
                    cashBack?.tooltipText,
                    cashBack?.tooltipActionText,
                    cashBack?.detailsUrl
                )
            }?.show(view)
        }
    }
}
