/*
 * Wraps one currency entry as a list row bound to currencies_item, exposing its name and top flag,
 * a subtitle built from the symbol and code, and a click that hands the entry to the owner's
 * callback.
 */
package com.pelratra.android.preferences.currency.viewmodel

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.StringUtils
import app.currency.item.CurrencyItem as CurrencyEntry

/**
 * isSelected is fixed at construction, so a change of selection only shows after the list is
 * rebuilt with new items.
 */
class CurrencyItem(val item: CurrencyEntry, val isSelected: Boolean, private val currencySelectedCallback: (CurrencyEntry) -> Unit) : AnyItem {

    val name: CharSequence = item.name
    val isTop: Boolean = item.isTop

    override val bindingGenerator: AnyItem.BindingGenerator get() = AnyItem.BindingGenerator(R.layout.currencies_item, 56)

    fun getSubtitle(context: Context): String = context.getString(
        R.string.CURRENCY_DISPLAY,
        StringUtils.fromHtml(item.currency.symbol),
        item.currency.code
    )

    fun onClick() {
        currencySelectedCallback(item)
    }
}
