// Stand-in for the MoEngage SDK's push message listener (no registry serves the SDK): the app
// subclasses it to hear of notifications cleared and clicked; the base reactions do nothing more.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

open class PushMessageListener {

    open fun onNotificationCleared(context: Context, payload: Bundle) = Unit

    /** False: the click is left to the notification's own intent. */
    open fun onNotificationClick(activity: Activity, payload: Bundle): Boolean = false
}
