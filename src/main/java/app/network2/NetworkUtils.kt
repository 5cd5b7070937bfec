package app.network2

import android.content.Context
import android.telephony.TelephonyManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.pelratra.android.core.communication.CompleteNetworkState
import com.pelratra.android.core.rx.SchedulerLiveDataSource
import com.pelratra.android.core.util.Logger

import schedulers.SchedulersProvider

/**
 * An implementation of [NetworkInfoProvider] that supports reactive consumption of network related data.
 */
class NetworkUtils(
    private val applicationContext: Context,
    private val monitor: NetworkStateMonitor,
    private val schedulersProvider: SchedulersProvider,
) : NetworkInfoProvider {

    /**
     * This is looked up again on every access rather than cached. It is null whenever the service
     * cannot be obtained.
     */
    private val telephonyManager: TelephonyManager?
        get() {
            return try {
                // Any failure while obtaining the service is logged and yields null.
                applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            } catch (e: Exception) {
                Logger.error(TAG, "Failure obtaining telephony service", e)
                null
            }
        }

    /**
     * A [LiveData] that emits the [NetworkAvailability] of the network.
     */
    override val networkLiveData: LiveData<NetworkAvailability>
        get() = SchedulerLiveDataSource(schedulersProvider, monitor.stateObservable).map { it.state }

    /**
     * @return the name of the network operator
     */
    override val networkOperatorName: String?
        get() {
            // Reading the operator name can itself throw. That failure is logged and treated like
            // a missing manager.
            try {
                return telephonyManager?.networkOperatorName
            } catch (e: Exception) {
                Logger.error(TAG, "Error getting the network operator name", e)
            }

            // Reached only when the lookup above threw.
            return null
        }

    /**
     * @return true if the network is connected; false otherwise.
     */
    override val isDeviceOnline: Boolean
        get() = monitor.currentState.state == NetworkAvailability.AVAILABLE

    /**
     * @return true if the network is not connected; false otherwise.
     */
    override val isDeviceOffline: Boolean
        get() = !isDeviceOnline

    /**
     * @return [InternetCapability] representation of the internet connectivity state.
     */
    override val internetCapability: InternetCapability
        get() = monitor.currentState.internetCapability

    /**
     * @return true if the current network is in a blocked state; false otherwise.
     */
    override val isNetworkBlocked: Boolean
        get() = monitor.currentState.blocked

    /**
     * @return a human-readable transport of the current connection.
     */
    override val connectionType: String
        get() {
            with(monitor.currentState) {
                // onLost changes only the availability, so the stored transport can still hold the
                // last network's value. While NOT_AVAILABLE, "none" is reported regardless.
                return if (state == NetworkAvailability.NOT_AVAILABLE) {
                    NetworkTransport.NONE.key
                } else {
                    transport.key
                }
            }
        }

    companion object {
        private const val TAG = "NetworkUtils"
    }
}
