package animators

import android.animation.ValueAnimator

/**
 * Creates the value animators of the app's views (bound in the app's Koin module).
 */
open class AnimatorFactory {
    open fun createOfFloat(vararg values: Float): ValueAnimator = ValueAnimator.ofFloat(*values)
}
