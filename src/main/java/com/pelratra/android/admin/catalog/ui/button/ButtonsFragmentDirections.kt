/*
 * Exposes two navigation actions for the buttons screen by returning the NavDirections that
 * ImagesNavigationDirections builds, with no arguments added.
 */
package com.pelratra.android.admin.catalog.ui.button

import app.images.ImagesNavigationDirections
import androidx.navigation.NavDirections

/**
 * The private constructor allows no instances, so callers use only the companion functions.
 */
class ButtonsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
