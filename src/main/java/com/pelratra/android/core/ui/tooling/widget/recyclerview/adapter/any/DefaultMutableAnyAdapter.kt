/*
 * Keeps a mutable list of items and pairs each list change with the matching RecyclerView notify
 * call, so positions stay in step. updateItems replaces the whole list. It uses a DiffUtil result
 * when a diff builder is given and no forced refresh is asked for, and a full refresh otherwise.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider

/**
 * This RecyclerView adapter can be used directly as an implementation of [MutableAnyAdapter]. Sure the name is quite weird.
 */
open class DefaultMutableAnyAdapter<T : AdapterItem> constructor(
    private val items: MutableList<T> = mutableListOf(),
    private val diffCallbackBuilder: DiffBuilder? = null,
) : MutableAnyAdapter<T>(),
    ItemProvider<T> {

    override fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun addItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun addItems(items: Collection<T>) {
        val oldSize = itemCount
        this.items.addAll(items)
        // With 3 items and 2 added, oldSize is 3 and newSize is 5, so the inserted range starts at
        // 3 with count 2.
        val newSize = oldSize + items.size
        notifyItemRangeInserted(oldSize, newSize - oldSize)
    }

    override fun getItem(position: Int): T = this.items[position]

    override fun getItemBy(position: Int): T = getItem(position)

    override fun getItemCount(): Int = items.size

    override fun getItems(): Collection<T> = items

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        // removeAt shifts later items down before the insert, so toPosition indexes the shortened
        // list; moving 0 to 2 in [a,b,c] gives [b,c,a].
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateItems(newItems: Collection<T>, forceRefresh: Boolean) {
        // Both lists are copied as fixed snapshots, and the diff is fully computed here, before
        // items is cleared below.
        val diff = diffCallbackBuilder
            ?.takeIf { forceRefresh.not() }
            ?.let { buildDiff ->
                val oldList = items.toMutableList()
                val newList = newItems.toMutableList()
                DiffUtil.calculateDiff(buildDiff.invoke(oldList, newList))
            }

        items.apply {
            clear()
            addAll(newItems)
        }

        // Dispatching after the list swap means the adapter already returns the new items when
        // notified.
        if (diff != null) {
            diff.dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }
}
