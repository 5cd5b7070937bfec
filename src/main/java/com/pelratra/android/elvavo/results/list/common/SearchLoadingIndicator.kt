/*
 * Shows a sliding progress bar while a search runs, then cross-fades the running label into a
 * completion label and hides itself. One private three-value state drives every step. start moves
 * HIDDEN to RUNNING and launches an endlessly repeating slider. end marks FINISHING, and at its
 * next repeat the slider cancels itself and runs the cross-fade; when that fade ends, the view
 * hides after a delay and the state returns to HIDDEN. hide works from any state, and SavedState
 * carries the state across save and restore, where the slider is restarted.
 */
package com.pelratra.android.elvavo.results.list.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.R
import app.settings.RightToLeftSettings as ConfigurationSettings
import com.pelratra.android.core.ui.tooling.view.executeWhenLaidOut
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.ParcelUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class SearchLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private enum class ProgressState {
        HIDDEN, RUNNING, FINISHING
    }

    /**
     * FINISHING still counts as shown, so this is true only before start or once hiding has
     * completed.
     */
    fun hidden() = progressState == ProgressState.HIDDEN

    /**
     * Makes repeated calls harmless: start acts only from HIDDEN, and end acts only from RUNNING.
     */
    private var progressState = ProgressState.HIDDEN

    private val i18NUtils: I18NUtils by inject()

    // The layout has to be inflated before the child views below are looked up
    init {
        inflate(context, R.layout.search_loading_indicator, this)
    }

    private val shade: View = requireViewById(R.id.shade)
    private val slider: View = requireViewById(R.id.slider)
    private val searchRunningLabel: TextView = requireViewById(R.id.searchRunningLabel)
    private val searchCompleteLabel: View = requireViewById(R.id.searchCompleteLabel)

    private var progressAnimation: ObjectAnimator? = null

    private var progressAnimationStartTime: Long = 0

    /**
     * When non-null, the completion fade hands off to hideWithCustomAction instead of
     * hideWithDelay, and the callback gets the height still showing during the slide.
     */
    private var endAction: ((translationOffset: Int) -> Unit)? = null

    /**
     * Calls while RUNNING or FINISHING do nothing, so an indicator that is finishing is not
     * restarted.
     */
    fun start() = when (progressState) {
        ProgressState.HIDDEN -> {
            progressState = ProgressState.RUNNING
            initAndRunProgressAnimation()
        }
        else -> Unit
    }

    /**
     * end does not stop the slider itself; it only flags FINISHING and lets the slider's repeat
     * listener start the completion.
     */
    fun end() = when (progressState) {
        ProgressState.RUNNING -> {
            // The global animator duration scale defaults to 0 when unset, and 0 means animations
            // are off, so hide runs directly instead of waiting for a slider repeat.
            val animationsEnabled = Settings.Global.getFloat(
                context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) > 0
            when {
                animationsEnabled -> progressState = ProgressState.FINISHING
                else -> hide()
            }
        }
        else -> Unit
    }

    /**
     * Cancelling the slider here also stops its repeat listener from starting the completion fade
     * later.
     */
    fun hide() {
        visibility = View.GONE
        progressAnimation?.cancel()
        progressState = ProgressState.HIDDEN
    }

    private fun hideWithCustomAction() {
        // Moves the parent, not this view, upward by this view's measured height after
        // DISAPPEARANCE_DELAY.
        val animator = ObjectAnimator.ofFloat(parent as View, View.TRANSLATION_Y, 0f, -measuredHeight.toFloat()).apply {
            startDelay = DISAPPEARANCE_DELAY
            duration = FADE_ANIMATION_DURATION
        }

        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            // The value runs from 0 to minus the height, so with a height of 48 and a value of -12
            // the callback gets 36, reaching 0 at the end.
            endAction?.invoke(measuredHeight + animatedValue.toInt())
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The state returns to HIDDEN only after the slide ends, and clearing endAction
                // makes the next completion use hideWithDelay unless it is set again.
                progressState = ProgressState.HIDDEN
                endAction = null
            }
        })

        animator.start()
    }

    private fun hideWithDelay() {
        // The cast throws if the parent is not a ViewGroup.
        val parent = parent as ViewGroup
        val defaultTransition = parent.layoutTransition

        // Hides the indicator without the parent's disappearing transition
        val updatedTransition = LayoutTransition().apply { disableTransitionType(LayoutTransition.DISAPPEARING) }

        // The modified transition is in place only for this visibility change; restoring the
        // parent's own transition keeps its other children animating as before.
        postDelayed({
            parent.layoutTransition = updatedTransition
            visibility = View.GONE
            parent.layoutTransition = defaultTransition
            progressState = ProgressState.HIDDEN
        }, DISAPPEARANCE_DELAY)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States not written by this class go straight to the superclass.
        val savedState = state as? SavedState
        when (savedState) {
            null -> super.onRestoreInstanceState(state)
            else -> {
                super.onRestoreInstanceState(savedState.superState)

                progressState = savedState.progressState
                // RUNNING and FINISHING restart the slider, because views and animators are not
                // restored; a FINISHING state then completes at the slider's first repeat.
                if (progressState != ProgressState.HIDDEN) {
                    initAndRunProgressAnimation()
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Stores the current progressState alongside the superclass state.
        return SavedState(super.onSaveInstanceState(), this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite slider once detached; progressState is left as it was.
        progressAnimation?.cancel()
    }

    private fun initAndRunProgressAnimation() {
        initViewsState()
        // The slider's start and end positions come from measured widths, so it starts only once
        // the label has been laid out.
        searchRunningLabel.executeWhenLaidOut { runProgressAnimation() }
    }

    private fun initViewsState() {
        // Resets everything the finishing animations change (visibility, alpha, the parent's
        // translation, both labels) so a new run starts from a clean view.
        visibility = View.VISIBLE
        alpha = 1f
        (parent as View).translationY = 0f

        searchCompleteLabel.visibility = View.GONE
        searchCompleteLabel.alpha = 0f

        searchRunningLabel.visibility = View.VISIBLE
        searchRunningLabel.alpha = 1f
        searchRunningLabel.text = i18NUtils.getBidirectionalText(context.getString(R.string.STREAMING_SEARCH_LOADING_INDICATOR_LABEL))

        // The shade's visibility is left as the layout defines it when the configuration flag is
        // set.
        if (!KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) {
            shade.visibility = View.VISIBLE
            shade.alpha = SHADE_ALPHA
        }
    }

    private fun runProgressAnimation() {
        val isRtl = KoinJavaComponent.get<ConfigurationSettings>(ConfigurationSettings::class.java).isRTL()
        // Left to right, the slider goes from just past the left edge to this view's right edge;
        // for example, with a slider of 100 and a view of 1080 it goes from -100 to 1080, mirrored
        // for right to left.
        val fromX = if (isRtl) slider.measuredWidth.toFloat() else -slider.measuredWidth.toFloat()
        val toX = if (isRtl) -measuredWidth.toFloat() else measuredWidth.toFloat()

        val isRunningAnimator = ObjectAnimator.ofFloat(slider, View.TRANSLATION_X, fromX, toX).apply {
            duration = MAIN_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            // After end, the slider finishes its current pass (up to 1400 ms) before completion
            // begins, because the state is checked only at a repeat.
            repeatCount = Animation.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    when (progressState) {
                        ProgressState.FINISHING -> {
                            // Cancelling inside the repeat listener stops further passes before
                            // the cross-fade starts.
                            cancel()
                            runSearchCompleteAnimation()
                        }
                        else -> Unit
                    }
                }
            })
        }

        isRunningAnimator.start()

        progressAnimation = isRunningAnimator
        progressAnimationStartTime = SystemClock.currentThreadTimeMillis()
    }

    private fun runSearchCompleteAnimation() {
        val hideIsRunningStateAnimator = ObjectAnimator.ofFloat(searchRunningLabel, View.ALPHA, 1f, 0f)
            .apply {
                duration = FADE_ANIMATION_DURATION
            }

        hideIsRunningStateAnimator.start()

        searchCompleteLabel.visibility = View.VISIBLE

        val showIsCompleteStateAnimator = ObjectAnimator.ofFloat(searchCompleteLabel, View.ALPHA, 0f, 1f)
            .apply {
                // The fade-in starts 300 ms after the fade-out, so the two fades overlap by 100
                // ms.
                startDelay = FADE_ANIMATION_DURATION - FADE_ANIMATION_INTERSECTION
                duration = FADE_ANIMATION_DURATION
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        when (endAction) {
                            // Whether endAction is set picks the hiding path once the completion
                            // label is fully shown.
                            null -> hideWithDelay()
                            else -> hideWithCustomAction()
                        }
                    }
                })
            }

        showIsCompleteStateAnimator.start()
    }

    /**
     * Holds progressState across save and restore; views and animators are rebuilt when it is
     * restored.
     */
    private class SavedState : View.BaseSavedState {

        val progressState: ProgressState

        constructor(superState: Parcelable?, widget: SearchLoadingIndicator) : super(superState) {
            progressState = widget.progressState
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // The non-null assertion throws if the parcel holds no enum value.
            progressState = ParcelUtils.readEnum(parcel, ProgressState::class.java)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)

            ParcelUtils.writeEnum(dest, progressState)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    enum class Action {
        HIDE, START, END
    }

    companion object {
        private const val MAIN_ANIMATION_DURATION = 1400L
        private const val FADE_ANIMATION_DURATION = 400L
        private const val DISAPPEARANCE_DELAY = 1000L

        private const val FADE_ANIMATION_INTERSECTION = 100L

        private const val SHADE_ALPHA = 0.3f
    }
}
