/*
 * Exposes the same two shared global actions as TopAppBarDirections, without the demo action; the
 * private constructor leaves the companion functions as the only entry.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class TopAppBarFragmentDirections private constructor() {

    companion object {
        fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
