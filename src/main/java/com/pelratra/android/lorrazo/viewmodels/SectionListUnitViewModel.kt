/*
 * Holds the display state for a feed unit that shows a titled list, built either directly or from
 * a unit header and a `ListContent`. The secondary constructor maps that source data onto the
 * primary constructor's fields. The `init` block turns the items into child view models and
 * derives visibility flags and layout choices from them. `decoration` and `layoutManager` switch
 * between a grid and a divided list. `onUpdatePayload` rebuilds the children from a bundle, and
 * `updateState` yields a copy with updated items.
 */
package com.pelratra.android.lorrazo.viewmodels

import alert.UpdatedMutableActionState
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorrazo.content.GridItemDecoration
import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import app.ui.diff.ItemDiffCallback
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2 as DividerItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.getMutableAnyAdapter
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import lorrazo.list.ListContent
import lorrazo.list.MutableBulletListItem
import lorrazo.list.MutableItem
import lorrazo.list.toMutable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

/**
 * Being a data class, `copy` calls this primary constructor, so every copy reruns the `init`
 * block. Equality also compares `context` and `dispatcher`.
 */
internal data class SectionListUnitViewModel(
    override val data: DynamicUnitData,
    val context: Context,
    override val unitItems: List<MutableItem>,
    override val label: String?,
    override val title: String?,
    override val description: String?,
    val imageUrl: String?,
    val listTitle: CharSequence?,
    val listSubtitle: CharSequence?,
    val listDescription: CharSequence?,
    val linkText: String?,
    val unitId: String,
    override val impressionAction: LogAction?,
    private val linkClickAction: OpenLinkAction?,
    private val dispatcher: DynamicUnitActionHandler,
) : UnitViewModel, StatefulUnitViewModel, KoinComponent, ImpressionTrackable {

    /**
     * When the content header has no image, `imageUrl` stays null. Otherwise the styled path
     * becomes an absolute URL, with the same list-image dimension passed for both width and
     * height. A null `content.items` gives an empty `unitItems` list.
     */
    constructor(
        data: DynamicUnitData,
        context: Context,
        header: DynamicUnit.Header?,
        content: ListContent,
        unitId: String,
        dispatcher: DynamicUnitActionHandler,
    ) : this(
        data = data,
        context = context,
        label = header?.content?.label,
        title = header?.content?.title,
        description = header?.content?.description,
        imageUrl = content.header?.image?.urls
            ?.let { StyleResolver.getStyled(it) }
            ?.let { path ->
                IrisUrlBuilder.buildAbsoluteUrl(
                    path,
                    context.resources.getDimensionPixelSize(R.dimen.dynamic_units_list_image_size),
                    context.resources.getDimensionPixelSize(R.dimen.dynamic_units_list_image_size)
                )
            },
        listTitle = content.header?.title,
        listSubtitle = content.header?.subTitle,
        listDescription = content.header?.description?.let { StyleResolver.getStyled(it) },
        linkText = header?.content?.action?.link?.localizedText,
        linkClickAction = header?.content?.action,
        unitItems = content.items.orEmpty().map { it.toMutable() },
        unitId = unitId,
        impressionAction = content.actions?.impression,
        dispatcher = dispatcher,
    )

    /**
     * A new generator is built on every read; it binds `unit_section_list` with this instance as
     * the `viewModel` variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_section_list, BR.viewModel)

    val diffBuilder: DiffBuilder = DiffBuilder(::ItemDiffCallback)

    /**
     * Filled in `init` and replaced wholesale by `onUpdatePayload`.
     */
    var items: List<ListItemViewModel>

    /**
     * These initializers run in textual order before the `init` block, which reads them to compute
     * `listHeaderVisible`.
     */
    val listTitleVisible = !listTitle.isNullOrEmpty()
    val listSubtitleVisible = !listSubtitle.isNullOrEmpty()
    val listDescriptionVisible = !listDescription.isNullOrEmpty()
    val listImageVisible = !imageUrl.isNullOrEmpty()
    val listHeaderVisible: Boolean
    /**
     * No divider under the list header when the first item is a bullet item, matching the rule in
     * `decoration`.
     */
    val listHeaderDividerVisible
        get() = listHeaderVisible && unitItems.firstOrNull() !is MutableBulletListItem
    val linkVisible = !linkText.isNullOrEmpty() && linkClickAction != null
    /**
     * True if the unit header, the list header or any child item is shown.
     */
    val unitVisible: Boolean

    // Items with images are laid out as a grid instead of a divided list
    private val containsImageBlock: Boolean
    val background: Int
    private val dividerDrawable: Int
    val headerPaddingBottom: Int
    val listMarginHorizontal: Int

    /**
     * Resolved through Koin on first read, which happens in `init`, so Koin must be running before
     * this class is constructed.
     */
    private val darkModeStateHolder: AppDarkModeStateHolder by inject()

    init {
        // Must come before the steps below, since `unitVisible` and `containsImageBlock` read
        // `items`.
        items = UnitViewModelFactory.buildItems(context, unitItems, dispatcher)

        listHeaderVisible =
            listTitleVisible || listSubtitleVisible || listDescriptionVisible || listImageVisible

        unitVisible = headerVisible || listHeaderVisible || items.isNotEmpty()

        // Only `ListUnitItemViewModel` children count. For example, one child with imageUrl " "
        // gives false, while any child with a non-blank URL gives true.
        containsImageBlock = items.filterIsInstance<ListUnitItemViewModel>().any {
            it.imageUrl?.isNotBlank() == true
        }

        // Plain lists get an outlined rounded background, and image grids get a flat colour.
        background = if (!containsImageBlock) {
            R.drawable.bg_background_outline_12dp_radius
        } else {
            R.color.unit_list_section_background_color
        }

        headerPaddingBottom = context.resources.getDimensionPixelSize(
            if (containsImageBlock) R.dimen.gap_zero else R.dimen.gap_base
        )

        listMarginHorizontal = context.resources.getDimensionPixelSize(
            if (containsImageBlock) R.dimen.gap_zero else R.dimen.responsive_padding_base
        )

        // Dark mode is read once at construction; the divider changes only on a new instance, such
        // as one from `updateState`.
        dividerDrawable = if (darkModeStateHolder.isDarkMode) {
            R.drawable.divider_border_default_1dp_dark_mode
        } else {
            R.drawable.divider_border_default_1dp
        }
    }

    /**
     * Both branches must agree with `layoutManager`, which uses the same column count when there
     * are image blocks.
     */
    fun decoration(): List<RecyclerView.ItemDecoration> {
        return if (containsImageBlock) {
            listOf(
                GridItemDecoration(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                    context.resources.getInteger(R.integer.cheddar_recent_searches_column_count)
                )
            )
        } else {
            // There are no dividers when unitItems.firstOrNull() is a MutableBulletListItem. In that
            // case takeIf yields null and orEmpty turns it into an empty list.
            listOf(DividerItemDecoration(context, dividerDrawable, true)).takeIf {
                unitItems.firstOrNull() !is MutableBulletListItem
            }.orEmpty()
        }
    }

    /**
     * The return type is `LinearLayoutManager` because `GridLayoutManager` extends it.
     */
    fun layoutManager(): LinearLayoutManager {
        return if (containsImageBlock) {
            GridLayoutManager(
                context,
                context.resources.getInteger(R.integer.cheddar_recent_searches_column_count)
            )
        } else {
            LinearLayoutManager(context)
        }
    }

    /**
     * Does nothing when there is no link action; `linkVisible` also requires that action.
     */
    fun onLinkClick() {
        linkClickAction?.let {
            dispatcher.executeAction(HandleDynamicUnitActionData(it))
        }
    }

    /**
     * Applies an incremental bind without rebuilding the whole unit view.
     */
    override fun onUpdatePayload(itemView: View, diff: Bundle) {
        val payload: ListItemsPayload? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed lookup is used. On older versions, `as?` turns a missing
                // entry or one of another type into null.
                diff.getSerializable("listItemsPayload", ListItemsPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                diff.getSerializable("listItemsPayload") as? ListItemsPayload
            }

        // The view is hidden when the payload is missing, when the bundle has no
        // "listItemsPayload" entry, or when the payload carries no unit items, unless the header
        // or the list header is shown.
        itemView.findViewById<View>(R.id.dynamicUnit)?.let { header ->
            header.visibility = if (!headerVisible && !listHeaderVisible && payload?.unitItems.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // A null payload yields an empty list, so the shown items are cleared.
        // `containsImageBlock`, `background` and the other derived values keep their
        // construction-time values.
        val newItems = payload?.unitItems.orEmpty()
        items = UnitViewModelFactory.buildItems(context, newItems, dispatcher)

        // If the view or its adapter is not found, `items` is still replaced but the list on
        // screen is not updated.
        itemView.findViewById<RecyclerView>(R.id.listContent)?.getMutableAnyAdapter<ListItemViewModel>()?.updateItems(items, false)
    }

    /**
     * Each item maps itself against the new state, and `copy` reruns `init` to rebuild the
     * children and the derived flags.
     */
    override fun updateState(newState: UpdatedMutableActionState): StatefulUnitViewModel {
        return copy(
            unitItems = unitItems.map { it.updateState(newState) }
        )
    }
}
