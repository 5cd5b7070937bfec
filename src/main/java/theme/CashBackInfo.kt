/*
 * Builds one fixed palette of Compose colors and gradient brushes and keeps it in private
 * companion-object values, so all instances of the class share a single set. Every value is
 * declared without an initializer and is assigned once in the companion's init block, which runs
 * when the companion is first initialized; nothing changes afterwards. Solid tokens are Color
 * values built from 32-bit ARGB literals whose top byte is alpha. Gradient tokens are
 * Brush.linearGradient calls given (position, Color) stop pairs. Many tokens repeat another
 * token's literal instead of referencing it, so editing one leaves its look-alikes unchanged.
 */
package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Color and gradient tokens of the design system.
class CashBackInfo : AppConfig {
    /**
     * Keeps the tokens at class level, not per instance. The JVM initializes the companion once,
     * running the init block below before any of these values can be read.
     */
    companion object {
        /**
         * These gradient tokens are typed Brush, not Color, so they can only be given to APIs that
         * accept a Brush. Turning one into a solid color changes its declared type as well as its
         * assignment.
         */
        private val backgroundProgressDefault: Brush
        private val backgroundProgressHover: Brush
        private val backgroundProgressFocus: Brush
        /**
         * Each end color repeats the last stop of the matching progress gradient: Default ends on
         * 0xffe80c19 like backgroundProgressDefault, and Hover and Focus end on 0xffd10b16 like
         * their gradients. They are copied literals, so the pairs stay equal only if edited
         * together.
         */
        private val backgroundProgressEndDefault: Color
        private val backgroundProgressEndHover: Color
        private val backgroundProgressEndFocus: Color
        /**
         * A single Content value serves all three progress states, so a state change alters the
         * background brush but never this color.
         */
        private val backgroundProgressContent: Color
        /**
         * Declared in the same Default, Hover, Focus shape as the progress brushes. The init block
         * gives both families identical stops, so they match until one of them is edited.
         */
        private val backgroundNavDefault: Brush
        private val backgroundNavHover: Brush
        private val backgroundNavFocus: Brush
        private val backgroundNavContent: Color
        /**
         * The alternate navigation gradients are laid out like the main ones but use their own
         * literals, assigned in the init block.
         */
        private val backgroundNavAltDefault: Brush
        private val backgroundNavAltHover: Brush
        private val backgroundNavAltFocus: Brush
        private val backgroundNavAltContent: Color
        /**
         * Alt tokens are declared as background/Content pairs. The init block assigns each
         * background and then its Content value, in the order declared here.
         */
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
        /**
         * The hero pair receives the same two literals as the AltNeutral pair.
         */
        private val backgroundSectionHeroDefault: Color
        private val backgroundSectionHeroContent: Color
        /**
         * Strong, Hover, Focus and BlackStatic receive one shared literal, 0xff191b24. They are
         * still separate values, so editing one does not move the others.
         */
        private val borderDefault: Color
        private val borderMid: Color
        private val borderStrong: Color
        private val borderHover: Color
        private val borderFocus: Color
        private val borderWarning: Color
        private val borderError: Color
        private val borderBlackStatic: Color
        private val borderWhiteStatic: Color
        /**
         * Two focus outline colors, one for Base surfaces and one for Inverted surfaces, each
         * assigned a single literal.
         */
        private val outlineBaseFocus: Color
        private val outlineInvertedFocus: Color
        /**
         * Chart colors are mostly solid. chartPrice and chartTemperature are the Brush exceptions,
         * and code that draws them needs a Brush-accepting API.
         */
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
        /**
         * Explorer chart tokens are two solid colors assigned apart from the numbered chart
         * series.
         */
        private val chartExplorerOne: Color
        private val chartExplorerDefault: Color
        /**
         * Each map background group (Base, Active, Cheapest, User) declares Default, Hover and
         * Content, in that order.
         */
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
        /**
         * Map borders have only Default and Hover per group and no Content, unlike the backgrounds
         * above.
         */
        private val mapBorderBaseDefault: Color
        private val mapBorderBaseHover: Color
        private val mapBorderActiveDefault: Color
        private val mapBorderActiveHover: Color
        private val mapBorderCheapestDefault: Color
        private val mapBorderCheapestHover: Color
        private val mapBorderUserDefault: Color
        private val mapBorderUserHover: Color
        /**
         * Three overlay gradients and one solid content color. The Brush values carry translucent
         * stops, so their alpha comes from the literals and not from a separate alpha parameter.
         */
        private val utilityOverlayTopBottom: Brush
        private val utilityOverlayTop: Brush
        private val utilityOverlayBottom: Brush
        private val utilityOverlayContent: Color
        /**
         * The two fade brushes are mirror images of each other, built from stop positions that add
         * up to one, as worked in the init block.
         */
        private val utilityFadeLeft: Brush
        private val utilityFadeRight: Brush
        /**
         * Brand-specific tokens grouped by external name. The init block assigns them literal by
         * literal, with several foreground and background values reusing one literal.
         */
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
        /**
         * The base shadow and four numbered shadow colors share one RGB value and differ only in
         * alpha, as traced in the init block.
         */
        private val shadowBase: Color
        private val shadowColor1: Color
        private val shadowColor2: Color
        private val shadowColor3: Color
        private val shadowColor4: Color
        /**
         * The pseudo shadow pair reuses the shadowBase literal, plus one translucent variant.
         */
        private val shadowPseudoBase: Color
        private val shadowPseudoColor1: Color
        /**
         * Calendar tokens start here. The init block assigns many more component, marketing,
         * illustration and pseudo tokens after these, using the same direct-literal style.
         */
        private val componentCalendarForegroundHeader: Color
        private val componentCalendarForegroundWeekday: Color
        private val componentCalendarForegroundNavigation: Color
        private val componentCalendarForegroundFootnote: Color
        private val componentCalendarBackgroundBaseDefault: Color
        private val componentCalendarBackgroundBaseDefaultContent: Color
        private val componentCalendarBackgroundBaseHover: Color
        private val componentCalendarBackgroundEventContent: Color

        /**
         * Kotlin requires every val declared above without an initializer to be assigned exactly
         * once in this block. Leaving one out, or assigning one twice, fails compilation.
         * Statements run top to bottom once, when the companion is first initialized.
         */
        init {
            // linearGradient is called with only color stops, so Compose's defaults apply: start
            // at Offset.Zero, end at Offset.Infinite, TileMode.Clamp. The gradient therefore runs
            // from the top-left corner toward the bottom-right of whatever area draws it. The
            // spread operator passes the built array as the vararg of (Float, Color) pairs the
            // function takes.
            backgroundProgressDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffda0b18),
                    100f to Color(0xffe80c19)
                ))
            // Hover and Focus receive identical stops, so the two states render the same. Changing
            // only one of them makes them diverge.
            backgroundProgressHover =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffc20a15),
                    100f to Color(0xffd10b16)
                ))
            backgroundProgressFocus =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffc20a15),
                    100f to Color(0xffd10b16)
                ))
            // Default copies the last stop of backgroundProgressDefault (0xffe80c19). Hover and
            // Focus copy the last stop of their gradients (0xffd10b16).
            backgroundProgressEndDefault = Color(0xffe80c19)
            backgroundProgressEndHover = Color(0xffd10b16)
            backgroundProgressEndFocus = Color(0xffd10b16)
            // The leading 0xff byte is the alpha channel of Compose's ARGB Long constructor, so
            // this and every other 0xff-prefixed literal is fully opaque. Only literals with a
            // smaller leading byte, further down, are translucent.
            backgroundProgressContent = Color(0xffffffff)
            // The navigation gradients repeat the progress gradients stop for stop: Default runs
            // from 0xffda0b18 to 0xffe80c19, and Hover and Focus run from 0xffc20a15 to
            // 0xffd10b16.
            backgroundNavDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffda0b18),
                    100f to Color(0xffe80c19)
                ))
            backgroundNavHover =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffc20a15),
                    100f to Color(0xffd10b16)
                ))
            backgroundNavFocus =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffc20a15),
                    100f to Color(0xffd10b16)
                ))
            backgroundNavContent = Color(0xffffffff)
            // Hover's first stop, 0xff484d5b, is Default's last stop, and Hover ends on
            // 0xff5a6072. Focus copies Hover exactly, so each state is shifted one step along the
            // same run of three colors.
            backgroundNavAltDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xff363a45),
                    100f to Color(0xff484d5b)
                ))
            backgroundNavAltHover =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xff484d5b),
                    100f to Color(0xff5a6072)
                ))
            backgroundNavAltFocus =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xff484d5b),
                    100f to Color(0xff5a6072)
                ))
            // Like backgroundNavContent and backgroundProgressContent, this is one content color
            // shared by all three states of its gradients.
            backgroundNavAltContent = Color(0xffffffff)
            // Base and Inverted swap the same two literals between background and content, so the
            // Inverted pair is the Base pair reversed. Both pairs need changing together to stay
            // exact inverses.
            backgroundAltBase = Color(0xffffffff)
            backgroundAltBaseContent = Color(0xff191b24)
            backgroundAltInverted = Color(0xff191b24)
            backgroundAltInvertedContent = Color(0xffffffff)
            // Each remaining Alt pair assigns the background first and its Content second. The
            // Callout, Positive, Negative and Accent backgrounds reappear later as the Inverted
            // marketing foregrounds of the same name.
            backgroundAltNeutral = Color(0xfff9f9fb)
            backgroundAltNeutralContent = Color(0xff191b24)
            backgroundAltAction = Color(0xffebf3fe)
            backgroundAltActionContent = Color(0xff063c8e)
            backgroundAltCallout = Color(0xfffff5e0)
            backgroundAltCalloutContent = Color(0xff633303)
            backgroundAltPositive = Color(0xffd3fddc)
            backgroundAltPositiveContent = Color(0xff054d14)
            backgroundAltNegative = Color(0xffffece0)
            backgroundAltNegativeContent = Color(0xff782702)
            backgroundAltSpecial = Color(0xfff2f2fd)
            backgroundAltSpecialContent = Color(0xff3d3786)
            backgroundAltAccent = Color(0xfffff0f1)
            backgroundAltAccentContent = Color(0xff820008)
            // Same two literals as backgroundAltNeutral and backgroundAltNeutralContent.
            backgroundSectionHeroDefault = Color(0xfff9f9fb)
            backgroundSectionHeroContent = Color(0xff191b24)
            // borderDefault's 0xffd9dde8 also appears in chartDefault,
            // componentHeaderBorderDefault, componentSideNavBorderDefault and pseudoBorderDefault,
            // each as its own copy.
            borderDefault = Color(0xffd9dde8)
            borderMid = Color(0xff9ba0b0)
            borderStrong = Color(0xff191b24)
            borderHover = Color(0xff191b24)
            borderFocus = Color(0xff191b24)
            // borderError's 0xffff6000 is repeated by componentControlCounterInputBorderError and
            // marketingBorderBaseError, and borderWarning's literal by marketingBorderBaseWarning.
            borderWarning = Color(0xffdf9400)
            borderError = Color(0xffff6000)
            borderBlackStatic = Color(0xff191b24)
            borderWhiteStatic = Color(0xffffffff)
            // outlineBaseFocus's 0xff1f67d6 is the same literal used by many Default action and
            // checked tokens below, for example componentControlBackgroundCheckedDefault and
            // mapBackgroundActiveDefault.
            outlineBaseFocus = Color(0xff1f67d6)
            outlineInvertedFocus = Color(0xff70a5f5)
            // The five numbered chart colors are distinct literals. chartOne shares 0xff191b24
            // with borderStrong, and chartFive shares 0xff5c52c7 with mapBackgroundUserDefault.
            chartOne = Color(0xff191b24)
            chartTwo = Color(0xfffc0d1b)
            chartThree = Color(0xff377ae0)
            chartFour = Color(0xffffb200)
            chartFive = Color(0xff5c52c7)
            // chartNegative's 0xffff690f is also the first stop of chartTemperature.
            chartPositive = Color(0xff0d9128)
            chartNegative = Color(0xffff690f)
            // Same literal as borderDefault.
            chartDefault = Color(0xffd9dde8)
            // The middle stop is written 50f / 100, a Float division that evaluates to 0.5 before
            // it is paired with its color. The stop list is given in ascending position order.
            chartPrice =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffe44e57),
                    50f / 100 to Color(0xffe59825),
                    100f to Color(0xff26a664)
                ))
            // Inner stops at 30f / 100 = 0.3 and 70f / 100 = 0.7 split the ramp into three
            // segments. The first color, 0xffff690f, is the same literal as chartNegative.
            chartTemperature =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffff690f),
                    30f / 100 to Color(0xffe44e57),
                    70f / 100 to Color(0xff6158bf),
                    100f to Color(0xff15a0c7)
                ))
            // The two explorer colors do not appear in any other token here.
            chartExplorerOne = Color(0xffbd5b00)
            chartExplorerDefault = Color(0xfff7e0c5)
            // Each group assigns Default, Hover, then Content. All four Content values are
            // 0xffffffff, so only the background changes between states. mapBackgroundActiveHover
            // equals backgroundAltActionContent, and mapBackgroundUserHover equals
            // backgroundAltSpecialContent.
            mapBackgroundBaseDefault = Color(0xff363a45)
            mapBackgroundBaseHover = Color(0xff1f232d)
            mapBackgroundBaseContent = Color(0xffffffff)
            mapBackgroundActiveDefault = Color(0xff1f67d6)
            mapBackgroundActiveHover = Color(0xff063c8e)
            mapBackgroundActiveContent = Color(0xffffffff)
            mapBackgroundCheapestDefault = Color(0xff0d8725)
            mapBackgroundCheapestHover = Color(0xff0d631e)
            mapBackgroundCheapestContent = Color(0xffffffff)
            mapBackgroundUserDefault = Color(0xff5c52c7)
            mapBackgroundUserHover = Color(0xff3d3786)
            mapBackgroundUserContent = Color(0xffffffff)
            // In every group the Hover border repeats that group's background Default: Base
            // 0xff363a45, Active 0xff1f67d6, Cheapest 0xff0d8725, User 0xff5c52c7.
            mapBorderBaseDefault = Color(0xff5a6072)
            mapBorderBaseHover = Color(0xff363a45)
            mapBorderActiveDefault = Color(0xff4e8ef0)
            mapBorderActiveHover = Color(0xff1f67d6)
            mapBorderCheapestDefault = Color(0xff11bb32)
            mapBorderCheapestHover = Color(0xff0d8725)
            mapBorderUserDefault = Color(0xffa49df1)
            mapBorderUserHover = Color(0xff5c52c7)
            // Alpha 0xcc is 204/255, about 0.8 opacity, at both ends. The middle stop at 40f / 100
            // = 0.4 has alpha 0x00, fully transparent, so opacity falls from 0.8 to 0 over the
            // first 0.4 of the ramp and then rises again.
            utilityOverlayTopBottom =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xcc000000),
                    40f / 100 to Color(0x00000000),
                    100f to Color(0xcc000000)
                ))
            // Opacity drops from about 0.8 to zero by 43.75f / 100 = 0.4375 and stays transparent
            // afterwards. The last two stops share one position and one color, so they add no
            // change relative to each other.
            utilityOverlayTop =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xcc000000),
                    43.75f / 100 to Color(0x00000000),
                    100f to Color(0x00000000),
                    100f to Color(0x00000000)
                ))
            // Same four positions as utilityOverlayTop with the alpha order reversed: transparent
            // through 0.4375, then reaching 0xcc at the end.
            utilityOverlayBottom =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0x00000000),
                    43.75f / 100 to Color(0x00000000),
                    100f to Color(0xcc000000),
                    100f to Color(0xcc000000)
                ))
            // An opaque content color paired with the translucent overlays.
            utilityOverlayContent = Color(0xffffffff)
            // Only the alpha byte changes along the ramp: 0x00 at 0, 0x4d (77/255, about 0.30) at
            // 0.07, 0xcc (about 0.80) at 0.25, and 0xff at 0.32. The RGB bytes stay ffffff
            // throughout.
            utilityFadeLeft =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0x00ffffff),
                    7f / 100 to Color(0x4dffffff),
                    25f / 100 to Color(0xccffffff),
                    32f / 100 to Color(0xffffffff)
                ))
            // Mirror of utilityFadeLeft: each position is one minus a left-fade position (1 − 0.32
            // = 0.68, 1 − 0.25 = 0.75, 1 − 0.07 = 0.93), with the alphas in reverse order. The two
            // fades stay symmetric only if edited together.
            utilityFadeRight =
                Brush.linearGradient(*arrayOf(
                    68f / 100 to Color(0xffffffff),
                    75f / 100 to Color(0xccffffff),
                    93f / 100 to Color(0x4dffffff),
                    100f to Color(0x00ffffff)
                ))
            // The lockup tokens pair a Base value with an Inverted 0xffffffff for each of From and
            // Plus.
            externalBookingLockupFromBase = Color(0xff4f4f4f)
            externalBookingLockupFromInverted = Color(0xffffffff)
            externalBookingLockupPlusBase = Color(0xff191b24)
            externalBookingLockupPlusInverted = Color(0xffffffff)
            // ForegroundPrimary and BackgroundDefault share 0xff004abf, while BackgroundContent is
            // opaque 0xffffffff.
            externalBookingGeniusForegroundPrimary = Color(0xff004abf)
            externalBookingGeniusForegroundSecondary = Color(0xfffebb02)
            externalBookingGeniusBackgroundDefault = Color(0xff004abf)
            externalBookingGeniusBackgroundContent = Color(0xffffffff)
            // ForegroundDefault and BackgroundContent share 0xff07b53b on top of a separate
            // background literal.
            externalLineForegroundDefault = Color(0xff07b53b)
            externalLineBackgroundDefault = Color(0xffe6f8eb)
            externalLineBackgroundContent = Color(0xff07b53b)
            // Foreground and background Default share 0xff00c73c, so only BackgroundContent
            // differs.
            externalNaverForegroundDefault = Color(0xff00c73c)
            externalNaverBackgroundDefault = Color(0xff00c73c)
            externalNaverBackgroundContent = Color(0xffffffff)
            // Opaque base shadow. The numbered shadows below reuse its RGB bytes 191b24 with lower
            // alpha.
            shadowBase = Color(0xff191b24)
            // Alpha rises from Color1 to Color4: 0x0a = 10/255 ≈ 0.04, 0x1a = 26/255 ≈ 0.10, 0x29
            // = 41/255 ≈ 0.16, 0x47 = 71/255 ≈ 0.28.
            shadowColor1 = Color(0x0a191b24)
            shadowColor2 = Color(0x1a191b24)
            shadowColor3 = Color(0x29191b24)
            shadowColor4 = Color(0x47191b24)
            shadowPseudoBase = Color(0xff191b24)
            // Alpha 0x4d = 77/255 ≈ 0.30 over the same RGB as shadowPseudoBase.
            shadowPseudoColor1 = Color(0x4d191b24)
            // The four calendar foregrounds share one literal, 0xff191b24, as separate copies.
            componentCalendarForegroundHeader = Color(0xff191b24)
            componentCalendarForegroundWeekday = Color(0xff191b24)
            componentCalendarForegroundNavigation = Color(0xff191b24)
            componentCalendarForegroundFootnote = Color(0xff191b24)
            // The Base Default background and content use the same two literals as
            // backgroundAltBase and its content.
            componentCalendarBackgroundBaseDefault = Color(0xffffffff)
            componentCalendarBackgroundBaseDefaultContent = Color(0xff191b24)
            // 0xff185ec9 is used for the Base Hover here and again for the Start, Range and End
            // Hover tokens below.
            componentCalendarBackgroundBaseHover = Color(0xff185ec9)
            componentCalendarBackgroundBaseHoverContent = Color(0xffffffff)
            // The Disabled background stays 0xffffffff like Default. The disabled state differs
            // only by content 0xff9ba0b0.
            componentCalendarBackgroundBaseDisabled = Color(0xffffffff)
            componentCalendarBackgroundBaseDisabledContent = Color(0xff9ba0b0)
            // The Start and End sets receive identical Hover, Pressed, Selected and Content
            // literals. A change at one end of a range needs the same change at the other to keep
            // them matching.
            componentCalendarBackgroundActionStartHover = Color(0xff185ec9)
            componentCalendarBackgroundActionStartPressed = Color(0xff063c8e)
            componentCalendarBackgroundActionStartSelected = Color(0xff0750bf)
            componentCalendarBackgroundActionStartContent = Color(0xffffffff)
            // Range has a Default but no Selected, unlike Start and End, and shares their Hover
            // and Pressed literals.
            componentCalendarBackgroundActionRangeDefault = Color(0xff1f67d6)
            componentCalendarBackgroundActionRangeHover = Color(0xff185ec9)
            componentCalendarBackgroundActionRangePressed = Color(0xff063c8e)
            componentCalendarBackgroundActionRangeContent = Color(0xffffffff)
            componentCalendarBackgroundActionEndHover = Color(0xff185ec9)
            componentCalendarBackgroundActionEndPressed = Color(0xff063c8e)
            componentCalendarBackgroundActionEndSelected = Color(0xff0750bf)
            componentCalendarBackgroundActionEndContent = Color(0xffffffff)
            // Cheapest, Average and Expensive each assign a background followed by its Content.
            componentCalendarBackgroundCheapestDefault = Color(0xffb3f9c2)
            componentCalendarBackgroundCheapestContent = Color(0xff04390f)
            componentCalendarBackgroundAverageDefault = Color(0xfffedc8d)
            componentCalendarBackgroundAverageContent = Color(0xff4d2806)
            componentCalendarBackgroundExpensiveDefault = Color(0xfffca973)
            componentCalendarBackgroundExpensiveContent = Color(0xff5b1d01)
            // The event background 0xffa49df1 is the same literal as mapBorderUserDefault.
            componentCalendarBackgroundEventDefault = Color(0xffa49df1)
            componentCalendarBackgroundEventContent = Color(0xff2e296b)
            // The dotted border reuses the Selected literal 0xff0750bf, and the today border
            // reuses borderMid's 0xff9ba0b0.
            componentCalendarBorderDotted = Color(0xff0750bf)
            componentCalendarBorderHandle = Color(0xffffffff)
            componentCalendarBorderToday = Color(0xff9ba0b0)
            // Checked states step through three literals: Default 0xff1f67d6, Hover 0xff185ec9,
            // and 0xff0750bf shared by Focus and Pressed. The same pattern repeats for the checked
            // background, checked border, toggle knob content, knob checked border and track
            // checked tokens below.
            componentControlForegroundCheckedDefault = Color(0xff1f67d6)
            componentControlForegroundCheckedHover = Color(0xff185ec9)
            componentControlForegroundCheckedFocus = Color(0xff0750bf)
            componentControlForegroundCheckedPressed = Color(0xff0750bf)
            // The unchecked control background has only this Default value.
            componentControlBackgroundDefault = Color(0xffffffff)
            componentControlBackgroundCheckedDefault = Color(0xff1f67d6)
            componentControlBackgroundCheckedHover = Color(0xff185ec9)
            componentControlBackgroundCheckedFocus = Color(0xff0750bf)
            componentControlBackgroundCheckedPressed = Color(0xff0750bf)
            componentControlBackgroundCheckedContent = Color(0xffffffff)
            // Negative checked uses its own sequence: Default 0xffd64300, Hover 0xff9b3c11, and
            // 0xff9a3a0e shared by Focus and Pressed. componentControlBorderNegative repeats all
            // four literals.
            componentControlBackgroundNegativeCheckedDefault = Color(0xffd64300)
            componentControlBackgroundNegativeCheckedHover = Color(0xff9b3c11)
            componentControlBackgroundNegativeCheckedFocus = Color(0xff9a3a0e)
            componentControlBackgroundNegativeCheckedPressed = Color(0xff9a3a0e)
            componentControlBackgroundNegativeCheckedContent = Color(0xffffffff)
            // The unchecked border moves from 0xff878da1 into the checked Hover and Focus/Pressed
            // literals, so hovering an unchecked control already shows the checked hover color.
            componentControlBorderDefault = Color(0xff878da1)
            componentControlBorderHover = Color(0xff185ec9)
            componentControlBorderFocus = Color(0xff0750bf)
            componentControlBorderPressed = Color(0xff0750bf)
            // Identical to componentControlBackgroundChecked for every state.
            componentControlBorderCheckedDefault = Color(0xff1f67d6)
            componentControlBorderCheckedHover = Color(0xff185ec9)
            componentControlBorderCheckedFocus = Color(0xff0750bf)
            componentControlBorderCheckedPressed = Color(0xff0750bf)
            // Same four literals as componentControlBackgroundNegativeChecked.
            componentControlBorderNegativeDefault = Color(0xffd64300)
            componentControlBorderNegativeHover = Color(0xff9b3c11)
            componentControlBorderNegativeFocus = Color(0xff9a3a0e)
            componentControlBorderNegativePressed = Color(0xff9a3a0e)
            // Every knob background state is 0xffffffff. The state is carried only by the Content
            // literal that follows each one, which follows the checked sequence.
            componentControlToggleKnobBackgroundDefault = Color(0xffffffff)
            componentControlToggleKnobBackgroundDefaultContent = Color(0xff1f67d6)
            componentControlToggleKnobBackgroundHover = Color(0xffffffff)
            componentControlToggleKnobBackgroundHoverContent = Color(0xff185ec9)
            componentControlToggleKnobBackgroundFocus = Color(0xffffffff)
            componentControlToggleKnobBackgroundFocusContent = Color(0xff0750bf)
            componentControlToggleKnobBackgroundPressed = Color(0xffffffff)
            componentControlToggleKnobBackgroundPressedContent = Color(0xff0750bf)
            // Default and Focus share 0xff878da1, so focusing the unchecked knob does not change
            // its border. Hover and Pressed each differ.
            componentControlToggleKnobBorderDefault = Color(0xff878da1)
            componentControlToggleKnobBorderHover = Color(0xff6e758c)
            componentControlToggleKnobBorderFocus = Color(0xff878da1)
            componentControlToggleKnobBorderPressed = Color(0xff0750bf)
            componentControlToggleKnobBorderCheckedDefault = Color(0xff1f67d6)
            componentControlToggleKnobBorderCheckedHover = Color(0xff185ec9)
            componentControlToggleKnobBorderCheckedFocus = Color(0xff0750bf)
            componentControlToggleKnobBorderCheckedPressed = Color(0xff0750bf)
            // The unchecked track also keeps Focus equal to Default (0xff878da1), while Hover and
            // Pressed take the checked Hover and Pressed literals.
            componentControlToggleTrackBackgroundDefault = Color(0xff878da1)
            componentControlToggleTrackBackgroundHover = Color(0xff185ec9)
            componentControlToggleTrackBackgroundFocus = Color(0xff878da1)
            componentControlToggleTrackBackgroundPressed = Color(0xff0750bf)
            // The checked track follows the checked sequence, with Focus and Pressed equal.
            componentControlToggleTrackBackgroundCheckedDefault = Color(0xff1f67d6)
            componentControlToggleTrackBackgroundCheckedHover = Color(0xff185ec9)
            componentControlToggleTrackBackgroundCheckedFocus = Color(0xff0750bf)
            componentControlToggleTrackBackgroundCheckedPressed = Color(0xff0750bf)
            // Default and Focus share 0xffffffff. Hover (0xffe6e8ef) and Pressed (0xffd9dde8) use
            // the same pair of literals as the counter backgrounds below.
            componentControlSliderKnobBackgroundDefault = Color(0xffffffff)
            componentControlSliderKnobBackgroundHover = Color(0xffe6e8ef)
            componentControlSliderKnobBackgroundFocus = Color(0xffffffff)
            componentControlSliderKnobBackgroundPressed = Color(0xffd9dde8)
            // The slider knob border follows the unchecked control border literals exactly.
            componentControlSliderKnobBorderDefault = Color(0xff878da1)
            componentControlSliderKnobBorderHover = Color(0xff185ec9)
            componentControlSliderKnobBorderFocus = Color(0xff0750bf)
            componentControlSliderKnobBorderPressed = Color(0xff0750bf)
            // The Selected track part reuses 0xff191b24, and the unselected part reuses
            // borderDefault's literal.
            componentControlSliderTrackForegroundDefault = Color(0xffd9dde8)
            componentControlSliderTrackForegroundSelected = Color(0xff191b24)
            // Each counter background state is followed by its Content. Focus and Pressed content
            // share 0xff1f232d, while Default and Hover content differ.
            componentControlCounterBackgroundDefault = Color(0xffffffff)
            componentControlCounterBackgroundDefaultContent = Color(0xff363a45)
            componentControlCounterBackgroundHover = Color(0xffe6e8ef)
            componentControlCounterBackgroundHoverContent = Color(0xff2c3039)
            componentControlCounterBackgroundFocus = Color(0xffffffff)
            componentControlCounterBackgroundFocusContent = Color(0xff1f232d)
            componentControlCounterBackgroundPressed = Color(0xffd9dde8)
            componentControlCounterBackgroundPressedContent = Color(0xff1f232d)
            // Same four literals as componentControlBorder Default through Pressed.
            componentControlCounterBorderDefault = Color(0xff878da1)
            componentControlCounterBorderHover = Color(0xff185ec9)
            componentControlCounterBorderFocus = Color(0xff0750bf)
            componentControlCounterBorderPressed = Color(0xff0750bf)
            // Unlike the counter background, the input's Pressed background stays 0xffffffff; only
            // Hover changes it.
            componentControlCounterInputBackgroundDefault = Color(0xffffffff)
            componentControlCounterInputBackgroundHover = Color(0xffe6e8ef)
            componentControlCounterInputBackgroundFocus = Color(0xffffffff)
            componentControlCounterInputBackgroundPressed = Color(0xffffffff)
            componentControlCounterInputBackgroundContent = Color(0xff191b24)
            // Hover, Focus and Pressed share 0xff191b24, and Error repeats borderError's
            // 0xffff6000.
            componentControlCounterInputBorderDefault = Color(0xff878da1)
            componentControlCounterInputBorderHover = Color(0xff191b24)
            componentControlCounterInputBorderFocus = Color(0xff191b24)
            componentControlCounterInputBorderPressed = Color(0xff191b24)
            componentControlCounterInputBorderError = Color(0xffff6000)
            // The header Base pair uses the same two literals as backgroundAltBase and its
            // content.
            componentHeaderBackgroundBaseDefault = Color(0xffffffff)
            componentHeaderBackgroundBaseContent = Color(0xff191b24)
            // Every action Content is 0xff191b24, so only the background changes by state.
            // Selected shares Hover's 0xffe6e8ef.
            componentHeaderBackgroundActionDefault = Color(0xffffffff)
            componentHeaderBackgroundActionDefaultContent = Color(0xff191b24)
            componentHeaderBackgroundActionHover = Color(0xffe6e8ef)
            componentHeaderBackgroundActionHoverContent = Color(0xff191b24)
            componentHeaderBackgroundActionFocus = Color(0xffd9dde8)
            componentHeaderBackgroundActionFocusContent = Color(0xff191b24)
            componentHeaderBackgroundActionPressed = Color(0xffd2d5e0)
            componentHeaderBackgroundActionPressedContent = Color(0xff191b24)
            componentHeaderBackgroundActionSelected = Color(0xffe6e8ef)
            componentHeaderBackgroundActionSelectedContent = Color(0xff191b24)
            // Default and Bottom borders are both borderDefault's literal, kept as separate
            // values.
            componentHeaderBorderDefault = Color(0xffd9dde8)
            componentHeaderBorderBottom = Color(0xffd9dde8)
            // In the Base, Cheapest and User marker groups, Default, Viewed and Disabled keep a
            // 0xffffffff background and vary only the content. Hover, Focus, Pressed and Selected
            // use 0xffffffff content over a changing background. Hover and Selected always share a
            // literal.
            componentMapMarkerBackgroundBaseDefault = Color(0xffffffff)
            componentMapMarkerBackgroundBaseDefaultContent = Color(0xff1f232d)
            componentMapMarkerBackgroundBaseHover = Color(0xff1f232d)
            componentMapMarkerBackgroundBaseHoverContent = Color(0xffffffff)
            componentMapMarkerBackgroundBaseFocus = Color(0xff191b24)
            componentMapMarkerBackgroundBaseFocusContent = Color(0xffffffff)
            componentMapMarkerBackgroundBasePressed = Color(0xff000000)
            componentMapMarkerBackgroundBasePressedContent = Color(0xffffffff)
            componentMapMarkerBackgroundBaseSelected = Color(0xff1f232d)
            componentMapMarkerBackgroundBaseSelectedContent = Color(0xffffffff)
            componentMapMarkerBackgroundBaseViewed = Color(0xffffffff)
            componentMapMarkerBackgroundBaseViewedContent = Color(0xff5a6072)
            componentMapMarkerBackgroundBaseDisabled = Color(0xffffffff)
            componentMapMarkerBackgroundBaseDisabledContent = Color(0xff9ba0b0)
            // The Cheapest group follows the Base pattern. Hover and Selected share 0xff0d631e.
            componentMapMarkerBackgroundCheapestDefault = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestDefaultContent = Color(0xff0f7122)
            componentMapMarkerBackgroundCheapestHover = Color(0xff0d631e)
            componentMapMarkerBackgroundCheapestHoverContent = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestFocus = Color(0xff054d14)
            componentMapMarkerBackgroundCheapestFocusContent = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestPressed = Color(0xff04390f)
            componentMapMarkerBackgroundCheapestPressedContent = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestSelected = Color(0xff0d631e)
            componentMapMarkerBackgroundCheapestSelectedContent = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestViewed = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestViewedContent = Color(0xff0d8725)
            componentMapMarkerBackgroundCheapestDisabled = Color(0xffffffff)
            componentMapMarkerBackgroundCheapestDisabledContent = Color(0xff6ef289)
            // The User group follows the same pattern. Hover and Selected share 0xff544ca9.
            componentMapMarkerBackgroundUserDefault = Color(0xffffffff)
            componentMapMarkerBackgroundUserDefaultContent = Color(0xff5c52c7)
            componentMapMarkerBackgroundUserHover = Color(0xff544ca9)
            componentMapMarkerBackgroundUserHoverContent = Color(0xffffffff)
            componentMapMarkerBackgroundUserFocus = Color(0xff3d3786)
            componentMapMarkerBackgroundUserFocusContent = Color(0xffffffff)
            componentMapMarkerBackgroundUserPressed = Color(0xff2e296b)
            componentMapMarkerBackgroundUserPressedContent = Color(0xffffffff)
            componentMapMarkerBackgroundUserSelected = Color(0xff544ca9)
            componentMapMarkerBackgroundUserSelectedContent = Color(0xffffffff)
            componentMapMarkerBackgroundUserViewed = Color(0xffffffff)
            componentMapMarkerBackgroundUserViewedContent = Color(0xff7167da)
            componentMapMarkerBackgroundUserDisabled = Color(0xffffffff)
            componentMapMarkerBackgroundUserDisabledContent = Color(0xffc7c3f3)
            // Base borders: Hover and Selected share 0xff5a6072, and Viewed and Disabled share
            // 0xff b4bacb.
            componentMapMarkerBorderBaseDefault = Color(0xff9ba0b0)
            componentMapMarkerBorderBaseHover = Color(0xff5a6072)
            componentMapMarkerBorderBaseFocus = Color(0xff555b6d)
            componentMapMarkerBorderBasePressed = Color(0xff484d5b)
            componentMapMarkerBorderBaseSelected = Color(0xff5a6072)
            componentMapMarkerBorderBaseViewed = Color(0xffb4bacb)
            componentMapMarkerBorderBaseDisabled = Color(0xffb4bacb)
            // Default, Hover and Selected share 0xff0d8725, and the Disabled border equals the
            // Disabled content literal 0xff6ef289.
            componentMapMarkerBorderCheapestDefault = Color(0xff0d8725)
            componentMapMarkerBorderCheapestHover = Color(0xff0d8725)
            componentMapMarkerBorderCheapestFocus = Color(0xff0f7122)
            componentMapMarkerBorderCheapestPressed = Color(0xff0d631e)
            componentMapMarkerBorderCheapestSelected = Color(0xff0d8725)
            componentMapMarkerBorderCheapestViewed = Color(0xff11bb32)
            componentMapMarkerBorderCheapestDisabled = Color(0xff6ef289)
            // Default, Hover and Selected share 0xff7167da, and the Disabled border equals the
            // Disabled content literal 0xffc7c3f3.
            componentMapMarkerBorderUserDefault = Color(0xff7167da)
            componentMapMarkerBorderUserHover = Color(0xff7167da)
            componentMapMarkerBorderUserFocus = Color(0xff5c52c7)
            componentMapMarkerBorderUserPressed = Color(0xff544ca9)
            componentMapMarkerBorderUserSelected = Color(0xff7167da)
            componentMapMarkerBorderUserViewed = Color(0xffa49df1)
            componentMapMarkerBorderUserDisabled = Color(0xffc7c3f3)
            // Path and WhiteStatic borders are single literals that do not vary by state.
            componentMapMarkerBorderPath = Color(0xff363a45)
            componentMapMarkerBorderWhiteStatic = Color(0xffffffff)
            // Dots follow the marker states. Hover and Selected share 0xff1f67d6, while Focus
            // takes 0xff185ec9 and Pressed 0xff0750bf.
            componentMapMarkerDotBaseDefault = Color(0xff363a45)
            componentMapMarkerDotBaseHover = Color(0xff1f67d6)
            componentMapMarkerDotBaseFocus = Color(0xff185ec9)
            componentMapMarkerDotBasePressed = Color(0xff0750bf)
            componentMapMarkerDotBaseSelected = Color(0xff1f67d6)
            componentMapMarkerDotBaseViewed = Color(0xff5a6072)
            componentMapMarkerDotBaseDisabled = Color(0xff9ba0b0)
            // The side nav Base pair repeats the header Base literals.
            componentSideNavBackgroundBaseDefault = Color(0xffffffff)
            componentSideNavBackgroundBaseContent = Color(0xff191b24)
            // Action states come as background, Content, Icon triples. Backgrounds match the
            // header action backgrounds state for state, Content is always 0xff191b24, and the
            // Icon equals the Content only in Selected.
            componentSideNavBackgroundActionDefault = Color(0xffffffff)
            componentSideNavBackgroundActionDefaultContent = Color(0xff191b24)
            componentSideNavBackgroundActionDefaultIcon = Color(0xff878da1)
            componentSideNavBackgroundActionHover = Color(0xffe6e8ef)
            componentSideNavBackgroundActionHoverContent = Color(0xff191b24)
            componentSideNavBackgroundActionHoverIcon = Color(0xff5a6072)
            componentSideNavBackgroundActionFocus = Color(0xffd9dde8)
            componentSideNavBackgroundActionFocusContent = Color(0xff191b24)
            componentSideNavBackgroundActionFocusIcon = Color(0xff5a6072)
            componentSideNavBackgroundActionPressed = Color(0xffd2d5e0)
            componentSideNavBackgroundActionPressedContent = Color(0xff191b24)
            componentSideNavBackgroundActionPressedIcon = Color(0xff5a6072)
            componentSideNavBackgroundActionSelected = Color(0xffe6e8ef)
            componentSideNavBackgroundActionSelectedContent = Color(0xff191b24)
            componentSideNavBackgroundActionSelectedIcon = Color(0xff191b24)
            // Same literal as borderDefault.
            componentSideNavBorderDefault = Color(0xffd9dde8)
            // The badge is a single background/Content pair using 0xff1f67d6 and opaque content.
            componentSideNavBadgeBackgroundDefault = Color(0xff1f67d6)
            componentSideNavBadgeBackgroundContent = Color(0xffffffff)
            // App, One and Two each assign a Base triple (surface, surfaceAlt, content) and an
            // Inverted triple. One and Two receive identical literals, and only App's Inverted
            // surfaces differ.
            marketingElevationAppBaseSurface = Color(0xffffffff)
            marketingElevationAppBaseSurfaceAlt = Color(0xfff9f9fb)
            marketingElevationAppBaseContent = Color(0xff191b24)
            marketingElevationAppInvertedSurface = Color(0xff063c8e)
            marketingElevationAppInvertedSurfaceAlt = Color(0xff053277)
            marketingElevationAppInvertedContent = Color(0xffffffff)
            marketingElevationOneBaseSurface = Color(0xffffffff)
            marketingElevationOneBaseSurfaceAlt = Color(0xfff9f9fb)
            marketingElevationOneBaseContent = Color(0xff191b24)
            marketingElevationOneInvertedSurface = Color(0xff1f67d6)
            marketingElevationOneInvertedSurfaceAlt = Color(0xff0750bf)
            marketingElevationOneInvertedContent = Color(0xffffffff)
            marketingElevationTwoBaseSurface = Color(0xffffffff)
            marketingElevationTwoBaseSurfaceAlt = Color(0xfff9f9fb)
            marketingElevationTwoBaseContent = Color(0xff191b24)
            marketingElevationTwoInvertedSurface = Color(0xff1f67d6)
            marketingElevationTwoInvertedSurfaceAlt = Color(0xff0750bf)
            marketingElevationTwoInvertedContent = Color(0xffffffff)
            // Foreground tokens come in Base/Inverted pairs. For Callout, Positive, Negative and
            // Accent, the Inverted value equals the matching backgroundAlt background literal.
            marketingForegroundNeutralBaseDefault = Color(0xff5a6072)
            marketingForegroundNeutralInvertedDefault = Color(0xfff0f1f5)
            // The Base action foreground follows the checked three-step sequence, while the
            // Inverted action foregrounds use their own literals; the Inverted Focus repeats
            // backgroundAltAction.
            marketingForegroundActionBaseDefault = Color(0xff1f67d6)
            marketingForegroundActionBaseHover = Color(0xff185ec9)
            marketingForegroundActionBaseFocus = Color(0xff0750bf)
            marketingForegroundActionInvertedDefault = Color(0xffb9d2f9)
            marketingForegroundActionInvertedHover = Color(0xffdde9fe)
            marketingForegroundActionInvertedFocus = Color(0xffebf3fe)
            marketingForegroundCalloutBaseDefault = Color(0xffa86800)
            marketingForegroundCalloutInvertedDefault = Color(0xfffff5e0)
            marketingForegroundPositiveBaseDefault = Color(0xff0d8725)
            marketingForegroundPositiveInvertedDefault = Color(0xffd3fddc)
            marketingForegroundNegativeBaseDefault = Color(0xffd64300)
            marketingForegroundNegativeInvertedDefault = Color(0xffffece0)
            marketingForegroundAccentBaseDefault = Color(0xffe5000d)
            marketingForegroundAccentInvertedDefault = Color(0xfffff0f1)
            // Base and Inverted input foregrounds receive identical literals.
            marketingForegroundInputBaseDefault = Color(0xff191b24)
            marketingForegroundInputBasePlaceholder = Color(0xff5a6072)
            marketingForegroundInputInvertedDefault = Color(0xff191b24)
            marketingForegroundInputInvertedPlaceholder = Color(0xff5a6072)
            // Disabled Base repeats 0xff9ba0b0, and Disabled Inverted 0xffd2d5e0.
            marketingForegroundDisabledBase = Color(0xff9ba0b0)
            marketingForegroundDisabledInverted = Color(0xffd2d5e0)
            marketingForegroundBlackStatic = Color(0xff191b24)
            marketingForegroundWhiteStatic = Color(0xffffffff)
            // The Inverted states reverse the Base order: Base runs 0xfff0f1f5, 0xffe6e8ef,
            // 0xffd9dde8 for Default, Hover, Focus, and Inverted runs the same three from
            // 0xffd9dde8 back to 0xfff0f1f5.
            marketingBackgroundBaseDefault = Color(0xfff0f1f5)
            marketingBackgroundBaseHover = Color(0xffe6e8ef)
            marketingBackgroundBaseFocus = Color(0xffd9dde8)
            marketingBackgroundBaseContent = Color(0xff191b24)
            marketingBackgroundInvertedDefault = Color(0xffd9dde8)
            marketingBackgroundInvertedHover = Color(0xffe6e8ef)
            marketingBackgroundInvertedFocus = Color(0xfff0f1f5)
            marketingBackgroundInvertedContent = Color(0xff191b24)
            // Both stops carry the same color, so the gradient has no visible variation. The value
            // stays a Brush and needs a Brush-accepting API.
            marketingBackgroundHighlightBaseDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xfff0f1f5),
                    100f to Color(0xfff0f1f5)
                ))
            marketingBackgroundHighlightBaseContent = Color(0xff1f232d)
            // Single-color brush like the one above, kept as a Brush for the same reason.
            marketingBackgroundHighlightInvertedDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xff0750bf),
                    100f to Color(0xff0750bf)
                ))
            marketingBackgroundHighlightInvertedContent = Color(0xffffffff)
            // The accent brushes also repeat one color at both stops.
            marketingBackgroundAccentBaseDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xfffff0f1),
                    100f to Color(0xfffff0f1)
                ))
            marketingBackgroundAccentBaseContent = Color(0xff191b24)
            // Its one color, 0xffe5000d, matches marketingForegroundAccentBaseDefault.
            marketingBackgroundAccentInvertedDefault =
                Brush.linearGradient(*arrayOf(
                    0f to Color(0xffe5000d),
                    100f to Color(0xffe5000d)
                ))
            marketingBackgroundAccentInvertedContent = Color(0xffffffff)
            // The Base action background follows the checked three-step sequence with 0xffffffff
            // content.
            marketingBackgroundActionBaseDefault = Color(0xff1f67d6)
            marketingBackgroundActionBaseHover = Color(0xff185ec9)
            marketingBackgroundActionBaseFocus = Color(0xff0750bf)
            marketingBackgroundActionBaseContent = Color(0xffffffff)
            // Inverted action, highlight, accent and WhiteStatic backgrounds share Default
            // 0xffffffff, Hover 0xfff0f1f5 and Focus 0xfff9f9fb, and differ only in Content.
            marketingBackgroundActionInvertedDefault = Color(0xffffffff)
            marketingBackgroundActionInvertedHover = Color(0xfff0f1f5)
            marketingBackgroundActionInvertedFocus = Color(0xfff9f9fb)
            marketingBackgroundActionInvertedContent = Color(0xff363a45)
            // The Highlight Base swaps Hover and Focus relative to the action Base: Hover is
            // 0xff0750bf and Focus is 0xff185ec9.
            marketingBackgroundActionHighlightBaseDefault = Color(0xff1f67d6)
            marketingBackgroundActionHighlightBaseHover = Color(0xff0750bf)
            marketingBackgroundActionHighlightBaseFocus = Color(0xff185ec9)
            marketingBackgroundActionHighlightBaseContent = Color(0xffffffff)
            // This Inverted set differs from the action Inverted set only in Content, 0xff0750bf.
            marketingBackgroundActionHighlightInvertedDefault = Color(0xffffffff)
            marketingBackgroundActionHighlightInvertedHover = Color(0xfff0f1f5)
            marketingBackgroundActionHighlightInvertedFocus = Color(0xfff9f9fb)
            marketingBackgroundActionHighlightInvertedContent = Color(0xff0750bf)
            // The Accent Base repeats the action Base literals exactly. Only the Inverted Content,
            // 0xffe5000d, sets accent apart.
            marketingBackgroundActionAccentBaseDefault = Color(0xff1f67d6)
            marketingBackgroundActionAccentBaseHover = Color(0xff185ec9)
            marketingBackgroundActionAccentBaseFocus = Color(0xff0750bf)
            marketingBackgroundActionAccentBaseContent = Color(0xffffffff)
            marketingBackgroundActionAccentInvertedDefault = Color(0xffffffff)
            marketingBackgroundActionAccentInvertedHover = Color(0xfff0f1f5)
            marketingBackgroundActionAccentInvertedFocus = Color(0xfff9f9fb)
            marketingBackgroundActionAccentInvertedContent = Color(0xffe5000d)
            // Base and Inverted form inputs receive identical literals in all four slots.
            marketingBackgroundInputFormBaseDefault = Color(0xffffffff)
            marketingBackgroundInputFormBaseHover = Color(0xfff9f9fb)
            marketingBackgroundInputFormBaseFocus = Color(0xffffffff)
            marketingBackgroundInputFormBaseContent = Color(0xff191b24)
            marketingBackgroundInputFormInvertedDefault = Color(0xffffffff)
            marketingBackgroundInputFormInvertedHover = Color(0xfff9f9fb)
            marketingBackgroundInputFormInvertedFocus = Color(0xffffffff)
            marketingBackgroundInputFormInvertedContent = Color(0xff191b24)
            // Base and Inverted search inputs also match in all four slots, with Hover 0xffd9dde8
            // and Focus 0xfff9f9fb.
            marketingBackgroundInputSearchBaseDefault = Color(0xfff0f1f5)
            marketingBackgroundInputSearchBaseHover = Color(0xffd9dde8)
            marketingBackgroundInputSearchBaseFocus = Color(0xfff9f9fb)
            marketingBackgroundInputSearchBaseContent = Color(0xff191b24)
            marketingBackgroundInputSearchInvertedDefault = Color(0xfff0f1f5)
            marketingBackgroundInputSearchInvertedHover = Color(0xffd9dde8)
            marketingBackgroundInputSearchInvertedFocus = Color(0xfff9f9fb)
            marketingBackgroundInputSearchInvertedContent = Color(0xff191b24)
            // Alpha 0x99 = 153/255 = 0.6 over borderDefault's RGB, so the disabled background lets
            // content below show through.
            marketingBackgroundDisabledBaseDefault = Color(0x99d9dde8)
            marketingBackgroundDisabledBaseContent = Color(0xff9ba0b0)
            // Alpha 0x66 = 102/255 = 0.4 over RGB 878da1, the same RGB as the Inverted disabled
            // content.
            marketingBackgroundDisabledInvertedDefault =
                Color(0x66878da1)
            marketingBackgroundDisabledInvertedContent = Color(0xff878da1)
            // The BlackStatic states use distinct Default, Hover and Focus literals with
            // 0xffffffff content.
            marketingBackgroundBlackStaticDefault = Color(0xff191b24)
            marketingBackgroundBlackStaticHover = Color(0xff2c3039)
            marketingBackgroundBlackStaticFocus = Color(0xff1f232d)
            marketingBackgroundBlackStaticContent = Color(0xffffffff)
            // The WhiteStatic backgrounds repeat the Inverted action backgrounds.
            marketingBackgroundWhiteStaticDefault = Color(0xffffffff)
            marketingBackgroundWhiteStaticHover = Color(0xfff0f1f5)
            marketingBackgroundWhiteStaticFocus = Color(0xfff9f9fb)
            marketingBackgroundWhiteStaticContent = Color(0xff191b24)
            // This set matches the top-level border tokens except Strong, which is 0xff363a45 here
            // instead of 0xff191b24.
            marketingBorderBaseDefault = Color(0xffd9dde8)
            marketingBorderBaseMid = Color(0xff9ba0b0)
            marketingBorderBaseStrong = Color(0xff363a45)
            marketingBorderBaseHover = Color(0xff191b24)
            marketingBorderBaseFocus = Color(0xff191b24)
            marketingBorderBaseWarning = Color(0xffdf9400)
            marketingBorderBaseError = Color(0xffff6000)
            // Inverted Warning and Error repeat the backgroundAltCallout and backgroundAltNegative
            // literals.
            marketingBorderInvertedDefault = Color(0xffd9dde8)
            marketingBorderInvertedMid = Color(0xffe6e8ef)
            marketingBorderInvertedStrong = Color(0xfff0f1f5)
            marketingBorderInvertedHover = Color(0xfff9f9fb)
            marketingBorderInvertedFocus = Color(0xffffffff)
            marketingBorderInvertedWarning = Color(0xfffff5e0)
            marketingBorderInvertedError = Color(0xffffece0)
            // Static borders repeat the BlackStatic and WhiteStatic literals used elsewhere.
            marketingBorderBlackStatic = Color(0xff191b24)
            marketingBorderWhiteStatic = Color(0xffffffff)
            // Base and Inverted header foregrounds are identical: Hover and Focus share
            // 0xff0750bf, and Activated is 0xff1f67d6.
            marketingComponentHeaderForegroundActionBaseDefault = Color(0xff191b24)
            marketingComponentHeaderForegroundActionBaseHover = Color(0xff0750bf)
            marketingComponentHeaderForegroundActionBaseFocus = Color(0xff0750bf)
            marketingComponentHeaderForegroundActionBaseActivated = Color(0xff1f67d6)
            marketingComponentHeaderForegroundActionInvertedDefault = Color(0xff191b24)
            marketingComponentHeaderForegroundActionInvertedHover = Color(0xff0750bf)
            marketingComponentHeaderForegroundActionInvertedFocus = Color(0xff0750bf)
            marketingComponentHeaderForegroundActionInvertedActivated = Color(0xff1f67d6)
            // The Base and Inverted header backgrounds receive the same two literals.
            marketingComponentHeaderBackgroundBaseDefault = Color(0xffffffff)
            marketingComponentHeaderBackgroundBaseContent = Color(0xff191b24)
            marketingComponentHeaderBackgroundInvertedDefault = Color(0xffffffff)
            marketingComponentHeaderBackgroundInvertedContent = Color(0xff191b24)
            // Base and Inverted action backgrounds are identical and follow the checked three-step
            // sequence.
            marketingComponentHeaderBackgroundActionBaseDefault = Color(0xff1f67d6)
            marketingComponentHeaderBackgroundActionBaseHover = Color(0xff185ec9)
            marketingComponentHeaderBackgroundActionBaseFocus = Color(0xff0750bf)
            marketingComponentHeaderBackgroundActionBaseContent = Color(0xffffffff)
            marketingComponentHeaderBackgroundActionInvertedDefault = Color(0xff1f67d6)
            marketingComponentHeaderBackgroundActionInvertedHover = Color(0xff185ec9)
            marketingComponentHeaderBackgroundActionInvertedFocus = Color(0xff0750bf)
            marketingComponentHeaderBackgroundActionInvertedContent = Color(0xffffffff)
            // Unlike the header, the menu row's Inverted foregrounds differ from Base: 0xffffffff,
            // then 0xffd2d5e0 for Hover and Focus, then 0xffb4bacb for Activated.
            marketingComponentMenuRowForegroundActionBaseDefault = Color(0xff191b24)
            marketingComponentMenuRowForegroundActionBaseHover = Color(0xff0750bf)
            marketingComponentMenuRowForegroundActionBaseFocus = Color(0xff0750bf)
            marketingComponentMenuRowForegroundActionBaseActivated = Color(0xff1f67d6)
            marketingComponentMenuRowForegroundActionInvertedDefault = Color(0xffffffff)
            marketingComponentMenuRowForegroundActionInvertedHover = Color(0xffd2d5e0)
            marketingComponentMenuRowForegroundActionInvertedFocus = Color(0xffd2d5e0)
            marketingComponentMenuRowForegroundActionInvertedActivated = Color(0xffb4bacb)
            // The Inverted row background 0xff1f232d carries 0xffffffff content.
            marketingComponentMenuRowBackgroundBaseDefault = Color(0xfff0f1f5)
            marketingComponentMenuRowBackgroundBaseContent = Color(0xff191b24)
            marketingComponentMenuRowBackgroundInvertedDefault = Color(0xff1f232d)
            marketingComponentMenuRowBackgroundInvertedContent = Color(0xffffffff)
            // The menu foregrounds repeat the header foreground literals for both Base and
            // Inverted.
            marketingComponentMenuForegroundActionBaseDefault = Color(0xff191b24)
            marketingComponentMenuForegroundActionBaseHover = Color(0xff0750bf)
            marketingComponentMenuForegroundActionBaseFocus = Color(0xff0750bf)
            marketingComponentMenuForegroundActionBaseActivated = Color(0xff1f67d6)
            marketingComponentMenuForegroundActionInvertedDefault = Color(0xff191b24)
            marketingComponentMenuForegroundActionInvertedHover = Color(0xff0750bf)
            marketingComponentMenuForegroundActionInvertedFocus = Color(0xff0750bf)
            marketingComponentMenuForegroundActionInvertedActivated = Color(0xff1f67d6)
            // The menu backgrounds repeat the header background literals.
            marketingComponentMenuBackgroundBaseDefault = Color(0xffffffff)
            marketingComponentMenuBackgroundBaseContent = Color(0xff191b24)
            marketingComponentMenuBackgroundInvertedDefault = Color(0xffffffff)
            marketingComponentMenuBackgroundInvertedContent = Color(0xff191b24)
            // The menu action backgrounds repeat the header action backgrounds.
            marketingComponentMenuBackgroundActionBaseDefault = Color(0xff1f67d6)
            marketingComponentMenuBackgroundActionBaseHover = Color(0xff185ec9)
            marketingComponentMenuBackgroundActionBaseFocus = Color(0xff0750bf)
            marketingComponentMenuBackgroundActionBaseContent = Color(0xffffffff)
            marketingComponentMenuBackgroundActionInvertedDefault = Color(0xff1f67d6)
            marketingComponentMenuBackgroundActionInvertedHover = Color(0xff185ec9)
            marketingComponentMenuBackgroundActionInvertedFocus = Color(0xff0750bf)
            marketingComponentMenuBackgroundActionInvertedContent = Color(0xffffffff)
            // Family 0 assigns only the A, F and G entries. The mode tokens below copy 0A and 0G.
            illustrationBase0A = Color(0xfffafafa)
            illustrationBase0F = Color(0xff291107)
            illustrationBase0G = Color(0xff090a0c)
            // Families 1 to 11 each assign seven entries, A through G, in order. The mode tokens
            // below copy each family's A and G entries as literals.
            illustrationBase1A = Color(0xffecfff0)
            illustrationBase1B = Color(0xffb0edbc)
            illustrationBase1C = Color(0xff7ce891)
            illustrationBase1D = Color(0xff25cd46)
            illustrationBase1E = Color(0xff0fa32d)
            illustrationBase1F = Color(0xff0b681e)
            illustrationBase1G = Color(0xff04330d)
            illustrationBase2A = Color(0xfff7fbd8)
            illustrationBase2B = Color(0xffe5eda6)
            illustrationBase2C = Color(0xffc5d73d)
            illustrationBase2D = Color(0xffaec11f)
            illustrationBase2E = Color(0xff8a9917)
            illustrationBase2F = Color(0xff5f6a0b)
            illustrationBase2G = Color(0xff3b4205)
            illustrationBase3A = Color(0xfffff8e8)
            illustrationBase3B = Color(0xffffdb87)
            illustrationBase3C = Color(0xffffc747)
            illustrationBase3D = Color(0xffffb200)
            illustrationBase3E = Color(0xffcc9006)
            illustrationBase3F = Color(0xff7b590a)
            illustrationBase3G = Color(0xff4d3706)
            illustrationBase4A = Color(0xffffefe5)
            illustrationBase4B = Color(0xfffcc7a7)
            illustrationBase4C = Color(0xffff7e31)
            illustrationBase4D = Color(0xffe9671a)
            illustrationBase4E = Color(0xffb44e12)
            illustrationBase4F = Color(0xff843709)
            illustrationBase4G = Color(0xff3f1a04)
            illustrationBase5A = Color(0xfff4f7fc)
            illustrationBase5B = Color(0xffe5e8ef)
            illustrationBase5C = Color(0xffc5c9d3)
            illustrationBase5D = Color(0xff9ba0b0)
            illustrationBase5E = Color(0xff5a6072)
            illustrationBase5F = Color(0xff3e4350)
            illustrationBase5G = Color(0xff262931)
            illustrationBase6A = Color(0xffdceaff)
            illustrationBase6B = Color(0xffafcfff)
            illustrationBase6C = Color(0xff83b4ff)
            illustrationBase6D = Color(0xff3f89fa)
            illustrationBase6E = Color(0xff1366e3)
            illustrationBase6F = Color(0xff0140a0)
            illustrationBase6G = Color(0xff011e4a)
            illustrationBase7A = Color(0xfff5e7ed)
            illustrationBase7B = Color(0xffef9cbd)
            illustrationBase7C = Color(0xffeb609a)
            illustrationBase7D = Color(0xffe02273)
            illustrationBase7E = Color(0xff9e1658)
            illustrationBase7F = Color(0xff6c0d3d)
            illustrationBase7G = Color(0xff3a071c)
            illustrationBase8A = Color(0xffffe9e7)
            illustrationBase8B = Color(0xffffb2aa)
            illustrationBase8C = Color(0xfffd5f4e)
            illustrationBase8D = Color(0xffe62b17)
            illustrationBase8E = Color(0xffc61b11)
            illustrationBase8F = Color(0xffa3110b)
            illustrationBase8G = Color(0xff560b07)
            illustrationBase9A = Color(0xffe8e6fc)
            illustrationBase9B = Color(0xffcac5ff)
            illustrationBase9C = Color(0xff9d95ed)
            illustrationBase9D = Color(0xff8177ea)
            illustrationBase9E = Color(0xff594dd6)
            illustrationBase9F = Color(0xff382ea1)
            illustrationBase9G = Color(0xff090063)
            illustrationBase10A = Color(0xfffcfcfb)
            illustrationBase10B = Color(0xffeaebdb)
            illustrationBase10C = Color(0xffd0d4bd)
            illustrationBase10D = Color(0xffbdc0a7)
            illustrationBase10E = Color(0xffacaf97)
            illustrationBase10F = Color(0xff808370)
            illustrationBase10G = Color(0xff212b20)
            illustrationBase11A = Color(0xffe5f8ff)
            illustrationBase11B = Color(0xffb2eaff)
            illustrationBase11C = Color(0xff89deff)
            illustrationBase11D = Color(0xff56caf8)
            illustrationBase11E = Color(0xff1d94c2)
            illustrationBase11F = Color(0xff0d749c)
            illustrationBase11G = Color(0xff104f68)
            // The Brand family has the same seven-entry A to G layout as the numbered families.
            illustrationBaseBrandA = Color(0xfff3cdcd)
            illustrationBaseBrandB = Color(0xfff39f9d)
            illustrationBaseBrandC = Color(0xfff65d57)
            illustrationBaseBrandD = Color(0xffef140a)
            illustrationBaseBrandE = Color(0xffc60f0c)
            illustrationBaseBrandF = Color(0xff93100d)
            illustrationBaseBrandG = Color(0xff630c0b)
            // Seven opaque skin-base entries, A through G.
            illustrationBaseSkinBaseA = Color(0xff6d4032)
            illustrationBaseSkinBaseB = Color(0xff935326)
            illustrationBaseSkinBaseC = Color(0xff875d41)
            illustrationBaseSkinBaseD = Color(0xffba855f)
            illustrationBaseSkinBaseE = Color(0xffcea68a)
            illustrationBaseSkinBaseF = Color(0xffe6c29d)
            illustrationBaseSkinBaseG = Color(0xfff6e5d5)
            // Every skin shadow has alpha 0x4d = 77/255 ≈ 0.30. ShadowC's RGB matches SkinBaseA,
            // and ShadowG's RGB matches SkinBaseE.
            illustrationBaseSkinShadowA = Color(0x4d44261e)
            illustrationBaseSkinShadowB = Color(0x4d552f15)
            illustrationBaseSkinShadowC = Color(0x4d6d4032)
            illustrationBaseSkinShadowD = Color(0x4d795338)
            illustrationBaseSkinShadowE = Color(0x4d9f7050)
            illustrationBaseSkinShadowF = Color(0x4da88a71)
            illustrationBaseSkinShadowG = Color(0x4dcea68a)
            // HairA repeats illustrationBase10C, and HairG repeats illustrationBase10G.
            illustrationBaseHairA = Color(0xffd0d4bd)
            illustrationBaseHairB = Color(0xffd8cebc)
            illustrationBaseHairC = Color(0xffdfbd8f)
            illustrationBaseHairD = Color(0xff544010)
            illustrationBaseHairE = Color(0xff9e5433)
            illustrationBaseHairF = Color(0xff38362d)
            illustrationBaseHairG = Color(0xff212b20)
            // For N from 1 to 11, illustrationModeBaseN equals illustrationBaseNA, e.g. Base1 = 1A
            // = 0xffecfff0. Base0 takes 0G instead of 0A, and BaseBrand takes 10A rather than
            // BrandA. These are copied literals, so editing a family does not update the mode
            // tokens.
            illustrationModeBase0 = Color(0xff090a0c)
            illustrationModeBase1 = Color(0xffecfff0)
            illustrationModeBase2 = Color(0xfff7fbd8)
            illustrationModeBase3 = Color(0xfffff8e8)
            illustrationModeBase4 = Color(0xffffefe5)
            illustrationModeBase5 = Color(0xfff4f7fc)
            illustrationModeBase6 = Color(0xffdceaff)
            illustrationModeBase7 = Color(0xfff5e7ed)
            illustrationModeBase8 = Color(0xffffe9e7)
            illustrationModeBase9 = Color(0xffe8e6fc)
            illustrationModeBase10 = Color(0xfffcfcfb)
            illustrationModeBase11 = Color(0xffe5f8ff)
            illustrationModeBaseBrand = Color(0xfffcfcfb)
            // For N from 1 to 11, illustrationModeInvertedN equals illustrationBaseNG, e.g.
            // Inverted1 = 1G = 0xff04330d. Inverted0 takes 0A, and InvertedBrand takes 10G.
            illustrationModeInverted0 = Color(0xfffafafa)
            illustrationModeInverted1 = Color(0xff04330d)
            illustrationModeInverted2 = Color(0xff3b4205)
            illustrationModeInverted3 = Color(0xff4d3706)
            illustrationModeInverted4 = Color(0xff3f1a04)
            illustrationModeInverted5 = Color(0xff262931)
            illustrationModeInverted6 = Color(0xff011e4a)
            illustrationModeInverted7 = Color(0xff3a071c)
            illustrationModeInverted8 = Color(0xff560b07)
            illustrationModeInverted9 = Color(0xff090063)
            illustrationModeInverted10 = Color(0xff212b20)
            illustrationModeInverted11 = Color(0xff104f68)
            illustrationModeInvertedBrand = Color(0xff212b20)
            // The pseudo elevation surfaces repeat the marketing elevation surfaces, e.g. the App
            // Inverted surface is 0xff063c8e in both. FauxContent is a third value beside content.
            pseudoElevationAppBaseSurface = Color(0xffffffff)
            pseudoElevationAppBaseContent = Color(0xff191b24)
            pseudoElevationAppBaseFauxContent = Color(0xff9ba0b0)
            pseudoElevationAppInvertedSurface = Color(0xff063c8e)
            pseudoElevationAppInvertedContent = Color(0xffffffff)
            pseudoElevationAppInvertedFauxContent = Color(0xffffffff)
            pseudoElevationOneBaseSurface = Color(0xffffffff)
            pseudoElevationOneBaseContent = Color(0xff191b24)
            pseudoElevationOneBaseFauxContent = Color(0xff9ba0b0)
            pseudoElevationOneInvertedSurface = Color(0xff1f67d6)
            pseudoElevationOneInvertedContent = Color(0xffffffff)
            pseudoElevationOneInvertedFauxContent = Color(0xffffffff)
            // Two's Base FauxContent is 0xffd2d5e0, while App and One use 0xff9ba0b0. The other
            // Two values match One.
            pseudoElevationTwoBaseSurface = Color(0xffffffff)
            pseudoElevationTwoBaseContent = Color(0xff191b24)
            pseudoElevationTwoBaseFauxContent = Color(0xffd2d5e0)
            pseudoElevationTwoInvertedSurface = Color(0xff1f67d6)
            pseudoElevationTwoInvertedContent = Color(0xffffffff)
            pseudoElevationTwoInvertedFauxContent = Color(0xffffffff)
            // Super's Content and FauxContent share 0xfff9f9fb over a 0xff191b24 surface.
            pseudoElevationSuperSurface = Color(0xff191b24)
            pseudoElevationSuperContent = Color(0xfff9f9fb)
            pseudoElevationSuperFauxContent = Color(0xfff9f9fb)
            // The Neutral pair repeats marketingForegroundNeutral's Base and Inverted literals.
            pseudoForegroundNeutralBaseDefault = Color(0xff5a6072)
            pseudoForegroundNeutralInvertedDefault = Color(0xfff0f1f5)
            // The Brand pair repeats marketingForegroundAccent's Base and Inverted literals.
            pseudoForegroundBrandBaseDefault = Color(0xffe5000d)
            pseudoForegroundBrandInvertedDefault = Color(0xfffff0f1)
            // Each pseudo background assigns Default, Content and FauxContent. Base's FauxContent
            // equals the Neutral Default 0xff9ba0b0.
            pseudoBackgroundBaseDefault = Color(0xfff0f1f5)
            pseudoBackgroundBaseContent = Color(0xff191b24)
            pseudoBackgroundBaseFauxContent = Color(0xff9ba0b0)
            pseudoBackgroundNeutralDefault = Color(0xff9ba0b0)
            pseudoBackgroundNeutralContent = Color(0xffffffff)
            pseudoBackgroundNeutralFauxContent = Color(0xffffffff)
            // The Brand Default 0xfffc0d1b is the same literal as chartTwo.
            pseudoBackgroundBrandDefault = Color(0xfffc0d1b)
            pseudoBackgroundBrandContent = Color(0xffffffff)
            pseudoBackgroundBrandFauxContent = Color(0xffffffff)
            // The image backgrounds repeat illustrationBase6A (primary) and illustrationBase1A
            // (secondary).
            pseudoBackgroundImagePrimary = Color(0xffdceaff)
            pseudoBackgroundImageSecondary = Color(0xffecfff0)
            // The map Default repeats illustrationBase11C, and the map Content repeats
            // illustrationBase1C.
            pseudoBackgroundMapDefault = Color(0xff89deff)
            pseudoBackgroundMapContent = Color(0xff7ce891)
            // Callout, Positive, Negative and Special are all 0xffffffff, so these four pseudo
            // backgrounds are indistinguishable until one is changed.
            pseudoBackgroundCallout = Color(0xffffffff)
            pseudoBackgroundPositive = Color(0xffffffff)
            pseudoBackgroundNegative = Color(0xffffffff)
            pseudoBackgroundSpecial = Color(0xffffffff)
            // The pseudo borders repeat borderDefault and borderStrong.
            pseudoBorderDefault = Color(0xffd9dde8)
            pseudoBorderStrong = Color(0xff191b24)
            // The pseudo outline uses 0xff191b24, not the 0xff1f67d6 of outlineBaseFocus.
            pseudoOutlineDefault = Color(0xff191b24)
            // The device Primary and Secondary tokens repeat the two literals of the
            // backgroundAltBase pair in reverse order.
            pseudoDevicePrimary = Color(0xff191b24)
            pseudoDeviceSecondary = Color(0xffffffff)
        }
    }
}
