// Stand-in for the MoEngage SDK's push manager (no registry serves the SDK): it keeps the message
// listener and the push permission requests and result the app reports.
package push

import android.content.Context
import com.moengage.pushbase.push.PushMessageListener

class MoEngagePushManager private constructor() {
    @Volatile
    var messageListener: PushMessageListener? = null
        private set

    @Volatile
    var permissionRequestCount = 0
        private set

    @Volatile
    var permissionGranted: Boolean? = null
        private set

    fun registerMessageListener(listener: PushMessageListener) {
        messageListener = listener
    }

    /** A payload is this service's when it carries the [PAYLOAD_KEY] key. */
    fun isMoEngagePayload(payload: Map<String, String>) = payload.containsKey(PAYLOAD_KEY)

    fun updatePushPermissionRequestCount(context: Context, count: Int) {
        permissionRequestCount = count
    }

    fun onPushPermissionResult(context: Context, isGranted: Boolean) {
        permissionGranted = isGranted
    }

    companion object {
        const val PAYLOAD_KEY = "moengage"

        private val instance = MoEngagePushManager()

        fun getInstance() = instance
    }
}
