/*
 * Holds a fixed set of theme colour tokens as a single object that implements ColorTokens2. Each
 * token is a private read-only field created once, when the object is first accessed. The
 * literal-initialized tokens pass a hexadecimal literal to x0_2.d, except one that calls x0_2.b.
 * Some groups are typed l0_2 instead of Long. Tokens are grouped by role (elevation layers,
 * foreground, background, borders, outlines, charts, maps, utilities, external services, shadows,
 * and calendar, control, header and map-marker components), then by interaction state. Several
 * tokens repeat the same literal but are stored as separate fields, so editing one never updates
 * another.
 */
package app.theme

import q0.l0_2
import q0.x0_2

/**
 * As an object it has exactly one instance, and its property initializers run in declaration order
 * on first access. The literal initializers read no other field, so reordering them changes
 * nothing. A token derived from another token would have to be declared after it. Every property
 * is private, so these values can be read only from inside this object.
 */
object DefaultColorTokens3 : ColorTokens2
{
	// Underscores in a numeric literal only group the digits and are ignored by the compiler, so
	// 0xFF_21_03_3A is the same number as 0xFF21033A. Any literal starting with 0xFF exceeds
	// Int.MAX_VALUE (2147483647), so Kotlin types it as Long.
	private val elevationAppSurface: Long       = x0_2.d(0xFF_21_03_3A)
	private val elevationAppSurfaceAlt: Long    = x0_2.d(0xFF_15_01_27)
	// Holds the same literal as elevationAppSurface. The two are independent fields, so a change
	// to one must be repeated in the other if they are meant to stay equal.
	private val elevationAppSurfaceHighlight: Long = x0_2.d(0xFF_21_03_3A)
	private val elevationAppContent: Long          = x0_2.d(0xFF_FF_FF_FF)

	// The One, Two and Three groups match field for field: surface 0xFFFFFFFF, alt 0xFFFAF9FB,
	// content 0xFF150127. A change meant for every level must be made in all three groups.
	private val elevationOneSurface: Long       = x0_2.d(0xFF_FF_FF_FF)
	private val elevationOneSurfaceAlt: Long    = x0_2.d(0xFF_FA_F9_FB)
	private val elevationOneContent: Long       = x0_2.d(0xFF_15_01_27)

	private val elevationTwoSurface: Long       = x0_2.d(0xFF_FF_FF_FF)
	private val elevationTwoSurfaceAlt: Long    = x0_2.d(0xFF_FA_F9_FB)
	private val elevationTwoContent: Long       = x0_2.d(0xFF_15_01_27)

	private val elevationThreeSurface: Long     = x0_2.d(0xFF_FF_FF_FF)
	private val elevationThreeSurfaceAlt: Long  = x0_2.d(0xFF_FA_F9_FB)
	private val elevationThreeContent: Long     = x0_2.d(0xFF_15_01_27)

	// The Super group differs from the Surface/Alt/Content shape above. It has one surface and
	// separate content tokens per intent: action default, hover and focus, then callout, positive,
	// negative, special and accent.
	private val elevationSuperSurface: Long     = x0_2.d(0xFF_44_27_5E)
	private val elevationSuperContentDefault: Long = x0_2.d(0xFF_FA_F9_FB)
	private val elevationSuperContentActionDefault: Long = x0_2.d(0xFF_67_C4_E4)
	private val elevationSuperContentActionHover: Long = x0_2.d(0xFF_BB_E7_F6)
	private val elevationSuperContentActionFocus: Long = x0_2.d(0xFF_C5_EE_FC)
	private val elevationSuperContentCallout: Long = x0_2.d(0xFF_FF_B2_00)
	private val elevationSuperContentPositive: Long = x0_2.d(0xFF_76_D6_B8)
	private val elevationSuperContentNegative: Long = x0_2.d(0xFF_FE_BD_BA)
	private val elevationSuperContentSpecial: Long = x0_2.d(0xFF_F4_B8_D1)
	private val elevationSuperContentAccent: Long = x0_2.d(0xFF_D4_B5_F2)

	// Its leading byte is 0x99, while the surrounding tokens use 0xFF. The lower three bytes, 15
	// 01 27, match elevationOneContent and elevationAppSurfaceAlt.
	private val elevationScrimSurface: Long     = x0_2.d(0x99_15_01_27)
	private val elevationScrimContent: Long     = x0_2.d(0xFF_FA_F9_FB)

	// These three literals reappear unchanged as backgroundBaseDefault, backgroundBaseHover and
	// backgroundBaseFocus.
	private val foregroundBaseDefault: Long     = x0_2.d(0xFF_EB_E6_EF)
	private val foregroundBaseHover: Long       = x0_2.d(0xFF_E1_D9_E8)
	private val foregroundBaseFocus: Long       = x0_2.d(0xFF_DA_D2_E0)

	// Default and Inactive both hold 0xFF9684A4, and foregroundDisabled uses the same literal.
	private val foregroundNeutralDefault: Long  = x0_2.d(0xFF_96_84_A4)
	private val foregroundNeutralInactive: Long = x0_2.d(0xFF_96_84_A4)

	// Most intent groups from here follow a Default, Hover, Focus triple. Neutral has Default and
	// Inactive instead, and Special has only Default.
	private val foregroundActionDefault: Long   = x0_2.d(0xFF_00_95_CC)
	private val foregroundActionHover: Long     = x0_2.d(0xFF_08_A7_DD)
	private val foregroundActionFocus: Long     = x0_2.d(0xFF_43_BE_E9)

	private val foregroundCalloutDefault: Long  = x0_2.d(0xFF_B2_6E_00)
	private val foregroundCalloutHover: Long    = x0_2.d(0xFF_CC_85_00)
	private val foregroundCalloutFocus: Long    = x0_2.d(0xFF_DF_94_00)

	// The Positive triple is copied exactly into backgroundPositiveDefault,
	// backgroundPositiveHover and backgroundPositiveFocus.
	private val foregroundPositiveDefault: Long = x0_2.d(0xFF_0D_87_5F)
	private val foregroundPositiveHover: Long   = x0_2.d(0xFF_14_8F_67)
	private val foregroundPositiveFocus: Long   = x0_2.d(0xFF_19_A9_79)

	// backgroundNegativeHover repeats this Default literal, and backgroundNegativeFocus repeats
	// the Hover literal below.
	private val foregroundNegativeDefault: Long = x0_2.d(0xFF_F2_2F_26)
	private val foregroundNegativeHover: Long   = x0_2.d(0xFF_FF_5E_57)
	private val foregroundNegativeFocus: Long   = x0_2.d(0xFF_FC_82_7E)

	// foregroundSpecialDefault, foregroundAccentDefault and foregroundNavDefault all hold
	// 0xFFE02472.
	private val foregroundSpecialDefault: Long  = x0_2.d(0xFF_E0_24_72)

	private val foregroundAccentDefault: Long   = x0_2.d(0xFF_E0_24_72)
	private val foregroundAccentHover: Long     = x0_2.d(0xFF_E8_30_7D)
	private val foregroundAccentFocus: Long     = x0_2.d(0xFF_EF_61_9C)

	// Input default holds 0xFF150127, the same literal as the content of elevation levels One to
	// Three and as backgroundBaseContent, backgroundNeutralContent and backgroundInputContent.
	private val foregroundInputDefault: Long     = x0_2.d(0xFF_15_01_27)
	private val foregroundInputPlaceholder: Long = x0_2.d(0xFF_68_55_77)
	private val foregroundDisabled: Long        = x0_2.d(0xFF_96_84_A4)
	// foregroundBlackStatic matches foregroundGraphicInverted (0xFF150127), and
	// foregroundWhiteStatic matches foregroundGraphicBase (0xFFFFFFFF).
	private val foregroundBlackStatic: Long      = x0_2.d(0xFF_15_01_27)
	private val foregroundWhiteStatic: Long      = x0_2.d(0xFF_FF_FF_FF)

	private val foregroundNavDefault: Long      = x0_2.d(0xFF_E0_24_72)

	private val foregroundGraphicBase: Long      = x0_2.d(0xFF_FF_FF_FF)
	private val foregroundGraphicInverted: Long  = x0_2.d(0xFF_15_01_27)

	// Each background group adds a Content field after its states. Base pairs the foregroundBase
	// Default/Hover/Focus literals with content 0xFF150127.
	private val backgroundBaseDefault: Long      = x0_2.d(0xFF_EB_E6_EF)
	private val backgroundBaseHover: Long        = x0_2.d(0xFF_E1_D9_E8)
	private val backgroundBaseFocus: Long        = x0_2.d(0xFF_DA_D2_E0)
	private val backgroundBaseContent: Long      = x0_2.d(0xFF_15_01_27)

	// Neutral Focus reuses 0xFF9684A4, the literal held by foregroundNeutralDefault and
	// foregroundDisabled.
	private val backgroundNeutralDefault: Long   = x0_2.d(0xFF_68_55_77)
	private val backgroundNeutralHover: Long     = x0_2.d(0xFF_7F_6A_90)
	private val backgroundNeutralFocus: Long     = x0_2.d(0xFF_96_84_A4)
	private val backgroundNeutralContent: Long   = x0_2.d(0xFF_15_01_27)

	private val backgroundActionDefault: Long    = x0_2.d(0xFF_6B_15_C1)
	private val backgroundActionHover: Long      = x0_2.d(0xFF_81_24_DB)
	private val backgroundActionFocus: Long      = x0_2.d(0xFF_95_3C_EC)
	private val backgroundActionContent: Long    = x0_2.d(0xFF_FF_FF_FF)

	// Callout and Positive copy the matching foreground triples exactly and add 0xFFFFFFFF as
	// content.
	private val backgroundCalloutDefault: Long   = x0_2.d(0xFF_B2_6E_00)
	private val backgroundCalloutHover: Long     = x0_2.d(0xFF_CC_85_00)
	private val backgroundCalloutFocus: Long     = x0_2.d(0xFF_DF_94_00)
	private val backgroundCalloutContent: Long   = x0_2.d(0xFF_FF_FF_FF)

	private val backgroundPositiveDefault: Long  = x0_2.d(0xFF_0D_87_5F)
	private val backgroundPositiveHover: Long    = x0_2.d(0xFF_14_8F_67)
	private val backgroundPositiveFocus: Long    = x0_2.d(0xFF_19_A9_79)
	private val backgroundPositiveContent: Long  = x0_2.d(0xFF_FF_FF_FF)

	// Negative is offset by one step from the foreground Negative triple. Here Hover is 0xFFF22F26
	// (foregroundNegativeDefault) and Focus is 0xFFFF5E57 (foregroundNegativeHover), while Default
	// has a literal of its own.
	private val backgroundNegativeDefault: Long  = x0_2.d(0xFF_D2_12_09)
	private val backgroundNegativeHover: Long    = x0_2.d(0xFF_F2_2F_26)
	private val backgroundNegativeFocus: Long    = x0_2.d(0xFF_FF_5E_57)
	private val backgroundNegativeContent: Long  = x0_2.d(0xFF_FF_FF_FF)

	// Hover reuses 0xFFEBE6EF from backgroundBaseDefault, and Focus reuses 0xFFFAF9FB, the Alt
	// literal of the elevation levels.
	private val backgroundInputDefault: Long     = x0_2.d(0xFF_F3_F0_F5)
	private val backgroundInputHover: Long       = x0_2.d(0xFF_EB_E6_EF)
	private val backgroundInputFocus: Long       = x0_2.d(0xFF_FA_F9_FB)
	private val backgroundInputContent: Long     = x0_2.d(0xFF_15_01_27)

	// This is the only initializer here that calls x0_2.b instead of x0_2.d. Its literal,
	// 0x66A79BB0 = 1722260400, fits in Int, so unlike the 0xFF literals it is not forced to Long
	// and takes the type that b expects. Its lower three bytes, A7 9B B0, match
	// backgroundDisabledContent, and editing one does not update the other.
	private val backgroundDisabledDefault: Long   = x0_2.b(0x66_A7_9B_B0)
	private val backgroundDisabledContent: Long   = x0_2.d(0xFF_A7_9B_B0)

	// The three state fields are l0_2, while the End and Content fields are Long. The compiler
	// rejects using a value of one type where the other is declared.
	private val backgroundProgressDefault: l0_2
	private val backgroundProgressHover: l0_2
	private val backgroundProgressFocus: l0_2
	private val backgroundProgressEndDefault: Long
	private val backgroundProgressEndHover: Long
	private val backgroundProgressEndFocus: Long
	private val backgroundProgressContent: Long

	// Nav and NavAlt each pair three l0_2 state fields with a single Long Content field.
	private val backgroundNavDefault: l0_2
	private val backgroundNavHover: l0_2
	private val backgroundNavFocus: l0_2
	private val backgroundNavContent: Long
	private val backgroundNavAltDefault: l0_2
	private val backgroundNavAltHover: l0_2
	private val backgroundNavAltFocus: l0_2
	private val backgroundNavAltContent: Long

	// Each Alt role (Base, Inverted, Neutral, Action, Callout, Positive, Negative, Special,
	// Accent) pairs one value with a Content field. There are no Hover or Focus variants.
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

	private val backgroundSectionHeroDefault: Long
	private val backgroundSectionHeroContent: Long

	// Border tokens are single Long values with no paired Content field. State names (Hover,
	// Focus) and status names (Warning, Error) sit side by side in one flat list.
	private val borderDefault: Long
	private val borderMid: Long
	private val borderStrong: Long
	private val borderHover: Long
	private val borderFocus: Long
	private val borderWarning: Long
	private val borderError: Long
	private val borderBlackStatic: Long
	private val borderWhiteStatic: Long

	// The two focus outlines follow the Base/Inverted split that the external lockup tokens also
	// use.
	private val outlineBaseFocus: Long
	private val outlineInvertedFocus: Long

	// chartPrice and chartTemperature are typed l0_2, unlike the numbered series and status tokens
	// before them, which are Long.
	private val chartOne: Long
	private val chartTwo: Long
	private val chartThree: Long
	private val chartFour: Long
	private val chartFive: Long
	private val chartPositive: Long
	private val chartNegative: Long
	private val chartDefault: Long
	private val chartPrice: l0_2
	private val chartTemperature: l0_2

	private val chartExplorerOne: Long
	private val chartExplorerDefault: Long

	// Each map background group (Base, Active, Cheapest, User) has Default, Hover and Content. The
	// map border groups below use the same four names but have only Default and Hover.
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

	private val mapBorderBaseDefault: Long
	private val mapBorderBaseHover: Long
	private val mapBorderActiveDefault: Long
	private val mapBorderActiveHover: Long
	private val mapBorderCheapestDefault: Long
	private val mapBorderCheapestHover: Long
	private val mapBorderUserDefault: Long
	private val mapBorderUserHover: Long

	// Every overlay and fade token is l0_2 except utilityOverlayContent, which is Long.
	private val utilityOverlayTopBottom: l0_2
	private val utilityOverlayTop: l0_2
	private val utilityOverlayBottom: l0_2
	private val utilityOverlayContent: Long
	private val utilityFadeLeft: l0_2
	private val utilityFadeRight: l0_2

	// Lockup tokens come as Base and Inverted pairs. The Genius set splits into foreground
	// Primary/Secondary and a background with its Content field.
	private val externalBookingLockupFromBase: Long
	private val externalBookingLockupFromInverted: Long
	private val externalBookingLockupPlusBase: Long
	private val externalBookingLockupPlusInverted: Long
	private val externalBookingGeniusForegroundPrimary: Long
	private val externalBookingGeniusForegroundSecondary: Long
	private val externalBookingGeniusBackgroundDefault: Long
	private val externalBookingGeniusBackgroundContent: Long

	// Line and Naver share one shape: a foreground default, a background default, and that
	// background's Content field.
	private val externalLineForegroundDefault: Long
	private val externalLineBackgroundDefault: Long
	private val externalLineBackgroundContent: Long

	private val externalNaverForegroundDefault: Long
	private val externalNaverBackgroundDefault: Long
	private val externalNaverBackgroundContent: Long

	// The main shadow set has a base and four numbered colours. The pseudo set below has only a
	// base and colour 1.
	private val shadowBase: Long
	private val shadowColor1: Long
	private val shadowColor2: Long
	private val shadowColor3: Long
	private val shadowColor4: Long

	private val shadowPseudoBase: Long
	private val shadowPseudoColor1: Long

	// Calendar foregrounds are single values, while the base backgrounds pair each state (Default,
	// Hover, Disabled) with its own Content field.
	private val componentCalendarForegroundHeader: Long
	private val componentCalendarForegroundWeekday: Long
	private val componentCalendarForegroundNavigation: Long

	private val componentCalendarForegroundFootnote: Long
	private val componentCalendarBackgroundBaseDefault: Long
	private val componentCalendarBackgroundBaseDefaultContent: Long
	private val componentCalendarBackgroundBaseHover: Long
	private val componentCalendarBackgroundBaseHoverContent: Long
	private val componentCalendarBackgroundBaseDisabled: Long
	private val componentCalendarBackgroundBaseDisabledContent: Long

	// Start and End each have Hover, Pressed, Selected and Content but no Default. Range has
	// Default, Hover, Pressed and Content but no Selected.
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

	// The Cheapest, Average and Expensive bands each pair a Default with a Content field. Event
	// follows the same pair shape.
	private val componentCalendarBackgroundCheapestDefault: Long
	private val componentCalendarBackgroundCheapestContent: Long
	private val componentCalendarBackgroundAverageDefault: Long
	private val componentCalendarBackgroundAverageContent: Long
	private val componentCalendarBackgroundExpensiveDefault: Long
	private val componentCalendarBackgroundExpensiveContent: Long

	private val componentCalendarBackgroundEventDefault: Long
	private val componentCalendarBackgroundEventContent: Long

	// Dotted, Handle and Today are single border values with no state variants.
	private val componentCalendarBorderDotted: Long
	private val componentCalendarBorderHandle: Long
	private val componentCalendarBorderToday: Long
	// Control tokens repeat the state order Default, Hover, Focus, Pressed within each part. The
	// Checked and NegativeChecked backgrounds close with a Content field, but the borders do not.
	private val componentControlForegroundCheckedDefault: Long
	private val componentControlForegroundCheckedHover: Long
	private val componentControlForegroundCheckedFocus: Long
	private val componentControlForegroundCheckedPressed: Long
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
	// Knob backgrounds interleave each state with its Content field. Knob borders instead run in
	// two groups of four states, unchecked then Checked, with no Content.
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
	// The track has four unchecked and four Checked background states and no border or Content
	// tokens.
	private val componentControlToggleTrackBackgroundDefault: Long
	private val componentControlToggleTrackBackgroundHover: Long
	private val componentControlToggleTrackBackgroundFocus: Long
	private val componentControlToggleTrackBackgroundPressed: Long
	private val componentControlToggleTrackBackgroundCheckedDefault: Long
	private val componentControlToggleTrackBackgroundCheckedHover: Long
	private val componentControlToggleTrackBackgroundCheckedFocus: Long
	private val componentControlToggleTrackBackgroundCheckedPressed: Long
	// Both the slider knob background and border have four states. The track foreground has only
	// Default and Selected.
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
	// Counter backgrounds interleave each state with a Content field. The counter input adds an
	// Error border state after its four interaction states.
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
	// Header action states add Selected after Pressed, each followed by its Content field. The
	// header base has only Default and Content.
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
	private val componentHeaderBorderDefault: Long
	private val componentHeaderBorderBottom: Long
	// Marker backgrounds cover seven states (Default, Hover, Focus, Pressed, Selected, Viewed,
	// Disabled) for each of Base, Cheapest and User, each state followed by its Content field.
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
	// Marker borders repeat the same seven states for Base, Cheapest and User, without Content
	// fields.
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
	// Path and WhiteStatic are single marker borders outside the seven-state groups.
	private val componentMapMarkerBorderPath: Long
	private val componentMapMarkerBorderWhiteStatic: Long
	// The Base marker dot lists only Default, Hover and Focus.
	private val componentMapMarkerDotBaseDefault: Long
	private val componentMapMarkerDotBaseHover: Long
	private val componentMapMarkerDotBaseFocus: Long
}
