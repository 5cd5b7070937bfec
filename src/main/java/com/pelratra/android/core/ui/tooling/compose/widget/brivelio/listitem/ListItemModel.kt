package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconPainter

/**
 * The models the Brivelio list item rows render. Text rows report clicks, action rows carry the
 * state of their control (switch, radio, checkbox, counter), front-door and smarty rows show
 * destinations and recent searches.
 */
sealed interface ListItemModel {

    /** The caller's key for the row (an enum constant of its screen), read back when it is clicked. */
    val id: Any? get() = null

    /** Whether [BrivelioItemList] draws a divider under the row. */
    val showDivider: Boolean get() = false

    /**
     * Rows of text that only report [BrivelioListItemAction.Clicked].
     */
    sealed interface BrivelioListItemModelText : ListItemModel {
        val title: String

        data class BrivelioListItemModelTextPrimary(
            override val title: String,
            val secondaryText: String? = null,
            override val id: Any? = null,
            override val showDivider: Boolean = true,
        ) : BrivelioListItemModelText

        /** Drawn with a trailing chevron. */
        data class BrivelioListItemModelTextSecondary(
            override val title: String,
            val secondaryText: String? = null,
            override val id: Any? = null,
            override val showDivider: Boolean = true,
        ) : BrivelioListItemModelText

        data class BrivelioListItemModelTextIconOneLine(
            override val title: String,
            val icon: IconPainter? = null,
            val secondaryText: String? = null,
        ) : BrivelioListItemModelText

        data class BrivelioListItemModelTextIconTwoLines(
            override val title: String,
            val subtitle: String,
            val icon: IconPainter? = null,
        ) : BrivelioListItemModelText
    }

    /**
     * Rows holding a control; the row reports the control's change as a [BrivelioListItemAction].
     */
    sealed interface BrivelioListItemModelAction : ListItemModel {
        val title: String

        /** A row with a switch. */
        data class BrivelioListItemModelActionPlain(
            override val title: String,
            val secondaryText: String? = null,
            val icon: IconPainter? = null,
            val isChecked: Boolean = false,
            val isEnabled: Boolean = true,
            override val id: Any? = null,
            override val showDivider: Boolean = true,
        ) : BrivelioListItemModelAction

        /** A row with a radio button; one selection per [groupCode] is kept by the caller. */
        data class BrivelioListItemModelActionToggle(
            override val title: String,
            val secondaryText: String? = null,
            val isSelected: Boolean = false,
            val isEnabled: Boolean = true,
            val groupCode: String? = null,
            override val id: Any? = null,
            /** Text shown under the row, e.g. what a sort option means. */
            val description: String? = null,
        ) : BrivelioListItemModelAction

        data class CounterItem(
            override val title: String,
            val secondaryText: String? = null,
            val minimumValue: Int? = null,
            val maximumValue: Int? = null,
            val selectedValue: Int? = null,
        ) : BrivelioListItemModelAction

        data class CounterIconItem(
            override val title: String,
            val icon: IconPainter? = null,
            val secondaryText: String? = null,
            val minimumValue: Int? = null,
            val maximumValue: Int? = null,
            val selectedValue: Int? = null,
        ) : BrivelioListItemModelAction

        /**
         * Checkbox rows; [indentationLevel] nests a row under its parent.
         */
        sealed interface ListItemCheckable : BrivelioListItemModelAction {
            val subtitle: String?
            val secondaryText: String?
            val icon: IconPainter?
            val isEnabled: Boolean
            val indentationLevel: Int

            /** Whether the row's box is fully checked. */
            val isChecked: Boolean

            data class CheckboxItem(
                override val title: String,
                override val subtitle: String? = null,
                override val secondaryText: String? = null,
                override val icon: IconPainter? = null,
                override val isChecked: Boolean = false,
                override val isEnabled: Boolean = true,
                override val indentationLevel: Int = 0,
                override val id: Any? = null,
            ) : ListItemCheckable

            /** A checkbox over child rows: checked, unchecked or partly checked by them. */
            data class ListItemCheckableParent(
                override val title: String,
                override val subtitle: String? = null,
                override val secondaryText: String? = null,
                override val icon: IconPainter? = null,
                val state: ParentCheckState,
                override val isEnabled: Boolean = true,
                override val indentationLevel: Int = 0,
                override val id: Any? = null,
            ) : ListItemCheckable {
                override val isChecked: Boolean
                    get() = state == ParentCheckState.Checked

                enum class ParentCheckState {
                    Checked,
                    Unchecked,
                    PartiallyChecked,
                }
            }
        }
    }

    /**
     * Front-door rows: a destination with an icon or a photo, or a recent search.
     */
    sealed interface FrontDoorItem : ListItemModel {
        val title: String

        data class IconItem(
            override val title: String,
            val icon: IconPainter,
            val subtitle: String? = null,
        ) : FrontDoorItem

        data class PhotoItem(
            override val title: String,
            val imageUrl: String? = null,
            val contentDescription: String? = null,
            val subtitle: String? = null,
        ) : FrontDoorItem

        data class MultiCityItem(
            override val title: String,
            val subtitle: String,
            val dateRange: String,
            val imageUrl: String? = null,
            val contentDescription: String? = null,
        ) : FrontDoorItem

        data class RoundTripItem(
            override val title: String,
            val originText: String,
            val destinationText: String,
            val dateRange: String,
            val imageUrl: String? = null,
            val contentDescription: String? = null,
        ) : FrontDoorItem
    }

    /**
     * Smarty (search suggestion) rows.
     */
    sealed interface Item : ListItemModel {
        val title: String
        val subtitle: String
        val icon: IconPainter?

        data class Standard(
            override val title: String,
            override val subtitle: String,
            override val icon: IconPainter? = null,
            val secondaryText: String? = null,
        ) : Item

        data class Detail(
            override val title: String,
            override val subtitle: String,
            override val icon: IconPainter? = null,
            val secondaryText: String? = null,
        ) : Item

        data class RecentSearch(
            override val title: String,
            val originText: String,
            val destinationText: String,
            override val subtitle: String,
            override val icon: IconPainter? = null,
        ) : Item
    }
}
