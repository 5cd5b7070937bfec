package app.search.state

/**
 * The filter state of one kind of search (stays, flights, cars), which the filter screens read
 * and change.
 */
interface FilterRepository
