// Stands in for the AR services library's availability check (no registry here serves it): the
// device counts as AR-capable only when the AR services app is installed on it.
package com.google.ar.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether this device can run the app's AR features.
 */
class ArCoreApk private constructor() {

    /** The answer of one check. */
    enum class Availability(val isTransient: Boolean, val isSupported: Boolean) {
        SUPPORTED(isTransient = false, isSupported = true),
        UNSUPPORTED(isTransient = false, isSupported = false),
    }

    /**
     * Looks up the AR services app on the device; the answer is never transient.
     */
    fun checkAvailability(context: Context): Availability {
        return try {
            context.packageManager.getPackageInfo(AR_SERVICES_PACKAGE, 0)
            Availability.SUPPORTED
        } catch (e: PackageManager.NameNotFoundException) {
            Availability.UNSUPPORTED
        }
    }

    companion object {
        private const val AR_SERVICES_PACKAGE = "com.google.ar.core"
        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance(): ArCoreApk = instance
    }
}
