package com.pelratra.android.elvavo.results.details.hotel.photos

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItemDiffCallback

/**
 * Compares two photo grids: a photo is the same item when it shows the same photo address.
 */
class PhotoDiffCallback(
    oldItems: List<AdapterItem>,
    newItems: List<AdapterItem>,
) : AnyItemDiffCallback<AdapterItem>(oldItems, newItems) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old is PhotoItem && new is PhotoItem && old.photoUrl == new.photoUrl
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
