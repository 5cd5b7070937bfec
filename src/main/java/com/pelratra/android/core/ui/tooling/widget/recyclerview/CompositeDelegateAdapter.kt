/*
 * Sets up a DataObjectAdapter with a DelegateManager holding the given delegates and an empty data
 * list.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

class CompositeDelegateAdapter<T>(private val delegates: List<LayoutDelegate<out T>>) : DataObjectAdapter<T>() {

    init {
        manager = DelegateManager<T>().apply { addDelegates(delegates) }
        dataObjects = arrayListOf()
    }
}
