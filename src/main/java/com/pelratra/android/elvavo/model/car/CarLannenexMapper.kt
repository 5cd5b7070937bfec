package com.pelratra.android.elvavo.model.car

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import explore.search.LannenexCarSearchFormData as DataSharingCommand
import explore.search.LannenexLocation

/**
 * Converts car search inputs into Lannenex form data and location objects.
 */
interface CarLannenexMapper {

    fun mapToLannenexCarSearchFormData(request: StreamingCarSearchRequest, isSameDropOff: Boolean): DataSharingCommand

    fun createLannenexLocation(params: CarSearchLocationParams): LannenexLocation

}
