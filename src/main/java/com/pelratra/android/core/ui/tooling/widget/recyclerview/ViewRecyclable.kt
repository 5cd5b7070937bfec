package com.pelratra.android.core.ui.tooling.widget.recyclerview

/**
 * A view holder that releases what it holds (observers, listeners, animations) when the adapter
 * recycles it. The adapters call [onViewRecycled] through tryRecycle.
 */
interface ViewRecyclable {
    fun onViewRecycled()
}
