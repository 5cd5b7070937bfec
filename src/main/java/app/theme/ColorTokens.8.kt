/*
 * Supplies the marketing theme's color values to any code that works through the MarketingColors
 * interface. Each value is stored once in the companion object as a private read-only property.
 * Each override is a one-expression getter that returns its property unchanged, with no
 * computation, caching or branching. Because the storage lives on the companion rather than on the
 * instance, every ColorTokens object reports identical values, so instances can be created or
 * shared freely and the getters can be called in any order. Almost every value is a Long; the two
 * highlight default tokens are typed l0_2 and are read through getters whose names lack the
 * _0d7_KjU suffix.
 */
package app.theme

import q0.l0_2

/**
 * Marketing theme color tokens.
 */
class ColorTokens : MarketingColors {

  /**
   * Holds the token storage for the whole class. The properties are val, so they cannot be
   * reassigned after the companion is initialized. They are private, so the overrides below are
   * the only route other code has to them. Names are built from area (Background, Border,
   * Component), variant (Base, Inverted, BlackStatic, WhiteStatic, plus role words such as Action,
   * Highlight or Input) and state (Default, Hover, Focus, Content, and for borders Mid, Strong,
   * Warning, Error).
   */
  companion object {
    /**
     * Base and Inverted sets run in parallel: each Base state here has an Inverted twin with the
     * same suffix four declarations later. For example, marketingBackgroundBaseHover pairs with
     * marketingBackgroundInvertedHover. When editing one side of a pair, check its twin as well.
     */
    private val marketingBackgroundBaseDefault: Long
    private val marketingBackgroundBaseHover: Long
    private val marketingBackgroundBaseFocus: Long
    private val marketingBackgroundBaseContent: Long
    private val marketingBackgroundInvertedDefault: Long
    private val marketingBackgroundInvertedHover: Long
    private val marketingBackgroundInvertedFocus: Long
    private val marketingBackgroundInvertedContent: Long
    /**
     * Typed l0_2 rather than Long, as is its inverted twin two declarations down, while the
     * matching Content tokens stay Long. Changing this type also changes the return type of the
     * MarketingColors override that exposes it, so the interface and every implementer would have
     * to change together.
     */
    private val marketingBackgroundHighlightBaseDefault: l0_2
    private val marketingBackgroundHighlightBaseContent: Long
    private val marketingBackgroundHighlightInvertedDefault: l0_2
    private val marketingBackgroundHighlightInvertedContent: Long
    /**
     * Action backgrounds carry the full four-state set (Default, Hover, Focus, Content) for both
     * Base and Inverted. The Highlight action set that follows does the same, giving eight values
     * per role.
     */
    private val marketingBackgroundActionBaseDefault: Long
    private val marketingBackgroundActionBaseHover: Long
    private val marketingBackgroundActionBaseFocus: Long
    private val marketingBackgroundActionBaseContent: Long
    private val marketingBackgroundActionInvertedDefault: Long
    private val marketingBackgroundActionInvertedHover: Long
    private val marketingBackgroundActionInvertedFocus: Long
    private val marketingBackgroundActionInvertedContent: Long
    private val marketingBackgroundActionHighlightBaseDefault: Long
    private val marketingBackgroundActionHighlightBaseHover: Long
    private val marketingBackgroundActionHighlightBaseFocus: Long
    private val marketingBackgroundActionHighlightBaseContent: Long
    private val marketingBackgroundActionHighlightInvertedDefault: Long
    private val marketingBackgroundActionHighlightInvertedHover: Long
    private val marketingBackgroundActionHighlightInvertedFocus: Long
    private val marketingBackgroundActionHighlightInvertedContent: Long
    /**
     * The accent action set is not symmetric in this companion. The Base side declares only Hover
     * and Focus, while the Inverted side declares all four states.
     */
    private val marketingBackgroundActionAccentBaseHover: Long
    private val marketingBackgroundActionAccentBaseFocus: Long
    private val marketingBackgroundActionAccentInvertedDefault: Long
    private val marketingBackgroundActionAccentInvertedHover: Long
    private val marketingBackgroundActionAccentInvertedFocus: Long
    private val marketingBackgroundActionAccentInvertedContent: Long
    /**
     * Form and Search inputs each hold four states for both variants, sixteen values in all,
     * arranged like the action sets so a state lookup follows the same pattern across roles.
     */
    private val marketingBackgroundInputFormBaseDefault: Long
    private val marketingBackgroundInputFormBaseHover: Long
    private val marketingBackgroundInputFormBaseFocus: Long
    private val marketingBackgroundInputFormBaseContent: Long
    private val marketingBackgroundInputFormInvertedDefault: Long
    private val marketingBackgroundInputFormInvertedHover: Long
    private val marketingBackgroundInputFormInvertedFocus: Long
    private val marketingBackgroundInputFormInvertedContent: Long
    private val marketingBackgroundInputSearchBaseDefault: Long
    private val marketingBackgroundInputSearchBaseHover: Long
    private val marketingBackgroundInputSearchBaseFocus: Long
    private val marketingBackgroundInputSearchBaseContent: Long
    private val marketingBackgroundInputSearchInvertedDefault: Long
    private val marketingBackgroundInputSearchInvertedHover: Long
    private val marketingBackgroundInputSearchInvertedFocus: Long
    private val marketingBackgroundInputSearchInvertedContent: Long
    /**
     * Disabled tokens keep only Default and Content for each variant, with no Hover or Focus
     * entries.
     */
    private val marketingBackgroundDisabledBaseDefault: Long
    private val marketingBackgroundDisabledBaseContent: Long
    private val marketingBackgroundDisabledInvertedDefault: Long
    private val marketingBackgroundDisabledInvertedContent: Long
    /**
     * The BlackStatic and WhiteStatic sets have no Base/Inverted split. Each carries the four
     * usual states directly under its own name.
     */
    private val marketingBackgroundBlackStaticDefault: Long
    private val marketingBackgroundBlackStaticHover: Long
    private val marketingBackgroundBlackStaticFocus: Long
    private val marketingBackgroundBlackStaticContent: Long
    private val marketingBackgroundWhiteStaticDefault: Long
    private val marketingBackgroundWhiteStaticHover: Long
    private val marketingBackgroundWhiteStaticFocus: Long
    private val marketingBackgroundWhiteStaticContent: Long
    /**
     * Borders use their own state list per variant: Default, Mid and Strong, then Hover, Focus,
     * Warning and Error, seven values each for Base and Inverted.
     */
    private val marketingBorderBaseDefault: Long
    private val marketingBorderBaseMid: Long
    private val marketingBorderBaseStrong: Long
    private val marketingBorderBaseHover: Long
    private val marketingBorderBaseFocus: Long
    private val marketingBorderBaseWarning: Long
    private val marketingBorderBaseError: Long
    private val marketingBorderInvertedDefault: Long
    private val marketingBorderInvertedMid: Long
    private val marketingBorderInvertedStrong: Long
    private val marketingBorderInvertedHover: Long
    private val marketingBorderInvertedFocus: Long
    private val marketingBorderInvertedWarning: Long
    private val marketingBorderInvertedError: Long
    /**
     * The static borders are single values with no state suffix, unlike the static backgrounds,
     * which have four states each.
     */
    private val marketingBorderBlackStatic: Long
    private val marketingBorderWhiteStatic: Long
    /**
     * Component tokens add a component name (Header here) in front of the usual background scheme.
     * This companion declares the four Base action states and the Inverted action Content state
     * for the header.
     */
    private val marketingComponentHeaderBackgroundActionBaseDefault: Long
    private val marketingComponentHeaderBackgroundActionBaseHover: Long
    private val marketingComponentHeaderBackgroundActionBaseFocus: Long
    private val marketingComponentHeaderBackgroundActionBaseContent: Long
    private val marketingComponentHeaderBackgroundActionInvertedContent: Long
  }

  /**
   * Getters are sorted alphabetically by name, not in the companion's declaration order, so pair a
   * getter with its storage by searching for the property name. Every getter is a pure read:
   * repeated calls return the same value and have no side effects.
   */
  override fun getMarketingBackgroundActionAccentBaseFocus_0d7_KjU(): Long = marketingBackgroundActionAccentBaseFocus

  override fun getMarketingBackgroundActionAccentBaseHover_0d7_KjU(): Long = marketingBackgroundActionAccentBaseHover

  override fun getMarketingBackgroundActionAccentInvertedContent_0d7_KjU(): Long = marketingBackgroundActionAccentInvertedContent

  override fun getMarketingBackgroundActionAccentInvertedDefault_0d7_KjU(): Long = marketingBackgroundActionAccentInvertedDefault

  override fun getMarketingBackgroundActionAccentInvertedFocus_0d7_KjU(): Long = marketingBackgroundActionAccentInvertedFocus

  override fun getMarketingBackgroundActionAccentInvertedHover_0d7_KjU(): Long = marketingBackgroundActionAccentInvertedHover

  /**
   * Plain action backgrounds follow, four states for Base and then four for Inverted, each
   * returning its same-named property.
   */
  override fun getMarketingBackgroundActionBaseContent_0d7_KjU(): Long = marketingBackgroundActionBaseContent

  override fun getMarketingBackgroundActionBaseDefault_0d7_KjU(): Long = marketingBackgroundActionBaseDefault

  override fun getMarketingBackgroundActionBaseFocus_0d7_KjU(): Long = marketingBackgroundActionBaseFocus

  override fun getMarketingBackgroundActionBaseHover_0d7_KjU(): Long = marketingBackgroundActionBaseHover

  /**
   * Highlight action getters mirror the plain action block in both variants. They return Long,
   * unlike the two non-action highlight defaults further down.
   */
  override fun getMarketingBackgroundActionHighlightBaseContent_0d7_KjU(): Long = marketingBackgroundActionHighlightBaseContent

  override fun getMarketingBackgroundActionHighlightBaseDefault_0d7_KjU(): Long = marketingBackgroundActionHighlightBaseDefault

  override fun getMarketingBackgroundActionHighlightBaseFocus_0d7_KjU(): Long = marketingBackgroundActionHighlightBaseFocus

  override fun getMarketingBackgroundActionHighlightBaseHover_0d7_KjU(): Long = marketingBackgroundActionHighlightBaseHover

  override fun getMarketingBackgroundActionHighlightInvertedContent_0d7_KjU(): Long = marketingBackgroundActionHighlightInvertedContent

  override fun getMarketingBackgroundActionHighlightInvertedDefault_0d7_KjU(): Long = marketingBackgroundActionHighlightInvertedDefault

  override fun getMarketingBackgroundActionHighlightInvertedFocus_0d7_KjU(): Long = marketingBackgroundActionHighlightInvertedFocus

  override fun getMarketingBackgroundActionHighlightInvertedHover_0d7_KjU(): Long = marketingBackgroundActionHighlightInvertedHover

  override fun getMarketingBackgroundActionInvertedContent_0d7_KjU(): Long = marketingBackgroundActionInvertedContent

  override fun getMarketingBackgroundActionInvertedDefault_0d7_KjU(): Long = marketingBackgroundActionInvertedDefault

  override fun getMarketingBackgroundActionInvertedFocus_0d7_KjU(): Long = marketingBackgroundActionInvertedFocus

  override fun getMarketingBackgroundActionInvertedHover_0d7_KjU(): Long = marketingBackgroundActionInvertedHover

  /**
   * Base background getters expose the four states of the primary surface. Their Inverted twins
   * appear later because of the alphabetical ordering.
   */
  override fun getMarketingBackgroundBaseContent_0d7_KjU(): Long = marketingBackgroundBaseContent

  override fun getMarketingBackgroundBaseDefault_0d7_KjU(): Long = marketingBackgroundBaseDefault

  override fun getMarketingBackgroundBaseFocus_0d7_KjU(): Long = marketingBackgroundBaseFocus

  override fun getMarketingBackgroundBaseHover_0d7_KjU(): Long = marketingBackgroundBaseHover

  /**
   * Black static background getters have no variant segment in their names. This matches the
   * storage, which has no Base/Inverted split for static colors.
   */
  override fun getMarketingBackgroundBlackStaticContent_0d7_KjU(): Long = marketingBackgroundBlackStaticContent

  override fun getMarketingBackgroundBlackStaticDefault_0d7_KjU(): Long = marketingBackgroundBlackStaticDefault

  override fun getMarketingBackgroundBlackStaticFocus_0d7_KjU(): Long = marketingBackgroundBlackStaticFocus

  override fun getMarketingBackgroundBlackStaticHover_0d7_KjU(): Long = marketingBackgroundBlackStaticHover

  /**
   * Only Default and Content exist for disabled backgrounds, so there is no disabled Hover or
   * Focus getter to call.
   */
  override fun getMarketingBackgroundDisabledBaseContent_0d7_KjU(): Long = marketingBackgroundDisabledBaseContent

  override fun getMarketingBackgroundDisabledBaseDefault_0d7_KjU(): Long = marketingBackgroundDisabledBaseDefault

  override fun getMarketingBackgroundDisabledInvertedContent_0d7_KjU(): Long = marketingBackgroundDisabledInvertedContent

  override fun getMarketingBackgroundDisabledInvertedDefault_0d7_KjU(): Long = marketingBackgroundDisabledInvertedDefault

  /**
   * The highlight Content getter keeps Long and the _0d7_KjU suffix, while its Default sibling on
   * the next getter does not. Callers must treat the two halves of the highlight pair as different
   * types.
   */
  override fun getMarketingBackgroundHighlightBaseContent_0d7_KjU(): Long = marketingBackgroundHighlightBaseContent

  /**
   * Returns the stored l0_2 value as is. Because both the name and the return type differ from the
   * Long getters, code that loops over or maps the Long tokens will not pick this one up.
   */
  override fun getMarketingBackgroundHighlightBaseDefault(): l0_2 = marketingBackgroundHighlightBaseDefault

  override fun getMarketingBackgroundHighlightInvertedContent_0d7_KjU(): Long = marketingBackgroundHighlightInvertedContent

  /**
   * Same shape as the base highlight default: an l0_2 return and a getter name without the suffix,
   * for the inverted variant.
   */
  override fun getMarketingBackgroundHighlightInvertedDefault(): l0_2 = marketingBackgroundHighlightInvertedDefault

  /**
   * Form input getters cover four states for each variant. The Inverted group follows Base
   * directly because the names sort that way.
   */
  override fun getMarketingBackgroundInputFormBaseContent_0d7_KjU(): Long = marketingBackgroundInputFormBaseContent

  override fun getMarketingBackgroundInputFormBaseDefault_0d7_KjU(): Long = marketingBackgroundInputFormBaseDefault

  override fun getMarketingBackgroundInputFormBaseFocus_0d7_KjU(): Long = marketingBackgroundInputFormBaseFocus

  override fun getMarketingBackgroundInputFormBaseHover_0d7_KjU(): Long = marketingBackgroundInputFormBaseHover

  override fun getMarketingBackgroundInputFormInvertedContent_0d7_KjU(): Long = marketingBackgroundInputFormInvertedContent

  override fun getMarketingBackgroundInputFormInvertedDefault_0d7_KjU(): Long = marketingBackgroundInputFormInvertedDefault

  override fun getMarketingBackgroundInputFormInvertedFocus_0d7_KjU(): Long = marketingBackgroundInputFormInvertedFocus

  override fun getMarketingBackgroundInputFormInvertedHover_0d7_KjU(): Long = marketingBackgroundInputFormInvertedHover

  /**
   * Search input getters repeat the form input layout one for one, so the two input roles can be
   * swapped by name alone.
   */
  override fun getMarketingBackgroundInputSearchBaseContent_0d7_KjU(): Long = marketingBackgroundInputSearchBaseContent

  override fun getMarketingBackgroundInputSearchBaseDefault_0d7_KjU(): Long = marketingBackgroundInputSearchBaseDefault

  override fun getMarketingBackgroundInputSearchBaseFocus_0d7_KjU(): Long = marketingBackgroundInputSearchBaseFocus

  override fun getMarketingBackgroundInputSearchBaseHover_0d7_KjU(): Long = marketingBackgroundInputSearchBaseHover

  override fun getMarketingBackgroundInputSearchInvertedContent_0d7_KjU(): Long = marketingBackgroundInputSearchInvertedContent

  override fun getMarketingBackgroundInputSearchInvertedDefault_0d7_KjU(): Long = marketingBackgroundInputSearchInvertedDefault

  override fun getMarketingBackgroundInputSearchInvertedFocus_0d7_KjU(): Long = marketingBackgroundInputSearchInvertedFocus

  override fun getMarketingBackgroundInputSearchInvertedHover_0d7_KjU(): Long = marketingBackgroundInputSearchInvertedHover

  /**
   * Inverted background getters are the twins of the Base background getters above, with the same
   * four states.
   */
  override fun getMarketingBackgroundInvertedContent_0d7_KjU(): Long = marketingBackgroundInvertedContent

  override fun getMarketingBackgroundInvertedDefault_0d7_KjU(): Long = marketingBackgroundInvertedDefault

  override fun getMarketingBackgroundInvertedFocus_0d7_KjU(): Long = marketingBackgroundInvertedFocus

  override fun getMarketingBackgroundInvertedHover_0d7_KjU(): Long = marketingBackgroundInvertedHover

  /**
   * White static background getters mirror the black static group, with four states each.
   */
  override fun getMarketingBackgroundWhiteStaticContent_0d7_KjU(): Long = marketingBackgroundWhiteStaticContent

  override fun getMarketingBackgroundWhiteStaticDefault_0d7_KjU(): Long = marketingBackgroundWhiteStaticDefault

  override fun getMarketingBackgroundWhiteStaticFocus_0d7_KjU(): Long = marketingBackgroundWhiteStaticFocus

  override fun getMarketingBackgroundWhiteStaticHover_0d7_KjU(): Long = marketingBackgroundWhiteStaticHover

  /**
   * Border getters start here. Error and Warning sit alphabetically among Default, Focus, Hover,
   * Mid and Strong rather than grouped together, for both variants.
   */
  override fun getMarketingBorderBaseDefault_0d7_KjU(): Long = marketingBorderBaseDefault

  override fun getMarketingBorderBaseError_0d7_KjU(): Long = marketingBorderBaseError

  override fun getMarketingBorderBaseFocus_0d7_KjU(): Long = marketingBorderBaseFocus

  override fun getMarketingBorderBaseHover_0d7_KjU(): Long = marketingBorderBaseHover

  override fun getMarketingBorderBaseMid_0d7_KjU(): Long = marketingBorderBaseMid

  override fun getMarketingBorderBaseStrong_0d7_KjU(): Long = marketingBorderBaseStrong

  override fun getMarketingBorderBaseWarning_0d7_KjU(): Long = marketingBorderBaseWarning

  /**
   * Single-value static border getter with no state suffix. Its white counterpart closes the
   * border block.
   */
  override fun getMarketingBorderBlackStatic_0d7_KjU(): Long = marketingBorderBlackStatic

  override fun getMarketingBorderInvertedDefault_0d7_KjU(): Long = marketingBorderInvertedDefault

  override fun getMarketingBorderInvertedError_0d7_KjU(): Long = marketingBorderInvertedError

  override fun getMarketingBorderInvertedFocus_0d7_KjU(): Long = marketingBorderInvertedFocus

  override fun getMarketingBorderInvertedHover_0d7_KjU(): Long = marketingBorderInvertedHover

  override fun getMarketingBorderInvertedMid_0d7_KjU(): Long = marketingBorderInvertedMid

  override fun getMarketingBorderInvertedStrong_0d7_KjU(): Long = marketingBorderInvertedStrong

  override fun getMarketingBorderInvertedWarning_0d7_KjU(): Long = marketingBorderInvertedWarning

  override fun getMarketingBorderWhiteStatic_0d7_KjU(): Long = marketingBorderWhiteStatic

  /**
   * Header component background getters follow. The Action sets have four states per variant, and
   * the non-action Base and Inverted sets below have only Default and Content.
   */
  override fun getMarketingComponentHeaderBackgroundActionBaseContent_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionBaseContent

  override fun getMarketingComponentHeaderBackgroundActionBaseDefault_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionBaseDefault

  override fun getMarketingComponentHeaderBackgroundActionBaseFocus_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionBaseFocus

  override fun getMarketingComponentHeaderBackgroundActionBaseHover_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionBaseHover

  override fun getMarketingComponentHeaderBackgroundActionInvertedContent_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionInvertedContent

  override fun getMarketingComponentHeaderBackgroundActionInvertedDefault_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionInvertedDefault

  override fun getMarketingComponentHeaderBackgroundActionInvertedFocus_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionInvertedFocus

  override fun getMarketingComponentHeaderBackgroundActionInvertedHover_0d7_KjU(): Long = marketingComponentHeaderBackgroundActionInvertedHover

  /**
   * The non-action header backgrounds expose just Default and Content per variant, the same
   * reduced set the disabled backgrounds use.
   */
  override fun getMarketingComponentHeaderBackgroundBaseContent_0d7_KjU(): Long = marketingComponentHeaderBackgroundBaseContent

  override fun getMarketingComponentHeaderBackgroundBaseDefault_0d7_KjU(): Long = marketingComponentHeaderBackgroundBaseDefault

  override fun getMarketingComponentHeaderBackgroundInvertedContent_0d7_KjU(): Long = marketingComponentHeaderBackgroundInvertedContent

  override fun getMarketingComponentHeaderBackgroundInvertedDefault_0d7_KjU(): Long = marketingComponentHeaderBackgroundInvertedDefault

  /**
   * Header foreground getters use an Activated state where background sets use Content. Each
   * variant has Activated, Default, Focus and Hover.
   */
  override fun getMarketingComponentHeaderForegroundActionBaseActivated_0d7_KjU(): Long = marketingComponentHeaderForegroundActionBaseActivated

  override fun getMarketingComponentHeaderForegroundActionBaseDefault_0d7_KjU(): Long = marketingComponentHeaderForegroundActionBaseDefault

  override fun getMarketingComponentHeaderForegroundActionBaseFocus_0d7_KjU(): Long = marketingComponentHeaderForegroundActionBaseFocus

  override fun getMarketingComponentHeaderForegroundActionBaseHover_0d7_KjU(): Long = marketingComponentHeaderForegroundActionBaseHover

  override fun getMarketingComponentHeaderForegroundActionInvertedActivated_0d7_KjU(): Long = marketingComponentHeaderForegroundActionInvertedActivated

  override fun getMarketingComponentHeaderForegroundActionInvertedDefault_0d7_KjU(): Long = marketingComponentHeaderForegroundActionInvertedDefault

  override fun getMarketingComponentHeaderForegroundActionInvertedFocus_0d7_KjU(): Long = marketingComponentHeaderForegroundActionInvertedFocus

  override fun getMarketingComponentHeaderForegroundActionInvertedHover_0d7_KjU(): Long = marketingComponentHeaderForegroundActionInvertedHover

  /**
   * Menu component background getters reproduce the header background layout name for name, with
   * only the component segment changed. This keeps lookups uniform between the two components.
   */
  override fun getMarketingComponentMenuBackgroundActionBaseContent_0d7_KjU(): Long = marketingComponentMenuBackgroundActionBaseContent

  override fun getMarketingComponentMenuBackgroundActionBaseDefault_0d7_KjU(): Long = marketingComponentMenuBackgroundActionBaseDefault

  override fun getMarketingComponentMenuBackgroundActionBaseFocus_0d7_KjU(): Long = marketingComponentMenuBackgroundActionBaseFocus

  override fun getMarketingComponentMenuBackgroundActionBaseHover_0d7_KjU(): Long = marketingComponentMenuBackgroundActionBaseHover

  override fun getMarketingComponentMenuBackgroundActionInvertedContent_0d7_KjU(): Long = marketingComponentMenuBackgroundActionInvertedContent

  override fun getMarketingComponentMenuBackgroundActionInvertedDefault_0d7_KjU(): Long = marketingComponentMenuBackgroundActionInvertedDefault

  override fun getMarketingComponentMenuBackgroundActionInvertedFocus_0d7_KjU(): Long = marketingComponentMenuBackgroundActionInvertedFocus

  override fun getMarketingComponentMenuBackgroundActionInvertedHover_0d7_KjU(): Long = marketingComponentMenuBackgroundActionInvertedHover

  override fun getMarketingComponentMenuBackgroundBaseContent_0d7_KjU(): Long = marketingComponentMenuBackgroundBaseContent

  override fun getMarketingComponentMenuBackgroundBaseDefault_0d7_KjU(): Long = marketingComponentMenuBackgroundBaseDefault

  override fun getMarketingComponentMenuBackgroundInvertedContent_0d7_KjU(): Long = marketingComponentMenuBackgroundInvertedContent

  override fun getMarketingComponentMenuBackgroundInvertedDefault_0d7_KjU(): Long = marketingComponentMenuBackgroundInvertedDefault

  /**
   * Menu foreground getters begin with Activated and Default for the Base action variant,
   * following the same state naming as the header foreground.
   */
  override fun getMarketingComponentMenuForegroundActionBaseActivated_0d7_KjU(): Long = marketingComponentMenuForegroundActionBaseActivated

  override fun getMarketingComponentMenuForegroundActionBaseDefault_0d7_KjU(): Long = marketingComponentMenuForegroundActionBaseDefault
}
