/*
 * An ad result whose index is the ad index it was built with.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

data class AdPointer(private val adIndex: Int) : IndexedResult {

    override val index: Int
        get() = adIndex
}
