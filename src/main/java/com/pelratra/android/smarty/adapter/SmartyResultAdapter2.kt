/*
 * Adapter delegate for SmartyResultWithIndex items. It inflates smarty_result_with_index_row and
 * creates a SmartyResultRowViewHolder for each row. Every row is bound with the same
 * SearchInputState, so each one reads the input text and flight flag that are current when it is
 * bound.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate

class SmartyResultAdapter2(
    private val smartySearchInfo: SearchInputState,
    private val eventDispatcher: EventDispatcher,
) : BaseAdapterDelegate<SmartyResultWithIndex, SmartyResultRowViewHolder>(
    R.layout.smarty_result_with_index_row,
    SmartyResultWithIndex::class.java) {

    override fun createViewHolder(itemView: View): SmartyResultRowViewHolder {
        return SmartyResultRowViewHolder(itemView, eventDispatcher)
    }

    /**
     * Binding goes through the holder, which reads the input text at this moment. A row bound
     * before the input changes keeps its old highlight until it is bound again.
     */
    override fun onBindViewHolder(holder: SmartyResultRowViewHolder, data: SmartyResultWithIndex) {
        holder.bindTo(data, smartySearchInfo)
    }
}
