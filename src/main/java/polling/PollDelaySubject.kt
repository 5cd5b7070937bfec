package polling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The delay before a search's next poll, in milliseconds: it starts with the delay the first
 * response asks for, and each response pushes the delay before the poll after it. A subscriber
 * gets the latest delay at once, then each new one.
 */
class PollDelaySubject private constructor(initialDelay: Long) : Observable<Long>() {

    private val delays = BehaviorSubject.createDefault(initialDelay)

    fun onNext(delay: Long) = delays.onNext(delay)

    override fun subscribeActual(observer: Observer<in Long>) = delays.subscribe(observer)

    companion object {
        @JvmStatic
        fun create(initialDelay: Long) = PollDelaySubject(initialDelay)
    }
}
