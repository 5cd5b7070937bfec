package com.pelratra.android.core.ui.tooling.widget.tab

import com.google.android.material.tabs.TabLayout

/**
 * Calls [action] with each tab the user selects; unselecting and reselecting a tab call nothing.
 */
fun TabLayout.onTabSelected(action: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = action(tab)

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}
