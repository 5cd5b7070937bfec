/*
 * Supplies one concrete AppConfig as a singleton: a brand-name list, a light theme, and a flat set
 * of Compose colors that callers read by property name. Most values are ARGB literals, and the
 * rest are aliases to properties declared earlier. The elevation and foreground groups therefore
 * act as base palettes, and the component groups are derived from them. Because the object's
 * properties initialize in declaration order, each alias has to sit below the property it reads.
 * Editing a base color also changes every alias that reads it, but not any separate literal that
 * happens to hold the same hex.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object Brand : AppConfig {
    /**
     * The list holds exactly one brand name.
     */
    override val brandNames: List<String> = listOf("fesic")

    /**
     * Only a light theme is passed to AppConfigThemes here.
     */
    override val themes: AppConfigThemes = AppConfigThemes(
        light = ThemeDefaultLight(),
    )

    /**
     * Colors use Compose's Color(Long) form, 0xAARRGGBB, so a leading FF makes a literal fully
     * opaque.
     */
    override val elevationAppSurface: Color = Color(0xFF21033A)

    override val elevationOneSurface: Color = Color(0xFFFFFFFF)

    override val elevationOneSurfaceAlt: Color = Color(0xFFFAF9FB)

    /**
     * The content colors for elevation one, two and three, and elevationAppSurfaceAlt, are
     * separate literals with the same hex, so changing one of them leaves the others unchanged.
     */
    override val elevationOneContent: Color = Color(0xFF150127)

    override val elevationTwoContent: Color = Color(0xFF150127)

    override val elevationThreeSurface: Color = Color(0xFFFFFFFF)

    override val elevationThreeContent: Color = Color(0xFF150127)

    override val elevationSuperSurface: Color = Color(0xFF44275E)

    override val elevationSuperContentDefault: Color = Color(0xFFFAF9FB)

    override val elevationSuperContentActionDefault: Color = Color(0xFF67C4E4)

    override val elevationSuperContentActionHover: Color = Color(0xFFBBE7F6)

    override val elevationSuperContentActionFocus: Color = Color(0xFFC5EEFC)

    override val elevationSuperContentCallout: Color = Color(0xFFFFB200)

    override val elevationSuperContentPositive: Color = Color(0xFF76D6B8)

    override val elevationSuperContentNegative: Color = Color(0xFFFEBDBA)

    override val elevationSuperContentSpecial: Color = Color(0xFFF4B8D1)

    override val elevationSuperContentAccent: Color = Color(0xFFD4B5F2)


    override val elevationAppSurfaceAlt: Color = Color(0xFF150127)

    override val elevationAppSurfaceHighlight: Color = Color(0xFF21033A)

    override val elevationAppContent: Color = Color(0xFFFFFFFF)

    /**
     * This is the only literal here with alpha below FF: 0x99 is 153 of 255, about 60% opacity, so
     * content under the scrim stays partly visible.
     */
    override val elevationScrimSurface: Color = Color(0x99150127)

    override val elevationScrimContent: Color = Color(0xFFFAF9FB)

    /**
     * Level two and three surfaces reuse the level-one surface and alt surface by reference
     * instead of holding literals. This works only because elevationOneSurface and
     * elevationOneSurfaceAlt are declared above.
     */
    override val elevationTwoSurface: Color = elevationOneSurface

    override val elevationTwoSurfaceAlt: Color = elevationOneSurfaceAlt

    override val elevationThreeSurfaceAlt: Color = elevationOneSurfaceAlt

    /**
     * Base, accent, action, callout, positive and negative each come as a Default/Hover/Focus
     * triple. The map-marker and side-nav groups below pick from these triples, so editing one
     * here restyles those components too.
     */
    override val foregroundBaseDefault: Color = Color(0xFF02373A)

    override val foregroundBaseHover: Color = Color(0xFF0E6466)

    override val foregroundBaseFocus: Color = Color(0xFF14928B)

    override val foregroundAccentDefault: Color = Color(0xFF043F9A)

    override val foregroundAccentHover: Color = Color(0xFF4F21FF)

    override val foregroundAccentFocus: Color = Color(0xFF0F8E56)

    override val foregroundActionDefault: Color = Color(0xFF0C2180)

    override val foregroundActionHover: Color = Color(0xFF005675)

    override val foregroundActionFocus: Color = Color(0xFF223430)

    override val foregroundCalloutDefault: Color = Color(0xFF7A5900)

    override val foregroundCalloutHover: Color = Color(0xFF6E4500)

    override val foregroundCalloutFocus: Color = Color(0xFF603000)

    override val foregroundPositiveDefault: Color = Color(0xFF1C830B)

    override val foregroundPositiveHover: Color = Color(0xFF008746)

    override val foregroundPositiveFocus: Color = Color(0xFF008571)

    override val foregroundNegativeDefault: Color = Color(0xFFA7051F)

    override val foregroundNegativeHover: Color = Color(0xFF9F1452)

    override val foregroundNegativeFocus: Color = Color(0xFF8A196F)

    /**
     * Neutral has Default and Inactive instead of the Hover/Focus pair. The map markers use
     * Inactive for their Viewed state.
     */
    override val foregroundNeutralDefault: Color = Color(0xFFCCCCCC)

    override val foregroundNeutralInactive: Color = Color(0xFF98B9B4)

    override val foregroundDisabled: Color = Color(0xFF5A5A5A)

    /**
     * Input text and the base graphic follow foregroundBaseDefault, and the inverted graphic
     * follows the static white, so each tracks any change to its source.
     */
    override val foregroundInputDefault: Color = foregroundBaseDefault

    override val foregroundInputPlaceholder: Color = Color(0xFF56707D)

    override val foregroundNavDefault: Color = Color(0xFF01181A)

    /**
     * This holds the same hex as illustrationBase10B but is written as its own literal, so the two
     * do not follow each other.
     */
    override val foregroundSpecialDefault: Color = Color(0xFF673420)

    override val foregroundBlackStatic: Color = Color(0xFF000000)

    override val foregroundWhiteStatic: Color = Color(0xFFFFFFFF)

    override val foregroundGraphicBase: Color = foregroundBaseDefault

    override val foregroundGraphicInverted: Color = foregroundWhiteStatic

    override val illustrationBase0A: Color = Color(0xFF023141)

    override val illustrationBase0F: Color = Color(0xFF34B63E)

    override val illustrationBase0G: Color = Color(0xFF263E57)

    override val illustrationBase10A: Color = Color(0xFFFFD700)

    override val illustrationBase10B: Color = Color(0xFF673420)

    override val illustrationBase10C: Color = Color(0xFF359A92)

    override val illustrationBase10D: Color = Color(0xFF1D7504)

    /**
     * 10E and 10F repeat 10A and 10B by reference, so they must stay below those two.
     */
    override val illustrationBase10E: Color = illustrationBase10A

    override val illustrationBase10F: Color = illustrationBase10B

    // External brands

    override val externalBookingLockupPlusBase: Color = Color(0xFF6E4DD8)

    /**
     * Every external color is a literal and none reads the palettes above, so changes to the base
     * palettes leave this group untouched.
     */
    override val externalBookingLockupPlusInverted: Color = Color(0xFFFFFFFF)

    override val externalBookingLockupFromBase: Color = Color(0xFF003580)

    override val externalBookingLockupFromInverted: Color = Color(0xFFFFFFFF)

    override val externalBookingGeniusBackgroundDefault: Color = Color(0xFF006CE4)

    override val externalBookingGeniusBackgroundContent: Color = Color(0xFFFFFFFF)

    override val externalBookingGeniusForegroundPrimary: Color = Color(0xFF003580)

    override val externalBookingGeniusForegroundSecondary: Color = Color(0xFF006CE4)

    override val externalLineForegroundDefault: Color = Color(0xFFFFFFFF)

    override val externalLineBackgroundDefault: Color = Color(0xFF06C755)

    override val externalLineBackgroundContent: Color = Color(0xFF000000)

    override val externalNaverBackgroundDefault: Color = Color(0xFF00BF18)

    override val externalNaverBackgroundContent: Color = Color(0xFFFFFFFF)

    /**
     * This shares its hex with illustrationBase0F but is a separate literal.
     */
    override val externalNaverForegroundDefault: Color = Color(0xFF34B63E)

    // Components

    override val componentMapMarkerBackgroundUserPressedContent: Color = elevationAppContent

    /**
     * Every component color from here to the end is an alias with no literals. Each reads a
     * property declared above it and must stay below that source.
     */
    override val componentMapMarkerBackgroundUserSelected: Color = foregroundAccentDefault

    override val componentMapMarkerBackgroundUserSelectedContent: Color = elevationAppContent

    override val componentMapMarkerBackgroundUserViewed: Color = elevationOneSurfaceAlt

    override val componentMapMarkerBackgroundUserViewedContent: Color = elevationOneContent

    override val componentMapMarkerBorderBaseDefault: Color = foregroundBaseDefault

    override val componentMapMarkerBorderBaseHover: Color = foregroundBaseHover

    override val componentMapMarkerBorderBaseFocus: Color = foregroundBaseFocus

    /**
     * The Base, Cheapest and User marker sets map states the same way. Pressed reuses the Focus
     * color, Selected reuses Default, Viewed falls to foregroundNeutralInactive and Disabled falls
     * to foregroundDisabled. For example, componentMapMarkerBorderCheapestPressed resolves to
     * foregroundPositiveFocus, and componentMapMarkerBorderUserSelected resolves to
     * foregroundAccentDefault.
     */
    override val componentMapMarkerBorderBasePressed: Color = foregroundBaseFocus

    override val componentMapMarkerBorderBaseSelected: Color = foregroundBaseDefault

    override val componentMapMarkerBorderBaseViewed: Color = foregroundNeutralInactive

    override val componentMapMarkerBorderBaseDisabled: Color = foregroundDisabled

    override val componentMapMarkerBorderCheapestDefault: Color = foregroundPositiveDefault

    override val componentMapMarkerBorderCheapestHover: Color = foregroundPositiveHover

    override val componentMapMarkerBorderCheapestFocus: Color = foregroundPositiveFocus

    override val componentMapMarkerBorderCheapestPressed: Color = foregroundPositiveFocus

    override val componentMapMarkerBorderCheapestSelected: Color = foregroundPositiveDefault

    override val componentMapMarkerBorderCheapestViewed: Color = foregroundNeutralInactive

    override val componentMapMarkerBorderCheapestDisabled: Color = foregroundDisabled

    override val componentMapMarkerBorderUserDefault: Color = foregroundAccentDefault

    override val componentMapMarkerBorderUserHover: Color = foregroundAccentHover

    override val componentMapMarkerBorderUserFocus: Color = foregroundAccentFocus

    override val componentMapMarkerBorderUserPressed: Color = foregroundAccentFocus

    override val componentMapMarkerBorderUserSelected: Color = foregroundAccentDefault

    override val componentMapMarkerBorderUserViewed: Color = foregroundNeutralInactive

    override val componentMapMarkerBorderUserDisabled: Color = foregroundDisabled

    /**
     * The path border uses the base default color and has no state variants.
     */
    override val componentMapMarkerBorderPath: Color = foregroundBaseDefault

    override val componentMapMarkerBorderWhiteStatic: Color = foregroundWhiteStatic

    /**
     * Dot colors mirror the base border set one for one, so a base dot and its border get the same
     * color in every state.
     */
    override val componentMapMarkerDotBaseDefault: Color = foregroundBaseDefault

    override val componentMapMarkerDotBaseHover: Color = foregroundBaseHover

    override val componentMapMarkerDotBaseFocus: Color = foregroundBaseFocus

    override val componentMapMarkerDotBasePressed: Color = foregroundBaseFocus

    override val componentMapMarkerDotBaseSelected: Color = foregroundBaseDefault

    override val componentMapMarkerDotBaseViewed: Color = foregroundNeutralInactive

    override val componentMapMarkerDotBaseDisabled: Color = foregroundDisabled

    /**
     * The side nav sits on the elevation-one surface. Its hover, focus, pressed and selected
     * backgrounds all use elevationOneSurfaceAlt, so those states differ only in content and icon
     * color.
     */
    override val componentSideNavBackgroundBaseDefault: Color = elevationOneSurface

    override val componentSideNavBackgroundBaseContent: Color = elevationOneContent

    override val componentSideNavBackgroundActionDefault: Color = elevationOneSurface

    override val componentSideNavBackgroundActionDefaultContent: Color = elevationOneContent

    override val componentSideNavBackgroundActionDefaultIcon: Color = foregroundBaseDefault

    override val componentSideNavBackgroundActionHover: Color = elevationOneSurfaceAlt

    override val componentSideNavBackgroundActionHoverContent: Color = foregroundActionHover

    override val componentSideNavBackgroundActionHoverIcon: Color = foregroundActionHover

    override val componentSideNavBackgroundActionFocus: Color = elevationOneSurfaceAlt

    override val componentSideNavBackgroundActionFocusContent: Color = foregroundActionFocus

    override val componentSideNavBackgroundActionFocusIcon: Color = foregroundActionFocus

    override val componentSideNavBackgroundActionPressed: Color = elevationOneSurfaceAlt

    /**
     * Pressed content and icon reuse the action Focus color, which follows the same rule as the
     * map markers, where Pressed equals Focus.
     */
    override val componentSideNavBackgroundActionPressedContent: Color = foregroundActionFocus

    override val componentSideNavBackgroundActionPressedIcon: Color = foregroundActionFocus

    override val componentSideNavBackgroundActionSelected: Color = elevationOneSurfaceAlt

    /**
     * Selected content and icon use the action Default color, while the idle icon uses the base
     * Default color.
     */
    override val componentSideNavBackgroundActionSelectedContent: Color = foregroundActionDefault

    override val componentSideNavBackgroundActionSelectedIcon: Color = foregroundActionDefault

    override val componentSideNavBorderDefault: Color = foregroundNeutralInactive

    /**
     * The badge draws static white content on the negative default color.
     */
    override val componentSideNavBadgeBackgroundDefault: Color = foregroundNegativeDefault

    override val componentSideNavBadgeBackgroundContent: Color = foregroundWhiteStatic
}
