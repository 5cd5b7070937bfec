package com.pelratra.android.elvavo.service.flight

import search.results.SearchUiState
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.elvavo.service.SearchBroadcastType
import intents.IntentFactory

/**
 * broadcast writes this key and check reads it, so both sides must keep using the same constant.
 */
private const val EXTRA_MARKER = "InvalidInconsistentStateMarker.EXTRA_MARKER"

internal class InvalidStateBroadcaster(
    private val localBroadcastManager: LocalBroadcastManager,
    private val intentFactory: IntentFactory,
) {
    /**
     * The marker is attached and the error logged before the intent is handed to the local
     * broadcast manager.
     */
    fun broadcast(action: String?, type: SearchBroadcastType, state: SearchUiState) {
        val intent: Intent = intentFactory.create(action)
        intent.putExtra(EXTRA_MARKER, FlightInvalidStateMarker())

        Logger.errorWithExtras(message = "Invalid state") {
            addExtra("broadcastType", type.name)
            addExtra("state", state)
        }
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Returns true if the activity can continue to execute as normal,
     * returns false and finishes the activity if the invalid state marker was found in the intent.
     */
    fun check(activity: BaseActivity, intent: Intent): Boolean {
        // Only the presence of the key is checked; the marker's value is never read.
        return if (intent.hasExtra(EXTRA_MARKER)) {
            activity.finish()
            false
        } else {
            true
        }
    }
}
