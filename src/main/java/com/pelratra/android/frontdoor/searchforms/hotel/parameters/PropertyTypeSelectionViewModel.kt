/*
 * Keeps the set of chosen property-type filter keys and turns it into rows of selectable options
 * for a bottom sheet. setSelections seeds the set, and row taps and the All and None buttons
 * change it. Each change makes the mediator rebuild every row on a computation thread and publish
 * the rows on the main thread. Button enabled states, text styles and colours are all mapped from
 * the same set. Apply emits the chosen types, or an empty list when the count matches every
 * configured type, and Cancel fires a single event.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.core.server.model.business.StaysConfigPropertyTypeGroup
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import server.ServerConfigProvider
import schedulers.SchedulersProvider

class PropertyTypeSelectionViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val serverMonitor: ServerConfigProvider,
) : BaseViewModel(app) {

    companion object {
        /**
         * Fallback key for property types whose groupId matches no configured group; it is never
         * in the group list, so those types appear only in the trailing section with no header.
         */
        private val NO_GROUP = StaysConfigPropertyTypeGroup("NO_GROUP_GROUP_ID", "NO_GROUP_TITLE")
    }

    /**
     * Filter keys of the selected types; null until setSelections or a button sets it, and read as
     * empty everywhere.
     */
    private val selectedPropertyTypes = MutableLiveData<Set<String>?>()

    val options: LiveData<List<AnyItem>>

    val applyButtonEnabled = selectedPropertyTypes.map { !it.isNullOrEmpty() }

    /**
     * Compares counts only: with 5 configured types and 5 keys selected, All is disabled whatever
     * the keys are.
     */
    val allButtonEnabled = selectedPropertyTypes.map { it.orEmpty().size != getAllPropertyTypes().size }
    val allButtonTextAppearance = allButtonEnabled.map {
        if (it) {
            R.style.TextAppearance_Kayak_BodyMediumEmphasis
        } else {
            R.style.TextAppearance_Kayak_BodyMedium
        }
    }

    val allButtonTextColor = allButtonEnabled.map {
        if (it) {
            R.color.foreground_action_default
        } else {
            R.color.elevation_app_content
        }
    }

    /**
     * Follows the same rule as applyButtonEnabled, so None is disabled when nothing is selected.
     */
    val noneButtonEnabled = selectedPropertyTypes.map { !it.isNullOrEmpty() }
    val noneButtonTextAppearance = noneButtonEnabled.map {
        if (it) {
            R.style.TextAppearance_Kayak_BodyMediumEmphasis
        } else {
            R.style.TextAppearance_Kayak_BodyMedium
        }
    }

    val noneButtonTextColor = noneButtonEnabled.map {
        if (it) {
            R.color.foreground_action_default
        } else {
            R.color.elevation_app_content
        }
    }

    // COMMANDS
    val cancelCommand = SingleLiveEvent<Unit>()
    val applyCommand = SingleLiveEvent<List<StaysConfigPropertyType>>()

    init {
        // Only onSelectedPropertyTypesChanged writes these rows, casting this back to
        // MutableLiveData; every selection change triggers a full rebuild.
        options = MediatorLiveData<List<AnyItem>>()
            .apply {
                addSource(selectedPropertyTypes, ::onSelectedPropertyTypesChanged)
            }
    }

    /**
     * If source throws, the error is logged and the selection stays as it was.
     */
    private fun changeSelections(source: () -> Set<String>) {
        // Runs on the calling thread so each change builds on the value set by the previous one.
        Single.fromCallable(source)
            .subscribeOn(Schedulers.trampoline())
            .observeOn(Schedulers.trampoline())
            .subscribe({
                selectedPropertyTypes.value = it
            }, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * The row is checked when its filter key is selected; grouped rows get gap_small as pixel
     * padding and ungrouped rows get 0.
     */
    private fun generateOption(
        selectedSet: Set<String>,
        propType: StaysConfigPropertyType,
        isPaddingNeeded: Boolean,
    ): SelectableOptionItem {
        return SelectableOptionItem(
            selectedSet.contains(propType.filterKey),
            propType.title,
            if (isPaddingNeeded) context.resources.getDimensionPixelSize(R.dimen.gap_small) else 0
        ) { toggle(propType) }
    }

    private fun onSelectedPropertyTypesChanged(selectedPropertyTypes: Set<String>?) {
        Single.fromCallable {
            val selectedSet = selectedPropertyTypes.orEmpty()
            val allPropertyTypeGroups = getAllPropertyTypeGroups()
            val allPropertyTypes = getAllPropertyTypes()

            // Maps each type to the first group with the same groupId, or to NO_GROUP. The keys
            // are instances from the same group list, so the lookup below finds them.
            val groupedOptions = allPropertyTypes.groupBy { propType ->
                allPropertyTypeGroups.firstOrNull { it.groupId == propType.groupId } ?: NO_GROUP
            }

            val list = mutableListOf<AnyItem>()

            // Groups keep config order, and a group with no types is skipped. Each group adds a
            // header row, then its indented types. The header is checked only when all its keys
            // are selected: for a group of h and m with selection {h}, it is unchecked.
            for (group in allPropertyTypeGroups) {
                groupedOptions[group]?.let { groupPropertyTypes ->
                    if (groupPropertyTypes.isNotEmpty()) {

                        val types = groupPropertyTypes.map { it.filterKey }.toSet()

                        list.add(
                            SelectableOptionItem(
                                selectedSet.containsAll(types),
                                group.title,
                                0
                            ) { toggleGroup(types) }
                        )

                        list.addAll(groupPropertyTypes.map { generateOption(selectedSet, it, true) })
                    }
                }
            }

            // Ungrouped types come after all groups, with no indent and no header.
            groupedOptions[NO_GROUP]?.let {
                list.addAll(it.map { generateOption(selectedSet, it, false) })
            }

            list
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                (options as MutableLiveData<List<AnyItem>>).value = it
            }, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * Flips one key: from {a, b}, toggling b gives {a} and toggling c gives {a, b, c}. It builds a
     * new set and does not mutate the current value.
     */
    private fun toggle(propertyType: StaysConfigPropertyType) {
        changeSelections {
            val quickFilterKey = propertyType.filterKey
            val alreadyRemoved = selectedPropertyTypes.value.orEmpty().run {
                val alreadyRemoved = contains(quickFilterKey)
                val existingSelected = HashSet<String>()
                for (selected in this) {
                    if (selected != quickFilterKey) {
                        existingSelected += selected
                    }
                }
                existingSelected to alreadyRemoved
            }
            val existingSelected = alreadyRemoved.first
            if (!alreadyRemoved.second) {
                existingSelected += quickFilterKey
            }
            existingSelected
        }
    }

    /**
     * If every key of the group is selected, removes them all; otherwise adds the missing ones.
     * Example: group {h, m} with selection {h, x} becomes {h, m, x}, and toggling again gives {x}.
     */
    private fun toggleGroup(key: Set<String>) {
        changeSelections {
            val selectedPropertyTypes = selectedPropertyTypes.value.orEmpty()
            val isAllSelected = key.all { selectedPropertyTypes.contains(it) }
            val newSelectedPropertyTypes = HashSet<String>().apply {
                for (selectedPropertyType in selectedPropertyTypes) {
                    if (isAllSelected && key.contains(selectedPropertyType)) {
                        continue
                    }
                    add(selectedPropertyType)
                }
                if (!isAllSelected) {
                    addAll(key)
                }
            }
            newSelectedPropertyTypes
        }
    }

    fun onAllButtonClicked() {
        val allTypes = getAllPropertyTypes().map { it.filterKey }.toSet()
        // Set directly; the mediator source then rebuilds options.
        selectedPropertyTypes.value = allTypes
    }

    fun onApplyButtonClicked() {
        val selected = selectedPropertyTypes.value.orEmpty()
        val allPropertyTypes = getAllPropertyTypes()

        val acceptedPropertyTypes = if (selected.size == allPropertyTypes.size) {
            // Every property type is selected, so an empty list is applied.
            emptyList()
        } else {
            // The result keeps config order, not the order of selection.
            allPropertyTypes
                .filter { selected.contains(it.filterKey) }
        }

        applyCommand.value = acceptedPropertyTypes
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }

    /**
     * An empty set disables Apply and None and, when any types are configured, enables All.
     */
    fun onNoneButtonClicked() {
        selectedPropertyTypes.value = emptySet()
    }

    /**
     * A null or empty list selects every type, which matches the empty list onApplyButtonClicked
     * emits when all are chosen. postValue sets the value later on the main thread.
     */
    fun setSelections(selections: List<StaysConfigPropertyType>?) {
        val selectionSet = (selections.takeUnless { it.isNullOrEmpty() }
            ?.map { it.filterKey }
            ?: getAllPropertyTypes().map { it.filterKey }).toSet()

        selectedPropertyTypes.postValue(selectionSet)
    }

    private fun getAllPropertyTypeGroups(): List<StaysConfigPropertyTypeGroup> {
        return serverMonitor.serverConfig().stays.propertyTypeGroups
    }

    /**
     * Reads the current server config on each call, so counts and rows follow whichever config is
     * loaded.
     */
    private fun getAllPropertyTypes(): List<StaysConfigPropertyType> {
        return serverMonitor.serverConfig().stays.propertyTypes
    }
}
