/*
 * Keeps the chosen car types as a set of filter keys and derives the option rows and button states
 * from it. Each change to the set rebuilds every row from the class types in the current server
 * config. Clicking a row toggles its key, and the All and None buttons replace the whole set. Call
 * setSelections first to seed the set, because the derived LiveData emit nothing until it has a
 * value.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.StyleResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import server.ServerConfigProvider
import java.util.HashSet

internal class CarTypeFilterViewModel(app: Application, private val serverMonitor: ServerConfigProvider) : BaseViewModel(app) {

    private val selectedCarTypes: MutableLiveData<Set<String>> = MutableLiveData()
    /**
     * This is backed by a MediatorLiveData and is written through a cast in
     * onSelectedCarTypesChanged. The source is added at construction, so every selection change
     * rebuilds the list.
     */
    val options: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(selectedCarTypes, ::onSelectedCarTypesChanged)
    }

    val diffBuilder: DiffBuilder = DiffBuilder { oldList, newList -> CarTypeOptionsDiffCallback(oldList, newList) }

    /**
     * Apply and None are enabled exactly when at least one key is selected, and a null value
     * counts as empty.
     */
    val applyButtonEnabled: LiveData<Boolean> = selectedCarTypes.map { selected: Set<String>? ->
        selected.isNullOrEmpty().not()
    }

    /**
     * The sizes are compared, not the keys, so All is disabled only when the selected count equals
     * the server's count, for example 5 of 5.
     */
    val allButtonEnabled: LiveData<Boolean> = selectedCarTypes.map { selected: Set<String>? ->
        selected.orEmpty().size != allCarTypesFromServer.size
    }

    val allButtonTextAppearance = allButtonEnabled.map { enabled ->
        if (enabled) StyleResources.TextAppearance_Kayak_BodyMediumEmphasis else StyleResources.TextAppearance_Kayak_BodyMedium
    }

    val allButtonTextColor = allButtonEnabled.map { enabled ->
        if (enabled) ColorResources.foreground_action_default else ColorResources.elevation_app_content
    }

    val noneButtonEnabled: LiveData<Boolean> = selectedCarTypes.map { selected: Set<String>? ->
        selected.isNullOrEmpty().not()
    }

    val noneButtonTextAppearance = noneButtonEnabled.map { enabled ->
        if (enabled) StyleResources.TextAppearance_Kayak_BodyMediumEmphasis else StyleResources.TextAppearance_Kayak_BodyMedium
    }

    val noneButtonTextColor = noneButtonEnabled.map { enabled ->
        if (enabled) ColorResources.foreground_action_default else ColorResources.elevation_app_content
    }

    val cancelCommand = SingleLiveEvent<Unit>()
    val applyCommand = SingleLiveEvent<List<CarsConfigClassType>>()

    /**
     * This is read again from the server config on each access, so every list and count follows
     * the current config.
     */
    private val allCarTypesFromServer: List<CarsConfigClassType>
        get() = serverMonitor.serverConfig().cars.classTypes

    /**
     * Results and price are left blank and hidden. The click handler captures carType, so it
     * toggles that type's key.
     */
    private fun generateOption(selections: Set<String>, carType: CarsConfigClassType) =
        CarTypeOptionItem(
            isSelected = selections.contains(carType.filterKey),
            title = carType.title,
            results = "",
            price = "",
            resultsVisibility = View.GONE,
            priceVisibility = View.GONE,
            onClickAction = {
                toggle(carType)
            }
        )

    private fun onSelectedCarTypesChanged(selections: Set<String>?) {
        @Suppress("UNCHECKED_CAST")
        (options as MutableLiveData<List<AdapterItem>>).value = allCarTypesFromServer.map { category ->
            generateOption(selections.orEmpty(), category)
        }
    }

    private fun toggle(carType: CarsConfigClassType) {
        // Building a new set gives LiveData a new value. For example, toggling b in {a,b} gives
        // {a}, and toggling c gives {a,b,c}.
        val currentSelections = selectedCarTypes.value.orEmpty()
        val newSelections = HashSet<String>()
        var wasPresent = false
        for (type in currentSelections) {
            if (type == carType.filterKey) {
                // If the carType is inside, don't include it in the new selections
                wasPresent = true
            } else {
                // If the carType is not inside, include it in the new selections
                newSelections.add(type)
            }
        }
        if (!wasPresent) {
            // If the carType was not present, we add it to the selections
            newSelections.add(carType.filterKey)
        }

        selectedCarTypes.value = newSelections
    }

    fun onAllButtonClicked() {
        // Every filter key is gathered into a set presized to the type count.
        val allSelections = allCarTypesFromServer.fold(HashSet<String>(allCarTypesFromServer.size)) { acc, category ->
            acc.add(category.filterKey)
            acc
        }

        selectedCarTypes.value = allSelections
    }

    fun onApplyButtonClicked() {
        val selections = selectedCarTypes.value.orEmpty()
        val allCarTypes = allCarTypesFromServer
        // Remove all selected categories if all car types are selected
        val selectedCarTypes = if (selections.size == allCarTypes.size) {
            listOf()
        } else {
            allCarTypes.filter {
                selections.contains(it.filterKey)
            }
        }
        applyCommand.value = selectedCarTypes
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }

    fun onNoneButtonClicked() {
        // An empty set disables Apply and None and enables All.
        selectedCarTypes.value = setOf()
    }

    fun setSelections(selectedCategories: List<CarsConfigClassType>?) {
        // An empty selection stands for all car types
        val categories = selectedCategories.orEmpty().ifEmpty { allCarTypesFromServer }
        // Mapping into a set drops duplicate keys.
        val selections = categories.mapTo(HashSet<String>(categories.size)) { it.filterKey }
        selectedCarTypes.value = selections
    }
}
