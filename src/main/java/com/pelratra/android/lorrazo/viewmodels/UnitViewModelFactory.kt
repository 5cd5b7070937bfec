/*
 * Converts a list of MutableItem into row view models and keeps the input order. The view model
 * class is chosen by the item's concrete type, and the context and dispatcher are passed on to the
 * view models that build image URLs or handle taps. Image items produce no row and are reported to
 * the crash logger instead, so the result can be shorter than the input.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import com.pelratra.android.core.util.Logger
import lorrazo.list.MutableBulletListItem
import lorrazo.list.MutableIconValueListItem
import lorrazo.list.MutableImageListItem
import lorrazo.list.MutableItem
import lorrazo.list.MutableListItem
import lorrazo.list.MutableNameValueListItem
import pricealert.DynamicUnitActionHandler

internal object UnitViewModelFactory {
    fun buildItems(
        context: Context,
        items: List<MutableItem>,
        dispatcher: DynamicUnitActionHandler
    ): List<ListItemViewModel> {
        // mapNotNull drops the null returned for unsupported items.
        return items.mapNotNull { item: MutableItem ->
            when (item) {
                is MutableListItem -> ListUnitItemViewModel(context, item, dispatcher)
                is MutableBulletListItem -> BulletListUnitItemViewModel(item)
                is MutableNameValueListItem -> NameValueListUnitItemViewModel(
                    context,
                    item,
                    dispatcher
                )

                is MutableIconValueListItem -> IconValueListUnitItemViewModel(
                    context,
                    item,
                    dispatcher
                )

                is MutableImageListItem -> {
                    // The error is logged rather than thrown, so one unsupported item does not
                    // stop the rest of the list from building.
                    Logger.crashlytics(IllegalArgumentException("MutableImageListItem is unsupported for the feeds."))
                    null
                }
            }
        }
    }
}
