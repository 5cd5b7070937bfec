/*
 * Supplies a fixed colour palette through the AppConfig getters, one getter per colour role. Every
 * getter returns a private constant from the companion object without computing anything, so the
 * values are the same for every call and every instance. The constants are built once, when the
 * companion object is first touched, and are never reassigned. Some roles hold matching colour
 * values but are separate constants, so editing one never changes another. The colour literals
 * come in two forms: per-channel red, green, blue, alpha bytes, and packed 0xAARRGGBB longs for
 * the elevation group.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Has no constructor parameters and no instance fields, so any number of Badge instances hand out
 * exactly the same colours. Replacing a colour means editing its companion constant, not the
 * getter.
 */
class Badge : AppConfig {

  /**
   * Returns the companion value as is. Like the other getters, it cannot fail and has no side
   * effects, so callers may cache the result or call it every frame.
   */
  override fun getForegroundBlackStatic(): Color {
    return foregroundBlackStatic
  }

  override fun getForegroundWhiteStatic(): Color {
    return foregroundWhiteStatic
  }

  /**
   * The base default, hover and focus trio darkens one step at a time: red 0x35→0x2E→0x25, green
   * 0x49→0x40→0x34, blue 0x5B→0x50→0x3F. Focus is therefore the darkest of the three.
   */
  override fun getForegroundBaseDefault(): Color {
    return foregroundBaseDefault
  }

  override fun getForegroundBaseHover(): Color {
    return foregroundBaseHover
  }

  override fun getForegroundBaseFocus(): Color {
    return foregroundBaseFocus
  }

  /**
   * Input default has the same channels (0x42, 0x56, 0x66) as foregroundBlackStatic, but each role
   * has its own constant, so retuning one leaves the other alone.
   */
  override fun getForegroundInputDefault(): Color {
    return foregroundInputDefault
  }

  override fun getForegroundInputPlaceholder(): Color {
    return foregroundInputPlaceholder
  }

  /**
   * The action trio also darkens toward focus. Red stays at 0; green goes 0x8C=140 → 0x82=130 →
   * 0x76=118 and blue goes 0xE6=230 → 0xDC=220 → 0xD0=208.
   */
  override fun getForegroundActionDefault(): Color {
    return foregroundActionDefault
  }

  override fun getForegroundActionHover(): Color {
    return foregroundActionHover
  }

  override fun getForegroundActionFocus(): Color {
    return foregroundActionFocus
  }

  /**
   * Callout follows the same default→hover→focus darkening. Green runs 0xB4→0xA8→0x9E and red runs
   * 0xF0→0xEB→0xE5, while blue stays 0.
   */
  override fun getForegroundCalloutDefault(): Color {
    return foregroundCalloutDefault
  }

  override fun getForegroundCalloutHover(): Color {
    return foregroundCalloutHover
  }

  override fun getForegroundCalloutFocus(): Color {
    return foregroundCalloutFocus
  }

  /**
   * Positive darkens toward focus: green 0xAF=175 → 0xA0=160 → 0x96=150, with red and blue
   * dropping by similar steps.
   */
  override fun getForegroundPositiveDefault(): Color {
    return foregroundPositiveDefault
  }

  override fun getForegroundPositiveHover(): Color {
    return foregroundPositiveHover
  }

  override fun getForegroundPositiveFocus(): Color {
    return foregroundPositiveFocus
  }

  /**
   * Negative darkens toward focus: red 0xD2→0xCD→0xC7, while green and blue both fall
   * 0x28→0x18→0x08.
   */
  override fun getForegroundNegativeDefault(): Color {
    return foregroundNegativeDefault
  }

  override fun getForegroundNegativeHover(): Color {
    return foregroundNegativeHover
  }

  override fun getForegroundNegativeFocus(): Color {
    return foregroundNegativeFocus
  }

  override fun getForegroundSpecialDefault(): Color {
    return foregroundSpecialDefault
  }

  /**
   * Accent overlaps the negative set. Accent hover uses the same channels as negative default
   * (0xD2, 0x28, 0x28), and accent focus matches negative focus (0xC7, 0x08, 0x08). Only accent
   * default (0xDC, 0x35, 0x35) is its own value.
   */
  override fun getForegroundAccentDefault(): Color {
    return foregroundAccentDefault
  }

  override fun getForegroundAccentHover(): Color {
    return foregroundAccentHover
  }

  override fun getForegroundAccentFocus(): Color {
    return foregroundAccentFocus
  }

  /**
   * Neutral default uses the same 0x80, 0x93, 0xA3 as input placeholder and graphic base. Neutral
   * inactive is the lighter 0xA9, 0xB7, 0xC6.
   */
  override fun getForegroundNeutralDefault(): Color {
    return foregroundNeutralDefault
  }

  override fun getForegroundNeutralInactive(): Color {
    return foregroundNeutralInactive
  }

  /**
   * Disabled is the lightest foreground here (0xDC, 0xE4, 0xEC), lighter than neutral inactive.
   */
  override fun getForegroundDisabled(): Color {
    return foregroundDisabled
  }

  override fun getForegroundGraphicBase(): Color {
    return foregroundGraphicBase
  }

  override fun getForegroundGraphicInverted(): Color {
    return foregroundGraphicInverted
  }

  override fun getForegroundNavDefault(): Color {
    return foregroundNavDefault
  }

  /**
   * The scrim surface is the only elevation colour below full opacity. Its alpha byte 0xCC = 204
   * is 204/255 = 0.8, so 20% of whatever lies underneath shows through. The scrim content is
   * opaque.
   */
  override fun getElevationScrimSurface(): Color {
    return elevationScrimSurface
  }

  override fun getElevationScrimContent(): Color {
    return elevationScrimContent
  }

  /**
   * The illustration getters return the constants by name only. Base10A and Base10E hold identical
   * channels (0xFF, 0xD9, 0x00), yet they stay independent values.
   */
  override fun getIllustrationBase0F(): Color {
    return illustrationBase0F
  }

  override fun getIllustrationBase0G(): Color {
    return illustrationBase0G
  }

  override fun getIllustrationBase0A(): Color {
    return illustrationBase0A
  }

  override fun getIllustrationBase10A(): Color {
    return illustrationBase10A
  }

  override fun getIllustrationBase10B(): Color {
    return illustrationBase10B
  }

  override fun getIllustrationBase10C(): Color {
    return illustrationBase10C
  }

  override fun getIllustrationBase10D(): Color {
    return illustrationBase10D
  }

  override fun getIllustrationBase10E(): Color {
    return illustrationBase10E
  }

  override fun getIllustrationBase10F(): Color {
    return illustrationBase10F
  }

  /**
   * The map-marker background roles cover only the user viewed and selected states plus three
   * content colours. All three content colours are opaque white. The selected background (0xE5,
   * 0x9E, 0x00) matches foregroundCalloutFocus and the marker dot selected colour.
   */
  override fun getComponentMapMarkerBackgroundUserViewed(): Color {
    return componentMapMarkerBackgroundUserViewed
  }

  override fun getComponentMapMarkerBackgroundUserSelected(): Color {
    return componentMapMarkerBackgroundUserSelected
  }

  override fun getComponentMapMarkerBackgroundUserViewedContent(): Color {
    return componentMapMarkerBackgroundUserViewedContent
  }

  override fun getComponentMapMarkerBackgroundUserSelectedContent(): Color {
    return componentMapMarkerBackgroundUserSelectedContent
  }

  override fun getComponentMapMarkerBackgroundUserPressedContent(): Color {
    return componentMapMarkerBackgroundUserPressedContent
  }

  /**
   * The base border runs from white (default) through 0xF4F7FA (hover) and 0xE8EFF7 (focus) to
   * dark 0x253444 (pressed) and 0x25343F (selected). Viewed is 0xBCCCDA, and disabled reuses the
   * focus channels 0xE8EFF7.
   */
  override fun getComponentMapMarkerBorderBaseDefault(): Color {
    return componentMapMarkerBorderBaseDefault
  }

  override fun getComponentMapMarkerBorderBaseHover(): Color {
    return componentMapMarkerBorderBaseHover
  }

  override fun getComponentMapMarkerBorderBaseFocus(): Color {
    return componentMapMarkerBorderBaseFocus
  }

  override fun getComponentMapMarkerBorderBasePressed(): Color {
    return componentMapMarkerBorderBasePressed
  }

  override fun getComponentMapMarkerBorderBaseSelected(): Color {
    return componentMapMarkerBorderBaseSelected
  }

  override fun getComponentMapMarkerBorderBaseViewed(): Color {
    return componentMapMarkerBorderBaseViewed
  }

  override fun getComponentMapMarkerBorderBaseDisabled(): Color {
    return componentMapMarkerBorderBaseDisabled
  }

  /**
   * The cheapest border uses 0x25343F for default, viewed and disabled. Focus, pressed and
   * selected all share 0x007AD8, and only hover (0xB5, 0x42, 0xDE) differs.
   */
  override fun getComponentMapMarkerBorderCheapestDefault(): Color {
    return componentMapMarkerBorderCheapestDefault
  }

  override fun getComponentMapMarkerBorderCheapestHover(): Color {
    return componentMapMarkerBorderCheapestHover
  }

  override fun getComponentMapMarkerBorderCheapestFocus(): Color {
    return componentMapMarkerBorderCheapestFocus
  }

  override fun getComponentMapMarkerBorderCheapestPressed(): Color {
    return componentMapMarkerBorderCheapestPressed
  }

  override fun getComponentMapMarkerBorderCheapestSelected(): Color {
    return componentMapMarkerBorderCheapestSelected
  }

  override fun getComponentMapMarkerBorderCheapestViewed(): Color {
    return componentMapMarkerBorderCheapestViewed
  }

  override fun getComponentMapMarkerBorderCheapestDisabled(): Color {
    return componentMapMarkerBorderCheapestDisabled
  }

  /**
   * The user border starts near white (0xF8FAFC) by default. Hover and focus share 0x4E6273,
   * pressed is 0x253444, selected is 0x25343F, viewed is 0x566C7D and disabled is 0x8396A7.
   */
  override fun getComponentMapMarkerBorderUserDefault(): Color {
    return componentMapMarkerBorderUserDefault
  }

  override fun getComponentMapMarkerBorderUserHover(): Color {
    return componentMapMarkerBorderUserHover
  }

  override fun getComponentMapMarkerBorderUserFocus(): Color {
    return componentMapMarkerBorderUserFocus
  }

  override fun getComponentMapMarkerBorderUserPressed(): Color {
    return componentMapMarkerBorderUserPressed
  }

  override fun getComponentMapMarkerBorderUserViewed(): Color {
    return componentMapMarkerBorderUserViewed
  }

  override fun getComponentMapMarkerBorderUserSelected(): Color {
    return componentMapMarkerBorderUserSelected
  }

  override fun getComponentMapMarkerBorderUserDisabled(): Color {
    return componentMapMarkerBorderUserDisabled
  }

  /**
   * The path and white-static borders have no state variants. The path border has the same
   * channels as foregroundBlackStatic.
   */
  override fun getComponentMapMarkerBorderPath(): Color {
    return componentMapMarkerBorderPath
  }

  override fun getComponentMapMarkerBorderWhiteStatic(): Color {
    return componentMapMarkerBorderWhiteStatic
  }

  /**
   * The marker dot starts at 0x566C7D and darkens to 0x4E6273 on hover and 0x253444 for both focus
   * and pressed. Viewed lightens to 0x8396A7 and disabled to 0xBCCCDA. Selected switches to the
   * amber 0xE59E00.
   */
  override fun getComponentMapMarkerDotBaseDefault(): Color {
    return componentMapMarkerDotBaseDefault
  }

  override fun getComponentMapMarkerDotBaseDisabled(): Color {
    return componentMapMarkerDotBaseDisabled
  }

  override fun getComponentMapMarkerDotBaseHover(): Color {
    return componentMapMarkerDotBaseHover
  }

  override fun getComponentMapMarkerDotBaseFocus(): Color {
    return componentMapMarkerDotBaseFocus
  }

  override fun getComponentMapMarkerDotBasePressed(): Color {
    return componentMapMarkerDotBasePressed
  }

  override fun getComponentMapMarkerDotBaseSelected(): Color {
    return componentMapMarkerDotBaseSelected
  }

  override fun getComponentMapMarkerDotBaseViewed(): Color {
    return componentMapMarkerDotBaseViewed
  }

  /**
   * The side-nav action background goes from white (default) to 0xF4F7FA (hover), 0xE8EFF7
   * (focus), 0xA9B7C6 (pressed) and 0x425666 (selected). Content and icon colours follow each
   * background; selected uses white for both so it reads on the dark fill.
   */
  override fun getComponentSideNavBackgroundBaseDefault(): Color {
    return componentSideNavBackgroundBaseDefault
  }

  override fun getComponentSideNavBackgroundBaseContent(): Color {
    return componentSideNavBackgroundBaseContent
  }

  override fun getComponentSideNavBackgroundActionDefault(): Color {
    return componentSideNavBackgroundActionDefault
  }

  override fun getComponentSideNavBackgroundActionDefaultContent(): Color {
    return componentSideNavBackgroundActionDefaultContent
  }

  /**
   * The default icon (0x425666) differs from the default content (0x25343F). In every other action
   * state the icon and content constants hold the same channels.
   */
  override fun getComponentSideNavBackgroundActionDefaultIcon(): Color {
    return componentSideNavBackgroundActionDefaultIcon
  }

  override fun getComponentSideNavBackgroundActionHover(): Color {
    return componentSideNavBackgroundActionHover
  }

  override fun getComponentSideNavBackgroundActionHoverContent(): Color {
    return componentSideNavBackgroundActionHoverContent
  }

  override fun getComponentSideNavBackgroundActionHoverIcon(): Color {
    return componentSideNavBackgroundActionHoverIcon
  }

  override fun getComponentSideNavBackgroundActionFocus(): Color {
    return componentSideNavBackgroundActionFocus
  }

  override fun getComponentSideNavBackgroundActionFocusContent(): Color {
    return componentSideNavBackgroundActionFocusContent
  }

  override fun getComponentSideNavBackgroundActionFocusIcon(): Color {
    return componentSideNavBackgroundActionFocusIcon
  }

  override fun getComponentSideNavBackgroundActionPressed(): Color {
    return componentSideNavBackgroundActionPressed
  }

  override fun getComponentSideNavBackgroundActionPressedContent(): Color {
    return componentSideNavBackgroundActionPressedContent
  }

  override fun getComponentSideNavBackgroundActionPressedIcon(): Color {
    return componentSideNavBackgroundActionPressedIcon
  }

  override fun getComponentSideNavBackgroundActionSelected(): Color {
    return componentSideNavBackgroundActionSelected
  }

  override fun getComponentSideNavBackgroundActionSelectedContent(): Color {
    return componentSideNavBackgroundActionSelectedContent
  }

  override fun getComponentSideNavBackgroundActionSelectedIcon(): Color {
    return componentSideNavBackgroundActionSelectedIcon
  }

  override fun getComponentSideNavBorderDefault(): Color {
    return componentSideNavBorderDefault
  }

  /**
   * The badge background (0xFF, 0xB4, 0x00) and badge content (white) match the side-nav base
   * default and base content values.
   */
  override fun getComponentSideNavBadgeBackgroundDefault(): Color {
    return componentSideNavBadgeBackgroundDefault
  }

  override fun getComponentSideNavBadgeBackgroundContent(): Color {
    return componentSideNavBadgeBackgroundContent
  }

  /**
   * The external group keeps its own colours, unrelated to the themed roles above. Two of its
   * background values are translucent white, so the final colour depends on what is drawn beneath
   * them.
   */
  override fun getExternalBookingGeniusBackgroundDefault(): Color {
    return externalBookingGeniusBackgroundDefault
  }

  override fun getExternalBookingGeniusBackgroundContent(): Color {
    return externalBookingGeniusBackgroundContent
  }

  override fun getExternalBookingGeniusForegroundPrimary(): Color {
    return externalBookingGeniusForegroundPrimary
  }

  override fun getExternalBookingGeniusForegroundSecondary(): Color {
    return externalBookingGeniusForegroundSecondary
  }

  /**
   * The lockup pairs swap roles. Plus uses 0x003480 on base and white on inverted, while from uses
   * 0xFFD00E on base and 0x003480 on inverted.
   */
  override fun getExternalBookingLockupPlusBase(): Color {
    return externalBookingLockupPlusBase
  }

  override fun getExternalBookingLockupPlusInverted(): Color {
    return externalBookingLockupPlusInverted
  }

  override fun getExternalBookingLockupFromBase(): Color {
    return externalBookingLockupFromBase
  }

  override fun getExternalBookingLockupFromInverted(): Color {
    return externalBookingLockupFromInverted
  }

  override fun getExternalLineBackgroundDefault(): Color {
    return externalLineBackgroundDefault
  }

  override fun getExternalLineBackgroundContent(): Color {
    return externalLineBackgroundContent
  }

  override fun getExternalLineForegroundDefault(): Color {
    return externalLineForegroundDefault
  }

  override fun getExternalNaverBackgroundDefault(): Color {
    return externalNaverBackgroundDefault
  }

  override fun getExternalNaverBackgroundContent(): Color {
    return externalNaverBackgroundContent
  }

  override fun getExternalNaverForegroundDefault(): Color {
    return externalNaverForegroundDefault
  }

  /**
   * The app elevation surface is 0x192024. Alt and highlight share the darker 0x141819, and the
   * content is opaque white.
   */
  override fun getElevationAppSurface(): Color {
    return elevationAppSurface
  }

  override fun getElevationAppSurfaceAlt(): Color {
    return elevationAppSurfaceAlt
  }

  override fun getElevationAppSurfaceHighlight(): Color {
    return elevationAppSurfaceHighlight
  }

  override fun getElevationAppContent(): Color {
    return elevationAppContent
  }

  /**
   * Surfaces get lighter as the level rises: one is 0x1F282D, two is 0x2C3439 and three is
   * 0x363F45. Each level's alt is lighter again, and the content is white at every level.
   */
  override fun getElevationOneSurface(): Color {
    return elevationOneSurface
  }

  override fun getElevationOneSurfaceAlt(): Color {
    return elevationOneSurfaceAlt
  }

  override fun getElevationOneContent(): Color {
    return elevationOneContent
  }

  override fun getElevationTwoSurface(): Color {
    return elevationTwoSurface
  }

  override fun getElevationTwoSurfaceAlt(): Color {
    return elevationTwoSurfaceAlt
  }

  override fun getElevationTwoContent(): Color {
    return elevationTwoContent
  }

  override fun getElevationThreeSurface(): Color {
    return elevationThreeSurface
  }

  override fun getElevationThreeSurfaceAlt(): Color {
    return elevationThreeSurfaceAlt
  }

  override fun getElevationThreeContent(): Color {
    return elevationThreeContent
  }

  /**
   * The super level reverses the scheme: a light surface (0xF0F3F5) with dark default content
   * (0x1F282D) and coloured content roles.
   */
  override fun getElevationSuperSurface(): Color {
    return elevationSuperSurface
  }

  override fun getElevationSuperContentDefault(): Color {
    return elevationSuperContentDefault
  }

  override fun getElevationSuperContentActionDefault(): Color {
    return elevationSuperContentActionDefault
  }

  /**
   * Unlike the foreground action trio, the super action content lightens toward focus: green
   * 0x77=119 → 0x87=135 → 0x9F=159, with blue 0x99 → 0xAD → 0xCC.
   */
  override fun getElevationSuperContentActionHover(): Color {
    return elevationSuperContentActionHover
  }

  override fun getElevationSuperContentActionFocus(): Color {
    return elevationSuperContentActionFocus
  }

  override fun getElevationSuperContentCallout(): Color {
    return elevationSuperContentCallout
  }

  override fun getElevationSuperContentPositive(): Color {
    return elevationSuperContentPositive
  }

  override fun getElevationSuperContentNegative(): Color {
    return elevationSuperContentNegative
  }

  override fun getElevationSuperContentSpecial(): Color {
    return elevationSuperContentSpecial
  }

  override fun getElevationSuperContentAccent(): Color {
    return elevationSuperContentAccent
  }

  /**
   * The constants are private to the companion, so the getters above are the only way to reach
   * them. They are created once, in declaration order, on first access and are shared by all Badge
   * instances. Their declaration order differs from the getter order, which is harmless because no
   * constant reads another.
   */
  companion object {

    /**
     * The illustration set is all opaque. 10E is listed first but has the same channels as 10A
     * further down.
     */
    private val illustrationBase10E = Color(0xFF, 0xD9, 0x00, 0xFF)

    private val illustrationBase10F = Color(0xFF, 0xC8, 0xBE, 0xFF)

    private val illustrationBase0F = Color(0x54, 0xAB, 0x81, 0xFF)

    private val illustrationBase0G = Color(0xF5, 0xC4, 0x53, 0xFF)

    private val illustrationBase0A = Color(0x5D, 0x80, 0xDD, 0xFF)

    private val illustrationBase10A = Color(0xFF, 0xD9, 0x00, 0xFF)

    private val illustrationBase10B = Color(0xFF, 0x83, 0x5C, 0xFF)

    private val illustrationBase10C = Color(0xCC, 0x67, 0xDE, 0xFF)

    private val illustrationBase10D = Color(0x4F, 0xCF, 0xFF, 0xFF)

    /**
     * This form passes channels as red, green, blue, alpha, each a byte from 0 to 255. A final
     * 0xFF means fully opaque. For example, (0x42, 0x56, 0x66, 0xFF) is red 66, green 86, blue
     * 102, opaque.
     */
    private val foregroundWhiteStatic = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val foregroundBlackStatic = Color(0x42, 0x56, 0x66, 0xFF)

    private val foregroundSpecialDefault = Color(0xA6, 0x2B, 0xB9, 0xFF)

    private val foregroundPositiveFocus = Color(0x2D, 0x96, 0x00, 0xFF)

    private val foregroundPositiveHover = Color(0x3C, 0xA0, 0x10, 0xFF)

    private val foregroundPositiveDefault = Color(0x4B, 0xAF, 0x20, 0xFF)

    private val foregroundNegativeFocus = Color(0xC7, 0x08, 0x08, 0xFF)

    private val foregroundNegativeHover = Color(0xCD, 0x18, 0x18, 0xFF)

    private val foregroundNegativeDefault = Color(0xD2, 0x28, 0x28, 0xFF)

    private val foregroundCalloutFocus = Color(0xE5, 0x9E, 0x00, 0xFF)

    private val foregroundCalloutHover = Color(0xEB, 0xA8, 0x00, 0xFF)

    private val foregroundCalloutDefault = Color(0xF0, 0xB4, 0x00, 0xFF)

    private val foregroundActionFocus = Color(0x00, 0x76, 0xD0, 0xFF)

    private val foregroundActionHover = Color(0x00, 0x82, 0xDC, 0xFF)

    private val foregroundActionDefault = Color(0x00, 0x8C, 0xE6, 0xFF)

    private val foregroundInputPlaceholder = Color(0x80, 0x93, 0xA3, 0xFF)

    private val foregroundInputDefault = Color(0x42, 0x56, 0x66, 0xFF)

    private val foregroundBaseFocus = Color(0x25, 0x34, 0x3F, 0xFF)

    private val foregroundBaseHover = Color(0x2E, 0x40, 0x50, 0xFF)

    private val foregroundBaseDefault = Color(0x35, 0x49, 0x5B, 0xFF)

    private val foregroundGraphicBase = Color(0x80, 0x93, 0xA3, 0xFF)

    private val foregroundGraphicInverted = Color(0xC2, 0xCC, 0xD6, 0xFF)

    /**
     * The accent values overlap the negative values: focus equals negativeFocus, and hover equals
     * negativeDefault.
     */
    private val foregroundAccentFocus = Color(0xC7, 0x08, 0x08, 0xFF)

    private val foregroundAccentHover = Color(0xD2, 0x28, 0x28, 0xFF)

    private val foregroundAccentDefault = Color(0xDC, 0x35, 0x35, 0xFF)

    private val foregroundNeutralDefault = Color(0x80, 0x93, 0xA3, 0xFF)

    private val foregroundNeutralInactive = Color(0xA9, 0xB7, 0xC6, 0xFF)

    private val foregroundDisabled = Color(0xDC, 0xE4, 0xEC, 0xFF)

    private val foregroundNavDefault = Color(0x25, 0x34, 0x3F, 0xFF)

    /**
     * The badge and side-nav constants reuse a small set of greys plus the amber 0xFFB400 and
     * white. Matching roles are kept as separate vals.
     */
    private val componentSideNavBadgeBackgroundContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentSideNavBadgeBackgroundDefault = Color(0xFF, 0xB4, 0x00, 0xFF)

    private val componentSideNavBorderDefault = Color(0x42, 0x56, 0x66, 0xFF)

    private val componentSideNavBackgroundActionSelectedIcon = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentSideNavBackgroundActionSelectedContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentSideNavBackgroundActionSelected = Color(0x42, 0x56, 0x66, 0xFF)

    private val componentSideNavBackgroundActionPressedIcon = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentSideNavBackgroundActionPressedContent = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentSideNavBackgroundActionPressed = Color(0xA9, 0xB7, 0xC6, 0xFF)

    private val componentSideNavBackgroundActionFocusIcon = Color(0x00, 0x76, 0xD0, 0xFF)

    private val componentSideNavBackgroundActionFocusContent = Color(0x00, 0x76, 0xD0, 0xFF)

    private val componentSideNavBackgroundActionFocus = Color(0xE8, 0xEF, 0xF7, 0xFF)

    private val componentSideNavBackgroundActionHoverIcon = Color(0x2E, 0x40, 0x50, 0xFF)

    private val componentSideNavBackgroundActionHoverContent = Color(0x2E, 0x40, 0x50, 0xFF)

    private val componentSideNavBackgroundActionHover = Color(0xF4, 0xF7, 0xFA, 0xFF)

    private val componentSideNavBackgroundActionDefaultIcon = Color(0x42, 0x56, 0x66, 0xFF)

    private val componentSideNavBackgroundActionDefaultContent = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentSideNavBackgroundActionDefault = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentSideNavBackgroundBaseContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentSideNavBackgroundBaseDefault = Color(0xFF, 0xB4, 0x00, 0xFF)

    /**
     * The map-marker dot and border constants draw on the same greys (0x253444, 0x4E6273,
     * 0x566C7D, 0x8396A7, 0xBCCCDA). Changing one shade means editing each val that holds it.
     */
    private val componentMapMarkerDotBaseViewed = Color(0x83, 0x96, 0xA7, 0xFF)

    private val componentMapMarkerDotBaseSelected = Color(0xE5, 0x9E, 0x00, 0xFF)

    private val componentMapMarkerDotBasePressed = Color(0x25, 0x34, 0x44, 0xFF)

    private val componentMapMarkerDotBaseFocus = Color(0x25, 0x34, 0x44, 0xFF)

    private val componentMapMarkerDotBaseHover = Color(0x4E, 0x62, 0x73, 0xFF)

    private val componentMapMarkerDotBaseDisabled = Color(0xBC, 0xCC, 0xDA, 0xFF)

    private val componentMapMarkerDotBaseDefault = Color(0x56, 0x6C, 0x7D, 0xFF)

    private val componentMapMarkerBorderWhiteStatic = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentMapMarkerBorderPath = Color(0x42, 0x56, 0x66, 0xFF)

    private val componentMapMarkerBorderUserDisabled = Color(0x83, 0x96, 0xA7, 0xFF)

    private val componentMapMarkerBorderUserSelected = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentMapMarkerBorderUserViewed = Color(0x56, 0x6C, 0x7D, 0xFF)

    private val componentMapMarkerBorderUserPressed = Color(0x25, 0x34, 0x44, 0xFF)

    private val componentMapMarkerBorderUserFocus = Color(0x4E, 0x62, 0x73, 0xFF)

    private val componentMapMarkerBorderUserHover = Color(0x4E, 0x62, 0x73, 0xFF)

    private val componentMapMarkerBorderUserDefault = Color(0xF8, 0xFA, 0xFC, 0xFF)

    private val componentMapMarkerBorderCheapestDisabled = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentMapMarkerBorderCheapestViewed = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentMapMarkerBorderCheapestSelected = Color(0x00, 0x7A, 0xD8, 0xFF)

    private val componentMapMarkerBorderCheapestPressed = Color(0x00, 0x7A, 0xD8, 0xFF)

    private val componentMapMarkerBorderCheapestFocus = Color(0x00, 0x7A, 0xD8, 0xFF)

    private val componentMapMarkerBorderCheapestHover = Color(0xB5, 0x42, 0xDE, 0xFF)

    private val componentMapMarkerBorderCheapestDefault = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentMapMarkerBorderBaseDisabled = Color(0xE8, 0xEF, 0xF7, 0xFF)

    private val componentMapMarkerBorderBaseViewed = Color(0xBC, 0xCC, 0xDA, 0xFF)

    private val componentMapMarkerBorderBaseSelected = Color(0x25, 0x34, 0x3F, 0xFF)

    private val componentMapMarkerBorderBasePressed = Color(0x25, 0x34, 0x44, 0xFF)

    private val componentMapMarkerBorderBaseFocus = Color(0xE8, 0xEF, 0xF7, 0xFF)

    private val componentMapMarkerBorderBaseHover = Color(0xF4, 0xF7, 0xFA, 0xFF)

    private val componentMapMarkerBorderBaseDefault = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentMapMarkerBackgroundUserViewedContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentMapMarkerBackgroundUserSelectedContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentMapMarkerBackgroundUserPressedContent = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val componentMapMarkerBackgroundUserViewed = Color(0x56, 0x6C, 0x7D, 0xFF)

    private val componentMapMarkerBackgroundUserSelected = Color(0xE5, 0x9E, 0x00, 0xFF)

    /**
     * The alpha here is 0x52 = 82, about 82/255 ≈ 0.32 opacity. The default below uses 0xCC = 204,
     * about 0.8. Both are white, so they only lighten what lies under them.
     */
    private val externalBookingGeniusBackgroundContent = Color(0xFF, 0xFF, 0xFF, 0x52)

    private val externalBookingGeniusBackgroundDefault = Color(0xFF, 0xFF, 0xFF, 0xCC)

    private val externalNaverForegroundDefault = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val externalNaverBackgroundContent = Color(0x34, 0x9A, 0x63, 0xFF)

    private val externalNaverBackgroundDefault = Color(0x08, 0xD2, 0x63, 0xFF)

    private val externalLineForegroundDefault = Color(0xFF, 0xFF, 0xFF, 0xFF)

    private val externalLineBackgroundContent = Color(0x00, 0x82, 0xB8, 0xFF)

    private val externalLineBackgroundDefault = Color(0x00, 0xC2, 0x32, 0xFF)

    /**
     * Primary and secondary foreground hold the same 0x003480, which is also used by
     * lockupPlusBase and lockupFromInverted.
     */
    private val externalBookingGeniusForegroundSecondary = Color(0x00, 0x34, 0x80, 0xFF)

    private val externalBookingGeniusForegroundPrimary = Color(0x00, 0x34, 0x80, 0xFF)

    private val externalBookingLockupFromBase = Color(0xFF, 0xD0, 0x0E, 0xFF)

    private val externalBookingLockupFromInverted = Color(0x00, 0x34, 0x80, 0xFF)

    private val externalBookingLockupPlusBase = Color(0x00, 0x34, 0x80, 0xFF)

    private val externalBookingLockupPlusInverted = Color(0xFF, 0xFF, 0xFF, 0xFF)

    /**
     * From here on, colours use the single packed-long form 0xAARRGGBB, with alpha in the top
     * byte. 0xFFF9FAFB is therefore opaque with red 0xF9, green 0xFA and blue 0xFB. Writing these
     * without the leading alpha byte would give a different, mostly transparent colour.
     */
    private val elevationScrimContent = Color(0xFFF9FAFB)

    /**
     * The leading 0xCC makes this 80% opaque. The remaining 0x192024 matches the channels of
     * elevationAppSurface below, so the scrim is a translucent version of that colour.
     */
    private val elevationScrimSurface = Color(0xCC192024)

    private val elevationAppSurface = Color(0xFF192024)

    private val elevationAppSurfaceAlt = Color(0xFF141819)

    private val elevationAppSurfaceHighlight = Color(0xFF141819)

    private val elevationAppContent = Color(0xFFFFFFFF)

    /**
     * Each level pairs a surface with a slightly lighter alt. Level three's alt (0x465159) is the
     * largest step up from its surface.
     */
    private val elevationOneSurface = Color(0xFF1F282D)

    private val elevationOneSurfaceAlt = Color(0xFF262D31)

    private val elevationOneContent = Color(0xFFFFFFFF)

    private val elevationTwoSurface = Color(0xFF2C3439)

    private val elevationTwoSurfaceAlt = Color(0xFF313A3F)

    private val elevationTwoContent = Color(0xFFFFFFFF)

    private val elevationThreeSurface = Color(0xFF363F45)

    private val elevationThreeSurfaceAlt = Color(0xFF465159)

    private val elevationThreeContent = Color(0xFFFFFFFF)

    /**
     * This is the only light surface in the elevation group. The content values that follow are
     * darker or saturated so they stand out on it.
     */
    private val elevationSuperSurface = Color(0xFFF0F3F5)

    private val elevationSuperContentDefault = Color(0xFF1F282D)

    private val elevationSuperContentActionDefault = Color(0xFF007799)

    private val elevationSuperContentActionHover = Color(0xFF0087AD)

    private val elevationSuperContentActionFocus = Color(0xFF009FCC)

    private val elevationSuperContentCallout = Color(0xFFBD5B00)

    private val elevationSuperContentPositive = Color(0xFF14884C)

    private val elevationSuperContentNegative = Color(0xFFD32933)

    private val elevationSuperContentSpecial = Color(0xFF544CA9)

    /**
     * The last constant is opaque like all other elevation values except the scrim surface. Its
     * orange 0xD64300 is separate from foregroundAccentDefault even though both fill the accent
     * role.
     */
    private val elevationSuperContentAccent = Color(0xFFD64300)
  }
}
