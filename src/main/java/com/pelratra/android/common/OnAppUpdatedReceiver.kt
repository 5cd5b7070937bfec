/*
 * Handles the broadcast sent after this app's package is replaced, calling a private helper with
 * the received context only for that action.
 */
package com.pelratra.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the broadcast sent when the application is updated.
 */
class OnAppUpdatedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action reaching this receiver is ignored.
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            clearLocationPermissionDialogPresentedFlag(context)
        }
    }

    private fun clearLocationPermissionDialogPresentedFlag(context: Context) {
    }

    companion object {

        private val VERSION_47 = 47
    }
}
