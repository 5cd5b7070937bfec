/*
 * Declares a suspending lookup that returns a CarBriteRex for a search id.
 */
package com.pelratra.android.search.cars.data.iris.network

import com.pelratra.android.search.cars.briterex.CarBriteRex

interface BriteRexDataSource {
    suspend fun getBriteRex(searchId: String): CarBriteRex
}
