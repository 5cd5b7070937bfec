package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.ToolingIds

/**
 * This [RecyclerView.ViewHolder] implementation uses a [ViewDataBinding]. The view holder
 * is just a wrapper around the [dataBinding] member that holds the [ViewDataBinding].
 */
class BindingViewHolder<T: ViewDataBinding>(itemView: View, val variableId: Int) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Binds the already inflated item view. The unchecked cast expects that view's layout to
     * produce a binding of type T.
     */
    val dataBinding: T = DataBindingUtil.bind<T>(itemView) as T

    companion object {
        @JvmField
        val LAYOUT_TAG = ToolingIds.BindingIds.binding_viewholder_layout_id
        @JvmField
        val MODEL_TAG = ToolingIds.BindingIds.binding_viewholder_content_model
    }

    /**
     * Returns whatever was stored under MODEL_TAG, cast unchecked to M, or null when no tag is
     * set.
     */
    fun <M> getModel(): M? {
        return itemView.getTag(MODEL_TAG) as M?
    }
}
