/*
 * Binds CarSearchResultsMapFragment.handleOffices to one receiver as a Kotlin function reference;
 * such references compare equal by receiver, name and signature, so two built on one fragment
 * match.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import com.pelratra.android.elvavo.results.list.common.MapOfficesState
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CarSearchResultsMapFragment.handleOffices]. */
internal class HandleOfficesFunction(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    CarSearchResultsMapFragment::class.java,
    "handleOffices",
    "handleOffices(Lcom/pelratra/android/elvavo/results/list/common/MapOfficesState;)V",
    0,
), (MapOfficesState) -> Any? {

    /**
     * A null or foreign target fails at this cast.
     */
    override fun invoke(p0: MapOfficesState) {
        (receiver as CarSearchResultsMapFragment).handleOffices(p0)
    }
}
