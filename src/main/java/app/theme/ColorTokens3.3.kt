/*
 * Supplies one fixed colour palette through the ColorTokens2 interface. Every token is a private
 * value in the companion object, and ColorTokens3 exposes each one through an override whose
 * getter reads the companion value of the same name. Solid tokens are Compose Color values written
 * as 32-bit ARGB literals. The progress, navigation and price/temperature chart tokens are Brush
 * values, so callers must draw them with Brush-taking APIs. The companion values are set up once
 * when the companion is initialised and are shared by every instance, so no token depends on
 * per-instance state or on the order of calls.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The private constructor means only code inside this class can create an instance. Every property
 * is an override, so each one must match a property of ColorTokens2 by name and type. Renaming a
 * token here without renaming it in the interface stops the build.
 */
class ColorTokens3 private constructor() : ColorTokens2 {

    /**
     * Holds the actual token values as private vals. Being private to the companion, they are
     * readable by the enclosing class and nowhere else, so the override getters below are the only
     * way out. They are initialised once, in declaration order, when the companion is first
     * loaded.
     */
    companion object {

        // ── Background Base ─────────────────────────────────────────────────

        private val backgroundBaseDefault = Color(0xFF48545B)
        /**
         * Color(Long) reads the literal as 0xAARRGGBB. For the default above, 0xFF48545B gives
         * alpha 0xFF (fully opaque), red 0x48 = 72, green 0x54 = 84 and blue 0x5B = 91. The hover
         * value 0xFF55636D raises each channel, to 85, 99 and 109.
         */
        private val backgroundBaseHover = Color(0xFF55636D)
        /**
         * Focus continues the rise past hover: red 0x5A = 90 against 85. This exact value is
         * reused as backgroundNeutralDefault, so editing one does not change the other.
         */
        private val backgroundBaseFocus = Color(0xFF5A6872)
        /**
         * Opaque white, 0xFFFFFFFF. The same literal is the Content colour for the base, neutral,
         * callout, positive, negative and input families.
         */
        private val backgroundBaseContent = Color(0xFFFFFFFF)

        // ── Background Neutral ──────────────────────────────────────────────

        private val backgroundNeutralDefault = Color(0xFF5A6872)
        /**
         * Hover and focus carry the identical literal 0xFF9BA8B0, so neutral surfaces look the
         * same in both states. Giving them distinct looks means changing one of the two lines.
         */
        private val backgroundNeutralHover = Color(0xFF9BA8B0)
        private val backgroundNeutralFocus = Color(0xFF9BA8B0)
        private val backgroundNeutralContent = Color(0xFFFFFFFF)

        // ── Background Actions ──────────────────────────────────────────────

        private val backgroundActionDefault = Color(0xFFD9E2E8)
        /**
         * As with neutral, hover and focus share one literal, 0xFFF9FAFB. Both are lighter than
         * the default 0xFFD9E2E8.
         */
        private val backgroundActionHover = Color(0xFFF9FAFB)
        private val backgroundActionFocus = Color(0xFFF9FAFB)
        /**
         * The only Content colour in the plain background families that is not white. It is dark
         * (0x19, 0x20, 0x24), set against the light action fills above.
         */
        private val backgroundActionContent = Color(0xFF192024)

        // ── Background Callout ──────────────────────────────────────────────

        private val backgroundCalloutDefault = Color(0xFFBD5B00)
        /**
         * Hover and focus each raise the red and green channels over the default. Red goes 0xBD =
         * 189, then 0xC2 = 194, then 0xD1 = 209, and green goes 0x5B, 0x67, 0x7A.
         */
        private val backgroundCalloutHover = Color(0xFFC26700)
        private val backgroundCalloutFocus = Color(0xFFD17A00)
        private val backgroundCalloutContent = Color(0xFFFFFFFF)

        // ── Background Positive ─────────────────────────────────────────────

        private val backgroundPositiveDefault = Color(0xFF14884C)
        /**
         * Same ordering as callout, with default lowest and focus highest. Green runs 0x88 = 136,
         * 0x8F = 143, then 0xA9 = 169 at focus below.
         */
        private val backgroundPositiveHover = Color(0xFF148F50)
        private val backgroundPositiveFocus = Color(0xFF19A95F)
        private val backgroundPositiveContent = Color(0xFFFFFFFF)

        // ── Background Negative ─────────────────────────────────────────────

        private val backgroundNegativeDefault = Color(0xFFC11A24)
        /**
         * Red steps 0xC1 = 193, 0xD3 = 211, then 0xE4 = 228 at focus below, with green and blue
         * rising alongside.
         */
        private val backgroundNegativeHover = Color(0xFFD32933)
        private val backgroundNegativeFocus = Color(0xFFE4444D)
        private val backgroundNegativeContent = Color(0xFFFFFFFF)

        // ── Background Input ────────────────────────────────────────────────

        private val backgroundInputDefault = Color(0xFF262D31)
        /**
         * Unlike the families above, hover is the lightest state here. Red is 0x31 = 49 at hover,
         * while focus sits between at 0x2C = 44 and default is 0x26 = 38.
         */
        private val backgroundInputHover = Color(0xFF313A3F)
        private val backgroundInputFocus = Color(0xFF2C3439)
        private val backgroundInputContent = Color(0xFFFFFFFF)

        // ── Background Disabled ─────────────────────────────────────────────

        private val backgroundDisabledDefault = Color(0x665A6872)
        /**
         * The disabled default above reuses the RGB of backgroundNeutralDefault with alpha 0x66.
         * That is 102 of 255, about 40% opacity, so whatever lies beneath shows through it. This
         * content colour is the same literal as backgroundBaseHover, 0xFF55636D.
         */
        private val backgroundDisabledContent = Color(0xFF55636D)

        // ── Background Progress ─────────────────────────────────────────────

        private val backgroundProgressDefault: Brush
        /**
         * The three progress fill states are Brush rather than Color. A Brush can paint a gradient
         * or a solid fill, and it has to be passed to Brush-taking drawing calls such as the Brush
         * overload of Modifier.background.
         */
        private val backgroundProgressHover: Brush
        private val backgroundProgressFocus: Brush
        /**
         * The End states are plain Colors, separate from the Brush fills above. Drawing code
         * therefore treats the two groups differently.
         */
        private val backgroundProgressEndDefault: Color
        private val backgroundProgressEndHover: Color
        private val backgroundProgressEndFocus: Color
        private val backgroundProgressContent: Color

        // ── Background Navigation ───────────────────────────────────────────

        private val backgroundNavDefault: Brush
        /**
         * The navigation fills are Brushes, like the progress fills, while their Content colour
         * below is a plain Color.
         */
        private val backgroundNavHover: Brush
        private val backgroundNavFocus: Brush
        private val backgroundNavContent: Color

        /**
         * A second navigation family with the same shape: three Brush states plus one Content
         * Color.
         */
        private val backgroundNavAltDefault: Brush
        private val backgroundNavAltHover: Brush
        private val backgroundNavAltFocus: Brush
        private val backgroundNavAltContent: Color

        // ── Background Alt ──────────────────────────────────────────────────

        private val backgroundAltBase: Color
        /**
         * The Alt group pairs each background with a Content colour. These are single colours,
         * with no hover or focus variants, unlike the main background families.
         */
        private val backgroundAltBaseContent: Color
        private val backgroundAltInverted: Color
        private val backgroundAltInvertedContent: Color
        private val backgroundAltNeutral: Color
        private val backgroundAltNeutralContent: Color
        private val backgroundAltAction: Color
        private val backgroundAltActionContent: Color
        private val backgroundAltCallout: Color
        private val backgroundAltCalloutContent: Color
        private val backgroundAltPositive: Color
        private val backgroundAltPositiveContent: Color
        private val backgroundAltNegative: Color
        private val backgroundAltNegativeContent: Color
        private val backgroundAltSpecial: Color
        private val backgroundAltSpecialContent: Color
        private val backgroundAltAccent: Color
        private val backgroundAltAccentContent: Color

        // ── Background Section Hero ─────────────────────────────────────────

        private val backgroundSectionHeroDefault: Color
        /**
         * The hero section has just one fill and its Content colour.
         */
        private val backgroundSectionHeroContent: Color

        // ── Border ──────────────────────────────────────────────────────────

        private val borderDefault: Color
        /**
         * Border tokens are all plain Colors, covering intensity levels (default, mid, strong),
         * interaction states (hover, focus) and status (warning, error).
         */
        private val borderMid: Color
        private val borderStrong: Color
        private val borderHover: Color
        private val borderFocus: Color
        private val borderWarning: Color
        private val borderError: Color
        /**
         * The Static pair is named by colour rather than by role.
         */
        private val borderBlackStatic: Color
        private val borderWhiteStatic: Color

        // ── Charts ──────────────────────────────────────────────────────────

        private val chartOne: Color
        /**
         * Five numbered series colours, followed by positive, negative and default chart colours.
         */
        private val chartTwo: Color
        private val chartThree: Color
        private val chartFour: Color
        private val chartFive: Color
        private val chartPositive: Color
        private val chartNegative: Color
        private val chartDefault: Color
        /**
         * Price and temperature are the only Brush-typed chart tokens. Code drawing them cannot
         * use them where a Color is required.
         */
        private val chartPrice: Brush
        private val chartTemperature: Brush
        /**
         * The explorer chart has its own numbered and default colours, separate from the general
         * series above.
         */
        private val chartExplorerOne: Color
        private val chartExplorerDefault: Color

        // ── Calendar ────────────────────────────────────────────────────────

        private val componentCalendarBackgroundActionRangeDefault: Color
        /**
         * Calendar range tokens give a default and hover fill plus a Content colour for text over
         * the range.
         */
        private val componentCalendarBackgroundActionRangeHover: Color
        private val componentCalendarBackgroundActionRangeContent: Color

        /**
         * The End tokens cover hover, pressed and selected states plus Content.
         */
        private val componentCalendarBackgroundActionEndHover: Color
        private val componentCalendarBackgroundActionEndPressed: Color
        private val componentCalendarBackgroundActionEndSelected: Color
        private val componentCalendarBackgroundActionEndContent: Color

        /**
         * The only calendar border token declared in this block.
         */
        private val componentCalendarBorderDotted: Color
    }

    // ── Backgrounds ─────────────────────────────────────────────────────────

    override val backgroundBaseDefault: Color get() = Companion.backgroundBaseDefault
    /**
     * Each getter must qualify the name with Companion. Unqualified, the name would resolve to
     * this override itself, which comes first among implicit receivers, and the getter would call
     * itself until the stack overflows. Using get() with no initialiser also means the instance
     * stores no copy: each read returns the shared companion value.
     */
    override val backgroundBaseHover: Color get() = Companion.backgroundBaseHover
    override val backgroundBaseFocus: Color get() = Companion.backgroundBaseFocus
    override val backgroundBaseContent: Color get() = Companion.backgroundBaseContent

    /**
     * Neutral overrides forward to the companion values, including the shared hover and focus
     * literal.
     */
    override val backgroundNeutralDefault: Color get() = Companion.backgroundNeutralDefault
    override val backgroundNeutralHover: Color get() = Companion.backgroundNeutralHover
    override val backgroundNeutralFocus: Color get() = Companion.backgroundNeutralFocus
    override val backgroundNeutralContent: Color get() = Companion.backgroundNeutralContent

    /**
     * Action overrides pass through the light fills and the dark content colour unchanged.
     */
    override val backgroundActionDefault: Color get() = Companion.backgroundActionDefault
    override val backgroundActionHover: Color get() = Companion.backgroundActionHover
    override val backgroundActionFocus: Color get() = Companion.backgroundActionFocus
    override val backgroundActionContent: Color get() = Companion.backgroundActionContent

    override val backgroundCalloutDefault: Color get() = Companion.backgroundCalloutDefault
    override val backgroundCalloutHover: Color get() = Companion.backgroundCalloutHover
    override val backgroundCalloutFocus: Color get() = Companion.backgroundCalloutFocus
    override val backgroundCalloutContent: Color get() = Companion.backgroundCalloutContent

    override val backgroundPositiveDefault: Color get() = Companion.backgroundPositiveDefault
    override val backgroundPositiveHover: Color get() = Companion.backgroundPositiveHover
    override val backgroundPositiveFocus: Color get() = Companion.backgroundPositiveFocus
    override val backgroundPositiveContent: Color get() = Companion.backgroundPositiveContent

    override val backgroundNegativeDefault: Color get() = Companion.backgroundNegativeDefault
    override val backgroundNegativeHover: Color get() = Companion.backgroundNegativeHover
    override val backgroundNegativeFocus: Color get() = Companion.backgroundNegativeFocus
    override val backgroundNegativeContent: Color get() = Companion.backgroundNegativeContent

    /**
     * The input overrides keep the companion ordering, where hover, not focus, is the lightest
     * state.
     */
    override val backgroundInputDefault: Color get() = Companion.backgroundInputDefault
    override val backgroundInputHover: Color get() = Companion.backgroundInputHover
    override val backgroundInputFocus: Color get() = Companion.backgroundInputFocus
    override val backgroundInputContent: Color get() = Companion.backgroundInputContent

    /**
     * The disabled default carries its 0x66 alpha through to callers, so anything drawn under it
     * stays partly visible.
     */
    override val backgroundDisabledDefault: Color get() = Companion.backgroundDisabledDefault
    override val backgroundDisabledContent: Color get() = Companion.backgroundDisabledContent

    /**
     * These overrides return Brush, so the interface declares them as Brush too. Changing one to
     * Color here would no longer match the interface.
     */
    override val backgroundProgressDefault: Brush get() = Companion.backgroundProgressDefault
    override val backgroundProgressHover: Brush get() = Companion.backgroundProgressHover
    override val backgroundProgressFocus: Brush get() = Companion.backgroundProgressFocus
    override val backgroundProgressEndDefault: Color get() = Companion.backgroundProgressEndDefault
    override val backgroundProgressEndHover: Color get() = Companion.backgroundProgressEndHover
    override val backgroundProgressEndFocus: Color get() = Companion.backgroundProgressEndFocus
    override val backgroundProgressContent: Color get() = Companion.backgroundProgressContent

    /**
     * Navigation Brush tokens are forwarded the same way as the progress Brushes.
     */
    override val backgroundNavDefault: Brush get() = Companion.backgroundNavDefault
    override val backgroundNavHover: Brush get() = Companion.backgroundNavHover
    override val backgroundNavFocus: Brush get() = Companion.backgroundNavFocus
    override val backgroundNavContent: Color get() = Companion.backgroundNavContent

    override val backgroundNavAltDefault: Brush get() = Companion.backgroundNavAltDefault
    override val backgroundNavAltHover: Brush get() = Companion.backgroundNavAltHover
    override val backgroundNavAltFocus: Brush get() = Companion.backgroundNavAltFocus
    override val backgroundNavAltContent: Color get() = Companion.backgroundNavAltContent

    /**
     * The Alt overrides expose each background alongside its Content partner, in the same pairs as
     * the companion.
     */
    override val backgroundAltBase: Color get() = Companion.backgroundAltBase
    override val backgroundAltBaseContent: Color get() = Companion.backgroundAltBaseContent
    override val backgroundAltInverted: Color get() = Companion.backgroundAltInverted
    override val backgroundAltInvertedContent: Color get() = Companion.backgroundAltInvertedContent
    override val backgroundAltNeutral: Color get() = Companion.backgroundAltNeutral
    override val backgroundAltNeutralContent: Color get() = Companion.backgroundAltNeutralContent
    override val backgroundAltAction: Color get() = Companion.backgroundAltAction
    override val backgroundAltActionContent: Color get() = Companion.backgroundAltActionContent
    override val backgroundAltCallout: Color get() = Companion.backgroundAltCallout
    override val backgroundAltCalloutContent: Color get() = Companion.backgroundAltCalloutContent
    override val backgroundAltPositive: Color get() = Companion.backgroundAltPositive
    override val backgroundAltPositiveContent: Color get() = Companion.backgroundAltPositiveContent
    override val backgroundAltNegative: Color get() = Companion.backgroundAltNegative
    override val backgroundAltNegativeContent: Color get() = Companion.backgroundAltNegativeContent
    override val backgroundAltSpecial: Color get() = Companion.backgroundAltSpecial
    override val backgroundAltSpecialContent: Color get() = Companion.backgroundAltSpecialContent
    override val backgroundAltAccent: Color get() = Companion.backgroundAltAccent
    override val backgroundAltAccentContent: Color get() = Companion.backgroundAltAccentContent

    override val backgroundSectionHeroDefault: Color get() = Companion.backgroundSectionHeroDefault
    override val backgroundSectionHeroContent: Color get() = Companion.backgroundSectionHeroContent

    // ── Borders ──────────────────────────────────────────────────────────────

    override val borderDefault: Color get() = Companion.borderDefault
    /**
     * Border overrides are plain Color pass-throughs with no state logic. Callers pick the state
     * token themselves.
     */
    override val borderMid: Color get() = Companion.borderMid
    override val borderStrong: Color get() = Companion.borderStrong
    override val borderHover: Color get() = Companion.borderHover
    override val borderFocus: Color get() = Companion.borderFocus
    override val borderWarning: Color get() = Companion.borderWarning
    override val borderError: Color get() = Companion.borderError
    override val borderBlackStatic: Color get() = Companion.borderBlackStatic
    override val borderWhiteStatic: Color get() = Companion.borderWhiteStatic

    // ── Charts ───────────────────────────────────────────────────────────────

    override val chartOne: Color get() = Companion.chartOne
    /**
     * The chart series tokens are individual properties, not a list. Code that needs them in order
     * has to gather chartOne through chartFive itself.
     */
    override val chartTwo: Color get() = Companion.chartTwo
    override val chartThree: Color get() = Companion.chartThree
    override val chartFour: Color get() = Companion.chartFour
    override val chartFive: Color get() = Companion.chartFive
    override val chartPositive: Color get() = Companion.chartPositive
    override val chartNegative: Color get() = Companion.chartNegative
    override val chartDefault: Color get() = Companion.chartDefault
    /**
     * Brush-typed chart tokens, matching the companion declarations.
     */
    override val chartPrice: Brush get() = Companion.chartPrice
    override val chartTemperature: Brush get() = Companion.chartTemperature
    override val chartExplorerOne: Color get() = Companion.chartExplorerOne
    override val chartExplorerDefault: Color get() = Companion.chartExplorerDefault

    // ── Calendar ─────────────────────────────────────────────────────────────

    override val componentCalendarBackgroundActionRangeDefault: Color get() = Companion.componentCalendarBackgroundActionRangeDefault
    /**
     * The range group adds a Pressed state to the default, hover and content tokens.
     */
    override val componentCalendarBackgroundActionRangeHover: Color get() = Companion.componentCalendarBackgroundActionRangeHover
    override val componentCalendarBackgroundActionRangeContent: Color get() = Companion.componentCalendarBackgroundActionRangeContent
    override val componentCalendarBackgroundActionRangePressed: Color get() = Companion.componentCalendarBackgroundActionRangePressed

    /**
     * The Start group lists content, hover, pressed and selected. The End group below repeats the
     * same four states.
     */
    override val componentCalendarBackgroundActionStartContent: Color get() = Companion.componentCalendarBackgroundActionStartContent
    override val componentCalendarBackgroundActionStartHover: Color get() = Companion.componentCalendarBackgroundActionStartHover
    override val componentCalendarBackgroundActionStartPressed: Color get() = Companion.componentCalendarBackgroundActionStartPressed
    override val componentCalendarBackgroundActionStartSelected: Color get() = Companion.componentCalendarBackgroundActionStartSelected

    override val componentCalendarBackgroundActionEndHover: Color get() = Companion.componentCalendarBackgroundActionEndHover
    override val componentCalendarBackgroundActionEndPressed: Color get() = Companion.componentCalendarBackgroundActionEndPressed
    override val componentCalendarBackgroundActionEndSelected: Color get() = Companion.componentCalendarBackgroundActionEndSelected
    override val componentCalendarBackgroundActionEndContent: Color get() = Companion.componentCalendarBackgroundActionEndContent

    /**
     * Average, cheapest, event and expensive each expose a Default fill with a Content colour for
     * drawing on it.
     */
    override val componentCalendarBackgroundAverageContent: Color get() = Companion.componentCalendarBackgroundAverageContent
    override val componentCalendarBackgroundAverageDefault: Color get() = Companion.componentCalendarBackgroundAverageDefault
    /**
     * The calendar base tokens pair each state (default, disabled, hover) with its own Content
     * colour, rather than sharing one.
     */
    override val componentCalendarBackgroundBaseDefault: Color get() = Companion.componentCalendarBackgroundBaseDefault
    override val componentCalendarBackgroundBaseDefaultContent: Color get() = Companion.componentCalendarBackgroundBaseDefaultContent
    override val componentCalendarBackgroundBaseDisabled: Color get() = Companion.componentCalendarBackgroundBaseDisabled
    override val componentCalendarBackgroundBaseDisabledContent: Color get() = Companion.componentCalendarBackgroundBaseDisabledContent
    override val componentCalendarBackgroundBaseHover: Color get() = Companion.componentCalendarBackgroundBaseHover
    override val componentCalendarBackgroundBaseHoverContent: Color get() = Companion.componentCalendarBackgroundBaseHoverContent
    override val componentCalendarBackgroundCheapestContent: Color get() = Companion.componentCalendarBackgroundCheapestContent
    override val componentCalendarBackgroundCheapestDefault: Color get() = Companion.componentCalendarBackgroundCheapestDefault
    override val componentCalendarBackgroundEventContent: Color get() = Companion.componentCalendarBackgroundEventContent
    override val componentCalendarBackgroundEventDefault: Color get() = Companion.componentCalendarBackgroundEventDefault
    override val componentCalendarBackgroundExpensiveContent: Color get() = Companion.componentCalendarBackgroundExpensiveContent
    override val componentCalendarBackgroundExpensiveDefault: Color get() = Companion.componentCalendarBackgroundExpensiveDefault

    /**
     * Calendar borders are dotted, handle and today, each a single Color.
     */
    override val componentCalendarBorderDotted: Color get() = Companion.componentCalendarBorderDotted
    override val componentCalendarBorderHandle: Color get() = Companion.componentCalendarBorderHandle
    override val componentCalendarBorderToday: Color get() = Companion.componentCalendarBorderToday

    /**
     * Calendar foreground tokens cover footnote, header, navigation and weekday text.
     */
    override val componentCalendarForegroundFootnote: Color get() = Companion.componentCalendarForegroundFootnote
    override val componentCalendarForegroundHeader: Color get() = Companion.componentCalendarForegroundHeader
    override val componentCalendarForegroundNavigation: Color get() = Companion.componentCalendarForegroundNavigation
    override val componentCalendarForegroundWeekday: Color get() = Companion.componentCalendarForegroundWeekday

    // ── Controls ─────────────────────────────────────────────────────────────

    override val componentControlBackgroundCheckedContent: Color get() = Companion.componentControlBackgroundCheckedContent
    /**
     * Checked control fills cover default, focus, hover and pressed. The unchecked state has only
     * the single componentControlBackgroundDefault.
     */
    override val componentControlBackgroundCheckedDefault: Color get() = Companion.componentControlBackgroundCheckedDefault
    override val componentControlBackgroundCheckedFocus: Color get() = Companion.componentControlBackgroundCheckedFocus
    override val componentControlBackgroundCheckedHover: Color get() = Companion.componentControlBackgroundCheckedHover
    override val componentControlBackgroundCheckedPressed: Color get() = Companion.componentControlBackgroundCheckedPressed
    override val componentControlBackgroundDefault: Color get() = Companion.componentControlBackgroundDefault
    /**
     * The negative checked fills mirror the plain checked set one for one: content, default,
     * focus, hover and pressed.
     */
    override val componentControlBackgroundNegativeCheckedContent: Color get() = Companion.componentControlBackgroundNegativeCheckedContent
    override val componentControlBackgroundNegativeCheckedDefault: Color get() = Companion.componentControlBackgroundNegativeCheckedDefault
    override val componentControlBackgroundNegativeCheckedFocus: Color get() = Companion.componentControlBackgroundNegativeCheckedFocus
    override val componentControlBackgroundNegativeCheckedHover: Color get() = Companion.componentControlBackgroundNegativeCheckedHover
    override val componentControlBackgroundNegativeCheckedPressed: Color get() = Companion.componentControlBackgroundNegativeCheckedPressed

    /**
     * Checked borders cover default, focus, hover and pressed, like the checked fills.
     */
    override val componentControlBorderCheckedDefault: Color get() = Companion.componentControlBorderCheckedDefault
    override val componentControlBorderCheckedFocus: Color get() = Companion.componentControlBorderCheckedFocus
    override val componentControlBorderCheckedHover: Color get() = Companion.componentControlBorderCheckedHover
    override val componentControlBorderCheckedPressed: Color get() = Companion.componentControlBorderCheckedPressed
    override val componentControlBorderDefault: Color get() = Companion.componentControlBorderDefault
    override val componentControlBorderFocus: Color get() = Companion.componentControlBorderFocus
    override val componentControlBorderHover: Color get() = Companion.componentControlBorderHover
    /**
     * Negative borders have default, focus, hover and pressed. The unchecked plain border above
     * has default, focus and hover only, with no pressed token.
     */
    override val componentControlBorderNegativeDefault: Color get() = Companion.componentControlBorderNegativeDefault
    override val componentControlBorderNegativeFocus: Color get() = Companion.componentControlBorderNegativeFocus
    override val componentControlBorderNegativeHover: Color get() = Companion.componentControlBorderNegativeHover
    /**
     * Last interface override. Any token added to ColorTokens2 needs a matching override here, or
     * the class fails to compile.
     */
    override val componentControlBorderNegativePressed: Color get() = Companion.componentControlBorderNegativePressed
}
