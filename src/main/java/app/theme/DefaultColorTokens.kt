package app.theme

import q0.Brush
import q0.Color

/**
 * Singleton holding the default palette. Every value here, the Brush objects included, is built
 * once when the object is first accessed and then shared by all readers. Nothing is rebuilt per
 * call.
 */
object DefaultColorTokens : ColorTokens2 {
    /**
     * The App, One, Two and Three surfaces are all 0xFFFFFFFF, their Alt variants are all
     * 0xFFF9F9FB, and their content color is 0xFF191B24. These colors alone do not tell elevation
     * levels apart.
     */
    val elevationAppSurface = Color(0xFFFFFFFF)
    val elevationAppSurfaceAlt = Color(0xFFF9F9FB)
    val elevationAppSurfaceHighlight = Color(0xFFF9F9FB)
    val elevationAppContent = Color(0xFF191B24)
    val elevationOneSurface = Color(0xFFFFFFFF)
    val elevationOneSurfaceAlt = Color(0xFFF9F9FB)
    val elevationOneContent = Color(0xFF191B24)
    val elevationTwoSurface = Color(0xFFFFFFFF)
    val elevationTwoSurfaceAlt = Color(0xFFF9F9FB)
    val elevationTwoContent = Color(0xFF191B24)
    val elevationThreeSurface = Color(0xFFFFFFFF)
    val elevationThreeSurfaceAlt = Color(0xFFF9F9FB)
    val elevationThreeContent = Color(0xFF191B24)
    /**
     * The Super level inverts the scheme: its surface is the dark content color of the lower
     * levels, and its default content is their light Alt surface.
     */
    val elevationSuperSurface = Color(0xFF191B24)
    val elevationSuperContentDefault = Color(0xFFF9F9FB)
    val elevationSuperContentActionDefault = Color(0xFFA5D1F4)
    val elevationSuperContentActionHover = Color(0xFFC8E3F8)
    val elevationSuperContentActionFocus = Color(0xFFD6EAFA)
    val elevationSuperContentCallout = Color(0xFFFCB773)
    val elevationSuperContentPositive = Color(0xFF36E258)
    val elevationSuperContentNegative = Color(0xFFFEBDBA)
    val elevationSuperContentSpecial = Color(0xFFC7C3F3)
    val elevationSuperContentAccent = Color(0xFFFFD600)
    /**
     * The leading byte of each literal is alpha in the 0xAARRGGBB layout. Here 0x99 is 153/255,
     * about 60% opacity, over the same 0x191B24 used by elevationSuperSurface.
     */
    val elevationScrimSurface = Color(0x99191B24)
    val elevationScrimContent = Color(0xFFF9F9FB)
    val foregroundBaseDefault = Color(0xFF363A45)
    val foregroundBaseHover = Color(0xFF2C3039)
    val foregroundBaseFocus = Color(0xFF1F232D)
    val foregroundNeutralDefault = Color(0xFF5A6072)
    val foregroundNeutralInactive = Color(0xFF878DA1)
    val foregroundActionDefault = Color(0xFF066DC7)
    val foregroundActionHover = Color(0xFF005FB2)
    val foregroundActionFocus = Color(0xFF0057A3)
    val foregroundCalloutDefault = Color(0xFFC75200)
    val foregroundCalloutHover = Color(0xFF9C4A11)
    val foregroundCalloutFocus = Color(0xFF8C410D)
    val foregroundPositiveDefault = Color(0xFF0D8725)
    val foregroundPositiveHover = Color(0xFF0F7122)
    val foregroundPositiveFocus = Color(0xFF0D631E)
    val foregroundNegativeDefault = Color(0xFFD21209)
    val foregroundNegativeHover = Color(0xFFBE2119)
    val foregroundNegativeFocus = Color(0xFFAF160E)
    val foregroundSpecialDefault = Color(0xFF544CA9)
    val foregroundAccentDefault = Color(0xFFBD8A00)
    val foregroundAccentHover = Color(0xFFA37500)
    val foregroundAccentFocus = Color(0xFF996E00)
    val foregroundInputDefault = Color(0xFF191B24)
    val foregroundInputPlaceholder = Color(0xFF5A6072)
    /**
     * This has the same value as backgroundDisabledContent (0xFF9BA0B0).
     */
    val foregroundDisabled = Color(0xFF9BA0B0)
    val foregroundBlackStatic = Color(0xFF191B24)
    val foregroundWhiteStatic = Color(0xFFFFFFFF)
    val foregroundNavDefault = Color(0xFF066DC7)
    val foregroundGraphicBase = Color(0xFF191B24)
    val foregroundGraphicInverted = Color(0xFFFFFFFF)
    val backgroundBaseDefault = Color(0xFFF0F1F5)
    val backgroundBaseHover = Color(0xFFE6E8EF)
    val backgroundBaseFocus = Color(0xFFD9DDE8)
    val backgroundBaseContent = Color(0xFF191B24)
    val backgroundNeutralDefault = Color(0xFF9BA0B0)
    /**
     * Hover and Focus share 0xFF5A6072, so focus looks the same as hover on neutral backgrounds.
     */
    val backgroundNeutralHover = Color(0xFF5A6072)
    val backgroundNeutralFocus = Color(0xFF5A6072)
    val backgroundNeutralContent = Color(0xFFFFFFFF)
    /**
     * The action background uses the dark base foreground ramp (0xFF363A45, 0xFF2C3039,
     * 0xFF1F232D), not the blue action foreground colors.
     */
    val backgroundActionDefault = Color(0xFF363A45)
    val backgroundActionHover = Color(0xFF2C3039)
    val backgroundActionFocus = Color(0xFF1F232D)
    val backgroundActionContent = Color(0xFFFFFFFF)
    /**
     * The Callout, Positive and Negative background Default, Hover and Focus values repeat the
     * matching foreground values exactly. Changing one side alone makes the pair diverge.
     */
    val backgroundCalloutDefault = Color(0xFFC75200)
    val backgroundCalloutHover = Color(0xFF9C4A11)
    val backgroundCalloutFocus = Color(0xFF8C410D)
    val backgroundCalloutContent = Color(0xFFFFFFFF)
    val backgroundPositiveDefault = Color(0xFF0D8725)
    val backgroundPositiveHover = Color(0xFF0F7122)
    val backgroundPositiveFocus = Color(0xFF0D631E)
    val backgroundPositiveContent = Color(0xFFFFFFFF)
    val backgroundNegativeDefault = Color(0xFFD21209)
    val backgroundNegativeHover = Color(0xFFBE2119)
    val backgroundNegativeFocus = Color(0xFFAF160E)
    val backgroundNegativeContent = Color(0xFFFFFFFF)
    val backgroundInputDefault = Color(0xFFF0F1F5)
    val backgroundInputHover = Color(0xFFD9DDE8)
    val backgroundInputFocus = Color(0xFFF9F9FB)
    val backgroundInputContent = Color(0xFF191B24)
    /**
     * The same 0x99 alpha (about 60%) is applied over the backgroundBaseFocus color 0xD9DDE8, so
     * whatever lies underneath shows through the disabled fill.
     */
    val backgroundDisabledDefault = Color(0x99D9DDE8)
    val backgroundDisabledContent = Color(0xFF9BA0B0)
    /**
     * All three progress brushes start at 0xFF00EC84. Only the end stop moves from Default to
     * Hover to Focus.
     */
    val backgroundProgressDefault = Brush.horizontalGradient(colors = listOf(Color(0xFF00EC84), Color(0xFF00FEA0)))
    val backgroundProgressHover = Brush.horizontalGradient(colors = listOf(Color(0xFF00EC84), Color(0xFF00FB9C)))
    /**
     * Both stops are the same color, so this brush paints a flat fill. It still has the Brush
     * type, matching the Default and Hover progress tokens.
     */
    val backgroundProgressFocus = Brush.horizontalGradient(colors = listOf(Color(0xFF00EC84), Color(0xFF00EC84)))
    /**
     * Each ProgressEnd value equals the last stop of the matching backgroundProgress gradient
     * (0xFF00FEA0, 0xFF00FB9C, 0xFF00EC84). Changing a gradient without its End token leaves the
     * two out of step.
     */
    val backgroundProgressEndDefault = Color(0xFF00FEA0)
    val backgroundProgressEndHover = Color(0xFF00FB9C)
    val backgroundProgressEndFocus = Color(0xFF00EC84)
    val backgroundProgressContent = Color(0xFFFFFFFF)
    /**
     * No start or end offset is passed, so the library's default direction applies. All three Nav
     * brushes share the first stop 0xFF0056FA and differ only in the end stop.
     */
    val backgroundNavDefault = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF00D7D7)))
    val backgroundNavHover = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF00CAC9)))
    val backgroundNavFocus = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF00C3C3)))
    val backgroundNavContent = Color(0xFFFFFFFF)
    /**
     * This is a three-stop variant. Every state keeps 0xFF0056FA first, and the middle and end
     * stops darken from Default to Hover to Focus.
     */
    val backgroundNavAltDefault = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF1DF07E), Color(0xFFC1FF09)))
    val backgroundNavAltHover = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF1FE477), Color(0xFFBFF008)))
    val backgroundNavAltFocus = Brush.linearGradient(colors = listOf(Color(0xFF0056FA), Color(0xFF1CDA6E), Color(0xFFB7DD07)))
    val backgroundNavAltContent = Color(0xFFFFFFFF)
    val backgroundAltBase = Color(0xFFFAFAFB)
    val backgroundAltBaseContent = Color(0xFF171B1C)
    val backgroundAltInverted = Color(0xFF171B1C)
    val backgroundAltInvertedContent = Color(0xFFFFFFFF)
    val backgroundAltNeutral = Color(0xFF828A8E)
    val backgroundAltNeutralContent = Color(0xFFFFFFFF)
    val backgroundAltAction = Color(0xFF0A80CD)
    val backgroundAltActionContent = Color(0xFFFFFFFF)
    val backgroundAltCallout = Color(0xFFF4B400)
    val backgroundAltCalloutContent = Color(0xFFFFFFFF)
    val backgroundAltPositive = Color(0xFF008062)
    val backgroundAltPositiveContent = Color(0xFFFFFFFF)
    val backgroundAltNegative = Color(0xFFF12E09)
    val backgroundAltNegativeContent = Color(0xFFFFFFFF)
    val backgroundAltSpecial = Color(0xFF8C5830)
    val backgroundAltSpecialContent = Color(0xFFFFFFFF)
    val backgroundAltAccent = Color(0xFFFFBD00)
    val backgroundAltAccentContent = Color(0xFF171B1C)
    val backgroundSectionHeroDefault = Color(0xFFF3FAF8)
    val backgroundSectionHeroContent = Color(0xFF171B1C)
    val borderDefault = Color(0xFFE9EBED)
    val borderMid = Color(0xFFDDE0E2)
    val borderStrong = Color(0xFF828A8E)
    val borderHover = Color(0xFF556166)
    val borderFocus = Color(0xFF2991D3)
    val borderWarning = Color(0xFFF4B400)
    val borderError = Color(0xFFF12E09)
    val borderBlackStatic = Color(0xFF171B1C)
    val borderWhiteStatic = Color(0xFFFFFFFF)
    val outlineBaseFocus = Color(0xFF171B1C)
    val outlineInvertedFocus = Color(0xFFFFFFFF)
    val chartOne = Color(0xFF83CBE9)
    val chartTwo = Color(0xFF0471B5)
    val chartThree = Color(0xFFFFDD45)
    val chartFour = Color(0xFFF96402)
    val chartFive = Color(0xFF00E375)
    val chartPositive = Color(0xFF00B378)
    val chartNegative = Color(0xFFF19A00)
    val chartDefault = Color(0xFFFEA000)
    /**
     * The last stop has alpha 0xF2 (about 95%), so the dark end is slightly see-through while the
     * first two stops are opaque. chartTemperature ends the same way.
     */
    val chartPrice = Brush.linearGradient(colors = listOf(Color(0xFF79C7E3), Color(0xFF0471B5), Color(0xF2021D33)))
    val chartTemperature = Brush.linearGradient(colors = listOf(Color(0xFFFEE949), Color(0xFFFC7A06), Color(0xF23D1A01)))
    val chartExplorerOne = Color(0xFF2EA3DB)
    val chartExplorerDefault = Color(0xFF2EA3DB)
    val mapBackgroundBaseDefault = Color(0xFFD6D8DC)
    val mapBackgroundBaseHover = Color(0xFFBFC6C9)
    val mapBackgroundBaseContent = Color(0xFF171B1C)
    val mapBackgroundActiveDefault = Color(0xFF1876CA)
    val mapBackgroundActiveHover = Color(0xFF008182)
    val mapBackgroundActiveContent = Color(0xFFFFFFFF)
    /**
     * The Cheapest tokens repeat the Active values exactly, here and in the map border tokens, so
     * a cheapest item and an active item are drawn alike. Change both together to keep that.
     */
    val mapBackgroundCheapestDefault = Color(0xFF1876CA)
    val mapBackgroundCheapestHover = Color(0xFF008182)
    val mapBackgroundCheapestContent = Color(0xFFFFFFFF)
    val mapBackgroundUserDefault = Color(0xFFE22E6F)
    val mapBackgroundUserHover = Color(0xFFAF0854)
    val mapBackgroundUserContent = Color(0xFFFFFFFF)
    val mapBorderBaseDefault = Color(0xFFD6D8DC)
    val mapBorderBaseHover = Color(0xFFBFC6C9)
    val mapBorderActiveDefault = Color(0xFF007BC8)
    val mapBorderActiveHover = Color(0xFF008182)
    val mapBorderCheapestDefault = Color(0xFF007BC8)
    val mapBorderCheapestHover = Color(0xFF008182)
    val mapBorderUserDefault = Color(0xFFE22E6F)
    val mapBorderUserHover = Color(0xFFAF0854)
    /**
     * Stops are listed first to last, from fully transparent (alpha 0x00) to 60% dark (0x99). This
     * brush has exactly the same stops as utilityOverlayBottom.
     */
    val utilityOverlayTopBottom = Brush.verticalGradient(colors = listOf(Color(0x00171B1C), Color(0x99171B1C)))
    /**
     * This is the reverse of utilityOverlayBottom and stronger. The first stop's 0xF2 is 242/255,
     * about 95% opaque, fading to 0x00.
     */
    val utilityOverlayTop = Brush.verticalGradient(colors = listOf(Color(0xF2171B1C), Color(0x00171B1C)))
    val utilityOverlayBottom = Brush.verticalGradient(colors = listOf(Color(0x00171B1C), Color(0x99171B1C)))
    val utilityOverlayContent = Color(0xFFFFFFFF)
    /**
     * Only the alpha byte changes between the stops (0xFF to 0x00), so the white fades out across
     * the gradient. utilityFadeRight lists the same two stops in reverse order.
     */
    val utilityFadeLeft = Brush.horizontalGradient(colors = listOf(Color(0xFFFFFFFF), Color(0x00FFFFFF)))
    val utilityFadeRight = Brush.horizontalGradient(colors = listOf(Color(0x00FFFFFF), Color(0xFFFFFFFF)))
    val externalBookingLockupFromBase = Color(0xFF0A2361)
    val externalBookingLockupFromInverted = Color(0xFFFFFFFF)
    val externalBookingLockupPlusBase = Color(0xFF171B1C)
    val externalBookingLockupPlusInverted = Color(0xFFFFFFFF)
    val externalBookingGeniusForegroundPrimary = Color(0xFF0A2361)
    val externalBookingGeniusForegroundSecondary = Color(0xFFFFD020)
    val externalBookingGeniusBackgroundDefault = Color(0xFFFFD020)
    val externalBookingGeniusBackgroundContent = Color(0xFF0A2361)
    /**
     * Foreground and background Default hold the same value. The same is true of the other
     * external pairs below.
     */
    val externalLineForegroundDefault = Color(0xFF3BE500)
    val externalLineBackgroundDefault = Color(0xFF3BE500)
    val externalLineBackgroundContent = Color(0xFFFFFFFF)
    val externalNaverForegroundDefault = Color(0xFF23B541)
    val externalNaverBackgroundDefault = Color(0xFF23B541)
    val externalNaverBackgroundContent = Color(0xFFFFFFFF)
    /**
     * All shadow tokens hold the same opaque black and differ only by name.
     */
    val shadowBase = Color(0xFF000000)
    val shadowColor1 = Color(0xFF000000)
    val shadowColor2 = Color(0xFF000000)
    val shadowColor3 = Color(0xFF000000)
    val shadowColor4 = Color(0xFF000000)
    val shadowPseudoBase = Color(0xFF000000)
    val shadowPseudoColor1 = Color(0xFF000000)
    val componentCalendarForegroundHeader = Color(0xFF828A8E)
    val componentCalendarForegroundWeekday = Color(0xFF828A8E)
    val componentCalendarForegroundNavigation = Color(0xFF171B1C)
    val componentCalendarForegroundFootnote = Color(0xFF1876CA)
    val componentCalendarBackgroundBaseDefault = Color(0xFFFAFAFB)
    val componentCalendarBackgroundBaseDefaultContent = Color(0xFF171B1C)
    val componentCalendarBackgroundBaseHover = Color(0xFFBFC6C9)
    val componentCalendarBackgroundBaseHoverContent = Color(0xFF171B1C)
    val componentCalendarBackgroundBaseDisabled = Color(0xFFFAFAFB)
    val componentCalendarBackgroundBaseDisabledContent = Color(0xFFBFC6C9)
    /**
     * The Start and End handles use identical colors in every state, so the two ends of a selected
     * range render alike.
     */
    val componentCalendarBackgroundActionStartHover = Color(0xFF1876CA)
    val componentCalendarBackgroundActionStartPressed = Color(0xFF0A80CD)
    val componentCalendarBackgroundActionStartSelected = Color(0xFF008182)
    val componentCalendarBackgroundActionStartContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundActionRangeDefault = Color(0xFFC7E8F6)
    val componentCalendarBackgroundActionRangeHover = Color(0xFFA2D8EE)
    val componentCalendarBackgroundActionRangePressed = Color(0xFFA2CCEB)
    val componentCalendarBackgroundActionRangeContent = Color(0xFF171B1C)
    val componentCalendarBackgroundActionEndHover = Color(0xFF1876CA)
    val componentCalendarBackgroundActionEndPressed = Color(0xFF0A80CD)
    val componentCalendarBackgroundActionEndSelected = Color(0xFF008182)
    val componentCalendarBackgroundActionEndContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundCheapestDefault = Color(0xFF1876CA)
    val componentCalendarBackgroundCheapestContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundAverageDefault = Color(0xFFA5BD6B)
    val componentCalendarBackgroundAverageContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundExpensiveDefault = Color(0xFFFF7417)
    val componentCalendarBackgroundExpensiveContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundEventDefault = Color(0xFF008062)
    val componentCalendarBackgroundEventContent = Color(0xFFFFFFFF)
    val componentCalendarBorderDotted = Color(0xFF828A8E)
    val componentCalendarBorderHandle = Color(0xFF828A8E)
    val componentCalendarBorderToday = Color(0xFF171B1C)
    val componentControlForegroundCheckedDefault = Color(0xFFFFFFFF)
    val componentControlForegroundCheckedHover = Color(0xFFFFFFFF)
    val componentControlForegroundCheckedFocus = Color(0xFFFFFFFF)
    val componentControlForegroundCheckedPressed = Color(0xFFFFFFFF)
    val componentControlBackgroundDefault = Color(0x00FFFFFF)
    /**
     * All four Checked states share 0xFF008182, so hover, focus and press show no color change
     * once a control is checked. The same holds for the NegativeChecked backgrounds and the
     * Checked and Negative borders below.
     */
    val componentControlBackgroundCheckedDefault = Color(0xFF008182)
    val componentControlBackgroundCheckedHover = Color(0xFF008182)
    val componentControlBackgroundCheckedFocus = Color(0xFF008182)
    val componentControlBackgroundCheckedPressed = Color(0xFF008182)
    val componentControlBackgroundCheckedContent = Color(0xFFFFFFFF)
    val componentControlBackgroundNegativeCheckedDefault = Color(0xFFF12E09)
    val componentControlBackgroundNegativeCheckedHover = Color(0xFFF12E09)
    val componentControlBackgroundNegativeCheckedFocus = Color(0xFFF12E09)
    val componentControlBackgroundNegativeCheckedPressed = Color(0xFFF12E09)
    val componentControlBackgroundNegativeCheckedContent = Color(0xFFFFFFFF)
    val componentControlBorderDefault = Color(0xFF828A8E)
    val componentControlBorderHover = Color(0xFF829EA8)
    val componentControlBorderFocus = Color(0xFF0075C4)
    val componentControlBorderPressed = Color(0xFF829EA8)
    val componentControlBorderCheckedDefault = Color(0xFF008182)
    val componentControlBorderCheckedHover = Color(0xFF008182)
    val componentControlBorderCheckedFocus = Color(0xFF008182)
    val componentControlBorderCheckedPressed = Color(0xFF008182)
    val componentControlBorderNegativeDefault = Color(0xFFF12E09)
    val componentControlBorderNegativeHover = Color(0xFFF12E09)
    val componentControlBorderNegativeFocus = Color(0xFFF12E09)
    val componentControlBorderNegativePressed = Color(0xFFF12E09)
    val componentControlToggleKnobBackgroundDefault = Color(0xFFFFFFFF)
    val componentControlToggleKnobBackgroundDefaultContent = Color(0xFF171B1C)
    val componentControlToggleKnobBackgroundHover = Color(0xFFFFFFFF)
    val componentControlToggleKnobBackgroundHoverContent = Color(0xFF171B1C)
    val componentControlToggleKnobBackgroundFocus = Color(0xFFFAFAFB)
    val componentControlToggleKnobBackgroundFocusContent = Color(0xFF171B1C)
    val componentControlToggleKnobBackgroundPressed = Color(0xFFE0E1E7)
    val componentControlToggleKnobBackgroundPressedContent = Color(0xFF171B1C)
    /**
     * Every knob border token has alpha 0x00. The knob border is therefore invisible in all
     * states, checked or not.
     */
    val componentControlToggleKnobBorderDefault = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderHover = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderFocus = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderPressed = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderCheckedDefault = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderCheckedHover = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderCheckedFocus = Color(0x00FFFFFF)
    val componentControlToggleKnobBorderCheckedPressed = Color(0x00FFFFFF)
    val componentControlToggleTrackBackgroundDefault = Color(0xFFBFC6C9)
    /**
     * Hover, Focus and Pressed use 0xFF0075C4 while Default is grey 0xFFBFC6C9, so any interaction
     * turns the unchecked track blue. All checked states stay 0xFF008062.
     */
    val componentControlToggleTrackBackgroundHover = Color(0xFF0075C4)
    val componentControlToggleTrackBackgroundFocus = Color(0xFF0075C4)
    val componentControlToggleTrackBackgroundPressed = Color(0xFF0075C4)
    val componentControlToggleTrackBackgroundCheckedDefault = Color(0xFF008062)
    val componentControlToggleTrackBackgroundCheckedHover = Color(0xFF008062)
    val componentControlToggleTrackBackgroundCheckedFocus = Color(0xFF008062)
    val componentControlToggleTrackBackgroundCheckedPressed = Color(0xFF008062)
    val componentControlSliderKnobBackgroundDefault = Color(0xFFFFFFFF)
    val componentControlSliderKnobBackgroundHover = Color(0xFFFFFFFF)
    val componentControlSliderKnobBackgroundFocus = Color(0xFFFFFFFF)
    val componentControlSliderKnobBackgroundPressed = Color(0xFFFFFFFF)
    val componentControlSliderKnobBorderDefault = Color(0xFF828A8E)
    val componentControlSliderKnobBorderHover = Color(0xFF829EA8)
    val componentControlSliderKnobBorderFocus = Color(0xFF157ED8)
    val componentControlSliderKnobBorderPressed = Color(0xFF829EA8)
    /**
     * Default uses the teal of checked controls (0xFF008182). Selected uses the grey 0xFFBFC6C9,
     * which is also the unchecked toggle track color.
     */
    val componentControlSliderTrackForegroundDefault = Color(0xFF008182)
    val componentControlSliderTrackForegroundSelected = Color(0xFFBFC6C9)
    val componentControlCounterBackgroundDefault = Color(0xFFEEEFF5)
    val componentControlCounterBackgroundDefaultContent = Color(0xFF171B1C)
    val componentControlCounterBackgroundHover = Color(0xFFBFC6C9)
    val componentControlCounterBackgroundHoverContent = Color(0xFF171B1C)
    val componentControlCounterBackgroundFocus = Color(0xFFE0E1E7)
    val componentControlCounterBackgroundFocusContent = Color(0xFF171B1C)
    val componentControlCounterBackgroundPressed = Color(0xFFE0E1E7)
    val componentControlCounterBackgroundPressedContent = Color(0xFF171B1C)
    val componentControlCounterBorderDefault = Color(0xFFD6D8DC)
    val componentControlCounterBorderHover = Color(0xFF829EA8)
    val componentControlCounterBorderFocus = Color(0xFF0075C4)
    val componentControlCounterBorderPressed = Color(0xFF829EA8)
    val componentControlCounterInputBackgroundDefault = Color(0xFFEEEFF5)
    val componentControlCounterInputBackgroundHover = Color(0xFFEEEFF5)
    val componentControlCounterInputBackgroundFocus = Color(0xFFEEEFF5)
    val componentControlCounterInputBackgroundPressed = Color(0xFFEEEFF5)
    val componentControlCounterInputBackgroundContent = Color(0xFF171B1C)
    /**
     * The Default and Hover borders both have alpha 0x00, so no input border is visible until the
     * Focus, Pressed or Error state.
     */
    val componentControlCounterInputBorderDefault = Color(0x00FFFFFF)
    val componentControlCounterInputBorderHover = Color(0x00171B1C)
    val componentControlCounterInputBorderFocus = Color(0xFF0075C4)
    val componentControlCounterInputBorderPressed = Color(0xFF829EA8)
    val componentControlCounterInputBorderError = Color(0xFFF12E09)
    val componentHeaderBackgroundBaseDefault = Color(0xFFFAFAFB)
    val componentHeaderBackgroundBaseContent = Color(0xFF171B1C)
    /**
     * Default has alpha 0x00, so an idle header action draws no background. Only its content color
     * 0xFF1876CA shows.
     */
    val componentHeaderBackgroundActionDefault = Color(0x00FAFAFB)
    val componentHeaderBackgroundActionDefaultContent = Color(0xFF1876CA)
    val componentHeaderBackgroundActionHover = Color(0x1876CA1F)
    val componentHeaderBackgroundActionHoverContent = Color(0xFF1876CA)
    val componentHeaderBackgroundActionFocus = Color(0x1876CA33)
    val componentHeaderBackgroundActionFocusContent = Color(0xFF1876CA)
    val componentHeaderBackgroundActionPressed = Color(0x1876CA47)
    val componentHeaderBackgroundActionPressedContent = Color(0xFF1876CA)
    val componentHeaderBackgroundActionSelected = Color(0x1876CA33)
    val componentHeaderBackgroundActionSelectedContent = Color(0xFF1876CA)
    val componentHeaderBorderDefault = Color(0xFFE0E1E7)
    val componentHeaderBorderBottom = Color(0xFFBFC6C9)
    val componentMapMarkerBackgroundBaseDefault = Color(0xFFEEEFF5)
    val componentMapMarkerBackgroundBaseDefaultContent = Color(0xFF828A8E)
    val componentMapMarkerBackgroundBaseHover = Color(0xFFE0E1E7)
    val componentMapMarkerBackgroundBaseHoverContent = Color(0xFF171B1C)
    val componentMapMarkerBackgroundBaseFocus = Color(0xFFE0E1E7)
    val componentMapMarkerBackgroundBaseFocusContent = Color(0xFF171B1C)
    val componentMapMarkerBackgroundBasePressed = Color(0xFFAAB0B3)
    val componentMapMarkerBackgroundBasePressedContent = Color(0xFF171B1C)
    val componentMapMarkerBackgroundBaseSelected = Color(0xFF0E2925)
    val componentMapMarkerBackgroundBaseSelectedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseViewed = Color(0xFFEEEFF5)
    val componentMapMarkerBackgroundBaseViewedContent = Color(0xFF828A8E)
    val componentMapMarkerBackgroundBaseDisabled = Color(0xFFF5F5F7)
    val componentMapMarkerBackgroundBaseDisabledContent = Color(0xFFACB2B5)
    val componentMapMarkerBackgroundCheapestDefault = Color(0xFF008182)
    val componentMapMarkerBackgroundCheapestDefaultContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestHover = Color(0x007B82)
    val componentMapMarkerBackgroundCheapestHoverContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestFocus = Color(0x007B82)
    val componentMapMarkerBackgroundCheapestFocusContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestPressed = Color(0x6F72)
    val componentMapMarkerBackgroundCheapestPressedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestSelected = Color(0x5C5F)
    val componentMapMarkerBackgroundCheapestSelectedContent = Color(0xFFFFFFFF)
    /**
     * Viewed switches to the dark 0xFF0E2925 that the Base marker uses for Selected. The Cheapest
     * Viewed border likewise takes the Cheapest fill color 0xFF008182.
     */
    val componentMapMarkerBackgroundCheapestViewed = Color(0xFF0E2925)
    val componentMapMarkerBackgroundCheapestViewedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestDisabled = Color(0xFFBFC6C9)
    val componentMapMarkerBackgroundCheapestDisabledContent = Color(0xFFF5F5F7)
    val componentMapMarkerBackgroundUserDefault = Color(0xFFE22E6F)
    val componentMapMarkerBackgroundUserDefaultContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserHover = Color(0xFFC11B60)
    val componentMapMarkerBackgroundUserHoverContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserFocus = Color(0xFFBF1A5F)
    val componentMapMarkerBackgroundUserFocusContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserPressed = Color(0xFF9E1557)
    val componentMapMarkerBackgroundUserPressedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserSelected = Color(0xFF6C0E3D)
    val componentMapMarkerBackgroundUserSelectedContent = Color(0xFFFFFFFF)
    /**
     * Viewed changes the user marker's fill only slightly from Default. Its border switches to the
     * Default fill 0xFFE22E6F, while the other states keep a white border.
     */
    val componentMapMarkerBackgroundUserViewed = Color(0xFFE6236C)
    val componentMapMarkerBackgroundUserViewedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserDisabled = Color(0xFFBFC6C9)
    val componentMapMarkerBackgroundUserDisabledContent = Color(0xFFF5F5F7)
    val componentMapMarkerBorderBaseDefault = Color(0xFFFAFAFB)
    val componentMapMarkerBorderBaseHover = Color(0xFFFAFAFB)
    val componentMapMarkerBorderBaseFocus = Color(0xFFFAFAFB)
    val componentMapMarkerBorderBasePressed = Color(0xFFFAFAFB)
    val componentMapMarkerBorderBaseSelected = Color(0xFFFAFAFB)
    val componentMapMarkerBorderBaseViewed = Color(0xFFEEEFF5)
    val componentMapMarkerBorderBaseDisabled = Color(0xFFEEEFF5)
    val componentMapMarkerBorderCheapestDefault = Color(0xFFFAFAFB)
    val componentMapMarkerBorderCheapestHover = Color(0xFFFAFAFB)
    val componentMapMarkerBorderCheapestFocus = Color(0xFFFAFAFB)
    val componentMapMarkerBorderCheapestPressed = Color(0xFFFAFAFB)
    val componentMapMarkerBorderCheapestSelected = Color(0xFFFAFAFB)
    val componentMapMarkerBorderCheapestViewed = Color(0xFF008182)
    val componentMapMarkerBorderCheapestDisabled = Color(0xFFF5F5F7)
    val componentMapMarkerBorderUserDefault = Color(0xFFFFFFFF)
    val componentMapMarkerBorderUserHover = Color(0xFFFFFFFF)
    val componentMapMarkerBorderUserFocus = Color(0xFFFFFFFF)
    val componentMapMarkerBorderUserPressed = Color(0xFFFFFFFF)
    val componentMapMarkerBorderUserSelected = Color(0xFFFFFFFF)
    val componentMapMarkerBorderUserViewed = Color(0xFFE22E6F)
    val componentMapMarkerBorderUserDisabled = Color(0xFFF5F5F7)
    val componentMapMarkerBorderPath = Color(0xFF929BA0)
    val componentMapMarkerBorderWhiteStatic = Color(0xFFFAFAFB)
    val componentMapMarkerDotBaseDefault = Color(0xFF0E2925)
    val componentMapMarkerDotBaseHover = Color(0xFF0E2925)
    val componentMapMarkerDotBaseFocus = Color(0xFF0E2925)
}
