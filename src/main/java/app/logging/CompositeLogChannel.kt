/*
 * Fans one entry out to every wrapped channel whose own check accepts it, handing each the same
 * arguments and extras map. Its own check always returns true, so filtering happens only in the
 * wrapped channels.
 */
package app.logging

public class CompositeLogChannel(private val realChannels: List<LogChannel>) : LogChannel {

    override fun isLogAccepted(level: LogLevel, tag: String, msg: String?, tr: Throwable?): Boolean {
        return true
    }

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
        extras: Map<String, String>
    ) {
        realChannels.forEach { channel ->
            if (channel.isLogAccepted(level, tag, msg, tr)) {
                channel.log(level, tag, msg, tr, flowCreationStack, isReportContextNeeded, extras)
            }
        }
    }
}
