package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder

/**
 * An item that a data-binding adapter shows: it names the layout it is shown with and the binding
 * variable the item is set into.
 */
interface AdapterItem {

    /**
     * The layout of the item and the id of the binding variable that receives it.
     */
    val bindingGenerator: BindingGenerator

    /**
     * Lets the item bind the inflated layout itself. Returning true tells the adapter the item did
     * all the binding, so it neither sets the binding variable nor calls onBound.
     */
    fun onBind(binding: ViewDataBinding?): Boolean = false

    /**
     * The layout an item is inflated from, and the id of the data-binding variable (BR id) that the
     * item is set into. A null variable id leaves the layout without the item.
     */
    open class BindingGenerator @JvmOverloads constructor(
        @LayoutRes val layout: Int,
        val bindingVariableId: Int? = null,
    ) {

        /**
         * Inflates the layout into [parent] (not attached) and wraps its binding in a holder.
         */
        fun getViewBindingViewHolder(parent: ViewGroup): BindingViewHolder<*> {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layout,
                parent,
                false,
            )
            return BindingViewHolder<ViewDataBinding>(binding.root, bindingVariableId ?: NO_VARIABLE)
        }

        private companion object {
            /** BR._all: a layout declares no variable under it, so setting the item fails loudly. */
            const val NO_VARIABLE = 0
        }
    }

    /**
     * A [BindingGenerator] named after its layout resource id.
     */
    class FromLayoutResId(
        @LayoutRes layoutId: Int,
        bindingVariableId: Int?,
    ) : BindingGenerator(layoutId, bindingVariableId)
}
