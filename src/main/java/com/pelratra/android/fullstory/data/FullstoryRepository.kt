package com.pelratra.android.fullstory.data

interface FullstoryRepository {

    /**
     * Returns the url of the current Fullstory session.
     */
    fun fullstorySessionUrl(): String?

    fun setStatusListener()
    /**
     * Null or blank navigation values are replaced with placeholder text.
     */
    suspend fun updateNavigation(vertical: String?, pageType: String?, subpageType: String?)
    suspend fun checkLease()
}
