/*
 * Defines the argument keys ClickOutBottomSheet reads and builds its argument Bundle; either value
 * may be null and is then stored as null under its key.
 */
package com.pelratra.android.details.clickout

import android.os.Bundle
import androidx.core.os.bundleOf

internal object ClickOutDialogArgument {
    internal const val AIRLINE_LOGO_URL = "ClickOutDialogArgument.AIRLINE_LOGO_URL"

    internal const val AIRLINE_WEBSITE = "ClickOutDialogArgument.AIRLINE_WEBSITE"

    fun bundleOf(
        airlineLogoUrl: String?,
        website: String?,
    ): Bundle = bundleOf(
        AIRLINE_LOGO_URL to airlineLogoUrl,
        AIRLINE_WEBSITE to website
    )
}
