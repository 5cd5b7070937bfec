package com.pelratra.android.admin.catalog.ui.bottomsheet

import admincatalog.AdminCatalogNavGraphDirections
import androidx.navigation.NavDirections

/**
 * Not instantiable; both factories delegate to AdminCatalogNavGraphDirections, so the actions stay
 * defined in one graph.
 */
class BottomSheetDialogFragmentDirections private constructor() {
   companion object {
      fun actionBSToBottomSheetDialogFragment(): NavDirections {
         return AdminCatalogNavGraphDirections.actionBSToBottomSheetDialogFragment()
      }

      fun actionGlobalToThemeSettings(): NavDirections {
         return AdminCatalogNavGraphDirections.actionGlobalToThemeSettings()
      }
   }
}
