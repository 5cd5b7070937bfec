/*
 * Supplies navigation directions for two argument-free actions; the private constructor blocks
 * instances, so callers use the companion functions, each wrapping one action id.
 */
package app.images

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ImagesNavigationDirections private constructor() {
    public companion object {
        public fun actionBSToBottomSheetDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionBSToBottomSheetDialogFragment)

        public fun actionGlobalToThemeSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.actionGlobalToThemeSettings)
    }
}
