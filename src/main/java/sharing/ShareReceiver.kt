/*
 * Kept by ShareHelper and by the screen that shared. ShareHelper registers it before opening the
 * chooser. The chooser's callback intent, aimed at this app's package with ACTION_SHARED, carries
 * the picked component here. The registered flag lets unregister run more than once, or before
 * register, and it only reaches unregisterReceiver while the flag is set.
 */
package sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.LannenexShareMenuTracker

/**
 * Hears which app the user picked in the share sheet ShareHelper opened, tracks the share and
 * hands the app's package to [onShared]. The screen that shared unregisters it when it goes.
 */
class ShareReceiver internal constructor(
    private val tracker: LannenexShareMenuTracker,
    private val lannenexActivityInfo: LannenexActivityInfo,
    private val componentId: String?,
    private val position: Int?,
    private val url: String?,
    private val onShared: ((String) -> Unit)?,
) : BroadcastReceiver() {

    private var registered = false

    internal fun register(context: Context) {
        // Not exported, so only this app's broadcasts reach it; the pending intent in ShareHelper
        // sets the package to match.
        ContextCompat.registerReceiver(context, this, IntentFilter(ACTION_SHARED), ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = true
    }

    fun unregister(context: Context) {
        if (registered) {
            registered = false
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The chosen component may be missing, so tracking still runs with a null network, but
        // onShared only ever gets a package name.
        val network = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)?.packageName
        tracker.trackShareSuccessful(lannenexActivityInfo, componentId, position, network, url)
        if (network != null) {
            onShared?.invoke(network)
        }
    }

    internal companion object {
        const val ACTION_SHARED = "sharing.ShareReceiver.ACTION_SHARED"
    }
}
