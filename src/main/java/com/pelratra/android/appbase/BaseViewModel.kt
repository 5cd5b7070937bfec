/*
 * Base Android view model that gives subclasses application-context resource lookups, one-shot UI
 * command events, RxJava cleanup tied to the view model's lifetime, connectivity checks and
 * coroutine and Flow helpers bound to viewModelScope. Subclasses register subscriptions through
 * addSubscription or autoDispose, and onCleared disposes them all at once. Errors passed through
 * handleError end by firing one of two commands, which BaseViewModelFragment observes and turns
 * into dialogs. The network provider is injected through Koin and is only resolved when
 * connectivity is first checked.
 */
package com.pelratra.android.appbase

import android.app.Application
import android.content.Context
import androidx.annotation.PluralsRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.core.coroutines.handleException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.network2.NetworkInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    /**
     * This is the Application, not an activity, so a view model can hold it without keeping a
     * destroyed activity alive.
     */
    val context: Context
        get() = getApplication()

    fun getString(textId: Int) = context.getString(textId)

    fun getString(textId: Int, vararg formatArgs: Any?) = context.getString(textId, *formatArgs)

    fun getDimensionPixelSize(resId: Int) = context.resources.getDimensionPixelSize(resId)

    protected fun getInteger(id: Int): Int {
        return context.resources.getInteger(id)
    }

    /**
     * The counter both picks the plural form and fills the single format argument; for example,
     * counter 3 with a "%d items" plural yields "3 items".
     */
    protected fun getQuantityString(
        @PluralsRes textId: Int,
        counter: Int,
    ) = context.resources.getQuantityString(textId, counter, counter)

    /**
     * The view consumes these commands, and BaseViewModelFragment observes only the
     * unexpected-error and no-internet ones.
     */
    val showExpectedErrorDialogCommand = SingleLiveEvent<Int>()
    val showUnexpectedErrorDialogCommand = SingleLiveEvent<Unit>()
    val showNoInternetDialogCommand = SingleLiveEvent<Unit>()
    val hideKeyboardCommand = SingleLiveEvent<Unit>()
    val finishActivityCommand = SingleLiveEvent<Unit>()
    val snackbarMessageCommand = SingleLiveEvent<SnackbarMessage>()

    /**
     * Holds every subscription added through addSubscription or autoDispose until onCleared.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Koin resolves this lazily, on the first read of the online or offline checks.
     */
    private val networkStateManager: NetworkInfoProvider by inject()

    val isDeviceOffline: Boolean
        get() = networkStateManager.isDeviceOffline

    val isDeviceOnline: Boolean
        get() = networkStateManager.isDeviceOnline

    fun addSubscription(subscription: Disposable) {
        compositeDisposable.add(subscription)
    }

    /**
     * Returns the same disposable so the call can end an Rx chain.
     */
    protected fun Disposable.autoDispose(): Disposable {
        compositeDisposable.add(this)
        return this
    }

    /** The same as [Disposable.autoDispose], in the call form many view models use. */
    @JvmName("autoDisposeSubscription")
    protected fun autoDispose(subscription: Disposable): Disposable = subscription.autoDispose()

    fun deviceIsOffline(): Boolean {
        return networkStateManager.isDeviceOffline
    }

    fun deviceIsOnline(): Boolean {
        return networkStateManager.isDeviceOnline
    }

    // Logs the error, runs the optional callback, then shows the dialog matching the connectivity state.
    open fun handleError(andDoSomething: ((throwable: Throwable) -> Unit)? = null): Consumer<Throwable> {
        return RxErrorHandlers.rx3LogExceptions { throwable ->
            andDoSomething?.invoke(throwable)
            // Connectivity is read when the error arrives, not when the failing request started.
            if (isDeviceOnline) {
                showUnexpectedErrorDialogCommand.call()
            } else {
                showNoInternetDialogCommand.call()
            }
        }
    }

    /**
     * Uncaught exceptions in the block go to the handleException() context element, and the job is
     * cancelled when viewModelScope ends.
     */
    protected fun launch(
        block: suspend CoroutineScope.() -> Unit,
    ) = viewModelScope.launch(
        context = handleException(),
        block = block,
    )

    /**
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it; replay 1 hands new collectors
     * the latest value.
     */
    protected fun <T> Flow<T>.defaultShareIn(replay: Int = 1): SharedFlow<T> = shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        replay = replay,
    )

    /**
     * Uses the same sharing policy, and collectors see initialValue until the upstream first
     * emits.
     */
    protected fun <T> Flow<T>.defaultStateIn(initialValue: T): StateFlow<T> = stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = initialValue,
    )

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held subscription, but unlike dispose() it leaves the container
        // usable.
        compositeDisposable.clear()
    }
}
