package app.network2

import androidx.lifecycle.LiveData

/**
 * This interface provides an external contract for network related information
 * retrieval.
 */
interface NetworkInfoProvider {

    /**
     * @return a [LiveData] emitting the [NetworkAvailability] of the network.
     */
    val networkLiveData: LiveData<NetworkAvailability>

    /**
     * @return the name of the network operator
     */
    val networkOperatorName: String?

    /**
     * @return true if the network is connected; false otherwise.
     */
    val isDeviceOnline: Boolean

    /**
     * @return true if the network is not connected; false otherwise.
     */
    val isDeviceOffline: Boolean

    /**
     * @return [InternetCapability] representation of the internet connectivity state.
     */
    val internetCapability: InternetCapability

    /**
     * @return true if the current network is in a blocked state; false otherwise.
     */
    val isNetworkBlocked: Boolean

    /**
     * @return a human-readable transport of the current connection.
     */
    val connectionType: String

}
