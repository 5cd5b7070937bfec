/*
 * Holds optional scroll callbacks set through builder-style methods. Each method stores its block
 * and replaces any earlier one, while unset callbacks stay null. The fields are internal, so they
 * are readable only within this module.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ScrollConfig {
    internal var onDragging: ((RecyclerView) -> Unit)? = null
    internal var onInitialScrolling: ((RecyclerView) -> Unit)? = null
    internal var onScrollingDown: ((RecyclerView) -> Unit)? = null
    internal var onScrollingStopped: ((RecyclerView) -> Unit)? = null

    fun onDragging(block: (RecyclerView) -> Unit) {
        onDragging = block
    }

    fun onInitialScrolling(block: (RecyclerView) -> Unit) {
        onInitialScrolling = block
    }

    fun onScrollingDown(block: (RecyclerView) -> Unit) {
        onScrollingDown = block
    }

    fun onScrollingStopped(block: (RecyclerView) -> Unit) {
        onScrollingStopped = block
    }
}
