/*
 * Forwards the same two actions for the card view screen to ImagesNavigationDirections; the
 * private constructor means callers use only the companion functions.
 */
package com.pelratra.android.admin.catalog.ui.cardivew

import app.images.ImagesNavigationDirections
import androidx.navigation.NavDirections

class CardViewDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): NavDirections = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): NavDirections = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
