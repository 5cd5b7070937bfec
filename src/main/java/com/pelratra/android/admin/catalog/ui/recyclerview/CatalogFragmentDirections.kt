/*
 * Exposes two navigation actions for the catalog fragment by forwarding to the matching
 * ImagesNavigationDirections factories, and the private constructor leaves only the companion
 * functions usable.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class CatalogFragmentDirections private constructor() {
    companion object {
        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()
    }
}
