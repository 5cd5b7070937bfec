/*
 * Base for DiffUtil callbacks that holds the old and new item lists and reports their sizes;
 * subclasses supply the item and content comparisons.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import androidx.recyclerview.widget.DiffUtil

abstract class AnyItemDiffCallback<T : AdapterItem>(
    oldList: List<T>,
    newList: List<T>,
) : DiffUtil.Callback() {

    protected val oldList: List<T> = oldList
    protected val newList: List<T> = newList

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size
}
