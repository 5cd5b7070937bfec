package search.errors

/**
 * Carries no message, so only the type signals a timeout.
 */
class PollingTimeoutException : Exception()
