/*
 * Keeps the airport schedule screen's state as one immutable State published through liveState,
 * and loads departures and arrivals for the chosen airport through FlightScheduleLoader on the io
 * scheduler, delivering results on the main scheduler. initialize must run before any loading
 * method, because every dependency is a lateinit field. The airport comes either from the caller
 * through setAirportCode or setAirportCodeAndText, or from lookupClosesAirport, which reports a
 * location-based nearest airport through liveClosestAirport and, when that stream completes, loads
 * the home or stored airport. Every change copies currentState and replaces the LiveData value, so
 * changes must be made on the main thread.
 */
package com.pelratra.android.newflighttracker.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.AppResources
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.BundleStateHandler
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import user.UserResourcesProvider
import schedulers.SchedulersProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker

internal class ScheduleViewModel : ViewModel(), BundleStateHandler {

    companion object {
        /**
         * Bundle key under which writeTo saves State and from which readFrom restores it.
         */
        private const val BUNDLE_CURRENT_STATE = "ScheduleViewModel.BUNDLE_CURRENT_STATE"
    }

    /**
     * Parcelable written by hand so writeTo can save it. A list stays null until a non-null
     * response for that tab arrives, and refreshIfNeeded and setErrorStateIfNoData treat null as
     * not loaded.
     */
    @SuppressLint("ParcelCreator")
    data class State(
        val airportCode: String? = null,
        val airportText: String? = null,
        val resultsDisplay: ScheduleSortOption = ScheduleSortOption.DATETIME_ASCENDING_DEPARTURESTAB,
        val departuresState: LoadState = LoadState.NOTHING,
        val arrivalsState: LoadState = LoadState.NOTHING,
        val departures: List<FlightTrackerResponse>? = null,
        val arrivals: List<FlightTrackerResponse>? = null
    ) : Parcelable {

        /**
         * Both tabs' lists and states are kept, so switching tabs only changes which pair these
         * getters return and needs no reload.
         */
        val currentFlights: List<FlightTrackerResponse>?
            get() = if (resultsDisplay.displayTab.isDeparture) departures else arrivals

        val currentUiState: LoadState
            get() = if (resultsDisplay.displayTab.isDeparture) departuresState else arrivalsState

        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly: two strings, three enum names, then
         * for each list a 0/1 presence flag and, after 1, its size and items. Enums go by name, so
         * renaming a constant breaks restoring older saved state.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(airportCode)
            dest.writeString(airportText)
            dest.writeString(resultsDisplay.name)
            dest.writeString(departuresState.name)
            dest.writeString(arrivalsState.name)
            // Flag 0 means null, which differs from an empty list, written as flag 1 with size 0.
            if (departures == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(departures.size)
                departures.forEach { fs ->
                    dest.writeParcelable(fs, flags)
                }
            }
            if (arrivals == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(arrivals.size)
                arrivals.forEach { fs ->
                    dest.writeParcelable(fs, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val airportCode = parcel.readString()
                val airportText = parcel.readString()
                // valueOf reads back the names written by writeToParcel, which are never null, so
                // the !! holds for data written by this class.
                val resultsDisplay = ScheduleSortOption.valueOf(parcel.readString()!!)
                val departuresState = LoadState.valueOf(parcel.readString()!!)
                val arrivalsState = LoadState.valueOf(parcel.readString()!!)
                val hasDepartures = parcel.readInt()
                // For example, three saved departures read back as flag 1, count 3, then three
                // parcelables in their saved order.
                val departures: ArrayList<FlightTrackerResponse>? = if (hasDepartures == 0) {
                    null
                } else {
                    val infoCount = parcel.readInt()
                    ArrayList<FlightTrackerResponse>(infoCount).apply {
                        repeat(infoCount) {
                            // The class loader of State is used to find the item type's creator; a
                            // null item throws here.
                            add(parcel.readParcelable<FlightTrackerResponse>(State::class.java.classLoader)!!)
                        }
                    }
                }
                val hasArrivals = parcel.readInt()
                val arrivals: ArrayList<FlightTrackerResponse>? = if (hasArrivals == 0) {
                    null
                } else {
                    val infoCount = parcel.readInt()
                    ArrayList<FlightTrackerResponse>(infoCount).apply {
                        repeat(infoCount) {
                            add(parcel.readParcelable<FlightTrackerResponse>(State::class.java.classLoader)!!)
                        }
                    }
                }
                return State(airportCode, airportText, resultsDisplay, departuresState, arrivalsState, departures, arrivals)
            }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    /**
     * Per-tab status. NOTHING is the initial value; this class sets LOADING when a search starts,
     * RESULTS or ZERO_RESULTS when a list arrives and ERROR on failure. OFFLINE is never set here
     * and arrives only through the public state setters.
     */
    enum class LoadState {
        NOTHING,
        LOADING,
        RESULTS,
        ZERO_RESULTS,
        OFFLINE,
        ERROR
    }

    /**
     * Reading any of these before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleRepo: FlightScheduleLoader
    private lateinit var scheduleStatusCache: StatusDescriptionCache
    private lateinit var schedulersProvider: SchedulersProvider
    private lateinit var locationController: LocationProvider
    private lateinit var nearbyAirportsRepository: NearbyAirportsService
    private lateinit var kayakContext: UserResourcesProvider
    private lateinit var i18NUtils: I18NUtils

    /**
     * Always holds a value: init stores one and updateState never stores null, which currentState
     * relies on.
     */
    val liveState: MutableLiveData<State> = MutableLiveData()
    val liveClosestAirport: MutableLiveData<ScheduleState> = MutableLiveData()

    /**
     * Long-lived subscriptions, such as closest-airport lookups and those passed to
     * addSubscription; cleared only in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only the current airport's two schedule loads, cleared whenever a new search starts.
     */
    private val searchDisposables = CompositeDisposable()

    /**
     * Runs before any getter, so currentState's !! finds a value from the start.
     */
    init {
        liveState.value = State()
        liveClosestAirport.value = ClosestAirportIdle
    }

    /**
     * Loads the departures and arrivals schedule for the given airport.
     * @param airportCode code of the airport
     */
    private fun kickOffNewSearch(airportCode: String) {
        // Clearing the old search's subscriptions first stops a late response for the previous
        // airport from overwriting the new airport's tabs.
        scheduleStatusCache.clear()
        searchDisposables.clear()

        // Set both tabs (departures and arrivals) to show loading
        updateState(currentState.copy(departuresState = LoadState.LOADING, arrivalsState = LoadState.LOADING))

        // Departures and arrivals load independently, and each one updates only its own tab. One
        // tab can show ERROR while the other shows RESULTS. Both subscriptions go into
        // searchDisposables, so a new search or onCleared cancels them.
        scheduleRepo.loadAirportDeparturesSchedule(airportCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                departuresObserver::invoke,
                RxErrorHandlers.rx3LogExceptions {
                    // Only the state changes to ERROR; any earlier departures list stays in State.
                    setDeparturesState(LoadState.ERROR)
                }
            )
            .let(searchDisposables::add)
        // Recorded once per request, so each search records two status requests.
        StatusTracker.trackStatusRequested(FlightTrackerUpdateSource.SEARCH_BY_SCHEDULE)

        scheduleRepo.loadAirportArrivalsSchedule(airportCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                arrivalsObserver::invoke,
                RxErrorHandlers.rx3LogExceptions {
                    setArrivalsState(LoadState.ERROR)
                }
            )
            .let(searchDisposables::add)
        StatusTracker.trackStatusRequested(FlightTrackerUpdateSource.SEARCH_BY_SCHEDULE)
    }

    /**
     * Ties the subscription to this ViewModel's lifetime; it is disposed in onCleared.
     */
    fun addSubscription(subscription: Disposable) {
        disposables.add(subscription)
    }

    fun initialize(
        repo: FlightScheduleLoader,
        cache: StatusDescriptionCache,
        schedulersProvider: SchedulersProvider,
        locationController: LocationProvider,
        nearbyAirportsRepository: NearbyAirportsService,
        kayakContext: UserResourcesProvider,
        i18NUtils: I18NUtils
    ) {
        this.scheduleRepo = repo
        this.scheduleStatusCache = cache
        this.schedulersProvider = schedulersProvider
        this.locationController = locationController
        this.nearbyAirportsRepository = nearbyAirportsRepository
        this.kayakContext = kayakContext
        this.i18NUtils = i18NUtils
    }

    /**
     * For each location emitted, the nearby airports are fetched; empty lists are dropped, and the
     * first airport of any other list is published as the result.
     */
    fun lookupClosesAirport(context: Context) {
        liveClosestAirport.value = ClosestAirportLoading

        locationController
            .fastLocationCoordinates
            .observeOn(schedulersProvider.io())
            .flatMapSingle {
                nearbyAirportsRepository.listNearbyAirports(it.first, it.second, true)
            }
            .filter(NonEmptyFilter)
            .map(ClosestAirportMapper)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    liveClosestAirport.value = it
                },
                {
                    // An error does not fall back to stored airports, so both tabs keep the
                    // LOADING state set below.
                    liveClosestAirport.value = ClosestAirportError(it)
                },
                {
                    // Completion runs after any results and hands the screen to the home or stored
                    // airport.
                    liveClosestAirport.value = ClosestAirportIdle
                    lookupAirportCodeFromStorage(context)
                }
            )
            .let(::addSubscription)

        // Set right after subscribing; results arrive later through the main scheduler, so LOADING
        // is seen first.
        updateState(currentState.copy(departuresState = LoadState.LOADING, arrivalsState = LoadState.LOADING))
    }

    private fun lookupAirportCodeFromStorage(context: Context) {
        // The home airport takes precedence over the stored code. A search restarts only when the
        // code differs from the current one, so calling again for the same airport keeps its lists
        // and states.
        val homeAirport = kayakContext.userResources.currentHomeAirport
        val code = ScheduleStorage.getAirportCode(context)
        if (homeAirport != null) {
            val hAirportCode = homeAirport.code
            val hAirportText = i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, homeAirport.name, hAirportCode)
            if (currentState.airportCode != hAirportCode) {
                updateState(currentState.copy(airportCode = hAirportCode, airportText = hAirportText))
                kickOffNewSearch(hAirportCode)
            }
        } else if (code != null) {
            // The stored city takes the place of the airport name in the same display format.
            val city = ScheduleStorage.getCity(context)
            val cAirportText = i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, city, code)
            if (currentState.airportCode != code) {
                updateState(currentState.copy(airportCode = code, airportText = cAirportText))
                kickOffNewSearch(code)
            }
        } else {
            // No home airport and no stored airport: nothing to show on either tab
            updateState(currentState.copy(departuresState = LoadState.ZERO_RESULTS, arrivalsState = LoadState.ZERO_RESULTS))
        }
    }

    /**
     * Reloads when forced, when either list is null, or when either tab is OFFLINE; ERROR alone
     * does not trigger it while both lists are present. For example, arrivals loaded and
     * departures null restarts both tabs. Returns true even when airportCode is null and nothing
     * starts.
     */
    fun refreshIfNeeded(force: Boolean = false): Boolean {
        val hasError = currentState.arrivalsState == LoadState.OFFLINE || currentState.departuresState == LoadState.OFFLINE
        val missingResponse = currentState.arrivals == null || currentState.departures == null
        return if (force || missingResponse || hasError) {
            currentState.airportCode?.let(::kickOffNewSearch)
            true
        } else {
            false
        }
    }

    /**
     * A repeated code is ignored, even if the text differs.
     */
    fun setAirportCodeAndText(airportCode: String, airportText: String) {
        if (currentState.airportCode != airportCode) {
            updateState(currentState.copy(airportCode = airportCode, airportText = airportText))
            kickOffNewSearch(airportCode)
        }
    }

    /**
     * airportText keeps its previous value.
     */
    fun setAirportCode(airportCode: String) {
        if (currentState.airportCode != airportCode) {
            updateState(currentState.copy(airportCode = airportCode))
            kickOffNewSearch(airportCode)
        }
    }

    /**
     * Public so callers can set states such as OFFLINE or ERROR directly; the departures list is
     * left unchanged.
     */
    fun setDeparturesState(state: LoadState) {
        updateState(currentState.copy(
                departuresState = state
        ))
    }

    /**
     * A null response is ignored, leaving the tab in LOADING.
     */
    private val departuresObserver = { flightTrackerResponse: List<FlightTrackerResponse>? ->
        if (flightTrackerResponse != null) {
            setDepartures(flightTrackerResponse)
        }
    }

    /**
     * An empty list gives ZERO_RESULTS, yet departures becomes non-null, so refreshIfNeeded no
     * longer treats the tab as missing.
     */
    private fun setDepartures(flights: List<FlightTrackerResponse>) {
        updateState(
            currentState.copy(
                departuresState = if (CollectionUtils.isEmpty(flights)) LoadState.ZERO_RESULTS else LoadState.RESULTS,
                departures = flights
            )
        )
    }

    fun setArrivalsState(state: LoadState) {
        updateState(currentState.copy(arrivalsState = state))
    }

    private val arrivalsObserver = { flightTrackerResponse: List<FlightTrackerResponse>? ->
        if (flightTrackerResponse != null) {
            setArrivals(flightTrackerResponse)
        }
    }

    /**
     * Mirrors setDepartures for the arrivals tab.
     */
    private fun setArrivals(flights: List<FlightTrackerResponse>) {
        updateState(
            currentState.copy(
                arrivalsState = if (CollectionUtils.isEmpty(flights)) LoadState.ZERO_RESULTS else LoadState.RESULTS,
                arrivals = flights
            )
        )
    }

    /**
     * Only resultsDisplay changes; the stored lists are not re-sorted here.
     */
    fun setSort(sortKey: ScheduleSortField) {
        val newSort = currentState.resultsDisplay.applySortKey(sortKey)
        updateState(currentState.copy(resultsDisplay = newSort))
    }

    /**
     * Switches which tab currentFlights and currentUiState read, keeping the sort held in
     * resultsDisplay.
     */
    fun toggleDeparturesArrivals() {
        val newSort = currentState.resultsDisplay.toggleDisplayTab()
        updateState(currentState.copy(resultsDisplay = newSort))
    }

    /**
     * Only tabs whose list is still null become ERROR; a loaded tab, even an empty one, keeps its
     * state.
     */
    fun setErrorStateIfNoData() {
        if (currentState.arrivals == null) {
            setArrivalsState(LoadState.ERROR)
        }
        if (currentState.departures == null) {
            setDeparturesState(LoadState.ERROR)
        }
    }

    /**
     * Replaces the whole State; no field is changed in place.
     */
    private fun updateState(newState: State) {
        liveState.value = newState
    }

    val currentState: State
        get() = liveState.value!!

    /**
     * Cancels every pending lookup and load so no callback writes to LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        searchDisposables.clear()
        scheduleStatusCache.clear()
        super.onCleared()
    }

    /**
     * After restore both lists are null, so refreshIfNeeded reloads the saved airport even if its
     * tab states say RESULTS.
     */
    override fun writeTo(bundle: Bundle) {
        // The flight lists are not kept in the saved state
        bundle.putParcelable(BUNDLE_CURRENT_STATE, currentState.copy(departures = null, arrivals = null))
    }

    override fun readFrom(bundle: Bundle) {
        // A bundle without the key leaves the current state as it is.
        bundle.getParcelable<State>(BUNDLE_CURRENT_STATE)?.let(::updateState)
    }
}
