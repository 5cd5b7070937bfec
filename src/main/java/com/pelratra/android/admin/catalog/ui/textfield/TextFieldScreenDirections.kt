package com.pelratra.android.admin.catalog.ui.textfield

import androidx.navigation.NavDirections
import app.images.ImagesNavigationDirections

/**
 * Never instantiated; each companion function returns the matching ImagesNavigationDirections
 * action unchanged.
 */
class TextFieldScreenDirections private constructor(){

	companion object {

		// Azione globale verso le impostazioni del tema
		fun actionGlobalToThemeSettings(): NavDirections =
			ImagesNavigationDirections.actionGlobalToThemeSettings()

		// Azione verso il BottomSheetDialogFragment
		fun actionBSToBottomSheetDialogFragment(): NavDirections =
			ImagesNavigationDirections.actionBSToBottomSheetDialogFragment()

	}

}
