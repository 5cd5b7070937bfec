/*
 * Holds sample entries for a catalog of list item variants. Each entry is a lambda that first
 * draws a section header through BrivelioListTitle and then one list item built from a fixed
 * ListItemModel. The lambdas take LazyItemScope as their receiver, so they fit the content
 * parameter of a lazy list's item call. Four renderers are used: BrivelioListItemAction,
 * BrivelioListItemSimple (which is called without onClick), BrivelioListItemSmarty and
 * BrivelioListItemFrontDoor. No entry reads or shares state with another, so they can be placed in
 * any order.
 */
package com.pelratra.android.admin.catalog.ui.listitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconPainter
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemSimple
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemSmarty
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemFrontDoor
import brivelio.icons.BrivelioIcons

/**
 * Because every entry is a val in an object, each lambda is created once, when the object is first
 * accessed. After that the same instance is handed out on every read. Being internal, it can only
 * be reached from inside its own module.
 */
internal object ComposableSingletons {
    /**
     * Every onClick in this object is an empty lambda, so tapping a sample does nothing.
     * Interactive values like isChecked, selectedValue or state stay exactly as written here.
     */
    val actionCounterItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Counter")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.CounterItem(
                title = "List title",
                secondaryText = "Secondary text",
                selectedValue = 2,
            ),
            onClick = {}
        )
    }

    /**
     * Uses its own model class, CounterIconItem, rather than CounterItem with an icon. Its
     * selectedValue is 3, where actionCounterItem uses 2, so the two counters show different
     * numbers.
     */
    val actionCounterIconItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Counter Icon")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.CounterIconItem(
                title = "List title",
                icon = IconPainter(BrivelioIcons.Utilities.bagCarryon),
                selectedValue = 3,
                secondaryText = "Secondary text",
            ),
            onClick = {}
        )
    }

    /**
     * The baseline CheckboxItem, with no icon and no subtitle. The two entries after it reuse the
     * same class and only add arguments, which shows that icon and subtitle have default values.
     */
    val actionCheckboxItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Checkbox")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                title = "List title",
                isChecked = true,
                secondaryText = "Secondary text",
            ),
            onClick = {}
        )
    }

    /**
     * Same arguments as actionCheckboxItem plus an icon. Since icon is named and comes after
     * secondaryText, argument order does not matter for this constructor.
     */
    val actionCheckboxIconItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Checkbox / Icon")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                title = "List title",
                isChecked = true,
                secondaryText = "Secondary text",
                icon = IconPainter(BrivelioIcons.Utilities.airline),
            ),
            onClick = {}
        )
    }

    /**
     * The price string goes in secondaryText, while the details fill the subtitle.
     */
    val actionCheckboxDetailsPriceItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Checkbox Details Price")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                title = "List title",
                isChecked = true,
                secondaryText = "$000",
                subtitle = "Details",
            ),
            onClick = {}
        )
    }

    /**
     * The Radio header is drawn over a BrivelioListItemModelActionToggle model. That model takes
     * isSelected rather than the isChecked used by the checkbox and toggle entries.
     */
    val actionRadioItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Radio")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                title = "List title",
                isSelected = true,
                secondaryText = "Secondary text",
            ),
            onClick = {}
        )
    }

    /**
     * The Toggle header is drawn over a BrivelioListItemModelActionPlain model. That model is
     * given only a title and isChecked, so secondaryText and icon must have defaults in that
     * class.
     */
    val actionToggleItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Toggle")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain(
                title = "List title",
                isChecked = true,
            ),
            onClick = {}
        )
    }

    /**
     * Identical to actionToggleItem except for the added car icon.
     */
    val actionToggleIconItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Toggle Icon")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain(
                title = "List title",
                isChecked = true,
                icon = IconPainter(BrivelioIcons.Products.car),
            ),
            onClick = {}
        )
    }

    /**
     * ListItemCheckableParent takes a ParentCheckState instead of a boolean. PartiallyChecked
     * shows the in-between state that CheckboxItem's isChecked flag cannot hold.
     */
    val actionMultiStateCheckboxItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Multi State Checkbox")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent(
                title = "List title",
                secondaryText = "Secondary text",
                state = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.PartiallyChecked,
            ),
            onClick = {}
        )
    }

    /**
     * Adds the airline icon, the same one used by actionCheckboxIconItem, on top of the partially
     * checked parent.
     */
    val actionMultiStateCheckboxIconItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Multi State Checkbox / Icon")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent(
                title = "List title",
                secondaryText = "Secondary text",
                state = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.PartiallyChecked,
                icon = IconPainter(BrivelioIcons.Utilities.airline),
            ),
            onClick = {}
        )
    }

    /**
     * The model here gets exactly the same arguments as actionMultiStateCheckboxItem. Only the
     * header text passed to BrivelioListTitle tells the two entries apart.
     */
    val actionMultiStateCheckboxNewItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Action / Multi State Checkbox / New")

        BrivelioListItemAction(
            item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent(
                title = "List title",
                secondaryText = "Secondary text",
                state = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.PartiallyChecked,
            ),
            onClick = {}
        )
    }

    /**
     * The Chevron sample uses BrivelioListItemModelTextSecondary. simpleTextItem passes the same
     * title and secondaryText to BrivelioListItemModelTextPrimary, so the model class is the only
     * thing separating them.
     */
    val simpleTextChevronItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Simple / Text Chevron")

        BrivelioListItemSimple(
            item = ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(
                title = "List Title",
                secondaryText = "Secondary Text",
            ),
        )
    }

    /**
     * Primary counterpart of simpleTextChevronItem. Like every Simple entry, it passes no click
     * handler.
     */
    val simpleTextItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Simple / Text")

        BrivelioListItemSimple(
            item = ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = "List Title",
                secondaryText = "Secondary Text",
            ),
        )
    }

    /**
     * The one-line model pairs the title with secondaryText. The two-line entry below replaces
     * secondaryText with a subtitle.
     */
    val simpleIcon1LineItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Simple / Icon 1 Line")

        BrivelioListItemSimple(
            item = ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextIconOneLine(
                title = "List Title",
                icon = IconPainter(BrivelioIcons.Products.car),
                secondaryText = "Secondary Text",
            ),
        )
    }

    /**
     * Same car icon as simpleIcon1LineItem, but the second line comes from subtitle and there is
     * no secondaryText.
     */
    val simpleIcon2LinesItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Simple / Icon 2 Lines")

        BrivelioListItemSimple(
            item = ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextIconTwoLines(
                title = "Title",
                subtitle = "Subtitle",
                icon = IconPainter(BrivelioIcons.Products.car),
            ),
        )
    }

    /**
     * ListItemModel.Item.Standard carries a place name as title, a qualifier as subtitle and the
     * short code "LON" as secondaryText. The city icon sets it apart from the flight icon used by
     * the next two Smarty entries.
     */
    val smartyDefaultItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Smarty / Default")

        BrivelioListItemSmarty(
            item = ListItemModel.Item.Standard(
                title = "London, United Kingdom",
                subtitle = "All airports",
                icon = IconPainter(BrivelioIcons.Utilities.city),
                secondaryText = "LON",
            ),
            onClick = {}
        )
    }

    /**
     * Passes an empty title and no secondaryText. The route is given by originText and
     * destinationText, with the travel dates in the subtitle.
     */
    val smartyRecentSearchItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Smarty / Recent Search")

        BrivelioListItemSmarty(
            item = ListItemModel.Item.RecentSearch(
                title = "",
                subtitle = "Apr 30 ± 3 days - May 3 ± 3 days",
                icon = IconPainter(BrivelioIcons.Products.flight),
                originText = "BOS",
                destinationText = "BER",
            ),
            onClick = {}
        )
    }

    /**
     * The Indented header is drawn over an Item.Detail model. Here the place that was the title in
     * smartyDefaultItem moves into the subtitle, under a single airport name, with "LHR" as its
     * code.
     */
    val smartyIndentedItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Smarty / Indented")

        BrivelioListItemSmarty(
            item = ListItemModel.Item.Detail(
                title = "Heathrow",
                subtitle = "London, United Kingdom",
                icon = IconPainter(BrivelioIcons.Products.flight),
                secondaryText = "LHR",
            ),
            onClick = {}
        )
    }

    /**
     * Shares IconItem with frontdoorIcon1LineItem. The only difference between the two is that the
     * 1 Line entry leaves out the subtitle.
     */
    val frontdoorIcon2LinesItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Frontdoor / Icon / 2 Lines")

        BrivelioListItemFrontDoor(
            item = ListItemModel.FrontDoorItem.IconItem(
                title = "Title",
                subtitle = "Text",
                icon = IconPainter(BrivelioIcons.Products.car),
            ),
            onClick = {}
        )
    }

    /**
     * Since this call compiles without subtitle, IconItem must give that parameter a default
     * value.
     */
    val frontdoorIcon1LineItem: @Composable LazyItemScope.() -> Unit = {
        BrivelioListTitle(title = "Frontdoor / Icon / 1 Line")

        BrivelioListItemFrontDoor(
            item = ListItemModel.FrontDoorItem.IconItem(
                title = "Title",
                icon = IconPainter(BrivelioIcons.Products.car),
            ),
            onClick = {}
        )
    }
}
