/*
 * Shows a ShowNotificationAction according to its notification behavior. In the toaster branch the
 * notification title is styled through StyleResolver and shown in a Snackbar on the hosting
 * Activity. The Snackbar duration comes from the injected ApplicationSettings.
 */
package com.pelratra.android.lorrazo.actions

import android.app.Activity
import android.content.Context
import android.view.View
import app.feed.StyleResolver
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.core.util.ContextUtils
import app.notifications.NotificationBehavior
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShowNotificationActionHandler : ActionHandler, KoinComponent {
    /**
     * Koin's inject is lazy, so this is resolved on first access, which happens only when a
     * toaster Snackbar is built.
     */
    private val applicationSettings: ApplicationSettings by inject()
    override fun canHandle(action: UnitAction): Boolean = action is ShowNotificationAction

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        // The safe cast turns a non-matching action into a null behavior, which lands in the null
        // branch and does nothing.
        when ((actionContext.action.action as? ShowNotificationAction)?.notification?.behavior) {
            NotificationBehavior.STATIC -> handleStaticNotificationAction(context, actionContext.action)
            NotificationBehavior.TOASTER -> handleToasterNotificationAction(context, actionContext.action)
            null -> Unit
        }
    }

    private fun handleStaticNotificationAction(context: Context, action: ActionWrapper) {

    }

    private fun handleToasterNotificationAction(context: Context, action: ActionWrapper) {
        // The cast holds because this is reached only from handle after its safe cast matched; a
        // null notification, content or title returns without showing anything.
        val message = (action.action as ShowNotificationAction).notification?.content?.title
            ?.let { StyleResolver.getStyled(it) }
            ?: return

        // Prefer the activity's content view, falling back to the window's root view
        val activity = ContextUtils.castContextTo(context, Activity::class.java)
        val rootView = activity?.findViewById<View>(android.R.id.content) ?: activity?.window?.decorView?.rootView
        // When castContextTo yields no Activity, rootView stays null and no Snackbar is made.
        rootView?.let {
            Snackbar.make(it, message, applicationSettings.longSnackbarTime).show()
        }
    }
}
