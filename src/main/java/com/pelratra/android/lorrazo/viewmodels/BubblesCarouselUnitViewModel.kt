/*
 * Presents a carousel unit made of a header (label, title and description), an optional link and
 * pager items that UnitItemsBuilder builds from the unit items. The secondary constructor maps a
 * feed header and a CarouselUnit into the primary constructor. The primary constructor's
 * initializers then derive the items and the visibility flags. Item changes arrive in one of two
 * ways: as a diff Bundle in onUpdatePayload, which rebuilds the items and pushes them into the
 * bound ViewPager adapter, or through updateState, which returns a new copy.
 */
package com.pelratra.android.lorrazo.viewmodels

import alert.UpdatedMutableActionState
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import carousel.CarouselUnit
import carousel.UnitItem as MutableUnitItem
import lorrazo.list.ListActions as UnitActions
import carousel.toMutable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyPagerAdapter
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

data class BubblesCarouselUnitViewModel(
    override val data: DynamicUnitData,
    override val unitItems: List<MutableUnitItem>,
    override val label: String?,
    override val title: String?,
    override val description: String?,
    val linkText: String?,
    val actions: UnitActions,
    override val impressionAction: LogAction?,
    private val linkClickAction: OpenLinkAction?,
    private val initialScrollAction: LogAction?,
    private val dispatcher: DynamicUnitActionHandler
) : UnitViewModel, UnitViewModelWithState, ImpressionTrackable {

    /**
     * Mutable because onUpdatePayload replaces it with items built from the payload.
     */
    var items = UnitItemsBuilder.buildItems(unitItems, dispatcher, actions, null)
    /**
     * The link needs both non-empty text and an action, so an action with empty localizedText
     * still hides it.
     */
    val linkVisible: Boolean = linkText.isNullOrEmpty().not() && linkClickAction != null
    /**
     * Computed once per instance; false only when the header, the link and the items are all
     * absent.
     */
    val unitVisible: Boolean = headerVisible || linkVisible || items.isNotEmpty()

    /**
     * Null entries in content.items are dropped, and the link text and click action both come from
     * the header's action.
     */
    constructor(
        data: DynamicUnitData,
        header: DynamicUnit.Header?,
        content: CarouselUnit,
        dispatcher: DynamicUnitActionHandler
    ) : this(
        data = data,
        unitItems = content.items.mapNotNull { it?.toMutable() },
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        linkText = header?.content?.action?.link?.localizedText,
        actions = content.actions,
        impressionAction = content.actions.impression,
        linkClickAction = header?.content?.action,
        initialScrollAction = content.actions.initialScroll,
        dispatcher = dispatcher
    )

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_bubbles_carousel, BR.viewModel)

    fun onLinkClick() {
        // Wraps the header's link action so that the dispatcher can execute it.
        dispatcher.executeAction(HandleDynamicUnitActionData(linkClickAction!!))
    }

    override fun onUpdatePayload(itemView: View, diff: Bundle) {
        // The typed getSerializable overload is only available from API 33.
        val carouselItemsPayload = if (Build.VERSION.SDK_INT >= 33) {
            diff.getSerializable("carouselItemsPayload", CarouselItemsPayload::class.java)
        } else {
            diff.getSerializable("carouselItemsPayload") as? CarouselItemsPayload
        }
        // This is null when the payload is missing or has no items, and the step below then treats
        // it as an empty carousel.
        val updatePayload = carouselItemsPayload?.unitItems

        // Visibility follows the construction-time rule with the payload items, because unitVisible
        // is not recomputed after construction.
        itemView.findViewById<View>(R.id.dynamicUnit)?.let { unitContainer ->
            unitContainer.isVisible = headerVisible || linkVisible || updatePayload.isNullOrEmpty().not()
        }

        // Updating the adapter found through the view shows the new items without a rebind. If the
        // pager or its adapter is missing, only the field changes.
        val pagerAdapter = itemView.findViewById<ViewPager>(R.id.carouselItems)?.adapter as? AnyPagerAdapter
        items = UnitItemsBuilder.buildItems(updatePayload ?: emptyList(), dispatcher, actions, null)
        pagerAdapter?.setItems(items)
    }

    /**
     * copy runs the property initializers again, so the items and the flags are rebuilt from the
     * updated unitItems.
     */
    override fun updateState(newState: UpdatedMutableActionState): UnitViewModelWithState = copy(
        unitItems = unitItems.map {
            it.updateState(newState)
        }
    )

}
