package com.pelratra.android.initialization

import android.content.Intent

/**
 * One piece of work done while the app starts. [AppInitializersRunner] runs the initializers of a
 * step on the thread that [executionMode] asks for.
 */
interface Initializer {

    enum class ExecutionMode {
        /** On the main thread; the step waits for it. */
        MAIN_THREAD,

        /** On a background thread; the step waits for it. */
        BACKGROUND_THREAD,

        /** On a background thread; neither the step nor the steps after it wait for it. */
        ASYNC,
    }

    val executionMode: ExecutionMode
        get() = ExecutionMode.BACKGROUND_THREAD

    /**
     * Does the work. [intent] is the one the app was started with, or null when there is none.
     */
    suspend fun execute(intent: Intent?)
}
