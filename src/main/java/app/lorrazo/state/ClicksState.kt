package app.lorrazo.state

import app.ui.model.BadgeType
import com.pelratra.android.lorrazo.viewmodels.SearchCarouselItem as UnitItem

/**
 * Represents the state of the Clicks dynamic unit.
 */
sealed interface ClicksState {
    /**
     * Represents the UI state for Clicks widgets, which render as a short or tall card
     * and may contain a list of items.
     *
     * @property unitVisible Controls overall widget visibility.
     * @property isTallCard True if the widget is rendered as a tall card.
     * @property isBadgeVisible Whether the badge should be shown.
     * @property badgeText Text shown on the badge.
     * @property badgeStyle Visual style used when showing the badge.
     * @property isTitleVisible True when a card title should be displayed.
     * @property title Title text of the card.
     * @property items Clicks items list.
     */
    data class ClicksUiState(
        val unitVisible: Boolean,
        val isTallCard: Boolean,
        val isBadgeVisible: Boolean,
        val badgeText: String,
        val badgeStyle: BadgeType?,
        val isTitleVisible: Boolean,
        val title: String,
        val items: List<UnitItem>
    ) : ClicksState {
        /**
         * This replaces the generated toString, so a property added to the constructor is left out
         * of the output until it is listed here too. Items are printed in full.
         */
        override fun toString(): String =
            "ClicksUiState(" +
            "unitVisible=$unitVisible, " +
            "isTallCard=$isTallCard, " +
            "isBadgeVisible=$isBadgeVisible, " +
            "badgeText=$badgeText, " +
            "badgeStyle=$badgeStyle, " +
            "isTitleVisible=$isTitleVisible, " +
            "title=$title, " +
            "items=$items)"
    }

    /**
     * Represents an empty Clicks widget state.
     */
    object EmptyClicksState : ClicksState {
        /**
         * Equality is decided by type alone, not by reference.
         */
        override fun equals(other: Any?): Boolean = other is EmptyClicksState

        /**
         * Any fixed value keeps the equals/hashCode contract, since equals treats every
         * EmptyClicksState as equal.
         */
        override fun hashCode(): Int = -4223590

        override fun toString(): String = "Empty"
    }
}
