/*
 * Holds a fixed palette of Compose colors and linear-gradient brushes as private read-only
 * properties of a singleton object that implements AppConfig. The object builds each value once,
 * on first access, in declaration order, and no val can be reassigned afterwards. Solid tokens
 * wrap 32-bit ARGB literals, so the top byte is the alpha: 0xFF is opaque, and lower bytes such as
 * 0x66 or 0xCC give the translucent borders, shadows, fades and overlays. Gradient tokens pass
 * offset-to-color stop pairs to Brush.linearGradient. Tokens are grouped by surface and
 * interaction state, and most background runs end in a Content entry that pairs with them.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Color and brush design token values.
object DefaultColorTokens3 : AppConfig {
    /**
     * Each stop is a Pair<Float, Color> built with the infix to, and linearGradient takes the
     * pairs as vararg color stops. No start, end or tile mode is passed, so the library defaults
     * apply, including Clamp, which extends the edge colors beyond the stops. The last stop's ARGB
     * value, 0xFF73146F, is the same literal as backgroundProgressEndDefault below.
     */
    private val backgroundProgressDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFFDE1666),
            100f to Color(0xFF73146F),
        )

    /**
     * Hover and the Focus brush that follows are built from identical stops, but each call creates
     * its own Brush, so one state can be restyled without touching the other. Their final stop,
     * 0xFF591056, equals backgroundProgressEndHover and backgroundProgressEndFocus.
     */
    private val backgroundProgressHover: Brush =
        Brush.linearGradient(
            0f to Color(0xFFC4135A),
            100f to Color(0xFF591056),
        )

    private val backgroundProgressFocus: Brush =
        Brush.linearGradient(
            0f to Color(0xFFC4135A),
            100f to Color(0xFF591056),
        )

    /**
     * Each solid end color repeats the final stop of its matching progress gradient (0xFF73146F
     * here, 0xFF591056 for Hover and Focus). If a gradient's last stop changes, these three lines
     * must change with it or the two will no longer match.
     */
    private val backgroundProgressEndDefault: Color = Color(0xFF73146F)

    private val backgroundProgressEndHover: Color = Color(0xFF591056)

    private val backgroundProgressEndFocus: Color = Color(0xFF591056)

    /**
     * Opaque white: alpha and all three channels are 0xFF. The same literal serves as the Content
     * value for many of the filled backgrounds below.
     */
    private val backgroundProgressContent: Color = Color(0xFFFFFFFF)

    /**
     * The navigation gradient has the same two-stop shape as the progress gradients. Its Hover and
     * Focus variants below again share identical stops in separate instances.
     */
    private val backgroundNavDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFFE52E7A),
            100f to Color(0xFFF23051),
        )

    /**
     * Hover and Focus nav brushes use the same pair of stop colors, so a pointer hover and
     * keyboard focus render the same unless one of them is edited.
     */
    private val backgroundNavHover: Brush =
        Brush.linearGradient(
            0f to Color(0xFFE4146B),
            100f to Color(0xFFC5203C),
        )

    private val backgroundNavFocus: Brush =
        Brush.linearGradient(
            0f to Color(0xFFE4146B),
            100f to Color(0xFFC5203C),
        )

    /**
     * Content white for anything drawn over the nav gradients. Because the gradient changes colour
     * along its length, one Content value has to read against every point of it.
     */
    private val backgroundNavContent: Color = Color(0xFFFFFFFF)

    /**
     * The alternate navigation gradient follows the same Default, Hover, Focus and Content
     * pattern. Hover and Focus share stops here as well.
     */
    private val backgroundNavAltDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFF431C69),
            100f to Color(0xFF643588),
        )

    private val backgroundNavAltHover: Brush =
        Brush.linearGradient(
            0f to Color(0xFF6B0C8C),
            100f to Color(0xFF500596),
        )

    private val backgroundNavAltFocus: Brush =
        Brush.linearGradient(
            0f to Color(0xFF6B0C8C),
            100f to Color(0xFF500596),
        )

    private val backgroundNavAltContent: Color = Color(0xFFFFFFFF)

    /**
     * Each Alt background below is followed by its Content color. Inverted swaps the Base pair:
     * backgroundAltInverted equals backgroundAltBaseContent (0xFF150127), and
     * backgroundAltInvertedContent equals backgroundAltBase (0xFFFAF9FB).
     */
    private val backgroundAltBase: Color = Color(0xFFFAF9FB)

    private val backgroundAltBaseContent: Color = Color(0xFF150127)

    private val backgroundAltInverted: Color = Color(0xFF150127)

    private val backgroundAltInvertedContent: Color = Color(0xFFFAF9FB)

    private val backgroundAltNeutral: Color = Color(0xFFF3F0F5)

    private val backgroundAltNeutralContent: Color = Color(0xFF541F89)

    /**
     * Action, Callout, Positive, Negative, Special and Accent each pair a background with a
     * Content literal. Several Content values recur later, for example the calendar price tiers
     * reuse the Positive, Callout and Negative content colors.
     */
    private val backgroundAltAction: Color = Color(0xFFE0F7FF)

    private val backgroundAltActionContent: Color = Color(0xFF00435C)

    private val backgroundAltCallout: Color = Color(0xFFFFF5E0)

    private val backgroundAltCalloutContent: Color = Color(0xFF633303)

    private val backgroundAltPositive: Color = Color(0xFFD3FDF0)

    private val backgroundAltPositiveContent: Color = Color(0xFF074A34)

    private val backgroundAltNegative: Color = Color(0xFFFFE9E8)

    private val backgroundAltNegativeContent: Color = Color(0xFF82130D)

    private val backgroundAltSpecial: Color = Color(0xFFFFEBF3)

    private val backgroundAltSpecialContent: Color = Color(0xFF83073B)

    private val backgroundAltAccent: Color = Color(0xFFF4EDFD)

    private val backgroundAltAccentContent: Color = Color(0xFF3A076C)

    /**
     * Hero section background with opaque white content, following the same
     * background-plus-Content pairing as the groups above.
     */
    private val backgroundSectionHeroDefault: Color = Color(0xFF321A47)

    private val backgroundSectionHeroContent: Color = Color(0xFFFFFFFF)

    /**
     * The three base borders share RGB 0xA762EA and differ only in alpha. 0x66 is 102 of 255,
     * about 0.4 opacity; Mid's 0xCC is 204 of 255, 0.8; Strong's 0xFF is fully opaque. The lower
     * the alpha, the more the surface behind the border shows through.
     */
    private val borderDefault: Color = Color(0x66A762EA)

    private val borderMid: Color = Color(0xCCA762EA)

    private val borderStrong: Color = Color(0xFFA762EA)

    /**
     * Hover and Focus borders are opaque. Focus repeats borderStrong's value exactly, while Hover
     * uses a different RGB.
     */
    private val borderHover: Color = Color(0xFF6B15C1)

    private val borderFocus: Color = Color(0xFFA762EA)

    /**
     * Warning and error borders are opaque. borderError's 0xFFD21209 recurs as the
     * negative-checked control background, the counter input error border and
     * marketingBorderBaseError.
     */
    private val borderWarning: Color = Color(0xFFCC8500)

    private val borderError: Color = Color(0xFFD21209)

    /**
     * BlackStatic repeats 0xFF150127, the dark literal used by most Content tokens in this object.
     * WhiteStatic is opaque white.
     */
    private val borderBlackStatic: Color = Color(0xFF150127)

    private val borderWhiteStatic: Color = Color(0xFFFFFFFF)

    /**
     * The two focus outlines differ between base and inverted surfaces. outlineBaseFocus has the
     * same value as chartOne and as the focused state of the checked control colors.
     */
    private val outlineBaseFocus: Color = Color(0xFF0095CC)

    private val outlineInvertedFocus: Color = Color(0xFF0078A4)

    /**
     * Five numbered series colors, all opaque. chartTwo equals borderHover and chartThree equals
     * mapBorderUserHover, so editing one of those shared literals does not change the other.
     */
    private val chartOne: Color = Color(0xFF0095CC)

    private val chartTwo: Color = Color(0xFF6B15C1)

    private val chartThree: Color = Color(0xFFE8307D)

    private val chartFour: Color = Color(0xFFFFB200)

    private val chartFive: Color = Color(0xFF685577)

    /**
     * Positive and negative series colors. chartNegative's value also appears as the hover state
     * of the negative control tokens.
     */
    private val chartPositive: Color = Color(0xFF148F67)

    private val chartNegative: Color = Color(0xFFF22F26)

    /**
     * The neutral chart color is the same literal as componentControlSliderTrackForegroundDefault.
     */
    private val chartDefault: Color = Color(0xFFDAD2E0)

    /**
     * 50f / 100f is a constant Float expression equal to 0.5f, so the middle stop sits at offset
     * 0.5. Colors are interpolated between neighboring stops. For example, at offset 0.25 the
     * brush is halfway between the first and second stop colors.
     */
    private val chartPrice: Brush =
        Brush.linearGradient(
            0f to Color(0xFFE44E57),
            50f / 100f to Color(0xFFE59825),
            100f to Color(0xFF26A664),
        )

    /**
     * Four stops, with the inner two at 30f / 100f = 0.3 and 70f / 100f = 0.7. At offset 0.5,
     * which is midway between 0.3 and 0.7, the brush blends the second and third stop colors in
     * equal parts.
     */
    private val chartTemperature: Brush =
        Brush.linearGradient(
            0f to Color(0xFFFF690F),
            30f / 100f to Color(0xFFE44E57),
            70f / 100f to Color(0xFF6158BF),
            100f to Color(0xFF15A0C7),
        )

    /**
     * Explorer chart colors, an opaque series color and a default color, defined alongside the
     * numbered series.
     */
    private val chartExplorerOne: Color = Color(0xFFBD5B00)

    private val chartExplorerDefault: Color = Color(0xFFF7E0C5)

    /**
     * Map backgrounds come in four kinds: Base, Active, Cheapest and User. Each kind has Default,
     * Hover and a white Content value.
     */
    private val mapBackgroundBaseDefault: Color = Color(0xFF2E084F)

    private val mapBackgroundBaseHover: Color = Color(0xFF21033A)

    private val mapBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    /**
     * mapBackgroundActiveDefault and mapBackgroundActiveHover are reused by the map marker dot
     * tokens for hover/selected and pressed, so these literals appear in more than one place.
     */
    private val mapBackgroundActiveDefault: Color = Color(0xFF0078A4)

    private val mapBackgroundActiveHover: Color = Color(0xFF075A79)

    private val mapBackgroundActiveContent: Color = Color(0xFFFFFFFF)

    private val mapBackgroundCheapestDefault: Color = Color(0xFF0D875F)

    private val mapBackgroundCheapestHover: Color = Color(0xFF096645)

    private val mapBackgroundCheapestContent: Color = Color(0xFFFFFFFF)

    private val mapBackgroundUserDefault: Color = Color(0xFFE02472)

    private val mapBackgroundUserHover: Color = Color(0xFFAA094C)

    private val mapBackgroundUserContent: Color = Color(0xFFFFFFFF)

    /**
     * Map borders use the same four kinds with only Default and Hover. The Base pair equals
     * componentMapMarkerBorderBaseDefault and componentMapMarkerBorderBaseHover.
     */
    private val mapBorderBaseDefault: Color = Color(0xFFA79BB0)

    private val mapBorderBaseHover: Color = Color(0xFF685577)

    private val mapBorderActiveDefault: Color = Color(0xFF67C4E4)

    private val mapBorderActiveHover: Color = Color(0xFF0095CC)

    private val mapBorderCheapestDefault: Color = Color(0xFF76D6B8)

    private val mapBorderCheapestHover: Color = Color(0xFF148F67)

    private val mapBorderUserDefault: Color = Color(0xFFED82AF)

    private val mapBorderUserHover: Color = Color(0xFFE8307D)

    /**
     * Black at alpha 0xCC (204/255, about 0.8) sits at both ends, and Color(0) is the stop in
     * between. Color(0) uses the Int constructor with every ARGB bit zero, so it is fully
     * transparent. 40f / 100f puts that stop at 0.4, so opacity falls from 0.8 at offset 0 to none
     * at 0.4 and then rises again.
     */
    private val utilityOverlayTopBottom: Brush =
        Brush.linearGradient(
            0f to Color(0xCC000000),
            40f / 100f to Color(0),
            100f to Color(0xCC000000),
        )

    /**
     * 43.75f / 100f = 0.4375f. The brush fades from 0.8-alpha black at offset 0 to transparent at
     * 0.4375, and every later stop is transparent, so the rest of the span adds no tint.
     */
    private val utilityOverlayTop: Brush =
        Brush.linearGradient(
            0f to Color(0xCC000000),
            43.75f / 100f to Color(0),
            100f to Color(0),
            100f to Color(0),
        )

    /**
     * Mirrors utilityOverlayTop: transparent from offset 0 through 0.4375, then ramping to
     * 0.8-alpha black at the final stops.
     */
    private val utilityOverlayBottom: Brush =
        Brush.linearGradient(
            0f to Color(0),
            43.75f / 100f to Color(0),
            100f to Color(0xCC000000),
            100f to Color(0xCC000000),
        )

    /**
     * Content drawn over the overlay brushes is opaque white, so it stays the same over their dark
     * ends and their transparent middle.
     */
    private val utilityOverlayContent: Color = Color(0xFFFFFFFF)

    /**
     * Every stop uses RGB 0x21033A with rising alpha: 0x00 (0), 0x4D (77/255, about 0.30), 0xCC
     * (about 0.80) and 0xFF. The ramp ends at 32f / 100f = 0.32, and the default Clamp tiling
     * keeps the opaque last stop for the rest of the span.
     */
    private val utilityFadeLeft: Brush =
        Brush.linearGradient(
            0f to Color(0x0021033A),
            7f / 100f to Color(0x4D21033A),
            25f / 100f to Color(0xCC21033A),
            32f / 100f to Color(0xFF21033A),
        )

    /**
     * Mirror of utilityFadeLeft. Each offset is one minus its counterpart (0.32 to 0.68, 0.25 to
     * 0.75, 0.07 to 0.93, 0 to 1), and the alphas run in reverse. Before 0.68, Clamp extends the
     * opaque first stop.
     */
    private val utilityFadeRight: Brush =
        Brush.linearGradient(
            68f / 100f to Color(0xFF21033A),
            75f / 100f to Color(0xCC21033A),
            93f / 100f to Color(0x4D21033A),
            100f to Color(0x0021033A),
        )

    /**
     * External lockup colors, each part with a Base and an Inverted value. The Plus part uses the
     * shared dark literal on base and white when inverted.
     */
    private val externalBookingLockupFromBase: Color = Color(0xFFFFFFFF)

    private val externalBookingLockupFromInverted: Color = Color(0xFF4F4F4F)

    private val externalBookingLockupPlusBase: Color = Color(0xFF150127)

    private val externalBookingLockupPlusInverted: Color = Color(0xFFFFFFFF)

    /**
     * The primary foreground and the default background two lines below use the same literal, and
     * the content on that background is opaque white.
     */
    private val externalBookingGeniusForegroundPrimary: Color = Color(0xFF004ABF)

    private val externalBookingGeniusForegroundSecondary: Color = Color(0xFFFEBB02)

    private val externalBookingGeniusBackgroundDefault: Color = Color(0xFF004ABF)

    private val externalBookingGeniusBackgroundContent: Color = Color(0xFFFFFFFF)

    /**
     * The foreground and the content on the light background share one literal, so the mark keeps
     * the same color whether it stands alone or sits on its tinted background.
     */
    private val externalLineForegroundDefault: Color = Color(0xFF07B53B)

    private val externalLineBackgroundDefault: Color = Color(0xFFE6F8EB)

    private val externalLineBackgroundContent: Color = Color(0xFF07B53B)

    /**
     * Foreground and background default share one literal here, and white is the content on that
     * background.
     */
    private val externalNaverForegroundDefault: Color = Color(0xFF00C73C)

    private val externalNaverBackgroundDefault: Color = Color(0xFF00C73C)

    private val externalNaverBackgroundContent: Color = Color(0xFFFFFFFF)

    /**
     * Shadow tokens share RGB 0x150127. shadowBase is opaque, and levels 1 to 4 use alpha 0x0A
     * (10/255, about 0.04), 0x1A (about 0.10), 0x29 (about 0.16) and 0x47 (about 0.28). Opacity
     * grows with the level number.
     */
    private val shadowBase: Color = Color(0xFF150127)

    private val shadowColor1: Color = Color(0x0A150127)

    private val shadowColor2: Color = Color(0x1A150127)

    private val shadowColor3: Color = Color(0x29150127)

    private val shadowColor4: Color = Color(0x47150127)

    /**
     * The pseudo shadow set has the same RGB. Its single level uses alpha 0x4D, 77/255, about
     * 0.30.
     */
    private val shadowPseudoBase: Color = Color(0xFF150127)

    private val shadowPseudoColor1: Color = Color(0x4D150127)

    /**
     * All four calendar foregrounds (header, weekday, navigation, footnote) are the shared dark
     * literal, so they read the same unless one is edited.
     */
    private val componentCalendarForegroundHeader: Color = Color(0xFF150127)

    private val componentCalendarForegroundWeekday: Color = Color(0xFF150127)

    private val componentCalendarForegroundNavigation: Color = Color(0xFF150127)

    private val componentCalendarForegroundFootnote: Color = Color(0xFF150127)

    /**
     * Calendar day states pair a background with Content. Disabled keeps the white Default
     * background and changes only the content color, so a disabled day differs from an enabled one
     * by its content alone.
     */
    private val componentCalendarBackgroundBaseDefault: Color = Color(0xFFFFFFFF)

    private val componentCalendarBackgroundBaseDefaultContent: Color = Color(0xFF150127)

    private val componentCalendarBackgroundBaseHover: Color = Color(0xFF8124DB)

    private val componentCalendarBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)

    private val componentCalendarBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)

    private val componentCalendarBackgroundBaseDisabledContent: Color = Color(0xFF9684A4)

    /**
     * ActionStart and ActionEnd hold identical Hover, Pressed, Selected and Content values. The
     * Range tokens have Default instead of Selected, and their Hover and Pressed match Start and
     * End.
     */
    private val componentCalendarBackgroundActionStartHover: Color = Color(0xFF8124DB)

    private val componentCalendarBackgroundActionStartPressed: Color = Color(0xFF541F89)

    private val componentCalendarBackgroundActionStartSelected: Color = Color(0xFF6B15C1)

    private val componentCalendarBackgroundActionStartContent: Color = Color(0xFFFFFFFF)

    private val componentCalendarBackgroundActionRangeDefault: Color = Color(0xFF953CEC)

    private val componentCalendarBackgroundActionRangeHover: Color = Color(0xFF8124DB)

    private val componentCalendarBackgroundActionRangePressed: Color = Color(0xFF541F89)

    private val componentCalendarBackgroundActionRangeContent: Color = Color(0xFFFFFFFF)

    private val componentCalendarBackgroundActionEndHover: Color = Color(0xFF8124DB)

    private val componentCalendarBackgroundActionEndPressed: Color = Color(0xFF541F89)

    private val componentCalendarBackgroundActionEndSelected: Color = Color(0xFF6B15C1)

    private val componentCalendarBackgroundActionEndContent: Color = Color(0xFFFFFFFF)

    /**
     * Price-tier cells reuse earlier content literals. CheapestContent equals
     * backgroundAltPositiveContent, AverageContent equals backgroundAltCalloutContent, and
     * ExpensiveContent equals backgroundAltNegativeContent. The backgrounds are distinct values.
     */
    private val componentCalendarBackgroundCheapestDefault: Color = Color(0xFF76D6B8)

    private val componentCalendarBackgroundCheapestContent: Color = Color(0xFF074A34)

    private val componentCalendarBackgroundAverageDefault: Color = Color(0xFFFEDC8D)

    private val componentCalendarBackgroundAverageContent: Color = Color(0xFF633303)

    private val componentCalendarBackgroundExpensiveDefault: Color = Color(0xFFFBA09D)

    private val componentCalendarBackgroundExpensiveContent: Color = Color(0xFF82130D)

    /**
     * The event cell's content literal, 0xFF67042D, is also the pressed background of the user map
     * marker.
     */
    private val componentCalendarBackgroundEventDefault: Color = Color(0xFFF19DC0)

    private val componentCalendarBackgroundEventContent: Color = Color(0xFF67042D)

    /**
     * Calendar borders. Today's border has the same value as borderStrong, and the handle border
     * is opaque white.
     */
    private val componentCalendarBorderDotted: Color = Color(0xFF6B15C1)

    private val componentCalendarBorderHandle: Color = Color(0xFFFFFFFF)

    private val componentCalendarBorderToday: Color = Color(0xFFA762EA)

    /**
     * The checked foreground runs Default 0x0078A4, Hover 0x0082B2, then Focus and Pressed both
     * 0x0095CC. The same four values recur for the checked control background, the toggle knob
     * content, the checked knob border and the checked track.
     */
    private val componentControlForegroundCheckedDefault: Color = Color(0xFF0078A4)

    private val componentControlForegroundCheckedHover: Color = Color(0xFF0082B2)

    private val componentControlForegroundCheckedFocus: Color = Color(0xFF0095CC)

    private val componentControlForegroundCheckedPressed: Color = Color(0xFF0095CC)

    /**
     * Unchecked control background is opaque white. The checked set that follows has its own white
     * Content value.
     */
    private val componentControlBackgroundDefault: Color = Color(0xFFFFFFFF)

    private val componentControlBackgroundCheckedDefault: Color = Color(0xFF0078A4)

    private val componentControlBackgroundCheckedHover: Color = Color(0xFF0082B2)

    private val componentControlBackgroundCheckedFocus: Color = Color(0xFF0095CC)

    private val componentControlBackgroundCheckedPressed: Color = Color(0xFF0095CC)

    private val componentControlBackgroundCheckedContent: Color = Color(0xFFFFFFFF)

    /**
     * Negative checked backgrounds. Default equals borderError, and Focus and Pressed share one
     * literal, so those two states cannot be told apart by color.
     */
    private val componentControlBackgroundNegativeCheckedDefault: Color = Color(0xFFD21209)

    private val componentControlBackgroundNegativeCheckedHover: Color = Color(0xFFF22F26)

    private val componentControlBackgroundNegativeCheckedFocus: Color = Color(0xFFFF5E57)

    private val componentControlBackgroundNegativeCheckedPressed: Color = Color(0xFFFF5E57)

    private val componentControlBackgroundNegativeCheckedContent: Color = Color(0xFFFFFFFF)

    /**
     * Checked and unchecked border tokens hold identical values state for state. Focus and Pressed
     * both equal borderStrong, so checking a control leaves its border color unchanged.
     */
    private val componentControlBorderDefault: Color = Color(0xFF953CEC)

    private val componentControlBorderHover: Color = Color(0xFF9C4CEB)

    private val componentControlBorderFocus: Color = Color(0xFFA762EA)

    private val componentControlBorderPressed: Color = Color(0xFFA762EA)

    private val componentControlBorderCheckedDefault: Color = Color(0xFF953CEC)

    private val componentControlBorderCheckedHover: Color = Color(0xFF9C4CEB)

    private val componentControlBorderCheckedFocus: Color = Color(0xFFA762EA)

    private val componentControlBorderCheckedPressed: Color = Color(0xFFA762EA)

    /**
     * Negative borders repeat the negative checked background values state for state, so the
     * border blends into that filled background.
     */
    private val componentControlBorderNegativeDefault: Color = Color(0xFFD21209)

    private val componentControlBorderNegativeHover: Color = Color(0xFFF22F26)

    private val componentControlBorderNegativeFocus: Color = Color(0xFFFF5E57)

    private val componentControlBorderNegativePressed: Color = Color(0xFFFF5E57)

    /**
     * The knob background is white in every state, and only its Content changes, following the
     * checked-foreground sequence 0x0078A4, 0x0082B2, 0x0095CC, 0x0095CC.
     */
    private val componentControlToggleKnobBackgroundDefault: Color = Color(0xFFFFFFFF)

    private val componentControlToggleKnobBackgroundDefaultContent: Color = Color(0xFF0078A4)

    private val componentControlToggleKnobBackgroundHover: Color = Color(0xFFFFFFFF)

    private val componentControlToggleKnobBackgroundHoverContent: Color = Color(0xFF0082B2)

    private val componentControlToggleKnobBackgroundFocus: Color = Color(0xFFFFFFFF)

    private val componentControlToggleKnobBackgroundFocusContent: Color = Color(0xFF0095CC)

    private val componentControlToggleKnobBackgroundPressed: Color = Color(0xFFFFFFFF)

    private val componentControlToggleKnobBackgroundPressedContent: Color = Color(0xFF0095CC)

    /**
     * Unchecked knob border: Default and Focus share 0x7F6A90, Hover differs, and Pressed switches
     * to 0x0095CC, the checked focus value.
     */
    private val componentControlToggleKnobBorderDefault: Color = Color(0xFF7F6A90)

    private val componentControlToggleKnobBorderHover: Color = Color(0xFF685577)

    private val componentControlToggleKnobBorderFocus: Color = Color(0xFF7F6A90)

    private val componentControlToggleKnobBorderPressed: Color = Color(0xFF0095CC)

    /**
     * Checked knob borders equal the checked foreground values state for state.
     */
    private val componentControlToggleKnobBorderCheckedDefault: Color = Color(0xFF0078A4)

    private val componentControlToggleKnobBorderCheckedHover: Color = Color(0xFF0082B2)

    private val componentControlToggleKnobBorderCheckedFocus: Color = Color(0xFF0095CC)

    private val componentControlToggleKnobBorderCheckedPressed: Color = Color(0xFF0095CC)

    /**
     * Unchecked track: Default and Focus are 0x7F6A90, matching the unchecked knob border. Hover
     * and Pressed already take the checked values 0x0082B2 and 0x0095CC.
     */
    private val componentControlToggleTrackBackgroundDefault: Color = Color(0xFF7F6A90)

    private val componentControlToggleTrackBackgroundHover: Color = Color(0xFF0082B2)

    private val componentControlToggleTrackBackgroundFocus: Color = Color(0xFF7F6A90)

    private val componentControlToggleTrackBackgroundPressed: Color = Color(0xFF0095CC)

    /**
     * Checked track backgrounds follow the same four-value checked sequence as the knob border and
     * foreground above.
     */
    private val componentControlToggleTrackBackgroundCheckedDefault: Color = Color(0xFF0078A4)

    private val componentControlToggleTrackBackgroundCheckedHover: Color = Color(0xFF0082B2)

    private val componentControlToggleTrackBackgroundCheckedFocus: Color = Color(0xFF0095CC)

    private val componentControlToggleTrackBackgroundCheckedPressed: Color = Color(0xFF0095CC)

    /**
     * Slider knob background is white by default and on focus, with tinted Hover and Pressed
     * values. The knob borders after it use 0x9C4CEB for both Hover and Pressed, and the focus
     * border equals borderStrong.
     */
    private val componentControlSliderKnobBackgroundDefault: Color = Color(0xFFFFFFFF)

    private val componentControlSliderKnobBackgroundHover: Color = Color(0xFFE1D9E8)

    private val componentControlSliderKnobBackgroundFocus: Color = Color(0xFFFFFFFF)

    private val componentControlSliderKnobBackgroundPressed: Color = Color(0xFFDAD2E0)

    private val componentControlSliderKnobBorderDefault: Color = Color(0xFF953CEC)

    private val componentControlSliderKnobBorderHover: Color = Color(0xFF9C4CEB)

    private val componentControlSliderKnobBorderFocus: Color = Color(0xFFA762EA)

    private val componentControlSliderKnobBorderPressed: Color = Color(0xFF9C4CEB)

    /**
     * The slider track's default equals chartDefault, and its Selected part equals
     * outlineBaseFocus.
     */
    private val componentControlSliderTrackForegroundDefault: Color = Color(0xFFDAD2E0)

    private val componentControlSliderTrackForegroundSelected: Color = Color(0xFF0095CC)

    /**
     * Counter background states each carry a Content color. Focus and Pressed content share
     * 0x2E084F, while the Default and Hover content differ.
     */
    private val componentControlCounterBackgroundDefault: Color = Color(0xFFFFFFFF)

    private val componentControlCounterBackgroundDefaultContent: Color = Color(0xFF44275E)

    private val componentControlCounterBackgroundHover: Color = Color(0xFFE1D9E8)

    private val componentControlCounterBackgroundHoverContent: Color = Color(0xFF39204F)

    private val componentControlCounterBackgroundFocus: Color = Color(0xFFFFFFFF)

    private val componentControlCounterBackgroundFocusContent: Color = Color(0xFF2E084F)

    private val componentControlCounterBackgroundPressed: Color = Color(0xFFDAD2E0)

    private val componentControlCounterBackgroundPressedContent: Color = Color(0xFF2E084F)

    /**
     * Counter borders follow the slider knob border sequence exactly: 0x953CEC, 0x9C4CEB,
     * 0xA762EA, 0x9C4CEB.
     */
    private val componentControlCounterBorderDefault: Color = Color(0xFF953CEC)

    private val componentControlCounterBorderHover: Color = Color(0xFF9C4CEB)

    private val componentControlCounterBorderFocus: Color = Color(0xFFA762EA)

    private val componentControlCounterBorderPressed: Color = Color(0xFF9C4CEB)

    /**
     * Counter input backgrounds: only Hover is tinted, and Focus and Pressed stay white. A single
     * Content value serves every state.
     */
    private val componentControlCounterInputBackgroundDefault: Color = Color(0xFFFFFFFF)

    private val componentControlCounterInputBackgroundHover: Color = Color(0xFFE1D9E8)

    private val componentControlCounterInputBackgroundFocus: Color = Color(0xFFFFFFFF)

    private val componentControlCounterInputBackgroundPressed: Color = Color(0xFFFFFFFF)

    private val componentControlCounterInputBackgroundContent: Color = Color(0xFF150127)

    /**
     * Input border values come from the global border tokens: Default and Focus equal
     * borderStrong, Hover equals borderHover, and Error equals borderError.
     */
    private val componentControlCounterInputBorderDefault: Color = Color(0xFFA762EA)

    private val componentControlCounterInputBorderHover: Color = Color(0xFF6B15C1)

    private val componentControlCounterInputBorderFocus: Color = Color(0xFFA762EA)

    private val componentControlCounterInputBorderPressed: Color = Color(0xFFA762EA)

    private val componentControlCounterInputBorderError: Color = Color(0xFFD21209)

    /**
     * Header base and action default backgrounds share 0x21033A with white content, so an idle
     * header action blends into the header.
     */
    private val componentHeaderBackgroundBaseDefault: Color = Color(0xFF21033A)

    private val componentHeaderBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    private val componentHeaderBackgroundActionDefault: Color = Color(0xFF21033A)

    private val componentHeaderBackgroundActionDefaultContent: Color = Color(0xFFFFFFFF)

    /**
     * Header action Hover, Focus, Pressed and Selected use light backgrounds that all carry the
     * dark 0x150127 content. Selected repeats Hover's value.
     */
    private val componentHeaderBackgroundActionHover: Color = Color(0xFFE1D9E8)

    private val componentHeaderBackgroundActionHoverContent: Color = Color(0xFF150127)

    private val componentHeaderBackgroundActionFocus: Color = Color(0xFFDAD2E0)

    private val componentHeaderBackgroundActionFocusContent: Color = Color(0xFF150127)

    private val componentHeaderBackgroundActionPressed: Color = Color(0xFFC1B4CB)

    private val componentHeaderBackgroundActionPressedContent: Color = Color(0xFF150127)

    private val componentHeaderBackgroundActionSelected: Color = Color(0xFFE1D9E8)

    private val componentHeaderBackgroundActionSelectedContent: Color = Color(0xFF150127)

    /**
     * Both header borders use the 0.4-alpha value of borderDefault.
     */
    private val componentHeaderBorderDefault: Color = Color(0x66A762EA)

    private val componentHeaderBorderBottom: Color = Color(0x66A762EA)

    /**
     * Map markers come in three kinds, Base, Cheapest and User. Each has seven background states
     * (Default, Hover, Focus, Pressed, Selected, Viewed, Disabled) with Content. Default, Viewed
     * and Disabled stay white and differ only in content.
     */
    private val componentMapMarkerBackgroundBaseDefault: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBaseDefaultContent: Color = Color(0xFF21033A)

    private val componentMapMarkerBackgroundBaseHover: Color = Color(0xFF21033A)

    private val componentMapMarkerBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBaseFocus: Color = Color(0xFF150127)

    private val componentMapMarkerBackgroundBaseFocusContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBasePressed: Color = Color(0xFF000000)

    private val componentMapMarkerBackgroundBasePressedContent: Color = Color(0xFFFFFFFF)

    /**
     * For Base markers, Selected reuses Hover's background and content exactly, so a selected
     * marker looks like a hovered one.
     */
    private val componentMapMarkerBackgroundBaseSelected: Color = Color(0xFF21033A)

    private val componentMapMarkerBackgroundBaseSelectedContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBaseViewed: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBaseViewedContent: Color = Color(0xFF685577)

    private val componentMapMarkerBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundBaseDisabledContent: Color = Color(0xFFA79BB0)

    /**
     * Cheapest markers follow the same seven-state layout. Hover and Selected share 0x096645, the
     * same literal as mapBackgroundCheapestHover.
     */
    private val componentMapMarkerBackgroundCheapestDefault: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestDefaultContent: Color = Color(0xFF0E7150)

    private val componentMapMarkerBackgroundCheapestHover: Color = Color(0xFF096645)

    private val componentMapMarkerBackgroundCheapestHoverContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestFocus: Color = Color(0xFF074A34)

    private val componentMapMarkerBackgroundCheapestFocusContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestPressed: Color = Color(0xFF043D2A)

    private val componentMapMarkerBackgroundCheapestPressedContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestSelected: Color = Color(0xFF096645)

    private val componentMapMarkerBackgroundCheapestSelectedContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestViewed: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestViewedContent: Color = Color(0xFF0D875F)

    private val componentMapMarkerBackgroundCheapestDisabled: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundCheapestDisabledContent: Color = Color(0xFF76D6B8)

    /**
     * User markers follow the same layout. Hover and Selected share 0xAA094C, the value of
     * mapBackgroundUserHover, and the Default content differs from mapBackgroundUserDefault.
     */
    private val componentMapMarkerBackgroundUserDefault: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserDefaultContent: Color = Color(0xFFBC155B)

    private val componentMapMarkerBackgroundUserHover: Color = Color(0xFFAA094C)

    private val componentMapMarkerBackgroundUserHoverContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserFocus: Color = Color(0xFF83073B)

    private val componentMapMarkerBackgroundUserFocusContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserPressed: Color = Color(0xFF67042D)

    private val componentMapMarkerBackgroundUserPressedContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserSelected: Color = Color(0xFFAA094C)

    private val componentMapMarkerBackgroundUserSelectedContent: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserViewed: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserViewedContent: Color = Color(0xFFE02472)

    private val componentMapMarkerBackgroundUserDisabled: Color = Color(0xFFFFFFFF)

    private val componentMapMarkerBackgroundUserDisabledContent: Color = Color(0xFFF4B8D1)

    /**
     * Base marker borders cover the same seven states. Hover and Selected share 0x685577, and
     * Viewed and Disabled share 0xC1B4CB.
     */
    private val componentMapMarkerBorderBaseDefault: Color = Color(0xFFA79BB0)

    private val componentMapMarkerBorderBaseHover: Color = Color(0xFF685577)

    private val componentMapMarkerBorderBaseFocus: Color = Color(0xFF635071)

    private val componentMapMarkerBorderBasePressed: Color = Color(0xFF593C72)

    private val componentMapMarkerBorderBaseSelected: Color = Color(0xFF685577)

    private val componentMapMarkerBorderBaseViewed: Color = Color(0xFFC1B4CB)

    private val componentMapMarkerBorderBaseDisabled: Color = Color(0xFFC1B4CB)

    /**
     * Cheapest borders: Default, Hover and Selected share 0x0D875F, which is also
     * mapBackgroundCheapestDefault. Disabled equals mapBorderCheapestDefault.
     */
    private val componentMapMarkerBorderCheapestDefault: Color = Color(0xFF0D875F)

    private val componentMapMarkerBorderCheapestHover: Color = Color(0xFF0D875F)

    private val componentMapMarkerBorderCheapestFocus: Color = Color(0xFF0E7150)

    private val componentMapMarkerBorderCheapestPressed: Color = Color(0xFF096645)

    private val componentMapMarkerBorderCheapestSelected: Color = Color(0xFF0D875F)

    private val componentMapMarkerBorderCheapestViewed: Color = Color(0xFF2EB88A)

    private val componentMapMarkerBorderCheapestDisabled: Color = Color(0xFF76D6B8)

    /**
     * User borders: Default, Hover and Selected share 0xE02472, also mapBackgroundUserDefault.
     * Disabled matches the disabled user marker content.
     */
    private val componentMapMarkerBorderUserDefault: Color = Color(0xFFE02472)

    private val componentMapMarkerBorderUserHover: Color = Color(0xFFE02472)

    private val componentMapMarkerBorderUserFocus: Color = Color(0xFFBC155B)

    private val componentMapMarkerBorderUserPressed: Color = Color(0xFFAA094C)

    private val componentMapMarkerBorderUserSelected: Color = Color(0xFFE02472)

    private val componentMapMarkerBorderUserViewed: Color = Color(0xFFF19DC0)

    private val componentMapMarkerBorderUserDisabled: Color = Color(0xFFF4B8D1)

    /**
     * The path border equals mapBackgroundBaseDefault and componentMapMarkerDotBaseDefault, and
     * the static border is opaque white.
     */
    private val componentMapMarkerBorderPath: Color = Color(0xFF2E084F)

    private val componentMapMarkerBorderWhiteStatic: Color = Color(0xFFFFFFFF)

    /**
     * Dot colors: Hover and Selected share 0x0078A4 (mapBackgroundActiveDefault), Pressed equals
     * mapBackgroundActiveHover, and Viewed and Disabled reuse the Base marker border values.
     */
    private val componentMapMarkerDotBaseDefault: Color = Color(0xFF2E084F)

    private val componentMapMarkerDotBaseHover: Color = Color(0xFF0078A4)

    private val componentMapMarkerDotBaseFocus: Color = Color(0xFF066284)

    private val componentMapMarkerDotBasePressed: Color = Color(0xFF075A79)

    private val componentMapMarkerDotBaseSelected: Color = Color(0xFF0078A4)

    private val componentMapMarkerDotBaseViewed: Color = Color(0xFF685577)

    private val componentMapMarkerDotBaseDisabled: Color = Color(0xFFA79BB0)

    /**
     * Side-nav backgrounds and contents repeat the header tokens state for state, including
     * Selected matching Hover. An Icon color is added to each action state.
     */
    private val componentSideNavBackgroundBaseDefault: Color = Color(0xFF21033A)

    private val componentSideNavBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    private val componentSideNavBackgroundActionDefault: Color = Color(0xFF21033A)

    private val componentSideNavBackgroundActionDefaultContent: Color = Color(0xFFFFFFFF)

    /**
     * Icon colors: Default 0x9684A4, and Hover, Focus and Pressed all 0x685577. Selected uses
     * 0x150127, the same as its content.
     */
    private val componentSideNavBackgroundActionDefaultIcon: Color = Color(0xFF9684A4)

    private val componentSideNavBackgroundActionHover: Color = Color(0xFFE1D9E8)

    private val componentSideNavBackgroundActionHoverContent: Color = Color(0xFF150127)

    private val componentSideNavBackgroundActionHoverIcon: Color = Color(0xFF685577)

    private val componentSideNavBackgroundActionFocus: Color = Color(0xFFDAD2E0)

    private val componentSideNavBackgroundActionFocusContent: Color = Color(0xFF150127)

    private val componentSideNavBackgroundActionFocusIcon: Color = Color(0xFF685577)

    private val componentSideNavBackgroundActionPressed: Color = Color(0xFFC1B4CB)

    private val componentSideNavBackgroundActionPressedContent: Color = Color(0xFF150127)

    private val componentSideNavBackgroundActionPressedIcon: Color = Color(0xFF685577)

    private val componentSideNavBackgroundActionSelected: Color = Color(0xFFE1D9E8)

    private val componentSideNavBackgroundActionSelectedContent: Color = Color(0xFF150127)

    private val componentSideNavBackgroundActionSelectedIcon: Color = Color(0xFF150127)

    /**
     * The side-nav border shares the 0.4-alpha value of borderDefault and the header borders.
     */
    private val componentSideNavBorderDefault: Color = Color(0x66A762EA)

    /**
     * The badge uses 0x6B15C1 with white content, the same literal as borderHover.
     */
    private val componentSideNavBadgeBackgroundDefault: Color = Color(0xFF6B15C1)

    private val componentSideNavBadgeBackgroundContent: Color = Color(0xFFFFFFFF)

    /**
     * The App elevation pairs a dark base surface and white content with a light inverted surface
     * and dark content. Each surface has an Alt variant.
     */
    private val marketingElevationAppBaseSurface: Color = Color(0xFF21033A)

    private val marketingElevationAppBaseSurfaceAlt: Color = Color(0xFF150127)

    private val marketingElevationAppBaseContent: Color = Color(0xFFFFFFFF)

    private val marketingElevationAppInvertedSurface: Color = Color(0xFFFFFFFF)

    private val marketingElevationAppInvertedSurfaceAlt: Color = Color(0xFFFAF9FB)

    private val marketingElevationAppInvertedContent: Color = Color(0xFF150127)

    /**
     * Elevation One and Two hold identical values for base and inverted surfaces, alts and
     * content. Changing one level alone makes them diverge.
     */
    private val marketingElevationOneBaseSurface: Color = Color(0xFFFFFFFF)

    private val marketingElevationOneBaseSurfaceAlt: Color = Color(0xFFFAF9FB)

    private val marketingElevationOneBaseContent: Color = Color(0xFF150127)

    private val marketingElevationOneInvertedSurface: Color = Color(0xFF2E084F)

    private val marketingElevationOneInvertedSurfaceAlt: Color = Color(0xFF39204F)

    private val marketingElevationOneInvertedContent: Color = Color(0xFFFFFFFF)

    private val marketingElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)

    private val marketingElevationTwoBaseSurfaceAlt: Color = Color(0xFFFAF9FB)

    private val marketingElevationTwoBaseContent: Color = Color(0xFF150127)

    private val marketingElevationTwoInvertedSurface: Color = Color(0xFF2E084F)

    private val marketingElevationTwoInvertedSurfaceAlt: Color = Color(0xFF39204F)

    private val marketingElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * Marketing foregrounds give each role a Base value and an Inverted value for use on the
     * opposite surface.
     */
    private val marketingForegroundNeutralBaseDefault: Color = Color(0xFFA79BB0)

    private val marketingForegroundNeutralInvertedDefault: Color = Color(0xFF573A6E)

    /**
     * Action foreground has Default, Hover and Focus in both Base and Inverted variants, and all
     * six literals differ.
     */
    private val marketingForegroundActionBaseDefault: Color = Color(0xFF08A7DD)

    private val marketingForegroundActionBaseHover: Color = Color(0xFF43BEE9)

    private val marketingForegroundActionBaseFocus: Color = Color(0xFF67C4E4)

    private val marketingForegroundActionInvertedDefault: Color = Color(0xFF066284)

    private val marketingForegroundActionInvertedHover: Color = Color(0xFF075A79)

    private val marketingForegroundActionInvertedFocus: Color = Color(0xFF00435C)

    private val marketingForegroundCalloutBaseDefault: Color = Color(0xFFB26E00)

    private val marketingForegroundCalloutInvertedDefault: Color = Color(0xFF875612)

    private val marketingForegroundPositiveBaseDefault: Color = Color(0xFF0D875F)

    private val marketingForegroundPositiveInvertedDefault: Color = Color(0xFF0E7150)

    private val marketingForegroundNegativeBaseDefault: Color = Color(0xFFF22F26)

    private val marketingForegroundNegativeInvertedDefault: Color = Color(0xFFBE2119)

    private val marketingForegroundAccentBaseDefault: Color = Color(0xFFE02472)

    private val marketingForegroundAccentInvertedDefault: Color = Color(0xFFBC155B)

    /**
     * Input foreground Base and Inverted hold identical default and placeholder values.
     */
    private val marketingForegroundInputBaseDefault: Color = Color(0xFF150127)

    private val marketingForegroundInputBasePlaceholder: Color = Color(0xFF685577)

    private val marketingForegroundInputInvertedDefault: Color = Color(0xFF150127)

    private val marketingForegroundInputInvertedPlaceholder: Color = Color(0xFF685577)

    /**
     * Disabled foregrounds: the base value is 0x9684A4 and the inverted value is 0x685577.
     */
    private val marketingForegroundDisabledBase: Color = Color(0xFF9684A4)

    private val marketingForegroundDisabledInverted: Color = Color(0xFF685577)

    private val marketingForegroundBlackStatic: Color = Color(0xFF150127)

    private val marketingForegroundWhiteStatic: Color = Color(0xFFFFFFFF)

    /**
     * Marketing background Base and Inverted each define Default, Hover, Focus and Content. All
     * are opaque.
     */
    private val marketingBackgroundBaseDefault: Color = Color(0xFFEBE6EF)

    private val marketingBackgroundBaseHover: Color = Color(0xFFE1D9E8)

    private val marketingBackgroundBaseFocus: Color = Color(0xFFDAD2E0)

    private val marketingBackgroundBaseContent: Color = Color(0xFF150127)

    private val marketingBackgroundInvertedDefault: Color = Color(0xFF3F2457)

    private val marketingBackgroundInvertedHover: Color = Color(0xFF39204F)

    private val marketingBackgroundInvertedFocus: Color = Color(0xFF321A47)

    private val marketingBackgroundInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * This brush and the three that follow give both stops the same color, so they paint one flat
     * color while keeping the Brush type. This one uses the value of
     * marketingBackgroundInvertedHover.
     */
    private val marketingBackgroundHighlightBaseDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFF39204F),
            100f to Color(0xFF39204F),
        )

    private val marketingBackgroundHighlightBaseContent: Color = Color(0xFFFFFFFF)

    /**
     * The single stop color equals marketingBackgroundBaseDefault. Content is 0xFF21033A.
     */
    private val marketingBackgroundHighlightInvertedDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFFEBE6EF),
            100f to Color(0xFFEBE6EF),
        )

    private val marketingBackgroundHighlightInvertedContent: Color = Color(0xFF21033A)

    /**
     * The single stop color equals marketingForegroundAccentInvertedDefault, with white content.
     */
    private val marketingBackgroundAccentBaseDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFFBC155B),
            100f to Color(0xFFBC155B),
        )

    private val marketingBackgroundAccentBaseContent: Color = Color(0xFFFFFFFF)

    /**
     * The single stop color equals backgroundAltSpecial, with dark 0x150127 content.
     */
    private val marketingBackgroundAccentInvertedDefault: Brush =
        Brush.linearGradient(
            0f to Color(0xFFFFEBF3),
            100f to Color(0xFFFFEBF3),
        )

    private val marketingBackgroundAccentInvertedContent: Color = Color(0xFF150127)

    /**
     * Action base backgrounds 0x6B15C1, 0x8124DB and 0x953CEC, with white content, are repeated by
     * marketingComponentHeaderBackgroundActionBase.
     */
    private val marketingBackgroundActionBaseDefault: Color = Color(0xFF6B15C1)

    private val marketingBackgroundActionBaseHover: Color = Color(0xFF8124DB)

    private val marketingBackgroundActionBaseFocus: Color = Color(0xFF953CEC)

    private val marketingBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundActionInvertedDefault: Color = Color(0xFF21033A)

    private val marketingBackgroundActionInvertedHover: Color = Color(0xFF2E084F)

    private val marketingBackgroundActionInvertedFocus: Color = Color(0xFF44275E)

    private val marketingBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * Highlight and Accent action bases share identical Default, Hover and Focus backgrounds and
     * differ only in Content.
     */
    private val marketingBackgroundActionHighlightBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundActionHighlightBaseHover: Color = Color(0xFFF3F0F5)

    private val marketingBackgroundActionHighlightBaseFocus: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundActionHighlightBaseContent: Color = Color(0xFF39204F)

    /**
     * The Accent inverted set further down uses the same two literals as this set for Hover and
     * Focus, in the opposite order: 0x2E084F for Hover and 0x44275E for Focus.
     */
    private val marketingBackgroundActionHighlightInvertedDefault: Color = Color(0xFF21033A)

    private val marketingBackgroundActionHighlightInvertedHover: Color = Color(0xFF44275E)

    private val marketingBackgroundActionHighlightInvertedFocus: Color = Color(0xFF2E084F)

    private val marketingBackgroundActionHighlightInvertedContent: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundActionAccentBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundActionAccentBaseHover: Color = Color(0xFFF3F0F5)

    private val marketingBackgroundActionAccentBaseFocus: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundActionAccentBaseContent: Color = Color(0xFFBC155B)

    private val marketingBackgroundActionAccentInvertedDefault: Color = Color(0xFF21033A)

    private val marketingBackgroundActionAccentInvertedHover: Color = Color(0xFF2E084F)

    private val marketingBackgroundActionAccentInvertedFocus: Color = Color(0xFF44275E)

    private val marketingBackgroundActionAccentInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * Form input Base and Inverted are identical in every state, and the search input sets below
     * repeat that pattern.
     */
    private val marketingBackgroundInputFormBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundInputFormBaseHover: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundInputFormBaseFocus: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundInputFormBaseContent: Color = Color(0xFF150127)

    private val marketingBackgroundInputFormInvertedDefault: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundInputFormInvertedHover: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundInputFormInvertedFocus: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundInputFormInvertedContent: Color = Color(0xFF150127)

    private val marketingBackgroundInputSearchBaseDefault: Color = Color(0xFFF3F0F5)

    private val marketingBackgroundInputSearchBaseHover: Color = Color(0xFFEBE6EF)

    private val marketingBackgroundInputSearchBaseFocus: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundInputSearchBaseContent: Color = Color(0xFF150127)

    private val marketingBackgroundInputSearchInvertedDefault: Color = Color(0xFFF3F0F5)

    private val marketingBackgroundInputSearchInvertedHover: Color = Color(0xFFEBE6EF)

    private val marketingBackgroundInputSearchInvertedFocus: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundInputSearchInvertedContent: Color = Color(0xFF150127)

    /**
     * Disabled backgrounds use RGB 0xA79BB0 at alpha 0x66 (about 0.4), with content at the same
     * RGB fully opaque. Base and Inverted are identical.
     */
    private val marketingBackgroundDisabledBaseDefault: Color = Color(0x66A79BB0)

    private val marketingBackgroundDisabledBaseContent: Color = Color(0xFFA79BB0)

    private val marketingBackgroundDisabledInvertedDefault: Color = Color(0x66A79BB0)

    private val marketingBackgroundDisabledInvertedContent: Color = Color(0xFFA79BB0)

    /**
     * Static black and white backgrounds each define Default, Hover, Focus and Content.
     */
    private val marketingBackgroundBlackStaticDefault: Color = Color(0xFF150127)

    private val marketingBackgroundBlackStaticHover: Color = Color(0xFF2E084F)

    private val marketingBackgroundBlackStaticFocus: Color = Color(0xFF21033A)

    private val marketingBackgroundBlackStaticContent: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundWhiteStaticDefault: Color = Color(0xFFFFFFFF)

    private val marketingBackgroundWhiteStaticHover: Color = Color(0xFFF3F0F5)

    private val marketingBackgroundWhiteStaticFocus: Color = Color(0xFFFAF9FB)

    private val marketingBackgroundWhiteStaticContent: Color = Color(0xFF150127)

    /**
     * Marketing base borders equal the global border* tokens one for one, including the 0x66, 0xCC
     * and 0xFF alpha steps on 0xA762EA.
     */
    private val marketingBorderBaseDefault: Color = Color(0x66A762EA)

    private val marketingBorderBaseMid: Color = Color(0xCCA762EA)

    private val marketingBorderBaseStrong: Color = Color(0xFFA762EA)

    private val marketingBorderBaseHover: Color = Color(0xFF6B15C1)

    private val marketingBorderBaseFocus: Color = Color(0xFFA762EA)

    private val marketingBorderBaseWarning: Color = Color(0xFFCC8500)

    private val marketingBorderBaseError: Color = Color(0xFFD21209)

    /**
     * Inverted borders repeat the alpha steps on RGB 0x6B15C1: 0x66 (0.4), 0xCC (0.8), 0xFF. Focus
     * equals Strong.
     */
    private val marketingBorderInvertedDefault: Color = Color(0x666B15C1)

    private val marketingBorderInvertedMid: Color = Color(0xCC6B15C1)

    private val marketingBorderInvertedStrong: Color = Color(0xFF6B15C1)

    private val marketingBorderInvertedHover: Color = Color(0xFF40166A)

    private val marketingBorderInvertedFocus: Color = Color(0xFF6B15C1)

    private val marketingBorderInvertedWarning: Color = Color(0xFFB26E00)

    private val marketingBorderInvertedError: Color = Color(0xFFAF160E)

    private val marketingBorderBlackStatic: Color = Color(0xFF150127)

    private val marketingBorderWhiteStatic: Color = Color(0xFFFFFFFF)

    /**
     * Header action foregrounds: Hover and Focus share a value and Activated differs, in both the
     * Base and Inverted sets.
     */
    private val marketingComponentHeaderForegroundActionBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingComponentHeaderForegroundActionBaseHover: Color = Color(0xFFEF619C)

    private val marketingComponentHeaderForegroundActionBaseFocus: Color = Color(0xFFEF619C)

    private val marketingComponentHeaderForegroundActionBaseActivated: Color = Color(0xFFE8307D)

    private val marketingComponentHeaderForegroundActionInvertedDefault: Color = Color(0xFF150127)

    private val marketingComponentHeaderForegroundActionInvertedHover: Color = Color(0xFF83073B)

    private val marketingComponentHeaderForegroundActionInvertedFocus: Color = Color(0xFF83073B)

    private val marketingComponentHeaderForegroundActionInvertedActivated: Color = Color(0xFFBC155B)

    /**
     * Marketing header backgrounds: the base is dark with white content, and the inverted is light
     * with dark content.
     */
    private val marketingComponentHeaderBackgroundBaseDefault: Color = Color(0xFF21033A)

    private val marketingComponentHeaderBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    private val marketingComponentHeaderBackgroundInvertedDefault: Color = Color(0xFFFAF9FB)

    private val marketingComponentHeaderBackgroundInvertedContent: Color = Color(0xFF150127)

    /**
     * Base action backgrounds equal marketingBackgroundActionBase state for state.
     */
    private val marketingComponentHeaderBackgroundActionBaseDefault: Color = Color(0xFF6B15C1)

    private val marketingComponentHeaderBackgroundActionBaseHover: Color = Color(0xFF8124DB)

    private val marketingComponentHeaderBackgroundActionBaseFocus: Color = Color(0xFF953CEC)

    private val marketingComponentHeaderBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)

    /**
     * Inverted action backgrounds 0x40166A, 0x541F89 and 0x6B15C1 reappear in both menu action
     * background sets.
     */
    private val marketingComponentHeaderBackgroundActionInvertedDefault: Color = Color(0xFF40166A)

    private val marketingComponentHeaderBackgroundActionInvertedHover: Color = Color(0xFF541F89)

    private val marketingComponentHeaderBackgroundActionInvertedFocus: Color = Color(0xFF6B15C1)

    private val marketingComponentHeaderBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * Menu-row foregrounds follow the header pattern, with Hover and Focus shared and Activated
     * separate.
     */
    private val marketingComponentMenuRowForegroundActionBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingComponentMenuRowForegroundActionBaseHover: Color = Color(0xFFED82AF)

    private val marketingComponentMenuRowForegroundActionBaseFocus: Color = Color(0xFFED82AF)

    private val marketingComponentMenuRowForegroundActionBaseActivated: Color = Color(0xFFEF619C)

    private val marketingComponentMenuRowForegroundActionInvertedDefault: Color = Color(0xFF150127)

    private val marketingComponentMenuRowForegroundActionInvertedHover: Color = Color(0xFF83073B)

    private val marketingComponentMenuRowForegroundActionInvertedFocus: Color = Color(0xFF83073B)

    private val marketingComponentMenuRowForegroundActionInvertedActivated: Color = Color(0xFFBC155B)

    /**
     * Menu-row base background is dark with white content, and the inverted one is light with dark
     * content.
     */
    private val marketingComponentMenuRowBackgroundBaseDefault: Color = Color(0xFF2E084F)

    private val marketingComponentMenuRowBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    private val marketingComponentMenuRowBackgroundInvertedDefault: Color = Color(0xFFF3F0F5)

    private val marketingComponentMenuRowBackgroundInvertedContent: Color = Color(0xFF150127)

    /**
     * Menu foreground Base and Inverted hold identical values in every state.
     */
    private val marketingComponentMenuForegroundActionBaseDefault: Color = Color(0xFF150127)

    private val marketingComponentMenuForegroundActionBaseHover: Color = Color(0xFFBC155B)

    private val marketingComponentMenuForegroundActionBaseFocus: Color = Color(0xFFBC155B)

    private val marketingComponentMenuForegroundActionBaseActivated: Color = Color(0xFFE02472)

    private val marketingComponentMenuForegroundActionInvertedDefault: Color = Color(0xFF150127)

    private val marketingComponentMenuForegroundActionInvertedHover: Color = Color(0xFFBC155B)

    private val marketingComponentMenuForegroundActionInvertedFocus: Color = Color(0xFFBC155B)

    private val marketingComponentMenuForegroundActionInvertedActivated: Color = Color(0xFFE02472)

    /**
     * Menu background Base and Inverted are identical, white with dark content.
     */
    private val marketingComponentMenuBackgroundBaseDefault: Color = Color(0xFFFFFFFF)

    private val marketingComponentMenuBackgroundBaseContent: Color = Color(0xFF150127)

    private val marketingComponentMenuBackgroundInvertedDefault: Color = Color(0xFFFFFFFF)

    private val marketingComponentMenuBackgroundInvertedContent: Color = Color(0xFF150127)

    /**
     * Menu action Base and Inverted are identical, and both equal
     * marketingComponentHeaderBackgroundActionInverted.
     */
    private val marketingComponentMenuBackgroundActionBaseDefault: Color = Color(0xFF40166A)

    private val marketingComponentMenuBackgroundActionBaseHover: Color = Color(0xFF541F89)

    private val marketingComponentMenuBackgroundActionBaseFocus: Color = Color(0xFF6B15C1)

    private val marketingComponentMenuBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)

    private val marketingComponentMenuBackgroundActionInvertedDefault: Color = Color(0xFF40166A)

    private val marketingComponentMenuBackgroundActionInvertedHover: Color = Color(0xFF541F89)

    private val marketingComponentMenuBackgroundActionInvertedFocus: Color = Color(0xFF6B15C1)

    private val marketingComponentMenuBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)

    /**
     * Illustration base colors form rows numbered 0 to 11 plus Brand, each lettered A to G. Row 0
     * defines only A, F and G.
     */
    private val illustrationBase0A: Color = Color(0xFFFAF6E3)

    private val illustrationBase0F: Color = Color(0xFF291107)

    private val illustrationBase0G: Color = Color(0xFF161113)

    private val illustrationBase1A: Color = Color(0xFFDEF4ED)

    private val illustrationBase1B: Color = Color(0xFFA4EBD4)

    private val illustrationBase1C: Color = Color(0xFF68DFB8)

    private val illustrationBase1D: Color = Color(0xFF2BC894)

    private val illustrationBase1E: Color = Color(0xFF148A63)

    private val illustrationBase1F: Color = Color(0xFF0E6649)

    private val illustrationBase1G: Color = Color(0xFF09402E)

    private val illustrationBase2A: Color = Color(0xFFF8FADF)

    private val illustrationBase2B: Color = Color(0xFFE1E9A0)

    private val illustrationBase2C: Color = Color(0xFFC5D73D)

    private val illustrationBase2D: Color = Color(0xFFB2BC29)

    private val illustrationBase2E: Color = Color(0xFF9DA017)

    private val illustrationBase2F: Color = Color(0xFF757520)

    private val illustrationBase2G: Color = Color(0xFF454313)

    /**
     * Row 3's A value equals row 0's A value.
     */
    private val illustrationBase3A: Color = Color(0xFFFAF6E3)

    private val illustrationBase3B: Color = Color(0xFFF8E7A8)

    private val illustrationBase3C: Color = Color(0xFFF4D85E)

    private val illustrationBase3D: Color = Color(0xFFF8C310)

    private val illustrationBase3E: Color = Color(0xFFD09F18)

    private val illustrationBase3F: Color = Color(0xFF826410)

    private val illustrationBase3G: Color = Color(0xFF6B4E10)

    private val illustrationBase4A: Color = Color(0xFFFBEDD7)

    private val illustrationBase4B: Color = Color(0xFFFFDA9F)

    private val illustrationBase4C: Color = Color(0xFFF9B448)

    private val illustrationBase4D: Color = Color(0xFFFFA210)

    private val illustrationBase4E: Color = Color(0xFFE5900A)

    private val illustrationBase4F: Color = Color(0xFFBE7400)

    private val illustrationBase4G: Color = Color(0xFF6A4100)

    private val illustrationBase5A: Color = Color(0xFFF8F6FA)

    private val illustrationBase5B: Color = Color(0xFFE4DCEB)

    private val illustrationBase5C: Color = Color(0xFFCBBED7)

    private val illustrationBase5D: Color = Color(0xFFBBA5CC)

    private val illustrationBase5E: Color = Color(0xFF957BAA)

    private val illustrationBase5F: Color = Color(0xFF604E70)

    private val illustrationBase5G: Color = Color(0xFF342B3C)

    /**
     * Rows 6 and 11 share their A, E and G values, and 11D equals 6C.
     */
    private val illustrationBase6A: Color = Color(0xFFE5F8FF)

    private val illustrationBase6B: Color = Color(0xFF95DBF7)

    private val illustrationBase6C: Color = Color(0xFF56CAF8)

    private val illustrationBase6D: Color = Color(0xFF2AADDF)

    private val illustrationBase6E: Color = Color(0xFF1D94C2)

    private val illustrationBase6F: Color = Color(0xFF1988B2)

    private val illustrationBase6G: Color = Color(0xFF104F68)

    private val illustrationBase7A: Color = Color(0xFFF5E7ED)

    private val illustrationBase7B: Color = Color(0xFFEF9CBD)

    private val illustrationBase7C: Color = Color(0xFFEB609A)

    private val illustrationBase7D: Color = Color(0xFFE02273)

    private val illustrationBase7E: Color = Color(0xFF9E1658)

    private val illustrationBase7F: Color = Color(0xFF6C0D3D)

    private val illustrationBase7G: Color = Color(0xFF3A071C)

    private val illustrationBase8A: Color = Color(0xFFFFE9E7)

    private val illustrationBase8B: Color = Color(0xFFFFB2AA)

    private val illustrationBase8C: Color = Color(0xFFFD5F4E)

    private val illustrationBase8D: Color = Color(0xFFE62B17)

    private val illustrationBase8E: Color = Color(0xFFC61B11)

    private val illustrationBase8F: Color = Color(0xFFA3110B)

    private val illustrationBase8G: Color = Color(0xFF560B07)

    private val illustrationBase9A: Color = Color(0xFFEBE0EA)

    private val illustrationBase9B: Color = Color(0xFFC08BC2)

    private val illustrationBase9C: Color = Color(0xFF9C5EAB)

    private val illustrationBase9D: Color = Color(0xFF7F3C9A)

    private val illustrationBase9E: Color = Color(0xFF652A7C)

    private val illustrationBase9F: Color = Color(0xFF511A67)

    private val illustrationBase9G: Color = Color(0xFF2D0A3B)

    /**
     * Row 10's C and G values reappear as illustrationBaseHairA and illustrationBaseHairG.
     */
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

    /**
     * The Brand row repeats row 9's A to G values exactly.
     */
    private val illustrationBaseBrandA: Color = Color(0xFFEBE0EA)

    private val illustrationBaseBrandB: Color = Color(0xFFC08BC2)

    private val illustrationBaseBrandC: Color = Color(0xFF9C5EAB)

    private val illustrationBaseBrandD: Color = Color(0xFF7F3C9A)

    private val illustrationBaseBrandE: Color = Color(0xFF652A7C)

    private val illustrationBaseBrandF: Color = Color(0xFF511A67)

    private val illustrationBaseBrandG: Color = Color(0xFF2D0A3B)

    /**
     * Skin base colors, lettered A to G and all opaque.
     */
    private val illustrationBaseSkinBaseA: Color = Color(0xFF6D4032)

    private val illustrationBaseSkinBaseB: Color = Color(0xFF935326)

    private val illustrationBaseSkinBaseC: Color = Color(0xFF875D41)

    private val illustrationBaseSkinBaseD: Color = Color(0xFFBA855F)

    private val illustrationBaseSkinBaseE: Color = Color(0xFFCEA68A)

    private val illustrationBaseSkinBaseF: Color = Color(0xFFE6C29D)

    private val illustrationBaseSkinBaseG: Color = Color(0xFFF6E5D5)

    /**
     * Skin shadows all use alpha 0x4D (about 0.30). ShadowC's RGB equals SkinBaseA, and ShadowG's
     * RGB equals SkinBaseE.
     */
    private val illustrationBaseSkinShadowA: Color = Color(0x4D44261E)

    private val illustrationBaseSkinShadowB: Color = Color(0x4D552F15)

    private val illustrationBaseSkinShadowC: Color = Color(0x4D6D4032)

    private val illustrationBaseSkinShadowD: Color = Color(0x4D795338)

    private val illustrationBaseSkinShadowE: Color = Color(0x4D9F7050)

    private val illustrationBaseSkinShadowF: Color = Color(0x4DA88A71)

    private val illustrationBaseSkinShadowG: Color = Color(0x4DCEA68A)

    /**
     * Hair colors, lettered A to G. A and G are shared with row 10 (C and G).
     */
    private val illustrationBaseHairA: Color = Color(0xFFD0D4BD)

    private val illustrationBaseHairB: Color = Color(0xFFD8CEBC)

    private val illustrationBaseHairC: Color = Color(0xFFDFBD8F)

    private val illustrationBaseHairD: Color = Color(0xFF544010)

    private val illustrationBaseHairE: Color = Color(0xFF9E5433)

    private val illustrationBaseHairF: Color = Color(0xFF38362D)

    private val illustrationBaseHairG: Color = Color(0xFF212B20)

    /**
     * ModeBase N takes row N's G value for rows 1 to 11 and Brand. ModeBase0 instead takes 0A.
     */
    private val illustrationModeBase0: Color = Color(0xFFFAF6E3)

    private val illustrationModeBase1: Color = Color(0xFF09402E)

    private val illustrationModeBase2: Color = Color(0xFF454313)

    private val illustrationModeBase3: Color = Color(0xFF6B4E10)

    private val illustrationModeBase4: Color = Color(0xFF6A4100)

    private val illustrationModeBase5: Color = Color(0xFF342B3C)

    private val illustrationModeBase6: Color = Color(0xFF104F68)

    private val illustrationModeBase7: Color = Color(0xFF3A071C)

    private val illustrationModeBase8: Color = Color(0xFF560B07)

    private val illustrationModeBase9: Color = Color(0xFF2D0A3B)

    private val illustrationModeBase10: Color = Color(0xFF212B20)

    private val illustrationModeBase11: Color = Color(0xFF104F68)

    private val illustrationModeBaseBrand: Color = Color(0xFF2D0A3B)

    /**
     * ModeInverted N takes row N's A value for rows 1 to 11 and Brand. ModeInverted0 instead takes
     * 0G, the opposite of ModeBase0.
     */
    private val illustrationModeInverted0: Color = Color(0xFF161113)

    private val illustrationModeInverted1: Color = Color(0xFFDEF4ED)

    private val illustrationModeInverted2: Color = Color(0xFFF8FADF)

    private val illustrationModeInverted3: Color = Color(0xFFFAF6E3)

    private val illustrationModeInverted4: Color = Color(0xFFFBEDD7)

    private val illustrationModeInverted5: Color = Color(0xFFF8F6FA)

    private val illustrationModeInverted6: Color = Color(0xFFE5F8FF)

    private val illustrationModeInverted7: Color = Color(0xFFF5E7ED)

    private val illustrationModeInverted8: Color = Color(0xFFFFE9E7)

    private val illustrationModeInverted9: Color = Color(0xFFEBE0EA)

    private val illustrationModeInverted10: Color = Color(0xFFFCFCFB)

    private val illustrationModeInverted11: Color = Color(0xFFE5F8FF)

    private val illustrationModeInvertedBrand: Color = Color(0xFFEBE0EA)

    /**
     * Pseudo elevations pair Surface, Content and FauxContent. The App base surface and content
     * equal the marketing App base values.
     */
    private val pseudoElevationAppBaseSurface: Color = Color(0xFF21033A)

    private val pseudoElevationAppBaseContent: Color = Color(0xFFFFFFFF)

    private val pseudoElevationAppBaseFauxContent: Color = Color(0xFF9684A4)

    private val pseudoElevationAppInvertedSurface: Color = Color(0xFFFFFFFF)

    private val pseudoElevationAppInvertedContent: Color = Color(0xFF150127)

    private val pseudoElevationAppInvertedFauxContent: Color = Color(0xFF685577)

    /**
     * Elevation One and Two base differ only in FauxContent (0x9684A4 against 0x685577), and their
     * inverted sets are identical.
     */
    private val pseudoElevationOneBaseSurface: Color = Color(0xFFFFFFFF)

    private val pseudoElevationOneBaseContent: Color = Color(0xFF150127)

    private val pseudoElevationOneBaseFauxContent: Color = Color(0xFF9684A4)

    private val pseudoElevationOneInvertedSurface: Color = Color(0xFF2E084F)

    private val pseudoElevationOneInvertedContent: Color = Color(0xFFFFFFFF)

    private val pseudoElevationOneInvertedFauxContent: Color = Color(0xFF685577)

    private val pseudoElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)

    private val pseudoElevationTwoBaseContent: Color = Color(0xFF150127)

    private val pseudoElevationTwoBaseFauxContent: Color = Color(0xFF685577)

    private val pseudoElevationTwoInvertedSurface: Color = Color(0xFF2E084F)

    private val pseudoElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)

    private val pseudoElevationTwoInvertedFauxContent: Color = Color(0xFF685577)

    /**
     * The Super elevation has its own surface with light content.
     */
    private val pseudoElevationSuperSurface: Color = Color(0xFF44275E)

    private val pseudoElevationSuperContent: Color = Color(0xFFFAF9FB)

    private val pseudoElevationSuperFauxContent: Color = Color(0xFF685577)

    /**
     * Pseudo foregrounds: Neutral and Brand, each with Base and Inverted.
     */
    private val pseudoForegroundNeutralBaseDefault: Color = Color(0xFF9684A4)

    private val pseudoForegroundNeutralInvertedDefault: Color = Color(0xFF573A6E)

    private val pseudoForegroundBrandBaseDefault: Color = Color(0xFFE02472)

    private val pseudoForegroundBrandInvertedDefault: Color = Color(0xFFBC155B)

    /**
     * The pseudo base background equals marketingBackgroundBaseDefault.
     */
    private val pseudoBackgroundBaseDefault: Color = Color(0xFFEBE6EF)

    private val pseudoBackgroundBaseContent: Color = Color(0xFF150127)

    private val pseudoBackgroundBaseFauxContent: Color = Color(0xFF9684A4)

    private val pseudoBackgroundNeutralDefault: Color = Color(0xFF685577)

    private val pseudoBackgroundNeutralContent: Color = Color(0xFF150127)

    private val pseudoBackgroundNeutralFauxContent: Color = Color(0xFF9684A4)

    /**
     * Brand content and faux content are both opaque white.
     */
    private val pseudoBackgroundBrandDefault: Color = Color(0xFFE02472)

    private val pseudoBackgroundBrandContent: Color = Color(0xFFFFFFFF)

    private val pseudoBackgroundBrandFauxContent: Color = Color(0xFFFFFFFF)

    /**
     * Image and map pseudo backgrounds reuse illustration literals: 0x104F68 (row 6 G) and
     * 0x09402E (row 1 G), and 0x1D94C2 (6E) and 0x148A63 (1E).
     */
    private val pseudoBackgroundImagePrimary: Color = Color(0xFF104F68)

    private val pseudoBackgroundImageSecondary: Color = Color(0xFF09402E)

    private val pseudoBackgroundMapDefault: Color = Color(0xFF1D94C2)

    private val pseudoBackgroundMapContent: Color = Color(0xFF148A63)

    /**
     * Callout, Positive, Negative and Special pseudo backgrounds are all opaque white.
     */
    private val pseudoBackgroundCallout: Color = Color(0xFFFFFFFF)

    private val pseudoBackgroundPositive: Color = Color(0xFFFFFFFF)

    private val pseudoBackgroundNegative: Color = Color(0xFFFFFFFF)

    private val pseudoBackgroundSpecial: Color = Color(0xFFFFFFFF)

    /**
     * Pseudo borders equal borderDefault (0.4 alpha) and borderStrong.
     */
    private val pseudoBorderDefault: Color = Color(0x66A762EA)

    private val pseudoBorderStrong: Color = Color(0xFFA762EA)

    /**
     * Outline and primary device colors use the shared dark literal, and the secondary device
     * color is white.
     */
    private val pseudoOutlineDefault: Color = Color(0xFF150127)

    private val pseudoDevicePrimary: Color = Color(0xFF150127)

    private val pseudoDeviceSecondary: Color = Color(0xFFFFFFFF)
}
