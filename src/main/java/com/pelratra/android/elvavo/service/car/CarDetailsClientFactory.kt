package com.pelratra.android.elvavo.service.car

import com.pelratra.android.elvavo.service.car.iris.details.CarDetailsFetcher

/**
 * Creates the car details client.
 */
interface CarDetailsClientFactory {
    /**
     * Returns the CarDetailsFetcher used to load details for a result.
     */
    fun create(): CarDetailsFetcher
}
