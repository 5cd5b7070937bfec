/*
 * Declares the full colour contract a theme must supply: one interface of read-only properties,
 * each typed as a Compose Color or a Compose Brush, plus the alias ColorTokens so callers can name
 * it without the suffix. The interface holds no values, state or logic, so there is no call order
 * to follow. An implementing object supplies every property, and drawing code reads them by name
 * through a reference typed as this interface, so passing a different implementation switches the
 * whole palette at once. Names are built from a group prefix, then a role, then usually an
 * interaction state, which keeps related tokens next to each other.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Every member is an abstract val, so a class or object implementing this interface won't compile
 * until it overrides each one. Adding a token here therefore forces an edit in every
 * implementation, and removing or renaming one breaks each reader of it. The val keyword makes the
 * members read-only through this type only. An implementation may still back them with a custom
 * getter, so the interface itself does not promise that repeated reads return the same value.
 */
interface ColorTokens2 {
    /**
     * Declarations are sorted by name, not by group or state. That is why Content comes before
     * Default, Focus and Hover within backgroundAction, and why backgroundAction precedes
     * backgroundAlt. Declaration order has no effect on behaviour, so a new token can go wherever
     * the sort places it.
     */
    val backgroundActionContent: Color
    val backgroundActionDefault: Color
    val backgroundActionFocus: Color
    val backgroundActionHover: Color
    /**
     * Every backgroundAlt variant, from Accent through Special, appears as a surface token and a
     * token of the same name ending in Content. Nothing in the type links the two halves. Changing
     * one value in an implementation leaves its partner as it was, so any pairing between them is
     * kept only by whoever sets both.
     */
    val backgroundAltAccent: Color
    val backgroundAltAccentContent: Color
    val backgroundAltAction: Color
    val backgroundAltActionContent: Color
    val backgroundAltBase: Color
    val backgroundAltBaseContent: Color
    val backgroundAltCallout: Color
    val backgroundAltCalloutContent: Color
    val backgroundAltInverted: Color
    val backgroundAltInvertedContent: Color
    val backgroundAltNegative: Color
    val backgroundAltNegativeContent: Color
    val backgroundAltNeutral: Color
    val backgroundAltNeutralContent: Color
    val backgroundAltPositive: Color
    val backgroundAltPositiveContent: Color
    val backgroundAltSpecial: Color
    val backgroundAltSpecialContent: Color
    /**
     * From backgroundBase on, most groups take a fixed four-token shape of Content, Default, Focus
     * and Hover. Code that picks a token by state can rely on those four suffixes only for the
     * groups that declare them.
     */
    val backgroundBaseContent: Color
    val backgroundBaseDefault: Color
    val backgroundBaseFocus: Color
    val backgroundBaseHover: Color
    val backgroundCalloutContent: Color
    val backgroundCalloutDefault: Color
    val backgroundCalloutFocus: Color
    val backgroundCalloutHover: Color
    /**
     * backgroundDisabled has only Content and Default, with no Focus or Hover token to read for a
     * disabled surface.
     */
    val backgroundDisabledContent: Color
    val backgroundDisabledDefault: Color
    val backgroundInputContent: Color
    val backgroundInputDefault: Color
    val backgroundInputFocus: Color
    val backgroundInputHover: Color
    /**
     * Both nav groups mix types. Their Content tokens are Color, but Default, Focus and Hover are
     * Brush. Those surfaces have to go through a Brush-taking API, such as the Brush overload of
     * Modifier.background, and can't be passed where a Color parameter is expected, because
     * Compose has no implicit conversion from Brush to Color.
     */
    val backgroundNavAltContent: Color
    val backgroundNavAltDefault: Brush
    val backgroundNavAltFocus: Brush
    val backgroundNavAltHover: Brush
    val backgroundNavContent: Color
    val backgroundNavDefault: Brush
    val backgroundNavFocus: Brush
    val backgroundNavHover: Brush
    val backgroundNegativeContent: Color
    val backgroundNegativeDefault: Color
    val backgroundNegativeFocus: Color
    val backgroundNegativeHover: Color
    val backgroundNeutralContent: Color
    val backgroundNeutralDefault: Color
    val backgroundNeutralFocus: Color
    val backgroundNeutralHover: Color
    val backgroundPositiveContent: Color
    val backgroundPositiveDefault: Color
    val backgroundPositiveFocus: Color
    val backgroundPositiveHover: Color
    /**
     * Progress has two shapes side by side. backgroundProgressDefault, Focus and Hover are Brush,
     * while the End tokens repeat the same three states as plain Color. Each of those states
     * therefore has both a Brush token and a Color token under this prefix, and an implementation
     * sets the two independently.
     */
    val backgroundProgressContent: Color
    val backgroundProgressDefault: Brush
    val backgroundProgressEndDefault: Color
    val backgroundProgressEndFocus: Color
    val backgroundProgressEndHover: Color
    val backgroundProgressFocus: Brush
    val backgroundProgressHover: Brush
    /**
     * The hero section tokens are a lone Content and Default pair, with no Focus or Hover state.
     */
    val backgroundSectionHeroContent: Color
    val backgroundSectionHeroDefault: Color
    /**
     * Border tokens are Colors keyed by role (Default, Mid, Strong), by state (Focus, Hover) and
     * by status (Error, Warning), plus a BlackStatic and a WhiteStatic one. The same role set
     * reappears under marketingBorderBase and marketingBorderInverted, but as separate properties,
     * so a value changed here is not carried into those.
     */
    val borderBlackStatic: Color
    val borderDefault: Color
    val borderError: Color
    val borderFocus: Color
    val borderHover: Color
    val borderMid: Color
    val borderStrong: Color
    val borderWarning: Color
    val borderWhiteStatic: Color
    /**
     * Most chart tokens are Colors, but chartPrice and chartTemperature are Brush, so anything
     * drawn with them needs a brush-accepting call such as the DrawScope.drawPath overload that
     * takes a Brush. The numbered series run One to Five but are sorted by name here: Five, Four,
     * One, Three, Two. Their place in the file is not their numeric order.
     */
    val chartDefault: Color
    val chartExplorerDefault: Color
    val chartExplorerOne: Color
    val chartFive: Color
    val chartFour: Color
    val chartNegative: Color
    val chartOne: Color
    val chartPositive: Color
    val chartPrice: Brush
    val chartTemperature: Brush
    val chartThree: Color
    val chartTwo: Color
    /**
     * Calendar tokens split into background, border and foreground. The Start and End action sets
     * declare Content, Hover, Pressed and Selected but no Default. The Range set declares Content,
     * Default, Hover and Pressed but no Selected. Code that asks for a state by name can read it
     * only from a set that declares it.
     */
    val componentCalendarBackgroundActionEndContent: Color
    val componentCalendarBackgroundActionEndHover: Color
    val componentCalendarBackgroundActionEndPressed: Color
    val componentCalendarBackgroundActionEndSelected: Color
    val componentCalendarBackgroundActionRangeContent: Color
    val componentCalendarBackgroundActionRangeDefault: Color
    val componentCalendarBackgroundActionRangeHover: Color
    val componentCalendarBackgroundActionRangePressed: Color
    val componentCalendarBackgroundActionStartContent: Color
    val componentCalendarBackgroundActionStartHover: Color
    val componentCalendarBackgroundActionStartPressed: Color
    val componentCalendarBackgroundActionStartSelected: Color
    /**
     * Average, Cheapest, Event and Expensive each come as a plain Content and Default pair. The
     * Base group instead gives each of Default, Disabled and Hover its own content token, with the
     * state before the suffix. For example, componentCalendarBackgroundBaseDefaultContent sits
     * beside componentCalendarBackgroundAverageContent, which has no state in its name.
     */
    val componentCalendarBackgroundAverageContent: Color
    val componentCalendarBackgroundAverageDefault: Color
    val componentCalendarBackgroundBaseDefault: Color
    val componentCalendarBackgroundBaseDefaultContent: Color
    val componentCalendarBackgroundBaseDisabled: Color
    val componentCalendarBackgroundBaseDisabledContent: Color
    val componentCalendarBackgroundBaseHover: Color
    val componentCalendarBackgroundBaseHoverContent: Color
    val componentCalendarBackgroundCheapestContent: Color
    val componentCalendarBackgroundCheapestDefault: Color
    val componentCalendarBackgroundEventContent: Color
    val componentCalendarBackgroundEventDefault: Color
    val componentCalendarBackgroundExpensiveContent: Color
    val componentCalendarBackgroundExpensiveDefault: Color
    /**
     * The three calendar borders and four foregrounds are single colours with no interaction
     * states.
     */
    val componentCalendarBorderDotted: Color
    val componentCalendarBorderHandle: Color
    val componentCalendarBorderToday: Color
    val componentCalendarForegroundFootnote: Color
    val componentCalendarForegroundHeader: Color
    val componentCalendarForegroundNavigation: Color
    val componentCalendarForegroundWeekday: Color
    /**
     * The checked control background declares Content, Default, Focus, Hover and Pressed, and the
     * NegativeChecked set declares exactly the same five suffixes. Code choosing between the
     * normal and negative look can read the same suffix from either prefix. The unchecked
     * background has only Default.
     */
    val componentControlBackgroundCheckedContent: Color
    val componentControlBackgroundCheckedDefault: Color
    val componentControlBackgroundCheckedFocus: Color
    val componentControlBackgroundCheckedHover: Color
    val componentControlBackgroundCheckedPressed: Color
    val componentControlBackgroundDefault: Color
    val componentControlBackgroundNegativeCheckedContent: Color
    val componentControlBackgroundNegativeCheckedDefault: Color
    val componentControlBackgroundNegativeCheckedFocus: Color
    val componentControlBackgroundNegativeCheckedHover: Color
    val componentControlBackgroundNegativeCheckedPressed: Color
    /**
     * Control borders come in three sets, each with Default, Focus, Hover and Pressed: checked,
     * unchecked and Negative. componentControlBorderPressed belongs to the unchecked set but is
     * declared after the Negative ones, because the name sort puts P after N.
     */
    val componentControlBorderCheckedDefault: Color
    val componentControlBorderCheckedFocus: Color
    val componentControlBorderCheckedHover: Color
    val componentControlBorderCheckedPressed: Color
    val componentControlBorderDefault: Color
    val componentControlBorderFocus: Color
    val componentControlBorderHover: Color
    val componentControlBorderNegativeDefault: Color
    val componentControlBorderNegativeFocus: Color
    val componentControlBorderNegativeHover: Color
    val componentControlBorderNegativePressed: Color
    val componentControlBorderPressed: Color
    /**
     * The counter's outer background pairs each of Default, Focus, Hover and Pressed with its own
     * Content token, and its border has the same four states. Its input background has a single
     * Content token shared across four states. The input border adds an Error token beside its
     * four states, and no other counter set has one.
     */
    val componentControlCounterBackgroundDefault: Color
    val componentControlCounterBackgroundDefaultContent: Color
    val componentControlCounterBackgroundFocus: Color
    val componentControlCounterBackgroundFocusContent: Color
    val componentControlCounterBackgroundHover: Color
    val componentControlCounterBackgroundHoverContent: Color
    val componentControlCounterBackgroundPressed: Color
    val componentControlCounterBackgroundPressedContent: Color
    val componentControlCounterBorderDefault: Color
    val componentControlCounterBorderFocus: Color
    val componentControlCounterBorderHover: Color
    val componentControlCounterBorderPressed: Color
    val componentControlCounterInputBackgroundContent: Color
    val componentControlCounterInputBackgroundDefault: Color
    val componentControlCounterInputBackgroundFocus: Color
    val componentControlCounterInputBackgroundHover: Color
    val componentControlCounterInputBackgroundPressed: Color
    val componentControlCounterInputBorderDefault: Color
    val componentControlCounterInputBorderError: Color
    val componentControlCounterInputBorderFocus: Color
    val componentControlCounterInputBorderHover: Color
    val componentControlCounterInputBorderPressed: Color
    /**
     * Control foreground tokens exist only for the checked states. An unchecked control has no
     * foreground token in this group.
     */
    val componentControlForegroundCheckedDefault: Color
    val componentControlForegroundCheckedFocus: Color
    val componentControlForegroundCheckedHover: Color
    val componentControlForegroundCheckedPressed: Color
    /**
     * The slider knob has background and border tokens for Default, Focus, Hover and Pressed. The
     * track has just a Default and a Selected foreground.
     */
    val componentControlSliderKnobBackgroundDefault: Color
    val componentControlSliderKnobBackgroundFocus: Color
    val componentControlSliderKnobBackgroundHover: Color
    val componentControlSliderKnobBackgroundPressed: Color
    val componentControlSliderKnobBorderDefault: Color
    val componentControlSliderKnobBorderFocus: Color
    val componentControlSliderKnobBorderHover: Color
    val componentControlSliderKnobBorderPressed: Color
    val componentControlSliderTrackForegroundDefault: Color
    val componentControlSliderTrackForegroundSelected: Color
    /**
     * The toggle knob background pairs each of four states with a Content token, while the knob
     * border and the track background each split into unchecked and Checked variants of the same
     * four states. A checked, hovered toggle therefore reads
     * componentControlToggleKnobBorderCheckedHover and
     * componentControlToggleTrackBackgroundCheckedHover, yet its knob fill is
     * componentControlToggleKnobBackgroundHover, which has no checked form.
     */
    val componentControlToggleKnobBackgroundDefault: Color
    val componentControlToggleKnobBackgroundDefaultContent: Color
    val componentControlToggleKnobBackgroundFocus: Color
    val componentControlToggleKnobBackgroundFocusContent: Color
    val componentControlToggleKnobBackgroundHover: Color
    val componentControlToggleKnobBackgroundHoverContent: Color
    val componentControlToggleKnobBackgroundPressed: Color
    val componentControlToggleKnobBackgroundPressedContent: Color
    val componentControlToggleKnobBorderCheckedDefault: Color
    val componentControlToggleKnobBorderCheckedFocus: Color
    val componentControlToggleKnobBorderCheckedHover: Color
    val componentControlToggleKnobBorderCheckedPressed: Color
    val componentControlToggleKnobBorderDefault: Color
    val componentControlToggleKnobBorderFocus: Color
    val componentControlToggleKnobBorderHover: Color
    val componentControlToggleKnobBorderPressed: Color
    val componentControlToggleTrackBackgroundCheckedDefault: Color
    val componentControlToggleTrackBackgroundCheckedFocus: Color
    val componentControlToggleTrackBackgroundCheckedHover: Color
    val componentControlToggleTrackBackgroundCheckedPressed: Color
    val componentControlToggleTrackBackgroundDefault: Color
    val componentControlToggleTrackBackgroundFocus: Color
    val componentControlToggleTrackBackgroundHover: Color
    val componentControlToggleTrackBackgroundPressed: Color
    /**
     * The header action background has Default, Focus, Hover, Pressed and Selected, each with a
     * Content partner. The base background and the two borders have no states.
     */
    val componentHeaderBackgroundActionDefault: Color
    val componentHeaderBackgroundActionDefaultContent: Color
    val componentHeaderBackgroundActionFocus: Color
    val componentHeaderBackgroundActionFocusContent: Color
    val componentHeaderBackgroundActionHover: Color
    val componentHeaderBackgroundActionHoverContent: Color
    val componentHeaderBackgroundActionPressed: Color
    val componentHeaderBackgroundActionPressedContent: Color
    val componentHeaderBackgroundActionSelected: Color
    val componentHeaderBackgroundActionSelectedContent: Color
    val componentHeaderBackgroundBaseContent: Color
    val componentHeaderBackgroundBaseDefault: Color
    val componentHeaderBorderBottom: Color
    val componentHeaderBorderDefault: Color
    /**
     * Map marker tokens form a grid of three kinds (Base, Cheapest, User) by seven states
     * (Default, Disabled, Focus, Hover, Pressed, Selected, Viewed). Each background has a Content
     * partner, and each kind has a matching border per state. A User marker in the Viewed state,
     * for example, reads componentMapMarkerBackgroundUserViewed,
     * componentMapMarkerBackgroundUserViewedContent and componentMapMarkerBorderUserViewed.
     */
    val componentMapMarkerBackgroundBaseDefault: Color
    val componentMapMarkerBackgroundBaseDefaultContent: Color
    val componentMapMarkerBackgroundBaseDisabled: Color
    val componentMapMarkerBackgroundBaseDisabledContent: Color
    val componentMapMarkerBackgroundBaseFocus: Color
    val componentMapMarkerBackgroundBaseFocusContent: Color
    val componentMapMarkerBackgroundBaseHover: Color
    val componentMapMarkerBackgroundBaseHoverContent: Color
    val componentMapMarkerBackgroundBasePressed: Color
    val componentMapMarkerBackgroundBasePressedContent: Color
    val componentMapMarkerBackgroundBaseSelected: Color
    val componentMapMarkerBackgroundBaseSelectedContent: Color
    val componentMapMarkerBackgroundBaseViewed: Color
    val componentMapMarkerBackgroundBaseViewedContent: Color
    val componentMapMarkerBackgroundCheapestDefault: Color
    val componentMapMarkerBackgroundCheapestDefaultContent: Color
    val componentMapMarkerBackgroundCheapestDisabled: Color
    val componentMapMarkerBackgroundCheapestDisabledContent: Color
    val componentMapMarkerBackgroundCheapestFocus: Color
    val componentMapMarkerBackgroundCheapestFocusContent: Color
    val componentMapMarkerBackgroundCheapestHover: Color
    val componentMapMarkerBackgroundCheapestHoverContent: Color
    val componentMapMarkerBackgroundCheapestPressed: Color
    val componentMapMarkerBackgroundCheapestPressedContent: Color
    val componentMapMarkerBackgroundCheapestSelected: Color
    val componentMapMarkerBackgroundCheapestSelectedContent: Color
    val componentMapMarkerBackgroundCheapestViewed: Color
    val componentMapMarkerBackgroundCheapestViewedContent: Color
    val componentMapMarkerBackgroundUserDefault: Color
    val componentMapMarkerBackgroundUserDefaultContent: Color
    val componentMapMarkerBackgroundUserDisabled: Color
    val componentMapMarkerBackgroundUserDisabledContent: Color
    val componentMapMarkerBackgroundUserFocus: Color
    val componentMapMarkerBackgroundUserFocusContent: Color
    val componentMapMarkerBackgroundUserHover: Color
    val componentMapMarkerBackgroundUserHoverContent: Color
    val componentMapMarkerBackgroundUserPressed: Color
    val componentMapMarkerBackgroundUserPressedContent: Color
    val componentMapMarkerBackgroundUserSelected: Color
    val componentMapMarkerBackgroundUserSelectedContent: Color
    val componentMapMarkerBackgroundUserViewed: Color
    val componentMapMarkerBackgroundUserViewedContent: Color
    val componentMapMarkerBorderBaseDefault: Color
    val componentMapMarkerBorderBaseDisabled: Color
    val componentMapMarkerBorderBaseFocus: Color
    val componentMapMarkerBorderBaseHover: Color
    val componentMapMarkerBorderBasePressed: Color
    val componentMapMarkerBorderBaseSelected: Color
    val componentMapMarkerBorderBaseViewed: Color
    val componentMapMarkerBorderCheapestDefault: Color
    val componentMapMarkerBorderCheapestDisabled: Color
    val componentMapMarkerBorderCheapestFocus: Color
    val componentMapMarkerBorderCheapestHover: Color
    val componentMapMarkerBorderCheapestPressed: Color
    val componentMapMarkerBorderCheapestSelected: Color
    val componentMapMarkerBorderCheapestViewed: Color
    /**
     * componentMapMarkerBorderPath and componentMapMarkerBorderWhiteStatic carry no kind or state.
     * They sit among the kind-specific borders only because of the name sort.
     */
    val componentMapMarkerBorderPath: Color
    val componentMapMarkerBorderUserDefault: Color
    val componentMapMarkerBorderUserDisabled: Color
    val componentMapMarkerBorderUserFocus: Color
    val componentMapMarkerBorderUserHover: Color
    val componentMapMarkerBorderUserPressed: Color
    val componentMapMarkerBorderUserSelected: Color
    val componentMapMarkerBorderUserViewed: Color
    val componentMapMarkerBorderWhiteStatic: Color
    /**
     * Dot tokens are declared only for the Base kind, across the same seven states. This interface
     * gives Cheapest and User markers no dot tokens.
     */
    val componentMapMarkerDotBaseDefault: Color
    val componentMapMarkerDotBaseDisabled: Color
    val componentMapMarkerDotBaseFocus: Color
    val componentMapMarkerDotBaseHover: Color
    val componentMapMarkerDotBasePressed: Color
    val componentMapMarkerDotBaseSelected: Color
    val componentMapMarkerDotBaseViewed: Color
    /**
     * Each side nav action state has three tokens: a background, a Content and an Icon. Selected,
     * for example, reads componentSideNavBackgroundActionSelected,
     * componentSideNavBackgroundActionSelectedContent and
     * componentSideNavBackgroundActionSelectedIcon. The base pair, the badge pair and the single
     * border have no states.
     */
    val componentSideNavBackgroundActionDefault: Color
    val componentSideNavBackgroundActionDefaultContent: Color
    val componentSideNavBackgroundActionDefaultIcon: Color
    val componentSideNavBackgroundActionFocus: Color
    val componentSideNavBackgroundActionFocusContent: Color
    val componentSideNavBackgroundActionFocusIcon: Color
    val componentSideNavBackgroundActionHover: Color
    val componentSideNavBackgroundActionHoverContent: Color
    val componentSideNavBackgroundActionHoverIcon: Color
    val componentSideNavBackgroundActionPressed: Color
    val componentSideNavBackgroundActionPressedContent: Color
    val componentSideNavBackgroundActionPressedIcon: Color
    val componentSideNavBackgroundActionSelected: Color
    val componentSideNavBackgroundActionSelectedContent: Color
    val componentSideNavBackgroundActionSelectedIcon: Color
    val componentSideNavBackgroundBaseContent: Color
    val componentSideNavBackgroundBaseDefault: Color
    val componentSideNavBadgeBackgroundContent: Color
    val componentSideNavBadgeBackgroundDefault: Color
    val componentSideNavBorderDefault: Color
    /**
     * Elevation levels App, One, Two and Three each supply Content, Surface and SurfaceAlt, and
     * App adds SurfaceHighlight. Scrim has only Content and Surface. The name sort places Three
     * before Two, so the levels do not appear in numeric order.
     */
    val elevationAppContent: Color
    val elevationAppSurface: Color
    val elevationAppSurfaceAlt: Color
    val elevationAppSurfaceHighlight: Color
    val elevationOneContent: Color
    val elevationOneSurface: Color
    val elevationOneSurfaceAlt: Color
    val elevationScrimContent: Color
    val elevationScrimSurface: Color
    /**
     * The Super level has one Surface but many content tokens: Accent, Callout, Default, Negative,
     * Positive, Special, and an Action trio with Default, Focus and Hover.
     */
    val elevationSuperContentAccent: Color
    val elevationSuperContentActionDefault: Color
    val elevationSuperContentActionFocus: Color
    val elevationSuperContentActionHover: Color
    val elevationSuperContentCallout: Color
    val elevationSuperContentDefault: Color
    val elevationSuperContentNegative: Color
    val elevationSuperContentPositive: Color
    val elevationSuperContentSpecial: Color
    val elevationSuperSurface: Color
    val elevationThreeContent: Color
    val elevationThreeSurface: Color
    val elevationThreeSurfaceAlt: Color
    val elevationTwoContent: Color
    val elevationTwoSurface: Color
    val elevationTwoSurfaceAlt: Color
    /**
     * The external tokens sit under three separate prefixes, each with its own background and
     * foreground colours, and one also has lockup tokens in Base and Inverted forms. No member
     * relates them to the rest of the palette, so each implementation sets them on their own.
     */
    val externalBookingGeniusBackgroundContent: Color
    val externalBookingGeniusBackgroundDefault: Color
    val externalBookingGeniusForegroundPrimary: Color
    val externalBookingGeniusForegroundSecondary: Color
    val externalBookingLockupFromBase: Color
    val externalBookingLockupFromInverted: Color
    val externalBookingLockupPlusBase: Color
    val externalBookingLockupPlusInverted: Color
    val externalLineBackgroundContent: Color
    val externalLineBackgroundDefault: Color
    val externalLineForegroundDefault: Color
    val externalNaverBackgroundContent: Color
    val externalNaverBackgroundDefault: Color
    val externalNaverForegroundDefault: Color
    /**
     * Foreground roles Accent, Action, Base, Callout, Negative and Positive each have a Default,
     * Focus and Hover trio. Other roles use their own suffixes: Input has Default and Placeholder,
     * Neutral has Default and Inactive, and Graphic has Base and Inverted. Disabled, Nav, Special
     * and the two Static tokens are single values.
     */
    val foregroundAccentDefault: Color
    val foregroundAccentFocus: Color
    val foregroundAccentHover: Color
    val foregroundActionDefault: Color
    val foregroundActionFocus: Color
    val foregroundActionHover: Color
    val foregroundBaseDefault: Color
    val foregroundBaseFocus: Color
    val foregroundBaseHover: Color
    val foregroundBlackStatic: Color
    val foregroundCalloutDefault: Color
    val foregroundCalloutFocus: Color
    val foregroundCalloutHover: Color
    val foregroundDisabled: Color
    val foregroundGraphicBase: Color
    val foregroundGraphicInverted: Color
    val foregroundInputDefault: Color
    val foregroundInputPlaceholder: Color
    val foregroundNavDefault: Color
    val foregroundNegativeDefault: Color
    val foregroundNegativeFocus: Color
    val foregroundNegativeHover: Color
    val foregroundNeutralDefault: Color
    val foregroundNeutralInactive: Color
    val foregroundPositiveDefault: Color
    val foregroundPositiveFocus: Color
    val foregroundPositiveHover: Color
    val foregroundSpecialDefault: Color
    val foregroundWhiteStatic: Color
    /**
     * Illustration tokens form rows named 0 to 11, then Brand, Hair, SkinBase and SkinShadow, with
     * columns A to G. Row 0 declares only A, F and G. Rows 10 and 11 come before row 1, so
     * illustrationBase10A precedes illustrationBase1A, because names sort by character rather than
     * by number.
     */
    val illustrationBase0A: Color
    val illustrationBase0F: Color
    val illustrationBase0G: Color
    val illustrationBase10A: Color
    val illustrationBase10B: Color
    val illustrationBase10C: Color
    val illustrationBase10D: Color
    val illustrationBase10E: Color
    val illustrationBase10F: Color
    val illustrationBase10G: Color
    val illustrationBase11A: Color
    val illustrationBase11B: Color
    val illustrationBase11C: Color
    val illustrationBase11D: Color
    val illustrationBase11E: Color
    val illustrationBase11F: Color
    val illustrationBase11G: Color
    val illustrationBase1A: Color
    val illustrationBase1B: Color
    val illustrationBase1C: Color
    val illustrationBase1D: Color
    val illustrationBase1E: Color
    val illustrationBase1F: Color
    val illustrationBase1G: Color
    val illustrationBase2A: Color
    val illustrationBase2B: Color
    val illustrationBase2C: Color
    val illustrationBase2D: Color
    val illustrationBase2E: Color
    val illustrationBase2F: Color
    val illustrationBase2G: Color
    val illustrationBase3A: Color
    val illustrationBase3B: Color
    val illustrationBase3C: Color
    val illustrationBase3D: Color
    val illustrationBase3E: Color
    val illustrationBase3F: Color
    val illustrationBase3G: Color
    val illustrationBase4A: Color
    val illustrationBase4B: Color
    val illustrationBase4C: Color
    val illustrationBase4D: Color
    val illustrationBase4E: Color
    val illustrationBase4F: Color
    val illustrationBase4G: Color
    val illustrationBase5A: Color
    val illustrationBase5B: Color
    val illustrationBase5C: Color
    val illustrationBase5D: Color
    val illustrationBase5E: Color
    val illustrationBase5F: Color
    val illustrationBase5G: Color
    val illustrationBase6A: Color
    val illustrationBase6B: Color
    val illustrationBase6C: Color
    val illustrationBase6D: Color
    val illustrationBase6E: Color
    val illustrationBase6F: Color
    val illustrationBase6G: Color
    val illustrationBase7A: Color
    val illustrationBase7B: Color
    val illustrationBase7C: Color
    val illustrationBase7D: Color
    val illustrationBase7E: Color
    val illustrationBase7F: Color
    val illustrationBase7G: Color
    val illustrationBase8A: Color
    val illustrationBase8B: Color
    val illustrationBase8C: Color
    val illustrationBase8D: Color
    val illustrationBase8E: Color
    val illustrationBase8F: Color
    val illustrationBase8G: Color
    val illustrationBase9A: Color
    val illustrationBase9B: Color
    val illustrationBase9C: Color
    val illustrationBase9D: Color
    val illustrationBase9E: Color
    val illustrationBase9F: Color
    val illustrationBase9G: Color
    /**
     * The Brand, Hair, SkinBase and SkinShadow rows each declare all seven columns, A through G.
     */
    val illustrationBaseBrandA: Color
    val illustrationBaseBrandB: Color
    val illustrationBaseBrandC: Color
    val illustrationBaseBrandD: Color
    val illustrationBaseBrandE: Color
    val illustrationBaseBrandF: Color
    val illustrationBaseBrandG: Color
    val illustrationBaseHairA: Color
    val illustrationBaseHairB: Color
    val illustrationBaseHairC: Color
    val illustrationBaseHairD: Color
    val illustrationBaseHairE: Color
    val illustrationBaseHairF: Color
    val illustrationBaseHairG: Color
    val illustrationBaseSkinBaseA: Color
    val illustrationBaseSkinBaseB: Color
    val illustrationBaseSkinBaseC: Color
    val illustrationBaseSkinBaseD: Color
    val illustrationBaseSkinBaseE: Color
    val illustrationBaseSkinBaseF: Color
    val illustrationBaseSkinBaseG: Color
    val illustrationBaseSkinShadowA: Color
    val illustrationBaseSkinShadowB: Color
    val illustrationBaseSkinShadowC: Color
    val illustrationBaseSkinShadowD: Color
    val illustrationBaseSkinShadowE: Color
    val illustrationBaseSkinShadowF: Color
    val illustrationBaseSkinShadowG: Color
    /**
     * The Mode tokens come as a Base set and an Inverted set, each with indices 0 through 11 plus
     * Brand, so index 7 is either illustrationModeBase7 or illustrationModeInverted7. Nothing in
     * the type connects illustrationModeBase7 to the illustrationBase7 row above. Any relation
     * between them lies only in the values an implementation chooses.
     */
    val illustrationModeBase0: Color
    val illustrationModeBase1: Color
    val illustrationModeBase10: Color
    val illustrationModeBase11: Color
    val illustrationModeBase2: Color
    val illustrationModeBase3: Color
    val illustrationModeBase4: Color
    val illustrationModeBase5: Color
    val illustrationModeBase6: Color
    val illustrationModeBase7: Color
    val illustrationModeBase8: Color
    val illustrationModeBase9: Color
    val illustrationModeBaseBrand: Color
    val illustrationModeInverted0: Color
    val illustrationModeInverted1: Color
    val illustrationModeInverted10: Color
    val illustrationModeInverted11: Color
    val illustrationModeInverted2: Color
    val illustrationModeInverted3: Color
    val illustrationModeInverted4: Color
    val illustrationModeInverted5: Color
    val illustrationModeInverted6: Color
    val illustrationModeInverted7: Color
    val illustrationModeInverted8: Color
    val illustrationModeInverted9: Color
    val illustrationModeInvertedBrand: Color
    /**
     * This second map set has Active, Base, Cheapest and User kinds, each with Content, Default
     * and Hover backgrounds and Default and Hover borders. It is separate from the
     * componentMapMarker tokens: Active appears only here, and Viewed, Selected and the other
     * marker states appear only there. Values set in one set do not flow into the other.
     */
    val mapBackgroundActiveContent: Color
    val mapBackgroundActiveDefault: Color
    val mapBackgroundActiveHover: Color
    val mapBackgroundBaseContent: Color
    val mapBackgroundBaseDefault: Color
    val mapBackgroundBaseHover: Color
    val mapBackgroundCheapestContent: Color
    val mapBackgroundCheapestDefault: Color
    val mapBackgroundCheapestHover: Color
    val mapBackgroundUserContent: Color
    val mapBackgroundUserDefault: Color
    val mapBackgroundUserHover: Color
    val mapBorderActiveDefault: Color
    val mapBorderActiveHover: Color
    val mapBorderBaseDefault: Color
    val mapBorderBaseHover: Color
    val mapBorderCheapestDefault: Color
    val mapBorderCheapestHover: Color
    val mapBorderUserDefault: Color
    val mapBorderUserHover: Color
    /**
     * Marketing tokens repeat many plain roles in Base and Inverted forms.
     * marketingBackgroundActionBase and marketingBackgroundActionInverted, for example, each have
     * Content, Default, Focus and Hover.
     */
    val marketingBackgroundAccentBaseContent: Color
    /**
     * marketingBackgroundAccentBaseDefault is a Brush, as are AccentInvertedDefault,
     * HighlightBaseDefault and HighlightInvertedDefault, while their Content tokens are Colors.
     * The ActionAccent and ActionHighlight surfaces are Colors, so only those action variants can
     * go where a Color is required.
     */
    val marketingBackgroundAccentBaseDefault: Brush
    val marketingBackgroundAccentInvertedContent: Color
    val marketingBackgroundAccentInvertedDefault: Brush
    val marketingBackgroundActionAccentBaseContent: Color
    val marketingBackgroundActionAccentBaseDefault: Color
    val marketingBackgroundActionAccentBaseFocus: Color
    val marketingBackgroundActionAccentBaseHover: Color
    val marketingBackgroundActionAccentInvertedContent: Color
    val marketingBackgroundActionAccentInvertedDefault: Color
    val marketingBackgroundActionAccentInvertedFocus: Color
    val marketingBackgroundActionAccentInvertedHover: Color
    val marketingBackgroundActionBaseContent: Color
    val marketingBackgroundActionBaseDefault: Color
    val marketingBackgroundActionBaseFocus: Color
    val marketingBackgroundActionBaseHover: Color
    val marketingBackgroundActionHighlightBaseContent: Color
    val marketingBackgroundActionHighlightBaseDefault: Color
    val marketingBackgroundActionHighlightBaseFocus: Color
    val marketingBackgroundActionHighlightBaseHover: Color
    val marketingBackgroundActionHighlightInvertedContent: Color
    val marketingBackgroundActionHighlightInvertedDefault: Color
    val marketingBackgroundActionHighlightInvertedFocus: Color
    val marketingBackgroundActionHighlightInvertedHover: Color
    val marketingBackgroundActionInvertedContent: Color
    val marketingBackgroundActionInvertedDefault: Color
    val marketingBackgroundActionInvertedFocus: Color
    val marketingBackgroundActionInvertedHover: Color
    val marketingBackgroundBaseContent: Color
    val marketingBackgroundBaseDefault: Color
    val marketingBackgroundBaseFocus: Color
    val marketingBackgroundBaseHover: Color
    /**
     * The BlackStatic and WhiteStatic background sets have the same four suffixes as Base and
     * Inverted. The two Disabled sets have only Content and Default.
     */
    val marketingBackgroundBlackStaticContent: Color
    val marketingBackgroundBlackStaticDefault: Color
    val marketingBackgroundBlackStaticFocus: Color
    val marketingBackgroundBlackStaticHover: Color
    val marketingBackgroundDisabledBaseContent: Color
    val marketingBackgroundDisabledBaseDefault: Color
    val marketingBackgroundDisabledInvertedContent: Color
    val marketingBackgroundDisabledInvertedDefault: Color
    val marketingBackgroundHighlightBaseContent: Color
    val marketingBackgroundHighlightBaseDefault: Brush
    val marketingBackgroundHighlightInvertedContent: Color
    val marketingBackgroundHighlightInvertedDefault: Brush
    /**
     * Form and Search inputs each come in Base and Inverted forms, with Content, Default, Focus
     * and Hover, so a field reads all four from the same prefix.
     */
    val marketingBackgroundInputFormBaseContent: Color
    val marketingBackgroundInputFormBaseDefault: Color
    val marketingBackgroundInputFormBaseFocus: Color
    val marketingBackgroundInputFormBaseHover: Color
    val marketingBackgroundInputFormInvertedContent: Color
    val marketingBackgroundInputFormInvertedDefault: Color
    val marketingBackgroundInputFormInvertedFocus: Color
    val marketingBackgroundInputFormInvertedHover: Color
    val marketingBackgroundInputSearchBaseContent: Color
    val marketingBackgroundInputSearchBaseDefault: Color
    val marketingBackgroundInputSearchBaseFocus: Color
    val marketingBackgroundInputSearchBaseHover: Color
    val marketingBackgroundInputSearchInvertedContent: Color
    val marketingBackgroundInputSearchInvertedDefault: Color
    val marketingBackgroundInputSearchInvertedFocus: Color
    val marketingBackgroundInputSearchInvertedHover: Color
    val marketingBackgroundInvertedContent: Color
    val marketingBackgroundInvertedDefault: Color
    val marketingBackgroundInvertedFocus: Color
    val marketingBackgroundInvertedHover: Color
    val marketingBackgroundWhiteStaticContent: Color
    val marketingBackgroundWhiteStaticDefault: Color
    val marketingBackgroundWhiteStaticFocus: Color
    val marketingBackgroundWhiteStaticHover: Color
    /**
     * Marketing borders give Base and Inverted each the seven roles Default, Error, Focus, Hover,
     * Mid, Strong and Warning. BlackStatic and WhiteStatic have no Base or Inverted split, as in
     * the plain border group.
     */
    val marketingBorderBaseDefault: Color
    val marketingBorderBaseError: Color
    val marketingBorderBaseFocus: Color
    val marketingBorderBaseHover: Color
    val marketingBorderBaseMid: Color
    val marketingBorderBaseStrong: Color
    val marketingBorderBaseWarning: Color
    val marketingBorderBlackStatic: Color
    val marketingBorderInvertedDefault: Color
    val marketingBorderInvertedError: Color
    val marketingBorderInvertedFocus: Color
    val marketingBorderInvertedHover: Color
    val marketingBorderInvertedMid: Color
    val marketingBorderInvertedStrong: Color
    val marketingBorderInvertedWarning: Color
    val marketingBorderWhiteStatic: Color
    /**
     * The marketing header has action backgrounds in Base and Inverted forms with four tokens
     * each, plus plain Base and Inverted background pairs. Its foreground action tokens use
     * Activated where the backgrounds use Content, so the suffix sets of the two sides differ.
     */
    val marketingComponentHeaderBackgroundActionBaseContent: Color
    val marketingComponentHeaderBackgroundActionBaseDefault: Color
    val marketingComponentHeaderBackgroundActionBaseFocus: Color
    val marketingComponentHeaderBackgroundActionBaseHover: Color
    val marketingComponentHeaderBackgroundActionInvertedContent: Color
    val marketingComponentHeaderBackgroundActionInvertedDefault: Color
    val marketingComponentHeaderBackgroundActionInvertedFocus: Color
    val marketingComponentHeaderBackgroundActionInvertedHover: Color
    val marketingComponentHeaderBackgroundBaseContent: Color
    val marketingComponentHeaderBackgroundBaseDefault: Color
    val marketingComponentHeaderBackgroundInvertedContent: Color
    val marketingComponentHeaderBackgroundInvertedDefault: Color
    val marketingComponentHeaderForegroundActionBaseActivated: Color
    val marketingComponentHeaderForegroundActionBaseDefault: Color
    val marketingComponentHeaderForegroundActionBaseFocus: Color
    val marketingComponentHeaderForegroundActionBaseHover: Color
    val marketingComponentHeaderForegroundActionInvertedActivated: Color
    val marketingComponentHeaderForegroundActionInvertedDefault: Color
    val marketingComponentHeaderForegroundActionInvertedFocus: Color
    val marketingComponentHeaderForegroundActionInvertedHover: Color
    /**
     * The menu repeats the header's exact shape with Menu in place of Header. The row set keeps
     * the background pairs and the foreground action states but declares no action backgrounds.
     */
    val marketingComponentMenuBackgroundActionBaseContent: Color
    val marketingComponentMenuBackgroundActionBaseDefault: Color
    val marketingComponentMenuBackgroundActionBaseFocus: Color
    val marketingComponentMenuBackgroundActionBaseHover: Color
    val marketingComponentMenuBackgroundActionInvertedContent: Color
    val marketingComponentMenuBackgroundActionInvertedDefault: Color
    val marketingComponentMenuBackgroundActionInvertedFocus: Color
    val marketingComponentMenuBackgroundActionInvertedHover: Color
    val marketingComponentMenuBackgroundBaseContent: Color
    val marketingComponentMenuBackgroundBaseDefault: Color
    val marketingComponentMenuBackgroundInvertedContent: Color
    val marketingComponentMenuBackgroundInvertedDefault: Color
    val marketingComponentMenuForegroundActionBaseActivated: Color
    val marketingComponentMenuForegroundActionBaseDefault: Color
    val marketingComponentMenuForegroundActionBaseFocus: Color
    val marketingComponentMenuForegroundActionBaseHover: Color
    val marketingComponentMenuForegroundActionInvertedActivated: Color
    val marketingComponentMenuForegroundActionInvertedDefault: Color
    val marketingComponentMenuForegroundActionInvertedFocus: Color
    val marketingComponentMenuForegroundActionInvertedHover: Color
    val marketingComponentMenuRowBackgroundBaseContent: Color
    val marketingComponentMenuRowBackgroundBaseDefault: Color
    val marketingComponentMenuRowBackgroundInvertedContent: Color
    val marketingComponentMenuRowBackgroundInvertedDefault: Color
    val marketingComponentMenuRowForegroundActionBaseActivated: Color
    val marketingComponentMenuRowForegroundActionBaseDefault: Color
    val marketingComponentMenuRowForegroundActionBaseFocus: Color
    val marketingComponentMenuRowForegroundActionBaseHover: Color
    val marketingComponentMenuRowForegroundActionInvertedActivated: Color
    val marketingComponentMenuRowForegroundActionInvertedDefault: Color
    val marketingComponentMenuRowForegroundActionInvertedFocus: Color
    val marketingComponentMenuRowForegroundActionInvertedHover: Color
    /**
     * Marketing elevations cover only App, One and Two, each in Base and Inverted forms with
     * Content, Surface and SurfaceAlt. There is no Three, Super or Scrim level, unlike the plain
     * elevation group.
     */
    val marketingElevationAppBaseContent: Color
    val marketingElevationAppBaseSurface: Color
    val marketingElevationAppBaseSurfaceAlt: Color
    val marketingElevationAppInvertedContent: Color
    val marketingElevationAppInvertedSurface: Color
    val marketingElevationAppInvertedSurfaceAlt: Color
    val marketingElevationOneBaseContent: Color
    val marketingElevationOneBaseSurface: Color
    val marketingElevationOneBaseSurfaceAlt: Color
    val marketingElevationOneInvertedContent: Color
    val marketingElevationOneInvertedSurface: Color
    val marketingElevationOneInvertedSurfaceAlt: Color
    val marketingElevationTwoBaseContent: Color
    val marketingElevationTwoBaseSurface: Color
    val marketingElevationTwoBaseSurfaceAlt: Color
    val marketingElevationTwoInvertedContent: Color
    val marketingElevationTwoInvertedSurface: Color
    val marketingElevationTwoInvertedSurfaceAlt: Color
    /**
     * Most marketing foregrounds are single Base and Inverted values. Action adds Focus and Hover,
     * Input adds Placeholder, and the two Static colours have no Base or Inverted split.
     */
    val marketingForegroundAccentBaseDefault: Color
    val marketingForegroundAccentInvertedDefault: Color
    val marketingForegroundActionBaseDefault: Color
    val marketingForegroundActionBaseFocus: Color
    val marketingForegroundActionBaseHover: Color
    val marketingForegroundActionInvertedDefault: Color
    val marketingForegroundActionInvertedFocus: Color
    val marketingForegroundActionInvertedHover: Color
    val marketingForegroundBlackStatic: Color
    val marketingForegroundCalloutBaseDefault: Color
    val marketingForegroundCalloutInvertedDefault: Color
    val marketingForegroundDisabledBase: Color
    val marketingForegroundDisabledInverted: Color
    val marketingForegroundInputBaseDefault: Color
    val marketingForegroundInputBasePlaceholder: Color
    val marketingForegroundInputInvertedDefault: Color
    val marketingForegroundInputInvertedPlaceholder: Color
    val marketingForegroundNegativeBaseDefault: Color
    val marketingForegroundNegativeInvertedDefault: Color
    val marketingForegroundNeutralBaseDefault: Color
    val marketingForegroundNeutralInvertedDefault: Color
    val marketingForegroundPositiveBaseDefault: Color
    val marketingForegroundPositiveInvertedDefault: Color
    val marketingForegroundWhiteStatic: Color
    /**
     * Two focus outline colours, one for Base and one for Inverted, with no other states.
     */
    val outlineBaseFocus: Color
    val outlineInvertedFocus: Color
    /**
     * Several pseudo tokens have a FauxContent next to their Content, as with
     * pseudoBackgroundBaseContent and pseudoBackgroundBaseFauxContent. Those are two separate
     * properties an implementation sets independently. Other pseudo backgrounds such as Callout,
     * Negative, Positive and Special are single values.
     */
    val pseudoBackgroundBaseContent: Color
    val pseudoBackgroundBaseDefault: Color
    val pseudoBackgroundBaseFauxContent: Color
    val pseudoBackgroundBrandContent: Color
    val pseudoBackgroundBrandDefault: Color
    val pseudoBackgroundBrandFauxContent: Color
    val pseudoBackgroundCallout: Color
    val pseudoBackgroundImagePrimary: Color
    val pseudoBackgroundImageSecondary: Color
    val pseudoBackgroundMapContent: Color
    val pseudoBackgroundMapDefault: Color
    val pseudoBackgroundNegative: Color
    val pseudoBackgroundNeutralContent: Color
    val pseudoBackgroundNeutralDefault: Color
    val pseudoBackgroundNeutralFauxContent: Color
    val pseudoBackgroundPositive: Color
    val pseudoBackgroundSpecial: Color
    val pseudoBorderDefault: Color
    val pseudoBorderStrong: Color
    val pseudoDevicePrimary: Color
    val pseudoDeviceSecondary: Color
    /**
     * Pseudo elevations App, One and Two each have Base and Inverted forms with Content,
     * FauxContent and Surface. Super is one set of the same three tokens with no Base or Inverted
     * split.
     */
    val pseudoElevationAppBaseContent: Color
    val pseudoElevationAppBaseFauxContent: Color
    val pseudoElevationAppBaseSurface: Color
    val pseudoElevationAppInvertedContent: Color
    val pseudoElevationAppInvertedFauxContent: Color
    val pseudoElevationAppInvertedSurface: Color
    val pseudoElevationOneBaseContent: Color
    val pseudoElevationOneBaseFauxContent: Color
    val pseudoElevationOneBaseSurface: Color
    val pseudoElevationOneInvertedContent: Color
    val pseudoElevationOneInvertedFauxContent: Color
    val pseudoElevationOneInvertedSurface: Color
    val pseudoElevationSuperContent: Color
    val pseudoElevationSuperFauxContent: Color
    val pseudoElevationSuperSurface: Color
    val pseudoElevationTwoBaseContent: Color
    val pseudoElevationTwoBaseFauxContent: Color
    val pseudoElevationTwoBaseSurface: Color
    val pseudoElevationTwoInvertedContent: Color
    val pseudoElevationTwoInvertedFauxContent: Color
    val pseudoElevationTwoInvertedSurface: Color
    val pseudoForegroundBrandBaseDefault: Color
    val pseudoForegroundBrandInvertedDefault: Color
    val pseudoForegroundNeutralBaseDefault: Color
    val pseudoForegroundNeutralInvertedDefault: Color
    val pseudoOutlineDefault: Color
    /**
     * Shadow tokens are Colors only, with no offset, blur or spread. The plain set has Base and
     * Color1 to Color4, while the pseudo set has only Base and Color1.
     */
    val shadowBase: Color
    val shadowColor1: Color
    val shadowColor2: Color
    val shadowColor3: Color
    val shadowColor4: Color
    val shadowPseudoBase: Color
    val shadowPseudoColor1: Color
    /**
     * Four of the five utility tokens are Brush, so an implementation can give them colour that
     * varies across the drawn area. utilityOverlayContent is the only Color in the group and can't
     * be passed to a Brush parameter without wrapping it, for example in SolidColor.
     */
    val utilityFadeLeft: Brush
    val utilityFadeRight: Brush
    val utilityOverlayBottom: Brush
    val utilityOverlayContent: Color
    val utilityOverlayTop: Brush
    val utilityOverlayTopBottom: Brush
}

/**
 * The name the theme and its callers give the colour token interface.
 */
typealias ColorTokens = ColorTokens2
