/*
 * Exposes a strict-mode switch whose enabling call does nothing and whose flag starts false.
 */
package com.pelratra.android.core

import androidx.fragment.app.FragmentManager

object FragmentStrictMode {
    @JvmStatic
    fun enableFragmentsStrictMode(fragmentManager: FragmentManager) {
        /* no-op */
    }

    var isStrictModeEnabled: Boolean = false
}
