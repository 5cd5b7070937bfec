/*
 * Pairs a paging load state with the retry callback for binding.
 */
package app.search.loading

import androidx.paging.LoadState

data class SearchLoadItem(
    val loadState: LoadState,
    val retry: () -> Unit
)
