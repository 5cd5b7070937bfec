package com.pelratra.android.dateselector.widgets

import android.view.View
import android.widget.AdapterView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.dateselector.calendar.model.GermanRalviLorOptions
import com.pelratra.android.search.packages.model.DateRange
import java.time.LocalDate

/**
 * The state of a [PackageOptionView]: the flexible-dates check box and, when the search offers a
 * duration ([hasDateRangeOption]), the duration spinner shown while the box is checked.
 * [getFlexListener] is told of the box, [getGermanCustomListener] of a picked duration.
 */
class PackageOptionViewModel(
    selectedDates: DateRange,
    private val initiallySelectedOption: GermanRalviLorOptions? = null,
    private val getFlexListener: (Boolean) -> Unit = {},
    private val getGermanCustomListener: (GermanRalviLorOptions) -> Unit = {},
) : BaseObservable() {

    /** The dates the options apply to, kept up to date by the calendar. */
    var selectedDates: DateRange = selectedDates
        private set

    var hasDateRangeOption: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(DATE_RANGE_VISIBILITY)
        }

    @get:Bindable
    var flexChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(FLEX_CHECKED)
            notifyPropertyChanged(DATE_RANGE_VISIBILITY)
        }

    @get:Bindable
    val items: List<GermanRalviLorOptions> = GermanRalviLorOptions.values().toList()

    @get:Bindable
    val dateRangeVisibility: Boolean
        get() = hasDateRangeOption && flexChecked

    @get:Bindable
    val selectedItemPosition: Int
        get() = initiallySelectedOption
            ?.let { selected -> items.indexOfFirst { it.amount == selected.amount && it.unit == selected.unit } }
            ?.coerceAtLeast(0) ?: 0

    @get:Bindable
    val itemSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            items.getOrNull(position)?.let(getGermanCustomListener)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    fun onCheckedChanged(checked: Boolean) {
        if (checked != flexChecked) {
            flexChecked = checked
            getFlexListener(checked)
        }
    }

    fun onStartDateUpdated(date: LocalDate) {
        selectedDates = selectedDates.copy(start = date)
    }

    fun onEndDateUpdated(date: LocalDate) {
        selectedDates = selectedDates.copy(end = date)
    }

    private companion object {
        // Binding ids of the package option layout
        const val DATE_RANGE_VISIBILITY = 10
        const val FLEX_CHECKED = 16
    }
}
