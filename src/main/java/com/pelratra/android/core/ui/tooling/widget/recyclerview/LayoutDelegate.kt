/*
 * Base adapter delegate that binds each item by calling bindTo on its ItemViewHolder, so
 * subclasses only create view holders. The companion's newDelegate helpers build anonymous
 * subclasses from a layout id and a factory lambda. They take the element class from the reified
 * type argument, so callers don't pass it. The factory runs once per created view holder with the
 * inflated item view.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

abstract class LayoutDelegate<T>(
    @LayoutRes layoutId: Int,
    elementType: Class<T>,
) : BaseAdapterDelegate<T, ItemViewHolder<T>>(layoutId, elementType) {

    override fun onBindViewHolder(holder: ItemViewHolder<T>, data: T) {
        holder.bindTo(data)
    }

    companion object {
        inline fun <reified T> newDelegate(
            @LayoutRes layoutId: Int,
            crossinline factory: (view: View) -> ItemViewHolder<T>,
        ): LayoutDelegate<T> {
            return object : LayoutDelegate<T>(layoutId, T::class.java) {
                override fun createViewHolder(itemView: View): ItemViewHolder<T> {
                    return factory(itemView)
                }
            }
        }

        /**
         * Same as the other overload, but captures lifecycleOwner and passes it to the factory for
         * every view holder created.
         */
        inline fun <reified T> newDelegate(
            @LayoutRes layoutId: Int,
            lifecycleOwner: LifecycleOwner,
            crossinline factory: (view: View, lifecycleOwner: LifecycleOwner) -> ItemViewHolder<T>,
        ): LayoutDelegate<T> {
            return object : LayoutDelegate<T>(layoutId, T::class.java) {
                override fun createViewHolder(itemView: View): ItemViewHolder<T> {
                    return factory(itemView, lifecycleOwner)
                }
            }
        }
    }
}
