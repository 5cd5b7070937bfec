/*
 * Exposes the time picker screen's global navigation actions by delegating each one to
 * ImagesNavigationDirections.
 */
package com.pelratra.android.admin.catalog.ui.timepicker

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * The private constructor blocks instantiation, so callers use only the companion functions.
 */
class TimePickerDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections {
            return ImagesNavigationDirections.actionGlobalToThemeSettings()
        }

        fun actionBSToBottomSheetDialogFragment(): NavDirections {
            return ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
        }
    }
}
