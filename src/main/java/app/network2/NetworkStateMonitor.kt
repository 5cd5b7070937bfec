package app.network2

import com.pelratra.android.core.communication.CompleteNetworkState

import io.reactivex.rxjava3.core.Observable

/**
 * This interface defines an object that tracks the current network state.
 */
interface NetworkStateMonitor {

    /**
     * An observable stream of [CompleteNetworkState] values.
     */
    val stateObservable: Observable<CompleteNetworkState>

    /**
     * The current network state.
     */
    val currentState: CompleteNetworkState
}
