/*
 * Gives two navigation actions reachable from the progress indicators fragment, each forwarding to
 * the matching factory in ImagesNavigationDirections; the private constructor leaves the companion
 * functions as the only entry point.
 */
package com.pelratra.android.admin.catalog.ui.indicator

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * Specifies navigation destinations from [ProgressIndicatorsFragment].
 */
class ProgressIndicatorsFragmentDirections private constructor() {
    companion object {
        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()
    }
}
