package com.pelratra.android.core.lannenex.model

/**
 * The kind of a tracking event; [json] is the value sent.
 */
enum class LannenexEventType(val json: String) {
    ACTION("action"),
    EVENT("event"),
    VIEW("view"),
    IMPRESSION("impression"),
    LONG_IMPRESSION("longImpression")
}
