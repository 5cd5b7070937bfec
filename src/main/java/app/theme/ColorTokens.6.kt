/*
 * Supplies the theme's color tokens through the ThemeColors interface. Every override is a
 * one-expression getter that returns a Long held in the companion object, so the class has no
 * instance state and any two instances return identical values. Each value is produced once, when
 * the companion is initialized, by passing a hex Long literal to x0_2.d; the getters add no
 * computation. Code that holds a ThemeColors reference can be given this class or another
 * implementation without change, and it never sees the private companion fields.
 */
package app.theme

import q0.x0_2

// Color tokens of the theme; every getter returns a packed ARGB color value.
class ColorTokens : ThemeColors {

    /**
     * Holds every token as a private val, so each value exists once for the class rather than once
     * per instance. Kotlin runs these property initializers top to bottom, in declaration order,
     * when the companion is initialized.
     */
    companion object {
        /**
         * Each literal in this block is wider than Int, so Kotlin types it as a Long literal, and
         * the matching getter returns whatever x0_2.d gives for it. The same 0xFFFFFFFF input also
         * feeds elevationOneSurface and elevationThreeSurface, so these three tokens start from
         * identical input.
         */
        private val elevationAppSurface: Long = x0_2.d(0xFFFFFFFF)
        /**
         * 0xFFF9FAFB is the input for five tokens: this one, elevationAppSurfaceHighlight,
         * elevationOneSurfaceAlt, elevationSuperContentDefault and elevationScrimContent. Each
         * field calls x0_2.d on its own, so editing the literal on one line leaves the other four
         * unchanged.
         */
        private val elevationAppSurfaceAlt: Long = x0_2.d(0xFFF9FAFB)
        private val elevationAppSurfaceHighlight: Long = x0_2.d(0xFFF9FAFB)
        /**
         * 0xFF192224 is shared by five tokens: the app, one, two and three content fields and
         * elevationSuperSurface. As with the other shared inputs, changing the literal here
         * affects only this field.
         */
        private val elevationAppContent: Long = x0_2.d(0xFF192224)
        private val elevationOneSurface: Long = x0_2.d(0xFFFFFFFF)
        private val elevationOneSurfaceAlt: Long = x0_2.d(0xFFF9FAFB)
        private val elevationOneContent: Long = x0_2.d(0xFF192224)
        private val elevationTwoContent: Long = x0_2.d(0xFF192224)
        private val elevationThreeSurface: Long = x0_2.d(0xFFFFFFFF)
        private val elevationThreeContent: Long = x0_2.d(0xFF192224)

        /**
         * The super level reverses the pairing of the app level. Its surface takes 0xFF192224,
         * which the app level uses for content. Its default content takes 0xFFF9FAFB, which the
         * app level uses for its alt surface.
         */
        private val elevationSuperSurface: Long = x0_2.d(0xFF192224)
        private val elevationSuperContentDefault: Long = x0_2.d(0xFFF9FAFB)
        /**
         * Action default, hover and focus each have a distinct literal, so every interaction state
         * has its own stored value. No state is derived from another at runtime, so a retuned
         * hover color must be edited here by hand.
         */
        private val elevationSuperContentActionDefault: Long = x0_2.d(0xFF45D6F7)
        private val elevationSuperContentActionHover: Long = x0_2.d(0xFF89E5FA)
        private val elevationSuperContentActionFocus: Long = x0_2.d(0xFFB1EEFC)
        /**
         * The callout, positive, negative, special and accent tokens each get a literal that
         * appears nowhere else in this block. A change to any of them therefore touches exactly
         * one getter.
         */
        private val elevationSuperContentCallout: Long = x0_2.d(0xFFFFC300)
        private val elevationSuperContentPositive: Long = x0_2.d(0xFF76D6BF)
        private val elevationSuperContentNegative: Long = x0_2.d(0xFFFFADD2)
        private val elevationSuperContentSpecial: Long = x0_2.d(0xFFC7C3F3)
        private val elevationSuperContentAccent: Long = x0_2.d(0xFF55D2D0)

        // Semi-transparent scrim (alpha 0x99)
        private val elevationScrimSurface: Long = x0_2.d(0x99192224)
        /**
         * Scrim content has 0xFF in the top byte, while the scrim surface just above has 0x99.
         * That surface keeps the same low 24 bits, 192224, as the app content literal. Scrim
         * content reuses the 0xFFF9FAFB input of the super default content.
         */
        private val elevationScrimContent: Long = x0_2.d(0xFFF9FAFB)

        // The following values are assigned in the class's static initialization.
        private val componentMapMarkerBackgroundUserPressedContent: Long
        /**
         * Each map marker background field in this group is read by exactly one getter, which
         * returns it unchanged. No state falls back to another, so selected and viewed each need
         * their own value and their own content value.
         */
        private val componentMapMarkerBackgroundUserSelected: Long
        private val componentMapMarkerBackgroundUserSelectedContent: Long
        private val componentMapMarkerBackgroundUserViewed: Long
        private val componentMapMarkerBackgroundUserViewedContent: Long

        /**
         * Border tokens come in three families, base, cheapest and user, and each family has the
         * same seven states: default, hover, focus, pressed, selected, viewed and disabled. No
         * code maps one family onto another, so a new state needs a field and a getter in every
         * family that should have it.
         */
        private val componentMapMarkerBorderBaseDefault: Long

        private val componentMapMarkerBorderBaseHover: Long

        private val componentMapMarkerBorderBaseFocus: Long

        private val componentMapMarkerBorderBasePressed: Long

        private val componentMapMarkerBorderBaseSelected: Long

        private val componentMapMarkerBorderBaseViewed: Long

        private val componentMapMarkerBorderBaseDisabled: Long

        /**
         * The cheapest family starts here, declared in the same state order as the base family
         * above.
         */
        private val componentMapMarkerBorderCheapestDefault: Long

        private val componentMapMarkerBorderCheapestHover: Long

        private val componentMapMarkerBorderCheapestFocus: Long

        private val componentMapMarkerBorderCheapestPressed: Long

        private val componentMapMarkerBorderCheapestSelected: Long

        private val componentMapMarkerBorderCheapestViewed: Long

        private val componentMapMarkerBorderCheapestDisabled: Long

        /**
         * The user family starts here, again with the same seven states in the same order.
         */
        private val componentMapMarkerBorderUserDefault: Long

        private val componentMapMarkerBorderUserHover: Long

        private val componentMapMarkerBorderUserFocus: Long

        private val componentMapMarkerBorderUserPressed: Long

        private val componentMapMarkerBorderUserSelected: Long

        private val componentMapMarkerBorderUserViewed: Long

        private val componentMapMarkerBorderUserDisabled: Long

        /**
         * The path border sits outside the three families and has no state variants, so it has a
         * single getter.
         */
        private val componentMapMarkerBorderPath: Long

        /**
         * The white static border also has no state variants and is returned as-is by its one
         * getter.
         */
        private val componentMapMarkerBorderWhiteStatic: Long

        /**
         * Dot tokens exist only for the base family, in the same seven-state order used by the
         * borders.
         */
        private val componentMapMarkerDotBaseDefault: Long

        private val componentMapMarkerDotBaseHover: Long

        private val componentMapMarkerDotBaseFocus: Long

        private val componentMapMarkerDotBasePressed: Long

        private val componentMapMarkerDotBaseSelected: Long

        private val componentMapMarkerDotBaseViewed: Long

        private val componentMapMarkerDotBaseDisabled: Long
        /**
         * The side nav base background and its content come first. They are followed by five
         * action states (default, hover, focus, pressed, selected), each with a background, a
         * content and an icon value, for fifteen action fields. There is no disabled state in this
         * group.
         */
        private val componentSideNavBackgroundBaseDefault: Long

        private val componentSideNavBackgroundBaseContent: Long

        private val componentSideNavBackgroundActionDefault: Long

        private val componentSideNavBackgroundActionDefaultContent: Long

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

        /**
         * One border plus a badge background and content pair close the side nav group, and none
         * of them varies by state.
         */
        private val componentSideNavBorderDefault: Long
        private val componentSideNavBadgeBackgroundDefault: Long

        private val componentSideNavBadgeBackgroundContent: Long
    }

    /**
     * Each getter reads the companion field of the same name and does nothing else. Calling it on
     * any instance, any number of times, gives the same Long.
     */
    override fun getComponentMapMarkerBackgroundUserPressedContent_0d7_KjU(): Long = componentMapMarkerBackgroundUserPressedContent

    override fun getComponentMapMarkerBackgroundUserSelected_0d7_KjU(): Long = componentMapMarkerBackgroundUserSelected

    override fun getComponentMapMarkerBackgroundUserSelectedContent_0d7_KjU(): Long = componentMapMarkerBackgroundUserSelectedContent

    override fun getComponentMapMarkerBackgroundUserViewed_0d7_KjU(): Long = componentMapMarkerBackgroundUserViewed

    override fun getComponentMapMarkerBackgroundUserViewedContent_0d7_KjU(): Long = componentMapMarkerBackgroundUserViewedContent

    /**
     * Border getters are ordered alphabetically by state (default, disabled, focus, hover,
     * pressed, selected, viewed), not in the order the fields are declared. A getter is matched to
     * its field by name only.
     */
    override fun getComponentMapMarkerBorderBaseDefault_0d7_KjU(): Long = componentMapMarkerBorderBaseDefault

    override fun getComponentMapMarkerBorderBaseDisabled_0d7_KjU(): Long = componentMapMarkerBorderBaseDisabled

    override fun getComponentMapMarkerBorderBaseFocus_0d7_KjU(): Long = componentMapMarkerBorderBaseFocus

    override fun getComponentMapMarkerBorderBaseHover_0d7_KjU(): Long = componentMapMarkerBorderBaseHover

    override fun getComponentMapMarkerBorderBasePressed_0d7_KjU(): Long = componentMapMarkerBorderBasePressed

    override fun getComponentMapMarkerBorderBaseSelected_0d7_KjU(): Long = componentMapMarkerBorderBaseSelected

    override fun getComponentMapMarkerBorderBaseViewed_0d7_KjU(): Long = componentMapMarkerBorderBaseViewed

    override fun getComponentMapMarkerBorderCheapestDefault_0d7_KjU(): Long = componentMapMarkerBorderCheapestDefault

    override fun getComponentMapMarkerBorderCheapestDisabled_0d7_KjU(): Long = componentMapMarkerBorderCheapestDisabled

    override fun getComponentMapMarkerBorderCheapestFocus_0d7_KjU(): Long = componentMapMarkerBorderCheapestFocus

    override fun getComponentMapMarkerBorderCheapestHover_0d7_KjU(): Long = componentMapMarkerBorderCheapestHover

    override fun getComponentMapMarkerBorderCheapestPressed_0d7_KjU(): Long = componentMapMarkerBorderCheapestPressed

    override fun getComponentMapMarkerBorderCheapestSelected_0d7_KjU(): Long = componentMapMarkerBorderCheapestSelected

    override fun getComponentMapMarkerBorderCheapestViewed_0d7_KjU(): Long = componentMapMarkerBorderCheapestViewed

    /**
     * The path getter sits between the cheapest and user families only because of that
     * alphabetical ordering. It belongs to neither family.
     */
    override fun getComponentMapMarkerBorderPath_0d7_KjU(): Long = componentMapMarkerBorderPath

    override fun getComponentMapMarkerBorderUserDefault_0d7_KjU(): Long = componentMapMarkerBorderUserDefault

    override fun getComponentMapMarkerBorderUserDisabled_0d7_KjU(): Long = componentMapMarkerBorderUserDisabled

    override fun getComponentMapMarkerBorderUserFocus_0d7_KjU(): Long = componentMapMarkerBorderUserFocus

    override fun getComponentMapMarkerBorderUserHover_0d7_KjU(): Long = componentMapMarkerBorderUserHover

    override fun getComponentMapMarkerBorderUserPressed_0d7_KjU(): Long = componentMapMarkerBorderUserPressed

    override fun getComponentMapMarkerBorderUserSelected_0d7_KjU(): Long = componentMapMarkerBorderUserSelected

    override fun getComponentMapMarkerBorderUserViewed_0d7_KjU(): Long = componentMapMarkerBorderUserViewed

    override fun getComponentMapMarkerBorderWhiteStatic_0d7_KjU(): Long = componentMapMarkerBorderWhiteStatic

    /**
     * Dot getters follow the same alphabetical state order as the border getters and cover only
     * the base family.
     */
    override fun getComponentMapMarkerDotBaseDefault_0d7_KjU(): Long = componentMapMarkerDotBaseDefault

    override fun getComponentMapMarkerDotBaseDisabled_0d7_KjU(): Long = componentMapMarkerDotBaseDisabled

    override fun getComponentMapMarkerDotBaseFocus_0d7_KjU(): Long = componentMapMarkerDotBaseFocus

    override fun getComponentMapMarkerDotBaseHover_0d7_KjU(): Long = componentMapMarkerDotBaseHover

    override fun getComponentMapMarkerDotBasePressed_0d7_KjU(): Long = componentMapMarkerDotBasePressed

    override fun getComponentMapMarkerDotBaseSelected_0d7_KjU(): Long = componentMapMarkerDotBaseSelected

    override fun getComponentMapMarkerDotBaseViewed_0d7_KjU(): Long = componentMapMarkerDotBaseViewed

    /**
     * Side nav action getters are grouped by state in alphabetical order. Each state gives
     * background, content and icon in turn, and the base and badge getters come after them.
     */
    override fun getComponentSideNavBackgroundActionDefault_0d7_KjU(): Long = componentSideNavBackgroundActionDefault

    override fun getComponentSideNavBackgroundActionDefaultContent_0d7_KjU(): Long = componentSideNavBackgroundActionDefaultContent

    override fun getComponentSideNavBackgroundActionDefaultIcon_0d7_KjU(): Long = componentSideNavBackgroundActionDefaultIcon

    override fun getComponentSideNavBackgroundActionFocus_0d7_KjU(): Long = componentSideNavBackgroundActionFocus

    override fun getComponentSideNavBackgroundActionFocusContent_0d7_KjU(): Long = componentSideNavBackgroundActionFocusContent

    override fun getComponentSideNavBackgroundActionFocusIcon_0d7_KjU(): Long = componentSideNavBackgroundActionFocusIcon

    override fun getComponentSideNavBackgroundActionHover_0d7_KjU(): Long = componentSideNavBackgroundActionHover

    override fun getComponentSideNavBackgroundActionHoverContent_0d7_KjU(): Long = componentSideNavBackgroundActionHoverContent

    override fun getComponentSideNavBackgroundActionHoverIcon_0d7_KjU(): Long = componentSideNavBackgroundActionHoverIcon

    override fun getComponentSideNavBackgroundActionPressed_0d7_KjU(): Long = componentSideNavBackgroundActionPressed

    override fun getComponentSideNavBackgroundActionPressedContent_0d7_KjU(): Long = componentSideNavBackgroundActionPressedContent

    override fun getComponentSideNavBackgroundActionPressedIcon_0d7_KjU(): Long = componentSideNavBackgroundActionPressedIcon

    override fun getComponentSideNavBackgroundActionSelected_0d7_KjU(): Long = componentSideNavBackgroundActionSelected

    override fun getComponentSideNavBackgroundActionSelectedContent_0d7_KjU(): Long = componentSideNavBackgroundActionSelectedContent

    override fun getComponentSideNavBackgroundActionSelectedIcon_0d7_KjU(): Long = componentSideNavBackgroundActionSelectedIcon

    override fun getComponentSideNavBackgroundBaseContent_0d7_KjU(): Long = componentSideNavBackgroundBaseContent

    override fun getComponentSideNavBackgroundBaseDefault_0d7_KjU(): Long = componentSideNavBackgroundBaseDefault

    override fun getComponentSideNavBadgeBackgroundContent_0d7_KjU(): Long = componentSideNavBadgeBackgroundContent

    override fun getComponentSideNavBadgeBackgroundDefault_0d7_KjU(): Long = componentSideNavBadgeBackgroundDefault

    override fun getComponentSideNavBorderDefault_0d7_KjU(): Long = componentSideNavBorderDefault

    /**
     * Elevation getters return the literal-backed fields from the top of the companion. For
     * example, the app surface, one surface and three surface getters all return values built from
     * the same 0xFFFFFFFF input.
     */
    override fun getElevationAppContent_0d7_KjU(): Long = elevationAppContent

    override fun getElevationAppSurface_0d7_KjU(): Long = elevationAppSurface

    override fun getElevationAppSurfaceAlt_0d7_KjU(): Long = elevationAppSurfaceAlt

    override fun getElevationAppSurfaceHighlight_0d7_KjU(): Long = elevationAppSurfaceHighlight

    override fun getElevationOneContent_0d7_KjU(): Long = elevationOneContent

    override fun getElevationOneSurface_0d7_KjU(): Long = elevationOneSurface

    override fun getElevationOneSurfaceAlt_0d7_KjU(): Long = elevationOneSurfaceAlt

    override fun getElevationScrimContent_0d7_KjU(): Long = elevationScrimContent

    /**
     * This getter returns the field built from the only hex literal in the class whose top byte is
     * not 0xFF. Callers get the partial alpha noted on that field.
     */
    override fun getElevationScrimSurface_0d7_KjU(): Long = elevationScrimSurface

    /**
     * Super-level content getters return the fields built from the distinct action, callout,
     * positive, negative, special and accent literals. Like every getter here, they apply no state
     * logic of their own.
     */
    override fun getElevationSuperContentAccent_0d7_KjU(): Long = elevationSuperContentAccent

    override fun getElevationSuperContentActionDefault_0d7_KjU(): Long = elevationSuperContentActionDefault

    override fun getElevationSuperContentActionFocus_0d7_KjU(): Long = elevationSuperContentActionFocus

    override fun getElevationSuperContentActionHover_0d7_KjU(): Long = elevationSuperContentActionHover

    override fun getElevationSuperContentCallout_0d7_KjU(): Long = elevationSuperContentCallout

    override fun getElevationSuperContentDefault_0d7_KjU(): Long = elevationSuperContentDefault

    override fun getElevationSuperContentNegative_0d7_KjU(): Long = elevationSuperContentNegative

    override fun getElevationSuperContentPositive_0d7_KjU(): Long = elevationSuperContentPositive

    override fun getElevationSuperContentSpecial_0d7_KjU(): Long = elevationSuperContentSpecial

    override fun getElevationSuperSurface_0d7_KjU(): Long = elevationSuperSurface

    override fun getElevationThreeContent_0d7_KjU(): Long = elevationThreeContent

    override fun getElevationThreeSurface_0d7_KjU(): Long = elevationThreeSurface

    override fun getElevationThreeSurfaceAlt_0d7_KjU(): Long = elevationThreeSurfaceAlt

    override fun getElevationTwoContent_0d7_KjU(): Long = elevationTwoContent

    override fun getElevationTwoSurface_0d7_KjU(): Long = elevationTwoSurface

    override fun getElevationTwoSurfaceAlt_0d7_KjU(): Long = elevationTwoSurfaceAlt

    /**
     * These external tokens follow the same plain-read pattern, each returning its field of the
     * same name with no fallback.
     */
    override fun getExternalBookingGeniusBackgroundContent_0d7_KjU(): Long = externalBookingGeniusBackgroundContent

    override fun getExternalBookingGeniusBackgroundDefault_0d7_KjU(): Long = externalBookingGeniusBackgroundDefault

    override fun getExternalBookingGeniusForegroundPrimary_0d7_KjU(): Long = externalBookingGeniusForegroundPrimary

    override fun getExternalBookingGeniusForegroundSecondary_0d7_KjU(): Long = externalBookingGeniusForegroundSecondary

    override fun getExternalBookingLockupFromBase_0d7_KjU(): Long = externalBookingLockupFromBase

    override fun getExternalBookingLockupFromInverted_0d7_KjU(): Long = externalBookingLockupFromInverted

    override fun getExternalBookingLockupPlusBase_0d7_KjU(): Long = externalBookingLockupPlusBase

    override fun getExternalBookingLockupPlusInverted_0d7_KjU(): Long = externalBookingLockupPlusInverted

    override fun getExternalLineBackgroundContent_0d7_KjU(): Long = externalLineBackgroundContent

    override fun getExternalLineBackgroundDefault_0d7_KjU(): Long = externalLineBackgroundDefault

    override fun getExternalLineForegroundDefault_0d7_KjU(): Long = externalLineForegroundDefault

    override fun getExternalNaverBackgroundContent_0d7_KjU(): Long = externalNaverBackgroundContent

    override fun getExternalNaverBackgroundDefault_0d7_KjU(): Long = externalNaverBackgroundDefault

    override fun getExternalNaverForegroundDefault_0d7_KjU(): Long = externalNaverForegroundDefault

    /**
     * Six foreground intents (accent, action, base, callout, negative, positive) have default,
     * focus and hover getters. The remaining foreground tokens have a single variant or
     * differently named ones, such as inactive or placeholder.
     */
    override fun getForegroundAccentDefault_0d7_KjU(): Long = foregroundAccentDefault

    override fun getForegroundAccentFocus_0d7_KjU(): Long = foregroundAccentFocus

    override fun getForegroundAccentHover_0d7_KjU(): Long = foregroundAccentHover

    override fun getForegroundActionDefault_0d7_KjU(): Long = foregroundActionDefault

    override fun getForegroundActionFocus_0d7_KjU(): Long = foregroundActionFocus

    override fun getForegroundActionHover_0d7_KjU(): Long = foregroundActionHover

    override fun getForegroundBaseDefault_0d7_KjU(): Long = foregroundBaseDefault

    override fun getForegroundBaseFocus_0d7_KjU(): Long = foregroundBaseFocus

    override fun getForegroundBaseHover_0d7_KjU(): Long = foregroundBaseHover

    override fun getForegroundBlackStatic_0d7_KjU(): Long = foregroundBlackStatic

    override fun getForegroundCalloutDefault_0d7_KjU(): Long = foregroundCalloutDefault

    override fun getForegroundCalloutFocus_0d7_KjU(): Long = foregroundCalloutFocus

    override fun getForegroundCalloutHover_0d7_KjU(): Long = foregroundCalloutHover

    override fun getForegroundDisabled_0d7_KjU(): Long = foregroundDisabled

    override fun getForegroundGraphicBase_0d7_KjU(): Long = foregroundGraphicBase

    override fun getForegroundGraphicInverted_0d7_KjU(): Long = foregroundGraphicInverted

    override fun getForegroundInputDefault_0d7_KjU(): Long = foregroundInputDefault

    override fun getForegroundInputPlaceholder_0d7_KjU(): Long = foregroundInputPlaceholder

    override fun getForegroundNavDefault_0d7_KjU(): Long = foregroundNavDefault

    override fun getForegroundNegativeDefault_0d7_KjU(): Long = foregroundNegativeDefault

    override fun getForegroundNegativeFocus_0d7_KjU(): Long = foregroundNegativeFocus

    override fun getForegroundNegativeHover_0d7_KjU(): Long = foregroundNegativeHover

    override fun getForegroundNeutralDefault_0d7_KjU(): Long = foregroundNeutralDefault

    override fun getForegroundNeutralInactive_0d7_KjU(): Long = foregroundNeutralInactive

    override fun getForegroundPositiveDefault_0d7_KjU(): Long = foregroundPositiveDefault

    override fun getForegroundPositiveFocus_0d7_KjU(): Long = foregroundPositiveFocus

    override fun getForegroundPositiveHover_0d7_KjU(): Long = foregroundPositiveHover

    override fun getForegroundSpecialDefault_0d7_KjU(): Long = foregroundSpecialDefault

    override fun getForegroundWhiteStatic_0d7_KjU(): Long = foregroundWhiteStatic

    /**
     * Illustration getters are ordered by name and return their fields unchanged, like every other
     * getter in the class.
     */
    override fun getIllustrationBase0A_0d7_KjU(): Long = illustrationBase0A

    override fun getIllustrationBase0F_0d7_KjU(): Long = illustrationBase0F

    override fun getIllustrationBase0G_0d7_KjU(): Long = illustrationBase0G

    override fun getIllustrationBase10A_0d7_KjU(): Long = illustrationBase10A

    override fun getIllustrationBase10B_0d7_KjU(): Long = illustrationBase10B

    override fun getIllustrationBase10C_0d7_KjU(): Long = illustrationBase10C

    override fun getIllustrationBase10D_0d7_KjU(): Long = illustrationBase10D

    override fun getIllustrationBase10E_0d7_KjU(): Long = illustrationBase10E

    override fun getIllustrationBase10F_0d7_KjU(): Long = illustrationBase10F
}
