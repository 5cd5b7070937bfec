/*
 * Builds a cash-back badge from an optional HotelProviderCashBack. The badge text, its visibility
 * and the logo URL default from that object. The round icon is shown and the rectangular one is
 * hidden. A click builds a DelegatingTooltipWrapper from the cash-back tooltip fields and shows it
 * on the clicked view. No tooltip appears when cashBack is null or when the constructor context
 * does not resolve to a BaseActivity.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.fullstory.FS
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.search.hotels.model.HotelProviderCashBack
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import app.tooltip.wrapper.DelegatingTooltipWrapper

class CashBackItem(
    context: Context,
    override val backgroundRes: Drawable? = FS.Resources_getDrawable(context, AppResources.ColorResources.transparent),
    override val cashBack: HotelProviderCashBack?,
    override val badgeTextColor: Int = AppResources.ColorResources.lineCashBackColor,
    override val badgeIconVisibility: Int = View.VISIBLE,
    override val rectangularBadgeIconVisibility: Int = View.GONE,
    override val badgeTextVisibility: Int = cashBack?.localizedText.toVisibility(),
    override val badgeText: CharSequence? = cashBack?.localizedText,
    override val badgeEndIconResId: Int? = AppResources.DrawableResources.ic_brivelio_info,
    override val badgeEndIconVisibility: Int = View.VISIBLE,
    override val badgeEndIconColor: Int = AppResources.ColorResources.elevation_app_content,
    override val badgeSeparatorVisibility: Int = View.GONE,
    override val cashBackProviderLogoUrl: String? = cashBack?.cashBackProviderLogoUrl,
) : CashBackBadge {

    /**
     * The activity comes from the constructor context, not from the clicked view. So an item built
     * with a non-activity context never shows a tooltip.
     */
    override val onBadgeClicked: View.OnClickListener = View.OnClickListener { view ->
        view.context
        val activity = castContextTo(context, BaseActivity::class.java)
        cashBack?.let { cb ->
            if (activity != null) {
                // Null title, text and action text become empty strings, while detailsUrl is
                // passed through unchanged.
                cb.run {
                    DelegatingTooltipWrapper(
                        activity,
                        view,
                        tooltipTitle.orEmpty(),
                        tooltipText.orEmpty(),
                        tooltipActionText.orEmpty(),
                        detailsUrl
                    )
                }
            } else {
                // This null, and the null from cashBack?.let, both make the later ?.show call do
                // nothing.
                null
            }
        }?.show(view)
    }

    /**
     * A new BindingGenerator is made on each read. It uses the same layout and number as
     * CashBackTooltipItem.
     */
    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(
            AppResources.LayoutResources.layout_hotel_deals_cash_back_item,
            27
        )
}
