package com.pelratra.android.core.ui.tooling.widget.recyclerview

/**
 * Another name of [ViewRecyclable]: a holder implementing it is told when it is recycled.
 */
interface ViewRecycleListener : ViewRecyclable
