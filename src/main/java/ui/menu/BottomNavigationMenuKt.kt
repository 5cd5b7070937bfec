/*
 * Null-safe helpers that set the checked or visible state of a BottomNavigationView menu item by
 * id, doing nothing when the view or the item is missing.
 */
package ui.menu

import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView?.setMenuItemChecked(id: Int, enable: Boolean) {
    this?.menu?.findItem(id)?.isChecked = enable
}

fun BottomNavigationView?.setMenuItemVisible(id: Int, visible: Boolean) {
    this?.menu?.findItem(id)?.isVisible = visible
}
