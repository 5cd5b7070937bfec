package com.pelratra.android.appbase.ui.component

import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter
import com.pelratra.android.core.util.toLifecycleOwner

object RecyclerViewBindings {

    /**
     * Helper method to bind items to a recycler view with built in utilities built for the
     * MutableAnyAdapter. If an override adapter is provided and the recycler view has no adapter yet,
     * then it will be set to the RecyclerView. If the recycler view adapter is null then the provided
     * DiffBuilder will be used to create a MutableAnyAdapter. If the recycler view adapter is anything
     * but a MutableAnyAdapter then the method will fail. If scrollTo is a valid position in the item
     * set then it will automatically smooth scroll to the selected item.
     *
     * @param items The list of new items.
     * @param diffBuilder A DiffBuilder, used to create the built in MutableAnyAdapter if one is not provided.
     * @param adapterToSet An optional adapter to be set to the recycler view instead.
     * @param scrollTo If set to a valid position in items, then scroll to recycler item at the given position.
     */
    @BindingAdapter("entries", "diffBuilder", "staticAdapter", "scrollTo", requireAll = false)
    @JvmStatic
    fun bindAdapterItems(
        recyclerView: RecyclerView,
        items: List<AdapterItem>?,
        diffBuilder: DiffBuilder?,
        adapterToSet: DefaultMutableAnyAdapter<AnyItem>?,
        scrollTo: Int?
    ) {
        // Branch order matters: an adapter already on the view is never replaced, so adapterToSet
        // and diffBuilder only take effect on the first binding.
        when {
            adapterToSet != null && recyclerView.adapter == null -> recyclerView.adapter = adapterToSet
            recyclerView.adapter == null -> {
                // Uses the view tree's lifecycle owner when there is one and falls back to the
                // context's owner otherwise.
                DefaultMutableAnyAdapter<AdapterItem>(diffCallbackBuilder = diffBuilder).let { adapter ->
                    adapter.lifecycleOwner = recyclerView.findViewTreeLifecycleOwner() ?: recyclerView.context.toLifecycleOwner()
                    recyclerView.adapter = adapter
                }
            }
            // This throws even when items is null, so a foreign adapter fails on any binding pass
            // after the first.
            recyclerView.adapter !is MutableAnyAdapter<*> -> {
                throw IllegalStateException("The recycler view must be using a MutableAnyAdapter")
            }
        }

        // Null items leave the current list as it is, though the adapter is still created above.
        items?.let {
            // Only the adapter class is checked, not its element type.
            @Suppress("UNCHECKED_CAST")
            val adapter = recyclerView.adapter as MutableAnyAdapter<AdapterItem>
            adapter.updateItems(it)
            scrollTo?.let { position ->
                if (position in it.indices) {
                    recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }

    /**
     * Sets the RecyclerView adapter from XML.
     *
     * @param recyclerView The target RecyclerView binding.
     * @param adapter The adapter to be set to the RecyclerView.
     */
    @BindingAdapter("adapter")
    @JvmStatic
    fun setRecyclerViewAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        // A null adapter keeps whatever adapter is already set, so this binding cannot clear it.
        if (adapter != null) {
            recyclerView.adapter = adapter
        }
    }

    /**
     * Sets the SpanSizeLookup for a grid layout manager.
     * If the layout manager is not a grid layout manager then this binding is a noop.
     *
     * @param spanSizeLookup The span size lookup.
     */
    @BindingAdapter("spanSizeLookup")
    @JvmStatic
    fun setSpanSizeLookup(recyclerView: RecyclerView?, spanSizeLookup: GridLayoutManager.SpanSizeLookup?) {
        (recyclerView?.layoutManager as? GridLayoutManager)?.let {
            // A null lookup keeps the existing one rather than resetting it.
            if (spanSizeLookup != null) {
                it.spanSizeLookup = spanSizeLookup
            }
        }
    }
}
