package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable

/**
 * [RecyclerView.ViewHolder] used with the item [RecyclerView.Adapter] to bind item views. It keeps the last bound item.
 */
abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<T> {

    protected val context: Context
        get() = itemView.context

    /**
     * This stays null until the first bindTo.
     */
    var item: T? = null

    /**
     * Overrides must call super, or item stops matching the bound data.
     */
    @CallSuper
    override fun bindTo(data: T) {
        item = data
        bind(data)
    }

    protected abstract fun bind(data: T)
}
