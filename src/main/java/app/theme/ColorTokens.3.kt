/*
 * Holds the app's fixed colour palette in a singleton object that implements ThemeColors: several
 * hundred private vals, most of them Compose Color values written as 0xAARRGGBB literals, plus
 * twenty linear-gradient Brush values. Tokens are grouped by surface role (background, border,
 * outline, chart, map, utility, external, shadow), then by component, and then by marketing,
 * illustration and pseudo sets. Most fill tokens have a matching Content token meant to be drawn
 * on top of that fill. Kotlin initializes the object on first access and evaluates every val once,
 * in declaration order, so each Brush is built a single time and reused by every later read.
 * Nothing here is reassigned, and because the vals are private they can only be read from inside
 * the object.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Gradient stops are given on a 0 to 100 scale.
object ColorTokens : ThemeColors {
    // Background
    private val backgroundProgressDefault: Brush = Brush.linearGradient(
        0f to Color(0xFF0A8564),
        100f to Color(0xFF0A8576)
    )
    /**
     * Like every gradient in the object, this Brush is built by Brush.linearGradient with no
     * start, end or tile mode given, so the library defaults apply: start at Offset.Zero, end at
     * Offset.Infinite (which resolves to the bottom-right corner of the area being drawn), and
     * TileMode.Clamp. Each gradient therefore runs diagonally from the top-left corner to the
     * bottom-right corner of whatever it fills.
     */
    private val backgroundProgressHover: Brush = Brush.linearGradient(
        0f to Color(0xFF086D52),
        100f to Color(0xFF075F54)
    )
    /**
     * Holds exactly the same two stops as backgroundProgressHover, but as a separate Brush
     * instance. Changing the stops of one does not change the other, so keeping hover and focus
     * equal means editing both.
     */
    private val backgroundProgressFocus: Brush = Brush.linearGradient(
        0f to Color(0xFF086D52),
        100f to Color(0xFF075F54)
    )
    /**
     * Each of the three ProgressEnd colours equals the final stop of the matching progress
     * gradient. 0xFF0A8576 ends backgroundProgressDefault, and 0xFF075F54 ends both the hover and
     * the focus gradients. Because the values are stored separately, editing a gradient's last
     * stop leaves the matching end colour unchanged unless it is edited too.
     */
    private val backgroundProgressEndDefault: Color = Color(0xFF0A8576)
    private val backgroundProgressEndHover: Color = Color(0xFF075F54)
    private val backgroundProgressEndFocus: Color = Color(0xFF075F54)
    /**
     * Opaque white (alpha and every channel 0xFF), paired with the progress fills above. The same
     * literal is the content colour for the nav, nav-alt and overlay tokens further down.
     */
    private val backgroundProgressContent: Color = Color(0xFFFFFFFF)
    /**
     * The default nav gradient runs from 0xFF009FC9 to 0xFF0284A4. The hover and focus variants
     * below both use the darker pair 0xFF008DB2 and 0xFF016E88.
     */
    private val backgroundNavDefault: Brush = Brush.linearGradient(
        0f to Color(0xFF009FC9),
        100f to Color(0xFF0284A4)
    )
    private val backgroundNavHover: Brush = Brush.linearGradient(
        0f to Color(0xFF008DB2),
        100f to Color(0xFF016E88)
    )
    /**
     * The nav focus gradient repeats the hover stops exactly, mirroring the progress group. Like
     * there, the two are independent instances and must be edited together to stay equal.
     */
    private val backgroundNavFocus: Brush = Brush.linearGradient(
        0f to Color(0xFF008DB2),
        100f to Color(0xFF016E88)
    )
    private val backgroundNavContent: Color = Color(0xFFFFFFFF)
    private val backgroundNavAltDefault: Brush = Brush.linearGradient(
        0f to Color(0xFF4A5B61),
        100f to Color(0xFF35484F)
    )
    private val backgroundNavAltHover: Brush = Brush.linearGradient(
        0f to Color(0xFF3F535A),
        100f to Color(0xFF2E3F44)
    )
    /**
     * The nav-alt gradients follow the same three-state shape as the nav group. The default runs
     * from 0xFF4A5B61 to 0xFF35484F, and hover and focus share the darker pair 0xFF3F535A and
     * 0xFF2E3F44.
     */
    private val backgroundNavAltFocus: Brush = Brush.linearGradient(
        0f to Color(0xFF3F535A),
        100f to Color(0xFF2E3F44)
    )
    private val backgroundNavAltContent: Color = Color(0xFFFFFFFF)
    /**
     * From here on, the Alt tokens come in fill and Content pairs. Base uses a white fill with
     * 0xFF192224 content, and Inverted swaps exactly those two values, so the pair keeps the same
     * contrast whichever way round it is used.
     */
    private val backgroundAltBase: Color = Color(0xFFFFFFFF)
    private val backgroundAltBaseContent: Color = Color(0xFF192224)
    private val backgroundAltInverted: Color = Color(0xFF192224)
    private val backgroundAltInvertedContent: Color = Color(0xFFFFFFFF)
    private val backgroundAltNeutral: Color = Color(0xFFF0F4F5)
    private val backgroundAltNeutralContent: Color = Color(0xFF192224)
    /**
     * Each pale fill from Action to Accent is paired with a dark content colour. Several of these
     * fill literals reappear later as separate declarations:
     * marketingForegroundActionInvertedFocus equals backgroundAltAction, and the inverted Callout,
     * Positive, Negative and Accent marketing foregrounds equal the corresponding backgroundAlt
     * fills.
     */
    private val backgroundAltAction: Color = Color(0xFFDFF6FB)
    private val backgroundAltActionContent: Color = Color(0xFF024655)
    private val backgroundAltCallout: Color = Color(0xFFFDF5C9)
    private val backgroundAltCalloutContent: Color = Color(0xFF573D00)
    private val backgroundAltPositive: Color = Color(0xFFD3FDF3)
    private val backgroundAltPositiveContent: Color = Color(0xFF074A39)
    private val backgroundAltNegative: Color = Color(0xFFFFF0F7)
    private val backgroundAltNegativeContent: Color = Color(0xFF800039)
    private val backgroundAltSpecial: Color = Color(0xFFF2F2FD)
    private val backgroundAltSpecialContent: Color = Color(0xFF3D3786)
    private val backgroundAltAccent: Color = Color(0xFFD6FAF9)
    private val backgroundAltAccentContent: Color = Color(0xFF024644)
    /**
     * The hero fill 0xFFF9FAFB is the same value as the marketing SurfaceAlt tokens and the pseudo
     * super-elevation content, and it is paired with the usual dark content colour.
     */
    private val backgroundSectionHeroDefault: Color = Color(0xFFF9FAFB)
    private val backgroundSectionHeroContent: Color = Color(0xFF192224)
    // Border
    private val borderDefault: Color = Color(0xFFD2DCE0)
    /**
     * Mid, Strong, Hover and Focus get darker step by step from borderDefault: 0xFFD2DCE0,
     * 0xFF9BABB0, 0xFF364245, 0xFF2C3639, 0xFF192224. The marketingBorderBase group repeats all
     * seven border values from Default to Error in separate vals, so a change here is not carried
     * over to that group.
     */
    private val borderMid: Color = Color(0xFF9BABB0)
    private val borderStrong: Color = Color(0xFF364245)
    private val borderHover: Color = Color(0xFF2C3639)
    private val borderFocus: Color = Color(0xFF192224)
    private val borderWarning: Color = Color(0xFFCC9900)
    /**
     * The error literal 0xFFD5156C also appears as the negative checked control fill, the negative
     * control border, the counter input error border, the negative marketing foreground and
     * marketingBorderBaseError. Each of these is an independent val.
     */
    private val borderError: Color = Color(0xFFD5156C)
    /**
     * The black static border has the same value as borderFocus, and the white static border is
     * opaque white.
     */
    private val borderBlackStatic: Color = Color(0xFF192224)
    private val borderWhiteStatic: Color = Color(0xFFFFFFFF)
    // Outline
    private val outlineBaseFocus: Color = Color(0xFF007A94)
    /**
     * Focus outlines come in two variants: 0xFF007A94 for the base side and the lighter 0xFF19B0D2
     * for the inverted side.
     */
    private val outlineInvertedFocus: Color = Color(0xFF19B0D2)
    // Chart
    private val chartOne: Color = Color(0xFF00A0C9)
    /**
     * The series colours chartOne to chartFive are plain opaque colours. chartOne, 0xFF00A0C9, is
     * also used as the selected slider track foreground.
     */
    private val chartTwo: Color = Color(0xFF00A6A3)
    private val chartThree: Color = Color(0xFFFFD600)
    private val chartFour: Color = Color(0xFF2C3639)
    private val chartFive: Color = Color(0xFF5C52C7)
    private val chartPositive: Color = Color(0xFF159876)
    private val chartNegative: Color = Color(0xFFDB337E)
    /**
     * The neutral chart colour 0xFFD9E4E8 is also the default slider track foreground.
     */
    private val chartDefault: Color = Color(0xFFD9E4E8)
    /**
     * The middle stop offset is written as 50f / 100, which Kotlin evaluates at initialization to
     * 0.5f. The first and last stops keep the literal offsets 0f and 100f.
     */
    private val chartPrice: Brush = Brush.linearGradient(
        0f to Color(0xFFE44E57),
        50f / 100 to Color(0xFFE59825),
        100f to Color(0xFF26A664)
    )
    /**
     * The interior offsets evaluate to 30f / 100 = 0.3f and 70f / 100 = 0.7f. The colour at 0.3f,
     * 0xFFE44E57, is the same as the first stop of chartPrice.
     */
    private val chartTemperature: Brush = Brush.linearGradient(
        0f to Color(0xFFFF690F),
        30f / 100 to Color(0xFFE44E57),
        70f / 100 to Color(0xFF6158BF),
        100f to Color(0xFF15A0C7)
    )
    /**
     * The explorer chart pair consists of one series colour, 0xFFBD5B00, and a pale neutral,
     * 0xFFF7E0C5.
     */
    private val chartExplorerOne: Color = Color(0xFFBD5B00)
    private val chartExplorerDefault: Color = Color(0xFFF7E0C5)
    // Map
    private val mapBackgroundBaseDefault: Color = Color(0xFF364245)
    /**
     * Each map background group (Base, Active, Cheapest, User) has a Default fill, a darker Hover
     * fill and opaque white Content.
     */
    private val mapBackgroundBaseHover: Color = Color(0xFF1F2A2D)
    private val mapBackgroundBaseContent: Color = Color(0xFFFFFFFF)
    private val mapBackgroundActiveDefault: Color = Color(0xFF007A94)
    private val mapBackgroundActiveHover: Color = Color(0xFF036B82)
    private val mapBackgroundActiveContent: Color = Color(0xFFFFFFFF)
    private val mapBackgroundCheapestDefault: Color = Color(0xFF0A8263)
    private val mapBackgroundCheapestHover: Color = Color(0xFF0A6150)
    private val mapBackgroundCheapestContent: Color = Color(0xFFFFFFFF)
    private val mapBackgroundUserDefault: Color = Color(0xFF7167DA)
    private val mapBackgroundUserHover: Color = Color(0xFF3D3786)
    private val mapBackgroundUserContent: Color = Color(0xFFFFFFFF)
    /**
     * In each map border group, the Hover value equals that group's Default background. For
     * example, mapBorderActiveHover and mapBackgroundActiveDefault are both 0xFF007A94, and
     * mapBorderBaseHover and mapBackgroundBaseDefault are both 0xFF364245.
     */
    private val mapBorderBaseDefault: Color = Color(0xFF5A6D72)
    private val mapBorderBaseHover: Color = Color(0xFF364245)
    private val mapBorderActiveDefault: Color = Color(0xFF2EC4E6)
    private val mapBorderActiveHover: Color = Color(0xFF007A94)
    private val mapBorderCheapestDefault: Color = Color(0xFF2EB893)
    private val mapBorderCheapestHover: Color = Color(0xFF0A8263)
    private val mapBorderUserDefault: Color = Color(0xFFA49DF1)
    private val mapBorderUserHover: Color = Color(0xFF7167DA)
    // Utility
    private val utilityOverlayTopBottom: Brush = Brush.linearGradient(
        0f to Color(0xCC000000),
        40f / 100 to Color(0x00000000),
        100f to Color(0xCC000000)
    )
    /**
     * Alpha 0xCC is 204, and 204 / 255 = 0.8, so 0xCC000000 is black at 80% opacity, while
     * 0x00000000 has zero alpha. utilityOverlayTopBottom above places that 80% black at both ends
     * with a transparent stop at 40f / 100 = 0.4f. This top variant holds 80% black at 0f, is
     * transparent at 43.75f / 100 = 0.4375f, and ends with two identical transparent stops at
     * 100f.
     */
    private val utilityOverlayTop: Brush = Brush.linearGradient(
        0f to Color(0xCC000000),
        43.75f / 100 to Color(0x00000000),
        100f to Color(0x00000000),
        100f to Color(0x00000000)
    )
    /**
     * Uses the same offsets as utilityOverlayTop with the colours reversed along the gradient. It
     * is transparent at 0f and at 0.4375f, and 80% black in both stops at 100f.
     */
    private val utilityOverlayBottom: Brush = Brush.linearGradient(
        0f to Color(0x00000000),
        43.75f / 100 to Color(0x00000000),
        100f to Color(0xCC000000),
        100f to Color(0xCC000000)
    )
    /**
     * White content shown over the dark overlay gradients.
     */
    private val utilityOverlayContent: Color = Color(0xFFFFFFFF)
    /**
     * The fade ramps white alpha through 0x00, 0x4D (77 / 255, about 30%), 0xCC (80%) and 0xFF.
     * The offsets evaluate to 0f, 0.07f, 0.25f and 0.32f, so the colour reaches fully opaque white
     * about a third of the way along the gradient.
     */
    private val utilityFadeLeft: Brush = Brush.linearGradient(
        0f to Color(0x00FFFFFF),
        7f / 100 to Color(0x4DFFFFFF),
        25f / 100 to Color(0xCCFFFFFF),
        32f / 100 to Color(0xFFFFFFFF)
    )
    /**
     * Mirrors utilityFadeLeft. The fractional offsets 0.68f, 0.75f and 0.93f are 1 minus 0.32,
     * 0.25 and 0.07, and the alphas run in the reverse order, from 0xFF down to 0x00 at the last
     * stop.
     */
    private val utilityFadeRight: Brush = Brush.linearGradient(
        68f / 100 to Color(0xFFFFFFFF),
        75f / 100 to Color(0xCCFFFFFF),
        93f / 100 to Color(0x4DFFFFFF),
        100f to Color(0x00FFFFFF)
    )
    // External
    private val externalBookingLockupFromBase: Color = Color(0xFF4F4F4F)
    /**
     * The lockup tokens come in Base and Inverted pairs. Both Inverted values are opaque white,
     * while the two Base values differ: 0xFF4F4F4F and the shared dark content colour 0xFF192224.
     */
    private val externalBookingLockupFromInverted: Color = Color(0xFFFFFFFF)
    private val externalBookingLockupPlusBase: Color = Color(0xFF192224)
    private val externalBookingLockupPlusInverted: Color = Color(0xFFFFFFFF)
    /**
     * In this group the primary foreground and the default background are the same 0xFF004ABF.
     * White content goes on that fill, and 0xFFFEBB02 is the only value in the group not repeated
     * elsewhere in it.
     */
    private val externalBookingGeniusForegroundPrimary: Color = Color(0xFF004ABF)
    private val externalBookingGeniusForegroundSecondary: Color = Color(0xFFFEBB02)
    private val externalBookingGeniusBackgroundDefault: Color = Color(0xFF004ABF)
    private val externalBookingGeniusBackgroundContent: Color = Color(0xFFFFFFFF)
    /**
     * The foreground and the background content here are the same 0xFF07B53B, drawn over the pale
     * fill 0xFFE6F8EB.
     */
    private val externalLineForegroundDefault: Color = Color(0xFF07B53B)
    private val externalLineBackgroundDefault: Color = Color(0xFFE6F8EB)
    private val externalLineBackgroundContent: Color = Color(0xFF07B53B)
    /**
     * The foreground and the background default share 0xFF00C73C, and content on that background
     * is opaque white.
     */
    private val externalNaverForegroundDefault: Color = Color(0xFF00C73C)
    private val externalNaverBackgroundDefault: Color = Color(0xFF00C73C)
    private val externalNaverBackgroundContent: Color = Color(0xFFFFFFFF)
    // Shadow
    private val shadowBase: Color = Color(0xFF192224)
    /**
     * The four shadow colours keep the RGB of shadowBase (0x192224) and raise only the alpha:
     * 0x0A, 0x1A, 0x29 and 0x47. These are 10, 26, 41 and 71 out of 255, or roughly 4%, 10%, 16%
     * and 28% opacity.
     */
    private val shadowColor1: Color = Color(0x0A192224)
    private val shadowColor2: Color = Color(0x1A192224)
    private val shadowColor3: Color = Color(0x29192224)
    private val shadowColor4: Color = Color(0x47192224)
    /**
     * The pseudo shadow uses the same RGB as well. Its one tinted colour has alpha 0x4D, which is
     * 77 / 255, about 30%.
     */
    private val shadowPseudoBase: Color = Color(0xFF192224)
    private val shadowPseudoColor1: Color = Color(0x4D192224)
    // Component
    // Component > Calendar
    private val componentCalendarForegroundHeader: Color = Color(0xFF192224)
    /**
     * All four calendar foreground roles (header, weekday, navigation, footnote) use the same dark
     * 0xFF192224. Each is still its own val, so they can diverge if edited one at a time.
     */
    private val componentCalendarForegroundWeekday: Color = Color(0xFF192224)
    private val componentCalendarForegroundNavigation: Color = Color(0xFF192224)
    private val componentCalendarForegroundFootnote: Color = Color(0xFF192224)
    private val componentCalendarBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundBaseDefaultContent: Color = Color(0xFF192224)
    /**
     * Hovered base cells switch to the 0xFF036B82 fill with white content, the same fill used for
     * start, end and range hover. Disabled cells keep the white default fill and change only their
     * content to the muted 0xFF9BABB0.
     */
    private val componentCalendarBackgroundBaseHover: Color = Color(0xFF036B82)
    private val componentCalendarBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundBaseDisabledContent: Color = Color(0xFF9BABB0)
    /**
     * The Start group and the End group hold identical values state for state: hover 0xFF036B82,
     * pressed 0xFF024655, selected 0xFF035F73 and white content. Neither group has a Default
     * token.
     */
    private val componentCalendarBackgroundActionStartHover: Color = Color(0xFF036B82)
    private val componentCalendarBackgroundActionStartPressed: Color = Color(0xFF024655)
    private val componentCalendarBackgroundActionStartSelected: Color = Color(0xFF035F73)
    private val componentCalendarBackgroundActionStartContent: Color = Color(0xFFFFFFFF)
    /**
     * Range cells have a Default of their own, 0xFF007A94, and share the hover and pressed values
     * of the start and end cells.
     */
    private val componentCalendarBackgroundActionRangeDefault: Color = Color(0xFF007A94)
    private val componentCalendarBackgroundActionRangeHover: Color = Color(0xFF036B82)
    private val componentCalendarBackgroundActionRangePressed: Color = Color(0xFF024655)
    private val componentCalendarBackgroundActionRangeContent: Color = Color(0xFFFFFFFF)
    private val componentCalendarBackgroundActionEndHover: Color = Color(0xFF036B82)
    private val componentCalendarBackgroundActionEndPressed: Color = Color(0xFF024655)
    private val componentCalendarBackgroundActionEndSelected: Color = Color(0xFF035F73)
    private val componentCalendarBackgroundActionEndContent: Color = Color(0xFFFFFFFF)
    /**
     * The three price tiers (cheapest, average, expensive) each pair a light fill with a dark
     * content colour. The average content 0xFF573D00 equals backgroundAltCalloutContent, and the
     * cheapest fill 0xFF76D6BF equals the disabled cheapest map marker's border and content.
     */
    private val componentCalendarBackgroundCheapestDefault: Color = Color(0xFF76D6BF)
    private val componentCalendarBackgroundCheapestContent: Color = Color(0xFF043D2E)
    private val componentCalendarBackgroundAverageDefault: Color = Color(0xFFFFE97A)
    private val componentCalendarBackgroundAverageContent: Color = Color(0xFF573D00)
    private val componentCalendarBackgroundExpensiveDefault: Color = Color(0xFFFF94C4)
    private val componentCalendarBackgroundExpensiveContent: Color = Color(0xFF6B0030)
    private val componentCalendarBackgroundEventDefault: Color = Color(0xFFC7C3F3)
    private val componentCalendarBackgroundEventContent: Color = Color(0xFF2E296B)
    /**
     * The dotted border reuses the selected start and end fill 0xFF035F73. The handle border is
     * opaque white, and the today border is the muted 0xFF9BABB0.
     */
    private val componentCalendarBorderDotted: Color = Color(0xFF035F73)
    private val componentCalendarBorderHandle: Color = Color(0xFFFFFFFF)
    private val componentCalendarBorderToday: Color = Color(0xFF9BABB0)
    // Component > Control
    private val componentControlForegroundCheckedDefault: Color = Color(0xFF007A94)
    private val componentControlForegroundCheckedHover: Color = Color(0xFF036B82)
    private val componentControlForegroundCheckedFocus: Color = Color(0xFF035F73)
    private val componentControlForegroundCheckedPressed: Color = Color(0xFF035F73)
    private val componentControlBackgroundDefault: Color = Color(0xFFFFFFFF)
    private val componentControlBackgroundCheckedDefault: Color = Color(0xFF007A94)
    private val componentControlBackgroundCheckedHover: Color = Color(0xFF036B82)
    private val componentControlBackgroundCheckedFocus: Color = Color(0xFF035F73)
    private val componentControlBackgroundCheckedPressed: Color = Color(0xFF035F73)
    private val componentControlBackgroundCheckedContent: Color = Color(0xFFFFFFFF)
    /**
     * Negative checked controls use their own ladder: 0xFFD5156C, then 0xFFBE1360 for hover, then
     * 0xFFA0084D for both focus and pressed. The negative border tokens below repeat these four
     * values exactly.
     */
    private val componentControlBackgroundNegativeCheckedDefault: Color = Color(0xFFD5156C)
    private val componentControlBackgroundNegativeCheckedHover: Color = Color(0xFFBE1360)
    private val componentControlBackgroundNegativeCheckedFocus: Color = Color(0xFFA0084D)
    private val componentControlBackgroundNegativeCheckedPressed: Color = Color(0xFFA0084D)
    private val componentControlBackgroundNegativeCheckedContent: Color = Color(0xFFFFFFFF)
    /**
     * The unchecked border starts at grey 0xFF6E848C and then joins the checked ladder for hover,
     * focus and pressed. This means only the Default state tells a checked border from an
     * unchecked one.
     */
    private val componentControlBorderDefault: Color = Color(0xFF6E848C)
    private val componentControlBorderHover: Color = Color(0xFF036B82)
    private val componentControlBorderFocus: Color = Color(0xFF035F73)
    private val componentControlBorderPressed: Color = Color(0xFF035F73)
    private val componentControlBorderCheckedDefault: Color = Color(0xFF007A94)
    private val componentControlBorderCheckedHover: Color = Color(0xFF036B82)
    private val componentControlBorderCheckedFocus: Color = Color(0xFF035F73)
    private val componentControlBorderCheckedPressed: Color = Color(0xFF035F73)
    private val componentControlBorderNegativeDefault: Color = Color(0xFFD5156C)
    private val componentControlBorderNegativeHover: Color = Color(0xFFBE1360)
    private val componentControlBorderNegativeFocus: Color = Color(0xFFA0084D)
    private val componentControlBorderNegativePressed: Color = Color(0xFFA0084D)
    /**
     * The toggle knob's fill is opaque white in all four states. Only its content colour moves
     * along the checked ladder.
     */
    private val componentControlToggleKnobBackgroundDefault: Color = Color(0xFFFFFFFF)
    private val componentControlToggleKnobBackgroundDefaultContent: Color = Color(0xFF007A94)
    private val componentControlToggleKnobBackgroundHover: Color = Color(0xFFFFFFFF)
    private val componentControlToggleKnobBackgroundHoverContent: Color = Color(0xFF036B82)
    private val componentControlToggleKnobBackgroundFocus: Color = Color(0xFFFFFFFF)
    private val componentControlToggleKnobBackgroundFocusContent: Color = Color(0xFF035F73)
    private val componentControlToggleKnobBackgroundPressed: Color = Color(0xFFFFFFFF)
    private val componentControlToggleKnobBackgroundPressedContent: Color = Color(0xFF035F73)
    /**
     * The unchecked knob border stays at 0xFF6E848C for default, hover and focus, and changes only
     * when pressed, to 0xFF035F73.
     */
    private val componentControlToggleKnobBorderDefault: Color = Color(0xFF6E848C)
    private val componentControlToggleKnobBorderHover: Color = Color(0xFF6E848C)
    private val componentControlToggleKnobBorderFocus: Color = Color(0xFF6E848C)
    private val componentControlToggleKnobBorderPressed: Color = Color(0xFF035F73)
    private val componentControlToggleKnobBorderCheckedDefault: Color = Color(0xFF007A94)
    private val componentControlToggleKnobBorderCheckedHover: Color = Color(0xFF036B82)
    private val componentControlToggleKnobBorderCheckedFocus: Color = Color(0xFF035F73)
    private val componentControlToggleKnobBorderCheckedPressed: Color = Color(0xFF035F73)
    /**
     * The unchecked track uses 0xFF036B82 on hover, but its focus value returns to 0xFF6E848C, the
     * same as its default. The checked track repeats the checked ladder.
     */
    private val componentControlToggleTrackBackgroundDefault: Color = Color(0xFF6E848C)
    private val componentControlToggleTrackBackgroundHover: Color = Color(0xFF036B82)
    private val componentControlToggleTrackBackgroundFocus: Color = Color(0xFF6E848C)
    private val componentControlToggleTrackBackgroundPressed: Color = Color(0xFF035F73)
    private val componentControlToggleTrackBackgroundCheckedDefault: Color = Color(0xFF007A94)
    private val componentControlToggleTrackBackgroundCheckedHover: Color = Color(0xFF036B82)
    private val componentControlToggleTrackBackgroundCheckedFocus: Color = Color(0xFF035F73)
    private val componentControlToggleTrackBackgroundCheckedPressed: Color = Color(0xFF035F73)
    /**
     * The slider knob fill is white for default and focus, 0xFFE6EDEF on hover and 0xFFD9E4E8 when
     * pressed. Its border follows the grey-to-ladder pattern used by the control border.
     */
    private val componentControlSliderKnobBackgroundDefault: Color = Color(0xFFFFFFFF)
    private val componentControlSliderKnobBackgroundHover: Color = Color(0xFFE6EDEF)
    private val componentControlSliderKnobBackgroundFocus: Color = Color(0xFFFFFFFF)
    private val componentControlSliderKnobBackgroundPressed: Color = Color(0xFFD9E4E8)
    private val componentControlSliderKnobBorderDefault: Color = Color(0xFF6E848C)
    private val componentControlSliderKnobBorderHover: Color = Color(0xFF036B82)
    private val componentControlSliderKnobBorderFocus: Color = Color(0xFF035F73)
    private val componentControlSliderKnobBorderPressed: Color = Color(0xFF035F73)
    private val componentControlSliderTrackForegroundDefault: Color = Color(0xFFD9E4E8)
    private val componentControlSliderTrackForegroundSelected: Color = Color(0xFF00A0C9)
    /**
     * The counter fill uses the same white, 0xFFE6EDEF, white, 0xFFD9E4E8 sequence as the slider
     * knob. Its content darkens from 0xFF364245 to 0xFF2C3639 on hover and to 0xFF1F2A2D for both
     * focus and pressed.
     */
    private val componentControlCounterBackgroundDefault: Color = Color(0xFFFFFFFF)
    private val componentControlCounterBackgroundDefaultContent: Color = Color(0xFF364245)
    private val componentControlCounterBackgroundHover: Color = Color(0xFFE6EDEF)
    private val componentControlCounterBackgroundHoverContent: Color = Color(0xFF2C3639)
    private val componentControlCounterBackgroundFocus: Color = Color(0xFFFFFFFF)
    private val componentControlCounterBackgroundFocusContent: Color = Color(0xFF1F2A2D)
    private val componentControlCounterBackgroundPressed: Color = Color(0xFFD9E4E8)
    private val componentControlCounterBackgroundPressedContent: Color = Color(0xFF1F2A2D)
    private val componentControlCounterBorderDefault: Color = Color(0xFF6E848C)
    private val componentControlCounterBorderHover: Color = Color(0xFF036B82)
    private val componentControlCounterBorderFocus: Color = Color(0xFF035F73)
    private val componentControlCounterBorderPressed: Color = Color(0xFF035F73)
    /**
     * Unlike the counter itself, the counter input stays white when pressed. Only hover tints it,
     * to 0xFFE6EDEF.
     */
    private val componentControlCounterInputBackgroundDefault: Color = Color(0xFFFFFFFF)
    private val componentControlCounterInputBackgroundHover: Color = Color(0xFFE6EDEF)
    private val componentControlCounterInputBackgroundFocus: Color = Color(0xFFFFFFFF)
    private val componentControlCounterInputBackgroundPressed: Color = Color(0xFFFFFFFF)
    private val componentControlCounterInputBackgroundContent: Color = Color(0xFF192224)
    /**
     * The input border's hover value equals borderHover, its focus and pressed values equal
     * borderFocus, and its error value equals borderError. Its default, 0xFF6E848C, differs from
     * borderDefault.
     */
    private val componentControlCounterInputBorderDefault: Color = Color(0xFF6E848C)
    private val componentControlCounterInputBorderHover: Color = Color(0xFF2C3639)
    private val componentControlCounterInputBorderFocus: Color = Color(0xFF192224)
    private val componentControlCounterInputBorderPressed: Color = Color(0xFF192224)
    private val componentControlCounterInputBorderError: Color = Color(0xFFD5156C)
    // Component > Header
    private val componentHeaderBackgroundBaseDefault: Color = Color(0xFF036B82)
    private val componentHeaderBackgroundBaseContent: Color = Color(0xFFFFFFFF)
    /**
     * Header actions default to the header fill itself. Hover, focus and pressed move to light
     * fills (0xFFE6EDEF, 0xFFD9E4E8, 0xFFD2DCE0) with dark content, and selected reuses the hover
     * fill. The side-nav action tokens below use the same four light fills.
     */
    private val componentHeaderBackgroundActionDefault: Color = Color(0xFF036B82)
    private val componentHeaderBackgroundActionDefaultContent: Color = Color(0xFFFFFFFF)
    private val componentHeaderBackgroundActionHover: Color = Color(0xFFE6EDEF)
    private val componentHeaderBackgroundActionHoverContent: Color = Color(0xFF192224)
    private val componentHeaderBackgroundActionFocus: Color = Color(0xFFD9E4E8)
    private val componentHeaderBackgroundActionFocusContent: Color = Color(0xFF192224)
    private val componentHeaderBackgroundActionPressed: Color = Color(0xFFD2DCE0)
    private val componentHeaderBackgroundActionPressedContent: Color = Color(0xFF192224)
    private val componentHeaderBackgroundActionSelected: Color = Color(0xFFE6EDEF)
    private val componentHeaderBackgroundActionSelectedContent: Color = Color(0xFF192224)
    private val componentHeaderBorderDefault: Color = Color(0xFFD2DCE0)
    private val componentHeaderBorderBottom: Color = Color(0xFF036B82)
    // Component > MapMarker
    private val componentMapMarkerBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseDefaultContent: Color = Color(0xFF1F2A2D)
    private val componentMapMarkerBackgroundBaseHover: Color = Color(0xFF1F2A2D)
    private val componentMapMarkerBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseFocus: Color = Color(0xFF192224)
    private val componentMapMarkerBackgroundBaseFocusContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBasePressed: Color = Color(0xFF000000)
    private val componentMapMarkerBackgroundBasePressedContent: Color = Color(0xFFFFFFFF)
    /**
     * In all three groups the Selected fill equals the Hover fill: 0xFF1F2A2D for Base, 0xFF0A6150
     * for Cheapest and 0xFF544CA9 for User.
     */
    private val componentMapMarkerBackgroundBaseSelected: Color = Color(0xFF1F2A2D)
    private val componentMapMarkerBackgroundBaseSelectedContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseViewed: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseViewedContent: Color = Color(0xFF5A6D72)
    private val componentMapMarkerBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundBaseDisabledContent: Color = Color(0xFF9BABB0)
    private val componentMapMarkerBackgroundCheapestDefault: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestDefaultContent: Color = Color(0xFF0E7157)
    private val componentMapMarkerBackgroundCheapestHover: Color = Color(0xFF0A6150)
    private val componentMapMarkerBackgroundCheapestHoverContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestFocus: Color = Color(0xFF074A39)
    private val componentMapMarkerBackgroundCheapestFocusContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestPressed: Color = Color(0xFF043D2E)
    private val componentMapMarkerBackgroundCheapestPressedContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestSelected: Color = Color(0xFF0A6150)
    private val componentMapMarkerBackgroundCheapestSelectedContent: Color = Color(0xFFFFFFFF)
    /**
     * Viewed and Disabled markers both stay white. What separates them is how light the content
     * is, with Disabled being the lighter of the two.
     */
    private val componentMapMarkerBackgroundCheapestViewed: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestViewedContent: Color = Color(0xFF0A8263)
    private val componentMapMarkerBackgroundCheapestDisabled: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundCheapestDisabledContent: Color = Color(0xFF76D6BF)
    private val componentMapMarkerBackgroundUserDefault: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserDefaultContent: Color = Color(0xFF5C52C7)
    private val componentMapMarkerBackgroundUserHover: Color = Color(0xFF544CA9)
    private val componentMapMarkerBackgroundUserHoverContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserFocus: Color = Color(0xFF3D3786)
    private val componentMapMarkerBackgroundUserFocusContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserPressed: Color = Color(0xFF2E296B)
    private val componentMapMarkerBackgroundUserPressedContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserSelected: Color = Color(0xFF544CA9)
    private val componentMapMarkerBackgroundUserSelectedContent: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserViewed: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserViewedContent: Color = Color(0xFF7167DA)
    private val componentMapMarkerBackgroundUserDisabled: Color = Color(0xFFFFFFFF)
    private val componentMapMarkerBackgroundUserDisabledContent: Color = Color(0xFFC7C3F3)
    /**
     * The base marker border darkens through hover, focus and pressed. Selected reuses the hover
     * value 0xFF5A6D72, and Viewed and Disabled share 0xFFB4C5CB.
     */
    private val componentMapMarkerBorderBaseDefault: Color = Color(0xFF9BABB0)
    private val componentMapMarkerBorderBaseHover: Color = Color(0xFF5A6D72)
    private val componentMapMarkerBorderBaseFocus: Color = Color(0xFF55676D)
    private val componentMapMarkerBorderBasePressed: Color = Color(0xFF48575B)
    private val componentMapMarkerBorderBaseSelected: Color = Color(0xFF5A6D72)
    private val componentMapMarkerBorderBaseViewed: Color = Color(0xFFB4C5CB)
    private val componentMapMarkerBorderBaseDisabled: Color = Color(0xFFB4C5CB)
    /**
     * In the Cheapest and User border groups, Default, Hover and Selected are one value:
     * 0xFF0A8263 for Cheapest and 0xFF7167DA for User. Only Focus and Pressed darken.
     */
    private val componentMapMarkerBorderCheapestDefault: Color = Color(0xFF0A8263)
    private val componentMapMarkerBorderCheapestHover: Color = Color(0xFF0A8263)
    private val componentMapMarkerBorderCheapestFocus: Color = Color(0xFF0E7157)
    private val componentMapMarkerBorderCheapestPressed: Color = Color(0xFF0A6150)
    private val componentMapMarkerBorderCheapestSelected: Color = Color(0xFF0A8263)
    private val componentMapMarkerBorderCheapestViewed: Color = Color(0xFF2EB893)
    /**
     * In both the Cheapest and the User group, the disabled border equals the disabled content
     * colour (0xFF76D6BF and 0xFFC7C3F3), so a disabled marker's outline and label match.
     */
    private val componentMapMarkerBorderCheapestDisabled: Color = Color(0xFF76D6BF)
    private val componentMapMarkerBorderUserDefault: Color = Color(0xFF7167DA)
    private val componentMapMarkerBorderUserHover: Color = Color(0xFF7167DA)
    private val componentMapMarkerBorderUserFocus: Color = Color(0xFF5C52C7)
    private val componentMapMarkerBorderUserPressed: Color = Color(0xFF544CA9)
    private val componentMapMarkerBorderUserSelected: Color = Color(0xFF7167DA)
    private val componentMapMarkerBorderUserViewed: Color = Color(0xFFA49DF1)
    private val componentMapMarkerBorderUserDisabled: Color = Color(0xFFC7C3F3)
    private val componentMapMarkerBorderPath: Color = Color(0xFF364245)
    private val componentMapMarkerBorderWhiteStatic: Color = Color(0xFFFFFFFF)
    /**
     * Only the Base group has dot colours. Selected reuses the hover dot 0xFF007A94, and the later
     * states fade to 0xFF5A6D72 and 0xFF9BABB0.
     */
    private val componentMapMarkerDotBaseDefault: Color = Color(0xFF364245)
    private val componentMapMarkerDotBaseHover: Color = Color(0xFF007A94)
    private val componentMapMarkerDotBaseFocus: Color = Color(0xFF036B82)
    private val componentMapMarkerDotBasePressed: Color = Color(0xFF035F73)
    private val componentMapMarkerDotBaseSelected: Color = Color(0xFF007A94)
    private val componentMapMarkerDotBaseViewed: Color = Color(0xFF5A6D72)
    private val componentMapMarkerDotBaseDisabled: Color = Color(0xFF9BABB0)
    // Component > sideNav
    private val componentSideNavBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    private val componentSideNavBackgroundBaseContent: Color = Color(0xFF192224)
    private val componentSideNavBackgroundActionDefault: Color = Color(0xFFFFFFFF)
    private val componentSideNavBackgroundActionDefaultContent: Color = Color(0xFF192224)
    /**
     * Icons start lighter than text, at 0xFF879AA1, darken to 0xFF5A6D72 for hover, focus and
     * pressed, and only when selected match the text content 0xFF192224.
     */
    private val componentSideNavBackgroundActionDefaultIcon: Color = Color(0xFF879AA1)
    private val componentSideNavBackgroundActionHover: Color = Color(0xFFE6EDEF)
    private val componentSideNavBackgroundActionHoverContent: Color = Color(0xFF192224)
    private val componentSideNavBackgroundActionHoverIcon: Color = Color(0xFF5A6D72)
    private val componentSideNavBackgroundActionFocus: Color = Color(0xFFD9E4E8)
    private val componentSideNavBackgroundActionFocusContent: Color = Color(0xFF192224)
    private val componentSideNavBackgroundActionFocusIcon: Color = Color(0xFF5A6D72)
    private val componentSideNavBackgroundActionPressed: Color = Color(0xFFD2DCE0)
    private val componentSideNavBackgroundActionPressedContent: Color = Color(0xFF192224)
    private val componentSideNavBackgroundActionPressedIcon: Color = Color(0xFF5A6D72)
    private val componentSideNavBackgroundActionSelected: Color = Color(0xFFE6EDEF)
    private val componentSideNavBackgroundActionSelectedContent: Color = Color(0xFF192224)
    private val componentSideNavBackgroundActionSelectedIcon: Color = Color(0xFF192224)
    private val componentSideNavBorderDefault: Color = Color(0xFFD2DCE0)
    /**
     * The badge uses the same 0xFF007A94 as the checked control default, with white content.
     */
    private val componentSideNavBadgeBackgroundDefault: Color = Color(0xFF007A94)
    private val componentSideNavBadgeBackgroundContent: Color = Color(0xFFFFFFFF)
    // marketing
    // Marketing > Elevation
    private val marketingElevationAppBaseSurface: Color = Color(0xFFFFFFFF)
    private val marketingElevationAppBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    private val marketingElevationAppBaseContent: Color = Color(0xFF192224)
    /**
     * Only the App level has its own inverted surfaces, 0xFF035F73 and 0xFF036362. Levels One and
     * Two share 0xFF007A94 and 0xFF00807D.
     */
    private val marketingElevationAppInvertedSurface: Color = Color(0xFF035F73)
    private val marketingElevationAppInvertedSurfaceAlt: Color = Color(0xFF036362)
    private val marketingElevationAppInvertedContent: Color = Color(0xFFFFFFFF)
    private val marketingElevationOneBaseSurface: Color = Color(0xFFFFFFFF)
    private val marketingElevationOneBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    private val marketingElevationOneBaseContent: Color = Color(0xFF192224)
    private val marketingElevationOneInvertedSurface: Color = Color(0xFF007A94)
    private val marketingElevationOneInvertedSurfaceAlt: Color = Color(0xFF00807D)
    private val marketingElevationOneInvertedContent: Color = Color(0xFFFFFFFF)
    private val marketingElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)
    private val marketingElevationTwoBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    private val marketingElevationTwoBaseContent: Color = Color(0xFF192224)
    private val marketingElevationTwoInvertedSurface: Color = Color(0xFF007A94)
    private val marketingElevationTwoInvertedSurfaceAlt: Color = Color(0xFF00807D)
    private val marketingElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)
    // Marketing > Foreground
    private val marketingForegroundNeutralBaseDefault: Color = Color(0xFF55676D)
    private val marketingForegroundNeutralInvertedDefault: Color = Color(0xFFF9FAFB)
    /**
     * The base action colour darkens from default to hover to focus (0xFF036B82, 0xFF035F73,
     * 0xFF024655). The inverted action colour moves the opposite way, lightening through
     * 0xFF89E5FA, 0xFFB1EEFC and 0xFFDFF6FB.
     */
    private val marketingForegroundActionBaseDefault: Color = Color(0xFF036B82)
    private val marketingForegroundActionBaseHover: Color = Color(0xFF035F73)
    private val marketingForegroundActionBaseFocus: Color = Color(0xFF024655)
    private val marketingForegroundActionInvertedDefault: Color = Color(0xFF89E5FA)
    private val marketingForegroundActionInvertedHover: Color = Color(0xFFB1EEFC)
    private val marketingForegroundActionInvertedFocus: Color = Color(0xFFDFF6FB)
    /**
     * Every Inverted default in this run is the same literal as the matching backgroundAlt fill.
     * The accent pair 0xFF00807D and 0xFFD6FAF9 is also repeated by the pseudo brand foreground.
     */
    private val marketingForegroundCalloutBaseDefault: Color = Color(0xFFBD8A00)
    private val marketingForegroundCalloutInvertedDefault: Color = Color(0xFFFDF5C9)
    private val marketingForegroundPositiveBaseDefault: Color = Color(0xFF0A8263)
    private val marketingForegroundPositiveInvertedDefault: Color = Color(0xFFD3FDF3)
    private val marketingForegroundNegativeBaseDefault: Color = Color(0xFFD5156C)
    private val marketingForegroundNegativeInvertedDefault: Color = Color(0xFFFFF0F7)
    private val marketingForegroundAccentBaseDefault: Color = Color(0xFF00807D)
    private val marketingForegroundAccentInvertedDefault: Color = Color(0xFFD6FAF9)
    /**
     * The base and inverted input tokens are identical: 0xFF192224 for text and 0xFF55676D for
     * placeholders.
     */
    private val marketingForegroundInputBaseDefault: Color = Color(0xFF192224)
    private val marketingForegroundInputBasePlaceholder: Color = Color(0xFF55676D)
    private val marketingForegroundInputInvertedDefault: Color = Color(0xFF192224)
    private val marketingForegroundInputInvertedPlaceholder: Color = Color(0xFF55676D)
    private val marketingForegroundDisabledBase: Color = Color(0xFF9BABB0)
    private val marketingForegroundDisabledInverted: Color = Color(0xFFD2DCE0)
    private val marketingForegroundBlackStatic: Color = Color(0xFF192224)
    private val marketingForegroundWhiteStatic: Color = Color(0xFFFFFFFF)
    // Marketing > Background
    private val marketingBackgroundBaseDefault: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundBaseHover: Color = Color(0xFFE6EDEF)
    private val marketingBackgroundBaseFocus: Color = Color(0xFFD9E4E8)
    private val marketingBackgroundBaseContent: Color = Color(0xFF192224)
    private val marketingBackgroundInvertedDefault: Color = Color(0xFFD9E4E8)
    private val marketingBackgroundInvertedHover: Color = Color(0xFFE6EDEF)
    private val marketingBackgroundInvertedFocus: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundInvertedContent: Color = Color(0xFF192224)
    /**
     * Both stops of this Brush hold the same colour, so it paints a uniform fill even though its
     * type is a gradient. The other three highlight and accent background Brushes below follow the
     * same pattern.
     */
    private val marketingBackgroundHighlightBaseDefault: Brush = Brush.linearGradient(
        0f to Color(0xFFF0F4F5),
        100f to Color(0xFFF0F4F5)
    )
    private val marketingBackgroundHighlightBaseContent: Color = Color(0xFF192224)
    private val marketingBackgroundHighlightInvertedDefault: Brush = Brush.linearGradient(
        0f to Color(0xFF023C3B),
        100f to Color(0xFF023C3B)
    )
    private val marketingBackgroundHighlightInvertedContent: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundAccentBaseDefault: Brush = Brush.linearGradient(
        0f to Color(0xFFDFF6FB),
        100f to Color(0xFFDFF6FB)
    )
    private val marketingBackgroundAccentBaseContent: Color = Color(0xFF192224)
    /**
     * This inverted accent Brush is a uniform 0xFF008AAD by the same rule, with white content
     * drawn on it.
     */
    private val marketingBackgroundAccentInvertedDefault: Brush = Brush.linearGradient(
        0f to Color(0xFF008AAD),
        100f to Color(0xFF008AAD)
    )
    private val marketingBackgroundAccentInvertedContent: Color = Color(0xFFFFFFFF)
    /**
     * The action base and action-accent base ladders run 0xFF007A94, 0xFF036B82, 0xFF035F73, with
     * white content. The inverted variants are a white fill that tints slightly on hover
     * (0xFFF0F4F5) and on focus (0xFFF9FAFB).
     */
    private val marketingBackgroundActionBaseDefault: Color = Color(0xFF007A94)
    private val marketingBackgroundActionBaseHover: Color = Color(0xFF036B82)
    private val marketingBackgroundActionBaseFocus: Color = Color(0xFF035F73)
    private val marketingBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionInvertedHover: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundActionInvertedFocus: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundActionInvertedContent: Color = Color(0xFF364245)
    private val marketingBackgroundActionHighlightBaseDefault: Color = Color(0xFF007A94)
    private val marketingBackgroundActionHighlightBaseHover: Color = Color(0xFF035F73)
    private val marketingBackgroundActionHighlightBaseFocus: Color = Color(0xFF036B82)
    private val marketingBackgroundActionHighlightBaseContent: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionHighlightInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionHighlightInvertedHover: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundActionHighlightInvertedFocus: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundActionHighlightInvertedContent: Color = Color(0xFF192224)
    private val marketingBackgroundActionAccentBaseDefault: Color = Color(0xFF007A94)
    private val marketingBackgroundActionAccentBaseHover: Color = Color(0xFF036B82)
    private val marketingBackgroundActionAccentBaseFocus: Color = Color(0xFF035F73)
    private val marketingBackgroundActionAccentBaseContent: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionAccentInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundActionAccentInvertedHover: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundActionAccentInvertedFocus: Color = Color(0xFFF9FAFB)
    /**
     * The accent inverted content 0xFF007A94 equals the accent base default fill, so the inverted
     * button carries the base button's colour as its text.
     */
    private val marketingBackgroundActionAccentInvertedContent: Color = Color(0xFF007A94)
    /**
     * The base and inverted form inputs are identical: white, 0xFFF9FAFB on hover, white on focus,
     * and dark content.
     */
    private val marketingBackgroundInputFormBaseDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundInputFormBaseHover: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundInputFormBaseFocus: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundInputFormBaseContent: Color = Color(0xFF192224)
    private val marketingBackgroundInputFormInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundInputFormInvertedHover: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundInputFormInvertedFocus: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundInputFormInvertedContent: Color = Color(0xFF192224)
    /**
     * The search inputs start tinted at 0xFFF0F4F5, darken on hover to 0xFFD9E4E8 and lighten on
     * focus to 0xFFF9FAFB. The base and inverted variants repeat each other.
     */
    private val marketingBackgroundInputSearchBaseDefault: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundInputSearchBaseHover: Color = Color(0xFFD9E4E8)
    private val marketingBackgroundInputSearchBaseFocus: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundInputSearchBaseContent: Color = Color(0xFF192224)
    private val marketingBackgroundInputSearchInvertedDefault: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundInputSearchInvertedHover: Color = Color(0xFFD9E4E8)
    private val marketingBackgroundInputSearchInvertedFocus: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundInputSearchInvertedContent: Color = Color(0xFF192224)
    /**
     * The disabled fills are translucent. Alpha 0x99 is 153 / 255 = 0.6 over 0xD9E4E8, and the
     * inverted fill's alpha 0x66 is 102 / 255 = 0.4 over 0x6E848C. Their content colours are
     * opaque.
     */
    private val marketingBackgroundDisabledBaseDefault: Color = Color(0x99D9E4E8)
    private val marketingBackgroundDisabledBaseContent: Color = Color(0xFF9BABB0)
    private val marketingBackgroundDisabledInvertedDefault: Color = Color(0x666E848C)
    private val marketingBackgroundDisabledInvertedContent: Color = Color(0xFF55676D)
    /**
     * Static black and static white each have their own hover and focus steps, and each is paired
     * with the opposite extreme as content.
     */
    private val marketingBackgroundBlackStaticDefault: Color = Color(0xFF192224)
    private val marketingBackgroundBlackStaticHover: Color = Color(0xFF2C3639)
    private val marketingBackgroundBlackStaticFocus: Color = Color(0xFF1F2A2D)
    private val marketingBackgroundBlackStaticContent: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundWhiteStaticDefault: Color = Color(0xFFFFFFFF)
    private val marketingBackgroundWhiteStaticHover: Color = Color(0xFFF0F4F5)
    private val marketingBackgroundWhiteStaticFocus: Color = Color(0xFFF9FAFB)
    private val marketingBackgroundWhiteStaticContent: Color = Color(0xFF192224)
    // Marketing > Border
    private val marketingBorderBaseDefault: Color = Color(0xFFD2DCE0)
    private val marketingBorderBaseMid: Color = Color(0xFF9BABB0)
    private val marketingBorderBaseStrong: Color = Color(0xFF364245)
    private val marketingBorderBaseHover: Color = Color(0xFF2C3639)
    private val marketingBorderBaseFocus: Color = Color(0xFF192224)
    private val marketingBorderBaseWarning: Color = Color(0xFFCC9900)
    private val marketingBorderBaseError: Color = Color(0xFFD5156C)
    /**
     * The inverted borders lighten from Default to Focus, running 0xFFD9E4E8, 0xFFE6EDEF,
     * 0xFFF0F4F5, 0xFFF9FAFB to opaque white. The inverted warning and error values equal
     * backgroundAltCallout and backgroundAltNegative.
     */
    private val marketingBorderInvertedDefault: Color = Color(0xFFD9E4E8)
    private val marketingBorderInvertedMid: Color = Color(0xFFE6EDEF)
    private val marketingBorderInvertedStrong: Color = Color(0xFFF0F4F5)
    private val marketingBorderInvertedHover: Color = Color(0xFFF9FAFB)
    private val marketingBorderInvertedFocus: Color = Color(0xFFFFFFFF)
    private val marketingBorderInvertedWarning: Color = Color(0xFFFDF5C9)
    private val marketingBorderInvertedError: Color = Color(0xFFFFF0F7)
    private val marketingBorderBlackStatic: Color = Color(0xFF192224)
    private val marketingBorderWhiteStatic: Color = Color(0xFFFFFFFF)
    // Marketing > Component
    private val marketingComponentHeaderForegroundActionBaseDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentHeaderForegroundActionBaseHover: Color = Color(0xFFDFF6FB)
    private val marketingComponentHeaderForegroundActionBaseFocus: Color = Color(0xFFDFF6FB)
    private val marketingComponentHeaderForegroundActionBaseActivated: Color = Color(0xFFB1EEFC)
    private val marketingComponentHeaderForegroundActionInvertedDefault: Color = Color(0xFF192224)
    private val marketingComponentHeaderForegroundActionInvertedHover: Color = Color(0xFF036B82)
    private val marketingComponentHeaderForegroundActionInvertedFocus: Color = Color(0xFF036B82)
    private val marketingComponentHeaderForegroundActionInvertedActivated: Color = Color(0xFF007A94)
    /**
     * The base header fill equals componentHeaderBackgroundBaseDefault, 0xFF036B82, with white
     * content. The inverted header swaps to a white fill with dark content.
     */
    private val marketingComponentHeaderBackgroundBaseDefault: Color = Color(0xFF036B82)
    private val marketingComponentHeaderBackgroundBaseContent: Color = Color(0xFFFFFFFF)
    private val marketingComponentHeaderBackgroundInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentHeaderBackgroundInvertedContent: Color = Color(0xFF192224)
    /**
     * Base header actions are white buttons with 0xFF036B82 text. Inverted header actions use the
     * 0xFF007A94, 0xFF036B82, 0xFF035F73 ladder with white text.
     */
    private val marketingComponentHeaderBackgroundActionBaseDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentHeaderBackgroundActionBaseHover: Color = Color(0xFFF0F4F5)
    private val marketingComponentHeaderBackgroundActionBaseFocus: Color = Color(0xFFF9FAFB)
    private val marketingComponentHeaderBackgroundActionBaseContent: Color = Color(0xFF036B82)
    private val marketingComponentHeaderBackgroundActionInvertedDefault: Color = Color(0xFF007A94)
    private val marketingComponentHeaderBackgroundActionInvertedHover: Color = Color(0xFF036B82)
    private val marketingComponentHeaderBackgroundActionInvertedFocus: Color = Color(0xFF035F73)
    private val marketingComponentHeaderBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)
    /**
     * The menu row foregrounds follow the header pattern. On the base side they are dark by
     * default, 0xFF035F73 for hover and focus, and 0xFF036B82 when activated. On the inverted side
     * they are white, 0xFFDFF6FB for hover and focus, and 0xFFB1EEFC when activated.
     */
    private val marketingComponentMenuRowForegroundActionBaseDefault: Color = Color(0xFF192224)
    private val marketingComponentMenuRowForegroundActionBaseHover: Color = Color(0xFF035F73)
    private val marketingComponentMenuRowForegroundActionBaseFocus: Color = Color(0xFF035F73)
    private val marketingComponentMenuRowForegroundActionBaseActivated: Color = Color(0xFF036B82)
    private val marketingComponentMenuRowForegroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentMenuRowForegroundActionInvertedHover: Color = Color(0xFFDFF6FB)
    private val marketingComponentMenuRowForegroundActionInvertedFocus: Color = Color(0xFFDFF6FB)
    private val marketingComponentMenuRowForegroundActionInvertedActivated: Color = Color(0xFFB1EEFC)
    private val marketingComponentMenuRowBackgroundBaseDefault: Color = Color(0xFFF0F4F5)
    private val marketingComponentMenuRowBackgroundBaseContent: Color = Color(0xFF192224)
    private val marketingComponentMenuRowBackgroundInvertedDefault: Color = Color(0xFF036B82)
    private val marketingComponentMenuRowBackgroundInvertedContent: Color = Color(0xFFFFFFFF)
    /**
     * For menu foregrounds, the base and inverted variants hold identical values in every state.
     */
    private val marketingComponentMenuForegroundActionBaseDefault: Color = Color(0xFF192224)
    private val marketingComponentMenuForegroundActionBaseHover: Color = Color(0xFF036B82)
    private val marketingComponentMenuForegroundActionBaseFocus: Color = Color(0xFF036B82)
    private val marketingComponentMenuForegroundActionBaseActivated: Color = Color(0xFF007A94)
    private val marketingComponentMenuForegroundActionInvertedDefault: Color = Color(0xFF192224)
    private val marketingComponentMenuForegroundActionInvertedHover: Color = Color(0xFF036B82)
    private val marketingComponentMenuForegroundActionInvertedFocus: Color = Color(0xFF036B82)
    private val marketingComponentMenuForegroundActionInvertedActivated: Color = Color(0xFF007A94)
    /**
     * The menu backgrounds and menu action backgrounds likewise repeat the same values for base
     * and inverted. The action fills use the 0xFF007A94, 0xFF036B82, 0xFF035F73 ladder with white
     * content.
     */
    private val marketingComponentMenuBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentMenuBackgroundBaseContent: Color = Color(0xFF192224)
    private val marketingComponentMenuBackgroundInvertedDefault: Color = Color(0xFFFFFFFF)
    private val marketingComponentMenuBackgroundInvertedContent: Color = Color(0xFF192224)
    private val marketingComponentMenuBackgroundActionBaseDefault: Color = Color(0xFF007A94)
    private val marketingComponentMenuBackgroundActionBaseHover: Color = Color(0xFF036B82)
    private val marketingComponentMenuBackgroundActionBaseFocus: Color = Color(0xFF035F73)
    private val marketingComponentMenuBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)
    private val marketingComponentMenuBackgroundActionInvertedDefault: Color = Color(0xFF007A94)
    private val marketingComponentMenuBackgroundActionInvertedHover: Color = Color(0xFF036B82)
    private val marketingComponentMenuBackgroundActionInvertedFocus: Color = Color(0xFF035F73)
    private val marketingComponentMenuBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)
    // illustration
    private val illustrationBase0A: Color = Color(0xFFFAF6E3)
    /**
     * Scale 0 defines only the A, F and G steps. Its A and G values reappear swapped in the mode
     * tokens below: illustrationModeBase0 takes the G value and illustrationModeInverted0 takes
     * the A value.
     */
    private val illustrationBase0F: Color = Color(0xFF291107)
    private val illustrationBase0G: Color = Color(0xFF0D200F)
    /**
     * Each of scales 1 to 11 has seven steps, A to G, starting with a pale A and ending with a
     * dark G. The mode tokens below read from the two ends of these ramps.
     */
    private val illustrationBase1A: Color = Color(0xFFD3F5EC)
    private val illustrationBase1B: Color = Color(0xFF92E1CC)
    private val illustrationBase1C: Color = Color(0xFF5CC8AB)
    private val illustrationBase1D: Color = Color(0xFF2EB893)
    private val illustrationBase1E: Color = Color(0xFF149070)
    private val illustrationBase1F: Color = Color(0xFF0A6150)
    private val illustrationBase1G: Color = Color(0xFF043D2E)
    private val illustrationBase2A: Color = Color(0xFFF7F9E0)
    private val illustrationBase2B: Color = Color(0xFFE1E9A0)
    private val illustrationBase2C: Color = Color(0xFFC5D73D)
    private val illustrationBase2D: Color = Color(0xFFB2BC29)
    private val illustrationBase2E: Color = Color(0xFF9DA017)
    private val illustrationBase2F: Color = Color(0xFF757520)
    private val illustrationBase2G: Color = Color(0xFF454313)
    private val illustrationBase3A: Color = Color(0xFFFFFBE8)
    private val illustrationBase3B: Color = Color(0xFFFFF1A5)
    private val illustrationBase3C: Color = Color(0xFFFFEC82)
    private val illustrationBase3D: Color = Color(0xFFF9D613)
    private val illustrationBase3E: Color = Color(0xFFD8B90F)
    private val illustrationBase3F: Color = Color(0xFF937E0C)
    private val illustrationBase3G: Color = Color(0xFF5B4F07)
    private val illustrationBase4A: Color = Color(0xFFFBEDD7)
    private val illustrationBase4B: Color = Color(0xFFFFDA9F)
    private val illustrationBase4C: Color = Color(0xFFF9B448)
    private val illustrationBase4D: Color = Color(0xFFFFA210)
    private val illustrationBase4E: Color = Color(0xFFE5900A)
    private val illustrationBase4F: Color = Color(0xFFBE7400)
    private val illustrationBase4G: Color = Color(0xFF6A4100)
    private val illustrationBase5A: Color = Color(0xFFE5F1F5)
    private val illustrationBase5B: Color = Color(0xFFD6E5EB)
    private val illustrationBase5C: Color = Color(0xFFBCD1D9)
    private val illustrationBase5D: Color = Color(0xFF9FB3BA)
    private val illustrationBase5E: Color = Color(0xFF6E848C)
    private val illustrationBase5F: Color = Color(0xFF465459)
    private val illustrationBase5G: Color = Color(0xFF1C2426)
    private val illustrationBase6A: Color = Color(0xFFE8F8F5)
    private val illustrationBase6B: Color = Color(0xFFCAF5ED)
    private val illustrationBase6C: Color = Color(0xFF98E2D4)
    private val illustrationBase6D: Color = Color(0xFF67C0AF)
    private val illustrationBase6E: Color = Color(0xFF419282)
    private val illustrationBase6F: Color = Color(0xFF0D6B59)
    private val illustrationBase6G: Color = Color(0xFF035746)
    private val illustrationBase7A: Color = Color(0xFFFFEDF5)
    private val illustrationBase7B: Color = Color(0xFFFFBDDB)
    private val illustrationBase7C: Color = Color(0xFFFF73B2)
    private val illustrationBase7D: Color = Color(0xFFEB4690)
    private val illustrationBase7E: Color = Color(0xFFBE1360)
    private val illustrationBase7F: Color = Color(0xFF800039)
    private val illustrationBase7G: Color = Color(0xFF360119)
    private val illustrationBase8A: Color = Color(0xFFFFE9E7)
    private val illustrationBase8B: Color = Color(0xFFFFB2AA)
    private val illustrationBase8C: Color = Color(0xFFFD5F4E)
    private val illustrationBase8D: Color = Color(0xFFE62B17)
    private val illustrationBase8E: Color = Color(0xFFC61B11)
    private val illustrationBase8F: Color = Color(0xFFA3110B)
    private val illustrationBase8G: Color = Color(0xFF560B07)
    private val illustrationBase9A: Color = Color(0xFFECECFF)
    private val illustrationBase9B: Color = Color(0xFFC5C4F8)
    private val illustrationBase9C: Color = Color(0xFF8B88EE)
    private val illustrationBase9D: Color = Color(0xFF5E5AD8)
    private val illustrationBase9E: Color = Color(0xFF423FBC)
    private val illustrationBase9F: Color = Color(0xFF2F2C85)
    private val illustrationBase9G: Color = Color(0xFF15143B)
    private val illustrationBase10A: Color = Color(0xFFFCFCFB)
    private val illustrationBase10B: Color = Color(0xFFEAEBDB)
    private val illustrationBase10C: Color = Color(0xFFD0D4BD)
    private val illustrationBase10D: Color = Color(0xFFBDC0A7)
    private val illustrationBase10E: Color = Color(0xFFACAF97)
    private val illustrationBase10F: Color = Color(0xFF808370)
    private val illustrationBase10G: Color = Color(0xFF212B20)
    private val illustrationBase11A: Color = Color(0xFFE5F8FF)
    private val illustrationBase11B: Color = Color(0xFFB2EAFF)
    private val illustrationBase11C: Color = Color(0xFF89DEFF)
    private val illustrationBase11D: Color = Color(0xFF56CAF8)
    private val illustrationBase11E: Color = Color(0xFF1D94C2)
    private val illustrationBase11F: Color = Color(0xFF0D749C)
    private val illustrationBase11G: Color = Color(0xFF104F68)
    // Illustration > Brand
    private val illustrationBaseBrandA: Color = Color(0xFFE3F0F2)
    private val illustrationBaseBrandB: Color = Color(0xFFBBE2E9)
    private val illustrationBaseBrandC: Color = Color(0xFF6DC6DC)
    private val illustrationBaseBrandD: Color = Color(0xFF1DA4C9)
    private val illustrationBaseBrandE: Color = Color(0xFF1787A6)
    private val illustrationBaseBrandF: Color = Color(0xFF12667D)
    private val illustrationBaseBrandG: Color = Color(0xFF0C404F)
    // Illustration > Skin
    private val illustrationBaseSkinBaseA: Color = Color(0xFF6D4032)
    private val illustrationBaseSkinBaseB: Color = Color(0xFF935326)
    private val illustrationBaseSkinBaseC: Color = Color(0xFF875D41)
    private val illustrationBaseSkinBaseD: Color = Color(0xFFBA855F)
    private val illustrationBaseSkinBaseE: Color = Color(0xFFCEA68A)
    private val illustrationBaseSkinBaseF: Color = Color(0xFFE6C29D)
    private val illustrationBaseSkinBaseG: Color = Color(0xFFF6E5D5)
    // Illustration > Skin
    private val illustrationBaseSkinShadowA: Color = Color(0x4D44261E)
    private val illustrationBaseSkinShadowB: Color = Color(0x4D552F15)
    private val illustrationBaseSkinShadowC: Color = Color(0x4D6D4032)
    private val illustrationBaseSkinShadowD: Color = Color(0x4D795338)
    private val illustrationBaseSkinShadowE: Color = Color(0x4D9F7050)
    private val illustrationBaseSkinShadowF: Color = Color(0x4DA88A71)
    private val illustrationBaseSkinShadowG: Color = Color(0x4DCEA68A)
    // Illustration > Hair
    private val illustrationBaseHairA: Color = Color(0xFFD0D4BD)
    private val illustrationBaseHairB: Color = Color(0xFFD8CEBC)
    private val illustrationBaseHairC: Color = Color(0xFFDFBD8F)
    private val illustrationBaseHairD: Color = Color(0xFF544010)
    private val illustrationBaseHairE: Color = Color(0xFF9E5433)
    private val illustrationBaseHairF: Color = Color(0xFF38362D)
    private val illustrationBaseHairG: Color = Color(0xFF212B20)
    // Illustration > Mode
    private val illustrationModeBase0: Color = Color(0xFF0D200F)
    private val illustrationModeBase1: Color = Color(0xFFD3F5EC)
    private val illustrationModeBase2: Color = Color(0xFFF7F9E0)
    private val illustrationModeBase3: Color = Color(0xFFFFFBE8)
    private val illustrationModeBase4: Color = Color(0xFFFBEDD7)
    private val illustrationModeBase5: Color = Color(0xFFE5F1F5)
    private val illustrationModeBase6: Color = Color(0xFFE8F8F5)
    private val illustrationModeBase7: Color = Color(0xFFFFEDF5)
    private val illustrationModeBase8: Color = Color(0xFFFFE9E7)
    private val illustrationModeBase9: Color = Color(0xFFECECFF)
    private val illustrationModeBase10: Color = Color(0xFFFCFCFB)
    private val illustrationModeBase11: Color = Color(0xFFE5F8FF)
    /**
     * The brand mode value 0xFFFCFCFB is the same literal as illustrationBase10A and
     * illustrationModeBase10.
     */
    private val illustrationModeBaseBrand: Color = Color(0xFFFCFCFB)
    /**
     * For scales 1 to 11, illustrationModeInvertedN is the same literal as illustrationBaseNG. For
     * example, illustrationModeInverted1 and illustrationBase1G are both 0xFF043D2E.
     * illustrationModeInvertedBrand, 0xFF212B20, matches illustrationBase10G.
     */
    private val illustrationModeInverted0: Color = Color(0xFFFAF6E3)
    private val illustrationModeInverted1: Color = Color(0xFF043D2E)
    private val illustrationModeInverted2: Color = Color(0xFF454313)
    private val illustrationModeInverted3: Color = Color(0xFF5B4F07)
    private val illustrationModeInverted4: Color = Color(0xFF6A4100)
    private val illustrationModeInverted5: Color = Color(0xFF1C2426)
    private val illustrationModeInverted6: Color = Color(0xFF035746)
    private val illustrationModeInverted7: Color = Color(0xFF360119)
    private val illustrationModeInverted8: Color = Color(0xFF560B07)
    private val illustrationModeInverted9: Color = Color(0xFF15143B)
    private val illustrationModeInverted10: Color = Color(0xFF212B20)
    private val illustrationModeInverted11: Color = Color(0xFF104F68)
    private val illustrationModeInvertedBrand: Color = Color(0xFF212B20)
    // Pseudo
    // Pseudo > Elevation
    private val pseudoElevationAppBaseSurface: Color = Color(0xFFFFFFFF)
    private val pseudoElevationAppBaseContent: Color = Color(0xFF192224)
    /**
     * Base faux content is the muted 0xFF9BABB0 at the App and One levels, and the lighter
     * 0xFFD2DCE0 at level Two.
     */
    private val pseudoElevationAppBaseFauxContent: Color = Color(0xFF9BABB0)
    private val pseudoElevationAppInvertedSurface: Color = Color(0xFF035F73)
    private val pseudoElevationAppInvertedContent: Color = Color(0xFFFFFFFF)
    private val pseudoElevationAppInvertedFauxContent: Color = Color(0xFFD2DCE0)
    private val pseudoElevationOneBaseSurface: Color = Color(0xFFFFFFFF)
    private val pseudoElevationOneBaseContent: Color = Color(0xFF192224)
    private val pseudoElevationOneBaseFauxContent: Color = Color(0xFF9BABB0)
    /**
     * For inverted One and Two, FauxContent equals Content (opaque white). The App level instead
     * uses 0xFFD2DCE0 for its inverted faux content.
     */
    private val pseudoElevationOneInvertedSurface: Color = Color(0xFF007A94)
    private val pseudoElevationOneInvertedContent: Color = Color(0xFFFFFFFF)
    private val pseudoElevationOneInvertedFauxContent: Color = Color(0xFFFFFFFF)
    private val pseudoElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)
    private val pseudoElevationTwoBaseContent: Color = Color(0xFF192224)
    private val pseudoElevationTwoBaseFauxContent: Color = Color(0xFFD2DCE0)
    private val pseudoElevationTwoInvertedSurface: Color = Color(0xFF007A94)
    private val pseudoElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)
    private val pseudoElevationTwoInvertedFauxContent: Color = Color(0xFFFFFFFF)
    /**
     * The super level has a dark surface, 0xFF192224, and uses 0xFFF9FAFB for both its content and
     * its faux content.
     */
    private val pseudoElevationSuperSurface: Color = Color(0xFF192224)
    private val pseudoElevationSuperContent: Color = Color(0xFFF9FAFB)
    private val pseudoElevationSuperFauxContent: Color = Color(0xFFF9FAFB)
    // Pseudo > Foreground
    private val pseudoForegroundNeutralBaseDefault: Color = Color(0xFF55676D)
    private val pseudoForegroundNeutralInvertedDefault: Color = Color(0xFFF9FAFB)
    private val pseudoForegroundBrandBaseDefault: Color = Color(0xFF00807D)
    private val pseudoForegroundBrandInvertedDefault: Color = Color(0xFFD6FAF9)
    // Pseudo > Background
    private val pseudoBackgroundBaseDefault: Color = Color(0xFFF0F4F5)
    private val pseudoBackgroundBaseContent: Color = Color(0xFF192224)
    private val pseudoBackgroundBaseFauxContent: Color = Color(0xFF9BABB0)
    private val pseudoBackgroundNeutralDefault: Color = Color(0xFF9BABB0)
    private val pseudoBackgroundNeutralContent: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundNeutralFauxContent: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundBrandDefault: Color = Color(0xFF007A94)
    private val pseudoBackgroundBrandContent: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundBrandFauxContent: Color = Color(0xFFFFFFFF)
    /**
     * The image and map pseudo colours reuse illustration literals. Image primary equals
     * illustrationBase6A, image secondary equals illustrationBase1A, map default equals
     * illustrationBase11C, and map content equals illustrationBase1C.
     */
    private val pseudoBackgroundImagePrimary: Color = Color(0xFFE8F8F5)
    private val pseudoBackgroundImageSecondary: Color = Color(0xFFD3F5EC)
    private val pseudoBackgroundMapDefault: Color = Color(0xFF89DEFF)
    private val pseudoBackgroundMapContent: Color = Color(0xFF5CC8AB)
    /**
     * The callout, positive, negative and special pseudo backgrounds are all opaque white, unlike
     * their tinted backgroundAlt counterparts.
     */
    private val pseudoBackgroundCallout: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundPositive: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundNegative: Color = Color(0xFFFFFFFF)
    private val pseudoBackgroundSpecial: Color = Color(0xFFFFFFFF)
    // Pseudo > Border
    private val pseudoBorderDefault: Color = Color(0xFFD2DCE0)
    private val pseudoBorderStrong: Color = Color(0xFF364245)
    // Pseudo > Outline
    private val pseudoOutlineDefault: Color = Color(0xFF192224)
    // Pseudo > Device
    private val pseudoDevicePrimary: Color = Color(0xFF192224)
    /**
     * The device pair uses the dark 0xFF192224 for primary and opaque white for secondary, the
     * same two extremes used for content and fill throughout the palette.
     */
    private val pseudoDeviceSecondary: Color = Color(0xFFFFFFFF)
}
