/*
 * A LogSink whose logging, attachment and remote-reporting calls all throw IllegalStateException
 * through fail(). Only setXPs and setFeatureOverrides do nothing, so those two calls never throw.
 */
package com.pelratra.android.core.util

import app.logging.LogLevel

internal class FailingKayakLog : LogSink {
    /**
     * The return type is Nothing because fail() never returns normally.
     */
    override fun log(level: LogLevel, tag: String, msg: String?, tr: Throwable?, isReportContextNeeded: Boolean): Nothing {
        fail()
    }

    override fun logRx(tr: Throwable, flowCreationStack: Array<StackTraceElement>): Nothing {
        fail()
    }

    override fun remoteLogAnswers(eventName: String, reason: String): Nothing {
        fail()
    }

    override fun remoteLogNavigation(navigation: String): Nothing {
        fail()
    }

    override fun setXPs(keys: List<String>) {
        // No-op
    }

    override fun setFeatureOverrides(featureOverrides: Map<String, Any>) {
        // No-op
    }

    override fun setRemoteCustomKey(key: String, value: String?): Nothing {
        fail()
    }

    override fun attach(key: String, message: String?): Nothing {
        fail()
    }

    override fun setRemoteUserId(userId: String?): Nothing {
        fail()
    }

    override fun attachObject(key: String, obj: Any?): Nothing {
        fail()
    }

    /**
     * This is the single throw point shared by every failing override.
     */
    private fun fail(): Nothing {
        throw(IllegalStateException("Please set a real instance of KayakLog"))
    }
}
