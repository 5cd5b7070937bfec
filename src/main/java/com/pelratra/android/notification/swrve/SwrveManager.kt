package com.pelratra.android.notification.swrve

import com.google.firebase.messaging.RemoteMessage

/**
 * The marketing messages client (SwrveManagerImpl): its start, the user it knows, and the push
 * messages and tokens it is handed.
 */
interface SwrveManager {

    /** The user id the client reports, null before it knows one. */
    val userId: String?

    /** True when the message was the client's own and it handled it. */
    fun handleMessage(message: RemoteMessage): Boolean

    fun identifyUser(id: String)

    fun identifyUserWithLastKnownId()

    fun initialize(config: SwrveConfig)

    fun onNewToken(token: String)
}
