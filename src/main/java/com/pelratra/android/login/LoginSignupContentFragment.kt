/*
 * Base class for the content fragments of the login and signup screen. All subclasses share one
 * view model scoped to the host activity, so they see the same state. Each subclass sets up its
 * own insets and shows or hides its content, either at once or with an animation.
 */
package com.pelratra.android.login

import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import app.functions.VoidAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class LoginSignupContentFragment : Fragment() {
    @Suppress("MagicNumber")

    protected val viewModel: LoginSignupViewModel by activityViewModel()

    @Suppress("UtilityClassWithPublicConstructor")
    companion object {
        const val FADE_START_DELAY_MILLIS = 25
        private const val ANIMATION_DURATION_LONG_MILLIS: Long = 100
    }

    abstract fun setupInsets()

    /**
     * Animates the view's alpha to newAlpha over a fixed 100 ms. The default target is 0, so a
     * call without it fades the view out. A null listener clears any listener left on the view's
     * animator by an earlier call.
     */
    protected fun fadeViewInOut(
        view: View,
        startDelay: Int = 0,
        newAlpha: Float = 0f,
        listener: AnimatorListenerAdapter? = null,
    ) {
        view.animate()
            .alpha(newAlpha)
            .setStartDelay(startDelay.toLong())
            .setInterpolator(AccelerateInterpolator())
            .setDuration(ANIMATION_DURATION_LONG_MILLIS)
            .setListener(listener)
    }

    abstract fun showContentWithAnimation()

    abstract fun showContent()

    abstract fun hideContentWithAnimation(onEnd: VoidAction)

    abstract fun hideContent()

    protected fun isLandscape(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
