/*
 * View model behind the screen that creates a new place entry in a guide from a place search
 * result, or edits or deletes an existing one. Creation starts with initPlaceCreation, which loads
 * the guide's sections and copies the search details. Editing starts with initPlaceEditing, which
 * sets entryId and loads the guidebook to fill in the form. Each network call switches the
 * loading, error and button visibility LiveData through showLoading and onError, and reports back
 * through the callbacks. setCallbacks must run before any request finishes, because those
 * callbacks are lateinit.
 */
package com.pelratra.android.guides.ui.entries.places.edit

import android.app.Application
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.adapters.base.AdapterItem
import com.pelratra.android.appbase.ui.adapters.base.ItemAdapter
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesHelper
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.R
import com.pelratra.android.guides.model.GuideBook
import com.pelratra.android.guides.model.GuideSection
import com.pelratra.android.guides.network.requests.EntryRequest
import com.pelratra.android.guides.ui.entries.GuidesEditEntryViewModel
import com.pelratra.android.placesearch.PlaceSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuidesEditPlaceViewModel(app: Application, repository: GuidesRepository) : GuidesEditEntryViewModel(app, repository) {

    /**
     * Set only by setCallbacks; calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placeUpdatedCallback: () -> Unit
    private lateinit var placeDeletedCallback: () -> Unit
    private lateinit var deleteCallback: () -> Unit
    private lateinit var errorCallback: () -> Unit

    /**
     * One item per GuidePlaceType. Clicking an item selects it, collapses the list and refreshes
     * both the type views and the marker, since the pin icon depends on the type.
     */
    val placeTypesAdapter = ItemAdapter<AdapterItem>(GuidePlaceType.values().map { placeType ->
        PlaceTypeItem(placeType) { clickedPlaceType ->
            this.placeType = clickedPlaceType
            placeTypesExpanded = false
            notifyPlaceTypePropertiesChanged()
            notifyPropertyChanged(BR.markerParams)
        }
    })

    /**
     * Bindable through the getter and setter below rather than LiveData; buildRequest reads it
     * directly and sends null if nothing was set.
     */
    private var placeDescription: String? = null

    fun getPlaceDescription(): String? {
        return placeDescription
    }

    fun setPlaceDescription(placeDescription: String) {
        // Notifies only on a real change, so setting the same text again fires no binding update.
        if (this.placeDescription != placeDescription) {
            this.placeDescription = placeDescription
            notifyPropertyChanged(BR.placeDescription)
        }
    }

    /**
     * buildRequest reads this LiveData's current value as the entry name.
     */
    var placeName = createMutableLiveDataOf("")

    /**
     * Holds a string resource id, which showLoading replaces on every call.
     */
    var loadingIndicatorMessage = createMutableLiveDataOf(R.string.GUIDE_PLACE_SAVING)
    var buttonsVisibility = createMutableLiveDataOf(View.VISIBLE)
    /**
     * Hidden for creation; only initPlaceEditing shows it.
     */
    var deletePlaceButtonVisibility = createMutableLiveDataOf(View.GONE)
    var loadingViewVisibility = createMutableLiveDataOf(View.GONE)
    var errorViewVisibility = createMutableLiveDataOf(View.GONE)

    /**
     * These stay uninitialized until setPlaceDetails runs, so buildRequest throws if it is called
     * first. That happens, for example, when an edited entry has no placeReference.
     */
    private lateinit var smartyPlaceId: String
    private lateinit var smartyPlaceSource: String
    private var placeType: GuidePlaceType = GuidePlaceType.OTHER
    private var placeTypesExpanded = false
    /**
     * Checked with isInitialized in getMarkerParams rather than read directly.
     */
    private lateinit var placeLatLng: LatLng
    /**
     * Kept so onRetryClick can restart creation after a failed section load.
     */
    private var creationPlace: PlaceSearch.Details? = null

    fun getPlaceTypesListVisibility(): Int {
        return if (placeTypesExpanded) View.VISIBLE else View.GONE
    }

    fun getPlaceTypesExpanderIcon(): Int {
        return if (placeTypesExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
    }

    fun getSelectedPlaceTypeIcon(): Int {
        return placeType.icon
    }

    fun getSelectedPlaceTypeText(): String {
        // While the list is expanded, the header shows the hint text and hides the type icon.
        return getString(if (placeTypesExpanded) R.string.GUIDE_PLACE_TYPE_HINT else placeType.label)
    }

    fun getSelectedPlaceTypeIconVisibility(): Int {
        return if (placeTypesExpanded) View.GONE else View.VISIBLE
    }

    fun getMarkerParams(): Pair<Int, LatLng>? {
        // Gives the pin resource and position, or null until a location is known.
        return if (this::placeLatLng.isInitialized) placeType.pin to placeLatLng else null
    }

    fun onTypesExpanderClick() {
        placeTypesExpanded = !placeTypesExpanded
        notifyPlaceTypePropertiesChanged()
    }

    fun onDeletePlaceClick() {
        deleteCallback()
    }

    fun onRetryClick() {
        val place = creationPlace
        // Picks the retry path from the mode. With no entryId and a stored search place, creation
        // runs again. Otherwise the guidebook is fetched again for editing.
        if (entryId.isNullOrEmpty() && place != null) initPlaceCreation(guideKey, place) else fetchGuidePlace()
    }

    fun setCallbacks(placeUpdatedCallback: () -> Unit,
                     placeDeletedCallback: () -> Unit,
                     deleteCallback: () -> Unit,
                     errorCallback: () -> Unit,
                     showSectionsCallback: (List<GuideSection>) -> Unit,
                     doIfOnlineCallback: (() -> Unit) -> Unit) {
        this.placeUpdatedCallback = placeUpdatedCallback
        this.placeDeletedCallback = placeDeletedCallback
        this.deleteCallback = deleteCallback
        this.errorCallback = errorCallback
        this.showSectionsCallback = showSectionsCallback
        this.doIfOnlineCallback = doIfOnlineCallback
    }

    fun initPlaceCreation(guideKey: String, place: PlaceSearch.Details) {
        this.guideKey = guideKey
        this.creationPlace = place
        // Each load or save reuses the same loading view, and only the message differs.
        showLoading(R.string.GUIDES_PLACE_LOADING)

        getSections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sections ->
                    this.sections = sections
                    // The type key from the search result is mapped to a GuidePlaceType, and the
                    // location to a LatLng, before the form fields are filled.
                    setPlaceDetails(place.name, place.id, place.source, GuidePlaceType.fromKey(place.typeKey), GuidesHelper.toLatLng(place.location))
                    errorViewVisibility.value = View.GONE
                    loadingViewVisibility.value = View.GONE
                    buttonsVisibility.value = View.VISIBLE
                }, {
                    // A failed load shows the error view with retry instead of the buttons.
                    onError(showButtons = false, error = it)
                })
    }

    fun initPlaceEditing(guideKey: String, placeId: String) {
        this.guideKey = guideKey
        // A non-empty entryId makes saveEntry update the entry instead of creating it.
        entryId = placeId
        deletePlaceButtonVisibility.value = View.VISIBLE
        fetchGuidePlace()
    }

    fun savePlaceIntoSection(sectionId: String) {
        // The id must match one of the loaded sections, or the non-null assertion throws.
        val selectedSection = sections.firstOrNull { it.id == sectionId }!!
        this.selectedSection = selectedSection
        saveEntry()
    }

    fun savePlaceIntoNewSection(sectionName: String) {
        showLoading(R.string.GUIDE_PLACE_SAVING)

        // flatMap runs entry creation only after the section exists. The new section is then found
        // by title in the returned guidebook, so if two sections share that title, the first one
        // is used.
        repository.createSection(guideKey, sectionName)
                .flatMap { guidebook ->
                    val section = guidebook.sections!!.firstOrNull { it.title == sectionName }!!
                    val entryRequest = buildRequest()
                    repository.createEntry(guideKey, section.id, entryRequest)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    placeUpdatedCallback()
                }, {
                    // Failed writes bring the buttons back so the user can try again.
                    onError(showButtons = true, error = it)
                })
    }

    fun deletePlace() {
        showLoading(R.string.GUIDE_PLACE_DELETING)
        // Valid only in editing mode, where entryId is set.
        repository.deleteEntry(guideKey, entryId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    placeDeletedCallback()
                }, {
                    onError(showButtons = true, error = it)
                })
    }

    private fun setPlaceDetails(name: String, smartyPlaceId: String, smartyPlaceSource: String, placeType: GuidePlaceType, placeLatLng: LatLng) {
        placeName.value = name
        this.smartyPlaceId = smartyPlaceId
        this.smartyPlaceSource = smartyPlaceSource
        this.placeType = placeType
        this.placeLatLng = placeLatLng

        // The type views and marker are refreshed because the type and location are replaced
        // together.
        notifyPlaceTypePropertiesChanged()
        notifyPropertyChanged(BR.markerParams)
    }

    private fun fetchGuidePlace() {
        showLoading(R.string.GUIDES_PLACE_LOADING)
        repository.getGuideBook(guideKey, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ guidebook ->
                    onGuideFetched(guidebook)
                }, {
                    onError(showButtons = false, error = it)
                })
    }

    private fun onGuideFetched(guidebook: GuideBook) {
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE
        buttonsVisibility.value = View.VISIBLE

        // entryId is set only by initPlaceEditing, so fetching the guide applies to editing
        // alone.
        val entry = GuidesHelper.findEntry(guidebook, entryId!!)

        // The name is set even if there is no place reference; when there is one, setPlaceDetails
        // sets it again.
        placeName.value = entry.placeName
        // The description is updated only when the entry has one, so a null leaves the current
        // text in place.
        entry.description?.let { setPlaceDescription(it) }
        entry.placeReference?.let {
            setPlaceDetails(entry.placeName!!, it.placeId, it.placeSource, GuidesHelper.toViewType(entry.placeType?.type!!), GuidesHelper.toLatLng(entry.placeAddress!!.latLng))
        }
    }

    override fun saveEntry() {
        showLoading(R.string.GUIDE_PLACE_SAVING)

        // A null or empty entryId means creation, into selectedSection, which savePlaceIntoSection
        // sets first. Otherwise the existing entry is updated with a freshly built request.
        val single = if (entryId.isNullOrEmpty()) {
            val entryRequest = buildRequest()
            repository.createEntry(guideKey, selectedSection.id, entryRequest)
        } else {
            repository.updateEntry(guideKey, entryId!!, buildRequest())
        }

        single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    placeUpdatedCallback()
                }, {
                    onError(showButtons = true, error = it)
                })
    }

    private fun showLoading(messageResId: Int) {
        // Hides the buttons and error view so that no second action starts while a request runs.
        buttonsVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        loadingIndicatorMessage.value = messageResId
    }

    private fun buildRequest(): EntryRequest {
        // Built from the current form state; placeType is converted to its API form.
        return EntryRequest(placeName.value, placeDescription, EntryRequest.Place(smartyPlaceId, smartyPlaceSource, GuidesHelper.toApiType(placeType)))
    }

    // Shows the buttons again on failed writes, or the error view on failed loads
    private fun onError(showButtons: Boolean, error: Throwable) {
        // The error is logged before the view changes, and errorCallback fires for both kinds of
        // failure.
        Logger.crashlytics(error)
        loadingViewVisibility.value = View.GONE

        if (showButtons) {
            buttonsVisibility.value = View.VISIBLE
        } else {
            errorViewVisibility.value = View.VISIBLE
        }

        errorCallback()
    }

    /**
     * These five properties are all derived from placeType and placeTypesExpanded. Any new getter
     * that depends on either one needs a line here, or its view will not refresh.
     */
    private fun notifyPlaceTypePropertiesChanged() {
        notifyPropertyChanged(BR.placeTypesListVisibility)
        notifyPropertyChanged(BR.placeTypesExpanderIcon)
        notifyPropertyChanged(BR.selectedPlaceTypeIcon)
        notifyPropertyChanged(BR.selectedPlaceTypeText)
        notifyPropertyChanged(BR.selectedPlaceTypeIconVisibility)
    }
}
