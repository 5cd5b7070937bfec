/*
 * Discards each emitted value and calls update(true) on the fragment's view model.
 */
package com.pelratra.android.frontdoor

import qx.f_2

class ViewModelUpdateCollector<T>(private val fragment: FrontDoorFragment) : f_2<T> {

    override suspend fun emit(value: T) {
        fragment.viewModel.update(true)
    }
}
