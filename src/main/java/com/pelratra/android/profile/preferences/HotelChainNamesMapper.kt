/*
 * Builds one comma-separated line of hotel chain names; repeats collapse, so chains named [A, B,
 * A] give "A, B".
 */
package com.pelratra.android.profile.preferences

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.appbase.user.model.HotelChain

internal object HotelChainNamesMapper : Function<List<HotelChain>, String> {
    override fun apply(hotelChains: List<HotelChain>): String {
        return hotelChains
                .map(HotelChain::name)
                .distinct()
                .joinToString(", ")
    }
}
