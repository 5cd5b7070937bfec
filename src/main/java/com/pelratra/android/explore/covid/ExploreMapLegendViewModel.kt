/*
 * Turns the case ranges into legend rows, each with a formatted "min–max" label and a scale
 * factor. The rows appear in reverse order, largest scale first. It also exposes a one-shot close
 * command for the hosting sheet.
 */
package com.pelratra.android.explore.covid

import android.app.Application
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.net.CasesRange
import java.text.NumberFormat

class ExploreMapLegendViewModel(
    app: Application,
    casesRange: List<CasesRange>
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()

    /**
     * With 4 ranges the step is 0.25. An empty list gives Infinity, but then no row uses it.
     */
    private val step = 1F / casesRange.size

    private val numberFormat = NumberFormat.getInstance()

    // Each following item is drawn one step smaller than the one before it
    val listItems = casesRange.reversed().mapIndexed { index, casesRange ->
        val label = getString(
            R.string.EXPLORE_COVID_19_CASES_RANGE,
            numberFormat.format(casesRange.min),
            numberFormat.format(casesRange.max)
        )
        // For 4 ranges, indices 0..3 give scales 1.0, 0.75, 0.5 and 0.25.
        LegendItem(1F - index * step, label)
    }

    fun onCancelClick() {
        // Fires the single event that the bottom sheet observes in order to dismiss itself.
        closeDialogCommand.call()
    }
}
