/*
 * Defines a singleton that holds theme tokens as private read-only fields, grouped by name prefix.
 * The first run of tokens, from the elevation group through backgroundDisabledContent, gets each
 * value by passing a Long literal to x0_2.d. Kotlin runs those calls once, in declaration order,
 * when the object is first initialized. No initializer reads another field, so reordering the
 * declarations does not change any value. Most tokens are Long, but several progress, nav, chart
 * and utility tokens are typed l0_2, so code that handles a whole group has to deal with both
 * types.
 */
package app.theme

import q0.l0_2
import q0.x0_2

// Holds the color and brush constants for the app's theme: elevation, foreground,
// background, border, chart, map, utility, external, shadow and component tokens.
object CashBackInfo : AppConfig {

    /**
     * The literal 4294967295L recurs on the One, Two and Three surfaces, foregroundWhiteStatic,
     * foregroundGraphicInverted and the Content tokens of the neutral, action, callout, positive
     * and negative backgrounds; each field makes its own x0_2.d call, so changing this line leaves
     * all of those as they are.
     */
    private val elevationAppSurface: Long = x0_2.d(4294967295L)
    /**
     * SurfaceAlt and SurfaceHighlight share 4294572539L, which is also used by every other
     * SurfaceAlt token, elevationSuperContentDefault, elevationScrimContent and
     * backgroundInputFocus, so these two App tokens hold equal values.
     */
    private val elevationAppSurfaceAlt: Long = x0_2.d(4294572539L)
    private val elevationAppSurfaceHighlight: Long = x0_2.d(4294572539L)
    /**
     * 4279835428L is shared with the One, Two and Three Content tokens, elevationSuperSurface,
     * foregroundInputDefault, foregroundBlackStatic, foregroundGraphicBase, backgroundBaseContent
     * and backgroundInputContent.
     */
    private val elevationAppContent: Long = x0_2.d(4279835428L)
    /**
     * Levels One, Two and Three copy the App level literal for literal: Surface uses 4294967295L,
     * SurfaceAlt uses 4294572539L and Content uses 4279835428L. All four levels therefore resolve
     * to the same three values until one of these literals is edited.
     */
    private val elevationOneSurface: Long = x0_2.d(4294967295L)
    private val elevationOneSurfaceAlt: Long = x0_2.d(4294572539L)
    private val elevationOneContent: Long = x0_2.d(4279835428L)
    private val elevationTwoSurface: Long = x0_2.d(4294967295L)
    private val elevationTwoSurfaceAlt: Long = x0_2.d(4294572539L)
    private val elevationTwoContent: Long = x0_2.d(4279835428L)
    private val elevationThreeSurface: Long = x0_2.d(4294967295L)
    private val elevationThreeSurfaceAlt: Long = x0_2.d(4294572539L)
    private val elevationThreeContent: Long = x0_2.d(4279835428L)
    /**
     * The Super level swaps the pairing used by the other levels. Its surface takes 4279835428L,
     * the App Content literal, and its default content takes 4294572539L, the SurfaceAlt literal.
     */
    private val elevationSuperSurface: Long = x0_2.d(4279835428L)
    private val elevationSuperContentDefault: Long = x0_2.d(4294572539L)
    /**
     * The Super action states each have their own literal, 4289119991L, 4290368249L and
     * 4292733438L, and none of them recurs anywhere among the initialized tokens.
     */
    private val elevationSuperContentActionDefault: Long = x0_2.d(4289119991L)
    private val elevationSuperContentActionHover: Long = x0_2.d(4290368249L)
    private val elevationSuperContentActionFocus: Long = x0_2.d(4292733438L)
    private val elevationSuperContentCallout: Long = x0_2.d(4294892685L)
    private val elevationSuperContentPositive: Long = x0_2.d(4285461129L)
    private val elevationSuperContentNegative: Long = x0_2.d(4294957762L)
    private val elevationSuperContentSpecial: Long = x0_2.d(4292071420L)
    private val elevationSuperContentAccent: Long = x0_2.d(4294946227L)
    /**
     * 2568559396L and 2581192168L on backgroundDisabledDefault are the only literals in this
     * object below 3000000000. Both still exceed Int.MAX_VALUE (2147483647), so, like every
     * literal here, they cannot fit in an Int.
     */
    private val elevationScrimSurface: Long = x0_2.d(2568559396L)
    private val elevationScrimContent: Long = x0_2.d(4294572539L)

    /**
     * Interactive tokens come in Default, Hover and Focus fields. Nothing in the object chooses
     * between the states; each state is simply a separate value.
     */
    private val foregroundBaseDefault: Long = x0_2.d(4281743941L)
    private val foregroundBaseHover: Long = x0_2.d(4281086009L)
    private val foregroundBaseFocus: Long = x0_2.d(4280230701L)
    /**
     * NeutralDefault repeats the literal of foregroundInputPlaceholder, 4284113010L, and
     * NeutralInactive repeats that of backgroundNeutralHover, 4287073697L.
     */
    private val foregroundNeutralDefault: Long = x0_2.d(4284113010L)
    private val foregroundNeutralInactive: Long = x0_2.d(4287073697L)
    /**
     * The action triplet uses exactly the same three literals as the backgroundAction triplet, and
     * the positive and negative triplets below mirror their background triplets the same way. For
     * example, foregroundNegativeHover and backgroundNegativeHover both take 4288363537L.
     */
    private val foregroundActionDefault: Long = x0_2.d(4280248278L)
    private val foregroundActionHover: Long = x0_2.d(4279787209L)
    private val foregroundActionFocus: Long = x0_2.d(4278669503L)
    /**
     * Only CalloutDefault, 4289226752L, matches a background token, backgroundCalloutFocus; the
     * hover and focus callout literals appear nowhere else.
     */
    private val foregroundCalloutDefault: Long = x0_2.d(4289226752L)
    private val foregroundCalloutHover: Long = x0_2.d(4287059474L)
    private val foregroundCalloutFocus: Long = x0_2.d(4286336009L)
    private val foregroundPositiveDefault: Long = x0_2.d(4279076645L)
    private val foregroundPositiveHover: Long = x0_2.d(4279202082L)
    private val foregroundPositiveFocus: Long = x0_2.d(4279067422L)
    private val foregroundNegativeDefault: Long = x0_2.d(4292231936L)
    private val foregroundNegativeHover: Long = x0_2.d(4288363537L)
    private val foregroundNegativeFocus: Long = x0_2.d(4288297486L)
    /**
     * The special group has just a Default token, with no Hover or Focus state beside it.
     */
    private val foregroundSpecialDefault: Long = x0_2.d(4284240583L)
    /**
     * AccentDefault and foregroundNavDefault share 4293197837L.
     */
    private val foregroundAccentDefault: Long = x0_2.d(4293197837L)
    private val foregroundAccentHover: Long = x0_2.d(4291231756L)
    private val foregroundAccentFocus: Long = x0_2.d(4289855498L)
    private val foregroundInputDefault: Long = x0_2.d(4279835428L)
    private val foregroundInputPlaceholder: Long = x0_2.d(4284113010L)
    /**
     * 4288389296L is used by foregroundDisabled, backgroundNeutralDefault and
     * backgroundDisabledContent, so disabled text and the neutral background start out equal.
     */
    private val foregroundDisabled: Long = x0_2.d(4288389296L)
    /**
     * The static black and white tokens reuse the App Content literal and the App Surface literal.
     */
    private val foregroundBlackStatic: Long = x0_2.d(4279835428L)
    private val foregroundWhiteStatic: Long = x0_2.d(4294967295L)
    private val foregroundNavDefault: Long = x0_2.d(4293197837L)
    private val foregroundGraphicBase: Long = x0_2.d(4279835428L)
    private val foregroundGraphicInverted: Long = x0_2.d(4294967295L)

    /**
     * Each solid background group below ends with a Content field alongside its states.
     * BaseDefault shares 4293980661L with backgroundInputDefault, and BaseFocus shares 4292468200L
     * with backgroundInputHover.
     */
    private val backgroundBaseDefault: Long = x0_2.d(4293980661L)
    private val backgroundBaseHover: Long = x0_2.d(4293322991L)
    private val backgroundBaseFocus: Long = x0_2.d(4292468200L)
    private val backgroundBaseContent: Long = x0_2.d(4279835428L)
    /**
     * NeutralDefault repeats the foregroundDisabled literal and NeutralHover repeats
     * foregroundNeutralInactive, so these background states track foreground tokens by value.
     */
    private val backgroundNeutralDefault: Long = x0_2.d(4288389296L)
    private val backgroundNeutralHover: Long = x0_2.d(4287073697L)
    private val backgroundNeutralFocus: Long = x0_2.d(4285429132L)
    private val backgroundNeutralContent: Long = x0_2.d(4294967295L)
    private val backgroundActionDefault: Long = x0_2.d(4280248278L)
    private val backgroundActionHover: Long = x0_2.d(4279787209L)
    private val backgroundActionFocus: Long = x0_2.d(4278669503L)
    private val backgroundActionContent: Long = x0_2.d(4294967295L)
    /**
     * Of the four callout literals, only CalloutFocus, 4289226752L, recurs, as
     * foregroundCalloutDefault.
     */
    private val backgroundCalloutDefault: Long = x0_2.d(4291593472L)
    private val backgroundCalloutHover: Long = x0_2.d(4289883648L)
    private val backgroundCalloutFocus: Long = x0_2.d(4289226752L)
    private val backgroundCalloutContent: Long = x0_2.d(4294967295L)
    private val backgroundPositiveDefault: Long = x0_2.d(4279076645L)
    private val backgroundPositiveHover: Long = x0_2.d(4279202082L)
    private val backgroundPositiveFocus: Long = x0_2.d(4279067422L)
    private val backgroundPositiveContent: Long = x0_2.d(4294967295L)
    private val backgroundNegativeDefault: Long = x0_2.d(4292231936L)
    private val backgroundNegativeHover: Long = x0_2.d(4288363537L)
    private val backgroundNegativeFocus: Long = x0_2.d(4288297486L)
    private val backgroundNegativeContent: Long = x0_2.d(4294967295L)
    /**
     * Input states borrow from other groups rather than from a shared base. Default takes the base
     * Default literal, Hover takes the base Focus literal, Focus takes the SurfaceAlt literal and
     * Content takes the App Content literal.
     */
    private val backgroundInputDefault: Long = x0_2.d(4293980661L)
    private val backgroundInputHover: Long = x0_2.d(4292468200L)
    private val backgroundInputFocus: Long = x0_2.d(4294572539L)
    private val backgroundInputContent: Long = x0_2.d(4279835428L)
    /**
     * The disabled background uses its own literal, while its content shares 4288389296L with
     * foregroundDisabled.
     */
    private val backgroundDisabledDefault: Long = x0_2.d(2581192168L)
    private val backgroundDisabledContent: Long = x0_2.d(4288389296L)

    /**
     * The progress states Default, Hover and Focus are l0_2, while the matching End states and
     * Content are Long. A state's start value and end value are therefore of different types and
     * cannot stand in for each other.
     */
    private val backgroundProgressDefault: l0_2
    private val backgroundProgressHover: l0_2
    private val backgroundProgressFocus: l0_2
    private val backgroundProgressEndDefault: Long
    private val backgroundProgressEndHover: Long
    private val backgroundProgressEndFocus: Long
    private val backgroundProgressContent: Long
    /**
     * Nav and NavAlt follow the same split: three l0_2 states plus one Long Content token.
     */
    private val backgroundNavDefault: l0_2
    private val backgroundNavHover: l0_2
    private val backgroundNavFocus: l0_2
    private val backgroundNavContent: Long
    private val backgroundNavAltDefault: l0_2
    private val backgroundNavAltHover: l0_2
    private val backgroundNavAltFocus: l0_2
    private val backgroundNavAltContent: Long
    /**
     * The alt backgrounds form nine pairs of a value and its Content: Base, Inverted, Neutral,
     * Action, Callout, Positive, Negative, Special and Accent. None of them has Hover or Focus
     * variants.
     */
    private val backgroundAltBase: Long
    private val backgroundAltBaseContent: Long
    private val backgroundAltInverted: Long
    private val backgroundAltInvertedContent: Long
    private val backgroundAltNeutral: Long
    private val backgroundAltNeutralContent: Long
    private val backgroundAltAction: Long
    private val backgroundAltActionContent: Long
    private val backgroundAltCallout: Long
    private val backgroundAltCalloutContent: Long
    private val backgroundAltPositive: Long
    private val backgroundAltPositiveContent: Long
    private val backgroundAltNegative: Long
    private val backgroundAltNegativeContent: Long
    private val backgroundAltSpecial: Long
    private val backgroundAltSpecialContent: Long
    private val backgroundAltAccent: Long
    private val backgroundAltAccentContent: Long
    /**
     * The hero section has one background and its Content, with no state variants.
     */
    private val backgroundSectionHeroDefault: Long
    private val backgroundSectionHeroContent: Long

    /**
     * Border tokens are all Long and, unlike the background groups, have no Content partner.
     */
    private val borderDefault: Long
    private val borderMid: Long
    private val borderStrong: Long
    private val borderHover: Long
    private val borderFocus: Long
    private val borderWarning: Long
    private val borderError: Long
    private val borderBlackStatic: Long
    private val borderWhiteStatic: Long
    /**
     * The two outline tokens cover only a Focus state, one for base and one for inverted surfaces.
     */
    private val outlineBaseFocus: Long
    private val outlineInvertedFocus: Long

    /**
     * The five numbered chart tokens plus Positive, Negative and Default are all Long.
     */
    private val chartOne: Long
    private val chartTwo: Long
    private val chartThree: Long
    private val chartFour: Long
    private val chartFive: Long
    private val chartPositive: Long
    private val chartNegative: Long
    private val chartDefault: Long
    /**
     * chartPrice and chartTemperature are the only chart tokens typed l0_2, so code that iterates
     * over chart tokens must treat these two apart from the Long ones.
     */
    private val chartPrice: l0_2
    private val chartTemperature: l0_2
    /**
     * The explorer tokens add One and Default beside the main series.
     */
    private val chartExplorerOne: Long
    private val chartExplorerDefault: Long

    /**
     * Map backgrounds come in four groups, Base, Active, Cheapest and User, each with Default,
     * Hover and Content.
     */
    private val mapBackgroundBaseDefault: Long
    private val mapBackgroundBaseHover: Long
    private val mapBackgroundBaseContent: Long
    private val mapBackgroundActiveDefault: Long
    private val mapBackgroundActiveHover: Long
    private val mapBackgroundActiveContent: Long
    private val mapBackgroundCheapestDefault: Long
    private val mapBackgroundCheapestHover: Long
    private val mapBackgroundCheapestContent: Long
    private val mapBackgroundUserDefault: Long
    private val mapBackgroundUserHover: Long
    private val mapBackgroundUserContent: Long
    /**
     * Map borders repeat the same four groups with only Default and Hover, and have no Content
     * tokens.
     */
    private val mapBorderBaseDefault: Long
    private val mapBorderBaseHover: Long
    private val mapBorderActiveDefault: Long
    private val mapBorderActiveHover: Long
    private val mapBorderCheapestDefault: Long
    private val mapBorderCheapestHover: Long
    private val mapBorderUserDefault: Long
    private val mapBorderUserHover: Long

    /**
     * Five utility tokens, the three overlays and the two fades, are l0_2. utilityOverlayContent
     * is the only Long token among them.
     */
    private val utilityOverlayTopBottom: l0_2
    private val utilityOverlayTop: l0_2
    private val utilityOverlayBottom: l0_2
    private val utilityOverlayContent: Long
    private val utilityFadeLeft: l0_2
    private val utilityFadeRight: l0_2

    /**
     * The external tokens are grouped by the name that follows the external prefix. Each group
     * mixes foreground, background and Content values in its own pattern, and the lockup tokens
     * split into Base and Inverted variants.
     */
    private val externalBookingLockupFromBase: Long
    private val externalBookingLockupFromInverted: Long
    private val externalBookingLockupPlusBase: Long
    private val externalBookingLockupPlusInverted: Long
    private val externalBookingGeniusForegroundPrimary: Long
    private val externalBookingGeniusForegroundSecondary: Long
    private val externalBookingGeniusBackgroundDefault: Long
    private val externalBookingGeniusBackgroundContent: Long
    private val externalLineForegroundDefault: Long
    private val externalLineBackgroundDefault: Long
    private val externalLineBackgroundContent: Long
    private val externalNaverForegroundDefault: Long
    private val externalNaverBackgroundDefault: Long
    private val externalNaverBackgroundContent: Long

    /**
     * The shadows are a base plus four numbered colors, and a pseudo set of a base plus one
     * numbered color.
     */
    private val shadowBase: Long
    private val shadowColor1: Long
    private val shadowColor2: Long
    private val shadowColor3: Long
    private val shadowColor4: Long
    private val shadowPseudoBase: Long
    private val shadowPseudoColor1: Long

    /**
     * Component tokens extend the state list with Pressed, Selected, Viewed and Disabled as each
     * control needs. The calendar starts with four foreground roles.
     */
    private val componentCalendarForegroundHeader: Long
    private val componentCalendarForegroundWeekday: Long
    private val componentCalendarForegroundNavigation: Long
    private val componentCalendarForegroundFootnote: Long
    /**
     * The calendar base background has Default, Hover and Disabled states, each paired with its
     * own Content token.
     */
    private val componentCalendarBackgroundBaseDefault: Long
    private val componentCalendarBackgroundBaseDefaultContent: Long
    private val componentCalendarBackgroundBaseHover: Long
    private val componentCalendarBackgroundBaseHoverContent: Long
    private val componentCalendarBackgroundBaseDisabled: Long
    private val componentCalendarBackgroundBaseDisabledContent: Long
    /**
     * The range start and range end each have Hover, Pressed and Selected but no Default, plus one
     * Content token. The range middle, just below, has Default, Hover and Pressed but no Selected.
     */
    private val componentCalendarBackgroundActionStartHover: Long
    private val componentCalendarBackgroundActionStartPressed: Long
    private val componentCalendarBackgroundActionStartSelected: Long
    private val componentCalendarBackgroundActionStartContent: Long
    private val componentCalendarBackgroundActionRangeDefault: Long
    private val componentCalendarBackgroundActionRangeHover: Long
    private val componentCalendarBackgroundActionRangePressed: Long
    private val componentCalendarBackgroundActionRangeContent: Long
    private val componentCalendarBackgroundActionEndHover: Long
    private val componentCalendarBackgroundActionEndPressed: Long
    private val componentCalendarBackgroundActionEndSelected: Long
    private val componentCalendarBackgroundActionEndContent: Long
    /**
     * Cheapest, Average, Expensive and Event each carry a single Default plus Content, with no
     * interaction states.
     */
    private val componentCalendarBackgroundCheapestDefault: Long
    private val componentCalendarBackgroundCheapestContent: Long
    private val componentCalendarBackgroundAverageDefault: Long
    private val componentCalendarBackgroundAverageContent: Long
    private val componentCalendarBackgroundExpensiveDefault: Long
    private val componentCalendarBackgroundExpensiveContent: Long
    private val componentCalendarBackgroundEventDefault: Long
    private val componentCalendarBackgroundEventContent: Long
    /**
     * The calendar borders cover the dotted, handle and today roles only.
     */
    private val componentCalendarBorderDotted: Long
    private val componentCalendarBorderHandle: Long
    private val componentCalendarBorderToday: Long
    /**
     * The checked control foreground uses four states, Default, Hover, Focus and Pressed, and this
     * four-state set repeats through most control tokens below.
     */
    private val componentControlForegroundCheckedDefault: Long
    private val componentControlForegroundCheckedHover: Long
    private val componentControlForegroundCheckedFocus: Long
    private val componentControlForegroundCheckedPressed: Long
    /**
     * The control background has one unchecked Default, followed by the checked and
     * negative-checked sets, each with four states and a Content token.
     */
    private val componentControlBackgroundDefault: Long
    private val componentControlBackgroundCheckedDefault: Long
    private val componentControlBackgroundCheckedHover: Long
    private val componentControlBackgroundCheckedFocus: Long
    private val componentControlBackgroundCheckedPressed: Long
    private val componentControlBackgroundCheckedContent: Long
    private val componentControlBackgroundNegativeCheckedDefault: Long
    private val componentControlBackgroundNegativeCheckedHover: Long
    private val componentControlBackgroundNegativeCheckedFocus: Long
    private val componentControlBackgroundNegativeCheckedPressed: Long
    private val componentControlBackgroundNegativeCheckedContent: Long
    /**
     * The control borders cover three sets of four states: unchecked, checked and negative.
     */
    private val componentControlBorderDefault: Long
    private val componentControlBorderHover: Long
    private val componentControlBorderFocus: Long
    private val componentControlBorderPressed: Long
    private val componentControlBorderCheckedDefault: Long
    private val componentControlBorderCheckedHover: Long
    private val componentControlBorderCheckedFocus: Long
    private val componentControlBorderCheckedPressed: Long
    private val componentControlBorderNegativeDefault: Long
    private val componentControlBorderNegativeHover: Long
    private val componentControlBorderNegativeFocus: Long
    private val componentControlBorderNegativePressed: Long
    /**
     * Each toggle knob background state is paired with its own Content token. The knob borders
     * then follow as unchecked and checked sets of four.
     */
    private val componentControlToggleKnobBackgroundDefault: Long
    private val componentControlToggleKnobBackgroundDefaultContent: Long
    private val componentControlToggleKnobBackgroundHover: Long
    private val componentControlToggleKnobBackgroundHoverContent: Long
    private val componentControlToggleKnobBackgroundFocus: Long
    private val componentControlToggleKnobBackgroundFocusContent: Long
    private val componentControlToggleKnobBackgroundPressed: Long
    private val componentControlToggleKnobBackgroundPressedContent: Long
    private val componentControlToggleKnobBorderDefault: Long
    private val componentControlToggleKnobBorderHover: Long
    private val componentControlToggleKnobBorderFocus: Long
    private val componentControlToggleKnobBorderPressed: Long
    private val componentControlToggleKnobBorderCheckedDefault: Long
    private val componentControlToggleKnobBorderCheckedHover: Long
    private val componentControlToggleKnobBorderCheckedFocus: Long
    private val componentControlToggleKnobBorderCheckedPressed: Long
    /**
     * The toggle track has unchecked and checked sets of four states and no Content tokens.
     */
    private val componentControlToggleTrackBackgroundDefault: Long
    private val componentControlToggleTrackBackgroundHover: Long
    private val componentControlToggleTrackBackgroundFocus: Long
    private val componentControlToggleTrackBackgroundPressed: Long
    private val componentControlToggleTrackBackgroundCheckedDefault: Long
    private val componentControlToggleTrackBackgroundCheckedHover: Long
    private val componentControlToggleTrackBackgroundCheckedFocus: Long
    private val componentControlToggleTrackBackgroundCheckedPressed: Long
    /**
     * The slider knob has background and border sets of four states. The slider track has only
     * Default and Selected foregrounds.
     */
    private val componentControlSliderKnobBackgroundDefault: Long
    private val componentControlSliderKnobBackgroundHover: Long
    private val componentControlSliderKnobBackgroundFocus: Long
    private val componentControlSliderKnobBackgroundPressed: Long
    private val componentControlSliderKnobBorderDefault: Long
    private val componentControlSliderKnobBorderHover: Long
    private val componentControlSliderKnobBorderFocus: Long
    private val componentControlSliderKnobBorderPressed: Long
    private val componentControlSliderTrackForegroundDefault: Long
    private val componentControlSliderTrackForegroundSelected: Long
    /**
     * Each counter background state is paired with a Content token, and its borders follow the
     * same four states.
     */
    private val componentControlCounterBackgroundDefault: Long
    private val componentControlCounterBackgroundDefaultContent: Long
    private val componentControlCounterBackgroundHover: Long
    private val componentControlCounterBackgroundHoverContent: Long
    private val componentControlCounterBackgroundFocus: Long
    private val componentControlCounterBackgroundFocusContent: Long
    private val componentControlCounterBackgroundPressed: Long
    private val componentControlCounterBackgroundPressedContent: Long
    private val componentControlCounterBorderDefault: Long
    private val componentControlCounterBorderHover: Long
    private val componentControlCounterBorderFocus: Long
    private val componentControlCounterBorderPressed: Long
    /**
     * The counter input background shares one Content token across its four states.
     */
    private val componentControlCounterInputBackgroundDefault: Long
    private val componentControlCounterInputBackgroundHover: Long
    private val componentControlCounterInputBackgroundFocus: Long
    private val componentControlCounterInputBackgroundPressed: Long
    private val componentControlCounterInputBackgroundContent: Long
    /**
     * The counter input borders add an Error token to the four states, and this is the only Error
     * state among the control tokens.
     */
    private val componentControlCounterInputBorderDefault: Long
    private val componentControlCounterInputBorderHover: Long
    private val componentControlCounterInputBorderFocus: Long
    private val componentControlCounterInputBorderPressed: Long
    private val componentControlCounterInputBorderError: Long
    /**
     * The header action backgrounds include a Selected state beside the usual four, each paired
     * with its own Content.
     */
    private val componentHeaderBackgroundBaseDefault: Long
    private val componentHeaderBackgroundBaseContent: Long
    private val componentHeaderBackgroundActionDefault: Long
    private val componentHeaderBackgroundActionDefaultContent: Long
    private val componentHeaderBackgroundActionHover: Long
    private val componentHeaderBackgroundActionHoverContent: Long
    private val componentHeaderBackgroundActionFocus: Long
    private val componentHeaderBackgroundActionFocusContent: Long
    private val componentHeaderBackgroundActionPressed: Long
    private val componentHeaderBackgroundActionPressedContent: Long
    private val componentHeaderBackgroundActionSelected: Long
    private val componentHeaderBackgroundActionSelectedContent: Long
    /**
     * The header borders are split into Default and Bottom.
     */
    private val componentHeaderBorderDefault: Long
    private val componentHeaderBorderBottom: Long
    /**
     * Map marker backgrounds come in three groups, Base, Cheapest and User. Each group covers
     * seven states, Default, Hover, Focus, Pressed, Selected, Viewed and Disabled, with a Content
     * token per state, giving 42 fields.
     */
    private val componentMapMarkerBackgroundBaseDefault: Long
    private val componentMapMarkerBackgroundBaseDefaultContent: Long
    private val componentMapMarkerBackgroundBaseHover: Long
    private val componentMapMarkerBackgroundBaseHoverContent: Long
    private val componentMapMarkerBackgroundBaseFocus: Long
    private val componentMapMarkerBackgroundBaseFocusContent: Long
    private val componentMapMarkerBackgroundBasePressed: Long
    private val componentMapMarkerBackgroundBasePressedContent: Long
    private val componentMapMarkerBackgroundBaseSelected: Long
    private val componentMapMarkerBackgroundBaseSelectedContent: Long
    private val componentMapMarkerBackgroundBaseViewed: Long
    private val componentMapMarkerBackgroundBaseViewedContent: Long
    private val componentMapMarkerBackgroundBaseDisabled: Long
    private val componentMapMarkerBackgroundBaseDisabledContent: Long
    private val componentMapMarkerBackgroundCheapestDefault: Long
    private val componentMapMarkerBackgroundCheapestDefaultContent: Long
    private val componentMapMarkerBackgroundCheapestHover: Long
    private val componentMapMarkerBackgroundCheapestHoverContent: Long
    private val componentMapMarkerBackgroundCheapestFocus: Long
    private val componentMapMarkerBackgroundCheapestFocusContent: Long
    private val componentMapMarkerBackgroundCheapestPressed: Long
    private val componentMapMarkerBackgroundCheapestPressedContent: Long
    private val componentMapMarkerBackgroundCheapestSelected: Long
    private val componentMapMarkerBackgroundCheapestSelectedContent: Long
    private val componentMapMarkerBackgroundCheapestViewed: Long
    private val componentMapMarkerBackgroundCheapestViewedContent: Long
    private val componentMapMarkerBackgroundCheapestDisabled: Long
    private val componentMapMarkerBackgroundCheapestDisabledContent: Long
    private val componentMapMarkerBackgroundUserDefault: Long
    private val componentMapMarkerBackgroundUserDefaultContent: Long
    private val componentMapMarkerBackgroundUserHover: Long
    private val componentMapMarkerBackgroundUserHoverContent: Long
    private val componentMapMarkerBackgroundUserFocus: Long
    private val componentMapMarkerBackgroundUserFocusContent: Long
    private val componentMapMarkerBackgroundUserPressed: Long
    private val componentMapMarkerBackgroundUserPressedContent: Long
    private val componentMapMarkerBackgroundUserSelected: Long
    private val componentMapMarkerBackgroundUserSelectedContent: Long
    private val componentMapMarkerBackgroundUserViewed: Long
    private val componentMapMarkerBackgroundUserViewedContent: Long
    private val componentMapMarkerBackgroundUserDisabled: Long
    private val componentMapMarkerBackgroundUserDisabledContent: Long
    /**
     * Map marker borders repeat the three groups and seven states without Content tokens, giving
     * 21 fields.
     */
    private val componentMapMarkerBorderBaseDefault: Long
    private val componentMapMarkerBorderBaseHover: Long
    private val componentMapMarkerBorderBaseFocus: Long
    private val componentMapMarkerBorderBasePressed: Long
    private val componentMapMarkerBorderBaseSelected: Long
    private val componentMapMarkerBorderBaseViewed: Long
    private val componentMapMarkerBorderBaseDisabled: Long
    private val componentMapMarkerBorderCheapestDefault: Long
    private val componentMapMarkerBorderCheapestHover: Long
    private val componentMapMarkerBorderCheapestFocus: Long
    private val componentMapMarkerBorderCheapestPressed: Long
    private val componentMapMarkerBorderCheapestSelected: Long
    private val componentMapMarkerBorderCheapestViewed: Long
    private val componentMapMarkerBorderCheapestDisabled: Long
    private val componentMapMarkerBorderUserDefault: Long
    private val componentMapMarkerBorderUserHover: Long
    private val componentMapMarkerBorderUserFocus: Long
    private val componentMapMarkerBorderUserPressed: Long
    private val componentMapMarkerBorderUserSelected: Long
    private val componentMapMarkerBorderUserViewed: Long
    private val componentMapMarkerBorderUserDisabled: Long
    /**
     * Path and WhiteStatic are marker borders that do not belong to any state group.
     */
    private val componentMapMarkerBorderPath: Long
    private val componentMapMarkerBorderWhiteStatic: Long
    /**
     * The marker dot covers only the Base group with Default, Hover and Focus. It has fewer states
     * than the marker backgrounds and borders, and it closes the object.
     */
    private val componentMapMarkerDotBaseDefault: Long
    private val componentMapMarkerDotBaseHover: Long
    private val componentMapMarkerDotBaseFocus: Long
}
