package com.pelratra.android.notification.center.ui

import android.view.View

/**
 * Once the notifications list has been laid out with its items, they count as seen: the screen's
 * view model marks them read after its reading delay. The listener removes itself after that.
 */
class NotificationsLayoutChangeListener(private val fragment: AccountNotificationsFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.viewModel.markAsReadWithDelayOrDismiss()
    }
}
