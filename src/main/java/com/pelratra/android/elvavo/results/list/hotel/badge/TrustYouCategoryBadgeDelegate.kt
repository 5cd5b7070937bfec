/*
 * Binds a TrustYouCategoryBadge with the same trustyou layout and view holder that
 * TrustYouBadgeDelegate uses. Which delegate binds a row is chosen by the data object's class, so
 * the two delegates never compete for one object.
 */
package com.pelratra.android.elvavo.results.list.hotel.badge

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate

/**
 * A stay's guest-review category badge: its text beside the alternate thumbs-up icon.
 */
class TrustYouCategoryBadgeDelegate : BaseAdapterDelegate<TrustYouCategoryBadge, BadgeTextViewHolder>(
    AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou,
    TrustYouCategoryBadge::class.java,
) {
    override fun createViewHolder(itemView: View): BadgeTextViewHolder = BadgeTextViewHolder(itemView)

    override fun onBindViewHolder(viewHolder: BadgeTextViewHolder, dataObject: TrustYouCategoryBadge) {
        // The alternate thumbs-up icon is the only difference from TrustYouBadgeDelegate's bind,
        // and the text comes straight from the badge.
        viewHolder.bindTo(AppResources.DrawableResources.ic_brivelio_thumbs_up_alt, dataObject.text)
    }
}
