/*
 * Builds the two global navigation actions by delegating to ImagesNavigationDirections; the
 * private constructor leaves the companion as the only entry point.
 */
package com.pelratra.android.admin.catalog.ui.chip

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class ChipsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
