/*
 * Shows a snackbar-like bar whose content comes from a data-bound CustomSnackbarViewModel.
 * Assigning viewModel binds the model, applies its background colour and registers a callback for
 * later whole-object changes. If the model says the bar is not visible, it also pushes the bar
 * below its slot once the bar has a measured height. animateShow and animateHide slide the bar
 * with SnackbarAnimator and keep the model's isVisible in step. Both need viewModel to be assigned
 * first.
 */
package com.pelratra.android.appbase.ui.component.customsnackbar

import android.animation.LayoutTransition
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.CustomSnackbarViewBinding
import com.pelratra.android.appbase.ui.component.SnackbarAnimator

class CustomSnackbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: CustomSnackbarViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_snackbar_view, this, true)
    private val animator: SnackbarAnimator

    init {
        animator = SnackbarAnimator(this)
        // Makes this ConstraintLayout animate its children's layout changes.
        layoutTransition = LayoutTransition()
    }

    /**
     * Calling this before viewModel is assigned throws at the !! on the model; the same holds for
     * animateHide.
     */
    fun animateShow() {
        animator.showFromBottom()
        binding.viewModel!!.isVisible = true
    }

    fun animateHide() {
        animator.hideToBottom()
        binding.viewModel!!.isVisible = false
    }

    /**
     * The setter runs the bindings and applies the background colour at once. It then registers a
     * background observer and makes the bar clickable.
     */
    var viewModel: CustomSnackbarViewModel
        get() = binding.viewModel
        set(viewModel) {
            binding.viewModel = viewModel
            // Forces the bindings to run now rather than on the next frame, so the bar shows the
            // model's values before it is hidden.
            binding.executePendingBindings()
            setBackgroundObserver(viewModel)
            setBackgroundColor(viewModel.backgroundColor)
            isClickable = true

            // A model that starts hidden is moved out of sight without animation; animateShow can
            // later bring the bar back.
            if (!viewModel.isVisible) {
                hide()
            }
        }

    private fun hide() {
        addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Before the first measure the height is 0, so the listener waits for a
                        // real height. Example: height 48 px, topMargin 0 and bottomMargin 16 give
                        // translationY 64, just below the bar's own slot.
                        if (v.height > 0) {
                            val params = this@CustomSnackbarView.layoutParams as ViewGroup.MarginLayoutParams
                            translationY = (height + params.bottomMargin + params.topMargin).toFloat()
                            // Removed after its first use, so later layouts don't reset
                            // translationY while the bar is shown.
                            removeOnLayoutChangeListener(this)
                        }
                    }
                })
    }

    private fun setBackgroundObserver(viewModel: CustomSnackbarViewModel) {
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Only a whole-object change (BR._all, as from notifyChange()) reapplies the
                // background; changing single properties leaves it as it was.
                if (i == BR._all) {
                    setBackgroundColor(viewModel.backgroundColor)
                }
            }
        })
    }
}
