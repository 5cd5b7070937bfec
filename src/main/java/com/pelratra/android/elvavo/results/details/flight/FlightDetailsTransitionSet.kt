/*
 * Defines a reusable two-phase transition for flight detail layout changes, combining fades with
 * bounds, clip and transform changes.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * Runs the fade-out and the other transitions together, then fades in.
 */
class FlightDetailsTransitionSet @JvmOverloads constructor(transitionListener: Transition.TransitionListener? = null, durationMillis: Long = 150) : TransitionSet() {

    init {
        // Sequential ordering starts the fade-in only after the whole inner set has finished.
        setOrdering(ORDERING_SEQUENTIAL)

        val transitionSet = TransitionSet()
        transitionSet.setOrdering(ORDERING_TOGETHER)
        transitionSet.addTransition(Fade(Fade.OUT))
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeClipBounds())
        transitionSet.addTransition(ChangeTransform())
        addTransition(transitionSet)
        addTransition(Fade(Fade.IN))

        // Set after the children are added, so the interpolator and duration reach every child.
        // Each phase then runs durationMillis, which means two phases of 150 ms each, about 300 ms
        // overall by default.
        setInterpolator(DecelerateInterpolator())
        setDuration(durationMillis)

        // When given, the listener observes the whole sequence, not a single phase.
        if (transitionListener != null) {
            addListener(transitionListener)
        }
    }
}
