package app.logging

/**
 * A destination for log entries that decides for itself which entries it accepts.
 */
public interface LogChannel {

    /**
     * Callers in this package check this first, with the same level, tag, message and throwable
     * they then pass to log.
     */
    fun isLogAccepted(level: LogLevel, tag: String, msg: String?, tr: Throwable?): Boolean

    fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
        extras: Map<String, String>
    )
}
