/*
 * Pairs a search state with an id that defaults to a fresh random UUID per instance.
 */
package app.search.state

import java.util.UUID

data class SearchStateData<out State : SearchState>(
    val state: State,
    val searchRunningId: UUID = UUID.randomUUID()
)
