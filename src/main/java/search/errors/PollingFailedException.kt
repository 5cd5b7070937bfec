package search.errors

/**
 * A detail message is required and is handed to Exception unchanged.
 */
class PollingFailedException(detailMessage: String) : Exception(detailMessage)
