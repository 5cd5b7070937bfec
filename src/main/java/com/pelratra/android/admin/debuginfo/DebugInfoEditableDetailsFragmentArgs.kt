/*
 * Turns a navigation bundle back into the editable sheet's arguments: three required strings and
 * one required boolean.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the editable debug info sheet, as DebugInfoSummaryDirections puts them in the bundle.
 */
data class DebugInfoEditableDetailsFragmentArgs(
    val title: String,
    val details: String,
    val isNumber: Boolean,
    val requestKey: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugInfoEditableDetailsFragmentArgs {
            // The loader is set before reading, as in the details sheet's fromBundle.
            bundle.classLoader = DebugInfoEditableDetailsFragmentArgs::class.java.classLoader
            val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing" }
            val details = requireNotNull(bundle.getString("details")) { "Argument \"details\" is missing" }
            // getBoolean returns false for an absent key, so presence is checked on its own;
            // without this check a missing flag would silently read as false.
            require(bundle.containsKey("isNumber")) { "Argument \"isNumber\" is missing" }
            val requestKey = requireNotNull(bundle.getString("requestKey")) { "Argument \"requestKey\" is missing" }
            return DebugInfoEditableDetailsFragmentArgs(title, details, bundle.getBoolean("isNumber"), requestKey)
        }
    }
}
