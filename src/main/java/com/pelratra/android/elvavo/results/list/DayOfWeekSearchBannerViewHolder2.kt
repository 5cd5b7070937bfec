/*
 * View-based holder for the same promo. It puts the destination name from the item's request into
 * a label, and a tap logs the open and then starts the day-of-week search with that request.
 */
package com.pelratra.android.elvavo.results.list

import android.view.View
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSearchActivity
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekTracker

class DayOfWeekSearchBannerViewHolder2(itemView: View): ItemViewHolder<DayOfWeekSearchBannerItem>(itemView) {

    /**
     * The !! makes construction fail at once if the inflated layout has no R.id.label view.
     */
    private val label: TextView = itemView.findViewById<TextView>(R.id.label)!!

    override fun bind(data: DayOfWeekSearchBannerItem) {
        label.text = itemView.context.getString(R.string.DAY_OF_WEEK_SEARCH_BANNER_LABEL_FRP, data.request.destination.cityNameOrAirportCode)
        // The listener is replaced on every bind, so a recycled view launches the request of the
        // item it is showing now.
        itemView.setOnClickListener {
            DayOfWeekTracker.trackOpenedFromResultsPage()
            DayOfWeekSearchActivity.startActivity(itemView.context, data.request)
        }
    }
}
