/*
 * Pairs an integer log level with a flag enabling logging.
 */
package app.config3

class LoggingConfig(
    val logLevel: Int,
    val isLoggingEnabled: Boolean
)
