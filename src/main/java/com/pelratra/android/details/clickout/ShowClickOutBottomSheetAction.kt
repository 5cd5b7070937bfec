package com.pelratra.android.details.clickout

import android.os.Bundle
import actions.BaseDialogKey

internal data class ShowClickOutBottomSheetAction(
    private val airlineLogoUrl: String?,
    private val website: String?,
) : BaseDialogKey(ClickOutBottomSheet::class) {
    /**
     * Rebuilt on every read from the two constructor values.
     */
    override val args: Bundle
        get() = ClickOutBottomSheetArguments.bundleOf(airlineLogoUrl, website)
}
