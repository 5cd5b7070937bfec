package com.pelratra.android.frontdoor

import Ek.u_2
import io.reactivex.rxjava3.functions.Function as o_2
import com.pelratra.android.smarty.model.Airport

internal object FirstSmartyItemMapper : o_2<List<Airport>, Airport> {
    /**
     * Gets the list unfiltered. It does not check for emptiness itself.
     */
    override fun apply(airports: List<Airport>): Airport {
        return u_2.v0(airports)
    }
}
