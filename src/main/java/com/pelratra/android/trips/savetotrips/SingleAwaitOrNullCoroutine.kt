package com.pelratra.android.trips.savetotrips

import io.reactivex.rxjava3.core.Maybe as l_2
import kotlinx.coroutines.rx3.awaitSingleOrNull

/**
 * T is non-null, so a null result is never an emitted value.
 */
internal suspend fun <T : Any> l_2<T>.awaitOrNull(): T? = awaitSingleOrNull()
