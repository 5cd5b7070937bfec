package com.pelratra.android.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.navigateToNotificationsSettings

/**
 * Opens the system settings screen of this app's notifications, from [context]: an Activity (or
 * any other Context) or a Fragment.
 */
fun navigateToSettings(context: Any) {
    val resolved: Context? = when (context) {
        is Context -> context
        is Fragment -> context.context
        else -> null
    }
    if (resolved == null) {
        Logger.warn("NotificationSettings", "Cannot open settings from ${context.javaClass.simpleName}")
        return
    }
    resolved.navigateToNotificationsSettings()
}
