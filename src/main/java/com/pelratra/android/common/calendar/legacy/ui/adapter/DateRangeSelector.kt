package com.pelratra.android.common.calendar.legacy.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

/**
 * An adapter whose cells show dates: tells the date a bound view holder stands for, or null for
 * cells that show none.
 */
interface DateRangeSelector {
    fun getDateForItem(item: RecyclerView.ViewHolder): LocalDate?
}
