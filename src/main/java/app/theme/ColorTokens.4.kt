/*
 * Defines one fixed palette of theme tokens as a singleton implementing ThemeColors, so code typed
 * against that interface reads its colors and brushes from here. Most tokens are opaque solid
 * colors built from 0xAARRGGBB literals, grouped by role with Default, Hover, Focus and Content
 * variants. The progress, navigation and chart backgrounds are linear gradient brushes instead of
 * solid colors. No state changes after creation: every value is a read-only val.
 */
package app.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is created once, on first access, so each Color and Brush below is built a
 * single time and the same instance is shared by every caller.
 */
object ColorTokens : ThemeColors {

    /**
     * Color(Long) reads the literal as 0xAARRGGBB, so the leading FF makes each of these tokens
     * fully opaque.
     */
    override val backgroundBaseDefault = Color(0xFFF0F4F5)
    override val backgroundBaseHover = Color(0xFFE6EDEF)
    override val backgroundBaseFocus = Color(0xFFD9E4E8)
    override val backgroundBaseContent = Color(0xFF192224)

    override val backgroundNeutralDefault = Color(0xFF9BABB0)
    override val backgroundNeutralHover = Color(0xFF879AA1)
    override val backgroundNeutralFocus = Color(0xFF6E848C)
    override val backgroundNeutralContent = Color(0xFFFFFFFF)

    override val backgroundActionDefault = Color(0xFF007A94)
    override val backgroundActionHover = Color(0xFF036B82)
    override val backgroundActionFocus = Color(0xFF035F73)
    override val backgroundActionContent = Color(0xFFFFFFFF)

    override val backgroundCalloutDefault = Color(0xFFBD8A00)
    override val backgroundCalloutHover = Color(0xFFA37500)
    override val backgroundCalloutFocus = Color(0xFF996E00)
    override val backgroundCalloutContent = Color(0xFFFFFFFF)

    override val backgroundPositiveDefault = Color(0xFF0A8263)
    override val backgroundPositiveHover = Color(0xFF0E7157)
    override val backgroundPositiveFocus = Color(0xFF0A6150)
    override val backgroundPositiveContent = Color(0xFFFFFFFF)

    override val backgroundNegativeDefault = Color(0xFFD5156C)
    override val backgroundNegativeHover = Color(0xFFBE1360)
    override val backgroundNegativeFocus = Color(0xFFA0084D)
    override val backgroundNegativeContent = Color(0xFFFFFFFF)

    /**
     * The input group reuses base values: its default equals backgroundBaseDefault and its hover
     * equals backgroundBaseFocus.
     */
    override val backgroundInputDefault = Color(0xFFF0F4F5)
    override val backgroundInputHover = Color(0xFFD9E4E8)
    override val backgroundInputFocus = Color(0xFFF9FAFB)
    override val backgroundInputContent = Color(0xFF192224)

    /**
     * Alpha byte 0x99 is 153 of 255, about 0.6 opacity, so this fill blends with whatever is drawn
     * beneath it. It is the only translucent literal in the object, and its content color stays
     * opaque.
     */
    override val backgroundDisabledDefault = Color(0x99D9E4E8)
    override val backgroundDisabledContent = Color(0xFF9BABB0)

    // ════════════════════════════════════════════════════════════════════════
    // BACKGROUND — ProgressBar
    // ════════════════════════════════════════════════════════════════════════

    override val backgroundProgressDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFF00ACDB),
            1f to Color(0xFF009BD4)
        )

    /**
     * Like the default progress brush above, this gives stops at fractions 0 and 1 with no
     * offsets, so Compose runs it from Offset.Zero to Offset.Infinite. Infinite coordinates
     * resolve to the drawn size, so it spans the area from top-left to bottom-right.
     */
    override val backgroundProgressHover: Brush =
        Brush.linearGradient(
            0f to Color(0xFF08A3CE),
            1f to Color(0xFF0096DB)
        )

    override val backgroundProgressFocus: Brush =
        Brush.linearGradient(
            0f to Color(0xFF0098C4),
            1f to Color(0xFF0086BA)
        )

    /**
     * Each end color equals the last stop of the matching progress gradient: default 0xFF009BD4,
     * hover 0xFF0096DB, focus 0xFF0086BA. Change both together to keep them matching.
     */
    override val backgroundProgressEndDefault: Color = Color(0xFF009BD4)
    override val backgroundProgressEndHover: Color = Color(0xFF0096DB)
    override val backgroundProgressEndFocus: Color = Color(0xFF0086BA)
    override val backgroundProgressContent: Color = Color(0xFFEEEDF5)

    // ════════════════════════════════════════════════════════════════════════
    // BACKGROUND — Nav
    // ════════════════════════════════════════════════════════════════════════

    override val backgroundNavDefault: Brush =
        Brush.linearGradient(
            listOf(Color(0xFF593A94), Color(0xFF4777AD)),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )

    /**
     * An infinite coordinate resolves to the drawn width or height, so these nav gradients run
     * from bottom-left to top-right. On a 200×50 area, for example, they run from (0,50) to
     * (200,0). This is the reverse diagonal of the progress and NavAlt brushes.
     */
    override val backgroundNavHover: Brush =
        Brush.linearGradient(
            listOf(Color(0xFF725599), Color(0xFF3892BE)),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )

    override val backgroundNavFocus: Brush =
        Brush.linearGradient(
            listOf(Color(0xFF69508A), Color(0xFF3F7CA2)),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )

    override val backgroundNavContent: Color = Color(0xFFFFFFFF)

    // ════════════════════════════════════════════════════════════════════════
    // BACKGROUND — Nav Alt
    // ════════════════════════════════════════════════════════════════════════

    override val backgroundNavAltDefault: Brush =
        Brush.linearGradient(
            listOf(Color(0xFF9ACAFF), Color(0xFF537188)),
            start = Offset.Zero,
            end = Offset.Infinite
        )

    /**
     * The explicit Offset.Zero to Offset.Infinite matches the default direction. On a 200×50 area
     * it runs from (0,0) to (200,50).
     */
    override val backgroundNavAltHover: Brush =
        Brush.linearGradient(
            listOf(Color(0xFFFFCC8B), Color(0xFF7B5800)),
            start = Offset.Zero,
            end = Offset.Infinite
        )

    override val backgroundNavAltFocus: Brush =
        Brush.linearGradient(
            listOf(Color(0xFFC6FFEA), Color(0xFF007E6F)),
            start = Offset.Zero,
            end = Offset.Infinite
        )

    override val backgroundNavAltContent: Color = Color(0xFFFFFFFF)

    // ════════════════════════════════════════════════════════════════════════
    // BACKGROUND — Alt
    // ════════════════════════════════════════════════════════════════════════

    override val backgroundAltBase = Color(0xFFFEFDFE);
    /**
     * Unlike the grouped tokens above, the Alt tokens have no hover or focus states. Base and
     * Inverted swap the same two values: each one's content color is the other's background.
     */
    override val backgroundAltBaseContent = Color(0xFF2F2E31)
    override val backgroundAltInverted = Color(0xFF2F2E31)
    override val backgroundAltInvertedContent = Color(0xFFFEFDFE)
    override val backgroundAltNeutral = Color(0xFF7D7887)
    override val backgroundAltNeutralContent = Color(0xFFFDFCFE)
    /**
     * This action value is reused by borderHover and borderFocus, and the callout value below is
     * reused by borderWarning.
     */
    override val backgroundAltAction = Color(0xFF007EF4)
    override val backgroundAltActionContent = Color(0xFFFFFFFF)
    override val backgroundAltCallout = Color(0xFFCC9000)
    override val backgroundAltCalloutContent = Color(0xFFFFFFFF)
    override val backgroundAltPositive = Color(0xFF009123)
    override val backgroundAltPositiveContent = Color(0xFFFDFCFE)
    override val backgroundAltNegative = Color(0xFFDFAA14)
    override val backgroundAltNegativeContent = Color(0xFFFDFCFE)
    override val backgroundAltSpecial = Color(0xFF8939C7)
    override val backgroundAltSpecialContent = Color(0xFFFAF8FD)
    override val backgroundAltAccent = Color(0xFF017F67)
    override val backgroundAltAccentContent = Color(0xFFFDFCFC)

    // ════════════════════════════════════════════════════════════════════════
    // BACKGROUND — Section
    // ════════════════════════════════════════════════════════════════════════

    override val backgroundSectionHeroDefault = Color(0xFF07619A)
    override val backgroundSectionHeroContent = Color(0xFFEEEDF5)

    // ════════════════════════════════════════════════════════════════════════
    // BORDERS
    // ════════════════════════════════════════════════════════════════════════

    override val borderDefault = Color(0xFFDDDCE4)
    /**
     * Hover and focus borders share one value, so the two states draw the same outline color.
     */
    override val borderMid = Color(0xFFCCC8CC)
    override val borderStrong = Color(0xFFA6A2AC)
    override val borderHover = Color(0xFF007EF4)
    override val borderFocus = Color(0xFF007EF4)
    override val borderWarning = Color(0xFFCC9000)
    override val borderError = Color(0xFFCB0730)
    /**
     * Color.Black and Color.White are the Compose opaque constants.
     */
    override val borderBlackStatic = Color.Black
    override val borderWhiteStatic = Color.White



    /**
     * chartDefault repeats chartOne. chartPositive equals backgroundAltPositive, and chartNegative
     * equals borderError.
     */
    override val chartOne = Color(0xFF6795BA)
    override val chartTwo = Color(0xFF005C98)
    override val chartThree = Color(0xFF0C2E66)
    override val chartFour = Color(0xFF163354)
    override val chartFive = Color(0xFF233D63)
    override val chartPositive = Color(0xFF009123)
    override val chartNegative = Color(0xFFCB0730)
    override val chartDefault = Color(0xFF6795BA)

    /**
     * The type comes from the Brush.linearGradient result. With stops only, the gradient runs
     * top-left to bottom-right across the drawn area. chartTemperature uses the same two stops.
     */
    override val chartPrice= Brush.linearGradient(
            0f to Color(0xFFFF6D21),
            1f to Color(0xFF3EABDF)
        )

    override val chartTemperature= Brush.linearGradient(
            0f to Color(0xFFFF6D21),
            1f to Color(0xFF3EABDF)
        )

    override val chartExplorerOne = Color(0xFF9A7EE0)
    override val chartExplorerDefault = Color(0xFF9A7EE0)

    /**
     * The range states get darker in steps from default to hover to pressed, and all of them share
     * the Content color drawn on top.
     */
    override val componentCalendarBackgroundActionRangeDefault = Color(0xFFDED9F1)
    override val componentCalendarBackgroundActionRangeHover = Color(0xFFC3BCE2)
    override val componentCalendarBackgroundActionRangePressed = Color(0xFFA79ED2)
    override val componentCalendarBackgroundActionRangeContent = Color(0xFF4D4D4D)

    override val componentCalendarBackgroundActionEndHover = Color(0xFF827A8E)
    /**
     * Pressed and selected end states share one value, which is also backgroundAltNeutral, so a
     * pressed end day looks the same as a selected one.
     */
    override val componentCalendarBackgroundActionEndPressed = Color(0xFF7D7887)
    override val componentCalendarBackgroundActionEndSelected = Color(0xFF7D7887)
    override val componentCalendarBackgroundActionEndContent = Color(0xFFFFFFFF)

    override val componentCalendarBorderDotted = Color(0xFF4D4D4D)

}
