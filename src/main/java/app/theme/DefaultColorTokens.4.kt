package app.theme

import q0.l0_2
import q0.x0_2

// Default colour tokens; colours are given as ARGB values.
object DefaultColorTokens : ColorTokens2 {
    /**
     * Each value is a 32-bit ARGB colour written as a decimal Long. Values above Int.MAX_VALUE,
     * such as 4294967295 (0xFFFFFFFF), need the L suffix. Alpha is the top byte, so any value from
     * 4278190080 (0xFF000000) up is fully opaque.
     */
    override val backgroundBaseDefault = x0_2.d(4293980661L)
    override val backgroundBaseHover = x0_2.d(4293322991L)
    override val backgroundBaseFocus = x0_2.d(4292468200L)
    override val backgroundBaseContent = x0_2.d(4279835428L)
    override val backgroundNeutralDefault = x0_2.d(4288389296L)
    override val backgroundNeutralHover = x0_2.d(4284113010L)
    /**
     * This is the same value as the hover token, so hover and focus look identical on neutral
     * backgrounds.
     */
    override val backgroundNeutralFocus = x0_2.d(4284113010L)
    /**
     * 4294967295 is 0xFFFFFFFF, opaque white. The same value is the content colour on the neutral,
     * action, callout, positive and negative backgrounds.
     */
    override val backgroundNeutralContent = x0_2.d(4294967295L)
    override val backgroundActionDefault = x0_2.d(4281743941L)
    override val backgroundActionHover = x0_2.d(4281086009L)
    override val backgroundActionFocus = x0_2.d(4280230701L)
    override val backgroundActionContent = x0_2.d(4294967295L)
    override val backgroundCalloutDefault = x0_2.d(4291252736L)
    override val backgroundCalloutHover = x0_2.d(4288432657L)
    override val backgroundCalloutFocus = x0_2.d(4287381773L)
    override val backgroundCalloutContent = x0_2.d(4294967295L)
    override val backgroundPositiveDefault = x0_2.d(4279076645L)
    override val backgroundPositiveHover = x0_2.d(4279202082L)
    override val backgroundPositiveFocus = x0_2.d(4279067422L)
    override val backgroundPositiveContent = x0_2.d(4294967295L)
    override val backgroundNegativeDefault = x0_2.d(4291957257L)
    override val backgroundNegativeHover = x0_2.d(4290650393L)
    override val backgroundNegativeFocus = x0_2.d(4289664526L)
    override val backgroundNegativeContent = x0_2.d(4294967295L)
    override val backgroundInputDefault = x0_2.d(4293980661L)
    override val backgroundInputHover = x0_2.d(4292468200L)
    override val backgroundInputFocus = x0_2.d(4294572539L)
    override val backgroundInputContent = x0_2.d(4279835428L)
    /**
     * 2581192168 is 0x99D9DDE8, with alpha 0x99 (153 of 255, about 60%). It is the only value set
     * here below full alpha, so whatever lies beneath a disabled surface shows through.
     */
    override val backgroundDisabledDefault = x0_2.d(2581192168L)
    override val backgroundDisabledContent = x0_2.d(4288389296L)
    override val backgroundProgressDefault: l0_2
    override val backgroundProgressHover: l0_2
    override val backgroundProgressFocus: l0_2
    override val backgroundProgressEndDefault: Long
    override val backgroundProgressEndHover: Long
    override val backgroundProgressEndFocus: Long
    override val backgroundProgressContent: Long
    override val backgroundNavDefault: l0_2
    override val backgroundNavHover: l0_2
    override val backgroundNavFocus: l0_2
    override val backgroundNavContent: Long
    override val backgroundNavAltDefault: l0_2
    override val backgroundNavAltHover: l0_2
    override val backgroundNavAltFocus: l0_2
    override val backgroundNavAltContent: Long
    override val backgroundAltBase: Long
    override val backgroundAltBaseContent: Long
    override val backgroundAltInverted: Long
    override val backgroundAltInvertedContent: Long
    override val backgroundAltNeutral: Long
    override val backgroundAltNeutralContent: Long
    override val backgroundAltAction: Long
    override val backgroundAltActionContent: Long
    override val backgroundAltCallout: Long
    override val backgroundAltCalloutContent: Long
    override val backgroundAltPositive: Long
    override val backgroundAltPositiveContent: Long
    override val backgroundAltNegative: Long
    override val backgroundAltNegativeContent: Long
    override val backgroundAltSpecial: Long
    override val backgroundAltSpecialContent: Long
    override val backgroundAltAccent: Long
    override val backgroundAltAccentContent: Long
    override val backgroundSectionHeroDefault: Long
    override val backgroundSectionHeroContent: Long
    override val borderDefault: Long
    override val borderMid: Long
    override val borderStrong: Long
    override val borderHover: Long
    override val borderFocus: Long
    override val borderWarning: Long
    override val borderError: Long
    override val borderBlackStatic: Long
    override val borderWhiteStatic: Long
    override val chartOne: Long
    override val chartTwo: Long
    override val chartThree: Long
    override val chartFour: Long
    override val chartFive: Long
    override val chartPositive: Long
    override val chartNegative: Long
    override val chartDefault: Long
    override val chartPrice: l0_2
    override val chartTemperature: l0_2
    override val chartExplorerOne: Long
    override val chartExplorerDefault: Long
    override val componentCalendarBackgroundActionRangeDefault: Long
    override val componentCalendarBackgroundActionRangeHover: Long
    override val componentCalendarBackgroundActionRangeContent: Long
    override val componentCalendarBackgroundActionEndHover: Long
    override val componentCalendarBackgroundActionEndPressed: Long
    override val componentCalendarBackgroundActionEndSelected: Long
    override val componentCalendarBackgroundActionEndContent: Long
    override val componentCalendarBorderDotted: Long
}
