/*
 * Adds a mutability bit to PendingIntent flags. IMMUTABLE always ORs in FLAG_IMMUTABLE. MUTABLE
 * adds FLAG_MUTABLE only on Android 12 (S) and newer, and returns the flags unchanged on older
 * versions.
 */
package com.pelratra.android.core.util

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_MUTABLE
import android.os.Build

enum class PendingIntentFlag {
    MUTABLE {
        override fun getFlag(flag: Int): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag or FLAG_MUTABLE
            } else {
                flag
            }
        }
    },
    IMMUTABLE {
        override fun getFlag(flag: Int): Int {
            return flag or FLAG_IMMUTABLE
        }
    };

    abstract fun getFlag(flag: Int): Int
}
