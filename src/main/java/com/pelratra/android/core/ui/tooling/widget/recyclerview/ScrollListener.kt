/*
 * Builds a ConfigurableScrollListener from a DSL block that fills in a fresh ScrollConfig.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

fun onRecyclerViewScroll(block: ScrollConfig.() -> Unit): ConfigurableScrollListener {
    return ConfigurableScrollListener(ScrollConfig().apply(block))
}
