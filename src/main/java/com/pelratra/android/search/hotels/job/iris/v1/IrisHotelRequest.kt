/*
 * Gives a search-state builder's request typed as the Iris request adapter.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter

/**
 * Throws when the request is not that adapter.
 */
internal fun HotelSearchState.HotelSearchStateBuilder.getIrisRequest(): IrisHotelRequestAdapter = this.request as IrisHotelRequestAdapter
