package com.pelratra.android.appbase.user.impl

import android.content.Context
import androidx.core.content.edit
import app.user2.XpUserType
import app.user3.UserTypeStore

/**
 * Tells the experiments whether the user is new or repeat. The device's first start makes a new
 * user; every later start a repeat one. An experiment keeps the type it first saw for its whole
 * life, so a user who was new when an experiment first asked stays new for that experiment.
 * Clearing forgets both the experiments' types and the first start.
 */
class ContextUserProvider(context: Context) : UserTypeStore {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Whether this start is the device's first; read once, when the app creates this provider. */
    private val isFirstStart: Boolean = !preferences.getBoolean(KEY_STARTED, false).also {
        preferences.edit { putBoolean(KEY_STARTED, true) }
    }

    override fun getUserTypeForXP(xpId: String): XpUserType {
        val key = KEY_XP_PREFIX + xpId
        preferences.getString(key, null)?.let { stored ->
            XpUserType.entries.find { it.name == stored }?.let { return it }
        }
        val type = if (isFirstStart) XpUserType.NEW else XpUserType.REPEAT
        preferences.edit { putString(key, type.name) }
        return type
    }

    override fun clear() {
        preferences.edit { clear() }
    }

    private companion object {
        const val PREFERENCES = "user_type"
        const val KEY_STARTED = "started"
        const val KEY_XP_PREFIX = "xp_"
    }
}
