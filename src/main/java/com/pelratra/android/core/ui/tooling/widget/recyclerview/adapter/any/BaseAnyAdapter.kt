/*
 * Binds AdapterItem rows in a RecyclerView through data binding, while subclasses decide where
 * items come from via getItem and getItemCount. getItemViewType uses each item's layout as its
 * view type and caches that item's binding generator, so onCreateViewHolder can build a holder for
 * the type later. This works because RecyclerView gets the view type before it creates a holder.
 * Binding first tries a Bundle payload update, then sets the lifecycle owner, and then either lets
 * the item bind itself or sets it as the binding variable.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

abstract class BaseAnyAdapter<T : AdapterItem> : RecyclerView.Adapter<BindingViewHolder<*>>() {

    /**
     * (Optional)
     * Provides the [LifecycleOwner] to be used by all items when observing [androidx.lifecycle.LiveData] objects.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Maps a layout id, used as the view type, to the generator that first reported it; only
     * getItemViewType fills it.
     */
    private val bindingGenerators: SparseArray<AdapterItem.BindingGenerator> = SparseArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // Relies on getItemViewType having already stored a generator for this viewType.
        return bindingGenerators[viewType].getViewBindingViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // A full bind is the payload bind with no payloads, so both paths share one body.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int, payloads: List<Any>) {
        // Only the first payload is examined. A Bundle there lets an UpdatePayloadAnyItem update
        // the existing view in place and skip the full rebind. A Bundle for an item without that
        // interface is logged, and it falls through to a full bind, like any other payload.
        payloads.getOrNull(0)?.let {
            if (it is Bundle) {
                val item = getItem(position)
                if (item is UpdatePayloadAnyItem) {
                    item.onUpdatePayload(holder.itemView, it)
                    return
                } else {
                    Logger.errorWithExtras(message = "Item does not implement UpdatePayloadAnyItem for the payload.") {
                        addExtra("itemPosition", position)
                    }
                }
            }
        }

        // Holders without a data binding get no full bind at all.
        holder.dataBinding?.let { dataBinding ->

            val currentLifecycleOwner = lifecycleOwner
            // A destroyed owner is only logged, not replaced, and it is still assigned below.
            if (currentLifecycleOwner != null && currentLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                Logger.errorWithExtras(message = "The current LifecycleOwner used by the adapter has been Destroyed. Update it properly.") {
                    addExtra("adapter", this@BaseAnyAdapter::class.java.simpleName)
                }
            }

            // Assigned only when it differs, so a null adapter owner also clears an earlier owner
            // from a reused binding.
            if (dataBinding.lifecycleOwner != currentLifecycleOwner) {
                dataBinding.lifecycleOwner = currentLifecycleOwner
            }

            val item = getItem(position)

            // True means the item did its own binding, so the tag, variable and onBound steps
            // below are skipped.
            val wasItemBound = item.onBind(dataBinding)
            if (wasItemBound) {
                // nothing needed - the item handled its own binding
            } else {
                holder.itemView.setTag(BindingViewHolder.MODEL_TAG, item)

                val wasSet = dataBinding.setVariable(holder.variableId, item)
                // setVariable returns false when the layout declares no variable with that id, and
                // that is treated as a setup error.
                if (wasSet.not()) {
                    throw IllegalArgumentException("Binding (${dataBinding.javaClass.simpleName}) must declare what the id for the variable it uses in data binding!\n Can't be: ${holder.variableId}")
                }

                if (item is BindingListenerAnyItem) {
                    item.onBound(holder.itemView, holder.adapterPosition)
                }
                // Runs pending bindings now so the row shows the new item at once, not on the next
                // frame.
                if (dataBinding.hasPendingBindings()) {
                    dataBinding.notifyChange()
                    dataBinding.executePendingBindings()
                }
            }
        }
    }

    /**
     * This method SHOULD NOT be called manually, it is used automatically by the adapter. To get an item use `getItemBy()`.
     */
    abstract fun getItem(position: Int): T

    override fun getItemViewType(position: Int): Int {
        val generator = getItem(position).bindingGenerator
        // The layout id doubles as the view type, so items sharing a layout share one cached
        // generator, and the first one stored wins.
        val viewType = generator.layout
        if (bindingGenerators[viewType] == null) {
            bindingGenerators.put(viewType, generator)
        }
        return viewType
    }
}
