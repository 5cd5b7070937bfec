/*
 * Custom LinearLayout that inflates its own layout and draws a price-forecast line chart from a
 * BriteRexResponse. initChart styles the axes, installs date and currency label formatters, then
 * passes the plotted prices to setPrices, which builds or refreshes the single line data set. Each
 * price becomes one point whose x is its list position, so dates and prices are linked only by
 * index. The first point and, when there is a price change, the change point get icons, and the
 * change also gets a dashed vertical marker.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.FlightBriteRexGraphBinding
import com.pelratra.android.preferences.currency.CurrencyPriceFormatter
import com.pelratra.android.elvavo.model.flight.BriteRexResponse
import briterex.CurrencyAxisValueFormatter
import briterex.DateAxisValueFormatter
import briterex.fetchDates
import briterex.fetchPrices
import briterex.priceChangePositionIcon

class BriteRexGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view as
     * soon as it is constructed.
     */
    private val binding: FlightBriteRexGraphBinding = FlightBriteRexGraphBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    companion object {
        // Both axes use this count with force set, so exactly six evenly spaced labels are drawn
        // whatever the data range.
        const val LABEL_COUNT = 6
        const val Y_AXIS_MIN = 0f
        const val XAXIS_LABEL_OFFSET = 4f
        const val YAXIS_OFFSET = 12f
        const val TEXT_SIZE = 12f
        const val LINE_WIDTH = 4f
        const val LINE_DASH_LINE_WIDTH = 1f
        const val LINE_DASH_LENGTH = 10f
        const val LINE_DASH_SPACE_LENGTH = 15f
        const val LINE_DASH_PHASE = 0f
    }

    /**
     * Does nothing unless hasChartDetails is true; when it is, currencyCode must be non-null,
     * since the !! below throws if it is missing.
     */
    fun initChart(prediction: BriteRexResponse, priceFormatter: CurrencyPriceFormatter) {
        if (prediction.hasChartDetails) {
            with(binding) {
                with(forecastChart) {
                    setPinchZoom(false)
                    // With pinch zoom and touch turned off, the chart only displays and never
                    // reacts to gestures.
                    setTouchEnabled(false)

                    legend.isEnabled = false
                    description.isEnabled = false
                    axisRight.isEnabled = false

                    with(xAxis) {
                        setDrawGridLines(false)
                        position = XAxis.XAxisPosition.BOTTOM
                        typeface = Typeface.DEFAULT_BOLD
                        textColor = ContextCompat.getColor(context, AppResources.ColorResources.elevation_one_content)
                        setLabelCount(LABEL_COUNT, true)
                        yOffset = XAXIS_LABEL_OFFSET
                        valueFormatter = DateAxisValueFormatter(
                            context.resources.getString(AppResources.StringIds.MONTH_DAY),
                            fetchDates(prediction)
                        )
                    }

                    with(axisLeft) {
                        xOffset = YAXIS_OFFSET
                        // Fixing the minimum at zero keeps the price scale anchored at zero
                        // instead of at the lowest plotted price.
                        axisMinimum = Y_AXIS_MIN
                        gridColor = ContextCompat.getColor(context, AppResources.ColorResources.border_white_static)
                        axisLineColor = ContextCompat.getColor(context, AppResources.ColorResources.border_default)
                        textColor = ContextCompat.getColor(context, AppResources.ColorResources.elevation_one_content)
                        axisLineWidth = 1F
                        textSize = TEXT_SIZE
                        setLabelCount(LABEL_COUNT, true)
                        valueFormatter = CurrencyAxisValueFormatter(
                            currencyPriceFormatter = priceFormatter,
                            currencyCode = prediction.currencyCode!!,
                        )
                    }


                    setPrices(prediction, fetchPrices(prediction))
                }
            }
        }
    }

    /**
     * Either swaps the values of the chart's existing first data set or, on first use, creates the
     * data set with its icons and marker.
     */
    private fun setPrices(briteRexResponse: BriteRexResponse, pricesPlotted: List<String>) {
        val values = ArrayList<Entry>().apply {
            // Each price string is parsed with toFloat, which throws on non-numeric text, and its
            // list index becomes the x value; for example prices ["120", "135"] give points (0,
            // 120) and (1, 135).
            pricesPlotted.forEachIndexed { index, price ->
                add(Entry(index.toFloat(), price.toFloat()))
            }
        }

        // On refresh only the entry values are replaced and both the data and the chart are
        // notified; this branch sets no icons and adds no limit line.
        if (binding.forecastChart.data != null && binding.forecastChart.data.dataSetCount > 0) {
            with(binding.forecastChart) {
                (data.getDataSetByIndex(0) as LineDataSet).values = values
                data.notifyDataChanged()
                notifyDataSetChanged()
            }
        } else {
            // The label is empty because the legend is disabled in initChart.
            val chartDataSet = LineDataSet(values, "")
            with(chartDataSet) {
                setDrawIcons(false)
                setDrawValues(false)
                setDrawCircles(false)
                color = ContextCompat.getColor(context, AppResources.ColorResources.background_alt_action_content)
                lineWidth = LINE_WIDTH
                // Marks the first point, index 0, as today; this needs at least one plotted price.
                getEntryForIndex(0).icon = ContextCompat.getDrawable(context, AppResources.DrawableResources.ic_today_point)
                if (briteRexResponse.hasPriceChange) {
                    // The change date's position in the dates list is used as the x index, so
                    // dates and prices must line up; for example dates [d0, d1, d2] with the
                    // change on d2 put the icon on the point at x = 2, and a date missing from the
                    // list yields -1.
                    val pricePostiton = fetchDates(briteRexResponse).indexOf(
                        briteRexResponse.priceChangeDate
                    )
                    getEntryForIndex(pricePostiton).icon =
                        ContextCompat.getDrawable(context, priceChangePositionIcon(briteRexResponse.action))
                    // A limit line on the x axis draws a vertical dashed line through the
                    // price-change point, at the same x as its icon.
                    val lineDash = LimitLine(pricePostiton.toFloat(), "")
                    lineDash.enableDashedLine(
                        LINE_DASH_LENGTH,
                        LINE_DASH_SPACE_LENGTH,
                        LINE_DASH_PHASE
                    )
                    lineDash.lineWidth = LINE_DASH_LINE_WIDTH
                    lineDash.lineColor = ContextCompat.getColor(context, AppResources.ColorResources.background_black)
                    binding.forecastChart.xAxis.addLimitLine(lineDash)
                }
            }

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(chartDataSet)

            val lineData = LineData(dataSets)
            binding.forecastChart.data = lineData
        }
    }
}
