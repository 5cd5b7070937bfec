/*
 * Adapts one element type to a RecyclerView row built from a view binding. Data is accepted when
 * it is an instance of elementType, holder and layout come from bindingGenerator, and data is cast
 * before reaching the overridable bind hooks.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

abstract class BaseViewBindingAdapter<T : Any>(
    private val elementType: Class<T>,
) : AdapterDelegate<T, BindingViewHolder<*>> {

    abstract val bindingGenerator: AdapterItem.BindingGenerator

    override fun getLayoutId(): Int = bindingGenerator.layout

    override fun handlesDataObject(data: Any?): Boolean = elementType.isInstance(data)

    override fun cast(data: Any?): T = elementType.cast(data)

    override fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, data: Any?, dataObjectsSize: Int) {
        // Both casts throw ClassCastException on a mismatch, so only data accepted by
        // handlesDataObject should arrive here.
        onBindViewHolder(holder as BindingViewHolder<*>, cast(data), dataObjectsSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        return bindingGenerator.getViewBindingViewHolder(parent)
    }

    protected open fun onBindViewHolder(holder: BindingViewHolder<*>, data: T) {
        // no-op
    }

    /**
     * Drops the list size and forwards to the two-argument form, which does nothing unless
     * overridden.
     */
    protected open fun onBindViewHolder(holder: BindingViewHolder<*>, data: T, dataObjectsSize: Int) {
        onBindViewHolder(holder, data)
    }
}
