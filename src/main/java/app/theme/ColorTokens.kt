/*
 * Defines a fixed palette of design colors and gradient brushes as read-only properties on a
 * single Kotlin object. Each color is built once from an integer literal, which Compose's Color
 * factory reads as a 32-bit ARGB word: alpha in the top byte, then red, green and blue. Gradient
 * entries wrap lists of such colors in horizontal, vertical or radial Brush objects, so a caller
 * gets a ready-made shader description instead of a single color. There is no mutable state and no
 * required call order; callers simply read a property. Many tokens repeat the same literal, so
 * related roles currently render alike while each stays independently editable.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object there is exactly one instance, created the first time any member is read. At
 * that moment every property, the Brush objects included, is initialized in declaration order; the
 * same values are then returned on every later read. Implementing AppConfig lets the object be
 * passed wherever that type is expected.
 */
object ColorTokens : AppConfig {

  /**
   * The App, One, Two and Three elevation tiers use the same three literals for the same roles:
   * Surface 4294967295, SurfaceAlt 4294572795 and Content 4279837220. Each tier holds its own
   * copy, so editing one tier's surface leaves the other tiers unchanged. Under Compose's ARGB
   * reading, a literal at or above 4278190080 has a full alpha byte, and a smaller literal blends
   * with whatever lies beneath it.
   */
  val elevationAppSurface: Color = Color(4294967295)

  val elevationAppSurfaceAlt: Color = Color(4294572795)

  /**
   * Highlight currently repeats the SurfaceAlt literal 4294572795, so the two render identically
   * until one of them is edited.
   */
  val elevationAppSurfaceHighlight: Color = Color(4294572795)

  val elevationAppContent: Color = Color(4279837220)

  val elevationOneSurface: Color = Color(4294967295)

  val elevationOneSurfaceAlt: Color = Color(4294572795)

  val elevationOneContent: Color = Color(4279837220)

  val elevationTwoSurface: Color = Color(4294967295)

  val elevationTwoSurfaceAlt: Color = Color(4294572795)

  val elevationTwoContent: Color = Color(4279837220)

  val elevationThreeSurface: Color = Color(4294967295)

  val elevationThreeSurfaceAlt: Color = Color(4294572795)

  val elevationThreeContent: Color = Color(4279837220)

  /**
   * The Super tier reverses the pairing used by the other tiers. Its surface takes 4279837220, the
   * literal those tiers use for content, and its default content takes 4294572795, their
   * SurfaceAlt literal.
   */
  val elevationSuperSurface: Color = Color(4279837220)

  val elevationSuperContentDefault: Color = Color(4294572795)

  /**
   * Action content comes in Default, Hover and Focus variants. Nothing here chooses between them,
   * so whichever code renders the element must read the field that matches its current interaction
   * state.
   */
  val elevationSuperContentActionDefault: Color = Color(4282767095)

  val elevationSuperContentActionHover: Color = Color(4287227386)

  val elevationSuperContentActionFocus: Color = Color(4289851132)

  val elevationSuperContentCallout: Color = Color(4294951680)

  val elevationSuperContentPositive: Color = Color(4285978303)

  val elevationSuperContentNegative: Color = Color(4294946258)

  val elevationSuperContentSpecial: Color = Color(4291281907)

  val elevationSuperContentAccent: Color = Color(4283814608)

  val elevationScrimSurface: Color = Color(2568561188)

  val elevationScrimContent: Color = Color(4294572795)

  /**
   * Foreground tokens follow a Default, Hover and Focus pattern per family. A family that lists
   * only Default, such as Special, has no separate state colors to fall back on.
   */
  val foregroundBaseDefault: Color = Color(4281745989)

  val foregroundBaseHover: Color = Color(4281087545)

  val foregroundBaseFocus: Color = Color(4280232493)

  val foregroundNeutralDefault: Color = Color(4283787117)

  val foregroundNeutralInactive: Color = Color(4287077025)

  /**
   * The three action literals 4278221460, 4278414210 and 4278411123 reappear unchanged in
   * backgroundActionDefault, Hover and Focus. The Callout, Positive and Negative families are
   * mirrored the same way between foreground and background, so keeping them in step means editing
   * both places.
   */
  val foregroundActionDefault: Color = Color(4278221460)

  val foregroundActionHover: Color = Color(4278414210)

  val foregroundActionFocus: Color = Color(4278411123)

  val foregroundCalloutDefault: Color = Color(4290611712)

  val foregroundCalloutHover: Color = Color(4288902400)

  val foregroundCalloutFocus: Color = Color(4288245248)

  val foregroundPositiveDefault: Color = Color(4278878819)

  val foregroundPositiveHover: Color = Color(4279136599)

  val foregroundPositiveFocus: Color = Color(4278870352)

  val foregroundNegativeDefault: Color = Color(4292154732)

  val foregroundNegativeHover: Color = Color(4290646880)

  val foregroundNegativeFocus: Color = Color(4288677965)

  val foregroundSpecialDefault: Color = Color(4284240583)

  /**
   * 4278222973 also appears in foregroundNavDefault, chartDefault and
   * externalBookingLockupPlusBase. Each is a separate literal, so changing the accent here does
   * not recolor those.
   */
  val foregroundAccentDefault: Color = Color(4278222973)

  val foregroundAccentHover: Color = Color(4278414699)

  val foregroundAccentFocus: Color = Color(4278412130)

  val foregroundInputDefault: Color = Color(4279837220)

  val foregroundInputPlaceholder: Color = Color(4283787117)

  /**
   * 4288392112 is shared with backgroundNeutralDefault, backgroundDisabledContent and several
   * component border defaults.
   */
  val foregroundDisabled: Color = Color(4288392112)

  /**
   * The static black and white entries repeat 4279837220 and 4294967295, the same literals used
   * for base content and surfaces above.
   */
  val foregroundBlackStatic: Color = Color(4279837220)

  val foregroundWhiteStatic: Color = Color(4294967295)

  val foregroundNavDefault: Color = Color(4278222973)

  val foregroundGraphicBase: Color = Color(4279837220)

  val foregroundGraphicInverted: Color = Color(4294967295)

  /**
   * Each background family pairs Default, Hover and Focus fills with a Content color meant for
   * text and icons drawn on top. Neutral, Action, Callout, Positive and Negative all use
   * 4294967295 for Content, while Base uses 4279837220.
   */
  val backgroundBaseDefault: Color = Color(4293981429)

  val backgroundBaseHover: Color = Color(4293324271)

  val backgroundBaseFocus: Color = Color(4292469992)

  val backgroundBaseContent: Color = Color(4279837220)

  val backgroundNeutralDefault: Color = Color(4288392112)

  val backgroundNeutralHover: Color = Color(4287077025)

  val backgroundNeutralFocus: Color = Color(4285432972)

  val backgroundNeutralContent: Color = Color(4294967295)

  val backgroundActionDefault: Color = Color(4278221460)

  val backgroundActionHover: Color = Color(4278414210)

  val backgroundActionFocus: Color = Color(4278411123)

  val backgroundActionContent: Color = Color(4294967295)

  val backgroundCalloutDefault: Color = Color(4290611712)

  val backgroundCalloutHover: Color = Color(4288902400)

  val backgroundCalloutFocus: Color = Color(4288245248)

  val backgroundCalloutContent: Color = Color(4294967295)

  val backgroundPositiveDefault: Color = Color(4278878819)

  val backgroundPositiveHover: Color = Color(4279136599)

  val backgroundPositiveFocus: Color = Color(4278870352)

  val backgroundPositiveContent: Color = Color(4294967295)

  val backgroundNegativeDefault: Color = Color(4292154732)

  val backgroundNegativeHover: Color = Color(4290646880)

  val backgroundNegativeFocus: Color = Color(4288677965)

  val backgroundNegativeContent: Color = Color(4294967295)

  /**
   * Input Default reuses backgroundBaseDefault's 4293981429, and Input Hover reuses
   * backgroundBaseFocus's 4292469992. Input Focus instead takes 4294572795, the SurfaceAlt
   * literal.
   */
  val backgroundInputDefault: Color = Color(4293981429)

  val backgroundInputHover: Color = Color(4292469992)

  val backgroundInputFocus: Color = Color(4294572795)

  val backgroundInputContent: Color = Color(4279837220)

  /**
   * Disabled fill 2581193960 is above Int.MAX_VALUE (2147483647), so the literal is typed Long and
   * resolves to the Color(Long) overload.
   */
  val backgroundDisabledDefault: Color = Color(2581193960)

  val backgroundDisabledContent: Color = Color(4288392112)

  /**
   * Brush.horizontalGradient with only a color list uses its default start of x = 0 and its
   * default infinite end. The gradient therefore stretches across the full width of whatever area
   * it fills. With three colors and no explicit stops they are spaced evenly at 0, 0.5 and 1 of
   * that width, left to right. The Brush is built once at object initialization and shared by
   * every reader.
   */
  val backgroundProgressDefault: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294371897),
      Color(4294748844),
      Color(4284557525),
    ),
  )

  val backgroundProgressHover: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294174959),
      Color(4294551906),
      Color(4283813789),
    ),
  )

  val backgroundProgressFocus: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294109145),
      Color(4294420203),
      Color(4283607703),
    ),
  )

  /**
   * The progress end colors are solid Colors rather than Brushes. 4280479934 and 4280018687 are
   * also the cheapest-map Default and Hover literals, and 4280479934 is the calendar's cheapest
   * fill.
   */
  val backgroundProgressEndDefault: Color = Color(4280479934)

  val backgroundProgressEndHover: Color = Color(4280018687)

  val backgroundProgressEndFocus: Color = Color(4279723710)

  val backgroundProgressContent: Color = Color(4294967295)

  /**
   * Nav Default, Hover and Focus are each a separate three-stop left-to-right gradient, so a state
   * change swaps the whole Brush instead of tinting one color. All three share the single Content
   * color 4294967295 declared below.
   */
  val backgroundNavDefault: Brush = Brush.horizontalGradient(
    listOf(
      Color(4278222928),
      Color(4278233512),
      Color(4281335122),
    ),
  )

  val backgroundNavHover: Brush = Brush.horizontalGradient(
    listOf(
      Color(4278323312),
      Color(4281452523),
      Color(4281486629),
    ),
  )

  val backgroundNavFocus: Brush = Brush.horizontalGradient(
    listOf(
      Color(4278428721),
      Color(4281699155),
      Color(4281879495),
    ),
  )

  val backgroundNavContent: Color = Color(4294967295)

  /**
   * The NavAlt gradients follow the same three-stop horizontal layout. Their content 4282767095
   * matches elevationSuperContentActionDefault and the disabled map-marker content.
   */
  val backgroundNavAltDefault: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294572207),
      Color(4293588166),
      Color(4292802768),
    ),
  )

  val backgroundNavAltHover: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294699211),
      Color(4292737471),
      Color(4291689916),
    ),
  )

  val backgroundNavAltFocus: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294897631),
      Color(4292934604),
      Color(4291952061),
    ),
  )

  val backgroundNavAltContent: Color = Color(4282767095)

  /**
   * Each Alt background is followed by its Content partner. Every Content uses 4279837220 except
   * Inverted's, which takes 4294967295 because its background is that same dark literal.
   */
  val backgroundAltBase: Color = Color(4294967295)

  val backgroundAltBaseContent: Color = Color(4279837220)

  val backgroundAltInverted: Color = Color(4279837220)

  val backgroundAltInvertedContent: Color = Color(4294967295)

  val backgroundAltNeutral: Color = Color(4294572795)

  val backgroundAltNeutralContent: Color = Color(4279837220)

  /**
   * 4294967040 is also componentHeaderBackgroundActionDefault, so the two render the same until
   * one is edited.
   */
  val backgroundAltAction: Color = Color(4294967040)

  val backgroundAltActionContent: Color = Color(4279837220)

  val backgroundAltCallout: Color = Color(4294625468)

  val backgroundAltCalloutContent: Color = Color(4279837220)

  val backgroundAltPositive: Color = Color(4293884354)

  val backgroundAltPositiveContent: Color = Color(4279837220)

  val backgroundAltNegative: Color = Color(4294947549)

  val backgroundAltNegativeContent: Color = Color(4279837220)

  val backgroundAltSpecial: Color = Color(4294312191)

  val backgroundAltSpecialContent: Color = Color(4279837220)

  val backgroundAltAccent: Color = Color(4293982217)

  val backgroundAltAccentContent: Color = Color(4279837220)

  val backgroundSectionHeroDefault: Color = Color(4294507516)

  val backgroundSectionHeroContent: Color = Color(4279837220)

  /**
   * borderDefault (607828700) and borderMid (1222637296) fit in an Int, so Kotlin types them as
   * Int and calls Color(Int). borderStrong (2460818875) exceeds 2147483647, becomes a Long and
   * calls Color(Long). Both overloads read the value as ARGB, so the overload chosen does not
   * change the resulting color.
   */
  val borderDefault: Color = Color(607828700)

  val borderMid: Color = Color(1222637296)

  val borderStrong: Color = Color(2460818875)

  val borderHover: Color = Color(4280353340)

  /**
   * 4280023674 is repeated in outlineBaseFocus and in the control, slider and counter focus
   * borders.
   */
  val borderFocus: Color = Color(4280023674)

  val borderWarning: Color = Color(4290611712)

  /**
   * borderError 4286221813 is a different literal from componentControlCounterInputBorderError,
   * which uses foregroundNegativeDefault's 4292154732.
   */
  val borderError: Color = Color(4286221813)

  val borderBlackStatic: Color = Color(4279704331)

  val borderWhiteStatic: Color = Color(4294967295)

  val outlineBaseFocus: Color = Color(4280023674)

  val outlineInvertedFocus: Color = Color(4294967295)

  /**
   * The numbered chart colors are independent literals. chartPositive, chartNegative and
   * chartDefault reuse foregroundPositiveDefault, foregroundNegativeDefault and
   * foregroundAccentDefault respectively.
   */
  val chartOne: Color = Color(4283510141)

  val chartTwo: Color = Color(4293992582)

  val chartThree: Color = Color(4278472316)

  val chartFour: Color = Color(4292491549)

  val chartFive: Color = Color(4279006204)

  val chartPositive: Color = Color(4278878819)

  val chartNegative: Color = Color(4292154732)

  val chartDefault: Color = Color(4278222973)

  /**
   * Brush.radialGradient with only a color list centers on the middle of the area it fills. Its
   * default infinite radius resolves to half of that area's shorter side, so the first color sits
   * at the center and the last at that radius. 620692133 fits in an Int and resolves to
   * Color(Int).
   */
  val chartPrice: Brush = Brush.radialGradient(
    listOf(
      Color(620692133),
      Color(4293318357),
    ),
  )

  /**
   * Three colors with no explicit stops fall at 0, 0.5 and 1 of the radius, blending from the
   * center outward.
   */
  val chartTemperature: Brush = Brush.radialGradient(
    listOf(
      Color(4294574622),
      Color(4291925502),
      Color(4288796670),
    ),
  )

  val chartExplorerOne: Color = Color(4291367789)

  val chartExplorerDefault: Color = Color(4294557720)

  /**
   * Map backgrounds come in Base, Active, Cheapest and User groups, each with Default, Hover and
   * Content. Active Default 4294640856 is also User Hover.
   */
  val mapBackgroundBaseDefault: Color = Color(4294377713)

  val mapBackgroundBaseHover: Color = Color(4294312459)

  val mapBackgroundBaseContent: Color = Color(4279837220)

  val mapBackgroundActiveDefault: Color = Color(4294640856)

  val mapBackgroundActiveHover: Color = Color(4294771147)

  val mapBackgroundActiveContent: Color = Color(4279837220)

  val mapBackgroundCheapestDefault: Color = Color(4280479934)

  val mapBackgroundCheapestHover: Color = Color(4280018687)

  val mapBackgroundCheapestContent: Color = Color(4294967295)

  val mapBackgroundUserDefault: Color = Color(4294707070)

  val mapBackgroundUserHover: Color = Color(4294640856)

  val mapBackgroundUserContent: Color = Color(4294967295)

  /**
   * The map border literals are copied exactly into componentMapMarkerBorder Base, Cheapest and
   * User Default and Hover further down. mapBorderBaseDefault (1090064064) is an Int literal and
   * resolves to Color(Int).
   */
  val mapBorderBaseDefault: Color = Color(1090064064)

  val mapBorderBaseHover: Color = Color(4273070208)

  val mapBorderActiveDefault: Color = Color(4288509952)

  val mapBorderActiveHover: Color = Color(4288704256)

  val mapBorderCheapestDefault: Color = Color(4278774495)

  val mapBorderCheapestHover: Color = Color(4279195719)

  val mapBorderUserDefault: Color = Color(4286216447)

  val mapBorderUserHover: Color = Color(4287207936)

  /**
   * Brush.verticalGradient runs from top to bottom over the filled height. With stops at 0, 0.5
   * and 1, the edges take 4279837220 and the middle takes Color(0), whose alpha and channels are
   * all zero, so it is fully transparent. Compose interpolates each channel, so the band fades
   * toward clear black in the center.
   */
  val utilityOverlayTopBottom: Brush = Brush.verticalGradient(
    listOf(
      Color(4279837220),
      Color(0),
      Color(4279837220),
    ),
  )

  /**
   * Top keeps only the first half of that pattern: color at the top, transparent at the bottom.
   * Bottom below is its reversal.
   */
  val utilityOverlayTop: Brush = Brush.verticalGradient(
    listOf(
      Color(4279837220),
      Color(0),
    ),
  )

  val utilityOverlayBottom: Brush = Brush.verticalGradient(
    listOf(
      Color(0),
      Color(4279837220),
    ),
  )

  /**
   * utilityOverlayContent is a plain Color for text drawn over the overlay gradients.
   */
  val utilityOverlayContent: Color = Color(4294967295)

  /**
   * The fade brushes mirror each other. Left runs from 4294967295 at x = 0 to 1870032627 at the
   * far edge, and Right swaps the order. 1870032627 fits in an Int, so those stops use Color(Int).
   */
  val utilityFadeLeft: Brush = Brush.horizontalGradient(
    listOf(
      Color(4294967295),
      Color(1870032627),
    ),
  )

  val utilityFadeRight: Brush = Brush.horizontalGradient(
    listOf(
      Color(1870032627),
      Color(4294967295),
    ),
  )

  /**
   * External brand tokens pair a base value with an inverted one. The two later groups each use
   * one literal for both foreground and background default, with 4294967295 as background content.
   */
  val externalBookingLockupFromBase: Color = Color(4279508006)

  val externalBookingLockupFromInverted: Color = Color(4294967295)

  val externalBookingLockupPlusBase: Color = Color(4278222973)

  val externalBookingLockupPlusInverted: Color = Color(4294967295)

  val externalBookingGeniusForegroundPrimary: Color = Color(4279508006)

  val externalBookingGeniusForegroundSecondary: Color = Color(4294967295)

  val externalBookingGeniusBackgroundDefault: Color = Color(4294956559)

  val externalBookingGeniusBackgroundContent: Color = Color(4279508006)

  val externalLineForegroundDefault: Color = Color(4278806024)

  val externalLineBackgroundDefault: Color = Color(4278806024)

  val externalLineBackgroundContent: Color = Color(4294967295)

  val externalNaverForegroundDefault: Color = Color(4278229072)

  val externalNaverBackgroundDefault: Color = Color(4278229072)

  val externalNaverBackgroundContent: Color = Color(4294967295)

  /**
   * Every shadow literal here is below 2147483647, so each resolves to Color(Int). These are plain
   * colors only; nothing in this object combines them into an actual shadow.
   */
  val shadowBase: Color = Color(1100410393)

  val shadowColor1: Color = Color(570679888)

  val shadowColor2: Color = Color(824536963)

  val shadowColor3: Color = Color(372615251)

  val shadowColor4: Color = Color(334531470)

  val shadowPseudoBase: Color = Color(504471187)

  val shadowPseudoColor1: Color = Color(235676291)

  /**
   * Calendar header and navigation use 4279837220, while weekday and footnote use 4283787117, the
   * same literal as foregroundInputPlaceholder.
   */
  val componentCalendarForegroundHeader: Color = Color(4279837220)

  val componentCalendarForegroundWeekday: Color = Color(4283787117)

  val componentCalendarForegroundNavigation: Color = Color(4279837220)

  val componentCalendarForegroundFootnote: Color = Color(4283787117)

  val componentCalendarBackgroundBaseDefault: Color = Color(4294967295)

  val componentCalendarBackgroundBaseDefaultContent: Color = Color(4281745989)

  val componentCalendarBackgroundBaseHover: Color = Color(4293981429)

  val componentCalendarBackgroundBaseHoverContent: Color = Color(4281745989)

  val componentCalendarBackgroundBaseDisabled: Color = Color(4293324271)

  val componentCalendarBackgroundBaseDisabledContent: Color = Color(4283787117)

  /**
   * Start and End define Hover, Pressed and Selected with identical literals (1071783892,
   * 1153670551, 4291571203). Range defines Default, Hover and Pressed with literals of its own.
   */
  val componentCalendarBackgroundActionStartHover: Color = Color(1071783892)

  val componentCalendarBackgroundActionStartPressed: Color = Color(1153670551)

  val componentCalendarBackgroundActionStartSelected: Color = Color(4291571203)

  val componentCalendarBackgroundActionStartContent: Color = Color(4294967295)

  val componentCalendarBackgroundActionRangeDefault: Color = Color(535891946)

  val componentCalendarBackgroundActionRangeHover: Color = Color(338442412)

  val componentCalendarBackgroundActionRangePressed: Color = Color(420329071)

  val componentCalendarBackgroundActionRangeContent: Color = Color(4281745989)

  val componentCalendarBackgroundActionEndHover: Color = Color(1071783892)

  val componentCalendarBackgroundActionEndPressed: Color = Color(1153670551)

  val componentCalendarBackgroundActionEndSelected: Color = Color(4291571203)

  val componentCalendarBackgroundActionEndContent: Color = Color(4294967295)

  /**
   * The three price bands each pair a fill with white content. Average's 4291571203 is also the
   * Start and End Selected fill and componentCalendarBorderHandle.
   */
  val componentCalendarBackgroundCheapestDefault: Color = Color(4280479934)

  val componentCalendarBackgroundCheapestContent: Color = Color(4294967295)

  val componentCalendarBackgroundAverageDefault: Color = Color(4291571203)

  val componentCalendarBackgroundAverageContent: Color = Color(4294967295)

  val componentCalendarBackgroundExpensiveDefault: Color = Color(4288576551)

  val componentCalendarBackgroundExpensiveContent: Color = Color(4294967295)

  val componentCalendarBackgroundEventDefault: Color = Color(4293808565)

  val componentCalendarBackgroundEventContent: Color = Color(4283699717)

  /**
   * The dotted border and the today border share 4280353340, which is also borderHover.
   */
  val componentCalendarBorderDotted: Color = Color(4280353340)

  val componentCalendarBorderHandle: Color = Color(4291571203)

  val componentCalendarBorderToday: Color = Color(4280353340)

  /**
   * The checked foreground color is 4294967295 in all four interaction states, so checked content
   * looks the same whatever the state.
   */
  val componentControlForegroundCheckedDefault: Color = Color(4294967295)

  val componentControlForegroundCheckedHover: Color = Color(4294967295)

  val componentControlForegroundCheckedFocus: Color = Color(4294967295)

  val componentControlForegroundCheckedPressed: Color = Color(4294967295)

  val componentControlBackgroundDefault: Color = Color(4293981429)

  /**
   * Each checked state uses one literal for both background and border: Default 4283607703, Hover
   * 4283813789, Focus 4284098542, Pressed 4282997146. The toggle track repeats these, and slider
   * selected uses the Default value.
   */
  val componentControlBackgroundCheckedDefault: Color = Color(4283607703)

  val componentControlBackgroundCheckedHover: Color = Color(4283813789)

  val componentControlBackgroundCheckedFocus: Color = Color(4284098542)

  val componentControlBackgroundCheckedPressed: Color = Color(4282997146)

  val componentControlBackgroundCheckedContent: Color = Color(4294967295)

  /**
   * The negative checked fills repeat the negative border literals below state for state, starting
   * from foregroundNegativeDefault's 4292154732.
   */
  val componentControlBackgroundNegativeCheckedDefault: Color = Color(4292154732)

  val componentControlBackgroundNegativeCheckedHover: Color = Color(4291378228)

  val componentControlBackgroundNegativeCheckedFocus: Color = Color(4291371183)

  val componentControlBackgroundNegativeCheckedPressed: Color = Color(4290355936)

  val componentControlBackgroundNegativeCheckedContent: Color = Color(4294967295)

  /**
   * Unchecked control borders use 4288392112, 4280353340, 4280023674 and 4280026908. The slider
   * knob and counter borders copy these four literals unchanged.
   */
  val componentControlBorderDefault: Color = Color(4288392112)

  val componentControlBorderHover: Color = Color(4280353340)

  val componentControlBorderFocus: Color = Color(4280023674)

  val componentControlBorderPressed: Color = Color(4280026908)

  val componentControlBorderCheckedDefault: Color = Color(4283607703)

  val componentControlBorderCheckedHover: Color = Color(4283813789)

  val componentControlBorderCheckedFocus: Color = Color(4284098542)

  val componentControlBorderCheckedPressed: Color = Color(4282997146)

  val componentControlBorderNegativeDefault: Color = Color(4292154732)

  val componentControlBorderNegativeHover: Color = Color(4291378228)

  val componentControlBorderNegativeFocus: Color = Color(4291371183)

  val componentControlBorderNegativePressed: Color = Color(4290355936)

  /**
   * In every state the toggle knob fill is 4294967295 and its content is 4281745989. Only the knob
   * border varies with state.
   */
  val componentControlToggleKnobBackgroundDefault: Color = Color(4294967295)

  val componentControlToggleKnobBackgroundDefaultContent: Color = Color(4281745989)

  val componentControlToggleKnobBackgroundHover: Color = Color(4294967295)

  val componentControlToggleKnobBackgroundHoverContent: Color = Color(4281745989)

  val componentControlToggleKnobBackgroundFocus: Color = Color(4294967295)

  val componentControlToggleKnobBackgroundFocusContent: Color = Color(4281745989)

  val componentControlToggleKnobBackgroundPressed: Color = Color(4294967295)

  val componentControlToggleKnobBackgroundPressedContent: Color = Color(4281745989)

  /**
   * The knob border Default 3204448256 is also used for CheckedDefault, and each checked border
   * repeats its unchecked counterpart. Checking the toggle therefore changes the track, not the
   * knob outline.
   */
  val componentControlToggleKnobBorderDefault: Color = Color(3204448256)

  val componentControlToggleKnobBorderHover: Color = Color(4280353371)

  val componentControlToggleKnobBorderFocus: Color = Color(4280023705)

  val componentControlToggleKnobBorderPressed: Color = Color(4280026939)

  val componentControlToggleKnobBorderCheckedDefault: Color = Color(3204448256)

  val componentControlToggleKnobBorderCheckedHover: Color = Color(4280353371)

  val componentControlToggleKnobBorderCheckedFocus: Color = Color(4280023705)

  val componentControlToggleKnobBorderCheckedPressed: Color = Color(4280026939)

  /**
   * The track's Default, Focus and Pressed fills are all 4293981429. Only Hover, at 4292469992,
   * differs among the unchecked states.
   */
  val componentControlToggleTrackBackgroundDefault: Color = Color(4293981429)

  val componentControlToggleTrackBackgroundHover: Color = Color(4292469992)

  val componentControlToggleTrackBackgroundFocus: Color = Color(4293981429)

  val componentControlToggleTrackBackgroundPressed: Color = Color(4293981429)

  val componentControlToggleTrackBackgroundCheckedDefault: Color = Color(4283607703)

  val componentControlToggleTrackBackgroundCheckedHover: Color = Color(4283813789)

  val componentControlToggleTrackBackgroundCheckedFocus: Color = Color(4284098542)

  val componentControlToggleTrackBackgroundCheckedPressed: Color = Color(4282997146)

  /**
   * The slider knob fill is 4294967295 in all four states, so only its border marks interaction.
   */
  val componentControlSliderKnobBackgroundDefault: Color = Color(4294967295)

  val componentControlSliderKnobBackgroundHover: Color = Color(4294967295)

  val componentControlSliderKnobBackgroundFocus: Color = Color(4294967295)

  val componentControlSliderKnobBackgroundPressed: Color = Color(4294967295)

  val componentControlSliderKnobBorderDefault: Color = Color(4288392112)

  val componentControlSliderKnobBorderHover: Color = Color(4280353340)

  val componentControlSliderKnobBorderFocus: Color = Color(4280023674)

  val componentControlSliderKnobBorderPressed: Color = Color(4280026908)

  /**
   * The unselected track uses 4291374533. The selected track shares 4283607703 with the checked
   * control Default.
   */
  val componentControlSliderTrackForegroundDefault: Color = Color(4291374533)

  val componentControlSliderTrackForegroundSelected: Color = Color(4283607703)

  /**
   * Counter backgrounds are 4294967295 except Focus, which uses 4293981429. Every content color is
   * 4281745989.
   */
  val componentControlCounterBackgroundDefault: Color = Color(4294967295)

  val componentControlCounterBackgroundDefaultContent: Color = Color(4281745989)

  val componentControlCounterBackgroundHover: Color = Color(4294967295)

  val componentControlCounterBackgroundHoverContent: Color = Color(4281745989)

  val componentControlCounterBackgroundFocus: Color = Color(4293981429)

  val componentControlCounterBackgroundFocusContent: Color = Color(4281745989)

  val componentControlCounterBackgroundPressed: Color = Color(4294967295)

  val componentControlCounterBackgroundPressedContent: Color = Color(4281745989)

  val componentControlCounterBorderDefault: Color = Color(4288392112)

  val componentControlCounterBorderHover: Color = Color(4280353340)

  val componentControlCounterBorderFocus: Color = Color(4280023674)

  val componentControlCounterBorderPressed: Color = Color(4280026908)

  /**
   * The counter input mirrors the counter background. Its border Default, Hover and Pressed are
   * all 4288392112, so only Focus (4280353340) and Error (4292154732) change the outline.
   */
  val componentControlCounterInputBackgroundDefault: Color = Color(4294967295)

  val componentControlCounterInputBackgroundHover: Color = Color(4294967295)

  val componentControlCounterInputBackgroundFocus: Color = Color(4293981429)

  val componentControlCounterInputBackgroundPressed: Color = Color(4294967295)

  val componentControlCounterInputBackgroundContent: Color = Color(4281745989)

  val componentControlCounterInputBorderDefault: Color = Color(4288392112)

  val componentControlCounterInputBorderHover: Color = Color(4288392112)

  val componentControlCounterInputBorderFocus: Color = Color(4280353340)

  val componentControlCounterInputBorderPressed: Color = Color(4288392112)

  val componentControlCounterInputBorderError: Color = Color(4292154732)

  /**
   * Header base pairs 4293981429 with content 4279837220. Its action states each bring their own
   * content color, and Focus content 4281745989 differs from the others.
   */
  val componentHeaderBackgroundBaseDefault: Color = Color(4293981429)

  val componentHeaderBackgroundBaseContent: Color = Color(4279837220)

  val componentHeaderBackgroundActionDefault: Color = Color(4294967040)

  val componentHeaderBackgroundActionDefaultContent: Color = Color(4279837220)

  val componentHeaderBackgroundActionHover: Color = Color(4293808565)

  val componentHeaderBackgroundActionHoverContent: Color = Color(4279837220)

  val componentHeaderBackgroundActionFocus: Color = Color(4293981429)

  val componentHeaderBackgroundActionFocusContent: Color = Color(4281745989)

  val componentHeaderBackgroundActionPressed: Color = Color(4292469992)

  val componentHeaderBackgroundActionPressedContent: Color = Color(4279837220)

  /**
   * Selected is the only header action with a saturated fill, 4291571203, and it pairs with the
   * light content 4293718001.
   */
  val componentHeaderBackgroundActionSelected: Color = Color(4291571203)

  val componentHeaderBackgroundActionSelectedContent: Color = Color(4293718001)

  val componentHeaderBorderDefault: Color = Color(4288392112)

  val componentHeaderBorderBottom: Color = Color(4288392112)

  /**
   * Map markers have Base, Cheapest and User groups, each covering seven states: Default, Hover,
   * Focus, Pressed, Selected, Viewed and Disabled. Each state has its own content color, so all
   * fourteen fields per group must be changed together to restyle one group.
   */
  val componentMapMarkerBackgroundBaseDefault: Color = Color(4293981429)

  val componentMapMarkerBackgroundBaseDefaultContent: Color = Color(4281745989)

  val componentMapMarkerBackgroundBaseHover: Color = Color(4294572795)

  val componentMapMarkerBackgroundBaseHoverContent: Color = Color(4281745989)

  val componentMapMarkerBackgroundBaseFocus: Color = Color(4293324271)

  val componentMapMarkerBackgroundBaseFocusContent: Color = Color(4281745989)

  val componentMapMarkerBackgroundBasePressed: Color = Color(4293981429)

  val componentMapMarkerBackgroundBasePressedContent: Color = Color(4281745989)

  val componentMapMarkerBackgroundBaseSelected: Color = Color(4294572795)

  val componentMapMarkerBackgroundBaseSelectedContent: Color = Color(4281745989)

  val componentMapMarkerBackgroundBaseViewed: Color = Color(4294572795)

  val componentMapMarkerBackgroundBaseViewedContent: Color = Color(4281745989)

  /**
   * Disabled is the only Base state whose content changes, to 4282767095.
   */
  val componentMapMarkerBackgroundBaseDisabled: Color = Color(4294768349)

  val componentMapMarkerBackgroundBaseDisabledContent: Color = Color(4282767095)

  val componentMapMarkerBackgroundCheapestDefault: Color = Color(4289330142)

  val componentMapMarkerBackgroundCheapestDefaultContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundCheapestHover: Color = Color(4290179799)

  val componentMapMarkerBackgroundCheapestHoverContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundCheapestFocus: Color = Color(4288635344)

  val componentMapMarkerBackgroundCheapestFocusContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundCheapestPressed: Color = Color(4289330142)

  val componentMapMarkerBackgroundCheapestPressedContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundCheapestSelected: Color = Color(4290179799)

  val componentMapMarkerBackgroundCheapestSelectedContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundCheapestViewed: Color = Color(4290179799)

  val componentMapMarkerBackgroundCheapestViewedContent: Color = Color(4279837220)

  /**
   * Cheapest Disabled drops its content to 4288392112, the literal used by foregroundDisabled.
   */
  val componentMapMarkerBackgroundCheapestDisabled: Color = Color(4292861391)

  val componentMapMarkerBackgroundCheapestDisabledContent: Color = Color(4288392112)

  val componentMapMarkerBackgroundUserDefault: Color = Color(4294507516)

  val componentMapMarkerBackgroundUserDefaultContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserHover: Color = Color(4294384111)

  val componentMapMarkerBackgroundUserHoverContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserFocus: Color = Color(4291893754)

  val componentMapMarkerBackgroundUserFocusContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserPressed: Color = Color(4294507516)

  val componentMapMarkerBackgroundUserPressedContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserSelected: Color = Color(4294384111)

  val componentMapMarkerBackgroundUserSelectedContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserViewed: Color = Color(4294384111)

  val componentMapMarkerBackgroundUserViewedContent: Color = Color(4279837220)

  val componentMapMarkerBackgroundUserDisabled: Color = Color(4294901684)

  val componentMapMarkerBackgroundUserDisabledContent: Color = Color(4288392112)

  /**
   * In each marker border group only Default has a distinct literal. The other six states all
   * repeat the Hover literal, so a marker's outline reads the same whether it is hovered, focused,
   * pressed, selected, viewed or disabled.
   */
  val componentMapMarkerBorderBaseDefault: Color = Color(1090064064)

  val componentMapMarkerBorderBaseHover: Color = Color(4273070208)

  val componentMapMarkerBorderBaseFocus: Color = Color(4273070208)

  val componentMapMarkerBorderBasePressed: Color = Color(4273070208)

  val componentMapMarkerBorderBaseSelected: Color = Color(4273070208)

  val componentMapMarkerBorderBaseViewed: Color = Color(4273070208)

  val componentMapMarkerBorderBaseDisabled: Color = Color(4273070208)

  val componentMapMarkerBorderCheapestDefault: Color = Color(4278774495)

  val componentMapMarkerBorderCheapestHover: Color = Color(4279195719)

  val componentMapMarkerBorderCheapestFocus: Color = Color(4279195719)

  val componentMapMarkerBorderCheapestPressed: Color = Color(4279195719)

  val componentMapMarkerBorderCheapestSelected: Color = Color(4279195719)

  val componentMapMarkerBorderCheapestViewed: Color = Color(4279195719)

  val componentMapMarkerBorderCheapestDisabled: Color = Color(4279195719)

  val componentMapMarkerBorderUserDefault: Color = Color(4286216447)

  val componentMapMarkerBorderUserHover: Color = Color(4287207936)

  val componentMapMarkerBorderUserFocus: Color = Color(4287207936)

  val componentMapMarkerBorderUserPressed: Color = Color(4287207936)

  val componentMapMarkerBorderUserSelected: Color = Color(4287207936)

  val componentMapMarkerBorderUserViewed: Color = Color(4287207936)

  val componentMapMarkerBorderUserDisabled: Color = Color(4287207936)

  /**
   * The path border reuses 4294507516, the same literal as the User marker Default fill and
   * backgroundSectionHeroDefault.
   */
  val componentMapMarkerBorderPath: Color = Color(4294507516)

  val componentMapMarkerBorderWhiteStatic: Color = Color(4294967295)

  /**
   * The dot colors exist only for the Base group and only for Default, Hover and Focus. All three
   * use 4281745989, so the dot does not change with interaction state.
   */
  val componentMapMarkerDotBaseDefault: Color = Color(4281745989)

  val componentMapMarkerDotBaseHover: Color = Color(4281745989)

  val componentMapMarkerDotBaseFocus: Color = Color(4281745989)
}
