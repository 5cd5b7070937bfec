/*
 * Shows an overlay that switches between a collapsed state and an expanded state with an icon and
 * a content area, driven by the expanded flag of an ExpandingInfoViewModel. setViewModel binds the
 * model, observes expanded and applies its current value: true runs expandContent, false runs
 * collapseContent. Visibility doubles as the state flag. The view is INVISIBLE when collapsed and
 * VISIBLE when expanded, and each method returns early when the view is already in its target
 * state. Every click listener is wrapped, so a tap sets expanded to false before any outside
 * listener runs.
 */
package com.pelratra.android.appbase.ui.component.expandinginfoview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline
import android.support.h.b_2
import android.support.h.e
import android.support.h.q
import android.support.h.s
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.ExpandingInfoViewBinding

/**
 * A custom view that displays an overlay with an image/icon and detailed content.
 */
class ExpandingInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * binding.viewModel stays null until setViewModel is called, and a click before then throws in
     * ClickListenerWrapper.
     */
    private val binding: ExpandingInfoViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.expanding_info_view, this, true)

    init {
        // Clickable so that taps on the overlay are consumed. Passing null below still installs
        // the wrapper, so a tap collapses the view even when no outside listener is set.
        isClickable = true
        visibility = View.INVISIBLE
        setOnClickListener(null)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(ClickListenerWrapper(listener))
    }

    private fun expandContent() {
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE

        //Move Icon
        val constraintSet = b_2()
        constraintSet.b(binding!!.expandedContentLayout)
        constraintSet.a(binding!!.iconImageView)
        constraintSet.a(binding!!.backgroundView)

        // The content fades after a 300 ms delay over 400 ms, so it finishes at 700 ms, later than
        // the 400 ms icon scale.
        val contentFade = e()
        contentFade.addTarget(binding!!.expandedContentLayout)
        contentFade.setStartDelay(CONTENT_FADE_DELAY.toLong()).setDuration(ANIM_DURATION_MS.toLong())

        val expand = s()
        expand.apply {
            a(0)
            a(ANIM_DURATION_MS.toLong())
            a(constraintSet)
            a(contentFade)
        }

        q.a(this as ViewGroup, expand)

        //set constraintLayout params AFTER
        var iconParams = binding!!.iconImageView.layoutParams as ConstraintLayout.LayoutParams
        // The icon and background params get expandedContentLayout's id in h. collapseContent
        // writes collapsedGuideline into the same fields, so each call flips them between the two
        // states.
        iconParams.h = R.id.expandedContentLayout
        iconParams.k = -1
        binding!!.iconImageView.layoutParams = iconParams

        // Halves the icon's last laid-out height with a shift: 81 px gives 40. It reads 0 if the
        // icon has not been measured yet.
        val actualimageHeightHalf = binding!!.iconImageView.height shr 1
        val backgroundParams = binding!!.backgroundView.layoutParams as ConstraintLayout.LayoutParams
        backgroundParams.h = R.id.expandedContentLayout
        backgroundParams.topMargin = actualimageHeightHalf
        binding!!.backgroundView.layoutParams = backgroundParams

        binding!!.expandedContentLayout.visibility = View.VISIBLE

        // Grows the icon from 1.0 to 1.5 on both axes; collapseContent runs the reverse.
        createIconScaleAnimation(ANIMATION_START, ANIMATION_END).start()
    }

    private fun collapseContent() {
        if (visibility != View.VISIBLE) {
            return
        }

        //Move Icon
        val constraintSet = b_2()
        constraintSet.apply {
            a(0)
            // The content layout and this view are left out of constraintSet. This view is the
            // target of fade instead.
            excludeTarget(binding!!.expandedContentLayout, true)
            excludeTarget(this@ExpandingInfoView, true)
            a(ANIM_DURATION_MS.toLong())
        }

        val fade = e()
        // Uses the same 300 ms delay and 400 ms duration as in expandContent, here aimed at the
        // whole view.
        fade.addTarget(this).setStartDelay(CONTENT_FADE_DELAY.toLong()).setDuration(ANIM_DURATION_MS.toLong())

        val transitionSet = s()
        transitionSet.a(0)
        transitionSet.a(constraintSet)
        transitionSet.a(fade)

        q.a(this as ViewGroup, transitionSet)

        val backgroundParams = binding!!.backgroundView.layoutParams as ConstraintLayout.LayoutParams
        backgroundParams.h = R.id.collapsedGuideline
        backgroundParams.topMargin = 0
        binding!!.backgroundView.layoutParams = backgroundParams

        val layoutParams = binding!!.iconImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.h = R.id.collapsedGuideline
        layoutParams.topMargin = 0
        // k becomes 0 here, while expandContent set it to -1.
        layoutParams.k = 0
        binding!!.iconImageView.layoutParams = layoutParams

        binding!!.expandedContentLayout.visibility = View.INVISIBLE
        // INVISIBLE marks the collapsed state that the guards at the top of both methods check.
        visibility = View.INVISIBLE
        // Shrinks the icon from 1.5 back to 1.0 over 400 ms.
        createIconScaleAnimation(ANIMATION_END, ANIMATION_START).start()
    }

    fun setViewModel(viewModel: ExpandingInfoViewModel) {
        binding!!.viewModel = viewModel
        binding!!.executePendingBindings()
        // setExpandedObserver also applies the model's current expanded value right away.
        setExpandedObserver(viewModel)
    }

    /**
     * Returns an AnimatorSet that has not been started; callers must call start(). Both axes run
     * together for 400 ms.
     */
    private fun createIconScaleAnimation(start: Float, end: Float): AnimatorSet {
        val scaleDownX = ObjectAnimator.ofFloat(binding!!.iconImageView, "scaleX", start, end)
        val scaleDownY = ObjectAnimator.ofFloat(binding!!.iconImageView, "scaleY", start, end)

        val growAnim = AnimatorSet()
        growAnim.playTogether(scaleDownX, scaleDownY)
        growAnim.duration = ANIM_DURATION_MS.toLong()

        return growAnim
    }

    private fun setExpandedObserver(viewModel: ExpandingInfoViewModel) {
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Only notifications for BR.expanded change the state; other properties are
                // ignored.
                if (i == BR.expanded) {
                    updateExpanded(viewModel.expanded)
                }
            }
        })
        // The callback fires only on later changes, so the current value is applied here once. A
        // false value on a collapsed view hits the early return.
        updateExpanded(viewModel.expanded)
    }

    private fun updateExpanded(expanded: Boolean) {
        if (expanded) {
            expandContent()

        } else {
            collapseContent()
        }
    }

    /**
     * Wraps every listener passed to setOnClickListener, including null.
     */
    private inner class ClickListenerWrapper(private val internalClickListener: View.OnClickListener?) : View.OnClickListener {

        override fun onClick(view: View) {
            // Setting expanded to false notifies the observer, which collapses the view before the
            // outside listener runs. This throws if no view model is set.
            binding.viewModel!!.expanded = false
            if (internalClickListener != null) {
                internalClickListener.onClick(view)
            }
        }
    }

    companion object {

        /**
         * The delay and duration are in milliseconds. The scale values are the icon's collapsed
         * (1.0) and expanded (1.5) sizes.
         */
        private val CONTENT_FADE_DELAY = 300
        private val ANIM_DURATION_MS = 400
        private val ANIMATION_START = 1.0f
        private val ANIMATION_END = 1.5f

        /**
         * JvmStatic exposes this to Java callers as a static method.
         */
        @JvmStatic
        fun setGuidelineEnd(guideline: Guideline, end: Int) {
            val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
            // Reassigning layoutParams makes the guideline request a new layout, so the changed
            // value takes effect.
            layoutParams.b = end
            guideline.layoutParams = layoutParams
        }
    }
}
