/*
 * Drives a guide's map screen by loading a guide book from the repository off the main thread,
 * turning its place entries into a selectable list for the map and building one filter item per
 * distinct place type. The host must call setCallbacks before onMapReady, because the loading,
 * selection, sharing and deletion paths read the lateinit callbacks. Selection lives in
 * currentSelectedItemIndex and is shown by swapping entries for their toggleSelected results.
 * Filter taps update activeFilters and rebuild entries from the stored guide book. Load state is
 * exposed through visibility LiveData, and load subscriptions are cleared in onCleared.
 */
package com.pelratra.android.guides.ui.details.viewmodels

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.pelratra.android.appbase.ui.adapters.items.AdapterItem
import com.pelratra.android.appbase.ui.adapters.items.ItemListAdapter2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesHelper
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.ApiPlaceType
import com.pelratra.android.guides.models.GuideBook
import com.pelratra.android.guides.models.GuideEntry
import com.pelratra.android.guides.ui.details.items.GuideItemMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GuideDetailsMapViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    /**
     * One filter item for a place type. A tap flips the view's selected flag, publishes it and
     * passes the API form of the type to the map view model, which toggles it in activeFilters.
     */
    class FilterItemViewModel(
            val type: GuidePlaceType,
            private val mapViewModelReference: GuideDetailsMapViewModel
    ) : AdapterItem {
        val selectedState: MutableLiveData<Boolean> = MutableLiveData()

        init {
            // Items start unselected.
            selectedState.postValue(false)
        }

        fun onFilterClicked(view: View) {
            // The view's own selected flag is the source of truth, and selectedState only mirrors
            // it for binding.
            view.isSelected = !view.isSelected
            selectedState.postValue(view.isSelected)
            mapViewModelReference.onFilterItemClicked(GuidesHelper.toApiType(type))
        }

        override fun getBindingGenerator() = AdapterItem.BindingGenerator(
                R.layout.guides_detail_map_item_filter,
                BR.model
        )

    }

    /**
     * Assigned in setCallbacks; any path that reads one of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openPlaceCallback: (name: String) -> Unit
    private lateinit var shareCallback: (title: String, message: String) -> Unit
    private lateinit var deleteGuideDialogCallback: () -> Unit
    private lateinit var closeScreenCallback: () -> Unit
    private lateinit var showSnackBarCallback: (message: Int, actionText: Int, action: () -> Unit) -> Unit
    private lateinit var invalidateOptionsMenuCallback: () -> Unit
    private lateinit var updateMapWithPlacesCallback: (items: List<MapPlaceItem>, position: Int) -> Unit
    private lateinit var setupMapBoundariesCallback: (items: List<MapPlaceItem>) -> Unit

    /**
     * Assigned only on a successful load; onShareGuide and applyFilters read it, so they must not
     * run before the first guide arrives.
     */
    private lateinit var guideBook: GuideBook
    val filterAdapter: ItemListAdapter2<AdapterItem> = ItemListAdapter2()
    /**
     * Receives the guide's geo point on each load and starts at (0.0, 0.0).
     */
    private val guideLatLng: MutableLiveData<Pair<Double?, Double?>> = createMutableLiveDataOf(Pair(0.0, 0.0))
    /**
     * API place type names the user has switched on; when empty, no filtering applies.
     */
    private val activeFilters: MutableList<String> = mutableListOf()
    /**
     * Read when items are built, to mark which position starts selected; kept apart from
     * currentSelectedItemIndex, which follows marker taps and scrolling.
     */
    val currentSelectedItem: MutableLiveData<Int> = createMutableLiveDataOf(0)
    /**
     * Position in entries of the item shown as selected; reset to 0 whenever entries are rebuilt.
     */
    private var currentSelectedItemIndex: Int = 0

    /**
     * Mirrors the owner edit permission of the loaded guide.
     */
    var editable = false

    val loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(GONE)
    val errorViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(GONE)
    val filterVisibility: MutableLiveData<Int> = createMutableLiveDataOf(VISIBLE)

    val adapter: ItemListAdapter2<MapPlaceItem> = ItemListAdapter2()
    val entries: MutableList<MapPlaceItem> = mutableListOf()
    /**
     * Once true, later load failures show a retry snackbar instead of the full error view.
     */
    var isGuideBookLoaded: Boolean = false

    var guideKey: String? = null

    private val disposables = CompositeDisposable()

    fun setCallbacks(
            openPlaceCallback: (name: String) -> Unit,
            shareCallback: (title: String, message: String) -> Unit,
            deleteGuideDialogCallback: () -> Unit,
            closeScreenCallback: () -> Unit,
            showSnackBarCallback: (message: Int, actionText: Int, action: () -> Unit) -> Unit,
            invalidateOptionsMenuCallback: () -> Unit,
            updateMapWithPlacesCallback: (placesList: List<MapPlaceItem>, position: Int) -> Unit,
            setupMapBoundariesCallback: (placesList: List<MapPlaceItem>) -> Unit
    ) {
        this.openPlaceCallback = openPlaceCallback
        this.shareCallback = shareCallback
        this.deleteGuideDialogCallback = deleteGuideDialogCallback
        this.closeScreenCallback = closeScreenCallback
        this.showSnackBarCallback = showSnackBarCallback
        this.invalidateOptionsMenuCallback = invalidateOptionsMenuCallback
        this.updateMapWithPlacesCallback = updateMapWithPlacesCallback
        this.setupMapBoundariesCallback = setupMapBoundariesCallback
    }

    /**
     * Entry point once the map exists; it shows the loader and starts the fetch.
     */
    fun onMapReady(guideKey: String) {
        loadingViewVisibility.postValue(VISIBLE)
        loadGuide(guideKey)
    }

    private fun loadGuide(guideKey: String) {
        errorViewVisibility.postValue(GONE)
        this.guideKey = guideKey
        // Fetches on the IO scheduler and delivers on the main thread, so adapter updates and
        // callbacks run on the UI thread. The disposable is kept so that onCleared can cancel it.
        disposables.add(repository.getGuideBook(guideKey, deviceIsOffline())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isGuideBookLoaded = true
                    onGuideFetched(it)
                }, {
                    loadingViewVisibility.postValue(GONE)
                    // A failure on the first load replaces the screen with the error view. A
                    // failure after a guide is shown keeps that guide and offers a retry with the
                    // same key.
                    when (isGuideBookLoaded) {
                        false -> errorViewVisibility.postValue(VISIBLE)
                        else -> showSnackBarCallback(R.string.GUIDE_DETAIL_ERROR_LOADING_SNACKBAR, R.string.TRY_AGAIN) { loadGuide(guideKey) }
                    }

                    Logger.crashlytics(it)
                }
                ))
    }

    private fun onGuideFetched(guideBook: GuideBook) {
        this.guideBook = guideBook
        editable = guideBook.editPermissions.owner

        // Hidden while rebuilding, then shown at the end only when there is more than one place
        // type.
        filterVisibility.postValue(GONE)

        val sections = guideBook.sections

        // Flattens all sections into one list of PLACE entries in section order. A null sections
        // list throws here, while a null entries list counts as empty.
        val entries = sections!!.map { it.entries.orEmpty().filter { it.entryType == GuideEntry.EntryType.PLACE } }.flatten()

        this.entries.clear()
        // An item is marked selected when its position equals currentSelectedItem; for example, 0
        // marks the first place.
        currentSelectedItemIndex = 0
        this.entries.addAll(entries.mapIndexed { index, item ->
            PlaceItemViewModel(
                    GuideItemMapper.toPlaceItem(item),
                    openPlaceCallback = openPlaceCallback,
                    selected = (currentSelectedItem.value != null && index == currentSelectedItem.value!!)

            )
        })
        adapter.updateItems(this.entries)
        // The map gets the full place list to fit its bounds.
        setupMapBoundariesCallback(this.entries)

        // Builds one filter per distinct place type in first-seen order; for example, types A, B,
        // A give two filters. A place with no type reaches the !! and throws.
        val filters = entries
                .distinctBy { it.placeType?.type }.map {
                    FilterItemViewModel(GuidesHelper.toViewType(it.placeType?.type!!), this)
                }

        guideBook.location.geoPoint.let {
            guideLatLng.postValue(Pair(it.lat, it.lon))
        }

        // With one type the bar is hidden; two or more types show it.
        filterVisibility.postValue(if (filters.size > 1) VISIBLE else GONE)
        filterAdapter.updateItems(filters)
        loadingViewVisibility.postValue(GONE)
    }

    fun onMarkerClicked(title: String): Boolean {
        // Matches by place name, so the first item with that title wins. An unknown name gives -1,
        // which onListScrolled ignores, and the click is always reported as handled.
        val selectedItemPosition = this.entries.indexOfFirst { it.placeName == title }
        onListScrolled(selectedItemPosition)
        return true
    }

    /**
     * Moves the selection from currentSelectedItemIndex to the given position. Each affected item
     * is replaced in place, so the list keeps its length and order. For example, moving from 0 to
     * 3 toggles items 0 and 3, then has the map focus position 3. A position of -1, or the current
     * one, does nothing.
     */
    fun onListScrolled(selectedItemPosition: Int) {
        val selectedPosition = currentSelectedItemIndex
        if (selectedItemPosition > -1 && selectedItemPosition != selectedPosition) {
            // Deselect the previously selected entry and select the new one
            entries[selectedPosition].let { previousSelected ->
                entries.removeAt(selectedPosition)
                entries.add(selectedPosition, previousSelected.toggleSelected())
            }

            entries[selectedItemPosition].let { nextSelected ->
                entries.removeAt(selectedItemPosition)
                entries.add(selectedItemPosition, nextSelected.toggleSelected())
            }
            adapter.updateItems(entries)

            if (selectedItemPosition != selectedPosition) {
                currentSelectedItemIndex = selectedItemPosition
                updateMapWithPlacesCallback(entries, currentSelectedItemIndex)
            }
        }

    }

    /**
     * Reloads the last requested key, and does nothing if no load has started.
     */
    fun retryLoadingGuide() {
        guideKey?.let {
            loadingViewVisibility.postValue(VISIBLE)
            loadGuide(it)
        }
    }

    fun onFilterItemClicked(type: ApiPlaceType) {
        // Toggles membership by name, so a second tap on the same type removes it.
        when (type.name) {
            in activeFilters -> activeFilters.remove(type.name)
            else -> activeFilters.add(type.name)
        }
        applyFilters()
    }

    fun onShareGuide() {
        // The share title is formatted with the guide title, and the message with the brand name
        // and share URL.
        val shareUrl = guideBook.shareUrl

        val shareTitle = getApp().getString(R.string.GUIDE_DETAIL_SHARE_TITLE, guideBook.title)
        val brandName = getApp().getString(R.string.BRAND_NAME)
        val shareMessage = getApp().getString(R.string.GUIDE_DETAIL_SHARE_MESSAGE, brandName, shareUrl)

        shareCallback(shareTitle, shareMessage)
    }

    fun onDeleteGuide() {
        deleteGuideDialogCallback()
    }

    fun onDeleteGuideConfirmed() {
        guideKey?.let {
            // With no observeOn, results arrive on the IO scheduler thread, and postValue works
            // from that thread.
            repository.deleteGuideBook(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        closeScreenCallback()
                    }, {
                        Logger.crashlytics(it)
                        errorViewVisibility.postValue(View.VISIBLE)
                    })

        }
    }

    override fun onCleared() {
        // Cancels the load subscriptions before the base cleanup.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Rebuilds entries from the loaded guide. An empty filter set keeps every place; otherwise
     * only places of an active type remain. The selection index runs across all sections.
     */
    private fun applyFilters() {
        // Rebuilds from guideBook rather than from entries, so switching a filter off brings
        // hidden places back. The selected flag compares the running list size, which is the
        // position the new item takes, with currentSelectedItem.
        entries.clear()
        currentSelectedItemIndex = 0

        guideBook.sections?.forEach {
            it.entries?.filter {
                it.entryType == GuideEntry.EntryType.PLACE
            }?.filter {
                // Compares the entry's type name with stored ApiPlaceType names. A place with no
                // type throws only while a filter is active, because isEmpty short-circuits.
                activeFilters.isEmpty() || activeFilters.contains(it.placeType?.type!!.name)
            }?.forEach { item ->
                entries.add(PlaceItemViewModel(
                        GuideItemMapper.toPlaceItem(item),
                        openPlaceCallback,
                        (currentSelectedItem.value != null && entries.size == currentSelectedItem.value!!)

                ))
            }
        }
        adapter.updateItems(entries)
        // The map bounds are refit to the filtered places only.
        setupMapBoundariesCallback(entries)
    }
}
