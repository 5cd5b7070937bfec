/*
 * Exposes two navigation actions as companion functions that return the NavDirections from
 * ImagesNavigationDirections, and the private constructor keeps the holder from being
 * instantiated.
 */
package com.pelratra.android.admin.catalog.ui.switch_

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

internal class SwitchNavDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
