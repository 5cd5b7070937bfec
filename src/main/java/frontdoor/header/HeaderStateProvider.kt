/*
 * Contract that produces a complete front door header UI state.
 */
package frontdoor.header

import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState

interface HeaderStateProvider {
    fun provide(): FdHeaderUiState
}
