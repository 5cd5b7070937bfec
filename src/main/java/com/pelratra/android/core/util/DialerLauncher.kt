package com.pelratra.android.core.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.R

/**
 * Opens the device's dialer with a phone number; tells the user when no dialer is installed.
 */
class DialerLauncher {

    fun startDialer(context: Context, phoneNumber: String) {
        PhoneUtils.startDialer(context, phoneNumber) {
            AlertDialog.Builder(context)
                .setTitle(R.string.DIALER_NOT_INSTALLED)
                .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }
}
