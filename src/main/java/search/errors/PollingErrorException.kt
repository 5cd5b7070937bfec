package search.errors

/**
 * Has the same shape as PollingFailedException, so only the type tells them apart.
 */
class PollingErrorException(detailMessage: String) : Exception(detailMessage)
