/*
 * Holds helpers for the front door screen. They build a notification badge, read the login request
 * code, decide whether a feed update should scroll the list back to the top, and set the badge
 * count.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2

private const val MAX_CHARACTERS_NOTIFICATION_BADGE = 3

fun NotificationBadgeDrawable(context: Context) =
    BadgeDrawable.create(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, AppResources.color.background_negative_default))
        setBadgeTextColor(ContextCompat.getColor(context, AppResources.color.foreground_white_static))
        verticalOffset = context.resources.getDimensionPixelSize(AppResources.dimen.gap_xxx_small)
        horizontalOffset = context.resources.getDimensionPixelSize(AppResources.dimen.gap_x_small)
        maxCharacterCount = MAX_CHARACTERS_NOTIFICATION_BADGE
    }

val Fragment.loginActivityRequestCode: Int
    get() = resources.getInteger(AppResources.integer.REQUEST_LOGIN_SIGNUP)

fun Fragment.shouldScrollToTopOnFrontDoor(
    appBarLayout: AppBarLayout,
    update: UpdateFeedItems,
    adapter: MutableAnyAdapter<*>,
): Boolean {
    // Stops before comparing items when the fragment is not resumed or the app bar is lifted.
    if (!isResumed || appBarLayout.isLifted) return false
    // An empty update, or a first item that is not a UnitViewModel2, also means no scroll; the
    // same holds for the adapter's current list on the next line.
    val first = update.items.firstOrNull() as? UnitViewModel2 ?: return false
    val current = adapter.getItems().firstOrNull() as? UnitViewModel2 ?: return false
    // Scrolls only when the new first item's content differs from the one already shown.
    return current.isContentTheSame(first).not()
}

/**
 * A null count is treated as 0. For example, null or 0 hides the badge, while 5 shows it with the
 * number 5.
 */
fun BadgeDrawable.updateNotificationIcon(count: Int?) {
    val newCount = count ?: 0
    number = newCount
    isVisible = newCount > 0
}
