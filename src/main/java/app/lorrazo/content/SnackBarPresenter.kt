/*
 * Shows snackbars inside the notificationContainer view of the hosting activity, either from a
 * plain HTML message or from notification view models. Each show replaces the single stored
 * reference, so dismissSnackBars dismisses only the most recently created snackbar. showSnackBars
 * collects the notifications of every notification button item and shows one snackbar per
 * notification, built from its title and description, with a duration taken from its behavior.
 */
package app.lorrazo.content

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.feed.StyleResolver
import notification.Notification2
import app.notifications.NotificationBehavior
import notification.NotificationContent
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel

class SnackBarPresenter {

    private var snackBar: Snackbar? = null

    fun showSnackBar(context: Context, message: String?, duration: Int) {
        // Nothing is shown when the context is not an Activity or has no notificationContainer
        // view.
        getContainer(context)?.let { container ->
            snackBar = Snackbar.make(container, StringUtils.fromHtml(message), Snackbar.LENGTH_LONG)
                .setDuration(duration).apply {
                    // The snackbar's parent must supply CoordinatorLayout params or this cast
                    // throws; the gravity pins it to the bottom at full width.
                    view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL
                    }
                    isGestureInsetBottomIgnored = true
                    show()
                }
        }
    }

    private fun showSnackBar(context: Context, notification: Notification2?) {
        // A null notification, or one without content, is skipped silently.
        notification?.content?.let { content ->
            getContainer(context)?.let { container ->
                snackBar = Snackbar.make(container, buildMessage(context, content), getDuration(notification.behavior)).apply {
                    view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL
                    }
                    isGestureInsetBottomIgnored = true

                    if (notification.isDismissible) {
                        // Dismisses whichever snackbar was shown last
                        view.setOnClickListener { snackBar?.dismiss() }
                    }
                    show()
                }
            }
        }

    }

    private fun buildMessage(context: Context, notificationContent: NotificationContent): CharSequence {
        val boldStyledTitle = notificationContent.title?.let { StyleResolver.getStyled(it) }
        val nonBoldStyledDescription = notificationContent.description?.let { StyleResolver.getStyled(it) }
        // The string resource receives the title and description, each replaced by an empty string
        // when absent; the styled title is then made bold inside the result.
        val notificationMessage = context.getString(R.string.NOTIFICATION_MESSAGE, boldStyledTitle ?: "", nonBoldStyledDescription ?: "")

        return SpannableTextUtils.makeSubstringBold(notificationMessage, boldStyledTitle)
    }

    private fun getContainer(context: Context): View? {
        return ContextUtils.castContextTo(context, Activity::class.java)?.findViewById<View>(R.id.notificationContainer)
    }

    private fun getDuration(behavior: NotificationBehavior): Int {
        // STATIC notifications stay until dismissed; every other behavior uses the long duration.
        return if (behavior == NotificationBehavior.STATIC) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
    }

    fun dismissSnackBars() {
        snackBar?.dismiss()
    }


    fun showSnackBars(context: Context, notificationButtons: List<NotificationButtonUnitViewModel>?) {
        val notifications: MutableList<Notification2?> = ArrayList()
        // map is used only for its side effect of filling notifications; items that are not
        // NotificationButtonItemViewModel are ignored, and null notifications are added but
        // skipped when shown.
        notificationButtons?.map {
            it.items?.forEach {
                if (it is NotificationButtonItemViewModel) {
                    notifications.add(it.notification)
                }
            }
        }
        notifications.forEach {
            showSnackBar(context, it)
        }
    }
}
