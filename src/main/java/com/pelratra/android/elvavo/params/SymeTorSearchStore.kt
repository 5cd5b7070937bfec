/*
 * Contract for persisting a submitted SymeTor search request and resetting its component id.
 */
package com.pelratra.android.elvavo.params

import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import io.reactivex.rxjava3.core.Completable

interface SymeTorSearchStore {
    fun invalidateComponentId()
    fun storeSubmittedSearchParams(searchRequest: SymeTorSearchRequest): Completable
}
