/*
 * Supplies a theme's fixed colour token values by overriding the ColorTokens2 properties, mostly
 * as Long codes and partly as l0_2 overlay and fade values. Each Long token is read once from
 * ColorTokenHexCodeProvider into a val of the private companion, then copied into a same-named
 * override property when an instance is built. The companion is shared by every instance, so all
 * instances hold the same codes. No methods are declared and no call order is required; the only
 * ordering is that the companion values exist before any instance property reads them. The
 * overrides cover marketing elevation and foreground colours, menu and menu-row colours, pseudo
 * elevation, background, foreground, border and device colours, shadows, focus outlines and
 * utility overlays and fades.
 */
package app.theme

import q0.l0_2

// This file is an excerpt of a larger class. It holds the last block of overrides, which return the
// theme colour tokens and the utility overlays and fades. Several of the values they return are
// declared in the other parts of the class, and those are listed here:
//   private val utilityFadeLeft: l0_2
//   private val utilityFadeRight: l0_2
//   private val utilityOverlayBottom: l0_2
//   private val utilityOverlayTop: l0_2
//   private val utilityOverlayTopBottom: l0_2
class ColorTokens6 : ColorTokens2 {
    /**
     * Holds one val per Long token, initialised in declaration order once, when the class is first
     * initialised, rather than per instance. Being private, only this class can read them. If
     * reading any provider member throws, the class fails to initialise and no instance can ever
     * be built. To add a token, you need a provider member, a companion val and an override, all
     * with matching names.
     */
    private companion object {
        /**
         * The focus outline pair is split by Base and Inverted. Most families below follow this
         * pattern, so a new family should supply both variants unless it is a static or single
         * value.
         */
        val outlineBaseFocus: Long = ColorTokenHexCodeProvider.OutlineBaseFocus
        val outlineInvertedFocus: Long = ColorTokenHexCodeProvider.OutlineInvertedFocus

        /**
         * The marketing elevation values form a grid of three levels (App, One, Two), two variants
         * (Base, Inverted) and three roles (Surface, SurfaceAlt, Content). The blocks through the
         * Two Inverted group give 3 × 2 × 3 = 18 values.
         */
        val marketingElevationAppBaseSurface: Long = ColorTokenHexCodeProvider.MarketingElevationAppBaseSurface
        val marketingElevationAppBaseSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationAppBaseSurfaceAlt
        val marketingElevationAppBaseContent: Long = ColorTokenHexCodeProvider.MarketingElevationAppBaseContent

        val marketingElevationAppInvertedSurface: Long = ColorTokenHexCodeProvider.MarketingElevationAppInvertedSurface
        val marketingElevationAppInvertedSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationAppInvertedSurfaceAlt
        val marketingElevationAppInvertedContent: Long = ColorTokenHexCodeProvider.MarketingElevationAppInvertedContent

        /**
         * The One level repeats the App level's Surface, SurfaceAlt and Content roles, so the grid
         * stays regular.
         */
        val marketingElevationOneBaseSurface: Long = ColorTokenHexCodeProvider.MarketingElevationOneBaseSurface
        val marketingElevationOneBaseSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationOneBaseSurfaceAlt
        val marketingElevationOneBaseContent: Long = ColorTokenHexCodeProvider.MarketingElevationOneBaseContent

        val marketingElevationOneInvertedSurface: Long = ColorTokenHexCodeProvider.MarketingElevationOneInvertedSurface
        val marketingElevationOneInvertedSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationOneInvertedSurfaceAlt
        val marketingElevationOneInvertedContent: Long = ColorTokenHexCodeProvider.MarketingElevationOneInvertedContent

        /**
         * The Two level is the last marketing elevation level here. It completes the 18-value grid
         * in the same role order.
         */
        val marketingElevationTwoBaseSurface: Long = ColorTokenHexCodeProvider.MarketingElevationTwoBaseSurface
        val marketingElevationTwoBaseSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationTwoBaseSurfaceAlt
        val marketingElevationTwoBaseContent: Long = ColorTokenHexCodeProvider.MarketingElevationTwoBaseContent

        val marketingElevationTwoInvertedSurface: Long = ColorTokenHexCodeProvider.MarketingElevationTwoInvertedSurface
        val marketingElevationTwoInvertedSurfaceAlt: Long = ColorTokenHexCodeProvider.MarketingElevationTwoInvertedSurfaceAlt
        val marketingElevationTwoInvertedContent: Long = ColorTokenHexCodeProvider.MarketingElevationTwoInvertedContent

        /**
         * Marketing foreground colours are grouped by intent. Neutral, Callout, Positive, Negative
         * and Accent each have only a Default value for Base and for Inverted. Action and Input
         * carry more states.
         */
        val marketingForegroundNeutralBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundNeutralBaseDefault
        val marketingForegroundNeutralInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundNeutralInvertedDefault

        /**
         * Action has three interaction states (Default, Hover, Focus) for each variant, giving six
         * values across the Base block here and the Inverted block that follows.
         */
        val marketingForegroundActionBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundActionBaseDefault
        val marketingForegroundActionBaseHover: Long = ColorTokenHexCodeProvider.MarketingForegroundActionBaseHover
        val marketingForegroundActionBaseFocus: Long = ColorTokenHexCodeProvider.MarketingForegroundActionBaseFocus

        val marketingForegroundActionInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundActionInvertedDefault
        val marketingForegroundActionInvertedHover: Long = ColorTokenHexCodeProvider.MarketingForegroundActionInvertedHover
        val marketingForegroundActionInvertedFocus: Long = ColorTokenHexCodeProvider.MarketingForegroundActionInvertedFocus

        val marketingForegroundCalloutBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundCalloutBaseDefault
        val marketingForegroundCalloutInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundCalloutInvertedDefault

        val marketingForegroundPositiveBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundPositiveBaseDefault
        val marketingForegroundPositiveInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundPositiveInvertedDefault

        val marketingForegroundNegativeBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundNegativeBaseDefault
        val marketingForegroundNegativeInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundNegativeInvertedDefault

        val marketingForegroundAccentBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundAccentBaseDefault
        val marketingForegroundAccentInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundAccentInvertedDefault

        /**
         * Input pairs a Default colour with a Placeholder colour for each variant, giving four
         * values. The order is Base Default, Base Placeholder, Inverted Default, Inverted
         * Placeholder.
         */
        val marketingForegroundInputBaseDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundInputBaseDefault
        val marketingForegroundInputBasePlaceholder: Long = ColorTokenHexCodeProvider.MarketingForegroundInputBasePlaceholder
        val marketingForegroundInputInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingForegroundInputInvertedDefault
        val marketingForegroundInputInvertedPlaceholder: Long = ColorTokenHexCodeProvider.MarketingForegroundInputInvertedPlaceholder

        /**
         * The Disabled values carry no Default suffix and no interaction states. There is just one
         * value per variant.
         */
        val marketingForegroundDisabledBase: Long = ColorTokenHexCodeProvider.MarketingForegroundDisabledBase
        val marketingForegroundDisabledInverted: Long = ColorTokenHexCodeProvider.MarketingForegroundDisabledInverted

        /**
         * These two static values have no Base/Inverted split. They hold one value each, whichever
         * variant is in use elsewhere.
         */
        val marketingForegroundBlackStatic: Long = ColorTokenHexCodeProvider.MarketingForegroundBlackStatic
        val marketingForegroundWhiteStatic: Long = ColorTokenHexCodeProvider.MarketingForegroundWhiteStatic

        /**
         * The menu-row tokens give 12 values. There are eight foreground Action values (Base and
         * Inverted, each with Default, Hover, Focus and Activated) and four background values
         * (Base and Inverted, each with Default and Content).
         */
        val marketingComponentMenuRowForegroundActionBaseDefault: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionBaseDefault
        val marketingComponentMenuRowForegroundActionBaseHover: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionBaseHover
        val marketingComponentMenuRowForegroundActionBaseFocus: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionBaseFocus
        val marketingComponentMenuRowForegroundActionBaseActivated: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionBaseActivated
        val marketingComponentMenuRowForegroundActionInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionInvertedDefault
        val marketingComponentMenuRowForegroundActionInvertedHover: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionInvertedHover
        val marketingComponentMenuRowForegroundActionInvertedFocus: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionInvertedFocus
        val marketingComponentMenuRowForegroundActionInvertedActivated: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowForegroundActionInvertedActivated
        val marketingComponentMenuRowBackgroundBaseDefault: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowBackgroundBaseDefault
        val marketingComponentMenuRowBackgroundBaseContent: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowBackgroundBaseContent
        val marketingComponentMenuRowBackgroundInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowBackgroundInvertedDefault
        val marketingComponentMenuRowBackgroundInvertedContent: Long = ColorTokenHexCodeProvider.MarketingComponentMenuRowBackgroundInvertedContent

        /**
         * For the plain menu, the Base variant has only Hover and Focus here, while the Inverted
         * block below has Default, Hover, Focus and Activated. The two variants are therefore not
         * symmetric, and code reading these tokens must not assume matching sets.
         */
        val marketingComponentMenuForegroundActionBaseHover: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionBaseHover
        val marketingComponentMenuForegroundActionBaseFocus: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionBaseFocus

        val marketingComponentMenuForegroundActionInvertedDefault: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionInvertedDefault
        val marketingComponentMenuForegroundActionInvertedHover: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionInvertedHover
        val marketingComponentMenuForegroundActionInvertedFocus: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionInvertedFocus
        val marketingComponentMenuForegroundActionInvertedActivated: Long = ColorTokenHexCodeProvider.MarketingComponentMenuForegroundActionInvertedActivated

        /**
         * The pseudo elevation values. The App Base Content override sits apart from the rest of
         * its family further down, and the order of the overrides does not matter because each one
         * reads only the companion.
         */
        val pseudoElevationAppBaseSurface: Long = ColorTokenHexCodeProvider.PseudoElevationAppBaseSurface
        /**
         * The pseudo elevation values mirror the marketing grid, with FauxContent in place of
         * SurfaceAlt. The App, One and Two levels across Base and Inverted give 18 values,
         * followed by the Super group.
         */
        val pseudoElevationAppBaseContent: Long = ColorTokenHexCodeProvider.PseudoElevationAppBaseContent
        val pseudoElevationAppBaseFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationAppBaseFauxContent
        val pseudoElevationAppInvertedSurface: Long = ColorTokenHexCodeProvider.PseudoElevationAppInvertedSurface
        val pseudoElevationAppInvertedContent: Long = ColorTokenHexCodeProvider.PseudoElevationAppInvertedContent
        val pseudoElevationAppInvertedFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationAppInvertedFauxContent
        val pseudoElevationOneBaseSurface: Long = ColorTokenHexCodeProvider.PseudoElevationOneBaseSurface
        val pseudoElevationOneBaseContent: Long = ColorTokenHexCodeProvider.PseudoElevationOneBaseContent
        val pseudoElevationOneBaseFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationOneBaseFauxContent
        val pseudoElevationOneInvertedSurface: Long = ColorTokenHexCodeProvider.PseudoElevationOneInvertedSurface
        val pseudoElevationOneInvertedContent: Long = ColorTokenHexCodeProvider.PseudoElevationOneInvertedContent
        val pseudoElevationOneInvertedFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationOneInvertedFauxContent
        val pseudoElevationTwoBaseSurface: Long = ColorTokenHexCodeProvider.PseudoElevationTwoBaseSurface
        val pseudoElevationTwoBaseContent: Long = ColorTokenHexCodeProvider.PseudoElevationTwoBaseContent
        val pseudoElevationTwoBaseFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationTwoBaseFauxContent
        val pseudoElevationTwoInvertedSurface: Long = ColorTokenHexCodeProvider.PseudoElevationTwoInvertedSurface
        val pseudoElevationTwoInvertedContent: Long = ColorTokenHexCodeProvider.PseudoElevationTwoInvertedContent
        val pseudoElevationTwoInvertedFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationTwoInvertedFauxContent
        /**
         * Super is a single triple with no Base/Inverted split. The pseudo elevation total is
         * therefore 18 + 3 = 21 values.
         */
        val pseudoElevationSuperSurface: Long = ColorTokenHexCodeProvider.PseudoElevationSuperSurface
        val pseudoElevationSuperContent: Long = ColorTokenHexCodeProvider.PseudoElevationSuperContent
        val pseudoElevationSuperFauxContent: Long = ColorTokenHexCodeProvider.PseudoElevationSuperFauxContent

        /**
         * The pseudo background Base, Neutral and Brand families each use the same Default,
         * Content and FauxContent roles. That gives nine values before the more specialised
         * backgrounds.
         */
        val pseudoBackgroundBaseDefault: Long = ColorTokenHexCodeProvider.PseudoBackgroundBaseDefault
        val pseudoBackgroundBaseContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundBaseContent
        val pseudoBackgroundBaseFauxContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundBaseFauxContent

        val pseudoBackgroundNeutralDefault: Long = ColorTokenHexCodeProvider.PseudoBackgroundNeutralDefault
        val pseudoBackgroundNeutralContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundNeutralContent
        val pseudoBackgroundNeutralFauxContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundNeutralFauxContent

        val pseudoBackgroundBrandDefault: Long = ColorTokenHexCodeProvider.PseudoBackgroundBrandDefault
        val pseudoBackgroundBrandContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundBrandContent
        val pseudoBackgroundBrandFauxContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundBrandFauxContent

        /**
         * Image and Map each come as a pair. Image uses Primary and Secondary, while Map uses
         * Default and Content. Neither has a Base/Inverted split.
         */
        val pseudoBackgroundImagePrimary: Long = ColorTokenHexCodeProvider.PseudoBackgroundImagePrimary
        val pseudoBackgroundImageSecondary: Long = ColorTokenHexCodeProvider.PseudoBackgroundImageSecondary

        val pseudoBackgroundMapDefault: Long = ColorTokenHexCodeProvider.PseudoBackgroundMapDefault
        val pseudoBackgroundMapContent: Long = ColorTokenHexCodeProvider.PseudoBackgroundMapContent

        /**
         * Callout, Positive, Negative and Special are single values with no variant or state. Each
         * needs exactly one override.
         */
        val pseudoBackgroundCallout: Long = ColorTokenHexCodeProvider.PseudoBackgroundCallout

        val pseudoBackgroundPositive: Long = ColorTokenHexCodeProvider.PseudoBackgroundPositive
        val pseudoBackgroundNegative: Long = ColorTokenHexCodeProvider.PseudoBackgroundNegative

        val pseudoBackgroundSpecial: Long = ColorTokenHexCodeProvider.PseudoBackgroundSpecial

        /**
         * The pseudo border, device, foreground and outline tokens complete the pseudo set.
         * Foreground follows the Base/Inverted split; the others do not.
         */
        val pseudoBorderDefault: Long = ColorTokenHexCodeProvider.PseudoBorderDefault
        val pseudoBorderStrong: Long = ColorTokenHexCodeProvider.PseudoBorderStrong

        val pseudoDevicePrimary: Long = ColorTokenHexCodeProvider.PseudoDevicePrimary
        val pseudoDeviceSecondary: Long = ColorTokenHexCodeProvider.PseudoDeviceSecondary

        /**
         * Pseudo foreground has four values: Neutral and Brand, each with a Base Default and an
         * Inverted Default.
         */
        val pseudoForegroundNeutralBaseDefault: Long = ColorTokenHexCodeProvider.PseudoForegroundNeutralBaseDefault
        val pseudoForegroundNeutralInvertedDefault: Long = ColorTokenHexCodeProvider.PseudoForegroundNeutralInvertedDefault
        val pseudoForegroundBrandBaseDefault: Long = ColorTokenHexCodeProvider.PseudoForegroundBrandBaseDefault
        val pseudoForegroundBrandInvertedDefault: Long = ColorTokenHexCodeProvider.PseudoForegroundBrandInvertedDefault
        val pseudoOutlineDefault: Long = ColorTokenHexCodeProvider.PseudoOutlineDefault

        /**
         * The shadow values are a base plus four numbered colours, then a pseudo base with one
         * pseudo colour. The overrides assign these in two separate places.
         */
        val shadowBase: Long = ColorTokenHexCodeProvider.ShadowBase
        val shadowColor1: Long = ColorTokenHexCodeProvider.ShadowColor1
        val shadowColor2: Long = ColorTokenHexCodeProvider.ShadowColor2
        val shadowColor3: Long = ColorTokenHexCodeProvider.ShadowColor3
        val shadowColor4: Long = ColorTokenHexCodeProvider.ShadowColor4
        val shadowPseudoBase: Long = ColorTokenHexCodeProvider.ShadowPseudoBase
        val shadowPseudoColor1: Long = ColorTokenHexCodeProvider.ShadowPseudoColor1
        /**
         * This is the only utility token held in the companion and typed Long. The other utility
         * overrides at the end are typed l0_2.
         */
        val utilityOverlayContent: Long = ColorTokenHexCodeProvider.UtilityOverlayContent
    }

    /**
     * Each override is qualified with Companion because, inside the class, the instance receiver
     * is searched before the companion. An unqualified name would resolve to the instance property
     * being declared. Each instance keeps its own backing field holding the Long read from the
     * companion at construction.
     */
    override val marketingElevationAppBaseSurface: Long = Companion.marketingElevationAppBaseSurface
    override val marketingElevationAppBaseSurfaceAlt: Long = Companion.marketingElevationAppBaseSurfaceAlt
    override val marketingElevationAppBaseContent: Long = Companion.marketingElevationAppBaseContent

    override val marketingElevationAppInvertedSurface: Long = Companion.marketingElevationAppInvertedSurface
    override val marketingElevationAppInvertedSurfaceAlt: Long = Companion.marketingElevationAppInvertedSurfaceAlt
    override val marketingElevationAppInvertedContent: Long = Companion.marketingElevationAppInvertedContent

    /**
     * The One level overrides follow the same Surface, SurfaceAlt and Content order as the
     * companion. This keeps each line matched to its source by position as well as by name.
     */
    override val marketingElevationOneBaseSurface: Long = Companion.marketingElevationOneBaseSurface
    override val marketingElevationOneBaseSurfaceAlt: Long = Companion.marketingElevationOneBaseSurfaceAlt
    override val marketingElevationOneBaseContent: Long = Companion.marketingElevationOneBaseContent

    override val marketingElevationOneInvertedSurface: Long = Companion.marketingElevationOneInvertedSurface
    override val marketingElevationOneInvertedSurfaceAlt: Long = Companion.marketingElevationOneInvertedSurfaceAlt
    override val marketingElevationOneInvertedContent: Long = Companion.marketingElevationOneInvertedContent

    /**
     * These are the last of the 18 marketing elevation overrides. Every companion elevation val
     * above is consumed here.
     */
    override val marketingElevationTwoBaseSurface: Long = Companion.marketingElevationTwoBaseSurface
    override val marketingElevationTwoBaseSurfaceAlt: Long = Companion.marketingElevationTwoBaseSurfaceAlt
    override val marketingElevationTwoBaseContent: Long = Companion.marketingElevationTwoBaseContent

    override val marketingElevationTwoInvertedSurface: Long = Companion.marketingElevationTwoInvertedSurface
    override val marketingElevationTwoInvertedSurfaceAlt: Long = Companion.marketingElevationTwoInvertedSurfaceAlt
    override val marketingElevationTwoInvertedContent: Long = Companion.marketingElevationTwoInvertedContent

    /**
     * The marketing foreground overrides copy the companion values one to one, in the companion's
     * declaration order. A missing override would fail to compile only if ColorTokens2 leaves that
     * property abstract.
     */
    override val marketingForegroundNeutralBaseDefault: Long = Companion.marketingForegroundNeutralBaseDefault
    override val marketingForegroundNeutralInvertedDefault: Long = Companion.marketingForegroundNeutralInvertedDefault

    /**
     * The six Action overrides keep the state order Default, Hover, Focus for Base and then for
     * Inverted.
     */
    override val marketingForegroundActionBaseDefault: Long = Companion.marketingForegroundActionBaseDefault
    override val marketingForegroundActionBaseHover: Long = Companion.marketingForegroundActionBaseHover
    override val marketingForegroundActionBaseFocus: Long = Companion.marketingForegroundActionBaseFocus

    override val marketingForegroundActionInvertedDefault: Long = Companion.marketingForegroundActionInvertedDefault
    override val marketingForegroundActionInvertedHover: Long = Companion.marketingForegroundActionInvertedHover
    override val marketingForegroundActionInvertedFocus: Long = Companion.marketingForegroundActionInvertedFocus

    override val marketingForegroundCalloutBaseDefault: Long = Companion.marketingForegroundCalloutBaseDefault
    override val marketingForegroundCalloutInvertedDefault: Long = Companion.marketingForegroundCalloutInvertedDefault

    override val marketingForegroundPositiveBaseDefault: Long = Companion.marketingForegroundPositiveBaseDefault
    override val marketingForegroundPositiveInvertedDefault: Long = Companion.marketingForegroundPositiveInvertedDefault

    override val marketingForegroundNegativeBaseDefault: Long = Companion.marketingForegroundNegativeBaseDefault
    override val marketingForegroundNegativeInvertedDefault: Long = Companion.marketingForegroundNegativeInvertedDefault

    override val marketingForegroundAccentBaseDefault: Long = Companion.marketingForegroundAccentBaseDefault
    override val marketingForegroundAccentInvertedDefault: Long = Companion.marketingForegroundAccentInvertedDefault

    /**
     * The four Input overrides keep the Default/Placeholder pairing for each variant, matching the
     * companion.
     */
    override val marketingForegroundInputBaseDefault: Long = Companion.marketingForegroundInputBaseDefault
    override val marketingForegroundInputBasePlaceholder: Long = Companion.marketingForegroundInputBasePlaceholder
    override val marketingForegroundInputInvertedDefault: Long = Companion.marketingForegroundInputInvertedDefault
    override val marketingForegroundInputInvertedPlaceholder: Long = Companion.marketingForegroundInputInvertedPlaceholder

    override val marketingForegroundDisabledBase: Long = Companion.marketingForegroundDisabledBase
    override val marketingForegroundDisabledInverted: Long = Companion.marketingForegroundDisabledInverted

    /**
     * The static black and white overrides are variant-independent, so both variants of the theme
     * see the same two codes.
     */
    override val marketingForegroundBlackStatic: Long = Companion.marketingForegroundBlackStatic
    override val marketingForegroundWhiteStatic: Long = Companion.marketingForegroundWhiteStatic

    /**
     * The App-level pseudo elevation overrides here are five of its six values. Apart from that,
     * the One, Two and Super blocks each assign every value of their group.
     */
    override val pseudoElevationAppBaseSurface: Long = Companion.pseudoElevationAppBaseSurface
    override val pseudoElevationAppBaseFauxContent: Long = Companion.pseudoElevationAppBaseFauxContent
    override val pseudoElevationAppInvertedSurface: Long = Companion.pseudoElevationAppInvertedSurface
    override val pseudoElevationAppInvertedContent: Long = Companion.pseudoElevationAppInvertedContent
    override val pseudoElevationAppInvertedFauxContent: Long = Companion.pseudoElevationAppInvertedFauxContent

    override val pseudoElevationOneBaseSurface: Long = Companion.pseudoElevationOneBaseSurface
    override val pseudoElevationOneBaseContent: Long = Companion.pseudoElevationOneBaseContent
    override val pseudoElevationOneBaseFauxContent: Long = Companion.pseudoElevationOneBaseFauxContent
    override val pseudoElevationOneInvertedSurface: Long = Companion.pseudoElevationOneInvertedSurface
    override val pseudoElevationOneInvertedContent: Long = Companion.pseudoElevationOneInvertedContent
    override val pseudoElevationOneInvertedFauxContent: Long = Companion.pseudoElevationOneInvertedFauxContent

    override val pseudoElevationTwoBaseSurface: Long = Companion.pseudoElevationTwoBaseSurface
    override val pseudoElevationTwoBaseContent: Long = Companion.pseudoElevationTwoBaseContent
    override val pseudoElevationTwoBaseFauxContent: Long = Companion.pseudoElevationTwoBaseFauxContent
    override val pseudoElevationTwoInvertedSurface: Long = Companion.pseudoElevationTwoInvertedSurface
    override val pseudoElevationTwoInvertedContent: Long = Companion.pseudoElevationTwoInvertedContent
    override val pseudoElevationTwoInvertedFauxContent: Long = Companion.pseudoElevationTwoInvertedFauxContent

    /**
     * The Super overrides assign the single unsplit triple, completing the pseudo elevation set of
     * 21 values.
     */
    override val pseudoElevationSuperSurface: Long = Companion.pseudoElevationSuperSurface
    override val pseudoElevationSuperContent: Long = Companion.pseudoElevationSuperContent
    override val pseudoElevationSuperFauxContent: Long = Companion.pseudoElevationSuperFauxContent

    /**
     * The base and the four numbered shadow colours are assigned here. The pseudo shadow pair is
     * assigned a few lines later, beside the focus outlines.
     */
    override val shadowBase: Long = Companion.shadowBase
    override val shadowColor1: Long = Companion.shadowColor1
    override val shadowColor2: Long = Companion.shadowColor2
    override val shadowColor3: Long = Companion.shadowColor3
    override val shadowColor4: Long = Companion.shadowColor4

    /**
     * The focus outlines and the pseudo shadow pair sit together, but nothing links them. Each
     * override reads only its own companion val.
     */
    override val outlineBaseFocus: Long = Companion.outlineBaseFocus
    override val outlineInvertedFocus: Long = Companion.outlineInvertedFocus
    override val shadowPseudoBase: Long = Companion.shadowPseudoBase
    override val shadowPseudoColor1: Long = Companion.shadowPseudoColor1

    /**
     * All 12 menu-row overrides are assigned in the companion's order: eight foreground Action
     * states, then four background values.
     */
    override val marketingComponentMenuRowForegroundActionBaseDefault: Long = Companion.marketingComponentMenuRowForegroundActionBaseDefault
    override val marketingComponentMenuRowForegroundActionBaseHover: Long = Companion.marketingComponentMenuRowForegroundActionBaseHover
    override val marketingComponentMenuRowForegroundActionBaseFocus: Long = Companion.marketingComponentMenuRowForegroundActionBaseFocus
    override val marketingComponentMenuRowForegroundActionBaseActivated: Long = Companion.marketingComponentMenuRowForegroundActionBaseActivated
    override val marketingComponentMenuRowForegroundActionInvertedDefault: Long = Companion.marketingComponentMenuRowForegroundActionInvertedDefault
    override val marketingComponentMenuRowForegroundActionInvertedHover: Long = Companion.marketingComponentMenuRowForegroundActionInvertedHover
    override val marketingComponentMenuRowForegroundActionInvertedFocus: Long = Companion.marketingComponentMenuRowForegroundActionInvertedFocus
    override val marketingComponentMenuRowForegroundActionInvertedActivated: Long = Companion.marketingComponentMenuRowForegroundActionInvertedActivated
    override val marketingComponentMenuRowBackgroundBaseDefault: Long = Companion.marketingComponentMenuRowBackgroundBaseDefault
    override val marketingComponentMenuRowBackgroundBaseContent: Long = Companion.marketingComponentMenuRowBackgroundBaseContent
    override val marketingComponentMenuRowBackgroundInvertedDefault: Long = Companion.marketingComponentMenuRowBackgroundInvertedDefault
    override val marketingComponentMenuRowBackgroundInvertedContent: Long = Companion.marketingComponentMenuRowBackgroundInvertedContent

    /**
     * The plain menu overrides keep the asymmetric sets, with two Base states and four Inverted
     * states. Adding a Base Default or Activated would need a new provider member, companion val
     * and override.
     */
    override val marketingComponentMenuForegroundActionBaseHover: Long = Companion.marketingComponentMenuForegroundActionBaseHover
    override val marketingComponentMenuForegroundActionBaseFocus: Long = Companion.marketingComponentMenuForegroundActionBaseFocus

    override val marketingComponentMenuForegroundActionInvertedDefault: Long = Companion.marketingComponentMenuForegroundActionInvertedDefault
    override val marketingComponentMenuForegroundActionInvertedHover: Long = Companion.marketingComponentMenuForegroundActionInvertedHover
    override val marketingComponentMenuForegroundActionInvertedFocus: Long = Companion.marketingComponentMenuForegroundActionInvertedFocus
    override val marketingComponentMenuForegroundActionInvertedActivated: Long = Companion.marketingComponentMenuForegroundActionInvertedActivated

    override val pseudoElevationAppBaseContent: Long = Companion.pseudoElevationAppBaseContent

    /**
     * All 13 pseudo background overrides run from Base through Map in companion order. The
     * Callout, Positive, Negative and Special backgrounds follow separately after the pseudo
     * foregrounds.
     */
    override val pseudoBackgroundBaseDefault: Long = Companion.pseudoBackgroundBaseDefault
    override val pseudoBackgroundBaseContent: Long = Companion.pseudoBackgroundBaseContent
    override val pseudoBackgroundBaseFauxContent: Long = Companion.pseudoBackgroundBaseFauxContent
    override val pseudoBackgroundNeutralDefault: Long = Companion.pseudoBackgroundNeutralDefault
    override val pseudoBackgroundNeutralContent: Long = Companion.pseudoBackgroundNeutralContent
    override val pseudoBackgroundNeutralFauxContent: Long = Companion.pseudoBackgroundNeutralFauxContent
    override val pseudoBackgroundBrandDefault: Long = Companion.pseudoBackgroundBrandDefault
    override val pseudoBackgroundBrandContent: Long = Companion.pseudoBackgroundBrandContent
    override val pseudoBackgroundBrandFauxContent: Long = Companion.pseudoBackgroundBrandFauxContent
    override val pseudoBackgroundImagePrimary: Long = Companion.pseudoBackgroundImagePrimary
    override val pseudoBackgroundImageSecondary: Long = Companion.pseudoBackgroundImageSecondary
    override val pseudoBackgroundMapDefault: Long = Companion.pseudoBackgroundMapDefault
    override val pseudoBackgroundMapContent: Long = Companion.pseudoBackgroundMapContent

    /**
     * The four pseudo foreground overrides pair Neutral and Brand with Base and Inverted, one
     * Default value each.
     */
    override val pseudoForegroundNeutralBaseDefault: Long = Companion.pseudoForegroundNeutralBaseDefault
    override val pseudoForegroundNeutralInvertedDefault: Long = Companion.pseudoForegroundNeutralInvertedDefault
    override val pseudoForegroundBrandBaseDefault: Long = Companion.pseudoForegroundBrandBaseDefault
    override val pseudoForegroundBrandInvertedDefault: Long = Companion.pseudoForegroundBrandInvertedDefault

    /**
     * The Callout, Positive, Negative and Special backgrounds are each assigned once from their
     * single companion value.
     */
    override val pseudoBackgroundCallout: Long = Companion.pseudoBackgroundCallout

    override val pseudoBackgroundPositive: Long = Companion.pseudoBackgroundPositive
    override val pseudoBackgroundNegative: Long = Companion.pseudoBackgroundNegative

    override val pseudoBackgroundSpecial: Long = Companion.pseudoBackgroundSpecial

    /**
     * The pseudo outline has one default value, unlike the focus outlines, which split by variant.
     */
    override val pseudoOutlineDefault: Long = Companion.pseudoOutlineDefault

    /**
     * The border pair (Default, Strong) and the device pair (Primary, Secondary) have no variant
     * split.
     */
    override val pseudoBorderDefault: Long = Companion.pseudoBorderDefault
    override val pseudoBorderStrong: Long = Companion.pseudoBorderStrong

    override val pseudoDevicePrimary: Long = Companion.pseudoDevicePrimary
    override val pseudoDeviceSecondary: Long = Companion.pseudoDeviceSecondary

    /**
     * The three overlay overrides are typed l0_2, not Long. Code that reads the theme's colours
     * must handle them separately from the plain Long tokens.
     */
    override val utilityOverlayTopBottom: l0_2 = Companion.utilityOverlayTopBottom
    override val utilityOverlayTop: l0_2 = Companion.utilityOverlayTop
    override val utilityOverlayBottom: l0_2 = Companion.utilityOverlayBottom
    /**
     * Among the utility overlays, only the content colour is a Long code from the companion. It
     * sits between the l0_2 overlays and fades.
     */
    override val utilityOverlayContent: Long = Companion.utilityOverlayContent

    /**
     * The two fades are also typed l0_2 and come as a Left/Right pair, after the overlays.
     */
    override val utilityFadeLeft: l0_2 = Companion.utilityFadeLeft
    override val utilityFadeRight: l0_2 = Companion.utilityFadeRight
}
