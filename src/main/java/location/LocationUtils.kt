package location

/** Whether the device's location services are switched on. */
interface LocationUtils {
    fun hasLocationTurnedOn(): Boolean
}
