/*
 * Fans out each logging call to a fixed list of controllers, calling them in list order with the
 * same arguments. It keeps no state besides that list, so an empty list makes every call do
 * nothing.
 */
package app.logging

import android.content.Context

/**
 * Forwards every call to each of the given controllers.
 */
class ControllerMediator(private val controllers: List<LogController>) : LogController {
    override val name = "mediator"

    override fun initialize(context: Context) {
        // forEach stops at the first exception, so a controller that throws keeps the controllers
        // after it from being initialized; the other methods behave the same way.
        controllers.forEach { it.initialize(context) }
    }


    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<StackTraceElement>?,
        extras: Map<String, String>,
        isReportContextNeeded: Boolean
    ) = controllers.forEach {
        it.log(level, tag, msg, tr, flowCreationStack, extras, isReportContextNeeded)
    }

    override fun setCustomKey(key: String, value: String?) = controllers.forEach {
        it.setCustomKey(key, value)
    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any?>) = controllers.forEach {
        it.setFeatureOverrides(featureOverrides)
    }

    override fun setUserId(userId: String?) = controllers.forEach { it.setUserId(userId) }

    override fun setXPs(keys: List<String>) = controllers.forEach { it.setXPs(keys) }

    override fun trackNavigation(navigation: String) = controllers.forEach { it.trackNavigation(navigation) }
}
