package com.pelratra.android.dateselector.calendar

import android.widget.Spinner
import androidx.databinding.BaseObservable
import app.functions.Action1
import com.pelratra.android.AppResources
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.widgets.FlexOptionsViewModel
import java.time.LocalDate

/**
 * This class controls the logic and UI customization for a Calendar Option that uses flex options.
 *
 * @param showDates defines whether the dates are shown in the UI
 * @param layoutId defines the layout to use in the UI
 * @param inactiveOptionTitle defines the text to be used when flex search isn't an option
 * @param returnFlexOptionsVisibility defines the option of flex search for the return date
 * @param flexOptionsVisibility defines the visibility of the flex options
 */
class FlexCalendarOption(
    showDates: Boolean = true,
    layoutId: Int = AppResources.LayoutIds.layout_calendar_options_flex_hours,
    inactiveOptionTitle: String = ""
) : BaseObservable(), CalendarOption {

    override var parent: DateSelectionSource? = null

    // Layout data
    override val layoutId: Int = layoutId
    private var departureSpinner: Spinner? = null
    override val showDates: Boolean = showDates
    var inactiveOptionTitle: String = inactiveOptionTitle

    /**
     * Only assigned when a departure flex option is picked through the start view model. Reading
     * it before then throws.
     */
    lateinit var selectedOption: DatePickerFlexibleDateOption
    var returnFlexOptionsVisibility = true

    var flexOptionsVisibility = true

    /**
     * The default listeners do nothing, so the view models can call through before a real listener
     * is set.
     */
    var departureFlexOptionListener: Action1<DatePickerFlexibleDateOption> = Action1 { }

    var returnFlexOptionListener: Action1<DatePickerFlexibleDateOption> = Action1 { }

    /**
     * Applies the primary constructor's defaults first, then overrides both visibility flags.
     */
    constructor(showDates: Boolean,
                layoutId: Int,
                inactiveOptionTitle: String,
                returnFlexVisibility: Boolean,
                flexOptionsVisibility: Boolean) : this(showDates, layoutId, inactiveOptionTitle) {
        this.returnFlexOptionsVisibility = returnFlexVisibility
        this.flexOptionsVisibility = flexOptionsVisibility
    }

    /**
     * A new view model is built on each call from the parent's current values. With no parent, the
     * date and option are null.
     */
    fun getEndFlexOptionsViewModel(): FlexOptionsViewModel {
        // we need the return dates and flex options for the return date viewmodel
        // the return listener is notified when the user selects a flex option
        return FlexOptionsViewModel(parent?.getEndDate(), parent?.getFlexEndOption(), flexOptionsVisibility, inactiveOptionTitle) { returnFlexOption: DatePickerFlexibleDateOption -> returnFlexOptionListener.call(returnFlexOption) }
    }

    /**
     * Unlike the end view model, this callback also stores the choice in selectedOption before
     * notifying the listener.
     */
    fun getStartFlexOptionsViewModel(): FlexOptionsViewModel {
        // we need the departure dates and flex options for the departure date viewmodel
        // the departure listener is notified when the user selects a flex option
        return FlexOptionsViewModel(parent?.getStartDate(), parent?.getFlexStartOption(), flexOptionsVisibility, inactiveOptionTitle) { departureFlexOption: DatePickerFlexibleDateOption ->
            this.selectedOption = departureFlexOption
            departureFlexOptionListener.call(departureFlexOption)
        }
    }

    /**
     * Does nothing until setDepartureSpinner has been called.
     */
    fun performDepartureSpinnerClick() {
        departureSpinner?.performClick()
    }

    fun setDepartureSpinner(spinner: Spinner) {
        this.departureSpinner = spinner
    }

    /**
     * Compares configuration only. The parent, spinner, selectedOption and listeners are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FlexCalendarOption) {
            return false
        } else {
            return (
                    (showDates == other.showDates) &&
                            (layoutId == other.layoutId) &&
                            (inactiveOptionTitle == other.inactiveOptionTitle) &&
                            (returnFlexOptionsVisibility == other.returnFlexOptionsVisibility) &&
                            (flexOptionsVisibility == other.flexOptionsVisibility)
                    )
        }
    }

    override fun hashCode(): Int {
        return listOf(showDates, layoutId, inactiveOptionTitle, returnFlexOptionsVisibility, flexOptionsVisibility).hashCode()
    }

    /**
     * Start and end updates notify the same two bindable property ids.
     */
    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(50)
        notifyPropertyChanged(15)
    }

    override fun onStartDateUpdated(date: LocalDate) {
        notifyPropertyChanged(50)
        notifyPropertyChanged(15)
    }
}
