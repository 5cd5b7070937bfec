/*
 * Loads one place entry from a guide book through the repository and exposes its details to the
 * view as LiveData. loadGuidePlace stores the guide key and place id, then fetchGuidePlace shows
 * the loading state and fetches the book with its entries on an IO thread. The result arrives on
 * the main thread at onSuccess or onError. onSuccess fills the place and owner fields and keeps
 * the address, coordinates and place URL for the directions button. The toolbar delegate and map
 * callback are lateinit, so both must be set before a load succeeds or directions are clicked.
 */
package com.pelratra.android.guides.ui.entries.places

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.net.Uri
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.toolbar.ToolbarDelegate
import com.pelratra.android.core.util.CircleTransformation
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.model.GuideBook
import com.pelratra.android.guides.model.GuideEntry
import com.pelratra.android.guides.toLatLng
import com.pelratra.android.guides.toViewType
import com.pelratra.android.guides.ui.entries.places.edit.PlacePhotosPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GuidesPlaceViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    /**
     * These three visibility values switch between content, loading and error views; the defaults
     * show only the loading view.
     */
    var contentVisibility = createMutableLiveDataOf(View.GONE)
    var loadingViewVisibility = createMutableLiveDataOf(View.VISIBLE)
    var errorViewVisibility = createMutableLiveDataOf(View.GONE)
    var photosPagerAdapter = PlacePhotosPagerAdapter()
    var placeName = createMutableLiveDataOf("")
    var placeTypeIcon = createMutableLiveDataOf(GuidePlaceType.OTHER.icon)
    var placeTypeLabel = createMutableLiveDataOf("")
    var placeAddress = createMutableLiveDataOf("")
    var creatorInitial = createMutableLiveDataOf("")
    var placeDescription = createMutableLiveDataOf("")
    var creatorProfilePictureUrl = createMutableLiveDataOf("")
    var profilePictureTransformation = CircleTransformation()
    /**
     * Holds the pin resource from the place type paired with the entry's coordinates; it stays
     * null until a load succeeds.
     */
    var markerParams = createMutableLiveDataOf<Pair<Int, LatLng?>?>(null)
    private lateinit var openMapCallback: (LatLng, String, Uri?) -> Unit
    private lateinit var toolbarDelegate: ToolbarDelegate

    /**
     * guideKey and placeId are set by loadGuidePlace, so onRetryClick before any load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guideKey: String
    private lateinit var placeId: String
    /**
     * address and latLng are set only in onSuccess, so onGetDirectionsClick before a successful
     * load throws.
     */
    private lateinit var address: String
    private lateinit var latLng: LatLng
    private var googlePlaceUrl: String? = null

    fun onRetryClick() = fetchGuidePlace()

    /**
     * A null place URL is passed on as a null Uri rather than being parsed.
     */
    fun onGetDirectionsClick() = openMapCallback(latLng, address, googlePlaceUrl?.let { Uri.parse(it) })

    fun setToolbarDelegate(toolbarDelegate: ToolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate
    }

    fun setOpenMapCallback(openMapCallback: (LatLng, String, Uri?) -> Unit) {
        this.openMapCallback = openMapCallback
    }

    fun loadGuidePlace(guideKey: String, placeId: String) {
        this.guideKey = guideKey
        this.placeId = placeId

        fetchGuidePlace()
    }

    /**
     * Resets to loading-only first, so a retry after an error hides the error view while the fetch
     * runs.
     */
    private fun fetchGuidePlace() {
        contentVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE

        repository.getGuideBook(guideKey = guideKey, includeEntries = true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<GuideBook>({ this.onSuccess(it) }), Consumer<Throwable>({ this.onError(it) }))
    }

    private fun onSuccess(guideBook: GuideBook) {
        contentVisibility.value = View.VISIBLE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE

        val entry = findEntry(guideBook, placeId)

        // Each !! throws a NullPointerException if the found entry has no place address.
        address = entry.placeAddress!!.address
        latLng = entry.placeAddress!!.latLng.toLatLng()
        googlePlaceUrl = entry.placeAddress!!.googlePlaceUrl

        showPlaceDetails(entry)

        showOwnerInfo(guideBook.creator.name, guideBook.creatorDetails?.profileImageUrl)
    }

    private fun showPlaceDetails(guideEntry: GuideEntry) {
        // A missing place type makes !! throw here.
        val placeType = toViewType(guideEntry.placeType?.type!!)
        placeName.value = guideEntry.placeName
        placeDescription.value = guideEntry.description
        placeTypeIcon.value = placeType.icon
        placeTypeLabel.value = getString(placeType.label)
        val guidePlaceAddress = guideEntry.placeAddress!!
        placeAddress.value = guidePlaceAddress.address
        markerParams.value = Pair(placeType.pin, guidePlaceAddress.latLng.toLatLng())

        // The photo pager is only replaced when the entry has a photo list; otherwise it keeps
        // whatever it held before.
        guideEntry.placePhotos?.let {
            photosPagerAdapter.setPhotos(it.map { it.url })
        }

        // Uses the toolbar delegate, so setToolbarDelegate must have been called before a load
        // succeeds.
        toolbarDelegate.updateTitleColor()
    }

    private fun showOwnerInfo(creatorName: String, creatorProfilePictureUrl: String?) {
        // Takes the uppercased first character, for example "maria" becomes "M"; an empty name
        // makes first() throw NoSuchElementException.
        creatorInitial.value = creatorName.first().toString().toUpperCase()
        // A null URL leaves the previous picture URL, initially empty, unchanged.
        creatorProfilePictureUrl?.let {
            this.creatorProfilePictureUrl.value = creatorProfilePictureUrl
        }
    }

    /**
     * Content is already hidden by fetchGuidePlace, so only the error view ends up visible.
     */
    private fun onError(throwable: Throwable) {
        Logger.crashlytics(throwable)

        errorViewVisibility.value = View.VISIBLE
        loadingViewVisibility.value = View.GONE
    }

}
