package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * The tabs the tab row preview shows: three large tabs, told apart by their ids 0, 1 and 2.
 */
internal fun createTabItems(): List<BrivelioItem> = List(3) { index ->
    BrivelioItem.Large(id = index, label = "Label")
}
