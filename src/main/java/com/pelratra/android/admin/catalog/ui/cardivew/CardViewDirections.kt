package com.pelratra.android.admin.catalog.ui.cardivew

import app.images.ImagesNavigationDirections
import j2.l_2

/**
 * Not instantiable; mirrors ButtonsFragmentDirections, delegating both actions to
 * ImagesNavigationDirections.
 */
class CardViewDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): l_2 = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): l_2 = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
