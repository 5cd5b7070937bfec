package com.pelratra.android.search.iris.v1.hotels.service.impl

/**
 * Simple data holder for the position of a result inside a original result collection.
 */
data class ResultPointer(private val resultIndex: Int) : IndexedResult {

    /**
     * Returns the position given at construction, without a range check.
     */
    override val index: Int
        get() = resultIndex
}
