package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.text.InputType
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider

class HotelAmenitiesViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository,
    private val selectedHotelAmenities: Set<String>
) : BaseViewModel(app) {
    val choiceCommand = SingleLiveEvent<Set<String>?>()
    val lookupText = MutableLiveData("")

    /**
     * This is prior to the mapping that occurs on the observers
     * to generate the view unique view models.
     */
    private val allOptions: MutableLiveData<List<HotelAmenity>> = MutableLiveData(emptyList())

    /**
     * Starts from the caller's selection, which can be the same Set instance as
     * selectedHotelAmenities. A saved value replaces it after process recreation.
     */
    private val currentHotelAmenities: MutableLiveData<Set<String>?> = savedStateHandle
        .getLiveData(KEY_CURRENT_AMENITIES, selectedHotelAmenities)

    /**
     * A change to any of the three inputs rebuilds the whole list from their latest values.
     */
    val options: LiveData<List<AnyItem>> = MediatorLiveData<List<AnyItem>>()
        .apply {
            addSource(lookupText) { mapOptions(it, allOptions.value, currentHotelAmenities.value) }
            addSource(allOptions) { mapOptions(lookupText.value, it, currentHotelAmenities.value) }
            addSource(currentHotelAmenities) { mapOptions(lookupText.value, allOptions.value, it) }
        }

    /**
     * A null set counts as empty. For example, starting from {"A"} and toggling A off and on again
     * gives {"A"}, so Save goes back to disabled.
     */
    val isSaveEnabled: LiveData<Boolean> = currentHotelAmenities.map { hotelIds ->
        hotelIds.orEmpty() != selectedHotelAmenities
    }

    val lookupFieldModel: FormField<String> = TextFieldModel(
        liveData = lookupText,
        label = getString(R.string.ACCOUNT_TRAVELERS_HOTEL_AMENITIES_LOOKUP),
        required = false,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        initialValue = null
    )

    /**
     * This function makes a simple assumption about our [HotelAmenity]
     * model: In that [HotelAmenity.description] is used for filtering,
     * ignoring case.
     */
    private fun isIncluded(amenity: HotelAmenity, lookupText: String): Boolean {
        return amenity.description.contains(lookupText, ignoreCase = true)
    }

    /**
     * This function maps using the following steps:
     *
     * Step 1: Filter out the original options based on the lookup text.
     * Step 2: Map each option to a unique view model which invokes the click.
     * Step 3: Sorts the view models by description.
     */
    private fun mapOptions(
        lookupText: String?,
        allOptions: List<HotelAmenity>?,
        selectedHotelAmenities: Set<String>?
    ) {
        // The lookup is trimmed, so "  pool " filters by "pool", and whitespace-only text shows
        // every option.
        val subscription = Single.fromCallable { lookupText.orEmpty().trim() to allOptions.orEmpty() }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.computation())
            .map { (sanitizedText, options) ->
                if (sanitizedText.isEmpty()) {
                    options
                } else {
                    buildList {
                        for (option in options) {
                            if (isIncluded(
                                    option,
                                    sanitizedText
                                )
                            ) {
                                add(option)
                            }
                        }
                    }
                }
            }
            .map { filteredOptions -> sort(filteredOptions.map { option -> HotelAmenityItemModel(selectedHotelAmenities.orEmpty().contains(option.amenityType), option, ::onItemClick) }) }
            .observeOn(schedulersProvider.main())
            .subscribe(
                { (this.options as MutableLiveData<List<AnyItem>>).value = it },
                RxErrorHandlers.rx3LogExceptions()
            )

        autoDispose(subscription)
    }

    /**
     * This is invoked by the upstream Adapters which
     * compose these view models in RecyclerViews.
     *
     * This adds or removes items from the
     * [currentHotelAmenities] live data.
     */
    internal fun onItemClick(item: HotelAmenity) {
        val priorState = currentHotelAmenities.value.orEmpty()
        // Copies instead of editing in place, so the stored set, and selectedHotelAmenities when
        // it is the same instance, never change under isSaveEnabled's comparison.
        val updatedItems = priorState.toMutableSet()

        if (priorState.contains(item.amenityType)) {
            updatedItems.remove(item.amenityType)
        } else {
            updatedItems.add(item.amenityType)
        }

        currentHotelAmenities.value = updatedItems
    }

    /**
     * This function maps through the given
     * [items] and ensures they are sorted
     * by their description.
     */
    private fun sort(items: List<HotelAmenityItemModel>): List<HotelAmenityItemModel> {
        // sortedBy keeps equal descriptions in their input order and compares case-sensitively.
        return items.sortedBy { it.model.description }
    }

    /**
     * This click emits the currently selected amenity
     * types. If none are selected, an empty [Set] is emitted.
     */
    fun onSaveClick(view: View) {
        // Emits an empty set rather than null when nothing is selected.
        choiceCommand.value = currentHotelAmenities.value.orEmpty()
    }

    /**
     * Loads the hotel amenities and finishes the
     * activity if loading fails.
     */
    fun setup() {
        // A load failure is logged and closes the screen, and no options are shown.
        val subscription = repository.loadHotelAmenities()
            .observeOn(schedulersProvider.main())
            .subscribe(
                { allOptions.value = it },
                RxErrorHandlers.rx3LogExceptions { finishActivityCommand.call() }
            )
        autoDispose(subscription)
    }
    companion object {
        private const val KEY_CURRENT_AMENITIES = "TravelersPwCHotelAmenitiesViewModel.KEY_CURRENT_AMENITIES"
    }
}
