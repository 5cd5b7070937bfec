/*
 * Wraps a lambda as an animator listener that runs it whenever an animation ends.
 */
package com.pelratra.android.frontdoor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val action: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
