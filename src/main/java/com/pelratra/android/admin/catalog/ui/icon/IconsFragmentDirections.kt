/*
 * Exposes two navigation actions for the icon screen, each forwarding to the shared images
 * navigation graph. The private constructor leaves only the companion functions usable.
 */
package com.pelratra.android.admin.catalog.ui.icon

import app.images.ImagesNavigationDirections
import androidx.navigation.NavDirections

class IconsFragmentDirections private constructor() {
companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

    }
}
