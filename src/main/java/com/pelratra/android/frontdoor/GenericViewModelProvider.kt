/*
 * Obtains FrontDoorFragmentViewModel on demand, keyed to the view model store of whichever owner
 * ownerProvider returns at call time.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GenericViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: xy.a_2?,
    private val ownerProvider: (() -> ViewModelStoreOwner),
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?,
) : (() -> FrontDoorFragmentViewModel) {

    /**
     * Extras come from extrasProvider when supplied, otherwise from the fragment's own defaults,
     * even if the owner is an activity.
     */
    override fun invoke(): FrontDoorFragmentViewModel =
        iy.a_2.c(
            FrontDoorFragmentViewModel::class,
            ownerProvider().viewModelStore,
            null,
            extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            dy.a_2.a(fragment),
            parameters,
        )
}
