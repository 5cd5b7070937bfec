/*
 * Hands out two NavDirections, each fetched from ImagesNavigationDirections; the private
 * constructor leaves the companion functions as the only way to reach them.
 */
package com.pelratra.android.admin.catalog.ui.tab

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class TabsNavigation private constructor() {
    companion
    object {
        fun actionGlobalToThemeSettings(): NavDirections {
            return ImagesNavigationDirections.actionGlobalToThemeSettings()
        }

        fun actionBSToBottomSheetDialogFragment(): NavDirections {
            return ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
        }
    }
}
