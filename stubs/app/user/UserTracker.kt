// Stand-in for the MoEngage SDK's user tracker (no registry serves the SDK; the copy of the SDK's
// own tracker in src/main/java/app/user/UserTracker.kt needs the SDK's core and stays out): it keeps
// the user the app identifies and the app status it reports for the default instance.
package app.user

import android.content.Context
import com.moengage.core.MoEngage
import model.AppStatus

object UserTracker {
    @Volatile
    var uniqueId: String? = null
        internal set

    @Volatile
    var appStatus: AppStatus? = null
        private set

    fun setUniqueId(context: Context, identity: String) {
        uniqueId = identity
    }

    /** Without a default instance the status is dropped. */
    fun updatePushStatus(context: Context, status: AppStatus) {
        if (MoEngage.defaultInstance != null) appStatus = status
    }
}
