/*
 * Binds MapOfficesViewModel.selectOffice to one view model as a function reference taking a single
 * String argument.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import com.pelratra.android.elvavo.results.list.common.MapOfficesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [MapOfficesViewModel.selectOffice]. */
internal class SelectOfficeFunction(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    MapOfficesViewModel::class.java,
    "selectOffice",
    "selectOffice(Ljava/lang/String;)V",
    0,
), (String) -> Any? {

    /**
     * Forwards straight to the bound view model; a null receiver, or one of any other type, fails
     * at the cast.
     */
    override fun invoke(p0: String) {
        (receiver as MapOfficesViewModel).selectOffice(p0)
    }
}
