/*
 * List adapter for a row of similar stays, diffed by DefaultDiffCallback, with one kind of holder
 * per item.
 */
package com.pelratra.android.search.details.stays.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsSimilarStayModel

internal class SimilarStayAdapter : ListAdapter<StaysDetailsSimilarStayModel, SimilarStayViewHolder>(DefaultDiffCallback()) {

    override fun onBindViewHolder(holder: SimilarStayViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item)
    }

    /**
     * No view types are used, so each call builds a new SimilarStayViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarStayViewHolder = SimilarStayViewHolder(parent)
}
