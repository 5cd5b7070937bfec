/*
 * Declares a contract for items that expose an integer index.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

interface IndexedResult {
    val index: Int
}
