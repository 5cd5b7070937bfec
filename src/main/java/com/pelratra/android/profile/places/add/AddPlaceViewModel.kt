/*
 * Implements the "add" form's view model: each place picked from search results becomes a
 * PlaceRequest, and the save button sends it through UserRepository.addPlace. The name field and
 * the picked result can arrive in either order; lastTypedPlaceName and onPlaceNameChanged keep
 * request.name current. A successful save reports the picked result's location type and id to the
 * preferences tracker on the main scheduler, then posts the finish command; errors go to
 * handleError.
 */
package com.pelratra.android.profile.places.add

import android.app.Application
import android.os.Bundle
import android.util.Pair
import com.pelratra.android.R
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import com.pelratra.android.appbase.user.model.PlaceType
import verification.PlaceRequest
import schedulers.SchedulersProvider
import app.user3.UserRepository
import explore.search.LannenexPreferencesTracker

internal class AddPlaceViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker
) :
    AddEditPlaceViewModel(app) {

    /**
     * Null until a supported search result is picked; while null the save button does nothing.
     */
    var request: PlaceRequest? = null
    var lastTypedPlaceName: String = ""
    /**
     * Location type and id of the last accepted result, sent to the tracker after a successful
     * save.
     */
    var payloadPair: Pair<String, String> = Pair("", "")

    init {
        pageTitle.postValue(R.string.ADD_PLACE_SCREEN_TITLE)
    }

    override fun actionButtonClick() {
        request?.run {
            // Clears realDisplayName on the stored request itself before sending, for local
            // addresses only.
            if (placeType == PlaceType.LOCAL_ADDRESS) {
                realDisplayName = null
            }
            addSubscription(kayakUserProfileExtrasController.addPlace(this)
                .observeOn(schedulersProvider.main())
                .doOnComplete {
                    lannenexPreferencesTracker.trackPlaceSelection(
                        payloadPair.first,
                        payloadPair.second
                    )
                }
                .subscribe({ finishActivityWithResultOkCommand.call() }, handleError()))
        }
    }

    override fun onFailedToAddOrEditPlace() {
        showExpectedErrorDialogCommand.postValue(R.string.ADD_PLACES_ERROR)
    }

    /**
     * Maps each supported result subtype to its PlaceType and id field; every PlaceRequest takes
     * the typed name, the raw query text and the localized display name.
     */
    override fun onNewSmartyPlaceSelected(userRequest: String, smartyResult: SmartyResultBase) {
        val locationType: String? = smartyResult.locationType
        val id: String? = smartyResult.id
        val previousPayloadPair = payloadPair
        // This is set before the type check and restored below for an unsupported result.
        payloadPair = Pair(locationType, id)
        when (smartyResult) {
            is SmartyResultHotel -> {
                val placeType = PlaceType.HOTEL
                selectedPlaceType = placeType
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.hotelId ?: "",
                    placeType
                )
            }
            is SmartyResultAirport -> {
                val placeType = PlaceType.AIR_PORT
                selectedPlaceType = placeType
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.airportCode ?: "",
                    placeType
                )
            }

            is SmartyResultAddress -> {
                val placeType = PlaceType.LOCAL_ADDRESS
                selectedPlaceType = placeType
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.googlePlaceId ?: smartyResult.destinationId ?: "",
                    placeType
                )
            }

            is SmartyResultLandmark -> {
                val placeType = PlaceType.LANDMARK
                selectedPlaceType = placeType
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.landmarkId ?: "",
                    placeType
                )
            }

            is SmartyResultCity -> {
                val placeType = PlaceType.CITY
                selectedPlaceType = placeType
                // For a city, cityId serves twice: parsed as the Int city id and passed unchanged
                // as the string place id.
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.cityId,
                    placeType
                )
            }

            is SmartyResultRestaurant -> {
                val placeType = PlaceType.RESTAURANT
                selectedPlaceType = placeType
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.restaurantId ?: "",
                    placeType
                )
            }

            else -> {
                payloadPair = previousPayloadPair
                showExpectedErrorDialogCommand.postValue(R.string.WRONG_PLACE_TYPE_ERROR)
            }
        }
        // Runs for any non-null request, including one left from an earlier pick: if a hotel was
        // picked and then an unsupported result arrives, the error dialog shows yet the hotel's
        // address text and the enabled button are posted again.
        request?.run {
            placeAddressText.postValue(realDisplayName)
            actionButtonEnabled.postValue(true)
        }
    }

    /**
     * Stored separately so a request built later starts with this name; an existing request is
     * updated in place.
     */
    override fun onPlaceNameChanged(updatedName: String) {
        lastTypedPlaceName = updatedName
        request?.name = updatedName

    }

    override fun updateUI(args: Bundle?) {
        // args is not read; the add page only sets the save button label.
        actionButtonText.postValue(getString(R.string.PLACES_SAVE_BUTTON))
    }
}
