package com.pelratra.android.core.util

import app.logging.LogLevel

/**
 * Logger always supplies a non-null tag and an explicit isReportContextNeeded, so the defaults on
 * log() only apply to direct callers. attach and attachObject target the next logged message only.
 */
interface LogSink {

    /**
     * Attaches a keyed string to the next logged message
     */
    fun attach(key: String, message: String?)

    /**
     * Attaches a keyed object to the next logged message
     */
    fun attachObject(key: String, obj: Any?)

    /**
     * Sets the remote user id
     */
    fun setRemoteUserId(userId: String?)

    /**
     * Sets a remote custom key-value pair
     */
    fun setRemoteCustomKey(key: String, value: String?)

    /**
     * Sets the current XPs
     */
    fun setXPs(keys: List<String>)

    /**
     * Set currently overridden feature flags
     */
    fun setFeatureOverrides(featureOverrides: Map<String, Any>)

    /**
     * Main log entry, more info about levels can be found in [LogLevel]
     */
    fun log(
        level: LogLevel = LogLevel.DEBUG,
        tag: String = Logger.DEFAULT_LOG_TAG,
        msg: String? = null,
        tr: Throwable? = null,
        isReportContextNeeded: Boolean = false
    )

    /**
     * Log Rx specific issues
     */
    fun logRx(tr: Throwable, flowCreationStack: Array<StackTraceElement>)

    /**
     * Log Navigation events
     */
    fun remoteLogNavigation(navigation: String)

    /**
     * Logs an Answers event
     */
    fun remoteLogAnswers(eventName: String, reason: String)
}
