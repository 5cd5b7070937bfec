/*
 * Supplies one fixed set of Compose colors behind the ColorTokens2 interface: every overridden
 * property is a getter that reads a same-named private value held in the companion object. The
 * instance itself stores nothing, so every DefaultColorTokens3 object returns the very same colors
 * and creating more of them costs no extra color storage. The companion's values are set once when
 * the companion is initialized and never change afterwards, so a getter returns the same color on
 * every read. The tokens come in families per component and part, each split by interaction state,
 * and many backgrounds have a matching Content value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Stateless: the class has no backing fields of its own, so callers may keep one instance or
 * create many with identical results. Its only job is to route each interface property to the
 * shared companion value of the same name.
 */
internal class DefaultColorTokens3: ColorTokens2
{
    // The explicit Companion qualifier is required in every getter here. The instance property and
    // the companion field share a name, and the instance is the nearer implicit receiver, so an
    // unqualified name would make the getter call itself and recurse until the stack overflows.
    override val componentMapMarkerBackgroundUserDefault: Color
        get() = Companion.componentMapMarkerBackgroundUserDefault
    // Content values come paired with the background of the same state, so a caller that switches
    // the background for a state should switch to the matching Content value as well.
    override val componentMapMarkerBackgroundUserDefaultContent: Color
        get() = Companion.componentMapMarkerBackgroundUserDefaultContent
    override val componentMapMarkerBackgroundUserHover: Color
        get() = Companion.componentMapMarkerBackgroundUserHover
    override val componentMapMarkerBackgroundUserHoverContent: Color
        get() = Companion.componentMapMarkerBackgroundUserHoverContent
    override val componentMapMarkerBackgroundUserFocus: Color
        get() = Companion.componentMapMarkerBackgroundUserFocus
    override val componentMapMarkerBackgroundUserFocusContent: Color
        get() = Companion.componentMapMarkerBackgroundUserFocusContent
    // In the user marker family, Pressed appears as a background only, while Default, Hover, Focus
    // and Disabled each come with a Content partner.
    override val componentMapMarkerBackgroundUserPressed: Color
        get() = Companion.componentMapMarkerBackgroundUserPressed
    override val componentMapMarkerBackgroundUserDisabled: Color
        get() = Companion.componentMapMarkerBackgroundUserDisabled
    override val componentMapMarkerBackgroundUserDisabledContent: Color
        get() = Companion.componentMapMarkerBackgroundUserDisabledContent

    // Checked foreground exists for four interaction states only: Default, Hover, Focus and
    // Pressed. No Disabled checked foreground is exposed through this class.
    override val componentControlForegroundCheckedDefault: Color
        get() = Companion.componentControlForegroundCheckedDefault
    override val componentControlForegroundCheckedHover: Color
        get() = Companion.componentControlForegroundCheckedHover
    override val componentControlForegroundCheckedFocus: Color
        get() = Companion.componentControlForegroundCheckedFocus
    override val componentControlForegroundCheckedPressed: Color
        get() = Companion.componentControlForegroundCheckedPressed

    // Control borders expose only the Pressed state here, as a single token shared across control
    // kinds rather than one per component.
    override val componentControlBorderPressed: Color
        get() = Companion.componentControlBorderPressed

    // Toggle knob backgrounds cover four states, each with its Content partner, giving eight
    // values that a caller selects by the current interaction state.
    override val componentControlToggleKnobBackgroundDefault: Color
        get() = Companion.componentControlToggleKnobBackgroundDefault
    override val componentControlToggleKnobBackgroundDefaultContent: Color
        get() = Companion.componentControlToggleKnobBackgroundDefaultContent
    override val componentControlToggleKnobBackgroundHover: Color
        get() = Companion.componentControlToggleKnobBackgroundHover
    override val componentControlToggleKnobBackgroundHoverContent: Color
        get() = Companion.componentControlToggleKnobBackgroundHoverContent
    override val componentControlToggleKnobBackgroundFocus: Color
        get() = Companion.componentControlToggleKnobBackgroundFocus
    override val componentControlToggleKnobBackgroundFocusContent: Color
        get() = Companion.componentControlToggleKnobBackgroundFocusContent
    override val componentControlToggleKnobBackgroundPressed: Color
        get() = Companion.componentControlToggleKnobBackgroundPressed
    override val componentControlToggleKnobBackgroundPressedContent: Color
        get() = Companion.componentControlToggleKnobBackgroundPressedContent
    // Knob borders split first by checked state and then by interaction: these four apply while
    // unchecked, and the four Checked ones below apply while checked, so a caller needs both flags
    // to pick one.
    override val componentControlToggleKnobBorderDefault: Color
        get() = Companion.componentControlToggleKnobBorderDefault
    override val componentControlToggleKnobBorderHover: Color
        get() = Companion.componentControlToggleKnobBorderHover
    override val componentControlToggleKnobBorderFocus: Color
        get() = Companion.componentControlToggleKnobBorderFocus
    override val componentControlToggleKnobBorderPressed: Color
        get() = Companion.componentControlToggleKnobBorderPressed
    override val componentControlToggleKnobBorderCheckedDefault: Color
        get() = Companion.componentControlToggleKnobBorderCheckedDefault
    override val componentControlToggleKnobBorderCheckedHover: Color
        get() = Companion.componentControlToggleKnobBorderCheckedHover
    override val componentControlToggleKnobBorderCheckedFocus: Color
        get() = Companion.componentControlToggleKnobBorderCheckedFocus
    override val componentControlToggleKnobBorderCheckedPressed: Color
        get() = Companion.componentControlToggleKnobBorderCheckedPressed

    // The toggle track follows the same two-level choice as the knob border, checked or not and
    // then the interaction state, giving eight backgrounds with no Content partners.
    override val componentControlToggleTrackBackgroundDefault: Color
        get() = Companion.componentControlToggleTrackBackgroundDefault
    override val componentControlToggleTrackBackgroundHover: Color
        get() = Companion.componentControlToggleTrackBackgroundHover
    override val componentControlToggleTrackBackgroundFocus: Color
        get() = Companion.componentControlToggleTrackBackgroundFocus
    override val componentControlToggleTrackBackgroundPressed: Color
        get() = Companion.componentControlToggleTrackBackgroundPressed
    override val componentControlToggleTrackBackgroundCheckedDefault: Color
        get() = Companion.componentControlToggleTrackBackgroundCheckedDefault
    override val componentControlToggleTrackBackgroundCheckedHover: Color
        get() = Companion.componentControlToggleTrackBackgroundCheckedHover
    override val componentControlToggleTrackBackgroundCheckedFocus: Color
        get() = Companion.componentControlToggleTrackBackgroundCheckedFocus
    override val componentControlToggleTrackBackgroundCheckedPressed: Color
        get() = Companion.componentControlToggleTrackBackgroundCheckedPressed

    // The slider knob has a background and a border for each of four states, and they are meant to
    // be read with the same state so the two layers stay in step.
    override val componentControlSliderKnobBackgroundDefault: Color
        get() = Companion.componentControlSliderKnobBackgroundDefault
    override val componentControlSliderKnobBackgroundHover: Color
        get() = Companion.componentControlSliderKnobBackgroundHover
    override val componentControlSliderKnobBackgroundFocus: Color
        get() = Companion.componentControlSliderKnobBackgroundFocus
    override val componentControlSliderKnobBackgroundPressed: Color
        get() = Companion.componentControlSliderKnobBackgroundPressed
    override val componentControlSliderKnobBorderDefault: Color
        get() = Companion.componentControlSliderKnobBorderDefault
    override val componentControlSliderKnobBorderHover: Color
        get() = Companion.componentControlSliderKnobBorderHover
    override val componentControlSliderKnobBorderFocus: Color
        get() = Companion.componentControlSliderKnobBorderFocus
    override val componentControlSliderKnobBorderPressed: Color
        get() = Companion.componentControlSliderKnobBorderPressed
    // Track foreground has only two values, not interaction states: Default for the plain part of
    // the track and Selected for the chosen part.
    override val componentControlSliderTrackForegroundDefault: Color
        get() = Companion.componentControlSliderTrackForegroundDefault
    override val componentControlSliderTrackForegroundSelected: Color
        get() = Companion.componentControlSliderTrackForegroundSelected

    // The counter has backgrounds with Content partners for four states, followed by borders for
    // the same four states.
    override val componentControlCounterBackgroundDefault: Color
        get() = Companion.componentControlCounterBackgroundDefault
    override val componentControlCounterBackgroundDefaultContent: Color
        get() = Companion.componentControlCounterBackgroundDefaultContent
    override val componentControlCounterBackgroundHover: Color
        get() = Companion.componentControlCounterBackgroundHover
    override val componentControlCounterBackgroundHoverContent: Color
        get() = Companion.componentControlCounterBackgroundHoverContent
    override val componentControlCounterBackgroundFocus: Color
        get() = Companion.componentControlCounterBackgroundFocus
    override val componentControlCounterBackgroundFocusContent: Color
        get() = Companion.componentControlCounterBackgroundFocusContent
    override val componentControlCounterBackgroundPressed: Color
        get() = Companion.componentControlCounterBackgroundPressed
    override val componentControlCounterBackgroundPressedContent: Color
        get() = Companion.componentControlCounterBackgroundPressedContent
    override val componentControlCounterBorderDefault: Color
        get() = Companion.componentControlCounterBorderDefault
    override val componentControlCounterBorderHover: Color
        get() = Companion.componentControlCounterBorderHover
    override val componentControlCounterBorderFocus: Color
        get() = Companion.componentControlCounterBorderFocus
    override val componentControlCounterBorderPressed: Color
        get() = Companion.componentControlCounterBorderPressed

    // The counter's input field has its own backgrounds and borders, separate from the counter
    // tokens above, so restyling one does not touch the other.
    override val componentControlCounterInputBackgroundDefault: Color
        get() = Companion.componentControlCounterInputBackgroundDefault
    override val componentControlCounterInputBackgroundHover: Color
        get() = Companion.componentControlCounterInputBackgroundHover
    override val componentControlCounterInputBackgroundFocus: Color
        get() = Companion.componentControlCounterInputBackgroundFocus
    override val componentControlCounterInputBackgroundPressed: Color
        get() = Companion.componentControlCounterInputBackgroundPressed
    // One Content value serves all four input backgrounds, unlike the counter above, which pairs a
    // Content with each state.
    override val componentControlCounterInputBackgroundContent: Color
        get() = Companion.componentControlCounterInputBackgroundContent
    override val componentControlCounterInputBorderDefault: Color
        get() = Companion.componentControlCounterInputBorderDefault
    override val componentControlCounterInputBorderHover: Color
        get() = Companion.componentControlCounterInputBorderHover
    override val componentControlCounterInputBorderFocus: Color
        get() = Companion.componentControlCounterInputBorderFocus
    override val componentControlCounterInputBorderPressed: Color
        get() = Companion.componentControlCounterInputBorderPressed
    // Error exists only as a border: an input in error keeps the background chosen by its
    // interaction state and changes just its outline.
    override val componentControlCounterInputBorderError: Color
        get() = Companion.componentControlCounterInputBorderError

    // Header base has one background and its Content; the action tokens below cover Default,
    // Hover, Focus, Pressed and Selected, each paired with a Content.
    override val componentHeaderBackgroundBaseDefault: Color
        get() = Companion.componentHeaderBackgroundBaseDefault
    override val componentHeaderBackgroundBaseContent: Color
        get() = Companion.componentHeaderBackgroundBaseContent
    override val componentHeaderBackgroundActionDefault: Color
        get() = Companion.componentHeaderBackgroundActionDefault
    override val componentHeaderBackgroundActionDefaultContent: Color
        get() = Companion.componentHeaderBackgroundActionDefaultContent
    override val componentHeaderBackgroundActionHover: Color
        get() = Companion.componentHeaderBackgroundActionHover
    override val componentHeaderBackgroundActionHoverContent: Color
        get() = Companion.componentHeaderBackgroundActionHoverContent
    override val componentHeaderBackgroundActionFocus: Color
        get() = Companion.componentHeaderBackgroundActionFocus
    override val componentHeaderBackgroundActionFocusContent: Color
        get() = Companion.componentHeaderBackgroundActionFocusContent
    override val componentHeaderBackgroundActionPressed: Color
        get() = Companion.componentHeaderBackgroundActionPressed
    override val componentHeaderBackgroundActionPressedContent: Color
        get() = Companion.componentHeaderBackgroundActionPressedContent
    // Selected is a state separate from Pressed, so a header action can show as selected even when
    // no interaction is in progress.
    override val componentHeaderBackgroundActionSelected: Color
        get() = Companion.componentHeaderBackgroundActionSelected
    override val componentHeaderBackgroundActionSelectedContent: Color
        get() = Companion.componentHeaderBackgroundActionSelectedContent
    // The header has two borders: BorderBottom for its lower edge and BorderDefault as a separate
    // value, and each can be changed independently.
    override val componentHeaderBorderBottom: Color
        get() = Companion.componentHeaderBorderBottom
    override val componentHeaderBorderDefault: Color
        get() = Companion.componentHeaderBorderDefault

    // Base map markers cover seven states, Default, Hover, Focus, Pressed, Selected, Disabled and
    // Viewed, each with a Content partner, giving fourteen tokens.
    override val componentMapMarkerBackgroundBaseDefault: Color
        get() = Companion.componentMapMarkerBackgroundBaseDefault
    override val componentMapMarkerBackgroundBaseDefaultContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseDefaultContent
    override val componentMapMarkerBackgroundBaseHover: Color
        get() = Companion.componentMapMarkerBackgroundBaseHover
    override val componentMapMarkerBackgroundBaseHoverContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseHoverContent
    override val componentMapMarkerBackgroundBaseFocus: Color
        get() = Companion.componentMapMarkerBackgroundBaseFocus
    override val componentMapMarkerBackgroundBaseFocusContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseFocusContent
    override val componentMapMarkerBackgroundBasePressed: Color
        get() = Companion.componentMapMarkerBackgroundBasePressed
    override val componentMapMarkerBackgroundBasePressedContent: Color
        get() = Companion.componentMapMarkerBackgroundBasePressedContent
    override val componentMapMarkerBackgroundBaseSelected: Color
        get() = Companion.componentMapMarkerBackgroundBaseSelected
    override val componentMapMarkerBackgroundBaseSelectedContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseSelectedContent
    override val componentMapMarkerBackgroundBaseDisabled: Color
        get() = Companion.componentMapMarkerBackgroundBaseDisabled
    override val componentMapMarkerBackgroundBaseDisabledContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseDisabledContent
    // Viewed sits alongside the interaction states, so a caller must decide its priority against
    // Selected or Hover itself; nothing here combines them.
    override val componentMapMarkerBackgroundBaseViewed: Color
        get() = Companion.componentMapMarkerBackgroundBaseViewed
    override val componentMapMarkerBackgroundBaseViewedContent: Color
        get() = Companion.componentMapMarkerBackgroundBaseViewedContent

    // Cheapest markers mirror the Base set state for state and name for name, so the same
    // state-selection code can serve both families by swapping the prefix.
    override val componentMapMarkerBackgroundCheapestDefault: Color
        get() = Companion.componentMapMarkerBackgroundCheapestDefault
    override val componentMapMarkerBackgroundCheapestDefaultContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestDefaultContent
    override val componentMapMarkerBackgroundCheapestHover: Color
        get() = Companion.componentMapMarkerBackgroundCheapestHover
    override val componentMapMarkerBackgroundCheapestHoverContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestHoverContent
    override val componentMapMarkerBackgroundCheapestFocus: Color
        get() = Companion.componentMapMarkerBackgroundCheapestFocus
    override val componentMapMarkerBackgroundCheapestFocusContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestFocusContent
    override val componentMapMarkerBackgroundCheapestPressed: Color
        get() = Companion.componentMapMarkerBackgroundCheapestPressed
    override val componentMapMarkerBackgroundCheapestPressedContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestPressedContent
    override val componentMapMarkerBackgroundCheapestSelected: Color
        get() = Companion.componentMapMarkerBackgroundCheapestSelected
    override val componentMapMarkerBackgroundCheapestSelectedContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestSelectedContent
    override val componentMapMarkerBackgroundCheapestDisabled: Color
        get() = Companion.componentMapMarkerBackgroundCheapestDisabled
    override val componentMapMarkerBackgroundCheapestDisabledContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestDisabledContent
    override val componentMapMarkerBackgroundCheapestViewed: Color
        get() = Companion.componentMapMarkerBackgroundCheapestViewed
    override val componentMapMarkerBackgroundCheapestViewedContent: Color
        get() = Companion.componentMapMarkerBackgroundCheapestViewedContent
    // Holds the one shared copy of every color. The companion is a static singleton of the class,
    // so the JVM initializes it once, under its class-initialization lock, before any getter can
    // read from it. Its members are private, yet the outer class may still read them, which is how
    // the getters reach them; outside code sees them only through the ColorTokens2 overrides.
    companion object {
        // The values are assigned in the companion's init block.

        private val componentControlToggleKnobBackgroundDefault: Color
        /**
         * These are read-only values declared without initializers, so the compiler requires each
         * one to be assigned exactly once in the companion's initializer; a missing or repeated
         * assignment fails to compile.
         */
        private val componentControlToggleKnobBackgroundDefaultContent: Color
        private val componentControlToggleKnobBackgroundHover: Color
        private val componentControlToggleKnobBackgroundHoverContent: Color
        private val componentControlToggleKnobBackgroundFocus: Color
        private val componentControlToggleKnobBackgroundFocusContent: Color
        private val componentControlToggleKnobBackgroundPressed: Color
        private val componentControlToggleKnobBackgroundPressedContent: Color
        /**
         * The eight knob borders are stored flat, unchecked first and then checked, matching the
         * getter names one to one rather than being kept as a nested structure.
         */
        private val componentControlToggleKnobBorderDefault: Color
        private val componentControlToggleKnobBorderHover: Color
        private val componentControlToggleKnobBorderFocus: Color
        private val componentControlToggleKnobBorderPressed: Color
        private val componentControlToggleKnobBorderCheckedDefault: Color
        private val componentControlToggleKnobBorderCheckedHover: Color
        private val componentControlToggleKnobBorderCheckedFocus: Color
        private val componentControlToggleKnobBorderCheckedPressed: Color

        /**
         * Track backgrounds are stored as eight plain fields; looking up the checked variant is
         * left to the caller, since nothing here maps a state to a field.
         */
        private val componentControlToggleTrackBackgroundDefault: Color
        private val componentControlToggleTrackBackgroundHover: Color
        private val componentControlToggleTrackBackgroundFocus: Color
        private val componentControlToggleTrackBackgroundPressed: Color
        private val componentControlToggleTrackBackgroundCheckedDefault: Color
        private val componentControlToggleTrackBackgroundCheckedHover: Color
        private val componentControlToggleTrackBackgroundCheckedFocus: Color
        private val componentControlToggleTrackBackgroundCheckedPressed: Color


        /**
         * The declaration order here differs from the getter order in the class body, which is
         * harmless because the getters look values up by name. The order of assignments still
         * matters if one value is computed from another, because reading a value before it is
         * assigned does not compile.
         */
        private val componentControlForegroundCheckedDefault: Color
        private val componentControlForegroundCheckedHover: Color
        private val componentControlForegroundCheckedFocus: Color
        private val componentControlForegroundCheckedPressed: Color

        /**
         * Only one control border value is held, matching the single Pressed getter.
         */
        private val componentControlBorderPressed: Color

        /**
         * The slider knob's background and border fields each run Default, Hover, Focus and
         * Pressed in that order.
         */
        private val componentControlSliderKnobBackgroundDefault: Color
        private val componentControlSliderKnobBackgroundHover: Color
        private val componentControlSliderKnobBackgroundFocus: Color
        private val componentControlSliderKnobBackgroundPressed: Color
        private val componentControlSliderKnobBorderDefault: Color
        private val componentControlSliderKnobBorderHover: Color
        private val componentControlSliderKnobBorderFocus: Color
        private val componentControlSliderKnobBorderPressed: Color
        /**
         * These are the two slider track foregrounds, Default and Selected, with no interaction
         * variants.
         */
        private val componentControlSliderTrackForegroundDefault: Color
        private val componentControlSliderTrackForegroundSelected: Color

        /**
         * Counter fields store each background state directly followed by its Content, then the
         * four borders.
         */
        private val componentControlCounterBackgroundDefault: Color
        private val componentControlCounterBackgroundDefaultContent: Color
        private val componentControlCounterBackgroundHover: Color
        private val componentControlCounterBackgroundHoverContent: Color
        private val componentControlCounterBackgroundFocus: Color
        private val componentControlCounterBackgroundFocusContent: Color
        private val componentControlCounterBackgroundPressed: Color
        private val componentControlCounterBackgroundPressedContent: Color
        private val componentControlCounterBorderDefault: Color
        private val componentControlCounterBorderHover: Color
        private val componentControlCounterBorderFocus: Color
        private val componentControlCounterBorderPressed: Color

        /**
         * The counter input fields form their own group, separate from the counter fields above.
         */
        private val componentControlCounterInputBackgroundDefault: Color
        private val componentControlCounterInputBackgroundHover: Color
        private val componentControlCounterInputBackgroundFocus: Color
        private val componentControlCounterInputBackgroundPressed: Color
        /**
         * This is the single Content value that every counter input background state reads.
         */
        private val componentControlCounterInputBackgroundContent: Color
        private val componentControlCounterInputBorderDefault: Color
        private val componentControlCounterInputBorderHover: Color
        private val componentControlCounterInputBorderFocus: Color
        private val componentControlCounterInputBorderPressed: Color
        /**
         * Error is stored only among the borders, matching its getter.
         */
        private val componentControlCounterInputBorderError: Color

        /**
         * Header fields keep the same base, action and border split as the getters, fourteen
         * values in all.
         */
        private val componentHeaderBackgroundBaseDefault: Color
        private val componentHeaderBackgroundBaseContent: Color
        private val componentHeaderBackgroundActionDefault: Color
        private val componentHeaderBackgroundActionDefaultContent: Color
        private val componentHeaderBackgroundActionHover: Color
        private val componentHeaderBackgroundActionHoverContent: Color
        private val componentHeaderBackgroundActionFocus: Color
        private val componentHeaderBackgroundActionFocusContent: Color
        private val componentHeaderBackgroundActionPressed: Color
        private val componentHeaderBackgroundActionPressedContent: Color
        private val componentHeaderBackgroundActionSelected: Color
        private val componentHeaderBackgroundActionSelectedContent: Color
        private val componentHeaderBorderBottom: Color
        private val componentHeaderBorderDefault: Color

        /**
         * Base marker fields store each background next to its Content value, in the same Default,
         * Hover, Focus order as the getters.
         */
        private val componentMapMarkerBackgroundBaseDefault: Color
        private val componentMapMarkerBackgroundBaseDefaultContent: Color
        private val componentMapMarkerBackgroundBaseHover: Color
        private val componentMapMarkerBackgroundBaseHoverContent: Color
        private val componentMapMarkerBackgroundBaseFocus: Color
        private val componentMapMarkerBackgroundBaseFocusContent: Color
        /**
         * The Disabled pair is declared directly after Focus here, while the getters list Pressed,
         * Selected and Viewed in between; the getters find values by name, so this ordering has no
         * effect on what they return.
         */
        private val componentMapMarkerBackgroundBaseDisabled: Color
        private val componentMapMarkerBackgroundBaseDisabledContent: Color
    }
}
