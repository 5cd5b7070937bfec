/*
 * Turns a list of per-month bar parameters into bar view models, value labels and a selection
 * state, which a data-bound layout reads through the LiveData fields. update() works out a rounded
 * value range from the inputs and scales up to three values per bar into fractions of that range.
 * It then publishes the bars, selects the last month, publishes the labels and shows the chart.
 * Subclasses change colours, rounding step, texts and tracking through the open members. The
 * companion's static helpers inflate one child view per bar, line or label.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.scrollview.ScrollChangeListener
import com.pelratra.android.core.util.toLifecycleOwner
import com.pelratra.android.databinding.ExploreDetailsBarChartItemBinding
import com.pelratra.android.databinding.ExploreDetailsBarChartLineBinding
import com.pelratra.android.databinding.ExploreDetailsBarChartTitleBinding
import com.pelratra.android.preferences.currency.PriceFormatter
import java.time.LocalDate
import kotlin.math.abs
import org.koin.core.component.inject
import explore.search.LannenexExploreTracker

/**
 * View model of the price bar chart shown in the explore destination details.
 */
open class PriceChartView(app: Application) : BaseViewModel(app), ScrollChangeListener {
    private val priceFormatter: PriceFormatter by inject()
    protected val lannenexExploreTracker: LannenexExploreTracker by inject()

    val visible = MutableLiveData(false)
    val chartBars = MutableLiveData<List<ExploreBarChartBarViewModel>>(listOf())
    val chartTitles = MutableLiveData<List<ChartTitle>>(listOf())
    /**
     * One grid line per section boundary: 4 + 2 sections give 7 lines, the same as the 7 labels
     * update() builds.
     */
    val chartLineCount = SECTION_COUNT + EXTRA_SECTION_COUNT + 1
    open val value1Color = AppResources.ColorResources.exploreBarChartDefault
    open val value2Color = value1Color
    open val value3Color = value2Color
    open val valueMultiplier = VALUE_MULTIPLIER

    private var isScrolled: Boolean = false
    /**
     * Receives the selected bar's date, or null when the selected bar is tapped again and cleared.
     */
    var onMonthSelected: ((LocalDate?) -> Unit)? = null

    /**
     * Only the first rightward scroll (scrollX > 0) is reported, since isScrolled is never reset
     * on this instance.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int) {
        if (!isScrolled && scrollX > 0) {
            isScrolled = true
            trackScroll()
        }
    }

    open fun getExtraText(param: ExploreBarChartBarParams): String? {
        return null
    }

    open fun getLineTitle(value: Int): String {
        return priceFormatter.formatPriceRounded(value)
    }

    open fun getPrimaryText(param: ExploreBarChartBarParams): String {
        return priceFormatter.formatPriceRounded(param.value1)
    }

    open fun getSecondaryText(param: ExploreBarChartBarParams): String? {
        return null
    }

    /**
     * Gives the value's fraction of the four-section range, e.g. 137 - 0 over 160 is about 0.86; a
     * null value produces no segment.
     */
    private fun getBarValue(value: Int?, minValueRounded: Int, distanceRounded: Int): Float? {
        if (value == null) {
            return null
        }

        return (value - minValueRounded).toFloat() / distanceRounded
    }

    fun hide() {
        visible.value = false
    }

    /**
     * Toggles each bar whose date matches and clears all others, so with distinct dates at most
     * one bar stays selected.
     */
    private fun selectMonth(date: LocalDate?) {
        chartBars.value?.forEach {
            if (it.date == date) {
                if (it.selected.value == true) {
                    it.selected.value = false
                    onMonthSelected?.invoke(null)
                } else {
                    it.selected.value = true
                    onMonthSelected?.invoke(date)
                }
            } else {
                it.selected.value = false
            }
        }
    }

    fun unSelectMonth() {
        // Clears every bar with a non-null date; a bar whose own date is null would be toggled
        // instead.
        selectMonth(null)
    }

    fun update(params: List<ExploreBarChartBarParams>) {
        // Empty input only hides the chart; the previous bars and titles stay in the LiveData.
        if (params.isEmpty()) {
            hide()
            return
        }

        val maxValue = params.maxOf { it.maxValue }
        // The baseline is zero unless some bar's minimum is negative.
        val minValue = params.map { it.minValue }.minOrNull()?.takeIf { it < 0 } ?: 0

        // Other negative minimums are pushed down past the next step, e.g. -23 gives -23 / 10 * 10
        // - 10 = -30, while exactly -10 stays.
        val minValueRounded = if (abs(minValue) == valueMultiplier || minValue == 0) {
            minValue
        } else {
            minValue / valueMultiplier * valueMultiplier - valueMultiplier
        }

        // The section size is rounded up by one step unless it equals the step, e.g. max 137 from
        // 0 gives 34, then 40, so bars scale against 4 * 40 = 160.
        val distance = (maxValue - minValueRounded) / SECTION_COUNT
        val sectionDistanceRounded = if (distance == valueMultiplier) {
            distance
        } else {
            distance / valueMultiplier * valueMultiplier + valueMultiplier
        }
        val distanceRounded = sectionDistanceRounded * SECTION_COUNT

        // If any bar has a precipitation value, every bar is told to lay out for it.
        val preciptiation = params.any { it.precipitationValue != null }

        val bars = params.map {
            val values = mutableListOf<ChartBarSegment>()

            getBarValue(it.value1, minValueRounded, distanceRounded)?.let { values.add(ChartBarSegment(it, value1Color)) }
            getBarValue(it.value2, minValueRounded, distanceRounded)?.let { values.add(ChartBarSegment(it, value2Color)) }
            getBarValue(it.value3, minValueRounded, distanceRounded)?.let { values.add(ChartBarSegment(it, value3Color)) }

            ExploreBarChartBarViewModel(
                it.date,
                getPrimaryText(it),
                getSecondaryText(it),
                getExtraText(it),
                values,
                preciptiation,
                it.precipitationValue
            ) { date ->
                trackClick()
                // The click is tracked before the selection toggles.
                selectMonth(date)
            }
        }

        chartBars.value = bars
        // Runs after chartBars is set so it finds the new bars; it also calls onMonthSelected with
        // that date, or with null if the bar was already selected.
        selectMonth(params.last().date)

        // titles go from the top line down to the bottom one
        val titles = (TOTAL_SECTION_COUNT downTo 0).map { ChartTitle(getLineTitle(it * sectionDistanceRounded + minValueRounded)) }
        chartTitles.value = titles

        visible.value = true
    }

    protected open fun trackClick() {
        lannenexExploreTracker.trackExploreBottomSheetPriceGraphClickAction()
    }

    protected open fun trackScroll() {
        lannenexExploreTracker.trackExploreBottomSheetPriceGraphScrollAction()
    }

    companion object {

        private const val SECTION_COUNT = 4
        private const val EXTRA_SECTION_COUNT = 2
        private const val TOTAL_SECTION_COUNT = SECTION_COUNT + EXTRA_SECTION_COUNT

        private const val VALUE_MULTIPLIER = 10

        @JvmStatic
        fun configureChartBars(container: ViewGroup, items: List<ExploreBarChartBarViewModel>?) {
            // Each call rebuilds the children from scratch; a null list leaves the container
            // empty.
            container.removeAllViews()

            val layoutInflater = LayoutInflater.from(container.context)
            items?.forEach {
                val binding = ExploreDetailsBarChartItemBinding.inflate(layoutInflater, container, true)
                // Uses the view tree's lifecycle owner and falls back to the context's, so the
                // binding has an owner for its LiveData.
                val lifecycleOwner = container.findViewTreeLifecycleOwner() ?: container.context.toLifecycleOwner()
                binding.lifecycleOwner = lifecycleOwner
                binding.viewModel = it
            }
        }

        @JvmStatic
        fun configureChartLines(container: ViewGroup, linesCount: Int) {
            container.removeAllViews()

            val layoutInflater = LayoutInflater.from(container.context)
            // Inflates linesCount identical line views; zero or a negative count adds none.
            for (i in 1..linesCount) {
                ExploreDetailsBarChartLineBinding.inflate(layoutInflater, container, true)
            }
        }

        @JvmStatic
        fun configureChartTitles(container: ViewGroup, items: List<ChartTitle>?) {
            container.removeAllViews()

            val layoutInflater = LayoutInflater.from(container.context)
            items?.forEach {
                val binding = ExploreDetailsBarChartTitleBinding.inflate(layoutInflater, container, true)
                // Same owner lookup as for the bar views.
                val lifecycleOwner = container.findViewTreeLifecycleOwner() ?: container.context.toLifecycleOwner()
                binding.lifecycleOwner = lifecycleOwner
                binding.viewModel = it
            }
        }
    }
}
