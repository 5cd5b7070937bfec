/*
 * Chooses the delay between streaming search polls and the filter-history API version to request,
 * both from app feature config. Each getPollDelayOrDefault overload checks the configured extra
 * delay first, and that value overrides everything else when present. Otherwise it uses the sleep
 * value from the server, and then a one-second default.
 */
package com.pelratra.android.elvavo.service

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.model.ApiVersion
import com.pelratra.android.elvavo.model.StreamingPollResponse
import java.util.concurrent.TimeUnit

class ElvaVoPollSettings(private val appConfig: AppFeatureConfig) : ElvaVoUtils {

    companion object {
        /**
         * One second in milliseconds. Used when neither the config nor the caller gives a delay.
         */
        internal const val DEFAULT_POLL_SLEEP_MILLIS = 1L * 1000L
    }

    /**
     * The config override wins even over a pollSleepMillis sent by the server. A null response
     * falls back to the default.
     */
    override fun getPollDelayOrDefault(response: StreamingPollResponse?): Long {
        val extraPollDelay = extraPollDelay
        if (extraPollDelay != null) return extraPollDelay

        return response?.pollSleepMillis ?: DEFAULT_POLL_SLEEP_MILLIS
    }

    /**
     * Same order as the response overload, for callers that already hold the raw sleep value. For
     * example, 500 with no config gives 500, and a config of 3 gives 3000.
     */
    override fun getPollDelayOrDefault(pollSleepMillis: Long?): Long {
        val extraPollDelay = extraPollDelay
        if (extraPollDelay != null) return extraPollDelay

        return pollSleepMillis ?: DEFAULT_POLL_SLEEP_MILLIS
    }

    override fun getPollDelayOrDefault(): Long {
        val extraPollDelay = extraPollDelay
        if (extraPollDelay != null) return extraPollDelay

        return DEFAULT_POLL_SLEEP_MILLIS
    }

    /**
     * V2 when contextual filters are enabled, otherwise V1. The getter reads the config on every
     * access.
     */
    override val filterHistorySetting: ApiVersion
        get() = if (appConfig.Feature_Contextual_Filters()) ApiVersion.V2 else ApiVersion.V1

    /**
     * A null or non-positive config value gives null, so callers use their normal fallback. For
     * example, 2 becomes 2000, while 0 or -1 becomes null.
     */
    private val extraPollDelay: Long?
        /**
         * Additional delay before each poll, taken from the app config (in seconds).
         *
         * @return Additional poll sleep time in milliseconds, or null
         */
        get() = appConfig.Feature_Search_Poll_Extra_Delay()
            ?.takeIf { it > 0 }
            ?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
}
