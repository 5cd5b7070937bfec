package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The Rx schedulers the app subscribes and observes on. Injected rather than read from the Rx
 * statics, so one place decides which threads the app's streams run on.
 */
interface SchedulersProvider {

    /** The Android main thread, for work that touches views. */
    fun main(): Scheduler

    /** The thread pool for blocking input and output: network, disk, database. */
    fun io(): Scheduler

    /** The thread pool bounded by the processor count, for CPU-bound work. */
    fun computation(): Scheduler

    /** A new thread for each unit of work. */
    fun newThread(): Scheduler
}
