package com.pelratra.android.elvavo.results.filters

import android.view.Menu
import android.view.MenuItem
import com.pelratra.android.R

/**
 * Sets up the filter screens' action bar menu: the list of filters offers "reset" (all filters),
 * a single filter's screen offers "resetIndividual" (that filter only) in its place.
 */
object FilterMenus {

    /**
     * For a single filter's screen: hides the reset of all filters and shows the individual reset
     * while [isResetVisible].
     */
    @JvmStatic
    fun setupFilterMenu(menu: Menu, isResetVisible: Boolean) {
        menu.findItem(R.id.reset)?.isVisible = false
        val resetIndividual = menu.findItem(R.id.resetIndividual)
            ?: menu.add(Menu.NONE, R.id.resetIndividual, Menu.NONE, R.string.FILTER_RESET_BUTTON)
                .apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM) }
        resetIndividual.isVisible = isResetVisible
    }

    /**
     * For the list of filters: shows the reset of all filters while any filter is active.
     */
    @JvmStatic
    fun setupNavigationFiltersMenu(menu: Menu, isAnyFilterActive: Boolean) {
        menu.findItem(R.id.resetIndividual)?.isVisible = false
        menu.findItem(R.id.reset)?.isVisible = isAnyFilterActive
    }
}
