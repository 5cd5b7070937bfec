/*
 * Declares one no-argument callback, onAnimationEnd, for implementers to supply.
 */
package com.pelratra.android.elvavo

interface AnimationEndListener {
    fun onAnimationEnd()
}
