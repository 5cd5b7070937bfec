/*
 * Section heading row for the currency list: it binds to the currencies_header layout, and its
 * title is looked up from the string resource id only when a Context is supplied.
 */
package com.pelratra.android.preferences.currency.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

class CurrencyHeaderItem(@StringRes val titleId: Int) : BaseObservable(), AnyItem {

    override val bindingGenerator: AnyItem.BindingGenerator get() = AnyItem.BindingGenerator(R.layout.currencies_header, 56)

    fun getTitle(context: Context): String = context.getString(titleId)
}
