/*
 * Enumerates profile event kinds, each with its JSON string.
 */
package com.pelratra.android.profile

enum class ProfileEventType(val json: String) {
    CLICK("click")
}
