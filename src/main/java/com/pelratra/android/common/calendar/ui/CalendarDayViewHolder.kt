/*
 * Binds one calendar day cell in a RecyclerView. bindTo first sets the day number, the
 * strike-through and enabled state, the content description and the price row. It then applies the
 * selected and activated flags and the background drawable. Last, it installs a click listener
 * that hands the day's CalendarItem to the callback given at construction. The bound date stays
 * readable from outside, so code holding the holder can tell which day it shows.
 */
package com.pelratra.android.common.calendar.ui

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import calendarbinding.CalendarDayBinding
import calendaritems.CalendarDayItem
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.text.strikeThrough
import org.koin.core.component.KoinComponent
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

internal class CalendarDayViewHolder(view: View, private val itemClickListener: (CalendarItem) -> Unit) :
    RecyclerView.ViewHolder(view), Bindable<CalendarDayItem>,
    KoinComponent {

    private val binding: CalendarDayBinding = CalendarDayBinding.bind(itemView)
    private val dateContainer = binding.calendarDayContainer

    /**
     * Return the date associated with the currently bound item.
     */
    var date: LocalDate? = null
        private set

    override fun bindTo(calendarItem: CalendarDayItem) {
        updateContent(calendarItem)
        updateSelection(calendarItem)

        setListeners(calendarItem)
    }

    private fun setListeners(dayItem: CalendarDayItem) {
        // The listener is replaced on each bind, so a recycled view reports the day it now shows
        // rather than an earlier one.
        dateContainer.setOnClickListener {
            itemClickListener.invoke(dayItem.item)
        }
    }

    private fun setPrice(binding: CalendarDayBinding, dayItem: CalendarDayItem) {
        with(binding.price) {
            // Both branches set visibility, text and selection, so a recycled cell never keeps the
            // previous day's price. Without a priceState the price is hidden, cleared and
            // unselected.
            dayItem.priceState?.let {
                visibility = if (it.priceVisible) View.VISIBLE else View.GONE
                text = it.price
                isSelected = it.isHighlighted
            } ?: run {
                visibility = View.GONE
                text = null
                isSelected = false
            }
        }

        with(binding.priceShimmer) {
            // The shimmer copies the price text, or null when there is none. Its container's
            // visibility follows showAnimation alone and does not depend on priceVisible.
            text = dayItem.priceState?.price
        }

        with(binding.priceShimmerContainer) {
            visibility = if (dayItem.showAnimation) View.VISIBLE else View.GONE
        }
    }

    private fun setSelectionDrawableState(@DrawableRes drawable: Int?, ) {
        // A null drawable id clears the background, so a day that is no longer selected drops its
        // old selection shape.
        dateContainer.background = drawable?.let { AppCompatResources.getDrawable(itemView.context, it) }
    }

    private fun updateContent(dayItem: CalendarDayItem) = binding.apply {
        date = dayItem.item.date

        // Digits follow the default locale. For example, day 7 under an English locale becomes
        // "7".
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        calendarDate.text = date?.let { numberFormat.format(it.dayOfMonth) }
        calendarDate.strikeThrough(dayItem.isStrikethrough)
        // The root view and the date text both receive the enabled flag, so their enabled states
        // never differ.
        itemView.isEnabled = dayItem.isEnabled
        calendarDate.isEnabled = dayItem.isEnabled
        dateContainer.contentDescription = dayItem.contentDescription

        setPrice(binding, dayItem)
    }

    private fun updateSelection(calendarItem: CalendarDayItem) {
        itemView.isSelected = calendarItem.isSelected
        itemView.isActivated = calendarItem.isActivated
        setSelectionDrawableState(
            drawable = calendarItem.stateDrawable,
        )
    }
}
