package com.pelratra.android.elvavo.service.car

import com.pelratra.android.elvavo.model.car.CarDetailsResponse
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse

/**
 * Turns a car details answer, an Iris details poll or a v8 details response, into the details
 * result the details screen shows.
 */
interface CarDetailsMapper {

    fun mapIrisToCarDetailsResult(
        resultId: String,
        currencyCode: String?,
        poll: IrisCarPollResponse,
        isPrivateRateAvailable: Boolean,
        isServerDriven: Boolean,
    ): CarDetailsResult

    fun mapV8ToCarDetailsResult(response: CarDetailsResponse): CarDetailsResult
}
