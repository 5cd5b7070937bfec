/*
 * Two callbacks: tormeDexAttempt takes no arguments, and tormeDexResult carries an isGranted flag.
 */
package app.notifications

interface NotificationPermissionListener {
    fun tormeDexAttempt()
    fun tormeDexResult(isGranted: Boolean)
}
