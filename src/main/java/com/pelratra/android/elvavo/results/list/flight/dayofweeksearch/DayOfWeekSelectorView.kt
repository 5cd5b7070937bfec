/*
 * Compound view that inflates its own layout, shows the full weekday name of a given date, and
 * forwards taps on its decrement and increment controls to the listeners passed to setup.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.DayOfWeekSelectorViewBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DayOfWeekSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout to this view before binding.
     */
    private val binding = DayOfWeekSelectorViewBinding.bind(View.inflate(context, AppResources.LayoutIds.day_of_week_selector_view, this))
    /**
     * The pattern comes from a string resource and is fixed when the view is constructed.
     */
    private val formatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.FULL_DAY_OF_WEEK))

    fun setup(onDecrementClick: View.OnClickListener, onIncrementClick: View.OnClickListener) {
        binding.decrement.setOnClickListener(onDecrementClick)
        binding.increment.setOnClickListener(onIncrementClick)
    }

    fun setDate(date: LocalDate) {
        binding.subtitle.text = formatter.format(date)
    }
}
