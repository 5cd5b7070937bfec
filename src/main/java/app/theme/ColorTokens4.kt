/*
 * Defines the theme's semantic color tokens as one Kotlin object that implements ColorTokens2.
 * Each val is computed once, when the object is first used, and the same value is then returned on
 * every later read. Tokens are built in three ways: ARGB literals in the elevation, foreground and
 * most background groups; aliases of ColorTokenBase members or of unqualified state names such as
 * stateBrand700; and Brushes built from those colors for progress, charts and overlay fades.
 * Groups follow a role-then-state pattern (Default, Hover, Focus, Pressed, Selected, plus a
 * Content color for what sits on top), so components read matching names instead of raw colors.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Semantic color tokens of the theme.
 */
object ColorTokens : ColorTokens2 {

    // -------------------------------------------------------------------------
    // Elevation
    // -------------------------------------------------------------------------

    // Base Surface
    val elevationAppSurface: Color = Color(0xFFFFFFFF)
    /**
     * Literal tokens use Compose's Color(Long) ARGB form, where the top byte is alpha, so 0xFF
     * here means fully opaque. Alt surfaces are one step off the plain surface (0xFFF9FAFB against
     * 0xFFFFFFFF).
     */
    val elevationAppSurfaceAlt: Color = Color(0xFFF9FAFB)

    // App highlight and content
    val elevationAppSurfaceHighlight: Color = Color(0xFFF0F3F5)
    /**
     * The literal 0xFF192024 is repeated as its own value in several tokens (the elevation content
     * tokens, foregroundInputDefault, foregroundBlackStatic, backgroundBaseContent and others).
     * Editing one copy leaves the rest unchanged, so a shared change must be made at each site.
     */
    val elevationAppContent: Color = Color(0xFF192024)

    // Elevation 1
    val elevationOneSurface: Color = Color(0xFFFFFFFF)
    /**
     * Elevation One, Two and Three repeat the app surface literals one by one instead of referring
     * to them, so the levels render the same colors until one is edited on its own.
     */
    val elevationOneSurfaceAlt: Color = Color(0xFFF9FAFB)
    val elevationOneContent: Color = Color(0xFF192024)

    // Elevation 2
    val elevationTwoSurface: Color = Color(0xFFFFFFFF)
    val elevationTwoSurfaceAlt: Color = Color(0xFFF9FAFB)
    val elevationTwoContent: Color = Color(0xFF192024)

    // Elevation 3
    val elevationThreeSurface: Color = Color(0xFFFFFFFF)
    val elevationThreeSurfaceAlt: Color = Color(0xFFF9FAFB)
    val elevationThreeContent: Color = Color(0xFF192024)

    // Super
    val elevationSuperSurface: Color = Color(0xFF1F282D)
    /**
     * The Super group is the dark counterpart of the light surfaces above: a dark surface literal
     * with light content literals, so every content token in this group is chosen against
     * 0xFF1F282D rather than against white.
     */
    val elevationSuperContentDefault: Color = Color(0xFFF9FAFB)
    val elevationSuperContentActionDefault: Color = Color(0xFF67CAE4)
    val elevationSuperContentActionHover: Color = Color(0xFFBBEAF6)
    /**
     * Hover and Focus hold the same literal and so render identically; keeping them as separate
     * tokens lets one be retuned without touching the other or the components that read them.
     */
    val elevationSuperContentActionFocus: Color = Color(0xFFBBEAF6)
    val elevationSuperContentCallout: Color = Color(0xFFFFC470)
    val elevationSuperContentPositive: Color = Color(0xFF81DFB0)
    val elevationSuperContentNegative: Color = Color(0xFFFDB9BD)
    val elevationSuperContentSpecial: Color = Color(0xFFC7C3F3)
    val elevationSuperContentAccent: Color = Color(0xFFFCA973)

    // Scrim
    val elevationScrimSurface: Color = Color(0x99192024)
    /**
     * The scrim surface has alpha 0x99, which is 153/255 ≈ 0.6, over the same RGB as the dark
     * content literal, so it darkens whatever lies beneath by a fixed amount. The content token is
     * near-white so text stays readable on the darkened result.
     */
    val elevationScrimContent: Color = Color(0xFFF9FAFB)

    // -------------------------------------------------------------------------
    // Foreground
    // -------------------------------------------------------------------------

    // Base
    val foregroundBaseDefault: Color = Color(0xFF363F45)
    /**
     * Hover and Focus share 0xFF1F282D, the same literal as elevationSuperSurface, one step darker
     * than the Default base foreground.
     */
    val foregroundBaseHover: Color = Color(0xFF1F282D)
    val foregroundBaseFocus: Color = Color(0xFF1F282D)

    // Neutral
    val foregroundNeutralDefault: Color = Color(0xFF5A6872)
    /**
     * Neutral has no interactive states, only Default and a lighter Inactive, so it cannot follow
     * pointer or focus changes the way the action-like groups below do.
     */
    val foregroundNeutralInactive: Color = Color(0xFF8796A1)

    // Action
    val foregroundActionDefault: Color = Color(0xFF007799)
    /**
     * Action, Callout, Positive, Negative and Accent all use the same scheme: one Default literal
     * plus a darker literal shared by Hover and Focus.
     */
    val foregroundActionHover: Color = Color(0xFF07647E)
    val foregroundActionFocus: Color = Color(0xFF07647E)

    // Callout
    val foregroundCalloutDefault: Color = Color(0xFFBD5B00)
    val foregroundCalloutHover: Color = Color(0xFF96480C)
    val foregroundCalloutFocus: Color = Color(0xFF96480C)

    // Positive
    val foregroundPositiveDefault: Color = Color(0xFF14884C)
    val foregroundPositiveHover: Color = Color(0xFF0E713E)
    val foregroundPositiveFocus: Color = Color(0xFF0E713E)

    // Negative
    val foregroundNegativeDefault: Color = Color(0xFFD32933)
    val foregroundNegativeHover: Color = Color(0xFFC11A24)
    val foregroundNegativeFocus: Color = Color(0xFFC11A24)

    // Special & Accent
    val foregroundSpecialDefault: Color = Color(0xFF5C52C7)
    /**
     * Special defines only a Default, while Accent carries the full Default, Hover and Focus set.
     */
    val foregroundAccentDefault: Color = Color(0xFFD64300)
    val foregroundAccentHover: Color = Color(0xFF9B3C11)
    val foregroundAccentFocus: Color = Color(0xFF9B3C11)

    // Input & Disabled
    val foregroundInputDefault: Color = Color(0xFF192024)
    /**
     * The placeholder is the same literal as foregroundNeutralDefault, and the input text is the
     * dark content literal, so placeholder and typed text differ only by that shade.
     */
    val foregroundInputPlaceholder: Color = Color(0xFF5A6872)
    /**
     * foregroundDisabled repeats the literal used by backgroundNeutralDefault and
     * backgroundDisabledContent; the three are separate values and are only equal by being written
     * the same.
     */
    val foregroundDisabled: Color = Color(0xFF9BA8B0)

    // Statics
    val foregroundBlackStatic: Color = Color(0xFF192024)
    val foregroundWhiteStatic: Color = Color(0xFFFFFFFF)

    // Global
    val foregroundNavDefault: Color = Color(0xFFF45500)
    /**
     * Graphic base and inverted are independent literals; the inverted one is plain opaque white,
     * the same value as foregroundWhiteStatic.
     */
    val foregroundGraphicBase: Color = Color(0xFFFF690F)
    val foregroundGraphicInverted: Color = Color(0xFFFFFFFF)

    // -------------------------------------------------------------------------
    // Background
    // -------------------------------------------------------------------------

    // Base
    val backgroundBaseDefault: Color = Color(0xFFF0F3F5)
    /**
     * Base background steps darker from Default to Hover to Focus, and its Content token is the
     * dark content literal, so text colour stays fixed while the fill shifts.
     */
    val backgroundBaseHover: Color = Color(0xFFE6EBEF)
    val backgroundBaseFocus: Color = Color(0xFFD9E2E8)
    val backgroundBaseContent: Color = Color(0xFF192024)

    // Neutral
    val backgroundNeutralDefault: Color = Color(0xFF9BA8B0)
    val backgroundNeutralHover: Color = Color(0xFF8796A1)
    val backgroundNeutralFocus: Color = Color(0xFF6E7F8C)
    /**
     * Neutral, Action, Callout, Positive and Negative backgrounds all pair their fills with opaque
     * white content.
     */
    val backgroundNeutralContent: Color = Color(0xFFFFFFFF)

    // Action
    val backgroundActionDefault: Color = Color(0xFF363F45)
    /**
     * The Action background uses the dark neutral literals, not the foregroundAction literals, so
     * an action button fill and an action text link don't share a colour.
     */
    val backgroundActionHover: Color = Color(0xFF2C3439)
    val backgroundActionFocus: Color = Color(0xFF1F282D)
    val backgroundActionContent: Color = Color(0xFFFFFFFF)

    // Callout
    val backgroundCalloutDefault: Color = Color(0xFFD17A00)
    val backgroundCalloutHover: Color = Color(0xFFC26700)
    val backgroundCalloutFocus: Color = Color(0xFFBD5B00)
    val backgroundCalloutContent: Color = Color(0xFFFFFFFF)

    // Positive
    val backgroundPositiveDefault: Color = Color(0xFF14884C)
    /**
     * Positive and Negative backgrounds reuse the foreground Default and Hover literals of the
     * same group, then add a darker Focus literal of their own.
     */
    val backgroundPositiveHover: Color = Color(0xFF0E713E)
    val backgroundPositiveFocus: Color = Color(0xFF0B6638)
    val backgroundPositiveContent: Color = Color(0xFFFFFFFF)

    // Negative
    val backgroundNegativeDefault: Color = Color(0xFFD32933)
    val backgroundNegativeHover: Color = Color(0xFFC11A24)
    val backgroundNegativeFocus: Color = Color(0xFFB30F18)
    val backgroundNegativeContent: Color = Color(0xFFFFFFFF)

    // Input
    val backgroundInputDefault: Color = Color(0xFFF0F3F5)
    val backgroundInputHover: Color = Color(0xFFD9E2E8)
    /**
     * Input Focus moves lighter (0xFFF9FAFB, the alt surface literal) while Hover moves darker, so
     * a focused field stands out from both its idle and hovered fills.
     */
    val backgroundInputFocus: Color = Color(0xFFF9FAFB)
    val backgroundInputContent: Color = Color(0xFF192024)

    // Disabled
    val backgroundDisabledDefault: Color = Color(0x99D9E2E8)
    /**
     * Disabled fill has alpha 0x99 (≈ 0.6) over the RGB of backgroundBaseFocus, so its on-screen
     * colour depends on what is drawn behind it; the opaque content literal matches
     * foregroundDisabled.
     */
    val backgroundDisabledContent: Color = Color(0xFF9BA8B0)

    // Progress
    val backgroundProgressDefault: Brush = SolidColor(ColorTokenBase.gradientProgressBar)
    /**
     * SolidColor wraps the single ColorTokenBase.gradientProgressBar colour in a Brush, so all
     * three progress states paint the same uniform fill. The End tokens below expose that same
     * colour as a plain Color for callers that take a Color instead of a Brush.
     */
    val backgroundProgressHover: Brush = SolidColor(ColorTokenBase.gradientProgressBar)
    val backgroundProgressFocus: Brush = SolidColor(ColorTokenBase.gradientProgressBar)
    val backgroundProgressEndDefault: Color = ColorTokenBase.gradientProgressBar
    val backgroundProgressEndHover: Color = ColorTokenBase.gradientProgressBar
    val backgroundProgressEndFocus: Color = ColorTokenBase.gradientProgressBar
    /**
     * Progress content comes from ColorTokenBase.toneContentAmber and is the only progress token
     * not taken from gradientProgressBar.
     */
    val backgroundProgressContent: Color = ColorTokenBase.toneContentAmber

    // Nav
    val backgroundNavDefault = ColorTokenBase.gradientFoundationNavigation
    /**
     * These Nav tokens have no declared type, so their type is inferred from
     * ColorTokenBase.gradientFoundationNavigation and gradientNavLittleMen. Changing those
     * declarations changes the type seen by every caller of these tokens.
     */
    val backgroundNavHover = ColorTokenBase.gradientFoundationNavigation
    val backgroundNavFocus = ColorTokenBase.gradientFoundationNavigation
    val backgroundNavAltDefault = ColorTokenBase.gradientNavLittleMen
    val backgroundNavAltHover = ColorTokenBase.gradientNavLittleMen
    val backgroundNavAltFocus = ColorTokenBase.gradientNavLittleMen
    /**
     * Both nav content tokens use toneSurfaceNeutralTertiary, so text on the regular and alt nav
     * backgrounds stays the same colour.
     */
    val backgroundNavAltContent: Color = ColorTokenBase.toneSurfaceNeutralTertiary
    val backgroundNavContent: Color = ColorTokenBase.toneSurfaceNeutralTertiary

    // Alt
    val backgroundAltBase: Color = ColorTokenBase.toneSurfaceBrandSoft
    /**
     * Each Alt fill has a matching Content token; apart from the Base pair and the Special and
     * Accent content, all content resolves to toneContentOnSolid.
     */
    val backgroundAltBaseContent: Color = ColorTokenBase.toneContentNeutralPrimary
    val backgroundAltInverted: Color = ColorTokenBase.toneSurfaceNeutralPrimary
    val backgroundAltInvertedContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltNeutral: Color = ColorTokenBase.toneContentNeutralTertiary
    val backgroundAltNeutralContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltAction: Color = ColorTokenBase.toneContentBrandActionDefault
    val backgroundAltActionContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltCallout: Color = ColorTokenBase.toneContentCalloutSolidDefault
    val backgroundAltCalloutContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltPositive: Color = ColorTokenBase.toneSurfacePositiveSolidDefault
    val backgroundAltPositiveContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltNegative: Color = ColorTokenBase.toneSurfaceNegativeSolidDefault
    val backgroundAltNegativeContent: Color = ColorTokenBase.toneContentOnSolid
    val backgroundAltSpecial: Color = ColorTokenBase.toneSurfaceSpecialSolidDefault
    val backgroundAltAccent: Color = ColorTokenBase.toneSurfaceAccentSolidDefault
    /**
     * Special and Accent content use the Soft surface tone of their own family, not
     * toneContentOnSolid, so their text is a tint of the fill's hue.
     */
    val backgroundAltSpecialContent: Color = ColorTokenBase.toneSurfaceSpecialSoft
    val backgroundAltAccentContent: Color = ColorTokenBase.toneSurfaceAccentSoft

    // Special
    val backgroundSectionHeroDefault: Color = ColorTokenBase.toneSurfaceBrandSolidPressed
    /**
     * The hero section takes toneSurfaceBrandSolidPressed as its fill, the same tone as
     * outlineBaseFocus and componentCalendarForegroundFootnote.
     */
    val backgroundSectionHeroContent: Color = ColorTokenBase.toneContentNeutralTertiary


    // -------------------------------------------------------------------------
    // Border, Outline
    // -------------------------------------------------------------------------

    // Border
    val borderDefault: Color = ColorTokenBase.toneSurfaceNeutralTertiary
    /**
     * Borders form a scale from Default (neutral tertiary surface) through Mid (tertiary content)
     * to Strong (secondary content), getting stronger at each step.
     */
    val borderMid: Color = ColorTokenBase.toneContentNeutralTertiary
    val borderStrong: Color = ColorTokenBase.toneContentNeutralSecondary
    val borderHover: Color = ColorTokenBase.toneContentBrandHover
    val borderFocus: Color = ColorTokenBase.toneContentBrandFocus
    /**
     * Warning and Error borders come from the numbered state scales (stateWarning100,
     * stateNegative100), not from the tone aliases used by the other borders.
     */
    val borderWarning: Color = ColorTokenBase.stateWarning100
    val borderError: Color = ColorTokenBase.stateNegative100
    val borderBlackStatic: Color = ColorTokenBase.toneContentNeutralPrimary
    val borderWhiteStatic: Color = ColorTokenBase.toneContentOnSolid

    // Outline
    val outlineBaseFocus: Color = ColorTokenBase.toneSurfaceBrandSolidPressed
    /**
     * Two focus outlines exist so that a focus ring stays visible on both normal surfaces and
     * inverted ones.
     */
    val outlineInvertedFocus: Color = ColorTokenBase.toneSurfaceNeutralPrimary

    // -------------------------------------------------------------------------
    // Chart
    // -------------------------------------------------------------------------

    // Default
    val chartOne: Color = ColorTokenBase.toneSurfaceNeutralTertiary
    /**
     * chartOne and chartDefault both resolve to toneSurfaceNeutralTertiary, so a series drawn with
     * chartOne has the same colour as a default series.
     */
    val chartTwo: Color = ColorTokenBase.toneSurfaceSpecialSolidDefault
    val chartThree: Color = ColorTokenBase.toneSurfaceAccentSolidDefault
    val chartFour: Color = ColorTokenBase.toneSurfaceCalloutSolidDefault
    val chartFive: Color = ColorTokenBase.toneSurfaceBrandSolidDefault
    val chartPositive: Color = ColorTokenBase.toneSurfacePositiveSolidDefault
    /**
     * chartNegative uses stateNegative200, the same colour that starts the chartPrice gradient
     * above.
     */
    val chartNegative: Color = ColorTokenBase.stateNegative200
    val chartDefault: Color = ColorTokenBase.toneSurfaceNeutralTertiary

    // Gradients
    val chartPrice: Brush = Brush.verticalGradient(
        listOf(ColorTokenBase.stateNegative200, ColorTokenBase.stateNegative100)
    )
    /**
     * Brush.verticalGradient spreads its list evenly over the drawn height, from startY 0 to the
     * bottom edge by default. With three colours, stateWarning200 sits at the top, stateWarning100
     * at the halfway point and stateWarning50 at the bottom.
     */
    val chartTemperature: Brush = Brush.verticalGradient(
        listOf(
            ColorTokenBase.stateWarning200,
            ColorTokenBase.stateWarning100,
            ColorTokenBase.stateWarning50
        )
    )

    // Explorer
    val chartExplorerOne: Color = ColorTokenBase.toneSurfacePositiveSolidPressed
    /**
     * Explorer charts highlight one series with toneSurfacePositiveSolidPressed and draw every
     * other series in the same neutral as chartDefault.
     */
    val chartExplorerDefault: Color = ColorTokenBase.toneSurfaceNeutralTertiary

    // -------------------------------------------------------------------------
    // Map
    // -------------------------------------------------------------------------

    // Base (Neutral)
    val mapBackgroundBaseDefault: Color = ColorTokenBase.toneSurfaceNeutralPrimary
    /**
     * Map background groups each hold a Default, a Hover and a Content colour, all taken from
     * ColorTokenBase tone aliases.
     */
    val mapBackgroundBaseHover: Color = ColorTokenBase.toneSurfaceNeutralTertiary
    val mapBackgroundBaseContent: Color = ColorTokenBase.toneSurfaceNeutralSecondary

    // Active (Brand)
    val mapBackgroundActiveDefault: Color = ColorTokenBase.toneSurfaceBrandSoft
    val mapBackgroundActiveHover: Color = ColorTokenBase.toneSurfaceBrandHover
    val mapBackgroundActiveContent: Color = ColorTokenBase.toneContentNeutralPrimary

    // Cheapest (Positive)
    val mapBackgroundCheapestDefault: Color = ColorTokenBase.toneSurfacePositiveSolidPressed
    /**
     * The cheapest fill is the pressed positive tone, and its content is the primary neutral
     * surface.
     */
    val mapBackgroundCheapestHover: Color = ColorTokenBase.toneSurfacePositiveHover
    val mapBackgroundCheapestContent: Color = ColorTokenBase.toneSurfaceNeutralPrimary

    // User (Special)
    val mapBackgroundUserDefault: Color = ColorTokenBase.toneSurfaceSpecialSolidDefault
    /**
     * The user marker's Default and Hover are the same tone, so hovering doesn't change its fill;
     * its content uses the darker pressed special tone.
     */
    val mapBackgroundUserHover: Color = ColorTokenBase.toneSurfaceSpecialSolidDefault
    val mapBackgroundUserContent: Color = ColorTokenBase.toneSurfaceSpecialSolidPressed

    // Border Base
    val mapBorderBaseDefault: Color = ColorTokenBase.toneContentNeutralTertiary
    /**
     * The base border switches on hover from a tone alias to the numbered stateNeutral200.
     */
    val mapBorderBaseHover: Color = ColorTokenBase.stateNeutral200

    // Border Active (Brand)
    val mapBorderActiveDefault: Color = ColorTokenBase.toneSurfaceBrandSoft
    val mapBorderActiveHover: Color = ColorTokenBase.stateBrand50

    // Border Cheapest (Positive)
    val mapBorderCheapestDefault: Color = ColorTokenBase.statePositive100
    /**
     * The cheapest border keeps statePositive100 for both Default and Hover, so it doesn't react
     * to pointer hover.
     */
    val mapBorderCheapestHover: Color = ColorTokenBase.statePositive100

    // Border User (Special)
    val mapBorderUserDefault: Color = ColorTokenBase.toneSurfaceBrandSoft
    /**
     * In Compose, Color is a value class over a packed ULong, so building a Color from another
     * colour's value gives back that same colour and colour space. This token therefore equals
     * ColorTokenBase.steerageVeryDarkSpecial.
     */
    val mapBorderUserHover: Color = Color(
        ColorTokenBase.steerageVeryDarkSpecial.value
    )

    // -------------------------------------------------------------------------
    // Utility (Scrims and Fades)
    // -------------------------------------------------------------------------

    val utilityOverlayTopBottom: Brush = Brush.verticalGradient(
        listOf(
            ColorTokenBase.gradientScrim20,
            ColorTokenBase.gradientScrim20.copy(alpha = 0f), // Transparent
            ColorTokenBase.gradientScrim80
        )
    )
    /**
     * The fades use gradientScrim20.copy(alpha = 0f) instead of Color.Transparent. This keeps the
     * scrim's RGB at zero alpha, so the in-between colours don't drift toward black, which
     * Transparent's RGB would cause. In the three-stop overlay above, the top edge is scrim20, the
     * middle is clear and the bottom edge is scrim80. This top-only variant fades from scrim20 at
     * the top to clear at the bottom.
     */
    val utilityOverlayTop: Brush = Brush.verticalGradient(
        listOf(
            ColorTokenBase.gradientScrim20,
            ColorTokenBase.gradientScrim20.copy(alpha = 0f)
        )
    )
    /**
     * The bottom variant fades from clear at the top to the stronger scrim80 at the bottom, so its
     * darkest edge is heavier than the top variant's.
     */
    val utilityOverlayBottom: Brush = Brush.verticalGradient(
        listOf(
            ColorTokenBase.gradientScrim20.copy(alpha = 0f),
            ColorTokenBase.gradientScrim80
        )
    )
    /**
     * Overlay content uses toneSurfaceNeutralSecondary for text drawn over these scrims.
     */
    val utilityOverlayContent: Color = ColorTokenBase.toneSurfaceNeutralSecondary

    /**
     * Brush.horizontalGradient runs across the width by default, so this brush is fully
     * gradientFoundationFadeDefault at the left edge and fully clear at the right, again keeping
     * the fade colour's RGB at zero alpha.
     */
    val utilityFadeLeft: Brush = Brush.horizontalGradient(
        listOf(
            ColorTokenBase.gradientFoundationFadeDefault,
            ColorTokenBase.gradientFoundationFadeDefault.copy(alpha = 0f)
        )
    )
    /**
     * This is the mirror of utilityFadeLeft: clear at the left and the full fade colour at the
     * right edge.
     */
    val utilityFadeRight: Brush = Brush.horizontalGradient(
        listOf(
            ColorTokenBase.gradientFoundationFadeDefault.copy(alpha = 0f),
            ColorTokenBase.gradientFoundationFadeDefault
        )
    )

    // -------------------------------------------------------------------------
    // External
    // -------------------------------------------------------------------------

    // Booking Lockup
    val externalBookingLockupFromBase: Color = ColorTokenBase.toneContentNeutralPrimary
    /**
     * The lockup has Base and Inverted variants: dark neutral content on light surfaces and
     * toneContentOnSolid on dark ones.
     */
    val externalBookingLockupFromInverted: Color = ColorTokenBase.toneContentOnSolid
    val externalBookingLockupPlusBase: Color = ColorTokenBase.stateBrand100
    /**
     * The Plus part takes stateBrand100 on base surfaces and stateNeutral500 on inverted ones.
     */
    val externalBookingLockupPlusInverted: Color =
        ColorTokenBase.stateNeutral500

    // Booking (Genius)
    val externalBookingGeniusForegroundPrimary: Color = ColorTokenBase.toneSurfaceBrandActionDefault
    /**
     * The secondary Genius foreground and the Genius background content both resolve to
     * toneSurfaceSpecialSolidPressed.
     */
    val externalBookingGeniusForegroundSecondary: Color =
        ColorTokenBase.toneSurfaceSpecialSolidPressed
    val externalBookingGeniusBackgroundDefault: Color = ColorTokenBase.toneSurfaceBrandSolidPressed
    val externalBookingGeniusBackgroundContent: Color =
        ColorTokenBase.toneSurfaceSpecialSolidPressed

    // Line
    val externalLineForegroundDefault: Color = ColorTokenBase.toneSurfaceSpecialSolidDefault
    /**
     * Line tokens pair a special-tone foreground with a primary neutral background and tertiary
     * neutral content.
     */
    val externalLineBackgroundDefault: Color = ColorTokenBase.toneSurfaceNeutralPrimary
    val externalLineBackgroundContent: Color = ColorTokenBase.toneSurfaceNeutralTertiary

    // Naver
    val externalNaverForegroundDefault: Color =
        ColorTokenBase.toneSurfacePositiveSolidPressed
    /**
     * The Naver foreground and background are the pressed and default positive surface tones, so
     * the foreground is the darker of the two.
     */
    val externalNaverBackgroundDefault: Color =
        ColorTokenBase.toneSurfacePositiveSolidDefault
    val externalNaverBackgroundContent: Color = ColorTokenBase.toneSurfaceNeutralTertiary

    // -------------------------------------------------------------------------
    // Shadow
    // -------------------------------------------------------------------------

    val shadowBase: Color = ColorTokenBase.elevationSuperSurface
    /**
     * shadowBase above reads ColorTokenBase.elevationSuperSurface, not the elevationSuperSurface
     * declared in this object, so editing the local literal leaves shadows unchanged. This token
     * rebuilds steerageVeryDarkSpecial from its packed value and is equal to it.
     */
    val shadowColor1: Color = Color(ColorTokenBase.steerageVeryDarkSpecial.value)
    /**
     * This reads ColorTokenBase.elevationScrimSurface, not this object's 0x99192024 scrim literal,
     * so the two can differ.
     */
    val shadowColor2: Color =
        ColorTokenBase.elevationScrimSurface
    /**
     * The shadow colours alternate: 1 and 3 are the same very dark colour, and 2 and 4 are the
     * same scrim surface.
     */
    val shadowColor3: Color = Color(ColorTokenBase.steerageVeryDarkSpecial.value)
    val shadowColor4: Color =
        ColorTokenBase.elevationScrimSurface
    /**
     * Both pseudo shadow tokens equal steerageVeryDarkSpecial, the same colour as shadowColor1 and
     * shadowColor3.
     */
    val shadowPseudoBase: Color = Color(ColorTokenBase.steerageVeryDarkSpecial.value)
    val shadowPseudoColor1: Color = Color(ColorTokenBase.steerageVeryDarkSpecial.value)

    // -------------------------------------------------------------------------
    // Component.Calendar
    // -------------------------------------------------------------------------

    // Foreground
    val componentCalendarForegroundHeader: Color = ColorTokenBase.toneSurfaceSpecialSoft
    /**
     * Calendar text colours come from tone aliases: a soft special tone for the header, a tertiary
     * neutral for weekday labels and a brand action focus tone for the navigation arrows.
     */
    val componentCalendarForegroundWeekday: Color = ColorTokenBase.toneContentNeutralTertiary
    val componentCalendarForegroundNavigation: Color = ColorTokenBase.toneContentBrandActionFocus
    val componentCalendarForegroundFootnote: Color = ColorTokenBase.toneSurfaceBrandSolidPressed

    // Background
    // Base
    val componentCalendarBackgroundBaseDefault: Color = ColorTokenBase.toneContentNeutralTertiary
    val componentCalendarBackgroundBaseDefaultContent: Color =
        ColorTokenBase.toneContentNeutralTertiary
    val componentCalendarBackgroundBaseHover: Color = ColorTokenBase.toneContentNeutralSecondary
    val componentCalendarBackgroundBaseHoverContent: Color =
        ColorTokenBase.toneContentNeutralPrimary

    /**
     * Disabled days have a transparent fill, so only the stateNeutral300 content colour marks them
     * as disabled.
     */
    val componentCalendarBackgroundBaseDisabled: Color = Color.Transparent
    val componentCalendarBackgroundBaseDisabledContent: Color =
        ColorTokenBase.stateNeutral300

    // Start
    val componentCalendarBackgroundActionStartHover: Color = ColorTokenBase.stateBrand50
    /**
     * Selected start days fill with stateBrand700 and use stateNeutral50 content; pressing shows
     * the lighter stateBrand100.
     */
    val componentCalendarBackgroundActionStartSelected: Color =
        ColorTokenBase.stateBrand700
    val componentCalendarBackgroundActionStartContent: Color = ColorTokenBase.stateNeutral50

    val componentCalendarBackgroundActionStartPressed: Color = ColorTokenBase.stateBrand100

    // Range
    val componentCalendarBackgroundActionRangeHover: Color = ColorTokenBase.stateBrand100
    /**
     * Range cells hover and press with stateBrand100 and draw content in the even lighter
     * stateBrand50.
     */
    val componentCalendarBackgroundActionRangeContent: Color = ColorTokenBase.stateBrand50
    val componentCalendarBackgroundActionRangePressed: Color = ColorTokenBase.stateBrand100

    /**
     * The resting range fill is stateNeutral885, a neutral shade and not part of the brand scale
     * used by the other range states.
     */
    val componentCalendarBackgroundActionRangeDefault: Color = ColorTokenBase.stateNeutral885

    // End
    val componentCalendarBackgroundActionEndPressed: Color = ColorTokenBase.stateBrand100
    val componentCalendarBackgroundActionEndHover: Color = ColorTokenBase.stateNeutral50
    /**
     * Selected end days use the same stateBrand700 fill and stateNeutral50 content as selected
     * start days, so both ends of a range look the same.
     */
    val componentCalendarBackgroundActionEndSelected: Color = ColorTokenBase.stateBrand700
    val componentCalendarBackgroundActionEndContent: Color = ColorTokenBase.stateNeutral50


    // Cheapest
    val componentCalendarBackgroundCheapestDefault: Color = ColorTokenBase.stateBrand700
    val componentCalendarBackgroundCheapestContent: Color =
        ColorTokenBase.stateNeutral50

    // Average
    val componentCalendarBackgroundAverageDefault: Color = ColorTokenBase.stateBrand100
    /**
     * Average days reverse the pairing: a light stateBrand100 fill with dark stateBrand700
     * content.
     */
    val componentCalendarBackgroundAverageContent: Color = ColorTokenBase.stateBrand700

    // Expensive
    val componentCalendarBackgroundExpensiveDefault: Color =
        ColorTokenBase.stateBrand700
    val componentCalendarBackgroundExpensiveContent: Color =
        ColorTokenBase.stateNeutral50

    // Event
    val componentCalendarBackgroundEventDefault: Color = ColorTokenBase.statePositive700
    /**
     * Event days are the only calendar fill taken from the positive scale (statePositive700).
     */
    val componentCalendarBackgroundEventContent: Color = ColorTokenBase.stateNeutral50

    // Border
    val componentCalendarBorderDotted: Color = ColorTokenBase.toneSurfaceNeutralTertiary
    /**
     * The handle border uses stateBrand700, the same as the selected start and end fills.
     */
    val componentCalendarBorderHandle: Color = ColorTokenBase.stateBrand700
    val componentCalendarBorderToday: Color = ColorTokenBase.toneSurfaceNeutralPrimary


    // -------------------------------------------------------------------------
    // Component.Control
    // -------------------------------------------------------------------------

    // Foreground
    val componentControlForegroundCheckedDefault: Color = stateNeutral100
    /**
     * From here on, tokens refer to unqualified names (stateNeutral100, stateBrand700, …) and not
     * to ColorTokenBase members, so they bind to whatever those names resolve to in this object's
     * scope. The checked foreground is stateNeutral100 in all four interaction states.
     */
    val componentControlForegroundCheckedHover: Color = stateNeutral100
    val componentControlForegroundCheckedFocus: Color = stateNeutral100
    val componentControlForegroundCheckedPressed: Color = stateNeutral100

    // Background
    val componentControlBackgroundDefault: Color = Color.Transparent
    /**
     * Unchecked controls have a transparent background; checked ones fill with stateBrand700 in
     * every state, so the fill itself never shows hover, focus or press.
     */
    val componentControlBackgroundCheckedDefault: Color = stateBrand700
    val componentControlBackgroundCheckedHover: Color = stateBrand700
    val componentControlBackgroundCheckedFocus: Color = stateBrand700
    val componentControlBackgroundCheckedPressed: Color = stateBrand700
    val componentControlBackgroundCheckedContent: Color = stateNeutral100

    // Background (Negative)
    val componentControlBackgroundNegativeCheckedDefault: Color = stateNegative400
    /**
     * Negative checked controls fill with stateNegative400 in every state, with the same
     * stateNeutral100 content as the normal checked fill.
     */
    val componentControlBackgroundNegativeCheckedHover: Color = stateNegative400
    val componentControlBackgroundNegativeCheckedFocus: Color = stateNegative400
    val componentControlBackgroundNegativeCheckedPressed: Color = stateNegative400
    val componentControlBackgroundNegativeCheckedContent: Color = stateNeutral100

    // Border
    val componentControlBorderDefault: Color = stateNeutral300
    /**
     * Unchecked borders move from the light stateNeutral300 at rest to stateNeutral900 on hover,
     * focus and press.
     */
    val componentControlBorderHover: Color = stateNeutral900
    val componentControlBorderFocus: Color = stateNeutral900
    val componentControlBorderPressed: Color = stateNeutral900
    val componentControlBorderCheckedDefault: Color = stateBrand700
    val componentControlBorderCheckedHover: Color = stateBrand700
    /**
     * Checked borders stay stateBrand700 for Default and Hover, then switch to the much lighter
     * stateBrand50 for Focus and Pressed.
     */
    val componentControlBorderCheckedFocus: Color = stateBrand50
    val componentControlBorderCheckedPressed: Color = stateBrand50

    // Border (Negative)
    val componentControlBorderNegativeDefault: Color = stateNeutral300
    /**
     * Negative unchecked borders hold the same values as the normal unchecked borders, so the
     * negative variant only differs once checked.
     */
    val componentControlBorderNegativeHover: Color = stateNeutral900
    val componentControlBorderNegativeFocus: Color = stateNeutral900
    val componentControlBorderNegativePressed: Color = stateNeutral900

    // Toggle Switch Knob
    val componentControlToggleKnobBackgroundDefault: Color = stateNeutral50
    /**
     * The toggle knob has a stateNeutral50 fill with stateNeutral500 content in every state, so
     * the knob doesn't change with interaction.
     */
    val componentControlToggleKnobBackgroundDefaultContent: Color =
        stateNeutral500
    val componentControlToggleKnobBackgroundHover: Color = stateNeutral50
    val componentControlToggleKnobBackgroundHoverContent: Color =
        stateNeutral500
    val componentControlToggleKnobBackgroundFocus: Color = stateNeutral50
    val componentControlToggleKnobBackgroundFocusContent: Color =
        stateNeutral500
    val componentControlToggleKnobBackgroundPressed: Color = stateNeutral50
    val componentControlToggleKnobBackgroundPressedContent: Color =
        stateNeutral500

    /**
     * All eight knob border tokens, checked or not, resolve to stateNeutral885.
     */
    val componentControlToggleKnobBorderDefault: Color = stateNeutral885
    val componentControlToggleKnobBorderHover: Color = stateNeutral885
    val componentControlToggleKnobBorderFocus: Color = stateNeutral885
    val componentControlToggleKnobBorderPressed: Color = stateNeutral885
    val componentControlToggleKnobBorderCheckedDefault: Color = stateNeutral885
    val componentControlToggleKnobBorderCheckedHover: Color = stateNeutral885
    val componentControlToggleKnobBorderCheckedFocus: Color = stateNeutral885
    val componentControlToggleKnobBorderCheckedPressed: Color = stateNeutral885

    // Toggle Switch Track
    val componentControlToggleTrackBackgroundDefault: Color = stateNeutral300
    /**
     * The unchecked track uses the same values as the unchecked control border: stateNeutral300 at
     * rest and stateNeutral900 otherwise.
     */
    val componentControlToggleTrackBackgroundHover: Color = stateNeutral900
    val componentControlToggleTrackBackgroundFocus: Color = stateNeutral900
    val componentControlToggleTrackBackgroundPressed: Color = stateNeutral900

    val componentControlToggleTrackBackgroundCheckedDefault: Color = stateBrand700
    val componentControlToggleTrackBackgroundCheckedHover: Color = stateBrand700
    /**
     * The checked track repeats the checked border rule: stateBrand700 for Default and Hover,
     * stateBrand50 for Focus and Pressed.
     */
    val componentControlToggleTrackBackgroundCheckedFocus: Color = stateBrand50
    val componentControlToggleTrackBackgroundCheckedPressed: Color = stateBrand50

    // Slider Knob
    val componentControlSliderKnobBackgroundDefault: Color = stateNeutral50
    /**
     * The slider knob has a stateNeutral50 fill in all states.
     */
    val componentControlSliderKnobBackgroundHover: Color = stateNeutral50
    val componentControlSliderKnobBackgroundFocus: Color = stateNeutral50
    val componentControlSliderKnobBackgroundPressed: Color = stateNeutral50

    /**
     * Slider knob borders are transparent in every state, so no outline is drawn.
     */
    val componentControlSliderKnobBorderDefault: Color = Color.Transparent
    val componentControlSliderKnobBorderHover: Color = Color.Transparent
    val componentControlSliderKnobBorderFocus: Color = Color.Transparent
    val componentControlSliderKnobBorderPressed: Color = Color.Transparent

    // Slider Track
    val componentControlSliderTrackForegroundDefault: Color = stateNeutral300
    /**
     * The slider track uses stateNeutral300 for the unfilled part and stateBrand700 for the
     * selected part.
     */
    val componentControlSliderTrackForegroundSelected: Color = stateBrand700

    // Counter Button
    val componentControlCounterBackgroundDefault: Color = stateNeutral50
    /**
     * Counter buttons invert on interaction: a light stateNeutral50 fill with stateNeutral885
     * content at rest, then a stateNeutral885 fill with stateNeutral50 content for Hover, Focus
     * and Pressed.
     */
    val componentControlCounterBackgroundDefaultContent: Color = stateNeutral885
    val componentControlCounterBackgroundHover: Color = stateNeutral885
    val componentControlCounterBackgroundHoverContent: Color = stateNeutral50
    val componentControlCounterBackgroundFocus: Color = stateNeutral885
    val componentControlCounterBackgroundFocusContent: Color = stateNeutral50
    val componentControlCounterBackgroundPressed: Color = stateNeutral885
    val componentControlCounterBackgroundPressedContent: Color = stateNeutral50

    /**
     * The counter border is stateNeutral300 at rest and matches the stateNeutral885 interaction
     * fill otherwise.
     */
    val componentControlCounterBorderDefault: Color = stateNeutral300
    val componentControlCounterBorderHover: Color = stateNeutral885
    val componentControlCounterBorderFocus: Color = stateNeutral885
    val componentControlCounterBorderPressed: Color = stateNeutral885

    // Counter Input Field
    val componentControlCounterInputBackgroundDefault: Color = Color.Transparent
    /**
     * The counter input field is transparent in every state, so only its stateNeutral885 content
     * shows.
     */
    val componentControlCounterInputBackgroundHover: Color = Color.Transparent
    val componentControlCounterInputBackgroundFocus: Color = Color.Transparent
    val componentControlCounterInputBackgroundPressed: Color = Color.Transparent
    val componentControlCounterInputBackgroundContent: Color = stateNeutral885

    val componentControlCounterInputBorderDefault: Color = Color.Transparent
    val componentControlCounterInputBorderHover: Color = Color.Transparent
    val componentControlCounterInputBorderFocus: Color = Color.Transparent
    val componentControlCounterInputBorderPressed: Color = Color.Transparent
    /**
     * Of all the counter input borders, only Error has a visible colour (stateNegative400); the
     * others are transparent.
     */
    val componentControlCounterInputBorderError: Color = stateNegative400


    // -------------------------------------------------------------------------
    // Component.Header
    // -------------------------------------------------------------------------

    // Background
    // Base
    val componentHeaderBackgroundBaseDefault: Color = stateNeutral50
    /**
     * The header base is a stateNeutral50 fill with stateNeutral885 content, the same pair as the
     * resting header action.
     */
    val componentHeaderBackgroundBaseContent: Color = stateNeutral885

    // Action
    val componentHeaderBackgroundActionDefault: Color = stateNeutral50
    val componentHeaderBackgroundActionDefaultContent: Color = stateNeutral885

    val componentHeaderBackgroundActionFocus: Color = stateBrand50
    /**
     * Hover and Focus share a stateBrand50 fill with stateNeutral900 content.
     */
    val componentHeaderBackgroundActionFocusContent: Color = stateNeutral900

    val componentHeaderBackgroundActionHover: Color = stateBrand50
    val componentHeaderBackgroundActionHoverContent: Color = stateNeutral900

    val componentHeaderBackgroundActionPressed: Color = stateBrand100
    /**
     * Pressed switches to a stateBrand100 fill with light stateNeutral50 content.
     */
    val componentHeaderBackgroundActionPressedContent: Color = stateNeutral50

    val componentHeaderBackgroundActionSelected: Color = stateNeutral900
    /**
     * Selected uses the darkest fill, stateNeutral900, with stateNeutral50 content.
     */
    val componentHeaderBackgroundActionSelectedContent: Color = stateNeutral50

    // Border
    val componentHeaderBorderDefault: Color = stateNeutral300
    /**
     * The default and bottom header borders are both stateNeutral300.
     */
    val componentHeaderBorderBottom: Color = stateNeutral300

    // -------------------------------------------------------------------------
    // Component.Map.MapMarker
    // -------------------------------------------------------------------------

    // Background
    // Base
    val componentMapMarkerBackgroundBaseDefault: Color = stateNeutral885.copy(alpha = 0.5f)
    /**
     * copy(alpha = …) keeps the RGB of stateNeutral885 and replaces its alpha instead of
     * multiplying it, so the result has exactly that alpha whatever the source had. The base fill
     * goes from 0.5 at rest, to 0.4 for Hover and Focus, to 0.3 for Pressed, becoming more
     * transparent as interaction increases.
     */
    val componentMapMarkerBackgroundBaseDefaultContent: Color = stateNeutral50

    val componentMapMarkerBackgroundBaseHover: Color = stateNeutral885.copy(alpha = 0.4f)
    val componentMapMarkerBackgroundBaseHoverContent: Color = stateNeutral50

    val componentMapMarkerBackgroundBaseFocus: Color = stateNeutral885.copy(alpha = 0.4f)
    val componentMapMarkerBackgroundBaseFocusContent: Color = stateNeutral50

    val componentMapMarkerBackgroundBasePressed: Color = stateNeutral885.copy(alpha = 0.3f)
    val componentMapMarkerBackgroundBasePressedContent: Color = stateNeutral50

    /**
     * Selected and Viewed markers switch to opaque fills, with dark stateNeutral885 content on the
     * light Viewed fill.
     */
    val componentMapMarkerBackgroundBaseSelected: Color = stateNeutral900
    val componentMapMarkerBackgroundBaseSelectedContent: Color = stateNeutral50

    val componentMapMarkerBackgroundBaseViewed: Color = stateNeutral200
    val componentMapMarkerBackgroundBaseViewedContent: Color = stateNeutral885

    val componentMapMarkerBackgroundBaseDisabled: Color = stateNeutral100
    /**
     * Disabled content is stateNeutral200 at alpha 0.6, the same for base, cheapest and user
     * markers.
     */
    val componentMapMarkerBackgroundBaseDisabledContent: Color =
        stateNeutral200.copy(alpha = 0.6f)

    // Map Marker Cheapest 배경 색상
    val componentMapMarkerBackgroundCheapestDefault: Color = stateBrand900
    /**
     * The cheapest marker steps through the brand scale: 900 at rest, 800 for Hover and Focus, 700
     * Selected, 100 Viewed and 50 Disabled. Content stays stateNeutral50 except on the light
     * Viewed fill.
     */
    val componentMapMarkerBackgroundCheapestDefaultContent: Color = stateNeutral50

    val componentMapMarkerBackgroundCheapestHover: Color = stateBrand800
    val componentMapMarkerBackgroundCheapestHoverContent: Color = stateNeutral50

    val componentMapMarkerBackgroundCheapestFocus: Color = stateBrand800
    val componentMapMarkerBackgroundCheapestFocusContent: Color = stateNeutral50

    /**
     * Pressed is a literal instead of a scale step, and the same literal appears again for
     * componentMapMarkerBorderCheapestPressed, so both copies must be edited together.
     */
    val componentMapMarkerBackgroundCheapestPressed: Color = Color(0xFF964F48)
    val componentMapMarkerBackgroundCheapestPressedContent: Color = stateNeutral50

    val componentMapMarkerBackgroundCheapestSelected: Color = stateBrand700
    val componentMapMarkerBackgroundCheapestSelectedContent: Color = stateNeutral50

    val componentMapMarkerBackgroundCheapestViewed: Color = stateBrand100
    val componentMapMarkerBackgroundCheapestViewedContent: Color = stateNeutral885

    val componentMapMarkerBackgroundCheapestDisabled: Color = stateBrand50
    val componentMapMarkerBackgroundCheapestDisabledContent: Color =
        stateNeutral200.copy(alpha = 0.6f)

    // Map Marker User 배경 색상
    val componentMapMarkerBackgroundUserDefault: Color = stateSpecial900
    /**
     * The user marker follows the same steps as the cheapest marker, using the stateSpecial scale
     * instead of stateBrand.
     */
    val componentMapMarkerBackgroundUserDefaultContent: Color = stateNeutral50

    val componentMapMarkerBackgroundUserHover: Color = stateSpecial800
    val componentMapMarkerBackgroundUserHoverContent: Color = stateNeutral50

    val componentMapMarkerBackgroundUserFocus: Color = stateSpecial800
    val componentMapMarkerBackgroundUserFocusContent: Color = stateNeutral50

    /**
     * This pressed literal is repeated in componentMapMarkerBorderUserPressed, so the two copies
     * must be kept in step by hand.
     */
    val componentMapMarkerBackgroundUserPressed: Color = Color(0xFF7A3A7D)
    val componentMapMarkerBackgroundUserPressedContent: Color = stateNeutral50

    val componentMapMarkerBackgroundUserSelected: Color = stateSpecial700
    val componentMapMarkerBackgroundUserSelectedContent: Color = stateNeutral50

    val componentMapMarkerBackgroundUserViewed: Color = stateSpecial100
    val componentMapMarkerBackgroundUserViewedContent: Color = stateNeutral885

    val componentMapMarkerBackgroundUserDisabled: Color = stateSpecial50
    val componentMapMarkerBackgroundUserDisabledContent: Color =
        stateNeutral200.copy(alpha = 0.6f)

    // Border
    val componentMapMarkerBorderBaseDefault: Color = stateNeutral50
    /**
     * Base borders are white-like at rest and on hover, stateNeutral900 on focus, and
     * stateNeutral300 once the marker is viewed or disabled.
     */
    val componentMapMarkerBorderBaseHover: Color = stateNeutral50
    val componentMapMarkerBorderBaseFocus: Color = stateNeutral900
    /**
     * 0x80 alpha is 128/255 ≈ 0.5, so the pressed border is half-opaque white.
     */
    val componentMapMarkerBorderBasePressed: Color = Color(0x80FFFFFF)
    val componentMapMarkerBorderBaseSelected: Color = stateNeutral50
    val componentMapMarkerBorderBaseViewed: Color = stateNeutral300
    val componentMapMarkerBorderBaseDisabled: Color = stateNeutral300

    /**
     * Every cheapest border state uses the same value as the cheapest fill for that state, so the
     * outline merges into the fill.
     */
    val componentMapMarkerBorderCheapestDefault: Color = stateBrand900
    val componentMapMarkerBorderCheapestHover: Color = stateBrand800
    val componentMapMarkerBorderCheapestFocus: Color = stateBrand800
    val componentMapMarkerBorderCheapestPressed: Color = Color(0xFF964F48)
    val componentMapMarkerBorderCheapestSelected: Color = stateBrand700
    val componentMapMarkerBorderCheapestViewed: Color = stateBrand100
    val componentMapMarkerBorderCheapestDisabled: Color = stateBrand50

    /**
     * The user borders likewise copy the user fill state for state.
     */
    val componentMapMarkerBorderUserDefault: Color = stateSpecial900
    val componentMapMarkerBorderUserHover: Color = stateSpecial800
    val componentMapMarkerBorderUserFocus: Color = stateSpecial800
    val componentMapMarkerBorderUserPressed: Color = Color(0xFF7A3A7D)
    val componentMapMarkerBorderUserSelected: Color = stateSpecial700
    val componentMapMarkerBorderUserViewed: Color = stateSpecial100
    val componentMapMarkerBorderUserDisabled: Color = stateSpecial50

    /**
     * The path border and the white static border are fixed colours, with no interaction states.
     */
    val componentMapMarkerBorderPath: Color = stateNeutral885
    val componentMapMarkerBorderWhiteStatic: Color = stateNeutral50

    // Dot
    val componentMapMarkerDotBaseDefault: Color = stateNeutral885
    /**
     * The dot is opaque stateNeutral885 at rest; Hover and Focus draw the same RGB at alpha 0.6.
     */
    val componentMapMarkerDotBaseHover: Color = stateNeutral885.copy(alpha = 0.6f)
    val componentMapMarkerDotBaseFocus: Color = stateNeutral885.copy(alpha = 0.6f)

}
