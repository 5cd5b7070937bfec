/*
 * Defines a single shared theme object that supplies AppTheme's component colour tokens: controls
 * (toggle, slider, counter), the header and three map marker variants. Every token is a Compose
 * Color, and its name is built from component, part, role and interaction state. Many background
 * tokens come in pairs, where the name ending in Content is meant for whatever is drawn on top of
 * the matching background. Code that accepts an AppTheme can be given Badge and read tokens by
 * name, with no call order or mutable state involved.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Because Badge is an object, it has one instance shared by every reader. Each override must match
 * an AppTheme property's name and Color type, so renaming a token here alone stops the build.
 */
object Badge : AppTheme {

    // Component colours

    override val componentControlForegroundCheckedDefault: Color
    override val componentControlForegroundCheckedHover: Color
    override val componentControlForegroundCheckedFocus: Color
    override val componentControlForegroundCheckedPressed: Color
    /**
     * At this level only the Pressed state has its own border token.
     */
    override val componentControlBorderPressed: Color
    /**
     * Each knob background state is paired with a Content token, so eight entries cover four
     * states.
     */
    override val componentControlToggleKnobBackgroundDefault: Color
    override val componentControlToggleKnobBackgroundDefaultContent: Color
    override val componentControlToggleKnobBackgroundHover: Color
    override val componentControlToggleKnobBackgroundHoverContent: Color
    override val componentControlToggleKnobBackgroundFocus: Color
    override val componentControlToggleKnobBackgroundFocusContent: Color
    override val componentControlToggleKnobBackgroundPressed: Color
    override val componentControlToggleKnobBackgroundPressedContent: Color
    /**
     * Knob borders have four unchecked tokens here and four checked tokens starting at the Checked
     * entries. That gives eight tokens, one per state and checked combination.
     */
    override val componentControlToggleKnobBorderDefault: Color
    override val componentControlToggleKnobBorderHover: Color
    override val componentControlToggleKnobBorderFocus: Color
    override val componentControlToggleKnobBorderPressed: Color
    override val componentControlToggleKnobBorderCheckedDefault: Color
    override val componentControlToggleKnobBorderCheckedHover: Color
    override val componentControlToggleKnobBorderCheckedFocus: Color
    override val componentControlToggleKnobBorderCheckedPressed: Color
    /**
     * Track backgrounds follow the same unchecked and checked split as the knob borders, but have
     * no Content tokens.
     */
    override val componentControlToggleTrackBackgroundDefault: Color
    override val componentControlToggleTrackBackgroundHover: Color
    override val componentControlToggleTrackBackgroundFocus: Color
    override val componentControlToggleTrackBackgroundPressed: Color
    override val componentControlToggleTrackBackgroundCheckedDefault: Color
    override val componentControlToggleTrackBackgroundCheckedHover: Color
    override val componentControlToggleTrackBackgroundCheckedFocus: Color
    override val componentControlToggleTrackBackgroundCheckedPressed: Color
    /**
     * Slider knob background and border each cover the four interaction states, with no checked
     * variants.
     */
    override val componentControlSliderKnobBackgroundDefault: Color
    override val componentControlSliderKnobBackgroundHover: Color
    override val componentControlSliderKnobBackgroundFocus: Color
    override val componentControlSliderKnobBackgroundPressed: Color
    override val componentControlSliderKnobBorderDefault: Color
    override val componentControlSliderKnobBorderHover: Color
    override val componentControlSliderKnobBorderFocus: Color
    override val componentControlSliderKnobBorderPressed: Color
    /**
     * The slider track has only two foreground tokens, Default and Selected, rather than
     * interaction states.
     */
    override val componentControlSliderTrackForegroundDefault: Color
    override val componentControlSliderTrackForegroundSelected: Color
    /**
     * Counter backgrounds pair each of the four states with its own Content token.
     */
    override val componentControlCounterBackgroundDefault: Color
    override val componentControlCounterBackgroundDefaultContent: Color
    override val componentControlCounterBackgroundHover: Color
    override val componentControlCounterBackgroundHoverContent: Color
    override val componentControlCounterBackgroundFocus: Color
    override val componentControlCounterBackgroundFocusContent: Color
    override val componentControlCounterBackgroundPressed: Color
    override val componentControlCounterBackgroundPressedContent: Color
    override val componentControlCounterBorderDefault: Color
    override val componentControlCounterBorderHover: Color
    override val componentControlCounterBorderFocus: Color
    override val componentControlCounterBorderPressed: Color
    /**
     * The counter input's four background states share a single Content token, declared after
     * them.
     */
    override val componentControlCounterInputBackgroundDefault: Color
    override val componentControlCounterInputBackgroundHover: Color
    override val componentControlCounterInputBackgroundFocus: Color
    override val componentControlCounterInputBackgroundPressed: Color
    override val componentControlCounterInputBackgroundContent: Color
    override val componentControlCounterInputBorderDefault: Color
    override val componentControlCounterInputBorderHover: Color
    override val componentControlCounterInputBorderFocus: Color
    override val componentControlCounterInputBorderPressed: Color
    /**
     * Error appears only on the counter input border, as a fifth state beyond the usual four.
     */
    override val componentControlCounterInputBorderError: Color
    /**
     * The header's Base background has one Content token. Action backgrounds pair every state,
     * including Selected, with its own Content token.
     */
    override val componentHeaderBackgroundBaseDefault: Color
    override val componentHeaderBackgroundBaseContent: Color
    override val componentHeaderBackgroundActionDefault: Color
    override val componentHeaderBackgroundActionDefaultContent: Color
    override val componentHeaderBackgroundActionHover: Color
    override val componentHeaderBackgroundActionHoverContent: Color
    override val componentHeaderBackgroundActionFocus: Color
    override val componentHeaderBackgroundActionFocusContent: Color
    override val componentHeaderBackgroundActionPressed: Color
    override val componentHeaderBackgroundActionPressedContent: Color
    override val componentHeaderBackgroundActionSelected: Color
    override val componentHeaderBackgroundActionSelectedContent: Color
    /**
     * The header keeps a separate Bottom border token next to Default.
     */
    override val componentHeaderBorderDefault: Color
    override val componentHeaderBorderBottom: Color
    /**
     * Base markers cover seven states, Default, Hover, Focus, Pressed, Selected, Disabled and
     * Viewed, each with a Content partner.
     */
    override val componentMapMarkerBackgroundBaseDefault: Color
    override val componentMapMarkerBackgroundBaseDefaultContent: Color
    override val componentMapMarkerBackgroundBaseHover: Color
    override val componentMapMarkerBackgroundBaseHoverContent: Color
    override val componentMapMarkerBackgroundBaseFocus: Color
    override val componentMapMarkerBackgroundBaseFocusContent: Color
    override val componentMapMarkerBackgroundBasePressed: Color
    override val componentMapMarkerBackgroundBasePressedContent: Color
    override val componentMapMarkerBackgroundBaseSelected: Color
    override val componentMapMarkerBackgroundBaseSelectedContent: Color
    override val componentMapMarkerBackgroundBaseDisabled: Color
    override val componentMapMarkerBackgroundBaseDisabledContent: Color
    override val componentMapMarkerBackgroundBaseViewed: Color
    override val componentMapMarkerBackgroundBaseViewedContent: Color
    /**
     * Cheapest markers repeat Base's seven states one for one, so swapping the Base and Cheapest
     * parts of a name picks the matching token.
     */
    override val componentMapMarkerBackgroundCheapestDefault: Color
    override val componentMapMarkerBackgroundCheapestDefaultContent: Color
    override val componentMapMarkerBackgroundCheapestHover: Color
    override val componentMapMarkerBackgroundCheapestHoverContent: Color
    override val componentMapMarkerBackgroundCheapestFocus: Color
    override val componentMapMarkerBackgroundCheapestFocusContent: Color
    override val componentMapMarkerBackgroundCheapestPressed: Color
    override val componentMapMarkerBackgroundCheapestPressedContent: Color
    override val componentMapMarkerBackgroundCheapestSelected: Color
    override val componentMapMarkerBackgroundCheapestSelectedContent: Color
    override val componentMapMarkerBackgroundCheapestDisabled: Color
    override val componentMapMarkerBackgroundCheapestDisabledContent: Color
    override val componentMapMarkerBackgroundCheapestViewed: Color
    override val componentMapMarkerBackgroundCheapestViewedContent: Color
    /**
     * User markers have no Selected or Viewed tokens. Pressed is declared without a Content
     * partner.
     */
    override val componentMapMarkerBackgroundUserDefault: Color
    override val componentMapMarkerBackgroundUserDefaultContent: Color
    override val componentMapMarkerBackgroundUserHover: Color
    override val componentMapMarkerBackgroundUserHoverContent: Color
    override val componentMapMarkerBackgroundUserFocus: Color
    override val componentMapMarkerBackgroundUserFocusContent: Color
    override val componentMapMarkerBackgroundUserPressed: Color
    override val componentMapMarkerBackgroundUserDisabled: Color
    override val componentMapMarkerBackgroundUserDisabledContent: Color
}
