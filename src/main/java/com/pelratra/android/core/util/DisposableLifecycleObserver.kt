/*
 * Disposes an Rx subscription when the observed lifecycle reaches a chosen event, then detaches
 * itself.
 */
package com.pelratra.android.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class DisposableLifecycleObserver(
    private val disposable: io.reactivex.rxjava3.disposables.Disposable,
    private val disposeOn: Lifecycle.Event,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY matches the first event of any kind; removing the observer afterwards keeps
        // dispose from running again.
        if (event == disposeOn || disposeOn == Lifecycle.Event.ON_ANY) {
            disposable.dispose()
            source.lifecycle.removeObserver(this)
        }
    }
}
