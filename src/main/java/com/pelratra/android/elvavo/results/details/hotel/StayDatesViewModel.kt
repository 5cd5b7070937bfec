/*
 * Drives the stay-dates row on the hotel details screen from the shared stays search state. It
 * formats the date range and a rooms-and-guests subtitle from the current request, and decides
 * whether the change-dates picker shows. Two externally set flags, provider availability and
 * unavailable-hotel text, feed the mediators alongside the request. Clicking the row logs a
 * tracking event and asks the hosting details activity to open its date picker.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import org.koin.core.component.inject
import tracking.TrackingManager
import java.util.Locale

open class StayDatesViewModel(application: Application) : BaseViewModel(application), AdapterItem {

    private val searchResultsRepository by inject<HotelSearchStateHolder>()
    private val trackingManager by inject<TrackingManager>()
    private val appConfig by inject<AppFeatureConfig>()

    private val searchLiveData: LiveData<CyviTixState> = searchResultsRepository.searchAsLiveData
    /**
     * Maps each search state to its request, which may be null; the text and visibility outputs
     * are all derived from this.
     */
    private val request: LiveData<StaysSearchRequest?> = searchLiveData.map { it.request }

    val detailsResponseAvailableWithProviders = MutableLiveData(false)
    val unavailableHotelDisplayTextVisible = MutableLiveData(false)

    /**
     * True only when the unavailable-hotel feature is enabled and the unavailable-text flag is
     * set.
     */
    val unavailableHotelMessagingXP: LiveData<Boolean> = unavailableHotelDisplayTextVisible.map {
        appConfig.Feature_Unavailable_Hotel_Display() && it
    }

    /**
     * Recomputed whenever either the request or the unavailable flag changes, and each time it
     * reads the current values of both.
     */
    val viewDatesPickerVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.addSource(request) { _ ->
            it.value = isChangeDatesViewVisible()
        }
        it.addSource(unavailableHotelDisplayTextVisible) { _ ->
            it.value = isChangeDatesViewVisible()
        }
    }

    /**
     * A null request yields empty text; otherwise check-in and check-out are formatted as one
     * range.
     */
    val datesText: LiveData<CharSequence> = request.map { request ->
        if (request == null) {
            ""
        } else {
            DateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut)
                .formatDates()
        }
    }

    /**
     * Declared as LiveData but built as a MediatorLiveData, so onSubtitleTextChanged can cast it
     * to MutableLiveData and set its value.
     */
    val subtitleText: LiveData<CharSequence> = MediatorLiveData<CharSequence>().also {
        it.addSource(request) { request ->
            onSubtitleTextChanged(request = request)
        }
        it.addSource(detailsResponseAvailableWithProviders) { available ->
            onSubtitleTextChanged(detailsResponseAvailableWithProviders = available)
        }
    }

    /**
     * Each source passes only its own new value, and the other parameter defaults to the current
     * value of its LiveData, so a change in either one rebuilds the whole subtitle.
     */
    private fun onSubtitleTextChanged(
        request: StaysSearchRequest? = this.request.value,
        detailsResponseAvailableWithProviders: Boolean? = this.detailsResponseAvailableWithProviders.value
    ) {
        (subtitleText as MutableLiveData).value =
            if (request == null) {
                ""
            } else String.format(
                Locale.getDefault(),
                getString(AppResources.StringResources.HOTEL_SEARCH_RESULTS_ROOM_CRITERIA_TEXT_BRANDED),
                context.resources.getQuantityString(
                    AppResources.AppPluralResources.NUMBER_OF_ROOMS_LOWERCASE,
                    request.ptc.roomCount,
                    request.ptc.roomCount
                ),
                context.resources.getQuantityString(
                    AppResources.AppPluralResources.NUMBER_OF_GUESTS_LOWERCASE,
                    request.ptc.guestCount,
                    request.ptc.guestCount
                )
            )
    }

    /**
     * Shows the picker only when there is a request, the feature is enabled and the unavailable
     * text is hidden; the flag behind !! is created with false.
     */
    private fun isChangeDatesViewVisible() =
        request.value != null && appConfig.Feature_Unavailable_Hotel_Display() && !unavailableHotelDisplayTextVisible.value!!

    /**
     * Acts only when the view's context resolves to HotelResultDetailsActivity. An
     * IllegalArgumentException thrown by that lookup or by the call is swallowed, and the click
     * then has no effect.
     */
    val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        try {
            val activity = ContextUtils.castContextTo(view.context, HotelResultDetailsActivity::class.java)
            if (activity != null) {
                trackingManager.trackGAEvent("hotel-details", "change-dates")
                activity.onDatesPickerClicked()
            }
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutResources.stay_details_dates_picker, 27)

}
