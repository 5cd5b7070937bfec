/*
 * List adapter for a carousel of pull-quote items, diffed by DefaultDiffCallback.
 */
package com.pelratra.android.search.details.stays.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsPullQuoteModel

internal class PressCoverageAdapter : ListAdapter<StaysDetailsPullQuoteModel, PressCoverageViewHolder>(DefaultDiffCallback()) {
    override fun onBindViewHolder(holder: PressCoverageViewHolder, position: Int) {
        // The `!!` turns a null item at this position into an immediate exception.
        val item = getItem(position)!!
        holder.bindTo(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PressCoverageViewHolder {
        // The view type is ignored, so every row uses one holder kind, built fresh from the
        // parent.
        return PressCoverageViewHolder(parent)
    }
}
