package app.search.loading

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/** [LoadStateAdapter] that handles showing loading, errors, and retries in a consistent pattern */
class SearchLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<SearchLoadStateViewHolder>() {
    /**
     * Each bind builds a new SearchLoadItem, pairing the current state with the same retry
     * callback.
     */
    override fun onBindViewHolder(holder: SearchLoadStateViewHolder, loadState: LoadState) =
        holder.bindTo(SearchLoadItem(loadState, retry))

    /**
     * loadState is ignored because one holder type renders every state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): SearchLoadStateViewHolder =
        SearchLoadStateViewHolder(parent)
}
