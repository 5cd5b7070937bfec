package com.pelratra.android.core.rx

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import schedulers.SchedulersProvider

/**
 * A [LiveData] fed by an [Observable] while it has active observers: the source is subscribed on
 * the io scheduler, its items are delivered on the main one, and the subscription ends when the
 * last observer goes inactive.
 */
class SchedulerLiveDataSource<T : Any>(
    private val schedulersProvider: SchedulersProvider,
    private val source: Observable<T>,
) : LiveData<T>() {

    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = source
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(::setValue)
    }

    override fun onInactive() {
        disposable?.dispose()
        disposable = null
    }
}
