package pushpermission

/**
 * Push notification permission action; [json] is the tracked value.
 */
internal enum class PushPermissionEventValue(val json: String) {

    /**
     * Only json is serialized, so constant names can change freely.
     */
    OPTIN("optin"),
    OPTOUT("optout"),
    SHOW("show"),
    CLOSE("close"),

}
