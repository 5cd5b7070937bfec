package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Each Color(Long) literal is packed as 0xAARRGGBB, so the leading FF on most tokens means fully
 * opaque. Several tokens share a literal rather than pointing at one another, so editing one
 * leaves the rest unchanged.
 */
object DefaultColorTokens2 : ColorTokens2 {
    override val elevationAppSurface: Color = Color(0xFFFFFFFF)
    override val elevationAppSurfaceAlt: Color = Color(0xFFF9F9FB)
    /**
     * Same literal as elevationAppSurfaceAlt but set on its own; the two can drift apart if only
     * one is edited.
     */
    override val elevationAppSurfaceHighlight: Color = Color(0xFFF9F9FB)
    override val elevationAppContent: Color = Color(0xFF191B24)
    override val elevationOneSurface: Color = Color(0xFFFFFFFF)
    override val elevationOneSurfaceAlt: Color = Color(0xFFF9F9FB)
    override val elevationOneContent: Color = Color(0xFF191B24)
    override val elevationTwoContent: Color = Color(0xFF191B24)
    override val elevationThreeSurface: Color = Color(0xFFFFFFFF)
    override val elevationThreeContent: Color = Color(0xFF191B24)
    /**
     * This surface reuses the value the other elevations use for content, and its content tokens
     * below take light values instead, so the pairing is inverted here; change surface and content
     * together to keep them readable.
     */
    override val elevationSuperSurface: Color = Color(0xFF191B24)
    override val elevationSuperContentDefault: Color = Color(0xFFF9F9FB)
    override val elevationSuperContentActionDefault: Color = Color(0xFFA5D1F4)
    override val elevationSuperContentActionHover: Color = Color(0xFFC8E3F8)
    override val elevationSuperContentActionFocus: Color = Color(0xFFD6EAFA)
    override val elevationSuperContentCallout: Color = Color(0xFFFCB773)
    override val elevationSuperContentPositive: Color = Color(0xFF36E258)
    override val elevationSuperContentNegative: Color = Color(0xFFFEBDBA)
    override val elevationSuperContentSpecial: Color = Color(0xFFC7C3F3)
    override val elevationSuperContentAccent: Color = Color(0xFFFFD600)
    /**
     * The top byte is alpha, so 0x99 is 153 of 255, about 60% opacity over the same base as the
     * content colours; changing only the low six digits keeps that opacity.
     */
    override val elevationScrimSurface: Color = Color(0x99191B24)
    override val elevationScrimContent: Color = Color(0xFFF9F9FB)

    // Assigned during initialization elsewhere in this object.
    override val componentMapMarkerBackgroundUserPressedContent: Color
    /**
     * Kotlin requires every val here to be assigned exactly once during the object's
     * initialization, or the object does not compile.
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
    override val componentMapMarkerDotBaseDefault: Color
    override val componentMapMarkerDotBaseHover: Color
    override val componentMapMarkerDotBaseFocus: Color
    override val componentMapMarkerDotBasePressed: Color
    override val componentMapMarkerDotBaseSelected: Color
    override val componentMapMarkerDotBaseViewed: Color
    override val componentMapMarkerDotBaseDisabled: Color
    override val componentSideNavBackgroundBaseDefault: Color
    override val componentSideNavBackgroundBaseContent: Color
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
    override val componentSideNavBadgeBackgroundDefault: Color
    override val componentSideNavBadgeBackgroundContent: Color
}
