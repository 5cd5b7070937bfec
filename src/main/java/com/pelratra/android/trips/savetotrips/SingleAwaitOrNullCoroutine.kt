package com.pelratra.android.trips.savetotrips

import io.reactivex.rxjava3.core.l_2
import xm.c_2

/**
 * T is non-null, so a null result is never an emitted value.
 */
internal suspend fun <T : Any> l_2<T>.awaitOrNull(): T? = c_2.h(this)
