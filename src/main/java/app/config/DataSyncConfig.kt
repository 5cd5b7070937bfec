/*
 * Holds serializable data-sync settings: flags for periodic and background sync and the periodic
 * interval, with a default factory.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.DataSyncConfig")
internal class DataSyncConfig(
    val isPeriodicSyncEnabled: Boolean,
    val periodicSyncInterval: Long,
    val isBackgroundSyncEnabled: Boolean
) {

    override fun toString(): String =
        "(isPeriodicSyncEnabled=$isPeriodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"

    companion object {

        /**
         * The default turns on both kinds of sync and sets the interval to -1, not a positive
         * length.
         */
        fun createDefault() = DataSyncConfig(
            isPeriodicSyncEnabled = true,
            periodicSyncInterval = -1,
            isBackgroundSyncEnabled = true
        )
    }
}
