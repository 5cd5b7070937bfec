/*
 * Wraps CarSearchResultsMapFragment.handleSelectedOfficeState as a reference bound to one
 * receiver, with arity 1 and the given JVM signature, so it acts as a one-argument function on
 * MapSelectedOfficeState.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import com.pelratra.android.elvavo.results.list.common.MapSelectedOfficeState
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CarSearchResultsMapFragment.handleSelectedOfficeState]. */
internal class HandleSelectedOfficeFunction(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    CarSearchResultsMapFragment::class.java,
    "handleSelectedOfficeState",
    "handleSelectedOfficeState(Lcom/pelratra/android/elvavo/results/list/common/MapSelectedOfficeState;)V",
    0,
), (MapSelectedOfficeState) -> Any? {

    /**
     * The call goes straight to the bound fragment; a null receiver, or one of any other type,
     * fails at this cast.
     */
    override fun invoke(p0: MapSelectedOfficeState) {
        (receiver as CarSearchResultsMapFragment).handleSelectedOfficeState(p0)
    }
}
