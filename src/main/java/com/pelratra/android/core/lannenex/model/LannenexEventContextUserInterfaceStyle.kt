package com.pelratra.android.core.lannenex.model

/**
 * The theme the app showed when the event happened; [json] is the value sent.
 */
enum class LannenexEventContextUserInterfaceStyle(val json: String) {
    LIGHT("light"),
    DARK("dark")
}
