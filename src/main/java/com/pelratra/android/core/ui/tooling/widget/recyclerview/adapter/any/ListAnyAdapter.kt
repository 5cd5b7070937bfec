/*
 * Serves a fixed list given at construction, and gets all its binding behaviour from the base
 * adapter.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

class ListAnyAdapter<T : AdapterItem> constructor(items: List<T>) : BaseAnyAdapter<T>() {

    private val items: List<T> = items

    override fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}
