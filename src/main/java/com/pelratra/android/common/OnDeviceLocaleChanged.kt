/*
 * Listens for broadcasts and, only for a locale-change action, gets ShortcutUpdater from Koin and
 * tells it the device locale changed.
 */
package com.pelratra.android.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelratra.android.shortcuts.ShortcutUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class OnDeviceLocaleChanged : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        // Putting the constant first keeps the check false, not failing, when the intent has no
        // action.
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            get<ShortcutUpdater>().onDeviceLocaleChanged()
        }
    }
}
