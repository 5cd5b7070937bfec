/*
 * Turns a navigation bundle back into the details sheet's two required strings.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the debug info details sheet, as DebugInfoSummaryDirections puts them in the bundle.
 */
data class DebugInfoDetailsFragmentArgs(
    val title: String,
    val details: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugInfoDetailsFragmentArgs {
            // The class loader is set before any get call, since reads from a parcelled bundle
            // unpack with it.
            bundle.classLoader = DebugInfoDetailsFragmentArgs::class.java.classLoader
            // A missing or null title throws IllegalArgumentException with this message; details
            // is checked the same way.
            val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing" }
            val details = requireNotNull(bundle.getString("details")) { "Argument \"details\" is missing" }
            return DebugInfoDetailsFragmentArgs(title, details)
        }
    }
}
