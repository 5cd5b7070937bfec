/*
 * Keeps the title, summary and completion state of a section and publishes every change through an
 * RxJava PublishSubject. Each update method copies the current State with new fields and passes it
 * to updateState, which stores it and then emits it. Observers subscribe through state or
 * getStateOnScheduler; both derive from the same subject and pass UPDATE_DEBOUNCE_MSEC in
 * milliseconds. A PublishSubject replays nothing, so a subscriber sees only the updates made after
 * it subscribed. The state survives a Bundle round trip as a Parcelable.
 */
package com.pelratra.android.whisky.common.model.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.viewmodel.ViewModelStateSaver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SectionSummaryViewModel : ViewModelStateSaver {
    private var currentState = State()
    private val stateUpdateSubject = PublishSubject.create<State>()

    val state: Observable<State>
        get() = stateUpdateSubject.i().g(UPDATE_DEBOUNCE_MSEC, TimeUnit.MILLISECONDS)

    val isFinished: Boolean
        get() = currentState.isFinished

    override fun writeTo(bundle: Bundle) {
        bundle.putParcelable(BUNDLE_STATE, currentState)
    }

    override fun readFrom(bundle: Bundle) {
        val savedState = bundle.getParcelable<State>(BUNDLE_STATE)
        // A missing key leaves the state as it is; a saved state is stored and emitted like any
        // other update.
        if (savedState != null) {
            updateState(savedState)
        }
    }

    /**
     * Uses the same subject and interval as state, with the caller's Scheduler as an extra
     * argument.
     */
    fun getStateOnScheduler(scheduler: Scheduler): Observable<State> {
        return stateUpdateSubject.i().f(UPDATE_DEBOUNCE_MSEC, TimeUnit.MILLISECONDS, scheduler)
    }

    private fun updateState(newState: State) {
        // The state is stored before it is emitted, so isFinished already matches the state an
        // observer receives.
        currentState = newState
        stateUpdateSubject.onNext(currentState)
    }

    fun updateTitle(title: String) {
        updateState(currentState.copy(titleText = title))
    }

    fun updateSummary(summary: String?) {
        updateState(currentState.copy(summaryText = summary))
    }

    fun updateTitleAndSummary(title: String?, summary: String?) {
        updateState(currentState.copy(titleText = title, summaryText = summary))
    }

    fun updateCompletionState(completionState: State.CompletionState) {
        updateState(currentState.copy(completionState = completionState))
    }

    @SuppressLint("ParcelCreator")
    data class State(
            val completionState: CompletionState = CompletionState.LOADING,
            val titleText: String? = null,
            val summaryText: String? = null
    ) : Parcelable {
        enum class CompletionState {
            LOADING, UNFINISHED, PARTIALLY_FINISHED, FINISHED
        }

        val isFinished: Boolean
            get() = completionState === CompletionState.FINISHED

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must match createFromParcel: the completion state's enum name comes first,
         * then the title and the summary.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(completionState.name)
            parcel.writeString(titleText)
            parcel.writeString(summaryText)
        }

        class SectionStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // valueOf throws if the first string is not a CompletionState name.
                return State(CompletionState.valueOf(parcel.readString()), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = SectionStateCreator()
        }
    }

    companion object {
        private const val BUNDLE_STATE = "SectionSummaryViewModel.BUNDLE_STATE"
        private const val UPDATE_DEBOUNCE_MSEC = 100L
    }
}
