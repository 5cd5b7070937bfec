/*
 * Supplies an advertising ID, either nullable through suspension or non-null from a blocking call.
 */
package com.pelratra.android.core.session

interface AdvertisingIdProvider {

    suspend fun getAdvertisingId(): String?

    @Throws(InterruptedException::class)
    fun getAdvertisingIdOrFallback(): String
}
