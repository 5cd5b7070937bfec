/*
 * Registers the filter change collector with the context during startup and ignores the launching
 * intent.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.elvavo.filterchangedetection.FilterChangesCollector

class FilterChangesInitializer(private val context: Context) : Initializer {
    /**
     * Asks the initializer runner to run this step on the main thread.
     */
    override val executionMode: ExecutionMode = ExecutionMode.MAIN_THREAD

    override suspend fun execute(intent: Intent?) {
        FilterChangesCollector.register(context)
    }
}
