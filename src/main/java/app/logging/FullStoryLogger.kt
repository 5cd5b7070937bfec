/*
 * Writes log entries to FullStory. Each extra becomes its own log line first, and then the message
 * is logged with a throwable chosen by level.
 */
package app.logging

import android.annotation.SuppressLint
import com.fullstory.FS
import com.pelratra.android.core.logging.LoggingReportContext

class FullStoryLogger : LogChannel {

    /**
     * Accepts every entry, whatever its level, tag or message.
     */
    override fun isLogAccepted(level: LogLevel, tag: String, msg: String?, tr: Throwable?) = true

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
        extras: Map<String, String>
    ) {
        flushExtrasToLog(level, tag, extras)
        // A priority at or below WARN's value of 1 means WARN or ERROR. For example, an ERROR with
        // no flow stack still gets a new LoggingReportContext whose cause is tr.
        val throwableCause = if (level.priority <= LogLevel.WARN.priority) {
            LoggingReportContext().apply {
                flowCreationStack?.let { stackTrace = it }
                initCause(tr)
            }
        } else {
            // For INFO and DEBUG a report context is built only when a flow stack exists;
            // otherwise the original throwable, which may be null, passes through unchanged.
            if (flowCreationStack != null) LoggingReportContext().apply {
                stackTrace = flowCreationStack
                initCause(tr)
            } else tr
        }
        internalLog(level = level, tag = tag, msg = msg, tr = throwableCause)
    }

    private fun flushExtrasToLog(level: LogLevel, tag: String, currentExtras: Map<String, String>) {
        // Extras go out at the entry's own level and tag, in the map's iteration order, before the
        // main message.
        currentExtras.forEach { (key, value) -> internalLog(level, tag, "EXTRA '$key'='$value'") }
    }

    /**
     * Writes to the FullStory log at the matching level; a missing level logs as debug,
     * a missing tag or message as an empty string.
     */
    @SuppressLint("AndroidLog")
    internal fun internalLog(
        level: LogLevel?,
        tag: String?,
        msg: String?,
        tr: Throwable? = null
    ) {
        when (level) {
            LogLevel.ERROR -> FS.log_e(tag ?: "", msg ?: "", tr)
            LogLevel.WARN -> FS.log_w(tag ?: "", msg ?: "", tr)
            LogLevel.INFO -> FS.log_i(tag ?: "", msg ?: "", tr)
            else -> FS.log_d(tag ?: "", msg ?: "", tr)
        }
    }
}
