/*
 * Builds a cash-back badge like CashBackItem, but with a different text colour, the rectangular
 * icon shown and the round icon hidden. A click shows a TextTooltipWrapper anchored on the clicked
 * view. The tooltip has one of two forms. It is link-only when the cash-back lacks a title or a
 * text. Otherwise it is a full tooltip with title, text, action and details link. In either form,
 * nothing is shown without a cash-back or a BaseActivity from the constructor context.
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
import app.tooltip.wrapper.TextTooltipWrapper

class CashBackTooltipItem(
    context: Context,
    override val backgroundRes: Drawable? = FS.Resources_getDrawable(context, AppResources.ColorResources.transparent),
    override val cashBack: HotelProviderCashBack?,
    override val badgeTextColor: Int = AppResources.ColorResources.naverCashBackColor,
    override val badgeIconVisibility: Int = View.GONE,
    override val rectangularBadgeIconVisibility: Int = View.VISIBLE,
    override val badgeTextVisibility: Int = cashBack?.localizedText.toVisibility(),
    override val badgeText: CharSequence? = cashBack?.localizedText,
    override val badgeEndIconResId: Int? = AppResources.DrawableResources.ic_brivelio_info,
    override val badgeEndIconVisibility: Int = View.VISIBLE,
    override val badgeEndIconColor: Int = AppResources.ColorResources.elevation_app_content,
    override val badgeSeparatorVisibility: Int = View.GONE,
    override val cashBackProviderLogoUrl: String? = cashBack?.cashBackProviderLogoUrl
) : CashBackBadge {

    override val onBadgeClicked: View.OnClickListener = View.OnClickListener { view ->
        view.context
        val activity = castContextTo(context, BaseActivity::class.java)

        // If either title or text is null or empty, the first branch is taken. For example, title
        // "A" with text "" gives a link-only tooltip. A null cashBack also lands here, because
        // both safe calls yield null.
        val tooltipWrapper: TextTooltipWrapper? = when {
            // Without a title and text, only the details link is shown
            cashBack?.tooltipTitle.isNullOrEmpty() || cashBack?.tooltipText.isNullOrEmpty() -> {
                // The link-only tooltip also requires a non-null localizedCashBackPercent. With a
                // null percent, a click shows nothing, even if detailsUrl is set.
                if (cashBack != null && cashBack.localizedCashBackPercent != null && activity != null) {
                    TextTooltipWrapper(
                        activity,
                        view,
                        null,
                        null,
                        null,
                        cashBack.detailsUrl
                    )
                } else {
                    null
                }
            }

            else -> {
                // This branch can only be reached with a non-null cashBack. A null one would have
                // matched the first condition.
                cashBack?.let { cb ->
                    if (activity != null) {
                        cb.run {
                            // Only the title is defaulted to empty. The text here is known to be
                            // non-empty, and tooltipActionText may still be passed as null.
                            TextTooltipWrapper(
                                activity,
                                view,
                                tooltipTitle.orEmpty(),
                                tooltipText,
                                tooltipActionText,
                                detailsUrl
                            )
                        }
                    } else {
                        null
                    }
                }
            }
        }
        // When no wrapper was built, the click has no visible effect.
        tooltipWrapper?.show(view)
    }

    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(
            AppResources.LayoutResources.layout_hotel_deals_cash_back_item,
            27
        )
}
