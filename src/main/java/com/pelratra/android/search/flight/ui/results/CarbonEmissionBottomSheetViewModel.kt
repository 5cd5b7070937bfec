/*
 * Supplies the bottom sheet's texts and its list of expandable emission factors, built once from
 * the banner given at construction. Each factor becomes a CarbonEmissionFactorItemModel whose
 * click lambda captures its index. A click rebuilds the whole list so the tapped row toggles and
 * every other row collapses, which leaves at most one row expanded. The dismiss button fires a
 * one-shot command that the fragment observes to close the sheet.
 */
package com.pelratra.android.search.flight.ui.results

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner

class CarbonEmissionBottomSheetViewModel(
    application: Application,
    i18NUtils: I18NUtils,
    val data: CarbonEmissionBanner,
) : BaseViewModel(application) {

    val closeBottomSheetCommand = SingleLiveEvent<Unit>()

    val adapterItems: MutableLiveData<List<AdapterItem>> = MutableLiveData()

    val itemDecorations =
        listOf(
            DividerItemDecoration2(
                context,
                R.drawable.divider_border_default_1dp,
                false, // skipLast: the divider is drawn on the last item too
            ),
        )

    /**
     * The description's format argument is the number of factors, so three factors pass 3.
     */
    val co2Description: CharSequence = i18NUtils.getString(R.string.CARBON_EMISSION_BOTTOM_SHEET_DESCRIPTION_TXT, data.carbonEmissionFactors.size)

    val co2Average: CharSequence = i18NUtils.getString(R.string.FLIGHT_SEARCH_CARBON_EMISSION_BANNER_TXT, data.averageCarbonEmission)

    /**
     * With rows [open, closed, closed] and pos 1, the result is [closed, open, closed], and pos 1
     * again makes all rows closed. The cast assumes the list holds only items built by
     * setAdapterItems, and copies give observers new objects.
     */
    private fun collapseAllOpenViews(pos: Int) {
        adapterItems.value =
            adapterItems.value?.mapIndexed { index, item ->
                val carbonEmissionFactorItem = item as CarbonEmissionFactorItemModel
                if (pos == index) {
                    carbonEmissionFactorItem.copy(expanded = !carbonEmissionFactorItem.expanded)
                } else {
                    carbonEmissionFactorItem.copy(expanded = false)
                }
            }
    }

    private fun setAdapterItems() {
        adapterItems.value =
            data.carbonEmissionFactors.mapIndexed { index, carbonEmissionFactors ->
                CarbonEmissionFactorItemModel(
                    carbonEmissionFactors.localizedLabel,
                    carbonEmissionFactors.localizedText,
                    { collapseAllOpenViews(index) },
                    false,
                )
            }
    }

    init {
        setAdapterItems()
    }

    fun onDismissButtonClicked() {
        closeBottomSheetCommand.call()
    }
}
