package com.pelratra.android.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Milliseconds. debounceText emits only after the text has stayed unchanged this long.
 */
private const val TEXT_DEBOUNCE = 300L

fun Disposable.addTo(composite: CompositeDisposable) = composite.add(this)

/**
 * Auto disposes this subscriber on lifecycle [owner] on a specified [event]
 */
fun Disposable.autoDispose(owner: LifecycleOwner, event: Lifecycle.Event = owner.lifecycle.currentState.getDisposeEvent()): Disposable {
    // The default event is chosen from the lifecycle state when autoDispose is called, not when
    // the subscription was made.
    owner.lifecycle.addObserver(DisposeOnLifecycleObserver(this, event))
    return this
}

/**
 * Debounces an input with specified value
 */
fun Observable<CharSequence>.debounceText(): Observable<CharSequence> = debounce(TEXT_DEBOUNCE, TimeUnit.MILLISECONDS)

/**
 * On which lifecycle event this subscription should be removed
 */
private fun Lifecycle.State.getDisposeEvent(): Lifecycle.Event = when (this) {
    // Each state maps to the event that leaves it: created or initialized to ON_DESTROY, started
    // to ON_STOP, resumed to ON_PAUSE. DESTROYED falls to ON_ANY.
    Lifecycle.State.INITIALIZED -> Lifecycle.Event.ON_DESTROY
    Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
    Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
    else -> Lifecycle.Event.ON_ANY
}
