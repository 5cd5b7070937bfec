package com.pelratra.android.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Hands phone numbers to the device's dialer.
 */
object PhoneUtils {

    /** Whether the device can dial: there is a number and it has telephony. */
    @JvmStatic
    fun canDial(context: Context, phoneNumber: String?): Boolean =
        !phoneNumber.isNullOrBlank() && context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** Opens the dialer with the number typed in; [onFailure] runs when no dialer is installed. */
    @JvmStatic
    fun startDialer(context: Context, phoneNumber: String, onFailure: () -> Unit) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onFailure()
        }
    }
}
