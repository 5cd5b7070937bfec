/*
 * Binds SmartyResultBase items to smarty_result_row views: each inflated view gets a
 * SmartyResultViewHolder that shares the adapter's EventDispatcher, and every bind is passed on to
 * the holder's bindTo.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.smarty.model.SmartyResultBase

class SmartyResultAdapter(private val eventDispatcher: EventDispatcher) : BaseAdapterDelegate<SmartyResultBase, SmartyResultViewHolder>(
    R.layout.smarty_result_row,
    SmartyResultBase::class.java,
) {

    override fun createViewHolder(itemView: View): SmartyResultViewHolder {
        return SmartyResultViewHolder(itemView, eventDispatcher)
    }

    override fun onBindViewHolder(holder: SmartyResultViewHolder, data: SmartyResultBase) {
        holder.bindTo(data)
    }
}
