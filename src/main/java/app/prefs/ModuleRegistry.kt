package app.prefs

import components.CarEmergencyWarning
import components.DataSharingCommand
import sdk.model.LoggerConfig

/**
 * Holds the registered component sets and a [LoggerConfig].
 */
internal class ModuleRegistry {

    val dataStore: LoggerConfig = LoggerConfig()

    /**
     * LinkedHashSet keeps registration order and ignores duplicate registrations.
     */
    val listeners: MutableSet<DataSharingCommand> = LinkedHashSet()

    val observers: MutableSet<CarEmergencyWarning> = LinkedHashSet()
}
