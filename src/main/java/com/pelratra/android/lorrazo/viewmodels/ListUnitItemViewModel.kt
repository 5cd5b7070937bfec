/*
 * Turns one MutableListItem into the values a list row binds to: an image URL, a title, a label,
 * saved and booked badges, and a price-alert toggle. The secondary constructor reads the item and
 * a Context to fill the primary constructor. Most visibility flags are computed once, when the
 * object is built, from those values. A tap on the row or on the toggle wraps the matching
 * OpenLinkAction in HandleDynamicUnitActionData and hands it to the dispatcher.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import app.feed.StyleResolver
import app.feed.StyleResolver.styled
import app.resources.IrisUrlBuilder
import app.ui.model.ListBadgeItem
import app.ui.model.TripEventType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import lorrazo.list.MutableListItem
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

/**
 * Creates a ViewModel for a [MutableListItem]
 */
internal class ListUnitItemViewModel(
    override val listUnitItem: MutableListItem,
    val imageUrl: String?,
    val title: String?,
    val label: String?,
    val savedResultsBadge: ListBadgeItem?,
    val bookedBadgeTitle: String?,
    val noBadgeFallbackActionTitle: String?,
    private val action: OpenLinkAction,
    private val isToggleButtonEnabled: Boolean?,
    private val actionToggleButton: OpenLinkAction?,
    private val dispatcher: DynamicUnitActionHandler
) : ListItemViewModel {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_list_item, BR.viewModel)

    val titleVisible: Boolean = !title.isNullOrEmpty()
    val labelVisible: Boolean = !label.isNullOrEmpty()
    /**
     * While the price-alert state reports loading, the button hides and the progress shows. With
     * no state at all, the button shows and the progress stays hidden.
     */
    val toggleButtonVisible: Boolean = listUnitItem.priceAlertButtonState?.isLoading?.not() ?: true
    val toggleButtonProgressVisible: Boolean = listUnitItem.priceAlertButtonState?.isLoading ?: false
    /**
     * The fallback action shows only when there is fallback text and no booked badge, so a booked
     * badge takes its place.
     */
    val isNoBadgeFallbackActionVisible = !noBadgeFallbackActionTitle.isNullOrEmpty() && bookedBadgeTitle.isNullOrEmpty()
    val toggleButtonSelected: Boolean
        get() = isToggleButtonEnabled ?: false

    /**
     * The container needs both a known toggle state and a toggle action, and a null in either
     * hides it. This value is recomputed on each read.
     */
    val toggleButtonContainerVisible
        get() = isToggleButtonEnabled != null && actionToggleButton != null

    val isBookedBadgeVisible: Boolean = bookedBadgeTitle.isNullOrEmpty().not()
    val isSavedBadgeVisible: Boolean = !savedResultsBadge?.localizedDescription.isNullOrEmpty()
    /**
     * With no badge or no badge style, the neutral background here and the neutral content colour
     * below are used.
     */
    val savedResultsBadgeBackground = savedResultsBadge?.style?.let { style ->
        StyleResolver.backgroundResId(style)
    } ?: R.drawable.bg_alt_neutral_4dp_radius

    val savedResultsBadgeContentColor = savedResultsBadge?.style?.let { style ->
        StyleResolver.textColorResId(style)
    } ?: R.color.background_alt_neutral_content

    fun onClick() {
        val actionData = HandleDynamicUnitActionData(action)
        dispatcher.executeAction(actionData)
    }

    fun onClickToggleButton() {
        // With no toggle action, the tap does nothing.
        val actionData = actionToggleButton?.let {
            HandleDynamicUnitActionData(it)
        } ?: return

        dispatcher.executeAction(actionData)
    }

    /**
     * Badges are picked by style: the whole first SAVED_TRIP_EVENT badge, and only the description
     * of the first BOOKED_TRIP_EVENT badge. A missing tap action becomes a default
     * OpenLinkAction(), so onClick always has an action to dispatch.
     */
    constructor(
        context: Context,
        listItem: MutableListItem,
        dispatcher: DynamicUnitActionHandler
    ) : this(
        listUnitItem = listItem,
        imageUrl = listItem.image?.urls
            ?.styled
            ?.let {
                // The image is requested as a square, with both sides set to the list item icon
                // dimension in pixels.
                val iconSize = context.resources.getDimensionPixelSize(R.dimen.fd_list_item_icon_size)
                IrisUrlBuilder.buildAbsoluteUrl(it, iconSize, iconSize)
            },
        title = listItem.localizedTitle,
        label = listItem.detail?.localizedDescription,
        savedResultsBadge = listItem.detail?.badges?.firstOrNull { it.style == TripEventType.SAVED_TRIP_EVENT },
        bookedBadgeTitle = listItem.detail?.badges?.firstOrNull { it.style == TripEventType.BOOKED_TRIP_EVENT }?.localizedDescription,
        noBadgeFallbackActionTitle = listItem.detail?.fallbackActionDescription?.texts?.light,
        action = listItem.actions?.tapOrClick ?: OpenLinkAction(),
        isToggleButtonEnabled = listItem.detail?.priceAlertToggle?.enabled,
        actionToggleButton = listItem.detail?.priceAlertToggle?.tapOrClick,
        dispatcher = dispatcher
    )
}
