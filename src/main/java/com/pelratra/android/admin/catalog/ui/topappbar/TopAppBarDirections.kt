/*
 * Builds navigation directions for the top app bar screen: two forward to the shared global
 * actions in ImagesNavigationDirections, and one wraps the demo action id.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections
import app.images.R

class TopAppBarDirections private constructor() {

    companion object {
        fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        /**
         * Carries only the action id, with no arguments.
         */
        fun fromTopAppBarToDemo(): NavDirections =
            ActionOnlyNavDirections(R.id.from_top_app_bar_to_demo)
    }
}
