/*
 * Holds the display state for one date's bar in a chart: texts with visibility flags derived from
 * nullness, a localized month label, and three precipitation levels set once in init. The
 * precipitation levels use the unit setting from the injected PriceDisplayConfig. Tapping the bar
 * passes its date to the selectBar callback supplied by the owner.
 */
package com.pelratra.android.explore.details

import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import android.view.View
import app.pricing.PriceDisplayConfig
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class ExploreBarChartBarViewModel(
    val date: LocalDate,
    val primaryText: String,
    val secondaryText: String?,
    val extraText: String?,
    val values: List<ChartBarSegment>,
    val precipitationVisible: Boolean,
    precipitationValue: Float?,
    private val selectBar: (LocalDate) -> Unit
) : KoinComponent {

    /**
     * Starts false and is never changed in this class.
     */
    val selected = MutableLiveData(false)

    val secondaryTextVisible = secondaryText != null
    val extraTextVisible = extraText != null
    /**
     * Uses the default locale's short standalone month name, so the text follows the device
     * language.
     */
    val monthLabel: String = date.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())

    var precipitationLowVisible = false
    var precipitationMediumVisible = false
    var precipitationHighVisible = false

    init {
        // A null precipitationValue leaves all three flags false. The levels are cumulative: when
        // imperial units are on, 30 mm becomes 30/25.4 ≈ 1.18, which sets low and medium but not
        // high.
        precipitationValue?.let { initialValue ->
            val priceDisplayConfig = get<PriceDisplayConfig>()
            (if (priceDisplayConfig.isImperialDistanceUnits) initialValue / MM_IN_INCH else initialValue).toDouble().also { transformedValue ->
                precipitationLowVisible = transformedValue >= PRECIPITATION_THRESHOLD_LOW
                precipitationMediumVisible = transformedValue >= PRECIPITATION_THRESHOLD_MEDIUM
                precipitationHighVisible = transformedValue >= PRECIPITATION_THRESHOLD_HIGH
            }
        }
    }

    fun onBarClick() {
        selectBar(date)
    }

    companion object {

        private const val MM_IN_INCH = 25.4f
        private const val PRECIPITATION_THRESHOLD_LOW = 0.098
        private const val PRECIPITATION_THRESHOLD_MEDIUM = 0.4
        private const val PRECIPITATION_THRESHOLD_HIGH = 2.0

        /**
         * Data-binding adapter: true raises the view's z to 1, so it draws above siblings left at
         * z 0.
         */
        @BindingAdapter("bringToFront")
        @JvmStatic
        fun bringToFront(view: View, bringToFront: Boolean) {
            view.z = if (bringToFront) 1f else 0f
        }
    }
}
