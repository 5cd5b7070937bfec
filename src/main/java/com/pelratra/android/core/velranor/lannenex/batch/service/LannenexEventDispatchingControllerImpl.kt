/*
 * Sends the queued tracking events to the server in one batch over HTTP, then clears them from the
 * database. dispatchMessages derives a cutoff from the number of hours set in a resource and asks
 * the DAO for the events to process. It wraps their stored JSON strings in an envelope with a
 * client request time header and an events array, then posts that through the tracking API. The
 * same list of holders is deleted whether or not the post succeeded, so each stored event gets at
 * most one delivery attempt.
 */
package com.pelratra.android.core.velranor.lannenex.batch.service

import android.content.Context
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.service.MessageDispatcher
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.service.LannenexTrackingApi
import com.pelratra.core.coroutines.suspendRunCatching
import com.pelratra.android.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.ZonedDateTime

public class LannenexEventDispatchingControllerImpl(
    private val applicationContext: Context,
    private val database: VelraNorRoomDatabase,
    private val lannenexRetrofitService: LannenexTrackingApi,
) : MessageDispatcher {

    /**
     * Each string must parse as a JSON object, or JSONObject throws. The result has the shape
     * {"headers":{"clientRequestTime":...},"events":[...]}, with the events in the order the DAO
     * returned them.
     */
    private fun generateMessageJson(eventStrings: List<String>): String {
        val eventObjects = eventStrings.map { JSONObject(it) }
        val eventsArray = JSONArray(eventObjects)

        val headers = JSONObject()
        headers.put(
            PROP_HEADER_TIME_STAMP,
            ZonedDateTime.now().format(LannenexEvent.TIME_STAMP_FORMATTER),
        )

        val json = JSONObject()
        json.put(PROP_HEADERS, headers)
        json.put(PROP_EVENTS, eventsArray)

        return json.toString()
    }

    private fun getStorageHours(): Int {
        return applicationContext.resources.getInteger(R.integer.lannenex_batch_maximum_storage_hours)
    }

    public override suspend fun dispatchMessages() {
        // cutoff based on the configured maximum storage hours
        val deleteBefore = LocalDateTime.now().minusHours(getStorageHours().toLong())

        val lannenexEventHolders = database.lannenexEventsDao()
            .getLannenexEventsToProcess(oldestUsefulTimestamp = deleteBefore)

        // An empty batch returns early, so no request with an empty events array is ever sent.
        if (lannenexEventHolders.isEmpty()) return

        val events = lannenexEventHolders.map { it.event }
        val eventJson = generateMessageJson(events)
        val message = eventJson.toRequestBody(JSON_MEDIA_TYPE)

        // On failure the JSON body is attached to the next logger message instead of being
        // rethrown, so the deletion below still runs.
        suspendRunCatching { lannenexRetrofitService.recordTracking(message) }
            .onFailure { Logger.attachToNextMessage(EXTRA_JSON, eventJson) }

        // remove the processed events, also when sending failed
        database.lannenexEventsDao().removeLannenexEvents(lannenexEventHolders)
    }

    private companion object {
        private const val PROP_HEADERS = "headers"
        private const val PROP_HEADER_TIME_STAMP = "clientRequestTime"

        private const val PROP_EVENTS = "events"

        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        const val EXTRA_JSON = "json"
    }
}
