/*
 * Builds the view model for a dynamic unit that shows notification buttons in a grid. The
 * secondary constructor takes the header text from the unit data. Each square-icon element becomes
 * an item view model, built once when the object is created. The unit is visible only when at
 * least one item remains, and the grid's column count and spacing come from the content or from
 * resources.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.lorrazo.content.ArrayContent
import app.lorrazo.content.ArrayElementType
import app.lorrazo.content.GridItemDecoration
import app.feed.DynamicUnitData
import app.ui.model.IconStyle
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import org.koin.core.component.KoinComponent
import pricealert.DynamicUnitActionHandler

class NotificationButtonUnitViewModel(
    override val data: DynamicUnitData,
    val context: Context,
    val content: ArrayContent?,
    private val dispatcher: DynamicUnitActionHandler,
    override val label: String?,
    override val title: String?,
    override val description: String?,
) : UnitViewModel2, UnitViewModel, KoinComponent {
    /**
     * Each header field becomes null if any part of the unit, header or content chain is null.
     */
    constructor(
        data: DynamicUnitData,
        context: Context,
        content: ArrayContent?,
        dispatcher: DynamicUnitActionHandler
    ) : this(
        data,
        context,
        content,
        dispatcher,
        data.unit?.header?.content?.label,
        data.unit?.header?.content?.title,
        data.unit?.header?.content?.description
    )

    /**
     * Set when the object is constructed, after the constructor properties it reads, and declared
     * before unitVisible, which depends on it.
     */
    val items: List<AdapterItem>? = getButtonItems(content)

    /**
     * Elements whose style is null, or does not map to SQUARE_ICON, are dropped. A list where none
     * pass is returned empty without logging.
     */
    private fun getButtonItems(content: ArrayContent?): List<AdapterItem>? {
        if (content?.elementType == ArrayElementType.NOTIFICATION_BUTTON && !content.elements.isNullOrEmpty()) {
            // Only square-icon buttons are shown
            return content.elements?.mapNotNull {
                if (it.style != null && IconStyle.fromApiKey(it.style ?: "") == IconStyle.SQUARE_ICON) {
                    it
                } else {
                    null
                }
            }?.map { NotificationButtonItemViewModel(context, it, dispatcher) }
        }
        // Reached when content is null, has another element type, or has no elements; the error is
        // logged and an empty list is returned.
        Logger.errorWithExtras(message = "Unsupported list item") {
            addExtra("elementType", content?.elementType?.name)
        }
        return emptyList()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(R.Layout2.unit_notification_button, BindingVariables.viewModel)

    /**
     * False when the list is empty after filtering, so the whole unit is hidden.
     */
    val unitVisible: Boolean = !items.isNullOrEmpty()

    /**
     * Column count is content.width when present, so a width of 3 gives three columns; otherwise
     * it falls back to an integer resource.
     */
    fun layoutManager() = GridLayoutManager(
        context,
        content?.width ?: context.resources.getInteger(R.IntegerResources.manage_your_stay_notification_button_column_count)
    )

    /**
     * Uses the same fallback column count as layoutManager, so the gaps match the grid, and the
     * same gap in both directions.
     */
    fun decoration() = listOf(
        GridItemDecoration(
            verticalGap = context.resources.getDimensionPixelSize(R.DimenResources.cheddar_carousel_item_gap),
            horizontalGap = context.resources.getDimensionPixelSize(R.DimenResources.cheddar_carousel_item_gap),
            columnCount = content?.width ?: context.resources.getInteger(R.IntegerResources.manage_your_stay_notification_button_column_count)
        )
    )
}
