package com.pelratra.android.lorrazo.viewmodels

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import lorrazo.list.MutableItem

/**
 * The view model of one row of a list unit, built from the item it shows.
 */
interface ListItemViewModel : AdapterItem {

    val listUnitItem: MutableItem
}
