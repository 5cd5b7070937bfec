/*
 * Holds a fixed palette of Jetpack Compose Color and Brush values in the singleton Badge, grouped
 * by role: elevation surfaces, foreground, background, border, chart, map, utility, shadow and
 * per-component states. Colors are written as 32-bit ARGB hex, where the top byte is alpha (0xFF
 * is opaque) and the next three are red, green and blue. Nothing here computes or mutates
 * anything, so callers simply read properties. Many tokens repeat the same hex under different
 * names, and editing one value leaves its twins unchanged.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Being a Kotlin object, Badge has exactly one instance, initialised on first access, and every
 * property is a val, so none can be reassigned. It implements AppConfig.
 */
object Badge : AppConfig {
    // Elevation App
    val elevationAppSurface: Color = Color(0xFF192024)
    /**
     * Alt and Highlight both hold 0xFF141819 and render identically. Changing only one of them
     * makes them differ.
     */
    val elevationAppSurfaceAlt: Color = Color(0xFF141819)
    val elevationAppSurfaceHighlight: Color = Color(0xFF141819)
    /**
     * Content in the App, One, Two and Three groups is opaque white (0xFFFFFFFF). Scrim and Super
     * use other content values.
     */
    val elevationAppContent: Color = Color(0xFFFFFFFF)

    // Elevation One
    val elevationOneSurface: Color = Color(0xFF1F282D)
    /**
     * 0xFF262D31 is reused as backgroundInputDefault.
     */
    val elevationOneSurfaceAlt: Color = Color(0xFF262D31)
    val elevationOneContent: Color = Color(0xFFFFFFFF)

    // Elevation Two
    val elevationTwoSurface: Color = Color(0xFF2C3439)
    /**
     * Both Two values come back in the Input group: the surface 0xFF2C3439 is
     * backgroundInputFocus, and this Alt 0xFF313A3F is backgroundInputHover.
     */
    val elevationTwoSurfaceAlt: Color = Color(0xFF313A3F)
    val elevationTwoContent: Color = Color(0xFFFFFFFF)

    // Elevation Three
    val elevationThreeSurface: Color = Color(0xFF363F45)
    /**
     * The Three surface 0xFF363F45 above is the same value as foregroundDisabled.
     */
    val elevationThreeSurfaceAlt: Color = Color(0xFF465159)
    val elevationThreeContent: Color = Color(0xFFFFFFFF)

    // Elevation Super
    val elevationSuperSurface: Color = Color(0xFFF0F3F5)
    /**
     * Super pairs the 0xFFF0F3F5 surface with content colors of its own instead of white. Default
     * equals elevationOneSurface, Callout equals backgroundCalloutDefault, Positive equals
     * backgroundPositiveDefault, and Negative equals backgroundNegativeHover.
     */
    val elevationSuperContentDefault: Color = Color(0xFF1F282D)
    /**
     * Default, Hover and Focus are three distinct values that step 0x007799, 0x0087AD, 0x009FCC in
     * their RGB part.
     */
    val elevationSuperContentActionDefault: Color = Color(0xFF007799)
    val elevationSuperContentActionHover: Color = Color(0xFF0087AD)
    val elevationSuperContentActionFocus: Color = Color(0xFF009FCC)
    val elevationSuperContentCallout: Color = Color(0xFFBD5B00)
    val elevationSuperContentPositive: Color = Color(0xFF14884C)
    val elevationSuperContentNegative: Color = Color(0xFFD32933)
    val elevationSuperContentSpecial: Color = Color(0xFF544CA9)
    val elevationSuperContentAccent: Color = Color(0xFFD64300)

    // Elevation Scrim
    val elevationScrimSurface: Color = Color(0xCC192024)
    /**
     * The scrim surface keeps elevationAppSurface's RGB 0x192024 with alpha 0xCC, which is 204/255
     * ≈ 0.8. From here on, values use a UInt literal (the u suffix), and toLong() zero-extends it,
     * so 0xFFF9FAFBu.toLong() is the same Long as the plain 0xFFF9FAFB above. Color(Long) reads it
     * as the same ARGB color, so the two spellings are interchangeable.
     */
    val elevationScrimContent: Color = Color(0xFFF9FAFBu.toLong())

    // Foreground Base
    val foregroundBaseDefault: Color = Color(0xFFF0F3F5u.toLong())
    /**
     * Hover and Focus are both 0xFFF9FAFB, the same as elevationScrimContent. Default is
     * 0xFFF0F3F5, the elevationSuperSurface value.
     */
    val foregroundBaseHover: Color = Color(0xFFF9FAFBu.toLong())
    val foregroundBaseFocus: Color = Color(0xFFF9FAFBu.toLong())
    // Foreground Neutral
    val foregroundNeutralDefault: Color = Color(0xFF9BA8B0u.toLong())
    /**
     * Default's 0xFF9BA8B0 recurs in foregroundInputPlaceholder, backgroundNeutralHover and
     * backgroundNeutralFocus. Inactive is a separate value.
     */
    val foregroundNeutralInactive: Color = Color(0xFF8796A1u.toLong())

    // Foreground Action
    val foregroundActionDefault: Color = Color(0xFF08B1DDu.toLong())
    /**
     * Hover and Focus differ from each other and from Default, unlike the Base group, where Hover
     * and Focus coincide.
     */
    val foregroundActionHover: Color = Color(0xFF43C6E9u.toLong())
    val foregroundActionFocus: Color = Color(0xFF67CAE4u.toLong())

    // Foreground Callout
    val foregroundCalloutDefault: Color = Color(0xFFFFC470u.toLong())
    /**
     * All three Callout values differ.
     */
    val foregroundCalloutHover: Color = Color(0xFFFFDBA8u.toLong())
    val foregroundCalloutFocus: Color = Color(0xFFFFE7C7u.toLong())

    // Foreground Positive
    val foregroundPositiveDefault: Color = Color(0xFF81DFB0u.toLong())
    /**
     * All three Positive values differ.
     */
    val foregroundPositiveHover: Color = Color(0xFFB6ECD1u.toLong())
    val foregroundPositiveFocus: Color = Color(0xFFC2F5DBu.toLong())

    // Foreground Negative
    val foregroundNegativeDefault: Color = Color(0xFFFB9DA2u.toLong())
    /**
     * All three Negative values differ.
     */
    val foregroundNegativeHover: Color = Color(0xFFFDB9BDu.toLong())
    val foregroundNegativeFocus: Color = Color(0xFFFDCED1u.toLong())

    // Foreground Special
    val foregroundSpecialDefault: Color = Color(0xFFC7C3F3u.toLong())

    // Foreground Accent
    val foregroundAccentDefault: Color = Color(0xFFFF9352u.toLong())
    /**
     * Accent follows the same Default, Hover, Focus layout as Callout with three distinct values.
     */
    val foregroundAccentHover: Color = Color(0xFFFCA973u.toLong())
    val foregroundAccentFocus: Color = Color(0xFFFFDAC2u.toLong())

    // Foreground Input
    val foregroundInputDefault: Color = Color(0xFFFFFFFFu.toLong())
    /**
     * The placeholder shares 0xFF9BA8B0 with foregroundNeutralDefault, while input text is opaque
     * white.
     */
    val foregroundInputPlaceholder: Color = Color(0xFF9BA8B0u.toLong())

    // Foreground Disabled
    val foregroundDisabled: Color = Color(0xFF363F45u.toLong())

    // Foreground Black & White
    val foregroundBlackStatic: Color = Color(0xFF192024u.toLong())
    /**
     * The black static value above, 0xFF192024, equals elevationAppSurface and
     * backgroundActionContent.
     */
    val foregroundWhiteStatic: Color = Color(0xFFFFFFFFu.toLong())
    val foregroundNavDefault: Color = Color(0xFFF45500u.toLong())

    // Foreground Graphic
    val foregroundGraphicBase: Color = Color(0xFFFFFFFFu.toLong())
    /**
     * Base is opaque white and Inverted is 0xFFFF690F.
     */
    val foregroundGraphicInverted: Color = Color(0xFFFF690Fu.toLong())

    // Background Base
    val backgroundBaseDefault: Color = Color(0xFF48545Bu.toLong())
    /**
     * Hover 0xFF55636D equals backgroundDisabledContent.
     */
    val backgroundBaseHover: Color = Color(0xFF55636Du.toLong())
    /**
     * Focus 0xFF5A6872 equals backgroundNeutralDefault and the RGB of backgroundDisabledDefault.
     */
    val backgroundBaseFocus: Color = Color(0xFF5A6872u.toLong())
    /**
     * Content is opaque white here and in the Neutral, Callout, Positive, Negative and Input
     * groups. Action is the exception.
     */
    val backgroundBaseContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Neutral
    val backgroundNeutralDefault: Color = Color(0xFF5A6872u.toLong())
    /**
     * Hover and Focus are the same value, 0xFF9BA8B0.
     */
    val backgroundNeutralHover: Color = Color(0xFF9BA8B0u.toLong())
    val backgroundNeutralFocus: Color = Color(0xFF9BA8B0u.toLong())
    val backgroundNeutralContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Action
    val backgroundActionDefault: Color = Color(0xFFD9E2E8u.toLong())
    /**
     * Hover and Focus are both 0xFFF9FAFB.
     */
    val backgroundActionHover: Color = Color(0xFFF9FAFBu.toLong())
    val backgroundActionFocus: Color = Color(0xFFF9FAFBu.toLong())
    /**
     * Action content is 0xFF192024, the elevationAppSurface value, and not the white used by the
     * other Background groups.
     */
    val backgroundActionContent: Color = Color(0xFF192024u.toLong())

    // Background Callout
    val backgroundCalloutDefault: Color = Color(0xFFBD5B00u.toLong())
    /**
     * The Callout background values step 0xBD5B00, 0xC26700, 0xD17A00 across Default, Hover and
     * Focus.
     */
    val backgroundCalloutHover: Color = Color(0xFFC26700u.toLong())
    val backgroundCalloutFocus: Color = Color(0xFFD17A00u.toLong())
    val backgroundCalloutContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Positive
    val backgroundPositiveDefault: Color = Color(0xFF14884Cu.toLong())
    /**
     * Default 0xFF14884C is shared with elevationSuperContentPositive.
     */
    val backgroundPositiveHover: Color = Color(0xFF148F50u.toLong())
    val backgroundPositiveFocus: Color = Color(0xFF19A95Fu.toLong())
    val backgroundPositiveContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Negative
    val backgroundNegativeDefault: Color = Color(0xFFC11A24u.toLong())
    /**
     * Hover 0xFFD32933 is shared with elevationSuperContentNegative.
     */
    val backgroundNegativeHover: Color = Color(0xFFD32933u.toLong())
    val backgroundNegativeFocus: Color = Color(0xFFE4444Du.toLong())
    val backgroundNegativeContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Input
    val backgroundInputDefault: Color = Color(0xFF262D31u.toLong())
    /**
     * Hover and Focus reuse elevationTwoSurfaceAlt and elevationTwoSurface respectively, so Focus
     * is not the same value as Hover.
     */
    val backgroundInputHover: Color = Color(0xFF313A3Fu.toLong())
    val backgroundInputFocus: Color = Color(0xFF2C3439u.toLong())
    val backgroundInputContent: Color = Color(0xFFFFFFFFu.toLong())

    // Background Disabled (translucent default)
    val backgroundDisabledDefault: Color = Color(0x665A6872)
    /**
     * The default above, 0x665A6872, fits in an Int, so it goes through Color(Int), while the
     * larger literals go through Color(Long); both read the bits as ARGB. Its alpha 0x66 is
     * 102/255 = 0.4. Content is opaque 0xFF55636D.
     */
    val backgroundDisabledContent: Color = Color(0xFF55636Du.toLong())

    /**
     * The three progress values are Brush, not Color. They feed Brush-taking APIs such as
     * Modifier.background(brush) and cannot be passed where a Color is expected, whereas the End
     * values and Content below are Colors.
     */
    val backgroundProgressDefault: Brush
    val backgroundProgressHover: Brush
    val backgroundProgressFocus: Brush
    val backgroundProgressEndDefault: Color
    val backgroundProgressEndHover: Color
    val backgroundProgressEndFocus: Color
    val backgroundProgressContent: Color

    /**
     * The Nav group uses a Brush for each of Default, Hover and Focus, plus a Color for Content.
     */
    val backgroundNavDefault: Brush
    val backgroundNavHover: Brush
    val backgroundNavFocus: Brush
    val backgroundNavContent: Color

    /**
     * NavAlt repeats the Nav layout: three Brush states and one Content Color.
     */
    val backgroundNavAltDefault: Brush
    val backgroundNavAltHover: Brush
    val backgroundNavAltFocus: Brush
    val backgroundNavAltContent: Color

    /**
     * Each Alt surface is paired with a Content color, and the same pairing holds for Inverted,
     * Neutral, Action, Callout, Positive, Negative, Special and Accent below.
     */
    val backgroundAltBase: Color
    val backgroundAltBaseContent: Color

    val backgroundAltInverted: Color
    val backgroundAltInvertedContent: Color

    val backgroundAltNeutral: Color
    val backgroundAltNeutralContent: Color

    val backgroundAltAction: Color
    val backgroundAltActionContent: Color

    val backgroundAltCallout: Color
    val backgroundAltCalloutContent: Color

    val backgroundAltPositive: Color
    val backgroundAltPositiveContent: Color

    val backgroundAltNegative: Color
    val backgroundAltNegativeContent: Color

    val backgroundAltSpecial: Color
    val backgroundAltSpecialContent: Color

    val backgroundAltAccent: Color
    val backgroundAltAccentContent: Color

    /**
     * The section hero has a Default and a Content color.
     */
    val backgroundSectionHeroDefault: Color
    val backgroundSectionHeroContent: Color

    /**
     * Border colors come in strengths (Default, Mid, Strong), states (Hover, Focus), statuses
     * (Warning, Error) and two static values.
     */
    val borderDefault: Color
    val borderMid: Color
    val borderStrong: Color
    val borderHover: Color
    val borderFocus: Color
    val borderWarning: Color
    val borderError: Color
    val borderBlackStatic: Color
    val borderWhiteStatic: Color

    /**
     * Separate focus outlines exist for base and inverted contexts.
     */
    val outlineBaseFocus: Color
    val outlineInvertedFocus: Color

    /**
     * Five numbered chart series are followed by Positive, Negative and Default colors.
     */
    val chartOne: Color
    val chartTwo: Color
    val chartThree: Color
    val chartFour: Color
    val chartFive: Color
    val chartPositive: Color
    val chartNegative: Color
    val chartDefault: Color

    /**
     * Price and Temperature are Brush values, not Colors.
     */
    val chartPrice: Brush
    val chartTemperature: Brush

    /**
     * The explorer chart has one numbered color and a Default.
     */
    val chartExplorerOne: Color
    val chartExplorerDefault: Color

    /**
     * Map backgrounds cover four kinds (Base, Active, Cheapest, User), each with Default, Hover
     * and Content.
     */
    val mapBackgroundBaseDefault: Color
    val mapBackgroundBaseHover: Color
    val mapBackgroundBaseContent: Color
    val mapBackgroundActiveDefault: Color
    val mapBackgroundActiveHover: Color
    val mapBackgroundActiveContent: Color
    val mapBackgroundCheapestDefault: Color
    val mapBackgroundCheapestHover: Color
    val mapBackgroundCheapestContent: Color
    val mapBackgroundUserDefault: Color
    val mapBackgroundUserHover: Color
    val mapBackgroundUserContent: Color

    /**
     * Map borders use the same four kinds but carry only Default and Hover.
     */
    val mapBorderBaseDefault: Color
    val mapBorderBaseHover: Color
    val mapBorderActiveDefault: Color
    val mapBorderActiveHover: Color
    val mapBorderCheapestDefault: Color
    val mapBorderCheapestHover: Color
    val mapBorderUserDefault: Color
    val mapBorderUserHover: Color

    /**
     * The three overlays are Brushes, and the color drawn over them is a separate Content Color.
     */
    val utilityOverlayTopBottom: Brush
    val utilityOverlayTop: Brush
    val utilityOverlayBottom: Brush
    val utilityOverlayContent: Color

    /**
     * Left and right fades are Brushes.
     */
    val utilityFadeLeft: Brush
    val utilityFadeRight: Brush

    /**
     * The external groups keep their prefixes as named. The Lockup values come in Base and
     * Inverted pairs, and each background there has a Content partner.
     */
    val externalBookingLockupFromBase: Color
    val externalBookingLockupFromInverted: Color
    val externalBookingLockupPlusBase: Color
    val externalBookingLockupPlusInverted: Color
    val externalBookingGeniusForegroundPrimary: Color
    val externalBookingGeniusForegroundSecondary: Color
    val externalBookingGeniusBackgroundDefault: Color
    val externalBookingGeniusBackgroundContent: Color
    val externalLineForegroundDefault: Color
    val externalLineBackgroundDefault: Color
    val externalLineBackgroundContent: Color
    val externalNaverForegroundDefault: Color
    val externalNaverBackgroundDefault: Color
    val externalNaverBackgroundContent: Color

    /**
     * Shadows have a base and four numbered colors, plus a Pseudo base with one numbered color.
     */
    val shadowBase: Color
    val shadowColor1: Color
    val shadowColor2: Color
    val shadowColor3: Color
    val shadowColor4: Color
    val shadowPseudoBase: Color
    val shadowPseudoColor1: Color

    /**
     * Calendar foregrounds are split by role: header, weekday, navigation and footnote.
     */
    val componentCalendarForegroundHeader: Color
    val componentCalendarForegroundWeekday: Color
    val componentCalendarForegroundNavigation: Color
    val componentCalendarForegroundFootnote: Color

    /**
     * Each Base calendar state (Default, Hover, Disabled) has its own Content color, so keeping
     * the pattern means adding a state together with its Content.
     */
    val componentCalendarBackgroundBaseDefault: Color
    val componentCalendarBackgroundBaseDefaultContent: Color
    val componentCalendarBackgroundBaseHover: Color
    val componentCalendarBackgroundBaseHoverContent: Color
    val componentCalendarBackgroundBaseDisabled: Color
    val componentCalendarBackgroundBaseDisabledContent: Color
    /**
     * Range selection is split into Start, Range and End. Start and End have Hover, Pressed and
     * Selected, Range has Default, Hover and Pressed, and each has a Content color.
     */
    val componentCalendarBackgroundActionStartHover: Color
    val componentCalendarBackgroundActionStartPressed: Color
    val componentCalendarBackgroundActionStartSelected: Color
    val componentCalendarBackgroundActionStartContent: Color
    val componentCalendarBackgroundActionRangeDefault: Color
    val componentCalendarBackgroundActionRangeHover: Color
    val componentCalendarBackgroundActionRangePressed: Color
    val componentCalendarBackgroundActionRangeContent: Color
    val componentCalendarBackgroundActionEndHover: Color
    val componentCalendarBackgroundActionEndPressed: Color
    val componentCalendarBackgroundActionEndSelected: Color
    val componentCalendarBackgroundActionEndContent: Color
    /**
     * Cheapest, Average, Expensive and Event each pair a Default with a Content color.
     */
    val componentCalendarBackgroundCheapestDefault: Color
    val componentCalendarBackgroundCheapestContent: Color
    val componentCalendarBackgroundAverageDefault: Color
    val componentCalendarBackgroundAverageContent: Color
    val componentCalendarBackgroundExpensiveDefault: Color
    val componentCalendarBackgroundExpensiveContent: Color
    val componentCalendarBackgroundEventDefault: Color
    val componentCalendarBackgroundEventContent: Color
    /**
     * Calendar borders: Dotted, Handle and Today.
     */
    val componentCalendarBorderDotted: Color
    val componentCalendarBorderHandle: Color
    val componentCalendarBorderToday: Color

    /**
     * The checked foreground covers Default, Hover, Focus and Pressed.
     */
    val componentControlForegroundCheckedDefault: Color
    val componentControlForegroundCheckedHover: Color
    val componentControlForegroundCheckedFocus: Color
    val componentControlForegroundCheckedPressed: Color
    /**
     * A single unchecked background Default is followed by Checked and NegativeChecked sets, each
     * with Default, Hover, Focus, Pressed and Content.
     */
    val componentControlBackgroundDefault: Color
    val componentControlBackgroundCheckedDefault: Color
    val componentControlBackgroundCheckedHover: Color
    val componentControlBackgroundCheckedFocus: Color
    val componentControlBackgroundCheckedPressed: Color
    val componentControlBackgroundCheckedContent: Color
    val componentControlBackgroundNegativeCheckedDefault: Color
    val componentControlBackgroundNegativeCheckedHover: Color
    val componentControlBackgroundNegativeCheckedFocus: Color
    val componentControlBackgroundNegativeCheckedPressed: Color
    val componentControlBackgroundNegativeCheckedContent: Color
    /**
     * Control borders cover unchecked, Checked and Negative sets, each over Default, Hover, Focus
     * and Pressed.
     */
    val componentControlBorderDefault: Color
    val componentControlBorderHover: Color
    val componentControlBorderFocus: Color
    val componentControlBorderPressed: Color
    val componentControlBorderCheckedDefault: Color
    val componentControlBorderCheckedHover: Color
    val componentControlBorderCheckedFocus: Color
    val componentControlBorderCheckedPressed: Color
    val componentControlBorderNegativeDefault: Color
    val componentControlBorderNegativeHover: Color
    val componentControlBorderNegativeFocus: Color
    val componentControlBorderNegativePressed: Color
    /**
     * Every toggle knob background state has its own Content color.
     */
    val componentControlToggleKnobBackgroundDefault: Color
    val componentControlToggleKnobBackgroundDefaultContent: Color
    val componentControlToggleKnobBackgroundHover: Color
    val componentControlToggleKnobBackgroundHoverContent: Color
    val componentControlToggleKnobBackgroundFocus: Color
    val componentControlToggleKnobBackgroundFocusContent: Color
    val componentControlToggleKnobBackgroundPressed: Color
    val componentControlToggleKnobBackgroundPressedContent: Color
    /**
     * Toggle knob borders list unchecked then Checked versions of the same four states.
     */
    val componentControlToggleKnobBorderDefault: Color
    val componentControlToggleKnobBorderHover: Color
    val componentControlToggleKnobBorderFocus: Color
    val componentControlToggleKnobBorderPressed: Color
    val componentControlToggleKnobBorderCheckedDefault: Color
    val componentControlToggleKnobBorderCheckedHover: Color
    val componentControlToggleKnobBorderCheckedFocus: Color
    val componentControlToggleKnobBorderCheckedPressed: Color
    /**
     * The toggle track has unchecked and Checked backgrounds for the four interaction states.
     */
    val componentControlToggleTrackBackgroundDefault: Color
    val componentControlToggleTrackBackgroundHover: Color
    val componentControlToggleTrackBackgroundFocus: Color
    val componentControlToggleTrackBackgroundPressed: Color
    val componentControlToggleTrackBackgroundCheckedDefault: Color
    val componentControlToggleTrackBackgroundCheckedHover: Color
    val componentControlToggleTrackBackgroundCheckedFocus: Color
    val componentControlToggleTrackBackgroundCheckedPressed: Color
    /**
     * The slider knob has background and border colors for Default, Hover, Focus and Pressed.
     */
    val componentControlSliderKnobBackgroundDefault: Color
    val componentControlSliderKnobBackgroundHover: Color
    val componentControlSliderKnobBackgroundFocus: Color
    val componentControlSliderKnobBackgroundPressed: Color
    val componentControlSliderKnobBorderDefault: Color
    val componentControlSliderKnobBorderHover: Color
    val componentControlSliderKnobBorderFocus: Color
    val componentControlSliderKnobBorderPressed: Color
    /**
     * The slider track uses one color for Default and another for Selected.
     */
    val componentControlSliderTrackForegroundDefault: Color
    val componentControlSliderTrackForegroundSelected: Color
    /**
     * Each counter background state is paired with a Content color.
     */
    val componentControlCounterBackgroundDefault: Color
    val componentControlCounterBackgroundDefaultContent: Color
    val componentControlCounterBackgroundHover: Color
    val componentControlCounterBackgroundHoverContent: Color
    val componentControlCounterBackgroundFocus: Color
    val componentControlCounterBackgroundFocusContent: Color
    val componentControlCounterBackgroundPressed: Color
    val componentControlCounterBackgroundPressedContent: Color
    val componentControlCounterBorderDefault: Color
    val componentControlCounterBorderHover: Color
    val componentControlCounterBorderFocus: Color
    val componentControlCounterBorderPressed: Color
    /**
     * The counter input field has its own backgrounds and borders, and its border adds an Error
     * state that the counter border lacks.
     */
    val componentControlCounterInputBackgroundDefault: Color
    val componentControlCounterInputBackgroundHover: Color
    val componentControlCounterInputBackgroundFocus: Color
    val componentControlCounterInputBackgroundPressed: Color
    val componentControlCounterInputBackgroundContent: Color
    val componentControlCounterInputBorderDefault: Color
    val componentControlCounterInputBorderHover: Color
    val componentControlCounterInputBorderFocus: Color
    val componentControlCounterInputBorderPressed: Color
    val componentControlCounterInputBorderError: Color

    /**
     * Each header action state (Default, Hover, Focus, Pressed, Selected) is paired with a Content
     * color.
     */
    val componentHeaderBackgroundBaseDefault: Color
    val componentHeaderBackgroundBaseContent: Color
    val componentHeaderBackgroundActionDefault: Color
    val componentHeaderBackgroundActionDefaultContent: Color
    val componentHeaderBackgroundActionHover: Color
    val componentHeaderBackgroundActionHoverContent: Color
    val componentHeaderBackgroundActionFocus: Color
    val componentHeaderBackgroundActionFocusContent: Color
    val componentHeaderBackgroundActionPressed: Color
    val componentHeaderBackgroundActionPressedContent: Color
    val componentHeaderBackgroundActionSelected: Color
    val componentHeaderBackgroundActionSelectedContent: Color
    val componentHeaderBorderDefault: Color
    val componentHeaderBorderBottom: Color

    /**
     * Map markers come in Base, Cheapest and User kinds. Each kind covers seven states (Default,
     * Hover, Focus, Pressed, Selected, Viewed, Disabled), and every background state has a Content
     * partner.
     */
    val componentMapMarkerBackgroundBaseDefault: Color
    val componentMapMarkerBackgroundBaseDefaultContent: Color
    val componentMapMarkerBackgroundBaseHover: Color
    val componentMapMarkerBackgroundBaseHoverContent: Color
    val componentMapMarkerBackgroundBaseFocus: Color
    val componentMapMarkerBackgroundBaseFocusContent: Color
    val componentMapMarkerBackgroundBasePressed: Color
    val componentMapMarkerBackgroundBasePressedContent: Color
    val componentMapMarkerBackgroundBaseSelected: Color
    val componentMapMarkerBackgroundBaseSelectedContent: Color
    val componentMapMarkerBackgroundBaseViewed: Color
    val componentMapMarkerBackgroundBaseViewedContent: Color
    val componentMapMarkerBackgroundBaseDisabled: Color
    val componentMapMarkerBackgroundBaseDisabledContent: Color
    val componentMapMarkerBackgroundCheapestDefault: Color
    val componentMapMarkerBackgroundCheapestDefaultContent: Color
    val componentMapMarkerBackgroundCheapestHover: Color
    val componentMapMarkerBackgroundCheapestHoverContent: Color
    val componentMapMarkerBackgroundCheapestFocus: Color
    val componentMapMarkerBackgroundCheapestFocusContent: Color
    val componentMapMarkerBackgroundCheapestPressed: Color
    val componentMapMarkerBackgroundCheapestPressedContent: Color
    val componentMapMarkerBackgroundCheapestSelected: Color
    val componentMapMarkerBackgroundCheapestSelectedContent: Color
    val componentMapMarkerBackgroundCheapestViewed: Color
    val componentMapMarkerBackgroundCheapestViewedContent: Color
    val componentMapMarkerBackgroundCheapestDisabled: Color
    val componentMapMarkerBackgroundCheapestDisabledContent: Color
    val componentMapMarkerBackgroundUserDefault: Color
    val componentMapMarkerBackgroundUserDefaultContent: Color
    val componentMapMarkerBackgroundUserHover: Color
    val componentMapMarkerBackgroundUserHoverContent: Color
    val componentMapMarkerBackgroundUserFocus: Color
    val componentMapMarkerBackgroundUserFocusContent: Color
    val componentMapMarkerBackgroundUserPressed: Color
    val componentMapMarkerBackgroundUserPressedContent: Color
    val componentMapMarkerBackgroundUserSelected: Color
    val componentMapMarkerBackgroundUserSelectedContent: Color
    val componentMapMarkerBackgroundUserViewed: Color
    val componentMapMarkerBackgroundUserViewedContent: Color
    val componentMapMarkerBackgroundUserDisabled: Color
    val componentMapMarkerBackgroundUserDisabledContent: Color
    /**
     * Marker borders repeat the same three kinds and seven states without Content, followed by the
     * Path and WhiteStatic borders.
     */
    val componentMapMarkerBorderBaseDefault: Color
    val componentMapMarkerBorderBaseHover: Color
    val componentMapMarkerBorderBaseFocus: Color
    val componentMapMarkerBorderBasePressed: Color
    val componentMapMarkerBorderBaseSelected: Color
    val componentMapMarkerBorderBaseViewed: Color
    val componentMapMarkerBorderBaseDisabled: Color
    val componentMapMarkerBorderCheapestDefault: Color
    val componentMapMarkerBorderCheapestHover: Color
    val componentMapMarkerBorderCheapestFocus: Color
    val componentMapMarkerBorderCheapestPressed: Color
    val componentMapMarkerBorderCheapestSelected: Color
    val componentMapMarkerBorderCheapestViewed: Color
    val componentMapMarkerBorderCheapestDisabled: Color
    val componentMapMarkerBorderUserDefault: Color
    val componentMapMarkerBorderUserHover: Color
    val componentMapMarkerBorderUserFocus: Color
    val componentMapMarkerBorderUserPressed: Color
    val componentMapMarkerBorderUserSelected: Color
    val componentMapMarkerBorderUserViewed: Color
    val componentMapMarkerBorderUserDisabled: Color
    val componentMapMarkerBorderPath: Color
    val componentMapMarkerBorderWhiteStatic: Color
    /**
     * Marker dot colors are given for the Base kind in Default, Hover and Focus.
     */
    val componentMapMarkerDotBaseDefault: Color
    val componentMapMarkerDotBaseHover: Color
    val componentMapMarkerDotBaseFocus: Color

}
