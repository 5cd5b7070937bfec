/*
 * Binds a HotelTextBadge as a guest-review badge row. It is registered for that class with the
 * trustyou badge layout, wraps each row in a BadgeTextViewHolder, and on bind sets the thumbs-up
 * icon beside the badge's own text.
 */
package com.pelratra.android.elvavo.results.list.hotel.badge

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate

/**
 * A stay's guest-review text badge: its text beside the thumbs-up icon.
 */
class TrustYouBadgeDelegate : BaseAdapterDelegate<HotelTextBadge, BadgeTextViewHolder>(
    AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou,
    HotelTextBadge::class.java,
) {
    override fun createViewHolder(itemView: View): BadgeTextViewHolder = BadgeTextViewHolder(itemView)

    override fun onBindViewHolder(viewHolder: BadgeTextViewHolder, dataObject: HotelTextBadge) {
        // This is the same drawable that HotelTextBadge.darkIconResId returns, but it is named
        // here directly instead of being read from the badge.
        viewHolder.bindTo(AppResources.DrawableResources.ic_brivelio_thumbs_up, dataObject.text)
    }
}
