/*
 * Exposes navigation directions for the catalog message screen by forwarding each call to the
 * matching global action in ImagesNavigationDirections.
 */
package com.pelratra.android.admin.catalog.ui.message

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class CatalogMessageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
