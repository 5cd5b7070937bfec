/*
 * Supplies one fixed palette for the ColorTokens2 contract, covering control, toggle, slider,
 * counter, counter input, header and map marker tokens. Each overridden property is a getter that
 * reads the private companion value with the same name. Those companion values are bound to shared
 * palette references such as BlackGlobal, WhiteGlobal, Black6, Transparent and members of
 * positive, neutral, informative and expressive. A read travels from a caller holding a
 * ColorTokens2, through the instance getter, to the companion field, and no per-instance state is
 * involved. Because the companion is initialized once, every DefaultColorTokens2 instance returns
 * identical colors.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * ColorTokens2 is named without constructor parentheses, so it is an interface. Every token here
 * is a getter with no initializer, which gives the class no backing fields, and constructing many
 * instances costs nothing per token. A new token needs three parts to line up: a member in
 * ColorTokens2, a companion value, and an override whose getter names that companion value.
 */
class DefaultColorTokens2 : ColorTokens2 {
    /**
     * The Companion qualifier is required. The instance property and the companion value share one
     * name, and an unqualified name inside the getter resolves to the instance member first. That
     * getter would then call itself on every read until the stack overflows.
     */
    override val componentControlForegroundCheckedDefault: Color get() = Companion.componentControlForegroundCheckedDefault
    override val componentControlForegroundCheckedHover: Color get() = Companion.componentControlForegroundCheckedHover
    override val componentControlForegroundCheckedPressed: Color get() = Companion.componentControlForegroundCheckedPressed
    override val componentControlForegroundCheckedFocus: Color get() = Companion.componentControlForegroundCheckedFocus

    /**
     * Only the pressed state has border tokens in this group. Both the plain and the Negative
     * variant resolve to BlackGlobal, so a caller that picks between them gets the same color
     * either way.
     */
    override val componentControlBorderPressed: Color get() = Companion.componentControlBorderPressed
    override val componentControlBorderNegativePressed: Color get() = Companion.componentControlBorderNegativePressed

    /**
     * Each knob background state is paired with a Content token, so a caller reading one state
     * should read its matching Content. In all four states the companion binds positive.Surface
     * for the background and positive.Interactive for the content, so hover, focus and press leave
     * the knob fill unchanged.
     */
    override val componentControlToggleKnobBackgroundDefault: Color get() = Companion.componentControlToggleKnobBackgroundDefault
    override val componentControlToggleKnobBackgroundDefaultContent: Color get() = Companion.componentControlToggleKnobBackgroundDefaultContent
    override val componentControlToggleKnobBackgroundHover: Color get() = Companion.componentControlToggleKnobBackgroundHover
    override val componentControlToggleKnobBackgroundHoverContent: Color get() = Companion.componentControlToggleKnobBackgroundHoverContent
    override val componentControlToggleKnobBackgroundFocus: Color get() = Companion.componentControlToggleKnobBackgroundFocus
    override val componentControlToggleKnobBackgroundFocusContent: Color get() = Companion.componentControlToggleKnobBackgroundFocusContent
    override val componentControlToggleKnobBackgroundPressed: Color get() = Companion.componentControlToggleKnobBackgroundPressed
    override val componentControlToggleKnobBackgroundPressedContent: Color get() = Companion.componentControlToggleKnobBackgroundPressedContent

    /**
     * These unchecked knob borders all resolve to BlackGlobal, and the Checked set below all
     * resolve to WhiteGlobal. The checked flag is therefore the only input that changes the knob
     * border color, whatever the interaction state.
     */
    override val componentControlToggleKnobBorderDefault: Color get() = Companion.componentControlToggleKnobBorderDefault
    override val componentControlToggleKnobBorderHover: Color get() = Companion.componentControlToggleKnobBorderHover
    override val componentControlToggleKnobBorderFocus: Color get() = Companion.componentControlToggleKnobBorderFocus
    override val componentControlToggleKnobBorderPressed: Color get() = Companion.componentControlToggleKnobBorderPressed

    override val componentControlToggleKnobBorderCheckedDefault: Color get() = Companion.componentControlToggleKnobBorderCheckedDefault
    override val componentControlToggleKnobBorderCheckedHover: Color get() = Companion.componentControlToggleKnobBorderCheckedHover
    override val componentControlToggleKnobBorderCheckedFocus: Color get() = Companion.componentControlToggleKnobBorderCheckedFocus
    override val componentControlToggleKnobBorderCheckedPressed: Color get() = Companion.componentControlToggleKnobBorderCheckedPressed

    /**
     * The unchecked track uses neutral.Surface in every state. Checked tracks use
     * positive.Interactive, except CheckedPressed, which uses positive.InteractivePressed. For
     * example, a checked toggle moving from Hover to Pressed switches from positive.Interactive to
     * positive.InteractivePressed, while an unchecked one stays on neutral.Surface.
     */
    override val componentControlToggleTrackBackgroundDefault: Color get() = Companion.componentControlToggleTrackBackgroundDefault
    override val componentControlToggleTrackBackgroundHover: Color get() = Companion.componentControlToggleTrackBackgroundHover
    override val componentControlToggleTrackBackgroundFocus: Color get() = Companion.componentControlToggleTrackBackgroundFocus
    override val componentControlToggleTrackBackgroundPressed: Color get() = Companion.componentControlToggleTrackBackgroundPressed

    override val componentControlToggleTrackBackgroundCheckedDefault: Color get() = Companion.componentControlToggleTrackBackgroundCheckedDefault
    override val componentControlToggleTrackBackgroundCheckedHover: Color get() = Companion.componentControlToggleTrackBackgroundCheckedHover
    override val componentControlToggleTrackBackgroundCheckedFocus: Color get() = Companion.componentControlToggleTrackBackgroundCheckedFocus
    override val componentControlToggleTrackBackgroundCheckedPressed: Color get() = Companion.componentControlToggleTrackBackgroundCheckedPressed

    /**
     * Default, Hover and Focus resolve to WhiteGlobal, and only Pressed switches to Black6. A
     * slider knob therefore changes fill only while it is pressed.
     */
    override val componentControlSliderKnobBackgroundDefault: Color get() = Companion.componentControlSliderKnobBackgroundDefault
    override val componentControlSliderKnobBackgroundHover: Color get() = Companion.componentControlSliderKnobBackgroundHover
    override val componentControlSliderKnobBackgroundFocus: Color get() = Companion.componentControlSliderKnobBackgroundFocus
    override val componentControlSliderKnobBackgroundPressed: Color get() = Companion.componentControlSliderKnobBackgroundPressed

    /**
     * The border follows the same rule as the track background in the checked toggle. It uses
     * positive.Interactive in three states and positive.InteractivePressed only for Pressed.
     */
    override val componentControlSliderKnobBorderDefault: Color get() = Companion.componentControlSliderKnobBorderDefault
    override val componentControlSliderKnobBorderHover: Color get() = Companion.componentControlSliderKnobBorderHover
    override val componentControlSliderKnobBorderFocus: Color get() = Companion.componentControlSliderKnobBorderFocus
    override val componentControlSliderKnobBorderPressed: Color get() = Companion.componentControlSliderKnobBorderPressed

    /**
     * The slider track has two tokens rather than per-state ones. Default is bound to
     * neutral.Interactive and Selected to positive.Interactive, so the two portions come from
     * different palette groups.
     */
    override val componentControlSliderTrackForegroundDefault: Color get() = Companion.componentControlSliderTrackForegroundDefault
    override val componentControlSliderTrackForegroundSelected: Color get() = Companion.componentControlSliderTrackForegroundSelected

    /**
     * Default, Focus and Hover use WhiteGlobal with neutral.Decor content. Pressed switches both
     * members of the pair, to positive.Surface with positive.Interactive, so a caller must swap
     * background and content together to keep them matched.
     */
    override val componentControlCounterBackgroundDefault: Color get() = Companion.componentControlCounterBackgroundDefault
    override val componentControlCounterBackgroundDefaultContent: Color get() = Companion.componentControlCounterBackgroundDefaultContent
    override val componentControlCounterBackgroundFocus: Color get() = Companion.componentControlCounterBackgroundFocus
    override val componentControlCounterBackgroundFocusContent: Color get() = Companion.componentControlCounterBackgroundFocusContent
    override val componentControlCounterBackgroundHover: Color get() = Companion.componentControlCounterBackgroundHover
    override val componentControlCounterBackgroundHoverContent: Color get() = Companion.componentControlCounterBackgroundHoverContent
    override val componentControlCounterBackgroundPressed: Color get() = Companion.componentControlCounterBackgroundPressed
    override val componentControlCounterBackgroundPressedContent: Color get() = Companion.componentControlCounterBackgroundPressedContent

    /**
     * The counter border repeats the slider knob border rule. It uses positive.Interactive
     * everywhere except Pressed, which uses positive.InteractivePressed.
     */
    override val componentControlCounterBorderDefault: Color get() = Companion.componentControlCounterBorderDefault
    override val componentControlCounterBorderHover: Color get() = Companion.componentControlCounterBorderHover
    override val componentControlCounterBorderFocus: Color get() = Companion.componentControlCounterBorderFocus
    override val componentControlCounterBorderPressed: Color get() = Companion.componentControlCounterBorderPressed

    /**
     * Unlike the other controls, the counter input has a single Content token shared by every
     * state instead of one per state. Its backgrounds are Transparent at rest, Black6 on hover and
     * focus, and WhiteGlobal when pressed.
     */
    override val componentControlCounterInputBackgroundDefault: Color get() = Companion.componentControlCounterInputBackgroundDefault
    override val componentControlCounterInputBackgroundHover: Color get() = Companion.componentControlCounterInputBackgroundHover
    override val componentControlCounterInputBackgroundFocus: Color get() = Companion.componentControlCounterInputBackgroundFocus
    override val componentControlCounterInputBackgroundPressed: Color get() = Companion.componentControlCounterInputBackgroundPressed
    override val componentControlCounterInputBackgroundContent: Color get() = Companion.componentControlCounterInputBackgroundContent

    /**
     * Error exists only for the counter input border and resolves to expressive.Danger. Default
     * and Hover use neutral.Primary, while Focus and Pressed use informative.Interactive. This
     * palette does not decide which token wins when an input is both focused and in error; that
     * choice is left to whoever reads these tokens.
     */
    override val componentControlCounterInputBorderDefault: Color get() = Companion.componentControlCounterInputBorderDefault
    override val componentControlCounterInputBorderHover: Color get() = Companion.componentControlCounterInputBorderHover
    override val componentControlCounterInputBorderFocus: Color get() = Companion.componentControlCounterInputBorderFocus
    override val componentControlCounterInputBorderPressed: Color get() = Companion.componentControlCounterInputBorderPressed
    override val componentControlCounterInputBorderError: Color get() = Companion.componentControlCounterInputBorderError

    /**
     * The header base has one background and one content token. Actions carry a background and
     * content pair for each of five states. Backgrounds are neutral.Surface except Hover, which
     * uses positive.Surface, and Focus, which uses informative.Surface. Content is neutral.Decor
     * only in the default state and neutral.Interactive otherwise.
     */
    override val componentHeaderBackgroundBaseDefault: Color get() = Companion.componentHeaderBackgroundBaseDefault
    override val componentHeaderBackgroundBaseContent: Color get() = Companion.componentHeaderBackgroundBaseContent
    override val componentHeaderBackgroundActionDefault: Color get() = Companion.componentHeaderBackgroundActionDefault
    override val componentHeaderBackgroundActionDefaultContent: Color get() = Companion.componentHeaderBackgroundActionDefaultContent
    override val componentHeaderBackgroundActionHover: Color get() = Companion.componentHeaderBackgroundActionHover
    override val componentHeaderBackgroundActionHoverContent: Color get() = Companion.componentHeaderBackgroundActionHoverContent
    override val componentHeaderBackgroundActionFocus: Color get() = Companion.componentHeaderBackgroundActionFocus
    override val componentHeaderBackgroundActionFocusContent: Color get() = Companion.componentHeaderBackgroundActionFocusContent
    override val componentHeaderBackgroundActionPressed: Color get() = Companion.componentHeaderBackgroundActionPressed
    override val componentHeaderBackgroundActionPressedContent: Color get() = Companion.componentHeaderBackgroundActionPressedContent
    override val componentHeaderBackgroundActionSelected: Color get() = Companion.componentHeaderBackgroundActionSelected
    override val componentHeaderBackgroundActionSelectedContent: Color get() = Companion.componentHeaderBackgroundActionSelectedContent

    /**
     * The two border tokens are independent: Default is Transparent while Bottom is neutral.Decor.
     * A header that draws both gets a visible line only along the bottom.
     */
    override val componentHeaderBorderDefault: Color get() = Companion.componentHeaderBorderDefault
    override val componentHeaderBorderBottom: Color get() = Companion.componentHeaderBorderBottom

    /**
     * Base markers cover seven states, each with a Content pair. Default, Selected and Viewed
     * share WhiteGlobal; Hover, Pressed and Focus share neutral.Surface; and Disabled uses
     * neutral.Disable with neutral.Secondary content. In this theme, Selected and Viewed resolve
     * to the same colors as Default.
     */
    override val componentMapMarkerBackgroundBaseDefault: Color get() = Companion.componentMapMarkerBackgroundBaseDefault
    override val componentMapMarkerBackgroundBaseDefaultContent: Color get() = Companion.componentMapMarkerBackgroundBaseDefaultContent
    override val componentMapMarkerBackgroundBaseHover: Color get() = Companion.componentMapMarkerBackgroundBaseHover
    override val componentMapMarkerBackgroundBaseHoverContent: Color get() = Companion.componentMapMarkerBackgroundBaseHoverContent
    override val componentMapMarkerBackgroundBasePressed: Color get() = Companion.componentMapMarkerBackgroundBasePressed
    override val componentMapMarkerBackgroundBasePressedContent: Color get() = Companion.componentMapMarkerBackgroundBasePressedContent
    override val componentMapMarkerBackgroundBaseFocus: Color get() = Companion.componentMapMarkerBackgroundBaseFocus
    override val componentMapMarkerBackgroundBaseFocusContent: Color get() = Companion.componentMapMarkerBackgroundBaseFocusContent
    override val componentMapMarkerBackgroundBaseDisabled: Color get() = Companion.componentMapMarkerBackgroundBaseDisabled
    override val componentMapMarkerBackgroundBaseDisabledContent: Color get() = Companion.componentMapMarkerBackgroundBaseDisabledContent
    override val componentMapMarkerBackgroundBaseSelected: Color get() = Companion.componentMapMarkerBackgroundBaseSelected
    override val componentMapMarkerBackgroundBaseSelectedContent: Color get() = Companion.componentMapMarkerBackgroundBaseSelectedContent
    override val componentMapMarkerBackgroundBaseViewed: Color get() = Companion.componentMapMarkerBackgroundBaseViewed
    override val componentMapMarkerBackgroundBaseViewedContent: Color get() = Companion.componentMapMarkerBackgroundBaseViewedContent

    /**
     * Cheapest markers have the same seven states as base markers, but every background resolves
     * to positive.Surface. The state shows only through content, which is neutral.Interactive in
     * every state except Disabled, where it is neutral.Secondary.
     */
    override val componentMapMarkerBackgroundCheapestDefault: Color get() = Companion.componentMapMarkerBackgroundCheapestDefault
    override val componentMapMarkerBackgroundCheapestDefaultContent: Color get() = Companion.componentMapMarkerBackgroundCheapestDefaultContent
    override val componentMapMarkerBackgroundCheapestHover: Color get() = Companion.componentMapMarkerBackgroundCheapestHover
    override val componentMapMarkerBackgroundCheapestHoverContent: Color get() = Companion.componentMapMarkerBackgroundCheapestHoverContent
    override val componentMapMarkerBackgroundCheapestPressed: Color get() = Companion.componentMapMarkerBackgroundCheapestPressed
    override val componentMapMarkerBackgroundCheapestPressedContent: Color get() = Companion.componentMapMarkerBackgroundCheapestPressedContent
    override val componentMapMarkerBackgroundCheapestFocus: Color get() = Companion.componentMapMarkerBackgroundCheapestFocus
    override val componentMapMarkerBackgroundCheapestFocusContent: Color get() = Companion.componentMapMarkerBackgroundCheapestFocusContent
    override val componentMapMarkerBackgroundCheapestDisabled: Color get() = Companion.componentMapMarkerBackgroundCheapestDisabled
    override val componentMapMarkerBackgroundCheapestDisabledContent: Color get() = Companion.componentMapMarkerBackgroundCheapestDisabledContent
    override val componentMapMarkerBackgroundCheapestSelected: Color get() = Companion.componentMapMarkerBackgroundCheapestSelected
    override val componentMapMarkerBackgroundCheapestSelectedContent: Color get() = Companion.componentMapMarkerBackgroundCheapestSelectedContent
    override val componentMapMarkerBackgroundCheapestViewed: Color get() = Companion.componentMapMarkerBackgroundCheapestViewed
    override val componentMapMarkerBackgroundCheapestViewedContent: Color get() = Companion.componentMapMarkerBackgroundCheapestViewedContent
    /**
     * User markers define five states and have no Selected or Viewed tokens, so a caller that
     * needs those states for a user marker has nothing to read here. Enabled states use
     * informative.Surface with WhiteGlobal content.
     */
    override val componentMapMarkerBackgroundUserDefault: Color get() = Companion.componentMapMarkerBackgroundUserDefault
    override val componentMapMarkerBackgroundUserDefaultContent: Color get() = Companion.componentMapMarkerBackgroundUserDefaultContent
    override val componentMapMarkerBackgroundUserHover: Color get() = Companion.componentMapMarkerBackgroundUserHover
    override val componentMapMarkerBackgroundUserHoverContent: Color get() = Companion.componentMapMarkerBackgroundUserHoverContent
    override val componentMapMarkerBackgroundUserPressed: Color get() = Companion.componentMapMarkerBackgroundUserPressed
    override val componentMapMarkerBackgroundUserPressedContent: Color get() = Companion.componentMapMarkerBackgroundUserPressedContent
    override val componentMapMarkerBackgroundUserFocus: Color get() = Companion.componentMapMarkerBackgroundUserFocus
    override val componentMapMarkerBackgroundUserFocusContent: Color get() = Companion.componentMapMarkerBackgroundUserFocusContent
    override val componentMapMarkerBackgroundUserDisabled: Color get() = Companion.componentMapMarkerBackgroundUserDisabled
    override val componentMapMarkerBackgroundUserDisabledContent: Color get() = Companion.componentMapMarkerBackgroundUserDisabledContent

    /**
     * The companion and its values are private, so the forwarding getters are the only way to
     * reach these colors. Its values are evaluated in declaration order when the companion
     * initializes. None of them refers to another, so reordering lines is harmless. Renaming one
     * without renaming its getter's Companion reference fails to compile, which keeps the two
     * lists in step.
     */
    private companion object {
        // Control
        private val componentControlForegroundCheckedDefault = BlackGlobal
        /**
         * All four checked foreground states resolve to BlackGlobal. Focus is declared before
         * Pressed here, in the opposite order from the overrides. Lookup is by name, so the order
         * does not matter.
         */
        private val componentControlForegroundCheckedHover = BlackGlobal
        private val componentControlForegroundCheckedFocus = BlackGlobal
        private val componentControlForegroundCheckedPressed = BlackGlobal

        /**
         * Both pressed borders are bound to BlackGlobal, matching the checked foregrounds above.
         */
        private val componentControlBorderPressed = BlackGlobal
        private val componentControlBorderNegativePressed = BlackGlobal

        // Toggle
        private val componentControlToggleKnobBackgroundDefault = positive.Surface
        /**
         * The default knob pair is declared on the line above; every later state repeats
         * positive.Surface with positive.Interactive.
         */
        private val componentControlToggleKnobBackgroundDefaultContent = positive.Interactive
        private val componentControlToggleKnobBackgroundHover = positive.Surface
        private val componentControlToggleKnobBackgroundHoverContent = positive.Interactive
        private val componentControlToggleKnobBackgroundFocus = positive.Surface
        private val componentControlToggleKnobBackgroundFocusContent = positive.Interactive
        private val componentControlToggleKnobBackgroundPressed = positive.Surface
        private val componentControlToggleKnobBackgroundPressedContent = positive.Interactive

        private val componentControlToggleKnobBorderDefault = BlackGlobal
        private val componentControlToggleKnobBorderHover = BlackGlobal
        private val componentControlToggleKnobBorderFocus = BlackGlobal
        private val componentControlToggleKnobBorderPressed = BlackGlobal

        private val componentControlToggleKnobBorderCheckedDefault = WhiteGlobal
        private val componentControlToggleKnobBorderCheckedHover = WhiteGlobal
        private val componentControlToggleKnobBorderCheckedFocus = WhiteGlobal
        private val componentControlToggleKnobBorderCheckedPressed = WhiteGlobal

        private val componentControlToggleTrackBackgroundDefault = neutral.Surface
        private val componentControlToggleTrackBackgroundHover = neutral.Surface
        private val componentControlToggleTrackBackgroundFocus = neutral.Surface
        private val componentControlToggleTrackBackgroundPressed = neutral.Surface

        private val componentControlToggleTrackBackgroundCheckedDefault = positive.Interactive
        private val componentControlToggleTrackBackgroundCheckedHover = positive.Interactive
        private val componentControlToggleTrackBackgroundCheckedFocus = positive.Interactive
        /**
         * This is the only checked track state bound to positive.InteractivePressed; the other
         * three checked states use positive.Interactive.
         */
        private val componentControlToggleTrackBackgroundCheckedPressed = positive.InteractivePressed

        // Slider
        private val componentControlSliderKnobBackgroundDefault = WhiteGlobal
        private val componentControlSliderKnobBackgroundHover = WhiteGlobal
        private val componentControlSliderKnobBackgroundFocus = WhiteGlobal
        /**
         * Black6 here is the only non-WhiteGlobal slider knob fill.
         */
        private val componentControlSliderKnobBackgroundPressed = Black6

        private val componentControlSliderKnobBorderDefault = positive.Interactive
        private val componentControlSliderKnobBorderHover = positive.Interactive
        private val componentControlSliderKnobBorderFocus = positive.Interactive
        /**
         * This mirrors the pressed track binding above, so a pressed knob border and a pressed
         * checked toggle track resolve to the same palette member.
         */
        private val componentControlSliderKnobBorderPressed = positive.InteractivePressed

        private val componentControlSliderTrackForegroundDefault = neutral.Interactive
        private val componentControlSliderTrackForegroundSelected = positive.Interactive

        // Counter
        private val componentControlCounterBackgroundDefault = WhiteGlobal
        private val componentControlCounterBackgroundDefaultContent = neutral.Decor
        private val componentControlCounterBackgroundHover = WhiteGlobal
        private val componentControlCounterBackgroundHoverContent = neutral.Decor
        private val componentControlCounterBackgroundFocus = WhiteGlobal
        private val componentControlCounterBackgroundFocusContent = neutral.Decor
        /**
         * Pressed is where the counter switches palette group, from WhiteGlobal and neutral to
         * positive.
         */
        private val componentControlCounterBackgroundPressed = positive.Surface
        private val componentControlCounterBackgroundPressedContent = positive.Interactive

        private val componentControlCounterBorderDefault = positive.Interactive
        private val componentControlCounterBorderHover = positive.Interactive
        private val componentControlCounterBorderFocus = positive.Interactive
        private val componentControlCounterBorderPressed = positive.InteractivePressed

        // CounterInput
        private val componentControlCounterInputBackgroundDefault = Transparent
        /**
         * Hover and Focus share Black6, so those two states cannot be told apart by background.
         * The border distinguishes them, since only Focus moves to informative.Interactive.
         */
        private val componentControlCounterInputBackgroundHover = Black6
        private val componentControlCounterInputBackgroundFocus = Black6
        private val componentControlCounterInputBackgroundPressed = WhiteGlobal
        private val componentControlCounterInputBackgroundContent = neutral.Emphasis

        private val componentControlCounterInputBorderDefault = neutral.Primary
        private val componentControlCounterInputBorderHover = neutral.Primary
        private val componentControlCounterInputBorderFocus = informative.Interactive
        private val componentControlCounterInputBorderPressed = informative.Interactive
        /**
         * Error is the only counter input binding drawn from expressive.
         */
        private val componentControlCounterInputBorderError = expressive.Danger

        // Header
        private val componentHeaderBackgroundBaseDefault = Black6
        private val componentHeaderBackgroundBaseContent = neutral.Interactive
        private val componentHeaderBackgroundActionDefault = neutral.Surface
        private val componentHeaderBackgroundActionDefaultContent = neutral.Decor
        /**
         * Hover and Focus are the only action backgrounds not on neutral.Surface, so Pressed and
         * Selected look the same as the default action background.
         */
        private val componentHeaderBackgroundActionHover = positive.Surface
        private val componentHeaderBackgroundActionHoverContent = neutral.Interactive
        private val componentHeaderBackgroundActionFocus = informative.Surface
        private val componentHeaderBackgroundActionFocusContent = neutral.Interactive
        private val componentHeaderBackgroundActionPressed = neutral.Surface
        private val componentHeaderBackgroundActionPressedContent = neutral.Interactive
        private val componentHeaderBackgroundActionSelected = neutral.Surface
        private val componentHeaderBackgroundActionSelectedContent = neutral.Interactive

        private val componentHeaderBorderDefault = Transparent
        /**
         * The bottom border shares neutral.Decor with the default action content.
         */
        private val componentHeaderBorderBottom = neutral.Decor

        // MapMarker
        private val componentMapMarkerBackgroundBaseDefault = WhiteGlobal
        private val componentMapMarkerBackgroundBaseDefaultContent = neutral.Interactive
        private val componentMapMarkerBackgroundBaseHover = neutral.Surface
        private val componentMapMarkerBackgroundBaseHoverContent = neutral.Interactive
        private val componentMapMarkerBackgroundBasePressed = neutral.Surface
        private val componentMapMarkerBackgroundBasePressedContent = neutral.Interactive
        private val componentMapMarkerBackgroundBaseFocus = neutral.Surface
        private val componentMapMarkerBackgroundBaseFocusContent = neutral.Interactive
        /**
         * Disabled is the only base marker state that leaves WhiteGlobal and neutral.Surface for
         * the background and neutral.Interactive for the content.
         */
        private val componentMapMarkerBackgroundBaseDisabled = neutral.Disable
        private val componentMapMarkerBackgroundBaseDisabledContent = neutral.Secondary
        private val componentMapMarkerBackgroundBaseSelected = WhiteGlobal
        private val componentMapMarkerBackgroundBaseSelectedContent = neutral.Interactive
        private val componentMapMarkerBackgroundBaseViewed = WhiteGlobal
        private val componentMapMarkerBackgroundBaseViewedContent = neutral.Interactive

        private val componentMapMarkerBackgroundCheapestDefault = positive.Surface
        private val componentMapMarkerBackgroundCheapestDefaultContent = neutral.Interactive
        private val componentMapMarkerBackgroundCheapestHover = positive.Surface
        private val componentMapMarkerBackgroundCheapestHoverContent = neutral.Interactive
        private val componentMapMarkerBackgroundCheapestPressed = positive.Surface
        private val componentMapMarkerBackgroundCheapestPressedContent = neutral.Interactive
        private val componentMapMarkerBackgroundCheapestFocus = positive.Surface
        private val componentMapMarkerBackgroundCheapestFocusContent = neutral.Interactive
        private val componentMapMarkerBackgroundCheapestDisabled = positive.Surface
        /**
         * The Disabled background stays positive.Surface; only this content value changes.
         */
        private val componentMapMarkerBackgroundCheapestDisabledContent = neutral.Secondary
        private val componentMapMarkerBackgroundCheapestSelected = positive.Surface
        private val componentMapMarkerBackgroundCheapestSelectedContent = neutral.Interactive
        private val componentMapMarkerBackgroundCheapestViewed = positive.Surface
        private val componentMapMarkerBackgroundCheapestViewedContent = neutral.Interactive
        private val componentMapMarkerBackgroundUserDefault = informative.Surface
        private val componentMapMarkerBackgroundUserDefaultContent = WhiteGlobal
        private val componentMapMarkerBackgroundUserHover = informative.Surface
        private val componentMapMarkerBackgroundUserHoverContent = WhiteGlobal
        private val componentMapMarkerBackgroundUserPressed = informative.Surface
        private val componentMapMarkerBackgroundUserPressedContent = WhiteGlobal
        private val componentMapMarkerBackgroundUserFocus = informative.Surface
        private val componentMapMarkerBackgroundUserFocusContent = WhiteGlobal
        /**
         * Disabled is the only user marker state leaving informative.Surface and WhiteGlobal. Its
         * content uses neutral.Emphasis, whereas disabled base and cheapest markers use
         * neutral.Secondary.
         */
        private val componentMapMarkerBackgroundUserDisabled = neutral.Disable
        private val componentMapMarkerBackgroundUserDisabledContent = neutral.Emphasis
    }
}
