/*
 * Declares a singleton implementing AppConfig that overrides its Compose Color properties, so code
 * holding an AppConfig reads these colours through that interface. They cover the control
 * components (checkbox-style foreground, border, toggle knob and track, slider, counter), the
 * header and map markers. Entries are grouped by component, then by part, then by interaction
 * state, usually in the order Default, Hover, Focus, Pressed. Many background states are followed
 * by a Content entry for the same state, but the set of states differs from group to group, so
 * each group has to be checked on its own.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// Colour tokens for the control, header and map-marker components.
object CarLocation : AppConfig {

    // region componentControl

    // --- COMPONENT / CONTROL / FOREGROUND ---
    override val componentControlForegroundCheckedDefault: Color
    /**
     * Only checked states get a foreground entry in this group, using the same Hover, Focus and
     * Pressed sequence as the other groups.
     */
    override val componentControlForegroundCheckedHover: Color
    override val componentControlForegroundCheckedFocus: Color
    override val componentControlForegroundCheckedPressed: Color

    // --- COMPONENT / CONTROL / BORDER ---
    override val componentControlBorderPressed: Color
    /**
     * This border group has only Pressed and its Negative counterpart, with no Default, Hover or
     * Focus entries.
     */
    override val componentControlBorderNegativePressed: Color

    // --- COMPONENT / CONTROL / TOGGLE / KNOB ---

    // BACKGROUND
    override val componentControlToggleKnobBackgroundDefault: Color
    /**
     * Each knob background state is immediately followed by its Content counterpart, so state
     * colours here come in pairs.
     */
    override val componentControlToggleKnobBackgroundDefaultContent: Color
    override val componentControlToggleKnobBackgroundHover: Color
    override val componentControlToggleKnobBackgroundHoverContent: Color
    override val componentControlToggleKnobBackgroundFocus: Color
    override val componentControlToggleKnobBackgroundFocusContent: Color
    override val componentControlToggleKnobBackgroundPressed: Color
    override val componentControlToggleKnobBackgroundPressedContent: Color
    // BORDER
    override val componentControlToggleKnobBorderDefault: Color
    /**
     * The four unchecked border states come first.
     */
    override val componentControlToggleKnobBorderHover: Color
    override val componentControlToggleKnobBorderFocus: Color
    override val componentControlToggleKnobBorderPressed: Color
    /**
     * The same four states repeat with the Checked prefix, giving one border colour per
     * interaction state and checked value.
     */
    override val componentControlToggleKnobBorderCheckedDefault: Color
    override val componentControlToggleKnobBorderCheckedHover: Color
    override val componentControlToggleKnobBorderCheckedFocus: Color
    override val componentControlToggleKnobBorderCheckedPressed: Color

    // --- COMPONENT / CONTROL / TOGGLE / TRACK ---

    // BACKGROUND
    override val componentControlToggleTrackBackgroundDefault: Color
    override val componentControlToggleTrackBackgroundHover: Color
    override val componentControlToggleTrackBackgroundFocus: Color
    override val componentControlToggleTrackBackgroundPressed: Color
    /**
     * The track follows the knob border layout: four unchecked states, then the same four checked,
     * with no Content pairs.
     */
    override val componentControlToggleTrackBackgroundCheckedDefault: Color
    override val componentControlToggleTrackBackgroundCheckedHover: Color
    override val componentControlToggleTrackBackgroundCheckedFocus: Color
    override val componentControlToggleTrackBackgroundCheckedPressed: Color

    // --- COMPONENT / CONTROL / SLIDER ---

    // KNOB BACKGROUND
    override val componentControlSliderKnobBackgroundDefault: Color
    /**
     * Unlike the toggle knob, slider knob backgrounds have no Content pairs.
     */
    override val componentControlSliderKnobBackgroundHover: Color
    override val componentControlSliderKnobBackgroundFocus: Color
    override val componentControlSliderKnobBackgroundPressed: Color
    // KNOB BORDER
    override val componentControlSliderKnobBorderDefault: Color
    override val componentControlSliderKnobBorderHover: Color
    override val componentControlSliderKnobBorderFocus: Color
    override val componentControlSliderKnobBorderPressed: Color
    // TRACK
    override val componentControlSliderTrackForegroundDefault: Color
    /**
     * The track has only Default and Selected and no interaction states.
     */
    override val componentControlSliderTrackForegroundSelected: Color

    // --- COMPONENT / CONTROL / COUNTER ---

    // BACKGROUND
    override val componentControlCounterBackgroundDefault: Color
    override val componentControlCounterBackgroundDefaultContent: Color
    /**
     * Counter backgrounds use the same Default, Hover, Focus, Pressed pairing with Content as the
     * toggle knob.
     */
    override val componentControlCounterBackgroundHover: Color
    override val componentControlCounterBackgroundHoverContent: Color
    override val componentControlCounterBackgroundFocus: Color
    override val componentControlCounterBackgroundFocusContent: Color
    override val componentControlCounterBackgroundPressed: Color
    override val componentControlCounterBackgroundPressedContent: Color
    // BORDER
    override val componentControlCounterBorderDefault: Color
    override val componentControlCounterBorderHover: Color
    override val componentControlCounterBorderFocus: Color
    override val componentControlCounterBorderPressed: Color
    // INPUT BACKGROUND
    override val componentControlCounterInputBackgroundDefault: Color
    override val componentControlCounterInputBackgroundHover: Color
    override val componentControlCounterInputBackgroundFocus: Color
    override val componentControlCounterInputBackgroundPressed: Color
    /**
     * A single Content entry follows all four input background states, so input content colour
     * does not change with state.
     */
    override val componentControlCounterInputBackgroundContent: Color
    // INPUT BORDER
    override val componentControlCounterInputBorderDefault: Color
    override val componentControlCounterInputBorderHover: Color
    override val componentControlCounterInputBorderFocus: Color
    override val componentControlCounterInputBorderPressed: Color
    /**
     * Error appears only here among the control groups, as a fifth state after Pressed.
     */
    override val componentControlCounterInputBorderError: Color

    // endregion componentControl

    // region componentHeader

    // BACKGROUND / BASE
    override val componentHeaderBackgroundBaseDefault: Color
    /**
     * The header base background has just one fill and one content colour, with no interaction
     * states.
     */
    override val componentHeaderBackgroundBaseContent: Color

    // BACKGROUND / ACTION
    override val componentHeaderBackgroundActionDefault: Color
    override val componentHeaderBackgroundActionDefaultContent: Color
    override val componentHeaderBackgroundActionHover: Color
    override val componentHeaderBackgroundActionHoverContent: Color
    override val componentHeaderBackgroundActionFocus: Color
    override val componentHeaderBackgroundActionFocusContent: Color
    override val componentHeaderBackgroundActionPressed: Color
    override val componentHeaderBackgroundActionPressedContent: Color
    /**
     * Header actions add Selected after Pressed, and Selected also has its own Content pair.
     */
    override val componentHeaderBackgroundActionSelected: Color
    override val componentHeaderBackgroundActionSelectedContent: Color

    // BORDER
    override val componentHeaderBorderDefault: Color
    /**
     * Bottom is a separate entry from Default in the header border group.
     */
    override val componentHeaderBorderBottom: Color

    // endregion componentHeader

    // region componentMapMarker

    // BACKGROUND / BASE
    override val componentMapMarkerBackgroundBaseDefault: Color
    override val componentMapMarkerBackgroundBaseDefaultContent: Color
    /**
     * Hover has no Content pair, unlike Default, Focus and Disabled.
     */
    override val componentMapMarkerBackgroundBaseHover: Color
    override val componentMapMarkerBackgroundBaseFocus: Color
    override val componentMapMarkerBackgroundBaseFocusContent: Color
    /**
     * Map markers declare Disabled but no Pressed state, unlike the control and header action
     * groups.
     */
    override val componentMapMarkerBackgroundBaseDisabled: Color
    override val componentMapMarkerBackgroundBaseDisabledContent: Color

    // endregion componentMapMarker

}
