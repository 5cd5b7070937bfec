package com.pelratra.android.core.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import schedulers.SchedulersProvider

/**
 * The app's schedulers: the Android main thread and RxJava's own io, computation and new-thread
 * schedulers.
 */
class DefaultSchedulersProvider : SchedulersProvider {
    override fun main(): Scheduler = AndroidSchedulers.mainThread()
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    override fun newThread(): Scheduler = Schedulers.newThread()
}
