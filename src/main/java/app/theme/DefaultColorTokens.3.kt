package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colour and gradient tokens of the default theme.
 */
class DefaultColorTokens : ColorTokens {

    /**
     * Tokens live in the companion, so they are built once and shared rather than rebuilt per
     * instance. Colours are 0xAARRGGBB longs, where the first byte is alpha. 0xFF... is opaque,
     * and 0x4D... is 77/255, about 30% opacity.
     */
    companion object {
        /**
         * Brush-typed tokens are gradients and cannot stand where a Color is required. Keep each
         * declared type in step with the Brush.linearGradient or Color value assigned in init.
         */
        private val backgroundProgressDefault: Brush
        private val backgroundProgressHover: Brush
        private val backgroundProgressFocus: Brush
        /**
         * The three End colours repeat the last stop of the matching progress gradient: Default
         * ends at 0xFFFFC300, Hover and Focus at 0xFFE5AF00. Edit them with the gradients so the
         * solid end colour keeps matching.
         */
        private val backgroundProgressEndDefault: Color
        private val backgroundProgressEndHover: Color
        private val backgroundProgressEndFocus: Color
        private val backgroundProgressContent: Color
        private val backgroundNavDefault: Brush
        private val backgroundNavHover: Brush
        private val backgroundNavFocus: Brush
        private val backgroundNavContent: Color
        private val backgroundNavAltDefault: Brush
        private val backgroundNavAltHover: Brush
        private val backgroundNavAltFocus: Brush
        private val backgroundNavAltContent: Color
        private val backgroundAltBase: Color
        private val backgroundAltBaseContent: Color
        private val backgroundAltInverted: Color
        private val backgroundAltInvertedContent: Color
        private val backgroundAltNeutral: Color
        private val backgroundAltNeutralContent: Color
        private val backgroundAltAction: Color
        private val backgroundAltActionContent: Color
        private val backgroundAltCallout: Color
        private val backgroundAltCalloutContent: Color
        private val backgroundAltPositive: Color
        private val backgroundAltPositiveContent: Color
        private val backgroundAltNegative: Color
        private val backgroundAltNegativeContent: Color
        private val backgroundAltSpecial: Color
        private val backgroundAltSpecialContent: Color
        private val backgroundAltAccent: Color
        private val backgroundAltAccentContent: Color
        private val backgroundSectionHeroDefault: Color
        private val backgroundSectionHeroContent: Color
        private val borderDefault: Color
        private val borderMid: Color
        private val borderStrong: Color
        private val borderHover: Color
        private val borderFocus: Color
        private val borderWarning: Color
        private val borderError: Color
        private val borderBlackStatic: Color
        private val borderWhiteStatic: Color
        private val outlineBaseFocus: Color
        private val outlineInvertedFocus: Color
        private val chartOne: Color
        private val chartTwo: Color
        private val chartThree: Color
        private val chartFour: Color
        private val chartFive: Color
        private val chartPositive: Color
        private val chartNegative: Color
        private val chartDefault: Color
        private val chartPrice: Brush
        private val chartTemperature: Brush
        private val chartExplorerOne: Color
        private val chartExplorerDefault: Color
        private val mapBackgroundBaseDefault: Color
        private val mapBackgroundBaseHover: Color
        private val mapBackgroundBaseContent: Color
        private val mapBackgroundActiveDefault: Color
        private val mapBackgroundActiveHover: Color
        private val mapBackgroundActiveContent: Color
        private val mapBackgroundCheapestDefault: Color
        private val mapBackgroundCheapestHover: Color
        private val mapBackgroundCheapestContent: Color
        private val mapBackgroundUserDefault: Color
        private val mapBackgroundUserHover: Color
        private val mapBackgroundUserContent: Color
        private val mapBorderBaseDefault: Color
        private val mapBorderBaseHover: Color
        private val mapBorderActiveDefault: Color
        private val mapBorderActiveHover: Color
        private val mapBorderCheapestDefault: Color
        private val mapBorderCheapestHover: Color
        private val mapBorderUserDefault: Color
        private val mapBorderUserHover: Color
        private val utilityOverlayTopBottom: Brush
        private val utilityOverlayTop: Brush
        private val utilityOverlayBottom: Brush
        private val utilityOverlayContent: Color
        private val utilityFadeLeft: Brush
        private val utilityFadeRight: Brush
        private val externalBookingLockupFromBase: Color
        private val externalBookingLockupFromInverted: Color
        private val externalBookingLockupPlusBase: Color
        private val externalBookingLockupPlusInverted: Color
        private val externalBookingGeniusForegroundPrimary: Color
        private val externalBookingGeniusForegroundSecondary: Color
        private val externalBookingGeniusBackgroundDefault: Color
        private val externalBookingGeniusBackgroundContent: Color
        private val externalLineForegroundDefault: Color
        private val externalLineBackgroundDefault: Color
        private val externalLineBackgroundContent: Color
        private val externalNaverForegroundDefault: Color
        private val externalNaverBackgroundDefault: Color
        private val externalNaverBackgroundContent: Color
        private val shadowBase: Color
        private val shadowColor1: Color
        private val shadowColor2: Color
        private val shadowColor3: Color
        private val shadowColor4: Color
        private val shadowPseudoBase: Color
        private val shadowPseudoColor1: Color
        private val componentCalendarForegroundHeader: Color
        private val componentCalendarForegroundWeekday: Color
        private val componentCalendarForegroundNavigation: Color
        private val componentCalendarForegroundFootnote: Color
        private val componentCalendarBackgroundBaseDefault: Color
        private val componentCalendarBackgroundBaseDefaultContent: Color
        private val componentCalendarBackgroundBaseHover: Color
        private val componentCalendarBackgroundEventContent: Color

        /**
         * Every val declared in this companion without an initializer gets its single value here.
         * Kotlin rejects both a read before assignment and a second assignment, so each token must
         * be set exactly once in this block. The block runs once, on first access to the
         * companion, and every DefaultColorTokens instance shares the results.
         */
        init {
            // Hover and Focus use the same darker pair (0xFFE5C100 to 0xFFE5AF00), so the two
            // states look identical. Changing only one of them makes the states differ.
            backgroundProgressDefault = Brush.linearGradient(0f to Color(0xFFFFD600), 100f to Color(0xFFFFC300))
            backgroundProgressHover = Brush.linearGradient(0f to Color(0xFFE5C100), 100f to Color(0xFFE5AF00))
            backgroundProgressFocus = Brush.linearGradient(0f to Color(0xFFE5C100), 100f to Color(0xFFE5AF00))
            // This must equal the last stop of backgroundProgressDefault (0xFFFFC300). The Hover
            // and Focus end colours below likewise equal 0xFFE5AF00, the last stop of their
            // gradients.
            backgroundProgressEndDefault = Color(0xFFFFC300)
            backgroundProgressEndHover = Color(0xFFE5AF00)
            backgroundProgressEndFocus = Color(0xFFE5AF00)
            backgroundProgressContent = Color(0xFF191B24)
            // The nav gradients repeat the progress stops exactly: Default 0xFFFFD600 to
            // 0xFFFFC300, Hover and Focus 0xFFE5C100 to 0xFFE5AF00. They are written out
            // separately, so a palette change has to be made in both groups.
            backgroundNavDefault = Brush.linearGradient(0f to Color(0xFFFFD600), 100f to Color(0xFFFFC300))
            backgroundNavHover = Brush.linearGradient(0f to Color(0xFFE5C100), 100f to Color(0xFFE5AF00))
            backgroundNavFocus = Brush.linearGradient(0f to Color(0xFFE5C100), 100f to Color(0xFFE5AF00))
            backgroundNavContent = Color(0xFF191B24)
            // The alt nav gradients are dark and pair with white content. The yellow nav gradients
            // above pair with 0xFF191B24 instead.
            backgroundNavAltDefault = Brush.linearGradient(0f to Color(0xFF373A44), 100f to Color(0xFF191C24))
            backgroundNavAltHover = Brush.linearGradient(0f to Color(0xFF4C505E), 100f to Color(0xFF2A303D))
            backgroundNavAltFocus = Brush.linearGradient(0f to Color(0xFF4C505E), 100f to Color(0xFF2A303D))
            backgroundNavAltContent = Color(0xFFFFFFFF)
            // Each background here is paired with a Content colour from the other end of the
            // lightness scale. Light fills such as 0xFFEBF6FF take dark text such as 0xFF00417A,
            // and the inverted fill 0xFF191B24 takes white. Keep that contrast when changing
            // either side of a pair.
            backgroundAltBase = Color(0xFFFFFFFF)
            backgroundAltBaseContent = Color(0xFF191B24)
            backgroundAltInverted = Color(0xFF191B24)
            backgroundAltInvertedContent = Color(0xFFFFFFFF)
            backgroundAltNeutral = Color(0xFFF9F9FB)
            backgroundAltNeutralContent = Color(0xFF191B24)
            backgroundAltAction = Color(0xFFEBF6FF)
            backgroundAltActionContent = Color(0xFF00417A)
            backgroundAltCallout = Color(0xFFFFEFE0)
            backgroundAltCalloutContent = Color(0xFF6E2F02)
            backgroundAltPositive = Color(0xFFD3FDDC)
            backgroundAltPositiveContent = Color(0xFF054D14)
            backgroundAltNegative = Color(0xFFFFE9E8)
            backgroundAltNegativeContent = Color(0xFF82130D)
            backgroundAltSpecial = Color(0xFFF2F2FD)
            backgroundAltSpecialContent = Color(0xFF3D3786)
            backgroundAltAccent = Color(0xFFFFF3B5)
            backgroundAltAccentContent = Color(0xFF573D00)
            backgroundSectionHeroDefault = Color(0xFFF9F9FB)
            backgroundSectionHeroContent = Color(0xFF191B24)
            // Several of these values recur elsewhere: borderDefault as chartDefault (0xFFD9DDE8),
            // borderMid as componentCalendarBorderToday (0xFF9BA0B0), and borderError as
            // chartNegative and componentControlCounterInputBorderError (0xFFF10B00).
            borderDefault = Color(0xFFD9DDE8)
            borderMid = Color(0xFF9BA0B0)
            borderStrong = Color(0xFF1F232D)
            borderHover = Color(0xFF191B24)
            borderFocus = Color(0xFF191B24)
            borderWarning = Color(0xFFEB6F00)
            borderError = Color(0xFFF10B00)
            borderBlackStatic = Color(0xFF191B24)
            borderWhiteStatic = Color(0xFFFFFFFF)
            // The inverted outline (0xFF63ADEA) is lighter than the base one (0xFF066DC7), in line
            // with inverted surfaces in this file being dark, such as backgroundAltInverted
            // 0xFF191B24.
            outlineBaseFocus = Color(0xFF066DC7)
            outlineInvertedFocus = Color(0xFF63ADEA)
            chartOne = Color(0xFF1F232D)
            chartTwo = Color(0xFFFFD600)
            chartThree = Color(0xFF066DC7)
            chartFour = Color(0xFF544CA9)
            chartFive = Color(0xFFEB6F00)
            chartPositive = Color(0xFF0D9128)
            chartNegative = Color(0xFFF10B00)
            chartDefault = Color(0xFFD9DDE8)
            chartPrice = Brush.linearGradient(0f to Color(0xFFE44E57), 50f to Color(0xFFE59825), 100f to Color(0xFF26A664))
            // Four stops at 0, 30, 70 and 100, listed in increasing position. The second stop
            // 0xFFE44E57 is also chartPrice's first stop.
            chartTemperature = Brush.linearGradient(
                0f to Color(0xFFFF690F),
                30f to Color(0xFFE44E57),
                70f to Color(0xFF6158BF),
                100f to Color(0xFF15A0C7)
            )
            chartExplorerOne = Color(0xFFBD5B00)
            chartExplorerDefault = Color(0xFFF7E0C5)
            // All four map background groups use white (0xFFFFFFFF) content, so each Default and
            // Hover fill has to stay dark enough to carry white.
            mapBackgroundBaseDefault = Color(0xFF363A45)
            mapBackgroundBaseHover = Color(0xFF1F232D)
            mapBackgroundBaseContent = Color(0xFFFFFFFF)
            mapBackgroundActiveDefault = Color(0xFF005FB2)
            mapBackgroundActiveHover = Color(0xFF00417A)
            mapBackgroundActiveContent = Color(0xFFFFFFFF)
            mapBackgroundCheapestDefault = Color(0xFF0D8725)
            mapBackgroundCheapestHover = Color(0xFF0D631E)
            mapBackgroundCheapestContent = Color(0xFFFFFFFF)
            mapBackgroundUserDefault = Color(0xFF544CA9)
            mapBackgroundUserHover = Color(0xFF5C52C7)
            mapBackgroundUserContent = Color(0xFFFFFFFF)
            // Each Hover border repeats the Default background of the same map group: base
            // 0xFF363A45, active 0xFF005FB2, cheapest 0xFF0D8725, user 0xFF544CA9. Recolouring a
            // group's background means revisiting its hover border too.
            mapBorderBaseDefault = Color(0xFF5A6072)
            mapBorderBaseHover = Color(0xFF363A45)
            mapBorderActiveDefault = Color(0xFF63ADEA)
            mapBorderActiveHover = Color(0xFF005FB2)
            mapBorderCheapestDefault = Color(0xFF11BB32)
            mapBorderCheapestHover = Color(0xFF0D8725)
            mapBorderUserDefault = Color(0xFFA49DF1)
            mapBorderUserHover = Color(0xFF544CA9)
            // Both ends are 0xCC000000, black at 204/255 (80%) opacity. Color(0) is the Int
            // overload with every ARGB bit zero, which is fully transparent. The overlay therefore
            // darkens both ends and leaves the stop at 40 clear.
            utilityOverlayTopBottom = Brush.linearGradient(0f to Color(0xCC000000), 40f to Color(0), 100f to Color(0xCC000000))
            // Black at 80% alpha (0xCC) at 0 becomes transparent from 43.75 onward.
            // utilityOverlayBottom shares the 43.75 position with the dark and clear ends swapped.
            utilityOverlayTop = Brush.linearGradient(
                0f to Color(0xCC000000),
                43.75f to Color(0),
                100f to Color(0),
                100f to Color(0)
            )
            // Clear from 0 to 43.75, then ramping to 0xCC000000 (80% black) at 100.
            utilityOverlayBottom = Brush.linearGradient(
                0f to Color(0),
                43.75f to Color(0),
                100f to Color(0xCC000000),
                100f to Color(0xCC000000)
            )
            utilityOverlayContent = Color(0xFFFFFFFF)
            // Alpha rises 0x00, 0x4D, 0xCC, 0xFF (0%, about 30%, 80%, 100%) over positions 0, 7,
            // 25 and 32, so the white is fully opaque from 32 on.
            utilityFadeLeft = Brush.linearGradient(
                0f to Color(0x00FFFFFF),
                7f to Color(0x4DFFFFFF),
                25f to Color(0xCCFFFFFF),
                32f to Color(0xFFFFFFFF)
            )
            // This mirrors utilityFadeLeft: each position is 100 minus the left one (68 = 100 -
            // 32, 75 = 100 - 25, 93 = 100 - 7), with the alphas in reverse order. Change both
            // together to keep the two fades symmetric.
            utilityFadeRight = Brush.linearGradient(
                68f to Color(0xFFFFFFFF),
                75f to Color(0xCCFFFFFF),
                93f to Color(0x4DFFFFFF),
                100f to Color(0x00FFFFFF)
            )
            externalBookingLockupFromBase = Color(0xFF4F4F4F)
            externalBookingLockupFromInverted = Color(0xFF000000)
            externalBookingLockupPlusBase = Color(0xFF191B24)
            externalBookingLockupPlusInverted = Color(0xFF000000)
            externalBookingGeniusForegroundPrimary = Color(0xFF004ABF)
            externalBookingGeniusForegroundSecondary = Color(0xFFFEBB02)
            externalBookingGeniusBackgroundDefault = Color(0xFF004ABF)
            externalBookingGeniusBackgroundContent = Color(0xFFFFFFFF)
            externalLineForegroundDefault = Color(0xFF07B53B)
            externalLineBackgroundDefault = Color(0xFFE6F503)
            externalLineBackgroundContent = Color(0xFF07B53B)
            externalNaverForegroundDefault = Color(0xFF00C73C)
            externalNaverBackgroundDefault = Color(0xFF00C73C)
            externalNaverBackgroundContent = Color(0xFFFFFFFF)
            // shadowColor1 to 4 keep shadowBase's RGB (0x191B24) and vary only alpha: 0x0A, 0x1A,
            // 0x29, 0x47, about 4%, 10%, 16% and 28%. A new shadow tint means editing the low
            // three bytes of all five.
            shadowBase = Color(0xFF191B24)
            shadowColor1 = Color(0x0A191B24)
            shadowColor2 = Color(0x1A191B24)
            shadowColor3 = Color(0x29191B24)
            shadowColor4 = Color(0x47191B24)
            // shadowPseudoColor1 is shadowPseudoBase's RGB (0x363A45) at alpha 0x4D, about 30%.
            shadowPseudoBase = Color(0xFF363A45)
            shadowPseudoColor1 = Color(0x4D363A45)
            componentCalendarForegroundHeader = Color(0xFF191B24)
            componentCalendarForegroundWeekday = Color(0xFF191B24)
            componentCalendarForegroundNavigation = Color(0xFF191B24)
            componentCalendarForegroundFootnote = Color(0xFF191B24)
            componentCalendarBackgroundBaseDefault = Color(0xFFFFFFFF)
            componentCalendarBackgroundBaseDefaultContent = Color(0xFF191B24)
            // Hover (0xFF2C3039) is dark with white content, while the default cell is white with
            // dark content, so hovering flips the cell's contrast.
            componentCalendarBackgroundBaseHover = Color(0xFF2C3039)
            componentCalendarBackgroundBaseHoverContent = Color(0xFFFFFFFF)
            componentCalendarBackgroundBaseDisabled = Color(0xFFFFFFFF)
            componentCalendarBackgroundBaseDisabledContent = Color(0xFF9BA0B0)
            // The Start and End action groups hold the same values: Hover 0xFF2C3039, Pressed
            // 0xFF191B24, Selected 0xFF1F232D, and white content. Edit both so the two ends of a
            // range stay alike.
            componentCalendarBackgroundActionStartHover = Color(0xFF2C3039)
            componentCalendarBackgroundActionStartPressed = Color(0xFF191B24)
            componentCalendarBackgroundActionStartSelected = Color(0xFF1F232D)
            componentCalendarBackgroundActionStartContent = Color(0xFFFFFFFF)
            // Range Default 0xFF363A45 is a step lighter than the Selected ends (0xFF1F232D). Both
            // carry white content.
            componentCalendarBackgroundActionRangeDefault = Color(0xFF363A45)
            componentCalendarBackgroundActionRangeHover = Color(0xFF2C3039)
            componentCalendarBackgroundActionRangePressed = Color(0xFF1F232D)
            componentCalendarBackgroundActionRangeContent = Color(0xFFFFFFFF)
            componentCalendarBackgroundActionEndHover = Color(0xFF2C3039)
            componentCalendarBackgroundActionEndPressed = Color(0xFF191B24)
            componentCalendarBackgroundActionEndSelected = Color(0xFF1F232D)
            componentCalendarBackgroundActionEndContent = Color(0xFFFFFFFF)
            // The three price-level fills are cheapest 0xFFB3F9C2, average 0xFFFCB773 and
            // expensive 0xFFFBA09D. Each has its own dark content colour.
            componentCalendarBackgroundCheapestDefault = Color(0xFFB3F9C2)
            componentCalendarBackgroundCheapestContent = Color(0xFF054D14)
            componentCalendarBackgroundAverageDefault = Color(0xFFFCB773)
            componentCalendarBackgroundAverageContent = Color(0xFF5B2601)
            componentCalendarBackgroundExpensiveDefault = Color(0xFFFBA09D)
            componentCalendarBackgroundExpensiveContent = Color(0xFF680D08)
            componentCalendarBackgroundEventDefault = Color(0xFFA49DF1)
            componentCalendarBackgroundEventContent = Color(0xFF2E296B)
            componentCalendarBorderDotted = Color(0xFF1F232D)
            componentCalendarBorderHandle = Color(0xFFFFFFFF)
            componentCalendarBorderToday = Color(0xFF9BA0B0)
            // Checked control colours darken from Default (0xFF363A45) to Hover (0xFF2C3039) to
            // Focus and Pressed, which share 0xFF1F232D.
            componentControlForegroundCheckedDefault = Color(0xFF363A45)
            componentControlForegroundCheckedHover = Color(0xFF2C3039)
            componentControlForegroundCheckedFocus = Color(0xFF1F232D)
            componentControlForegroundCheckedPressed = Color(0xFF1F232D)
            componentControlBackgroundDefault = Color(0xFFFFFFFF)
            componentControlBackgroundCheckedDefault = Color(0xFF363A45)
            componentControlBackgroundCheckedHover = Color(0xFF2C3039)
            componentControlBackgroundCheckedFocus = Color(0xFF1F232D)
            componentControlBackgroundCheckedPressed = Color(0xFF1F232D)
            componentControlBackgroundCheckedContent = Color(0xFFFFFFFF)
            // Negative checked fills are Default 0xFFD21209, Hover 0xFFBE2119, and 0xFFAF160E for
            // both Focus and Pressed. Content stays white in every state.
            componentControlBackgroundNegativeCheckedDefault = Color(0xFFD21209)
            componentControlBackgroundNegativeCheckedHover = Color(0xFFBE2119)
            componentControlBackgroundNegativeCheckedFocus = Color(0xFFAF160E)
            componentControlBackgroundNegativeCheckedPressed = Color(0xFFAF160E)
            componentControlBackgroundNegativeCheckedContent = Color(0xFFFFFFFF)
            componentControlBorderDefault = Color(0xFF878DA1)
            componentControlBorderHover = Color(0xFF2C3039)
            componentControlBorderFocus = Color(0xFF1F232D)
            componentControlBorderPressed = Color(0xFF1F232D)
            componentControlBorderCheckedDefault = Color(0xFF363A45)
            componentControlBorderCheckedHover = Color(0xFF2C3039)
            componentControlBorderCheckedFocus = Color(0xFF1F232D)
            componentControlBorderCheckedPressed = Color(0xFF1F232D)
            componentControlBorderNegativeDefault = Color(0xFFD21209)
            componentControlBorderNegativeHover = Color(0xFFBE2119)
            componentControlBorderNegativeFocus = Color(0xFFAF160E)
            componentControlBorderNegativePressed = Color(0xFFAF160E)
            // Knob backgrounds are white in every state. Only the Content colour changes:
            // 0xFF363A45, 0xFF2C3039, 0xFF1F232D, 0xFF1F232D from Default to Pressed.
            componentControlToggleKnobBackgroundDefault = Color(0xFFFFFFFF)
            componentControlToggleKnobBackgroundDefaultContent = Color(0xFF363A45)
            componentControlToggleKnobBackgroundHover = Color(0xFFFFFFFF)
            componentControlToggleKnobBackgroundHoverContent = Color(0xFF2C3039)
            componentControlToggleKnobBackgroundFocus = Color(0xFFFFFFFF)
            componentControlToggleKnobBackgroundFocusContent = Color(0xFF1F232D)
            componentControlToggleKnobBackgroundPressed = Color(0xFFFFFFFF)
            componentControlToggleKnobBackgroundPressedContent = Color(0xFF1F232D)
            componentControlToggleKnobBorderDefault = Color(0xFF878DA1)
            componentControlToggleKnobBorderHover = Color(0xFF6E758C)
            componentControlToggleKnobBorderFocus = Color(0xFF878DA1)
            componentControlToggleKnobBorderPressed = Color(0xFF1F232D)
            componentControlToggleKnobBorderCheckedDefault = Color(0xFF363A45)
            componentControlToggleKnobBorderCheckedHover = Color(0xFF2C3039)
            componentControlToggleKnobBorderCheckedFocus = Color(0xFF1F232D)
            componentControlToggleKnobBorderCheckedPressed = Color(0xFF1F232D)
            componentControlToggleTrackBackgroundDefault = Color(0xFF878DA1)
            componentControlToggleTrackBackgroundHover = Color(0xFF2C3039)
            componentControlToggleTrackBackgroundFocus = Color(0xFF878DA1)
            componentControlToggleTrackBackgroundPressed = Color(0xFF1F232D)
            componentControlToggleTrackBackgroundCheckedDefault = Color(0xFF363A45)
            componentControlToggleTrackBackgroundCheckedHover = Color(0xFF2C3039)
            componentControlToggleTrackBackgroundCheckedFocus = Color(0xFF1F232D)
            componentControlToggleTrackBackgroundCheckedPressed = Color(0xFF1F232D)
            // Default and Focus are white, Hover 0xFFE6E8EF and Pressed 0xFFD9DDE8, so pressing
            // shades the knob more than hovering.
            componentControlSliderKnobBackgroundDefault = Color(0xFFFFFFFF)
            componentControlSliderKnobBackgroundHover = Color(0xFFE6E8EF)
            componentControlSliderKnobBackgroundFocus = Color(0xFFFFFFFF)
            componentControlSliderKnobBackgroundPressed = Color(0xFFD9DDE8)
            componentControlSliderKnobBorderDefault = Color(0xFF878DA1)
            componentControlSliderKnobBorderHover = Color(0xFF2C3039)
            componentControlSliderKnobBorderFocus = Color(0xFF1F232D)
            componentControlSliderKnobBorderPressed = Color(0xFF1F232D)
            componentControlSliderTrackForegroundDefault = Color(0xFFD9DDE8)
            componentControlSliderTrackForegroundSelected = Color(0xFF1F232D)
            // Counter fills repeat the slider knob fills state for state: white, 0xFFE6E8EF,
            // white, 0xFFD9DDE8.
            componentControlCounterBackgroundDefault = Color(0xFFFFFFFF)
            componentControlCounterBackgroundDefaultContent = Color(0xFF363A45)
            componentControlCounterBackgroundHover = Color(0xFFE6E8EF)
            componentControlCounterBackgroundHoverContent = Color(0xFF2C3039)
            componentControlCounterBackgroundFocus = Color(0xFFFFFFFF)
            componentControlCounterBackgroundFocusContent = Color(0xFF1F232D)
            componentControlCounterBackgroundPressed = Color(0xFFD9DDE8)
            componentControlCounterBackgroundPressedContent = Color(0xFF1F232D)
            componentControlCounterBorderDefault = Color(0xFF878DA1)
            componentControlCounterBorderHover = Color(0xFF2C3039)
            componentControlCounterBorderFocus = Color(0xFF1F232D)
            componentControlCounterBorderPressed = Color(0xFF1F232D)
            // Only Hover is tinted (0xFFE6E8EF). Pressed stays white, unlike the counter's Pressed
            // fill.
            componentControlCounterInputBackgroundDefault = Color(0xFFFFFFFF)
            componentControlCounterInputBackgroundHover = Color(0xFFE6E8EF)
            componentControlCounterInputBackgroundFocus = Color(0xFFFFFFFF)
            componentControlCounterInputBackgroundPressed = Color(0xFFFFFFFF)
            componentControlCounterInputBackgroundContent = Color(0xFF191B24)
            componentControlCounterInputBorderDefault = Color(0xFF878DA1)
            componentControlCounterInputBorderHover = Color(0xFF191B24)
            componentControlCounterInputBorderFocus = Color(0xFF191B24)
            componentControlCounterInputBorderPressed = Color(0xFF191B24)
            componentControlCounterInputBorderError = Color(0xFFF10B00)
            // The header fill 0xFFFFD600 is also componentHeaderBorderBottom's value, so the
            // bottom border matches the header fill.
            componentHeaderBackgroundBaseDefault = Color(0xFFFFD600)
            componentHeaderBackgroundBaseContent = Color(0xFF191B24)
            componentHeaderBackgroundActionDefault = Color(0xFFFFD600)
            componentHeaderBackgroundActionDefaultContent = Color(0xFF191B24)
            componentHeaderBackgroundActionHover = Color(0xFFE6E8EF)
            componentHeaderBackgroundActionHoverContent = Color(0xFF191B24)
            componentHeaderBackgroundActionFocus = Color(0xFFD9DDE8)
            componentHeaderBackgroundActionFocusContent = Color(0xFF191B24)
            componentHeaderBackgroundActionPressed = Color(0xFFD2D5E0)
            componentHeaderBackgroundActionPressedContent = Color(0xFF191B24)
            componentHeaderBackgroundActionSelected = Color(0xFFE6E8EF)
            componentHeaderBackgroundActionSelectedContent = Color(0xFF191B24)
            componentHeaderBorderDefault = Color(0xFFD9DDE8)
            componentHeaderBorderBottom = Color(0xFFFFD600)
            // In the base, cheapest and user groups, Default, Viewed and Disabled are white fills
            // that differ only in their Content colour. Hover, Focus, Pressed and Selected are
            // solid fills with white content, and Selected equals Hover in each group.
            componentMapMarkerBackgroundBaseDefault = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseDefaultContent = Color(0xFF1F232D)
            componentMapMarkerBackgroundBaseHover = Color(0xFF1F232D)
            componentMapMarkerBackgroundBaseHoverContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseFocus = Color(0xFF191B24)
            componentMapMarkerBackgroundBaseFocusContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBasePressed = Color(0xFF000000)
            componentMapMarkerBackgroundBasePressedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseSelected = Color(0xFF1F232D)
            componentMapMarkerBackgroundBaseSelectedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseViewed = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseViewedContent = Color(0xFF5A6072)
            componentMapMarkerBackgroundBaseDisabled = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundBaseDisabledContent = Color(0xFF9BA0B0)
            componentMapMarkerBackgroundCheapestDefault = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestDefaultContent = Color(0xFF0F7122)
            componentMapMarkerBackgroundCheapestHover = Color(0xFF0D631E)
            componentMapMarkerBackgroundCheapestHoverContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestFocus = Color(0xFF054D14)
            componentMapMarkerBackgroundCheapestFocusContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestPressed = Color(0xFF04390F)
            componentMapMarkerBackgroundCheapestPressedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestSelected = Color(0xFF0D631E)
            componentMapMarkerBackgroundCheapestSelectedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestViewed = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestViewedContent = Color(0xFF0D8725)
            componentMapMarkerBackgroundCheapestDisabled = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundCheapestDisabledContent = Color(0xFF6EF289)
            componentMapMarkerBackgroundUserDefault = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserDefaultContent = Color(0xFF5C52C7)
            componentMapMarkerBackgroundUserHover = Color(0xFF544CA9)
            componentMapMarkerBackgroundUserHoverContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserFocus = Color(0xFF3D3786)
            componentMapMarkerBackgroundUserFocusContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserPressed = Color(0xFF2E296B)
            componentMapMarkerBackgroundUserPressedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserSelected = Color(0xFF544CA9)
            componentMapMarkerBackgroundUserSelectedContent = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserViewed = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserViewedContent = Color(0xFF7167DA)
            componentMapMarkerBackgroundUserDisabled = Color(0xFFFFFFFF)
            componentMapMarkerBackgroundUserDisabledContent = Color(0xFFC7C3F3)
            // In all three border groups Selected equals Hover: base 0xFF5A6072, cheapest
            // 0xFF0D8725, user 0xFF7167DA.
            componentMapMarkerBorderBaseDefault = Color(0xFF9BA0B0)
            componentMapMarkerBorderBaseHover = Color(0xFF5A6072)
            componentMapMarkerBorderBaseFocus = Color(0xFF555B6D)
            componentMapMarkerBorderBasePressed = Color(0xFF484D5B)
            componentMapMarkerBorderBaseSelected = Color(0xFF5A6072)
            componentMapMarkerBorderBaseViewed = Color(0xFFB4BACB)
            componentMapMarkerBorderBaseDisabled = Color(0xFFB4BACB)
            componentMapMarkerBorderCheapestDefault = Color(0xFF0D8725)
            componentMapMarkerBorderCheapestHover = Color(0xFF0D8725)
            componentMapMarkerBorderCheapestFocus = Color(0xFF0F7122)
            componentMapMarkerBorderCheapestPressed = Color(0xFF0D631E)
            componentMapMarkerBorderCheapestSelected = Color(0xFF0D8725)
            componentMapMarkerBorderCheapestViewed = Color(0xFF11BB32)
            componentMapMarkerBorderCheapestDisabled = Color(0xFF6EF289)
            componentMapMarkerBorderUserDefault = Color(0xFF7167DA)
            componentMapMarkerBorderUserHover = Color(0xFF7167DA)
            componentMapMarkerBorderUserFocus = Color(0xFF5C52C7)
            componentMapMarkerBorderUserPressed = Color(0xFF544CA9)
            componentMapMarkerBorderUserSelected = Color(0xFF7167DA)
            componentMapMarkerBorderUserViewed = Color(0xFFA49DF1)
            componentMapMarkerBorderUserDisabled = Color(0xFFC7C3F3)
            componentMapMarkerBorderPath = Color(0xFF363A45)
            componentMapMarkerBorderWhiteStatic = Color(0xFFFFFFFF)
            // Hover and Selected share 0xFF066DC7, the same value as outlineBaseFocus and
            // chartThree.
            componentMapMarkerDotBaseDefault = Color(0xFF363A45)
            componentMapMarkerDotBaseHover = Color(0xFF066DC7)
            componentMapMarkerDotBaseFocus = Color(0xFF005FB2)
            componentMapMarkerDotBasePressed = Color(0xFF0057A3)
            componentMapMarkerDotBaseSelected = Color(0xFF066DC7)
            componentMapMarkerDotBaseViewed = Color(0xFF5A6072)
            componentMapMarkerDotBaseDisabled = Color(0xFF9BA0B0)
            // Each side nav action state carries a fill, a Content colour and an Icon colour. The
            // icon is grey (0xFF878DA1 or 0xFF5A6072) in every state but Selected, where it
            // matches the content 0xFF191B24. The Hover, Focus, Pressed and Selected fills equal
            // the header action fills.
            componentSideNavBackgroundBaseDefault = Color(0xFFFFFFFF)
            componentSideNavBackgroundBaseContent = Color(0xFF191B24)
            componentSideNavBackgroundActionDefault = Color(0xFFFFFFFF)
            componentSideNavBackgroundActionDefaultContent = Color(0xFF191B24)
            componentSideNavBackgroundActionDefaultIcon = Color(0xFF878DA1)
            componentSideNavBackgroundActionHover = Color(0xFFE6E8EF)
            componentSideNavBackgroundActionHoverContent = Color(0xFF191B24)
            componentSideNavBackgroundActionHoverIcon = Color(0xFF5A6072)
            componentSideNavBackgroundActionFocus = Color(0xFFD9DDE8)
            componentSideNavBackgroundActionFocusContent = Color(0xFF191B24)
            componentSideNavBackgroundActionFocusIcon = Color(0xFF5A6072)
            componentSideNavBackgroundActionPressed = Color(0xFFD2D5E0)
            componentSideNavBackgroundActionPressedContent = Color(0xFF191B24)
            componentSideNavBackgroundActionPressedIcon = Color(0xFF5A6072)
            componentSideNavBackgroundActionSelected = Color(0xFFE6E8EF)
            componentSideNavBackgroundActionSelectedContent = Color(0xFF191B24)
            componentSideNavBackgroundActionSelectedIcon = Color(0xFF191B24)
            componentSideNavBorderDefault = Color(0xFFD9DDE8)
            componentSideNavBadgeBackgroundDefault = Color(0xFF363A45)
            componentSideNavBadgeBackgroundContent = Color(0xFFFFFFFF)
            // The base surfaces of App, One and Two are identical: white surface, 0xFFF9F9FB alt,
            // 0xFF191B24 content. Only the inverted surface changes, from 0xFF191B24 at App to
            // 0xFF1F232D at One and Two. One and Two hold the same values throughout.
            marketingElevationAppBaseSurface = Color(0xFFFFFFFF)
            marketingElevationAppBaseSurfaceAlt = Color(0xFFF9F9FB)
            marketingElevationAppBaseContent = Color(0xFF191B24)
            marketingElevationAppInvertedSurface = Color(0xFF191B24)
            marketingElevationAppInvertedSurfaceAlt = Color(0xFF1F232D)
            marketingElevationAppInvertedContent = Color(0xFFFFFFFF)
            marketingElevationOneBaseSurface = Color(0xFFFFFFFF)
            marketingElevationOneBaseSurfaceAlt = Color(0xFFF9F9FB)
            marketingElevationOneBaseContent = Color(0xFF191B24)
            marketingElevationOneInvertedSurface = Color(0xFF1F232D)
            marketingElevationOneInvertedSurfaceAlt = Color(0xFF2C3039)
            marketingElevationOneInvertedContent = Color(0xFFFFFFFF)
            marketingElevationTwoBaseSurface = Color(0xFFFFFFFF)
            marketingElevationTwoBaseSurfaceAlt = Color(0xFFF9F9FB)
            marketingElevationTwoBaseContent = Color(0xFF191B24)
            marketingElevationTwoInvertedSurface = Color(0xFF1F232D)
            marketingElevationTwoInvertedSurfaceAlt = Color(0xFF2C3039)
            marketingElevationTwoInvertedContent = Color(0xFFFFFFFF)
            // On base, action foregrounds darken from Default to Hover to Focus (0xFF066DC7,
            // 0xFF005FB2, 0xFF0057A3). The inverted set lightens instead (0xFF63ADEA, 0xFF81BDEE,
            // 0xFFA5D1F4).
            marketingForegroundNeutralBaseDefault = Color(0xFF5A6072)
            marketingForegroundNeutralInvertedDefault = Color(0xFFB4BACB)
            marketingForegroundActionBaseDefault = Color(0xFF066DC7)
            marketingForegroundActionBaseHover = Color(0xFF005FB2)
            marketingForegroundActionBaseFocus = Color(0xFF0057A3)
            marketingForegroundActionInvertedDefault = Color(0xFF63ADEA)
            marketingForegroundActionInvertedHover = Color(0xFF81BDEE)
            marketingForegroundActionInvertedFocus = Color(0xFFA5D1F4)
            marketingForegroundCalloutBaseDefault = Color(0xFFC75200)
            marketingForegroundCalloutInvertedDefault = Color(0xFFFCB773)
            marketingForegroundPositiveBaseDefault = Color(0xFF0D8725)
            marketingForegroundPositiveInvertedDefault = Color(0xFFB3F9C2)
            marketingForegroundNegativeBaseDefault = Color(0xFFD21209)
            marketingForegroundNegativeInvertedDefault = Color(0xFFFEBDBA)
            marketingForegroundAccentBaseDefault = Color(0xFF066DC7)
            marketingForegroundAccentInvertedDefault = Color(0xFF81BDEE)
            marketingForegroundInputBaseDefault = Color(0xFF191B24)
            marketingForegroundInputBasePlaceholder = Color(0xFF5A6072)
            // The inverted input foregrounds equal the base ones (0xFF191B24, placeholder
            // 0xFF5A6072). marketingBackgroundInputFormInvertedDefault is white as well, so dark
            // text still fits.
            marketingForegroundInputInvertedDefault = Color(0xFF191B24)
            marketingForegroundInputInvertedPlaceholder = Color(0xFF5A6072)
            marketingForegroundDisabledBase = Color(0xFF9BA0B0)
            marketingForegroundDisabledInverted = Color(0xFF363A45)
            marketingForegroundBlackStatic = Color(0xFF191B24)
            marketingForegroundWhiteStatic = Color(0xFFFFFFFF)
            marketingBackgroundBaseDefault = Color(0xFFF0F1F5)
            marketingBackgroundBaseHover = Color(0xFFE6E8EF)
            marketingBackgroundBaseFocus = Color(0xFFD9DDE8)
            marketingBackgroundBaseContent = Color(0xFF191B24)
            marketingBackgroundInvertedDefault = Color(0xFF484D5B)
            marketingBackgroundInvertedHover = Color(0xFF555B6D)
            marketingBackgroundInvertedFocus = Color(0xFF5A6072)
            marketingBackgroundInvertedContent = Color(0xFFFFFFFF)
            // Both stops use the same colour, so each of these four Brush tokens paints a flat
            // fill while keeping the Brush type of the gradient tokens.
            marketingBackgroundHighlightBaseDefault = Brush.linearGradient(0f to Color(0xFFF0F1F5), 100f to Color(0xFFF0F1F5))
            marketingBackgroundHighlightBaseContent = Color(0xFF1F232D)
            marketingBackgroundHighlightInvertedDefault = Brush.linearGradient(0f to Color(0xFF363A45), 100f to Color(0xFF363A45))
            marketingBackgroundHighlightInvertedContent = Color(0xFFFFFFFF)
            marketingBackgroundAccentBaseDefault = Brush.linearGradient(0f to Color(0xFFFFF3B5), 100f to Color(0xFFFFF3B5))
            marketingBackgroundAccentBaseContent = Color(0xFF191B24)
            marketingBackgroundAccentInvertedDefault = Brush.linearGradient(0f to Color(0xFFFFC300), 100f to Color(0xFFFFC300))
            marketingBackgroundAccentInvertedContent = Color(0xFF191B24)
            marketingBackgroundActionBaseDefault = Color(0xFF363A45)
            marketingBackgroundActionBaseHover = Color(0xFF2C3039)
            marketingBackgroundActionBaseFocus = Color(0xFF1F232D)
            marketingBackgroundActionBaseContent = Color(0xFFFFFFFF)
            marketingBackgroundActionInvertedDefault = Color(0xFFFFFFFF)
            marketingBackgroundActionInvertedHover = Color(0xFFF0F1F5)
            marketingBackgroundActionInvertedFocus = Color(0xFFF9F9FB)
            marketingBackgroundActionInvertedContent = Color(0xFF363A45)
            marketingBackgroundActionHighlightBaseDefault = Color(0xFF1F232D)
            marketingBackgroundActionHighlightBaseHover = Color(0xFF363A45)
            marketingBackgroundActionHighlightBaseFocus = Color(0xFF2C3039)
            marketingBackgroundActionHighlightBaseContent = Color(0xFFFFFFFF)
            marketingBackgroundActionHighlightInvertedDefault = Color(0xFFFFFFFF)
            marketingBackgroundActionHighlightInvertedHover = Color(0xFFF0F1F5)
            marketingBackgroundActionHighlightInvertedFocus = Color(0xFFF9F9FB)
            marketingBackgroundActionHighlightInvertedContent = Color(0xFF1F232D)
            marketingBackgroundActionAccentBaseDefault = Color(0xFF1F232D)
            marketingBackgroundActionAccentBaseHover = Color(0xFF2C3039)
            marketingBackgroundActionAccentBaseFocus = Color(0xFF363A45)
            marketingBackgroundActionAccentBaseContent = Color(0xFFFFFFFF)
            marketingBackgroundActionAccentInvertedDefault = Color(0xFF1F232D)
            marketingBackgroundActionAccentInvertedHover = Color(0xFF2C3039)
            marketingBackgroundActionAccentInvertedFocus = Color(0xFF363A45)
            marketingBackgroundActionAccentInvertedContent = Color(0xFFFFFFFF)
            marketingBackgroundInputFormBaseDefault = Color(0xFFFFFFFF)
            marketingBackgroundInputFormBaseHover = Color(0xFFF9F9FB)
            marketingBackgroundInputFormBaseFocus = Color(0xFFFFFFFF)
            marketingBackgroundInputFormBaseContent = Color(0xFF191B24)
            marketingBackgroundInputFormInvertedDefault = Color(0xFFFFFFFF)
            marketingBackgroundInputFormInvertedHover = Color(0xFFF9F9FB)
            marketingBackgroundInputFormInvertedFocus = Color(0xFFFFFFFF)
            marketingBackgroundInputFormInvertedContent = Color(0xFF191B24)
            marketingBackgroundInputSearchBaseDefault = Color(0xFFF0F1F5)
            marketingBackgroundInputSearchBaseHover = Color(0xFFD9DDE8)
            marketingBackgroundInputSearchBaseFocus = Color(0xFFF9F9FB)
            marketingBackgroundInputSearchBaseContent = Color(0xFF191B24)
            marketingBackgroundInputSearchInvertedDefault = Color(0xFFF0F1F5)
            marketingBackgroundInputSearchInvertedHover = Color(0xFFD9DDE8)
            marketingBackgroundInputSearchInvertedFocus = Color(0xFFF9F9FB)
            marketingBackgroundInputSearchInvertedContent = Color(0xFF191B24)
            // Alpha 0x99 is 153/255 (60%) over the RGB of borderDefault (0xD9DDE8). The inverted
            // disabled fill below uses 0x66 (40%) over 0x5A6072. Both fills are translucent, so
            // the visible result depends on the surface beneath.
            marketingBackgroundDisabledBaseDefault = Color(0x99D9DDE8)
            marketingBackgroundDisabledBaseContent = Color(0xFF9BA0B0)
            marketingBackgroundDisabledInvertedDefault = Color(0x665A6072)
            marketingBackgroundDisabledInvertedContent = Color(0xFF555B6D)
            marketingBackgroundBlackStaticDefault = Color(0xFF191B24)
            marketingBackgroundBlackStaticHover = Color(0xFF2C3039)
            marketingBackgroundBlackStaticFocus = Color(0xFF1F232D)
            marketingBackgroundBlackStaticContent = Color(0xFFFFFFFF)
            marketingBackgroundWhiteStaticDefault = Color(0xFFFFFFFF)
            marketingBackgroundWhiteStaticHover = Color(0xFFF0F1F5)
            marketingBackgroundWhiteStaticFocus = Color(0xFFF9F9FB)
            marketingBackgroundWhiteStaticContent = Color(0xFF191B24)
            marketingBorderBaseDefault = Color(0xFFD9DDE8)
            marketingBorderBaseMid = Color(0xFF9BA0B0)
            marketingBorderBaseStrong = Color(0xFF1F232D)
            marketingBorderBaseHover = Color(0xFF191B24)
            marketingBorderBaseFocus = Color(0xFF191B24)
            // Warning is 0xFFFF810F on both base and inverted. Error differs: 0xFFD21209 on base,
            // the lighter 0xFFFF5E57 on inverted.
            marketingBorderBaseWarning = Color(0xFFFF810F)
            marketingBorderBaseError = Color(0xFFD21209)
            marketingBorderInvertedDefault = Color(0xFF464B59)
            marketingBorderInvertedMid = Color(0xFF555B6D)
            marketingBorderInvertedStrong = Color(0xFF878DA1)
            marketingBorderInvertedHover = Color(0xFFB4BACB)
            marketingBorderInvertedFocus = Color(0xFFB4BACB)
            marketingBorderInvertedWarning = Color(0xFFFF810F)
            marketingBorderInvertedError = Color(0xFFFF5E57)
            marketingBorderBlackStatic = Color(0xFF191B24)
            marketingBorderWhiteStatic = Color(0xFFFFFFFF)
            // The inverted header foregrounds match the base ones because
            // marketingComponentHeaderBackgroundInvertedDefault is white (0xFFFFFFFF).
            marketingComponentHeaderForegroundActionBaseDefault = Color(0xFF191B24)
            marketingComponentHeaderForegroundActionBaseHover = Color(0xFF0057A3)
            marketingComponentHeaderForegroundActionBaseFocus = Color(0xFF0057A3)
            marketingComponentHeaderForegroundActionBaseActivated = Color(0xFF005FB2)
            marketingComponentHeaderForegroundActionInvertedDefault = Color(0xFF191B24)
            marketingComponentHeaderForegroundActionInvertedHover = Color(0xFF0057A3)
            marketingComponentHeaderForegroundActionInvertedFocus = Color(0xFF0057A3)
            marketingComponentHeaderForegroundActionInvertedActivated = Color(0xFF005FB2)
            marketingComponentHeaderBackgroundBaseDefault = Color(0xFFFFD600)
            marketingComponentHeaderBackgroundBaseContent = Color(0xFF191B24)
            marketingComponentHeaderBackgroundInvertedDefault = Color(0xFFFFFFFF)
            marketingComponentHeaderBackgroundInvertedContent = Color(0xFF191B24)
            marketingComponentHeaderBackgroundActionBaseDefault = Color(0xFF1F232D)
            marketingComponentHeaderBackgroundActionBaseHover = Color(0xFF363A45)
            marketingComponentHeaderBackgroundActionBaseFocus = Color(0xFF2C3039)
            marketingComponentHeaderBackgroundActionBaseContent = Color(0xFFFFFFFF)
            marketingComponentHeaderBackgroundActionInvertedDefault = Color(0xFF363A45)
            marketingComponentHeaderBackgroundActionInvertedHover = Color(0xFF2C3039)
            marketingComponentHeaderBackgroundActionInvertedFocus = Color(0xFF1F232D)
            marketingComponentHeaderBackgroundActionInvertedContent = Color(0xFFFFFFFF)
            marketingComponentMenuRowForegroundActionBaseDefault = Color(0xFF191B24)
            marketingComponentMenuRowForegroundActionBaseHover = Color(0xFF0057A3)
            marketingComponentMenuRowForegroundActionBaseFocus = Color(0xFF0057A3)
            marketingComponentMenuRowForegroundActionBaseActivated = Color(0xFF005FB2)
            // The inverted menu row foregrounds are light (white, 0xFF81BDEE, 0xFF63ADEA) because
            // marketingComponentMenuRowBackgroundInvertedDefault is dark (0xFF1F232D).
            marketingComponentMenuRowForegroundActionInvertedDefault = Color(0xFFFFFFFF)
            marketingComponentMenuRowForegroundActionInvertedHover = Color(0xFF81BDEE)
            marketingComponentMenuRowForegroundActionInvertedFocus = Color(0xFF81BDEE)
            marketingComponentMenuRowForegroundActionInvertedActivated = Color(0xFF63ADEA)
            marketingComponentMenuRowBackgroundBaseDefault = Color(0xFFF0F1F5)
            marketingComponentMenuRowBackgroundBaseContent = Color(0xFF191B24)
            marketingComponentMenuRowBackgroundInvertedDefault = Color(0xFF1F232D)
            marketingComponentMenuRowBackgroundInvertedContent = Color(0xFFFFFFFF)
            marketingComponentMenuForegroundActionBaseDefault = Color(0xFF191B24)
            marketingComponentMenuForegroundActionBaseHover = Color(0xFF0057A3)
            marketingComponentMenuForegroundActionBaseFocus = Color(0xFF0057A3)
            marketingComponentMenuForegroundActionBaseActivated = Color(0xFF005FB2)
            // The inverted menu foregrounds repeat the base ones because the menu background is
            // white in both modes.
            marketingComponentMenuForegroundActionInvertedDefault = Color(0xFF191B24)
            marketingComponentMenuForegroundActionInvertedHover = Color(0xFF0057A3)
            marketingComponentMenuForegroundActionInvertedFocus = Color(0xFF0057A3)
            marketingComponentMenuForegroundActionInvertedActivated = Color(0xFF005FB2)
            marketingComponentMenuBackgroundBaseDefault = Color(0xFFFFFFFF)
            marketingComponentMenuBackgroundBaseContent = Color(0xFF191B24)
            marketingComponentMenuBackgroundInvertedDefault = Color(0xFFFFFFFF)
            marketingComponentMenuBackgroundInvertedContent = Color(0xFF191B24)
            marketingComponentMenuBackgroundActionBaseDefault = Color(0xFF363A45)
            marketingComponentMenuBackgroundActionBaseHover = Color(0xFF2C3039)
            marketingComponentMenuBackgroundActionBaseFocus = Color(0xFF1F232D)
            marketingComponentMenuBackgroundActionBaseContent = Color(0xFFFFFFFF)
            marketingComponentMenuBackgroundActionInvertedDefault = Color(0xFF363A45)
            marketingComponentMenuBackgroundActionInvertedHover = Color(0xFF2C3039)
            marketingComponentMenuBackgroundActionInvertedFocus = Color(0xFF1F232D)
            marketingComponentMenuBackgroundActionInvertedContent = Color(0xFFFFFFFF)
            // Row 0 has only the A, F and G shades. Rows 1 to 11 run from their lightest shade at
            // A to their darkest at G.
            illustrationBase0A = Color(0xFFFAF6E3)
            illustrationBase0F = Color(0xFF291107)
            illustrationBase0G = Color(0xFF0D200F)
            illustrationBase1A = Color(0xFFECFBEF)
            illustrationBase1B = Color(0xFFA0EBAF)
            illustrationBase1C = Color(0xFF53D66C)
            illustrationBase1D = Color(0xFF11BB32)
            illustrationBase1E = Color(0xFF008D1B)
            illustrationBase1F = Color(0xFF015B14)
            illustrationBase1G = Color(0xFF022109)
            illustrationBase2A = Color(0xFFF7F9E0)
            illustrationBase2B = Color(0xFFE1E9A0)
            illustrationBase2C = Color(0xFFC5D73D)
            illustrationBase2D = Color(0xFFB2BC29)
            illustrationBase2E = Color(0xFF9DA017)
            illustrationBase2F = Color(0xFF757520)
            illustrationBase2G = Color(0xFF454313)
            illustrationBase3A = Color(0xFFFFF9D6)
            illustrationBase3B = Color(0xFFFFF1A5)
            illustrationBase3C = Color(0xFFFFEC82)
            illustrationBase3D = Color(0xFFF9D613)
            illustrationBase3E = Color(0xFFD8B90F)
            illustrationBase3F = Color(0xFF937E0C)
            illustrationBase3G = Color(0xFF5B4F07)
            illustrationBase4A = Color(0xFFFBEDD7)
            illustrationBase4B = Color(0xFFFFDA9F)
            illustrationBase4C = Color(0xFFF9B448)
            illustrationBase4D = Color(0xFFFFA210)
            illustrationBase4E = Color(0xFFE5900A)
            illustrationBase4F = Color(0xFFBE7400)
            illustrationBase4G = Color(0xFF6A4100)
            illustrationBase5A = Color(0xFFF4F7FC)
            illustrationBase5B = Color(0xFFE5E8EF)
            illustrationBase5C = Color(0xFFC5C9D3)
            illustrationBase5D = Color(0xFF9BA0B0)
            illustrationBase5E = Color(0xFF5A6072)
            illustrationBase5F = Color(0xFF3E4350)
            illustrationBase5G = Color(0xFF262931)
            illustrationBase6A = Color(0xFFE9F5FF)
            illustrationBase6B = Color(0xFFBBDFFF)
            illustrationBase6C = Color(0xFF76BFFF)
            illustrationBase6D = Color(0xFF2F9AF6)
            illustrationBase6E = Color(0xFF0C7FE4)
            illustrationBase6F = Color(0xFF0257A1)
            illustrationBase6G = Color(0xFF003B6D)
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
            illustrationBase9A = Color(0xFFE8E6FC)
            illustrationBase9B = Color(0xFFCAC4FF)
            illustrationBase9C = Color(0xFF9D95ED)
            illustrationBase9D = Color(0xFF8177EA)
            illustrationBase9E = Color(0xFF594DD6)
            illustrationBase9F = Color(0xFF382EA1)
            illustrationBase9G = Color(0xFF090063)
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
            // Brand A to G equal row 3 A to G value for value. They are written separately, so a
            // change to one row does not reach the other.
            illustrationBaseBrandA = Color(0xFFFFF9D6)
            illustrationBaseBrandB = Color(0xFFFFF1A5)
            illustrationBaseBrandC = Color(0xFFFFEC82)
            illustrationBaseBrandD = Color(0xFFF9D613)
            illustrationBaseBrandE = Color(0xFFD8B90F)
            illustrationBaseBrandF = Color(0xFF937E0C)
            illustrationBaseBrandG = Color(0xFF5B4F07)
            // Skin base puts the darker end at A (0xFF6D4032) and the lighter end at G
            // (0xFFF6E5D5).
            illustrationBaseSkinBaseA = Color(0xFF6D4032)
            illustrationBaseSkinBaseB = Color(0xFF935326)
            illustrationBaseSkinBaseC = Color(0xFF875D41)
            illustrationBaseSkinBaseD = Color(0xFFBA855F)
            illustrationBaseSkinBaseE = Color(0xFFCEA68A)
            illustrationBaseSkinBaseF = Color(0xFFE6C29D)
            illustrationBaseSkinBaseG = Color(0xFFF6E5D5)
            // Skin shadows are translucent overlays at alpha 0x4D (about 30%). C repeats the RGB
            // of skin base A, and G repeats that of skin base E.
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
            // ModeBase1 to 10 repeat the A shade of the same row, for example ModeBase6 0xFFE9F5FF
            // = illustrationBase6A. ModeInverted1 to 10 repeat the G shade, for example
            // ModeInverted6 0xFF003B6D = illustrationBase6G. Row 0 runs the other way: ModeBase0
            // takes 0G and ModeInverted0 takes 0A.
            illustrationModeBase0 = Color(0xFF0D200F)
            illustrationModeBase1 = Color(0xFFECFBEF)
            illustrationModeBase2 = Color(0xFFF7F9E0)
            illustrationModeBase3 = Color(0xFFFFF9D6)
            illustrationModeBase4 = Color(0xFFFBEDD7)
            illustrationModeBase5 = Color(0xFFF4F7FC)
            illustrationModeBase6 = Color(0xFFE9F5FF)
            illustrationModeBase7 = Color(0xFFF5E7ED)
            illustrationModeBase8 = Color(0xFFFFE9E7)
            illustrationModeBase9 = Color(0xFFE8E6FC)
            illustrationModeBase10 = Color(0xFFFCFCFB)
            illustrationModeBase11 = Color(0xFFFCFCFB)
            illustrationModeBaseBrand = Color(0xFFFCFCFB)
            illustrationModeInverted0 = Color(0xFFFAF6E3)
            illustrationModeInverted1 = Color(0xFF022109)
            illustrationModeInverted2 = Color(0xFF454313)
            illustrationModeInverted3 = Color(0xFF5B4F07)
            illustrationModeInverted4 = Color(0xFF6A4100)
            illustrationModeInverted5 = Color(0xFF262931)
            illustrationModeInverted6 = Color(0xFF003B6D)
            illustrationModeInverted7 = Color(0xFF3A071C)
            illustrationModeInverted8 = Color(0xFF560B07)
            illustrationModeInverted9 = Color(0xFF090063)
            illustrationModeInverted10 = Color(0xFF212B20)
            illustrationModeInverted11 = Color(0xFF212B20)
            illustrationModeInvertedBrand = Color(0xFF212B20)
            // On base surfaces FauxContent is 0xFF9BA0B0 while Content is 0xFF191B24. On inverted
            // surfaces both are white.
            pseudoElevationAppBaseSurface = Color(0xFFFFFFFF)
            pseudoElevationAppBaseContent = Color(0xFF191B24)
            pseudoElevationAppBaseFauxContent = Color(0xFF9BA0B0)
            pseudoElevationAppInvertedSurface = Color(0xFF191B24)
            pseudoElevationAppInvertedContent = Color(0xFFFFFFFF)
            pseudoElevationAppInvertedFauxContent = Color(0xFFFFFFFF)
            pseudoElevationOneBaseSurface = Color(0xFFFFFFFF)
            pseudoElevationOneBaseContent = Color(0xFF191B24)
            pseudoElevationOneBaseFauxContent = Color(0xFF9BA0B0)
            pseudoElevationOneInvertedSurface = Color(0xFF1F232D)
            pseudoElevationOneInvertedContent = Color(0xFFFFFFFF)
            pseudoElevationOneInvertedFauxContent = Color(0xFFFFFFFF)
            pseudoElevationTwoBaseSurface = Color(0xFFFFFFFF)
            pseudoElevationTwoBaseContent = Color(0xFF191B24)
            pseudoElevationTwoBaseFauxContent = Color(0xFF9BA0B0)
            pseudoElevationTwoInvertedSurface = Color(0xFF1F232D)
            pseudoElevationTwoInvertedContent = Color(0xFFFFFFFF)
            pseudoElevationTwoInvertedFauxContent = Color(0xFFFFFFFF)
            pseudoElevationSuperSurface = Color(0xFF191B24)
            pseudoElevationSuperContent = Color(0xFFF9F9FB)
            pseudoElevationSuperFauxContent = Color(0xFFFFFFFF)
            pseudoForegroundNeutralBaseDefault = Color(0xFF5A6072)
            pseudoForegroundNeutralInvertedDefault = Color(0xFFB4BACB)
            pseudoForegroundBrandBaseDefault = Color(0xFFBD8A00)
            pseudoForegroundBrandInvertedDefault = Color(0xFFFFD600)
            pseudoBackgroundBaseDefault = Color(0xFFF0F1F5)
            pseudoBackgroundBaseContent = Color(0xFF191B24)
            pseudoBackgroundBaseFauxContent = Color(0xFF9BA0B0)
            pseudoBackgroundNeutralDefault = Color(0xFF9BA0B0)
            pseudoBackgroundNeutralContent = Color(0xFFFFFFFF)
            pseudoBackgroundNeutralFauxContent = Color(0xFFFFFFFF)
            pseudoBackgroundBrandDefault = Color(0xFFFFD600)
            pseudoBackgroundBrandContent = Color(0xFF191B24)
            pseudoBackgroundBrandFauxContent = Color(0xFF191B24)
            // These reuse illustration shades by value: ImagePrimary = illustrationBase6A,
            // ImageSecondary = 1A, MapDefault = 6C (0xFF76BFFF), MapContent = 1C (0xFF53D66C).
            pseudoBackgroundImagePrimary = Color(0xFFE9F5FF)
            pseudoBackgroundImageSecondary = Color(0xFFECFBEF)
            pseudoBackgroundMapDefault = Color(0xFF76BFFF)
            pseudoBackgroundMapContent = Color(0xFF53D66C)
            pseudoBackgroundCallout = Color(0xFFFFFFFF)
            pseudoBackgroundPositive = Color(0xFFFFFFFF)
            pseudoBackgroundNegative = Color(0xFFFFFFFF)
            pseudoBackgroundSpecial = Color(0xFFFFFFFF)
            pseudoBorderDefault = Color(0xFFD9DDE8)
            pseudoBorderStrong = Color(0xFF1F232D)
            pseudoOutlineDefault = Color(0xFF191B24)
            pseudoDevicePrimary = Color(0xFF191B24)
            pseudoDeviceSecondary = Color(0xFFFFFFFF)
        }
    }
}
