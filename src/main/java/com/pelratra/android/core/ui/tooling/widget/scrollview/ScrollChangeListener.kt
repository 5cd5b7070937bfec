package com.pelratra.android.core.ui.tooling.widget.scrollview

/**
 * Told the new scroll position of a scrolling view whenever it changes.
 */
interface ScrollChangeListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int)
}
