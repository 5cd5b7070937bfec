/*
 * Backs a horizontally scrolling carousel unit in a dynamic feed. It builds card data from unit
 * items, exposes header, link, badge and position-indicator values for data binding, and sends
 * link clicks and the first scroll past the first card to the action dispatcher. The secondary
 * constructor maps a header and a CarouselUnit onto the primary fields. updateState returns a copy
 * with refreshed item states, while onUpdatePayload rebuilds the items in place from a serialized
 * payload and pushes them to the bound adapter. A scroll listener stores the snapped card's
 * one-based position in LiveData, which drives the floating "current of total" text.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.lorrazo.content.ItemGapDecoration
import app.ui.diff.ItemDiffCallback
import app.ui.model.IndicatorStyle
import app.ui.model.LayoutType
import alert.UpdatedMutableActionState
import carousel.Badge
import carousel.CarouselUnit
import lorrazo.list.ListActions as UnitActions
import carousel.UnitItem
import carousel.toMutable
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.getMutableAnyAdapter
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.components.CarouselUnitLinearLayoutManager
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import java.text.NumberFormat

/**
 * Because this is a data class, copy() calls the primary constructor again, so body properties
 * such as items, the scroll flag and the current position are rebuilt or reset in every copy.
 */
data class LegacyCarouselUnitViewModel(
    val context: Context,
    override val data: DynamicUnitData,
    override val unitItems: List<UnitItem>,
    override val label: String?,
    override val title: String?,
    override val description: String?,
    val linkText: String?,
    val actions: UnitActions,
    override val impressionAction: LogAction?,
    private val linkClickAction: OpenLinkAction?,
    private val initialScrollAction: LogAction?,
    private val dispatcher: DynamicUnitActionHandler,
    val unitStyle: LayoutType?,
    val floatingNumberVisible: Boolean,
    val badge: Badge?,
) : UnitViewModel, UnitViewModelWithState, ImpressionTrackable {
    val diffBuilder: DiffBuilder = DiffBuilder(::ItemDiffCallback)

    /**
     * Built from unitItems at construction; it is a var because onUpdatePayload replaces it
     * without changing unitItems.
     */
    var items: List<CarouselItemData> = UnitItemsBuilder.buildItems(unitItems, dispatcher, actions, unitStyle)
    /**
     * One-shot guard for initialScrollAction; it starts false again in each copy.
     */
    private var initialScrollActionExecuted = false

    val shouldPresentFootnoteMessage = unitStyle == LayoutType.CLICK_CARD_CAROUSEL
    private val isTallCard = unitStyle == LayoutType.TALL_QUARTER_CARD_CAROUSEL
    /**
     * Both the text and the action must be present, so a non-empty link text with no action stays
     * hidden.
     */
    val linkVisible = !linkText.isNullOrEmpty() && (linkClickAction != null)
    /**
     * Recomputed on each read, so it reflects items replaced by onUpdatePayload.
     */
    val unitVisible: Boolean
        get() = headerVisible || linkVisible || items.isNotEmpty()
    val badgeTextColorId = badge?.style?.let { StyleResolver.textColorResId(it) }
    val badgeBgResId = badge?.style?.let { StyleResolver.bgResId(it) }
    val badgeText = badge?.localizedText ?: ""
    val isBadgeVisible = badge != null

    constructor(
        context: Context,
        data: DynamicUnitData,
        header: DynamicUnit.Header?,
        content: CarouselUnit,
        dispatcher: DynamicUnitActionHandler,
        unitStyle: LayoutType?,
    ) : this(
        context = context,
        data = data,
        unitItems = content.items.mapNotNull {
            // Null entries are dropped, so a list of [a, null, b] yields two unit items.
            it?.toMutable()
        },
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        linkText = header?.content?.action?.link?.localizedText,
        actions = content.actions,
        impressionAction = content.actions.impression,
        linkClickAction = header?.content?.action,
        initialScrollAction = content.actions.initialScroll,
        dispatcher = dispatcher,
        unitStyle = unitStyle,
        floatingNumberVisible = content.positionIndicatorStyle == IndicatorStyle.FLOATING_NUMBER,
        badge = content.badge,
    )

    /**
     * Used only in onScrolled to find the snapped view; it is a separate instance from the helper
     * returned by snapHelper().
     */
    private val listSnapHelper = PagerSnapHelper()
    /**
     * Holds a one-based position that starts at the first card.
     */
    private val currentPosition = MutableLiveData(DEFAULT_POSITION)

    /**
     * Re-runs on every value set, reading items.size at that moment, so the total updates whenever
     * onUpdatePayload sets the position.
     */
    val floatingNumberText: LiveData<CharSequence> = currentPosition.map {
        getFloatingNumberText(it)
    }

    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
                ?: throw IllegalArgumentException("RecyclerView layout shouldn't be null while scrolling")
            // Returns null when no view qualifies, for example an empty list; the position is then
            // left unchanged.
            val snapView = listSnapHelper.findSnapView(layoutManager)
            snapView?.let { view ->
                val currentPosition = layoutManager.getPosition(view)
                // Adapter positions are zero-based, so the third card (position 2) is stored as 3.
                this@LegacyCarouselUnitViewModel.currentPosition.value = currentPosition + 1
                // The initial scroll action fires once, the first time the carousel leaves its first card
                if (currentPosition > 0 && !initialScrollActionExecuted) {
                    // The flag is set only when an action exists, so with no action the check
                    // simply repeats on later scrolls.
                    initialScrollAction?.let {
                        dispatcher.executeAction(HandleDynamicUnitActionData(it))
                        initialScrollActionExecuted = true
                    }
                }
            }
        }
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(R.layout.unit_carousel, BR.viewModel)

    override fun onUpdatePayload(itemView: View, diff: Bundle) {
        // API 33 and later use the typed overload; older versions cast, and a value of the wrong
        // type becomes null.
        val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            diff.getSerializable("carouselItemsPayload", CarouselItemsPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            diff.getSerializable("carouselItemsPayload") as? CarouselItemsPayload
        }

        itemView.findViewById<View>(R.id.dynamicUnit)?.let {
            // A missing or empty payload hides the unit only when it has no header or link either.
            it.visibility = if (headerVisible || linkVisible || !payload?.unitItems.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // A missing payload counts as an empty list, which clears the carousel.
        val unitItems = payload?.unitItems ?: emptyList()
        items = UnitItemsBuilder.buildItems(unitItems, dispatcher, actions, unitStyle)
        // Keeps the position within 1..size; for example, position 5 with three new items becomes
        // 3, and an empty list gives the range 1..1, so the position becomes 1.
        currentPosition.value = (currentPosition.value ?: DEFAULT_POSITION)
            .coerceIn(DEFAULT_POSITION, maxOf(items.size, DEFAULT_POSITION))
        itemView.findViewById<RecyclerView>(R.id.carouselItems)?.getMutableAnyAdapter<CarouselItemData>()?.updateItems(items, false)
    }

    private fun getFloatingNumberText(position: Int): CharSequence {
        // Numbers are formatted for the default locale before going into the string resource, e.g.
        // position 2 of 10 gives "2" and "10".
        val current = NumberFormat.getInstance().format(position)
        val maxItems = NumberFormat.getInstance().format(items.size)
        return context.getString(R.string.CAROUSEL_UNIT_FLOATING_NUMBER, current, maxItems)
    }

    override fun updateState(newState: UpdatedMutableActionState): UnitViewModelWithState {
        // Only unitItems changes here; the copy rebuilds items from the updated list and resets
        // the position to 1.
        return this.copy(
            unitItems = unitItems.map {
                it.updateState(newState)
            },
        )
    }

    fun decorations(): List<ItemGapDecoration> {
        return listOf(
            ItemGapDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
        )
    }

    fun layoutManager(): CarouselUnitLinearLayoutManager {
        // The tall-quarter-card style is passed through so the layout manager can size the cards
        // differently.
        return CarouselUnitLinearLayoutManager(context, isTallCard)
    }

    fun snapHelper(): SnapHelper {
        return StyleResolver.getCarouselSnapHelper(context, isTallCard)
    }

    fun onLinkClick() {
        // With no action there is nothing to dispatch; linkVisible already hides the link in this
        // case.
        if (linkClickAction == null) return
        dispatcher.executeAction(HandleDynamicUnitActionData(linkClickAction))
    }

    companion object {
        /**
         * Positions are one-based, so 1 means the first card.
         */
        private const val DEFAULT_POSITION = 1
    }
}
