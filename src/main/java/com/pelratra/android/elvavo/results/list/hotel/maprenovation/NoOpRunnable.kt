package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import io.reactivex.functions.Action

/**
 * Action that does nothing.
 */
internal object NoOpRunnable : Action {
    /**
     * The body is empty, so running it has no effect anywhere.
     */
    override fun run() {}
}
