/*
 * Declares menu setup and share-item visibility toggling against a MenuHost.
 */
package com.pelratra.android.trips.summaries.activities.quamefen

import androidx.core.view.MenuHost

interface QuameFenMenu {
    fun setupMenu(menuHost: MenuHost, onItemClick: (Int) -> Unit)
    fun updateShareMenuItemVisibility(menuHost: MenuHost, isVisible: Boolean)
}
