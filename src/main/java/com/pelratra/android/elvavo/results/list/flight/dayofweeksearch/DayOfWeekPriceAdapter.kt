/*
 * Shows a list of BriteRex entries in a RecyclerView, one row per entry with its formatted date
 * range and rounded minimum price. setPrices only swaps the backing list without notifying, so
 * rows refresh when sortPrices runs; it orders a copy through PriceComparator and then calls
 * notifyDataSetChanged. Each bound row gets the hosting DayOfWeekSearchActivity from its context,
 * both for date formatting and to report taps.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import java.util.Comparator

internal class DayOfWeekPriceAdapter(private val priceFormatter: PriceFormatter, private val currencyCode: String) : RecyclerView.Adapter<DayOfWeekPriceAdapter.PriceViewHolder>() {

    private var prices: List<BriteRex> = emptyList()

    // Orders predictions by minimum price or by start date, depending on the selected sort
    class PriceComparator(private val sort: DayOfWeekSort) : Comparator<BriteRex> {
        override fun compare(price1: BriteRex, price2: BriteRex): Int {
            val price1Value = if (sort == DayOfWeekSort.PRICE) price1.minPrice else price1.startLocalDate
            val price2Value = if (sort == DayOfWeekSort.PRICE) price2.minPrice else price2.startLocalDate
            // compareValues puts null before any value, so entries with no minPrice lead a price
            // sort: minPrice 120, null, 80 orders as null, 80, 120.
            return compareValues(price1Value, price2Value)
        }
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bindTo(prices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.flight_price_prediction_row, parent, false)
        return PriceViewHolder(view, priceFormatter, currencyCode)
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    fun setPrices(prices: List<BriteRex>) {
        this.prices = prices
    }

    fun sortPrices(sort: DayOfWeekSort) {
        // sortedWith is stable, so entries with equal keys keep their previous relative order.
        this.prices = prices.sortedWith(PriceComparator(sort))
        notifyDataSetChanged()
    }

    internal inner class PriceViewHolder(itemView: View, private val priceFormatter: PriceFormatter,
                                         private val currencyCode: String) : RecyclerView.ViewHolder(itemView) {
        private val dates: TextView = itemView.findViewById<TextView>(AppResources.ViewIds.dates)!!
        private val price: TextView = itemView.findViewById<TextView>(AppResources.ViewIds.price)!!

        /**
         * Resolved again on every access; the !! throws if the row's context is not a
         * DayOfWeekSearchActivity.
         */
        private val activity: DayOfWeekSearchActivity
            get() = ContextUtils.castContextTo(itemView.context, DayOfWeekSearchActivity::class.java)!!

        fun bindTo(briteRex: BriteRex) {
            val dateRangeFormatter = DateRangeFormatter(activity, briteRex.startLocalDate,
                    briteRex.endLocalDate, true, false)
            dates.text = dateRangeFormatter.formatDates()
            // Always assigned, even to null when minPrice is absent, so a recycled row never keeps
            // the previous entry's price.
            price.text = briteRex.minPrice?.run { priceFormatter.formatPriceRounded(this, currencyCode) }
            itemView.setOnClickListener { activity.onPriceClick(briteRex) }
        }
    }
}
