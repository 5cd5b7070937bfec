package lease

/**
 * A recording lease; the repository stores each field in the settings and sends them with the
 * recorded session. A field the service leaves out is null.
 */
data class FullStoryLease(
    val uniqueId: String?,
    val obfuscatedUserId: String?,
    val acquisitionChannel: String?,
    val experiment: String?,
)
