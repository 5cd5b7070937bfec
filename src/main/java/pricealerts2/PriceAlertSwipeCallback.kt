/*
 * Lets base price alert rows be swiped left or right, with no drag reordering, and moves only the
 * row's foreground frame while it is dragged. setup must run before any swipe, because it sets
 * both lateinit fields that onSwiped reads. A finished swipe marks the model isSwiped and
 * re-attaches the helper. After that, onChildDraw neither draws that row nor updates its
 * currentDx.
 */
package pricealerts2

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.pricealerts.newpricealerts.models.AlertIdentifiable
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2

class PriceAlertSwipeCallback : ItemTouchHelper.Callback() {

    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var recyclerView: RecyclerView

    /**
     * Rows whose tagged model is neither base alert type return 0, so the helper never starts a
     * swipe on them.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        when (viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG)) {
            is BasePriceAlertItem<*, *> -> makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            is BasePriceAlertItem2<*> -> makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            else -> 0
        }

    /**
     * Returning false means no reordering happens, which matches the zero drag flags above.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The casts are unchecked: a holder that is not a BindingViewHolder, or a model that is
        // not AlertIdentifiable, throws here.
        val item = (viewHolder as BindingViewHolder<*>).getModel<Any>() as AlertIdentifiable
        item.isSwiped = true
        // Re-attaching resets the helper's swipe state for the list
        itemTouchHelper.attachToRecyclerView(null)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = (viewHolder as BindingViewHolder<*>).getModel<Any>() as AlertIdentifiable
        // Once a model is flagged as swiped, its row is no longer drawn by the default util and
        // currentDx keeps the last offset recorded before the swipe finished.
        if (!item.isSwiped) {
            item.currentDx = dX
            // Only the frameForeground child is translated, so the rest of the row stays in place
            // under it while dragging.
            getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                viewHolder.itemView.findViewById(R.id.frameForeground),
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    /**
     * The override does not call super, so the helper's default reset of the row view does not run
     * when it lets go of a row.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    }

    /**
     * Call once before any swipe can happen; it assigns both lateinit fields, and onSwiped reads
     * both when it re-attaches the helper.
     */
    fun setup(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

        itemTouchHelper = ItemTouchHelper(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }
}
