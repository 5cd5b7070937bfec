package com.pelratra.android.notification.center.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationViewHolder

/**
 * Swiping a notification to the start deletes it through the screen's view model; the row shows
 * the negative colour behind it while it moves. The permission row can't be swiped.
 */
class SwipeToDeleteCallback(
    private val fragment: AccountNotificationsFragment,
    context: Context,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    private val background = Paint().apply { color = ContextCompat.getColor(context, R.color.background_negative_default) }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is AccountNotificationViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val notification = (viewHolder as AccountNotificationViewHolder).item ?: return
        fragment.viewModel.deleteNotifications(listOf(notification))
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val row = viewHolder.itemView
        if (dX < 0) {
            c.drawRect(row.right + dX, row.top.toFloat(), row.right.toFloat(), row.bottom.toFloat(), background)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
