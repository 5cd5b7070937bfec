/*
 * Supplies one fixed palette as a ColorTokens implementation, held in a Kotlin object so every
 * caller reads the same single instance, created on first access. Background tokens come in groups
 * of Default, Hover and Focus states, each paired with a Content value. The first groups are built
 * here from 32-bit hex literals, while the later tokens, some typed Brush rather than Color, get
 * their values during object initialization. Because that initialization runs in declaration
 * order, code inside the object must not read a token before it has been assigned.
 */
package app.theme

import q0.Brush
import q0.Color

// Color tokens for backgrounds, borders, charts and calendar components.
// Tokens declared without a value are assigned in the object's initializer.
object DefaultColorTokens3 : ColorTokens {

    // region: background

    // Base

    override val backgroundBaseDefault = Color(0xFFEB_E6EF)

    /**
     * Hover and Focus values in each group are separate literals, not computed from Default, so
     * changing a Default leaves its Hover and Focus as they are.
     */
    override val backgroundBaseHover = Color(0xFFE1_D9E8)

    override val backgroundBaseFocus = Color(0xFFDA_D2E0)

    /**
     * Same literal as backgroundNeutralContent and backgroundInputContent, but the three are
     * independent, so editing one does not change the others.
     */
    override val backgroundBaseContent = Color(0xFF15_0127)

    // Neutral

    override val backgroundNeutralDefault = Color(0xFF68_5577)

    override val backgroundNeutralHover = Color(0xFF7F_6A90)

    override val backgroundNeutralFocus = Color(0xFF96_84A4)

    override val backgroundNeutralContent = Color(0xFF15_0127)

    // Action

    override val backgroundActionDefault = Color(0xFF6B_15C1)

    override val backgroundActionHover = Color(0xFF81_24DB)

    override val backgroundActionFocus = Color(0xFF95_3CEC)

    /**
     * The Action, Callout, Positive and Negative groups all use this same Content literal,
     * 0xFFFF_FFFF, each written out separately.
     */
    override val backgroundActionContent = Color(0xFFFF_FFFF)

    // Callout

    override val backgroundCalloutDefault = Color(0xFFB2_6E00)

    override val backgroundCalloutHover = Color(0xFFCC_8500)

    override val backgroundCalloutFocus = Color(0xFFDF_9400)

    override val backgroundCalloutContent = Color(0xFFFF_FFFF)

    // Positive

    override val backgroundPositiveDefault = Color(0xFF0D_875F)

    override val backgroundPositiveHover = Color(0xFF14_8F67)

    override val backgroundPositiveFocus = Color(0xFF19_A979)

    override val backgroundPositiveContent = Color(0xFFFF_FFFF)

    // Negative

    override val backgroundNegativeDefault = Color(0xFFD2_1209)

    override val backgroundNegativeHover = Color(0xFFF2_2F26)

    override val backgroundNegativeFocus = Color(0xFFFF_5E57)

    override val backgroundNegativeContent = Color(0xFFFF_FFFF)

    // Input

    override val backgroundInputDefault = Color(0xFFF3_F0F5)

    /**
     * Input hover repeats the literal of backgroundBaseDefault, so the two look alike only as long
     * as both are edited together.
     */
    override val backgroundInputHover = Color(0xFFEB_E6EF)

    override val backgroundInputFocus = Color(0xFFFA_F9FB)

    override val backgroundInputContent = Color(0xFF15_0127)

    // Disabled

    override val backgroundDisabledDefault = Color(0x66A7_9BB0)

    /**
     * Disabled has just Default and Content. Default differs from Content only in its leading
     * byte, 0x66 instead of 0xFF, and shares the low 24 bits A79BB0.
     */
    override val backgroundDisabledContent = Color(0xFFA7_9BB0)

    // Progress

    override val backgroundProgressDefault: Brush

    /**
     * The Progress states are typed Brush, while the End states below are Color, so callers get
     * differing types for the fill and for its end.
     */
    override val backgroundProgressHover: Brush

    override val backgroundProgressFocus: Brush

    override val backgroundProgressEndDefault: Color

    override val backgroundProgressEndHover: Color

    override val backgroundProgressEndFocus: Color

    override val backgroundProgressContent: Color

    // Nav

    override val backgroundNavDefault: Brush

    override val backgroundNavHover: Brush

    override val backgroundNavFocus: Brush

    /**
     * Nav Content is a plain Color even though the Nav states are Brush values.
     */
    override val backgroundNavContent: Color

    // Nav Alt

    override val backgroundNavAltDefault: Brush

    override val backgroundNavAltHover: Brush

    override val backgroundNavAltFocus: Brush

    override val backgroundNavAltContent: Color

    // Alt Base

    override val backgroundAltBase: Color

    /**
     * The Alt groups have no Hover or Focus state, only a base color and its Content pair.
     */
    override val backgroundAltBaseContent: Color

    // Alt Inverted

    override val backgroundAltInverted: Color

    override val backgroundAltInvertedContent: Color

    // Alt Neutral

    override val backgroundAltNeutral: Color

    override val backgroundAltNeutralContent: Color

    // Alt Action

    override val backgroundAltAction: Color

    override val backgroundAltActionContent: Color

    // Alt Callout

    override val backgroundAltCallout: Color

    override val backgroundAltCalloutContent: Color

    // Alt Positive

    override val backgroundAltPositive: Color

    override val backgroundAltPositiveContent: Color

    // Alt Negative

    override val backgroundAltNegative: Color

    override val backgroundAltNegativeContent: Color

    // Alt Special

    override val backgroundAltSpecial: Color

    override val backgroundAltSpecialContent: Color

    // Alt Accent

    override val backgroundAltAccent: Color

    override val backgroundAltAccentContent: Color

    // Section Hero

    override val backgroundSectionHeroDefault: Color

    override val backgroundSectionHeroContent: Color

    // endregion

    // region: border

    override val borderDefault: Color

    /**
     * Border tokens have no Content pairing; each is a single Color.
     */
    override val borderMid: Color

    override val borderStrong: Color

    override val borderHover: Color

    override val borderFocus: Color

    override val borderWarning: Color

    override val borderError: Color

    override val borderBlackStatic: Color

    override val borderWhiteStatic: Color

    // endregion

    // region: chart

    override val chartOne: Color

    override val chartTwo: Color

    override val chartThree: Color

    override val chartFour: Color

    override val chartFive: Color

    override val chartPositive: Color

    override val chartNegative: Color

    override val chartDefault: Color

    /**
     * chartPrice and chartTemperature are the only chart tokens typed Brush; every other chart
     * token is a Color.
     */
    override val chartPrice: Brush

    override val chartTemperature: Brush

    override val chartExplorerOne: Color

    override val chartExplorerDefault: Color

    // endregion

    // region: component/calendar

    override val componentCalendarBackgroundActionEndContent: Color

    /**
     * The End calendar tokens use Hover, Pressed and Selected states, not the Focus state used by
     * the background groups.
     */
    override val componentCalendarBackgroundActionEndHover: Color

    override val componentCalendarBackgroundActionEndPressed: Color

    override val componentCalendarBackgroundActionEndSelected: Color

    override val componentCalendarBackgroundActionRangeContent: Color

    override val componentCalendarBackgroundActionRangeDefault: Color

    override val componentCalendarBackgroundActionRangeHover: Color

    /**
     * Like every token from Progress onward, this is declared without a value, and Kotlin requires
     * each such val to be assigned exactly once during the object's initialization.
     */
    override val componentCalendarBorderDotted: Color

    // endregion

}
