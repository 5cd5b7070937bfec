// Stands in for the marketing messages SDK (vendor code that no registry here serves; a marketing
// service is not rebuilt): the client instance the app creates at start, the user it knows, user
// identification, the push token it is given and the push messages it is offered. No marketing
// service is reached: the client keeps its state on the device, never sends a campaign, so no push
// message is its own.
package com.swrve.sdk

import Ej.a_2
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import java.util.UUID

/** The notification settings handed to the client. */
class F0_2 private constructor(
    val iconDrawableId: Int,
    val materialIconDrawableId: Int,
    val channel: NotificationChannel?,
    val activityClass: Class<out Activity>?,
) {
    class b_2(
        private val iconDrawableId: Int,
        private val materialIconDrawableId: Int,
        private val channel: NotificationChannel?,
    ) {
        private var activityClass: Class<out Activity>? = null

        fun k(activityClass: Class<out Activity>): b_2 = apply { this.activityClass = activityClass }

        fun l(): F0_2 = F0_2(iconDrawableId, materialIconDrawableId, channel, activityClass)
    }
}

/** A created client: its app, settings, the device's user and the push token it was given. */
class e_2 internal constructor(
    val application: Application,
    val appId: Int,
    val apiKey: String,
    val config: a_2,
) {
    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Made once per install and kept, until a user is identified. */
    @Volatile
    var userId: String = preferences.getString(KEY_USER_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_USER_ID, it).apply() }
        internal set(value) {
            field = value
            preferences.edit().putString(KEY_USER_ID, value).apply()
        }

    @Volatile
    var registrationId: String? = null
        internal set

    internal fun isKnownExternalId(externalId: String) = preferences.getBoolean(KEY_KNOWN + externalId, false)

    internal fun rememberExternalId(externalId: String) = preferences.edit().putBoolean(KEY_KNOWN + externalId, true).apply()

    private companion object {
        const val PREFERENCES = "marketing_client"
        const val KEY_USER_ID = "user_id"
        const val KEY_KNOWN = "identified_"
    }
}

/** The answer to an identification. */
interface e0_2 {
    fun onError(responseCode: Int, errorMessage: String?)
    fun onSuccess(status: String?, swrveId: String?)
}

/** Creates the one client and hands it the push token. */
object b1_2 {
    @Volatile
    internal var instance: e_2? = null

    @JvmStatic
    fun e(application: Application, appId: Int, apiKey: String, config: a_2): e_2 =
        e_2(application, appId, apiKey, config).also { instance = it }

    @JvmStatic
    fun g(token: String) {
        checkNotNull(instance) { "The client was not created" }.registrationId = token
    }
}

/** The client's user and its identification. */
object c1_2 {
    @JvmStatic
    fun c(): String? = b1_2.instance?.userId

    /**
     * Identifies the device's user by the app's own id: the client's user becomes the one that id
     * names (the same id always gives the same user), "existing" when this id was identified on
     * this device before, else "new".
     */
    @JvmStatic
    fun d(externalId: String, callback: e0_2) {
        val client = b1_2.instance
        if (client == null) {
            callback.onError(-1, "The client was not created")
            return
        }
        val status = if (client.isKnownExternalId(externalId)) "existing" else "new"
        client.userId = UUID.nameUUIDFromBytes(externalId.toByteArray()).toString()
        client.rememberExternalId(externalId)
        callback.onSuccess(status, client.userId)
    }
}

/** Push messages offered to the client. */
object V0_2 {
    /** The client sends no campaigns, so no message is its own: each is left to the app. */
    @JvmStatic
    fun a(context: Context, data: Map<String, String>, messageId: String?, sentTime: Long): Boolean = false
}
