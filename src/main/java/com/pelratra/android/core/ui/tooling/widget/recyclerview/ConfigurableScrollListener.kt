/*
 * Forwards RecyclerView scroll events to the optional ScrollConfig callbacks, skipping null ones;
 * a flag ties the stop callback to an earlier drag.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ConfigurableScrollListener(private val config: ScrollConfig) : RecyclerView.OnScrollListener() {

    private var wasDragging: Boolean = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when {
            // The flag survives the settling state, so a fling that began with a drag still
            // reports a stop, while scrolls without a drag never do.
            newState == RecyclerView.SCROLL_STATE_IDLE && wasDragging -> {
                wasDragging = false
                config.onScrollingStopped?.invoke(recyclerView)
            }
            newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                wasDragging = true
                config.onDragging?.invoke(recyclerView)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy of 0 also covers horizontal-only scrolls and the onScrolled call made after layout;
        // upward scrolls fire nothing.
        if (dy == 0) {
            config.onInitialScrolling?.invoke(recyclerView)
        }
        if (dy > 0) {
            config.onScrollingDown?.invoke(recyclerView)
        }
    }
}
