package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.AppResources
import com.pelratra.android.dateselector.widgets.PackageOptionViewModel
import com.pelratra.android.search.packages.model.DateRange
import java.time.LocalDate

/**
 * This class contains the UI customization for a Calendar Option that allows package searches.
 *
 * @param showDates shows dates if true
 * @param layoutId the layout ID to use for the date selection view
 * @param dateRange package option search range
 */
class PackageCalendarOption(
        override val showDates: Boolean = true,
        override val layoutId: Int = AppResources.LayoutIds.layout_calendar_options_packages_flex_options,
        val dateRange: DateRange
) : BaseObservable(), CalendarOption {

    override var parent: DateSelectionSource? = null

    // The viewmodel of the package option view contains package specific UI elements
    @get:Bindable
    var packageOptionViewViewModel: PackageOptionViewModel = PackageOptionViewModel(dateRange)
        set(value) {
            field = value
            // Tells data binding the view model was replaced so bound views rebind.
            notifyPropertyChanged(35)
        }

    /**
     * Only showDates, layoutId and dateRange count. The parent and the current view model are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PackageCalendarOption) {
            return false
        } else {
            return (
                    (showDates == other.showDates) &&
                            (layoutId == other.layoutId) &&
                            (dateRange == other.dateRange)
                    )
        }
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(showDates, layoutId, dateRange)
    }

    override fun onEndDateUpdated(date: LocalDate?) {
        // A null end date is not passed on, so the view model hears about a new end date only when
        // one is set.
        if (date != null) {
            packageOptionViewViewModel.onEndDateUpdated(date)
        }
    }

    override fun onStartDateUpdated(date: LocalDate) {
        packageOptionViewViewModel.onStartDateUpdated(date)
    }
}
