package com.pelratra.android.trips.details.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate
import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * A timeline delegate for a kind of row that no timeline item asks for: it handles no item, so the
 * adapter never asks it for a view type or a holder.
 */
abstract class NoItemDelegate : AdapterDelegate<TimelineItem, RecyclerView.ViewHolder> {

    override fun cast(dataObject: Any?): TimelineItem? = dataObject as TimelineItem?

    override fun getLayoutId(): Int = 0

    override fun handlesDataObject(data: Any?): Boolean = false

    override fun onBindViewHolderInternal(viewHolder: RecyclerView.ViewHolder, dataObject: Any?, dataSize: Int) {
        throw IllegalStateException("${javaClass.simpleName} handles no item")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw IllegalStateException("${javaClass.simpleName} handles no item")
}
