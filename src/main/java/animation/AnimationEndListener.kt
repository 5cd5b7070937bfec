package animation

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] for callers that only act when the animation ends; start and
 * repeat may be overridden too.
 */
abstract class AnimationEndListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
