/*
 * Compares two AdapterItem lists position by position and hands every check to one
 * DefaultDiffCallback once both items exist. Each override first looks up its positions with
 * getOrNull, so an index past the end of either list yields null instead of an exception. That
 * case is logged through trackInvalidItems and answered with false or a null payload, which makes
 * the pair count as different.
 */
package app.ui.diff

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItemDiffCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.DefaultDiffCallback
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

class ItemDiffCallback(oldList: List<AdapterItem>, newList: List<AdapterItem>) :
    AnyItemDiffCallback<AdapterItem>(oldList, newList) {

    private val diffItemCallback = DefaultDiffCallback<AdapterItem>()

    /**
     * Logs only booleans and indices, never the items, so the report shows which side was missing
     * and at which positions.
     */
    private fun trackInvalidItems(
        oldItem: AdapterItem?,
        newItem: AdapterItem?,
        oldItemPosition: Int,
        newItemPosition: Int,
    ) {
        Logger.errorWithExtras("DefaultDiffItemCallback", "Unavailable items to check") {
            addExtra("oldItemNull", oldItem == null)
            addExtra("newItemNull", newItem == null)
            addExtra("oldItemPosition", oldItemPosition)
            addExtra("newItemPosition", newItemPosition)
        }
    }
    /**
     * Example: with an old list of 3 items, oldItemPosition 3 gives null, logs oldItemNull as true
     * and returns false, so the contents count as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        return if (oldItem != null && newItem != null) {
            diffItemCallback.areContentsTheSame(
                oldItem = oldItem,
                newItem = newItem,
            )
        } else {
            trackInvalidItems(oldItem, newItem, oldItemPosition, newItemPosition)
            false
        }
    }

    /**
     * Returning false here makes the pair count as two unrelated items rather than one item at
     * different positions.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        return if (oldItem != null && newItem != null) {
            diffItemCallback.areItemsTheSame(
                oldItem = oldItem,
                newItem = newItem,
            )
        } else {
            trackInvalidItems(oldItem, newItem, oldItemPosition, newItemPosition)
            false
        }
    }

    /**
     * Returning null offers no change payload for a pair with a missing side.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        return if (oldItem != null && newItem != null) {
            diffItemCallback.getChangePayload(
                oldItem = oldItem,
                newItem = newItem,
            )
        } else {
            trackInvalidItems(oldItem, newItem, oldItemPosition, newItemPosition)
            null
        }
    }
}
