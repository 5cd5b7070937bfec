/*
 * Reads the last submitted hotel search parameters from SearchParamsStorage, always with the
 * SUBMITTED_REQUEST storage type. Each getter passes a fallback for when nothing is stored.
 */
package com.pelratra.android.elvavo.params.inline

import android.content.Context
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import java.time.LocalDate

class InlineSearchParams {

    fun getStaysSearchLocation(context: Context): StaysSearchRequestLocation? {
        return SearchParamsStorage.getStaysSearchLocation(context, ParamsStorageType.SUBMITTED_REQUEST, null)
    }

    fun getStaysPinnedStayId(context: Context): String? {
        return SearchParamsStorage.getStaysPinnedStayId(context, ParamsStorageType.SUBMITTED_REQUEST, null)
    }

    /**
     * The caller's today is the fallback check-in date.
     */
    fun getHotelCheckinDate(context: Context, today: LocalDate): LocalDate {
        return SearchParamsStorage.getHotelCheckinDate(context, ParamsStorageType.SUBMITTED_REQUEST, today)
    }

    /**
     * The given date is passed through as the fallback and may be null. What storage returns in
     * that case depends on SearchParamsStorage.
     */
    fun getHotelCheckoutDate(context: Context, date: LocalDate?): LocalDate {
        return SearchParamsStorage.getHotelCheckoutDate(context, ParamsStorageType.SUBMITTED_REQUEST, date)
    }

    /**
     * With no stored value this returns 2 adults, while rooms fall back to 1 and children to 0.
     */
    fun getHotelAdults(context: Context): Int {
        return SearchParamsStorage.getHotelAdults(context, ParamsStorageType.SUBMITTED_REQUEST, 2)
    }

    fun getHotelNumRooms(context: Context): Int {
        return SearchParamsStorage.getHotelNumRooms(context, ParamsStorageType.SUBMITTED_REQUEST, 1)
    }

    fun getHotelChildren(context: Context): Int {
        return SearchParamsStorage.getHotelChildren(context, ParamsStorageType.SUBMITTED_REQUEST, 0)
    }

    /**
     * The fallback is HotelsPTCData.DEFAULT_CHILD_AGES, not an empty list.
     */
    fun getHotelChildAges(context: Context): List<String> {
        return SearchParamsStorage.getHotelChildAges(context, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_AGES)
    }

    /**
     * Delegates to clearHotelsLiveStore and does not use the SUBMITTED_REQUEST type.
     */
    fun clearHotelsLiveStore(context: Context) {
        SearchParamsStorage.clearHotelsLiveStore(context)
    }
}
