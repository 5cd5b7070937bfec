package com.pelratra.android.admin.catalog.ui.button

import app.images.ImagesNavigationDirections
import j2.l_2

/**
 * Not instantiable; both actions return what ImagesNavigationDirections builds, so destinations
 * are defined there.
 */
class ButtonsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToThemeSettings(): l_2 = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): l_2 = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
    }
}
