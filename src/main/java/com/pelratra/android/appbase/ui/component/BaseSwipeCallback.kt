package com.pelratra.android.appbase.ui.component

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-delete for list rows: a row moves left when [isMovementAllowed] lets it, and the
 * space it uncovers is painted in the app's error colour. Dragging to reorder is off.
 */
abstract class BaseSwipeCallback(app: Application) : ItemTouchHelper.Callback() {

    private val backgroundPaint = Paint().apply {
        color = app.getColor(android.R.color.holo_red_dark)
    }

    /** Whether this row may be swiped now. */
    abstract fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isMovementAllowed(viewHolder)) makeMovementFlags(0, ItemTouchHelper.LEFT) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        if (dX < 0) {
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), backgroundPaint)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
