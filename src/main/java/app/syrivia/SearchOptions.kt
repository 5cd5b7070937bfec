package app.syrivia

/**
 * The options object sent beside a search form in the *_SEARCH_PARAMETERS links. The app reads
 * none of its values; it is kept with the form it came with.
 */
class SearchOptions
