/*
 * Holds the filter sheet's selection as a set of keys in one LiveData, and derives the option rows
 * and the done button's enabled state from it. The full catalogue of types is read from the server
 * config each time it is needed. setSelections seeds the set. Each row click toggles one key
 * through an Rx Single and writes the new set back on the main scheduler, which rebuilds the rows.
 * Done emits the selected key-to-title pairs; cancel emits a bare event.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider
import server.ServerConfigProvider

/**
 * This ViewModel class represents the dialog fragment UI responsible for allowing the user to select
 * the transportation types to show in results.
 */
class TransportationTypeViewModel(
    application: Application,
    private val schedulersProvider: SchedulersProvider,
    private val serverMonitor: ServerConfigProvider
) : BaseViewModel(application) {

    /**
     * Selected keys, the single source that options and doneButtonEnabled are derived from.
     */
    private val selectedTransportationTypes = MutableLiveData<Set<String>>()
    val options: LiveData<List<AnyItem>>
    val itemDecorations: List<DividerItemDecoration2>
    val doneButtonEnabled: LiveData<Boolean>

    val cancelCommand = SingleLiveEvent<Unit>()

    val doneCommand = SingleLiveEvent<HashMap<String, String>>()

    init {

        // A mediator recomputes only while it has active observers. The rows are written into it
        // through a cast in onSelectedTransportationTypesChanged.
        options = MediatorLiveData<List<AnyItem>>().apply {
            addSource(selectedTransportationTypes) { onSelectedTransportationTypesChanged(it) }
        }

        itemDecorations = listOf(
            DividerItemDecoration2(context, R.drawable.cheddar_smarty_divider, true)
        )

        // False for an unset or empty selection.
        doneButtonEnabled = selectedTransportationTypes.map { !it.isNullOrEmpty() }
    }

    private fun changeSelections(selectionsChanges: () -> Set<String>) {
        // The change lambda runs on the computation scheduler. The result is assigned on the main
        // scheduler, since LiveData.value must be set on the main thread.
        Single.fromCallable(selectionsChanges)
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ newSelections ->
                selectedTransportationTypes.value = newSelections
            }, RxErrorHandlers.rx3LogExceptions())
    }

    private fun generateOption(
        selectedOptions: Set<String>,
        transportationType: Map.Entry<String, String>
    ): TransportationTypeOption {
        // The row whose key equals FLIGHT_FILTER_KEY, ignoring case (for example "Flight"), is
        // built disabled.
        return TransportationTypeOption(
            isSelected = selectedOptions.contains(transportationType.key),
            isEnabled = !transportationType.key.equals(FLIGHT_FILTER_KEY, true),
            title = transportationType.value,
            { toggle(transportationType) }
        )
    }

    private fun getAllFlightTransportationTypes(): Map<String, String> = serverMonitor.serverConfig().flights.transportationTypes

    @Suppress("UNCHECKED_CAST")
    private fun onSelectedTransportationTypesChanged(selections: Set<String>?) {
        // A null selection is treated as empty, so every row shows as unselected.
        val selectionsNotNull = selections ?: emptySet()
        (options as MutableLiveData<List<AnyItem>>).value = getAllFlightTransportationTypes().map {
            generateOption(selectionsNotNull, it)
        }
    }

    private fun toggle(option: Map.Entry<String, String>) {
        // return new set on computation thread
        changeSelections {
            HashSet<String>().apply {
                // Copies the current set without option.key, or adds the key if it was absent. For
                // example, with {bus, train}, toggling train gives {bus} and toggling ferry gives
                // {bus, train, ferry}.
                var wasSelected = false
                (selectedTransportationTypes.value ?: emptySet()).forEach { s ->
                    if (s == option.key) {
                        wasSelected = true
                    } else {
                        add(s)
                    }
                }
                if (!wasSelected) {
                    add(option.key)
                }
            }
        }
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }

    val onDoneButtonClicked = View.OnClickListener {
        val selections = (selectedTransportationTypes.value ?: emptySet()).toList()

        // Walks the catalogue rather than the selection, so the output keeps catalogue order and
        // takes titles from the catalogue. Selected keys missing from the catalogue are dropped.
        val doneSelections = LinkedHashMap<String, String>().apply {
            getAllFlightTransportationTypes().entries.forEach { currentEntry ->
                if (selections.contains(currentEntry.key)) {
                    put(currentEntry.key, currentEntry.value)
                }
            }
        }

        doneCommand.value = HashMap(doneSelections)
    }

    /**
     * Initializes the selections using the argument provided.  If the argument is non-null and not
     * empty, the filters will be prefilled with the transportation types represented by the argument.
     * Otherwise, all transportation types are selected.
     */
    fun setSelections(selections: Map<String, String>?) {
        val newOptions = selections
            ?.takeIf { it.isNotEmpty() }
            ?.keys
            ?.toSet()
            ?: getAllFlightTransportationTypes().keys.toSet()
        // postValue may be called from any thread and delivers the value later on the main thread.
        selectedTransportationTypes.postValue(newOptions)
    }

    companion object {
        const val FLIGHT_FILTER_KEY = "flight"
    }
}
