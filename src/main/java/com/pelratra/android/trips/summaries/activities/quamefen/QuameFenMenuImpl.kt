/*
 * Stores the share item's visibility flag and registers a provider that reads it, so each flag
 * change must be followed by a menu re-prepare.
 */
package com.pelratra.android.trips.summaries.activities.quamefen

import androidx.core.view.MenuHost

class QuameFenMenuImpl : QuameFenMenu {
    internal var isShareMenuItemVisible: Boolean = false

    override fun setupMenu(menuHost: MenuHost, onItemClick: (Int) -> Unit) {
        menuHost.addMenuProvider(QuameFenMenuProvider(onItemClick, this))
    }

    override fun updateShareMenuItemVisibility(menuHost: MenuHost, isVisible: Boolean) {
        this.isShareMenuItemVisible = isVisible
        // Invalidating makes the host run onPrepareMenu again, which applies the new flag.
        menuHost.invalidateMenu()
    }
}
