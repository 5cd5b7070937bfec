package com.pelratra.android.core.util

import app.logging.LogLevel

/**
 * Singleton collaborator handling log-related calls.
 */
object Logger {

    const val DEFAULT_LOG_TAG = "KAYAK"

    /**
     * Starts as KayakLogFacade until setInstance replaces it. Every call below forwards to
     * whichever sink is current at the moment of the call.
     */
    private var instance: LogSink = KayakLogFacade

    /**
     * Allows a concrete log sink to be provided
     */
    @JvmStatic
    fun setInstance(instance: LogSink) {
        Logger.instance = instance
    }

    /**
     * Attaches a keyed message to the next logged message
     */
    @JvmStatic
    fun attachToNextMessage(key: String, message: String? = null) {
        instance.attach(key, message)
    }

    /**
     * Attaches a keyed object to the next logged message
     */
    @JvmStatic
    fun attachObjectToNextMessage(key: String, obj: Any? = null) {
        instance.attachObject(key, obj)
    }

    /**
     * Sets the remote user id
     */
    @JvmStatic
    fun setRemoteUserId(userId: String? = null) {
        instance.setRemoteUserId(userId)
    }

    @JvmStatic
    fun setRemoteCustomKey(key: String, value: String? = null) {
        instance.setRemoteCustomKey(key, value)
    }

    /**
     * Sets the current XPs
     */
    @JvmStatic
    fun setXPs(keys: List<String>) {
        instance.setXPs(keys)
    }

    /**
     * Sets the current overridden feature flags in a map
     */
    @JvmStatic
    fun setFeatureOverrides(featureOverrides: Map<String, Any>) {
        instance.setFeatureOverrides(featureOverrides)
    }

    /**
     * Forwards exceptions of Rx subscriptions to [instance]
     */
    @JvmStatic
    fun rxUtilsLogException(t: Throwable, flowCreationStack: Array<StackTraceElement>) {
        instance.logRx(t, flowCreationStack)
    }

    /**
     * Logs an Answers event
     */
    @Deprecated("Answers events are a legacy remote log")
    @JvmStatic
    fun crashlyticsLogAnswers(eventName: String, reason: String) {
        instance.remoteLogAnswers(eventName, reason)
    }

    /**
     * Logs the exception at error level together with the report context
     */
    @Deprecated("Log the exception through error()")
    @JvmStatic
    fun crashlytics(exception: Throwable) {
        // Unlike error(), this asks the sink for report context and passes no message, so msg
        // stays at the sink's default.
        instance.log(LogLevel.ERROR, DEFAULT_LOG_TAG, tr = exception, isReportContextNeeded = true)
    }

    /**
     * Logs the exception at error level, without the report context that [crashlytics] adds
     */
    @JvmStatic
    fun crashlyticsNoContext(exception: Throwable) {
        instance.log(LogLevel.ERROR, DEFAULT_LOG_TAG, tr = exception, isReportContextNeeded = false)
    }

    /**
     * Attaches a keyed value to the next logged message, like [attachToNextMessage]
     */
    @JvmStatic
    fun crashlyticsLogExtra(key: String, value: String?) {
        instance.attach(key, value)
    }

    /**
     * Log a remote navigation event
     */
    @JvmStatic
    fun remoteLogNavigation(navigation: String) {
        instance.remoteLogNavigation(navigation)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String? = null, message: String? = null, throwable: Throwable? = null) =
            log(LogLevel.DEBUG, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String? = null, message: String? = null, throwable: Throwable? = null) =
            log(LogLevel.INFO, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String? = null, message: String? = null, throwable: Throwable? = null) =
            log(LogLevel.WARN, tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String? = null, message: String? = null, throwable: Throwable? = null) =
            log(LogLevel.ERROR, tag, message, throwable)

    private fun log(
        level: LogLevel,
        tag: String?,
        msg: String?,
        tr: Throwable?
    ) {
        // A null tag falls back to DEFAULT_LOG_TAG and a null message becomes an empty string.
        // Messages are trimmed, so whitespace-only text also arrives empty. This path never
        // requests report context.
        instance.log(level, tag ?: DEFAULT_LOG_TAG, msg?.trim() ?: "", tr, isReportContextNeeded = false)
    }
}
