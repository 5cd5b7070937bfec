/*
 * Reduces a buffered batch of update requests to one Maybe, and logs each batch only when the
 * verbose snapshot log flag is on.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.core.util.Logger
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

private class BufferedUpdateRequest(private val model: FrontDoorViewModel) :
    Function<List<Boolean>, MaybeSource<out Boolean>> {
    override fun apply(it: List<Boolean>): MaybeSource<out Boolean> {
        if (model.appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info("Snapshots", "Update subject received a new request")
        }
        // fromCallable completes without a value when the callable returns null. For example,
        // [false, true] gives true and [false, false] gives false.
        return Maybe.fromCallable {
            // a buffered true request wins; an empty buffer emits nothing
            when {
                it.contains(true) -> true
                it.isNotEmpty() -> false
                else -> null
            }
        }
    }
}
