/*
 * Forwards two navigation actions for the list-items screen to the matching
 * ImagesNavigationDirections factories.
 */
package com.pelratra.android.admin.catalog.ui.listitems

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * The private constructor leaves only the companion functions callable.
 */
class ListItemsDirections private constructor() {
    companion object {
        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()
    }
}
