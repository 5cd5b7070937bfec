/*
 * Header for recent locations with a clear control: a tap dispatches
 * ClearRecentLocationsDialogAction carrying a callback, and ClearRecentLocationsEvent is sent on
 * the EventDispatcher only when that callback runs, not on the tap itself.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.smarty.ClearRecentLocationsDialogAction
import com.pelratra.android.smarty.model.SmartyTextResource
import action.ActionDispatcher
import com.pelratra.android.smarty.adapter.SmartyClearRecentLocationsEvent as ClearRecentLocationsEvent

class RecentLocationHeaderViewHolder(
    itemView: View,
    actionDispatcher: ActionDispatcher,
    eventDispatcher: EventDispatcher,
) : RecyclerView.ViewHolder(itemView) {

    private val recentLocationsTextView = itemView.findViewById<TextView>(R.id.recentLocationsText)

    init {
        // The listener is attached once per holder, and not at all if the layout has no clear
        // view.
        itemView.findViewById<View>(R.id.clear)?.setOnClickListener {
            actionDispatcher.dispatch(ClearRecentLocationsDialogAction { clearRecentLocations(eventDispatcher) })
        }
    }

    private fun clearRecentLocations(eventDispatcher: EventDispatcher) {
        eventDispatcher.dispatch(ClearRecentLocationsEvent)
    }

    fun bindTo(header: SmartyTextResource) {
        // textResId is passed as a string resource ID, so the header text comes from resources.
        recentLocationsTextView?.setText(header.textResId)
    }
}
