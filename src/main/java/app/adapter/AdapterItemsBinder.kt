package app.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.BindingListenerAnyItem

/**
 * Adapter items binder - clears whole layout and insert each item to created layout using appropriate
 * binding generator
 */
object AdapterItemsBinder {

    /**
     * Clear whole layout and insert each item to created layout using appropriate
     * binding generator
     *
     * @param layout  layout, for example vertical linear layout
     * @param items   list of any items of different types
     */
    @JvmStatic
    fun bindAdapterItems(layout: LinearLayout, items: List<AdapterItem>?) {
        // Clearing first makes repeated calls replace the items rather than append them. A null
        // list leaves the layout empty.
        clearItemsLayout(layout)
        val inflater = LayoutInflater.from(layout.context)
        for (anyItem in items ?: emptyList()) {
            insert(anyItem, inflater, layout)
        }
    }

    /**
     * Clear whole layout
     *
     * @param layout layout, for example vertical linear layout
     */
    private fun clearItemsLayout(layout: LinearLayout) {
        layout.removeAllViews()
    }

    /**
     * Insert anyItem to created layout using appropriate binding generator
     *
     * @param anyItem   item to be bound to layout and insert to new view
     * @param inflater  inflater used to inflate new view for the passed layout
     * @param layout    layout, for example vertical linear layout
     */
    private fun insert(anyItem: AdapterItem, inflater: LayoutInflater, layout: LinearLayout) {
        // Passing the parent with attach false gives the view the parent's layout params. It is
        // added explicitly below.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            anyItem.bindingGenerator.layout,
            layout,
            false
        )
        layout.addView(binding.root)
        // The owner is looked up from the parent layout and is null if none is set higher up the
        // tree.
        binding.lifecycleOwner = layout.findViewTreeLifecycleOwner()
        val bindingVariableId = anyItem.bindingGenerator.bindingVariableId
        // Items without a variable id are inflated but get no data bound.
        if (bindingVariableId != null) {
            binding.setVariable(bindingVariableId, anyItem)
        }
        // The tag lets code holding only the view recover its model.
        binding.root.setTag(BindingViewHolder.MODEL_TAG, anyItem)
        // onBound runs after addView, so the index is this item's actual position in the layout.
        if (anyItem is BindingListenerAnyItem) {
            anyItem.onBound(layout, layout.indexOfChild(binding.root))
        }
    }
}
