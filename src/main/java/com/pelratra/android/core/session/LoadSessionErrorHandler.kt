/*
 * Logs any error from loading session data and turns it into a completed Completable, so a failed
 * info load never fails the stream it guards.
 */
package com.pelratra.android.core.session

import com.pelratra.android.core.util.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object LoadSessionErrorHandler: Function<Throwable, CompletableSource> {
    override fun apply(t: Throwable): CompletableSource {
        Logger.error("SessionManager", "Error loading session data after login", t)
        return Completable.complete()
    }
}
