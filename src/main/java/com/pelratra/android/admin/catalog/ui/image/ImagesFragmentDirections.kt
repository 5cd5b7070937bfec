/*
 * The private constructor leaves only the companion functions, and each returns the matching
 * ImagesNavigationDirections action unchanged.
 */
package com.pelratra.android.admin.catalog.ui.image

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * Forwards the navigation actions of [ImagesNavigationDirections].
 */
class ImagesFragmentDirections private constructor() {

    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
