/*
 * Navigation actions for this fragment, each delegating to ImagesNavigationDirections; the private
 * constructor leaves the companion functions as the only way in.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

class CatalogThemeSettingsFragmentDirections private constructor() {
  companion object {
    fun actionBSToBottomSheetDialogFragment(): NavDirections =
        ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

    fun actionGlobalToThemeSettings(): NavDirections =
        ImagesNavigationDirections.actionGlobalToThemeSettings()
  }
}
