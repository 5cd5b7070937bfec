/*
 * Tells a list diff which car type rows are the same option and whether they changed, so that only
 * changed rows are rebound.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItemDiffCallback

class CarTypeOptionsDiffCallback(oldList: List<AdapterItem>, newList: List<AdapterItem>) : AnyItemDiffCallback<AdapterItem>(oldList, newList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTypeOption = oldList.getOrNull(oldItemPosition) as? CarTypeOptionItem
        val newTypeOption = newList.getOrNull(newItemPosition) as? CarTypeOptionItem
        // The title identifies the option; an out-of-range position or an item of another type
        // never matches, because both casts must succeed.
        return oldTypeOption != null && newTypeOption != null && oldTypeOption.title == newTypeOption.title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTypeOption = oldList.getOrNull(oldItemPosition) as? CarTypeOptionItem
        val newTypeOption = newList.getOrNull(newItemPosition) as? CarTypeOptionItem
        // Only the selection flag counts as content, so a row whose results or price change while
        // its selection stays the same is treated as unchanged.
        return oldTypeOption != null && newTypeOption != null && oldTypeOption.isSelected == newTypeOption.isSelected
    }
}
