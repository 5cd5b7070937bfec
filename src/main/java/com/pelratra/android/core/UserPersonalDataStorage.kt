package com.pelratra.android.core

import io.reactivex.rxjava3.core.Completable

/**
 * The user's personal data kept on the device (searches, recent places, trips, tracked flights),
 * cleared at once when the user asks.
 */
interface UserPersonalDataStorage {
    fun clear(): Completable
}
