package com.pelratra.android.admin.catalog.ui.icon

import app.images.ImagesNavigationDirections
import j2.l_2

class IconsFragmentDirections private constructor() {
companion object {
        /**
         * Both actions delegate to global actions of the images navigation graph.
         */
        fun actionGlobalToThemeSettings(): l_2 = ImagesNavigationDirections.actionGlobalToThemeSettings()

        fun actionBSToBottomSheetDialogFragment(): l_2 = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

    }
}
