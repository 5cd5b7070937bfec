/*
 * Provides navigation actions for the charts fragment by forwarding to ImagesNavigationDirections;
 * the private constructor leaves the companion functions as the only way in.
 */
package com.pelratra.android.admin.catalog.ui.charts

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

public class ChartsFragmentDirections private constructor() {
    public companion object {
        public fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        public fun actionGlobalToThemeSettings(): NavDirections =
            ImagesNavigationDirections.actionGlobalToThemeSettings()
    }
}
