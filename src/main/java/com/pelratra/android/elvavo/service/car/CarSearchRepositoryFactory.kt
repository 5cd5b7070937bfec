package com.pelratra.android.elvavo.service.car

import com.pelratra.android.search.cars.data.iris.network.CarSearchStarter

/**
 * Creates the car search repository.
 */
interface CarSearchRepositoryFactory {
    /**
     * Returns the CarSearchStarter used to begin car searches.
     */
    fun create(): CarSearchStarter
}
