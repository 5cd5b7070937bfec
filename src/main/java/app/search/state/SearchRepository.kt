package app.search.state

/**
 * The search of one kind (stays, flights, cars) that its screens start and read back.
 */
interface SearchRepository
