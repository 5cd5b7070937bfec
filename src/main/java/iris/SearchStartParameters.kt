package iris

/**
 * The parameters that start a new search on the service's first poll; each vertical has its own.
 */
interface SearchStartParameters
