package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The CarLocation palette: one shared set of colours and gradients, built once when the object
 * is first read. Colours are 0xAARRGGBB; gradient stops are written on a 0 to 100 scale. Tokens
 * it gives no value of its own (the foreground and elevation groups) come from DefaultColorTokens.
 */
object CarLocation : ColorTokens by DefaultColorTokens {
    override val backgroundProgressDefault: Brush = Brush.linearGradient(0f to Color(0xFFFF690F), 100f to Color(0xFFE8381B))
    // Hover and Focus are built from identical stop lists, so they always look the same.
    // To make them differ, change only one of the two.
    override val backgroundProgressHover: Brush = Brush.linearGradient(0f to Color(0xFFE55E0D), 100f to Color(0xFFCF3218))
    // These stops are identical to Hover's, and to the Hover and Focus stops of the Nav
    // gradient further down.
    override val backgroundProgressFocus: Brush = Brush.linearGradient(0f to Color(0xFFE55E0D), 100f to Color(0xFFCF3218))
    override val backgroundProgressEndDefault: Color = Color(0xFFE8381B)
    override val backgroundProgressEndHover: Color = Color(0xFFCF3218)
    override val backgroundProgressEndFocus: Color = Color(0xFFCF3218)
    override val backgroundProgressContent: Color = Color(0xFFFFFFFF)
    override val backgroundNavDefault: Brush = Brush.linearGradient(0f to Color(0xFFFF690F), 100f to Color(0xFFFF4538))
    // These stops are identical to backgroundProgressHover, so the Nav and Progress hover
    // states look alike.
    override val backgroundNavHover: Brush = Brush.linearGradient(0f to Color(0xFFE55E0D), 100f to Color(0xFFCF3218))
    override val backgroundNavFocus: Brush = Brush.linearGradient(0f to Color(0xFFE55E0D), 100f to Color(0xFFCF3218))
    override val backgroundNavContent: Color = Color(0xFFFFFFFF)
    override val backgroundNavAltDefault: Brush = Brush.linearGradient(0f to Color(0xFF363F45), 100f to Color(0xFF192024))
    // NavAlt Hover and Focus share one stop list, just as the Progress and Nav pairs above
    // do.
    override val backgroundNavAltHover: Brush = Brush.linearGradient(0f to Color(0xFF4C575E), 100f to Color(0xFF2A363D))
    override val backgroundNavAltFocus: Brush = Brush.linearGradient(0f to Color(0xFF4C575E), 100f to Color(0xFF2A363D))
    override val backgroundNavAltContent: Color = Color(0xFFFFFFFF)
    /**
     * The Alt pairs pair a surface value with a Content value meant to sit on it. Changing one
     * side of a pair without the other breaks that pairing.
     */
    // Inverted is Base with its two values swapped: the Base surface becomes the Inverted
    // content, and the Base content becomes the Inverted surface.
    override val backgroundAltBase: Color = Color(0xFFFFFFFF)
    override val backgroundAltBaseContent: Color = Color(0xFF192024)
    override val backgroundAltInverted: Color = Color(0xFF192024)
    override val backgroundAltInvertedContent: Color = Color(0xFFFFFFFF)
    override val backgroundAltNeutral: Color = Color(0xFFE6EBEF)
    override val backgroundAltNeutralContent: Color = Color(0xFF2C3439)
    override val backgroundAltAction: Color = Color(0xFFE0F8FF)
    override val backgroundAltActionContent: Color = Color(0xFF00485C)
    override val backgroundAltCallout: Color = Color(0xFFFFF2E0)
    override val backgroundAltCalloutContent: Color = Color(0xFF6D2F03)
    override val backgroundAltPositive: Color = Color(0xFFCCFFE5)
    override val backgroundAltPositiveContent: Color = Color(0xFF074A28)
    override val backgroundAltNegative: Color = Color(0xFFFFF0F0)
    override val backgroundAltNegativeContent: Color = Color(0xFF820D17)
    override val backgroundAltSpecial: Color = Color(0xFFF2F2FD)
    override val backgroundAltSpecialContent: Color = Color(0xFF3D3786)
    override val backgroundAltAccent: Color = Color(0xFFFFECE0)
    override val backgroundAltAccentContent: Color = Color(0xFF782702)
    override val backgroundSectionHeroDefault: Color = Color(0xFFF0F3F5)
    override val backgroundSectionHeroContent: Color = Color(0xFF192024)
    // Seven of these values, Default through Error, are repeated in the
    // marketingBorderBase entries. Keep both sets in step by hand.
    override val borderDefault: Color = Color(0xFFD9E2E8)
    override val borderMid: Color = Color(0xFF9BA8B0)
    override val borderStrong: Color = Color(0xFF363F45)
    override val borderHover: Color = Color(0xFF1F282D)
    override val borderFocus: Color = Color(0xFF192024)
    override val borderWarning: Color = Color(0xFFEB8D00)
    override val borderError: Color = Color(0xFFD32933)
    override val borderBlackStatic: Color = Color(0xFF192024)
    override val borderWhiteStatic: Color = Color(0xFFFFFFFF)
    /**
     * Outline
     */
    override val outlineBaseFocus: Color = Color(0xFF007799)
    override val outlineInvertedFocus: Color = Color(0xFF08B1DD)
    /**
     * Several chart values reuse literals from other groups: chartNegative matches
     * borderError, chartDefault matches borderDefault, and chartPositive matches
     * mapBackgroundCheapestDefault.
     */
    override val chartOne: Color = Color(0xFF1F282D)
    override val chartTwo: Color = Color(0xFFF45500)
    override val chartThree: Color = Color(0xFF007799)
    override val chartFour: Color = Color(0xFFFFA30F)
    override val chartFive: Color = Color(0xFF544CA9)
    override val chartPositive: Color = Color(0xFF14884C)
    override val chartNegative: Color = Color(0xFFD32933)
    override val chartDefault: Color = Color(0xFFD9E2E8)
    override val chartPrice: Brush = Brush.linearGradient(0f to Color(0xFFE44E57), 50f to Color(0xFFE59825), 100f to Color(0xFF26A664))
    // The stops at 30 and 70 are placed evenly about the midpoint. The first stop repeats
    // the first stop of backgroundProgressDefault, and the second repeats the first stop
    // of chartPrice.
    override val chartTemperature: Brush = Brush.linearGradient(0f to Color(0xFFFF690F), 30f to Color(0xFFE44E57), 70f to Color(0xFF6158BF), 100f to Color(0xFF15A0C7))
    override val chartExplorerOne: Color = Color(0xFFBD5B00)
    override val chartExplorerDefault: Color = Color(0xFFF7E0C5)
    // Each map group gives its Default and Hover values and then a Content value. All four
    // Content entries use the same literal.
    override val mapBackgroundBaseDefault: Color = Color(0xFF363F45)
    override val mapBackgroundBaseHover: Color = Color(0xFF1F282D)
    override val mapBackgroundBaseContent: Color = Color(0xFFFFFFFF)
    override val mapBackgroundActiveDefault: Color = Color(0xFF007799)
    override val mapBackgroundActiveHover: Color = Color(0xFF07647E)
    override val mapBackgroundActiveContent: Color = Color(0xFFFFFFFF)
    override val mapBackgroundCheapestDefault: Color = Color(0xFF14884C)
    override val mapBackgroundCheapestHover: Color = Color(0xFF0B6638)
    override val mapBackgroundCheapestContent: Color = Color(0xFFFFFFFF)
    override val mapBackgroundUserDefault: Color = Color(0xFF7F76DB)
    override val mapBackgroundUserHover: Color = Color(0xFF544CA9)
    override val mapBackgroundUserContent: Color = Color(0xFFFFFFFF)
    // Base border Hover equals mapBackgroundBaseDefault. The same holds for the Active,
    // Cheapest and User groups below.
    override val mapBorderBaseDefault: Color = Color(0xFF5A6872)
    override val mapBorderBaseHover: Color = Color(0xFF363F45)
    override val mapBorderActiveDefault: Color = Color(0xFF67CAE4)
    override val mapBorderActiveHover: Color = Color(0xFF007799)
    override val mapBorderCheapestDefault: Color = Color(0xFF81DFB0)
    override val mapBorderCheapestHover: Color = Color(0xFF14884C)
    override val mapBorderUserDefault: Color = Color(0xFFA49DF1)
    override val mapBorderUserHover: Color = Color(0xFF7F76DB)
    override val utilityOverlayTopBottom: Brush = Brush.linearGradient(0f to Color(0xCC000000), 40f to Color(0x00000000), 100f to Color(0xCC000000))
    override val utilityOverlayTop: Brush = Brush.linearGradient(0f to Color(0xCC000000), 43.75f to Color(0x00000000), 100f to Color(0x00000000), 100f to Color(0x00000000))
    override val utilityOverlayBottom: Brush = Brush.linearGradient(0f to Color(0x00000000), 43.75f to Color(0x00000000), 100f to Color(0xCC000000), 100f to Color(0xCC000000))
    override val utilityOverlayContent: Color = Color(0xFFFFFFFF)
    override val utilityFadeLeft: Brush = Brush.linearGradient(0f to Color(0x00FFFFFF), 7f to Color(0x4DFFFFFF), 25f to Color(0xCCFFFFFF), 32f to Color(0xFFFFFFFF))
    // This mirrors utilityFadeLeft: each position is 100 minus its partner's, and the
    // values run in reverse. For example, Left's stop at 7 pairs with this stop at 93 =
    // 100 - 7. Move both lists together to keep the fade symmetric.
    override val utilityFadeRight: Brush = Brush.linearGradient(68f to Color(0xFFFFFFFF), 75f to Color(0xCCFFFFFF), 93f to Color(0x4DFFFFFF), 100f to Color(0x00FFFFFF))
    override val externalBookingLockupFromBase: Color = Color(0xFF4F4F4F)
    override val externalBookingLockupFromInverted: Color = Color(0xFFFFFFFF)
    override val externalBookingLockupPlusBase: Color = Color(0xFF192024)
    override val externalBookingLockupPlusInverted: Color = Color(0xFFFFFFFF)
    override val externalBookingGeniusForegroundPrimary: Color = Color(0xFF004ABF)
    override val externalBookingGeniusForegroundSecondary: Color = Color(0xFFFEBB02)
    override val externalBookingGeniusBackgroundDefault: Color = Color(0xFF004ABF)
    override val externalBookingGeniusBackgroundContent: Color = Color(0xFFFFFFFF)
    // externalLineForegroundDefault and externalLineBackgroundContent share one literal.
    override val externalLineForegroundDefault: Color = Color(0xFF07B53B)
    override val externalLineBackgroundDefault: Color = Color(0xFFE6F8EB)
    override val externalLineBackgroundContent: Color = Color(0xFF07B53B)
    // The Naver foreground and background default share one literal, so only the Content
    // entry sets them apart.
    override val externalNaverForegroundDefault: Color = Color(0xFF00C73C)
    override val externalNaverBackgroundDefault: Color = Color(0xFF00C73C)
    override val externalNaverBackgroundContent: Color = Color(0xFFFFFFFF)
    override val shadowBase: Color = Color(0xFF192024)
    override val shadowColor1: Color = Color(0x0A192024)
    override val shadowColor2: Color = Color(0x1A192024)
    override val shadowColor3: Color = Color(0x29192024)
    override val shadowColor4: Color = Color(0x47192024)
    override val shadowPseudoBase: Color = Color(0xFF192024)
    override val shadowPseudoColor1: Color = Color(0x26192024)
    override val componentCalendarForegroundHeader: Color = Color(0xFF192024)
    override val componentCalendarForegroundWeekday: Color = Color(0xFF192024)
    override val componentCalendarForegroundNavigation: Color = Color(0xFF192024)
    override val componentCalendarForegroundFootnote: Color = Color(0xFF192024)
    override val componentCalendarBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val componentCalendarBackgroundBaseDefaultContent: Color = Color(0xFF192024)
    override val componentCalendarBackgroundBaseHover: Color = Color(0xFF2C3439)
    override val componentCalendarBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)
    override val componentCalendarBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)
    override val componentCalendarBackgroundBaseDisabledContent: Color = Color(0xFF9BA8B0)
    // The ActionStart and ActionEnd entries hold identical Hover, Pressed, Selected and
    // Content values. Change them together to keep both ends of a range alike.
    override val componentCalendarBackgroundActionStartHover: Color = Color(0xFF2C3439)
    override val componentCalendarBackgroundActionStartPressed: Color = Color(0xFF192024)
    override val componentCalendarBackgroundActionStartSelected: Color = Color(0xFF1F282D)
    override val componentCalendarBackgroundActionStartContent: Color = Color(0xFFFFFFFF)
    // The range entries reuse values from the start and end entries: RangeHover matches
    // StartHover, and RangePressed matches StartSelected.
    override val componentCalendarBackgroundActionRangeDefault: Color = Color(0xFF363F45)
    override val componentCalendarBackgroundActionRangeHover: Color = Color(0xFF2C3439)
    override val componentCalendarBackgroundActionRangePressed: Color = Color(0xFF1F282D)
    override val componentCalendarBackgroundActionRangeContent: Color = Color(0xFFFFFFFF)
    override val componentCalendarBackgroundActionEndHover: Color = Color(0xFF2C3439)
    override val componentCalendarBackgroundActionEndPressed: Color = Color(0xFF192024)
    override val componentCalendarBackgroundActionEndSelected: Color = Color(0xFF1F282D)
    override val componentCalendarBackgroundActionEndContent: Color = Color(0xFFFFFFFF)
    // Each of Cheapest, Average and Expensive pairs a fill with its own Content value.
    override val componentCalendarBackgroundCheapestDefault: Color = Color(0xFF81DFB0)
    override val componentCalendarBackgroundCheapestContent: Color = Color(0xFF043D20)
    override val componentCalendarBackgroundAverageDefault: Color = Color(0xFFFFC470)
    override val componentCalendarBackgroundAverageContent: Color = Color(0xFF6D2F03)
    override val componentCalendarBackgroundExpensiveDefault: Color = Color(0xFFFB9DA2)
    override val componentCalendarBackgroundExpensiveContent: Color = Color(0xFF680810)
    override val componentCalendarBackgroundEventDefault: Color = Color(0xFFA49DF1)
    override val componentCalendarBackgroundEventContent: Color = Color(0xFF2E296B)
    override val componentCalendarBorderDotted: Color = Color(0xFF1F282D)
    override val componentCalendarBorderHandle: Color = Color(0xFFFFFFFF)
    override val componentCalendarBorderToday: Color = Color(0xFF5A6872)
    // region componentControl
    // --- COMPONENT / CONTROL / FOREGROUND ---
    override val componentControlForegroundCheckedDefault: Color = Color(0xFF363F45)
    /**
     * Only checked foreground colours are declared; there is no unchecked foreground token.
     */
    override val componentControlForegroundCheckedHover: Color = Color(0xFF2C3439)
    override val componentControlForegroundCheckedFocus: Color = Color(0xFF1F282D)
    override val componentControlForegroundCheckedPressed: Color = Color(0xFF1F282D)
    override val componentControlBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val componentControlBackgroundCheckedDefault: Color = Color(0xFF363F45)
    override val componentControlBackgroundCheckedHover: Color = Color(0xFF2C3439)
    override val componentControlBackgroundCheckedFocus: Color = Color(0xFF1F282D)
    override val componentControlBackgroundCheckedPressed: Color = Color(0xFF1F282D)
    override val componentControlBackgroundCheckedContent: Color = Color(0xFFFFFFFF)
    override val componentControlBackgroundNegativeCheckedDefault: Color = Color(0xFFD32933)
    override val componentControlBackgroundNegativeCheckedHover: Color = Color(0xFFC11A24)
    override val componentControlBackgroundNegativeCheckedFocus: Color = Color(0xFFC11A24)
    override val componentControlBackgroundNegativeCheckedPressed: Color = Color(0xFFC11A24)
    override val componentControlBackgroundNegativeCheckedContent: Color = Color(0xFFFFFFFF)
    override val componentControlBorderDefault: Color = Color(0xFF8796A1)
    override val componentControlBorderHover: Color = Color(0xFF2C3439)
    override val componentControlBorderFocus: Color = Color(0xFF1F282D)
    // --- COMPONENT / CONTROL / BORDER ---
    override val componentControlBorderPressed: Color = Color(0xFF1F282D)
    override val componentControlBorderCheckedDefault: Color = Color(0xFF363F45)
    override val componentControlBorderCheckedHover: Color = Color(0xFF2C3439)
    override val componentControlBorderCheckedFocus: Color = Color(0xFF1F282D)
    override val componentControlBorderCheckedPressed: Color = Color(0xFF1F282D)
    override val componentControlBorderNegativeDefault: Color = Color(0xFFD32933)
    override val componentControlBorderNegativeHover: Color = Color(0xFFC11A24)
    override val componentControlBorderNegativeFocus: Color = Color(0xFFC11A24)
    /**
     * Only the pressed state has border tokens in this group, split into a normal and a negative
     * colour.
     */
    override val componentControlBorderNegativePressed: Color = Color(0xFFC11A24)
    // The knob background uses one literal in every state. Only the paired Content values
    // change between states.
    // --- COMPONENT / CONTROL / TOGGLE / KNOB ---
    // BACKGROUND
    override val componentControlToggleKnobBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val componentControlToggleKnobBackgroundDefaultContent: Color = Color(0xFF363F45)
    override val componentControlToggleKnobBackgroundHover: Color = Color(0xFFFFFFFF)
    override val componentControlToggleKnobBackgroundHoverContent: Color = Color(0xFF2C3439)
    override val componentControlToggleKnobBackgroundFocus: Color = Color(0xFFFFFFFF)
    override val componentControlToggleKnobBackgroundFocusContent: Color = Color(0xFF1F282D)
    override val componentControlToggleKnobBackgroundPressed: Color = Color(0xFFFFFFFF)
    override val componentControlToggleKnobBackgroundPressedContent: Color = Color(0xFF1F282D)
    // Knob border Focus repeats Default rather than Hover, so focusing leaves the border
    // as it is at rest.
    // BORDER
    override val componentControlToggleKnobBorderDefault: Color = Color(0xFF8796A1)
    override val componentControlToggleKnobBorderHover: Color = Color(0xFF6E7F8C)
    override val componentControlToggleKnobBorderFocus: Color = Color(0xFF8796A1)
    override val componentControlToggleKnobBorderPressed: Color = Color(0xFF1F282D)
    /**
     * The knob border repeats all four states for the checked case, while the knob background has
     * no checked variants.
     */
    override val componentControlToggleKnobBorderCheckedDefault: Color = Color(0xFF363F45)
    override val componentControlToggleKnobBorderCheckedHover: Color = Color(0xFF2C3439)
    override val componentControlToggleKnobBorderCheckedFocus: Color = Color(0xFF1F282D)
    override val componentControlToggleKnobBorderCheckedPressed: Color = Color(0xFF1F282D)
    // The unchecked track repeats the knob border pattern: Focus equals Default, while
    // Hover and Pressed differ.
    // --- COMPONENT / CONTROL / TOGGLE / TRACK ---
    // BACKGROUND
    override val componentControlToggleTrackBackgroundDefault: Color = Color(0xFF8796A1)
    override val componentControlToggleTrackBackgroundHover: Color = Color(0xFF2C3439)
    override val componentControlToggleTrackBackgroundFocus: Color = Color(0xFF8796A1)
    override val componentControlToggleTrackBackgroundPressed: Color = Color(0xFF1F282D)
    /**
     * Checked track colours cover the same four states as the unchecked ones above.
     */
    override val componentControlToggleTrackBackgroundCheckedDefault: Color = Color(0xFF363F45)
    override val componentControlToggleTrackBackgroundCheckedHover: Color = Color(0xFF2C3439)
    override val componentControlToggleTrackBackgroundCheckedFocus: Color = Color(0xFF1F282D)
    override val componentControlToggleTrackBackgroundCheckedPressed: Color = Color(0xFF1F282D)
    // The slider knob background shares its Default and Focus value. Hover and Pressed
    // each take their own value.
    // --- COMPONENT / CONTROL / SLIDER ---
    // KNOB BACKGROUND
    override val componentControlSliderKnobBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val componentControlSliderKnobBackgroundHover: Color = Color(0xFFE6EBEF)
    override val componentControlSliderKnobBackgroundFocus: Color = Color(0xFFFFFFFF)
    override val componentControlSliderKnobBackgroundPressed: Color = Color(0xFFD9E2E8)
    // KNOB BORDER
    override val componentControlSliderKnobBorderDefault: Color = Color(0xFF8796A1)
    override val componentControlSliderKnobBorderHover: Color = Color(0xFF2C3439)
    override val componentControlSliderKnobBorderFocus: Color = Color(0xFF1F282D)
    override val componentControlSliderKnobBorderPressed: Color = Color(0xFF1F282D)
    // TRACK
    override val componentControlSliderTrackForegroundDefault: Color = Color(0xFFD9E2E8)
    /**
     * The slider track has no interaction states, only an unselected and a selected colour.
     */
    override val componentControlSliderTrackForegroundSelected: Color = Color(0xFF1F282D)
    // The counter states reuse the slider knob's background values state by state, and add
    // a Content value for each state.
    // --- COMPONENT / CONTROL / COUNTER ---
    // BACKGROUND
    override val componentControlCounterBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val componentControlCounterBackgroundDefaultContent: Color = Color(0xFF363F45)
    override val componentControlCounterBackgroundHover: Color = Color(0xFFE6EBEF)
    override val componentControlCounterBackgroundHoverContent: Color = Color(0xFF2C3439)
    override val componentControlCounterBackgroundFocus: Color = Color(0xFFFFFFFF)
    override val componentControlCounterBackgroundFocusContent: Color = Color(0xFF1F282D)
    override val componentControlCounterBackgroundPressed: Color = Color(0xFFD9E2E8)
    override val componentControlCounterBackgroundPressedContent: Color = Color(0xFF1F282D)
    // BORDER
    override val componentControlCounterBorderDefault: Color = Color(0xFF8796A1)
    override val componentControlCounterBorderHover: Color = Color(0xFF2C3439)
    override val componentControlCounterBorderFocus: Color = Color(0xFF1F282D)
    override val componentControlCounterBorderPressed: Color = Color(0xFF1F282D)
    // Pressed shares the Default and Focus value here, unlike the counter background,
    // where Pressed takes its own value.
    // INPUT BACKGROUND
    override val componentControlCounterInputBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val componentControlCounterInputBackgroundHover: Color = Color(0xFFE6EBEF)
    override val componentControlCounterInputBackgroundFocus: Color = Color(0xFFFFFFFF)
    override val componentControlCounterInputBackgroundPressed: Color = Color(0xFFFFFFFF)
    /**
     * Unlike the counter background, the input has one content colour shared by every state
     * instead of one per state.
     */
    override val componentControlCounterInputBackgroundContent: Color = Color(0xFF192024)
    // INPUT BORDER
    override val componentControlCounterInputBorderDefault: Color = Color(0xFF8796A1)
    override val componentControlCounterInputBorderHover: Color = Color(0xFF1F282D)
    override val componentControlCounterInputBorderFocus: Color = Color(0xFF192024)
    override val componentControlCounterInputBorderPressed: Color = Color(0xFF192024)
    /**
     * Error appears only on the input border; no other counter token has an error state.
     */
    override val componentControlCounterInputBorderError: Color = Color(0xFFD32933)
    // The header and side-nav action backgrounds use the same literals for Default, Hover,
    // Focus, Pressed and Selected.
    // endregion componentControl
    // region componentHeader
    // BACKGROUND / BASE
    override val componentHeaderBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val componentHeaderBackgroundBaseContent: Color = Color(0xFF192024)
    // BACKGROUND / ACTION
    override val componentHeaderBackgroundActionDefault: Color = Color(0xFFFFFFFF)
    override val componentHeaderBackgroundActionDefaultContent: Color = Color(0xFF192024)
    override val componentHeaderBackgroundActionHover: Color = Color(0xFFE6EBEF)
    override val componentHeaderBackgroundActionHoverContent: Color = Color(0xFF192024)
    override val componentHeaderBackgroundActionFocus: Color = Color(0xFFD9E2E8)
    override val componentHeaderBackgroundActionFocusContent: Color = Color(0xFF192024)
    override val componentHeaderBackgroundActionPressed: Color = Color(0xFFD2DAE0)
    override val componentHeaderBackgroundActionPressedContent: Color = Color(0xFF192024)
    // Selected repeats Hover's value, so a selected header action looks like a hovered
    // one.
    override val componentHeaderBackgroundActionSelected: Color = Color(0xFFE6EBEF)
    override val componentHeaderBackgroundActionSelectedContent: Color = Color(0xFF192024)
    // BORDER
    override val componentHeaderBorderDefault: Color = Color(0xFFD9E2E8)
    override val componentHeaderBorderBottom: Color = Color(0xFFD9E2E8)
    // Each map marker group lists Default, Hover, Focus, Pressed, Selected, Viewed and
    // Disabled, and each state pairs a fill with a Content value.
    // endregion componentHeader
    // region componentMapMarker
    // BACKGROUND / BASE
    override val componentMapMarkerBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundBaseDefaultContent: Color = Color(0xFF1F282D)
    /**
     * Hover has no matching content token here, unlike Default, Focus and Disabled.
     */
    override val componentMapMarkerBackgroundBaseHover: Color = Color(0xFF1F282D)
    override val componentMapMarkerBackgroundBaseHoverContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundBaseFocus: Color = Color(0xFF192024)
    override val componentMapMarkerBackgroundBaseFocusContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundBasePressed: Color = Color(0xFF141819)
    override val componentMapMarkerBackgroundBasePressedContent: Color = Color(0xFFFFFFFF)
    // In all three marker groups, the Selected background equals the Hover background, and
    // the Selected border below equals the Hover border.
    override val componentMapMarkerBackgroundBaseSelected: Color = Color(0xFF1F282D)
    override val componentMapMarkerBackgroundBaseSelectedContent: Color = Color(0xFFFFFFFF)
    // Viewed and Disabled keep the Default fill in every group, so only their Content
    // values set these states apart.
    override val componentMapMarkerBackgroundBaseViewed: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundBaseViewedContent: Color = Color(0xFF5A6872)
    /**
     * The map marker has Disabled tokens but no Pressed ones, the reverse of the control and
     * header groups.
     */
    override val componentMapMarkerBackgroundBaseDisabled: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundBaseDisabledContent: Color = Color(0xFF9BA8B0)
    override val componentMapMarkerBackgroundCheapestDefault: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestDefaultContent: Color = Color(0xFF0E713E)
    override val componentMapMarkerBackgroundCheapestHover: Color = Color(0xFF0B6638)
    override val componentMapMarkerBackgroundCheapestHoverContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestFocus: Color = Color(0xFF074A28)
    override val componentMapMarkerBackgroundCheapestFocusContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestPressed: Color = Color(0xFF043D20)
    override val componentMapMarkerBackgroundCheapestPressedContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestSelected: Color = Color(0xFF0B6638)
    override val componentMapMarkerBackgroundCheapestSelectedContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestViewed: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestViewedContent: Color = Color(0xFF14884C)
    override val componentMapMarkerBackgroundCheapestDisabled: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundCheapestDisabledContent: Color = Color(0xFF81DFB0)
    override val componentMapMarkerBackgroundUserDefault: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserDefaultContent: Color = Color(0xFF5C52C7)
    override val componentMapMarkerBackgroundUserHover: Color = Color(0xFF544CA9)
    override val componentMapMarkerBackgroundUserHoverContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserFocus: Color = Color(0xFF3D3786)
    override val componentMapMarkerBackgroundUserFocusContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserPressed: Color = Color(0xFF2E296B)
    override val componentMapMarkerBackgroundUserPressedContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserSelected: Color = Color(0xFF544CA9)
    override val componentMapMarkerBackgroundUserSelectedContent: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserViewed: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserViewedContent: Color = Color(0xFF7167DA)
    override val componentMapMarkerBackgroundUserDisabled: Color = Color(0xFFFFFFFF)
    override val componentMapMarkerBackgroundUserDisabledContent: Color = Color(0xFFC7C3F3)
    // Base, Cheapest and User border sets each run through the same seven states. Keep any
    // new state in all three.
    override val componentMapMarkerBorderBaseDefault: Color = Color(0xFF9BA8B0)
    override val componentMapMarkerBorderBaseHover: Color = Color(0xFF5A6872)
    override val componentMapMarkerBorderBaseFocus: Color = Color(0xFF55636D)
    override val componentMapMarkerBorderBasePressed: Color = Color(0xFF48545B)
    override val componentMapMarkerBorderBaseSelected: Color = Color(0xFF5A6872)
    override val componentMapMarkerBorderBaseViewed: Color = Color(0xFFB4C1CB)
    override val componentMapMarkerBorderBaseDisabled: Color = Color(0xFFB4C1CB)
    override val componentMapMarkerBorderCheapestDefault: Color = Color(0xFF14884C)
    override val componentMapMarkerBorderCheapestHover: Color = Color(0xFF14884C)
    override val componentMapMarkerBorderCheapestFocus: Color = Color(0xFF0E713E)
    override val componentMapMarkerBorderCheapestPressed: Color = Color(0xFF0B6638)
    override val componentMapMarkerBorderCheapestSelected: Color = Color(0xFF14884C)
    override val componentMapMarkerBorderCheapestViewed: Color = Color(0xFF2EB874)
    override val componentMapMarkerBorderCheapestDisabled: Color = Color(0xFF81DFB0)
    override val componentMapMarkerBorderUserDefault: Color = Color(0xFF7167DA)
    override val componentMapMarkerBorderUserHover: Color = Color(0xFF7167DA)
    override val componentMapMarkerBorderUserFocus: Color = Color(0xFF5C52C7)
    override val componentMapMarkerBorderUserPressed: Color = Color(0xFF544CA9)
    override val componentMapMarkerBorderUserSelected: Color = Color(0xFF7167DA)
    override val componentMapMarkerBorderUserViewed: Color = Color(0xFFA49DF1)
    override val componentMapMarkerBorderUserDisabled: Color = Color(0xFFC7C3F3)
    override val componentMapMarkerBorderPath: Color = Color(0xFF363F45)
    override val componentMapMarkerBorderWhiteStatic: Color = Color(0xFFFFFFFF)
    // The dot's Selected value equals its Hover value, matching the Selected-equals-Hover
    // rule of the marker fills and borders.
    override val componentMapMarkerDotBaseDefault: Color = Color(0xFF363F45)
    override val componentMapMarkerDotBaseHover: Color = Color(0xFF007799)
    override val componentMapMarkerDotBaseFocus: Color = Color(0xFF07647E)
    override val componentMapMarkerDotBasePressed: Color = Color(0xFF076079)
    override val componentMapMarkerDotBaseSelected: Color = Color(0xFF007799)
    override val componentMapMarkerDotBaseViewed: Color = Color(0xFF5A6872)
    /**
     * Marker dot tokens cover Disabled, Pressed, Selected and Viewed only. There is no Default
     * entry among them.
     */
    override val componentMapMarkerDotBaseDisabled: Color = Color(0xFF9BA8B0)
    override val componentSideNavBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val componentSideNavBackgroundBaseContent: Color = Color(0xFF192024)
    // SideNav component
    override val componentSideNavBackgroundActionDefault: Color = Color(0xFFFFFFFF)
    override val componentSideNavBackgroundActionDefaultContent: Color = Color(0xFF192024)
    override val componentSideNavBackgroundActionDefaultIcon: Color = Color(0xFF8796A1)
    // Each side-nav action state adds an Icon value next to Content. Selected gives Icon
    // and Content the same literal.
    override val componentSideNavBackgroundActionHover: Color = Color(0xFFE6EBEF)
    override val componentSideNavBackgroundActionHoverContent: Color = Color(0xFF192024)
    override val componentSideNavBackgroundActionHoverIcon: Color = Color(0xFF5A6872)
    override val componentSideNavBackgroundActionFocus: Color = Color(0xFFD9E2E8)
    override val componentSideNavBackgroundActionFocusContent: Color = Color(0xFF192024)
    override val componentSideNavBackgroundActionFocusIcon: Color = Color(0xFF5A6872)
    override val componentSideNavBackgroundActionPressed: Color = Color(0xFFD2DAE0)
    override val componentSideNavBackgroundActionPressedContent: Color = Color(0xFF192024)
    override val componentSideNavBackgroundActionPressedIcon: Color = Color(0xFF5A6872)
    override val componentSideNavBackgroundActionSelected: Color = Color(0xFFE6EBEF)
    override val componentSideNavBackgroundActionSelectedContent: Color = Color(0xFF192024)
    override val componentSideNavBackgroundActionSelectedIcon: Color = Color(0xFF192024)
    /**
     * Border and badge have a single state each, with no Hover, Focus or Pressed variants.
     */
    override val componentSideNavBorderDefault: Color = Color(0xFFD9E2E8)
    override val componentSideNavBadgeBackgroundDefault: Color = Color(0xFF363F45)
    override val componentSideNavBadgeBackgroundContent: Color = Color(0xFFFFFFFF)
    // Marketing Colors
    // Elevation levels One and Two use identical values in every slot. Only App differs,
    // and only in its Inverted surfaces.
    // Marketing Theme ---------------------------------------------------------------------------------------------------------------------------
    /**
     * Marketing Elevation
     */
    override val marketingElevationAppBaseSurface: Color = Color(0xFFFFFFFF)
    override val marketingElevationAppBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    override val marketingElevationAppBaseContent: Color = Color(0xFF192024)
    override val marketingElevationAppInvertedSurface: Color = Color(0xFF192024)
    override val marketingElevationAppInvertedSurfaceAlt: Color = Color(0xFF1F282D)
    override val marketingElevationAppInvertedContent: Color = Color(0xFFFFFFFF)
    override val marketingElevationOneBaseSurface: Color = Color(0xFFFFFFFF)
    override val marketingElevationOneBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    override val marketingElevationOneBaseContent: Color = Color(0xFF192024)
    override val marketingElevationOneInvertedSurface: Color = Color(0xFF1F282D)
    override val marketingElevationOneInvertedSurfaceAlt: Color = Color(0xFF262D31)
    override val marketingElevationOneInvertedContent: Color = Color(0xFFFFFFFF)
    override val marketingElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)
    override val marketingElevationTwoBaseSurfaceAlt: Color = Color(0xFFF9FAFB)
    override val marketingElevationTwoBaseContent: Color = Color(0xFF192024)
    override val marketingElevationTwoInvertedSurface: Color = Color(0xFF1F282D)
    override val marketingElevationTwoInvertedSurfaceAlt: Color = Color(0xFF262D31)
    override val marketingElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)
    /**
     * Marketing Foreground
     */
    override val marketingForegroundNeutralBaseDefault: Color = Color(0xFF5A6872)
    override val marketingForegroundNeutralInvertedDefault: Color = Color(0xFFB4C1CB)
    // Marketing foreground colors - Actions
    // Hover and Focus share a value for both the base and the inverted action foreground.
    override val marketingForegroundActionBaseDefault: Color = Color(0xFF07647E)
    /**
     * Marketing action foregrounds have Default, Hover and Focus only. There is no Pressed
     * state as in the SideNav group.
     */
    override val marketingForegroundActionBaseHover: Color = Color(0xFF00485C)
    override val marketingForegroundActionBaseFocus: Color = Color(0xFF00485C)
    override val marketingForegroundActionInvertedDefault: Color = Color(0xFF43C6E9)
    override val marketingForegroundActionInvertedHover: Color = Color(0xFF67CAE4)
    override val marketingForegroundActionInvertedFocus: Color = Color(0xFF67CAE4)
    // Marketing foreground colors - Callout
    override val marketingForegroundCalloutBaseDefault: Color = Color(0xFFBD5B00)
    override val marketingForegroundCalloutInvertedDefault: Color = Color(0xFFFFC470)
    override val marketingForegroundPositiveBaseDefault: Color = Color(0xFF14884C)
    override val marketingForegroundPositiveInvertedDefault: Color = Color(0xFF81DFB0)
    override val marketingForegroundNegativeBaseDefault: Color = Color(0xFFD32933)
    override val marketingForegroundNegativeInvertedDefault: Color = Color(0xFFFB9DA2)
    override val marketingForegroundAccentBaseDefault: Color = Color(0xFFF45500)
    override val marketingForegroundAccentInvertedDefault: Color = Color(0xFFFF9352)
    override val marketingForegroundInputBaseDefault: Color = Color(0xFF192024)
    override val marketingForegroundInputBasePlaceholder: Color = Color(0xFF5A6872)
    override val marketingForegroundInputInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingForegroundInputInvertedPlaceholder: Color = Color(0xFF9BA8B0)
    override val marketingForegroundDisabledBase: Color = Color(0xFF9BA8B0)
    override val marketingForegroundDisabledInverted: Color = Color(0xFF363F45)
    /**
     * The static black and white tokens have no Base/Inverted pair, so nothing here chooses
     * between two variants for them. The same holds for the static background and border
     * groups.
     */
    override val marketingForegroundBlackStatic: Color = Color(0xFF192024)
    override val marketingForegroundWhiteStatic: Color = Color(0xFFFFFFFF)
    // Marketing background colors - Base
    override val marketingBackgroundBaseDefault: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundBaseHover: Color = Color(0xFFE6EBEF)
    override val marketingBackgroundBaseFocus: Color = Color(0xFFD9E2E8)
    override val marketingBackgroundBaseContent: Color = Color(0xFF192024)
    override val marketingBackgroundInvertedDefault: Color = Color(0xFF48545B)
    override val marketingBackgroundInvertedHover: Color = Color(0xFF55636D)
    override val marketingBackgroundInvertedFocus: Color = Color(0xFF5A6872)
    override val marketingBackgroundInvertedContent: Color = Color(0xFFFFFFFF)
    // Marketing background colors - Highlight
    override val marketingBackgroundHighlightBaseDefault: Brush = Brush.linearGradient(0f to Color(0xFFE6EBEF), 100f to Color(0xFFE6EBEF))
    override val marketingBackgroundHighlightBaseContent: Color = Color(0xFF363F45)
    override val marketingBackgroundHighlightInvertedDefault: Brush = Brush.linearGradient(0f to Color(0xFF363F45), 100f to Color(0xFF192024))
    override val marketingBackgroundHighlightInvertedContent: Color = Color(0xFFFFFFFF)
    // Marketing background colors - Accent
    // Both stops carry one literal, just as in marketingBackgroundHighlightBaseDefault.
    override val marketingBackgroundAccentBaseDefault: Brush = Brush.linearGradient(0f to Color(0xFFFFECE0), 100f to Color(0xFFFFECE0))
    override val marketingBackgroundAccentBaseContent: Color = Color(0xFF192024)
    // These stops are identical to backgroundNavDefault.
    override val marketingBackgroundAccentInvertedDefault: Brush = Brush.linearGradient(0f to Color(0xFFFF690F), 100f to Color(0xFFFF4538))
    override val marketingBackgroundAccentInvertedContent: Color = Color(0xFFFFFFFF)
    // Marketing background colors - Action
    override val marketingBackgroundActionBaseDefault: Color = Color(0xFF363F45)
    override val marketingBackgroundActionBaseHover: Color = Color(0xFF2C3439)
    override val marketingBackgroundActionBaseFocus: Color = Color(0xFF1F282D)
    override val marketingBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)
    // The Action, ActionHighlight and ActionAccent inverted sets share Default, Hover and
    // Focus values. ActionAccent differs only in its Content value.
    override val marketingBackgroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundActionInvertedHover: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundActionInvertedFocus: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundActionInvertedContent: Color = Color(0xFF363F45)
    override val marketingBackgroundActionHighlightBaseDefault: Color = Color(0xFF363F45)
    override val marketingBackgroundActionHighlightBaseHover: Color = Color(0xFF48545B)
    override val marketingBackgroundActionHighlightBaseFocus: Color = Color(0xFF465159)
    override val marketingBackgroundActionHighlightBaseContent: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundActionHighlightInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundActionHighlightInvertedHover: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundActionHighlightInvertedFocus: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundActionHighlightInvertedContent: Color = Color(0xFF363F45)
    override val marketingBackgroundActionAccentBaseDefault: Color = Color(0xFF192024)
    override val marketingBackgroundActionAccentBaseHover: Color = Color(0xFF1F282D)
    override val marketingBackgroundActionAccentBaseFocus: Color = Color(0xFF2C3439)
    override val marketingBackgroundActionAccentBaseContent: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundActionAccentInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundActionAccentInvertedHover: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundActionAccentInvertedFocus: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundActionAccentInvertedContent: Color = Color(0xFFF45500)
    // Marketing background colors - Input
    override val marketingBackgroundInputFormBaseDefault: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundInputFormBaseHover: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundInputFormBaseFocus: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundInputFormBaseContent: Color = Color(0xFF192024)
    override val marketingBackgroundInputFormInvertedDefault: Color = Color(0xFF1F282D)
    override val marketingBackgroundInputFormInvertedHover: Color = Color(0xFF2C3439)
    override val marketingBackgroundInputFormInvertedFocus: Color = Color(0xFF1F282D)
    override val marketingBackgroundInputFormInvertedContent: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundInputSearchBaseDefault: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundInputSearchBaseHover: Color = Color(0xFFD9E2E8)
    override val marketingBackgroundInputSearchBaseFocus: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundInputSearchBaseContent: Color = Color(0xFF192024)
    override val marketingBackgroundInputSearchInvertedDefault: Color = Color(0xFF262D31)
    override val marketingBackgroundInputSearchInvertedHover: Color = Color(0xFF313A3F)
    override val marketingBackgroundInputSearchInvertedFocus: Color = Color(0xFF2C3439)
    override val marketingBackgroundInputSearchInvertedContent: Color = Color(0xFFFFFFFF)
    // Marketing background colors - Disabled
    override val marketingBackgroundDisabledBaseDefault: Color = Color(0x99D9E2E8)
    /**
     * Disabled backgrounds have only Default and Content, with no interaction states.
     */
    override val marketingBackgroundDisabledBaseContent: Color = Color(0xFF9BA8B0)
    override val marketingBackgroundDisabledInvertedDefault: Color = Color(0x665A6872)
    override val marketingBackgroundDisabledInvertedContent: Color = Color(0xFF55636D)
    // Marketing background colors - Static
    override val marketingBackgroundBlackStaticDefault: Color = Color(0xFF192024)
    override val marketingBackgroundBlackStaticHover: Color = Color(0xFF2C3439)
    override val marketingBackgroundBlackStaticFocus: Color = Color(0xFF1F282D)
    override val marketingBackgroundBlackStaticContent: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundWhiteStaticDefault: Color = Color(0xFFFFFFFF)
    override val marketingBackgroundWhiteStaticHover: Color = Color(0xFFF0F3F5)
    override val marketingBackgroundWhiteStaticFocus: Color = Color(0xFFF9FAFB)
    override val marketingBackgroundWhiteStaticContent: Color = Color(0xFF192024)
    // Marketing border colors - Base
    override val marketingBorderBaseDefault: Color = Color(0xFFD9E2E8)
    /**
     * The Base border roles run Default, Mid, Strong, Hover, Focus, Warning, Error. The
     * Inverted group below repeats the same seven in the same order.
     */
    override val marketingBorderBaseMid: Color = Color(0xFF9BA8B0)
    override val marketingBorderBaseStrong: Color = Color(0xFF363F45)
    override val marketingBorderBaseHover: Color = Color(0xFF1F282D)
    override val marketingBorderBaseFocus: Color = Color(0xFF192024)
    override val marketingBorderBaseWarning: Color = Color(0xFFEB8D00)
    override val marketingBorderBaseError: Color = Color(0xFFD32933)
    // Marketing border colors - Inverted
    override val marketingBorderInvertedDefault: Color = Color(0xFF465159)
    override val marketingBorderInvertedMid: Color = Color(0xFF55636D)
    override val marketingBorderInvertedStrong: Color = Color(0xFF8796A1)
    override val marketingBorderInvertedHover: Color = Color(0xFFB4C1CB)
    override val marketingBorderInvertedFocus: Color = Color(0xFFB4C1CB)
    override val marketingBorderInvertedWarning: Color = Color(0xFFEB8D00)
    override val marketingBorderInvertedError: Color = Color(0xFFE4444D)
    // Marketing border colors - Static
    override val marketingBorderBlackStatic: Color = Color(0xFF192024)
    override val marketingBorderWhiteStatic: Color = Color(0xFFFFFFFF)
    /**
     * Header, MenuRow and Menu foreground actions add an Activated state after Default, Hover
     * and Focus. Their background actions have Content instead and no Activated. MenuRow has
     * no background action group at all.
     */
    // The header foreground entries and the menu-row foreground entries below use the same
    // literals state by state. Focus repeats Hover in both.
    override val marketingComponentHeaderForegroundActionBaseDefault: Color = Color(0xFF192024)
    override val marketingComponentHeaderForegroundActionBaseHover: Color = Color(0xFF48545B)
    override val marketingComponentHeaderForegroundActionBaseFocus: Color = Color(0xFF48545B)
    override val marketingComponentHeaderForegroundActionBaseActivated: Color = Color(0xFF55636D)
    override val marketingComponentHeaderForegroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentHeaderForegroundActionInvertedHover: Color = Color(0xFFD2DAE0)
    override val marketingComponentHeaderForegroundActionInvertedFocus: Color = Color(0xFFD2DAE0)
    override val marketingComponentHeaderForegroundActionInvertedActivated: Color = Color(0xFFB4C1CB)
    override val marketingComponentHeaderBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentHeaderBackgroundBaseContent: Color = Color(0xFF192024)
    override val marketingComponentHeaderBackgroundInvertedDefault: Color = Color(0xFF141819)
    override val marketingComponentHeaderBackgroundInvertedContent: Color = Color(0xFFFFFFFF)
    override val marketingComponentHeaderBackgroundActionBaseDefault: Color = Color(0xFF363F45)
    override val marketingComponentHeaderBackgroundActionBaseHover: Color = Color(0xFF2C3439)
    override val marketingComponentHeaderBackgroundActionBaseFocus: Color = Color(0xFF1F282D)
    override val marketingComponentHeaderBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)
    override val marketingComponentHeaderBackgroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentHeaderBackgroundActionInvertedHover: Color = Color(0xFFF0F3F5)
    override val marketingComponentHeaderBackgroundActionInvertedFocus: Color = Color(0xFFF9FAFB)
    override val marketingComponentHeaderBackgroundActionInvertedContent: Color = Color(0xFF363F45)
    /**
     * Marketing Component Menu Row and Menu
     */
    override val marketingComponentMenuRowForegroundActionBaseDefault: Color = Color(0xFF192024)
    override val marketingComponentMenuRowForegroundActionBaseHover: Color = Color(0xFF48545B)
    override val marketingComponentMenuRowForegroundActionBaseFocus: Color = Color(0xFF48545B)
    override val marketingComponentMenuRowForegroundActionBaseActivated: Color = Color(0xFF55636D)
    override val marketingComponentMenuRowForegroundActionInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentMenuRowForegroundActionInvertedHover: Color = Color(0xFFD2DAE0)
    override val marketingComponentMenuRowForegroundActionInvertedFocus: Color = Color(0xFFD2DAE0)
    override val marketingComponentMenuRowForegroundActionInvertedActivated: Color = Color(0xFFB4C1CB)
    override val marketingComponentMenuRowBackgroundBaseDefault: Color = Color(0xFFF0F3F5)
    override val marketingComponentMenuRowBackgroundBaseContent: Color = Color(0xFF192024)
    override val marketingComponentMenuRowBackgroundInvertedDefault: Color = Color(0xFF1F282D)
    override val marketingComponentMenuRowBackgroundInvertedContent: Color = Color(0xFFFFFFFF)
    override val marketingComponentMenuForegroundActionBaseDefault: Color = Color(0xFF192024)
    override val marketingComponentMenuForegroundActionBaseHover: Color = Color(0xFF48545B)
    override val marketingComponentMenuForegroundActionBaseFocus: Color = Color(0xFF48545B)
    override val marketingComponentMenuForegroundActionBaseActivated: Color = Color(0xFF55636D)
    // The inverted menu foreground repeats the base menu foreground exactly.
    override val marketingComponentMenuForegroundActionInvertedDefault: Color = Color(0xFF192024)
    override val marketingComponentMenuForegroundActionInvertedHover: Color = Color(0xFF48545B)
    override val marketingComponentMenuForegroundActionInvertedFocus: Color = Color(0xFF48545B)
    override val marketingComponentMenuForegroundActionInvertedActivated: Color = Color(0xFF55636D)
    override val marketingComponentMenuBackgroundBaseDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentMenuBackgroundBaseContent: Color = Color(0xFF192024)
    // The inverted menu background and content repeat the base values, so the menu looks
    // the same in both modes.
    override val marketingComponentMenuBackgroundInvertedDefault: Color = Color(0xFFFFFFFF)
    override val marketingComponentMenuBackgroundInvertedContent: Color = Color(0xFF192024)
    override val marketingComponentMenuBackgroundActionBaseDefault: Color = Color(0xFF363F45)
    override val marketingComponentMenuBackgroundActionBaseHover: Color = Color(0xFF2C3439)
    override val marketingComponentMenuBackgroundActionBaseFocus: Color = Color(0xFF1F282D)
    override val marketingComponentMenuBackgroundActionBaseContent: Color = Color(0xFFFFFFFF)
    override val marketingComponentMenuBackgroundActionInvertedDefault: Color = Color(0xFF363F45)
    override val marketingComponentMenuBackgroundActionInvertedHover: Color = Color(0xFF2C3439)
    override val marketingComponentMenuBackgroundActionInvertedFocus: Color = Color(0xFF1F282D)
    override val marketingComponentMenuBackgroundActionInvertedContent: Color = Color(0xFFFFFFFF)
    // Illustration Colors
    // Row 0 defines only the A, F and G steps. Rows 1 to 11, Brand, and Hair define A to
    // G.
    override val illustrationBase0A: Color = Color(0xFFFAF6E3)
    override val illustrationBase0F: Color = Color(0xFF291107)
    override val illustrationBase0G: Color = Color(0xFF0D200F)
    override val illustrationBase1A: Color = Color(0xFFE4F5D8)
    override val illustrationBase1B: Color = Color(0xFFB4DB9C)
    override val illustrationBase1C: Color = Color(0xFF81B85C)
    override val illustrationBase1D: Color = Color(0xFF5CA029)
    override val illustrationBase1E: Color = Color(0xFF41741D)
    override val illustrationBase1F: Color = Color(0xFF315716)
    override val illustrationBase1G: Color = Color(0xFF253B11)
    override val illustrationBase2A: Color = Color(0xFFECEEC3)
    override val illustrationBase2B: Color = Color(0xFFE1E9A0)
    override val illustrationBase2C: Color = Color(0xFFC5D73D)
    override val illustrationBase2D: Color = Color(0xFFB2BC29)
    override val illustrationBase2E: Color = Color(0xFF9DA017)
    override val illustrationBase2F: Color = Color(0xFF757520)
    override val illustrationBase2G: Color = Color(0xFF454313)
    override val illustrationBase3A: Color = Color(0xFFFAF6E3)
    override val illustrationBase3B: Color = Color(0xFFF8E7A8)
    override val illustrationBase3C: Color = Color(0xFFF4D85E)
    override val illustrationBase3D: Color = Color(0xFFDDB545)
    override val illustrationBase3E: Color = Color(0xFFAC8926)
    override val illustrationBase3F: Color = Color(0xFF826410)
    override val illustrationBase3G: Color = Color(0xFF54400A)
    override val illustrationBase4A: Color = Color(0xFFFBEDD7)
    override val illustrationBase4B: Color = Color(0xFFFFDA9F)
    override val illustrationBase4C: Color = Color(0xFFF9B448)
    override val illustrationBase4D: Color = Color(0xFFFFA210)
    override val illustrationBase4E: Color = Color(0xFFE5900A)
    override val illustrationBase4F: Color = Color(0xFFBE7400)
    override val illustrationBase4G: Color = Color(0xFF6A4100)
    override val illustrationBase5A: Color = Color(0xFFF3F6F3)
    override val illustrationBase5B: Color = Color(0xFFE1EAE4)
    override val illustrationBase5C: Color = Color(0xFFB8CCC0)
    override val illustrationBase5D: Color = Color(0xFF96AEA0)
    override val illustrationBase5E: Color = Color(0xFF708470)
    override val illustrationBase5F: Color = Color(0xFF5B6B5B)
    override val illustrationBase5G: Color = Color(0xFF1D2820)
    override val illustrationBase6A: Color = Color(0xFFE8F8F5)
    override val illustrationBase6B: Color = Color(0xFFCAF5ED)
    override val illustrationBase6C: Color = Color(0xFF98E2D4)
    override val illustrationBase6D: Color = Color(0xFF67C0AF)
    override val illustrationBase6E: Color = Color(0xFF419282)
    override val illustrationBase6F: Color = Color(0xFF0D6B59)
    override val illustrationBase6G: Color = Color(0xFF035746)
    override val illustrationBase7A: Color = Color(0xFFF5E7ED)
    override val illustrationBase7B: Color = Color(0xFFEF9CBD)
    override val illustrationBase7C: Color = Color(0xFFEB609A)
    override val illustrationBase7D: Color = Color(0xFFE02273)
    override val illustrationBase7E: Color = Color(0xFF9E1658)
    override val illustrationBase7F: Color = Color(0xFF6C0D3D)
    override val illustrationBase7G: Color = Color(0xFF3A071C)
    override val illustrationBase8A: Color = Color(0xFFFFE9E7)
    override val illustrationBase8B: Color = Color(0xFFFFB2AA)
    override val illustrationBase8C: Color = Color(0xFFFD5F4E)
    override val illustrationBase8D: Color = Color(0xFFE62B17)
    override val illustrationBase8E: Color = Color(0xFFC61B11)
    override val illustrationBase8F: Color = Color(0xFFA3110B)
    override val illustrationBase8G: Color = Color(0xFF560B07)
    override val illustrationBase9A: Color = Color(0xFFF9F6FF)
    override val illustrationBase9B: Color = Color(0xFFCEB5FE)
    override val illustrationBase9C: Color = Color(0xFFA380E8)
    override val illustrationBase9D: Color = Color(0xFF6F46BF)
    override val illustrationBase9E: Color = Color(0xFF4E2D8E)
    override val illustrationBase9F: Color = Color(0xFF2E095E)
    override val illustrationBase9G: Color = Color(0xFF200A33)
    override val illustrationBase10A: Color = Color(0xFFFCFCFB)
    override val illustrationBase10B: Color = Color(0xFFEAEBDB)
    override val illustrationBase10C: Color = Color(0xFFD0D4BD)
    override val illustrationBase10D: Color = Color(0xFFBDC0A7)
    override val illustrationBase10E: Color = Color(0xFFACAF97)
    override val illustrationBase10F: Color = Color(0xFF808370)
    override val illustrationBase10G: Color = Color(0xFF212B20)
    override val illustrationBase11A: Color = Color(0xFFE5F8FF)
    override val illustrationBase11B: Color = Color(0xFFB2EAFF)
    override val illustrationBase11C: Color = Color(0xFF89DEFF)
    override val illustrationBase11D: Color = Color(0xFF56CAF8)
    override val illustrationBase11E: Color = Color(0xFF1D94C2)
    override val illustrationBase11F: Color = Color(0xFF0D749C)
    override val illustrationBase11G: Color = Color(0xFF104F68)
    override val illustrationBaseBrandA: Color = Color(0xFFFFDAC1)
    override val illustrationBaseBrandB: Color = Color(0xFFFFBD90)
    override val illustrationBaseBrandC: Color = Color(0xFFFF893A)
    override val illustrationBaseBrandD: Color = Color(0xFFED6912)
    override val illustrationBaseBrandE: Color = Color(0xFFC24F02)
    override val illustrationBaseBrandF: Color = Color(0xFF753002)
    override val illustrationBaseBrandG: Color = Color(0xFF291100)
    override val illustrationBaseSkinBaseA: Color = Color(0xFF6D4032)
    override val illustrationBaseSkinBaseB: Color = Color(0xFF935326)
    override val illustrationBaseSkinBaseC: Color = Color(0xFF875D41)
    override val illustrationBaseSkinBaseD: Color = Color(0xFFBA855F)
    override val illustrationBaseSkinBaseE: Color = Color(0xFFCEA68A)
    override val illustrationBaseSkinBaseF: Color = Color(0xFFE6C29D)
    override val illustrationBaseSkinBaseG: Color = Color(0xFFF6E5D5)
    override val illustrationBaseSkinShadowA: Color = Color(0x4D44261E)
    override val illustrationBaseSkinShadowB: Color = Color(0x4D552F15)
    override val illustrationBaseSkinShadowC: Color = Color(0x4D6D4032)
    override val illustrationBaseSkinShadowD: Color = Color(0x4D795338)
    override val illustrationBaseSkinShadowE: Color = Color(0x4D9F7050)
    override val illustrationBaseSkinShadowF: Color = Color(0x4DA88A71)
    override val illustrationBaseSkinShadowG: Color = Color(0x4DCEA68A)
    override val illustrationBaseHairA: Color = Color(0xFFD0D4BD)
    override val illustrationBaseHairB: Color = Color(0xFFD8CEBC)
    override val illustrationBaseHairC: Color = Color(0xFFDFBD8F)
    override val illustrationBaseHairD: Color = Color(0xFF544010)
    override val illustrationBaseHairE: Color = Color(0xFF9E5433)
    override val illustrationBaseHairF: Color = Color(0xFF38362D)
    override val illustrationBaseHairG: Color = Color(0xFF212B20)
    /**
     * Mode has one entry per numbered row 0 to 11 plus Brand, which makes 13 for Base and 13
     * for Inverted. SkinBase, SkinShadow and Hair have no Mode entry.
     */
    override val illustrationModeBase0: Color = Color(0xFF0D200F)
    override val illustrationModeBase1: Color = Color(0xFFE4F5D8)
    override val illustrationModeBase2: Color = Color(0xFFECEEC3)
    override val illustrationModeBase3: Color = Color(0xFFFAF6E3)
    override val illustrationModeBase4: Color = Color(0xFFFBEDD7)
    override val illustrationModeBase5: Color = Color(0xFFF3F6F3)
    override val illustrationModeBase6: Color = Color(0xFFE8F8F5)
    override val illustrationModeBase7: Color = Color(0xFFF5E7ED)
    override val illustrationModeBase8: Color = Color(0xFFFFE9E7)
    override val illustrationModeBase9: Color = Color(0xFFF9F6FF)
    override val illustrationModeBase10: Color = Color(0xFFFCFCFB)
    override val illustrationModeBase11: Color = Color(0xFFE5F8FF)
    override val illustrationModeBaseBrand: Color = Color(0xFFFCFCFB)
    // illustrationModeInverted1 to 11 copy step G of the same row. Inverted0 copies step A
    // of row 0, and InvertedBrand copies step G of row 10.
    override val illustrationModeInverted0: Color = Color(0xFFFAF6E3)
    override val illustrationModeInverted1: Color = Color(0xFF253B11)
    override val illustrationModeInverted2: Color = Color(0xFF454313)
    override val illustrationModeInverted3: Color = Color(0xFF54400A)
    override val illustrationModeInverted4: Color = Color(0xFF6A4100)
    override val illustrationModeInverted5: Color = Color(0xFF1D2820)
    override val illustrationModeInverted6: Color = Color(0xFF035746)
    override val illustrationModeInverted7: Color = Color(0xFF3A071C)
    override val illustrationModeInverted8: Color = Color(0xFF560B07)
    override val illustrationModeInverted9: Color = Color(0xFF200A33)
    override val illustrationModeInverted10: Color = Color(0xFF212B20)
    override val illustrationModeInverted11: Color = Color(0xFF104F68)
    override val illustrationModeInvertedBrand: Color = Color(0xFF212B20)
    // Pseudo-Elevation Colors
    // The pseudo elevation values match the marketing elevation surfaces slot by slot.
    // They add a FauxContent value and a Super level with no base/inverted split.
    override val pseudoElevationAppBaseSurface: Color = Color(0xFFFFFFFF)
    override val pseudoElevationAppBaseContent: Color = Color(0xFF192024)
    override val pseudoElevationAppBaseFauxContent: Color = Color(0xFFD2DAE0)
    override val pseudoElevationAppInvertedSurface: Color = Color(0xFF192024)
    override val pseudoElevationAppInvertedContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationAppInvertedFauxContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationOneBaseSurface: Color = Color(0xFFFFFFFF)
    override val pseudoElevationOneBaseContent: Color = Color(0xFF192024)
    override val pseudoElevationOneBaseFauxContent: Color = Color(0xFFD2DAE0)
    override val pseudoElevationOneInvertedSurface: Color = Color(0xFF1F282D)
    override val pseudoElevationOneInvertedContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationOneInvertedFauxContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationTwoBaseSurface: Color = Color(0xFFFFFFFF)
    override val pseudoElevationTwoBaseContent: Color = Color(0xFF192024)
    override val pseudoElevationTwoBaseFauxContent: Color = Color(0xFFD2DAE0)
    override val pseudoElevationTwoInvertedSurface: Color = Color(0xFF1F282D)
    override val pseudoElevationTwoInvertedContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationTwoInvertedFauxContent: Color = Color(0xFFFFFFFF)
    /**
     * Super has only Surface, Content and FauxContent, with no Base/Inverted split like the
     * levels above.
     */
    override val pseudoElevationSuperSurface: Color = Color(0xFF1F282D)
    override val pseudoElevationSuperContent: Color = Color(0xFFFFFFFF)
    override val pseudoElevationSuperFauxContent: Color = Color(0xFFFFFFFF)
    // Pseudo-Foreground Colors
    // The pseudo foreground Neutral values and Brand values repeat the marketing Neutral
    // and Accent foregrounds.
    override val pseudoForegroundNeutralBaseDefault: Color = Color(0xFF5A6872)
    override val pseudoForegroundNeutralInvertedDefault: Color = Color(0xFFB4C1CB)
    override val pseudoForegroundBrandBaseDefault: Color = Color(0xFFF45500)
    override val pseudoForegroundBrandInvertedDefault: Color = Color(0xFFFF9352)
    // Pseudo-Background Colors
    override val pseudoBackgroundBaseDefault: Color = Color(0xFFF0F3F5)
    override val pseudoBackgroundBaseContent: Color = Color(0xFF192024)
    override val pseudoBackgroundBaseFauxContent: Color = Color(0xFFB4C1CB)
    override val pseudoBackgroundNeutralDefault: Color = Color(0xFF192024)
    override val pseudoBackgroundNeutralContent: Color = Color(0xFFFFFFFF)
    override val pseudoBackgroundNeutralFauxContent: Color = Color(0xFFFFFFFF)
    override val pseudoBackgroundBrandDefault: Color = Color(0xFFF45500)
    override val pseudoBackgroundBrandContent: Color = Color(0xFFFFFFFF)
    override val pseudoBackgroundBrandFauxContent: Color = Color(0xFFFFFFFF)
    override val pseudoBackgroundImagePrimary: Color = Color(0xFFF0F3F5)
    override val pseudoBackgroundImageSecondary: Color = Color(0xFFD9E2E8)
    // The map pair here uses its own literals, which are not shared with any other entry.
    override val pseudoBackgroundMapDefault: Color = Color(0xFFBBEAF6)
    override val pseudoBackgroundMapContent: Color = Color(0xFFB6ECD1)
    override val pseudoBackgroundCallout: Color = Color(0xFFFFC470)
    override val pseudoBackgroundPositive: Color = Color(0xFF81DFB0)
    override val pseudoBackgroundNegative: Color = Color(0xFFFDB9BD)
    override val pseudoBackgroundSpecial: Color = Color(0xFFC7C3F3)
    // Pseudo-Border Colors
    override val pseudoBorderDefault: Color = Color(0xFFD9E2E8)
    override val pseudoBorderStrong: Color = Color(0xFF363F45)
    // Pseudo-Outline Colors
    override val pseudoOutlineDefault: Color = Color(0xFF192024)
    // Pseudo-Device Colors
    override val pseudoDevicePrimary: Color = Color(0xFF192024)
    override val pseudoDeviceSecondary: Color = Color(0xFFFFFFFF)
    /**
     * Compose reads these literals as 0xAARRGGBB. For example, 0xFFF0F3F5 is alpha 255
     * (opaque), red 240, green 243, blue 245. Within a family the states step darker: the red
     * channel goes 0xF0 (240) for Default, 0xE6 (230) for Hover and 0xD9 (217) for Focus.
     */
    override val backgroundBaseDefault: Color = Color(0xFFF0F3F5)
    override val backgroundBaseHover: Color = Color(0xFFE6EBEF)
    override val backgroundBaseFocus: Color = Color(0xFFD9E2E8)
    override val backgroundBaseContent: Color = Color(0xFF192024)
    override val backgroundNeutralDefault: Color = Color(0xFF9BA8B0)
    override val backgroundNeutralHover: Color = Color(0xFF8796A1)
    override val backgroundNeutralFocus: Color = Color(0xFF6E7F8C)
    /**
     * Content colors are drawn on top of their family's Default/Hover/Focus fill. White is
     * used on every filled family from Neutral through Negative.
     */
    override val backgroundNeutralContent: Color = Color(0xFFFFFFFF)
    override val backgroundActionDefault: Color = Color(0xFF363F45)
    override val backgroundActionHover: Color = Color(0xFF2C3439)
    override val backgroundActionFocus: Color = Color(0xFF1F282D)
    override val backgroundActionContent: Color = Color(0xFFFFFFFF)
    override val backgroundCalloutDefault: Color = Color(0xFFD17A00)
    override val backgroundCalloutHover: Color = Color(0xFFC26700)
    override val backgroundCalloutFocus: Color = Color(0xFFBD5B00)
    override val backgroundCalloutContent: Color = Color(0xFFFFFFFF)
    override val backgroundPositiveDefault: Color = Color(0xFF14884C)
    override val backgroundPositiveHover: Color = Color(0xFF0E713E)
    override val backgroundPositiveFocus: Color = Color(0xFF0B6638)
    override val backgroundPositiveContent: Color = Color(0xFFFFFFFF)
    override val backgroundNegativeDefault: Color = Color(0xFFD32933)
    override val backgroundNegativeHover: Color = Color(0xFFC11A24)
    override val backgroundNegativeFocus: Color = Color(0xFFB30F18)
    override val backgroundNegativeContent: Color = Color(0xFFFFFFFF)
    /**
     * Input Default repeats backgroundBaseDefault and Input Hover repeats backgroundBaseFocus
     * as separate literals. Editing the Base family does not carry over here.
     */
    override val backgroundInputDefault: Color = Color(0xFFF0F3F5)
    override val backgroundInputHover: Color = Color(0xFFD9E2E8)
    /**
     * Unlike the other families, Focus here (0xF9FAFB) is lighter than Default (0xF0F3F5)
     * rather than darker.
     */
    override val backgroundInputFocus: Color = Color(0xFFF9FAFB)
    override val backgroundInputContent: Color = Color(0xFF192024)
    /**
     * An alpha of 0x99 is 153/255, about 60% opacity, so the surface beneath shows through a
     * disabled background. Its RGB matches backgroundBaseFocus, but the two are separate
     * literals and change independently.
     */
    override val backgroundDisabledDefault: Color = Color(0x99D9E2E8)
    override val backgroundDisabledContent: Color = Color(0xFF9BA8B0)
}
