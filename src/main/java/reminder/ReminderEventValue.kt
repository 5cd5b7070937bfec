/*
 * Maps each reminder event kind to the lowercase string sent in tracking payloads.
 */
package reminder

internal enum class ReminderEventValue(val json: String) {
    VIEW("view"),
    SIGNIN("signin")
}
