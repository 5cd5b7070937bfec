/*
 * Returns this screen's two navigation actions from ImagesNavigationDirections, and the private
 * constructor leaves the companion as the only way to reach them.
 */
package com.pelratra.android.admin.catalog.ui.radiobutton

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

internal class RadioButtonsFragmentDirections private constructor() {
    companion object Companion {
        fun actionBSToBottomSheetDialogFragment(): NavDirections {
            return ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
        }

        fun actionGlobalToThemeSettings(): NavDirections {
            return ImagesNavigationDirections.actionGlobalToThemeSettings()
        }
    }
}
