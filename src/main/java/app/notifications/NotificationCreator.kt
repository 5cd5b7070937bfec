/*
 * Single hook that builds notifications from a caller-supplied Android Context.
 */
package app.notifications

import android.content.Context

interface NotificationCreator {
    fun createNotifications(context: Context)
}
