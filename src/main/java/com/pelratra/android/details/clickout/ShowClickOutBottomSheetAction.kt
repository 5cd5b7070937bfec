/*
 * Dialog key that opens ClickOutBottomSheet and passes the logo URL and website, either possibly
 * null, as bundle arguments.
 */
package com.pelratra.android.details.clickout

import android.os.Bundle
import navigation.BaseDialogKey

internal data class ShowClickOutBottomSheetAction(
    private val airlineLogoUrl: String?,
    private val website: String?,
) : BaseDialogKey(ClickOutBottomSheet::class) {
    override fun getArgs(): Bundle =
        ClickOutDialogArgument.bundleOf(airlineLogoUrl, website)
}
