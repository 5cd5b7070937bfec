/*
 * The contract a logging backend implements: setup with an Android context, log entries with
 * extras and a flow creation stack, and user and session attributes.
 */
package app.logging

import android.content.Context

interface LogController {
    val name: String

    fun initialize(context: Context)

    fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
        isReportContextNeeded: Boolean
    )

    fun setCustomKey(key: String, value: String?)

    fun setFeatureOverrides(featureOverrides: Map<String, Any?>)

    fun setUserId(userId: String?)

    fun setXPs(keys: List<String>)

    fun trackNavigation(navigation: String)
}
