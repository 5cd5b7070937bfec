package com.pelratra.android.core.ui.tooling.widget.tab

import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout

/**
 * Once a tab row is laid out, scrolls it so that the selected tab stands in view (tabs are up to
 * [tabWidth] wide), then stops listening.
 */
class TabSelectionScroller(
    private val tabLayout: TabLayout,
    private val tabWidth: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val selected = tabLayout.selectedTabPosition
        if (selected > 0) {
            tabLayout.scrollTo(selected * tabWidth, 0)
        }
    }
}
