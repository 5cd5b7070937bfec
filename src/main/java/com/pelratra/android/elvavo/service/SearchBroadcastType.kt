package com.pelratra.android.elvavo.service

import android.content.Intent

/**
 * Why a search service broadcast its state. The type travels in the broadcast intent so that
 * receivers can tell a poll response from other updates.
 */
enum class SearchBroadcastType {
    STANDARD,
    POLL_RESPONSE,
    INVALID_INCONSISTENT_STATE;

    fun addToIntent(intent: Intent) {
        intent.putExtra(EXTRA_BROADCAST_TYPE, name)
    }

    fun matches(intent: Intent): Boolean = intent.getStringExtra(EXTRA_BROADCAST_TYPE) == name

    private companion object {
        const val EXTRA_BROADCAST_TYPE = "SearchBroadcastType.EXTRA_BROADCAST_TYPE"
    }
}
