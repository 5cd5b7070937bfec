// Stands in for the configuration types of the marketing messages SDK (vendor code that no
// registry here serves; a marketing service is not rebuilt). The app's SwrveManagerImpl builds one
// config before it starts the client: notification settings, the data centre, the debug switch and
// the listener for opened pushes. The stand-in keeps them; it sends no marketing traffic.
package Ej

import com.swrve.sdk.F0_2
import org.json.JSONObject

/** The client's start configuration. */
class a_2 {
    var notificationConfig: F0_2? = null
        private set
    var stack: e_2 = e_2.US
        private set
    var isDebug: Boolean = false
        private set
    var pushOpenedListener: PushOpenedListener? = null
        private set

    fun I(config: F0_2) {
        notificationConfig = config
    }

    fun K(stack: e_2) {
        this.stack = stack
    }

    fun H(debug: Boolean) {
        isDebug = debug
    }

    fun J(listener: PushOpenedListener) {
        pushOpenedListener = listener
    }

    /** Told the data of a push the client showed when the user opens it. */
    fun interface PushOpenedListener {
        fun onPushOpened(pushData: JSONObject)
    }
}

/** The data centre the client talks to. */
enum class e_2 { US }
