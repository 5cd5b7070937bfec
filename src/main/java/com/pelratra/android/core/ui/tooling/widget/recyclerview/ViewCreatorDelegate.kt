/*
 * LayoutDelegate whose view holders come from a creator function given to the constructor instead
 * of an overridden method. It stays abstract, so it is used through a subclass or an anonymous
 * object.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.View
import androidx.annotation.LayoutRes
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

abstract class ViewCreatorDelegate<T>(
    @LayoutRes layoutId: Int,
    elementType: Class<T>,
    private val creator: (View) -> ItemViewHolder<T>,
) : LayoutDelegate<T>(layoutId, elementType) {

    override fun createViewHolder(itemView: View): ItemViewHolder<T> {
        return creator(itemView)
    }
}
