/*
 * Forwards two navigation actions to ImagesNavigationDirections. The private constructor leaves
 * the companion as the only entry point.
 */
package com.pelratra.android.admin.catalog.ui.color

import app.images.ImagesNavigationDirections

class ColorsFragmentDirections private constructor() {

    companion object {
        fun actionBSToBottomSheetDialogFragment() = ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

        fun actionGlobalToThemeSettings() = ImagesNavigationDirections.actionGlobalToThemeSettings()
    }

}
