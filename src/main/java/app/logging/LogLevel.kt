package app.logging

/**
 * Log severity; a lower priority value is more severe.
 */
enum class LogLevel(val priority: Int) {
    /**
     * A lower value is more severe, so a threshold of WARN(1) also takes ERROR(0).
     */
    DEBUG(3),
    INFO(2),
    WARN(1),
    ERROR(0)
}
