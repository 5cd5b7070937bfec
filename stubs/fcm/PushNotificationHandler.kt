// Stand-in for the MoEngage SDK's push handler (no registry serves the SDK): it keeps the push
// token and the last payload it was given; it shows no notification.
package fcm

import android.content.Context

class PushNotificationHandler private constructor() {
    @Volatile
    var pushToken: String? = null
        private set

    @Volatile
    var lastPayload: Map<String, String>? = null
        private set

    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        lastPayload = payload
    }

    companion object {
        private val instance = PushNotificationHandler()

        fun getInstance() = instance
    }
}
