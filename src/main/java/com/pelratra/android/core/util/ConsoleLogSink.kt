/*
 * Writes log output to standard output. log, logRx and the two remote-log calls each print one
 * line. The attach calls and the remote-context setters do nothing, so keys, user ids, XPs and
 * feature overrides are dropped.
 */
package com.pelratra.android.core.util

import app.logging.LogLevel

class ConsoleLogSink : LogSink {
    override fun attach(key: String, message: String?) {

    }

    override fun attachObject(key: String, obj: Any?) {

    }

    override fun setRemoteUserId(userId: String?) {

    }

    override fun setRemoteCustomKey(key: String, value: String?) {

    }

    override fun setXPs(keys: List<String>) {

    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any>) {

    }

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        isReportContextNeeded: Boolean
    ) {
        // An empty tag or message is skipped and isReportContextNeeded is ignored. For example,
        // tag "Net", message "timeout" and an IOException give the level text, then "Net timeout
        // java.io.IOException".
        var log = "$level: "
        if (tag.isNotEmpty()) {
            log += "$tag "
        }
        if (!msg.isNullOrEmpty()) {
            log += "$msg "
        }
        if (tr != null) {
            log += tr.toString()
        }
        println(log)
    }

    override fun logRx(tr: Throwable, flowCreationStack: Array<StackTraceElement>) {
        // Only the throwable's message and its top stack frame are printed; flowCreationStack is
        // not used.
        println("RX: ${tr.message} \n ${tr.stackTrace.firstOrNull()?.toString()}")
    }

    override fun remoteLogNavigation(navigation: String) {
        println("remoteLogNavigation: $navigation")
    }

    override fun remoteLogAnswers(eventName: String, reason: String) {
        println("remoteLogAnswers: event=$eventName, reason=$reason")
    }
}
