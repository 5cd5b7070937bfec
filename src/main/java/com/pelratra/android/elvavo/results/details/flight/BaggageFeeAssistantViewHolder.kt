/*
 * Fills a baggage row's fare name text and its FlightBagsIncludedView from a
 * BaggageFeeAssistantDisplayModel.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView

class BaggageFeeAssistantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindTo(data: BaggageFeeAssistantDisplayModel) {
        // The !! assertions make binding throw if the inflated layout lacks either view id.
        val fareName = itemView.findViewById<TextView>(AppResources.id.fareName)!!
        val fareFamilyName = data.fareFamilyName
        if (fareFamilyName != null) {
            fareName.text = fareFamilyName
            fareName.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a row with no fare family name takes no space for it.
            fareName.visibility = View.GONE
        }
        val bagsCount = itemView.findViewById<FlightBagsIncludedView>(AppResources.id.bagsCount)!!
        // Null counts pass through to setBags unchanged.
        bagsCount.setBags(true, data.carryOnProhibited, data.numCarryOnBags, data.numCheckedBags)
    }
}
