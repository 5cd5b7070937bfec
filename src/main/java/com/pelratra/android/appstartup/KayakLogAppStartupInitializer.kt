/*
 * Installs the global Logger instance as an AppLogger that writes to three channels: Iris metrics,
 * remote logging and FullStory. RxJavaErrorHandlerInitializer lists this task as its dependency.
 */
package com.pelratra.android.appstartup

import android.content.Context
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.AppStartupInitializer
import app.logging.FullStoryLogger
import app.logging.IrisMetricsChannel
import app.logging.AppLogger
import app.logging.LogChannel
import app.logging.RemoteLogger

internal class KayakLogAppStartupInitializer : AppStartupInitializer() {

    private fun generateKayakLogChannels(): List<LogChannel> =
        listOf(IrisMetricsChannel()) + listOf<LogChannel>(RemoteLogger(), FullStoryLogger())

    override fun initialize(context: Context) {
        val logger = AppLogger(generateKayakLogChannels())
        Logger.setInstance(logger)
    }
}
