/*
 * Holds a fixed palette of Compose colours and gradient brushes as read-only properties of one
 * object, grouped by where they are meant to be drawn. Nothing is computed or changed at run time:
 * every property is built once, when the object is first touched, and is then only read. Many
 * groups repeat one literal under several names, for example a Hover and a Focus holding the same
 * colour. A change to one shade therefore usually has to be made in each place that repeats it.
 * Colours are ARGB hex literals whose top byte is alpha, so a value starting 0xFF is fully opaque.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A Kotlin singleton marked internal, so its tokens are visible only inside this module and every
 * caller shares one instance. No property carries the override modifier, which the compiler would
 * demand for any name ColorTokens2 already declares, so none of these values replaces a supertype
 * member. Whatever ColorTokens2 declares is inherited as it stands. Every property is a plain val
 * with no custom getter, so reading a Color or Brush here returns the same stored value each time.
 */
internal object ColorTokens3 : ColorTokens2 {
    // Background & Borders
    val backgroundProgressDefault = Brush.linearGradient(
        Pair(0f, Color(0xFFFF690F)),
        Pair(100f, Color(0xFFE8381B))
    )
    /**
     * Hover and Focus below hold identical stops, E55E0D to CF3218, so the progress fill is the
     * same in both states and only Default differs. No gradient in this object passes start or
     * end, so Brush.linearGradient falls back to its defaults, Offset.Zero to Offset.Infinite. The
     * colour therefore runs diagonally from the top-left to the bottom-right of the area it fills.
     */
    val backgroundProgressHover = Brush.linearGradient(
        Pair(0f, Color(0xFFE55E0D)),
        Pair(100f, Color(0xFFCF3218))
    )
    val backgroundProgressFocus = Brush.linearGradient(
        Pair(0f, Color(0xFFE55E0D)),
        Pair(100f, Color(0xFFCF3218))
    )
    /**
     * Each End colour repeats the last stop of the matching gradient above: Default ends on
     * E8381B, and Hover and Focus end on CF3218. These are separate literals, not references, so
     * editing a gradient's last stop leaves its End token unchanged unless it is edited too.
     */
    val backgroundProgressEndDefault = Color(0xFFE8381B)
    val backgroundProgressEndHover = Color(0xFFCF3218)
    val backgroundProgressEndFocus = Color(0xFFCF3218)
    /**
     * Opaque white, the same value as backgroundNavContent, backgroundNavAltContent and
     * utilityOverlayContent.
     */
    val backgroundProgressContent = Color(0xFFFFFFFF)
    /**
     * The Nav gradients differ from the progress ones only in Default, which ends on FF4538
     * instead of E8381B. The Hover and Focus stops here repeat backgroundProgressHover and
     * backgroundProgressFocus exactly. Further down, marketingBackgroundAccentBaseDefault uses the
     * same two stops as this Default brush.
     */
    val backgroundNavDefault = Brush.linearGradient(
        Pair(0f, Color(0xFFFF690F)),
        Pair(100f, Color(0xFFFF4538))
    )
    val backgroundNavHover = Brush.linearGradient(
        Pair(0f, Color(0xFFE55E0D)),
        Pair(100f, Color(0xFFCF3218))
    )
    val backgroundNavFocus = Brush.linearGradient(
        Pair(0f, Color(0xFFE55E0D)),
        Pair(100f, Color(0xFFCF3218))
    )
    val backgroundNavContent = Color(0xFFFFFFFF)
    /**
     * The Alt nav brushes use grey pairs instead of the warm ones above. Hover and Focus again
     * share their stops, 49545B to 3C4850, so a focus-only change means editing the Focus brush on
     * its own.
     */
    val backgroundNavAltDefault = Brush.linearGradient(
        Pair(0f, Color(0xFF40494F)),
        Pair(100f, Color(0xFF364045))
    )
    val backgroundNavAltHover = Brush.linearGradient(
        Pair(0f, Color(0xFF49545B)),
        Pair(100f, Color(0xFF3C4850))
    )
    val backgroundNavAltFocus = Brush.linearGradient(
        Pair(0f, Color(0xFF49545B)),
        Pair(100f, Color(0xFF3C4850))
    )
    val backgroundNavAltContent = Color(0xFFFFFFFF)
    /**
     * From here the Alt tokens come as surface and Content pairs. Base and Inverted swap the same
     * two colours: Base is 192024 with white content, and Inverted is white with 192024 content.
     * The pairs after them put a dark surface under a lighter content colour, for example 003847
     * under 67CAE4 for Action.
     */
    val backgroundAltBase = Color(0xFF192024)
    val backgroundAltBaseContent = Color(0xFFFFFFFF)
    val backgroundAltInverted = Color(0xFFFFFFFF)
    val backgroundAltInvertedContent = Color(0xFF192024)
    val backgroundAltNeutral = Color(0xFF55636D)
    val backgroundAltNeutralContent = Color(0xFFD9E2E8)
    val backgroundAltAction = Color(0xFF003847)
    val backgroundAltActionContent = Color(0xFF67CAE4)
    val backgroundAltCallout = Color(0xFF572400)
    val backgroundAltCalloutContent = Color(0xFFFFDBA8)
    val backgroundAltPositive = Color(0xFF043D20)
    val backgroundAltPositiveContent = Color(0xFF81DFB0)
    val backgroundAltNegative = Color(0xFF680810)
    val backgroundAltNegativeContent = Color(0xFFFDB9BD)
    val backgroundAltSpecial = Color(0xFF2E296B)
    val backgroundAltSpecialContent = Color(0xFFD3CFFC)
    val backgroundAltAccent = Color(0xFF5B1D01)
    val backgroundAltAccentContent = Color(0xFFFFDAC2)
    /**
     * The hero surface 262D31 is the same value as componentCalendarBackgroundBaseDisabled and
     * marketingElevationOneBaseSurfaceAlt, so these three match only while all of them are edited
     * together.
     */
    val backgroundSectionHeroDefault = Color(0xFF262D31)
    val backgroundSectionHeroContent = Color(0xFFFFFFFF)
    /**
     * These seven border values, Default through Error, are repeated one for one by
     * marketingBorderBaseDefault through marketingBorderBaseError. borderHover and borderFocus
     * share B4C1CB, so a focused border and a hovered one have the same colour.
     */
    val borderDefault = Color(0xFF465159)
    val borderMid = Color(0xFF55636D)
    val borderStrong = Color(0xFF8796A1)
    val borderHover = Color(0xFFB4C1CB)
    val borderFocus = Color(0xFFB4C1CB)
    val borderWarning = Color(0xFFEB8D00)
    val borderError = Color(0xFFE4444D)
    /**
     * The static pair uses the two ends of the base palette. Black static is 192024, the same as
     * backgroundAltBase and shadowBase, and white static is opaque white.
     */
    val borderBlackStatic = Color(0xFF192024)
    val borderWhiteStatic = Color(0xFFFFFFFF)
    /**
     * The Base focus outline is 08B1DD and the Inverted one is 007799; the latter is also
     * chartThree and mapBackgroundActiveDefault.
     */
    val outlineBaseFocus = Color(0xFF08B1DD)
    val outlineInvertedFocus = Color(0xFF007799)

    // Charting Colors
    val chartOne = Color(0xFFFFFFFF)
    /**
     * Chart series colours are plain opaque values. Several of them are shared with the map tokens
     * below: chartThree equals mapBackgroundActiveDefault (007799), chartFive equals
     * mapBackgroundUserHover (544CA9), and chartPositive equals mapBackgroundCheapestDefault
     * (14884C). Retuning one of these shades changes a series and a map state together only if
     * both literals are edited.
     */
    val chartTwo = Color(0xFFF45500)
    val chartThree = Color(0xFF007799)
    val chartFour = Color(0xFFD17A00)
    val chartFive = Color(0xFF544CA9)
    val chartPositive = Color(0xFF14884C)
    /**
     * chartNegative D32933 also appears as marketingForegroundNegativeInvertedDefault and
     * marketingBorderInvertedError.
     */
    val chartNegative = Color(0xFFD32933)
    val chartDefault = Color(0xFF5A6872)
    /**
     * There are three stops in ascending order, with the middle one at 0.5f, halfway between the
     * two end offsets.
     */
    val chartPrice = Brush.linearGradient(
        Pair(0f, Color(0xFFE44E57)),
        Pair(0.5f, Color(0xFFE59825)),
        Pair(100f, Color(0xFF26A664))
    )
    /**
     * Four stops, two of them inside the range at 0.3f and 0.7f. Like every brush in this object,
     * the offsets are listed in non-decreasing order. The first stop, FF690F, is the colour that
     * opens backgroundProgressDefault and backgroundNavDefault, and the second, E44E57, is the
     * colour that opens chartPrice.
     */
    val chartTemperature = Brush.linearGradient(
        Pair(0f, Color(0xFFFF690F)),
        Pair(0.3f, Color(0xFFE44E57)),
        Pair(0.7f, Color(0xFF6158BF)),
        Pair(100f, Color(0xFF15A0C7))
    )
    /**
     * chartExplorerOne BD5B00 equals componentCalendarBackgroundAverageDefault and
     * marketingForegroundCalloutInvertedDefault.
     */
    val chartExplorerOne = Color(0xFFBD5B00)
    val chartExplorerDefault = Color(0xFFF7E0C5)

    // Map Colors
    val mapBackgroundBaseDefault = Color(0xFF363F45)
    /**
     * Map tokens form four groups, Base, Active, Cheapest and User, each with Default, Hover and
     * Content backgrounds. All four Content values are opaque white. Each Hover is a different
     * shade from its Default, for example 007799 moving to 07647E for Active.
     */
    val mapBackgroundBaseHover = Color(0xFF1F282D)
    val mapBackgroundBaseContent = Color(0xFFFFFFFF)
    val mapBackgroundActiveDefault = Color(0xFF007799)
    val mapBackgroundActiveHover = Color(0xFF07647E)
    val mapBackgroundActiveContent = Color(0xFFFFFFFF)
    val mapBackgroundCheapestDefault = Color(0xFF14884C)
    val mapBackgroundCheapestHover = Color(0xFF0B6638)
    val mapBackgroundCheapestContent = Color(0xFFFFFFFF)
    val mapBackgroundUserDefault = Color(0xFF7F76DB)
    val mapBackgroundUserHover = Color(0xFF544CA9)
    val mapBackgroundUserContent = Color(0xFFFFFFFF)
    /**
     * In every border group, the Hover colour equals the background Default of the same group:
     * 363F45 for Base, 007799 for Active, 14884C for Cheapest and 7F76DB for User. Changing a
     * background Default without its border Hover breaks that match.
     */
    val mapBorderBaseDefault = Color(0xFF5A6872)
    val mapBorderBaseHover = Color(0xFF363F45)
    val mapBorderActiveDefault = Color(0xFF67CAE4)
    val mapBorderActiveHover = Color(0xFF007799)
    val mapBorderCheapestDefault = Color(0xFF81DFB0)
    val mapBorderCheapestHover = Color(0xFF14884C)
    val mapBorderUserDefault = Color(0xFFA49DF1)
    val mapBorderUserHover = Color(0xFF7F76DB)

    // Utilities
    val utilityOverlayTopBottom = Brush.linearGradient(
        Pair(0f, Color(0xCC000000)),
        Pair(0.4f, Color(0x00000000)),
        Pair(100f, Color(0xCC000000))
    )

    /**
     * The literal 0x00000000 fits in an Int, so the Color(Int) overload is chosen for it. That
     * overload reads the same ARGB layout, so the result is still fully transparent black. The
     * first stop uses alpha 0xCC, which is 204/255 or about 80%. Transparency is reached at the
     * 0.4375f stop and holds until the end.
     */
    val utilityOverlayTop = Brush.linearGradient(
        Pair(0f, Color(0xCC000000)),
        Pair(0.4375f, Color(0x00000000)),
        Pair(100f, Color(0x00000000)),
        Pair(100f, Color(0x00000000))
    )

    /**
     * The reverse of utilityOverlayTop: transparent black at 0f and 0.4375f, then black at alpha
     * 0xCC, about 80%, at the end. Color(0x00000000) takes the Int overload here too, which still
     * reads as ARGB, so both early stops are fully transparent. The last two pairs share both
     * offset and colour, so the second adds no change to the ramp.
     */
    val utilityOverlayBottom = Brush.linearGradient(
        Pair(0f, Color(0x00000000)),
        Pair(0.4375f, Color(0x00000000)),
        Pair(100f, Color(0xCC000000)),
        Pair(100f, Color(0xCC000000))
    )

    /**
     * Opaque white, matching backgroundProgressContent and backgroundNavContent.
     */
    val utilityOverlayContent = Color(0xFFFFFFFF)

    /**
     * Every stop uses the same RGB, 192024, and only the alpha byte changes. The alpha is 0x00 at
     * 0f, 0x4D (77/255, about 30%) at 0.07f, 0xCC (about 80%) at 0.25f and 0xFF at 0.32f. Because
     * 192024 is also backgroundAltBase, retuning that base colour means updating all four stops
     * here and the four in utilityFadeRight.
     */
    val utilityFadeLeft = Brush.linearGradient(
        Pair(0f, Color(0x00192024)),
        Pair(0.07f, Color(0x4D192024)),
        Pair(0.25f, Color(0xCC192024)),
        Pair(0.32f, Color(0xFF192024))
    )

    /**
     * This is the mirror of utilityFadeLeft. Each offset is 1 minus the matching one there, so
     * 0.07f becomes 0.93f and 0.32f becomes 0.68f, and the alphas run in reverse order. Change both
     * gradients together to keep them symmetric.
     */
    val utilityFadeRight = Brush.linearGradient(
        Pair(0.68f, Color(0xFF192024)),
        Pair(0.75f, Color(0xCC192024)),
        Pair(0.93f, Color(0x4D192024)),
        Pair(100f, Color(0x00192024))
    )

    // External Platform Tokens
    val externalBookingLockupFromBase = Color(0xFFFFFFFF)
    /**
     * These groups hold fixed colours for outside marks and are written as literals, not taken
     * from the palette above. All four lockup tokens hold opaque white, so their Base and Inverted
     * variants show no difference in this set.
     */
    val externalBookingLockupFromInverted = Color(0xFFFFFFFF)
    val externalBookingLockupPlusBase = Color(0xFFFFFFFF)
    val externalBookingLockupPlusInverted = Color(0xFFFFFFFF)
    val externalBookingGeniusForegroundPrimary = Color(0xFF3DAEFF)
    val externalBookingGeniusForegroundSecondary = Color(0xFFFEBB02)
    val externalBookingGeniusBackgroundDefault = Color(0xFF004ABF)
    val externalBookingGeniusBackgroundContent = Color(0xFFFFFFFF)
    /**
     * In this group the foreground equals the background content, 07B53B. In the group after it,
     * the foreground equals the background default, 00C73C, while the content is white.
     */
    val externalLineForegroundDefault = Color(0xFF07B53B)
    val externalLineBackgroundDefault = Color(0xFFE6F8EB)
    val externalLineBackgroundContent = Color(0xFF07B53B)
    val externalNaverForegroundDefault = Color(0xFF00C73C)
    val externalNaverBackgroundDefault = Color(0xFF00C73C)
    val externalNaverBackgroundContent = Color(0xFFFFFFFF)

    // Effects
    val shadowBase = Color(0xFF192024)
    /**
     * The shadow ramp keeps shadowBase's RGB, 192024, and raises only alpha: 0x0A is 10/255 (about
     * 4%), 0x1A is 26/255 (about 10%), 0x29 is 41/255 (about 16%) and 0x47 is 71/255 (about 28%).
     * These literals are below 0x80000000, so they select the Color(Int) overload, which reads the
     * same ARGB layout. To retint the shadows, change the low six hex digits of all four and of
     * shadowBase together, leaving each alpha byte as it is.
     */
    val shadowColor1 = Color(0x0A192024)
    val shadowColor2 = Color(0x1A192024)
    val shadowColor3 = Color(0x29192024)
    val shadowColor4 = Color(0x47192024)
    /**
     * The second shadow pair follows the same rule with a single step. Alpha 0x26 is 38/255, about
     * 15%, which falls between shadowColor2 and shadowColor3.
     */
    val shadowPseudoBase = Color(0xFF192024)
    val shadowPseudoColor1 = Color(0x26192024)

    // Component Tokens
    val componentCalendarForegroundHeader = Color(0xFFFFFFFF)
    /**
     * All four calendar foreground tokens hold opaque white.
     */
    val componentCalendarForegroundWeekday = Color(0xFFFFFFFF)
    val componentCalendarForegroundNavigation = Color(0xFFFFFFFF)
    val componentCalendarForegroundFootnote = Color(0xFFFFFFFF)

    /**
     * The base cell changes polarity on hover. Default is dark 1F282D under white content, while
     * Hover is near-white F9FAFB under 192024 content. Disabled keeps a dark surface, 262D31, and
     * drops its content to the grey 9BA8B0. Each background here is followed by its Content line.
     */
    val componentCalendarBackgroundBaseDefault = Color(0xFF1F282D)
    val componentCalendarBackgroundBaseDefaultContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundBaseHover = Color(0xFFF9FAFB)
    val componentCalendarBackgroundBaseHoverContent = Color(0xFF192024)
    val componentCalendarBackgroundBaseDisabled = Color(0xFF262D31)
    val componentCalendarBackgroundBaseDisabledContent = Color(0xFF9BA8B0)
    /**
     * The Start and End groups hold the same values state for state: Hover and Selected are
     * F9FAFB, Pressed is white and content is 192024. Neither group has a Default token. The Range
     * group does, at D9E2E8, and its Hover and Pressed match Start and End.
     */
    val componentCalendarBackgroundActionStartHover = Color(0xFFF9FAFB)
    val componentCalendarBackgroundActionStartPressed = Color(0xFFFFFFFF)
    val componentCalendarBackgroundActionStartSelected = Color(0xFFF9FAFB)
    val componentCalendarBackgroundActionStartContent = Color(0xFF192024)
    val componentCalendarBackgroundActionRangeDefault = Color(0xFFD9E2E8)
    val componentCalendarBackgroundActionRangeHover = Color(0xFFF9FAFB)
    val componentCalendarBackgroundActionRangePressed = Color(0xFFFFFFFF)
    val componentCalendarBackgroundActionRangeContent = Color(0xFF192024)
    val componentCalendarBackgroundActionEndHover = Color(0xFFF9FAFB)
    val componentCalendarBackgroundActionEndPressed = Color(0xFFFFFFFF)
    val componentCalendarBackgroundActionEndSelected = Color(0xFFF9FAFB)
    val componentCalendarBackgroundActionEndContent = Color(0xFF192024)
    /**
     * The next three fills are distinct dark shades, 0E713E, BD5B00 and 820D17, each with white
     * content. 0E713E is also the content colour of componentMapMarkerBackgroundCheapestDefault,
     * and BD5B00 equals chartExplorerOne. The Event fill, 2E296B, repeats backgroundAltSpecial.
     */
    val componentCalendarBackgroundCheapestDefault = Color(0xFF0E713E)
    val componentCalendarBackgroundCheapestContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundAverageDefault = Color(0xFFBD5B00)
    val componentCalendarBackgroundAverageContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundExpensiveDefault = Color(0xFF820D17)
    val componentCalendarBackgroundExpensiveContent = Color(0xFFFFFFFF)
    val componentCalendarBackgroundEventDefault = Color(0xFF2E296B)
    val componentCalendarBackgroundEventContent = Color(0xFFFFFFFF)

    val componentCalendarBorderDotted = Color(0xFFFFFFFF)
    val componentCalendarBorderHandle = Color(0xFF192024)
    /**
     * componentCalendarBorderToday B4C1CB is the same value as borderHover and borderFocus.
     */
    val componentCalendarBorderToday = Color(0xFFB4C1CB)

    /**
     * For checked controls, the foreground, background and border hold the same value in each
     * state: white for Default, F9FAFB for Hover, and F0F3F5 for both Focus and Pressed. The odd
     * one out is componentControlBackgroundCheckedContent, 192024, which sits against those light
     * fills.
     */
    val componentControlForegroundCheckedDefault = Color(0xFFFFFFFF)
    val componentControlForegroundCheckedHover = Color(0xFFF9FAFB)
    val componentControlForegroundCheckedFocus = Color(0xFFF0F3F5)
    val componentControlForegroundCheckedPressed = Color(0xFFF0F3F5)

    val componentControlBackgroundDefault = Color(0xFF192024)
    val componentControlBackgroundCheckedDefault = Color(0xFFFFFFFF)
    val componentControlBackgroundCheckedHover = Color(0xFFF9FAFB)
    val componentControlBackgroundCheckedFocus = Color(0xFFF0F3F5)
    val componentControlBackgroundCheckedPressed = Color(0xFFF0F3F5)
    val componentControlBackgroundCheckedContent = Color(0xFF192024)
    /**
     * The negative checked background and the negative border run through the same three colours:
     * FB9DA2, FDB9BD, and FDCED1, the last shared by Focus and Pressed. The content stays 192024,
     * as in the plain checked state.
     */
    val componentControlBackgroundNegativeCheckedDefault = Color(0xFFFB9DA2)
    val componentControlBackgroundNegativeCheckedHover = Color(0xFFFDB9BD)
    val componentControlBackgroundNegativeCheckedFocus = Color(0xFFFDCED1)
    val componentControlBackgroundNegativeCheckedPressed = Color(0xFFFDCED1)
    val componentControlBackgroundNegativeCheckedContent = Color(0xFF192024)

    /**
     * Unchecked borders start at grey 9BA8B0. For Hover, Focus and Pressed they take the checked
     * border values: F9FAFB, F0F3F5 and F0F3F5.
     */
    val componentControlBorderDefault = Color(0xFF9BA8B0)
    val componentControlBorderHover = Color(0xFFF9FAFB)
    val componentControlBorderFocus = Color(0xFFF0F3F5)
    val componentControlBorderPressed = Color(0xFFF0F3F5)
    val componentControlBorderCheckedDefault = Color(0xFFFFFFFF)
    val componentControlBorderCheckedHover = Color(0xFFF9FAFB)
    val componentControlBorderCheckedFocus = Color(0xFFF0F3F5)
    val componentControlBorderCheckedPressed = Color(0xFFF0F3F5)
    val componentControlBorderNegativeDefault = Color(0xFFFB9DA2)
    val componentControlBorderNegativeHover = Color(0xFFFDB9BD)
    val componentControlBorderNegativeFocus = Color(0xFFFDCED1)
    val componentControlBorderNegativePressed = Color(0xFFFDCED1)

    /**
     * The toggle knob keeps one background, 363F45, in all four states and varies only its content
     * colour. That content follows the checked scale used above: white, F9FAFB, F0F3F5 and F0F3F5.
     */
    val componentControlToggleKnobBackgroundDefault = Color(0xFF363F45)
    val componentControlToggleKnobBackgroundDefaultContent = Color(0xFFFFFFFF)
    val componentControlToggleKnobBackgroundHover = Color(0xFF363F45)
    val componentControlToggleKnobBackgroundHoverContent = Color(0xFFF9FAFB)
    val componentControlToggleKnobBackgroundFocus = Color(0xFF363F45)
    val componentControlToggleKnobBackgroundFocusContent = Color(0xFFF0F3F5)
    val componentControlToggleKnobBackgroundPressed = Color(0xFF363F45)
    val componentControlToggleKnobBackgroundPressedContent = Color(0xFFF0F3F5)
    /**
     * The unchecked knob border and the track share 9BA8B0 for Default and Focus and F0F3F5 for
     * Pressed. They differ only on Hover, where the border is 8796A1 and the track is F9FAFB.
     */
    val componentControlToggleKnobBorderDefault = Color(0xFF9BA8B0)
    val componentControlToggleKnobBorderHover = Color(0xFF8796A1)
    val componentControlToggleKnobBorderFocus = Color(0xFF9BA8B0)
    val componentControlToggleKnobBorderPressed = Color(0xFFF0F3F5)
    /**
     * Checked knob borders and checked track backgrounds hold identical values state for state:
     * white, F9FAFB, F0F3F5 and F0F3F5. When checked, the knob edge and the track therefore share
     * one colour.
     */
    val componentControlToggleKnobBorderCheckedDefault = Color(0xFFFFFFFF)
    val componentControlToggleKnobBorderCheckedHover = Color(0xFFF9FAFB)
    val componentControlToggleKnobBorderCheckedFocus = Color(0xFFF0F3F5)
    val componentControlToggleKnobBorderCheckedPressed = Color(0xFFF0F3F5)
    val componentControlToggleTrackBackgroundDefault = Color(0xFF9BA8B0)
    val componentControlToggleTrackBackgroundHover = Color(0xFFF9FAFB)
    val componentControlToggleTrackBackgroundFocus = Color(0xFF9BA8B0)
    val componentControlToggleTrackBackgroundPressed = Color(0xFFF0F3F5)
    val componentControlToggleTrackBackgroundCheckedDefault = Color(0xFFFFFFFF)
    val componentControlToggleTrackBackgroundCheckedHover = Color(0xFFF9FAFB)
    val componentControlToggleTrackBackgroundCheckedFocus = Color(0xFFF0F3F5)
    val componentControlToggleTrackBackgroundCheckedPressed = Color(0xFFF0F3F5)
    /**
     * The slider knob steps from 363F45 at Default to 465159 on Hover and 48545B for both Focus
     * and Pressed. Its border uses the same 9BA8B0, F9FAFB, F0F3F5, F0F3F5 sequence as the control
     * borders above.
     */
    val componentControlSliderKnobBackgroundDefault = Color(0xFF363F45)
    val componentControlSliderKnobBackgroundHover = Color(0xFF465159)
    val componentControlSliderKnobBackgroundFocus = Color(0xFF48545B)
    val componentControlSliderKnobBackgroundPressed = Color(0xFF48545B)
    val componentControlSliderKnobBorderDefault = Color(0xFF9BA8B0)
    val componentControlSliderKnobBorderHover = Color(0xFFF9FAFB)
    val componentControlSliderKnobBorderFocus = Color(0xFFF0F3F5)
    val componentControlSliderKnobBorderPressed = Color(0xFFF0F3F5)
    val componentControlSliderTrackForegroundDefault = Color(0xFF5A6872)
    val componentControlSliderTrackForegroundSelected = Color(0xFFFFFFFF)
    /**
     * Counter backgrounds do not move in one direction: Focus returns to the Default 192024, while
     * Hover is 55636D and Pressed is 5A6872. The content colours follow the white, F9FAFB, F0F3F5,
     * F0F3F5 scale used by the other controls.
     */
    val componentControlCounterBackgroundDefault = Color(0xFF192024)
    val componentControlCounterBackgroundDefaultContent = Color(0xFFFFFFFF)
    val componentControlCounterBackgroundHover = Color(0xFF55636D)
    val componentControlCounterBackgroundHoverContent = Color(0xFFF9FAFB)
    val componentControlCounterBackgroundFocus = Color(0xFF192024)
    val componentControlCounterBackgroundFocusContent = Color(0xFFF0F3F5)
    val componentControlCounterBackgroundPressed = Color(0xFF5A6872)
    val componentControlCounterBackgroundPressedContent = Color(0xFFF0F3F5)
    val componentControlCounterBorderDefault = Color(0xFF9BA8B0)
    val componentControlCounterBorderHover = Color(0xFFF9FAFB)
    val componentControlCounterBorderFocus = Color(0xFFF0F3F5)
    val componentControlCounterBorderPressed = Color(0xFFF0F3F5)
    /**
     * The input background differs from Default only on Hover, where it is 55636D. Its border is
     * B4C1CB for Hover, Focus and Pressed, the same as borderHover, and its Error value E4444D
     * matches borderError. These stay in line with the general border tokens only if they are
     * edited together.
     */
    val componentControlCounterInputBackgroundDefault = Color(0xFF192024)
    val componentControlCounterInputBackgroundHover = Color(0xFF55636D)
    val componentControlCounterInputBackgroundFocus = Color(0xFF192024)
    val componentControlCounterInputBackgroundPressed = Color(0xFF192024)
    val componentControlCounterInputBackgroundContent = Color(0xFFFFFFFF)
    val componentControlCounterInputBorderDefault = Color(0xFF9BA8B0)
    val componentControlCounterInputBorderHover = Color(0xFFB4C1CB)
    val componentControlCounterInputBorderFocus = Color(0xFFB4C1CB)
    val componentControlCounterInputBorderPressed = Color(0xFFB4C1CB)
    val componentControlCounterInputBorderError = Color(0xFFE4444D)

    /**
     * Header action backgrounds run 192024, 48545B, 55636D and 5A6872 for Default, Hover, Focus
     * and Pressed, and Selected reuses Hover's 48545B. Every content colour is white. The side
     * navigation action tokens further down copy these five backgrounds exactly.
     */
    val componentHeaderBackgroundBaseDefault = Color(0xFF192024)
    val componentHeaderBackgroundBaseContent = Color(0xFFFFFFFF)
    val componentHeaderBackgroundActionDefault = Color(0xFF192024)
    val componentHeaderBackgroundActionDefaultContent = Color(0xFFFFFFFF)
    val componentHeaderBackgroundActionHover = Color(0xFF48545B)
    val componentHeaderBackgroundActionHoverContent = Color(0xFFFFFFFF)
    val componentHeaderBackgroundActionFocus = Color(0xFF55636D)
    val componentHeaderBackgroundActionFocusContent = Color(0xFFFFFFFF)
    val componentHeaderBackgroundActionPressed = Color(0xFF5A6872)
    val componentHeaderBackgroundActionPressedContent = Color(0xFFFFFFFF)
    val componentHeaderBackgroundActionSelected = Color(0xFF48545B)
    val componentHeaderBackgroundActionSelectedContent = Color(0xFFFFFFFF)
    /**
     * Both header borders equal borderDefault, 465159, as does componentSideNavBorderDefault.
     */
    val componentHeaderBorderDefault = Color(0xFF465159)
    val componentHeaderBorderBottom = Color(0xFF465159)

    /**
     * Marker tokens repeat one layout for the Base, Cheapest and User groups. In each group,
     * Default, Viewed and Disabled share a white background and differ only in their Content
     * colour. Hover, Focus, Pressed and Selected fill the marker and use white content. In all
     * three groups Selected reuses the Hover fill: 007799, 0B6638 and 544CA9.
     */
    val componentMapMarkerBackgroundBaseDefault = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseDefaultContent = Color(0xFF1F282D)
    val componentMapMarkerBackgroundBaseHover = Color(0xFF007799)
    val componentMapMarkerBackgroundBaseHoverContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseFocus = Color(0xFF07647E)
    val componentMapMarkerBackgroundBaseFocusContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBasePressed = Color(0xFF076079)
    val componentMapMarkerBackgroundBasePressedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseSelected = Color(0xFF007799)
    val componentMapMarkerBackgroundBaseSelectedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseViewed = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseViewedContent = Color(0xFF5A6872)
    val componentMapMarkerBackgroundBaseDisabled = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundBaseDisabledContent = Color(0xFF9BA8B0)
    /**
     * In the Cheapest group, the Focus fill 0E713E is also the Default content colour. The
     * Disabled content, 81DFB0, is repeated by componentMapMarkerBorderCheapestDisabled.
     */
    val componentMapMarkerBackgroundCheapestDefault = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestDefaultContent = Color(0xFF0E713E)
    val componentMapMarkerBackgroundCheapestHover = Color(0xFF0B6638)
    val componentMapMarkerBackgroundCheapestHoverContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestFocus = Color(0xFF0E713E)
    val componentMapMarkerBackgroundCheapestFocusContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestPressed = Color(0xFF14884C)
    val componentMapMarkerBackgroundCheapestPressedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestSelected = Color(0xFF0B6638)
    val componentMapMarkerBackgroundCheapestSelectedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestViewed = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestViewedContent = Color(0xFF14884C)
    val componentMapMarkerBackgroundCheapestDisabled = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundCheapestDisabledContent = Color(0xFF81DFB0)
    /**
     * The User group reuses values in the same way. The Focus fill 5C52C7 is the Default content,
     * the Pressed fill 7167DA is the Viewed content, and the Disabled content C7C3F3 matches
     * componentMapMarkerBorderUserDisabled.
     */
    val componentMapMarkerBackgroundUserDefault = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserDefaultContent = Color(0xFF5C52C7)
    val componentMapMarkerBackgroundUserHover = Color(0xFF544CA9)
    val componentMapMarkerBackgroundUserHoverContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserFocus = Color(0xFF5C52C7)
    val componentMapMarkerBackgroundUserFocusContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserPressed = Color(0xFF7167DA)
    val componentMapMarkerBackgroundUserPressedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserSelected = Color(0xFF544CA9)
    val componentMapMarkerBackgroundUserSelectedContent = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserViewed = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserViewedContent = Color(0xFF7167DA)
    val componentMapMarkerBackgroundUserDisabled = Color(0xFFFFFFFF)
    val componentMapMarkerBackgroundUserDisabledContent = Color(0xFFC7C3F3)
    /**
     * Base marker borders use 67CAE4 for each state from Hover to Selected, and 48545B for both
     * Viewed and Disabled. 67CAE4 is also mapBorderActiveDefault.
     */
    val componentMapMarkerBorderBaseDefault = Color(0xFF55636D)
    val componentMapMarkerBorderBaseHover = Color(0xFF67CAE4)
    val componentMapMarkerBorderBaseFocus = Color(0xFF67CAE4)
    val componentMapMarkerBorderBasePressed = Color(0xFF67CAE4)
    val componentMapMarkerBorderBaseSelected = Color(0xFF67CAE4)
    val componentMapMarkerBorderBaseViewed = Color(0xFF48545B)
    val componentMapMarkerBorderBaseDisabled = Color(0xFF48545B)
    /**
     * Cheapest borders hold 14884C for Default, Hover and Selected, and take their own shades for
     * Focus, Pressed, Viewed and Disabled. The User borders below follow the same shape around
     * 7167DA.
     */
    val componentMapMarkerBorderCheapestDefault = Color(0xFF14884C)
    val componentMapMarkerBorderCheapestHover = Color(0xFF14884C)
    val componentMapMarkerBorderCheapestFocus = Color(0xFF148F50)
    val componentMapMarkerBorderCheapestPressed = Color(0xFF19A95F)
    val componentMapMarkerBorderCheapestSelected = Color(0xFF14884C)
    val componentMapMarkerBorderCheapestViewed = Color(0xFF2EB874)
    val componentMapMarkerBorderCheapestDisabled = Color(0xFF81DFB0)
    val componentMapMarkerBorderUserDefault = Color(0xFF7167DA)
    val componentMapMarkerBorderUserHover = Color(0xFF7167DA)
    val componentMapMarkerBorderUserFocus = Color(0xFF7F76DB)
    val componentMapMarkerBorderUserPressed = Color(0xFF8C84DB)
    val componentMapMarkerBorderUserSelected = Color(0xFF7167DA)
    val componentMapMarkerBorderUserViewed = Color(0xFFA49DF1)
    val componentMapMarkerBorderUserDisabled = Color(0xFFC7C3F3)
    val componentMapMarkerBorderPath = Color(0xFFFFFFFF)
    val componentMapMarkerBorderWhiteStatic = Color(0xFFFFFFFF)
    /**
     * For Hover through Selected, the dot repeats the marker fill: 007799, 07647E, 076079 and
     * 007799. For Viewed and Disabled it repeats the marker content colour, 5A6872 and 9BA8B0.
     * Only Default differs: the dot is 363F45 while the default marker content is 1F282D. 363F45
     * is also mapBackgroundBaseDefault.
     */
    val componentMapMarkerDotBaseDefault = Color(0xFF363F45)
    val componentMapMarkerDotBaseHover = Color(0xFF007799)
    val componentMapMarkerDotBaseFocus = Color(0xFF07647E)
    val componentMapMarkerDotBasePressed = Color(0xFF076079)
    val componentMapMarkerDotBaseSelected = Color(0xFF007799)
    val componentMapMarkerDotBaseViewed = Color(0xFF5A6872)
    val componentMapMarkerDotBaseDisabled = Color(0xFF9BA8B0)

    /**
     * Side navigation backgrounds copy the header tokens value for value and add an Icon colour
     * for each state. The Icon is B4C1CB by default, D9E2E8 for Hover, Focus and Pressed, and
     * white when Selected. The Content colour stays white throughout.
     */
    val componentSideNavBackgroundBaseDefault = Color(0xFF192024)
    val componentSideNavBackgroundBaseContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionDefault = Color(0xFF192024)
    val componentSideNavBackgroundActionDefaultContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionDefaultIcon = Color(0xFFB4C1CB)
    val componentSideNavBackgroundActionHover = Color(0xFF48545B)
    val componentSideNavBackgroundActionHoverContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionHoverIcon = Color(0xFFD9E2E8)
    val componentSideNavBackgroundActionFocus = Color(0xFF55636D)
    val componentSideNavBackgroundActionFocusContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionFocusIcon = Color(0xFFD9E2E8)
    val componentSideNavBackgroundActionPressed = Color(0xFF5A6872)
    val componentSideNavBackgroundActionPressedContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionPressedIcon = Color(0xFFD9E2E8)
    val componentSideNavBackgroundActionSelected = Color(0xFF48545B)
    val componentSideNavBackgroundActionSelectedContent = Color(0xFFFFFFFF)
    val componentSideNavBackgroundActionSelectedIcon = Color(0xFFFFFFFF)
    val componentSideNavBorderDefault = Color(0xFF465159)
    /**
     * The badge pairs the light D9E2E8 surface with 192024 content, the same pair as
     * componentCalendarBackgroundActionRangeDefault and its content.
     */
    val componentSideNavBadgeBackgroundDefault = Color(0xFFD9E2E8)
    val componentSideNavBadgeBackgroundContent = Color(0xFF192024)
    /**
     * Elevation One and Two hold identical values for all six of their tokens. App matches them in
     * its Inverted tokens and differs only in its Base surfaces: 192024, with a darker alternate
     * of 141819.
     */
    val marketingElevationAppBaseSurface = Color(0xFF192024)
    val marketingElevationAppBaseSurfaceAlt = Color(0xFF141819)
    val marketingElevationAppBaseContent = Color(0xFFFFFFFF)
    val marketingElevationAppInvertedSurface = Color(0xFFFFFFFF)
    val marketingElevationAppInvertedSurfaceAlt = Color(0xFFF9FAFB)
    val marketingElevationAppInvertedContent = Color(0xFF192024)
    val marketingElevationOneBaseSurface = Color(0xFF1F282D)
    val marketingElevationOneBaseSurfaceAlt = Color(0xFF262D31)
    val marketingElevationOneBaseContent = Color(0xFFFFFFFF)
    val marketingElevationOneInvertedSurface = Color(0xFFFFFFFF)
    val marketingElevationOneInvertedSurfaceAlt = Color(0xFFF9FAFB)
    val marketingElevationOneInvertedContent = Color(0xFF192024)
    val marketingElevationTwoBaseSurface = Color(0xFF1F282D)
    val marketingElevationTwoBaseSurfaceAlt = Color(0xFF262D31)
    val marketingElevationTwoBaseContent = Color(0xFFFFFFFF)
    val marketingElevationTwoInvertedSurface = Color(0xFFFFFFFF)
    val marketingElevationTwoInvertedSurfaceAlt = Color(0xFFF9FAFB)
    val marketingElevationTwoInvertedContent = Color(0xFF192024)

    /**
     * Marketing foregrounds come in Base and Inverted pairs, and in most of these pairs the Base
     * value is the lighter one. For example, Neutral is B4C1CB for Base and 5A6872 for Inverted,
     * and these two values are repeated by the pseudo neutral foreground tokens.
     */
    val marketingForegroundNeutralBaseDefault = Color(0xFFB4C1CB)
    val marketingForegroundNeutralInvertedDefault = Color(0xFF5A6872)
    /**
     * Action Hover and Focus share one value in each polarity: 67CAE4 for Base and 00485C for
     * Inverted.
     */
    val marketingForegroundActionBaseDefault = Color(0xFF43C6E9)
    val marketingForegroundActionBaseHover = Color(0xFF67CAE4)
    val marketingForegroundActionBaseFocus = Color(0xFF67CAE4)
    val marketingForegroundActionInvertedDefault = Color(0xFF07647E)
    val marketingForegroundActionInvertedHover = Color(0xFF00485C)
    val marketingForegroundActionInvertedFocus = Color(0xFF00485C)
    val marketingForegroundCalloutBaseDefault = Color(0xFFFFC470)
    val marketingForegroundCalloutInvertedDefault = Color(0xFFBD5B00)
    val marketingForegroundPositiveBaseDefault = Color(0xFF81DFB0)
    val marketingForegroundPositiveInvertedDefault = Color(0xFF14884C)
    val marketingForegroundNegativeBaseDefault = Color(0xFFFB9DA2)
    val marketingForegroundNegativeInvertedDefault = Color(0xFFD32933)
    /**
     * The Accent pair, FF9352 and F45500, is reused by pseudoForegroundBrandBaseDefault and
     * pseudoForegroundBrandInvertedDefault.
     */
    val marketingForegroundAccentBaseDefault = Color(0xFFFF9352)
    val marketingForegroundAccentInvertedDefault = Color(0xFFF45500)
    val marketingForegroundInputBaseDefault = Color(0xFFFFFFFF)
    val marketingForegroundInputBasePlaceholder = Color(0xFF9BA8B0)
    val marketingForegroundInputInvertedDefault = Color(0xFF192024)
    val marketingForegroundInputInvertedPlaceholder = Color(0xFF5A6872)
    val marketingForegroundDisabledBase = Color(0xFF363F45)
    val marketingForegroundDisabledInverted = Color(0xFF9BA8B0)
    val marketingForegroundBlackStatic = Color(0xFF192024)
    val marketingForegroundWhiteStatic = Color(0xFFFFFFFF)

    /**
     * The Base and Inverted backgrounds each step through three states. Base runs 48545B, 55636D,
     * 5A6872, and Inverted runs F0F3F5, E6EBEF, D9E2E8. marketingBackgroundBaseDefault is repeated
     * by pseudoBackgroundBaseDefault.
     */
    val marketingBackgroundBaseDefault = Color(0xFF48545B)
    val marketingBackgroundBaseHover = Color(0xFF55636D)
    val marketingBackgroundBaseFocus = Color(0xFF5A6872)
    val marketingBackgroundBaseContent = Color(0xFFFFFFFF)

    val marketingBackgroundInvertedDefault = Color(0xFFF0F3F5)
    val marketingBackgroundInvertedHover = Color(0xFFE6EBEF)
    val marketingBackgroundInvertedFocus = Color(0xFFD9E2E8)
    val marketingBackgroundInvertedContent = Color(0xFF192024)

    /**
     * Runs from 363F45 to 192024 along the default diagonal.
     */
    val marketingBackgroundHighlightBaseDefault = Brush.linearGradient(
        Pair(0f, Color(0xFF363F45)),
        Pair(100f, Color(0xFF192024))
    )
    val marketingBackgroundHighlightBaseContent = Color(0xFFFFFFFF)
    /**
     * Both stops are E6EBEF, so this brush paints one flat colour even though it is typed as a
     * Brush.
     */
    val marketingBackgroundHighlightInvertedDefault = Brush.linearGradient(
        Pair(0f, Color(0xFFE6EBEF)),
        Pair(100f, Color(0xFFE6EBEF))
    )
    val marketingBackgroundHighlightInvertedContent = Color(0xFF363F45)
    /**
     * Same two stops as backgroundNavDefault, FF690F to FF4538.
     */
    val marketingBackgroundAccentBaseDefault = Brush.linearGradient(
        Pair(0f, Color(0xFFFF690F)),
        Pair(100f, Color(0xFFFF4538))
    )
    val marketingBackgroundAccentBaseContent = Color(0xFFFFFFFF)
    /**
     * Like the inverted highlight, both stops hold one colour, FFECE0, so the result is flat.
     */
    val marketingBackgroundAccentInvertedDefault = Brush.linearGradient(
        Pair(0f, Color(0xFFFFECE0)),
        Pair(100f, Color(0xFFFFECE0))
    )
    val marketingBackgroundAccentInvertedContent = Color(0xFF192024)
    /**
     * Action Base is light, D9E2E8 moving to F9FAFB for both Hover and Focus, with 192024 content.
     * Action Inverted is dark, 363F45, 2C3439 and 1F282D, with white content. The Inverted set is
     * copied by marketingComponentHeaderBackgroundActionInverted and by both menu action
     * background sets.
     */
    val marketingBackgroundActionBaseDefault = Color(0xFFD9E2E8)
    val marketingBackgroundActionBaseHover = Color(0xFFF9FAFB)
    val marketingBackgroundActionBaseFocus = Color(0xFFF9FAFB)
    val marketingBackgroundActionBaseContent = Color(0xFF192024)
    val marketingBackgroundActionInvertedDefault = Color(0xFF363F45)
    val marketingBackgroundActionInvertedHover = Color(0xFF2C3439)
    val marketingBackgroundActionInvertedFocus = Color(0xFF1F282D)
    val marketingBackgroundActionInvertedContent = Color(0xFFFFFFFF)
    /**
     * HighlightBase holds FFFFFF, F0F3F5 and F9FAFB with 363F45 content, which matches
     * marketingComponentHeaderBackgroundActionBase. AccentBase shares the same three backgrounds
     * and differs only in its F45500 content.
     */
    val marketingBackgroundActionHighlightBaseDefault = Color(0xFFFFFFFF)
    val marketingBackgroundActionHighlightBaseHover = Color(0xFFF0F3F5)
    val marketingBackgroundActionHighlightBaseFocus = Color(0xFFF9FAFB)
    val marketingBackgroundActionHighlightBaseContent = Color(0xFF363F45)
    val marketingBackgroundActionHighlightInvertedDefault = Color(0xFF363F45)
    val marketingBackgroundActionHighlightInvertedHover = Color(0xFF48545B)
    val marketingBackgroundActionHighlightInvertedFocus = Color(0xFF465159)
    val marketingBackgroundActionHighlightInvertedContent = Color(0xFFFFFFFF)
    val marketingBackgroundActionAccentBaseDefault = Color(0xFFFFFFFF)
    val marketingBackgroundActionAccentBaseHover = Color(0xFFF0F3F5)
    val marketingBackgroundActionAccentBaseFocus = Color(0xFFF9FAFB)
    val marketingBackgroundActionAccentBaseContent = Color(0xFFF45500)
    val marketingBackgroundActionAccentInvertedDefault = Color(0xFF192024)
    val marketingBackgroundActionAccentInvertedHover = Color(0xFF1F282D)
    val marketingBackgroundActionAccentInvertedFocus = Color(0xFF2C3439)
    val marketingBackgroundActionAccentInvertedContent = Color(0xFFFFFFFF)
    /**
     * The form and search tokens each pair a Base set on dark shades with an Inverted set on light
     * ones. In the form sets, Focus returns to the Default value: 1F282D for Base and white for
     * Inverted.
     */
    val marketingBackgroundInputFormBaseDefault = Color(0xFF1F282D)
    val marketingBackgroundInputFormBaseHover = Color(0xFF2C3439)
    val marketingBackgroundInputFormBaseFocus = Color(0xFF1F282D)
    val marketingBackgroundInputFormBaseContent = Color(0xFFFFFFFF)
    val marketingBackgroundInputFormInvertedDefault = Color(0xFFFFFFFF)
    val marketingBackgroundInputFormInvertedHover = Color(0xFFF9FAFB)
    val marketingBackgroundInputFormInvertedFocus = Color(0xFFFFFFFF)
    val marketingBackgroundInputFormInvertedContent = Color(0xFF192024)
    val marketingBackgroundInputSearchBaseDefault = Color(0xFF262D31)
    val marketingBackgroundInputSearchBaseHover = Color(0xFF313A3F)
    val marketingBackgroundInputSearchBaseFocus = Color(0xFF2C3439)
    val marketingBackgroundInputSearchBaseContent = Color(0xFFFFFFFF)
    val marketingBackgroundInputSearchInvertedDefault = Color(0xFFF0F3F5)
    val marketingBackgroundInputSearchInvertedHover = Color(0xFFD9E2E8)
    val marketingBackgroundInputSearchInvertedFocus = Color(0xFFF9FAFB)
    val marketingBackgroundInputSearchInvertedContent = Color(0xFF192024)
    /**
     * These are the only translucent marketing backgrounds. Alpha 0x66 is 102/255, or 40%, over
     * 5A6872 for Base, and 0x99 is 153/255, or 60%, over D9E2E8 for Inverted. What shows through
     * depends on the surface underneath, so one token can look different on different backgrounds.
     */
    val marketingBackgroundDisabledBaseDefault = Color(0x665A6872)
    val marketingBackgroundDisabledBaseContent = Color(0xFF55636D)
    val marketingBackgroundDisabledInvertedDefault = Color(0x99D9E2E8)
    val marketingBackgroundDisabledInvertedContent = Color(0xFF9BA8B0)
    /**
     * BlackStatic and WhiteStatic keep fixed surfaces, 192024 and white. Each has its own Hover
     * and Focus shades and takes the opposite colour as content.
     */
    val marketingBackgroundBlackStaticDefault = Color(0xFF192024)
    val marketingBackgroundBlackStaticHover = Color(0xFF2C3439)
    val marketingBackgroundBlackStaticFocus = Color(0xFF1F282D)
    val marketingBackgroundBlackStaticContent = Color(0xFFFFFFFF)
    val marketingBackgroundWhiteStaticDefault = Color(0xFFFFFFFF)
    val marketingBackgroundWhiteStaticHover = Color(0xFFF0F3F5)
    val marketingBackgroundWhiteStaticFocus = Color(0xFFF9FAFB)
    val marketingBackgroundWhiteStaticContent = Color(0xFF192024)
    val marketingBorderBaseDefault = Color(0xFF465159)
    val marketingBorderBaseMid = Color(0xFF55636D)
    val marketingBorderBaseStrong = Color(0xFF8796A1)
    val marketingBorderBaseHover = Color(0xFFB4C1CB)
    val marketingBorderBaseFocus = Color(0xFFB4C1CB)
    val marketingBorderBaseWarning = Color(0xFFEB8D00)
    val marketingBorderBaseError = Color(0xFFE4444D)
    /**
     * Inverted borders move the scale onto light values. Warning keeps EB8D00 in both polarities,
     * while Error moves from E4444D for Base to D32933 for Inverted.
     */
    val marketingBorderInvertedDefault = Color(0xFFD9E2E8)
    val marketingBorderInvertedMid = Color(0xFF9BA8B0)
    val marketingBorderInvertedStrong = Color(0xFF363F45)
    val marketingBorderInvertedHover = Color(0xFF1F282D)
    val marketingBorderInvertedFocus = Color(0xFF192024)
    val marketingBorderInvertedWarning = Color(0xFFEB8D00)
    val marketingBorderInvertedError = Color(0xFFD32933)
    val marketingBorderBlackStatic = Color(0xFF192024)
    val marketingBorderWhiteStatic = Color(0xFFFFFFFF)
    /**
     * Header and menu-row foregrounds share the same eight values. For Default, Hover, Focus and
     * Activated, Base runs white, D2DAE0, D2DAE0, B4C1CB and Inverted runs 192024, 48545B, 48545B,
     * 55636D. The menu foregrounds further down use the Inverted run for both their Base and
     * Inverted sets.
     */
    val marketingComponentHeaderForegroundActionBaseDefault = Color(0xFFFFFFFF)
    val marketingComponentHeaderForegroundActionBaseHover = Color(0xFFD2DAE0)
    val marketingComponentHeaderForegroundActionBaseFocus = Color(0xFFD2DAE0)
    val marketingComponentHeaderForegroundActionBaseActivated = Color(0xFFB4C1CB)
    val marketingComponentHeaderForegroundActionInvertedDefault = Color(0xFF192024)
    val marketingComponentHeaderForegroundActionInvertedHover = Color(0xFF48545B)
    val marketingComponentHeaderForegroundActionInvertedFocus = Color(0xFF48545B)
    val marketingComponentHeaderForegroundActionInvertedActivated = Color(0xFF55636D)
    /**
     * The header base surface, 141819, is the same value as marketingElevationAppBaseSurfaceAlt.
     */
    val marketingComponentHeaderBackgroundBaseDefault = Color(0xFF141819)
    val marketingComponentHeaderBackgroundBaseContent = Color(0xFFFFFFFF)
    val marketingComponentHeaderBackgroundInvertedDefault = Color(0xFFFFFFFF)
    val marketingComponentHeaderBackgroundInvertedContent = Color(0xFF192024)
    /**
     * The two action sets here equal marketingBackgroundActionHighlightBase and
     * marketingBackgroundActionInverted, value for value.
     */
    val marketingComponentHeaderBackgroundActionBaseDefault = Color(0xFFFFFFFF)
    val marketingComponentHeaderBackgroundActionBaseHover = Color(0xFFF0F3F5)
    val marketingComponentHeaderBackgroundActionBaseFocus = Color(0xFFF9FAFB)
    val marketingComponentHeaderBackgroundActionBaseContent = Color(0xFF363F45)
    val marketingComponentHeaderBackgroundActionInvertedDefault = Color(0xFF363F45)
    val marketingComponentHeaderBackgroundActionInvertedHover = Color(0xFF2C3439)
    val marketingComponentHeaderBackgroundActionInvertedFocus = Color(0xFF1F282D)
    val marketingComponentHeaderBackgroundActionInvertedContent = Color(0xFFFFFFFF)
    val marketingComponentMenuRowForegroundActionBaseDefault = Color(0xFFFFFFFF)
    val marketingComponentMenuRowForegroundActionBaseHover = Color(0xFFD2DAE0)
    val marketingComponentMenuRowForegroundActionBaseFocus = Color(0xFFD2DAE0)
    val marketingComponentMenuRowForegroundActionBaseActivated = Color(0xFFB4C1CB)
    val marketingComponentMenuRowForegroundActionInvertedDefault = Color(0xFF192024)
    val marketingComponentMenuRowForegroundActionInvertedHover = Color(0xFF48545B)
    val marketingComponentMenuRowForegroundActionInvertedFocus = Color(0xFF48545B)
    val marketingComponentMenuRowForegroundActionInvertedActivated = Color(0xFF55636D)
    val marketingComponentMenuRowBackgroundBaseDefault = Color(0xFF1F282D)
    val marketingComponentMenuRowBackgroundBaseContent = Color(0xFFFFFFFF)
    val marketingComponentMenuRowBackgroundInvertedDefault = Color(0xFFF0F3F5)
    val marketingComponentMenuRowBackgroundInvertedContent = Color(0xFF192024)
    val marketingComponentMenuForegroundActionBaseDefault = Color(0xFF192024)
    val marketingComponentMenuForegroundActionBaseHover = Color(0xFF48545B)
    val marketingComponentMenuForegroundActionBaseFocus = Color(0xFF48545B)
    val marketingComponentMenuForegroundActionBaseActivated = Color(0xFF55636D)
    val marketingComponentMenuForegroundActionInvertedDefault = Color(0xFF192024)
    val marketingComponentMenuForegroundActionInvertedHover = Color(0xFF48545B)
    val marketingComponentMenuForegroundActionInvertedFocus = Color(0xFF48545B)
    val marketingComponentMenuForegroundActionInvertedActivated = Color(0xFF55636D)
    /**
     * The menu Base and Inverted backgrounds are identical, white with 192024 content. The two
     * action sets that follow are also identical, so the menu values do not change between
     * polarities.
     */
    val marketingComponentMenuBackgroundBaseDefault = Color(0xFFFFFFFF)
    val marketingComponentMenuBackgroundBaseContent = Color(0xFF192024)
    val marketingComponentMenuBackgroundInvertedDefault = Color(0xFFFFFFFF)
    val marketingComponentMenuBackgroundInvertedContent = Color(0xFF192024)
    val marketingComponentMenuBackgroundActionBaseDefault = Color(0xFF363F45)
    val marketingComponentMenuBackgroundActionBaseHover = Color(0xFF2C3439)
    val marketingComponentMenuBackgroundActionBaseFocus = Color(0xFF1F282D)
    val marketingComponentMenuBackgroundActionBaseContent = Color(0xFFFFFFFF)
    val marketingComponentMenuBackgroundActionInvertedDefault = Color(0xFF363F45)
    val marketingComponentMenuBackgroundActionInvertedHover = Color(0xFF2C3439)
    val marketingComponentMenuBackgroundActionInvertedFocus = Color(0xFF1F282D)
    val marketingComponentMenuBackgroundActionInvertedContent = Color(0xFFFFFFFF)
    // Illustrations
    val illustrationBase0A = Color(0xFFFAF6E3)
    /**
     * Within each numbered family, the ramps are lettered A to G. Family 0 defines only A, F and
     * G, and its A value, FAF6E3, is the same as illustrationBase3A.
     */
    val illustrationBase0F = Color(0xFF291107)
    val illustrationBase0G = Color(0xFF0D200F)
    val illustrationBase1A = Color(0xFFE4F5D8)
    val illustrationBase1B = Color(0xFFB4DB9C)
    val illustrationBase1C = Color(0xFF81B85C)
    val illustrationBase1D = Color(0xFF5CA029)
    val illustrationBase1E = Color(0xFF41741D)
    val illustrationBase1F = Color(0xFF315716)
    val illustrationBase1G = Color(0xFF253B11)
    val illustrationBase2A = Color(0xFFECEEC3)
    val illustrationBase2B = Color(0xFFE1E9A0)
    val illustrationBase2C = Color(0xFFC5D73D)
    val illustrationBase2D = Color(0xFFB2BC29)
    val illustrationBase2E = Color(0xFF9DA017)
    val illustrationBase2F = Color(0xFF757520)
    val illustrationBase2G = Color(0xFF454313)
    val illustrationBase3A = Color(0xFFFAF6E3)
    val illustrationBase3B = Color(0xFFF8E7A8)
    val illustrationBase3C = Color(0xFFF4D85E)
    val illustrationBase3D = Color(0xFFDDB545)
    val illustrationBase3E = Color(0xFFAC8926)
    val illustrationBase3F = Color(0xFF826410)
    val illustrationBase3G = Color(0xFF54400A)
    val illustrationBase4A = Color(0xFFFBEDD7)
    val illustrationBase4B = Color(0xFFFFDA9F)
    val illustrationBase4C = Color(0xFFF9B448)
    val illustrationBase4D = Color(0xFFFFA210)
    val illustrationBase4E = Color(0xFFE5900A)
    val illustrationBase4F = Color(0xFFBE7400)
    val illustrationBase4G = Color(0xFF6A4100)
    val illustrationBase5A = Color(0xFFF3F6F3)
    val illustrationBase5B = Color(0xFFE1EAE4)
    val illustrationBase5C = Color(0xFFB8CCC0)
    val illustrationBase5D = Color(0xFF96AEA0)
    val illustrationBase5E = Color(0xFF708470)
    val illustrationBase5F = Color(0xFF5B6B5B)
    val illustrationBase5G = Color(0xFF1D2820)
    val illustrationBase6A = Color(0xFFE8F8F5)
    val illustrationBase6B = Color(0xFFCAF5ED)
    val illustrationBase6C = Color(0xFF98E2D4)
    val illustrationBase6D = Color(0xFF67C0AF)
    val illustrationBase6E = Color(0xFF419282)
    val illustrationBase6F = Color(0xFF0D6B59)
    val illustrationBase6G = Color(0xFF035746)
    val illustrationBase7A = Color(0xFFF5E7ED)
    val illustrationBase7B = Color(0xFFEF9CBD)
    val illustrationBase7C = Color(0xFFEB609A)
    val illustrationBase7D = Color(0xFFE02273)
    val illustrationBase7E = Color(0xFF9E1658)
    val illustrationBase7F = Color(0xFF6C0D3D)
    val illustrationBase7G = Color(0xFF3A071C)
    val illustrationBase8A = Color(0xFFFFE9E7)
    val illustrationBase8B = Color(0xFFFFB2AA)
    val illustrationBase8C = Color(0xFFFD5F4E)
    val illustrationBase8D = Color(0xFFE62B17)
    val illustrationBase8E = Color(0xFFC61B11)
    val illustrationBase8F = Color(0xFFA3110B)
    val illustrationBase8G = Color(0xFF560B07)
    val illustrationBase9A = Color(0xFFF9F6FF)
    val illustrationBase9B = Color(0xFFCEB5FE)
    val illustrationBase9C = Color(0xFFA380E8)
    val illustrationBase9D = Color(0xFF6F46BF)
    val illustrationBase9E = Color(0xFF4E2D8E)
    val illustrationBase9F = Color(0xFF2E095E)
    val illustrationBase9G = Color(0xFF200A33)
    /**
     * Family 10 shares values with the hair set: 10C equals illustrationBaseHairA (D0D4BD), and
     * 10G equals illustrationBaseHairG (212B20). 212B20 is also the value of
     * illustrationModeBase10 and illustrationModeBaseBrand.
     */
    val illustrationBase10A = Color(0xFFFCFCFB)
    val illustrationBase10B = Color(0xFFEAEBDB)
    val illustrationBase10C = Color(0xFFD0D4BD)
    val illustrationBase10D = Color(0xFFBDC0A7)
    val illustrationBase10E = Color(0xFFACAF97)
    val illustrationBase10F = Color(0xFF808370)
    val illustrationBase10G = Color(0xFF212B20)
    val illustrationBase11A = Color(0xFFE5F8FF)
    val illustrationBase11B = Color(0xFFB2EAFF)
    val illustrationBase11C = Color(0xFF89DEFF)
    val illustrationBase11D = Color(0xFF56CAF8)
    val illustrationBase11E = Color(0xFF1D94C2)
    val illustrationBase11F = Color(0xFF0D749C)
    val illustrationBase11G = Color(0xFF104F68)
    val illustrationBaseBrandA = Color(0xFFFFDAC1)
    val illustrationBaseBrandB = Color(0xFFFFBD90)
    val illustrationBaseBrandC = Color(0xFFFF893A)
    val illustrationBaseBrandD = Color(0xFFED6912)
    val illustrationBaseBrandE = Color(0xFFC24F02)
    val illustrationBaseBrandF = Color(0xFF753002)
    val illustrationBaseBrandG = Color(0xFF291100)
    val illustrationBaseSkinBaseA = Color(0xFF6D4032)
    val illustrationBaseSkinBaseB = Color(0xFF935326)
    val illustrationBaseSkinBaseC = Color(0xFF875D41)
    val illustrationBaseSkinBaseD = Color(0xFFBA855F)
    val illustrationBaseSkinBaseE = Color(0xFFCEA68A)
    val illustrationBaseSkinBaseF = Color(0xFFE6C29D)
    val illustrationBaseSkinBaseG = Color(0xFFF6E5D5)
    /**
     * The skin shadows are translucent, with alpha 0x4D, or 77/255, about 30%. Some reuse a skin
     * base RGB: ShadowC takes SkinBaseA's 6D4032 and ShadowG takes SkinBaseE's CEA68A. Their final
     * look therefore depends on what lies beneath them.
     */
    val illustrationBaseSkinShadowA = Color(0x4D44261E)
    val illustrationBaseSkinShadowB = Color(0x4D552F15)
    val illustrationBaseSkinShadowC = Color(0x4D6D4032)
    val illustrationBaseSkinShadowD = Color(0x4D795338)
    val illustrationBaseSkinShadowE = Color(0x4D9F7050)
    val illustrationBaseSkinShadowF = Color(0x4DA88A71)
    val illustrationBaseSkinShadowG = Color(0x4DCEA68A)
    val illustrationBaseHairA = Color(0xFFD0D4BD)
    val illustrationBaseHairB = Color(0xFFD8CEBC)
    val illustrationBaseHairC = Color(0xFFDFBD8F)
    val illustrationBaseHairD = Color(0xFF544010)
    val illustrationBaseHairE = Color(0xFF9E5433)
    val illustrationBaseHairF = Color(0xFF38362D)
    val illustrationBaseHairG = Color(0xFF212B20)

    /**
     * For families 1 to 11, illustrationModeBaseN repeats illustrationBaseNG; for example, Base1
     * is 253B11, like illustrationBase1G. Family 0 works the other way: Base0 takes 0A (FAF6E3)
     * and illustrationModeInverted0 takes 0G (0D200F). The Brand mode entries reuse family 10, not
     * the Brand ramp: 10G here and 10A for the inverted entry.
     */
    val illustrationModeBase0 = Color(0xFFFAF6E3)
    val illustrationModeBase1 = Color(0xFF253B11)
    val illustrationModeBase2 = Color(0xFF454313)
    val illustrationModeBase3 = Color(0xFF54400A)
    val illustrationModeBase4 = Color(0xFF6A4100)
    val illustrationModeBase5 = Color(0xFF1D2820)
    val illustrationModeBase6 = Color(0xFF035746)
    val illustrationModeBase7 = Color(0xFF3A071C)
    val illustrationModeBase8 = Color(0xFF560B07)
    val illustrationModeBase9 = Color(0xFF200A33)
    val illustrationModeBase10 = Color(0xFF212B20)
    val illustrationModeBase11 = Color(0xFF104F68)
    val illustrationModeBaseBrand = Color(0xFF212B20)
    /**
     * For families 1 to 11, illustrationModeInvertedN repeats illustrationBaseNA, so Inverted8 is
     * FFE9E7, like illustrationBase8A. These are copied literals, not references, so changing an A
     * or G value of a ramp requires editing the matching mode entry as well.
     */
    val illustrationModeInverted0 = Color(0xFF0D200F)
    val illustrationModeInverted1 = Color(0xFFE4F5D8)
    val illustrationModeInverted2 = Color(0xFFECEEC3)
    val illustrationModeInverted3 = Color(0xFFFAF6E3)
    val illustrationModeInverted4 = Color(0xFFFBEDD7)
    val illustrationModeInverted5 = Color(0xFFF3F6F3)
    val illustrationModeInverted6 = Color(0xFFE8F8F5)
    val illustrationModeInverted7 = Color(0xFFF5E7ED)
    val illustrationModeInverted8 = Color(0xFFFFE9E7)
    val illustrationModeInverted9 = Color(0xFFF9F6FF)
    val illustrationModeInverted10 = Color(0xFFFCFCFB)
    val illustrationModeInverted11 = Color(0xFFE5F8FF)
    val illustrationModeInvertedBrand = Color(0xFFFCFCFB)

    // Pseudo Tokens
    // Pseudo Elevation
    val pseudoElevationAppBaseSurface = Color(0xFF192024)
    /**
     * The pseudo elevation surfaces copy the marketing elevation surfaces: 192024 for App and
     * 1F282D for One and Two, with One and Two identical here as well. In the Base sets,
     * FauxContent equals Content, which is white. In each Inverted set and in Super, FauxContent
     * is D2DAE0 instead of the 192024 content.
     */
    val pseudoElevationAppBaseContent = Color(0xFFFFFFFF)
    val pseudoElevationAppBaseFauxContent = Color(0xFFFFFFFF)
    val pseudoElevationAppInvertedSurface = Color(0xFFFFFFFF)
    val pseudoElevationAppInvertedContent = Color(0xFF192024)
    val pseudoElevationAppInvertedFauxContent = Color(0xFFD2DAE0)
    val pseudoElevationOneBaseSurface = Color(0xFF1F282D)
    val pseudoElevationOneBaseContent = Color(0xFFFFFFFF)
    val pseudoElevationOneBaseFauxContent = Color(0xFFFFFFFF)
    val pseudoElevationOneInvertedSurface = Color(0xFFFFFFFF)
    val pseudoElevationOneInvertedContent = Color(0xFF192024)
    val pseudoElevationOneInvertedFauxContent = Color(0xFFD2DAE0)
    val pseudoElevationTwoBaseSurface = Color(0xFF1F282D)
    val pseudoElevationTwoBaseContent = Color(0xFFFFFFFF)
    val pseudoElevationTwoBaseFauxContent = Color(0xFFFFFFFF)
    val pseudoElevationTwoInvertedSurface = Color(0xFFFFFFFF)
    val pseudoElevationTwoInvertedContent = Color(0xFF192024)
    val pseudoElevationTwoInvertedFauxContent = Color(0xFFD2DAE0)
    /**
     * Super uses F0F3F5, the same value as marketingBackgroundInvertedDefault.
     */
    val pseudoElevationSuperSurface = Color(0xFFF0F3F5)
    val pseudoElevationSuperContent = Color(0xFF192024)
    val pseudoElevationSuperFauxContent = Color(0xFFD2DAE0)
    // Pseudo Foreground
    val pseudoForegroundNeutralBaseDefault = Color(0xFFB4C1CB)
    val pseudoForegroundNeutralInvertedDefault = Color(0xFF5A6872)
    val pseudoForegroundBrandBaseDefault = Color(0xFFFF9352)
    val pseudoForegroundBrandInvertedDefault = Color(0xFFF45500)
    // Pseudo Background
    val pseudoBackgroundBaseDefault = Color(0xFF48545B)
    /**
     * Base and Brand keep FauxContent equal to Content, which is white, and Neutral does the same
     * with 192024. pseudoBackgroundBrandDefault, F45500, is also chartTwo and
     * marketingForegroundAccentInvertedDefault.
     */
    val pseudoBackgroundBaseContent = Color(0xFFFFFFFF)
    val pseudoBackgroundBaseFauxContent = Color(0xFFFFFFFF)
    val pseudoBackgroundNeutralDefault = Color(0xFFD9E2E8)
    val pseudoBackgroundNeutralContent = Color(0xFF192024)
    val pseudoBackgroundNeutralFauxContent = Color(0xFF192024)
    val pseudoBackgroundBrandDefault = Color(0xFFF45500)
    val pseudoBackgroundBrandContent = Color(0xFFFFFFFF)
    val pseudoBackgroundBrandFauxContent = Color(0xFFFFFFFF)
    /**
     * These four reuse illustration ramp values. ImagePrimary is illustrationBase11G and
     * ImageSecondary is 1G, while MapDefault is 11F (0D749C) and MapContent is 1F (315716).
     */
    val pseudoBackgroundImagePrimary = Color(0xFF104F68)
    val pseudoBackgroundImageSecondary = Color(0xFF253B11)
    val pseudoBackgroundMapDefault = Color(0xFF0D749C)
    val pseudoBackgroundMapContent = Color(0xFF315716)
    /**
     * These four repeat values found elsewhere. FFC470 is marketingForegroundCalloutBaseDefault
     * and 81DFB0 is marketingForegroundPositiveBaseDefault. FDB9BD is
     * backgroundAltNegativeContent, and C7C3F3 is componentMapMarkerBorderUserDisabled.
     */
    val pseudoBackgroundCallout = Color(0xFFFFC470)
    val pseudoBackgroundPositive = Color(0xFF81DFB0)
    val pseudoBackgroundNegative = Color(0xFFFDB9BD)
    val pseudoBackgroundSpecial = Color(0xFFC7C3F3)
    // Pseudo Border
    val pseudoBorderDefault = Color(0xFF465159)
    /**
     * pseudoBorderStrong is 9BA8B0, while borderStrong is 8796A1. pseudoBorderDefault, by
     * contrast, equals borderDefault, 465159.
     */
    val pseudoBorderStrong = Color(0xFF9BA8B0)
    // Pseudo Outline
    val pseudoOutlineDefault = Color(0xFF192024)
    // Pseudo Device
    val pseudoDevicePrimary = Color(0xFFFFFFFF)
    /**
     * The device pair uses the opposite ends of the base palette: white for primary and 192024 for
     * secondary.
     */
    val pseudoDeviceSecondary = Color(0xFF192024)
}
