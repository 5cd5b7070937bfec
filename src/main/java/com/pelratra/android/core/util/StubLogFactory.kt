/*
 * Only the exact isUnitTest property value "true" selects ConsoleLogSink; any other value,
 * including an unset property, gives FailingKayakLog.
 */
package com.pelratra.android.core.util

internal fun getStubLogInstance(): LogSink {
    val isUnitTest = System.getProperty("isUnitTest") == "true"
    return if (isUnitTest) {
        ConsoleLogSink()
    } else {
        FailingKayakLog()
    }
}
