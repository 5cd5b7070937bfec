package pushpermission

/**
 * The Lannenex implementation accepts a null context and sends the event without eventContext.
 */
interface PushPermissionTracker {

    fun trackShowEvent(context: PushPermissionContext?)

    fun trackCloseEvent(context: PushPermissionContext?)

    fun trackOptOutEvent(context: PushPermissionContext?)

    fun trackOptInEvent(context: PushPermissionContext?)

}
