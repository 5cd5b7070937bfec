/*
 * Gives every ColorTokens2 property a fixed Color held in the companion object, so all instances
 * of DefaultColorTokens2 return the same values and keep no state of their own. Each override is a
 * getter that reads the private companion value of the same name on every access; nothing is
 * cached per instance or computed. The elevation values are literal ARGB constants, set when the
 * companion is first initialized. The side navigation and map marker values have no initializer,
 * so Kotlin requires the companion's init block to assign each one.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// This excerpt is one part of a larger class that implements the color token
// interface. It holds the static color values for elevation, component map
// marker and side navigation tokens, and overrides their properties together
// with the external, foreground and illustration ones. The companion members
// below are declared in other parts of the class and are used here:
//
// val elevationThreeSurfaceAlt: Color
// val elevationTwoSurface: Color
// val elevationTwoSurfaceAlt: Color
// val externalBookingGeniusBackgroundContent: Color
// val externalBookingGeniusBackgroundDefault: Color
// val externalBookingGeniusForegroundPrimary: Color
// val externalBookingGeniusForegroundSecondary: Color
// val externalBookingLockupFromBase: Color
// val externalBookingLockupFromInverted: Color
// val externalBookingLockupPlusBase: Color
// val externalBookingLockupPlusInverted: Color
// val externalLineBackgroundContent: Color
// val externalLineBackgroundDefault: Color
// val externalLineForegroundDefault: Color
// val externalNaverBackgroundContent: Color
// val externalNaverBackgroundDefault: Color
// val externalNaverForegroundDefault: Color
// val foregroundAccentDefault: Color
// val foregroundAccentFocus: Color
// val foregroundAccentHover: Color
// val foregroundActionDefault: Color
// val foregroundActionFocus: Color
// val foregroundActionHover: Color
// val foregroundBaseDefault: Color
// val foregroundBaseFocus: Color
// val foregroundBaseHover: Color
// val foregroundBlackStatic: Color
// val foregroundCalloutDefault: Color
// val foregroundCalloutFocus: Color
// val foregroundCalloutHover: Color
// val foregroundDisabled: Color
// val foregroundGraphicBase: Color
// val foregroundGraphicInverted: Color
// val foregroundInputDefault: Color
// val foregroundInputPlaceholder: Color
// val foregroundNavDefault: Color
// val foregroundNegativeDefault: Color
// val foregroundNegativeFocus: Color
// val foregroundNegativeHover: Color
// val foregroundNeutralDefault: Color
// val foregroundNeutralInactive: Color
// val foregroundPositiveDefault: Color
// val foregroundPositiveFocus: Color
// val foregroundPositiveHover: Color
// val foregroundSpecialDefault: Color
// val foregroundWhiteStatic: Color
// val illustrationBase0A: Color
// val illustrationBase0F: Color
// val illustrationBase0G: Color
// val illustrationBase10A: Color
// val illustrationBase10B: Color
// val illustrationBase10C: Color
// val illustrationBase10D: Color
// val illustrationBase10E: Color
// val illustrationBase10F: Color
class DefaultColorTokens2: ColorTokens2 {
    /**
     * Side navigation getters. Each one qualifies the read as Companion.x because the companion
     * value has the same name as the override. Inside the class, a bare name would resolve to the
     * instance property first, so the getter would call itself and recurse until the stack
     * overflows.
     */
    override val componentSideNavBackgroundBaseDefault: Color
        get() = Companion.componentSideNavBackgroundBaseDefault
    override val componentSideNavBackgroundBaseContent: Color
        get() = Companion.componentSideNavBackgroundBaseContent
    /**
     * The Action background tokens repeat a triple of background, Content and Icon for each state.
     * The states come in the order Default, Hover, Focus, Pressed, Selected. A new state needs all
     * three getters and three matching companion values.
     */
    override val componentSideNavBackgroundActionDefault: Color
        get() = Companion.componentSideNavBackgroundActionDefault
    override val componentSideNavBackgroundActionDefaultContent: Color
        get() = Companion.componentSideNavBackgroundActionDefaultContent
    override val componentSideNavBackgroundActionDefaultIcon: Color
        get() = Companion.componentSideNavBackgroundActionDefaultIcon
    override val componentSideNavBackgroundActionHover: Color
        get() = Companion.componentSideNavBackgroundActionHover
    override val componentSideNavBackgroundActionHoverContent: Color
        get() = Companion.componentSideNavBackgroundActionHoverContent
    override val componentSideNavBackgroundActionHoverIcon: Color
        get() = Companion.componentSideNavBackgroundActionHoverIcon
    override val componentSideNavBackgroundActionFocus: Color
        get() = Companion.componentSideNavBackgroundActionFocus
    override val componentSideNavBackgroundActionFocusContent: Color
        get() = Companion.componentSideNavBackgroundActionFocusContent
    override val componentSideNavBackgroundActionFocusIcon: Color
        get() = Companion.componentSideNavBackgroundActionFocusIcon
    override val componentSideNavBackgroundActionPressed: Color
        get() = Companion.componentSideNavBackgroundActionPressed
    override val componentSideNavBackgroundActionPressedContent: Color
        get() = Companion.componentSideNavBackgroundActionPressedContent
    override val componentSideNavBackgroundActionPressedIcon: Color
        get() = Companion.componentSideNavBackgroundActionPressedIcon
    override val componentSideNavBackgroundActionSelected: Color
        get() = Companion.componentSideNavBackgroundActionSelected
    override val componentSideNavBackgroundActionSelectedContent: Color
        get() = Companion.componentSideNavBackgroundActionSelectedContent
    override val componentSideNavBackgroundActionSelectedIcon: Color
        get() = Companion.componentSideNavBackgroundActionSelectedIcon
    /**
     * The border and badge tokens end the side navigation group. Like the background tokens, their
     * values come from companion vals assigned at init time, not from literals.
     */
    override val componentSideNavBorderDefault: Color
        get() = Companion.componentSideNavBorderDefault
    override val componentSideNavBadgeBackgroundDefault: Color
        get() = Companion.componentSideNavBadgeBackgroundDefault
    override val componentSideNavBadgeBackgroundContent: Color
        get() = Companion.componentSideNavBadgeBackgroundContent
    /**
     * Map marker getters. The background set covers only the User variant, and the getters appear
     * in the same order as the companion declarations below.
     */
    override val componentMapMarkerBackgroundUserSelected: Color
        get() = Companion.componentMapMarkerBackgroundUserSelected
    override val componentMapMarkerBackgroundUserSelectedContent: Color
        get() = Companion.componentMapMarkerBackgroundUserSelectedContent
    override val componentMapMarkerBackgroundUserViewed: Color
        get() = Companion.componentMapMarkerBackgroundUserViewed
    override val componentMapMarkerBackgroundUserViewedContent: Color
        get() = Companion.componentMapMarkerBackgroundUserViewedContent
    override val componentMapMarkerBackgroundUserPressedContent: Color
        get() = Companion.componentMapMarkerBackgroundUserPressedContent
    /**
     * Border tokens come in three variants: Base, Cheapest and User. Each has the same seven
     * states in the same order: Default, Hover, Focus, Pressed, Selected, Viewed, Disabled. A
     * state added to one variant needs a getter and a companion value in each variant that should
     * expose it.
     */
    override val componentMapMarkerBorderBaseDefault: Color
        get() = Companion.componentMapMarkerBorderBaseDefault
    override val componentMapMarkerBorderBaseHover: Color
        get() = Companion.componentMapMarkerBorderBaseHover
    override val componentMapMarkerBorderBaseFocus: Color
        get() = Companion.componentMapMarkerBorderBaseFocus
    override val componentMapMarkerBorderBasePressed: Color
        get() = Companion.componentMapMarkerBorderBasePressed
    override val componentMapMarkerBorderBaseSelected: Color
        get() = Companion.componentMapMarkerBorderBaseSelected
    override val componentMapMarkerBorderBaseViewed: Color
        get() = Companion.componentMapMarkerBorderBaseViewed
    override val componentMapMarkerBorderBaseDisabled: Color
        get() = Companion.componentMapMarkerBorderBaseDisabled
    override val componentMapMarkerBorderCheapestDefault: Color
        get() = Companion.componentMapMarkerBorderCheapestDefault
    override val componentMapMarkerBorderCheapestHover: Color
        get() = Companion.componentMapMarkerBorderCheapestHover
    override val componentMapMarkerBorderCheapestFocus: Color
        get() = Companion.componentMapMarkerBorderCheapestFocus
    override val componentMapMarkerBorderCheapestPressed: Color
        get() = Companion.componentMapMarkerBorderCheapestPressed
    override val componentMapMarkerBorderCheapestSelected: Color
        get() = Companion.componentMapMarkerBorderCheapestSelected
    override val componentMapMarkerBorderCheapestViewed: Color
        get() = Companion.componentMapMarkerBorderCheapestViewed
    override val componentMapMarkerBorderCheapestDisabled: Color
        get() = Companion.componentMapMarkerBorderCheapestDisabled
    override val componentMapMarkerBorderUserDefault: Color
        get() = Companion.componentMapMarkerBorderUserDefault
    override val componentMapMarkerBorderUserHover: Color
        get() = Companion.componentMapMarkerBorderUserHover
    override val componentMapMarkerBorderUserFocus: Color
        get() = Companion.componentMapMarkerBorderUserFocus
    override val componentMapMarkerBorderUserPressed: Color
        get() = Companion.componentMapMarkerBorderUserPressed
    override val componentMapMarkerBorderUserSelected: Color
        get() = Companion.componentMapMarkerBorderUserSelected
    override val componentMapMarkerBorderUserViewed: Color
        get() = Companion.componentMapMarkerBorderUserViewed
    override val componentMapMarkerBorderUserDisabled: Color
        get() = Companion.componentMapMarkerBorderUserDisabled
    /**
     * Path and WhiteStatic are single border tokens with no per-state variants.
     */
    override val componentMapMarkerBorderPath: Color
        get() = Companion.componentMapMarkerBorderPath
    override val componentMapMarkerBorderWhiteStatic: Color
        get() = Companion.componentMapMarkerBorderWhiteStatic
    /**
     * Dot tokens exist only for the Base variant. They use the same seven states, in the same
     * order, as the border variants.
     */
    override val componentMapMarkerDotBaseDefault: Color
        get() = Companion.componentMapMarkerDotBaseDefault
    override val componentMapMarkerDotBaseHover: Color
        get() = Companion.componentMapMarkerDotBaseHover
    override val componentMapMarkerDotBaseFocus: Color
        get() = Companion.componentMapMarkerDotBaseFocus
    override val componentMapMarkerDotBasePressed: Color
        get() = Companion.componentMapMarkerDotBasePressed
    override val componentMapMarkerDotBaseSelected: Color
        get() = Companion.componentMapMarkerDotBaseSelected
    override val componentMapMarkerDotBaseViewed: Color
        get() = Companion.componentMapMarkerDotBaseViewed
    override val componentMapMarkerDotBaseDisabled: Color
        get() = Companion.componentMapMarkerDotBaseDisabled
    /**
     * Elevation getters. Unlike the component tokens, most of their companion values are literal
     * constants in this class. For example, App, One and Three surfaces all resolve to opaque
     * white 0xFFFFFFFF.
     */
    override val elevationAppContent: Color
        get() = Companion.elevationAppContent
    override val elevationAppSurface: Color
        get() = Companion.elevationAppSurface
    override val elevationAppSurfaceAlt: Color
        get() = Companion.elevationAppSurfaceAlt
    override val elevationAppSurfaceHighlight: Color
        get() = Companion.elevationAppSurfaceHighlight
    override val elevationOneContent: Color
        get() = Companion.elevationOneContent
    override val elevationOneSurface: Color
        get() = Companion.elevationOneSurface
    override val elevationOneSurfaceAlt: Color
        get() = Companion.elevationOneSurfaceAlt
    override val elevationScrimContent: Color
        get() = Companion.elevationScrimContent
    override val elevationScrimSurface: Color
        get() = Companion.elevationScrimSurface
    /**
     * The Super group inverts the other levels. Its surface is the dark 0xFF191E24 that the other
     * levels use for content. Its default content is the near-white 0xFFF9FAFB that the other
     * levels use for alt surfaces.
     */
    override val elevationSuperContentAccent: Color
        get() = Companion.elevationSuperContentAccent
    override val elevationSuperContentActionDefault: Color
        get() = Companion.elevationSuperContentActionDefault
    override val elevationSuperContentActionFocus: Color
        get() = Companion.elevationSuperContentActionFocus
    override val elevationSuperContentActionHover: Color
        get() = Companion.elevationSuperContentActionHover
    override val elevationSuperContentCallout: Color
        get() = Companion.elevationSuperContentCallout
    override val elevationSuperContentDefault: Color
        get() = Companion.elevationSuperContentDefault
    override val elevationSuperContentNegative: Color
        get() = Companion.elevationSuperContentNegative
    override val elevationSuperContentPositive: Color
        get() = Companion.elevationSuperContentPositive
    override val elevationSuperContentSpecial: Color
        get() = Companion.elevationSuperContentSpecial
    override val elevationSuperSurface: Color
        get() = Companion.elevationSuperSurface
    override val elevationThreeContent: Color
        get() = Companion.elevationThreeContent
    override val elevationThreeSurface: Color
        get() = Companion.elevationThreeSurface
    override val elevationThreeSurfaceAlt: Color
        get() = Companion.elevationThreeSurfaceAlt
    override val elevationTwoContent: Color
        get() = Companion.elevationTwoContent
    override val elevationTwoSurface: Color
        get() = Companion.elevationTwoSurface
    override val elevationTwoSurfaceAlt: Color
        get() = Companion.elevationTwoSurfaceAlt
    /**
     * External getters follow the same read-through pattern as every override here. Background
     * tokens come as Default and Content pairs, and Lockup tokens come as Base and Inverted pairs.
     */
    override val externalBookingGeniusBackgroundContent: Color
        get() = Companion.externalBookingGeniusBackgroundContent
    override val externalBookingGeniusBackgroundDefault: Color
        get() = Companion.externalBookingGeniusBackgroundDefault
    override val externalBookingGeniusForegroundPrimary: Color
        get() = Companion.externalBookingGeniusForegroundPrimary
    override val externalBookingGeniusForegroundSecondary: Color
        get() = Companion.externalBookingGeniusForegroundSecondary
    override val externalBookingLockupFromBase: Color
        get() = Companion.externalBookingLockupFromBase
    override val externalBookingLockupFromInverted: Color
        get() = Companion.externalBookingLockupFromInverted
    override val externalBookingLockupPlusBase: Color
        get() = Companion.externalBookingLockupPlusBase
    override val externalBookingLockupPlusInverted: Color
        get() = Companion.externalBookingLockupPlusInverted
    override val externalLineBackgroundContent: Color
        get() = Companion.externalLineBackgroundContent
    override val externalLineBackgroundDefault: Color
        get() = Companion.externalLineBackgroundDefault
    override val externalLineForegroundDefault: Color
        get() = Companion.externalLineForegroundDefault
    override val externalNaverBackgroundContent: Color
        get() = Companion.externalNaverBackgroundContent
    override val externalNaverBackgroundDefault: Color
        get() = Companion.externalNaverBackgroundDefault
    override val externalNaverForegroundDefault: Color
        get() = Companion.externalNaverForegroundDefault
    /**
     * Six foreground groups (Accent, Action, Base, Callout, Negative, Positive) each come as
     * Default, Focus and Hover triples. Disabled, Graphic, Input, Nav, Neutral, Special and the
     * Black and White static tokens have no Focus or Hover form.
     */
    override val foregroundAccentDefault: Color
        get() = Companion.foregroundAccentDefault
    override val foregroundAccentFocus: Color
        get() = Companion.foregroundAccentFocus
    override val foregroundAccentHover: Color
        get() = Companion.foregroundAccentHover
    override val foregroundActionDefault: Color
        get() = Companion.foregroundActionDefault
    override val foregroundActionFocus: Color
        get() = Companion.foregroundActionFocus
    override val foregroundActionHover: Color
        get() = Companion.foregroundActionHover
    override val foregroundBaseDefault: Color
        get() = Companion.foregroundBaseDefault
    override val foregroundBaseFocus: Color
        get() = Companion.foregroundBaseFocus
    override val foregroundBaseHover: Color
        get() = Companion.foregroundBaseHover
    override val foregroundBlackStatic: Color
        get() = Companion.foregroundBlackStatic
    override val foregroundCalloutDefault: Color
        get() = Companion.foregroundCalloutDefault
    override val foregroundCalloutFocus: Color
        get() = Companion.foregroundCalloutFocus
    override val foregroundCalloutHover: Color
        get() = Companion.foregroundCalloutHover
    override val foregroundDisabled: Color
        get() = Companion.foregroundDisabled
    override val foregroundGraphicBase: Color
        get() = Companion.foregroundGraphicBase
    override val foregroundGraphicInverted: Color
        get() = Companion.foregroundGraphicInverted
    override val foregroundInputDefault: Color
        get() = Companion.foregroundInputDefault
    override val foregroundInputPlaceholder: Color
        get() = Companion.foregroundInputPlaceholder
    override val foregroundNavDefault: Color
        get() = Companion.foregroundNavDefault
    override val foregroundNegativeDefault: Color
        get() = Companion.foregroundNegativeDefault
    override val foregroundNegativeFocus: Color
        get() = Companion.foregroundNegativeFocus
    override val foregroundNegativeHover: Color
        get() = Companion.foregroundNegativeHover
    override val foregroundNeutralDefault: Color
        get() = Companion.foregroundNeutralDefault
    override val foregroundNeutralInactive: Color
        get() = Companion.foregroundNeutralInactive
    override val foregroundPositiveDefault: Color
        get() = Companion.foregroundPositiveDefault
    override val foregroundPositiveFocus: Color
        get() = Companion.foregroundPositiveFocus
    override val foregroundPositiveHover: Color
        get() = Companion.foregroundPositiveHover
    override val foregroundSpecialDefault: Color
        get() = Companion.foregroundSpecialDefault
    override val foregroundWhiteStatic: Color
        get() = Companion.foregroundWhiteStatic
    /**
     * Illustration getters keep the one-line read-through form. As with every override here, a new
     * token needs a companion value with exactly the same name, or the Companion.x reference will
     * not compile.
     */
    override val illustrationBase0A: Color
        get() = Companion.illustrationBase0A
    override val illustrationBase0F: Color
        get() = Companion.illustrationBase0F
    override val illustrationBase0G: Color
        get() = Companion.illustrationBase0G
    override val illustrationBase10A: Color
        get() = Companion.illustrationBase10A
    override val illustrationBase10B: Color
        get() = Companion.illustrationBase10B
    override val illustrationBase10C: Color
        get() = Companion.illustrationBase10C
    override val illustrationBase10D: Color
        get() = Companion.illustrationBase10D
    override val illustrationBase10E: Color
        get() = Companion.illustrationBase10E
    /**
     * This is the last override. The class exposes nothing beyond these getters, so a token that
     * should be reachable through ColorTokens2 needs an entry here as well as in the companion.
     */
    override val illustrationBase10F: Color
        get() = Companion.illustrationBase10F

    /**
     * The companion is initialized once, on the first access to Companion, which the first call to
     * any override triggers. Its values are private, so outside the class they can be read only
     * through the overrides on an instance.
     */
    companion object {
        // Elevation

        private val elevationAppSurface =
            Color(0xFFFFFFFF)
        /**
         * Alt and Highlight hold the same value, 0xFFF9FAFB, but they are separate vals. Changing
         * one leaves the other as it is.
         */
        private val elevationAppSurfaceAlt =
            Color(0xFFF9FAFB)
        private val elevationAppSurfaceHighlight =
            Color(0xFFF9FAFB)
        /**
         * Each literal packs alpha in the top byte, followed by red, green and blue, as
         * Color(Long) reads it; FF alpha means fully opaque. The dark 0xFF191E24 is repeated for
         * App, One, Two and Three content and for the Super surface. A change meant to keep them
         * matched must be made in each of those vals.
         */
        private val elevationAppContent =
            Color(0xFF191E24)
        /**
         * Level One copies the App level: a white surface, a near-white alt and the same dark
         * content.
         */
        private val elevationOneSurface =
            Color(0xFFFFFFFF)
        private val elevationOneSurfaceAlt =
            Color(0xFFF9FAFB)
        private val elevationOneContent =
            Color(0xFF191E24)
        private val elevationTwoContent =
            Color(0xFF191E24)
        /**
         * Level Three's surface is also white, so App, One and Three surfaces cannot be told apart
         * by value.
         */
        private val elevationThreeSurface =
            Color(0xFFFFFFFF)
        private val elevationThreeContent =
            Color(0xFF191E24)
        /**
         * This is the only dark surface among the elevation constants. Its content values below
         * are light, the reverse of the other levels.
         */
        private val elevationSuperSurface =
            Color(0xFF191E24)
        private val elevationSuperContentDefault =
            Color(0xFFF9FAFB)
        /**
         * The Super action colors get lighter in each channel from Default to Hover to Focus. Red
         * goes 0x81, 0xB8, 0xE0; green goes 0xE0, 0xEE, 0xF7; blue goes 0xFD, 0xFE, 0xFF.
         */
        private val elevationSuperContentActionDefault =
            Color(0xFF81E0FD)
        private val elevationSuperContentActionHover =
            Color(0xFFB8EEFE)
        private val elevationSuperContentActionFocus =
            Color(0xFFE0F7FF)
        /**
         * Callout, Positive, Negative, Special and Accent each have a single Super value. Unlike
         * Action, none of them has Hover or Focus variants.
         */
        private val elevationSuperContentCallout =
            Color(0xFFFFD600)
        private val elevationSuperContentPositive =
            Color(0xFF6EF2AB)
        private val elevationSuperContentNegative =
            Color(0xFFFEC7C8)
        private val elevationSuperContentSpecial =
            Color(0xFFC3C3F7)
        private val elevationSuperContentAccent =
            Color(0xFFBAD4FD)
        /**
         * This is the only value in this block that is not fully opaque. Alpha 0x99 is 153 of 255,
         * about 60 percent opacity, over the same 0x191E24 RGB as the dark content colors.
         * Anything drawn under the scrim therefore stays partly visible.
         */
        private val elevationScrimSurface =
            Color(0x99191E24)
        /**
         * Scrim content reuses the near-white 0xFFF9FAFB, the same value as the Super default
         * content.
         */
        private val elevationScrimContent =
            Color(0xFFF9FAFB)

        // Assigned in the companion's init block in another part of the class.

        private val componentSideNavBackgroundBaseDefault: Color
        /**
         * Each of these vals must be assigned exactly once before the companion finishes
         * initializing. Reading one inside the companion before its assignment is rejected by the
         * compiler.
         */
        private val componentSideNavBackgroundBaseContent: Color
        private val componentSideNavBackgroundActionDefault: Color
        private val componentSideNavBackgroundActionDefaultContent: Color
        private val componentSideNavBackgroundActionDefaultIcon: Color
        private val componentSideNavBackgroundActionHover: Color
        private val componentSideNavBackgroundActionHoverContent: Color
        private val componentSideNavBackgroundActionHoverIcon: Color
        private val componentSideNavBackgroundActionFocus: Color
        private val componentSideNavBackgroundActionFocusContent: Color
        private val componentSideNavBackgroundActionFocusIcon: Color
        private val componentSideNavBackgroundActionPressed: Color
        private val componentSideNavBackgroundActionPressedContent: Color
        private val componentSideNavBackgroundActionPressedIcon: Color
        private val componentSideNavBackgroundActionSelected: Color
        private val componentSideNavBackgroundActionSelectedContent: Color
        private val componentSideNavBackgroundActionSelectedIcon: Color
        private val componentSideNavBorderDefault: Color
        private val componentSideNavBadgeBackgroundDefault: Color
        private val componentSideNavBadgeBackgroundContent: Color
        /**
         * Map marker values follow the same order as their getters: Background for the User
         * variant, then Border for each variant, then Dot.
         */
        private val componentMapMarkerBackgroundUserSelected: Color
        private val componentMapMarkerBackgroundUserSelectedContent: Color
        private val componentMapMarkerBackgroundUserViewed: Color
        private val componentMapMarkerBackgroundUserViewedContent: Color
        private val componentMapMarkerBackgroundUserPressedContent: Color
        /**
         * The seven Base border states start here. The Cheapest and User blocks below repeat them
         * in the same order.
         */
        private val componentMapMarkerBorderBaseDefault: Color
        private val componentMapMarkerBorderBaseHover: Color
        private val componentMapMarkerBorderBaseFocus: Color
        private val componentMapMarkerBorderBasePressed: Color
        private val componentMapMarkerBorderBaseSelected: Color
        private val componentMapMarkerBorderBaseViewed: Color
        private val componentMapMarkerBorderBaseDisabled: Color
        private val componentMapMarkerBorderCheapestDefault: Color
        private val componentMapMarkerBorderCheapestHover: Color
        private val componentMapMarkerBorderCheapestFocus: Color
        private val componentMapMarkerBorderCheapestPressed: Color
        private val componentMapMarkerBorderCheapestSelected: Color
        private val componentMapMarkerBorderCheapestViewed: Color
        private val componentMapMarkerBorderCheapestDisabled: Color
        private val componentMapMarkerBorderUserDefault: Color
        private val componentMapMarkerBorderUserHover: Color
        private val componentMapMarkerBorderUserFocus: Color
        private val componentMapMarkerBorderUserPressed: Color
        private val componentMapMarkerBorderUserSelected: Color
        private val componentMapMarkerBorderUserViewed: Color
        private val componentMapMarkerBorderUserDisabled: Color
        /**
         * Path and WhiteStatic have no state suffix, matching their single getters above.
         */
        private val componentMapMarkerBorderPath: Color
        private val componentMapMarkerBorderWhiteStatic: Color
        /**
         * Dot values cover only the Base variant, one for each of the seven states exposed by the
         * Dot getters.
         */
        private val componentMapMarkerDotBaseDefault: Color
        private val componentMapMarkerDotBaseHover: Color
        private val componentMapMarkerDotBaseFocus: Color
        private val componentMapMarkerDotBasePressed: Color
        private val componentMapMarkerDotBaseSelected: Color
        private val componentMapMarkerDotBaseViewed: Color
        /**
         * This is the last declared token. A value added after it needs an init assignment to
         * compile and an override getter to be reachable from outside the class.
         */
        private val componentMapMarkerDotBaseDisabled: Color
    }
}
