package com.pelratra.android.elvavo.service

import com.pelratra.android.elvavo.model.ApiVersion
import com.pelratra.android.elvavo.model.StreamingPollResponse

/**
 * Search-wide poll settings: how long to wait before the next poll of a search, and which filter
 * history version the search calls use (ElvaVoPollSettings).
 */
interface ElvaVoUtils {

    /** The wait before polling again after this response. */
    fun getPollDelayOrDefault(response: StreamingPollResponse?): Long

    /** The wait before polling again, given the server's suggested sleep. */
    fun getPollDelayOrDefault(pollSleepMillis: Long?): Long

    /** The wait before polling again when the server suggests none. */
    fun getPollDelayOrDefault(): Long

    val filterHistorySetting: ApiVersion
}
