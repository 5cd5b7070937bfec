/*
 * Supplies one fixed set of color values for the ColorTokens interface, covering marketing
 * backgrounds, borders, and header and menu components, each split into base and inverted variants
 * with per-state entries such as default, hover, focus and content. Most entries are Long values,
 * either written as hex literals or read from named palette constants through their value
 * property, while the two highlight defaults are l0_2 gradients built from three Color values. The
 * object holds no behavior and no mutable fields of its own, so callers read a token by property
 * name and get the same value on every read.
 */
package app.theme

import q0.l0_2

/**
 * Being an object, it is created once on first access, and every initializer below, including each
 * palette value read, runs at that moment; each property's type must agree with what ColorTokens
 * declares for it.
 */
internal object DefaultColorTokens : ColorTokens {
  // Marketing Background Colors
  override val marketingBackgroundBaseDefault: Long = WhiteFlat.value
  /**
   * Hover and focus share one literal here, as in most groups below, so a control moving from
   * hover to focus shows no change; giving one of them a new literal is what separates the two
   * states.
   */
  override val marketingBackgroundBaseHover: Long = 0xFFF9FCFFL
  override val marketingBackgroundBaseFocus: Long = 0xFFF9FCFFL
  override val marketingBackgroundBaseContent: Long = 0xFFF0F0F0L

  /**
   * Inverted groups mirror the base ones, so BlackFlat takes the default slot that WhiteFlat holds
   * in the base group above.
   */
  override val marketingBackgroundInvertedDefault: Long = BlackFlat.value
  override val marketingBackgroundInvertedHover: Long = 0xFF01101CL
  override val marketingBackgroundInvertedFocus: Long = 0xFF01101CL
  override val marketingBackgroundInvertedContent: Long = 0xFF243241L

  /**
   * Unlike its Long siblings this token is an l0_2 built by LinearGradient, so code reading it
   * cannot treat it as a single color value; the three Color entries are passed in list order.
   */
  override val marketingBackgroundHighlightBaseDefault: l0_2 =
      LinearGradient(
          colors =
              listOf(
                  Color(0xFF7832FFL),
                  Color(0xFFCF32BCL),
                  Color(0xFFFBFBFAL),
              ))

  /**
   * Base and inverted highlight content both use this same literal, so content over either
   * gradient gets one shared value; changing only one of them makes the two diverge.
   */
  override val marketingBackgroundHighlightBaseContent: Long = 0xE5FFFFFFL

  override val marketingBackgroundHighlightInvertedDefault: l0_2 =
      LinearGradient(
          colors =
              listOf(
                  Color(0xFF6724E5L),
                  Color(0xFFB621A7L),
                  Color(0xFFC3C1BCL),
              ))

  override val marketingBackgroundHighlightInvertedContent: Long =
      0xE5FFFFFFL

  /**
   * Action groups step hover and focus to the next palette constant, here Yellow60 to Yellow70,
   * rather than to a hand-written literal.
   */
  override val marketingBackgroundActionBaseDefault: Long = Yellow60.value
  override val marketingBackgroundActionBaseHover: Long = Yellow70.value
  override val marketingBackgroundActionBaseFocus: Long = Yellow70.value
  override val marketingBackgroundActionBaseContent: Long = BlackFlat.value

  override val marketingBackgroundActionInvertedDefault: Long = WhiteFlat.value
  override val marketingBackgroundActionInvertedHover: Long = 0xFFF9FCFFL
  override val marketingBackgroundActionInvertedFocus: Long = 0xFFF9FCFFL
  override val marketingBackgroundActionInvertedContent: Long = BlackFlat.value

  /**
   * The highlight action group flips the base action scheme to a BlackFlat default with WhiteFlat
   * content, and the inverted group below reverses that pair again.
   */
  override val marketingBackgroundActionHighlightBaseDefault: Long = BlackFlat.value
  override val marketingBackgroundActionHighlightBaseHover: Long = 0xFF040B0DL
  override val marketingBackgroundActionHighlightBaseFocus: Long = 0xFF040B0DL
  override val marketingBackgroundActionHighlightBaseContent: Long = WhiteFlat.value

  override val marketingBackgroundActionHighlightInvertedDefault: Long = WhiteFlat.value
  override val marketingBackgroundActionHighlightInvertedHover: Long = 0xFFF9FCFDL
  override val marketingBackgroundActionHighlightInvertedFocus: Long = 0xFFF9FCFDL
  override val marketingBackgroundActionHighlightInvertedContent: Long = BlackFlat.value

  override val marketingBackgroundActionAccentBaseHover: Long = 0xFFF7F6FAL
  override val marketingBackgroundActionAccentBaseFocus: Long = 0xFFF7F6FAL

  override val marketingBackgroundActionAccentInvertedDefault: Long = BlackFlat.value
  override val marketingBackgroundActionAccentInvertedHover: Long = 0xFFEEF6FBL
  override val marketingBackgroundActionAccentInvertedFocus: Long = 0xFFEEF6FBL
  override val marketingBackgroundActionAccentInvertedContent: Long = 0xFFFCFBFDL

  /**
   * Form inputs start on Blue10 and move to WhiteFlat on focus, whereas search inputs below
   * already start on WhiteFlat, so for them only the hover literal differs from default and focus.
   */
  override val marketingBackgroundInputFormBaseDefault: Long = Blue10.value
  override val marketingBackgroundInputFormBaseHover: Long = 0xFFFCFBFDL
  override val marketingBackgroundInputFormBaseFocus: Long = WhiteFlat.value
  override val marketingBackgroundInputFormBaseContent: Long = Grey70.value

  override val marketingBackgroundInputFormInvertedDefault: Long = Blue80.value
  override val marketingBackgroundInputFormInvertedHover: Long = Grey100.value
  override val marketingBackgroundInputFormInvertedFocus: Long = BlackCool.value
  override val marketingBackgroundInputFormInvertedContent: Long = Blue50.value

  override val marketingBackgroundInputSearchBaseDefault: Long = WhiteFlat.value
  override val marketingBackgroundInputSearchBaseHover: Long = 0xFFFCFBFDL
  override val marketingBackgroundInputSearchBaseFocus: Long = WhiteFlat.value
  override val marketingBackgroundInputSearchBaseContent: Long = Grey70.value

  /**
   * In the inverted search group hover and focus both read Grey100, while the inverted form group
   * above gives focus its own BlackCool value.
   */
  override val marketingBackgroundInputSearchInvertedDefault: Long = BlackFlat.value
  override val marketingBackgroundInputSearchInvertedHover: Long = Grey100.value
  override val marketingBackgroundInputSearchInvertedFocus: Long = Grey100.value
  override val marketingBackgroundInputSearchInvertedContent: Long = Grey10.value

  /**
   * Disabled groups define default and content only, with no hover or focus entries.
   */
  override val marketingBackgroundDisabledBaseDefault: Long = 0xFFEAE9EDL
  override val marketingBackgroundDisabledBaseContent: Long = Grey30.value
  override val marketingBackgroundDisabledInvertedDefault: Long = BlackCool.value
  override val marketingBackgroundDisabledInvertedContent: Long = Grey70.value

  override val marketingBackgroundBlackStaticDefault: Long = BlackFlat.value
  override val marketingBackgroundBlackStaticHover: Long = Grey100.value
  /**
   * Static focus returns to the default BlackFlat instead of reusing the Grey100 hover value, so
   * focus and rest look the same here; the white static group below follows the same pattern.
   */
  override val marketingBackgroundBlackStaticFocus: Long = BlackFlat.value
  override val marketingBackgroundBlackStaticContent: Long = WhiteFlat.value

  override val marketingBackgroundWhiteStaticDefault: Long = WhiteFlat.value
  override val marketingBackgroundWhiteStaticHover: Long = 0xFFFEFEFEL
  override val marketingBackgroundWhiteStaticFocus: Long = WhiteFlat.value
  override val marketingBackgroundWhiteStaticContent: Long = BlackFlat.value

  // Marketing Border Colors
  override val marketingBorderBaseDefault: Long = Grey10.value
  override val marketingBorderBaseMid: Long = 0xFFD7D4DEL
  override val marketingBorderBaseStrong: Long = 0xFF8E96AAL
  /**
   * Hover and warning both resolve to Yellow60, so in the base group a border alone does not tell
   * these two states apart; in the inverted group they part into Yellow60 and Yellow50.
   */
  override val marketingBorderBaseHover: Long = Yellow60.value
  override val marketingBorderBaseFocus: Long = Blue60.value
  override val marketingBorderBaseWarning: Long = Yellow60.value
  override val marketingBorderBaseError: Long = Magenta60.value

  override val marketingBorderInvertedDefault: Long = Grey80.value
  override val marketingBorderInvertedMid: Long = 0xFF56606FL
  override val marketingBorderInvertedStrong: Long = Grey60.value
  override val marketingBorderInvertedHover: Long = Yellow60.value
  override val marketingBorderInvertedFocus: Long = Blue60.value
  override val marketingBorderInvertedWarning: Long = Yellow50.value
  override val marketingBorderInvertedError: Long = Magenta50.value

  /**
   * Static borders have one value each, with no per-state entries, and both are literals rather
   * than palette constants.
   */
  override val marketingBorderBlackStatic: Long = 0xFF8C8F94L
  override val marketingBorderWhiteStatic: Long = 0x99FFFFFFL

  // Marketing Component Colors - Header
  override val marketingComponentHeaderBackgroundBaseDefault: Long = WhiteFlat.value
  override val marketingComponentHeaderBackgroundBaseContent: Long = BlackCool.value
  override val marketingComponentHeaderBackgroundInvertedDefault: Long = BlackFlat.value
  override val marketingComponentHeaderBackgroundInvertedContent: Long = WhiteFlat.value
  override val marketingComponentHeaderBackgroundActionBaseDefault: Long = Yellow60.value
  override val marketingComponentHeaderBackgroundActionBaseHover: Long = Yellow70.value
  override val marketingComponentHeaderBackgroundActionBaseFocus: Long = Yellow70.value
  override val marketingComponentHeaderBackgroundActionBaseContent: Long = BlackFlat.value
  /**
   * Inverted header actions use a Blue20 to Blue30 step instead of the WhiteFlat default of the
   * generic inverted action group.
   */
  override val marketingComponentHeaderBackgroundActionInvertedDefault: Long = Blue20.value
  override val marketingComponentHeaderBackgroundActionInvertedHover: Long = Blue30.value
  override val marketingComponentHeaderBackgroundActionInvertedFocus: Long = Blue30.value
  override val marketingComponentHeaderBackgroundActionInvertedContent: Long = WhiteFlat.value

  /**
   * Foreground tokens add an Activated state; for the header, hover, focus and activated all read
   * the same grey, Grey80 in base and Grey20 in inverted.
   */
  override val marketingComponentHeaderForegroundActionBaseDefault: Long = BlackCool.value
  override val marketingComponentHeaderForegroundActionBaseHover: Long = Grey80.value
  override val marketingComponentHeaderForegroundActionBaseFocus: Long = Grey80.value
  override val marketingComponentHeaderForegroundActionBaseActivated: Long = Grey80.value
  override val marketingComponentHeaderForegroundActionInvertedDefault: Long = WhiteFlat.value
  override val marketingComponentHeaderForegroundActionInvertedHover: Long = Grey20.value
  override val marketingComponentHeaderForegroundActionInvertedFocus: Long = Grey20.value
  override val marketingComponentHeaderForegroundActionInvertedActivated: Long = Grey20.value

  // Marketing Component Colors - Menu
  override val marketingComponentMenuBackgroundBaseDefault: Long = WhiteFlat.value
  override val marketingComponentMenuBackgroundBaseContent: Long = BlackCool.value
  override val marketingComponentMenuBackgroundInvertedDefault: Long = BlackFlat.value
  override val marketingComponentMenuBackgroundInvertedContent: Long = WhiteFlat.value
  override val marketingComponentMenuBackgroundActionBaseDefault: Long = WhiteFlat.value
  /**
   * Menu actions mark hover and focus with Blue10 on a WhiteFlat default, rather than the yellow
   * step used by header actions.
   */
  override val marketingComponentMenuBackgroundActionBaseHover: Long = Blue10.value
  override val marketingComponentMenuBackgroundActionBaseFocus: Long = Blue10.value
  override val marketingComponentMenuBackgroundActionBaseContent: Long = BlackCool.value
  override val marketingComponentMenuBackgroundActionInvertedDefault: Long = BlackFlat.value
  override val marketingComponentMenuBackgroundActionInvertedHover: Long = BlackCool.value
  override val marketingComponentMenuBackgroundActionInvertedFocus: Long = BlackCool.value
  override val marketingComponentMenuBackgroundActionInvertedContent: Long = Grey05.value

  override val marketingComponentMenuForegroundActionBaseDefault: Long = BlackCool.value
  /**
   * Menu activated foreground is a literal, not a palette constant, so edits to the named palette
   * values do not reach it.
   */
  override val marketingComponentMenuForegroundActionBaseActivated: Long = 0xFF00564BL
}
