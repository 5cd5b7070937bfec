package app.search.state

/**
 * The price prediction of one kind of search, which its results screen reads and keeps with the
 * search's state.
 */
interface BriteRexStore
