package app.feed

/**
 * Whether the client can load remote units, and whether it polls them until they are complete.
 */
enum class PollingSupport {
    NOT_SUPPORTED,
    BASIC_AND_POLLING,
}
