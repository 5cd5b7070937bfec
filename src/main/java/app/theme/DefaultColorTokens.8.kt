package app.theme

import q0.l0_2

/**
 * Default implementation of [ColorTokens2] exposing the marketing background, border and
 * component header/menu color tokens.
 */
object DefaultColorTokens : ColorTokens2 {

    // Marketing / Background / base
    override val marketingBackgroundBaseDefault: Long
    /**
     * Every member here overrides a ColorTokens2 property, so renaming one or changing its type
     * has to be matched in ColorTokens2 or this object no longer compiles.
     */
    override val marketingBackgroundBaseHover: Long
    override val marketingBackgroundBaseFocus: Long
    override val marketingBackgroundBaseContent: Long

    // Marketing / Background / inverted
    override val marketingBackgroundInvertedDefault: Long
    override val marketingBackgroundInvertedHover: Long
    override val marketingBackgroundInvertedFocus: Long
    override val marketingBackgroundInvertedContent: Long

    // Marketing / Background / highlight
    override val marketingBackgroundHighlightBaseDefault: l0_2
    /**
     * The highlight content tokens are Long, but the default tokens they sit on are declared as
     * l0_2.
     */
    override val marketingBackgroundHighlightBaseContent: Long
    /**
     * As with the base highlight default, this is declared as l0_2 rather than Long. Code reading
     * both members of a highlight pair cannot handle them as one type.
     */
    override val marketingBackgroundHighlightInvertedDefault: l0_2
    override val marketingBackgroundHighlightInvertedContent: Long

    // Marketing / Background / action / base
    override val marketingBackgroundActionBaseDefault: Long
    override val marketingBackgroundActionBaseHover: Long
    override val marketingBackgroundActionBaseFocus: Long
    override val marketingBackgroundActionBaseContent: Long

    // Marketing / Background / action / inverted
    override val marketingBackgroundActionInvertedDefault: Long
    override val marketingBackgroundActionInvertedHover: Long
    override val marketingBackgroundActionInvertedFocus: Long
    override val marketingBackgroundActionInvertedContent: Long

    // Marketing / Background / action / highlight / base
    override val marketingBackgroundActionHighlightBaseDefault: Long
    override val marketingBackgroundActionHighlightBaseHover: Long
    override val marketingBackgroundActionHighlightBaseFocus: Long
    override val marketingBackgroundActionHighlightBaseContent: Long

    // Marketing / Background / action / highlight / inverted
    override val marketingBackgroundActionHighlightInvertedDefault: Long
    override val marketingBackgroundActionHighlightInvertedHover: Long
    override val marketingBackgroundActionHighlightInvertedFocus: Long
    override val marketingBackgroundActionHighlightInvertedContent: Long

    // Marketing / Background / action / accent / base
    override val marketingBackgroundActionAccentBaseHover: Long
    /**
     * This group declares only hover and focus. The inverted accent group below also has default
     * and content, so the two groups are not interchangeable.
     */
    override val marketingBackgroundActionAccentBaseFocus: Long

    // Marketing / Background / action / accent / inverted
    override val marketingBackgroundActionAccentInvertedDefault: Long
    override val marketingBackgroundActionAccentInvertedHover: Long
    override val marketingBackgroundActionAccentInvertedFocus: Long
    override val marketingBackgroundActionAccentInvertedContent: Long

    // Marketing / Background / input / form / base
    override val marketingBackgroundInputFormBaseDefault: Long
    override val marketingBackgroundInputFormBaseHover: Long
    override val marketingBackgroundInputFormBaseFocus: Long
    override val marketingBackgroundInputFormBaseContent: Long

    // Marketing / Background / input / form / inverted
    override val marketingBackgroundInputFormInvertedDefault: Long
    override val marketingBackgroundInputFormInvertedHover: Long
    override val marketingBackgroundInputFormInvertedFocus: Long
    override val marketingBackgroundInputFormInvertedContent: Long

    // Marketing / Background / input / search / base
    override val marketingBackgroundInputSearchBaseDefault: Long
    override val marketingBackgroundInputSearchBaseHover: Long
    override val marketingBackgroundInputSearchBaseFocus: Long
    override val marketingBackgroundInputSearchBaseContent: Long

    // Marketing / Background / input / search / inverted
    override val marketingBackgroundInputSearchInvertedDefault: Long
    override val marketingBackgroundInputSearchInvertedHover: Long
    override val marketingBackgroundInputSearchInvertedFocus: Long
    override val marketingBackgroundInputSearchInvertedContent: Long

    // Marketing / Background / disabled / base
    override val marketingBackgroundDisabledBaseDefault: Long
    /**
     * Disabled groups have no hover or focus tokens, only a default background and its content.
     */
    override val marketingBackgroundDisabledBaseContent: Long

    // Marketing / Background / disabled / inverted
    override val marketingBackgroundDisabledInvertedDefault: Long
    override val marketingBackgroundDisabledInvertedContent: Long

    // Marketing / Background / static / black
    override val marketingBackgroundBlackStaticDefault: Long
    override val marketingBackgroundBlackStaticHover: Long
    override val marketingBackgroundBlackStaticFocus: Long
    override val marketingBackgroundBlackStaticContent: Long

    // Marketing / Background / static / white
    override val marketingBackgroundWhiteStaticDefault: Long
    override val marketingBackgroundWhiteStaticHover: Long
    override val marketingBackgroundWhiteStaticFocus: Long
    override val marketingBackgroundWhiteStaticContent: Long

    // Marketing / Border / base
    override val marketingBorderBaseDefault: Long
    /**
     * Border tokens use mid, strong, warning and error in place of the content token that
     * background groups carry. The inverted border group mirrors these seven names one for one.
     */
    override val marketingBorderBaseMid: Long
    override val marketingBorderBaseStrong: Long
    override val marketingBorderBaseHover: Long
    override val marketingBorderBaseFocus: Long
    override val marketingBorderBaseWarning: Long
    override val marketingBorderBaseError: Long

    // Marketing / Border / inverted
    override val marketingBorderInvertedDefault: Long
    override val marketingBorderInvertedMid: Long
    override val marketingBorderInvertedStrong: Long
    override val marketingBorderInvertedHover: Long
    override val marketingBorderInvertedFocus: Long
    override val marketingBorderInvertedWarning: Long
    override val marketingBorderInvertedError: Long

    // Marketing / Border / static
    override val marketingBorderBlackStatic: Long
    /**
     * The static borders are single tokens with no base/inverted split and no state variants.
     */
    override val marketingBorderWhiteStatic: Long

    // Marketing / Component / header / background / action / base
    override val marketingComponentHeaderBackgroundActionBaseDefault: Long
    override val marketingComponentHeaderBackgroundActionBaseHover: Long
    override val marketingComponentHeaderBackgroundActionBaseFocus: Long
    override val marketingComponentHeaderBackgroundActionBaseContent: Long

    // Marketing / Component / header / background / action / inverted
    override val marketingComponentHeaderBackgroundActionInvertedDefault: Long
    override val marketingComponentHeaderBackgroundActionInvertedHover: Long
    override val marketingComponentHeaderBackgroundActionInvertedFocus: Long
    override val marketingComponentHeaderBackgroundActionInvertedContent: Long

    // Marketing / Component / header / background / base
    override val marketingComponentHeaderBackgroundBaseDefault: Long
    override val marketingComponentHeaderBackgroundBaseContent: Long

    // Marketing / Component / header / background / inverted
    override val marketingComponentHeaderBackgroundInvertedDefault: Long
    override val marketingComponentHeaderBackgroundInvertedContent: Long

    // Marketing / Component / header / foreground / action / base
    override val marketingComponentHeaderForegroundActionBaseDefault: Long
    override val marketingComponentHeaderForegroundActionBaseHover: Long
    override val marketingComponentHeaderForegroundActionBaseFocus: Long
    /**
     * Header foreground groups end with an activated token rather than content, unlike the header
     * background groups.
     */
    override val marketingComponentHeaderForegroundActionBaseActivated: Long

    // Marketing / Component / header / foreground / action / inverted
    override val marketingComponentHeaderForegroundActionInvertedDefault: Long
    override val marketingComponentHeaderForegroundActionInvertedHover: Long
    override val marketingComponentHeaderForegroundActionInvertedFocus: Long
    override val marketingComponentHeaderForegroundActionInvertedActivated: Long

    // Marketing / Component / menu / background / action / base
    override val marketingComponentMenuBackgroundActionBaseDefault: Long
    override val marketingComponentMenuBackgroundActionBaseHover: Long
    override val marketingComponentMenuBackgroundActionBaseFocus: Long
    override val marketingComponentMenuBackgroundActionBaseContent: Long

    // Marketing / Component / menu / background / action / inverted
    override val marketingComponentMenuBackgroundActionInvertedDefault: Long
    override val marketingComponentMenuBackgroundActionInvertedHover: Long
    override val marketingComponentMenuBackgroundActionInvertedFocus: Long
    override val marketingComponentMenuBackgroundActionInvertedContent: Long

    // Marketing / Component / menu / background / base
    override val marketingComponentMenuBackgroundBaseDefault: Long
    override val marketingComponentMenuBackgroundBaseContent: Long

    // Marketing / Component / menu / background / inverted
    override val marketingComponentMenuBackgroundInvertedDefault: Long
    override val marketingComponentMenuBackgroundInvertedContent: Long

    // Marketing / Component / menu / foreground / action / base
    override val marketingComponentMenuForegroundActionBaseDefault: Long
    /**
     * The menu foreground group declares only default and activated, with no hover, focus or
     * inverted counterpart.
     */
    override val marketingComponentMenuForegroundActionBaseActivated: Long
}
