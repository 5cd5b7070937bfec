/*
 * Defines the light palette as one singleton that supplies every color token of ColorTokens2, so
 * callers read colors through that interface. Elevation tokens are fixed ARGB literals given
 * inline, while component tokens are read-only properties filled in while the object initializes.
 * Several tokens repeat the same literal rather than referencing each other, so one palette change
 * may need edits in more than one place.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data object there is exactly one instance, and its equality and toString come from its
 * name, not from its color values.
 */
data object Light : ColorTokens2 {

    // region Elevation
    override val elevationAppSurface: Color = Color(0xFFFFFFFF)
    /**
     * Alt and Highlight hold the same value, 0xFFF9F9FB, as separate literals, so changing one
     * leaves the other as it is.
     */
    override val elevationAppSurfaceAlt: Color = Color(0xFFF9F9FB)
    override val elevationAppSurfaceHighlight: Color = Color(0xFFF9F9FB)
    /**
     * The dark value 0xFF191B24 is repeated for the App, One, Two and Three content tokens, each
     * written out on its own line.
     */
    override val elevationAppContent: Color = Color(0xFF191B24)
    override val elevationOneSurface: Color = Color(0xFFFFFFFF)
    override val elevationOneSurfaceAlt: Color = Color(0xFFF9F9FB)
    override val elevationOneContent: Color = Color(0xFF191B24)
    override val elevationTwoContent: Color = Color(0xFF191B24)
    override val elevationThreeSurface: Color = Color(0xFFFFFFFF)
    override val elevationThreeContent: Color = Color(0xFF191B24)
    /**
     * The Super level swaps roles: its surface takes the dark value used for content elsewhere,
     * and its default content takes the light Alt value.
     */
    override val elevationSuperSurface: Color = Color(0xFF191B24)
    override val elevationSuperContentDefault: Color = Color(0xFFF9F9FB)
    /**
     * Default, Hover and Focus get lighter in order; for example, the red channel rises from 0xA6
     * to 0xB9 to 0xDD.
     */
    override val elevationSuperContentActionDefault: Color = Color(0xFFA6C6F7)
    override val elevationSuperContentActionHover: Color = Color(0xFFB9D2F9)
    override val elevationSuperContentActionFocus: Color = Color(0xFFDDE9FE)
    override val elevationSuperContentCallout: Color = Color(0xFFFEDC8D)
    override val elevationSuperContentPositive: Color = Color(0xFF6EF289)
    override val elevationSuperContentNegative: Color = Color(0xFFFFDAC2)
    override val elevationSuperContentSpecial: Color = Color(0xFFD3CFFC)
    override val elevationSuperContentAccent: Color = Color(0xFFFFADB3)
    /**
     * The alpha byte 0x99 is 153/255, which is about 60% opacity over the same RGB as the content
     * color 0xFF191B24.
     */
    override val elevationScrimSurface: Color = Color(0x99191B24)
    override val elevationScrimContent: Color = Color(0xFFF9F9FB)
    // endregion

    // region Component
    // Assigned during the object's initialization.
    override val componentMapMarkerBackgroundUserPressedContent: Color
    /**
     * Because these vals have no initializer, Kotlin requires each one to be assigned exactly once
     * while the object initializes, and none can be reassigned afterwards.
     */
    override val componentMapMarkerBackgroundUserSelected: Color
    override val componentMapMarkerBackgroundUserSelectedContent: Color
    override val componentMapMarkerBackgroundUserViewed: Color
    override val componentMapMarkerBackgroundUserViewedContent: Color
    override val componentMapMarkerBorderBaseDefault: Color
    override val componentMapMarkerBorderBaseHover: Color
    override val componentMapMarkerBorderBaseFocus: Color
    override val componentMapMarkerBorderBasePressed: Color
    override val componentMapMarkerBorderBaseSelected: Color
    override val componentMapMarkerBorderBaseViewed: Color
    override val componentMapMarkerBorderBaseDisabled: Color
    /**
     * The Base, Cheapest and User border groups each list the same seven states: Default, Hover,
     * Focus, Pressed, Selected, Viewed and Disabled.
     */
    override val componentMapMarkerBorderCheapestDefault: Color
    override val componentMapMarkerBorderCheapestHover: Color
    override val componentMapMarkerBorderCheapestFocus: Color
    override val componentMapMarkerBorderCheapestPressed: Color
    override val componentMapMarkerBorderCheapestSelected: Color
    override val componentMapMarkerBorderCheapestViewed: Color
    override val componentMapMarkerBorderCheapestDisabled: Color
    override val componentMapMarkerBorderUserDefault: Color
    override val componentMapMarkerBorderUserHover: Color
    override val componentMapMarkerBorderUserFocus: Color
    override val componentMapMarkerBorderUserPressed: Color
    override val componentMapMarkerBorderUserSelected: Color
    override val componentMapMarkerBorderUserViewed: Color
    override val componentMapMarkerBorderUserDisabled: Color
    override val componentMapMarkerBorderPath: Color
    override val componentMapMarkerBorderWhiteStatic: Color
    /**
     * The dot tokens cover only the Base group, with the same seven states as the borders.
     */
    override val componentMapMarkerDotBaseDefault: Color
    override val componentMapMarkerDotBaseHover: Color
    override val componentMapMarkerDotBaseFocus: Color
    override val componentMapMarkerDotBasePressed: Color
    override val componentMapMarkerDotBaseSelected: Color
    override val componentMapMarkerDotBaseViewed: Color
    override val componentMapMarkerDotBaseDisabled: Color
    override val componentSideNavBackgroundBaseDefault: Color
    override val componentSideNavBackgroundBaseContent: Color
    /**
     * Each of the five action states (Default, Hover, Focus, Pressed and Selected) has a
     * background, a Content and an Icon token, so adding a state means adding all three.
     */
    override val componentSideNavBackgroundActionDefault: Color
    override val componentSideNavBackgroundActionDefaultContent: Color
    override val componentSideNavBackgroundActionDefaultIcon: Color
    override val componentSideNavBackgroundActionHover: Color
    override val componentSideNavBackgroundActionHoverContent: Color
    override val componentSideNavBackgroundActionHoverIcon: Color
    override val componentSideNavBackgroundActionFocus: Color
    override val componentSideNavBackgroundActionFocusContent: Color
    override val componentSideNavBackgroundActionFocusIcon: Color
    override val componentSideNavBackgroundActionPressed: Color
    override val componentSideNavBackgroundActionPressedContent: Color
    override val componentSideNavBackgroundActionPressedIcon: Color
    override val componentSideNavBackgroundActionSelected: Color
    override val componentSideNavBackgroundActionSelectedContent: Color
    override val componentSideNavBackgroundActionSelectedIcon: Color
    override val componentSideNavBorderDefault: Color
    /**
     * The badge has one background and one content token, with no per-state variants.
     */
    override val componentSideNavBadgeBackgroundDefault: Color
    override val componentSideNavBadgeBackgroundContent: Color
    // endregion
}
