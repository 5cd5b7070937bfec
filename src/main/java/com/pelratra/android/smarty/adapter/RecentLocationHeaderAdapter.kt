/*
 * Adapter delegate for the recent-locations header, keyed on SmartyTextResource items; it holds
 * both dispatchers only so it can pass them into each RecentLocationHeaderViewHolder it creates.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.model.SmartyTextResource
import action.ActionDispatcher

class RecentLocationHeaderAdapter(
    private val actionDispatcher: ActionDispatcher,
    private val eventDispatcher: EventDispatcher,
) : BaseAdapterDelegate<SmartyTextResource, RecentLocationHeaderViewHolder>(
    R.layout.smarty_recent_location_header,
    SmartyTextResource::class.java
) {

    override fun createViewHolder(itemView: View): RecentLocationHeaderViewHolder {
        // requireViewById throws if the layout lacks this view; styling here runs once per
        // inflated view, before the holder looks up the same view.
        itemView.requireViewById<TextView>(R.id.recentLocationsText).decorateSmartyTextView()
        return RecentLocationHeaderViewHolder(itemView, actionDispatcher, eventDispatcher)
    }

    override fun onBindViewHolder(holder: RecentLocationHeaderViewHolder, data: SmartyTextResource) {
        holder.bindTo(data)
    }
}
