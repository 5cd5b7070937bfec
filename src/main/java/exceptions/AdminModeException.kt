package exceptions

/**
 * Logged when an admin-only option or screen is used while admin mode is off.
 */
class AdminModeException(message: String) : IllegalStateException(message)
