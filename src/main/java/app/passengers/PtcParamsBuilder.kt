/*
 * Declares a chained builder for passenger counts per type, where every setter returns the
 * builder, and two ways to produce the final AbstractPTCParams, one of which takes a fallback
 * value.
 */
package app.passengers

import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams

interface PtcParamsBuilder {

    fun setAdultsCount(count: Int): PtcParamsBuilder

    fun setSeniorsCount(count: Int): PtcParamsBuilder

    fun setStudentsCount(count: Int): PtcParamsBuilder

    fun setYouthsCount(count: Int): PtcParamsBuilder

    fun setChildrenCount(count: Int): PtcParamsBuilder

    fun setSeatInfantsCount(count: Int): PtcParamsBuilder

    fun setLapInfantsCount(count: Int): PtcParamsBuilder

    fun buildSafe(fallback: AbstractPTCParams): AbstractPTCParams

    fun buildUnsafe(): AbstractPTCParams
}
