/*
 * Wraps two global navigation actions from ImagesNavigationDirections. The private constructor
 * leaves only the companion functions, which return that class's NavDirections unchanged.
 */
package com.pelratra.android.admin.catalog.ui.dialog

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class DialogsDemoDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
