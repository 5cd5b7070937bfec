/*
 * Maps each token name declared by ColorTokens to a fixed value. Each method is a parameterless
 * override that returns one stored value, with no computation, branching or side effects. Values
 * declared in the private companion object belong to the class rather than to an instance, so all
 * DefaultColorTokens instances report the same value for those tokens, and callers may share or
 * recreate instances freely. The fields are vals and the getters only read them, so results never
 * depend on call order or on which getter ran first. Most getters return Long; the utility overlay
 * and fade getters return l0_2.
 */
package app.theme

import q0.l0_2

// Supplies the default color tokens and exposes every token as an override
// that returns the stored value.
public class DefaultColorTokens : ColorTokens {
    /**
     * One copy of each value lives here for the whole class. Private visibility means outside code
     * can reach a value only through the matching override, and because each entry is a val,
     * nothing in this class can reassign it after initialization.
     */
    private companion object {
        /**
         * Focus outline pair, one for base and one for inverted. Their getters sit after the
         * foreground getters; where a field is declared here has no effect on which getter reads
         * it.
         */
        private val outlineBaseFocus: Long

        private val outlineInvertedFocus: Long

        /**
         * Elevation values follow a fixed grid: levels App, One and Two, each with base and
         * inverted variants of Surface, SurfaceAlt and Content. That gives six fields per level
         * and eighteen in all, so adding a level means adding six fields here and six getters
         * below.
         */
        private val marketingElevationAppBaseSurface: Long

        private val marketingElevationAppBaseSurfaceAlt: Long

        private val marketingElevationAppBaseContent: Long

        private val marketingElevationAppInvertedSurface: Long

        private val marketingElevationAppInvertedSurfaceAlt: Long

        private val marketingElevationAppInvertedContent: Long

        /**
         * Level One repeats the App layout field for field, so each base token sits just above its
         * inverted counterpart in the same slot order.
         */
        private val marketingElevationOneBaseSurface: Long

        private val marketingElevationOneBaseSurfaceAlt: Long

        private val marketingElevationOneBaseContent: Long

        private val marketingElevationOneInvertedSurface: Long

        private val marketingElevationOneInvertedSurfaceAlt: Long

        private val marketingElevationOneInvertedContent: Long

        /**
         * Level Two completes the grid, and its six getters come last in the elevation getter
         * block.
         */
        private val marketingElevationTwoBaseSurface: Long

        private val marketingElevationTwoBaseSurfaceAlt: Long

        private val marketingElevationTwoBaseContent: Long

        private val marketingElevationTwoInvertedSurface: Long

        private val marketingElevationTwoInvertedSurfaceAlt: Long

        private val marketingElevationTwoInvertedContent: Long

        /**
         * Foreground tokens come in base and inverted pairs. Most roles have only a Default state,
         * while Action adds Hover and Focus and Input adds Placeholder, so the pairs are not
         * uniform across roles.
         */
        private val marketingForegroundNeutralBaseDefault: Long

        private val marketingForegroundNeutralInvertedDefault: Long

        private val marketingForegroundActionBaseDefault: Long

        private val marketingForegroundActionBaseHover: Long

        private val marketingForegroundActionBaseFocus: Long

        private val marketingForegroundActionInvertedDefault: Long

        private val marketingForegroundActionInvertedHover: Long

        private val marketingForegroundActionInvertedFocus: Long

        private val marketingForegroundCalloutBaseDefault: Long

        private val marketingForegroundCalloutInvertedDefault: Long

        private val marketingForegroundPositiveBaseDefault: Long

        private val marketingForegroundPositiveInvertedDefault: Long

        private val marketingForegroundNegativeBaseDefault: Long

        private val marketingForegroundNegativeInvertedDefault: Long

        private val marketingForegroundAccentBaseDefault: Long

        private val marketingForegroundAccentInvertedDefault: Long

        private val marketingForegroundInputBaseDefault: Long

        private val marketingForegroundInputBasePlaceholder: Long

        private val marketingForegroundInputInvertedDefault: Long

        private val marketingForegroundInputInvertedPlaceholder: Long

        /**
         * Disabled uses Base and Inverted with no state suffix, and the two Static entries have no
         * base or inverted variant at all.
         */
        private val marketingForegroundDisabledBase: Long

        private val marketingForegroundDisabledInverted: Long

        private val marketingForegroundBlackStatic: Long

        private val marketingForegroundWhiteStatic: Long

        /**
         * Menu row foreground action has four states, Default, Hover, Focus and Activated. It
         * carries them for both base and inverted, giving eight fields in the same state order for
         * both.
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault: Long

        private val marketingComponentMenuRowForegroundActionBaseHover: Long

        private val marketingComponentMenuRowForegroundActionBaseFocus: Long

        private val marketingComponentMenuRowForegroundActionBaseActivated: Long

        private val marketingComponentMenuRowForegroundActionInvertedDefault: Long

        private val marketingComponentMenuRowForegroundActionInvertedHover: Long

        private val marketingComponentMenuRowForegroundActionInvertedFocus: Long

        private val marketingComponentMenuRowForegroundActionInvertedActivated: Long

        /**
         * Row background splits into Default and Content, each for base and inverted, giving four
         * fields.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault: Long

        private val marketingComponentMenuRowBackgroundBaseContent: Long

        private val marketingComponentMenuRowBackgroundInvertedDefault: Long

        private val marketingComponentMenuRowBackgroundInvertedContent: Long

        /**
         * The menu (not row) foreground action set is uneven. Base has only Focus and Hover, while
         * inverted has Default, Focus, Hover and Activated, for six fields in total. Code that
         * expects the row's full state set will find no base Default or base Activated here.
         */
        private val marketingComponentMenuForegroundActionBaseFocus: Long

        private val marketingComponentMenuForegroundActionBaseHover: Long

        private val marketingComponentMenuForegroundActionInvertedDefault: Long

        private val marketingComponentMenuForegroundActionInvertedFocus: Long

        private val marketingComponentMenuForegroundActionInvertedHover: Long

        private val marketingComponentMenuForegroundActionInvertedActivated: Long

        /**
         * Pseudo tokens start here. This value is returned by the pseudo elevation App base
         * Content getter.
         */
        private val pseudoElevationAppBaseContent: Long

        /**
         * Pseudo backgrounds for Base, Neutral and Brand each come as Default, Content and
         * FauxContent. That makes nine fields, with the same suffix order in each family.
         */
        private val pseudoBackgroundBaseDefault: Long

        private val pseudoBackgroundBaseContent: Long

        private val pseudoBackgroundBaseFauxContent: Long

        private val pseudoBackgroundNeutralDefault: Long

        private val pseudoBackgroundNeutralContent: Long

        private val pseudoBackgroundNeutralFauxContent: Long

        private val pseudoBackgroundBrandDefault: Long

        private val pseudoBackgroundBrandContent: Long

        private val pseudoBackgroundBrandFauxContent: Long

        /**
         * Image and Map take two variants each: Primary and Secondary for Image, Default and
         * Content for Map.
         */
        private val pseudoBackgroundImagePrimary: Long

        private val pseudoBackgroundImageSecondary: Long

        private val pseudoBackgroundMapDefault: Long

        private val pseudoBackgroundMapContent: Long

        /**
         * Four single-value status backgrounds, Callout, Positive, Negative and Special, with no
         * base or inverted split.
         */
        private val pseudoBackgroundCallout: Long

        private val pseudoBackgroundPositive: Long

        private val pseudoBackgroundNegative: Long

        private val pseudoBackgroundSpecial: Long

        /**
         * Border and device tokens close the companion with two entries each. Their getters appear
         * near the end of the class in the same order.
         */
        private val pseudoBorderDefault: Long

        private val pseudoBorderStrong: Long

        private val pseudoDevicePrimary: Long

        private val pseudoDeviceSecondary: Long
    }

    /**
     * Foreground getters read straight from the companion val with no fallback or derivation, so
     * the value returned is exactly the declared one. Changing a color means changing the field,
     * not this method.
     */
    public override fun getMarketingForegroundNeutralBaseDefault_0d7_KjU(): Long =
            marketingForegroundNeutralBaseDefault

    public override fun getMarketingForegroundNeutralInvertedDefault_0d7_KjU(): Long =
            marketingForegroundNeutralInvertedDefault

    public override fun getMarketingForegroundActionBaseDefault_0d7_KjU(): Long =
            marketingForegroundActionBaseDefault

    public override fun getMarketingForegroundActionBaseHover_0d7_KjU(): Long =
            marketingForegroundActionBaseHover

    public override fun getMarketingForegroundActionBaseFocus_0d7_KjU(): Long =
            marketingForegroundActionBaseFocus

    /**
     * The inverted Action getters mirror the base ones state for state (Default, Hover, Focus), so
     * each base getter has a counterpart that reads the matching inverted field.
     */
    public override fun getMarketingForegroundActionInvertedDefault_0d7_KjU(): Long =
            marketingForegroundActionInvertedDefault

    public override fun getMarketingForegroundActionInvertedHover_0d7_KjU(): Long =
            marketingForegroundActionInvertedHover

    public override fun getMarketingForegroundActionInvertedFocus_0d7_KjU(): Long =
            marketingForegroundActionInvertedFocus

    public override fun getMarketingForegroundCalloutBaseDefault_0d7_KjU(): Long =
            marketingForegroundCalloutBaseDefault

    public override fun getMarketingForegroundCalloutInvertedDefault_0d7_KjU(): Long =
            marketingForegroundCalloutInvertedDefault

    public override fun getMarketingForegroundPositiveBaseDefault_0d7_KjU(): Long =
            marketingForegroundPositiveBaseDefault

    public override fun getMarketingForegroundPositiveInvertedDefault_0d7_KjU(): Long =
            marketingForegroundPositiveInvertedDefault

    public override fun getMarketingForegroundNegativeBaseDefault_0d7_KjU(): Long =
            marketingForegroundNegativeBaseDefault

    public override fun getMarketingForegroundNegativeInvertedDefault_0d7_KjU(): Long =
            marketingForegroundNegativeInvertedDefault

    public override fun getMarketingForegroundAccentBaseDefault_0d7_KjU(): Long =
            marketingForegroundAccentBaseDefault

    public override fun getMarketingForegroundAccentInvertedDefault_0d7_KjU(): Long =
            marketingForegroundAccentInvertedDefault

    /**
     * Input has a Placeholder variant besides Default in both base and inverted forms, and these
     * four getters read four distinct fields.
     */
    public override fun getMarketingForegroundInputBaseDefault_0d7_KjU(): Long =
            marketingForegroundInputBaseDefault

    public override fun getMarketingForegroundInputBasePlaceholder_0d7_KjU(): Long =
            marketingForegroundInputBasePlaceholder

    public override fun getMarketingForegroundInputInvertedDefault_0d7_KjU(): Long =
            marketingForegroundInputInvertedDefault

    public override fun getMarketingForegroundInputInvertedPlaceholder_0d7_KjU(): Long =
            marketingForegroundInputInvertedPlaceholder

    /**
     * Disabled and Static getters have no state suffix, and BlackStatic and WhiteStatic have no
     * inverted counterpart to keep in step.
     */
    public override fun getMarketingForegroundDisabledBase_0d7_KjU(): Long = marketingForegroundDisabledBase

    public override fun getMarketingForegroundDisabledInverted_0d7_KjU(): Long =
            marketingForegroundDisabledInverted

    public override fun getMarketingForegroundBlackStatic_0d7_KjU(): Long = marketingForegroundBlackStatic

    public override fun getMarketingForegroundWhiteStatic_0d7_KjU(): Long = marketingForegroundWhiteStatic

    /**
     * The outline focus getters return the first two companion fields, which shows that getter
     * order in the class is independent of field order.
     */
    public override fun getOutlineBaseFocus_0d7_KjU(): Long = outlineBaseFocus

    public override fun getOutlineInvertedFocus_0d7_KjU(): Long = outlineInvertedFocus

    /**
     * Elevation getters walk the grid App, One, Two. Within each level they run base Surface,
     * SurfaceAlt and Content, then inverted in the same order, matching the fields.
     */
    public override fun getMarketingElevationAppBaseSurface_0d7_KjU(): Long =
            marketingElevationAppBaseSurface

    public override fun getMarketingElevationAppBaseSurfaceAlt_0d7_KjU(): Long =
            marketingElevationAppBaseSurfaceAlt

    public override fun getMarketingElevationAppBaseContent_0d7_KjU(): Long = marketingElevationAppBaseContent

    public override fun getMarketingElevationAppInvertedSurface_0d7_KjU(): Long =
            marketingElevationAppInvertedSurface

    public override fun getMarketingElevationAppInvertedSurfaceAlt_0d7_KjU(): Long =
            marketingElevationAppInvertedSurfaceAlt

    public override fun getMarketingElevationAppInvertedContent_0d7_KjU(): Long = marketingElevationAppInvertedContent

    public override fun getMarketingElevationOneBaseSurface_0d7_KjU(): Long = marketingElevationOneBaseSurface

    public override fun getMarketingElevationOneBaseSurfaceAlt_0d7_KjU(): Long =
            marketingElevationOneBaseSurfaceAlt

    public override fun getMarketingElevationOneBaseContent_0d7_KjU(): Long = marketingElevationOneBaseContent

    public override fun getMarketingElevationOneInvertedSurface_0d7_KjU(): Long =
            marketingElevationOneInvertedSurface

    public override fun getMarketingElevationOneInvertedSurfaceAlt_0d7_KjU(): Long =
            marketingElevationOneInvertedSurfaceAlt

    public override fun getMarketingElevationOneInvertedContent_0d7_KjU(): Long =
            marketingElevationOneInvertedContent

    public override fun getMarketingElevationTwoBaseSurface_0d7_KjU(): Long = marketingElevationTwoBaseSurface

    public override fun getMarketingElevationTwoBaseSurfaceAlt_0d7_KjU(): Long =
            marketingElevationTwoBaseSurfaceAlt

    public override fun getMarketingElevationTwoBaseContent_0d7_KjU(): Long = marketingElevationTwoBaseContent

    public override fun getMarketingElevationTwoInvertedSurface_0d7_KjU(): Long =
            marketingElevationTwoInvertedSurface

    public override fun getMarketingElevationTwoInvertedSurfaceAlt_0d7_KjU(): Long =
            marketingElevationTwoInvertedSurfaceAlt

    public override fun getMarketingElevationTwoInvertedContent_0d7_KjU(): Long =
            marketingElevationTwoInvertedContent

    /**
     * Menu row foreground getters return the eight state fields as stored, base before inverted
     * and Default, Hover, Focus, Activated within each.
     */
    public override fun getMarketingComponentMenuRowForegroundActionBaseDefault_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionBaseDefault

    public override fun getMarketingComponentMenuRowForegroundActionBaseHover_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionBaseHover

    public override fun getMarketingComponentMenuRowForegroundActionBaseFocus_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionBaseFocus

    public override fun getMarketingComponentMenuRowForegroundActionBaseActivated_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionBaseActivated

    public override fun getMarketingComponentMenuRowForegroundActionInvertedDefault_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionInvertedDefault

    public override fun getMarketingComponentMenuRowForegroundActionInvertedHover_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionInvertedHover

    public override fun getMarketingComponentMenuRowForegroundActionInvertedFocus_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionInvertedFocus

    public override fun getMarketingComponentMenuRowForegroundActionInvertedActivated_0d7_KjU(): Long =
            marketingComponentMenuRowForegroundActionInvertedActivated

    /**
     * Row background getters pair Default with Content for base and for inverted, making four
     * plain reads.
     */
    public override fun getMarketingComponentMenuRowBackgroundBaseDefault_0d7_KjU(): Long =
            marketingComponentMenuRowBackgroundBaseDefault

    public override fun getMarketingComponentMenuRowBackgroundBaseContent_0d7_KjU(): Long =
            marketingComponentMenuRowBackgroundBaseContent

    public override fun getMarketingComponentMenuRowBackgroundInvertedDefault_0d7_KjU(): Long =
            marketingComponentMenuRowBackgroundInvertedDefault

    public override fun getMarketingComponentMenuRowBackgroundInvertedContent_0d7_KjU(): Long =
            marketingComponentMenuRowBackgroundInvertedContent

    /**
     * Menu foreground getters expose only the six states declared for the menu: base Focus and
     * Hover, then inverted Default, Focus, Hover and Activated. Base Focus comes before Hover
     * here, which is the reverse of the row getters.
     */
    public override fun getMarketingComponentMenuForegroundActionBaseFocus_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionBaseFocus

    public override fun getMarketingComponentMenuForegroundActionBaseHover_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionBaseHover

    public override fun getMarketingComponentMenuForegroundActionInvertedDefault_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionInvertedDefault

    public override fun getMarketingComponentMenuForegroundActionInvertedFocus_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionInvertedFocus

    public override fun getMarketingComponentMenuForegroundActionInvertedHover_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionInvertedHover

    public override fun getMarketingComponentMenuForegroundActionInvertedActivated_0d7_KjU(): Long =
            marketingComponentMenuForegroundActionInvertedActivated

    /**
     * Pseudo elevation getters cover App, One and Two, each in base and inverted with Surface,
     * Content and FauxContent. The Super level follows with the same three suffixes but no base or
     * inverted split, giving twenty-one getters in this block.
     */
    public override fun getPseudoElevationAppBaseSurface_0d7_KjU(): Long = pseudoElevationAppBaseSurface

    public override fun getPseudoElevationAppBaseContent_0d7_KjU(): Long = pseudoElevationAppBaseContent

    public override fun getPseudoElevationAppBaseFauxContent_0d7_KjU(): Long = pseudoElevationAppBaseFauxContent

    public override fun getPseudoElevationAppInvertedSurface_0d7_KjU(): Long = pseudoElevationAppInvertedSurface

    public override fun getPseudoElevationAppInvertedContent_0d7_KjU(): Long = pseudoElevationAppInvertedContent

    public override fun getPseudoElevationAppInvertedFauxContent_0d7_KjU(): Long =
            pseudoElevationAppInvertedFauxContent

    public override fun getPseudoElevationOneBaseSurface_0d7_KjU(): Long = pseudoElevationOneBaseSurface

    public override fun getPseudoElevationOneBaseContent_0d7_KjU(): Long = pseudoElevationOneBaseContent

    public override fun getPseudoElevationOneBaseFauxContent_0d7_KjU(): Long = pseudoElevationOneBaseFauxContent

    public override fun getPseudoElevationOneInvertedSurface_0d7_KjU(): Long = pseudoElevationOneInvertedSurface

    public override fun getPseudoElevationOneInvertedContent_0d7_KjU(): Long = pseudoElevationOneInvertedContent

    public override fun getPseudoElevationOneInvertedFauxContent_0d7_KjU(): Long =
            pseudoElevationOneInvertedFauxContent

    public override fun getPseudoElevationTwoBaseSurface_0d7_KjU(): Long = pseudoElevationTwoBaseSurface

    public override fun getPseudoElevationTwoBaseContent_0d7_KjU(): Long = pseudoElevationTwoBaseContent

    public override fun getPseudoElevationTwoBaseFauxContent_0d7_KjU(): Long = pseudoElevationTwoBaseFauxContent

    public override fun getPseudoElevationTwoInvertedSurface_0d7_KjU(): Long = pseudoElevationTwoInvertedSurface

    public override fun getPseudoElevationTwoInvertedContent_0d7_KjU(): Long = pseudoElevationTwoInvertedContent

    public override fun getPseudoElevationTwoInvertedFauxContent_0d7_KjU(): Long =
            pseudoElevationTwoInvertedFauxContent

    /**
     * Super is a single level with three tokens and no inverted form, so there is no base or
     * inverted counterpart to keep in step.
     */
    public override fun getPseudoElevationSuperSurface_0d7_KjU(): Long = pseudoElevationSuperSurface

    public override fun getPseudoElevationSuperContent_0d7_KjU(): Long = pseudoElevationSuperContent

    public override fun getPseudoElevationSuperFauxContent_0d7_KjU(): Long = pseudoElevationSuperFauxContent

    /**
     * Pseudo foreground exposes Neutral and Brand, each in base and inverted, with Default as the
     * only state.
     */
    public override fun getPseudoForegroundNeutralBaseDefault_0d7_KjU(): Long =
            pseudoForegroundNeutralBaseDefault

    public override fun getPseudoForegroundNeutralInvertedDefault_0d7_KjU(): Long =
            pseudoForegroundNeutralInvertedDefault

    public override fun getPseudoForegroundBrandBaseDefault_0d7_KjU(): Long = pseudoForegroundBrandBaseDefault

    public override fun getPseudoForegroundBrandInvertedDefault_0d7_KjU(): Long =
            pseudoForegroundBrandInvertedDefault

    /**
     * Pseudo background getters return the nine Base, Neutral and Brand values in family order.
     * Image, Map and the four status values follow, in the same order as the companion fields.
     */
    public override fun getPseudoBackgroundBaseDefault_0d7_KjU(): Long = pseudoBackgroundBaseDefault

    public override fun getPseudoBackgroundBaseContent_0d7_KjU(): Long = pseudoBackgroundBaseContent

    public override fun getPseudoBackgroundBaseFauxContent_0d7_KjU(): Long = pseudoBackgroundBaseFauxContent

    public override fun getPseudoBackgroundNeutralDefault_0d7_KjU(): Long = pseudoBackgroundNeutralDefault

    public override fun getPseudoBackgroundNeutralContent_0d7_KjU(): Long = pseudoBackgroundNeutralContent

    public override fun getPseudoBackgroundNeutralFauxContent_0d7_KjU(): Long =
            pseudoBackgroundNeutralFauxContent

    public override fun getPseudoBackgroundBrandDefault_0d7_KjU(): Long = pseudoBackgroundBrandDefault

    public override fun getPseudoBackgroundBrandContent_0d7_KjU(): Long = pseudoBackgroundBrandContent

    public override fun getPseudoBackgroundBrandFauxContent_0d7_KjU(): Long = pseudoBackgroundBrandFauxContent

    public override fun getPseudoBackgroundImagePrimary_0d7_KjU(): Long = pseudoBackgroundImagePrimary

    public override fun getPseudoBackgroundImageSecondary_0d7_KjU(): Long = pseudoBackgroundImageSecondary

    public override fun getPseudoBackgroundMapDefault_0d7_KjU(): Long = pseudoBackgroundMapDefault

    public override fun getPseudoBackgroundMapContent_0d7_KjU(): Long = pseudoBackgroundMapContent

    public override fun getPseudoBackgroundCallout_0d7_KjU(): Long = pseudoBackgroundCallout

    public override fun getPseudoBackgroundPositive_0d7_KjU(): Long = pseudoBackgroundPositive

    public override fun getPseudoBackgroundNegative_0d7_KjU(): Long = pseudoBackgroundNegative

    public override fun getPseudoBackgroundSpecial_0d7_KjU(): Long = pseudoBackgroundSpecial

    /**
     * Border and device getters return their fields unchanged, Default before Strong and Primary
     * before Secondary.
     */
    public override fun getPseudoBorderDefault_0d7_KjU(): Long = pseudoBorderDefault

    public override fun getPseudoBorderStrong_0d7_KjU(): Long = pseudoBorderStrong

    public override fun getPseudoDevicePrimary_0d7_KjU(): Long = pseudoDevicePrimary

    public override fun getPseudoDeviceSecondary_0d7_KjU(): Long = pseudoDeviceSecondary

    /**
     * Single pseudo outline value, returned as stored with no base or inverted variant.
     */
    public override fun getPseudoOutlineDefault_0d7_KjU(): Long = pseudoOutlineDefault

    /**
     * UtilityOverlayContent is the only utility token returned as Long; the other utility getters
     * return l0_2.
     */
    public override fun getUtilityOverlayContent_0d7_KjU(): Long = utilityOverlayContent

    /**
     * The overlay getters for top-and-bottom, top and bottom come first, then the fade getters for
     * left and right. Each returns its l0_2 value with no transformation or selection.
     */
    public override fun getUtilityOverlayTopBottom(): l0_2 = utilityOverlayTopBottom

    public override fun getUtilityOverlayTop(): l0_2 = utilityOverlayTop

    public override fun getUtilityOverlayBottom(): l0_2 = utilityOverlayBottom

    public override fun getUtilityFadeLeft(): l0_2 = utilityFadeLeft

    public override fun getUtilityFadeRight(): l0_2 = utilityFadeRight

    /**
     * Shadow getters return a base value and four numbered colors directly. The numbers are part
     * of the names only and select nothing at runtime.
     */
    public override fun getShadowBase_0d7_KjU(): Long = shadowBase

    public override fun getShadowColor1_0d7_KjU(): Long = shadowColor1

    public override fun getShadowColor2_0d7_KjU(): Long = shadowColor2

    public override fun getShadowColor3_0d7_KjU(): Long = shadowColor3

    public override fun getShadowColor4_0d7_KjU(): Long = shadowColor4

    /**
     * Pseudo shadow getters end the class with a base value and a single numbered color, unlike
     * the four numbered colors of the plain shadow set.
     */
    public override fun getShadowPseudoBase_0d7_KjU(): Long = shadowPseudoBase

    public override fun getShadowPseudoColor1_0d7_KjU(): Long = shadowPseudoColor1
}
