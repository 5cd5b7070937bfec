/*
 * Exposes navigation directions for the text screen by delegating both actions to
 * ImagesNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package com.pelratra.android.admin.catalog.ui.text

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class TextScreenNavigation private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()
        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
