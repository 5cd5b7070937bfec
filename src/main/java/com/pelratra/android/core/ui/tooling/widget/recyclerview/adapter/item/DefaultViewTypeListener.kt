/*
 * Uses the item's runtime class hash as view type; null yields 0.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

class DefaultViewTypeListener : ViewTypeListener {
    override fun getViewType(value: Any?) = value?.javaClass.hashCode()
}
