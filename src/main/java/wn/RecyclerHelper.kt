package wn

import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the view holder that draws a sticky header, from the list's own adapter. A holder is kept
 * and bound again while the header's view type stays the same.
 */
class RecyclerHelper(private val recyclerView: RecyclerView) {

    private var currentViewHolder: RecyclerView.ViewHolder? = null
    private var currentViewType = RecyclerView.INVALID_TYPE

    @Suppress("UNCHECKED_CAST")
    fun getViewHolderForPosition(position: Int): RecyclerView.ViewHolder? {
        val adapter = recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        if (position < 0 || position >= adapter.itemCount) return null
        val viewType = adapter.getItemViewType(position)
        val holder = currentViewHolder?.takeIf { viewType == currentViewType }
            ?: adapter.onCreateViewHolder(recyclerView, viewType).also {
                currentViewHolder = it
                currentViewType = viewType
            }
        adapter.onBindViewHolder(holder, position)
        return holder
    }
}
