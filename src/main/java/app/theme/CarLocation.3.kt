/*
 * Supplies a fixed light palette of Compose colors and gradient brushes through the AppConfig
 * interface. Every overridden property is a getter that reads a private value of the same name in
 * the companion object, so the values are built once and shared by every reader. The constructor
 * is private, so callers reach the palette only through the single instance stored in the
 * companion. Solid tokens are Color values and gradient tokens are Brush values, so a maintainer
 * changing a token must keep the type the interface declares.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Has no state of its own; all tokens live in the companion, and the private constructor leaves
 * the companion's instance as the only object of this class.
 */
class CarLocation private constructor() : AppConfig {
    /**
     * Each getter reads the companion field on every call rather than caching it, and since those
     * fields are vals, every read returns the same Color or Brush object.
     */
    override val backgroundBaseDefault: Color
        get() = Companion.backgroundBaseDefault
    override val backgroundBaseHover: Color
        get() = Companion.backgroundBaseHover
    override val backgroundBaseFocus: Color
        get() = Companion.backgroundBaseFocus
    override val backgroundBaseContent: Color
        get() = Companion.backgroundBaseContent

    override val backgroundNeutralDefault: Color
        get() = Companion.backgroundNeutralDefault
    override val backgroundNeutralHover: Color
        get() = Companion.backgroundNeutralHover
    override val backgroundNeutralFocus: Color
        get() = Companion.backgroundNeutralFocus
    override val backgroundNeutralContent: Color
        get() = Companion.backgroundNeutralContent

    override val backgroundActionDefault: Color
        get() = Companion.backgroundActionDefault
    override val backgroundActionHover: Color
        get() = Companion.backgroundActionHover
    override val backgroundActionFocus: Color
        get() = Companion.backgroundActionFocus
    override val backgroundActionContent: Color
        get() = Companion.backgroundActionContent

    override val backgroundCalloutDefault: Color
        get() = Companion.backgroundCalloutDefault
    override val backgroundCalloutHover: Color
        get() = Companion.backgroundCalloutHover
    override val backgroundCalloutFocus: Color
        get() = Companion.backgroundCalloutFocus
    override val backgroundCalloutContent: Color
        get() = Companion.backgroundCalloutContent

    override val backgroundPositiveDefault: Color
        get() = Companion.backgroundPositiveDefault
    override val backgroundPositiveHover: Color
        get() = Companion.backgroundPositiveHover
    override val backgroundPositiveFocus: Color
        get() = Companion.backgroundPositiveFocus
    override val backgroundPositiveContent: Color
        get() = Companion.backgroundPositiveContent

    override val backgroundNegativeDefault: Color
        get() = Companion.backgroundNegativeDefault
    override val backgroundNegativeHover: Color
        get() = Companion.backgroundNegativeHover
    override val backgroundNegativeFocus: Color
        get() = Companion.backgroundNegativeFocus
    override val backgroundNegativeContent: Color
        get() = Companion.backgroundNegativeContent

    override val backgroundInputDefault: Color
        get() = Companion.backgroundInputDefault
    override val backgroundInputHover: Color
        get() = Companion.backgroundInputHover
    override val backgroundInputFocus: Color
        get() = Companion.backgroundInputFocus
    override val backgroundInputContent: Color
        get() = Companion.backgroundInputContent

    /**
     * The disabled group has only Default and Content tokens, so there are no hover or focus
     * variants to keep in step with it.
     */
    override val backgroundDisabledDefault: Color
        get() = Companion.backgroundDisabledDefault
    override val backgroundDisabledContent: Color
        get() = Companion.backgroundDisabledContent

    /**
     * Progress fills are Brush values rather than Color, so callers must draw them with
     * brush-based APIs, while the End and Content tokens below stay plain Color.
     */
    override val backgroundProgressDefault: Brush
        get() = Companion.backgroundProgressDefault
    override val backgroundProgressHover: Brush
        get() = Companion.backgroundProgressHover
    override val backgroundProgressFocus: Brush
        get() = Companion.backgroundProgressFocus
    override val backgroundProgressEndDefault: Color
        get() = Companion.backgroundProgressEndDefault
    override val backgroundProgressEndHover: Color
        get() = Companion.backgroundProgressEndHover
    override val backgroundProgressEndFocus: Color
        get() = Companion.backgroundProgressEndFocus
    override val backgroundProgressContent: Color
        get() = Companion.backgroundProgressContent

    /**
     * Nav fills follow the same split as progress: three Brush states plus one Color for content
     * drawn on top.
     */
    override val backgroundNavDefault: Brush
        get() = Companion.backgroundNavDefault
    override val backgroundNavHover: Brush
        get() = Companion.backgroundNavHover
    override val backgroundNavFocus: Brush
        get() = Companion.backgroundNavFocus
    override val backgroundNavContent: Color
        get() = Companion.backgroundNavContent

    override val backgroundNavAltDefault: Brush
        get() = Companion.backgroundNavAltDefault
    override val backgroundNavAltHover: Brush
        get() = Companion.backgroundNavAltHover
    override val backgroundNavAltFocus: Brush
        get() = Companion.backgroundNavAltFocus
    override val backgroundNavAltContent: Color
        get() = Companion.backgroundNavAltContent

    /**
     * The Alt tokens come in pairs, a fill and a matching Content color for text or icons placed
     * on that fill.
     */
    override val backgroundAltBase: Color
        get() = Companion.backgroundAltBase
    override val backgroundAltBaseContent: Color
        get() = Companion.backgroundAltBaseContent
    override val backgroundAltInverted: Color
        get() = Companion.backgroundAltInverted
    override val backgroundAltInvertedContent: Color
        get() = Companion.backgroundAltInvertedContent
    override val backgroundAltNeutral: Color
        get() = Companion.backgroundAltNeutral
    override val backgroundAltNeutralContent: Color
        get() = Companion.backgroundAltNeutralContent
    override val backgroundAltAction: Color
        get() = Companion.backgroundAltAction
    override val backgroundAltActionContent: Color
        get() = Companion.backgroundAltActionContent
    override val backgroundAltCallout: Color
        get() = Companion.backgroundAltCallout
    override val backgroundAltCalloutContent: Color
        get() = Companion.backgroundAltCalloutContent
    override val backgroundAltPositive: Color
        get() = Companion.backgroundAltPositive
    override val backgroundAltPositiveContent: Color
        get() = Companion.backgroundAltPositiveContent
    override val backgroundAltNegative: Color
        get() = Companion.backgroundAltNegative
    override val backgroundAltNegativeContent: Color
        get() = Companion.backgroundAltNegativeContent
    override val backgroundAltSpecial: Color
        get() = Companion.backgroundAltSpecial
    override val backgroundAltSpecialContent: Color
        get() = Companion.backgroundAltSpecialContent
    override val backgroundAltAccent: Color
        get() = Companion.backgroundAltAccent
    override val backgroundAltAccentContent: Color
        get() = Companion.backgroundAltAccentContent

    /**
     * The hero section pair has a fill and a content color, matching the pattern of the Alt
     * tokens.
     */
    override val backgroundSectionHeroDefault: Color
        get() = Companion.backgroundSectionHeroDefault
    override val backgroundSectionHeroContent: Color
        get() = Companion.backgroundSectionHeroContent

    /**
     * Border tokens are single Colors with no paired content value.
     */
    override val borderDefault: Color
        get() = Companion.borderDefault
    override val borderMid: Color
        get() = Companion.borderMid
    override val borderStrong: Color
        get() = Companion.borderStrong
    override val borderHover: Color
        get() = Companion.borderHover
    override val borderFocus: Color
        get() = Companion.borderFocus
    override val borderWarning: Color
        get() = Companion.borderWarning
    override val borderError: Color
        get() = Companion.borderError
    override val borderBlackStatic: Color
        get() = Companion.borderBlackStatic
    override val borderWhiteStatic: Color
        get() = Companion.borderWhiteStatic

    /**
     * Chart tokens are mostly solid Colors, but chartPrice and chartTemperature are Brush
     * gradients, so chart code must handle both types.
     */
    override val chartOne: Color
        get() = Companion.chartOne
    override val chartTwo: Color
        get() = Companion.chartTwo
    override val chartThree: Color
        get() = Companion.chartThree
    override val chartFour: Color
        get() = Companion.chartFour
    override val chartFive: Color
        get() = Companion.chartFive
    override val chartPositive: Color
        get() = Companion.chartPositive
    override val chartNegative: Color
        get() = Companion.chartNegative
    override val chartDefault: Color
        get() = Companion.chartDefault
    override val chartPrice: Brush
        get() = Companion.chartPrice
    override val chartTemperature: Brush
        get() = Companion.chartTemperature
    override val chartExplorerOne: Color
        get() = Companion.chartExplorerOne
    override val chartExplorerDefault: Color
        get() = Companion.chartExplorerDefault

    /**
     * Calendar range and range-end tokens are exposed for a calendar component, with Pressed and
     * Selected states that the general background groups do not have.
     */
    override val componentCalendarBackgroundActionRangeDefault: Color
        get() = Companion.componentCalendarBackgroundActionRangeDefault
    override val componentCalendarBackgroundActionRangeHover: Color
        get() = Companion.componentCalendarBackgroundActionRangeHover
    override val componentCalendarBackgroundActionRangeContent: Color
        get() = Companion.componentCalendarBackgroundActionRangeContent
    override val componentCalendarBackgroundActionEndHover: Color
        get() = Companion.componentCalendarBackgroundActionEndHover
    override val componentCalendarBackgroundActionEndPressed: Color
        get() = Companion.componentCalendarBackgroundActionEndPressed
    override val componentCalendarBackgroundActionEndSelected: Color
        get() = Companion.componentCalendarBackgroundActionEndSelected
    override val componentCalendarBackgroundActionEndContent: Color
        get() = Companion.componentCalendarBackgroundActionEndContent
    override val componentCalendarBorderDotted: Color
        get() = Companion.componentCalendarBorderDotted

    /**
     * Companion fields are private and are created once, the first time the companion is
     * initialized, so every getter in the outer class returns the shared objects held here.
     */
    companion object {
        /**
         * Literals are Compose ARGB longs: the top byte is alpha and the next three are red, green
         * and blue, so 0xFFF0F3F5 is fully opaque with red F0, green F3 and blue F5.
         */
        private val backgroundBaseDefault = Color(0xFFF0F3F5)
        private val backgroundBaseHover = Color(0xFFE6EBEF)
        private val backgroundBaseFocus = Color(0xFFD9E2E8)
        private val backgroundBaseContent = Color(0xFF192024)

        /**
         * Within each group the Default, Hover and Focus fills step darker, for example 9BA8B0 to
         * 8796A1 to 6E7F8C, and white Content is drawn on top of all three.
         */
        private val backgroundNeutralDefault = Color(0xFF9BA8B0)
        private val backgroundNeutralHover = Color(0xFF8796A1)
        private val backgroundNeutralFocus = Color(0xFF6E7F8C)
        private val backgroundNeutralContent = Color(0xFFFFFFFF)

        /**
         * Action fills are dark greys that darken further on hover and focus, with white content
         * over them.
         */
        private val backgroundActionDefault = Color(0xFF363F45)
        private val backgroundActionHover = Color(0xFF2C3439)
        private val backgroundActionFocus = Color(0xFF1F282D)
        private val backgroundActionContent = Color(0xFFFFFFFF)

        /**
         * Callout, positive and negative groups keep the same layout: three opaque fills that
         * darken with state, and white content.
         */
        private val backgroundCalloutDefault = Color(0xFFD17A00)
        private val backgroundCalloutHover = Color(0xFFC26700)
        private val backgroundCalloutFocus = Color(0xFFBD5B00)
        private val backgroundCalloutContent = Color(0xFFFFFFFF)

        private val backgroundPositiveDefault = Color(0xFF14884C)
        private val backgroundPositiveHover = Color(0xFF0E713E)
        private val backgroundPositiveFocus = Color(0xFF0B6638)
        private val backgroundPositiveContent = Color(0xFFFFFFFF)

        private val backgroundNegativeDefault = Color(0xFFD32933)
        private val backgroundNegativeHover = Color(0xFFC11A24)
        private val backgroundNegativeFocus = Color(0xFFB30F18)
        private val backgroundNegativeContent = Color(0xFFFFFFFF)

        /**
         * Input shares its default fill and content with the base group, and its hover equals base
         * focus, while focus switches to the lighter F9FAFB instead of darkening.
         */
        private val backgroundInputDefault = Color(0xFFF0F3F5)
        private val backgroundInputHover = Color(0xFFD9E2E8)
        private val backgroundInputFocus = Color(0xFFF9FAFB)
        private val backgroundInputContent = Color(0xFF192024)

        /**
         * The 0x99 alpha byte is below FF, so the disabled fill is partly transparent and lets the
         * surface beneath show through, unlike the opaque fills above.
         */
        private val backgroundDisabledDefault = Color(0x99D9E2E8)
        private val backgroundDisabledContent = Color(0xFF9BA8B0)

        /**
         * horizontalGradient with default start and end spreads the two stops from the left edge
         * to the right edge of the drawn area, so the left edge gets 4261FF and the right edge
         * 42E5FF.
         */
        private val backgroundProgressDefault = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        /**
         * Hover and focus build brushes from the same two stops as default, so the progress fill
         * looks the same in all three states though each is a separate Brush object.
         */
        private val backgroundProgressHover = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundProgressFocus = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        /**
         * An alpha byte of 00 makes a Color fully transparent whatever its other channels, so
         * these End and Content tokens draw nothing visible.
         */
        private val backgroundProgressEndDefault = Color(0x00000000)
        private val backgroundProgressEndHover = Color(0x00000000)
        private val backgroundProgressEndFocus = Color(0x00000000)
        private val backgroundProgressContent = Color(0x00000000)
        /**
         * The nav brushes reuse the progress stops, 4261FF to 42E5FF, in all three states, while
         * nav content stays fully transparent.
         */
        private val backgroundNavDefault = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavHover = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavFocus = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavContent = Color(0x00000000)
        /**
         * NavAlt repeats the nav gradient exactly, so changing one set of stops does not change
         * the other; both lists must be edited to keep them equal.
         */
        private val backgroundNavAltDefault = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavAltHover = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavAltFocus = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        private val backgroundNavAltContent = Color(0x00000000)
        /**
         * Every Alt fill and content value is fully transparent, so drawing with these tokens
         * leaves the underlying surface unchanged.
         */
        private val backgroundAltBase = Color(0x00000000)
        private val backgroundAltBaseContent = Color(0x00000000)
        private val backgroundAltInverted = Color(0x00000000)
        private val backgroundAltInvertedContent = Color(0x00000000)
        private val backgroundAltNeutral = Color(0x00000000)
        private val backgroundAltNeutralContent = Color(0x00000000)
        private val backgroundAltAction = Color(0x00000000)
        private val backgroundAltActionContent = Color(0x00000000)
        private val backgroundAltCallout = Color(0x00000000)
        private val backgroundAltCalloutContent = Color(0x00000000)
        private val backgroundAltPositive = Color(0x00000000)
        private val backgroundAltPositiveContent = Color(0x00000000)
        private val backgroundAltNegative = Color(0x00000000)
        private val backgroundAltNegativeContent = Color(0x00000000)
        private val backgroundAltSpecial = Color(0x00000000)
        private val backgroundAltSpecialContent = Color(0x00000000)
        private val backgroundAltAccent = Color(0x00000000)
        private val backgroundAltAccentContent = Color(0x00000000)
        private val backgroundSectionHeroDefault = Color(0x00000000)
        private val backgroundSectionHeroContent = Color(0x00000000)
        /**
         * All border tokens, including the static black and white ones, are fully transparent
         * here.
         */
        private val borderDefault = Color(0x00000000)
        private val borderMid = Color(0x00000000)
        private val borderStrong = Color(0x00000000)
        private val borderHover = Color(0x00000000)
        private val borderFocus = Color(0x00000000)
        private val borderWarning = Color(0x00000000)
        private val borderError = Color(0x00000000)
        private val borderBlackStatic = Color(0x00000000)
        private val borderWhiteStatic = Color(0x00000000)
        /**
         * The numbered, positive, negative and default chart colors are all fully transparent, so
         * only the two chart brushes below render visibly.
         */
        private val chartOne = Color(0x00000000)
        private val chartTwo = Color(0x00000000)
        private val chartThree = Color(0x00000000)
        private val chartFour = Color(0x00000000)
        private val chartFive = Color(0x00000000)
        private val chartPositive = Color(0x00000000)
        private val chartNegative = Color(0x00000000)
        private val chartDefault = Color(0x00000000)
        /**
         * The price gradient uses the same stops as the progress and nav brushes, left 4261FF to
         * right 42E5FF.
         */
        private val chartPrice = Brush.horizontalGradient(listOf(Color(0xFF4261FF), Color(0xFF42E5FF)))

        /**
         * The temperature gradient is the only brush here with its own stops, running from FF25D8
         * on the left to 0948FF on the right.
         */
        private val chartTemperature = Brush.horizontalGradient(listOf(Color(0xFFFF25D8), Color(0xFF0948FF)))

        /**
         * The explorer chart colors are fully transparent like the other solid chart tokens.
         */
        private val chartExplorerOne = Color(0x00000000)
        private val chartExplorerDefault = Color(0x00000000)
        /**
         * Every calendar token is fully transparent, so range fills, range ends and the dotted
         * border draw nothing visible.
         */
        private val componentCalendarBackgroundActionRangeDefault = Color(0x00000000)
        private val componentCalendarBackgroundActionRangeHover = Color(0x00000000)
        private val componentCalendarBackgroundActionRangeContent = Color(0x00000000)
        private val componentCalendarBackgroundActionEndHover = Color(0x00000000)
        private val componentCalendarBackgroundActionEndPressed = Color(0x00000000)
        private val componentCalendarBackgroundActionEndSelected = Color(0x00000000)
        private val componentCalendarBackgroundActionEndContent = Color(0x00000000)
        private val componentCalendarBorderDotted = Color(0x00000000)

        /**
         * The sole instance is created when the companion initializes, after the private fields
         * declared above it, so every getter it serves already sees its final value.
         */
        val instance: CarLocation = CarLocation()
    }
}
