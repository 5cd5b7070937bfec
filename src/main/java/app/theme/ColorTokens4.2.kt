/*
 * Supplies one fixed palette of Compose colors as an implementation of ColorTokens2. The values
 * sit as private constants in a companion object, and each public override copies its counterpart
 * of the same name. As a result, every instance exposes identical colors, and callers reach them
 * only through the supertype's properties. The companion is initialized once, before any instance
 * initializer reads from it; each instance then fills its properties in declaration order with
 * plain reads and no computation. Token names go from a role group (elevation, component,
 * external, foreground, illustration) through a sub-role to an interaction-state suffix such as
 * Default, Hover, Focus or Pressed.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * ColorTokens2 appears without constructor parentheses, which Kotlin allows only for an interface,
 * so this class implements it rather than extending a base class. It has no constructor parameters
 * and no mutable state, so any two instances give identical answers, and code picks this palette
 * simply by being handed an instance of this class.
 */
class ColorTokens4 : ColorTokens2
{
	// Being a companion, its values are built once per class load instead of once per instance.
	// Being private, they are reachable only from inside this class. Because it has no name,
	// Kotlin names it Companion, which is the qualifier every override below uses.
	private companion object
	{
		// Elevation
		private val elevationAppSurface = Color(0xFFFFFFFF)
		// Color(Long) reads the literal as 0xAARRGGBB, so a leading FF means fully opaque. This
		// alternate value F9FAFB is repeated verbatim for the One level's alternate, the Super
		// level's default content and the scrim content, so changing it in one place does not
		// change the others.
		private val elevationAppSurfaceAlt = Color(0xFFF9FAFB)
		private val elevationAppSurfaceHighlight = Color(0xFFF0F3F5)
		// The same content color 0xFF192024 is repeated for the App, One, Two and Three levels.
		// Text drawn on any of these levels therefore looks the same today, but each copy must be
		// edited separately to keep them in step.
		private val elevationAppContent = Color(0xFF192024)
		// The One level's surface and alternate surface are exact copies of the App level's
		// values. A change to the App level does not carry over here.
		private val elevationOneSurface = Color(0xFFFFFFFF)
		private val elevationOneSurfaceAlt = Color(0xFFF9FAFB)
		private val elevationOneContent = Color(0xFF192024)
		private val elevationTwoContent = Color(0xFF192024)
		private val elevationThreeSurface = Color(0xFFFFFFFF)
		private val elevationThreeContent = Color(0xFF192024)
		// The Super level inverts the other levels: its surface channels 1F, 28 and 2D are low,
		// while its default content F9FAFB is high. For that reason it carries its own full set of
		// content colors instead of reusing the elevation content color above.
		private val elevationSuperSurface = Color(0xFF1F282D)
		private val elevationSuperContentDefault = Color(0xFFF9FAFB)
		private val elevationSuperContentActionDefault = Color(0xFF67CAE4)
		// Hover and Focus share BBEAF6, so on this surface the two states look identical. Giving
		// focus a distinct color means changing only the next line.
		private val elevationSuperContentActionHover = Color(0xFFBBEAF6)
		private val elevationSuperContentActionFocus = Color(0xFFBBEAF6)
		private val elevationSuperContentCallout = Color(0xFFFFC470)
		private val elevationSuperContentPositive = Color(0xFF81DFB0)
		private val elevationSuperContentNegative = Color(0xFFFDB9BD)
		private val elevationSuperContentSpecial = Color(0xFFC7C3F3)
		private val elevationSuperContentAccent = Color(0xFFFCA973)
		// The alpha byte 0x99 is 153, and 153 / 255 = 0.6, so this draws RGB 192024 at 60% opacity
		// over whatever lies beneath. That RGB is the same as the elevation content color. The
		// scrim content that follows is fully opaque F9FAFB so it stays legible on top.
		private val elevationScrimSurface = Color(0x99192024)
		private val elevationScrimContent = Color(0xFFF9FAFB)

		// Component (assigned in the companion's init block)
		private val componentMapMarkerBackgroundUserPressedContent: Color
		private val componentMapMarkerBackgroundUserSelected: Color
		private val componentMapMarkerBackgroundUserSelectedContent: Color
		private val componentMapMarkerBackgroundUserViewed: Color
		private val componentMapMarkerBackgroundUserViewedContent: Color
		// The Base, Cheapest and User border groups each list the same seven states in the same
		// order: Default, Hover, Focus, Pressed, Selected, Viewed, Disabled. Adding a state to one
		// group without the others leaves markers in that group with no color for the new state.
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
		// Path and WhiteStatic carry no state suffix, so each is a single color that does not vary
		// with interaction.
		private val componentMapMarkerBorderPath: Color
		private val componentMapMarkerBorderWhiteStatic: Color
		// The Base dot follows the same seven-state order as the border groups, so a marker's
		// border and dot can be looked up with the same state name.
		private val componentMapMarkerDotBaseDefault: Color
		private val componentMapMarkerDotBaseHover: Color
		private val componentMapMarkerDotBaseFocus: Color
		private val componentMapMarkerDotBasePressed: Color
		private val componentMapMarkerDotBaseSelected: Color
		private val componentMapMarkerDotBaseViewed: Color
		private val componentMapMarkerDotBaseDisabled: Color
		private val componentSideNavBackgroundBaseDefault: Color
		private val componentSideNavBackgroundBaseContent: Color
		// Each action state from here to Selected comes as a triple: background, Content and Icon.
		// All three must be assigned and overridden together for that state to render fully.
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
		// The side-nav border and badge colors have no interaction states, so each is one fixed
		// value.
		private val componentSideNavBorderDefault: Color
		private val componentSideNavBadgeBackgroundDefault: Color
		private val componentSideNavBadgeBackgroundContent: Color
	}

	// Elevation
	override val elevationAppSurface = Companion.elevationAppSurface
	override val elevationAppSurfaceAlt = Companion.elevationAppSurfaceAlt
	override val elevationAppSurfaceHighlight = Companion.elevationAppSurfaceHighlight
	override val elevationAppContent = Companion.elevationAppContent
	override val elevationOneSurface = Companion.elevationOneSurface
	override val elevationOneSurfaceAlt = Companion.elevationOneSurfaceAlt
	override val elevationOneContent = Companion.elevationOneContent
	override val elevationTwoSurface = Companion.elevationTwoSurface
	override val elevationTwoSurfaceAlt = Companion.elevationTwoSurfaceAlt
	override val elevationTwoContent = Companion.elevationTwoContent
	override val elevationThreeSurface = Companion.elevationThreeSurface
	override val elevationThreeSurfaceAlt = Companion.elevationThreeSurfaceAlt
	override val elevationThreeContent = Companion.elevationThreeContent
	// These Super overrides keep the surface and its contrasting content colors adjacent, so they
	// can be checked against each other as a set when either side changes.
	override val elevationSuperSurface = Companion.elevationSuperSurface
	override val elevationSuperContentDefault = Companion.elevationSuperContentDefault
	override val elevationSuperContentActionDefault = Companion.elevationSuperContentActionDefault
	override val elevationSuperContentActionHover = Companion.elevationSuperContentActionHover
	override val elevationSuperContentActionFocus = Companion.elevationSuperContentActionFocus
	override val elevationSuperContentCallout = Companion.elevationSuperContentCallout
	override val elevationSuperContentPositive = Companion.elevationSuperContentPositive
	override val elevationSuperContentNegative = Companion.elevationSuperContentNegative
	override val elevationSuperContentSpecial = Companion.elevationSuperContentSpecial
	override val elevationSuperContentAccent = Companion.elevationSuperContentAccent
	override val elevationScrimSurface = Companion.elevationScrimSurface
	override val elevationScrimContent = Companion.elevationScrimContent

	// Component
	override val componentMapMarkerBackgroundUserPressedContent = Companion.componentMapMarkerBackgroundUserPressedContent
	override val componentMapMarkerBackgroundUserSelected = Companion.componentMapMarkerBackgroundUserSelected
	override val componentMapMarkerBackgroundUserSelectedContent = Companion.componentMapMarkerBackgroundUserSelectedContent
	override val componentMapMarkerBackgroundUserViewed = Companion.componentMapMarkerBackgroundUserViewed
	override val componentMapMarkerBackgroundUserViewedContent = Companion.componentMapMarkerBackgroundUserViewedContent
	override val componentMapMarkerBorderBaseDefault = Companion.componentMapMarkerBorderBaseDefault
	override val componentMapMarkerBorderBaseHover = Companion.componentMapMarkerBorderBaseHover
	override val componentMapMarkerBorderBaseFocus = Companion.componentMapMarkerBorderBaseFocus
	override val componentMapMarkerBorderBasePressed = Companion.componentMapMarkerBorderBasePressed
	override val componentMapMarkerBorderBaseSelected = Companion.componentMapMarkerBorderBaseSelected
	override val componentMapMarkerBorderBaseViewed = Companion.componentMapMarkerBorderBaseViewed
	override val componentMapMarkerBorderBaseDisabled = Companion.componentMapMarkerBorderBaseDisabled
	override val componentMapMarkerBorderCheapestDefault = Companion.componentMapMarkerBorderCheapestDefault
	override val componentMapMarkerBorderCheapestHover = Companion.componentMapMarkerBorderCheapestHover
	override val componentMapMarkerBorderCheapestFocus = Companion.componentMapMarkerBorderCheapestFocus
	override val componentMapMarkerBorderCheapestPressed = Companion.componentMapMarkerBorderCheapestPressed
	override val componentMapMarkerBorderCheapestSelected = Companion.componentMapMarkerBorderCheapestSelected
	override val componentMapMarkerBorderCheapestViewed = Companion.componentMapMarkerBorderCheapestViewed
	override val componentMapMarkerBorderCheapestDisabled = Companion.componentMapMarkerBorderCheapestDisabled
	override val componentMapMarkerBorderUserDefault = Companion.componentMapMarkerBorderUserDefault
	override val componentMapMarkerBorderUserHover = Companion.componentMapMarkerBorderUserHover
	override val componentMapMarkerBorderUserFocus = Companion.componentMapMarkerBorderUserFocus
	override val componentMapMarkerBorderUserPressed = Companion.componentMapMarkerBorderUserPressed
	override val componentMapMarkerBorderUserSelected = Companion.componentMapMarkerBorderUserSelected
	override val componentMapMarkerBorderUserViewed = Companion.componentMapMarkerBorderUserViewed
	override val componentMapMarkerBorderUserDisabled = Companion.componentMapMarkerBorderUserDisabled
	override val componentMapMarkerBorderPath = Companion.componentMapMarkerBorderPath
	override val componentMapMarkerBorderWhiteStatic = Companion.componentMapMarkerBorderWhiteStatic
	override val componentMapMarkerDotBaseDefault = Companion.componentMapMarkerDotBaseDefault
	override val componentMapMarkerDotBaseHover = Companion.componentMapMarkerDotBaseHover
	override val componentMapMarkerDotBaseFocus = Companion.componentMapMarkerDotBaseFocus
	override val componentMapMarkerDotBasePressed = Companion.componentMapMarkerDotBasePressed
	override val componentMapMarkerDotBaseSelected = Companion.componentMapMarkerDotBaseSelected
	override val componentMapMarkerDotBaseViewed = Companion.componentMapMarkerDotBaseViewed
	override val componentMapMarkerDotBaseDisabled = Companion.componentMapMarkerDotBaseDisabled
	// The side-nav overrides begin here and keep the companion's background, Content and Icon
	// triples together. A caller choosing colors for one nav state reads three adjacent
	// properties.
	override val componentSideNavBackgroundBaseDefault = Companion.componentSideNavBackgroundBaseDefault
	override val componentSideNavBackgroundBaseContent = Companion.componentSideNavBackgroundBaseContent
	override val componentSideNavBackgroundActionDefault = Companion.componentSideNavBackgroundActionDefault
	override val componentSideNavBackgroundActionDefaultContent = Companion.componentSideNavBackgroundActionDefaultContent
	override val componentSideNavBackgroundActionDefaultIcon = Companion.componentSideNavBackgroundActionDefaultIcon
	override val componentSideNavBackgroundActionHover = Companion.componentSideNavBackgroundActionHover
	override val componentSideNavBackgroundActionHoverContent = Companion.componentSideNavBackgroundActionHoverContent
	override val componentSideNavBackgroundActionHoverIcon = Companion.componentSideNavBackgroundActionHoverIcon
	override val componentSideNavBackgroundActionFocus = Companion.componentSideNavBackgroundActionFocus
	override val componentSideNavBackgroundActionFocusContent = Companion.componentSideNavBackgroundActionFocusContent
	override val componentSideNavBackgroundActionFocusIcon = Companion.componentSideNavBackgroundActionFocusIcon
	override val componentSideNavBackgroundActionPressed = Companion.componentSideNavBackgroundActionPressed
	override val componentSideNavBackgroundActionPressedContent = Companion.componentSideNavBackgroundActionPressedContent
	override val componentSideNavBackgroundActionPressedIcon = Companion.componentSideNavBackgroundActionPressedIcon
	override val componentSideNavBackgroundActionSelected = Companion.componentSideNavBackgroundActionSelected
	override val componentSideNavBackgroundActionSelectedContent = Companion.componentSideNavBackgroundActionSelectedContent
	override val componentSideNavBackgroundActionSelectedIcon = Companion.componentSideNavBackgroundActionSelectedIcon
	override val componentSideNavBorderDefault = Companion.componentSideNavBorderDefault
	override val componentSideNavBadgeBackgroundDefault = Companion.componentSideNavBadgeBackgroundDefault
	override val componentSideNavBadgeBackgroundContent = Companion.componentSideNavBadgeBackgroundContent

	// External
	override val externalBookingGeniusBackgroundContent = Companion.externalBookingGeniusBackgroundContent
	override val externalBookingGeniusBackgroundDefault = Companion.externalBookingGeniusBackgroundDefault
	override val externalBookingGeniusForegroundPrimary = Companion.externalBookingGeniusForegroundPrimary
	override val externalBookingGeniusForegroundSecondary = Companion.externalBookingGeniusForegroundSecondary
	override val externalBookingLockupFromBase = Companion.externalBookingLockupFromBase
	override val externalBookingLockupFromInverted = Companion.externalBookingLockupFromInverted
	override val externalBookingLockupPlusBase = Companion.externalBookingLockupPlusBase
	override val externalBookingLockupPlusInverted = Companion.externalBookingLockupPlusInverted
	override val externalLineBackgroundContent = Companion.externalLineBackgroundContent
	override val externalLineBackgroundDefault = Companion.externalLineBackgroundDefault
	override val externalLineForegroundDefault = Companion.externalLineForegroundDefault
	override val externalNaverBackgroundContent = Companion.externalNaverBackgroundContent
	override val externalNaverBackgroundDefault = Companion.externalNaverBackgroundDefault
	override val externalNaverForegroundDefault = Companion.externalNaverForegroundDefault

	// Foreground
	override val foregroundAccentDefault = Companion.foregroundAccentDefault
	override val foregroundAccentFocus = Companion.foregroundAccentFocus
	override val foregroundAccentHover = Companion.foregroundAccentHover
	override val foregroundActionDefault = Companion.foregroundActionDefault
	override val foregroundActionFocus = Companion.foregroundActionFocus
	override val foregroundActionHover = Companion.foregroundActionHover
	override val foregroundBaseDefault = Companion.foregroundBaseDefault
	override val foregroundBaseFocus = Companion.foregroundBaseFocus
	override val foregroundBaseHover = Companion.foregroundBaseHover
	override val foregroundBlackStatic = Companion.foregroundBlackStatic
	override val foregroundCalloutDefault = Companion.foregroundCalloutDefault
	override val foregroundCalloutFocus = Companion.foregroundCalloutFocus
	override val foregroundCalloutHover = Companion.foregroundCalloutHover
	override val foregroundDisabled = Companion.foregroundDisabled
	// The Graphic pair offers a Base and an Inverted value. Pick the one matching the surface
	// underneath, for example Inverted on the Super elevation surface.
	override val foregroundGraphicBase = Companion.foregroundGraphicBase
	override val foregroundGraphicInverted = Companion.foregroundGraphicInverted
	// The Input tokens separate entered text from placeholder text, so the two can differ without
	// touching other foreground roles.
	override val foregroundInputDefault = Companion.foregroundInputDefault
	override val foregroundInputPlaceholder = Companion.foregroundInputPlaceholder
	override val foregroundNavDefault = Companion.foregroundNavDefault
	override val foregroundNegativeDefault = Companion.foregroundNegativeDefault
	override val foregroundNegativeFocus = Companion.foregroundNegativeFocus
	override val foregroundNegativeHover = Companion.foregroundNegativeHover
	override val foregroundNeutralDefault = Companion.foregroundNeutralDefault
	override val foregroundNeutralInactive = Companion.foregroundNeutralInactive
	override val foregroundPositiveDefault = Companion.foregroundPositiveDefault
	override val foregroundPositiveFocus = Companion.foregroundPositiveFocus
	override val foregroundPositiveHover = Companion.foregroundPositiveHover
	override val foregroundSpecialDefault = Companion.foregroundSpecialDefault
	override val foregroundWhiteStatic = Companion.foregroundWhiteStatic

	// Illustration
	override val illustrationBase0A = Companion.illustrationBase0A
	override val illustrationBase0F = Companion.illustrationBase0F
	override val illustrationBase0G = Companion.illustrationBase0G
	override val illustrationBase10A = Companion.illustrationBase10A
	override val illustrationBase10B = Companion.illustrationBase10B
	override val illustrationBase10C = Companion.illustrationBase10C
	override val illustrationBase10D = Companion.illustrationBase10D
	override val illustrationBase10E = Companion.illustrationBase10E
	override val illustrationBase10F = Companion.illustrationBase10F
}
