package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.View
import androidx.core.util.component1
import androidx.core.util.component2
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData

/**
 * This class handles clicks on filter options and animates the selection / deselection of the filter options before notifying
 * the provided [listener].
 * @param optionFilterLocator used to locate the [OptionFilter] and [HotelFilterData] associated with the clicked view
 * @param listener invoked once the user has selected or deselected an applicable filter option
 */
internal class FilterOptionClickListener(
    private val optionFilterLocator: (Unit) -> Pair<OptionFilter?, HotelFilterData?>,
    private val listener: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
) : View.OnClickListener {

    /**
     * Applies only to the selection animation; deselecting is never animated.
     */
    companion object {
        private const val ANIMATION_DURATION_MILLIS = 150L
    }

    private var animationRunning = false

    @SuppressLint("Recycle")
    override fun onClick(clickArea: View) {
        // If either the filter or its data can't be found, the click does nothing.
        optionFilterLocator(Unit).let { (optionFilter, hotelFilterData) ->
            if (optionFilter != null && hotelFilterData != null) {
                // We perform some logic to animate the selection / deselection of an applicable option filter
                // and then update the filter
                if (optionFilter.isSelected) {
                    // Deselecting toggles and notifies right away, with no animation.
                    optionFilter.toggle()
                    listener.invoke(clickArea.context, hotelFilterData)
                } else if (!animationRunning) {
                    // Selecting shows the mask growing from zero to full width over 150 ms. The
                    // filter is toggled and the listener notified only when that animation ends.
                    clickArea.findViewById<View>(AppResources.ViewIds.selectedMask)!!.apply {
                        visibility = View.VISIBLE
                        val animator = ObjectAnimator.ofFloat(
                            this, View.SCALE_X, 0f, 1f,
                        ).apply {
                            duration = ANIMATION_DURATION_MILLIS
                            // Android also calls onAnimationEnd after a cancel, so a cancelled
                            // animation still toggles the filter.
                            addListener(FilterToggleAnimatorListener(optionFilter, this@FilterOptionClickListener, clickArea, hotelFilterData))
                        }
                        animationRunning = true
                        animator.start()
                    }
                }
            }
        }
    }

    /**
     * Animation listener to toggle and notify the listener when the option filter animation has ended.
     */
    class FilterToggleAnimatorListener(
        private val filter: OptionFilter,
        private val optionClickListener: FilterOptionClickListener,
        private val clickArea: View,
        private val data: HotelFilterData,
    ) : AnimatorListenerAdapter() {

        /**
         * Runs once per selection click. The toggle must happen before the listener so the
         * listener sees the new state.
         */
        override fun onAnimationEnd(animation: Animator) {
            optionClickListener.animationRunning = false
            filter.toggle()
            optionClickListener.listener.invoke(clickArea.context, data)
        }
    }
}
