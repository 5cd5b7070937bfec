/*
 * Supplies the theme's colour and brush values through the Tokens interface. Most colour tokens
 * are getters that read a private companion field of the same name, so each value exists once and
 * is reached only through an instance. The gradient brushes, the solid overlay colour,
 * pseudoOutlineDefault and the shadow colours are instead stored on each instance when it is
 * constructed. Apart from the two Unspecified shadow bases, those stored values all derive from
 * ColorPluto, either as a gradient against transparency or with a replaced alpha. Companion fields
 * are filled once, when the class is initialised, from palette constants and from
 * AppFoundation.color.pigmentNeutrals.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Colour and brush tokens of the theme. The fixed colour values live in the companion object
// and are returned by the overridden getters.
public class ColorTokens : Tokens {

  // Properties

  override val utilityFadeLeft: Brush = Brush.horizontalGradient(listOf(ColorPluto, Color.Transparent))

  /**
   * Mirror of utilityFadeLeft, running from transparent at the left edge to ColorPluto at the
   * right. No startX or endX is given, so the gradient runs from x = 0 to Float.POSITIVE_INFINITY,
   * which Compose resolves to the width of the area being drawn. The fade therefore always spans
   * the full width, whatever the size.
   */
  override val utilityFadeRight: Brush = Brush.horizontalGradient(listOf(Color.Transparent, ColorPluto))

  /**
   * Vertical version of the same idea: transparent at the top and fully ColorPluto at the bottom,
   * stretched over the full height of whatever it fills.
   */
  override val utilityOverlayBottom: Brush = Brush.verticalGradient(listOf(Color.Transparent, ColorPluto))

  /**
   * Solid counterpart of the gradients, equal to their opaque end colour. It is a plain Color
   * rather than a Brush, so it can be passed where only a colour is accepted.
   */
  override val utilityOverlayContent: Color = ColorPluto

  /**
   * Opaque ColorPluto at the top, fading to transparent at the bottom; it is the reverse of
   * utilityOverlayBottom.
   */
  override val utilityOverlayTop: Brush = Brush.verticalGradient(listOf(ColorPluto, Color.Transparent))

  /**
   * Three colours without explicit stops are spaced evenly at fractions 0, 0.5 and 1. The result
   * is opaque at the top, fully transparent exactly halfway down and opaque again at the bottom.
   * On a 200 px tall area, for example, the transparent point falls at y = 100.
   */
  override val utilityOverlayTopBottom: Brush = Brush.verticalGradient(listOf(ColorPluto, Color.Transparent, ColorPluto))

  /**
   * The Companion qualifier is required. Inside the class, the bare name outlineBaseFocus resolves
   * to this instance property before the companion field, so get() = outlineBaseFocus would call
   * itself until the stack overflows. Every delegating getter below relies on the same
   * qualification.
   */
  override val outlineBaseFocus: Color
    get() = Companion.outlineBaseFocus

  /**
   * Its companion value is the same constant as marketingForegroundActionInvertedDefault and the
   * Inverted Default menu foregrounds. They are separate fields, however, so editing one leaves
   * the others unchanged.
   */
  override val outlineInvertedFocus: Color
    get() = Companion.outlineInvertedFocus

  /**
   * The getters hold no state and compute nothing; each access returns the companion's stored
   * value. Two ColorTokens instances therefore always report identical colours for these tokens.
   */
  override val marketingElevationAppBaseSurface: Color
    get() = Companion.marketingElevationAppBaseSurface

  override val marketingElevationAppBaseSurfaceAlt: Color
    get() = Companion.marketingElevationAppBaseSurfaceAlt

  override val marketingElevationAppBaseContent: Color
    get() = Companion.marketingElevationAppBaseContent

  override val marketingElevationAppInvertedSurface: Color
    get() = Companion.marketingElevationAppInvertedSurface

  override val marketingElevationAppInvertedSurfaceAlt: Color
    get() = Companion.marketingElevationAppInvertedSurfaceAlt

  override val marketingElevationAppInvertedContent: Color
    get() = Companion.marketingElevationAppInvertedContent

  override val marketingElevationOneBaseSurface: Color
    get() = Companion.marketingElevationOneBaseSurface

  override val marketingElevationOneBaseSurfaceAlt: Color
    get() = Companion.marketingElevationOneBaseSurfaceAlt

  override val marketingElevationOneBaseContent: Color
    get() = Companion.marketingElevationOneBaseContent

  override val marketingElevationOneInvertedSurface: Color
    get() = Companion.marketingElevationOneInvertedSurface

  override val marketingElevationOneInvertedSurfaceAlt: Color
    get() = Companion.marketingElevationOneInvertedSurfaceAlt

  override val marketingElevationOneInvertedContent: Color
    get() = Companion.marketingElevationOneInvertedContent

  override val marketingElevationTwoBaseSurface: Color
    get() = Companion.marketingElevationTwoBaseSurface

  override val marketingElevationTwoBaseSurfaceAlt: Color
    get() = Companion.marketingElevationTwoBaseSurfaceAlt

  override val marketingElevationTwoBaseContent: Color
    get() = Companion.marketingElevationTwoBaseContent

  override val marketingElevationTwoInvertedSurface: Color
    get() = Companion.marketingElevationTwoInvertedSurface

  override val marketingElevationTwoInvertedSurfaceAlt: Color
    get() = Companion.marketingElevationTwoInvertedSurfaceAlt

  override val marketingElevationTwoInvertedContent: Color
    get() = Companion.marketingElevationTwoInvertedContent

  /**
   * The foreground tokens follow Base/Inverted pairs. In the companion, Base values come from
   * Light palette constants and Inverted values from Dark ones.
   */
  override val marketingForegroundNeutralBaseDefault: Color
    get() = Companion.marketingForegroundNeutralBaseDefault

  override val marketingForegroundNeutralInvertedDefault: Color
    get() = Companion.marketingForegroundNeutralInvertedDefault

  override val marketingForegroundActionBaseDefault: Color
    get() = Companion.marketingForegroundActionBaseDefault

  override val marketingForegroundActionBaseHover: Color
    get() = Companion.marketingForegroundActionBaseHover

  override val marketingForegroundActionBaseFocus: Color
    get() = Companion.marketingForegroundActionBaseFocus

  override val marketingForegroundActionInvertedDefault: Color
    get() = Companion.marketingForegroundActionInvertedDefault

  override val marketingForegroundActionInvertedHover: Color
    get() = Companion.marketingForegroundActionInvertedHover

  override val marketingForegroundActionInvertedFocus: Color
    get() = Companion.marketingForegroundActionInvertedFocus

  override val marketingForegroundCalloutBaseDefault: Color
    get() = Companion.marketingForegroundCalloutBaseDefault

  override val marketingForegroundCalloutInvertedDefault: Color
    get() = Companion.marketingForegroundCalloutInvertedDefault

  override val marketingForegroundPositiveBaseDefault: Color
    get() = Companion.marketingForegroundPositiveBaseDefault

  override val marketingForegroundPositiveInvertedDefault: Color
    get() = Companion.marketingForegroundPositiveInvertedDefault

  override val marketingForegroundNegativeBaseDefault: Color
    get() = Companion.marketingForegroundNegativeBaseDefault

  override val marketingForegroundNegativeInvertedDefault: Color
    get() = Companion.marketingForegroundNegativeInvertedDefault

  override val marketingForegroundAccentBaseDefault: Color
    get() = Companion.marketingForegroundAccentBaseDefault

  override val marketingForegroundAccentInvertedDefault: Color
    get() = Companion.marketingForegroundAccentInvertedDefault

  override val marketingForegroundInputBaseDefault: Color
    get() = Companion.marketingForegroundInputBaseDefault

  override val marketingForegroundInputBasePlaceholder: Color
    get() = Companion.marketingForegroundInputBasePlaceholder

  override val marketingForegroundInputInvertedDefault: Color
    get() = Companion.marketingForegroundInputInvertedDefault

  override val marketingForegroundInputInvertedPlaceholder: Color
    get() = Companion.marketingForegroundInputInvertedPlaceholder

  override val marketingForegroundDisabledBase: Color
    get() = Companion.marketingForegroundDisabledBase

  override val marketingForegroundDisabledInverted: Color
    get() = Companion.marketingForegroundDisabledInverted

  override val marketingForegroundBlackStatic: Color
    get() = Companion.marketingForegroundBlackStatic

  override val marketingForegroundWhiteStatic: Color
    get() = Companion.marketingForegroundWhiteStatic

  /**
   * The menu-row action foregrounds run Default, Hover, Focus and then Activated, in both Base and
   * Inverted forms.
   */
  override val marketingComponentMenuRowForegroundActionBaseDefault: Color
    get() = Companion.marketingComponentMenuRowForegroundActionBaseDefault

  override val marketingComponentMenuRowForegroundActionBaseHover: Color
    get() = Companion.marketingComponentMenuRowForegroundActionBaseHover

  override val marketingComponentMenuRowForegroundActionBaseFocus: Color
    get() = Companion.marketingComponentMenuRowForegroundActionBaseFocus

  /**
   * Unlike its Default, Hover and Focus siblings, this Base token resolves to a Dark-family
   * constant. Its Inverted partner resolves to a Light-family constant.
   */
  override val marketingComponentMenuRowForegroundActionBaseActivated: Color
    get() = Companion.marketingComponentMenuRowForegroundActionBaseActivated

  override val marketingComponentMenuRowForegroundActionInvertedDefault: Color
    get() = Companion.marketingComponentMenuRowForegroundActionInvertedDefault

  override val marketingComponentMenuRowForegroundActionInvertedHover: Color
    get() = Companion.marketingComponentMenuRowForegroundActionInvertedHover

  override val marketingComponentMenuRowForegroundActionInvertedFocus: Color
    get() = Companion.marketingComponentMenuRowForegroundActionInvertedFocus

  override val marketingComponentMenuRowForegroundActionInvertedActivated: Color
    get() = Companion.marketingComponentMenuRowForegroundActionInvertedActivated

  override val marketingComponentMenuRowBackgroundBaseDefault: Color
    get() = Companion.marketingComponentMenuRowBackgroundBaseDefault

  override val marketingComponentMenuRowBackgroundBaseContent: Color
    get() = Companion.marketingComponentMenuRowBackgroundBaseContent

  override val marketingComponentMenuRowBackgroundInvertedDefault: Color
    get() = Companion.marketingComponentMenuRowBackgroundInvertedDefault

  override val marketingComponentMenuRowBackgroundInvertedContent: Color
    get() = Companion.marketingComponentMenuRowBackgroundInvertedContent

  /**
   * These menu hover and focus values match the menu-row values of the same state, but they are
   * independent companion fields and must be edited separately to stay in step.
   */
  override val marketingComponentMenuForegroundActionBaseHover: Color
    get() = Companion.marketingComponentMenuForegroundActionBaseHover

  override val marketingComponentMenuForegroundActionBaseFocus: Color
    get() = Companion.marketingComponentMenuForegroundActionBaseFocus

  override val marketingComponentMenuForegroundActionInvertedDefault: Color
    get() = Companion.marketingComponentMenuForegroundActionInvertedDefault

  override val marketingComponentMenuForegroundActionInvertedHover: Color
    get() = Companion.marketingComponentMenuForegroundActionInvertedHover

  override val marketingComponentMenuForegroundActionInvertedFocus: Color
    get() = Companion.marketingComponentMenuForegroundActionInvertedFocus

  override val marketingComponentMenuForegroundActionInvertedActivated: Color
    get() = Companion.marketingComponentMenuForegroundActionInvertedActivated

  /**
   * The pseudo tokens draw partly on AppFoundation.color.pigmentNeutrals and partly on the
   * planet-named palette constants. Which source a token uses is decided only in the companion
   * below.
   */
  override val pseudoElevationAppBaseSurface: Color
    get() = Companion.pseudoElevationAppBaseSurface

  override val pseudoElevationAppBaseContent: Color
    get() = Companion.pseudoElevationAppBaseContent

  /**
   * The FauxContent tokens sit beside Surface and Content at each elevation level. At some levels
   * their value equals Content, and at others it differs.
   */
  override val pseudoElevationAppBaseFauxContent: Color
    get() = Companion.pseudoElevationAppBaseFauxContent

  override val pseudoElevationAppInvertedSurface: Color
    get() = Companion.pseudoElevationAppInvertedSurface

  override val pseudoElevationAppInvertedContent: Color
    get() = Companion.pseudoElevationAppInvertedContent

  override val pseudoElevationAppInvertedFauxContent: Color
    get() = Companion.pseudoElevationAppInvertedFauxContent

  override val pseudoElevationOneBaseSurface: Color
    get() = Companion.pseudoElevationOneBaseSurface

  override val pseudoElevationOneBaseContent: Color
    get() = Companion.pseudoElevationOneBaseContent

  override val pseudoElevationOneBaseFauxContent: Color
    get() = Companion.pseudoElevationOneBaseFauxContent

  override val pseudoElevationOneInvertedSurface: Color
    get() = Companion.pseudoElevationOneInvertedSurface

  override val pseudoElevationOneInvertedContent: Color
    get() = Companion.pseudoElevationOneInvertedContent

  override val pseudoElevationOneInvertedFauxContent: Color
    get() = Companion.pseudoElevationOneInvertedFauxContent

  override val pseudoElevationTwoBaseSurface: Color
    get() = Companion.pseudoElevationTwoBaseSurface

  override val pseudoElevationTwoBaseContent: Color
    get() = Companion.pseudoElevationTwoBaseContent

  override val pseudoElevationTwoBaseFauxContent: Color
    get() = Companion.pseudoElevationTwoBaseFauxContent

  override val pseudoElevationTwoInvertedSurface: Color
    get() = Companion.pseudoElevationTwoInvertedSurface

  override val pseudoElevationTwoInvertedContent: Color
    get() = Companion.pseudoElevationTwoInvertedContent

  override val pseudoElevationTwoInvertedFauxContent: Color
    get() = Companion.pseudoElevationTwoInvertedFauxContent

  /**
   * The Super level has a single set of tokens, with no Base/Inverted split like the App, One and
   * Two levels.
   */
  override val pseudoElevationSuperSurface: Color
    get() = Companion.pseudoElevationSuperSurface

  override val pseudoElevationSuperContent: Color
    get() = Companion.pseudoElevationSuperContent

  override val pseudoElevationSuperFauxContent: Color
    get() = Companion.pseudoElevationSuperFauxContent

  override val pseudoForegroundBrandBaseDefault: Color
    get() = Companion.pseudoForegroundBrandBaseDefault

  override val pseudoForegroundBrandInvertedDefault: Color
    get() = Companion.pseudoForegroundBrandInvertedDefault

  override val pseudoForegroundNeutralBaseDefault: Color
    get() = Companion.pseudoForegroundNeutralBaseDefault

  override val pseudoForegroundNeutralInvertedDefault: Color
    get() = Companion.pseudoForegroundNeutralInvertedDefault

  override val pseudoBackgroundBaseDefault: Color
    get() = Companion.pseudoBackgroundBaseDefault

  override val pseudoBackgroundBaseContent: Color
    get() = Companion.pseudoBackgroundBaseContent

  override val pseudoBackgroundBaseFauxContent: Color
    get() = Companion.pseudoBackgroundBaseFauxContent

  override val pseudoBackgroundNeutralDefault: Color
    get() = Companion.pseudoBackgroundNeutralDefault

  override val pseudoBackgroundNeutralContent: Color
    get() = Companion.pseudoBackgroundNeutralContent

  override val pseudoBackgroundNeutralFauxContent: Color
    get() = Companion.pseudoBackgroundNeutralFauxContent

  override val pseudoBackgroundBrandDefault: Color
    get() = Companion.pseudoBackgroundBrandDefault

  override val pseudoBackgroundBrandContent: Color
    get() = Companion.pseudoBackgroundBrandContent

  override val pseudoBackgroundBrandFauxContent: Color
    get() = Companion.pseudoBackgroundBrandFauxContent

  /**
   * The image, map and status backgrounds that follow are single tokens with no Base/Inverted
   * variant.
   */
  override val pseudoBackgroundImagePrimary: Color
    get() = Companion.pseudoBackgroundImagePrimary

  override val pseudoBackgroundImageSecondary: Color
    get() = Companion.pseudoBackgroundImageSecondary

  override val pseudoBackgroundMapDefault: Color
    get() = Companion.pseudoBackgroundMapDefault

  override val pseudoBackgroundMapContent: Color
    get() = Companion.pseudoBackgroundMapContent

  override val pseudoBackgroundCallout: Color
    get() = Companion.pseudoBackgroundCallout

  override val pseudoBackgroundPositive: Color
    get() = Companion.pseudoBackgroundPositive

  override val pseudoBackgroundNegative: Color
    get() = Companion.pseudoBackgroundNegative

  override val pseudoBackgroundSpecial: Color
    get() = Companion.pseudoBackgroundSpecial

  /**
   * Unlike every neighbouring pseudo token, this one is a stored field and not a companion
   * delegate. AppFoundation is read each time a ColorTokens is constructed, rather than once for
   * the class.
   */
  override val pseudoOutlineDefault: Color = AppFoundation.color.pigmentNeutrals.fog300

  /**
   * The border tokens return to companion delegation, like the rest of the pseudo group.
   */
  override val pseudoBorderDefault: Color
    get() = Companion.pseudoBorderDefault

  override val pseudoBorderStrong: Color
    get() = Companion.pseudoBorderStrong

  override val pseudoDevicePrimary: Color
    get() = Companion.pseudoDevicePrimary

  override val pseudoDeviceSecondary: Color
    get() = Companion.pseudoDeviceSecondary

  /**
   * Color.Unspecified is Compose's sentinel for "no colour". isSpecified returns false for it, so
   * consumers must check for it before drawing rather than treat it as a real colour.
   */
  override val shadowBase: Color = Color.Unspecified

  /**
   * copy keeps ColorPluto's red, green and blue channels and replaces only alpha. At 0.05f the
   * result is 5% opaque, about 13 on a 0 to 255 scale.
   */
  override val shadowColor1: Color = ColorPluto.copy(alpha = 0.05f)

  /**
   * At 0.15f the colour is 15% opaque, about 38 on a 0 to 255 scale, three times the alpha of
   * shadowColor1.
   */
  override val shadowColor2: Color = ColorPluto.copy(alpha = 0.15f)

  /**
   * Same value as shadowColor1, so the four shadow colours alternate 0.05, 0.15, 0.05, 0.15 in
   * alpha.
   */
  override val shadowColor3: Color = ColorPluto.copy(alpha = 0.05f)

  override val shadowColor4: Color = ColorPluto.copy(alpha = 0.15f)

  /**
   * Same sentinel as shadowBase, with the same need for callers to check isSpecified.
   */
  override val shadowPseudoBase: Color = Color.Unspecified

  /**
   * Same 5% alpha ColorPluto as shadowColor1. It is built as a separate value, so changing one
   * does not change the other.
   */
  override val shadowPseudoColor1: Color = ColorPluto.copy(alpha = 0.05f)

  /**
   * The fields are private, so code outside the class reaches them only through the overridden
   * getters above. Each name matches its getter one-for-one, which is why those getters must
   * qualify with Companion.
   */
  public companion object {
    // This is the same constant as marketingForegroundAccentBaseDefault, so the Base focus outline
    // matches the Base accent foreground colour.
    private val outlineBaseFocus: Color = ColorNeptuneLight900
    // Shares ColorSaturnDark800 with the Inverted Default action foregrounds of the marketing,
    // menu-row and menu groups.
    private val outlineInvertedFocus: Color = ColorSaturnDark800
    // The App, One and Two elevations each assign Surface, SurfaceAlt and Content. Base values use
    // Light palette constants and Inverted values use Dark ones.
    private val marketingElevationAppBaseSurface: Color = ColorNeptuneLight100
    private val marketingElevationAppBaseSurfaceAlt: Color = ColorMercuryLight400
    private val marketingElevationAppBaseContent: Color = ColorMarsLight1000
    private val marketingElevationAppInvertedSurface: Color = ColorSaturnDark225
    private val marketingElevationAppInvertedSurfaceAlt: Color = ColorSaturnDark200
    private val marketingElevationAppInvertedContent: Color = ColorMercuryDark1000
    private val marketingElevationOneBaseSurface: Color = ColorMercuryLight1000
    private val marketingElevationOneBaseSurfaceAlt: Color = ColorNeptuneLight200
    private val marketingElevationOneBaseContent: Color = ColorMarsLight500
    private val marketingElevationOneInvertedSurface: Color = ColorSaturnDark325
    private val marketingElevationOneInvertedSurfaceAlt: Color = ColorSaturnDark300
    private val marketingElevationOneInvertedContent: Color = ColorMercuryDark600
    private val marketingElevationTwoBaseSurface: Color = ColorNeptuneLight300
    private val marketingElevationTwoBaseSurfaceAlt: Color = ColorNeptuneLight400
    private val marketingElevationTwoBaseContent: Color = ColorMarsLight400
    private val marketingElevationTwoInvertedSurface: Color = ColorSaturnDark400
    private val marketingElevationTwoInvertedSurfaceAlt: Color = ColorSaturnDark350
    private val marketingElevationTwoInvertedContent: Color = ColorMercuryDark500
    // In the marketing foreground tokens below, every Base value is a Light-family constant and
    // every Inverted value is a Dark-family constant. The exceptions are the static black and
    // white tokens.
    private val marketingForegroundNeutralBaseDefault: Color = ColorMarsLight600
    private val marketingForegroundNeutralInvertedDefault: Color = ColorMercuryDark500
    // Within the action states, the numeric suffix rises by 100 per state: Default 800, Hover 900
    // and Focus 1000. The Inverted set below uses the same steps.
    private val marketingForegroundActionBaseDefault: Color = ColorSaturnLight800
    private val marketingForegroundActionBaseHover: Color = ColorSaturnLight900
    private val marketingForegroundActionBaseFocus: Color = ColorSaturnLight1000
    private val marketingForegroundActionInvertedDefault: Color = ColorSaturnDark800
    private val marketingForegroundActionInvertedHover: Color = ColorSaturnDark900
    private val marketingForegroundActionInvertedFocus: Color = ColorSaturnDark1000
    // Callout uses the same constants as marketingElevationAppBaseContent and its Inverted
    // counterpart.
    private val marketingForegroundCalloutBaseDefault: Color = ColorMarsLight1000
    private val marketingForegroundCalloutInvertedDefault: Color = ColorMercuryDark1000
    private val marketingForegroundPositiveBaseDefault: Color = ColorPlutoLight900
    private val marketingForegroundPositiveInvertedDefault: Color = ColorPlutoDark900
    private val marketingForegroundNegativeBaseDefault: Color = ColorJupiterLight900
    private val marketingForegroundNegativeInvertedDefault: Color = ColorJupiterDark900
    private val marketingForegroundAccentBaseDefault: Color = ColorNeptuneLight900
    private val marketingForegroundAccentInvertedDefault: Color = ColorNeptuneDark900
    private val marketingForegroundInputBaseDefault: Color = ColorMarsLight1000
    private val marketingForegroundInputBasePlaceholder: Color = ColorMarsLight850
    private val marketingForegroundInputInvertedDefault: Color = ColorMercuryDark1000
    private val marketingForegroundInputInvertedPlaceholder: Color = ColorMercuryDark900
    private val marketingForegroundDisabledBase: Color = ColorMarsLight300
    private val marketingForegroundDisabledInverted: Color = ColorMercuryDark400
    // The static tokens give the same value in Base and Inverted contexts, because each has a
    // single field with no Base/Inverted pair.
    private val marketingForegroundBlackStatic: Color = ColorBlack
    private val marketingForegroundWhiteStatic: Color = ColorWhite
    // The menu-row Default, Hover and Focus values repeat the marketing action foreground values
    // of the same state.
    private val marketingComponentMenuRowForegroundActionBaseDefault: Color = ColorSaturnLight800
    private val marketingComponentMenuRowForegroundActionBaseHover: Color = ColorSaturnLight900
    private val marketingComponentMenuRowForegroundActionBaseFocus: Color = ColorSaturnLight1000
    // This is where the palette family swaps: the Base Activated state takes a Dark-family
    // constant, while its Base siblings take Light ones.
    private val marketingComponentMenuRowForegroundActionBaseActivated: Color = ColorMercuryDark1000
    private val marketingComponentMenuRowForegroundActionInvertedDefault: Color = ColorSaturnDark800
    private val marketingComponentMenuRowForegroundActionInvertedHover: Color = ColorSaturnDark900
    private val marketingComponentMenuRowForegroundActionInvertedFocus: Color = ColorSaturnDark1000
    // The Inverted Activated state mirrors that swap and takes a Light-family constant.
    private val marketingComponentMenuRowForegroundActionInvertedActivated: Color = ColorMercuryLight1000
    private val marketingComponentMenuRowBackgroundBaseDefault: Color = ColorSaturnLight150
    private val marketingComponentMenuRowBackgroundBaseContent: Color = ColorSaturnLight200
    // The only menu-row background drawn from the Pluto palette; the other three use Saturn
    // constants.
    private val marketingComponentMenuRowBackgroundInvertedDefault: Color = ColorPlutoDark100
    private val marketingComponentMenuRowBackgroundInvertedContent: Color = ColorSaturnDark125
    private val marketingComponentMenuForegroundActionBaseHover: Color = ColorSaturnLight900
    private val marketingComponentMenuForegroundActionBaseFocus: Color = ColorSaturnLight1000
    private val marketingComponentMenuForegroundActionInvertedDefault: Color = ColorSaturnDark800
    private val marketingComponentMenuForegroundActionInvertedHover: Color = ColorSaturnDark900
    // Focus and Activated below hold the same constant, so the two states look identical in the
    // Inverted menu foreground.
    private val marketingComponentMenuForegroundActionInvertedFocus: Color = ColorSaturnDark1000
    private val marketingComponentMenuForegroundActionInvertedActivated: Color = ColorSaturnDark1000
    // These AppFoundation values are read once, during class initialisation, and the resulting
    // Color is stored. Later reads of the getter do not consult AppFoundation again.
    private val pseudoElevationAppBaseSurface: Color = AppFoundation.color.pigmentNeutrals.fog100
    // This pseudo token uses a palette constant rather than AppFoundation, the same constant as
    // marketingElevationAppBaseContent.
    private val pseudoElevationAppBaseContent: Color = ColorMarsLight1000
    private val pseudoElevationAppBaseFauxContent: Color = AppFoundation.color.pigmentNeutrals.fog400
    private val pseudoElevationAppInvertedSurface: Color = AppFoundation.color.pigmentNeutrals.midnight200
    private val pseudoElevationAppInvertedContent: Color = AppFoundation.color.pigmentNeutrals.fog1000
    private val pseudoElevationAppInvertedFauxContent: Color = AppFoundation.color.pigmentNeutrals.midnight400
    // Compose's Color.White constant is used here, not the ColorWhite constant used by
    // marketingForegroundWhiteStatic.
    private val pseudoElevationOneBaseSurface: Color = Color.White
    // Content and FauxContent at this level are both fog500, so they render alike.
    private val pseudoElevationOneBaseContent: Color = AppFoundation.color.pigmentNeutrals.fog500
    private val pseudoElevationOneBaseFauxContent: Color = AppFoundation.color.pigmentNeutrals.fog500
    private val pseudoElevationOneInvertedSurface: Color = AppFoundation.color.pigmentNeutrals.midnight300
    private val pseudoElevationOneInvertedContent: Color = AppFoundation.color.pigmentNeutrals.fog600
    private val pseudoElevationOneInvertedFauxContent: Color = AppFoundation.color.pigmentNeutrals.fog800
    private val pseudoElevationTwoBaseSurface: Color = AppFoundation.color.pigmentNeutrals.fog200
    private val pseudoElevationTwoBaseContent: Color = AppFoundation.color.pigmentNeutrals.fog400
    private val pseudoElevationTwoBaseFauxContent: Color = AppFoundation.color.pigmentNeutrals.fog600
    private val pseudoElevationTwoInvertedSurface: Color = AppFoundation.color.pigmentNeutrals.midnight400
    // Content and FauxContent are both fog800 here, just as at the One Inverted level.
    private val pseudoElevationTwoInvertedContent: Color = AppFoundation.color.pigmentNeutrals.fog800
    private val pseudoElevationTwoInvertedFauxContent: Color = AppFoundation.color.pigmentNeutrals.fog800
    // The Super level's surface and faux content come from midnight shades, while its content uses
    // fog1000.
    private val pseudoElevationSuperSurface: Color = AppFoundation.color.pigmentNeutrals.midnight500
    private val pseudoElevationSuperContent: Color = AppFoundation.color.pigmentNeutrals.fog1000
    private val pseudoElevationSuperFauxContent: Color = AppFoundation.color.pigmentNeutrals.midnight600
    // The brand and neutral foregrounds come from AppFoundation neutrals, not from brand palette
    // constants.
    private val pseudoForegroundBrandBaseDefault: Color = AppFoundation.color.pigmentNeutrals.fog1000
    private val pseudoForegroundBrandInvertedDefault: Color = AppFoundation.color.pigmentNeutrals.midnight1000
    private val pseudoForegroundNeutralBaseDefault: Color = AppFoundation.color.pigmentNeutrals.fog800
    private val pseudoForegroundNeutralInvertedDefault: Color = AppFoundation.color.pigmentNeutrals.fog400
    // From here on, the pseudo backgrounds switch from AppFoundation back to the palette
    // constants. This one shares ColorNeptuneLight100 with marketingElevationAppBaseSurface.
    private val pseudoBackgroundBaseDefault: Color = ColorNeptuneLight100
    private val pseudoBackgroundBaseContent: Color = ColorSaturnLight125
    private val pseudoBackgroundBaseFauxContent: Color = ColorNeptuneLight200
    private val pseudoBackgroundNeutralDefault: Color = ColorMercuryLight100
    private val pseudoBackgroundNeutralContent: Color = ColorMercuryLight200
    private val pseudoBackgroundNeutralFauxContent: Color = ColorMercuryLight300
    private val pseudoBackgroundBrandDefault: Color = ColorNeptuneLight800
    private val pseudoBackgroundBrandContent: Color = ColorNeptuneLight1000
    // The only Dark-family constant among the pseudo backgrounds; its Default and Content siblings
    // are Light.
    private val pseudoBackgroundBrandFauxContent: Color = ColorNeptuneDark100
    private val pseudoBackgroundImagePrimary: Color = ColorNeptuneLight150
    private val pseudoBackgroundImageSecondary: Color = ColorVenusLight200
    // Map default and the special background share ColorSaturnLight150 with
    // marketingComponentMenuRowBackgroundBaseDefault; each is a separate field.
    private val pseudoBackgroundMapDefault: Color = ColorSaturnLight150
    private val pseudoBackgroundMapContent: Color = ColorPlutoLight200
    private val pseudoBackgroundCallout: Color = ColorNeptuneLight200
    // Same constant as pseudoBackgroundMapContent.
    private val pseudoBackgroundPositive: Color = ColorPlutoLight200
    private val pseudoBackgroundNegative: Color = ColorJupiterLight200
    private val pseudoBackgroundSpecial: Color = ColorSaturnLight150
    // Same constant as marketingElevationAppBaseSurfaceAlt.
    private val pseudoBorderDefault: Color = ColorMercuryLight400
    private val pseudoBorderStrong: Color = ColorPlutoLight100
    private val pseudoDevicePrimary: Color = ColorMercuryLight1000
    // The last companion field. Any new token needs a field here plus a Companion-qualified getter
    // above, unless it is stored on the instance as the brushes and shadows are.
    private val pseudoDeviceSecondary: Color = ColorVenusLight100
  }
}
