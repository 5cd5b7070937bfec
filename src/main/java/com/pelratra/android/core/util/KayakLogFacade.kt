/*
 * A process-wide singleton LogSink that forwards every call, with its arguments unchanged, to one
 * delegate. The delegate is chosen by getStubLogInstance() when the object is first initialized.
 * Because it is a private val, it cannot be swapped later, so whenever FailingKayakLog was picked,
 * every forwarded call except setXPs and setFeatureOverrides throws.
 */
package com.pelratra.android.core.util

import app.logging.LogLevel

object KayakLogFacade: LogSink {
    /**
     * The isUnitTest property is read only at this moment, so changing it afterwards has no
     * effect.
     */
    private val delegate = getStubLogInstance()

    override fun log(level: LogLevel, tag: String, msg: String?, tr: Throwable?, isReportContextNeeded: Boolean){
        delegate.log(level, tag, msg, tr, isReportContextNeeded)
    }

    override fun logRx(tr: Throwable, flowCreationStack: Array<StackTraceElement>) {
        delegate.logRx(tr, flowCreationStack)
    }

    override fun remoteLogAnswers(eventName: String, reason: String) {
        delegate.remoteLogAnswers(eventName, reason)
    }

    override fun remoteLogNavigation(navigation: String) {
        delegate.remoteLogNavigation(navigation)
    }

    override fun setXPs(keys: List<String>) {
        delegate.setXPs(keys)
    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any>) {
        delegate.setFeatureOverrides(featureOverrides)
    }

    override fun setRemoteCustomKey(key: String, value: String?) {
        delegate.setRemoteCustomKey(key, value)
    }

    override fun attach(key: String, message: String?) {
        delegate.attach(key, message)
    }

    override fun setRemoteUserId(userId: String?) {
        delegate.setRemoteUserId(userId)
    }

    override fun attachObject(key: String, obj: Any?) {
        delegate.attachObject(key, obj)
    }
}
