package searchstate

import app.search.state.SearchState

/**
 * A search state that carries a result list (stays' CyviTixState, ...).
 */
interface SearchResultState : SearchState
