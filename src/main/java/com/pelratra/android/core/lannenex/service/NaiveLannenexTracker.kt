/*
 * Sends each event to the tracking backend as a batch of one. trackEvent wraps the event JSON in
 * an array. BatchPayloadMapper adds a headers object holding the client request time.
 * RequestBodyMapper turns that into an application/json body and keeps the string, and the suspend
 * API call then runs as a Completable on the io scheduler. Failures are logged with the payload
 * attached and never reach the caller.
 */
package com.pelratra.android.core.lannenex.service

import androidx.annotation.VisibleForTesting
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxCompletable
import locator.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import tracking.lannenex.LannenexTracker
import schedulers.SchedulersProvider
import java.time.ZonedDateTime

class NaiveLannenexTracker(
    private val rx3SchedulersProvider: SchedulersProvider,
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient =
        LannenexEventContextClientFactory.createLannenexEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: LannenexEvent) {
        JSONArray()
            .also { jsonArray -> jsonArray.put(event.toJson()) }
            .let { Single.just(it) }
            .map(BatchPayloadMapper)
            .map(RequestBodyMapper)
            .flatMapCompletable { (requestBody, json) ->
                rxCompletable {
                    // The API is looked up in the ServiceLocator on each send rather than held by
                    // the tracker.
                    getRetrofitService().recordTracking(requestBody)
                }.doOnError {
                    // Attaches the sent JSON to the logger's next message so the failed payload
                    // can be seen with the error.
                    Logger.attachToNextMessage(EXTRA_JSON, json)
                }
            }
            .subscribeOn(rx3SchedulersProvider.io())
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions(),
            )
    }

    @VisibleForTesting
    internal fun getRetrofitService(): LannenexTrackingApi = ServiceLocator[LannenexTrackingApi::class.java]

    private object BatchPayloadMapper : Function<JSONArray, JSONObject> {

        /**
         * Example output: {"headers":{"clientRequestTime":"<formatted now>"},"events":[event]}.
         * The time is taken when the mapper runs, not when the event was created.
         */
        override fun apply(jsonArray: JSONArray) = JSONObject().apply {
            val headerJson = JSONObject().apply {
                val formattedTime = ZonedDateTime.now().format(LannenexEvent.TIME_STAMP_FORMATTER)
                put(PROP_HEADER_TIME_STAMP, formattedTime)
            }
            put(PROP_HEADERS, headerJson)
            put(PROP_EVENTS, jsonArray)
        }
    }

    private object RequestBodyMapper : Function<JSONObject, Pair<RequestBody, String>> {

        override fun apply(jsonObject: JSONObject): Pair<RequestBody, String> {
            val requestJsonString = jsonObject.toString()
            val body = requestJsonString.toRequestBody(JSON_MEDIA_TYPE)
            // The string is returned with the body so the error path can log the exact payload.
            return body to requestJsonString
        }
    }

    companion object {

        private const val PROP_HEADERS = "headers"

        private const val PROP_HEADER_TIME_STAMP = "clientRequestTime"

        private const val PROP_EVENTS = "events"

        private const val EXTRA_JSON = "json"

        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
