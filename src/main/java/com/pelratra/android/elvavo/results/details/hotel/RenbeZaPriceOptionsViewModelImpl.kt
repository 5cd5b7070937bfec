/*
 * View model for the stay details price mode picker that is also an adapter item: its bound layout
 * hosts a Compose picker. The selected index, the visibility and the supported modes live in three
 * mutable flows, which are combined into one UI state. A change to any of them rebuilds the
 * labels. Only onUpdatePriceOptions also publishes the chosen mode on selectedPriceOption.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Application
import android.view.View
import android.widget.AdapterView
import androidx.databinding.ViewDataBinding
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.databinding.RenbeZaPriceModePickerBinding
import com.pelratra.android.search.details.stays.ui.compose.RenbeZaPriceOptionPickerComposeView
import com.pelratra.android.search.details.stays.ui.model.LocalPriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.PriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import app.settings.ApplicationSettings

class RenbeZaPriceOptionsViewModelImpl(
    application: Application,
    applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
) : BaseViewModel(application), RemotePriceOptionsViewModel {

    private val supportedPriceOptions = MutableStateFlow(PriceDisplayMode.entries.toList())

    // STATE
    override val selectedItemIndex = MutableStateFlow<Int>(-1)

    override val isVisible = MutableStateFlow(false)

    /**
     * The combine block re-runs prepareUiState on every change of the three flows; the value given
     * to defaultStateIn is built from an empty list, index -1 and hidden.
     */
    override val uiState: StateFlow<PriceOptionsUiState> = combine(selectedItemIndex, isVisible, supportedPriceOptions) { index, visibility, priceOptions ->
        prepareUiState(applicationSettings, priceOptions, index, visibility)
    }.defaultStateIn(
        prepareUiState(
            applicationSettings = applicationSettings,
            priceOptions = emptyList(),
            selectedIndex = -1,
            isVisible = false,
        ),
    )

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.stay_details_price_mode_picker, 27)

    /**
     * Only a RenbeZaPriceModePickerBinding gets content, a picker driven by this view model; any
     * other binding is left alone, and true is returned either way.
     */
    override fun onBind(binding: ViewDataBinding?): Boolean {
        if (binding is RenbeZaPriceModePickerBinding) {
            binding.composeView?.setContent {
                RenbeZaPriceOptionPickerComposeView(this)
            }
        }
        return true
    }

    private fun getPriceOptionsLabels(
        applicationSettings: ApplicationSettings,
        priceOptions: List<PriceDisplayMode>,
    ): List<String> {
        // Labels keep the order of priceOptions, so positions match selectedItemIndex.
        return priceOptions
            .map {
                applicationSettings.getHotelsPriceOptionServerDisplayName(it.serverHotelPriceModeKey)
            }
    }

    private fun prepareUiState(
        applicationSettings: ApplicationSettings,
        priceOptions: List<PriceDisplayMode>,
        selectedIndex: Int,
        isVisible: Boolean,
    ): PriceOptionsUiState {
        // The feature flag picks the label source: server display names looked up by mode key, or
        // each mode's summaryId. With two modes and index 1, either branch yields two items with
        // selectedItemIndex 1.
        return when {
            appConfig.Feature_Stays_Price_Mode_Display_Name() -> {
                RemotePriceOptionsUiState(
                    items = getPriceOptionsLabels(applicationSettings, priceOptions),
                    selectedItemIndex = selectedIndex,
                    isVisible = isVisible,
                )
            }
            else -> {
                LocalPriceOptionsUiState(
                    items = priceOptions.map { it.summaryId },
                    selectedItemIndex = selectedIndex,
                    isVisible = isVisible,
                )
            }
        }
    }

    /**
     * The index must lie within the current supported list because it is read with a plain list
     * get; null is ignored.
     */
    override fun onUpdatePriceOptions(index: Int?) {
        if (index != null) {
            pickedPriceOption.value = supportedPriceOptions.value[index]
            selectedItemIndex.value = index
        }
    }

    /**
     * Moves only the highlighted index and emits nothing on selectedPriceOption; null changes
     * nothing.
     */
    override fun setSelectedPriceOptionIndex(index: Int?) {
        if (index != null) {
            selectedItemIndex.value = index
        }
    }

    /**
     * The list is replaced without resetting selectedItemIndex, which then points into the new
     * list.
     */
    override fun updateAvailablePriceModes(priceModes: List<PriceDisplayMode>?) {
        if (priceModes != null) {
            supportedPriceOptions.value = priceModes
        }
    }

    override fun updateVisibility(isVisible: Boolean) {
        this.isVisible.value = isVisible
    }

    /**
     * Row clicks only set the index and publish no mode.
     */
    override val selectedItemListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
        selectedItemIndex.value = position
    }

    /**
     * Stays null until onUpdatePriceOptions picks a mode; the flow emits only picked modes.
     */
    private val pickedPriceOption = MutableStateFlow<PriceDisplayMode?>(null)
    /**
     * Must stay below pickedPriceOption, since properties initialise top to bottom. A StateFlow
     * drops equal values, so picking the same mode twice emits once.
     */
    override val selectedPriceOption: Flow<PriceDisplayMode> = pickedPriceOption.filterNotNull()
}
