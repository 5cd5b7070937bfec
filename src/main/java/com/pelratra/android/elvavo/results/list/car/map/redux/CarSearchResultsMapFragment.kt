/*
 * Hosts the car results map beside a bottom-sheet results list and receives the results callbacks.
 * Save and refresh events go to the results container, while the filters fab and saved-events
 * calls are ignored. Once the injected map facade delivers its map, the fragment restores the
 * camera, wires marker clicks to office selection and observes office and selected-office state.
 * Those states become markers, kept in officeMarkers by office id. Each camera idle reports the
 * map's projection to the offices view model, and the camera is saved into the instance state.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelratra.android.R
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.databinding.CarsMapReduxFragmentBinding
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsCallbacks
import com.pelratra.android.elvavo.results.list.common.MapOfficesState
import com.pelratra.android.elvavo.results.list.common.MapOfficesViewModel
import com.pelratra.android.elvavo.results.list.common.MapSelectedOfficeState
import org.koin.android.ext.android.inject

/**
 * The car results map: the map with the company offices, the bottom sheet with the results list
 * and the actions over it. The activity swaps it with the list fragment and hands back, as its
 * arguments, the camera that [saveState] stored.
 */
class CarSearchResultsMapFragment : Fragment(), CarSearchResultsCallbacks, OnCameraIdleListener {

    private val mapFacade: AppMap by inject()

    /**
     * Lazy, so the provider runs on first use. It is given the activity as owner, while the
     * offices model below is given this fragment.
     */
    private val resultsViewModel: CarSearchResultViewModel by lazy {
        IxmeTraViewModelProvider(this, null, { requireActivity() }, null, null)() as CarSearchResultViewModel
    }

    private val officeViewModel: MapOfficesViewModel by lazy {
        CommonResultsViewModelProvider(this, null, { this }, null, null)() as MapOfficesViewModel
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The callbacks use safe calls, so
     * events that arrive without a view are dropped.
     */
    private var binding: CarsMapReduxFragmentBinding? = null
    private var map: AppMap? = null
    /**
     * Maps an office id to its current marker. It is cleared with the view, since those markers
     * belong to the map being torn down.
     */
    private val officeMarkers = mutableMapOf<Int, MapMarker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CarsMapReduxFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().resultsContainer.init(viewLifecycleOwner, resultsViewModel)

        // commitNow attaches the map fragment synchronously, before the facade is asked for its
        // map.
        childFragmentManager.beginTransaction().replace(R.id.map, mapFacade.fragment).commitNow()
        mapFacade.getMap { readyMap ->
            map = readyMap
            // Saved instance state takes priority over the arguments the activity passed in.
            restoreCamera(readyMap, savedInstanceState ?: arguments)
            val selectOffice = SelectOfficeFunction(officeViewModel)
            // Only office pins answer a click here; any other marker is left to the map.
            readyMap.addOnMarkerClickListener(CarsMapMarkerClickHandler(MapMarkerListener { false }) { id -> selectOffice(id) })
            officeViewModel.onMapReady()
            // Offices are observed only once the map exists, so every marker has a map to go on.
            officeViewModel.officesModel.observe(viewLifecycleOwner, FunctionObserver(HandleOfficesFunction(this) as (Any?) -> Unit))
            officeViewModel.selectedOfficeState.observe(
                viewLifecycleOwner,
                FunctionObserver(HandleSelectedOfficeFunction(this) as (Any?) -> Unit),
            )
            // Added last, so camera idle reports start only after the office observers are in
            // place.
            readyMap.addOnCameraIdleListener(this)
        }
    }

    override fun onDestroyView() {
        // The listener is removed and the map is nulled, so later callbacks such as office updates
        // stop at their map check.
        map?.removeOnCameraIdleListener(this)
        map = null
        officeMarkers.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(saveState())
    }

    /** The camera's centre and zoom, for the next map fragment's arguments; empty before the map is ready. */
    fun saveState(): Bundle = Bundle().apply {
        // Target and zoom are written together, so a restore that finds the target also finds its
        // zoom.
        map?.cameraPosition?.let { camera ->
            putParcelable(KEY_CAMERA_TARGET, camera.target)
            putFloat(KEY_CAMERA_ZOOM, camera.zoom)
        }
    }

    private fun restoreCamera(readyMap: AppMap, state: Bundle?) {
        // With no saved target the method returns, and the map keeps its own camera.
        @Suppress("DEPRECATION")
        val target = state?.getParcelable<LatLng>(KEY_CAMERA_TARGET) ?: return
        readyMap.moveCamera(readyMap.cameraUpdateFactory.newLatLngZoom(target, state.getFloat(KEY_CAMERA_ZOOM)))
    }

    override fun onCameraIdle() {
        map?.let { officeViewModel.onCameraIdle(it.projection) }
    }

    fun handleOffices(state: MapOfficesState) {
        // Does nothing before the map is ready, or for any state other than Success.
        val readyMap = map ?: return
        val offices = (state as? MapOfficesState.Success)?.data ?: return
        // Markers of offices no longer in the set are removed; the others are drawn anew.
        officeMarkers.keys.subtract(offices.map { it.id }.toSet()).forEach { id -> officeMarkers.remove(id)?.remove() }
        // Read once, so a redrawn marker keeps the higher z-index if its office is the selected
        // one.
        val selectedId = (officeViewModel.selectedOfficeState.value as? MapSelectedOfficeState.SelectedOffice)?.office?.id
        // Offices without a position are skipped.
        offices.filter { it.position != null }.forEach { office ->
            val options = readyMap.createMarkerOptions().apply {
                position = office.position
                title = office.name
                zIndex = if (office.id == selectedId) ZINDEX_SELECTED_OFFICE else ZINDEX_OFFICE
            }
            val marker = readyMap.addMarker(options).also { it.tag = "$MARKER_TAG_OFFICE_PREFIX${office.id}" }
            // put returns the previous marker for this id, which is then removed. This way a
            // redrawn office does not leave its old marker on the map.
            officeMarkers.put(office.id, marker)?.remove()
        }
    }

    fun handleSelectedOfficeState(state: MapSelectedOfficeState) {
        // Only the z-order changes. An office with no marker is skipped.
        when (state) {
            is MapSelectedOfficeState.SelectedOffice -> officeMarkers[state.office.id]?.zIndex = ZINDEX_SELECTED_OFFICE
            is MapSelectedOfficeState.UnselectedOffice -> officeMarkers[state.office.id]?.zIndex = ZINDEX_OFFICE
        }
    }

    private fun requireBinding(): CarsMapReduxFragmentBinding = checkNotNull(binding)

    /**
     * Returns 0 when there is no view, or before the button row is laid out.
     */
    override fun getFilterCardOffset(): Int = binding?.actionButtonsLayout?.height ?: 0

    override fun onSaveResultCancelled(resultPosition: Int) {
        binding?.resultsContainer?.onSaveResultCancelled(resultPosition)
    }

    override fun onSaveResultError(resultPosition: Int) {
        binding?.resultsContainer?.onSaveResultCancelled(resultPosition)
    }

    override fun onSearchFailed() {
        binding?.resultsContainer?.notifyDataSetChanged()
    }

    override fun onSearchStateBroadcast() {
        binding?.resultsContainer?.notifyDataSetChanged()
    }

    override fun onSearchUpdateStarted() = Unit

    override fun onTripToSaveResultSelected(resultPosition: Int) {
        binding?.resultsContainer?.onTripToSaveResultSelected(resultPosition)
    }

    override fun onUnsaveResultError(resultPosition: Int) {
        binding?.resultsContainer?.onTripToSaveResultSelected(resultPosition)
    }

    override fun refreshAdapter() {
        binding?.resultsContainer?.notifyDataSetChanged()
    }

    /**
     * The filters fab and saved-events button calls do nothing on the map screen.
     */
    override fun refreshFiltersFab(offset: Int) = Unit

    override fun setFiltersFabVisible(visible: Boolean) = Unit

    override fun setupSavedEventsButton(isSaveToTripsEnabled: Boolean) = Unit

    override fun updateSaveEventsCount(numSavedEvents: Int) = Unit

    companion object {
        private const val KEY_CAMERA_TARGET = "CarSearchResultsMapFragment.cameraTarget"
        private const val KEY_CAMERA_ZOOM = "CarSearchResultsMapFragment.cameraZoom"
        private const val MARKER_TAG_OFFICE_PREFIX = "CarMapReduxFragment.MARKER_TAG_OFFICE_"
        /**
         * The selected office's larger z-index draws its marker above the other offices.
         */
        private const val ZINDEX_OFFICE = 30f
        private const val ZINDEX_SELECTED_OFFICE = 60f
    }
}
