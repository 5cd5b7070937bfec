/*
 * Claims every CatalogItem for the layout-based text holder and creates CatalogTextViewHolder
 * instances. It binds only when both the data cast and the holder type check succeed, and
 * otherwise skips binding without error.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.admin.catalog.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

class TextItemAdapter : AdapterDelegate<CatalogItem, ItemViewHolder<CatalogItem>> {

    /**
     * as? returns null for any other data, so onBindViewHolderInternal then does nothing.
     */
    override fun cast(data: Any?) = data as? CatalogItem

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder<CatalogItem> = CatalogTextViewHolder(parent)

    override fun getLayoutId(): Int = R.layout.list_item_text_catalog

    override fun handlesDataObject(data: Any?): Boolean = data is CatalogItem

    override fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, data: Any?, dataObjectsSize: Int) {
        cast(data)?.let { item ->
            // Only the layout-based holder is bound here
            (holder as? CatalogTextViewHolder<CatalogItem>)?.bindTo(item)
        }
    }
}
