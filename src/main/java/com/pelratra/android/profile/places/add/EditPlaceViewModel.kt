/*
 * Edits an existing saved place. updateUI loads the Place from the arguments bundle, fills the
 * address and name fields and enables the action button, so it must run before any other method
 * that reads place. Name edits change the held place directly. Picking a new search result
 * replaces the whole place with one built from that result, keeping the old name and, except for
 * restaurants, the old locationId. The action button sends the place to the user repository's
 * editPlace and closes the screen on success, while a duplicate-place error shows an edit-specific
 * dialog.
 */
package com.pelratra.android.profile.places.add

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import app.user3.UserRepository
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.user.model.Place
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import com.pelratra.android.appbase.user.model.PlaceType
import schedulers.SchedulersProvider

internal class EditPlaceViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository
) : AddEditPlaceViewModel(app) {

    /**
     * Assigned in updateUI; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var place: Place

    init {
        // postValue is applied later on the main thread and replaces the add-place title set by
        // the base class.
        pageTitle.postValue(AppResources.StringResources.EDIT_PLACE_SCREEN_TITLE)
        // The address cannot be typed here; it changes only when onNewSmartyPlaceSelected posts a
        // new value.
        placeAddressEditTextEnabled.value = false
    }

    override fun actionButtonClick() {
        // For a local address the real display name is cleared before saving, while other types
        // are sent exactly as held.
        if (place.placeType == PlaceType.LOCAL_ADDRESS) {
            place.realDisplayName = null
        }

        val editPlace = kayakUserProfileExtrasController
                .editPlace(place)
                .observeOn(schedulersProvider.main())
                .subscribe({ finishActivityWithResultOkCommand.call() }, handleError())

        // Registering the subscription with the base class ties its lifetime to this view model.
        addSubscription(editPlace)
    }

    override fun onFailedToAddOrEditPlace() {
        showExpectedErrorDialogCommand.postValue(AppResources.StringResources.EDIT_PLACES_ERROR)
    }

    override fun onNewSmartyPlaceSelected(
        userRequest: String,
        smartyResult: SmartyResultBase
    ) {
        // Each branch rebuilds place, keeping its name and setting the typed request as
        // googlePlaceName and the result's localized name as both display names; for example, an
        // airport result sets placeType and selectedPlaceType to AIR_PORT.
        when (smartyResult) {
            is SmartyResultHotel -> {
                selectedPlaceType = PlaceType.HOTEL
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = place.locationId,
                    placeType = PlaceType.HOTEL
                )
            }

            is SmartyResultAirport -> {
                selectedPlaceType = PlaceType.AIR_PORT
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = place.locationId,
                    placeType = PlaceType.AIR_PORT
                )

            }

            is SmartyResultAddress -> {
                selectedPlaceType = PlaceType.LOCAL_ADDRESS
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = place.locationId,
                    placeType = PlaceType.LOCAL_ADDRESS
                )

            }

            is SmartyResultLandmark -> {
                selectedPlaceType = PlaceType.LANDMARK
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = place.locationId,
                    placeType = PlaceType.LANDMARK
                )

            }

            is SmartyResultCity -> {
                selectedPlaceType = PlaceType.CITY
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = place.locationId,
                    placeType = PlaceType.CITY
                )

            }

            is SmartyResultRestaurant -> {
                selectedPlaceType = PlaceType.RESTAURANT
                place = Place(
                    name = place.name,
                    googlePlaceName = userRequest,
                    placeDisplayName = smartyResult.localizedDisplayName,
                    realDisplayName = smartyResult.localizedDisplayName,
                    cityId = smartyResult.cityId.toInt(),
                    locationId = smartyResult.restaurantId ?: "",
                    placeType = PlaceType.RESTAURANT
                )

            }

            else -> {
                // For any other result type the place stays unchanged and an error dialog is
                // shown, and the line below reposts the old address.
                showExpectedErrorDialogCommand.postValue(AppResources.StringResources.WRONG_PLACE_TYPE_ERROR)
            }
        }
        placeAddressText.postValue(place.realDisplayName)
    }

    override fun onPlaceNameChanged(updatedName: String) {
        // Changes only the held place; nothing is sent until actionButtonClick.
        place.name = updatedName
    }

    override fun updateUI(args: Bundle?) {
        actionButtonText.postValue(getString(AppResources.StringResources.PLACES_EDIT_BUTTON))

        if (args == null) {
            // Editing needs the existing place, so a missing bundle is treated as a programming
            // error.
            throw IllegalArgumentException("Place can't be NULL here")
        }
        // A missing "KEY_PLACE" entry fails the non-null assertion, and a value of any other type
        // fails the cast with ClassCastException.
        place = args.getParcelable<Parcelable>("KEY_PLACE")!! as Place

        placeAddressText.postValue(place.realDisplayName)
        placeNameText.postValue(place.name)
        // Unlike the base default of false, the button is enabled at once, since the loaded place
        // can be saved unchanged.
        actionButtonEnabled.postValue(true)
    }
}
