/*
 * Exposes one query for whether right-to-left mode applies.
 */
package app.settings

interface RightToLeftSettings {

    fun isRTL(): Boolean
}
