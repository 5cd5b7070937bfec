/*
 * Loads the offices shown on the map for the visible area and tracks which office is selected,
 * keeping that selection in the SavedStateHandle. onMapReady builds the loading pipeline, and
 * onCameraIdle feeds it camera bounds. Each settled bounds value can trigger a repository request
 * whose outcome becomes officesModel. selectOffice, deselectOffice and onCleared write the
 * selected office id under STATE_MAP_OFFICE_SELECTED, and each Success result may restore it.
 * Offices must load successfully before any office can be selected or restored.
 */
package com.pelratra.android.elvavo.results.list.common

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import offices.MapOfficesRepository
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import java.util.concurrent.TimeUnit

/**
 * A [BaseViewModel] class that manages the [MapOfficesState] and
 * the [MapSelectedOfficeState] objects for the Map's custom features
 */
class MapOfficesViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val serverMonitor: ServerConfigProvider,
    private val mapOfficesRepository: MapOfficesRepository,
    private val appConfig: AppFeatureConfig,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(app) {

    /**
     * Holds the pipeline subscription. onMapReady checks it so that only one live pipeline exists,
     * and it is also handed to autoDispose.
     */
    private var officeDisposable: Disposable? = null
    private val _officesModel: MutableLiveData<MapOfficesState> = MutableLiveData()
    private val _selectedOfficeState: MutableLiveData<MapSelectedOfficeState> = MutableLiveData()

    val officesModel: LiveData<MapOfficesState>
        get() = _officesModel
    val selectedOfficeState: LiveData<MapSelectedOfficeState> = _selectedOfficeState
    /**
     * A PublishSubject keeps no history, so camera events sent before the pipeline subscribes are
     * lost.
     */
    private val cameraIdleSubject = PublishSubject.create<LatLngBounds>()

    /**
     * Runs only after a Success result is set. The saved id is removed first, so it is dropped if
     * no loaded office matches it, and written back when an office matches. An in-memory selection
     * is never overwritten.
     */
    private fun checkIfSelectedStateSaved() {
        if (savedStateHandle.contains(STATE_MAP_OFFICE_SELECTED) && _selectedOfficeState.value == null) {
            val officeId = savedStateHandle.remove<Int>(STATE_MAP_OFFICE_SELECTED)
            val officesList = (_officesModel.value as? MapOfficesState.Success)?.data ?: return
            val selectedOffice = officesList.firstOrNull { it.id == officeId } ?: return
            _selectedOfficeState.value = MapSelectedOfficeState.SelectedOffice(selectedOffice)
            savedStateHandle.set(STATE_MAP_OFFICE_SELECTED, selectedOffice.id)
        }
    }

    /**
     * Method responsible for the update of the map offices based on the debounce event on the camera idle
     */
    private fun mapOfficesUpdate() {
        // If the server or the feature check fails, officeDisposable stays null, so every later
        // onMapReady repeats the check.
        if (serverMonitor.selectedServer().isBusiness && appConfig.Feature_K4B_Offices_On_Map()) {
            // Bounds are debounced, then folded by scan. If the cached bounds pass isWithinBounds
            // against the new ones, the cached value is emitted again and distinctUntilChanged
            // drops it, so no request is made. switchMapSingle cancels a request still in flight
            // when newer bounds arrive.
            officeDisposable = cameraIdleSubject
                .debounce(IDLE_MAP_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, schedulersProvider.computation())
                .scan { cachedBounds, newBounds ->
                    if (cachedBounds.isWithinBounds(newBounds)) {
                        cachedBounds
                    } else {
                        newBounds
                    }
                }
                .distinctUntilChanged()
                .doOnNext { _officesModel.postValue(MapOfficesState.Loading) }
                .switchMapSingle { bounds ->
                    mapOfficesRepository.getMapOffices(bounds)
                        .map<MapOfficesState> { MapOfficesState.Success(it) }
                        .onErrorReturn { MapOfficesState.Error(it) }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        // Loading is posted from doOnNext. The values reaching this point come
                        // from the repository mapping, which yields only Success or Error.
                        when (it) {
                            MapOfficesState.Loading -> Unit
                            is MapOfficesState.Success -> {
                                _officesModel.value = it
                                checkIfSelectedStateSaved()
                            }
                            is MapOfficesState.Error -> {
                                // Because of onErrorReturn, a repository failure becomes an Error
                                // state and the pipeline stays subscribed for later camera moves.
                                _officesModel.value = it
                                Logger.error(throwable = it.error)
                            }
                        }
                    },
                    RxErrorHandlers.rx3LogExceptions()
                ).also { autoDispose(it) }
        }
    }

    /**
     * Method to fire an event when the selected office is deselected
     */
    fun deselectOffice() {
        (_selectedOfficeState.value as? MapSelectedOfficeState.SelectedOffice)?.let {
            // The office is kept in UnselectedOffice so observers know which one was deselected.
            // The key is removed so that it is not restored later.
            _selectedOfficeState.value = MapSelectedOfficeState.UnselectedOffice(it.office)
            savedStateHandle.remove<Int>(STATE_MAP_OFFICE_SELECTED)
        }
    }

    /**
     * Method to handle the onCameraIdle event
     */
    fun onCameraIdle(projection: LatLngBounds) {
        cameraIdleSubject.onNext(projection)
    }

    /**
     * Writes the current selection's id to the handle as the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        (_selectedOfficeState.value as? MapSelectedOfficeState.SelectedOffice)?.let {
            savedStateHandle.set(STATE_MAP_OFFICE_SELECTED, it.office.id)
        }
    }

    /**
     * Method to handle a [onMapReady] event
     */
    fun onMapReady() {
        // Copied into a local so the null and isDisposed checks apply to one stable value.
        val disposable = officeDisposable
        if (disposable == null || disposable.isDisposed) {
            mapOfficesUpdate()
        }
    }

    /**
     * Method that selects the office with the given id
     */
    fun selectOffice(id: String) {
        // toIntOrNull turns a non-numeric id into null instead of throwing.
        val officeId = id.toIntOrNull()
        // Nothing happens until offices have loaded successfully. An id that matches no office
        // leaves the current selection unchanged.
        val officesList = (_officesModel.value as? MapOfficesState.Success)?.data ?: return
        val selectedOffice = officesList.firstOrNull { it.id == officeId }
        selectedOffice?.let {
            _selectedOfficeState.value = MapSelectedOfficeState.SelectedOffice(it)
            savedStateHandle.set(STATE_MAP_OFFICE_SELECTED, it.id)
        }
    }

    companion object {
        /**
         * Camera idle events less than 200 ms apart collapse into the last one.
         */
        private const val IDLE_MAP_DEBOUNCE_MILLIS = 200L
        const val STATE_MAP_OFFICE_SELECTED = "MapOfficesViewModel.mapOfficeSelected"
    }
}
