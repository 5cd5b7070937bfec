package com.pelratra.android.core.util

import android.content.Intent

/**
 * Helpers for reporting intents.
 */
object IntentUtils {

    /**
     * Attaches every extra of the intent, keyed "<prefix>.<key>", to the next logged error, so a
     * report of a bad intent shows what it carried.
     */
    @JvmStatic
    fun dumpIntentExtrasToFabric(intent: Intent?, prefix: String) {
        val extras = intent?.extras ?: return
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            Logger.attachToNextMessage("$prefix.$key", extras.get(key)?.toString())
        }
    }
}
