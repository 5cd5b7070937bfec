package com.pelratra.android.core.ui.tooling.widget.tab

import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout

/**
 * Once [tabs] is laid out: when every tab fits at the widest tab's width ([maxTabWidth]), the tabs
 * share the width evenly (fixed, fill); otherwise they scroll. Runs once, then removes itself.
 */
class TabWidthLayoutListener(
    private val tabs: TabLayout,
    private val maxTabWidth: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (tabs.width == 0) {
            return
        }
        tabs.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (maxTabWidth * tabs.tabCount <= tabs.width) {
            tabs.tabMode = TabLayout.MODE_FIXED
            tabs.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            tabs.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }
}
