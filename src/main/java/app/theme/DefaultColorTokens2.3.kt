/*
 * Holds a fixed palette of Compose Color and Brush constants in the companion of a ColorTokens2
 * implementation; each Color literal is 32-bit ARGB with alpha in the top byte. Groups from
 * background through shadow get their values where declared, while the component, marketing,
 * illustration and pseudo groups are declared with only a type and assigned in the single init
 * block. Kotlin runs both kinds once, in text order, when the companion is first initialized, and
 * no val changes afterwards. Many tokens repeat another token's literal rather than referring to
 * it, so a shared shade must be edited everywhere it appears.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The class has no constructor parameters and no instance fields; every token sits in the
 * companion object, so all instances see one shared set of values.
 */
class DefaultColorTokens2 : ColorTokens2 {
  companion object {
    // background colors
    private val backgroundProgressDefault = Brush.linearGradient(0f to Color(0xFF00AEF0), 100f to Color(0xFF0098D6))
    /**
     * Hover starts on the color where Default ends, 0098D6, and ends one shade further on, 0086BD,
     * so going from default to hover shifts the whole ramp by one step instead of swapping it.
     */
    private val backgroundProgressHover = Brush.linearGradient(0f to Color(0xFF0098D6), 100f to Color(0xFF0086BD))
    /**
     * Focus is a second Brush with exactly the stops of Hover; the two are separate literals, so
     * giving focus its own look means editing only this line, and keeping them alike means editing
     * both.
     */
    private val backgroundProgressFocus = Brush.linearGradient(0f to Color(0xFF0098D6), 100f to Color(0xFF0086BD))
    /**
     * Each End token is a solid Color copying the last stop of the Progress gradient with the same
     * state: 0098D6 for Default, 0086BD for Hover and Focus. If a gradient's end color changes,
     * its End token must change with it to stay matched.
     */
    private val backgroundProgressEndDefault = Color(0xFF0098D6)
    private val backgroundProgressEndHover = Color(0xFF0086BD)
    private val backgroundProgressEndFocus = Color(0xFF0086BD)
    /**
     * Opaque white that goes with all three Progress gradients; the Nav and NavAlt groups below
     * close with the same white Content literal.
     */
    private val backgroundProgressContent = Color(0xFFFFFFFF)
    /**
     * The three Nav brushes repeat the Progress stops literal for literal, so Nav and Progress
     * render identically while staying independently editable.
     */
    private val backgroundNavDefault = Brush.linearGradient(0f to Color(0xFF00AEF0), 100f to Color(0xFF0098D6))
    private val backgroundNavHover = Brush.linearGradient(0f to Color(0xFF0098D6), 100f to Color(0xFF0086BD))
    private val backgroundNavFocus = Brush.linearGradient(0f to Color(0xFF0098D6), 100f to Color(0xFF0086BD))
    private val backgroundNavContent = Color(0xFFFFFFFF)
    /**
     * NavAlt follows the same ramp-shifting rule with a darker set: default 3C5986 to 2C4162, then
     * hover and focus 2C4162 to 1E3457. That three-value run, 3C5986, 2C4162, 1E3457, returns
     * later as the default, hover and focus or pressed steps of the control, calendar and
     * marketing action tokens.
     */
    private val backgroundNavAltDefault = Brush.linearGradient(0f to Color(0xFF3C5986), 100f to Color(0xFF2C4162))
    private val backgroundNavAltHover = Brush.linearGradient(0f to Color(0xFF2C4162), 100f to Color(0xFF1E3457))
    private val backgroundNavAltFocus = Brush.linearGradient(0f to Color(0xFF2C4162), 100f to Color(0xFF1E3457))
    private val backgroundNavAltContent = Color(0xFFFFFFFF)
    /**
     * Each backgroundAlt surface is followed by the Content color that goes with it. Base and
     * Inverted use the same two literals, FFFFFFFF and FF191E24, with surface and content swapped,
     * so changing either shade means updating both pairs.
     */
    private val backgroundAltBase = Color(0xFFFFFFFF)
    private val backgroundAltBaseContent = Color(0xFF191E24)
    private val backgroundAltInverted = Color(0xFF191E24)
    private val backgroundAltInvertedContent = Color(0xFFFFFFFF)
    /**
     * Neutral keeps the dark content of Base on a light F0F2F5 fill; F0F2F5 appears again as
     * marketingForegroundNeutralInvertedDefault, marketingBackgroundBaseDefault and
     * pseudoBackgroundBaseDefault.
     */
    private val backgroundAltNeutral = Color(0xFFF0F2F5)
    private val backgroundAltNeutralContent = Color(0xFF191E24)
    /**
     * Action's fill EBF3FF is also marketingForegroundAccentInvertedDefault and
     * pseudoForegroundBrandInvertedDefault, and its content 2C4162 is the middle step of the
     * NavAlt ramp.
     */
    private val backgroundAltAction = Color(0xFFEBF3FF)
    private val backgroundAltActionContent = Color(0xFF2C4162)
    /**
     * The Callout pair, FFF3B5 with 573D00, is repeated exactly by
     * componentCalendarBackgroundAverageDefault and its Content token; FFF3B5 is also
     * marketingForegroundCalloutInvertedDefault and marketingBorderInvertedWarning.
     */
    private val backgroundAltCallout = Color(0xFFFFF3B5)
    private val backgroundAltCalloutContent = Color(0xFF573D00)
    /**
     * The content 054D26 also serves as componentCalendarBackgroundCheapestContent and
     * componentMapMarkerBackgroundCheapestFocus, and the fill D3FDE6 reappears as
     * marketingForegroundPositiveInvertedDefault; the calendar's cheapest fill is a different
     * literal, B3F9D3.
     */
    private val backgroundAltPositive = Color(0xFFD3FDE6)
    private val backgroundAltPositiveContent = Color(0xFF054D26)
    /**
     * Negative's fill FFEBEB is copied into marketingForegroundNegativeInvertedDefault and
     * marketingBorderInvertedError, while its content 850A0C appears only here.
     */
    private val backgroundAltNegative = Color(0xFFFFEBEB)
    private val backgroundAltNegativeContent = Color(0xFF850A0C)
    /**
     * Special's content 3B368C is the same literal as componentMapMarkerBackgroundUserFocus, which
     * ties this pair to the User marker shades.
     */
    private val backgroundAltSpecial = Color(0xFFF2F2FD)
    private val backgroundAltSpecialContent = Color(0xFF3B368C)
    /**
     * Accent pairs E0F7FF with 004561; E0F7FF recurs as marketingForegroundActionInvertedFocus and
     * as both stops of marketingBackgroundAccentBaseDefault, and 004561 recurs as
     * mapBackgroundActiveHover and marketingForegroundActionBaseFocus.
     */
    private val backgroundAltAccent = Color(0xFFE0F7FF)
    private val backgroundAltAccentContent = Color(0xFF004561)
    /**
     * The hero fill F9FAFB is the same literal as every marketingElevation BaseSurfaceAlt token,
     * and its content is the dark 191E24 used for content on most light fills here.
     */
    private val backgroundSectionHeroDefault = Color(0xFFF9FAFB)
    private val backgroundSectionHeroContent = Color(0xFF191E24)

    // border colors
    private val borderDefault = Color(0xFFD9DFE8)
    /**
     * Default D9DFE8, declared just above, then Mid and Strong run light to dark. The seven tokens
     * from borderDefault to borderError are repeated value for value, in the same order, by
     * marketingBorderBaseDefault through marketingBorderBaseError, and borderDefault is also
     * chartDefault, pseudoBorderDefault and the slider track default.
     */
    private val borderMid = Color(0xFF9BA3B0)
    private val borderStrong = Color(0xFF191E24)
    /**
     * Hover and Focus carry the same 191E24 as Strong, so a border in those states matches a
     * strong border; only Default and Mid are lighter.
     */
    private val borderHover = Color(0xFF191E24)
    private val borderFocus = Color(0xFF191E24)
    /**
     * Error E72326 is shared with chartNegative, componentControlBackgroundNegativeCheckedDefault,
     * componentControlBorderNegativeDefault, componentControlCounterInputBorderError and
     * marketingForegroundNegativeBaseDefault, each written as its own literal.
     */
    private val borderWarning = Color(0xFFE5B000)
    private val borderError = Color(0xFFE72326)
    /**
     * The two static borders hold the same literals as marketingBorderBlackStatic and
     * marketingBorderWhiteStatic.
     */
    private val borderBlackStatic = Color(0xFF191E24)
    private val borderWhiteStatic = Color(0xFFFFFFFF)

    // outline colors
    private val outlineBaseFocus = Color(0xFF007EB2)
    /**
     * The inverted focus outline is 00AEF0, the first Progress gradient color, while the base
     * focus outline just above is 007EB2, the shade also used for componentMapMarkerDotBaseHover
     * and marketingBackgroundActionHighlightBaseDefault.
     */
    private val outlineInvertedFocus = Color(0xFF00AEF0)

    // chart colors
    private val chartOne = Color(0xFF0098D6)
    /**
     * The series colors repeat other tokens: chartOne 0098D6 is backgroundProgressEndDefault,
     * chartTwo is mapBackgroundCheapestDefault, chartThree is the middle NavAlt step, chartFour
     * FFC300 is illustrationBase3D and chartFive is mapBackgroundUserHover.
     */
    private val chartTwo = Color(0xFF0EAA54)
    private val chartThree = Color(0xFF2C4162)
    private val chartFour = Color(0xFFFFC300)
    private val chartFive = Color(0xFF4A45A1)
    /**
     * chartPositive 0FA352 is close to but not equal to chartTwo 0EAA54, so the positive color and
     * the second series color cannot be swapped for each other; chartNegative equals borderError.
     */
    private val chartPositive = Color(0xFF0FA352)
    private val chartNegative = Color(0xFFE72326)
    /**
     * chartDefault holds the borderDefault literal, D9DFE8.
     */
    private val chartDefault = Color(0xFFD9DFE8)

    // price chart
    private val chartPrice = Brush.linearGradient(
      0f to Color(0xFFE44E57),
      0.5f to Color(0xFFE59825),
      1f to Color(0xFF26A664),
    )

    // temperature chart
    private val chartTemperature = Brush.linearGradient(
      0f to Color(0xFFFF690F),
      0.3f to Color(0xFFE44E57),
      0.7f to Color(0xFF6158BF),
      1f to Color(0xFF15A0C7),
    )

    // explorer
    private val chartExplorerOne = Color(0xFFBD5B00)
    /**
     * The explorer pair sets a strong BD5B00 against a pale F7E0C5; neither literal occurs
     * anywhere else in the palette.
     */
    private val chartExplorerDefault = Color(0xFFF7E0C5)

    // map colors
    private val mapBackgroundBaseDefault = Color(0xFF363C45)
    /**
     * Each map background type, Base, Active, Cheapest and User, has a Default, a darker Hover and
     * white Content. Base's hover 1F252D is also the default content and the hover fill of the
     * Base map marker.
     */
    private val mapBackgroundBaseHover = Color(0xFF1F252D)
    private val mapBackgroundBaseContent = Color(0xFFFFFFFF)

    /**
     * Active's default 0086BD equals backgroundProgressEndHover, and its hover 004561 equals
     * backgroundAltAccentContent.
     */
    private val mapBackgroundActiveDefault = Color(0xFF0086BD)
    private val mapBackgroundActiveHover = Color(0xFF004561)
    private val mapBackgroundActiveContent = Color(0xFFFFFFFF)

    /**
     * Cheapest's default is chartTwo's 0EAA54, and its hover 0F713A is reused as the default
     * content of the cheapest map marker.
     */
    private val mapBackgroundCheapestDefault = Color(0xFF0EAA54)
    private val mapBackgroundCheapestHover = Color(0xFF0F713A)
    private val mapBackgroundCheapestContent = Color(0xFFFFFFFF)

    /**
     * User's hover 4A45A1 is chartFive, and its default 716DB6 is both the viewed content and the
     * default border of the user map marker.
     */
    private val mapBackgroundUserDefault = Color(0xFF716DB6)
    private val mapBackgroundUserHover = Color(0xFF4A45A1)
    private val mapBackgroundUserContent = Color(0xFFFFFFFF)

    /**
     * All four border pairs keep one rule: each Hover border equals the Default background of the
     * same type, so 363C45 here, then 0086BD, 0EAA54 and 716DB6 below. Changing a background
     * default therefore needs the matching border hover changed too.
     */
    private val mapBorderBaseDefault = Color(0xFF5A6472)
    private val mapBorderBaseHover = Color(0xFF363C45)

    /**
     * Active's default border 81E0FD is the same literal as
     * marketingForegroundActionInvertedDefault.
     */
    private val mapBorderActiveDefault = Color(0xFF81E0FD)
    private val mapBorderActiveHover = Color(0xFF0086BD)

    /**
     * Cheapest's default border 6EF2AB doubles as the disabled border and the disabled content of
     * the cheapest map marker.
     */
    private val mapBorderCheapestDefault = Color(0xFF6EF2AB)
    private val mapBorderCheapestHover = Color(0xFF0EAA54)

    /**
     * User's default border C3C3F7 appears nowhere else; its hover keeps the rule above with
     * 716DB6.
     */
    private val mapBorderUserDefault = Color(0xFFC3C3F7)
    private val mapBorderUserHover = Color(0xFF716DB6)

    // utility colors
    private val utilityOverlayTopBottom = Brush.linearGradient(0f to Color(0xCC000000), 0.4f to Color(0x00000000), 1f to Color(0xCC000000))
    /**
     * This is black at alpha 0xCC, about 80 percent (204 of 255), fading to fully transparent. The
     * last two stops repeat position 1f with the same color, so they add no visible step.
     * TopBottom above is dark at both ends and clear at 0.4f.
     */
    private val utilityOverlayTop = Brush.linearGradient(0f to Color(0xCC000000), 0.4375f to Color(0x00000000), 1f to Color(0x00000000), 1f to Color(0x00000000))
    /**
     * This mirrors Top: it stays clear up to 0.4375f, then darkens to 80 percent black at 1f.
     */
    private val utilityOverlayBottom = Brush.linearGradient(0f to Color(0x00000000), 0.4375f to Color(0x00000000), 1f to Color(0xCC000000), 1f to Color(0xCC000000))
    /**
     * Opaque white, named as the content partner of the three overlay brushes above; Bottom, like
     * Top, closes with two identical stops at 1f.
     */
    private val utilityOverlayContent = Color(0xFFFFFFFF)

    /**
     * White alpha rises through 0x00, 0x4D (30 percent), 0xCC (80 percent) and 0xFF across 0f to
     * 0.32f. FadeRight mirrors it: each of its stops sits at 1 minus a FadeLeft stop with the same
     * alpha, so 0.07f and 0.93f both carry 0x4D. Keep the two mirrored when editing either one.
     */
    private val utilityFadeLeft = Brush.linearGradient(0f to Color(0x00FFFFFF), 0.07f to Color(0x4DFFFFFF), 0.25f to Color(0xCCFFFFFF), 0.32f to Color(0xFFFFFFFF))
    /**
     * Under the default Clamp tile mode every point before the first stop takes that stop's color,
     * so FadeRight is solid opaque white from 0f all the way to 0.68f and fades only over its last
     * 0.32; likewise FadeLeft stays opaque white from 0.32f to 1f.
     */
    private val utilityFadeRight = Brush.linearGradient(0.68f to Color(0xFFFFFFFF), 0.75f to Color(0xCCFFFFFF), 0.93f to Color(0x4DFFFFFF), 1f to Color(0x00FFFFFF))

    // external colors
    private val externalBookingLockupFromBase = Color(0xFF4F4F4F)
    /**
     * Each lockup token has a Base and an Inverted form; both Inverted forms are white, while the
     * Base forms differ, 4F4F4F for From and 191E24 for Plus.
     */
    private val externalBookingLockupFromInverted = Color(0xFFFFFFFF)
    private val externalBookingLockupPlusBase = Color(0xFF191E24)
    private val externalBookingLockupPlusInverted = Color(0xFFFFFFFF)

    /**
     * In this group the primary foreground and the default background share 004ABF, the content on
     * that background is white, and the second foreground is FEBB02.
     */
    private val externalBookingGeniusForegroundPrimary = Color(0xFF004ABF)
    private val externalBookingGeniusForegroundSecondary = Color(0xFFFEBB02)
    private val externalBookingGeniusBackgroundDefault = Color(0xFF004ABF)
    private val externalBookingGeniusBackgroundContent = Color(0xFFFFFFFF)

    /**
     * Here the foreground and the background content share 07B53B over a pale E6F8EB background.
     */
    private val externalLineForegroundDefault = Color(0xFF07B53B)
    private val externalLineBackgroundDefault = Color(0xFFE6F8EB)
    private val externalLineBackgroundContent = Color(0xFF07B53B)

    /**
     * In this group the foreground and the background default share 00C73C, and the content on
     * that background is white.
     */
    private val externalNaverForegroundDefault = Color(0xFF00C73C)
    private val externalNaverBackgroundDefault = Color(0xFF00C73C)
    private val externalNaverBackgroundContent = Color(0xFFFFFFFF)

    // shadow colors
    private val shadowBase = Color(0xFF191E24)
    /**
     * Shadow colors 1 to 4 share the RGB 191E24 of shadowBase and differ only in alpha, 0x0A,
     * 0x1A, 0x29 and 0x47, that is 10, 26, 41 and 71 of 255, about 4, 10, 16 and 28 percent, so
     * opacity rises with the number; keep the RGB in step with shadowBase when changing it.
     */
    private val shadowColor1 = Color(0x0A191E24)
    private val shadowColor2 = Color(0x1A191E24)
    private val shadowColor3 = Color(0x29191E24)
    private val shadowColor4 = Color(0x47191E24)

    // pseudo shadow colors
    private val shadowPseudoBase = Color(0xFF191E24)
    /**
     * The pseudo shadow uses the same RGB at alpha 0x4D, 77 of 255 or about 30 percent, a little
     * denser than shadowColor4; shadowPseudoBase repeats shadowBase.
     */
    private val shadowPseudoColor1 = Color(0x4D191E24)

    // calendar colors
    private val componentCalendarForegroundHeader: Color
    /**
     * From here to the end of the declarations each val has a type but no initializer, which
     * Kotlin allows only because the init block below assigns every one of them exactly once; a
     * new declaration without an assignment there, or a second assignment, fails to compile. The
     * assignment order in the block does not have to follow this declaration order.
     */
    private val componentCalendarForegroundWeekday: Color
    private val componentCalendarForegroundNavigation: Color
    private val componentCalendarForegroundFootnote: Color
    private val componentCalendarBackgroundBaseDefault: Color
    private val componentCalendarBackgroundBaseDefaultContent: Color
    private val componentCalendarBackgroundBaseHover: Color
    /**
     * componentCalendarBackgroundEventContent is declared among the base tokens but assigned next
     * to EventDefault; since no assignment reads another token, where a declaration or its
     * assignment sits changes nothing at run time.
     */
    private val componentCalendarBackgroundEventContent: Color

    private val componentCalendarBackgroundBaseHoverContent: Color
    private val componentCalendarBackgroundBaseDisabled: Color
    private val componentCalendarBackgroundBaseDisabledContent: Color
    private val componentCalendarBackgroundActionStartHover: Color
    private val componentCalendarBackgroundActionStartPressed: Color
    private val componentCalendarBackgroundActionStartSelected: Color
    private val componentCalendarBackgroundActionStartContent: Color
    private val componentCalendarBackgroundActionRangeDefault: Color
    private val componentCalendarBackgroundActionRangeHover: Color
    private val componentCalendarBackgroundActionRangePressed: Color
    private val componentCalendarBackgroundActionRangeContent: Color
    private val componentCalendarBackgroundActionEndHover: Color
    private val componentCalendarBackgroundActionEndPressed: Color
    private val componentCalendarBackgroundActionEndSelected: Color
    private val componentCalendarBackgroundActionEndContent: Color
    private val componentCalendarBackgroundCheapestDefault: Color
    private val componentCalendarBackgroundCheapestContent: Color
    private val componentCalendarBackgroundAverageDefault: Color
    private val componentCalendarBackgroundAverageContent: Color
    private val componentCalendarBackgroundExpensiveDefault: Color
    private val componentCalendarBackgroundExpensiveContent: Color
    private val componentCalendarBackgroundEventDefault: Color
    private val componentCalendarBorderDotted: Color
    private val componentCalendarBorderHandle: Color
    private val componentCalendarBorderToday: Color
    /**
     * Control tokens split into checked, unchecked and negative checked sets, each with Default,
     * Hover, Focus and Pressed, followed by toggle, slider and counter parts with their own knob,
     * track or input members.
     */
    private val componentControlForegroundCheckedDefault: Color
    private val componentControlForegroundCheckedHover: Color
    private val componentControlForegroundCheckedFocus: Color
    private val componentControlForegroundCheckedPressed: Color
    private val componentControlBackgroundDefault: Color
    private val componentControlBackgroundCheckedDefault: Color
    private val componentControlBackgroundCheckedHover: Color
    private val componentControlBackgroundCheckedFocus: Color
    private val componentControlBackgroundCheckedPressed: Color
    private val componentControlBackgroundCheckedContent: Color
    private val componentControlBackgroundNegativeCheckedDefault: Color
    private val componentControlBackgroundNegativeCheckedHover: Color
    private val componentControlBackgroundNegativeCheckedFocus: Color
    private val componentControlBackgroundNegativeCheckedPressed: Color
    private val componentControlBackgroundNegativeCheckedContent: Color
    private val componentControlBorderDefault: Color
    private val componentControlBorderHover: Color
    private val componentControlBorderFocus: Color
    private val componentControlBorderPressed: Color
    private val componentControlBorderCheckedDefault: Color
    private val componentControlBorderCheckedHover: Color
    private val componentControlBorderCheckedFocus: Color
    private val componentControlBorderCheckedPressed: Color
    private val componentControlBorderNegativeDefault: Color
    private val componentControlBorderNegativeHover: Color
    private val componentControlBorderNegativeFocus: Color
    private val componentControlBorderNegativePressed: Color
    private val componentControlToggleKnobBackgroundDefault: Color
    private val componentControlToggleKnobBackgroundDefaultContent: Color
    private val componentControlToggleKnobBackgroundHover: Color
    private val componentControlToggleKnobBackgroundHoverContent: Color
    private val componentControlToggleKnobBackgroundFocus: Color
    private val componentControlToggleKnobBackgroundFocusContent: Color
    private val componentControlToggleKnobBackgroundPressed: Color
    private val componentControlToggleKnobBackgroundPressedContent: Color
    private val componentControlToggleKnobBorderDefault: Color
    private val componentControlToggleKnobBorderHover: Color
    private val componentControlToggleKnobBorderFocus: Color
    private val componentControlToggleKnobBorderPressed: Color
    private val componentControlToggleKnobBorderCheckedDefault: Color
    private val componentControlToggleKnobBorderCheckedHover: Color
    private val componentControlToggleKnobBorderCheckedFocus: Color
    private val componentControlToggleKnobBorderCheckedPressed: Color
    private val componentControlToggleTrackBackgroundDefault: Color
    private val componentControlToggleTrackBackgroundHover: Color
    private val componentControlToggleTrackBackgroundFocus: Color
    private val componentControlToggleTrackBackgroundPressed: Color
    private val componentControlToggleTrackBackgroundCheckedDefault: Color
    private val componentControlToggleTrackBackgroundCheckedHover: Color
    private val componentControlToggleTrackBackgroundCheckedFocus: Color
    private val componentControlToggleTrackBackgroundCheckedPressed: Color
    private val componentControlSliderKnobBackgroundDefault: Color
    private val componentControlSliderKnobBackgroundHover: Color
    private val componentControlSliderKnobBackgroundFocus: Color
    private val componentControlSliderKnobBackgroundPressed: Color
    private val componentControlSliderKnobBorderDefault: Color
    private val componentControlSliderKnobBorderHover: Color
    private val componentControlSliderKnobBorderFocus: Color
    private val componentControlSliderKnobBorderPressed: Color
    private val componentControlSliderTrackForegroundDefault: Color
    private val componentControlSliderTrackForegroundSelected: Color
    private val componentControlCounterBackgroundDefault: Color
    private val componentControlCounterBackgroundDefaultContent: Color
    private val componentControlCounterBackgroundHover: Color
    private val componentControlCounterBackgroundHoverContent: Color
    private val componentControlCounterBackgroundFocus: Color
    private val componentControlCounterBackgroundFocusContent: Color
    private val componentControlCounterBackgroundPressed: Color
    private val componentControlCounterBackgroundPressedContent: Color
    private val componentControlCounterBorderDefault: Color
    private val componentControlCounterBorderHover: Color
    private val componentControlCounterBorderFocus: Color
    private val componentControlCounterBorderPressed: Color
    private val componentControlCounterInputBackgroundDefault: Color
    private val componentControlCounterInputBackgroundHover: Color
    private val componentControlCounterInputBackgroundFocus: Color
    private val componentControlCounterInputBackgroundPressed: Color
    private val componentControlCounterInputBackgroundContent: Color
    private val componentControlCounterInputBorderDefault: Color
    private val componentControlCounterInputBorderHover: Color
    private val componentControlCounterInputBorderFocus: Color
    private val componentControlCounterInputBorderPressed: Color
    private val componentControlCounterInputBorderError: Color
    /**
     * Header tokens add a Selected state to the Default, Hover, Focus and Pressed run, pair each
     * action background with a Content color, and end with two borders.
     */
    private val componentHeaderBackgroundBaseDefault: Color
    private val componentHeaderBackgroundBaseContent: Color
    private val componentHeaderBackgroundActionDefault: Color
    private val componentHeaderBackgroundActionDefaultContent: Color
    private val componentHeaderBackgroundActionHover: Color
    private val componentHeaderBackgroundActionHoverContent: Color
    private val componentHeaderBackgroundActionFocus: Color
    private val componentHeaderBackgroundActionFocusContent: Color
    private val componentHeaderBackgroundActionPressed: Color
    private val componentHeaderBackgroundActionPressedContent: Color
    private val componentHeaderBackgroundActionSelected: Color
    private val componentHeaderBackgroundActionSelectedContent: Color
    private val componentHeaderBorderDefault: Color
    private val componentHeaderBorderBottom: Color
    /**
     * Map marker backgrounds form a grid of three types, Base, Cheapest and User, by seven states,
     * Default, Hover, Focus, Pressed, Selected, Viewed and Disabled, each with a Content partner;
     * borders use the same grid without Content, and the dot exists only for Base.
     */
    private val componentMapMarkerBackgroundBaseDefault: Color
    private val componentMapMarkerBackgroundBaseDefaultContent: Color
    private val componentMapMarkerBackgroundBaseHover: Color
    private val componentMapMarkerBackgroundBaseHoverContent: Color
    private val componentMapMarkerBackgroundBaseFocus: Color
    private val componentMapMarkerBackgroundBaseFocusContent: Color
    private val componentMapMarkerBackgroundBasePressed: Color
    private val componentMapMarkerBackgroundBasePressedContent: Color
    private val componentMapMarkerBackgroundBaseSelected: Color
    private val componentMapMarkerBackgroundBaseSelectedContent: Color
    private val componentMapMarkerBackgroundBaseViewed: Color
    private val componentMapMarkerBackgroundBaseViewedContent: Color
    private val componentMapMarkerBackgroundBaseDisabled: Color
    private val componentMapMarkerBackgroundBaseDisabledContent: Color
    private val componentMapMarkerBackgroundCheapestDefault: Color
    private val componentMapMarkerBackgroundCheapestDefaultContent: Color
    private val componentMapMarkerBackgroundCheapestHover: Color
    private val componentMapMarkerBackgroundCheapestHoverContent: Color
    private val componentMapMarkerBackgroundCheapestFocus: Color
    private val componentMapMarkerBackgroundCheapestFocusContent: Color
    private val componentMapMarkerBackgroundCheapestPressed: Color
    private val componentMapMarkerBackgroundCheapestPressedContent: Color
    private val componentMapMarkerBackgroundCheapestSelected: Color
    private val componentMapMarkerBackgroundCheapestSelectedContent: Color
    private val componentMapMarkerBackgroundCheapestViewed: Color
    private val componentMapMarkerBackgroundCheapestViewedContent: Color
    private val componentMapMarkerBackgroundCheapestDisabled: Color
    private val componentMapMarkerBackgroundCheapestDisabledContent: Color
    private val componentMapMarkerBackgroundUserDefault: Color
    private val componentMapMarkerBackgroundUserDefaultContent: Color
    private val componentMapMarkerBackgroundUserHover: Color
    private val componentMapMarkerBackgroundUserHoverContent: Color
    private val componentMapMarkerBackgroundUserFocus: Color
    private val componentMapMarkerBackgroundUserFocusContent: Color
    private val componentMapMarkerBackgroundUserPressed: Color
    private val componentMapMarkerBackgroundUserPressedContent: Color
    private val componentMapMarkerBackgroundUserSelected: Color
    private val componentMapMarkerBackgroundUserSelectedContent: Color
    private val componentMapMarkerBackgroundUserViewed: Color
    private val componentMapMarkerBackgroundUserViewedContent: Color
    private val componentMapMarkerBackgroundUserDisabled: Color
    private val componentMapMarkerBackgroundUserDisabledContent: Color
    private val componentMapMarkerBorderBaseDefault: Color
    private val componentMapMarkerBorderBaseHover: Color
    private val componentMapMarkerBorderBaseFocus: Color
    private val componentMapMarkerBorderBasePressed: Color
    private val componentMapMarkerBorderBaseSelected: Color
    private val componentMapMarkerBorderBaseViewed: Color
    private val componentMapMarkerBorderBaseDisabled: Color
    private val componentMapMarkerBorderCheapestDefault: Color
    private val componentMapMarkerBorderCheapestHover: Color
    private val componentMapMarkerBorderCheapestFocus: Color
    private val componentMapMarkerBorderCheapestPressed: Color
    private val componentMapMarkerBorderCheapestSelected: Color
    private val componentMapMarkerBorderCheapestViewed: Color
    private val componentMapMarkerBorderCheapestDisabled: Color
    private val componentMapMarkerBorderUserDefault: Color
    private val componentMapMarkerBorderUserHover: Color
    private val componentMapMarkerBorderUserFocus: Color
    private val componentMapMarkerBorderUserPressed: Color
    private val componentMapMarkerBorderUserSelected: Color
    private val componentMapMarkerBorderUserViewed: Color
    private val componentMapMarkerBorderUserDisabled: Color
    private val componentMapMarkerBorderPath: Color
    private val componentMapMarkerBorderWhiteStatic: Color
    private val componentMapMarkerDotBaseDefault: Color
    private val componentMapMarkerDotBaseHover: Color
    private val componentMapMarkerDotBaseFocus: Color
    private val componentMapMarkerDotBasePressed: Color
    private val componentMapMarkerDotBaseSelected: Color
    private val componentMapMarkerDotBaseViewed: Color
    private val componentMapMarkerDotBaseDisabled: Color
    /**
     * Side nav action states carry three colors each, background, Content and Icon, so text and
     * icon can differ within one state.
     */
    private val componentSideNavBackgroundBaseDefault: Color
    private val componentSideNavBackgroundBaseContent: Color
    private val componentSideNavBackgroundActionDefault: Color
    private val componentSideNavBackgroundActionDefaultContent: Color
    private val componentSideNavBackgroundActionDefaultIcon: Color
    private val componentSideNavBackgroundActionHover: Color
    private val componentSideNavBackgroundActionHoverContent: Color
    private val componentSideNavBackgroundActionHoverIcon: Color
    private val componentSideNavBackgroundActionFocus: Color
    private val componentSideNavBackgroundActionFocusContent: Color
    private val componentSideNavBackgroundActionFocusIcon: Color
    private val componentSideNavBackgroundActionPressed: Color
    private val componentSideNavBackgroundActionPressedContent: Color
    private val componentSideNavBackgroundActionPressedIcon: Color
    private val componentSideNavBackgroundActionSelected: Color
    private val componentSideNavBackgroundActionSelectedContent: Color
    private val componentSideNavBackgroundActionSelectedIcon: Color
    private val componentSideNavBorderDefault: Color
    private val componentSideNavBadgeBackgroundDefault: Color
    private val componentSideNavBadgeBackgroundContent: Color
    /**
     * Marketing tokens pair a Base and an Inverted variant for roles such as elevation,
     * foreground, background and border; the elevation levels App, One and Two each get a Surface,
     * a SurfaceAlt and a Content.
     */
    private val marketingElevationAppBaseSurface: Color
    private val marketingElevationAppBaseSurfaceAlt: Color
    private val marketingElevationAppBaseContent: Color
    private val marketingElevationAppInvertedSurface: Color
    private val marketingElevationAppInvertedSurfaceAlt: Color
    private val marketingElevationAppInvertedContent: Color
    private val marketingElevationOneBaseSurface: Color
    private val marketingElevationOneBaseSurfaceAlt: Color
    private val marketingElevationOneBaseContent: Color
    private val marketingElevationOneInvertedSurface: Color
    private val marketingElevationOneInvertedSurfaceAlt: Color
    private val marketingElevationOneInvertedContent: Color
    private val marketingElevationTwoBaseSurface: Color
    private val marketingElevationTwoBaseSurfaceAlt: Color
    private val marketingElevationTwoBaseContent: Color
    private val marketingElevationTwoInvertedSurface: Color
    private val marketingElevationTwoInvertedSurfaceAlt: Color
    private val marketingElevationTwoInvertedContent: Color
    private val marketingForegroundNeutralBaseDefault: Color
    private val marketingForegroundNeutralInvertedDefault: Color
    private val marketingForegroundActionBaseDefault: Color
    private val marketingForegroundActionBaseHover: Color
    private val marketingForegroundActionBaseFocus: Color
    private val marketingForegroundActionInvertedDefault: Color
    private val marketingForegroundActionInvertedHover: Color
    private val marketingForegroundActionInvertedFocus: Color
    private val marketingForegroundCalloutBaseDefault: Color
    private val marketingForegroundCalloutInvertedDefault: Color
    private val marketingForegroundPositiveBaseDefault: Color
    private val marketingForegroundPositiveInvertedDefault: Color
    private val marketingForegroundNegativeBaseDefault: Color
    private val marketingForegroundNegativeInvertedDefault: Color
    private val marketingForegroundAccentBaseDefault: Color
    private val marketingForegroundAccentInvertedDefault: Color
    private val marketingForegroundInputBaseDefault: Color
    private val marketingForegroundInputBasePlaceholder: Color
    private val marketingForegroundInputInvertedDefault: Color
    private val marketingForegroundInputInvertedPlaceholder: Color
    private val marketingForegroundDisabledBase: Color
    private val marketingForegroundDisabledInverted: Color
    private val marketingForegroundBlackStatic: Color
    private val marketingForegroundWhiteStatic: Color
    private val marketingBackgroundBaseDefault: Color
    private val marketingBackgroundBaseHover: Color
    private val marketingBackgroundBaseFocus: Color
    private val marketingBackgroundBaseContent: Color
    private val marketingBackgroundInvertedDefault: Color
    private val marketingBackgroundInvertedHover: Color
    private val marketingBackgroundInvertedFocus: Color
    private val marketingBackgroundInvertedContent: Color
    /**
     * Unlike their neighbours, the Highlight and Accent Default tokens are typed Brush, not Color,
     * so code reading them needs a Brush-accepting draw call; their Content partners stay Color.
     */
    private val marketingBackgroundHighlightBaseDefault: Brush
    private val marketingBackgroundHighlightBaseContent: Color
    private val marketingBackgroundHighlightInvertedDefault: Brush
    private val marketingBackgroundHighlightInvertedContent: Color
    private val marketingBackgroundAccentBaseDefault: Brush
    private val marketingBackgroundAccentBaseContent: Color
    private val marketingBackgroundAccentInvertedDefault: Brush
    private val marketingBackgroundAccentInvertedContent: Color
    private val marketingBackgroundActionBaseDefault: Color
    private val marketingBackgroundActionBaseHover: Color
    private val marketingBackgroundActionBaseFocus: Color
    private val marketingBackgroundActionBaseContent: Color
    private val marketingBackgroundActionInvertedDefault: Color
    private val marketingBackgroundActionInvertedHover: Color
    private val marketingBackgroundActionInvertedFocus: Color
    private val marketingBackgroundActionInvertedContent: Color
    private val marketingBackgroundActionHighlightBaseDefault: Color
    private val marketingBackgroundActionHighlightBaseHover: Color
    private val marketingBackgroundActionHighlightBaseFocus: Color
    private val marketingBackgroundActionHighlightBaseContent: Color
    private val marketingBackgroundActionHighlightInvertedDefault: Color
    private val marketingBackgroundActionHighlightInvertedHover: Color
    private val marketingBackgroundActionHighlightInvertedFocus: Color
    private val marketingBackgroundActionHighlightInvertedContent: Color
    private val marketingBackgroundActionAccentBaseDefault: Color
    private val marketingBackgroundActionAccentBaseHover: Color
    private val marketingBackgroundActionAccentBaseFocus: Color
    private val marketingBackgroundActionAccentBaseContent: Color
    private val marketingBackgroundActionAccentInvertedDefault: Color
    private val marketingBackgroundActionAccentInvertedHover: Color
    private val marketingBackgroundActionAccentInvertedFocus: Color
    private val marketingBackgroundActionAccentInvertedContent: Color
    private val marketingBackgroundInputFormBaseDefault: Color
    private val marketingBackgroundInputFormBaseHover: Color
    private val marketingBackgroundInputFormBaseFocus: Color
    private val marketingBackgroundInputFormBaseContent: Color
    private val marketingBackgroundInputFormInvertedDefault: Color
    private val marketingBackgroundInputFormInvertedHover: Color
    private val marketingBackgroundInputFormInvertedFocus: Color
    private val marketingBackgroundInputFormInvertedContent: Color
    private val marketingBackgroundInputSearchBaseDefault: Color
    private val marketingBackgroundInputSearchBaseHover: Color
    private val marketingBackgroundInputSearchBaseFocus: Color
    private val marketingBackgroundInputSearchBaseContent: Color
    private val marketingBackgroundInputSearchInvertedDefault: Color
    private val marketingBackgroundInputSearchInvertedHover: Color
    private val marketingBackgroundInputSearchInvertedFocus: Color
    private val marketingBackgroundInputSearchInvertedContent: Color
    private val marketingBackgroundDisabledBaseDefault: Color
    private val marketingBackgroundDisabledBaseContent: Color
    private val marketingBackgroundDisabledInvertedDefault: Color
    private val marketingBackgroundDisabledInvertedContent: Color
    private val marketingBackgroundBlackStaticDefault: Color
    private val marketingBackgroundBlackStaticHover: Color
    private val marketingBackgroundBlackStaticFocus: Color
    private val marketingBackgroundBlackStaticContent: Color
    private val marketingBackgroundWhiteStaticDefault: Color
    private val marketingBackgroundWhiteStaticHover: Color
    private val marketingBackgroundWhiteStaticFocus: Color
    private val marketingBackgroundWhiteStaticContent: Color
    private val marketingBorderBaseDefault: Color
    private val marketingBorderBaseMid: Color
    private val marketingBorderBaseStrong: Color
    private val marketingBorderBaseHover: Color
    private val marketingBorderBaseFocus: Color
    private val marketingBorderBaseWarning: Color
    private val marketingBorderBaseError: Color
    private val marketingBorderInvertedDefault: Color
    private val marketingBorderInvertedMid: Color
    private val marketingBorderInvertedStrong: Color
    private val marketingBorderInvertedHover: Color
    private val marketingBorderInvertedFocus: Color
    private val marketingBorderInvertedWarning: Color
    private val marketingBorderInvertedError: Color
    private val marketingBorderBlackStatic: Color
    private val marketingBorderWhiteStatic: Color
    private val marketingComponentHeaderForegroundActionBaseDefault: Color
    private val marketingComponentHeaderForegroundActionBaseHover: Color
    private val marketingComponentHeaderForegroundActionBaseFocus: Color
    private val marketingComponentHeaderForegroundActionBaseActivated: Color
    private val marketingComponentHeaderForegroundActionInvertedDefault: Color
    private val marketingComponentHeaderForegroundActionInvertedHover: Color
    private val marketingComponentHeaderForegroundActionInvertedFocus: Color
    private val marketingComponentHeaderForegroundActionInvertedActivated: Color
    private val marketingComponentHeaderBackgroundBaseDefault: Color
    private val marketingComponentHeaderBackgroundBaseContent: Color
    private val marketingComponentHeaderBackgroundInvertedDefault: Color
    private val marketingComponentHeaderBackgroundInvertedContent: Color
    private val marketingComponentHeaderBackgroundActionBaseDefault: Color
    private val marketingComponentHeaderBackgroundActionBaseHover: Color
    private val marketingComponentHeaderBackgroundActionBaseFocus: Color
    private val marketingComponentHeaderBackgroundActionBaseContent: Color
    private val marketingComponentHeaderBackgroundActionInvertedDefault: Color
    private val marketingComponentHeaderBackgroundActionInvertedHover: Color
    private val marketingComponentHeaderBackgroundActionInvertedFocus: Color
    private val marketingComponentHeaderBackgroundActionInvertedContent: Color
    private val marketingComponentMenuRowForegroundActionBaseDefault: Color
    private val marketingComponentMenuRowForegroundActionBaseHover: Color
    private val marketingComponentMenuRowForegroundActionBaseFocus: Color
    private val marketingComponentMenuRowForegroundActionBaseActivated: Color
    private val marketingComponentMenuRowForegroundActionInvertedDefault: Color
    private val marketingComponentMenuRowForegroundActionInvertedHover: Color
    private val marketingComponentMenuRowForegroundActionInvertedFocus: Color
    private val marketingComponentMenuRowForegroundActionInvertedActivated: Color
    private val marketingComponentMenuRowBackgroundBaseDefault: Color
    private val marketingComponentMenuRowBackgroundBaseContent: Color
    private val marketingComponentMenuRowBackgroundInvertedDefault: Color
    private val marketingComponentMenuRowBackgroundInvertedContent: Color
    private val marketingComponentMenuForegroundActionBaseDefault: Color
    private val marketingComponentMenuForegroundActionBaseHover: Color
    private val marketingComponentMenuForegroundActionBaseFocus: Color
    private val marketingComponentMenuForegroundActionBaseActivated: Color
    private val marketingComponentMenuForegroundActionInvertedDefault: Color
    private val marketingComponentMenuForegroundActionInvertedHover: Color
    private val marketingComponentMenuForegroundActionInvertedFocus: Color
    private val marketingComponentMenuForegroundActionInvertedActivated: Color
    private val marketingComponentMenuBackgroundBaseDefault: Color
    private val marketingComponentMenuBackgroundBaseContent: Color
    private val marketingComponentMenuBackgroundInvertedDefault: Color
    private val marketingComponentMenuBackgroundInvertedContent: Color
    private val marketingComponentMenuBackgroundActionBaseDefault: Color
    private val marketingComponentMenuBackgroundActionBaseHover: Color
    private val marketingComponentMenuBackgroundActionBaseFocus: Color
    private val marketingComponentMenuBackgroundActionBaseContent: Color
    private val marketingComponentMenuBackgroundActionInvertedDefault: Color
    private val marketingComponentMenuBackgroundActionInvertedHover: Color
    private val marketingComponentMenuBackgroundActionInvertedFocus: Color
    private val marketingComponentMenuBackgroundActionInvertedContent: Color
    /**
     * Illustration row 0 declares only A, F and G, while rows 1 to 11, Brand, SkinBase, SkinShadow
     * and Hair each declare all seven letters A to G.
     */
    private val illustrationBase0A: Color
    private val illustrationBase0F: Color
    private val illustrationBase0G: Color
    private val illustrationBase1A: Color
    private val illustrationBase1B: Color
    private val illustrationBase1C: Color
    private val illustrationBase1D: Color
    private val illustrationBase1E: Color
    private val illustrationBase1F: Color
    private val illustrationBase1G: Color
    private val illustrationBase2A: Color
    private val illustrationBase2B: Color
    private val illustrationBase2C: Color
    private val illustrationBase2D: Color
    private val illustrationBase2E: Color
    private val illustrationBase2F: Color
    private val illustrationBase2G: Color
    private val illustrationBase3A: Color
    private val illustrationBase3B: Color
    private val illustrationBase3C: Color
    private val illustrationBase3D: Color
    private val illustrationBase3E: Color
    private val illustrationBase3F: Color
    private val illustrationBase3G: Color
    private val illustrationBase4A: Color
    private val illustrationBase4B: Color
    private val illustrationBase4C: Color
    private val illustrationBase4D: Color
    private val illustrationBase4E: Color
    private val illustrationBase4F: Color
    private val illustrationBase4G: Color
    private val illustrationBase5A: Color
    private val illustrationBase5B: Color
    private val illustrationBase5C: Color
    private val illustrationBase5D: Color
    private val illustrationBase5E: Color
    private val illustrationBase5F: Color
    private val illustrationBase5G: Color
    private val illustrationBase6A: Color
    private val illustrationBase6B: Color
    private val illustrationBase6C: Color
    private val illustrationBase6D: Color
    private val illustrationBase6E: Color
    private val illustrationBase6F: Color
    private val illustrationBase6G: Color
    private val illustrationBase7A: Color
    private val illustrationBase7B: Color
    private val illustrationBase7C: Color
    private val illustrationBase7D: Color
    private val illustrationBase7E: Color
    private val illustrationBase7F: Color
    private val illustrationBase7G: Color
    private val illustrationBase8A: Color
    private val illustrationBase8B: Color
    private val illustrationBase8C: Color
    private val illustrationBase8D: Color
    private val illustrationBase8E: Color
    private val illustrationBase8F: Color
    private val illustrationBase8G: Color
    private val illustrationBase9A: Color
    private val illustrationBase9B: Color
    private val illustrationBase9C: Color
    private val illustrationBase9D: Color
    private val illustrationBase9E: Color
    private val illustrationBase9F: Color
    private val illustrationBase9G: Color
    private val illustrationBase10A: Color
    private val illustrationBase10B: Color
    private val illustrationBase10C: Color
    private val illustrationBase10D: Color
    private val illustrationBase10E: Color
    private val illustrationBase10F: Color
    private val illustrationBase10G: Color
    private val illustrationBase11A: Color
    private val illustrationBase11B: Color
    private val illustrationBase11C: Color
    private val illustrationBase11D: Color
    private val illustrationBase11E: Color
    private val illustrationBase11F: Color
    private val illustrationBase11G: Color
    private val illustrationBaseBrandA: Color
    private val illustrationBaseBrandB: Color
    private val illustrationBaseBrandC: Color
    private val illustrationBaseBrandD: Color
    private val illustrationBaseBrandE: Color
    private val illustrationBaseBrandF: Color
    private val illustrationBaseBrandG: Color
    private val illustrationBaseSkinBaseA: Color
    private val illustrationBaseSkinBaseB: Color
    private val illustrationBaseSkinBaseC: Color
    private val illustrationBaseSkinBaseD: Color
    private val illustrationBaseSkinBaseE: Color
    private val illustrationBaseSkinBaseF: Color
    private val illustrationBaseSkinBaseG: Color
    private val illustrationBaseSkinShadowA: Color
    private val illustrationBaseSkinShadowB: Color
    private val illustrationBaseSkinShadowC: Color
    private val illustrationBaseSkinShadowD: Color
    private val illustrationBaseSkinShadowE: Color
    private val illustrationBaseSkinShadowF: Color
    private val illustrationBaseSkinShadowG: Color
    private val illustrationBaseHairA: Color
    private val illustrationBaseHairB: Color
    private val illustrationBaseHairC: Color
    private val illustrationBaseHairD: Color
    private val illustrationBaseHairE: Color
    private val illustrationBaseHairF: Color
    private val illustrationBaseHairG: Color
    /**
     * Each illustration mode has thirteen slots, 0 to 11 and Brand, one per illustration row.
     */
    private val illustrationModeBase0: Color
    private val illustrationModeBase1: Color
    private val illustrationModeBase2: Color
    private val illustrationModeBase3: Color
    private val illustrationModeBase4: Color
    private val illustrationModeBase5: Color
    private val illustrationModeBase6: Color
    private val illustrationModeBase7: Color
    private val illustrationModeBase8: Color
    private val illustrationModeBase9: Color
    private val illustrationModeBase10: Color
    private val illustrationModeBase11: Color
    private val illustrationModeBaseBrand: Color
    private val illustrationModeInverted0: Color
    private val illustrationModeInverted1: Color
    private val illustrationModeInverted2: Color
    private val illustrationModeInverted3: Color
    private val illustrationModeInverted4: Color
    private val illustrationModeInverted5: Color
    private val illustrationModeInverted6: Color
    private val illustrationModeInverted7: Color
    private val illustrationModeInverted8: Color
    private val illustrationModeInverted9: Color
    private val illustrationModeInverted10: Color
    private val illustrationModeInverted11: Color
    private val illustrationModeInvertedBrand: Color
    /**
     * Pseudo elevation tokens pair each Surface and Content with a FauxContent; Super has a single
     * variant instead of Base and Inverted.
     */
    private val pseudoElevationAppBaseSurface: Color
    private val pseudoElevationAppBaseContent: Color
    private val pseudoElevationAppBaseFauxContent: Color
    private val pseudoElevationAppInvertedSurface: Color
    private val pseudoElevationAppInvertedContent: Color
    private val pseudoElevationAppInvertedFauxContent: Color
    private val pseudoElevationOneBaseSurface: Color
    private val pseudoElevationOneBaseContent: Color
    private val pseudoElevationOneBaseFauxContent: Color
    private val pseudoElevationOneInvertedSurface: Color
    private val pseudoElevationOneInvertedContent: Color
    private val pseudoElevationOneInvertedFauxContent: Color
    private val pseudoElevationTwoBaseSurface: Color
    private val pseudoElevationTwoBaseContent: Color
    private val pseudoElevationTwoBaseFauxContent: Color
    private val pseudoElevationTwoInvertedSurface: Color
    private val pseudoElevationTwoInvertedContent: Color
    private val pseudoElevationTwoInvertedFauxContent: Color
    private val pseudoElevationSuperSurface: Color
    private val pseudoElevationSuperContent: Color
    private val pseudoElevationSuperFauxContent: Color
    private val pseudoForegroundNeutralBaseDefault: Color
    private val pseudoForegroundNeutralInvertedDefault: Color
    private val pseudoForegroundBrandBaseDefault: Color
    private val pseudoForegroundBrandInvertedDefault: Color
    private val pseudoBackgroundBaseDefault: Color
    private val pseudoBackgroundBaseContent: Color
    private val pseudoBackgroundBaseFauxContent: Color
    private val pseudoBackgroundNeutralDefault: Color
    private val pseudoBackgroundNeutralContent: Color
    private val pseudoBackgroundNeutralFauxContent: Color
    private val pseudoBackgroundBrandDefault: Color
    private val pseudoBackgroundBrandContent: Color
    private val pseudoBackgroundBrandFauxContent: Color
    private val pseudoBackgroundImagePrimary: Color
    private val pseudoBackgroundImageSecondary: Color
    private val pseudoBackgroundMapDefault: Color
    private val pseudoBackgroundMapContent: Color
    private val pseudoBackgroundCallout: Color
    private val pseudoBackgroundPositive: Color
    private val pseudoBackgroundNegative: Color
    private val pseudoBackgroundSpecial: Color
    private val pseudoBorderDefault: Color
    private val pseudoBorderStrong: Color
    private val pseudoOutlineDefault: Color
    private val pseudoDevicePrimary: Color
    private val pseudoDeviceSecondary: Color

    /**
     * The block holds nothing but literal assignments, one per declared val, and reads no other
     * token, so reordering lines inside it is harmless; it runs after every inline initializer
     * above because it comes last in the companion.
     */
    init {
      // calendar colors
      componentCalendarForegroundHeader = Color(0xFF191E24)
      // All four calendar text colors are the dark 191E24, and the base day cell is white with
      // that same dark content.
      componentCalendarForegroundWeekday = Color(0xFF191E24)
      componentCalendarForegroundNavigation = Color(0xFF191E24)
      componentCalendarForegroundFootnote = Color(0xFF191E24)
      componentCalendarBackgroundBaseDefault = Color(0xFFFFFFFF)
      componentCalendarBackgroundBaseDefaultContent = Color(0xFF191E24)
      // Hover switches a base day to the 3C5986 fill with white content, while Disabled keeps the
      // white fill and only dims the content to 9BA3B0, the borderMid value.
      componentCalendarBackgroundBaseHover = Color(0xFF3C5986)
      componentCalendarBackgroundBaseHoverContent = Color(0xFFFFFFFF)
      componentCalendarBackgroundBaseDisabled = Color(0xFFFFFFFF)
      componentCalendarBackgroundBaseDisabledContent = Color(0xFF9BA3B0)
      // Start and End states are identical, hover 3C5986, pressed 1E3457, selected 2C4162, content
      // white, and Range uses 426192 at rest with the same hover and pressed shades. Editing one
      // endpoint's shades without the other makes the two endpoints differ.
      componentCalendarBackgroundActionStartHover = Color(0xFF3C5986)
      componentCalendarBackgroundActionStartPressed = Color(0xFF1E3457)
      componentCalendarBackgroundActionStartSelected = Color(0xFF2C4162)
      componentCalendarBackgroundActionStartContent = Color(0xFFFFFFFF)
      componentCalendarBackgroundActionRangeDefault = Color(0xFF426192)
      componentCalendarBackgroundActionRangeHover = Color(0xFF3C5986)
      componentCalendarBackgroundActionRangePressed = Color(0xFF1E3457)
      componentCalendarBackgroundActionRangeContent = Color(0xFFFFFFFF)
      componentCalendarBackgroundActionEndHover = Color(0xFF3C5986)
      componentCalendarBackgroundActionEndPressed = Color(0xFF1E3457)
      componentCalendarBackgroundActionEndSelected = Color(0xFF2C4162)
      componentCalendarBackgroundActionEndContent = Color(0xFFFFFFFF)
      // The three price-level cells each use a pale fill with a dark content color: cheapest
      // B3F9D3 with 054D26, average the backgroundAltCallout pair, expensive F89B9D with 680809.
      componentCalendarBackgroundCheapestDefault = Color(0xFFB3F9D3)
      componentCalendarBackgroundCheapestContent = Color(0xFF054D26)
      componentCalendarBackgroundAverageDefault = Color(0xFFFFF3B5)
      componentCalendarBackgroundAverageContent = Color(0xFF573D00)
      componentCalendarBackgroundExpensiveDefault = Color(0xFFF89B9D)
      componentCalendarBackgroundExpensiveContent = Color(0xFF680809)
      // The event fill B1B1E7 is the same literal as componentMapMarkerBorderUserViewed, and its
      // content 301E8D matches componentMapMarkerBackgroundUserPressed.
      componentCalendarBackgroundEventDefault = Color(0xFFB1B1E7)
      componentCalendarBackgroundEventContent = Color(0xFF301E8D)
      // Today's border reuses 9BA3B0, the same value as the disabled day content, and the handle
      // border is white.
      componentCalendarBorderDotted = Color(0xFF1E3457)
      componentCalendarBorderHandle = Color(0xFFFFFFFF)
      componentCalendarBorderToday = Color(0xFF9BA3B0)

      // control colors
      componentControlForegroundCheckedDefault = Color(0xFF3C5986)
      // Checked controls use the 3C5986, 2C4162, 1E3457 ladder with Focus and Pressed sharing the
      // last step. The same four values recur for checked background, checked border, toggle knob
      // content, checked knob border and checked track, so a change to the checked look means
      // editing all six groups.
      componentControlForegroundCheckedHover = Color(0xFF2C4162)
      componentControlForegroundCheckedFocus = Color(0xFF1E3457)
      componentControlForegroundCheckedPressed = Color(0xFF1E3457)

      // The single unchecked background is white; the checked fills below take its place once a
      // control is checked.
      componentControlBackgroundDefault = Color(0xFFFFFFFF)
      componentControlBackgroundCheckedDefault = Color(0xFF3C5986)
      componentControlBackgroundCheckedHover = Color(0xFF2C4162)
      componentControlBackgroundCheckedFocus = Color(0xFF1E3457)
      componentControlBackgroundCheckedPressed = Color(0xFF1E3457)
      componentControlBackgroundCheckedContent = Color(0xFFFFFFFF)
      // The negative checked set darkens through E72326, C31316 and B21012 with Focus and Pressed
      // equal, and the negative border set repeats the same four values, so both sets have to move
      // together.
      componentControlBackgroundNegativeCheckedDefault = Color(0xFFE72326)
      componentControlBackgroundNegativeCheckedHover = Color(0xFFC31316)
      componentControlBackgroundNegativeCheckedFocus = Color(0xFFB21012)
      componentControlBackgroundNegativeCheckedPressed = Color(0xFFB21012)
      componentControlBackgroundNegativeCheckedContent = Color(0xFFFFFFFF)

      // The unchecked border starts at 8791A1 but then uses the checked ladder's 2C4162 for hover
      // and 1E3457 for focus and pressed, so unchecked and checked borders match in every
      // interactive state.
      componentControlBorderDefault = Color(0xFF8791A1)
      componentControlBorderHover = Color(0xFF2C4162)
      componentControlBorderFocus = Color(0xFF1E3457)
      componentControlBorderPressed = Color(0xFF1E3457)
      componentControlBorderCheckedDefault = Color(0xFF3C5986)
      componentControlBorderCheckedHover = Color(0xFF2C4162)
      componentControlBorderCheckedFocus = Color(0xFF1E3457)
      componentControlBorderCheckedPressed = Color(0xFF1E3457)
      componentControlBorderNegativeDefault = Color(0xFFE72326)
      componentControlBorderNegativeHover = Color(0xFFC31316)
      componentControlBorderNegativeFocus = Color(0xFFB21012)
      componentControlBorderNegativePressed = Color(0xFFB21012)

      // The toggle knob fill stays white in all four states; only its Content color moves along
      // the checked ladder.
      componentControlToggleKnobBackgroundDefault = Color(0xFFFFFFFF)
      componentControlToggleKnobBackgroundDefaultContent = Color(0xFF3C5986)
      componentControlToggleKnobBackgroundHover = Color(0xFFFFFFFF)
      componentControlToggleKnobBackgroundHoverContent = Color(0xFF2C4162)
      componentControlToggleKnobBackgroundFocus = Color(0xFFFFFFFF)
      componentControlToggleKnobBackgroundFocusContent = Color(0xFF1E3457)
      componentControlToggleKnobBackgroundPressed = Color(0xFFFFFFFF)
      componentControlToggleKnobBackgroundPressedContent = Color(0xFF1E3457)
      // For the unchecked knob border, Hover uses 6E798C and Pressed 1E3457, but Focus returns to
      // the Default 8791A1, unlike the general control border where focus is 1E3457.
      componentControlToggleKnobBorderDefault = Color(0xFF8791A1)
      componentControlToggleKnobBorderHover = Color(0xFF6E798C)
      componentControlToggleKnobBorderFocus = Color(0xFF8791A1)
      componentControlToggleKnobBorderPressed = Color(0xFF1E3457)
      componentControlToggleKnobBorderCheckedDefault = Color(0xFF3C5986)
      componentControlToggleKnobBorderCheckedHover = Color(0xFF2C4162)
      componentControlToggleKnobBorderCheckedFocus = Color(0xFF1E3457)
      componentControlToggleKnobBorderCheckedPressed = Color(0xFF1E3457)
      // The unchecked track follows the knob border's pattern: Focus equals Default 8791A1, Hover
      // is 2C4162 and Pressed 1E3457.
      componentControlToggleTrackBackgroundDefault = Color(0xFF8791A1)
      componentControlToggleTrackBackgroundHover = Color(0xFF2C4162)
      componentControlToggleTrackBackgroundFocus = Color(0xFF8791A1)
      componentControlToggleTrackBackgroundPressed = Color(0xFF1E3457)
      componentControlToggleTrackBackgroundCheckedDefault = Color(0xFF3C5986)
      componentControlToggleTrackBackgroundCheckedHover = Color(0xFF2C4162)
      componentControlToggleTrackBackgroundCheckedFocus = Color(0xFF1E3457)
      componentControlToggleTrackBackgroundCheckedPressed = Color(0xFF1E3457)

      // The slider knob fill is white at rest and in Focus, E6EAEF on Hover and D9DFE8 when
      // Pressed; its border repeats the unchecked control border values exactly, 8791A1, 2C4162,
      // 1E3457, 1E3457.
      componentControlSliderKnobBackgroundDefault = Color(0xFFFFFFFF)
      componentControlSliderKnobBackgroundHover = Color(0xFFE6EAEF)
      componentControlSliderKnobBackgroundFocus = Color(0xFFFFFFFF)
      componentControlSliderKnobBackgroundPressed = Color(0xFFD9DFE8)
      componentControlSliderKnobBorderDefault = Color(0xFF8791A1)
      componentControlSliderKnobBorderHover = Color(0xFF2C4162)
      componentControlSliderKnobBorderFocus = Color(0xFF1E3457)
      componentControlSliderKnobBorderPressed = Color(0xFF1E3457)
      // The unselected track is borderDefault's D9DFE8 and the selected part is chartOne's 0098D6.
      componentControlSliderTrackForegroundDefault = Color(0xFFD9DFE8)
      componentControlSliderTrackForegroundSelected = Color(0xFF0098D6)

      // Counter button fills copy the slider knob fills state for state, white, E6EAEF, white,
      // D9DFE8, while content darkens from 363C45 to 2C3139 and then 1F252D for Focus and Pressed;
      // its borders again copy the unchecked control border.
      componentControlCounterBackgroundDefault = Color(0xFFFFFFFF)
      componentControlCounterBackgroundDefaultContent = Color(0xFF363C45)
      componentControlCounterBackgroundHover = Color(0xFFE6EAEF)
      componentControlCounterBackgroundHoverContent = Color(0xFF2C3139)
      componentControlCounterBackgroundFocus = Color(0xFFFFFFFF)
      componentControlCounterBackgroundFocusContent = Color(0xFF1F252D)
      componentControlCounterBackgroundPressed = Color(0xFFD9DFE8)
      componentControlCounterBackgroundPressedContent = Color(0xFF1F252D)
      componentControlCounterBorderDefault = Color(0xFF8791A1)
      componentControlCounterBorderHover = Color(0xFF2C4162)
      componentControlCounterBorderFocus = Color(0xFF1E3457)
      componentControlCounterBorderPressed = Color(0xFF1E3457)
      // The counter input stays white except on Hover, E6EAEF, with 191E24 text in every state;
      // its border goes from 8791A1 to 191E24 for any interaction and uses borderError's E72326
      // for the error state.
      componentControlCounterInputBackgroundDefault = Color(0xFFFFFFFF)
      componentControlCounterInputBackgroundHover = Color(0xFFE6EAEF)
      componentControlCounterInputBackgroundFocus = Color(0xFFFFFFFF)
      componentControlCounterInputBackgroundPressed = Color(0xFFFFFFFF)
      componentControlCounterInputBackgroundContent = Color(0xFF191E24)
      componentControlCounterInputBorderDefault = Color(0xFF8791A1)
      componentControlCounterInputBorderHover = Color(0xFF191E24)
      componentControlCounterInputBorderFocus = Color(0xFF191E24)
      componentControlCounterInputBorderPressed = Color(0xFF191E24)
      componentControlCounterInputBorderError = Color(0xFFE72326)

      // header colors
      componentHeaderBackgroundBaseDefault = Color(0xFF00AEF0)
      // The header base and the header action default share 00AEF0 with white content, so an idle
      // action has the header's own fill. From Hover on, fills turn light, E6EAEF, D9DFE8, D2D7E0,
      // with 191E24 content, and Selected reuses the Hover fill.
      componentHeaderBackgroundBaseContent = Color(0xFFFFFFFF)
      componentHeaderBackgroundActionDefault = Color(0xFF00AEF0)
      componentHeaderBackgroundActionDefaultContent = Color(0xFFFFFFFF)
      componentHeaderBackgroundActionHover = Color(0xFFE6EAEF)
      componentHeaderBackgroundActionHoverContent = Color(0xFF191E24)
      componentHeaderBackgroundActionFocus = Color(0xFFD9DFE8)
      componentHeaderBackgroundActionFocusContent = Color(0xFF191E24)
      componentHeaderBackgroundActionPressed = Color(0xFFD2D7E0)
      componentHeaderBackgroundActionPressedContent = Color(0xFF191E24)
      componentHeaderBackgroundActionSelected = Color(0xFFE6EAEF)
      componentHeaderBackgroundActionSelectedContent = Color(0xFF191E24)

      // The bottom border repeats the 00AEF0 header fill, while the default border is
      // borderDefault's D9DFE8.
      componentHeaderBorderDefault = Color(0xFFD9DFE8)
      componentHeaderBorderBottom = Color(0xFF00AEF0)

      // map marker colors
      componentMapMarkerBackgroundBaseDefault = Color(0xFFFFFFFF)
      // In all three marker types, Default, Viewed and Disabled keep a white background and vary
      // only Content, while Hover, Focus, Pressed and Selected fill the marker and switch Content
      // to white. Selected always equals Hover within a type: 1F252D for Base, 0D6333 for
      // Cheapest, 4A45A1 for User; Base's default content is that same 1F252D.
      componentMapMarkerBackgroundBaseDefaultContent = Color(0xFF1F252D)
      componentMapMarkerBackgroundBaseHover = Color(0xFF1F252D)
      componentMapMarkerBackgroundBaseHoverContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundBaseFocus = Color(0xFF191E24)
      componentMapMarkerBackgroundBaseFocusContent = Color(0xFFFFFFFF)
      // Pressed is the last Base step, fully opaque 000000, after 1F252D on Hover and 191E24 on
      // Focus.
      componentMapMarkerBackgroundBasePressed = Color(0xFF000000)
      componentMapMarkerBackgroundBasePressedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundBaseSelected = Color(0xFF1F252D)
      componentMapMarkerBackgroundBaseSelectedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundBaseViewed = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundBaseViewedContent = Color(0xFF5A6472)
      componentMapMarkerBackgroundBaseDisabled = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundBaseDisabledContent = Color(0xFF9BA3B0)
      // Cheapest fills darken through Hover 0D6333, Focus 054D26 and Pressed 04391C; default
      // content 0F713A is mapBackgroundCheapestHover, viewed content 0D8744 matches the cheapest
      // border default, and disabled content 6EF2AB matches mapBorderCheapestDefault.
      componentMapMarkerBackgroundCheapestDefault = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestDefaultContent = Color(0xFF0F713A)
      componentMapMarkerBackgroundCheapestHover = Color(0xFF0D6333)
      componentMapMarkerBackgroundCheapestHoverContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestFocus = Color(0xFF054D26)
      componentMapMarkerBackgroundCheapestFocusContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestPressed = Color(0xFF04391C)
      componentMapMarkerBackgroundCheapestPressedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestSelected = Color(0xFF0D6333)
      componentMapMarkerBackgroundCheapestSelectedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestViewed = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestViewedContent = Color(0xFF0D8744)
      componentMapMarkerBackgroundCheapestDisabled = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundCheapestDisabledContent = Color(0xFF6EF2AB)
      // User fills darken through Hover 4A45A1, Focus 3B368C and Pressed 301E8D; default content
      // 5D57B2 equals the user border focus, viewed content 716DB6 is mapBackgroundUserDefault,
      // and disabled content BCBCF6 equals the user disabled border.
      componentMapMarkerBackgroundUserDefault = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserDefaultContent = Color(0xFF5D57B2)
      componentMapMarkerBackgroundUserHover = Color(0xFF4A45A1)
      componentMapMarkerBackgroundUserHoverContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserFocus = Color(0xFF3B368C)
      componentMapMarkerBackgroundUserFocusContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserPressed = Color(0xFF301E8D)
      componentMapMarkerBackgroundUserPressedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserSelected = Color(0xFF4A45A1)
      componentMapMarkerBackgroundUserSelectedContent = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserViewed = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserViewedContent = Color(0xFF716DB6)
      componentMapMarkerBackgroundUserDisabled = Color(0xFFFFFFFF)
      componentMapMarkerBackgroundUserDisabledContent = Color(0xFFBCBCF6)

      // Marker borders keep the rule that Selected equals Hover in each type, 5A6472, 0D8744 and
      // 716DB6. Base darkens through Hover 5A6472, Focus 555F6D and Pressed 48505B, with Viewed
      // and Disabled sharing B4BDCB, while for Cheapest and User the Default already equals Hover.
      componentMapMarkerBorderBaseDefault = Color(0xFF9BA3B0)
      componentMapMarkerBorderBaseHover = Color(0xFF5A6472)
      componentMapMarkerBorderBaseFocus = Color(0xFF555F6D)
      componentMapMarkerBorderBasePressed = Color(0xFF48505B)
      componentMapMarkerBorderBaseSelected = Color(0xFF5A6472)
      componentMapMarkerBorderBaseViewed = Color(0xFFB4BDCB)
      componentMapMarkerBorderBaseDisabled = Color(0xFFB4BDCB)
      componentMapMarkerBorderCheapestDefault = Color(0xFF0D8744)
      componentMapMarkerBorderCheapestHover = Color(0xFF0D8744)
      componentMapMarkerBorderCheapestFocus = Color(0xFF0F713A)
      componentMapMarkerBorderCheapestPressed = Color(0xFF0D6333)
      componentMapMarkerBorderCheapestSelected = Color(0xFF0D8744)
      // Cheapest's disabled border 6EF2AB equals its disabled content, and User's disabled border
      // BCBCF6 does the same, so those disabled markers draw border and text in one color; Base's
      // disabled border B4BDCB differs from its 9BA3B0 content.
      componentMapMarkerBorderCheapestViewed = Color(0xFF11BB5C)
      componentMapMarkerBorderCheapestDisabled = Color(0xFF6EF2AB)
      componentMapMarkerBorderUserDefault = Color(0xFF716DB6)
      componentMapMarkerBorderUserHover = Color(0xFF716DB6)
      componentMapMarkerBorderUserFocus = Color(0xFF5D57B2)
      componentMapMarkerBorderUserPressed = Color(0xFF4A45A1)
      componentMapMarkerBorderUserSelected = Color(0xFF716DB6)
      componentMapMarkerBorderUserViewed = Color(0xFFB1B1E7)
      componentMapMarkerBorderUserDisabled = Color(0xFFBCBCF6)
      // The path border 363C45 is the same literal as mapBackgroundBaseDefault and
      // componentMapMarkerDotBaseDefault.
      componentMapMarkerBorderPath = Color(0xFF363C45)
      componentMapMarkerBorderWhiteStatic = Color(0xFFFFFFFF)

      // The dot follows the marker state grid with Selected equal to Hover, 007EB2, darkens
      // through Focus 006994 and Pressed 005E85, and drops to 5A6472 when viewed and 9BA3B0 when
      // disabled.
      componentMapMarkerDotBaseDefault = Color(0xFF363C45)
      componentMapMarkerDotBaseHover = Color(0xFF007EB2)
      componentMapMarkerDotBaseFocus = Color(0xFF006994)
      componentMapMarkerDotBasePressed = Color(0xFF005E85)
      componentMapMarkerDotBaseSelected = Color(0xFF007EB2)
      componentMapMarkerDotBaseViewed = Color(0xFF5A6472)
      componentMapMarkerDotBaseDisabled = Color(0xFF9BA3B0)

      // side nav colors
      componentSideNavBackgroundBaseDefault = Color(0xFFFFFFFF)
      // From Hover to Selected the side nav action fills repeat the header action fills exactly,
      // E6EAEF, D9DFE8, D2D7E0, E6EAEF, but the idle fill is white instead of 00AEF0. Text stays
      // 191E24 throughout, while the icon is 8791A1 idle, 5A6472 for hover, focus and pressed, and
      // matches the text only when selected.
      componentSideNavBackgroundBaseContent = Color(0xFF191E24)
      componentSideNavBackgroundActionDefault = Color(0xFFFFFFFF)
      componentSideNavBackgroundActionDefaultContent = Color(0xFF191E24)
      componentSideNavBackgroundActionDefaultIcon = Color(0xFF8791A1)
      componentSideNavBackgroundActionHover = Color(0xFFE6EAEF)
      componentSideNavBackgroundActionHoverContent = Color(0xFF191E24)
      componentSideNavBackgroundActionHoverIcon = Color(0xFF5A6472)
      componentSideNavBackgroundActionFocus = Color(0xFFD9DFE8)
      componentSideNavBackgroundActionFocusContent = Color(0xFF191E24)
      componentSideNavBackgroundActionFocusIcon = Color(0xFF5A6472)
      componentSideNavBackgroundActionPressed = Color(0xFFD2D7E0)
      componentSideNavBackgroundActionPressedContent = Color(0xFF191E24)
      componentSideNavBackgroundActionPressedIcon = Color(0xFF5A6472)
      componentSideNavBackgroundActionSelected = Color(0xFFE6EAEF)
      componentSideNavBackgroundActionSelectedContent = Color(0xFF191E24)
      componentSideNavBackgroundActionSelectedIcon = Color(0xFF191E24)
      // The border is borderDefault's D9DFE8, and the badge uses 3C5986, the first step of the
      // checked ladder, with white content.
      componentSideNavBorderDefault = Color(0xFFD9DFE8)
      componentSideNavBadgeBackgroundDefault = Color(0xFF3C5986)
      componentSideNavBadgeBackgroundContent = Color(0xFFFFFFFF)

      // marketing colors
      marketingElevationAppBaseSurface = Color(0xFFFFFFFF)
      // Base elevation is identical at every level: white surface, F9FAFB alt, 191E24 content.
      // Only the inverted surfaces vary, 2C4162 and 3C5986 for App, and the One and Two levels
      // below hold the same six values as each other.
      marketingElevationAppBaseSurfaceAlt = Color(0xFFF9FAFB)
      marketingElevationAppBaseContent = Color(0xFF191E24)
      marketingElevationAppInvertedSurface = Color(0xFF2C4162)
      marketingElevationAppInvertedSurfaceAlt = Color(0xFF3C5986)
      marketingElevationAppInvertedContent = Color(0xFFFFFFFF)

      marketingElevationOneBaseSurface = Color(0xFFFFFFFF)
      marketingElevationOneBaseSurfaceAlt = Color(0xFFF9FAFB)
      marketingElevationOneBaseContent = Color(0xFF191E24)
      marketingElevationOneInvertedSurface = Color(0xFF426192)
      marketingElevationOneInvertedSurfaceAlt = Color(0xFF5377B2)
      marketingElevationOneInvertedContent = Color(0xFFFFFFFF)

      marketingElevationTwoBaseSurface = Color(0xFFFFFFFF)
      marketingElevationTwoBaseSurfaceAlt = Color(0xFFF9FAFB)
      marketingElevationTwoBaseContent = Color(0xFF191E24)
      marketingElevationTwoInvertedSurface = Color(0xFF426192)
      marketingElevationTwoInvertedSurfaceAlt = Color(0xFF5377B2)
      marketingElevationTwoInvertedContent = Color(0xFFFFFFFF)

      // The Neutral, Callout, Positive, Negative and Accent inverted foregrounds each reuse a
      // backgroundAlt fill literal: F0F2F5, FFF3B5, D3FDE6, FFEBEB and EBF3FF, the last being
      // backgroundAltAction.
      marketingForegroundNeutralBaseDefault = Color(0xFF5A6472)
      marketingForegroundNeutralInvertedDefault = Color(0xFFF0F2F5)

      // The action foreground darkens across states on Base, 006994, 005E85, 004561, but lightens
      // on Inverted, 81E0FD, B8EEFE, E0F7FF, so on both variants Focus sits furthest from Default,
      // in opposite directions.
      marketingForegroundActionBaseDefault = Color(0xFF006994)
      marketingForegroundActionBaseHover = Color(0xFF005E85)
      marketingForegroundActionBaseFocus = Color(0xFF004561)
      marketingForegroundActionInvertedDefault = Color(0xFF81E0FD)
      marketingForegroundActionInvertedHover = Color(0xFFB8EEFE)
      marketingForegroundActionInvertedFocus = Color(0xFFE0F7FF)

      marketingForegroundCalloutBaseDefault = Color(0xFFBD8A00)
      marketingForegroundCalloutInvertedDefault = Color(0xFFFFF3B5)

      marketingForegroundPositiveBaseDefault = Color(0xFF0D8744)
      marketingForegroundPositiveInvertedDefault = Color(0xFFD3FDE6)

      marketingForegroundNegativeBaseDefault = Color(0xFFE72326)
      marketingForegroundNegativeInvertedDefault = Color(0xFFFFEBEB)

      marketingForegroundAccentBaseDefault = Color(0xFF3C5986)
      marketingForegroundAccentInvertedDefault = Color(0xFFEBF3FF)

      // Input foregrounds are identical for Base and Inverted, 191E24 text and 5A6472 placeholder,
      // and the placeholder also equals the neutral base foreground.
      marketingForegroundInputBaseDefault = Color(0xFF191E24)
      marketingForegroundInputBasePlaceholder = Color(0xFF5A6472)
      marketingForegroundInputInvertedDefault = Color(0xFF191E24)
      marketingForegroundInputInvertedPlaceholder = Color(0xFF5A6472)

      // Disabled foreground is 9BA3B0 on Base, the borderMid value, and D2D7E0 on Inverted.
      marketingForegroundDisabledBase = Color(0xFF9BA3B0)
      marketingForegroundDisabledInverted = Color(0xFFD2D7E0)

      marketingForegroundBlackStatic = Color(0xFF191E24)
      marketingForegroundWhiteStatic = Color(0xFFFFFFFF)

      // The base background darkens F0F2F5, E6EAEF, D9DFE8 across Default, Hover and Focus, and
      // the inverted one walks the same three literals backwards, D9DFE8, E6EAEF, F0F2F5; both
      // carry 191E24 content.
      marketingBackgroundBaseDefault = Color(0xFFF0F2F5)
      marketingBackgroundBaseHover = Color(0xFFE6EAEF)
      marketingBackgroundBaseFocus = Color(0xFFD9DFE8)
      marketingBackgroundBaseContent = Color(0xFF191E24)

      marketingBackgroundInvertedDefault = Color(0xFFD9DFE8)
      marketingBackgroundInvertedHover = Color(0xFFE6EAEF)
      marketingBackgroundInvertedFocus = Color(0xFFF0F2F5)
      marketingBackgroundInvertedContent = Color(0xFF191E24)

      // Each of these four Brush tokens gives both of its stops one color, so it paints a flat
      // fill, E6EAEF here, while keeping the Brush type its declaration requires; changing one
      // stop turns it into a real gradient.
      marketingBackgroundHighlightBaseDefault = Brush.linearGradient(0f to Color(0xFFE6EAEF), 100f to Color(0xFFE6EAEF))
      marketingBackgroundHighlightBaseContent = Color(0xFF1E3457)

      marketingBackgroundHighlightInvertedDefault = Brush.linearGradient(0f to Color(0xFF1E3457), 100f to Color(0xFF1E3457))
      marketingBackgroundHighlightInvertedContent = Color(0xFFFFFFFF)

      marketingBackgroundAccentBaseDefault = Brush.linearGradient(0f to Color(0xFFE0F7FF), 100f to Color(0xFFE0F7FF))
      marketingBackgroundAccentBaseContent = Color(0xFF191E24)

      marketingBackgroundAccentInvertedDefault = Brush.linearGradient(0f to Color(0xFF00AEF0), 100f to Color(0xFF00AEF0))
      marketingBackgroundAccentInvertedContent = Color(0xFFFFFFFF)

      // Action base uses the checked control ladder 3C5986, 2C4162, 1E3457 with white content; the
      // inverted set is white, F0F2F5, F9FAFB with 363C45 content, so its Focus is lighter than
      // its Hover.
      marketingBackgroundActionBaseDefault = Color(0xFF3C5986)
      marketingBackgroundActionBaseHover = Color(0xFF2C4162)
      marketingBackgroundActionBaseFocus = Color(0xFF1E3457)
      marketingBackgroundActionBaseContent = Color(0xFFFFFFFF)
      marketingBackgroundActionInvertedDefault = Color(0xFFFFFFFF)
      marketingBackgroundActionInvertedHover = Color(0xFFF0F2F5)
      marketingBackgroundActionInvertedFocus = Color(0xFFF9FAFB)
      marketingBackgroundActionInvertedContent = Color(0xFF363C45)

      // Highlight and Accent base sets use the same three shades, 007EB2, 005E85 and 006994, but
      // Highlight puts 005E85 on Hover and 006994 on Focus while Accent swaps those two; content
      // is white in both.
      marketingBackgroundActionHighlightBaseDefault = Color(0xFF007EB2)
      marketingBackgroundActionHighlightBaseHover = Color(0xFF005E85)
      marketingBackgroundActionHighlightBaseFocus = Color(0xFF006994)
      marketingBackgroundActionHighlightBaseContent = Color(0xFFFFFFFF)
      // The inverted plain, Highlight and Accent action sets all use white, F0F2F5, F9FAFB for
      // their fills, and only content tells them apart: 363C45, 1E3457 and 007EB2.
      marketingBackgroundActionHighlightInvertedDefault = Color(0xFFFFFFFF)
      marketingBackgroundActionHighlightInvertedHover = Color(0xFFF0F2F5)
      marketingBackgroundActionHighlightInvertedFocus = Color(0xFFF9FAFB)
      marketingBackgroundActionHighlightInvertedContent = Color(0xFF1E3457)

      marketingBackgroundActionAccentBaseDefault = Color(0xFF007EB2)
      marketingBackgroundActionAccentBaseHover = Color(0xFF006994)
      marketingBackgroundActionAccentBaseFocus = Color(0xFF005E85)
      marketingBackgroundActionAccentBaseContent = Color(0xFFFFFFFF)
      marketingBackgroundActionAccentInvertedDefault = Color(0xFFFFFFFF)
      marketingBackgroundActionAccentInvertedHover = Color(0xFFF0F2F5)
      marketingBackgroundActionAccentInvertedFocus = Color(0xFFF9FAFB)
      marketingBackgroundActionAccentInvertedContent = Color(0xFF007EB2)

      // Form inputs are identical for Base and Inverted: white at rest and in Focus, F9FAFB on
      // Hover, 191E24 content.
      marketingBackgroundInputFormBaseDefault = Color(0xFFFFFFFF)
      marketingBackgroundInputFormBaseHover = Color(0xFFF9FAFB)
      marketingBackgroundInputFormBaseFocus = Color(0xFFFFFFFF)
      marketingBackgroundInputFormBaseContent = Color(0xFF191E24)
      marketingBackgroundInputFormInvertedDefault = Color(0xFFFFFFFF)
      marketingBackgroundInputFormInvertedHover = Color(0xFFF9FAFB)
      marketingBackgroundInputFormInvertedFocus = Color(0xFFFFFFFF)
      marketingBackgroundInputFormInvertedContent = Color(0xFF191E24)

      // Search inputs are also identical for Base and Inverted, but start from F0F2F5, darken to
      // D9DFE8 on Hover and lighten to F9FAFB on Focus.
      marketingBackgroundInputSearchBaseDefault = Color(0xFFF0F2F5)
      marketingBackgroundInputSearchBaseHover = Color(0xFFD9DFE8)
      marketingBackgroundInputSearchBaseFocus = Color(0xFFF9FAFB)
      marketingBackgroundInputSearchBaseContent = Color(0xFF191E24)
      marketingBackgroundInputSearchInvertedDefault = Color(0xFFF0F2F5)
      marketingBackgroundInputSearchInvertedHover = Color(0xFFD9DFE8)
      marketingBackgroundInputSearchInvertedFocus = Color(0xFFF9FAFB)
      marketingBackgroundInputSearchInvertedContent = Color(0xFF191E24)

      // These are the only translucent marketing backgrounds: alpha 0x99 is 153 of 255, 60 percent
      // of D9DFE8 on Base, and 0x66 is 102, 40 percent of 6E798C on Inverted, so the shade seen
      // depends on what lies underneath, while their content stays opaque.
      marketingBackgroundDisabledBaseDefault = Color(0x99D9DFE8)
      marketingBackgroundDisabledBaseContent = Color(0xFF9BA3B0)
      marketingBackgroundDisabledInvertedDefault = Color(0x666E798C)
      marketingBackgroundDisabledInvertedContent = Color(0xFF8791A1)

      // Black static moves from 191E24 to 2C3139 on Hover and 1F252D on Focus, the same pair the
      // counter content uses, and white static repeats the inverted action fills white, F0F2F5,
      // F9FAFB.
      marketingBackgroundBlackStaticDefault = Color(0xFF191E24)
      marketingBackgroundBlackStaticHover = Color(0xFF2C3139)
      marketingBackgroundBlackStaticFocus = Color(0xFF1F252D)
      marketingBackgroundBlackStaticContent = Color(0xFFFFFFFF)

      marketingBackgroundWhiteStaticDefault = Color(0xFFFFFFFF)
      marketingBackgroundWhiteStaticHover = Color(0xFFF0F2F5)
      marketingBackgroundWhiteStaticFocus = Color(0xFFF9FAFB)
      marketingBackgroundWhiteStaticContent = Color(0xFF191E24)

      marketingBorderBaseDefault = Color(0xFFD9DFE8)
      marketingBorderBaseMid = Color(0xFF9BA3B0)
      marketingBorderBaseStrong = Color(0xFF191E24)
      marketingBorderBaseHover = Color(0xFF191E24)
      marketingBorderBaseFocus = Color(0xFF191E24)
      marketingBorderBaseWarning = Color(0xFFE5B000)
      marketingBorderBaseError = Color(0xFFE72326)
      // Inverted borders lighten step by step from Default to Focus, D9DFE8, E6EAEF, F0F2F5,
      // F9FAFB, FFFFFF, and use the pale FFF3B5 and FFEBEB for warning and error where Base uses
      // E5B000 and E72326.
      marketingBorderInvertedDefault = Color(0xFFD9DFE8)
      marketingBorderInvertedMid = Color(0xFFE6EAEF)
      marketingBorderInvertedStrong = Color(0xFFF0F2F5)
      marketingBorderInvertedHover = Color(0xFFF9FAFB)
      marketingBorderInvertedFocus = Color(0xFFFFFFFF)
      marketingBorderInvertedWarning = Color(0xFFFFF3B5)
      marketingBorderInvertedError = Color(0xFFFFEBEB)
      marketingBorderBlackStatic = Color(0xFF191E24)
      marketingBorderWhiteStatic = Color(0xFFFFFFFF)

      // marketing component colors
      marketingComponentHeaderForegroundActionBaseDefault = Color(0xFFFFFFFF)
      // In both header foreground sets Hover and Focus share one value, 2C4162 on Base and 426192
      // on Inverted, and Activated differs, 1E3457 and 007EB2. The base default is white, matching
      // the white content of the 00AEF0 header base background.
      marketingComponentHeaderForegroundActionBaseHover = Color(0xFF2C4162)
      marketingComponentHeaderForegroundActionBaseFocus = Color(0xFF2C4162)
      marketingComponentHeaderForegroundActionBaseActivated = Color(0xFF1E3457)
      marketingComponentHeaderForegroundActionInvertedDefault = Color(0xFF2C4162)
      marketingComponentHeaderForegroundActionInvertedHover = Color(0xFF426192)
      marketingComponentHeaderForegroundActionInvertedFocus = Color(0xFF426192)
      marketingComponentHeaderForegroundActionInvertedActivated = Color(0xFF007EB2)
      // The header base fill and content repeat componentHeaderBackgroundBase, 00AEF0 and white;
      // the inverted header swaps to white with 2C4162 content.
      marketingComponentHeaderBackgroundBaseDefault = Color(0xFF00AEF0)
      marketingComponentHeaderBackgroundBaseContent = Color(0xFFFFFFFF)
      marketingComponentHeaderBackgroundInvertedDefault = Color(0xFFFFFFFF)
      marketingComponentHeaderBackgroundInvertedContent = Color(0xFF2C4162)
      // Header action base uses white, F0F2F5, F9FAFB fills with 007EB2 content, and the inverted
      // action uses the 3C5986 ladder with white.
      marketingComponentHeaderBackgroundActionBaseDefault = Color(0xFFFFFFFF)
      marketingComponentHeaderBackgroundActionBaseHover = Color(0xFFF0F2F5)
      marketingComponentHeaderBackgroundActionBaseFocus = Color(0xFFF9FAFB)
      marketingComponentHeaderBackgroundActionBaseContent = Color(0xFF007EB2)
      marketingComponentHeaderBackgroundActionInvertedDefault = Color(0xFF3C5986)
      marketingComponentHeaderBackgroundActionInvertedHover = Color(0xFF2C4162)
      marketingComponentHeaderBackgroundActionInvertedFocus = Color(0xFF1E3457)
      marketingComponentHeaderBackgroundActionInvertedContent = Color(0xFFFFFFFF)

      // The menu row's Inverted foreground holds exactly the four values of the header's Base
      // foreground, white, 2C4162, 2C4162, 1E3457, and its Base foreground matches the header
      // Inverted one except Activated, 006994 here against 007EB2.
      marketingComponentMenuRowForegroundActionBaseDefault = Color(0xFF2C4162)
      marketingComponentMenuRowForegroundActionBaseHover = Color(0xFF426192)
      marketingComponentMenuRowForegroundActionBaseFocus = Color(0xFF426192)
      marketingComponentMenuRowForegroundActionBaseActivated = Color(0xFF006994)
      marketingComponentMenuRowForegroundActionInvertedDefault = Color(0xFFFFFFFF)
      marketingComponentMenuRowForegroundActionInvertedHover = Color(0xFF2C4162)
      marketingComponentMenuRowForegroundActionInvertedFocus = Color(0xFF2C4162)
      marketingComponentMenuRowForegroundActionInvertedActivated = Color(0xFF1E3457)
      // The inverted menu row background reuses the header base pair, 00AEF0 with white, while the
      // base row is F0F2F5 with 2C4162.
      marketingComponentMenuRowBackgroundBaseDefault = Color(0xFFF0F2F5)
      marketingComponentMenuRowBackgroundBaseContent = Color(0xFF2C4162)
      marketingComponentMenuRowBackgroundInvertedDefault = Color(0xFF00AEF0)
      marketingComponentMenuRowBackgroundInvertedContent = Color(0xFFFFFFFF)

      // The menu foreground is the same for Base and Inverted, 2C4162, 426192, 426192, 007EB2,
      // which is also the header Inverted foreground set.
      marketingComponentMenuForegroundActionBaseDefault = Color(0xFF2C4162)
      marketingComponentMenuForegroundActionBaseHover = Color(0xFF426192)
      marketingComponentMenuForegroundActionBaseFocus = Color(0xFF426192)
      marketingComponentMenuForegroundActionBaseActivated = Color(0xFF007EB2)
      marketingComponentMenuForegroundActionInvertedDefault = Color(0xFF2C4162)
      marketingComponentMenuForegroundActionInvertedHover = Color(0xFF426192)
      marketingComponentMenuForegroundActionInvertedFocus = Color(0xFF426192)
      marketingComponentMenuForegroundActionInvertedActivated = Color(0xFF007EB2)
      // Menu backgrounds are likewise identical across Base and Inverted: white with 2C4162
      // content, and action fills on the 3C5986 ladder with white content.
      marketingComponentMenuBackgroundBaseDefault = Color(0xFFFFFFFF)
      marketingComponentMenuBackgroundBaseContent = Color(0xFF2C4162)
      marketingComponentMenuBackgroundInvertedDefault = Color(0xFFFFFFFF)
      marketingComponentMenuBackgroundInvertedContent = Color(0xFF2C4162)
      marketingComponentMenuBackgroundActionBaseDefault = Color(0xFF3C5986)
      marketingComponentMenuBackgroundActionBaseHover = Color(0xFF2C4162)
      marketingComponentMenuBackgroundActionBaseFocus = Color(0xFF1E3457)
      marketingComponentMenuBackgroundActionBaseContent = Color(0xFFFFFFFF)
      marketingComponentMenuBackgroundActionInvertedDefault = Color(0xFF3C5986)
      marketingComponentMenuBackgroundActionInvertedHover = Color(0xFF2C4162)
      marketingComponentMenuBackgroundActionInvertedFocus = Color(0xFF1E3457)
      marketingComponentMenuBackgroundActionInvertedContent = Color(0xFFFFFFFF)

      // illustration colors.
      illustrationBase0A = Color(0xFFF2F5F8)
      // Row 0 holds only A, F and G; its A on the line above, F2F5F8, is the same literal as 5A,
      // and its G, 020303, is copied into illustrationModeBase0.
      illustrationBase0F = Color(0xFF291107)
      illustrationBase0G = Color(0xFF020303)

      // Rows 1 to 11 and Brand each run seven steps from a pale A to a dark G, and the mode tokens
      // further down copy the A and G ends of rows 1 to 11, so those letters are held in two
      // places.
      illustrationBase1A = Color(0xFFEFFFF6)
      illustrationBase1B = Color(0xFF92EDB8)
      illustrationBase1C = Color(0xFF4DD285)
      illustrationBase1D = Color(0xFF22AF5D)
      illustrationBase1E = Color(0xFF16924A)
      illustrationBase1F = Color(0xFF085428)
      illustrationBase1G = Color(0xFF043D1C)

      illustrationBase2A = Color(0xFFF8FADF)
      illustrationBase2B = Color(0xFFE1E9A0)
      illustrationBase2C = Color(0xFFC5D73D)
      illustrationBase2D = Color(0xFFB2BC29)
      illustrationBase2E = Color(0xFF9DA017)
      illustrationBase2F = Color(0xFF757520)
      illustrationBase2G = Color(0xFF454313)

      illustrationBase3A = Color(0xFFFFF5D6)
      illustrationBase3B = Color(0xFFFFE798)
      illustrationBase3C = Color(0xFFFCD248)
      // 3D, FFC300, is the same literal as chartFour.
      illustrationBase3D = Color(0xFFFFC300)
      illustrationBase3E = Color(0xFFE8B101)
      illustrationBase3F = Color(0xFFAF8601)
      illustrationBase3G = Color(0xFF715601)

      illustrationBase4A = Color(0xFFFFE0CF)
      illustrationBase4B = Color(0xFFFDBB98)
      illustrationBase4C = Color(0xFFF88455)
      illustrationBase4D = Color(0xFFF86010)
      illustrationBase4E = Color(0xFFCE480E)
      illustrationBase4F = Color(0xFF9E2C0E)
      illustrationBase4G = Color(0xFF681C0C)

      // Row 5's A repeats row 0's A, and its B, E6EAEF, is the hover fill of the slider knob,
      // counter, header action and side nav tokens.
      illustrationBase5A = Color(0xFFF2F5F8)
      illustrationBase5B = Color(0xFFE6EAEF)
      illustrationBase5C = Color(0xFFCDD3DC)
      illustrationBase5D = Color(0xFFBCC4D1)
      illustrationBase5E = Color(0xFF949CA9)
      illustrationBase5F = Color(0xFF646B76)
      illustrationBase5G = Color(0xFF3A3E45)

      illustrationBase6A = Color(0xFFE8F8F5)
      illustrationBase6B = Color(0xFFCAF5ED)
      illustrationBase6C = Color(0xFF98E2D4)
      illustrationBase6D = Color(0xFF67C0AF)
      illustrationBase6E = Color(0xFF419282)
      illustrationBase6F = Color(0xFF0D6B59)
      illustrationBase6G = Color(0xFF035746)

      illustrationBase7A = Color(0xFFF5E7ED)
      illustrationBase7B = Color(0xFFEF9CBD)
      illustrationBase7C = Color(0xFFEB609A)
      illustrationBase7D = Color(0xFFE02273)
      illustrationBase7E = Color(0xFF9E1658)
      illustrationBase7F = Color(0xFF6C0D3D)
      illustrationBase7G = Color(0xFF3A071C)

      illustrationBase8A = Color(0xFFFFE9E7)
      illustrationBase8B = Color(0xFFFFB2AA)
      illustrationBase8C = Color(0xFFFD5F4E)
      illustrationBase8D = Color(0xFFE62B17)
      illustrationBase8E = Color(0xFFC61B11)
      illustrationBase8F = Color(0xFFA3110B)
      illustrationBase8G = Color(0xFF560B07)

      illustrationBase9A = Color(0xFFECECFF)
      illustrationBase9B = Color(0xFFC6C4F8)
      illustrationBase9C = Color(0xFF8B88EE)
      illustrationBase9D = Color(0xFF5E5AD8)
      illustrationBase9E = Color(0xFF423FBC)
      illustrationBase9F = Color(0xFF2F2C85)
      illustrationBase9G = Color(0xFF15143C)

      // Row 10's C, D0D4BD, and G, 212B20, are repeated as illustrationBaseHairA and
      // illustrationBaseHairG, and its A and G also serve as the Brand entries of the two mode
      // sets below.
      illustrationBase10A = Color(0xFFFCFCFB)
      illustrationBase10B = Color(0xFFEAEBDB)
      illustrationBase10C = Color(0xFFD0D4BD)
      illustrationBase10D = Color(0xFFBDC0A7)
      illustrationBase10E = Color(0xFFACAF97)
      illustrationBase10F = Color(0xFF808370)
      illustrationBase10G = Color(0xFF212B20)

      illustrationBase11A = Color(0xFFE5F8FF)
      illustrationBase11B = Color(0xFFB2EAFF)
      illustrationBase11C = Color(0xFF89DEFF)
      illustrationBase11D = Color(0xFF56CAF8)
      illustrationBase11E = Color(0xFF1D94C2)
      illustrationBase11F = Color(0xFF0D749C)
      illustrationBase11G = Color(0xFF104F68)

      illustrationBaseBrandA = Color(0xFFE7F8FF)
      illustrationBaseBrandB = Color(0xFF9BE3FF)
      illustrationBaseBrandC = Color(0xFF3FC9FD)
      // BrandD, 00AEF0, is the header base fill and the inverted focus outline.
      illustrationBaseBrandD = Color(0xFF00AEF0)
      illustrationBaseBrandE = Color(0xFF0089BD)
      illustrationBaseBrandF = Color(0xFF025A7B)
      illustrationBaseBrandG = Color(0xFF01374B)

      illustrationBaseSkinBaseA = Color(0xFF6D4032)
      illustrationBaseSkinBaseB = Color(0xFF935326)
      illustrationBaseSkinBaseC = Color(0xFF875D41)
      illustrationBaseSkinBaseD = Color(0xFFBA855F)
      illustrationBaseSkinBaseE = Color(0xFFCEA68A)
      illustrationBaseSkinBaseF = Color(0xFFE6C29D)
      illustrationBaseSkinBaseG = Color(0xFFF6E5D5)
      // Every skin shadow has alpha 0x4D, 77 of 255 or about 30 percent, so it blends with what is
      // drawn beneath; shadow C shares its RGB with skin base A, and shadow G with skin base E.
      illustrationBaseSkinShadowA = Color(0x4D44261E)
      illustrationBaseSkinShadowB = Color(0x4D552F15)
      illustrationBaseSkinShadowC = Color(0x4D6D4032)
      illustrationBaseSkinShadowD = Color(0x4D795338)
      illustrationBaseSkinShadowE = Color(0x4D9F7050)
      illustrationBaseSkinShadowF = Color(0x4DA88A71)
      illustrationBaseSkinShadowG = Color(0x4DCEA68A)

      illustrationBaseHairA = Color(0xFFD0D4BD)
      illustrationBaseHairB = Color(0xFFD8CEBC)
      illustrationBaseHairC = Color(0xFFDFBD8F)
      illustrationBaseHairD = Color(0xFF544010)
      illustrationBaseHairE = Color(0xFF9E5433)
      illustrationBaseHairF = Color(0xFF38362D)
      illustrationBaseHairG = Color(0xFF212B20)

      // For rows 1 to 11 the base mode copies each row's A literal. Mode 0 takes row 0's G,
      // 020303, and the Brand entry takes row 10's A, FCFCFB, rather than BrandA. All are copies,
      // so editing a row letter leaves its mode token unchanged.
      illustrationModeBase0 = Color(0xFF020303)
      illustrationModeBase1 = Color(0xFFEFFFF6)
      illustrationModeBase2 = Color(0xFFF8FADF)
      illustrationModeBase3 = Color(0xFFFFF5D6)
      illustrationModeBase4 = Color(0xFFFFE0CF)
      illustrationModeBase5 = Color(0xFFF2F5F8)
      illustrationModeBase6 = Color(0xFFE8F8F5)
      illustrationModeBase7 = Color(0xFFF5E7ED)
      illustrationModeBase8 = Color(0xFFFFE9E7)
      illustrationModeBase9 = Color(0xFFECECFF)
      illustrationModeBase10 = Color(0xFFFCFCFB)
      illustrationModeBase11 = Color(0xFFE5F8FF)
      illustrationModeBaseBrand = Color(0xFFFCFCFB)

      // The inverted mode works from the other end: rows 1 to 11 take each row's G, mode 0 takes
      // row 0's A, F2F5F8, and Brand takes row 10's G, 212B20.
      illustrationModeInverted0 = Color(0xFFF2F5F8)
      illustrationModeInverted1 = Color(0xFF043D1C)
      illustrationModeInverted2 = Color(0xFF454313)
      illustrationModeInverted3 = Color(0xFF715601)
      illustrationModeInverted4 = Color(0xFF681C0C)
      illustrationModeInverted5 = Color(0xFF3A3E45)
      illustrationModeInverted6 = Color(0xFF035746)
      illustrationModeInverted7 = Color(0xFF3A071C)
      illustrationModeInverted8 = Color(0xFF560B07)
      illustrationModeInverted9 = Color(0xFF15143C)
      illustrationModeInverted10 = Color(0xFF212B20)
      illustrationModeInverted11 = Color(0xFF104F68)
      illustrationModeInvertedBrand = Color(0xFF212B20)

      // pseudo-elements
      pseudoElevationAppBaseSurface = Color(0xFFFFFFFF)
      // Base surfaces are white at every pseudo level, and the inverted surfaces match the
      // marketing elevation ones, 2C4162 for App and 426192 for One and Two. FauxContent is 9BA3B0
      // on the App and One base levels but D2D7E0 on the Two base level and on every inverted
      // level.
      pseudoElevationAppBaseContent = Color(0xFF191E24)
      pseudoElevationAppBaseFauxContent = Color(0xFF9BA3B0)
      pseudoElevationAppInvertedSurface = Color(0xFF2C4162)
      pseudoElevationAppInvertedContent = Color(0xFFFFFFFF)
      pseudoElevationAppInvertedFauxContent = Color(0xFFD2D7E0)
      pseudoElevationOneBaseSurface = Color(0xFFFFFFFF)
      pseudoElevationOneBaseContent = Color(0xFF191E24)
      pseudoElevationOneBaseFauxContent = Color(0xFF9BA3B0)
      pseudoElevationOneInvertedSurface = Color(0xFF426192)
      pseudoElevationOneInvertedContent = Color(0xFFFFFFFF)
      pseudoElevationOneInvertedFauxContent = Color(0xFFD2D7E0)
      pseudoElevationTwoBaseSurface = Color(0xFFFFFFFF)
      pseudoElevationTwoBaseContent = Color(0xFF191E24)
      pseudoElevationTwoBaseFauxContent = Color(0xFFD2D7E0)
      pseudoElevationTwoInvertedSurface = Color(0xFF426192)
      pseudoElevationTwoInvertedContent = Color(0xFFFFFFFF)
      pseudoElevationTwoInvertedFauxContent = Color(0xFFD2D7E0)
      // Super is a single dark surface, 191E24, with light F9FAFB content and the same D2D7E0 faux
      // content as the inverted levels.
      pseudoElevationSuperSurface = Color(0xFF191E24)
      pseudoElevationSuperContent = Color(0xFFF9FAFB)
      pseudoElevationSuperFauxContent = Color(0xFFD2D7E0)

      // The neutral pair repeats the marketing neutral foreground, 5A6472 and F0F2F5, and the
      // brand pair repeats the marketing accent foreground, 3C5986 and EBF3FF.
      pseudoForegroundNeutralBaseDefault = Color(0xFF5A6472)
      pseudoForegroundNeutralInvertedDefault = Color(0xFFF0F2F5)
      pseudoForegroundBrandBaseDefault = Color(0xFF3C5986)
      pseudoForegroundBrandInvertedDefault = Color(0xFFEBF3FF)

      // Base is F0F2F5 with dark content and 9BA3B0 faux content; Neutral turns that 9BA3B0 into
      // the fill with white content and faux content, and Brand fills with chartOne's 0098D6.
      pseudoBackgroundBaseDefault = Color(0xFFF0F2F5)
      pseudoBackgroundBaseContent = Color(0xFF191E24)
      pseudoBackgroundBaseFauxContent = Color(0xFF9BA3B0)
      pseudoBackgroundNeutralDefault = Color(0xFF9BA3B0)
      pseudoBackgroundNeutralContent = Color(0xFFFFFFFF)
      pseudoBackgroundNeutralFauxContent = Color(0xFFFFFFFF)
      pseudoBackgroundBrandDefault = Color(0xFF0098D6)
      pseudoBackgroundBrandContent = Color(0xFFFFFFFF)
      pseudoBackgroundBrandFauxContent = Color(0xFFFFFFFF)
      // The image and map fills are copies of illustration literals: primary is 6A, secondary 1A,
      // map default 11D and map content 1D.
      pseudoBackgroundImagePrimary = Color(0xFFE8F8F5)
      pseudoBackgroundImageSecondary = Color(0xFFEFFFF6)
      pseudoBackgroundMapDefault = Color(0xFF56CAF8)
      pseudoBackgroundMapContent = Color(0xFF22AF5D)
      // Callout, Positive, Negative and Special all hold the same opaque white literal.
      pseudoBackgroundCallout = Color(0xFFFFFFFF)
      pseudoBackgroundPositive = Color(0xFFFFFFFF)
      pseudoBackgroundNegative = Color(0xFFFFFFFF)
      pseudoBackgroundSpecial = Color(0xFFFFFFFF)

      // Default and Strong borders repeat borderDefault and borderStrong, and the outline below
      // uses the same 191E24.
      pseudoBorderDefault = Color(0xFFD9DFE8)
      pseudoBorderStrong = Color(0xFF191E24)

      pseudoOutlineDefault = Color(0xFF191E24)

      // The device pair is 191E24 and white, the same two literals that backgroundAltInverted and
      // backgroundAltBase hold.
      pseudoDevicePrimary = Color(0xFF191E24)
      pseudoDeviceSecondary = Color(0xFFFFFFFF)
    }
  }
}
