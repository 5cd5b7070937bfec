/*
 * Uses the layoutId of the first delegate handling the value as view type, or 0 when none matches.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

class DefaultItemViewTypeResolver(private val config: DefaultDataDelegatesBuilder<*>) : ViewTypeListener {

    override fun getViewType(value: Any?) = config.delegates
        .firstOrNull { it.handlesDataObject(value) }
        ?.layoutId ?: 0
}
