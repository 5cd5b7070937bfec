/*
 * Bind an item through the first delegate whose handlesDataObject accepts it, falling back to the
 * holder's own bindTo.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

private fun <T> bind(item: T?, holder: ItemViewHolder<T>) {
    // Only a non-null item reaches bindTo; a null one is skipped and an error carrying the
    // holder's adapter position is logged.
    item?.apply {
        holder.bindTo(this)
    } ?: Logger.errorWithExtras(message = "No binding found for data item") {
        addExtra("itemPosition", holder.bindingAdapterPosition)
    }
}

internal fun <T> List<AdapterDelegate<out Any, out ItemViewHolder<T>>>.bindAdapterDelegate(
    item: T?,
    holder: ItemViewHolder<T>,
    itemCount: Int,
) {
    // Delegate order decides the binding when several delegates accept the item.
    firstOrNull { it.handlesDataObject(item) }
        ?.onBindViewHolderInternal(holder, item, itemCount)
        ?: bind(item, holder)
}

private fun <T> bindAllowingNull(item: T?, holder: ItemViewHolder<T>, defaultData: T) {
    // Unlike bind, a null item here is bound as defaultData instead of being skipped.
    item?.apply {
        holder.bindTo(this)
    } ?: holder.bindTo(defaultData)
}

internal fun <T> List<LayoutDelegate<out T>>.bindItemDelegates(
    item: T?,
    holder: ItemViewHolder<T>,
    itemCount: Int,
    defaultData: T,
) {
    firstOrNull { it.handlesDataObject(item) }
        ?.onBindViewHolderInternal(holder, item, itemCount)
        ?: bindAllowingNull(item, holder, defaultData)
}
