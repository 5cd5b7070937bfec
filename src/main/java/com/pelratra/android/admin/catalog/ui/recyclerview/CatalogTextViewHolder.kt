/*
 * Shows a catalog item's text in a view inflated from a layout resource, using view binding over
 * the already-inflated item view.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelratra.android.admin.catalog.R
import com.pelratra.android.admin.catalog.databinding.ListItemTextCatalogBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

/**
 * attachToRoot is false because RecyclerView attaches item views itself, and the parent only
 * supplies the context and layout params.
 */
class CatalogTextViewHolder<T : CatalogItem>(private val parent: ViewGroup) :
    ItemViewHolder<T>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_text_catalog, parent, false)) {

    /**
     * itemView was already inflated from list_item_text_catalog, and that layout must contain
     * textView.
     */
    private val binding = ListItemTextCatalogBinding.bind(itemView)

    override fun bind(data: T) {
        binding.textView.setText(data.text)
    }
}
