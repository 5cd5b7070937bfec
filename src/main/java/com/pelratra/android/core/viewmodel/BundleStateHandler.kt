package com.pelratra.android.core.viewmodel

import android.os.Bundle

/**
 * A view model that keeps its state across recreation in the host's saved-state bundle: the host
 * calls [writeTo] when it saves its state, and [SavedStateViewModelFactory] calls [readFrom] with
 * the saved bundle when it creates the view model again.
 */
interface BundleStateHandler {
    fun writeTo(bundle: Bundle)

    fun readFrom(bundle: Bundle)
}
