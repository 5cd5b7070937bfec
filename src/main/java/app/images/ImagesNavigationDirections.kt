package app.images

import j2.a_2
import j2.l_2

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
public class ImagesNavigationDirections private constructor() {
    public companion object {
        public fun actionBSToBottomSheetDialogFragment(): l_2 =
            a_2(R.id.actionBSToBottomSheetDialogFragment)

        public fun actionGlobalToThemeSettings(): l_2 =
            a_2(R.id.actionGlobalToThemeSettings)
    }
}
