package app.network2

/**
 * An enumeration of the possible high-level network state values.
 */
enum class NetworkAvailability {
    /**
     * Outside admin mode, a blocked network is also reported as NOT_AVAILABLE.
     */
    AVAILABLE, NOT_AVAILABLE
}
