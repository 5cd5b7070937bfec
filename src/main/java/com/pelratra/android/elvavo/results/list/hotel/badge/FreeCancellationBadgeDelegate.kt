/*
 * Shows the stay's free cancellation badge as a details row. The delegate is registered for
 * FreeCancellationBadge objects with the regular details badge layout and wraps each inflated row
 * in a BadgeTextViewHolder. On bind it passes a fixed icon and a fixed label, and reads none of
 * the badge object's fields.
 */
package com.pelratra.android.elvavo.results.list.hotel.badge

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import hotel.badge.FreeCancellationBadge

/**
 * The stay's free cancellation badge: the free cancellation icon and label.
 */
class FreeCancellationBadgeDelegate : BaseAdapterDelegate<FreeCancellationBadge, BadgeTextViewHolder>(
    AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_regular_details,
    FreeCancellationBadge::class.java,
) {
    override fun createViewHolder(itemView: View): BadgeTextViewHolder = BadgeTextViewHolder(itemView)

    override fun onBindViewHolder(viewHolder: BadgeTextViewHolder, dataObject: FreeCancellationBadge) {
        // The label is looked up through the row's own context at each bind, so it comes from that
        // context's current resources.
        viewHolder.bindTo(
            AppResources.DrawableResources.ic_brivelio_free_cancellation,
            viewHolder.itemView.context.getString(AppResources.StringResources.FREE_CANCELLATION_SENTENCE_CASE),
        )
    }
}
