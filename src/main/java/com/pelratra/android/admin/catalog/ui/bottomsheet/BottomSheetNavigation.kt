package com.pelratra.android.admin.catalog.ui.bottomsheet

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * Navigation actions available from the bottom sheet screen.
 */
class BottomSheetNavigation private constructor() {

    /**
     * The class cannot be instantiated, so callers use these functions. Each one only forwards to
     * the generated ImagesNavigationDirections.
     */
    companion object {

        /**
         * Creates a [NavDirections] to navigate to the bottom sheet dialog.
         */
        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        /**
         * Creates a [NavDirections] for global navigation to the theme settings screen.
         */
        fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()
    }
}
