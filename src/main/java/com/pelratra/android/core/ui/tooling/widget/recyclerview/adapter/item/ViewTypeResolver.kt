/*
 * Maps a value to the layoutId of the first delegate handling it, or view type 0 otherwise.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

class ViewTypeResolver(private val config: DelegatesBuilder<*>) : ViewTypeListener {

    override fun getViewType(value: Any?): Int = config.delegates
        .firstOrNull { it.handlesDataObject(value) }
        ?.layoutId ?: 0
}
