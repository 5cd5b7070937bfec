package com.pelratra.android.core.util

import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Convenience class to manage the lifecycle of a [Disposable] in respect to a provided [LifecycleOwner].
 * Provide the [Disposable] along with the [Event] that you would like the disposable to be disposed in when
 * attaching to the desired [Lifecycle].
 *
 *  Example:
 *  lifecycle.addObserver(
 *      DisposeOnLifecycleObserver(disposable, Lifecycle.Event.ON_STOP)
 *  )
 *
 */
internal class DisposeOnLifecycleObserver(
    private val disposable: Disposable, private val disposeOn: Lifecycle.Event
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY disposes on the first lifecycle event received, whatever it is.
        if (event == disposeOn || disposeOn == Lifecycle.Event.ON_ANY) {
            disposable.dispose()
            // Removing itself means the disposable is disposed at most once through this observer.
            source.lifecycle.removeObserver(this)
        }
    }
}
