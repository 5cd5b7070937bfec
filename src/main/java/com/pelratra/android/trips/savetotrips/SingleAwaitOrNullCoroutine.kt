/*
 * Suspends on a Maybe and returns its item, or null when it completes empty.
 */
package com.pelratra.android.trips.savetotrips

import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.awaitSingleOrNull

internal suspend fun <T : Any> Maybe<T>.awaitOrNull(): T? = awaitSingleOrNull()
