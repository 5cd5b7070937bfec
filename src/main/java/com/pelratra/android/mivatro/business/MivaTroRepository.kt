package com.pelratra.android.mivatro.business

import com.pelratra.android.mivatro.model.MivaTroStatus

/**
 * Defines the behavior and operations available when dealing with Legal Consent.
 * */
interface MivaTroRepository {

    suspend fun getStoredConsent(): MivaTroStatus

    suspend fun mivaTroGrantedForAll()

    suspend fun mivaTroGrantedDecliningNonNecessary()

    /**
     * Takes an explicit per-category choice from the caller.
     */
    suspend fun customMivaTroGranted(status: MivaTroStatus)
}
