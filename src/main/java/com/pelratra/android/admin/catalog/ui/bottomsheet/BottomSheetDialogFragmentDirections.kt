package com.pelratra.android.admin.catalog.ui.bottomsheet

import app.images.ImagesNavigationDirections
import androidx.navigation.NavDirections

/**
 * Not instantiable; both factories delegate to ImagesNavigationDirections, so the actions stay
 * defined in one graph.
 */
class BottomSheetDialogFragmentDirections private constructor() {
   companion object {
      fun actionBSToBottomSheetDialogFragment(): NavDirections {
         return ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()
      }

      fun actionGlobalToThemeSettings(): NavDirections {
         return ImagesNavigationDirections.actionGlobalToThemeSettings()
      }
   }
}
