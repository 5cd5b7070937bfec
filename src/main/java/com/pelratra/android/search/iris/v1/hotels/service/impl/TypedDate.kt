/*
 * Pairs a date with its DateType as a HotelRanking, with both values set once through the
 * constructor.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.HotelRanking
import java.time.LocalDate

class TypedDate(
    override val type: DateType,
    override val date: LocalDate,
) : HotelRanking
