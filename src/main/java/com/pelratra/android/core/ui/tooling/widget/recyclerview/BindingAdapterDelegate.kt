package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * A delegate whose rows are data-binding layouts: the generator names the layout (also the view
 * type) and the holder wraps its binding; subclasses set the item into the binding.
 */
abstract class BindingAdapterDelegate<T>(private val elementType: Class<T>) : AdapterDelegate<T, BindingViewHolder<*>> {

    abstract fun getBindingGenerator(): AdapterItem.BindingGenerator

    abstract fun onBindViewHolder(holder: BindingViewHolder<*>, data: T?)

    override fun cast(dataObject: Any?): T? = elementType.cast(dataObject)

    override fun getLayoutId(): Int = getBindingGenerator().layout

    override fun handlesDataObject(data: Any?): Boolean = elementType.isInstance(data)

    override fun onBindViewHolderInternal(viewHolder: RecyclerView.ViewHolder, dataObject: Any?, dataSize: Int) {
        onBindViewHolder(viewHolder as BindingViewHolder<*>, cast(dataObject))
    }

    override fun onCreateViewHolder(parent: ViewGroup): BindingViewHolder<*> =
        getBindingGenerator().getViewBindingViewHolder(parent)
}
