/*
 * Supplies one fixed palette of Compose Color values for the ThemeColors contract as vals on a
 * singleton object, so callers read them either as ColorTokens members or through any ThemeColors
 * reference. Each value is a 32-bit ARGB literal. It is built once when the object is first used
 * and never changes. Nothing here computes, mixes or chooses colors, and no call order matters.
 * Each interaction state is its own member, and many background members have a matching Content
 * member beside them.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// Component colors for controls, headers and map markers.
object ColorTokens : ThemeColors {
    /**
     * Color(Long) reads the literal as 0xAARRGGBB, so 0xFF6367F0 gives alpha 0xFF (fully opaque),
     * red 0x63, green 0x67 and blue 0xF0. All four checked foreground states use this value, so a
     * checked control looks the same on hover, focus and press. Each state is a separate literal,
     * so editing one leaves the others unchanged.
     */
    override val componentControlForegroundCheckedDefault: Color = Color(0xFF6367F0L)

    override val componentControlForegroundCheckedHover: Color = Color(0xFF6367F0L)

    override val componentControlForegroundCheckedFocus: Color = Color(0xFF6367F0L)

    override val componentControlForegroundCheckedPressed: Color = Color(0xFF6367F0L)

    override val componentControlBorderPressed: Color = Color(0xFF25292DL)

    /**
     * The negative pressed border is its own literal, separate from the neutral pressed border
     * above.
     */
    override val componentControlBorderNegativePressed: Color = Color(0xFF9E1C07L)

    override val componentControlToggleKnobBackgroundDefault: Color = Color(0xFFFFFFFFL)

    /**
     * An alpha byte of 00 makes a color fully transparent whatever its RGB bits, so 0x00000000
     * draws nothing. Every knob Content member and every knob border, checked or not, is set this
     * way.
     */
    override val componentControlToggleKnobBackgroundDefaultContent: Color = Color(0x00000000L)

    override val componentControlToggleKnobBackgroundHover: Color = Color(0xFFF9FAFBL)

    override val componentControlToggleKnobBackgroundHoverContent: Color = Color(0x00000000L)

    override val componentControlToggleKnobBackgroundFocus: Color = Color(0xFFF9FAFBL)

    override val componentControlToggleKnobBackgroundFocusContent: Color = Color(0x00000000L)

    /**
     * Default, hover and focus give the knob an opaque fill, but the pressed fill is transparent,
     * so whatever lies under the knob shows through while it is pressed.
     */
    override val componentControlToggleKnobBackgroundPressed: Color = Color(0x00000000L)

    override val componentControlToggleKnobBackgroundPressedContent: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderDefault: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderHover: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderFocus: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderPressed: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderCheckedDefault: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderCheckedHover: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderCheckedFocus: Color = Color(0x00000000L)

    override val componentControlToggleKnobBorderCheckedPressed: Color = Color(0x00000000L)

    /**
     * The unchecked default, hover and focus tracks share 0xFFB2B5B8, and only pressed differs.
     * All four checked tracks share 0xFF6366F1, so pressing a checked toggle does not change its
     * track.
     */
    override val componentControlToggleTrackBackgroundDefault: Color = Color(0xFFB2B5B8L)

    override val componentControlToggleTrackBackgroundHover: Color = Color(0xFFB2B5B8L)

    override val componentControlToggleTrackBackgroundFocus: Color = Color(0xFFB2B5B8L)

    override val componentControlToggleTrackBackgroundPressed: Color = Color(0xFF818589L)

    override val componentControlToggleTrackBackgroundCheckedDefault: Color = Color(0xFF6366F1L)

    override val componentControlToggleTrackBackgroundCheckedHover: Color = Color(0xFF6366F1L)

    override val componentControlToggleTrackBackgroundCheckedFocus: Color = Color(0xFF6366F1L)

    override val componentControlToggleTrackBackgroundCheckedPressed: Color = Color(0xFF6366F1L)

    /**
     * The slider knob fill changes only when pressed, to 0xFFD0D1D3. Its border literal is the
     * same in all four states.
     */
    override val componentControlSliderKnobBackgroundDefault: Color = Color(0xFFFFFFFFL)

    override val componentControlSliderKnobBackgroundHover: Color = Color(0xFFFFFFFFL)

    override val componentControlSliderKnobBackgroundFocus: Color = Color(0xFFFFFFFFL)

    override val componentControlSliderKnobBackgroundPressed: Color = Color(0xFFD0D1D3L)

    override val componentControlSliderKnobBorderDefault: Color = Color(0xFF242729L)

    override val componentControlSliderKnobBorderHover: Color = Color(0xFF242729L)

    override val componentControlSliderKnobBorderFocus: Color = Color(0xFF242729L)

    override val componentControlSliderKnobBorderPressed: Color = Color(0xFF242729L)

    /**
     * The slider track has only a Default and a Selected color, with no hover, focus or pressed
     * variants.
     */
    override val componentControlSliderTrackForegroundDefault: Color = Color(0xFFEDEDEEL)

    override val componentControlSliderTrackForegroundSelected: Color = Color(0xFF1C1D20L)

    /**
     * Default, hover and focus share the fill 0xFFC8CACC, so these states differ only in content
     * and border. Default and focus even share content 0xFF7C8085, leaving the border as their
     * only difference. Pressed switches to the fill 0xFF6A6D6F with white content.
     */
    override val componentControlCounterBackgroundDefault: Color = Color(0xFFC8CACCL)

    override val componentControlCounterBackgroundDefaultContent: Color = Color(0xFF7C8085L)

    override val componentControlCounterBackgroundHover: Color = Color(0xFFC8CACCL)

    override val componentControlCounterBackgroundHoverContent: Color = Color(0xFF464B50L)

    override val componentControlCounterBackgroundFocus: Color = Color(0xFFC8CACCL)

    override val componentControlCounterBackgroundFocusContent: Color = Color(0xFF7C8085L)

    override val componentControlCounterBackgroundPressed: Color = Color(0xFF6A6D6FL)

    override val componentControlCounterBackgroundPressedContent: Color = Color(0xFFFFFFFFL)

    /**
     * Hover and focus borders use 0xFF464B50, the same literal as the hover content. Default and
     * pressed borders are transparent.
     */
    override val componentControlCounterBorderDefault: Color = Color(0x00000000L)

    override val componentControlCounterBorderHover: Color = Color(0xFF464B50L)

    override val componentControlCounterBorderFocus: Color = Color(0xFF464B50L)

    override val componentControlCounterBorderPressed: Color = Color(0x00000000L)

    override val componentControlCounterInputBackgroundDefault: Color = Color(0xFFFFFFFFL)

    override val componentControlCounterInputBackgroundHover: Color = Color(0xFFF9FAFBL)

    override val componentControlCounterInputBackgroundFocus: Color = Color(0xFFF9FAFBL)

    override val componentControlCounterInputBackgroundPressed: Color = Color(0xFF2E352DL)

    /**
     * The counter input has a single Content member covering all its states, rather than one per
     * state.
     */
    override val componentControlCounterInputBackgroundContent: Color = Color(0xFF2E352DL)

    /**
     * All five input borders, Error included, are transparent, so this palette gives the error
     * state no visible border.
     */
    override val componentControlCounterInputBorderDefault: Color = Color(0x00000000L)

    override val componentControlCounterInputBorderHover: Color = Color(0x00000000L)

    override val componentControlCounterInputBorderFocus: Color = Color(0x00000000L)

    override val componentControlCounterInputBorderPressed: Color = Color(0x00000000L)

    override val componentControlCounterInputBorderError: Color = Color(0x00000000L)

    override val componentHeaderBackgroundBaseDefault: Color = Color(0xFFFEFEFEL)

    override val componentHeaderBackgroundBaseContent: Color = Color(0xFF464B50L)

    /**
     * Every action fill is white 0xFFFFFFFF except hover at 0xFFFCFCFC. All action content is
     * 0xFF464B50 except Selected at 0xFF7C8085, so selection is marked by the content color rather
     * than the fill.
     */
    override val componentHeaderBackgroundActionDefault: Color = Color(0xFFFFFFFFL)

    override val componentHeaderBackgroundActionDefaultContent: Color = Color(0xFF464B50L)

    override val componentHeaderBackgroundActionHover: Color = Color(0xFFFCFCFCL)

    override val componentHeaderBackgroundActionHoverContent: Color = Color(0xFF464B50L)

    override val componentHeaderBackgroundActionFocus: Color = Color(0xFFFFFFFFL)

    override val componentHeaderBackgroundActionFocusContent: Color = Color(0xFF464B50L)

    override val componentHeaderBackgroundActionPressed: Color = Color(0xFFFFFFFFL)

    override val componentHeaderBackgroundActionPressedContent: Color = Color(0xFF464B50L)

    override val componentHeaderBackgroundActionSelected: Color = Color(0xFFFFFFFFL)

    override val componentHeaderBackgroundActionSelectedContent: Color = Color(0xFF7C8085L)

    /**
     * The header has two separate border members, Default and Bottom, each with its own literal.
     */
    override val componentHeaderBorderDefault: Color = Color(0xFFE3E4E5L)

    override val componentHeaderBorderBottom: Color = Color(0xFFD0D1D3L)

    /**
     * Map markers come in three groups: Base, Cheapest and User. Base and Cheapest each define
     * default, hover, focus, pressed, disabled, selected and viewed, with a Content partner for
     * every fill. User defines default, hover, focus, pressed and disabled.
     */
    override val componentMapMarkerBackgroundBaseDefault: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundBaseDefaultContent: Color = Color(0xFF7C8085L)

    override val componentMapMarkerBackgroundBaseHover: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundBaseHoverContent: Color = Color(0xFF25292DL)

    override val componentMapMarkerBackgroundBaseFocus: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundBaseFocusContent: Color = Color(0xFF25292DL)

    override val componentMapMarkerBackgroundBasePressed: Color = Color(0xFFF9FAFBL)

    override val componentMapMarkerBackgroundBasePressedContent: Color = Color(0xFF25292DL)

    /**
     * A disabled marker keeps the white default fill, and only its content changes, to 0xFFD0D1D3.
     * Cheapest markers follow the same rule.
     */
    override val componentMapMarkerBackgroundBaseDisabled: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundBaseDisabledContent: Color = Color(0xFFD0D1D3L)

    /**
     * The selected state inverts the marker to a dark fill with white content. The Cheapest
     * selected state does the same with 0xFF008C4B.
     */
    override val componentMapMarkerBackgroundBaseSelected: Color = Color(0xFF2E352DL)

    override val componentMapMarkerBackgroundBaseSelectedContent: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundBaseViewed: Color = Color(0xFFF9FAFBL)

    override val componentMapMarkerBackgroundBaseViewedContent: Color = Color(0xFF25292DL)

    override val componentMapMarkerBackgroundCheapestDefault: Color = Color(0xFFFFFFFFL)

    /**
     * Cheapest default content is 0xFF2BA66B, while hover, focus, pressed and viewed content all
     * use 0xFF00311D.
     */
    override val componentMapMarkerBackgroundCheapestDefaultContent: Color = Color(0xFF2BA66BL)

    override val componentMapMarkerBackgroundCheapestHover: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundCheapestHoverContent: Color = Color(0xFF00311DL)

    override val componentMapMarkerBackgroundCheapestFocus: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundCheapestFocusContent: Color = Color(0xFF00311DL)

    override val componentMapMarkerBackgroundCheapestPressed: Color = Color(0xFFDEF0E5L)

    override val componentMapMarkerBackgroundCheapestPressedContent: Color = Color(0xFF00311DL)

    override val componentMapMarkerBackgroundCheapestDisabled: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundCheapestDisabledContent: Color = Color(0xFFD0D1D3L)

    override val componentMapMarkerBackgroundCheapestSelected: Color = Color(0xFF008C4BL)

    override val componentMapMarkerBackgroundCheapestSelectedContent: Color = Color(0xFFFFFFFFL)

    /**
     * Viewed uses the same fill and content literals as pressed, 0xFFDEF0E5 on 0xFF00311D, so the
     * two states look identical.
     */
    override val componentMapMarkerBackgroundCheapestViewed: Color = Color(0xFFDEF0E5L)

    override val componentMapMarkerBackgroundCheapestViewedContent: Color = Color(0xFF00311DL)

    /**
     * The user marker's default is a filled 0xFF6366F1 with white content. Hover and focus flip to
     * a light fill, with content colors that are separate literals: 0xFF6366F1 for hover and
     * 0xFF7579E7 for focus.
     */
    override val componentMapMarkerBackgroundUserDefault: Color = Color(0xFF6366F1L)

    override val componentMapMarkerBackgroundUserDefaultContent: Color = Color(0xFFFFFFFFL)

    override val componentMapMarkerBackgroundUserHover: Color = Color(0xFFF9FAFBL)

    override val componentMapMarkerBackgroundUserHoverContent: Color = Color(0xFF6366F1L)

    override val componentMapMarkerBackgroundUserFocus: Color = Color(0xFFF9FAFBL)

    override val componentMapMarkerBackgroundUserFocusContent: Color = Color(0xFF7579E7L)

    /**
     * Pressed is the only User state without a Content partner. Its fill is the same literal as
     * the disabled content below.
     */
    override val componentMapMarkerBackgroundUserPressed: Color = Color(0xFF000A50L)

    override val componentMapMarkerBackgroundUserDisabled: Color = Color(0xFFF9FAFBL)

    /**
     * A disabled user marker reuses the light hover and focus fill 0xFFF9FAFB and shows its
     * content in 0xFF000A50.
     */
    override val componentMapMarkerBackgroundUserDisabledContent: Color = Color(0xFF000A50L)
}
