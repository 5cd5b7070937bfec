/*
 * Animator listener that animateHideError attaches to the fade-out. When the fade ends or is
 * cancelled it clears the text and, if students existed when the hide began, starts the student
 * warning on the owning view.
 */
package com.pelratra.android.elvavo.params.ptc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

internal class HideErrorListener(private val textView: TextView,
                                 private val showStudentWarning: Boolean,
                                 private val flightSearchOptionsView: FlightSearchOptionsView) : AnimatorListenerAdapter() {

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so this flag stops the warning
     * starting twice; it resets at each animation start.
     */
    private var warningStarted = false

    override fun onAnimationStart(animation: Animator) {
        warningStarted = false
    }

    override fun onAnimationCancel(animation: Animator) {
        textView.text = null
        if (showStudentWarning && !warningStarted) {
            warningStarted = true
            flightSearchOptionsView.animateStudentWarning()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        textView.text = null
        if (showStudentWarning && !warningStarted) {
            warningStarted = true
            flightSearchOptionsView.animateStudentWarning()
        }
    }
}
