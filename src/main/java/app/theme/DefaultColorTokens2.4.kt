/*
 * Supplies one fixed set of Compose colors and brushes for the ColorTokens2 contract as a
 * singleton object, so every reader shares the same instances. Most tokens are stored vals set
 * once when the object initializes. The progress, nav and nav-alt brushes all alias one brush
 * built from a DefaultColorTokens1 value. The calendar and control tokens are custom getters that
 * read underscore-prefixed private values on each access. Because object properties initialize top
 * to bottom, a stored token that copies another must stay declared below its source.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Default color values for the background, border, chart, calendar and control tokens.
object DefaultColorTokens2 : ColorTokens2 {
    /**
     * Each filled role group runs default, hover, focus, content. In base, neutral, action,
     * callout, positive and negative, hover is darker than default and focus darker again. Every
     * one of those except base uses white content.
     */
    override val backgroundBaseDefault: Color = Color(0xFFF0F2F5)
    override val backgroundBaseHover: Color = Color(0xFFE6EAEF)
    override val backgroundBaseFocus: Color = Color(0xFFD9DFE8)
    override val backgroundBaseContent: Color = Color(0xFF191E24)

    override val backgroundNeutralDefault: Color = Color(0xFF9BA3B0)
    override val backgroundNeutralHover: Color = Color(0xFF8791A1)
    override val backgroundNeutralFocus: Color = Color(0xFF6E798C)
    override val backgroundNeutralContent: Color = Color.White

    override val backgroundActionDefault: Color = Color(0xFF3C5986)
    override val backgroundActionHover: Color = Color(0xFF2C4162)
    override val backgroundActionFocus: Color = Color(0xFF1E3457)
    override val backgroundActionContent: Color = Color.White

    override val backgroundCalloutDefault: Color = Color(0xFFBD8A00)
    override val backgroundCalloutHover: Color = Color(0xFFA37500)
    override val backgroundCalloutFocus: Color = Color(0xFF996E00)
    override val backgroundCalloutContent: Color = Color.White

    override val backgroundPositiveDefault: Color = Color(0xFF0D8744)
    override val backgroundPositiveHover: Color = Color(0xFF0F713A)
    override val backgroundPositiveFocus: Color = Color(0xFF0D6333)
    override val backgroundPositiveContent: Color = Color.White

    override val backgroundNegativeDefault: Color = Color(0xFFE72326)
    override val backgroundNegativeHover: Color = Color(0xFFC31316)
    override val backgroundNegativeFocus: Color = Color(0xFFB21012)
    override val backgroundNegativeContent: Color = Color.White

    /**
     * Input shares base's default and content colors. Input hover reuses base focus (D9DFE8), and
     * input focus turns lighter than its default rather than darker.
     */
    override val backgroundInputDefault: Color = Color(0xFFF0F2F5)
    override val backgroundInputHover: Color = Color(0xFFD9DFE8)
    override val backgroundInputFocus: Color = Color(0xFFF9FAFB)
    override val backgroundInputContent: Color = Color(0xFF191E24)

    /**
     * Disabled defines only default and content, with no hover or focus. The leading byte 0x99 is
     * alpha in Compose's ARGB form, 153/255 ≈ 0.6, so the fill partly shows what lies behind it.
     */
    override val backgroundDisabledDefault: Color = Color(0x99D9DFE8)
    override val backgroundDisabledContent: Color = Color(0xFF9BA3B0)

    /**
     * Built once, at object initialization, by passing a pair of DefaultColorTokens1.PrimaryL and
     * a color at alpha 0x73 (≈0.45) through bi(). Hover, focus and every nav and nav-alt state
     * below reuse this same Brush instance, so changing it restyles all of them.
     */
    override val backgroundProgressDefault: Brush = (DefaultColorTokens1.PrimaryL to Color(0x73AAA6D8)).bi()
    /**
     * Must stay below backgroundProgressDefault. Object properties initialize in declaration
     * order, and reading one before its initializer runs yields null at runtime despite the
     * non-null type.
     */
    override val backgroundProgressHover: Brush = backgroundProgressDefault
    override val backgroundProgressFocus: Brush = backgroundProgressDefault
    /**
     * The progress end tokens are plain Colors rather than brushes and use the same 0x73 alpha as
     * the gradient's second color. Hover and focus alias the default through the same ordering
     * rule as the brush aliases.
     */
    override val backgroundProgressEndDefault: Color = Color(0x73534EAF)
    override val backgroundProgressEndHover: Color = backgroundProgressEndDefault
    override val backgroundProgressEndFocus: Color = backgroundProgressEndDefault
    override val backgroundProgressContent: Color = Color(0xFF484C84)

    override val backgroundNavDefault: Brush = backgroundProgressDefault
    override val backgroundNavHover: Brush = backgroundProgressDefault
    override val backgroundNavFocus: Brush = backgroundProgressDefault
    /**
     * Nav content is Color.Transparent (alpha 0), while nav-alt content is white, though both
     * groups sit on the identical progress brush.
     */
    override val backgroundNavContent: Color = Color.Transparent

    override val backgroundNavAltDefault: Brush = backgroundProgressDefault
    override val backgroundNavAltHover: Brush = backgroundProgressDefault
    override val backgroundNavAltFocus: Brush = backgroundProgressDefault
    override val backgroundNavAltContent: Color = Color.White

    override val backgroundAltBase: Color = Color.White
    /**
     * Uses the RGB of backgroundAltInverted (221E24) at alpha 0x99 (≈0.6), so content on the white
     * alt base is a translucent version of the inverted fill.
     */
    override val backgroundAltBaseContent: Color = Color(0x99221E24)
    override val backgroundAltInverted: Color = Color(0xFF221E24)
    override val backgroundAltInvertedContent: Color = Color.White
    /**
     * Each alt role pairs a dark fill with a light content color. These are single values with no
     * hover or focus states.
     */
    override val backgroundAltNeutral: Color = Color(0xFF121213)
    override val backgroundAltNeutralContent: Color = Color(0xFFC5BEF1)
    override val backgroundAltAction: Color = Color(0xFF121317)
    override val backgroundAltActionContent: Color = Color(0xFFB8B0E8)
    override val backgroundAltCallout: Color = Color(0xFF550323)
    override val backgroundAltCalloutContent: Color = Color(0xFFF3AAB9)
    override val backgroundAltPositive: Color = Color(0xFF001205)
    override val backgroundAltPositiveContent: Color = Color(0xFF70D755)
    override val backgroundAltNegative: Color = Color(0xFF0B0207)
    override val backgroundAltNegativeContent: Color = Color(0xFFF46E74)
    override val backgroundAltSpecial: Color = Color(0xFF151109)
    override val backgroundAltSpecialContent: Color = Color(0xFFDBBD8A)
    override val backgroundAltAccent: Color = Color(0xFF150B13)
    override val backgroundAltAccentContent: Color = Color(0xFFF18BC1)

    override val backgroundSectionHeroDefault: Color = Color(0xFFFFFFFF)
    override val backgroundSectionHeroContent: Color = Color(0xFF000000)

    override val borderDefault: Color = Color(0xFFD7D4E0)
    override val borderMid: Color = Color(0xFFA7A3AF)
    override val borderStrong: Color = Color(0xFF77727F)
    /**
     * Hover and focus borders share one value, so the two states draw identically. borderError
     * below is translucent at alpha 0x73 (≈0.45).
     */
    override val borderHover: Color = Color(0xFF2E2E2E)
    override val borderFocus: Color = Color(0xFF2E2E2E)
    override val borderWarning: Color = Color(0xFFFDB544)
    override val borderError: Color = Color(0x73781C14)
    override val borderBlackStatic: Color = Color(0xFF000000)
    override val borderWhiteStatic: Color = Color(0xFFFFFFFF)

    /**
     * Five numbered series colors come first, followed by fixed colors for positive, negative and
     * default chart values.
     */
    override val chartOne: Color = Color(0xFF4978FA)
    override val chartTwo: Color = Color(0xFF8BC341)
    override val chartThree: Color = Color(0xFFFFAB31)
    override val chartFour: Color = Color(0xFFB289FF)
    override val chartFive: Color = Color(0xFFFF514C)
    override val chartPositive: Color = Color(0xFF29A329)
    override val chartNegative: Color = Color(0xFFD93636)
    override val chartDefault: Color = Color(0xFF6B697B)
    /**
     * Goes through the same pair-to-Brush bi() call as the progress brush, here with two opaque
     * colors.
     */
    override val chartPrice: Brush = (Color(0xFFC54D36) to Color(0xFFEC8C15)).bi()
    /**
     * With no start or end given, verticalGradient spreads the four colors evenly over the full
     * drawn height. The first color sits at the top and the last at the bottom, so the two middle
     * stops land at one third and two thirds.
     */
    override val chartTemperature: Brush = Brush.verticalGradient(listOf(Color(0xFF2425FF), Color(0xFF24E2FF), Color(0xFFD6FF24), Color(0xFFF71010)))
    /**
     * Both explorer colors are translucent: alpha 0xD9 (217/255 ≈ 0.85) for the first, and 0x38
     * (56/255 ≈ 0.22) for the default.
     */
    override val chartExplorerOne: Color = Color(0xD9171820)
    override val chartExplorerDefault: Color = Color(0x38B0B0CA)

    /**
     * Private stored calendar values that the public overrides below expose through getters. Range
     * hover keeps the default's RGB (2A2F86) at alpha 0x8C, 140/255 ≈ 0.55.
     */
    private val _componentCalendarBackgroundActionRangeDefault: Color = Color(0xFF2A2F86)
    private val _componentCalendarBackgroundActionRangeHover: Color = Color(0x8C2A2F86)
    private val _componentCalendarBackgroundActionRangeContent: Color = Color(0xFFBBC1FB)
    /**
     * End-cell alpha rises with each state: hover 0xA1 (≈0.63), pressed 0xC7 (≈0.78), selected
     * 0xEB (≈0.92). Pressed also uses a slightly different RGB from hover and selected.
     */
    private val _componentCalendarBackgroundActionEndHover: Color = Color(0xA1282C7F)
    private val _componentCalendarBackgroundActionEndPressed: Color = Color(0xC7252979)
    private val _componentCalendarBackgroundActionEndSelected: Color = Color(0xEB282C7F)
    private val _componentCalendarBackgroundActionEndContent: Color = Color(0xFFFFFFFF)
    private val _componentCalendarBorderDotted: Color = Color(0xFF485086)

    /**
     * Each override is a custom getter with no backing field of its own, so it rereads its private
     * value on every access. Getters run on access rather than during initialization, so unlike
     * the progress aliases their position relative to the values they read does not matter once
     * the object exists.
     */
    override val componentCalendarBackgroundActionRangeDefault: Color get() = _componentCalendarBackgroundActionRangeDefault
    override val componentCalendarBackgroundActionRangeHover: Color get() = _componentCalendarBackgroundActionRangeHover
    override val componentCalendarBackgroundActionRangePressed: Color get() = _componentCalendarBackgroundActionRangePressed
    override val componentCalendarBackgroundActionRangeContent: Color get() = _componentCalendarBackgroundActionRangeContent
    override val componentCalendarBackgroundActionEndHover: Color get() = _componentCalendarBackgroundActionEndHover
    override val componentCalendarBackgroundActionEndPressed: Color get() = _componentCalendarBackgroundActionEndPressed
    override val componentCalendarBackgroundActionEndSelected: Color get() = _componentCalendarBackgroundActionEndSelected
    override val componentCalendarBackgroundActionEndContent: Color get() = _componentCalendarBackgroundActionEndContent
    /**
     * The start-cell group orders its states selected, hover, pressed, content, while the end-cell
     * group above orders them hover, pressed, selected, content.
     */
    override val componentCalendarBackgroundActionStartSelected: Color get() = _componentCalendarBackgroundActionStartSelected
    override val componentCalendarBackgroundActionStartHover: Color get() = _componentCalendarBackgroundActionStartHover
    override val componentCalendarBackgroundActionStartPressed: Color get() = _componentCalendarBackgroundActionStartPressed
    override val componentCalendarBackgroundActionStartContent: Color get() = _componentCalendarBackgroundActionStartContent
    /**
     * The base group pairs each state (default, hover, disabled) with its own content color
     * instead of one shared content token.
     */
    override val componentCalendarBackgroundBaseDefault: Color get() = _componentCalendarBackgroundBaseDefault
    override val componentCalendarBackgroundBaseDefaultContent: Color get() = _componentCalendarBackgroundBaseDefaultContent
    override val componentCalendarBackgroundBaseHover: Color get() = _componentCalendarBackgroundBaseHover
    override val componentCalendarBackgroundBaseHoverContent: Color get() = _componentCalendarBackgroundBaseHoverContent
    override val componentCalendarBackgroundBaseDisabled: Color get() = _componentCalendarBackgroundBaseDisabled
    override val componentCalendarBackgroundBaseDisabledContent: Color get() = _componentCalendarBackgroundBaseDisabledContent
    override val componentCalendarBackgroundEventDefault: Color get() = _componentCalendarBackgroundEventDefault
    override val componentCalendarBackgroundEventContent: Color get() = _componentCalendarBackgroundEventContent
    /**
     * Average, cheapest and expensive each expose a default fill plus a content color.
     */
    override val componentCalendarBackgroundAverageDefault: Color get() = _componentCalendarBackgroundAverageDefault
    override val componentCalendarBackgroundAverageContent: Color get() = _componentCalendarBackgroundAverageContent
    override val componentCalendarBackgroundCheapestDefault: Color get() = _componentCalendarBackgroundCheapestDefault
    override val componentCalendarBackgroundCheapestContent: Color get() = _componentCalendarBackgroundCheapestContent
    override val componentCalendarBackgroundExpensiveDefault: Color get() = _componentCalendarBackgroundExpensiveDefault
    override val componentCalendarBackgroundExpensiveContent: Color get() = _componentCalendarBackgroundExpensiveContent
    /**
     * Today, dotted and handle borders are separate tokens. Dotted reads the private value
     * declared above (485086).
     */
    override val componentCalendarBorderToday: Color get() = _componentCalendarBorderToday
    override val componentCalendarBorderDotted: Color get() = _componentCalendarBorderDotted
    override val componentCalendarBorderHandle: Color get() = _componentCalendarBorderHandle
    /**
     * Foreground tokens color calendar text parts (header, weekday, footnote, navigation) rather
     * than fills.
     */
    override val componentCalendarForegroundHeader: Color get() = _componentCalendarForegroundHeader
    override val componentCalendarForegroundWeekday: Color get() = _componentCalendarForegroundWeekday
    override val componentCalendarForegroundFootnote: Color get() = _componentCalendarForegroundFootnote
    override val componentCalendarForegroundNavigation: Color get() = _componentCalendarForegroundNavigation

    /**
     * Control tokens use the same getter pattern. The checked and negative-checked background
     * groups each expose default, hover, pressed, focus and content.
     */
    override val componentControlBackgroundDefault: Color get() = _componentControlBackgroundDefault
    override val componentControlBackgroundCheckedDefault: Color get() = _componentControlBackgroundCheckedDefault
    override val componentControlBackgroundCheckedHover: Color get() = _componentControlBackgroundCheckedHover
    override val componentControlBackgroundCheckedPressed: Color get() = _componentControlBackgroundCheckedPressed
    override val componentControlBackgroundCheckedFocus: Color get() = _componentControlBackgroundCheckedFocus
    override val componentControlBackgroundCheckedContent: Color get() = _componentControlBackgroundCheckedContent
    override val componentControlBackgroundNegativeCheckedDefault: Color get() = _componentControlBackgroundNegativeCheckedDefault
    override val componentControlBackgroundNegativeCheckedHover: Color get() = _componentControlBackgroundNegativeCheckedHover
    override val componentControlBackgroundNegativeCheckedPressed: Color get() = _componentControlBackgroundNegativeCheckedPressed
    override val componentControlBackgroundNegativeCheckedFocus: Color get() = _componentControlBackgroundNegativeCheckedFocus
    override val componentControlBackgroundNegativeCheckedContent: Color get() = _componentControlBackgroundNegativeCheckedContent
    /**
     * Checked borders include a pressed state. Unchecked and negative borders below expose only
     * default, hover and focus.
     */
    override val componentControlBorderCheckedDefault: Color get() = _componentControlBorderCheckedDefault
    override val componentControlBorderCheckedHover: Color get() = _componentControlBorderCheckedHover
    override val componentControlBorderCheckedPressed: Color get() = _componentControlBorderCheckedPressed
    override val componentControlBorderCheckedFocus: Color get() = _componentControlBorderCheckedFocus
    override val componentControlBorderDefault: Color get() = _componentControlBorderDefault
    override val componentControlBorderHover: Color get() = _componentControlBorderHover
    override val componentControlBorderFocus: Color get() = _componentControlBorderFocus
    override val componentControlBorderNegativeDefault: Color get() = _componentControlBorderNegativeDefault
    override val componentControlBorderNegativeHover: Color get() = _componentControlBorderNegativeHover
    override val componentControlBorderNegativeFocus: Color get() = _componentControlBorderNegativeFocus

}
