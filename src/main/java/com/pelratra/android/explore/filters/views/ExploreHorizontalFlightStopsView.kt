/*
 * A horizontal filter view offering three flight-stop choices (any, one stop, nonstop), with its
 * layout bound to a nested view model that supplies every text, icon, background and color. The
 * view model keeps the current choice in a LiveData that starts as ANY, and each bound getter
 * compares that value to pick the selected or normal look. A click handler ignores a repeat of the
 * current choice; otherwise it posts the new choice, reports it to the tracker and asks the
 * binding to re-read its properties. FlightStopsBinder can swap in a caller's LiveData and then
 * trigger the same refresh.
 */
package com.pelratra.android.explore.filters.views

import explore.DurationValue
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.databinding.FlightsFiltersStopsBinding
import com.pelratra.android.explore.ExploreCardEventListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class ExploreHorizontalFlightStopsView : FrameLayout {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this FrameLayout's child; it
     * is declared before viewModel because property initializers run in order and the next
     * initializer writes into binding.
     */
    private val binding: FlightsFiltersStopsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.LayoutIds.flights_filters_stops_view, this, true)

    /**
     * Each view creates its own view model from its context and hands it to the binding at once,
     * so the layout's expressions can read its getters from the first binding pass.
     */
    val viewModel: FlightStopsViewModel = FlightStopsViewModel(context).also {
        binding.viewModel = it
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two shorter constructors funnel here with null attributes and style 0, so every
     * inflation path runs the same property initializers.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Binding view model holding the selected stops option and the look of each option.
     */
    class FlightStopsViewModel(var context: Context) : BaseObservable(), KoinComponent {

        // Resolved lazily from Koin on first access, which here is the first click that changes
        // the choice.
        private val exploreTracker: ExploreCardEventListener by inject()

        // A var rather than a val because FlightStopsBinder replaces the whole LiveData; after
        // that, the getters and click handlers read and write the caller's object.
        var selectedFlightStopsOption: MutableLiveData<DurationValue> = MutableLiveData<DurationValue>().apply {
            value = DurationValue.ANY
        }

        // Resolved once at construction, so a later configuration change does not update these
        // texts until a new view model is created.
        val anyStopsFlightOptionText: String = context.getString(AppResources.StringResources.FILTER_OPTION_ANY)
        val oneStopFlightOptionText: String = context.getString(AppResources.StringResources.EXPLORE_HORIZONTAL_FILTERS_ONE_STOP)
        val nonStopFlightOptionText: String = context.getString(AppResources.StringResources.EXPLORE_HORIZONTAL_FILTERS_NONSTOP)

        // A null value matches none of the three helpers, so every option then shows its normal
        // look.
        private fun isAnyStopOptionSelected(): Boolean {
            return selectedFlightStopsOption.value == DurationValue.ANY
        }

        private fun isNonStopOptionSelected(): Boolean {
            return selectedFlightStopsOption.value == DurationValue.NONSTOP
        }

        private fun isOneStopOptionSelected(): Boolean {
            return selectedFlightStopsOption.value == DurationValue.ONE_STOP
        }

        // Any Stops Option
        val anyStopsIcon: Int
            get() = AppResources.DrawableResources.ic_brivelio_stops_two

        // Returns a fresh drawable from the context on each read: the selected option gets the
        // selected background and the other two get the normal one.
        val anyStopsLayoutBackground: Drawable?
            get() {
                return if (isAnyStopOptionSelected()) {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_selected_background)
                } else {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_normal_background)
                }
            }

        // Reads the build configuration flag from Koin on every call to choose between two color
        // pairs: with the flag set, selected text is white and unselected is brand; otherwise
        // selected is brand and unselected is black.
        val anyStopsTextColor: Int
            get() {
                return if (isAnyStopOptionSelected()) {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_white else AppResources.ColorResources.text_brand)
                } else {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_brand else AppResources.ColorResources.text_black)
                }
            }

        // Returns a color resource id rather than a resolved color: brand primary when the choice
        // is ANY or ONE_STOP, and gray for NONSTOP or null.
        val iconTint: Int
            get() = if (isAnyStopOptionSelected() || isOneStopOptionSelected()) {
                AppResources.ColorResources.brand_primary
            } else {
                AppResources.ColorResources.brand_gray
            }

        // Non-stop Option
        val nonStopIcon: Int
            get() = AppResources.DrawableResources.ic_brivelio_stops_none

        val nonStopLayoutBackground: Drawable?
            get() {
                return if (isNonStopOptionSelected()) {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_selected_background)
                } else {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_normal_background)
                }
            }

        val nonStopTextColor: Int
            get() {
                return if (isNonStopOptionSelected()) {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_white else AppResources.ColorResources.text_brand)
                } else {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_brand else AppResources.ColorResources.text_black)
                }
            }

        // One-stop Option
        val oneStopIcon: Int
            get() = AppResources.DrawableResources.ic_brivelio_stops_one

        val oneStopLayoutBackground: Drawable?
            get() {
                return if (isOneStopOptionSelected()) {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_selected_background)
                } else {
                    ContextCompat.getDrawable(context, AppResources.DrawableResources.flight_stop_layout_normal_background)
                }
            }

        val oneStopTextColor: Int
            get() {
                return if (isOneStopOptionSelected()) {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_white else AppResources.ColorResources.text_brand)
                } else {
                    ContextCompat.getColor(context, if (KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) AppResources.ColorResources.text_brand else AppResources.ColorResources.text_black)
                }
            }

        // A click on the option that is already selected returns early, so it neither posts a
        // value nor reports to the tracker again.
        fun onAnyStopsViewClicked() {
            if (selectedFlightStopsOption.value == DurationValue.ANY) {
                return
            }
            selectedFlightStopsOption.postValue(DurationValue.ANY)
            // Reported once for each real change, after the new value has been posted.
            exploreTracker.onStopsFilterSet()
            updateViewsStates()
        }

        fun onNonStopViewClicked() {
            if (selectedFlightStopsOption.value == DurationValue.NONSTOP) {
                return
            }
            selectedFlightStopsOption.postValue(DurationValue.NONSTOP)
            exploreTracker.onStopsFilterSet()
            updateViewsStates()
        }

        fun onOneStopViewClicked() {
            if (selectedFlightStopsOption.value == DurationValue.ONE_STOP) {
                return
            }
            selectedFlightStopsOption.postValue(DurationValue.ONE_STOP)
            exploreTracker.onStopsFilterSet()
            updateViewsStates()
        }

        // Called by every click handler and by FlightStopsBinder; the getters are computed rather
        // than stored, so without these notifications the layout would keep showing the old look
        // after the choice changes.
        fun updateViewsStates() {
            // Refreshes the bound properties of all three stop options
            notifyPropertyChanged(1)
            notifyPropertyChanged(32)
            notifyPropertyChanged(28)
            notifyPropertyChanged(2)
            notifyPropertyChanged(33)
            notifyPropertyChanged(29)
            notifyPropertyChanged(3)
            notifyPropertyChanged(34)
            notifyPropertyChanged(30)
        }
    }
}
