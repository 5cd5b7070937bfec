package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.annotation.VisibleForTesting

import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.communication.CompleteNetworkState
import com.pelratra.android.core.util.Logger

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * An implementation of [NetworkStateMonitor] that utilizes [ConnectivityManager.NetworkCallback]s to
 * provide information about the current network.
 */
class ConnectivityStateMonitor(
    initialState: CompleteNetworkState = CompleteNetworkState(),
    registration: NetworkCallbackRegistrar,
    private val buildConfigHelper: AppConfiguration,
) : NetworkStateMonitor {

    /**
     * Seeded with initialState, so new subscribers receive the latest state at once and value
     * starts non-null.
     */
    private val stateSubject: BehaviorSubject<CompleteNetworkState> = BehaviorSubject.createDefault(initialState)
    override val stateObservable: Observable<CompleteNetworkState>
        get() = stateSubject

    /**
     * The current network state. State changes are only transferred if they are different.
     */
    override var currentState: CompleteNetworkState
        get() = stateSubject.value ?: CompleteNetworkState()
        private set(value) {
            // Relies on equals of CompleteNetworkState, so repeated callbacks carrying identical
            // data emit nothing downstream.
            if (stateSubject.value != value) {
                stateSubject.onNext(value)
            }
        }

    /**
     * The [ConnectivityManager.NetworkCallback] that will process network changes and events.
     */
    @VisibleForTesting
    internal val networkCallback = object : ConnectivityManager.NetworkCallback() {

        /**
         * A new network has been connected.
         */
        override fun onAvailable(network: Network) {
            // Only availability changes here. Transport and internet capability arrive separately
            // through onCapabilitiesChanged.
            currentState = currentState.copy(state = NetworkAvailability.AVAILABLE)
            log("Available", network)
        }

        /**
         * A network has been lost.
         */
        override fun onLost(network: Network) {
            // Transport and internetCapability keep their previous values after a loss.
            currentState = currentState.copy(state = NetworkAvailability.NOT_AVAILABLE)
            log("Lost", network)
        }

        /**
         * No networks available.
         */
        override fun onUnavailable() {
            // Only logged; the state is left unchanged.
            log("Unavailable")
        }

        /**
         * The blocked state of a network has changed.
         */
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            // The blocked flag is always recorded. When admin mode is off, unblocking also sets
            // AVAILABLE, even if onAvailable was never received.
            currentState = currentState
                .let { updated ->
                    // Update the availability state only if admin mode is disabled
                    if (buildConfigHelper.isAdminModeEnabled) updated
                    else updated.copy(state = if (blocked) NetworkAvailability.NOT_AVAILABLE else NetworkAvailability.AVAILABLE)
                }
                .copy(blocked = blocked)

            log("Blocked: $blocked", network)
        }

        /**
         * The capabilities of a network have changed.
         *
         * See [NetworkCapabilities] for more.
         *
         * @param network The [Network] whose state has changed.
         * @param networkCapabilities The new capabilities of the [Network].
         */
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Availability is not touched, so a capabilities change never makes the device online
            // or offline by itself.
            currentState = currentState.copy(
                transport = NetworkTransport.fromNetworkCapabilities(networkCapabilities),
                internetCapability = networkCapabilities.toNetworkInternetCapability()
            )
            // currentState is read after the assignment, so the log shows the updated state.
            log(message = "Capabilities Changed", payload = currentState)
        }
    }

    init {
        // This runs in the constructor after networkCallback is initialized, since property
        // initializers and init blocks run in declaration order. Moving this block above the
        // property would register a null callback. Nothing in this class unregisters it.
        registration.registerCallback(networkCallback)
    }

    /**
     * When a payload is given, it is attached to the info message that follows.
     */
    private fun log(message: String, payload: Any? = null) {
        // Only enable logging when we're in admin mode / debug builds
        if (buildConfigHelper.isAdminModeEnabled || buildConfigHelper.isDebugBuild) {
            payload // If we have payloads, attach them to any logs
                ?.let { Logger.attachObjectToNextMessage("NetworkStatePayload", it) }
            Logger.info("NetworkStateEvent", "Network $message")
        }
    }
}
