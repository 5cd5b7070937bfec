/*
 * Inflates the trips stats action bar menu and passes every selected item id to the callback. On
 * each prepare pass it shows or hides the share item using the flag held by its owning
 * QuameFenMenuImpl.
 */
package com.pelratra.android.trips.summaries.activities.quamefen

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.pelratra.android.AppResources

class QuameFenMenuProvider internal constructor(
    private val onItemClick: (Int) -> Unit,
    private val menuImpl: QuameFenMenuImpl
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(AppResources.MenuResources.actionbar_quamefen, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        onItemClick(menuItem.itemId)
        // Only the share item is marked as handled, so other items reach the host's own handling.
        return menuItem.itemId == AppResources.ViewIds.share_travel_stats
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // findItem returns null when the inflated menu has no share item, and the assignment is
        // then skipped.
        menu.findItem(AppResources.ViewIds.share_travel_stats)?.isVisible = menuImpl.isShareMenuItemVisible
    }
}
