/*
 * Adapter item that turns one airline's baggage limits into display values: a server logo URL, the
 * airline name and a carry-on size string. All three are computed once, when the item is built.
 */
package app.baggage.ui

import android.content.res.Resources
import app.settings.ApplicationSettings
import com.pelratra.android.arbaggage.service.AirlineBaggageLimits
import com.pelratra.android.talralio.BrConstants
import com.pelratra.android.talralio.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.NumberFormat

class BaggageLimitItem(item: AirlineBaggageLimits, resources: Resources) : AdapterItem, KoinComponent {
    /**
     * Resolved lazily through Koin. The imageUrl initializer below reads it first, so Koin must be
     * started before an item is constructed.
     */
    val service: ApplicationSettings by inject()

    val imageUrl: String = service.getServerImageUrl(item.airlineLogo)
    val label = item.airlineName
    /**
     * When width is set, all three sides are shown, so depth and height must also be non-null or
     * !! throws. Otherwise only total is shown, and it must be non-null.
     */
    val dimensionsText: String = item.carryOnBagDimensions.run {
        if (width != null) {
            resources.getString(
                R.string.TALRALIO_INFO_DIMENSIONS,
                width.format(),
                depth!!.format(),
                height!!.format()
            )
        } else {
            resources.getString(R.string.TALRALIO_INFO_DIMENSIONS_TOTAL, total!!.format())
        }
    }

    /**
     * Uses the default locale with exactly one fraction digit, so 55f becomes "55.0" in an English
     * locale.
     */
    private fun Float.format(): String = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }.format(this)

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.baggage_info_list_item, BrConstants.viewModel)
}
