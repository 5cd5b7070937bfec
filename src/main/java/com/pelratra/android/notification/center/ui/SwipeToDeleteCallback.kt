package com.pelratra.android.notification.center.ui

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.component.BaseSwipeCallback
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationViewHolder

/**
 * Swiping a notification to the start deletes it through the screen's view model. The permission
 * row can't be swiped.
 */
class SwipeToDeleteCallback(
    private val fragment: AccountNotificationsFragment,
    context: Context,
) : BaseSwipeCallback(context.applicationContext as Application) {

    override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder) = viewHolder is AccountNotificationViewHolder

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val notification = (viewHolder as AccountNotificationViewHolder).item ?: return
        fragment.viewModel.deleteNotifications(listOf(notification))
    }
}
