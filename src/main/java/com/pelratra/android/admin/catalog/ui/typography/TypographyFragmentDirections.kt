/*
 * Builds navigation directions for the typography fragment. The class cannot be instantiated, and
 * each companion function returns the matching global action from `ImagesNavigationDirections`.
 */
package com.pelratra.android.admin.catalog.ui.typography

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

public class TypographyFragmentDirections private constructor() {
  public companion object {
    public fun actionBSToBottomSheetDialogFragment(): NavDirections =
        ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

    public fun actionGlobalToThemeSettings(): NavDirections =
        ImagesNavigationDirections.actionGlobalToThemeSettings()
  }
}
