/*
 * Shows a stops selector with three choices (any, one stop, nonstop) through data binding. The
 * view inflates a bound layout and attaches a nested view model to it. The view model holds the
 * chosen option in a LiveData. Its getters derive each option's icon, background and text colour
 * from that value. Its click handlers post the new option, log an analytics event and notify the
 * binding. A companion function lets callers swap in their own LiveData so they share the
 * selection.
 */
package com.pelratra.android.explore.filter.horizontalfilter.views

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.BaseObservable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cf.flightsearch.R
import com.pelratra.android.databinding.FlightsFiltersStopsViewBinding
import com.pelratra.android.explore.ExploreAnalytics
import com.pelratra.android.explore.filter.FlightStopOption

class ExploreHorizontalFlightStopsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

val viewModel: FlightStopsViewModel
private val binding: FlightsFiltersStopsViewBinding

    init {

        // Inflates with attachToRoot set to true, so the layout becomes this FrameLayout's child.
        // The result is cast to the generated binding class for that layout.
        binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.flights_filters_stops_view, this, true) as FlightsFiltersStopsViewBinding
        viewModel = FlightStopsViewModel(context)
        // Handing the view model to the binding is what lets the layout's expressions call the
        // getters and click handlers below.
        binding.viewModel = viewModel
    }

    /**
     * Each option's icon, background and text colour are derived from one value,
     * selectedFlightStopsOption, so exactly one option shows as selected while that value is set.
     */
    class FlightStopsViewModel(var context: Context) : BaseObservable() {
        val anyStopsFlightOptionText: String
        val oneStopFlightOptionText: String
        val nonStopFlightOptionText: String
        /**
         * Declared var so setFlightStops can replace the whole LiveData. The ANY default set in
         * init applies only to the LiveData created here.
         */
        var selectedFlightStopsOption: MutableLiveData<FlightStopOption> = MutableLiveData()

        init {
            selectedFlightStopsOption.setValue(FlightStopOption.ANY)

            // Labels are resolved once, when the view model is created, from each option's string
            // resource.
            anyStopsFlightOptionText = context.getString(FlightStopOption.ANY.horizontalFilterLabelId)
            oneStopFlightOptionText = context.getString(FlightStopOption.ONE_STOP.horizontalFilterLabelId)
            nonStopFlightOptionText = context.getString(FlightStopOption.NONSTOP.horizontalFilterLabelId)
        }

        // Notifies the data binding of the changed properties by their generated ids.
        private fun updateFlightStops() {
            notifyPropertyChanged(156)
            notifyPropertyChanged(167)
            notifyPropertyChanged(48)

            notifyPropertyChanged(91)
            notifyPropertyChanged(71)
            notifyPropertyChanged(54)

            notifyPropertyChanged(137)
            notifyPropertyChanged(159)
            notifyPropertyChanged(174)
        }

        fun getAnyStopsIcon(): Int {
            return if (isAnyStopOptionSelected) R.drawable.ic_any_stops_selected_primary else R.drawable.ic_any_stops_disabled
        }

        fun getOneStopIcon(): Int {
            return if (isOneStopOptionSelected) R.drawable.ic_one_stop_selected_primary else R.drawable.ic_one_stop_disabled
        }

        fun getNonStopIcon(): Int {
            return if (isNonStopOptionSelected) R.drawable.ic_non_stop_selected_primary else R.drawable.ic_non_stop_disabled
        }

        fun getAnyStopsLayoutBackground(): Drawable? {
            return if (isAnyStopOptionSelected) ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)
        }

        fun getOneStopLayoutBackground(): Drawable? {
            return if (isOneStopOptionSelected) ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)
        }

        fun getNonStopLayoutBackground(): Drawable? {
            return if (isNonStopOptionSelected) ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)
        }

        fun getAnyStopsTextColor(): Int {
            return if (isAnyStopOptionSelected) ContextCompat.getColor(context, R.color.brand_primary)
            else ContextCompat.getColor(context, R.color.text_black)
        }

        fun getOneStopTextColor(): Int {
            return if (isOneStopOptionSelected) ContextCompat.getColor(context, R.color.brand_primary)
            else ContextCompat.getColor(context, R.color.text_black)
        }

        fun getNonStopTextColor(): Int {
            return if (isNonStopOptionSelected) ContextCompat.getColor(context, R.color.brand_primary)
            else ContextCompat.getColor(context, R.color.text_black)
        }

        /**
         * Compared by identity, which is the same as equality for enum constants. If the value is
         * null, all three flags are false and every option is drawn in its unselected style.
         */
        private val isAnyStopOptionSelected: Boolean
            get() = selectedFlightStopsOption.value === FlightStopOption.ANY

        private val isOneStopOptionSelected: Boolean
            get() = selectedFlightStopsOption.value === FlightStopOption.ONE_STOP

        private val isNonStopOptionSelected: Boolean
            get() = selectedFlightStopsOption.value === FlightStopOption.NONSTOP


        fun onAnyStopsViewClicked() {
            // Returns early when the option is already selected, so tapping it again logs no
            // analytics event and triggers no rebind. The other two handlers do the same.
            if (selectedFlightStopsOption.value === FlightStopOption.ANY) return
            selectedFlightStopsOption.postValue(FlightStopOption.ANY)
            // Logged only when the option actually changes.
            ExploreAnalytics.onStopsFilterSet()
            updateFlightStops()
        }

        fun onOneStopViewClicked() {
            if (selectedFlightStopsOption.value === FlightStopOption.ONE_STOP) return
            selectedFlightStopsOption.postValue(FlightStopOption.ONE_STOP)
            ExploreAnalytics.onStopsFilterSet()
            updateFlightStops()
        }

        fun onNonStopViewClicked() {
            if (selectedFlightStopsOption.value === FlightStopOption.NONSTOP) return
            selectedFlightStopsOption.postValue(FlightStopOption.NONSTOP)
            ExploreAnalytics.onStopsFilterSet()
            updateFlightStops()
        }
    }

    companion object {

        /**
         * Points the view model at the caller's LiveData. After this, the getters read that
         * LiveData and the clicks post to it, so the caller sees each selection.
         */
        @JvmStatic
        fun setFlightStops(view: ExploreHorizontalFlightStopsView, flightStops: MutableLiveData<FlightStopOption>) {
            view.viewModel.selectedFlightStopsOption = flightStops
        }
    }
}
