/*
 * Builds and syncs the tabs of the flight and car search forms. Each function rebuilds the tabs
 * only when the current tab count differs from the expected list, giving each tab view a fixed ID.
 * Otherwise it just selects the tab for the requested page. The car version also reports tab
 * selections back to the caller as page types.
 */
package com.pelratra.android.frontdoor.searchforms

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchDefaults
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.elvavo.params.CarSearchPageType

object SearchTabLayouts {

    /**
     * Tab order for car search. Tab positions index into this list, so it must match the order in
     * which tabs are added.
     */
    private val orderedCarPages = listOf(
        CarSearchPageType.ROUNDTRIP,
        CarSearchPageType.ONEWAY
    )

    @JvmStatic
    fun configureFlightTabLayout(tabLayout: TabLayout, selectedPage: TripType) {
        val tabTitles = FlightSearchDefaults.defaultFlightForm
        val expectedTabs = tabTitles
        // indexOf gives -1 for a page that is not in the list. getTabAt then returns null, and
        // nothing is selected.
        val tabIndex = tabTitles.indexOf(selectedPage)

        // Only rebuild the tabs if their count changed.
        if (tabLayout.tabCount != expectedTabs.size) {
            tabLayout.removeAllTabs()
            for (tab in tabTitles.withIndex()) {
                // The second argument selects the matching tab as it is added. The tab strip is
                // the TabLayout's first child and its children line up with tab indexes, so each
                // tab view gets its page's view ID.
                tabLayout.addTab(tabLayout.newTab().setText(tab.value.tabTitleId), tab.value == selectedPage)
                (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.index).id = tab.value.viewId
            }
        } else {
            val selectedTab = tabLayout.getTabAt(tabIndex)
            selectedTab?.select()
        }
    }

    @JvmStatic
    fun configureCarTabLayout(tabLayout: TabLayout, selectedPage: CarSearchPageType, pageChangeListener: PageChangeListener) {
        // Only rebuild the tabs if their count changed.
        val tabTitles = orderedCarPages
        val expectedTabs = tabTitles
        if (tabLayout.tabCount != expectedTabs.size) {
            tabLayout.removeAllTabs()
            for (tab in tabTitles.withIndex()) {
                tabLayout.addTab(tabLayout.newTab().setText(tab.value.tabTitleId), selectedPage === tab.value)
                (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.index).id = tab.value.viewId
            }
            // This clears every selection listener on the layout, not only ones added here, before
            // adding one that maps the tab position back to a page. A listener passed in a later
            // call that skips the rebuild is never registered.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    pageChangeListener.onPageSelected(orderedCarPages[tab.position])
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        } else {
            val tabIndex = tabTitles.indexOf(selectedPage)
            val selectedTab = tabLayout.getTabAt(tabIndex)
            // Selecting a tab that is not already selected fires the listener registered during
            // the rebuild, which reports the page to the earlier pageChangeListener.
            selectedTab?.select()
        }
    }
}
