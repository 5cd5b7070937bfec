/*
 * Provides the checkbox page's two navigation actions by forwarding each to the matching action in
 * ImagesNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package com.pelratra.android.admin.catalog.ui.checkbox

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class CheckboxDirections private constructor() {

    companion object {

        fun actionBSToBottomSheetDialogFragment(): NavDirections {
            return ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
        }

        fun actionGlobalToThemeSettings(): NavDirections {
            return ImagesNavigationDirections.actionGlobalToThemeSettings()
        }
    }
}
