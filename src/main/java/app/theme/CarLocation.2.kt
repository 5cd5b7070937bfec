/*
 * Defines CarLocation, an AppConfig implementation whose only content is a companion object
 * holding several hundred private, read-only theme values. Each value is named by a UI role and a
 * state such as default, hover, focus, pressed, selected, viewed or disabled. Most fields are Long
 * values produced by passing a numeric literal to x0_2.d or x0_2.b. The fields typed l0_2 are
 * instead built by l0_2.a_2.d from an array of C_2.a(position, value) pairs. Every field is
 * declared without an initializer and assigned exactly once in the companion's single init block,
 * so no call order matters. Many literals recur across fields, and those repeats are the only
 * thing that keeps related roles matching.
 */
package app.theme

import Dk.C_2
import q0.l0_2
import q0.v0_2
import q0.x0_2

/**
 * Declares no constructor parameters, no instance fields and no overrides in its own body.
 * Everything it carries lives in the companion object, so creating an instance adds no
 * per-instance state.
 */
class CarLocation : AppConfig {

    /**
     * All values are private vals with no initializer. Kotlin accepts this only because the init
     * block below definitely assigns each one, so adding a field without an assignment, or
     * assigning one twice, fails to compile. Declaration order and assignment order need not
     * match. For example, componentCalendarBackgroundEventContent is declared before
     * componentCalendarBackgroundBaseHoverContent but is assigned after
     * componentCalendarBackgroundEventDefault. That is legal because no assignment reads another
     * field.
     */
    companion object {
        /**
         * backgroundProgressDefault, Hover and Focus are built from stop arrays. The Long fields
         * backgroundProgressEndDefault, EndHover and EndFocus each repeat the last stop of the
         * matching gradient: 4293408795L for Default and 4291768856L for Hover and Focus. Editing
         * a gradient's final stop without its End field lets the two drift apart.
         */
        private val backgroundProgressDefault: l0_2
        private val backgroundProgressHover: l0_2
        private val backgroundProgressFocus: l0_2
        private val backgroundProgressEndDefault: Long
        private val backgroundProgressEndHover: Long
        private val backgroundProgressEndFocus: Long
        /**
         * backgroundProgressContent, backgroundNavContent and backgroundNavAltContent all take
         * 4294967295L. Each is a separate assignment in init, so a change meant for all three must
         * be made at every site.
         */
        private val backgroundProgressContent: Long
        /**
         * backgroundNavHover and backgroundNavFocus use exactly the same two stops as
         * backgroundProgressHover and backgroundProgressFocus. backgroundNavDefault shares only
         * its first stop, 4294928655L, with backgroundProgressDefault; its second stop is
         * 4294919480L instead of 4293408795L.
         */
        private val backgroundNavDefault: l0_2
        private val backgroundNavHover: l0_2
        private val backgroundNavFocus: l0_2
        private val backgroundNavContent: Long
        /**
         * backgroundNavAltHover and backgroundNavAltFocus are built from identical stops,
         * 4283193182L then 4280956477L, so the two states cannot be told apart by these values.
         * backgroundNavAltDefault's stops, 4281745221L then 4279836708L, reappear unchanged in
         * marketingBackgroundHighlightInvertedDefault.
         */
        private val backgroundNavAltDefault: l0_2
        private val backgroundNavAltHover: l0_2
        private val backgroundNavAltFocus: l0_2
        private val backgroundNavAltContent: Long
        /**
         * The backgroundAlt fields pair a surface with its Content value. Base and Inverted swap
         * the same two literals: backgroundAltBase takes 4294967295L with content 4279836708L, and
         * backgroundAltInverted takes them the other way round.
         */
        private val backgroundAltBase: Long
        private val backgroundAltBaseContent: Long
        private val backgroundAltInverted: Long
        private val backgroundAltInvertedContent: Long
        /**
         * backgroundAltNeutral's literal 4293323759L is used for both stops of
         * marketingBackgroundHighlightBaseDefault. backgroundAltActionContent's 4278208604L is
         * shared with marketingForegroundActionBaseHover and marketingForegroundActionBaseFocus.
         */
        private val backgroundAltNeutral: Long
        private val backgroundAltNeutralContent: Long
        private val backgroundAltAction: Long
        private val backgroundAltActionContent: Long
        /**
         * Several Content literals here recur in other groups. backgroundAltCalloutContent matches
         * componentCalendarBackgroundAverageContent (4285345539L). backgroundAltPositiveContent
         * matches componentMapMarkerBackgroundCheapestFocus (4278667816L).
         * backgroundAltSpecialContent matches componentMapMarkerBackgroundUserFocus (4282201990L).
         */
        private val backgroundAltCallout: Long
        private val backgroundAltCalloutContent: Long
        private val backgroundAltPositive: Long
        private val backgroundAltPositiveContent: Long
        private val backgroundAltNegative: Long
        private val backgroundAltNegativeContent: Long
        private val backgroundAltSpecial: Long
        private val backgroundAltSpecialContent: Long
        /**
         * backgroundAltAccent's literal 4294962400L is used for both stops of
         * marketingBackgroundAccentBaseDefault, so the Long field and the l0_2 field carry the
         * same value in two forms.
         */
        private val backgroundAltAccent: Long
        private val backgroundAltAccentContent: Long
        /**
         * backgroundSectionHeroDefault takes 4293981173L, the same literal as
         * marketingBackgroundBaseDefault, marketingBackgroundInputSearchBaseDefault,
         * pseudoBackgroundBaseDefault and pseudoBackgroundImagePrimary.
         */
        private val backgroundSectionHeroDefault: Long
        private val backgroundSectionHeroContent: Long
        /**
         * The top-level border fields are repeated literal for literal in
         * marketingBorderBaseDefault through marketingBorderBaseError and in
         * marketingBorderBlackStatic and marketingBorderWhiteStatic. pseudoBorderDefault and
         * pseudoBorderStrong reuse borderDefault and borderStrong.
         */
        private val borderDefault: Long
        private val borderMid: Long
        private val borderStrong: Long
        private val borderHover: Long
        private val borderFocus: Long
        /**
         * borderWarning's 4293627136L is also used by both marketingBorderBaseWarning and
         * marketingBorderInvertedWarning. borderError's 4292028723L recurs in chartNegative,
         * componentControlBorderNegativeDefault, componentControlBackgroundNegativeCheckedDefault,
         * componentControlCounterInputBorderError and marketingForegroundNegativeBaseDefault.
         */
        private val borderWarning: Long
        private val borderError: Long
        private val borderBlackStatic: Long
        private val borderWhiteStatic: Long
        /**
         * outlineBaseFocus shares 4278220697L with chartThree, mapBackgroundActiveDefault,
         * mapBorderActiveHover and the hover and selected map marker dots. outlineInvertedFocus's
         * literal 4278759901L is assigned to no other field in this table.
         */
        private val outlineBaseFocus: Long
        private val outlineInvertedFocus: Long
        /**
         * The chart values borrow literals from other groups. chartOne equals borderHover and
         * chartTwo equals marketingForegroundAccentBaseDefault. chartThree equals outlineBaseFocus
         * and chartFive equals mapBackgroundUserHover. chartPositive, chartNegative and
         * chartDefault equal mapBackgroundCheapestDefault, borderError and borderDefault. Only
         * chartFour's 4294943503L is unique.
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
         * chartPrice and chartTemperature are the only chart fields typed l0_2, built from three
         * and four stops respectively. The stop counts and positions are set in their init
         * assignments.
         */
        private val chartPrice: l0_2
        private val chartTemperature: l0_2
        /**
         * chartExplorerOne takes 4290599680L, the same literal as
         * marketingForegroundCalloutBaseDefault. chartExplorerDefault's 4294435013L is not reused.
         */
        private val chartExplorerOne: Long
        private val chartExplorerDefault: Long
        /**
         * The map background fields form four groups: Base, Active, Cheapest and User. Each group
         * has Default, Hover and Content. All four Content fields take 4294967295L, so only the
         * Default and Hover values distinguish the groups.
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
         * Each map border Hover value equals the Default of the matching map background group. For
         * example, mapBorderUserHover and mapBackgroundUserDefault both take 4286543579L, and
         * mapBorderCheapestHover and mapBackgroundCheapestDefault both take 4279535692L.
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
         * The three overlay fields are l0_2 values, while utilityOverlayContent is a plain Long.
         * They share a single non-zero literal, 3422552064L, and differ only in where along the
         * stop range it appears.
         */
        private val utilityOverlayTopBottom: l0_2
        private val utilityOverlayTop: l0_2
        private val utilityOverlayBottom: l0_2
        private val utilityOverlayContent: Long
        /**
         * utilityFadeLeft and utilityFadeRight are l0_2 values built as mirror images of each
         * other. Their init assignments show the exact position arithmetic.
         */
        private val utilityFadeLeft: l0_2
        private val utilityFadeRight: l0_2
        /**
         * Within each external group, foreground and background literals repeat.
         * externalBookingGeniusForegroundPrimary and externalBookingGeniusBackgroundDefault both
         * take 4278209215L. externalLineForegroundDefault and externalLineBackgroundContent both
         * take 4278695227L. externalNaverForegroundDefault and externalNaverBackgroundDefault both
         * take 4278241084L.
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
         * shadowBase and shadowPseudoBase take the same Long, 4279836708L, through x0_2.d. The
         * numbered shadow fields and shadowPseudoColor1 instead take Int literals through x0_2.b.
         */
        private val shadowBase: Long
        private val shadowColor1: Long
        private val shadowColor2: Long
        private val shadowColor3: Long
        private val shadowColor4: Long
        private val shadowPseudoBase: Long
        private val shadowPseudoColor1: Long
        /**
         * All four calendar foreground fields take 4279836708L, so header, weekday, navigation and
         * footnote cannot differ unless their assignments are edited separately.
         */
        private val componentCalendarForegroundHeader: Long
        private val componentCalendarForegroundWeekday: Long
        private val componentCalendarForegroundNavigation: Long
        private val componentCalendarForegroundFootnote: Long
        /**
         * The calendar base background keeps 4294967295L for both Default and Disabled. Only the
         * Content value separates them: 4279836708L for Default and 4288391344L, the borderMid
         * literal, for Disabled. Hover swaps to a dark surface, 4281087033L, with 4294967295L
         * content.
         */
        private val componentCalendarBackgroundBaseDefault: Long
        private val componentCalendarBackgroundBaseDefaultContent: Long
        private val componentCalendarBackgroundBaseHover: Long
        private val componentCalendarBackgroundEventContent: Long

        private val componentCalendarBackgroundBaseHoverContent: Long
        private val componentCalendarBackgroundBaseDisabled: Long
        private val componentCalendarBackgroundBaseDisabledContent: Long
        /**
         * The ActionStart and ActionEnd groups have no Default field, only Hover, Pressed,
         * Selected and Content. Their values are identical pair by pair: Hover 4281087033L,
         * Pressed 4279836708L, Selected 4280231981L and Content 4294967295L.
         */
        private val componentCalendarBackgroundActionStartHover: Long
        private val componentCalendarBackgroundActionStartPressed: Long
        private val componentCalendarBackgroundActionStartSelected: Long
        private val componentCalendarBackgroundActionStartContent: Long
        /**
         * The Range group, unlike Start and End, has a Default (4281745221L) but no Selected. Its
         * Hover matches the Start and End Hover, and its Pressed (4280231981L) matches their
         * Selected value rather than their Pressed one.
         */
        private val componentCalendarBackgroundActionRangeDefault: Long
        private val componentCalendarBackgroundActionRangeHover: Long
        private val componentCalendarBackgroundActionRangePressed: Long
        private val componentCalendarBackgroundActionRangeContent: Long
        private val componentCalendarBackgroundActionEndHover: Long
        private val componentCalendarBackgroundActionEndPressed: Long
        private val componentCalendarBackgroundActionEndSelected: Long
        private val componentCalendarBackgroundActionEndContent: Long
        /**
         * The three price band defaults reuse literals from other groups. Cheapest's 4286701488L
         * matches mapBorderCheapestDefault and pseudoBackgroundPositive. Average's 4294952048L
         * matches pseudoBackgroundCallout and marketingForegroundCalloutInvertedDefault.
         * Expensive's 4294679970L matches marketingForegroundNegativeInvertedDefault.
         */
        private val componentCalendarBackgroundCheapestDefault: Long
        private val componentCalendarBackgroundCheapestContent: Long
        private val componentCalendarBackgroundAverageDefault: Long
        private val componentCalendarBackgroundAverageContent: Long
        private val componentCalendarBackgroundExpensiveDefault: Long
        private val componentCalendarBackgroundExpensiveContent: Long
        private val componentCalendarBackgroundEventDefault: Long
        /**
         * componentCalendarBorderDotted takes borderHover's literal, componentCalendarBorderHandle
         * takes 4294967295L, and componentCalendarBorderToday takes 4284115058L, the value used
         * for several map marker Viewed and Hover borders.
         */
        private val componentCalendarBorderDotted: Long
        private val componentCalendarBorderHandle: Long
        private val componentCalendarBorderToday: Long
        /**
         * The checked foreground fields take exactly the same four literals as
         * componentControlBackgroundCheckedDefault through
         * componentControlBackgroundCheckedPressed. In both, Focus and Pressed are equal
         * (4280231981L).
         */
        private val componentControlForegroundCheckedDefault: Long
        private val componentControlForegroundCheckedHover: Long
        private val componentControlForegroundCheckedFocus: Long
        private val componentControlForegroundCheckedPressed: Long
        /**
         * componentControlBackgroundDefault (4294967295L) is the only unchecked background. Every
         * other background field in the control group belongs to a checked state.
         */
        private val componentControlBackgroundDefault: Long
        private val componentControlBackgroundCheckedDefault: Long
        private val componentControlBackgroundCheckedHover: Long
        private val componentControlBackgroundCheckedFocus: Long
        private val componentControlBackgroundCheckedPressed: Long
        private val componentControlBackgroundCheckedContent: Long
        /**
         * In the negative checked group, Hover, Focus and Pressed all take 4290845220L, and only
         * Default differs (borderError's 4292028723L). The negative border fields that follow use
         * the same two literals in the same pattern.
         */
        private val componentControlBackgroundNegativeCheckedDefault: Long
        private val componentControlBackgroundNegativeCheckedHover: Long
        private val componentControlBackgroundNegativeCheckedFocus: Long
        private val componentControlBackgroundNegativeCheckedPressed: Long
        private val componentControlBackgroundNegativeCheckedContent: Long
        /**
         * Unchecked and checked borders share their Hover, Focus and Pressed literals
         * (4281087033L, 4280231981L, 4280231981L). They differ only at Default: 4287076001L when
         * unchecked and 4281745221L when checked.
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
         * The toggle knob background is 4294967295L in every state. Only the paired Content field
         * changes, stepping through 4281745221L, 4281087033L and then 4280231981L for both Focus
         * and Pressed.
         */
        private val componentControlToggleKnobBackgroundDefault: Long
        private val componentControlToggleKnobBackgroundDefaultContent: Long
        private val componentControlToggleKnobBackgroundHover: Long
        private val componentControlToggleKnobBackgroundHoverContent: Long
        private val componentControlToggleKnobBackgroundFocus: Long
        private val componentControlToggleKnobBackgroundFocusContent: Long
        private val componentControlToggleKnobBackgroundPressed: Long
        private val componentControlToggleKnobBackgroundPressedContent: Long
        /**
         * In the unchecked knob border row, Focus repeats Default (4287076001L), while Hover is
         * 4285431692L and Pressed is 4280231981L. In the checked row, Focus instead equals
         * Pressed.
         */
        private val componentControlToggleKnobBorderDefault: Long
        private val componentControlToggleKnobBorderHover: Long
        private val componentControlToggleKnobBorderFocus: Long
        private val componentControlToggleKnobBorderPressed: Long
        private val componentControlToggleKnobBorderCheckedDefault: Long
        private val componentControlToggleKnobBorderCheckedHover: Long
        private val componentControlToggleKnobBorderCheckedFocus: Long
        private val componentControlToggleKnobBorderCheckedPressed: Long
        /**
         * The toggle track follows the knob border pattern except at Hover. Unchecked Focus again
         * repeats Default (4287076001L), but unchecked Hover is 4281087033L rather than the knob's
         * 4285431692L. The checked row copies the checked knob border literal for literal.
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
         * The slider knob background returns to Default at Focus: both are 4294967295L. Hover
         * (4293323759L) and Pressed (4292469480L) differ from each other. The border row uses the
         * same four literals as the unchecked control border.
         */
        private val componentControlSliderKnobBackgroundDefault: Long
        private val componentControlSliderKnobBackgroundHover: Long
        private val componentControlSliderKnobBackgroundFocus: Long
        private val componentControlSliderKnobBackgroundPressed: Long
        private val componentControlSliderKnobBorderDefault: Long
        private val componentControlSliderKnobBorderHover: Long
        private val componentControlSliderKnobBorderFocus: Long
        private val componentControlSliderKnobBorderPressed: Long
        /**
         * componentControlSliderTrackForegroundDefault and Selected reuse borderDefault and
         * borderHover.
         */
        private val componentControlSliderTrackForegroundDefault: Long
        private val componentControlSliderTrackForegroundSelected: Long
        /**
         * The counter background fields use the slider knob's background literals, paired with
         * Content values that step 4281745221L, 4281087033L, 4280231981L, 4280231981L. The counter
         * border row equals the slider knob border row.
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
         * In the counter input, the background stays at 4294967295L for Default, Focus and
         * Pressed, and only Hover differs. The borders step from 4287076001L through 4280231981L
         * to 4279836708L for Focus and Pressed, with a separate Error value.
         */
        private val componentControlCounterInputBackgroundDefault: Long
        private val componentControlCounterInputBackgroundHover: Long
        private val componentControlCounterInputBackgroundFocus: Long
        private val componentControlCounterInputBackgroundPressed: Long
        private val componentControlCounterInputBackgroundContent: Long
        private val componentControlCounterInputBorderDefault: Long
        private val componentControlCounterInputBorderHover: Long
        private val componentControlCounterInputBorderFocus: Long
        private val componentControlCounterInputBorderPressed: Long
        private val componentControlCounterInputBorderError: Long
        /**
         * Every header Content field, including componentHeaderBackgroundBaseContent, takes
         * 4279836708L. The action backgrounds step Default 4294967295L, Hover 4293323759L, Focus
         * 4292469480L and Pressed 4292008672L, and Selected repeats Hover.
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
         * componentHeaderBorderDefault and componentHeaderBorderBottom both take borderDefault's
         * literal.
         */
        private val componentHeaderBorderDefault: Long
        private val componentHeaderBorderBottom: Long
        /**
         * In the Base marker, Default and Hover swap the same two literals: Default is 4294967295L
         * on 4280231981L content, and Hover is 4280231981L on 4294967295L content. Selected
         * repeats Hover. Viewed and Disabled keep the 4294967295L background and vary only their
         * content.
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
        /**
         * In the Cheapest marker, Selected repeats Hover (4278937144L), and Viewed and Disabled
         * keep a 4294967295L background. Viewed content (4279535692L) equals the Cheapest marker's
         * Default border, and Disabled content (4286701488L) equals its Disabled border.
         */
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
        /**
         * The User marker mirrors the Cheapest layout: Selected repeats Hover (4283714729L).
         * DefaultContent (4284240583L) equals componentMapMarkerBorderUserFocus, ViewedContent
         * equals the User Default border, and DisabledContent equals the User Disabled border
         * (4291281907L).
         */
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
         * In each marker border row, Selected equals Hover: 4284115058L for Base, 4279535692L for
         * Cheapest and 4285622234L for User. For Cheapest and User, the Pressed border equals that
         * group's Hover background. Base Viewed and Disabled share 4290036171L.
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
         * componentMapMarkerBorderPath takes 4281745221L, which matches
         * componentMapMarkerDotBaseDefault and mapBackgroundBaseDefault.
         * componentMapMarkerBorderWhiteStatic takes 4294967295L.
         */
        private val componentMapMarkerBorderPath: Long
        private val componentMapMarkerBorderWhiteStatic: Long
        /**
         * The dot values reuse map background literals. Default equals mapBackgroundBaseDefault,
         * Hover and Selected equal mapBackgroundActiveDefault, and Focus equals
         * mapBackgroundActiveHover. Pressed's 4278673529L is not reused, and Disabled equals
         * borderMid.
         */
        private val componentMapMarkerDotBaseDefault: Long
        private val componentMapMarkerDotBaseHover: Long
        private val componentMapMarkerDotBaseFocus: Long
        private val componentMapMarkerDotBasePressed: Long
        private val componentMapMarkerDotBaseSelected: Long
        private val componentMapMarkerDotBaseViewed: Long
        private val componentMapMarkerDotBaseDisabled: Long
        /**
         * The side nav action backgrounds use the same five literals as the header action
         * backgrounds, with Selected again repeating Hover. Every side nav Content field takes
         * 4279836708L.
         */
        private val componentSideNavBackgroundBaseDefault: Long
        private val componentSideNavBackgroundBaseContent: Long
        private val componentSideNavBackgroundActionDefault: Long
        private val componentSideNavBackgroundActionDefaultContent: Long
        /**
         * The Icon fields take 4287076001L at Default and 4284115058L for Hover, Focus and
         * Pressed. Only Selected switches to 4279836708L, the same value as its Content, so a
         * selected row's icon and text share one literal.
         */
        private val componentSideNavBackgroundActionDefaultIcon: Long
        private val componentSideNavBackgroundActionHover: Long
        private val componentSideNavBackgroundActionHoverContent: Long
        private val componentSideNavBackgroundActionHoverIcon: Long
        private val componentSideNavBackgroundActionFocus: Long
        private val componentSideNavBackgroundActionFocusContent: Long
        private val componentSideNavBackgroundActionFocusIcon: Long
        private val componentSideNavBackgroundActionPressed: Long
        private val componentSideNavBackgroundActionPressedContent: Long
        private val componentSideNavBackgroundActionPressedIcon: Long
        private val componentSideNavBackgroundActionSelected: Long
        private val componentSideNavBackgroundActionSelectedContent: Long
        private val componentSideNavBackgroundActionSelectedIcon: Long
        private val componentSideNavBorderDefault: Long
        /**
         * The badge pairs 4281745221L with 4294967295L content. componentSideNavBorderDefault
         * reuses borderDefault.
         */
        private val componentSideNavBadgeBackgroundDefault: Long
        private val componentSideNavBadgeBackgroundContent: Long
        /**
         * The three elevation levels, App, One and Two, use identical Base triples: 4294967295L,
         * 4294572795L and 4279836708L. In the Inverted triples, One and Two are identical, and
         * App's inverted SurfaceAlt (4280231981L) is the inverted Surface of One and Two.
         */
        private val marketingElevationAppBaseSurface: Long
        private val marketingElevationAppBaseSurfaceAlt: Long
        private val marketingElevationAppBaseContent: Long
        private val marketingElevationAppInvertedSurface: Long
        private val marketingElevationAppInvertedSurfaceAlt: Long
        private val marketingElevationAppInvertedContent: Long
        private val marketingElevationOneBaseSurface: Long
        private val marketingElevationOneBaseSurfaceAlt: Long
        private val marketingElevationOneBaseContent: Long
        private val marketingElevationOneInvertedSurface: Long
        private val marketingElevationOneInvertedSurfaceAlt: Long
        private val marketingElevationOneInvertedContent: Long
        private val marketingElevationTwoBaseSurface: Long
        private val marketingElevationTwoBaseSurfaceAlt: Long
        private val marketingElevationTwoBaseContent: Long
        private val marketingElevationTwoInvertedSurface: Long
        private val marketingElevationTwoInvertedSurfaceAlt: Long
        private val marketingElevationTwoInvertedContent: Long
        /**
         * The Neutral pair (4284115058L, 4290036171L) and the Accent pair (4294202624L,
         * 4294939474L) are repeated in pseudoForegroundNeutralBaseDefault/InvertedDefault and in
         * pseudoForegroundBrandBaseDefault/InvertedDefault. In both Action rows, Hover equals
         * Focus.
         */
        private val marketingForegroundNeutralBaseDefault: Long
        private val marketingForegroundNeutralInvertedDefault: Long
        private val marketingForegroundActionBaseDefault: Long
        private val marketingForegroundActionBaseHover: Long
        private val marketingForegroundActionBaseFocus: Long
        private val marketingForegroundActionInvertedDefault: Long
        private val marketingForegroundActionInvertedHover: Long
        private val marketingForegroundActionInvertedFocus: Long
        private val marketingForegroundCalloutBaseDefault: Long
        private val marketingForegroundCalloutInvertedDefault: Long
        private val marketingForegroundPositiveBaseDefault: Long
        private val marketingForegroundPositiveInvertedDefault: Long
        private val marketingForegroundNegativeBaseDefault: Long
        private val marketingForegroundNegativeInvertedDefault: Long
        private val marketingForegroundAccentBaseDefault: Long
        private val marketingForegroundAccentInvertedDefault: Long
        /**
         * The input placeholders reuse disabled literals.
         * marketingForegroundInputInvertedPlaceholder and marketingForegroundDisabledBase both
         * take 4288391344L. marketingForegroundInputBasePlaceholder takes the Neutral base
         * literal, 4284115058L.
         */
        private val marketingForegroundInputBaseDefault: Long
        private val marketingForegroundInputBasePlaceholder: Long
        private val marketingForegroundInputInvertedDefault: Long
        private val marketingForegroundInputInvertedPlaceholder: Long
        /**
         * marketingForegroundDisabledInverted takes 4281745221L, the literal used by many action
         * Default backgrounds, while marketingForegroundDisabledBase takes borderMid's value.
         */
        private val marketingForegroundDisabledBase: Long
        private val marketingForegroundDisabledInverted: Long
        private val marketingForegroundBlackStatic: Long
        private val marketingForegroundWhiteStatic: Long
        /**
         * The base row steps 4293981173L, 4293323759L and 4292469480L on 4279836708L content. The
         * inverted row steps 4282930267L, 4283786093L and 4284115058L on 4294967295L content.
         */
        private val marketingBackgroundBaseDefault: Long
        private val marketingBackgroundBaseHover: Long
        private val marketingBackgroundBaseFocus: Long
        private val marketingBackgroundBaseContent: Long
        private val marketingBackgroundInvertedDefault: Long
        private val marketingBackgroundInvertedHover: Long
        private val marketingBackgroundInvertedFocus: Long
        private val marketingBackgroundInvertedContent: Long
        /**
         * These four Default fields are l0_2 values, while their Content partners are Longs. The
         * Base variants use one literal for both stops, and the Inverted variants copy the stops
         * of backgroundNavAltDefault and backgroundNavDefault.
         */
        private val marketingBackgroundHighlightBaseDefault: l0_2
        private val marketingBackgroundHighlightBaseContent: Long
        private val marketingBackgroundHighlightInvertedDefault: l0_2
        private val marketingBackgroundHighlightInvertedContent: Long
        private val marketingBackgroundAccentBaseDefault: l0_2
        private val marketingBackgroundAccentBaseContent: Long
        private val marketingBackgroundAccentInvertedDefault: l0_2
        private val marketingBackgroundAccentInvertedContent: Long
        /**
         * marketingBackgroundActionBase, marketingComponentHeaderBackgroundActionBase and
         * marketingComponentMenuBackgroundActionBase hold the same four literals.
         * marketingBackgroundActionInverted likewise equals
         * marketingComponentHeaderBackgroundActionInverted.
         */
        private val marketingBackgroundActionBaseDefault: Long
        private val marketingBackgroundActionBaseHover: Long
        private val marketingBackgroundActionBaseFocus: Long
        private val marketingBackgroundActionBaseContent: Long
        private val marketingBackgroundActionInvertedDefault: Long
        private val marketingBackgroundActionInvertedHover: Long
        private val marketingBackgroundActionInvertedFocus: Long
        private val marketingBackgroundActionInvertedContent: Long
        /**
         * The Highlight Inverted row is literal for literal the same as the Action Inverted row.
         * The Highlight Base row shares only Default and Content with Action Base; its Hover and
         * Focus are 4282930267L and 4282798425L.
         */
        private val marketingBackgroundActionHighlightBaseDefault: Long
        private val marketingBackgroundActionHighlightBaseHover: Long
        private val marketingBackgroundActionHighlightBaseFocus: Long
        private val marketingBackgroundActionHighlightBaseContent: Long
        private val marketingBackgroundActionHighlightInvertedDefault: Long
        private val marketingBackgroundActionHighlightInvertedHover: Long
        private val marketingBackgroundActionHighlightInvertedFocus: Long
        private val marketingBackgroundActionHighlightInvertedContent: Long
        /**
         * Accent Base steps darker-to-lighter in the opposite numeric order from Action Base:
         * Default 4279836708L, Hover 4280231981L, Focus 4281087033L. Accent Inverted reuses the
         * Action Inverted surfaces but takes 4294202624L as Content.
         */
        private val marketingBackgroundActionAccentBaseDefault: Long
        private val marketingBackgroundActionAccentBaseHover: Long
        private val marketingBackgroundActionAccentBaseFocus: Long
        private val marketingBackgroundActionAccentBaseContent: Long
        private val marketingBackgroundActionAccentInvertedDefault: Long
        private val marketingBackgroundActionAccentInvertedHover: Long
        private val marketingBackgroundActionAccentInvertedFocus: Long
        private val marketingBackgroundActionAccentInvertedContent: Long
        /**
         * In both input form rows, Focus returns to the Default literal: 4294967295L for Base and
         * 4280231981L for Inverted. Only Hover differs.
         */
        private val marketingBackgroundInputFormBaseDefault: Long
        private val marketingBackgroundInputFormBaseHover: Long
        private val marketingBackgroundInputFormBaseFocus: Long
        private val marketingBackgroundInputFormBaseContent: Long
        private val marketingBackgroundInputFormInvertedDefault: Long
        private val marketingBackgroundInputFormInvertedHover: Long
        private val marketingBackgroundInputFormInvertedFocus: Long
        private val marketingBackgroundInputFormInvertedContent: Long
        /**
         * In the search rows, Default, Hover and Focus are three distinct literals in both Base
         * and Inverted, unlike the form rows.
         */
        private val marketingBackgroundInputSearchBaseDefault: Long
        private val marketingBackgroundInputSearchBaseHover: Long
        private val marketingBackgroundInputSearchBaseFocus: Long
        private val marketingBackgroundInputSearchBaseContent: Long
        private val marketingBackgroundInputSearchInvertedDefault: Long
        private val marketingBackgroundInputSearchInvertedHover: Long
        private val marketingBackgroundInputSearchInvertedFocus: Long
        private val marketingBackgroundInputSearchInvertedContent: Long
        /**
         * The Disabled Default fields are the only backgrounds in this group assigned through
         * different calls, one through x0_2.d and one through x0_2.b. Their init assignments show
         * why.
         */
        private val marketingBackgroundDisabledBaseDefault: Long
        private val marketingBackgroundDisabledBaseContent: Long
        private val marketingBackgroundDisabledInvertedDefault: Long
        private val marketingBackgroundDisabledInvertedContent: Long
        /**
         * The BlackStatic row shares its Hover and Focus with Action Base but starts from
         * 4279836708L. The WhiteStatic surfaces equal the Action Inverted surfaces, with
         * 4279836708L content.
         */
        private val marketingBackgroundBlackStaticDefault: Long
        private val marketingBackgroundBlackStaticHover: Long
        private val marketingBackgroundBlackStaticFocus: Long
        private val marketingBackgroundBlackStaticContent: Long
        private val marketingBackgroundWhiteStaticDefault: Long
        private val marketingBackgroundWhiteStaticHover: Long
        private val marketingBackgroundWhiteStaticFocus: Long
        private val marketingBackgroundWhiteStaticContent: Long
        /**
         * The base marketing border row is the top-level border row repeated. Any change to
         * borderDefault through borderError has to be mirrored here by hand.
         */
        private val marketingBorderBaseDefault: Long
        private val marketingBorderBaseMid: Long
        private val marketingBorderBaseStrong: Long
        private val marketingBorderBaseHover: Long
        private val marketingBorderBaseFocus: Long
        private val marketingBorderBaseWarning: Long
        private val marketingBorderBaseError: Long
        /**
         * In the inverted border row, Hover and Focus share 4290036171L. Warning keeps the base
         * literal, but Error is 4293149773L rather than borderError's 4292028723L.
         */
        private val marketingBorderInvertedDefault: Long
        private val marketingBorderInvertedMid: Long
        private val marketingBorderInvertedStrong: Long
        private val marketingBorderInvertedHover: Long
        private val marketingBorderInvertedFocus: Long
        private val marketingBorderInvertedWarning: Long
        private val marketingBorderInvertedError: Long
        private val marketingBorderBlackStatic: Long
        private val marketingBorderWhiteStatic: Long
        /**
         * Within each header foreground row, Hover equals Focus and Activated differs. The Base
         * row steps 4279836708L, 4282930267L, 4282930267L, 4283786093L. The Inverted row steps
         * 4294967295L, 4292008672L, 4292008672L, 4290036171L.
         */
        private val marketingComponentHeaderForegroundActionBaseDefault: Long
        private val marketingComponentHeaderForegroundActionBaseHover: Long
        private val marketingComponentHeaderForegroundActionBaseFocus: Long
        private val marketingComponentHeaderForegroundActionBaseActivated: Long
        private val marketingComponentHeaderForegroundActionInvertedDefault: Long
        private val marketingComponentHeaderForegroundActionInvertedHover: Long
        private val marketingComponentHeaderForegroundActionInvertedFocus: Long
        private val marketingComponentHeaderForegroundActionInvertedActivated: Long
        /**
         * The header Base and Inverted backgrounds swap roles. Base is 4294967295L on 4279836708L,
         * and Inverted is 4279506969L on 4294967295L; the inverted surface is the literal also
         * used for componentMapMarkerBackgroundBasePressed.
         */
        private val marketingComponentHeaderBackgroundBaseDefault: Long
        private val marketingComponentHeaderBackgroundBaseContent: Long
        private val marketingComponentHeaderBackgroundInvertedDefault: Long
        private val marketingComponentHeaderBackgroundInvertedContent: Long
        private val marketingComponentHeaderBackgroundActionBaseDefault: Long
        private val marketingComponentHeaderBackgroundActionBaseHover: Long
        private val marketingComponentHeaderBackgroundActionBaseFocus: Long
        private val marketingComponentHeaderBackgroundActionBaseContent: Long
        private val marketingComponentHeaderBackgroundActionInvertedDefault: Long
        private val marketingComponentHeaderBackgroundActionInvertedHover: Long
        private val marketingComponentHeaderBackgroundActionInvertedFocus: Long
        private val marketingComponentHeaderBackgroundActionInvertedContent: Long
        /**
         * The menu row foreground fields equal the header foreground fields literal for literal,
         * in both Base and Inverted.
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault: Long
        private val marketingComponentMenuRowForegroundActionBaseHover: Long
        private val marketingComponentMenuRowForegroundActionBaseFocus: Long
        private val marketingComponentMenuRowForegroundActionBaseActivated: Long
        private val marketingComponentMenuRowForegroundActionInvertedDefault: Long
        private val marketingComponentMenuRowForegroundActionInvertedHover: Long
        private val marketingComponentMenuRowForegroundActionInvertedFocus: Long
        private val marketingComponentMenuRowForegroundActionInvertedActivated: Long
        private val marketingComponentMenuRowBackgroundBaseDefault: Long
        private val marketingComponentMenuRowBackgroundBaseContent: Long
        private val marketingComponentMenuRowBackgroundInvertedDefault: Long
        private val marketingComponentMenuRowBackgroundInvertedContent: Long
        /**
         * Unlike the header and the menu row, the menu's Inverted foreground row repeats its Base
         * row, so inverted and base menus render their actions from the same four literals.
         */
        private val marketingComponentMenuForegroundActionBaseDefault: Long
        private val marketingComponentMenuForegroundActionBaseHover: Long
        private val marketingComponentMenuForegroundActionBaseFocus: Long
        private val marketingComponentMenuForegroundActionBaseActivated: Long
        private val marketingComponentMenuForegroundActionInvertedDefault: Long
        private val marketingComponentMenuForegroundActionInvertedHover: Long
        private val marketingComponentMenuForegroundActionInvertedFocus: Long
        private val marketingComponentMenuForegroundActionInvertedActivated: Long
        /**
         * Menu Base and Inverted backgrounds are identical (4294967295L on 4279836708L), and so
         * are ActionBase and ActionInverted. No menu background field varies between the two
         * modes.
         */
        private val marketingComponentMenuBackgroundBaseDefault: Long
        private val marketingComponentMenuBackgroundBaseContent: Long
        private val marketingComponentMenuBackgroundInvertedDefault: Long
        private val marketingComponentMenuBackgroundInvertedContent: Long
        private val marketingComponentMenuBackgroundActionBaseDefault: Long
        private val marketingComponentMenuBackgroundActionBaseHover: Long
        private val marketingComponentMenuBackgroundActionBaseFocus: Long
        private val marketingComponentMenuBackgroundActionBaseContent: Long
        private val marketingComponentMenuBackgroundActionInvertedDefault: Long
        private val marketingComponentMenuBackgroundActionInvertedHover: Long
        private val marketingComponentMenuBackgroundActionInvertedFocus: Long
        private val marketingComponentMenuBackgroundActionInvertedContent: Long
        /**
         * The illustration palette is indexed by row (0 to 11) and letter (A to G). Row 0 defines
         * only A, F and G; every other row defines all seven. illustrationBase0A and
         * illustrationBase3A share 4294637283L.
         */
        private val illustrationBase0A: Long
        private val illustrationBase0F: Long
        private val illustrationBase0G: Long
        private val illustrationBase1A: Long
        private val illustrationBase1B: Long
        private val illustrationBase1C: Long
        private val illustrationBase1D: Long
        private val illustrationBase1E: Long
        private val illustrationBase1F: Long
        private val illustrationBase1G: Long
        private val illustrationBase2A: Long
        private val illustrationBase2B: Long
        private val illustrationBase2C: Long
        private val illustrationBase2D: Long
        private val illustrationBase2E: Long
        private val illustrationBase2F: Long
        private val illustrationBase2G: Long
        private val illustrationBase3A: Long
        private val illustrationBase3B: Long
        private val illustrationBase3C: Long
        private val illustrationBase3D: Long
        private val illustrationBase3E: Long
        private val illustrationBase3F: Long
        private val illustrationBase3G: Long
        private val illustrationBase4A: Long
        private val illustrationBase4B: Long
        private val illustrationBase4C: Long
        private val illustrationBase4D: Long
        private val illustrationBase4E: Long
        private val illustrationBase4F: Long
        private val illustrationBase4G: Long
        private val illustrationBase5A: Long
        private val illustrationBase5B: Long
        private val illustrationBase5C: Long
        private val illustrationBase5D: Long
        private val illustrationBase5E: Long
        private val illustrationBase5F: Long
        private val illustrationBase5G: Long
        private val illustrationBase6A: Long
        private val illustrationBase6B: Long
        private val illustrationBase6C: Long
        private val illustrationBase6D: Long
        private val illustrationBase6E: Long
        private val illustrationBase6F: Long
        private val illustrationBase6G: Long
        private val illustrationBase7A: Long
        private val illustrationBase7B: Long
        private val illustrationBase7C: Long
        private val illustrationBase7D: Long
        private val illustrationBase7E: Long
        private val illustrationBase7F: Long
        private val illustrationBase7G: Long
        private val illustrationBase8A: Long
        private val illustrationBase8B: Long
        private val illustrationBase8C: Long
        private val illustrationBase8D: Long
        private val illustrationBase8E: Long
        private val illustrationBase8F: Long
        private val illustrationBase8G: Long
        private val illustrationBase9A: Long
        private val illustrationBase9B: Long
        private val illustrationBase9C: Long
        private val illustrationBase9D: Long
        private val illustrationBase9E: Long
        private val illustrationBase9F: Long
        private val illustrationBase9G: Long
        private val illustrationBase10A: Long
        private val illustrationBase10B: Long
        private val illustrationBase10C: Long
        private val illustrationBase10D: Long
        private val illustrationBase10E: Long
        private val illustrationBase10F: Long
        private val illustrationBase10G: Long
        private val illustrationBase11A: Long
        private val illustrationBase11B: Long
        private val illustrationBase11C: Long
        private val illustrationBase11D: Long
        private val illustrationBase11E: Long
        private val illustrationBase11F: Long
        private val illustrationBase11G: Long
        /**
         * The Brand row follows the same A-to-G layout as the numbered rows. The mode fields below
         * do not use BrandA or BrandG; they map Brand to row 10 literals instead.
         */
        private val illustrationBaseBrandA: Long
        private val illustrationBaseBrandB: Long
        private val illustrationBaseBrandC: Long
        private val illustrationBaseBrandD: Long
        private val illustrationBaseBrandE: Long
        private val illustrationBaseBrandF: Long
        private val illustrationBaseBrandG: Long
        /**
         * The skin base values go through x0_2.d like the numbered rows. Their numeric order is
         * not monotonic from A to G, since SkinBaseC (4287061313L) is below SkinBaseB
         * (4287845158L).
         */
        private val illustrationBaseSkinBaseA: Long
        private val illustrationBaseSkinBaseB: Long
        private val illustrationBaseSkinBaseC: Long
        private val illustrationBaseSkinBaseD: Long
        private val illustrationBaseSkinBaseE: Long
        private val illustrationBaseSkinBaseF: Long
        private val illustrationBaseSkinBaseG: Long
        /**
         * The skin shadow fields are the only illustration values passed to x0_2.b. Their Int
         * literals rise strictly from A (1296311838) to G (1305388682).
         */
        private val illustrationBaseSkinShadowA: Long
        private val illustrationBaseSkinShadowB: Long
        private val illustrationBaseSkinShadowC: Long
        private val illustrationBaseSkinShadowD: Long
        private val illustrationBaseSkinShadowE: Long
        private val illustrationBaseSkinShadowF: Long
        private val illustrationBaseSkinShadowG: Long
        /**
         * illustrationBaseHairA equals illustrationBase10C (4291876029L), and
         * illustrationBaseHairG equals illustrationBase10G (4280363808L). The other hair letters
         * do not match any numbered row literal.
         */
        private val illustrationBaseHairA: Long
        private val illustrationBaseHairB: Long
        private val illustrationBaseHairC: Long
        private val illustrationBaseHairD: Long
        private val illustrationBaseHairE: Long
        private val illustrationBaseHairF: Long
        private val illustrationBaseHairG: Long
        /**
         * Each illustrationModeBaseN, for N from 1 to 11, repeats illustrationBaseNA. The two
         * exceptions are illustrationModeBase0, which takes row 0's G value, and
         * illustrationModeBaseBrand, which takes illustrationBase10A.
         */
        private val illustrationModeBase0: Long
        private val illustrationModeBase1: Long
        private val illustrationModeBase2: Long
        private val illustrationModeBase3: Long
        private val illustrationModeBase4: Long
        private val illustrationModeBase5: Long
        private val illustrationModeBase6: Long
        private val illustrationModeBase7: Long
        private val illustrationModeBase8: Long
        private val illustrationModeBase9: Long
        private val illustrationModeBase10: Long
        private val illustrationModeBase11: Long
        private val illustrationModeBaseBrand: Long
        /**
         * Each illustrationModeInvertedN, for N from 1 to 11, repeats illustrationBaseNG. Row 0 is
         * again swapped, with Inverted0 taking illustrationBase0A. illustrationModeInvertedBrand
         * takes illustrationBase10G.
         */
        private val illustrationModeInverted0: Long
        private val illustrationModeInverted1: Long
        private val illustrationModeInverted2: Long
        private val illustrationModeInverted3: Long
        private val illustrationModeInverted4: Long
        private val illustrationModeInverted5: Long
        private val illustrationModeInverted6: Long
        private val illustrationModeInverted7: Long
        private val illustrationModeInverted8: Long
        private val illustrationModeInverted9: Long
        private val illustrationModeInverted10: Long
        private val illustrationModeInverted11: Long
        private val illustrationModeInvertedBrand: Long
        /**
         * In the pseudo elevation fields, the Base surfaces and contents equal the marketing
         * elevation Base values. Every Base FauxContent is 4292008672L, and every Inverted
         * FauxContent equals its Content (4294967295L).
         */
        private val pseudoElevationAppBaseSurface: Long
        private val pseudoElevationAppBaseContent: Long
        private val pseudoElevationAppBaseFauxContent: Long
        private val pseudoElevationAppInvertedSurface: Long
        private val pseudoElevationAppInvertedContent: Long
        private val pseudoElevationAppInvertedFauxContent: Long
        private val pseudoElevationOneBaseSurface: Long
        private val pseudoElevationOneBaseContent: Long
        private val pseudoElevationOneBaseFauxContent: Long
        private val pseudoElevationOneInvertedSurface: Long
        private val pseudoElevationOneInvertedContent: Long
        private val pseudoElevationOneInvertedFauxContent: Long
        private val pseudoElevationTwoBaseSurface: Long
        private val pseudoElevationTwoBaseContent: Long
        private val pseudoElevationTwoBaseFauxContent: Long
        private val pseudoElevationTwoInvertedSurface: Long
        private val pseudoElevationTwoInvertedContent: Long
        private val pseudoElevationTwoInvertedFauxContent: Long
        /**
         * pseudoElevationSuperSurface takes 4280231981L, the same inverted surface as levels One
         * and Two, with 4294967295L for both content fields.
         */
        private val pseudoElevationSuperSurface: Long
        private val pseudoElevationSuperContent: Long
        private val pseudoElevationSuperFauxContent: Long
        /**
         * These four fields copy the marketing Neutral and Accent foreground literals, so a
         * palette change there must be repeated here.
         */
        private val pseudoForegroundNeutralBaseDefault: Long
        private val pseudoForegroundNeutralInvertedDefault: Long
        private val pseudoForegroundBrandBaseDefault: Long
        private val pseudoForegroundBrandInvertedDefault: Long
        /**
         * In pseudoBackgroundBase, FauxContent takes 4290036171L, distinct from its Content. The
         * Neutral and Brand groups set FauxContent equal to Content (4294967295L).
         */
        private val pseudoBackgroundBaseDefault: Long
        private val pseudoBackgroundBaseContent: Long
        private val pseudoBackgroundBaseFauxContent: Long
        private val pseudoBackgroundNeutralDefault: Long
        private val pseudoBackgroundNeutralContent: Long
        private val pseudoBackgroundNeutralFauxContent: Long
        private val pseudoBackgroundBrandDefault: Long
        private val pseudoBackgroundBrandContent: Long
        private val pseudoBackgroundBrandFauxContent: Long
        /**
         * pseudoBackgroundImagePrimary and Secondary reuse marketingBackgroundBaseDefault and
         * borderDefault. The map pair, 4290505462L and 4290178257L, is used by no other field.
         */
        private val pseudoBackgroundImagePrimary: Long
        private val pseudoBackgroundImageSecondary: Long
        private val pseudoBackgroundMapDefault: Long
        private val pseudoBackgroundMapContent: Long
        /**
         * pseudoBackgroundCallout, Positive and Special reuse the calendar average, calendar
         * cheapest and user-marker disabled literals. pseudoBackgroundNegative's 4294818237L
         * appears only here.
         */
        private val pseudoBackgroundCallout: Long
        private val pseudoBackgroundPositive: Long
        private val pseudoBackgroundNegative: Long
        private val pseudoBackgroundSpecial: Long
        /**
         * pseudoBorderDefault, pseudoBorderStrong and pseudoOutlineDefault equal borderDefault,
         * borderStrong and borderFocus. The two device fields take 4279836708L and 4294967295L.
         */
        private val pseudoBorderDefault: Long
        private val pseudoBorderStrong: Long
        private val pseudoOutlineDefault: Long
        private val pseudoDevicePrimary: Long
        private val pseudoDeviceSecondary: Long

        // Theme colour and gradient constants, set up once.
        init {
            // Read once into a local and passed as the first argument of every l0_2.a_2.d call
            // below, so all gradient fields are built against the same value. The local is not
            // stored and goes out of scope when init ends.
            val brushes = l0_2.b
            // Linear gradients from (stop, colour) pairs; the remaining arguments are the defaults.
            backgroundProgressDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4294928655L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4293408795L)))
                ),
                0L, 0L, 0, 14, null
            )
            // Uses the identical stop array to backgroundProgressFocus, and the same pair again
            // appears in backgroundNavHover and backgroundNavFocus. These four fields end up built
            // from the same inputs.
            backgroundProgressHover = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293221901L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4291768856L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundProgressFocus = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293221901L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4291768856L)))
                ),
                0L, 0L, 0, 14, null
            )
            // The End fields are assigned after the gradients but do not read them; each repeats a
            // gradient's last literal directly. Reading backgroundProgressDefault here instead
            // would compile only because it is already assigned above.
            backgroundProgressEndDefault = x0_2.d(4293408795L)
            backgroundProgressEndHover = x0_2.d(4291768856L)
            backgroundProgressEndFocus = x0_2.d(4291768856L)
            backgroundProgressContent = x0_2.d(4294967295L)
            // The second stop, 4294919480L, appears again only in
            // marketingBackgroundAccentInvertedDefault, whose stop array is an exact copy of this
            // one.
            backgroundNavDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4294928655L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4294919480L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavHover = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293221901L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4291768856L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavFocus = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293221901L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4291768856L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavContent = x0_2.d(4294967295L)
            // Two stops at 0.0f and 100.0f, like every two-stop gradient in this block. Only the
            // multi-stop chart and utility gradients place stops in between.
            backgroundNavAltDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4281745221L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4279836708L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavAltHover = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4283193182L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4280956477L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavAltFocus = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4283193182L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4280956477L)))
                ),
                0L, 0L, 0, 14, null
            )
            backgroundNavAltContent = x0_2.d(4294967295L)
            // From here on, plain fields take their value straight from x0_2.d; x0_2.b appears
            // only where the literal fits in an Int.
            backgroundAltBase = x0_2.d(4294967295L)
            backgroundAltBaseContent = x0_2.d(4279836708L)
            backgroundAltInverted = x0_2.d(4279836708L)
            backgroundAltInvertedContent = x0_2.d(4294967295L)
            backgroundAltNeutral = x0_2.d(4293323759L)
            backgroundAltNeutralContent = x0_2.d(4281087033L)
            backgroundAltAction = x0_2.d(4292933887L)
            backgroundAltActionContent = x0_2.d(4278208604L)
            backgroundAltCallout = x0_2.d(4294963936L)
            backgroundAltCalloutContent = x0_2.d(4285345539L)
            backgroundAltPositive = x0_2.d(4291624933L)
            backgroundAltPositiveContent = x0_2.d(4278667816L)
            backgroundAltNegative = x0_2.d(4294963440L)
            backgroundAltNegativeContent = x0_2.d(4286713111L)
            backgroundAltSpecial = x0_2.d(4294111997L)
            backgroundAltSpecialContent = x0_2.d(4282201990L)
            backgroundAltAccent = x0_2.d(4294962400L)
            backgroundAltAccentContent = x0_2.d(4286064386L)
            backgroundSectionHeroDefault = x0_2.d(4293981173L)
            backgroundSectionHeroContent = x0_2.d(4279836708L)
            // Each border assignment passes a literal also passed to some other field in this
            // block. Their values stay matched only through these repeated literals, not through
            // any shared reference.
            borderDefault = x0_2.d(4292469480L)
            borderMid = x0_2.d(4288391344L)
            borderStrong = x0_2.d(4281745221L)
            borderHover = x0_2.d(4280231981L)
            borderFocus = x0_2.d(4279836708L)
            borderWarning = x0_2.d(4293627136L)
            borderError = x0_2.d(4292028723L)
            borderBlackStatic = x0_2.d(4279836708L)
            borderWhiteStatic = x0_2.d(4294967295L)
            outlineBaseFocus = x0_2.d(4278220697L)
            outlineInvertedFocus = x0_2.d(4278759901L)
            chartOne = x0_2.d(4280231981L)
            chartTwo = x0_2.d(4294202624L)
            chartThree = x0_2.d(4278220697L)
            chartFour = x0_2.d(4294943503L)
            chartFive = x0_2.d(4283714729L)
            chartPositive = x0_2.d(4279535692L)
            chartNegative = x0_2.d(4292028723L)
            chartDefault = x0_2.d(4292469480L)
            // Stops at 0.0f, 50.0f and 100.0f. The first stop's literal, 4293152343L, is reused as
            // chartTemperature's 30.0f stop.
            chartPrice = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293152343L))),
                    C_2.a(50.0f, v0_2.i(x0_2.d(4293236773L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4280723044L)))
                ),
                0L, 0L, 0, 14, null
            )
            // Four stops at 0.0f, 30.0f, 70.0f and 100.0f. The first, 4294928655L, is also the
            // first stop of backgroundProgressDefault and backgroundNavDefault.
            chartTemperature = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4294928655L))),
                    C_2.a(30.0f, v0_2.i(x0_2.d(4293152343L))),
                    C_2.a(70.0f, v0_2.i(x0_2.d(4284569791L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4279607495L)))
                ),
                0L, 0L, 0, 14, null
            )
            chartExplorerOne = x0_2.d(4290599680L)
            chartExplorerDefault = x0_2.d(4294435013L)
            mapBackgroundBaseDefault = x0_2.d(4281745221L)
            mapBackgroundBaseHover = x0_2.d(4280231981L)
            mapBackgroundBaseContent = x0_2.d(4294967295L)
            mapBackgroundActiveDefault = x0_2.d(4278220697L)
            mapBackgroundActiveHover = x0_2.d(4278674558L)
            mapBackgroundActiveContent = x0_2.d(4294967295L)
            mapBackgroundCheapestDefault = x0_2.d(4279535692L)
            mapBackgroundCheapestHover = x0_2.d(4278937144L)
            mapBackgroundCheapestContent = x0_2.d(4294967295L)
            mapBackgroundUserDefault = x0_2.d(4286543579L)
            mapBackgroundUserHover = x0_2.d(4283714729L)
            mapBackgroundUserContent = x0_2.d(4294967295L)
            mapBorderBaseDefault = x0_2.d(4284115058L)
            mapBorderBaseHover = x0_2.d(4281745221L)
            mapBorderActiveDefault = x0_2.d(4284992228L)
            mapBorderActiveHover = x0_2.d(4278220697L)
            mapBorderCheapestDefault = x0_2.d(4286701488L)
            mapBorderCheapestHover = x0_2.d(4279535692L)
            mapBorderUserDefault = x0_2.d(4288978417L)
            mapBorderUserHover = x0_2.d(4286543579L)
            // Three stops put the same literal at both ends and x0_2.b(0) at 40.0f, so the array
            // is symmetric in value though not in position (40 away from one end, 60 from the
            // other).
            utilityOverlayTopBottom = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(3422552064L))),
                    C_2.a(40.0f, v0_2.i(x0_2.b(0))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(3422552064L)))
                ),
                0L, 0L, 0, 14, null
            )
            // Positions run 0.0f, 43.75f, 100.0f, 100.0f: the final two entries repeat both
            // position and argument. Stop positions in every array here are non-decreasing, and
            // equal positions occur only in this array and the next.
            utilityOverlayTop = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(3422552064L))),
                    C_2.a(43.75f, v0_2.i(x0_2.b(0))),
                    C_2.a(100.0f, v0_2.i(x0_2.b(0))),
                    C_2.a(100.0f, v0_2.i(x0_2.b(0)))
                ),
                0L, 0L, 0, 14, null
            )
            // Uses the same four positions as utilityOverlayTop, but with the arguments flipped:
            // x0_2.b(0) at 0.0f and 43.75f, and 3422552064L at both 100.0f entries.
            utilityOverlayBottom = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.b(0))),
                    C_2.a(43.75f, v0_2.i(x0_2.b(0))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(3422552064L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(3422552064L)))
                ),
                0L, 0L, 0, 14, null
            )
            utilityOverlayContent = x0_2.d(4294967295L)
            // Positions 0.0f, 7.0f, 25.0f and 32.0f mix both calls. 16777215 and 1308622847 fit in
            // Int (at most 2147483647), so they go through x0_2.b. 3439329279 and 4294967295
            // exceed it, so they must be Long literals through x0_2.d.
            utilityFadeLeft = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.b(16777215))),
                    C_2.a(7.0f, v0_2.i(x0_2.b(1308622847))),
                    C_2.a(25.0f, v0_2.i(x0_2.d(3439329279L))),
                    C_2.a(32.0f, v0_2.i(x0_2.d(4294967295L)))
                ),
                0L, 0L, 0, 14, null
            )
            // Mirrors utilityFadeLeft. Each position is 100 minus the left fade's position taken
            // in reverse order: 100 − 32 = 68, 100 − 25 = 75, 100 − 7 = 93 and 100 − 0 = 100. The
            // arguments run in reverse order too.
            utilityFadeRight = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(68.0f, v0_2.i(x0_2.d(4294967295L))),
                    C_2.a(75.0f, v0_2.i(x0_2.d(3439329279L))),
                    C_2.a(93.0f, v0_2.i(x0_2.b(1308622847))),
                    C_2.a(100.0f, v0_2.i(x0_2.b(16777215)))
                ),
                0L, 0L, 0, 14, null
            )
            // The Lockup fields pair a Base and an Inverted value for From and Plus. Both Inverted
            // entries take 4294967295L, so only the Base entries differ.
            externalBookingLockupFromBase = x0_2.d(4283387727L)
            externalBookingLockupFromInverted = x0_2.d(4294967295L)
            externalBookingLockupPlusBase = x0_2.d(4279836708L)
            externalBookingLockupPlusInverted = x0_2.d(4294967295L)
            externalBookingGeniusForegroundPrimary = x0_2.d(4278209215L)
            externalBookingGeniusForegroundSecondary = x0_2.d(4294884098L)
            externalBookingGeniusBackgroundDefault = x0_2.d(4278209215L)
            externalBookingGeniusBackgroundContent = x0_2.d(4294967295L)
            externalLineForegroundDefault = x0_2.d(4278695227L)
            externalLineBackgroundDefault = x0_2.d(4293327083L)
            externalLineBackgroundContent = x0_2.d(4278695227L)
            externalNaverForegroundDefault = x0_2.d(4278241084L)
            externalNaverBackgroundDefault = x0_2.d(4278241084L)
            externalNaverBackgroundContent = x0_2.d(4294967295L)
            shadowBase = x0_2.d(4279836708L)
            // 169418788, 437854244, 689512484 and 1192828964 rise strictly from shadowColor1 to
            // shadowColor4. All are below 2147483647, which is why they are Int arguments to
            // x0_2.b.
            shadowColor1 = x0_2.b(169418788)
            shadowColor2 = x0_2.b(437854244)
            shadowColor3 = x0_2.b(689512484)
            shadowColor4 = x0_2.b(1192828964)
            shadowPseudoBase = x0_2.d(4279836708L)
            shadowPseudoColor1 = x0_2.b(639180836)
            // All calendar assignments through componentCalendarBorderToday use x0_2.d, and every
            // literal in them also appears in at least one field outside the calendar group.
            componentCalendarForegroundHeader = x0_2.d(4279836708L)
            componentCalendarForegroundWeekday = x0_2.d(4279836708L)
            componentCalendarForegroundNavigation = x0_2.d(4279836708L)
            componentCalendarForegroundFootnote = x0_2.d(4279836708L)
            componentCalendarBackgroundBaseDefault = x0_2.d(4294967295L)
            componentCalendarBackgroundBaseDefaultContent = x0_2.d(4279836708L)
            componentCalendarBackgroundBaseHover = x0_2.d(4281087033L)
            componentCalendarBackgroundBaseHoverContent = x0_2.d(4294967295L)
            componentCalendarBackgroundBaseDisabled = x0_2.d(4294967295L)
            componentCalendarBackgroundBaseDisabledContent = x0_2.d(4288391344L)
            componentCalendarBackgroundActionStartHover = x0_2.d(4281087033L)
            componentCalendarBackgroundActionStartPressed = x0_2.d(4279836708L)
            componentCalendarBackgroundActionStartSelected = x0_2.d(4280231981L)
            componentCalendarBackgroundActionStartContent = x0_2.d(4294967295L)
            componentCalendarBackgroundActionRangeDefault = x0_2.d(4281745221L)
            componentCalendarBackgroundActionRangeHover = x0_2.d(4281087033L)
            componentCalendarBackgroundActionRangePressed = x0_2.d(4280231981L)
            componentCalendarBackgroundActionRangeContent = x0_2.d(4294967295L)
            componentCalendarBackgroundActionEndHover = x0_2.d(4281087033L)
            componentCalendarBackgroundActionEndPressed = x0_2.d(4279836708L)
            componentCalendarBackgroundActionEndSelected = x0_2.d(4280231981L)
            componentCalendarBackgroundActionEndContent = x0_2.d(4294967295L)
            componentCalendarBackgroundCheapestDefault = x0_2.d(4286701488L)
            componentCalendarBackgroundCheapestContent = x0_2.d(4278467872L)
            componentCalendarBackgroundAverageDefault = x0_2.d(4294952048L)
            componentCalendarBackgroundAverageContent = x0_2.d(4285345539L)
            componentCalendarBackgroundExpensiveDefault = x0_2.d(4294679970L)
            componentCalendarBackgroundExpensiveContent = x0_2.d(4285007888L)
            componentCalendarBackgroundEventDefault = x0_2.d(4288978417L)
            componentCalendarBackgroundEventContent = x0_2.d(4281215339L)
            componentCalendarBorderDotted = x0_2.d(4280231981L)
            componentCalendarBorderHandle = x0_2.d(4294967295L)
            componentCalendarBorderToday = x0_2.d(4284115058L)
            componentControlForegroundCheckedDefault = x0_2.d(4281745221L)
            componentControlForegroundCheckedHover = x0_2.d(4281087033L)
            componentControlForegroundCheckedFocus = x0_2.d(4280231981L)
            componentControlForegroundCheckedPressed = x0_2.d(4280231981L)
            componentControlBackgroundDefault = x0_2.d(4294967295L)
            componentControlBackgroundCheckedDefault = x0_2.d(4281745221L)
            componentControlBackgroundCheckedHover = x0_2.d(4281087033L)
            componentControlBackgroundCheckedFocus = x0_2.d(4280231981L)
            componentControlBackgroundCheckedPressed = x0_2.d(4280231981L)
            componentControlBackgroundCheckedContent = x0_2.d(4294967295L)
            componentControlBackgroundNegativeCheckedDefault = x0_2.d(4292028723L)
            componentControlBackgroundNegativeCheckedHover = x0_2.d(4290845220L)
            componentControlBackgroundNegativeCheckedFocus = x0_2.d(4290845220L)
            componentControlBackgroundNegativeCheckedPressed = x0_2.d(4290845220L)
            componentControlBackgroundNegativeCheckedContent = x0_2.d(4294967295L)
            componentControlBorderDefault = x0_2.d(4287076001L)
            componentControlBorderHover = x0_2.d(4281087033L)
            componentControlBorderFocus = x0_2.d(4280231981L)
            componentControlBorderPressed = x0_2.d(4280231981L)
            componentControlBorderCheckedDefault = x0_2.d(4281745221L)
            componentControlBorderCheckedHover = x0_2.d(4281087033L)
            componentControlBorderCheckedFocus = x0_2.d(4280231981L)
            componentControlBorderCheckedPressed = x0_2.d(4280231981L)
            componentControlBorderNegativeDefault = x0_2.d(4292028723L)
            componentControlBorderNegativeHover = x0_2.d(4290845220L)
            componentControlBorderNegativeFocus = x0_2.d(4290845220L)
            componentControlBorderNegativePressed = x0_2.d(4290845220L)
            componentControlToggleKnobBackgroundDefault = x0_2.d(4294967295L)
            componentControlToggleKnobBackgroundDefaultContent = x0_2.d(4281745221L)
            componentControlToggleKnobBackgroundHover = x0_2.d(4294967295L)
            componentControlToggleKnobBackgroundHoverContent = x0_2.d(4281087033L)
            componentControlToggleKnobBackgroundFocus = x0_2.d(4294967295L)
            componentControlToggleKnobBackgroundFocusContent = x0_2.d(4280231981L)
            componentControlToggleKnobBackgroundPressed = x0_2.d(4294967295L)
            componentControlToggleKnobBackgroundPressedContent = x0_2.d(4280231981L)
            componentControlToggleKnobBorderDefault = x0_2.d(4287076001L)
            componentControlToggleKnobBorderHover = x0_2.d(4285431692L)
            componentControlToggleKnobBorderFocus = x0_2.d(4287076001L)
            componentControlToggleKnobBorderPressed = x0_2.d(4280231981L)
            componentControlToggleKnobBorderCheckedDefault = x0_2.d(4281745221L)
            componentControlToggleKnobBorderCheckedHover = x0_2.d(4281087033L)
            componentControlToggleKnobBorderCheckedFocus = x0_2.d(4280231981L)
            componentControlToggleKnobBorderCheckedPressed = x0_2.d(4280231981L)
            // Track assignments differ from the knob border row above only at
            // componentControlToggleTrackBackgroundHover (4281087033L against the knob's
            // 4285431692L).
            componentControlToggleTrackBackgroundDefault = x0_2.d(4287076001L)
            componentControlToggleTrackBackgroundHover = x0_2.d(4281087033L)
            componentControlToggleTrackBackgroundFocus = x0_2.d(4287076001L)
            componentControlToggleTrackBackgroundPressed = x0_2.d(4280231981L)
            componentControlToggleTrackBackgroundCheckedDefault = x0_2.d(4281745221L)
            componentControlToggleTrackBackgroundCheckedHover = x0_2.d(4281087033L)
            componentControlToggleTrackBackgroundCheckedFocus = x0_2.d(4280231981L)
            componentControlToggleTrackBackgroundCheckedPressed = x0_2.d(4280231981L)
            componentControlSliderKnobBackgroundDefault = x0_2.d(4294967295L)
            componentControlSliderKnobBackgroundHover = x0_2.d(4293323759L)
            componentControlSliderKnobBackgroundFocus = x0_2.d(4294967295L)
            componentControlSliderKnobBackgroundPressed = x0_2.d(4292469480L)
            componentControlSliderKnobBorderDefault = x0_2.d(4287076001L)
            componentControlSliderKnobBorderHover = x0_2.d(4281087033L)
            componentControlSliderKnobBorderFocus = x0_2.d(4280231981L)
            componentControlSliderKnobBorderPressed = x0_2.d(4280231981L)
            componentControlSliderTrackForegroundDefault = x0_2.d(4292469480L)
            componentControlSliderTrackForegroundSelected = x0_2.d(4280231981L)
            componentControlCounterBackgroundDefault = x0_2.d(4294967295L)
            componentControlCounterBackgroundDefaultContent = x0_2.d(4281745221L)
            componentControlCounterBackgroundHover = x0_2.d(4293323759L)
            componentControlCounterBackgroundHoverContent = x0_2.d(4281087033L)
            componentControlCounterBackgroundFocus = x0_2.d(4294967295L)
            componentControlCounterBackgroundFocusContent = x0_2.d(4280231981L)
            componentControlCounterBackgroundPressed = x0_2.d(4292469480L)
            componentControlCounterBackgroundPressedContent = x0_2.d(4280231981L)
            componentControlCounterBorderDefault = x0_2.d(4287076001L)
            componentControlCounterBorderHover = x0_2.d(4281087033L)
            componentControlCounterBorderFocus = x0_2.d(4280231981L)
            componentControlCounterBorderPressed = x0_2.d(4280231981L)
            componentControlCounterInputBackgroundDefault = x0_2.d(4294967295L)
            componentControlCounterInputBackgroundHover = x0_2.d(4293323759L)
            componentControlCounterInputBackgroundFocus = x0_2.d(4294967295L)
            componentControlCounterInputBackgroundPressed = x0_2.d(4294967295L)
            componentControlCounterInputBackgroundContent = x0_2.d(4279836708L)
            componentControlCounterInputBorderDefault = x0_2.d(4287076001L)
            componentControlCounterInputBorderHover = x0_2.d(4280231981L)
            componentControlCounterInputBorderFocus = x0_2.d(4279836708L)
            componentControlCounterInputBorderPressed = x0_2.d(4279836708L)
            componentControlCounterInputBorderError = x0_2.d(4292028723L)
            componentHeaderBackgroundBaseDefault = x0_2.d(4294967295L)
            componentHeaderBackgroundBaseContent = x0_2.d(4279836708L)
            componentHeaderBackgroundActionDefault = x0_2.d(4294967295L)
            componentHeaderBackgroundActionDefaultContent = x0_2.d(4279836708L)
            componentHeaderBackgroundActionHover = x0_2.d(4293323759L)
            componentHeaderBackgroundActionHoverContent = x0_2.d(4279836708L)
            componentHeaderBackgroundActionFocus = x0_2.d(4292469480L)
            componentHeaderBackgroundActionFocusContent = x0_2.d(4279836708L)
            componentHeaderBackgroundActionPressed = x0_2.d(4292008672L)
            componentHeaderBackgroundActionPressedContent = x0_2.d(4279836708L)
            componentHeaderBackgroundActionSelected = x0_2.d(4293323759L)
            componentHeaderBackgroundActionSelectedContent = x0_2.d(4279836708L)
            componentHeaderBorderDefault = x0_2.d(4292469480L)
            componentHeaderBorderBottom = x0_2.d(4292469480L)
            // The marker assignments run Base, then Cheapest, then User, each through Default,
            // Hover, Focus, Pressed, Selected, Viewed and Disabled in that order. Keeping that
            // order makes a missing state easy to spot.
            componentMapMarkerBackgroundBaseDefault = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseDefaultContent = x0_2.d(4280231981L)
            componentMapMarkerBackgroundBaseHover = x0_2.d(4280231981L)
            componentMapMarkerBackgroundBaseHoverContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseFocus = x0_2.d(4279836708L)
            componentMapMarkerBackgroundBaseFocusContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBasePressed = x0_2.d(4279506969L)
            componentMapMarkerBackgroundBasePressedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseSelected = x0_2.d(4280231981L)
            componentMapMarkerBackgroundBaseSelectedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseViewed = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseViewedContent = x0_2.d(4284115058L)
            componentMapMarkerBackgroundBaseDisabled = x0_2.d(4294967295L)
            componentMapMarkerBackgroundBaseDisabledContent = x0_2.d(4288391344L)
            componentMapMarkerBackgroundCheapestDefault = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestDefaultContent = x0_2.d(4279136574L)
            componentMapMarkerBackgroundCheapestHover = x0_2.d(4278937144L)
            componentMapMarkerBackgroundCheapestHoverContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestFocus = x0_2.d(4278667816L)
            componentMapMarkerBackgroundCheapestFocusContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestPressed = x0_2.d(4278467872L)
            componentMapMarkerBackgroundCheapestPressedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestSelected = x0_2.d(4278937144L)
            componentMapMarkerBackgroundCheapestSelectedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestViewed = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestViewedContent = x0_2.d(4279535692L)
            componentMapMarkerBackgroundCheapestDisabled = x0_2.d(4294967295L)
            componentMapMarkerBackgroundCheapestDisabledContent = x0_2.d(4286701488L)
            componentMapMarkerBackgroundUserDefault = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserDefaultContent = x0_2.d(4284240583L)
            componentMapMarkerBackgroundUserHover = x0_2.d(4283714729L)
            componentMapMarkerBackgroundUserHoverContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserFocus = x0_2.d(4282201990L)
            componentMapMarkerBackgroundUserFocusContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserPressed = x0_2.d(4281215339L)
            componentMapMarkerBackgroundUserPressedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserSelected = x0_2.d(4283714729L)
            componentMapMarkerBackgroundUserSelectedContent = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserViewed = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserViewedContent = x0_2.d(4285622234L)
            componentMapMarkerBackgroundUserDisabled = x0_2.d(4294967295L)
            componentMapMarkerBackgroundUserDisabledContent = x0_2.d(4291281907L)
            // In each border group, Selected repeats the Hover literal. For Cheapest, Default also
            // repeats it: 4279535692L appears three times in the Cheapest row.
            componentMapMarkerBorderBaseDefault = x0_2.d(4288391344L)
            componentMapMarkerBorderBaseHover = x0_2.d(4284115058L)
            componentMapMarkerBorderBaseFocus = x0_2.d(4283786093L)
            componentMapMarkerBorderBasePressed = x0_2.d(4282930267L)
            componentMapMarkerBorderBaseSelected = x0_2.d(4284115058L)
            componentMapMarkerBorderBaseViewed = x0_2.d(4290036171L)
            componentMapMarkerBorderBaseDisabled = x0_2.d(4290036171L)
            componentMapMarkerBorderCheapestDefault = x0_2.d(4279535692L)
            componentMapMarkerBorderCheapestHover = x0_2.d(4279535692L)
            componentMapMarkerBorderCheapestFocus = x0_2.d(4279136574L)
            componentMapMarkerBorderCheapestPressed = x0_2.d(4278937144L)
            componentMapMarkerBorderCheapestSelected = x0_2.d(4279535692L)
            componentMapMarkerBorderCheapestViewed = x0_2.d(4281251956L)
            componentMapMarkerBorderCheapestDisabled = x0_2.d(4286701488L)
            componentMapMarkerBorderUserDefault = x0_2.d(4285622234L)
            componentMapMarkerBorderUserHover = x0_2.d(4285622234L)
            componentMapMarkerBorderUserFocus = x0_2.d(4284240583L)
            componentMapMarkerBorderUserPressed = x0_2.d(4283714729L)
            componentMapMarkerBorderUserSelected = x0_2.d(4285622234L)
            componentMapMarkerBorderUserViewed = x0_2.d(4288978417L)
            componentMapMarkerBorderUserDisabled = x0_2.d(4291281907L)
            componentMapMarkerBorderPath = x0_2.d(4281745221L)
            componentMapMarkerBorderWhiteStatic = x0_2.d(4294967295L)
            componentMapMarkerDotBaseDefault = x0_2.d(4281745221L)
            componentMapMarkerDotBaseHover = x0_2.d(4278220697L)
            componentMapMarkerDotBaseFocus = x0_2.d(4278674558L)
            componentMapMarkerDotBasePressed = x0_2.d(4278673529L)
            componentMapMarkerDotBaseSelected = x0_2.d(4278220697L)
            componentMapMarkerDotBaseViewed = x0_2.d(4284115058L)
            componentMapMarkerDotBaseDisabled = x0_2.d(4288391344L)
            componentSideNavBackgroundBaseDefault = x0_2.d(4294967295L)
            componentSideNavBackgroundBaseContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionDefault = x0_2.d(4294967295L)
            componentSideNavBackgroundActionDefaultContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionDefaultIcon = x0_2.d(4287076001L)
            componentSideNavBackgroundActionHover = x0_2.d(4293323759L)
            componentSideNavBackgroundActionHoverContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionHoverIcon = x0_2.d(4284115058L)
            componentSideNavBackgroundActionFocus = x0_2.d(4292469480L)
            componentSideNavBackgroundActionFocusContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionFocusIcon = x0_2.d(4284115058L)
            componentSideNavBackgroundActionPressed = x0_2.d(4292008672L)
            componentSideNavBackgroundActionPressedContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionPressedIcon = x0_2.d(4284115058L)
            componentSideNavBackgroundActionSelected = x0_2.d(4293323759L)
            componentSideNavBackgroundActionSelectedContent = x0_2.d(4279836708L)
            componentSideNavBackgroundActionSelectedIcon = x0_2.d(4279836708L)
            componentSideNavBorderDefault = x0_2.d(4292469480L)
            componentSideNavBadgeBackgroundDefault = x0_2.d(4281745221L)
            componentSideNavBadgeBackgroundContent = x0_2.d(4294967295L)
            marketingElevationAppBaseSurface = x0_2.d(4294967295L)
            marketingElevationAppBaseSurfaceAlt = x0_2.d(4294572795L)
            marketingElevationAppBaseContent = x0_2.d(4279836708L)
            marketingElevationAppInvertedSurface = x0_2.d(4279836708L)
            marketingElevationAppInvertedSurfaceAlt = x0_2.d(4280231981L)
            marketingElevationAppInvertedContent = x0_2.d(4294967295L)
            marketingElevationOneBaseSurface = x0_2.d(4294967295L)
            marketingElevationOneBaseSurfaceAlt = x0_2.d(4294572795L)
            marketingElevationOneBaseContent = x0_2.d(4279836708L)
            marketingElevationOneInvertedSurface = x0_2.d(4280231981L)
            marketingElevationOneInvertedSurfaceAlt = x0_2.d(4280692017L)
            marketingElevationOneInvertedContent = x0_2.d(4294967295L)
            marketingElevationTwoBaseSurface = x0_2.d(4294967295L)
            marketingElevationTwoBaseSurfaceAlt = x0_2.d(4294572795L)
            marketingElevationTwoBaseContent = x0_2.d(4279836708L)
            marketingElevationTwoInvertedSurface = x0_2.d(4280231981L)
            marketingElevationTwoInvertedSurfaceAlt = x0_2.d(4280692017L)
            marketingElevationTwoInvertedContent = x0_2.d(4294967295L)
            marketingForegroundNeutralBaseDefault = x0_2.d(4284115058L)
            marketingForegroundNeutralInvertedDefault = x0_2.d(4290036171L)
            marketingForegroundActionBaseDefault = x0_2.d(4278674558L)
            marketingForegroundActionBaseHover = x0_2.d(4278208604L)
            marketingForegroundActionBaseFocus = x0_2.d(4278208604L)
            marketingForegroundActionInvertedDefault = x0_2.d(4282631913L)
            marketingForegroundActionInvertedHover = x0_2.d(4284992228L)
            marketingForegroundActionInvertedFocus = x0_2.d(4284992228L)
            marketingForegroundCalloutBaseDefault = x0_2.d(4290599680L)
            marketingForegroundCalloutInvertedDefault = x0_2.d(4294952048L)
            marketingForegroundPositiveBaseDefault = x0_2.d(4279535692L)
            marketingForegroundPositiveInvertedDefault = x0_2.d(4286701488L)
            marketingForegroundNegativeBaseDefault = x0_2.d(4292028723L)
            marketingForegroundNegativeInvertedDefault = x0_2.d(4294679970L)
            marketingForegroundAccentBaseDefault = x0_2.d(4294202624L)
            marketingForegroundAccentInvertedDefault = x0_2.d(4294939474L)
            marketingForegroundInputBaseDefault = x0_2.d(4279836708L)
            marketingForegroundInputBasePlaceholder = x0_2.d(4284115058L)
            marketingForegroundInputInvertedDefault = x0_2.d(4294967295L)
            marketingForegroundInputInvertedPlaceholder = x0_2.d(4288391344L)
            marketingForegroundDisabledBase = x0_2.d(4288391344L)
            marketingForegroundDisabledInverted = x0_2.d(4281745221L)
            marketingForegroundBlackStatic = x0_2.d(4279836708L)
            marketingForegroundWhiteStatic = x0_2.d(4294967295L)
            marketingBackgroundBaseDefault = x0_2.d(4293981173L)
            marketingBackgroundBaseHover = x0_2.d(4293323759L)
            marketingBackgroundBaseFocus = x0_2.d(4292469480L)
            marketingBackgroundBaseContent = x0_2.d(4279836708L)
            marketingBackgroundInvertedDefault = x0_2.d(4282930267L)
            marketingBackgroundInvertedHover = x0_2.d(4283786093L)
            marketingBackgroundInvertedFocus = x0_2.d(4284115058L)
            marketingBackgroundInvertedContent = x0_2.d(4294967295L)
            // Both stops carry the same literal, 4293323759L, so the value produced does not
            // change along its positions.
            marketingBackgroundHighlightBaseDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4293323759L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4293323759L)))
                ),
                0L, 0L, 0, 14, null
            )
            marketingBackgroundHighlightBaseContent = x0_2.d(4281745221L)
            marketingBackgroundHighlightInvertedDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4281745221L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4279836708L)))
                ),
                0L, 0L, 0, 14, null
            )
            marketingBackgroundHighlightInvertedContent = x0_2.d(4294967295L)
            // As with marketingBackgroundHighlightBaseDefault, both stops carry one literal, here
            // 4294962400L, which is also backgroundAltAccent's value.
            marketingBackgroundAccentBaseDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4294962400L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4294962400L)))
                ),
                0L, 0L, 0, 14, null
            )
            marketingBackgroundAccentBaseContent = x0_2.d(4279836708L)
            marketingBackgroundAccentInvertedDefault = l0_2.a_2.d(
                brushes,
                arrayOf(
                    C_2.a(0.0f, v0_2.i(x0_2.d(4294928655L))),
                    C_2.a(100.0f, v0_2.i(x0_2.d(4294919480L)))
                ),
                0L, 0L, 0, 14, null
            )
            marketingBackgroundAccentInvertedContent = x0_2.d(4294967295L)
            marketingBackgroundActionBaseDefault = x0_2.d(4281745221L)
            marketingBackgroundActionBaseHover = x0_2.d(4281087033L)
            marketingBackgroundActionBaseFocus = x0_2.d(4280231981L)
            marketingBackgroundActionBaseContent = x0_2.d(4294967295L)
            marketingBackgroundActionInvertedDefault = x0_2.d(4294967295L)
            marketingBackgroundActionInvertedHover = x0_2.d(4293981173L)
            marketingBackgroundActionInvertedFocus = x0_2.d(4294572795L)
            marketingBackgroundActionInvertedContent = x0_2.d(4281745221L)
            marketingBackgroundActionHighlightBaseDefault = x0_2.d(4281745221L)
            marketingBackgroundActionHighlightBaseHover = x0_2.d(4282930267L)
            marketingBackgroundActionHighlightBaseFocus = x0_2.d(4282798425L)
            marketingBackgroundActionHighlightBaseContent = x0_2.d(4294967295L)
            marketingBackgroundActionHighlightInvertedDefault = x0_2.d(4294967295L)
            marketingBackgroundActionHighlightInvertedHover = x0_2.d(4293981173L)
            marketingBackgroundActionHighlightInvertedFocus = x0_2.d(4294572795L)
            marketingBackgroundActionHighlightInvertedContent = x0_2.d(4281745221L)
            marketingBackgroundActionAccentBaseDefault = x0_2.d(4279836708L)
            marketingBackgroundActionAccentBaseHover = x0_2.d(4280231981L)
            marketingBackgroundActionAccentBaseFocus = x0_2.d(4281087033L)
            marketingBackgroundActionAccentBaseContent = x0_2.d(4294967295L)
            marketingBackgroundActionAccentInvertedDefault = x0_2.d(4294967295L)
            marketingBackgroundActionAccentInvertedHover = x0_2.d(4293981173L)
            marketingBackgroundActionAccentInvertedFocus = x0_2.d(4294572795L)
            marketingBackgroundActionAccentInvertedContent = x0_2.d(4294202624L)
            marketingBackgroundInputFormBaseDefault = x0_2.d(4294967295L)
            marketingBackgroundInputFormBaseHover = x0_2.d(4294572795L)
            marketingBackgroundInputFormBaseFocus = x0_2.d(4294967295L)
            marketingBackgroundInputFormBaseContent = x0_2.d(4279836708L)
            marketingBackgroundInputFormInvertedDefault = x0_2.d(4280231981L)
            marketingBackgroundInputFormInvertedHover = x0_2.d(4281087033L)
            marketingBackgroundInputFormInvertedFocus = x0_2.d(4280231981L)
            marketingBackgroundInputFormInvertedContent = x0_2.d(4294967295L)
            marketingBackgroundInputSearchBaseDefault = x0_2.d(4293981173L)
            marketingBackgroundInputSearchBaseHover = x0_2.d(4292469480L)
            marketingBackgroundInputSearchBaseFocus = x0_2.d(4294572795L)
            marketingBackgroundInputSearchBaseContent = x0_2.d(4279836708L)
            marketingBackgroundInputSearchInvertedDefault = x0_2.d(4280692017L)
            marketingBackgroundInputSearchInvertedHover = x0_2.d(4281416255L)
            marketingBackgroundInputSearchInvertedFocus = x0_2.d(4281087033L)
            marketingBackgroundInputSearchInvertedContent = x0_2.d(4294967295L)
            // 2581193448 is the smallest x0_2.d argument in the file but still exceeds 2147483647,
            // so it needs a Long literal. The Inverted partner, 1717201010, is below that bound
            // and goes through x0_2.b.
            marketingBackgroundDisabledBaseDefault = x0_2.d(2581193448L)
            marketingBackgroundDisabledBaseContent = x0_2.d(4288391344L)
            marketingBackgroundDisabledInvertedDefault = x0_2.b(1717201010)
            marketingBackgroundDisabledInvertedContent = x0_2.d(4283786093L)
            marketingBackgroundBlackStaticDefault = x0_2.d(4279836708L)
            marketingBackgroundBlackStaticHover = x0_2.d(4281087033L)
            marketingBackgroundBlackStaticFocus = x0_2.d(4280231981L)
            marketingBackgroundBlackStaticContent = x0_2.d(4294967295L)
            marketingBackgroundWhiteStaticDefault = x0_2.d(4294967295L)
            marketingBackgroundWhiteStaticHover = x0_2.d(4293981173L)
            marketingBackgroundWhiteStaticFocus = x0_2.d(4294572795L)
            marketingBackgroundWhiteStaticContent = x0_2.d(4279836708L)
            marketingBorderBaseDefault = x0_2.d(4292469480L)
            marketingBorderBaseMid = x0_2.d(4288391344L)
            marketingBorderBaseStrong = x0_2.d(4281745221L)
            marketingBorderBaseHover = x0_2.d(4280231981L)
            marketingBorderBaseFocus = x0_2.d(4279836708L)
            marketingBorderBaseWarning = x0_2.d(4293627136L)
            marketingBorderBaseError = x0_2.d(4292028723L)
            marketingBorderInvertedDefault = x0_2.d(4282798425L)
            marketingBorderInvertedMid = x0_2.d(4283786093L)
            marketingBorderInvertedStrong = x0_2.d(4287076001L)
            marketingBorderInvertedHover = x0_2.d(4290036171L)
            marketingBorderInvertedFocus = x0_2.d(4290036171L)
            marketingBorderInvertedWarning = x0_2.d(4293627136L)
            marketingBorderInvertedError = x0_2.d(4293149773L)
            marketingBorderBlackStatic = x0_2.d(4279836708L)
            marketingBorderWhiteStatic = x0_2.d(4294967295L)
            marketingComponentHeaderForegroundActionBaseDefault = x0_2.d(4279836708L)
            marketingComponentHeaderForegroundActionBaseHover = x0_2.d(4282930267L)
            marketingComponentHeaderForegroundActionBaseFocus = x0_2.d(4282930267L)
            marketingComponentHeaderForegroundActionBaseActivated = x0_2.d(4283786093L)
            marketingComponentHeaderForegroundActionInvertedDefault = x0_2.d(4294967295L)
            marketingComponentHeaderForegroundActionInvertedHover = x0_2.d(4292008672L)
            marketingComponentHeaderForegroundActionInvertedFocus = x0_2.d(4292008672L)
            marketingComponentHeaderForegroundActionInvertedActivated = x0_2.d(4290036171L)
            marketingComponentHeaderBackgroundBaseDefault = x0_2.d(4294967295L)
            marketingComponentHeaderBackgroundBaseContent = x0_2.d(4279836708L)
            marketingComponentHeaderBackgroundInvertedDefault = x0_2.d(4279506969L)
            marketingComponentHeaderBackgroundInvertedContent = x0_2.d(4294967295L)
            marketingComponentHeaderBackgroundActionBaseDefault = x0_2.d(4281745221L)
            marketingComponentHeaderBackgroundActionBaseHover = x0_2.d(4281087033L)
            marketingComponentHeaderBackgroundActionBaseFocus = x0_2.d(4280231981L)
            marketingComponentHeaderBackgroundActionBaseContent = x0_2.d(4294967295L)
            marketingComponentHeaderBackgroundActionInvertedDefault = x0_2.d(4294967295L)
            marketingComponentHeaderBackgroundActionInvertedHover = x0_2.d(4293981173L)
            marketingComponentHeaderBackgroundActionInvertedFocus = x0_2.d(4294572795L)
            marketingComponentHeaderBackgroundActionInvertedContent = x0_2.d(4281745221L)
            marketingComponentMenuRowForegroundActionBaseDefault = x0_2.d(4279836708L)
            marketingComponentMenuRowForegroundActionBaseHover = x0_2.d(4282930267L)
            marketingComponentMenuRowForegroundActionBaseFocus = x0_2.d(4282930267L)
            marketingComponentMenuRowForegroundActionBaseActivated = x0_2.d(4283786093L)
            marketingComponentMenuRowForegroundActionInvertedDefault = x0_2.d(4294967295L)
            marketingComponentMenuRowForegroundActionInvertedHover = x0_2.d(4292008672L)
            marketingComponentMenuRowForegroundActionInvertedFocus = x0_2.d(4292008672L)
            marketingComponentMenuRowForegroundActionInvertedActivated = x0_2.d(4290036171L)
            marketingComponentMenuRowBackgroundBaseDefault = x0_2.d(4293981173L)
            marketingComponentMenuRowBackgroundBaseContent = x0_2.d(4279836708L)
            marketingComponentMenuRowBackgroundInvertedDefault = x0_2.d(4280231981L)
            marketingComponentMenuRowBackgroundInvertedContent = x0_2.d(4294967295L)
            marketingComponentMenuForegroundActionBaseDefault = x0_2.d(4279836708L)
            marketingComponentMenuForegroundActionBaseHover = x0_2.d(4282930267L)
            marketingComponentMenuForegroundActionBaseFocus = x0_2.d(4282930267L)
            marketingComponentMenuForegroundActionBaseActivated = x0_2.d(4283786093L)
            marketingComponentMenuForegroundActionInvertedDefault = x0_2.d(4279836708L)
            marketingComponentMenuForegroundActionInvertedHover = x0_2.d(4282930267L)
            marketingComponentMenuForegroundActionInvertedFocus = x0_2.d(4282930267L)
            marketingComponentMenuForegroundActionInvertedActivated = x0_2.d(4283786093L)
            marketingComponentMenuBackgroundBaseDefault = x0_2.d(4294967295L)
            marketingComponentMenuBackgroundBaseContent = x0_2.d(4279836708L)
            marketingComponentMenuBackgroundInvertedDefault = x0_2.d(4294967295L)
            marketingComponentMenuBackgroundInvertedContent = x0_2.d(4279836708L)
            marketingComponentMenuBackgroundActionBaseDefault = x0_2.d(4281745221L)
            marketingComponentMenuBackgroundActionBaseHover = x0_2.d(4281087033L)
            marketingComponentMenuBackgroundActionBaseFocus = x0_2.d(4280231981L)
            marketingComponentMenuBackgroundActionBaseContent = x0_2.d(4294967295L)
            marketingComponentMenuBackgroundActionInvertedDefault = x0_2.d(4281745221L)
            marketingComponentMenuBackgroundActionInvertedHover = x0_2.d(4281087033L)
            marketingComponentMenuBackgroundActionInvertedFocus = x0_2.d(4280231981L)
            marketingComponentMenuBackgroundActionInvertedContent = x0_2.d(4294967295L)
            // Only row 0 skips letters B to E. Code that looks up illustrationBase0B through 0E
            // has no field to read.
            illustrationBase0A = x0_2.d(4294637283L)
            illustrationBase0F = x0_2.d(4280881415L)
            illustrationBase0G = x0_2.d(4279050255L)
            illustrationBase1A = x0_2.d(4293195224L)
            illustrationBase1B = x0_2.d(4290042780L)
            illustrationBase1C = x0_2.d(4286691420L)
            illustrationBase1D = x0_2.d(4284260393L)
            illustrationBase1E = x0_2.d(4282479645L)
            illustrationBase1F = x0_2.d(4281423638L)
            illustrationBase1G = x0_2.d(4280630033L)
            illustrationBase2A = x0_2.d(4293717699L)
            illustrationBase2B = x0_2.d(4292995488L)
            illustrationBase2C = x0_2.d(4291155773L)
            illustrationBase2D = x0_2.d(4289903657L)
            illustrationBase2E = x0_2.d(4288520215L)
            illustrationBase2F = x0_2.d(4285887776L)
            illustrationBase2G = x0_2.d(4282729235L)
            illustrationBase3A = x0_2.d(4294637283L)
            illustrationBase3B = x0_2.d(4294502312L)
            illustrationBase3C = x0_2.d(4294236254L)
            illustrationBase3D = x0_2.d(4292719941L)
            illustrationBase3E = x0_2.d(4289497382L)
            illustrationBase3F = x0_2.d(4286735376L)
            illustrationBase3G = x0_2.d(4283711498L)
            illustrationBase4A = x0_2.d(4294700503L)
            illustrationBase4B = x0_2.d(4294957727L)
            illustrationBase4C = x0_2.d(4294554696L)
            illustrationBase4D = x0_2.d(4294943248L)
            illustrationBase4E = x0_2.d(4293234698L)
            illustrationBase4F = x0_2.d(4290671616L)
            illustrationBase4G = x0_2.d(4285153536L)
            illustrationBase5A = x0_2.d(4294178547L)
            illustrationBase5B = x0_2.d(4292995812L)
            illustrationBase5C = x0_2.d(4290301120L)
            illustrationBase5D = x0_2.d(4288065184L)
            illustrationBase5E = x0_2.d(4285564016L)
            illustrationBase5F = x0_2.d(4284181339L)
            illustrationBase5G = x0_2.d(4280100896L)
            illustrationBase6A = x0_2.d(4293458165L)
            illustrationBase6B = x0_2.d(4291491309L)
            illustrationBase6C = x0_2.d(4288209620L)
            illustrationBase6D = x0_2.d(4284989615L)
            illustrationBase6E = x0_2.d(4282487426L)
            illustrationBase6F = x0_2.d(4279069529L)
            illustrationBase6G = x0_2.d(4278409030L)
            illustrationBase7A = x0_2.d(4294305773L)
            illustrationBase7B = x0_2.d(4293893309L)
            illustrationBase7C = x0_2.d(4293615770L)
            illustrationBase7D = x0_2.d(4292878963L)
            illustrationBase7E = x0_2.d(4288550488L)
            illustrationBase7F = x0_2.d(4285271357L)
            illustrationBase7G = x0_2.d(4281992988L)
            illustrationBase8A = x0_2.d(4294961639L)
            illustrationBase8B = x0_2.d(4294947498L)
            illustrationBase8C = x0_2.d(4294795086L)
            illustrationBase8D = x0_2.d(4293274391L)
            illustrationBase8E = x0_2.d(4291173137L)
            illustrationBase8F = x0_2.d(4288876811L)
            illustrationBase8G = x0_2.d(4283828999L)
            illustrationBase9A = x0_2.d(4294571775L)
            illustrationBase9B = x0_2.d(4291737086L)
            illustrationBase9C = x0_2.d(4288905448L)
            illustrationBase9D = x0_2.d(4285482687L)
            illustrationBase9E = x0_2.d(4283313550L)
            illustrationBase9F = x0_2.d(4281207134L)
            illustrationBase9G = x0_2.d(4280289843L)
            illustrationBase10A = x0_2.d(4294769915L)
            illustrationBase10B = x0_2.d(4293585883L)
            illustrationBase10C = x0_2.d(4291876029L)
            illustrationBase10D = x0_2.d(4290625703L)
            illustrationBase10E = x0_2.d(4289507223L)
            illustrationBase10F = x0_2.d(4286612336L)
            illustrationBase10G = x0_2.d(4280363808L)
            illustrationBase11A = x0_2.d(4293261567L)
            illustrationBase11B = x0_2.d(4289915647L)
            illustrationBase11C = x0_2.d(4287225599L)
            illustrationBase11D = x0_2.d(4283878136L)
            illustrationBase11E = x0_2.d(4280128706L)
            illustrationBase11F = x0_2.d(4279071900L)
            illustrationBase11G = x0_2.d(4279258984L)
            illustrationBaseBrandA = x0_2.d(4294957761L)
            illustrationBaseBrandB = x0_2.d(4294950288L)
            illustrationBaseBrandC = x0_2.d(4294936890L)
            illustrationBaseBrandD = x0_2.d(4293749010L)
            illustrationBaseBrandE = x0_2.d(4290924290L)
            illustrationBaseBrandF = x0_2.d(4285870082L)
            illustrationBaseBrandG = x0_2.d(4280881408L)
            illustrationBaseSkinBaseA = x0_2.d(4285349938L)
            illustrationBaseSkinBaseB = x0_2.d(4287845158L)
            illustrationBaseSkinBaseC = x0_2.d(4287061313L)
            illustrationBaseSkinBaseD = x0_2.d(4290413919L)
            illustrationBaseSkinBaseE = x0_2.d(4291733130L)
            illustrationBaseSkinBaseF = x0_2.d(4293313181L)
            illustrationBaseSkinBaseG = x0_2.d(4294370773L)
            // Each skin shadow literal is an Int under 2147483647, so all seven use x0_2.b, while
            // the neighbouring skin base and hair rows use x0_2.d.
            illustrationBaseSkinShadowA = x0_2.b(1296311838)
            illustrationBaseSkinShadowB = x0_2.b(1297428245)
            illustrationBaseSkinShadowC = x0_2.b(1299005490)
            illustrationBaseSkinShadowD = x0_2.b(1299796792)
            illustrationBaseSkinShadowE = x0_2.b(1302294608)
            illustrationBaseSkinShadowF = x0_2.b(1302891121)
            illustrationBaseSkinShadowG = x0_2.b(1305388682)
            illustrationBaseHairA = x0_2.d(4291876029L)
            illustrationBaseHairB = x0_2.d(4292398780L)
            illustrationBaseHairC = x0_2.d(4292853135L)
            illustrationBaseHairD = x0_2.d(4283711504L)
            illustrationBaseHairE = x0_2.d(4288566323L)
            illustrationBaseHairF = x0_2.d(4281873965L)
            illustrationBaseHairG = x0_2.d(4280363808L)
            // ModeBase0 takes row 0's G literal (4279050255L), not its A literal. This is the one
            // numbered exception to the row-A rule that ModeBase1 through ModeBase11 follow.
            illustrationModeBase0 = x0_2.d(4279050255L)
            illustrationModeBase1 = x0_2.d(4293195224L)
            illustrationModeBase2 = x0_2.d(4293717699L)
            illustrationModeBase3 = x0_2.d(4294637283L)
            illustrationModeBase4 = x0_2.d(4294700503L)
            illustrationModeBase5 = x0_2.d(4294178547L)
            illustrationModeBase6 = x0_2.d(4293458165L)
            illustrationModeBase7 = x0_2.d(4294305773L)
            illustrationModeBase8 = x0_2.d(4294961639L)
            illustrationModeBase9 = x0_2.d(4294571775L)
            illustrationModeBase10 = x0_2.d(4294769915L)
            illustrationModeBase11 = x0_2.d(4293261567L)
            illustrationModeBaseBrand = x0_2.d(4294769915L)
            // Inverted0 takes row 0's A literal (4294637283L), the reverse of ModeBase0. Inverted1
            // through Inverted11 each take the G literal of their row.
            illustrationModeInverted0 = x0_2.d(4294637283L)
            illustrationModeInverted1 = x0_2.d(4280630033L)
            illustrationModeInverted2 = x0_2.d(4282729235L)
            illustrationModeInverted3 = x0_2.d(4283711498L)
            illustrationModeInverted4 = x0_2.d(4285153536L)
            illustrationModeInverted5 = x0_2.d(4280100896L)
            illustrationModeInverted6 = x0_2.d(4278409030L)
            illustrationModeInverted7 = x0_2.d(4281992988L)
            illustrationModeInverted8 = x0_2.d(4283828999L)
            illustrationModeInverted9 = x0_2.d(4280289843L)
            illustrationModeInverted10 = x0_2.d(4280363808L)
            illustrationModeInverted11 = x0_2.d(4279258984L)
            // InvertedBrand's 4280363808L equals illustrationBase10G and illustrationBaseHairG,
            // just as ModeBaseBrand equals illustrationBase10A.
            illustrationModeInvertedBrand = x0_2.d(4280363808L)
            pseudoElevationAppBaseSurface = x0_2.d(4294967295L)
            pseudoElevationAppBaseContent = x0_2.d(4279836708L)
            // Every Base FauxContent assignment passes 4292008672L, the same literal used for the
            // header and side nav Pressed backgrounds.
            pseudoElevationAppBaseFauxContent = x0_2.d(4292008672L)
            pseudoElevationAppInvertedSurface = x0_2.d(4279836708L)
            pseudoElevationAppInvertedContent = x0_2.d(4294967295L)
            pseudoElevationAppInvertedFauxContent = x0_2.d(4294967295L)
            pseudoElevationOneBaseSurface = x0_2.d(4294967295L)
            pseudoElevationOneBaseContent = x0_2.d(4279836708L)
            pseudoElevationOneBaseFauxContent = x0_2.d(4292008672L)
            pseudoElevationOneInvertedSurface = x0_2.d(4280231981L)
            pseudoElevationOneInvertedContent = x0_2.d(4294967295L)
            pseudoElevationOneInvertedFauxContent = x0_2.d(4294967295L)
            pseudoElevationTwoBaseSurface = x0_2.d(4294967295L)
            pseudoElevationTwoBaseContent = x0_2.d(4279836708L)
            pseudoElevationTwoBaseFauxContent = x0_2.d(4292008672L)
            pseudoElevationTwoInvertedSurface = x0_2.d(4280231981L)
            pseudoElevationTwoInvertedContent = x0_2.d(4294967295L)
            pseudoElevationTwoInvertedFauxContent = x0_2.d(4294967295L)
            pseudoElevationSuperSurface = x0_2.d(4280231981L)
            pseudoElevationSuperContent = x0_2.d(4294967295L)
            pseudoElevationSuperFauxContent = x0_2.d(4294967295L)
            // These four assignments repeat the marketing foreground Neutral and Accent literals
            // exactly. Editing one side without the other makes the two sets diverge.
            pseudoForegroundNeutralBaseDefault = x0_2.d(4284115058L)
            pseudoForegroundNeutralInvertedDefault = x0_2.d(4290036171L)
            pseudoForegroundBrandBaseDefault = x0_2.d(4294202624L)
            pseudoForegroundBrandInvertedDefault = x0_2.d(4294939474L)
            pseudoBackgroundBaseDefault = x0_2.d(4293981173L)
            pseudoBackgroundBaseContent = x0_2.d(4279836708L)
            pseudoBackgroundBaseFauxContent = x0_2.d(4290036171L)
            pseudoBackgroundNeutralDefault = x0_2.d(4279836708L)
            pseudoBackgroundNeutralContent = x0_2.d(4294967295L)
            pseudoBackgroundNeutralFauxContent = x0_2.d(4294967295L)
            pseudoBackgroundBrandDefault = x0_2.d(4294202624L)
            pseudoBackgroundBrandContent = x0_2.d(4294967295L)
            pseudoBackgroundBrandFauxContent = x0_2.d(4294967295L)
            pseudoBackgroundImagePrimary = x0_2.d(4293981173L)
            pseudoBackgroundImageSecondary = x0_2.d(4292469480L)
            // The map pair is the only use of 4290505462L and 4290178257L in the block.
            pseudoBackgroundMapDefault = x0_2.d(4290505462L)
            pseudoBackgroundMapContent = x0_2.d(4290178257L)
            pseudoBackgroundCallout = x0_2.d(4294952048L)
            pseudoBackgroundPositive = x0_2.d(4286701488L)
            pseudoBackgroundNegative = x0_2.d(4294818237L)
            pseudoBackgroundSpecial = x0_2.d(4291281907L)
            // The last assignments reuse borderDefault, borderStrong and borderFocus literals.
            // Once pseudoDeviceSecondary is set, every declared field has its value and init ends.
            pseudoBorderDefault = x0_2.d(4292469480L)
            pseudoBorderStrong = x0_2.d(4281745221L)
            pseudoOutlineDefault = x0_2.d(4279836708L)
            pseudoDevicePrimary = x0_2.d(4279836708L)
            pseudoDeviceSecondary = x0_2.d(4294967295L)
        }
    }
}
