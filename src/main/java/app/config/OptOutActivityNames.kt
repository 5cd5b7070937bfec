/*
 * Fixed fully qualified class names of SDK activities, added to every OptOutActivitiesConfig name
 * set at construction.
 */
package app.config

internal val optOutActivityNames = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.pushbase.internal.activity.PermissionActivity",
    "com.moengage.inapp.internal.activity.MoEInAppActivity",
    "com.moengage.sdk.debugger.MoEDebuggerActivity"
)
