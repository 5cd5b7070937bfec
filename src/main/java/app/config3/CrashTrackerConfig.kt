/*
 * Holds the crash tracker's on/off status and its cache duration.
 */
package app.config3

data class CrashTrackerConfig(
    val status: Boolean,
    val cacheDuration: Long
)
