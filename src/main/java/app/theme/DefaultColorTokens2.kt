/*
 * Defines one fixed palette of Compose colors and gradient brushes as a singleton that implements
 * ColorTokens2. The tokens are grouped by role: elevation layers, foreground, background, borders,
 * charts, map, external marks, shadows, and the calendar, control, header and map-marker
 * components. Every value is built once when the object initializes and is then shared, so each
 * Brush is one instance rather than a new one per use. Only elevationAppSurface is exposed through
 * the interface; the rest are private and visible only inside this object. Colors are 0xAARRGGBB
 * literals, so the first byte after 0x is opacity: FF is opaque and 00 is fully transparent.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Being a Kotlin object, its properties initialize together, in declaration order, on first
 * access. A new override for a ColorTokens2 member must be added here as a val. A token computed
 * from another token must be declared after it, or it would read the uninitialized field.
 */
object DefaultColorTokens2 : ColorTokens2 {

    // --- Elevation ---

    override val elevationAppSurface = Color(0xFFFFFFFF)
    /**
     * Alt and Highlight hold the same literal but are independent values. Editing one leaves the
     * other, and the matching Alt tokens of levels One to Three, unchanged.
     */
    private val elevationAppSurfaceAlt = Color(0xFFF9FAFB)
    private val elevationAppSurfaceHighlight = Color(0xFFF9FAFB)
    private val elevationAppContent = Color(0xFF191E24)

    /**
     * Levels One, Two and Three repeat the app level's white surface, F9FAFB alt and 191E24
     * content exactly. In this palette the layers therefore cannot be told apart by color alone.
     */
    private val elevationOneSurface = Color(0xFFFFFFFF)
    private val elevationOneSurfaceAlt = Color(0xFFF9FAFB)
    private val elevationOneContent = Color(0xFF191E24)

    private val elevationTwoSurface = Color(0xFFFFFFFF)
    private val elevationTwoSurfaceAlt = Color(0xFFF9FAFB)
    private val elevationTwoContent = Color(0xFF191E24)

    private val elevationThreeSurface = Color(0xFFFFFFFF)
    private val elevationThreeSurfaceAlt = Color(0xFFF9FAFB)
    private val elevationThreeContent = Color(0xFF191E24)

    /**
     * The Super level inverts the scheme: its surface is the dark 191E24 used elsewhere as
     * content, and its content tokens are light tints rather than the darker foreground
     * equivalents.
     */
    private val elevationSuperSurface = Color(0xFF191E24)
    private val elevationSuperContentDefault = Color(0xFFF9FAFB)
    /**
     * Action states lighten step by step, 81E0FD to B8EEFE to E0F7FF, the opposite direction to
     * the foreground action ramp, which darkens.
     */
    private val elevationSuperContentActionDefault = Color(0xFF81E0FD)
    private val elevationSuperContentActionHover = Color(0xFFB8EEFE)
    private val elevationSuperContentActionFocus = Color(0xFFE0F7FF)
    private val elevationSuperContentCallout = Color(0xFFFFD600)
    private val elevationSuperContentPositive = Color(0xFF6EF2AB)
    private val elevationSuperContentNegative = Color(0xFFFEC7C8)
    private val elevationSuperContentSpecial = Color(0xFFC3C3F7)
    private val elevationSuperContentAccent = Color(0xFFBAD4FD)

    /**
     * Alpha 0x99 is 153/255, about 60% opacity, over the same 191E24 as the Super surface.
     * Whatever lies beneath the scrim stays partly visible.
     */
    private val elevationScrimSurface = Color(0x99191E24)
    /**
     * The scrim content is the same light F9FAFB as the Super default content, so text drawn over
     * the scrim matches text on the Super surface.
     */
    private val elevationScrimContent = Color(0xFFF9FAFB)

    // --- Foreground ---

    private val foregroundBaseDefault = Color(0xFF363C45)
    /**
     * Hover and Focus share 1F252D, darker than the 363C45 default. Telling focus apart from hover
     * here needs a new literal.
     */
    private val foregroundBaseHover = Color(0xFF1F252D)
    private val foregroundBaseFocus = Color(0xFF1F252D)

    /**
     * The Inactive tone 8791A1 is lighter than the 5A6472 default. The same default value is
     * reused for the input placeholder below.
     */
    private val foregroundNeutralDefault = Color(0xFF5A6472)
    private val foregroundNeutralInactive = Color(0xFF8791A1)

    /**
     * Each Default/Hover/Focus triple in this section darkens at every step, for example 007EB2 to
     * 006994 to 005E85. Keep that order when retuning a hue so the states stay ranked.
     */
    private val foregroundActionDefault = Color(0xFF007EB2)
    private val foregroundActionHover = Color(0xFF006994)
    private val foregroundActionFocus = Color(0xFF005E85)

    /**
     * These callout values are repeated as separate literals in backgroundCallout. A change to one
     * group does not carry over to the other.
     */
    private val foregroundCalloutDefault = Color(0xFFBD8A00)
    private val foregroundCalloutHover = Color(0xFFA37500)
    private val foregroundCalloutFocus = Color(0xFF996E00)

    /**
     * The positive triple 0D8744, 0F713A and 0D6333 is the same as backgroundPositive, again
     * written out twice.
     */
    private val foregroundPositiveDefault = Color(0xFF0D8744)
    private val foregroundPositiveHover = Color(0xFF0F713A)
    private val foregroundPositiveFocus = Color(0xFF0D6333)

    /**
     * The negative triple matches backgroundNegative value for value.
     */
    private val foregroundNegativeDefault = Color(0xFFE72326)
    private val foregroundNegativeHover = Color(0xFFC31316)
    private val foregroundNegativeFocus = Color(0xFFB21012)

    /**
     * Special has only a default value, with no hover or focus variant in this section.
     */
    private val foregroundSpecialDefault = Color(0xFF5D57B2)

    /**
     * The accent triple 3C5986, 2C4162 and 1E3457 is the same as backgroundAction's Default, Hover
     * and Focus.
     */
    private val foregroundAccentDefault = Color(0xFF3C5986)
    private val foregroundAccentHover = Color(0xFF2C4162)
    private val foregroundAccentFocus = Color(0xFF1E3457)

    /**
     * Input text uses the darkest 191E24, while the placeholder reuses the neutral default 5A6472,
     * so typed text and hints differ in strength.
     */
    private val foregroundInputDefault = Color(0xFF191E24)
    private val foregroundInputPlaceholder = Color(0xFF5A6472)

    /**
     * 9BA3B0 also appears as backgroundNeutralDefault and backgroundDisabledContent.
     */
    private val foregroundDisabled = Color(0xFF9BA3B0)

    /**
     * The Static pair holds the same values as the Graphic Base and Inverted pair below. Each is
     * its own literal.
     */
    private val foregroundBlackStatic = Color(0xFF191E24)
    private val foregroundWhiteStatic = Color(0xFFFFFFFF)

    /**
     * The nav foreground 0086BD is close to, but not equal to, the action default 007EB2.
     */
    private val foregroundNavDefault = Color(0xFF0086BD)

    private val foregroundGraphicBase = Color(0xFF191E24)
    private val foregroundGraphicInverted = Color(0xFFFFFFFF)

    // --- Background ---

    private val backgroundBaseDefault = Color(0xFFF0F2F5)
    /**
     * Background ramps darken from Default through Hover to Focus, for example F0F2F5 to E6EAEF to
     * D9DFE8. Each ramp is paired with a Content color that ends its group.
     */
    private val backgroundBaseHover = Color(0xFFE6EAEF)
    private val backgroundBaseFocus = Color(0xFFD9DFE8)
    private val backgroundBaseContent = Color(0xFF191E24)

    /**
     * On the mid-grey neutral ramp, content switches to white, unlike the dark content of the base
     * ramp above.
     */
    private val backgroundNeutralDefault = Color(0xFF9BA3B0)
    private val backgroundNeutralHover = Color(0xFF8791A1)
    private val backgroundNeutralFocus = Color(0xFF6E798C)
    private val backgroundNeutralContent = Color(0xFFFFFFFF)

    /**
     * Action backgrounds reuse the accent foreground triple, with white content.
     */
    private val backgroundActionDefault = Color(0xFF3C5986)
    private val backgroundActionHover = Color(0xFF2C4162)
    private val backgroundActionFocus = Color(0xFF1E3457)
    private val backgroundActionContent = Color(0xFFFFFFFF)

    /**
     * The callout, positive and negative ramps below repeat their foreground counterparts exactly
     * and add white content.
     */
    private val backgroundCalloutDefault = Color(0xFFBD8A00)
    private val backgroundCalloutHover = Color(0xFFA37500)
    private val backgroundCalloutFocus = Color(0xFF996E00)
    private val backgroundCalloutContent = Color(0xFFFFFFFF)

    private val backgroundPositiveDefault = Color(0xFF0D8744)
    private val backgroundPositiveHover = Color(0xFF0F713A)
    private val backgroundPositiveFocus = Color(0xFF0D6333)
    private val backgroundPositiveContent = Color(0xFFFFFFFF)

    private val backgroundNegativeDefault = Color(0xFFE72326)
    private val backgroundNegativeHover = Color(0xFFC31316)
    private val backgroundNegativeFocus = Color(0xFFB21012)
    private val backgroundNegativeContent = Color(0xFFFFFFFF)

    /**
     * Input is the one ramp here that does not keep darkening: hover goes darker to D9DFE8, but
     * focus jumps lighter to F9FAFB, paler than the F0F2F5 default.
     */
    private val backgroundInputDefault = Color(0xFFF0F2F5)
    private val backgroundInputHover = Color(0xFFD9DFE8)
    private val backgroundInputFocus = Color(0xFFF9FAFB)
    private val backgroundInputContent = Color(0xFF191E24)

    /**
     * Alpha 0x99 is about 60% opacity, so the disabled fill blends with whatever is behind it
     * instead of covering it.
     */
    private val backgroundDisabledDefault = Color(0x99D9DFE8)
    private val backgroundDisabledContent = Color(0xFF9BA3B0)

    /**
     * With the default bounds, a two-color horizontalGradient runs from the first color at the
     * left edge of the drawn area to the second at the right. Hover and Focus lighten both stops,
     * for example 9792FD to A9A7FE to BDBBFF at the start.
     */
    private val backgroundProgressDefault = Brush.horizontalGradient(listOf(Color(0xFF9792FD), Color(0xFF905AF8)))
    private val backgroundProgressHover = Brush.horizontalGradient(listOf(Color(0xFFA9A7FE), Color(0xFFA96EFC)))
    private val backgroundProgressFocus = Brush.horizontalGradient(listOf(Color(0xFFBDBBFF), Color(0xFFC181FF)))
    /**
     * The End tokens are plain Colors, not Brushes, so they fit parameters of type Color where the
     * gradient tokens above do not.
     */
    private val backgroundProgressEndDefault = Color(0xFF0011FF)
    private val backgroundProgressEndHover = Color(0xFF0036FC)
    private val backgroundProgressEndFocus = Color(0xFF007CF7)
    /**
     * The progress content FFF0FB is the same pale value used for calendar and counter hover
     * backgrounds.
     */
    private val backgroundProgressContent = Color(0xFFFFF0FB)

    /**
     * Nav gradients run left to right across two hues. Hover and Focus shift both stops slightly,
     * for example the start moves from 0022AF to 0026AA to 0044DD.
     */
    private val backgroundNavDefault = Brush.horizontalGradient(listOf(Color(0xFF0022AF), Color(0xFF6D3AF2)))
    private val backgroundNavHover = Brush.horizontalGradient(listOf(Color(0xFF0026AA), Color(0xFF6D38EB)))
    private val backgroundNavFocus = Brush.horizontalGradient(listOf(Color(0xFF0044DD), Color(0xFF6D33DF)))
    private val backgroundNavContent = Color(0xFFFFFFFF)

    /**
     * The NavAlt gradients end on 57FAA5, the same value as chartOne.
     */
    private val backgroundNavAltDefault = Brush.horizontalGradient(listOf(Color(0xFF4400FF), Color(0xFF57FAA5)))
    private val backgroundNavAltHover = Brush.horizontalGradient(listOf(Color(0xFF4900FF), Color(0xFF53FA9A)))
    private val backgroundNavAltFocus = Brush.horizontalGradient(listOf(Color(0xFF5700F5), Color(0xFF48FA8C)))
    private val backgroundNavAltContent = Color(0xFFFFFFFF)

    /**
     * The Alt group pairs each solid hue with its content color. Base and Inverted swap 1A1A1A and
     * white, and every other hue here takes white content.
     */
    private val backgroundAltBase = Color(0xFF1A1A1A)
    private val backgroundAltBaseContent = Color(0xFFFFFFFF)
    private val backgroundAltInverted = Color(0xFFFFFFFF)
    private val backgroundAltInvertedContent = Color(0xFF1A1A1A)
    private val backgroundAltNeutral = Color(0xFF9191A2)
    private val backgroundAltNeutralContent = Color(0xFFFFFFFF)
    private val backgroundAltAction = Color(0xFF001FFF)
    private val backgroundAltActionContent = Color(0xFFFFFFFF)
    private val backgroundAltCallout = Color(0xFFFF8C00)
    private val backgroundAltCalloutContent = Color(0xFFFFFFFF)
    private val backgroundAltPositive = Color(0xFF00CC6B)
    private val backgroundAltPositiveContent = Color(0xFFFFFFFF)
    private val backgroundAltNegative = Color(0xFFFF5C48)
    private val backgroundAltNegativeContent = Color(0xFFFFFFFF)
    private val backgroundAltSpecial = Color(0xFF7E5CF7)
    private val backgroundAltSpecialContent = Color(0xFFFFFFFF)
    private val backgroundAltAccent = Color(0xFF7268FE)
    private val backgroundAltAccentContent = Color(0xFFFFFFFF)

    /**
     * The hero section uses a near-white background with the 1A1A1A content of the Alt group.
     */
    private val backgroundSectionHeroDefault = Color(0xFFFAFAFC)
    private val backgroundSectionHeroContent = Color(0xFF1A1A1A)

    // --- Border ---

    private val borderDefault = Color(0xFFD9D9DC)
    private val borderMid = Color(0xFFC0C0C3)
    private val borderStrong = Color(0xFFACACB0)
    private val borderHover = Color(0xFF897CFF)
    private val borderFocus = Color(0xFF1CDBD1)
    private val borderWarning = Color(0xFFFFD23A)
    /**
     * The error border shares FF5C48 with backgroundAltNegative, chartNegative and the counter
     * input error border.
     */
    private val borderError = Color(0xFFFF5C48)
    private val borderBlackStatic = Color(0xFF1A1A1A)
    private val borderWhiteStatic = Color(0xFFFFFFFF)

    /**
     * The outline pair mirrors the Static border pair: a dark outline for light backgrounds and a
     * white one for dark backgrounds.
     */
    private val outlineBaseFocus = Color(0xFF1A1A1A)
    private val outlineInvertedFocus = Color(0xFFFFFFFF)

    // --- Chart ---

    private val chartOne = Color(0xFF57FAA5)
    private val chartTwo = Color(0xFF49F8FF)
    private val chartThree = Color(0xFF21CDFF)
    private val chartFour = Color(0xFF2B6FFF)
    private val chartFive = Color(0xFF822BFF)
    private val chartPositive = Color(0xFF59DD8A)
    private val chartNegative = Color(0xFFFF5C48)
    private val chartDefault = Color(0xFF5CBBFF)
    /**
     * With default bounds, a three-color verticalGradient places the stops at the top, halfway and
     * the bottom. chartTemperature's four colors sit at 0, one third, two thirds and the full
     * height.
     */
    private val chartPrice = Brush.verticalGradient(listOf(Color(0xFF211DD3), Color(0xFF57FAA5), Color(0xFF34F9D9)))
    private val chartTemperature = Brush.verticalGradient(listOf(Color(0xFF21CDFF), Color(0xFF5C49F6), Color(0xFFE524C5), Color(0xFFFF9100)))
    /**
     * The Explorer pair stands apart from the numbered series and reuses none of their values.
     */
    private val chartExplorerOne = Color(0xFF00DE17)
    private val chartExplorerDefault = Color(0xFF2724E5)

    // --- Map ---

    private val mapBackgroundBaseDefault = Color(0xFFF5FCFF)
    private val mapBackgroundBaseHover = Color(0xFFE4F9FF)
    private val mapBackgroundBaseContent = Color(0xFF1A1A1A)
    private val mapBackgroundActiveDefault = Color(0xFF1A1A1A)
    private val mapBackgroundActiveHover = Color(0xFF424251)
    private val mapBackgroundActiveContent = Color(0xFFFFFFFF)
    /**
     * The cheapest default 00CC6B matches backgroundAltPositive and the cheapest colors of the
     * calendar and map markers.
     */
    private val mapBackgroundCheapestDefault = Color(0xFF00CC6B)
    private val mapBackgroundCheapestHover = Color(0xFF00BF3A)
    private val mapBackgroundCheapestContent = Color(0xFFFFFFFF)
    private val mapBackgroundUserDefault = Color(0xFFFF905B)
    private val mapBackgroundUserHover = Color(0xFFFF7E28)
    private val mapBackgroundUserContent = Color(0xFFFFFFFF)
    /**
     * Base and Active borders share the default 1A1A1A and differ only on hover, so the two sets
     * look the same until hovered.
     */
    private val mapBorderBaseDefault = Color(0xFF1A1A1A)
    private val mapBorderBaseHover = Color(0xFF10C976)
    private val mapBorderActiveDefault = Color(0xFF1A1A1A)
    private val mapBorderActiveHover = Color(0xFFFF905B)
    private val mapBorderCheapestDefault = Color(0xFF0BB372)
    private val mapBorderCheapestHover = Color(0xFF48AB70)
    private val mapBorderUserDefault = Color(0xFFCE6C3A)
    private val mapBorderUserHover = Color(0xFFDF5A00)
    /**
     * Alpha F6 is 246/255, about 96% white. In this three-stop gradient the top and bottom are
     * almost opaque and the exact middle is fully transparent.
     */
    private val utilityOverlayTopBottom = Brush.verticalGradient(listOf(Color(0xF6FFFFFF), Color(0x00FFFFFF), Color(0xF6FFFFFF)))
    /**
     * The Top overlay fades from almost-opaque white at the top to transparent at the bottom. The
     * next token uses fully opaque FF white at the top and fades the same way, top to bottom.
     */
    private val utilityOverlayTop = Brush.verticalGradient(listOf(Color(0xF6FFFFFF), Color(0x00FFFFFF)))
    private val utilityOverlayBottom = Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0x00FFFFFF)))
    /**
     * The overlay content is plain white, the same value as the overlay gradients' opaque stops.
     */
    private val utilityOverlayContent = Color(0xFFFFFFFF)
    /**
     * The Left fade goes from transparent at the left edge to opaque white at the right. The Right
     * fade is the exact reverse.
     */
    private val utilityFadeLeft = Brush.horizontalGradient(listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))
    private val utilityFadeRight = Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color(0x00FFFFFF)))

    // --- External ---

    private val externalBookingLockupFromBase = Color(0xFF000000)
    private val externalBookingLockupFromInverted = Color(0xFFFFFFFF)
    private val externalBookingLockupPlusBase = Color(0xFF1A1A1A)
    private val externalBookingLockupPlusInverted = Color(0xFFFFFFFF)
    /**
     * The following tokens pair a foreground, a default background and a content color for each
     * external mark.
     */
    private val externalBookingGeniusForegroundPrimary = Color(0xFF1A1A1A)
    private val externalBookingGeniusForegroundSecondary = Color(0xFFFFFFFF)
    private val externalBookingGeniusBackgroundDefault = Color(0xFF003580)
    private val externalBookingGeniusBackgroundContent = Color(0xFFFFFFFF)
    private val externalLineForegroundDefault = Color(0xFFFFFFFF)
    private val externalLineBackgroundDefault = Color(0xFF00B900)
    private val externalLineBackgroundContent = Color(0xFFFFFFFF)
    private val externalNaverForegroundDefault = Color(0xFFFCEE21)
    private val externalNaverBackgroundDefault = Color(0xFF03C75A)
    private val externalNaverBackgroundContent = Color(0xFFFFFFFF)

    // --- Shadow ---

    private val shadowBase = Color(0xFF57518A)
    private val shadowColor1 = Color(0xFF57306D5E)
    private val shadowColor2 = Color(0xFF57184751)
    private val shadowColor3 = Color(0xFF57002A52)
    private val shadowColor4 = Color(0xFF570000C2)
    private val shadowPseudoBase = Color(0xFF5E52D7)
    private val shadowPseudoColor1 = Color(0xFF5E00BCFF)

    // --- Component Calendar ---

    private val componentCalendarForegroundHeader = Color(0xFF54C4FF)
    private val componentCalendarForegroundWeekday = Color(0xFFA282FF)
    private val componentCalendarForegroundNavigation = Color(0xFF5E52D7)
    private val componentCalendarForegroundFootnote = Color(0xFF1CDBD1)
    /**
     * Each calendar background state is paired with its own Content token, so every cell state
     * sets both fill and text color.
     */
    private val componentCalendarBackgroundBaseDefault = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundBaseDefaultContent = Color(0xFF1A1A1A)
    private val componentCalendarBackgroundBaseHover = Color(0xFFFFF0FB)
    private val componentCalendarBackgroundBaseHoverContent = Color(0xFF1A1A1A)
    private val componentCalendarBackgroundBaseDisabled = Color(0xFF99999933)
    private val componentCalendarBackgroundBaseDisabledContent = Color(0xFFACACB0)
    /**
     * Start and End use the same hover 0057F2 and selected 0055E5, so both ends of a range look
     * alike. The Range tokens color the cells between them.
     */
    private val componentCalendarBackgroundActionStartHover = Color(0xFF0057F2)
    private val componentCalendarBackgroundActionStartPressed = Color(0x0056EE00)
    private val componentCalendarBackgroundActionStartSelected = Color(0xFF0055E5)
    private val componentCalendarBackgroundActionStartContent = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundActionRangeDefault = Color(0x0057F200)
    /**
     * Range hover and pressed are pale tints with dark 1A1A1A content, unlike the white content of
     * the start and end cells.
     */
    private val componentCalendarBackgroundActionRangeHover = Color(0xFFFFF0FB)
    private val componentCalendarBackgroundActionRangePressed = Color(0xFFFFE6EC)
    private val componentCalendarBackgroundActionRangeContent = Color(0xFF1A1A1A)
    private val componentCalendarBackgroundActionEndHover = Color(0xFF0057F2)
    private val componentCalendarBackgroundActionEndPressed = Color(0xFF0056EE)
    private val componentCalendarBackgroundActionEndSelected = Color(0xFF0055E5)
    private val componentCalendarBackgroundActionEndContent = Color(0xFFFFFFFF)
    /**
     * The three price tiers go strong green, pale green and pale red, and all three use dark
     * 1A1A1A content.
     */
    private val componentCalendarBackgroundCheapestDefault = Color(0xFF00CC6B)
    private val componentCalendarBackgroundCheapestContent = Color(0xFF1A1A1A)
    private val componentCalendarBackgroundAverageDefault = Color(0xFFBEFFDC)
    private val componentCalendarBackgroundAverageContent = Color(0xFF1A1A1A)
    private val componentCalendarBackgroundExpensiveDefault = Color(0xFFFFD7D7)
    private val componentCalendarBackgroundExpensiveContent = Color(0xFF1A1A1A)
    /**
     * Events and the today border share the 0057F2 blue used for start and end hover.
     */
    private val componentCalendarBackgroundEventDefault = Color(0xFF0057F2)
    private val componentCalendarBackgroundEventContent = Color(0xFFFFFFFF)
    private val componentCalendarBorderDotted = Color(0xFFEA5545)
    private val componentCalendarBorderHandle = Color(0xFFACACB0)
    private val componentCalendarBorderToday = Color(0xFF0057F2)

    // --- Component Control ---

    private val componentControlForegroundCheckedDefault = Color(0xFF0057F2)
    private val componentControlForegroundCheckedHover = Color(0xFF888AFF)
    private val componentControlForegroundCheckedFocus = Color(0xFF1CDBD1)
    private val componentControlForegroundCheckedPressed = Color(0xFFA282FF)
    /**
     * The unchecked fill ACACB0 equals borderStrong. Checked fills switch to the 0057F2 blue.
     */
    private val componentControlBackgroundDefault = Color(0xFFACACB0)
    private val componentControlBackgroundCheckedDefault = Color(0xFF0057F2)
    private val componentControlBackgroundCheckedHover = Color(0xFF77A1FF)
    private val componentControlBackgroundCheckedFocus = Color(0xFF1CDBD1)
    private val componentControlBackgroundCheckedPressed = Color(0xFFA282FF)
    private val componentControlBackgroundCheckedContent = Color(0xFFFFFFFF)
    /**
     * Negative checked states swap the blue for EA5545 but keep the shared teal focus and white
     * content.
     */
    private val componentControlBackgroundNegativeCheckedDefault = Color(0xFFEA5545)
    private val componentControlBackgroundNegativeCheckedHover = Color(0xFFFF784A)
    private val componentControlBackgroundNegativeCheckedFocus = Color(0xFF1CDBD1)
    private val componentControlBackgroundNegativeCheckedPressed = Color(0xFF8B7FD0)
    private val componentControlBackgroundNegativeCheckedContent = Color(0xFFFFFFFF)
    /**
     * Unchecked borders follow the same Default/Hover/Focus/Pressed order as the checked borders
     * below.
     */
    private val componentControlBorderDefault = Color(0xFFACACB0)
    private val componentControlBorderHover = Color(0xFF77A1FF)
    private val componentControlBorderFocus = Color(0xFF1CDBD1)
    private val componentControlBorderPressed = Color(0x87F45700)
    private val componentControlBorderCheckedDefault = Color(0xFF0057F2)
    private val componentControlBorderCheckedHover = Color(0xFF77A1FF)
    private val componentControlBorderCheckedFocus = Color(0xFF1CDBD1)
    private val componentControlBorderCheckedPressed = Color(0xFFA282FF)
    /**
     * The negative borders keep the shared focus 1CDBD1 and pressed A282FF of the other border
     * sets.
     */
    private val componentControlBorderNegativeDefault = Color(0xFF985A04)
    private val componentControlBorderNegativeHover = Color(0xFF00CAE8)
    private val componentControlBorderNegativeFocus = Color(0xFF1CDBD1)
    private val componentControlBorderNegativePressed = Color(0xFFA282FF)
    /**
     * Each toggle knob background state has its own Content token, all 1A1A1A. Pressed uses F6D200
     * for both fill and border.
     */
    private val componentControlToggleKnobBackgroundDefault = Color(0xFFFFFFFF)
    private val componentControlToggleKnobBackgroundDefaultContent = Color(0xFF1A1A1A)
    private val componentControlToggleKnobBackgroundHover = Color(0xFF40CCFF)
    private val componentControlToggleKnobBackgroundHoverContent = Color(0xFF1A1A1A)
    private val componentControlToggleKnobBackgroundFocus = Color(0xFF1CDBD1)
    private val componentControlToggleKnobBackgroundFocusContent = Color(0xFF1A1A1A)
    private val componentControlToggleKnobBackgroundPressed = Color(0xFFF6D200)
    private val componentControlToggleKnobBackgroundPressedContent = Color(0xFF1A1A1A)
    private val componentControlToggleKnobBorderDefault = Color(0xFFACACB0)
    private val componentControlToggleKnobBorderHover = Color(0xFF4FC6FF)
    private val componentControlToggleKnobBorderFocus = Color(0xFF1CDBD1)
    private val componentControlToggleKnobBorderPressed = Color(0xFFF6D200)
    private val componentControlToggleKnobBorderCheckedDefault = Color(0xFF0057F2)
    private val componentControlToggleKnobBorderCheckedHover = Color(0xFF4FC6FF)
    private val componentControlToggleKnobBorderCheckedFocus = Color(0xFF1CDBD1)
    private val componentControlToggleKnobBorderCheckedPressed = Color(0xFFF6D200)
    /**
     * The unchecked track greys do not form a single ramp. Checked track colors darken 0057F2 to
     * 0056EE to 0055E5, and pressed moves to violet 4700D6.
     */
    private val componentControlToggleTrackBackgroundDefault = Color(0xFFACACB0)
    private val componentControlToggleTrackBackgroundHover = Color(0xFFAAAAC1)
    private val componentControlToggleTrackBackgroundFocus = Color(0xFF808080)
    private val componentControlToggleTrackBackgroundPressed = Color(0xFF9191A2)
    private val componentControlToggleTrackBackgroundCheckedDefault = Color(0xFF0057F2)
    private val componentControlToggleTrackBackgroundCheckedHover = Color(0xFF0056EE)
    private val componentControlToggleTrackBackgroundCheckedFocus = Color(0xFF0055E5)
    private val componentControlToggleTrackBackgroundCheckedPressed = Color(0xFF4700D6)
    /**
     * Slider knob states reuse the control checked palette: 77A1FF hover, teal focus and A282FF
     * pressed.
     */
    private val componentControlSliderKnobBackgroundDefault = Color(0xFFFFFFFF)
    private val componentControlSliderKnobBackgroundHover = Color(0xFF77A1FF)
    private val componentControlSliderKnobBackgroundFocus = Color(0xFF1CDBD1)
    private val componentControlSliderKnobBackgroundPressed = Color(0xFFA282FF)
    private val componentControlSliderKnobBorderDefault = Color(0xFF9191A2)
    private val componentControlSliderKnobBorderHover = Color(0xFF9192FF)
    private val componentControlSliderKnobBorderFocus = Color(0xFF1CDBD1)
    private val componentControlSliderKnobBorderPressed = Color(0xFFA282FF)
    /**
     * The track uses only two colors: grey for the whole track and blue for the selected part.
     */
    private val componentControlSliderTrackForegroundDefault = Color(0xFFACACB0)
    private val componentControlSliderTrackForegroundSelected = Color(0xFF0057F2)
    /**
     * Counter button states pair each fill with content. Pressed switches to DF6DB6 with light
     * F4F5F8 content.
     */
    private val componentControlCounterBackgroundDefault = Color(0xFFFFFFFF)
    private val componentControlCounterBackgroundDefaultContent = Color(0xFF1A1A1A)
    private val componentControlCounterBackgroundHover = Color(0xFFFFF0FB)
    private val componentControlCounterBackgroundHoverContent = Color(0xFF1A1A1A)
    private val componentControlCounterBackgroundFocus = Color(0xFF1CDBD1)
    private val componentControlCounterBackgroundFocusContent = Color(0xFF1A1A1A)
    private val componentControlCounterBackgroundPressed = Color(0xFFDF6DB6)
    private val componentControlCounterBackgroundPressedContent = Color(0xFFF4F5F8)
    private val componentControlCounterBorderDefault = Color(0xFF9191A2)
    private val componentControlCounterBorderHover = Color(0xFF9192FF)
    private val componentControlCounterBorderFocus = Color(0xFF1CDBD1)
    private val componentControlCounterBorderPressed = Color(0xFFA282FF)
    /**
     * The counter input focus is a solid 004EFB fill, one of the few control focus tokens not
     * using 1CDBD1.
     */
    private val componentControlCounterInputBackgroundDefault = Color(0xFFF5FCFF)
    private val componentControlCounterInputBackgroundHover = Color(0xFFE4F9FF)
    private val componentControlCounterInputBackgroundFocus = Color(0xFF004EFB)
    private val componentControlCounterInputBackgroundPressed = Color(0xFFA282FF)
    private val componentControlCounterInputBackgroundContent = Color(0xFF1A1A1A)
    private val componentControlCounterInputBorderDefault = Color(0xFF99999988)
    private val componentControlCounterInputBorderHover = Color(0xFF00CAE8)
    private val componentControlCounterInputBorderFocus = Color(0xFF1AD8CD)
    private val componentControlCounterInputBorderPressed = Color(0xFFA282FF)
    /**
     * The input error border shares FF5C48 with borderError, outside the hover/focus/pressed
     * states.
     */
    private val componentControlCounterInputBorderError = Color(0xFFFF5C48)

    // --- Component Header ---

    private val componentHeaderBackgroundBaseDefault = Color(0x00AA993E)
    private val componentHeaderBackgroundBaseContent = Color(0xFF1A1A1A)
    /**
     * Action default and hover use white content, while focus and pressed switch to dark 1A1A1A to
     * suit their lighter fills.
     */
    private val componentHeaderBackgroundActionDefault = Color(0xFF0057F2)
    private val componentHeaderBackgroundActionDefaultContent = Color(0xFFFFFFFF)
    private val componentHeaderBackgroundActionHover = Color(0xFF578AFF)
    private val componentHeaderBackgroundActionHoverContent = Color(0xFFFFFFFF)
    private val componentHeaderBackgroundActionFocus = Color(0xFF1AD8CD)
    private val componentHeaderBackgroundActionFocusContent = Color(0xFF1A1A1A)
    private val componentHeaderBackgroundActionPressed = Color(0xFFA282FF)
    private val componentHeaderBackgroundActionPressedContent = Color(0xFF1A1A1A)
    /**
     * Selected inverts the default: a white fill with dark content.
     */
    private val componentHeaderBackgroundActionSelected = Color(0xFFFFFFFF)
    private val componentHeaderBackgroundActionSelectedContent = Color(0xFF1A1A1A)
    /**
     * The header borders repeat borderDefault and borderMid.
     */
    private val componentHeaderBorderDefault = Color(0xFFD9D9DC)
    private val componentHeaderBorderBottom = Color(0xFFC0C0C3)

    // --- Component Map marker ---

    private val componentMapMarkerBackgroundBaseDefault = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseDefaultContent = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundBaseHover = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundBaseHoverContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseFocus = Color(0xFF2E7DFF)
    private val componentMapMarkerBackgroundBaseFocusContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBasePressed = Color(0xFF000000)
    private val componentMapMarkerBackgroundBasePressedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseSelected = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundBaseSelectedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseViewed = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseViewedContent = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundBaseDisabled = Color(0xFF9191A2)
    private val componentMapMarkerBackgroundBaseDisabledContent = Color(0xFFFFFFFF)
    /**
     * The cheapest default fill 00CC6B matches the map and calendar cheapest tokens, with white
     * content.
     */
    private val componentMapMarkerBackgroundCheapestDefault = Color(0xFF00CC6B)
    private val componentMapMarkerBackgroundCheapestDefaultContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestHover = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundCheapestHoverContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestFocus = Color(0xFF2E7DFF)
    private val componentMapMarkerBackgroundCheapestFocusContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestPressed = Color(0xFF000000)
    private val componentMapMarkerBackgroundCheapestPressedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestSelected = Color(0xFF000000)
    private val componentMapMarkerBackgroundCheapestSelectedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestViewed = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestViewedContent = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundCheapestDisabled = Color(0xFF9191A2)
    private val componentMapMarkerBackgroundCheapestDisabledContent = Color(0xFFFFFFFF)
    /**
     * The user default fill FF5C48 takes white content. Every other user state copies the Base
     * marker values.
     */
    private val componentMapMarkerBackgroundUserDefault = Color(0xFFFF5C48)
    private val componentMapMarkerBackgroundUserDefaultContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserHover = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundUserHoverContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserFocus = Color(0xFF2E7DFF)
    private val componentMapMarkerBackgroundUserFocusContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserPressed = Color(0xFF000000)
    private val componentMapMarkerBackgroundUserPressedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserSelected = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundUserSelectedContent = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserViewed = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserViewedContent = Color(0xFF1A1A1A)
    private val componentMapMarkerBackgroundUserDisabled = Color(0xFF9191A2)
    private val componentMapMarkerBackgroundUserDisabledContent = Color(0xFFFFFFFF)
    /**
     * Alpha 0x1A is 26/255, about 10% opacity, so the default border is a faint outline. All three
     * marker kinds use it.
     */
    private val componentMapMarkerBorderBaseDefault = Color(0x1A1A1A1A)
    private val componentMapMarkerBorderBaseHover = Color(0xFF00CAE8)
    private val componentMapMarkerBorderBaseFocus = Color(0xFF1ADA9A)
    private val componentMapMarkerBorderBasePressed = Color(0xFF00CAE8)
    private val componentMapMarkerBorderBaseSelected = Color(0xFF00CAE8)
    private val componentMapMarkerBorderBaseViewed = Color(0xFF1241F0)
    private val componentMapMarkerBorderBaseDisabled = Color(0xFF585768)
    private val componentMapMarkerBorderCheapestDefault = Color(0x1A1A1A1A)
    /**
     * Cheapest borders keep a green tone through Viewed and Disabled (00CC6B), while Pressed and
     * Selected use the 2E7DFF blue.
     */
    private val componentMapMarkerBorderCheapestHover = Color(0xFF10C976)
    private val componentMapMarkerBorderCheapestFocus = Color(0xFF1ADA9A)
    private val componentMapMarkerBorderCheapestPressed = Color(0xFF2E7DFF)
    private val componentMapMarkerBorderCheapestSelected = Color(0xFF2E7DFF)
    private val componentMapMarkerBorderCheapestViewed = Color(0xFF00CC6B)
    private val componentMapMarkerBorderCheapestDisabled = Color(0xFF00CC6B)
    private val componentMapMarkerBorderUserDefault = Color(0x1A1A1A1A)
    /**
     * User borders hover in FF5C48 and keep orange tones for Viewed and Disabled.
     */
    private val componentMapMarkerBorderUserHover = Color(0xFFFF5C48)
    private val componentMapMarkerBorderUserFocus = Color(0xFF0036FC)
    private val componentMapMarkerBorderUserPressed = Color(0xFF2E7DFF)
    private val componentMapMarkerBorderUserSelected = Color(0xFF2E7DFF)
    private val componentMapMarkerBorderUserViewed = Color(0xFFFF8000)
    private val componentMapMarkerBorderUserDisabled = Color(0xFFFF8002)
    /**
     * The path border shares 2E7DFF with the marker focus fill and the dot default.
     */
    private val componentMapMarkerBorderPath = Color(0xFF2E7DFF)
    private val componentMapMarkerBorderWhiteStatic = Color(0xFFFFFFFF)
    /**
     * The dot darkens from 2E7DFF to 1642FC on hover and reaches 0055E5 on focus.
     */
    private val componentMapMarkerDotBaseDefault = Color(0xFF2E7DFF)
    private val componentMapMarkerDotBaseHover = Color(0xFF1642FC)
    private val componentMapMarkerDotBaseFocus = Color(0xFF0055E5)

}
