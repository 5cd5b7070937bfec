/*
 * Supplies one fixed set of theme color values through the SemanticColors interface. A private
 * companion object holds the values as read-only fields that are assigned once in its init block.
 * Each overriding property of the class copies the companion field of the same name when an
 * instance is constructed. Because those fields are vals and the class takes no constructor
 * arguments, every instance holds the same values, and reading a property is a plain field read.
 * Callers reach the values only through an instance, since the companion is private.
 */
package app.theme

import q0.l0_2

/**
 * Takes no constructor parameters, so nothing can vary from one instance to another. Because the
 * class is not abstract, any property SemanticColors requires must have an override here, or the
 * class will not compile. Every property holds a Long except the five utility overlay and fade
 * members at the end, which are typed l0_2.
 */
class ColorTokens : SemanticColors {
    /**
     * Being private, the companion's fields can be read only inside ColorTokens. Its init block
     * runs once, when the class is first used, which is before the first instance's property
     * initializers read these fields. From then on the values cannot change.
     */
    private companion object {
        // Assigned in the companion's init block.
        private val outlineBaseFocus: Long

        /**
         * Outline focus comes as a Base and Inverted pair. That Base/Inverted split recurs through
         * most groups below, with one field for each side.
         */
        private val outlineInvertedFocus: Long

        /**
         * Marketing elevation has three levels, App, One and Two. Each level has Surface,
         * SurfaceAlt and Content for both Base and Inverted, giving eighteen fields down to
         * marketingElevationTwoInvertedContent.
         */
        private val marketingElevationAppBaseSurface: Long

        private val marketingElevationAppBaseSurfaceAlt: Long

        private val marketingElevationAppBaseContent: Long

        private val marketingElevationAppInvertedSurface: Long

        private val marketingElevationAppInvertedSurfaceAlt: Long

        private val marketingElevationAppInvertedContent: Long

        private val marketingElevationOneBaseSurface: Long

        private val marketingElevationOneBaseSurfaceAlt: Long

        private val marketingElevationOneBaseContent: Long

        private val marketingElevationOneInvertedSurface: Long

        private val marketingElevationOneInvertedSurfaceAlt: Long

        private val marketingElevationOneInvertedContent: Long

        private val marketingElevationTwoBaseSurface: Long

        private val marketingElevationTwoBaseSurfaceAlt: Long

        private val marketingElevationTwoBaseContent: Long

        private val marketingElevationTwoInvertedSurface: Long

        private val marketingElevationTwoInvertedSurfaceAlt: Long

        private val marketingElevationTwoInvertedContent: Long

        /**
         * Neutral, Callout, Positive, Negative and Accent foregrounds have only a Default for each
         * side. Action adds Hover and Focus, and Input adds Placeholder. The Disabled and Static
         * entries carry no state suffix at all.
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

        private val marketingForegroundDisabledBase: Long

        private val marketingForegroundDisabledInverted: Long

        private val marketingForegroundBlackStatic: Long

        private val marketingForegroundWhiteStatic: Long

        /**
         * Menu row foreground actions cover four states, Default, Hover, Focus and Activated, on
         * each side. The row background fields that follow use Default and Content instead.
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault: Long

        private val marketingComponentMenuRowForegroundActionBaseHover: Long

        private val marketingComponentMenuRowForegroundActionBaseFocus: Long

        private val marketingComponentMenuRowForegroundActionBaseActivated: Long

        private val marketingComponentMenuRowForegroundActionInvertedDefault: Long

        private val marketingComponentMenuRowForegroundActionInvertedHover: Long

        private val marketingComponentMenuRowForegroundActionInvertedFocus: Long

        private val marketingComponentMenuRowForegroundActionInvertedActivated: Long

        private val marketingComponentMenuRowBackgroundBaseDefault: Long

        private val marketingComponentMenuRowBackgroundBaseContent: Long

        private val marketingComponentMenuRowBackgroundInvertedDefault: Long

        private val marketingComponentMenuRowBackgroundInvertedContent: Long

        /**
         * Unlike the row group above, this menu group has only Hover and Focus on the Base side
         * but Default, Hover, Focus and Activated on the Inverted side. Code that pairs each
         * Inverted entry with a Base one cannot assume a match exists here.
         */
        private val marketingComponentMenuForegroundActionBaseHover: Long

        private val marketingComponentMenuForegroundActionBaseFocus: Long

        private val marketingComponentMenuForegroundActionInvertedDefault: Long

        private val marketingComponentMenuForegroundActionInvertedHover: Long

        private val marketingComponentMenuForegroundActionInvertedFocus: Long

        private val marketingComponentMenuForegroundActionInvertedActivated: Long

        private val pseudoElevationAppBaseContent: Long

        /**
         * Pseudo backgrounds are grouped as Base, Neutral and Brand, each with Default, Content
         * and FauxContent. These are followed by image, map, status, border and device values that
         * have no Base/Inverted split.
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

        private val pseudoBackgroundImagePrimary: Long

        private val pseudoBackgroundImageSecondary: Long

        private val pseudoBackgroundMapDefault: Long

        private val pseudoBackgroundMapContent: Long

        /**
         * Callout, Positive, Negative and Special are single background values, with no state and
         * no side.
         */
        private val pseudoBackgroundCallout: Long

        private val pseudoBackgroundPositive: Long

        private val pseudoBackgroundNegative: Long

        private val pseudoBackgroundSpecial: Long

        private val pseudoBorderDefault: Long

        private val pseudoBorderStrong: Long

        private val pseudoDevicePrimary: Long

        private val pseudoDeviceSecondary: Long
    }

    /**
     * The Companion qualifier is required here. Inside the class, an unqualified outlineBaseFocus
     * resolves to this instance property, not to the companion field, so dropping the qualifier
     * would make the initializer refer to the property itself instead of the stored value. The
     * same holds for every override below.
     */
    override val outlineBaseFocus: Long = Companion.outlineBaseFocus

    /**
     * No type is written, so it is inferred from the companion field as Long, matching its
     * neighbours. It stays Long only as long as that field does.
     */
    override val outlineInvertedFocus = Companion.outlineInvertedFocus

    /**
     * Each initializer reads only a companion field, never another instance property, so the
     * declaration order creates no dependency and entries can be reordered freely. For example,
     * two separately constructed ColorTokens return equal marketingElevationAppBaseSurface values,
     * because both copied the one companion field.
     */
    override val marketingElevationAppBaseSurface: Long = Companion.marketingElevationAppBaseSurface

    override val marketingElevationAppBaseSurfaceAlt: Long = Companion.marketingElevationAppBaseSurfaceAlt

    override val marketingElevationAppBaseContent: Long = Companion.marketingElevationAppBaseContent

    override val marketingElevationAppInvertedSurface: Long = Companion.marketingElevationAppInvertedSurface

    override val marketingElevationAppInvertedSurfaceAlt: Long = Companion.marketingElevationAppInvertedSurfaceAlt

    override val marketingElevationAppInvertedContent: Long = Companion.marketingElevationAppInvertedContent

    /**
     * The One and Two elevation levels repeat the App pattern: Surface, SurfaceAlt and Content,
     * first for Base and then for Inverted.
     */
    override val marketingElevationOneBaseSurface: Long = Companion.marketingElevationOneBaseSurface

    override val marketingElevationOneBaseSurfaceAlt: Long = Companion.marketingElevationOneBaseSurfaceAlt

    override val marketingElevationOneBaseContent: Long = Companion.marketingElevationOneBaseContent

    override val marketingElevationOneInvertedSurface: Long = Companion.marketingElevationOneInvertedSurface

    override val marketingElevationOneInvertedSurfaceAlt: Long = Companion.marketingElevationOneInvertedSurfaceAlt

    override val marketingElevationOneInvertedContent: Long = Companion.marketingElevationOneInvertedContent

    override val marketingElevationTwoBaseSurface: Long = Companion.marketingElevationTwoBaseSurface

    override val marketingElevationTwoBaseSurfaceAlt: Long = Companion.marketingElevationTwoBaseSurfaceAlt

    override val marketingElevationTwoBaseContent: Long = Companion.marketingElevationTwoBaseContent

    override val marketingElevationTwoInvertedSurface: Long = Companion.marketingElevationTwoInvertedSurface

    override val marketingElevationTwoInvertedSurfaceAlt: Long = Companion.marketingElevationTwoInvertedSurfaceAlt

    override val marketingElevationTwoInvertedContent: Long = Companion.marketingElevationTwoInvertedContent

    /**
     * Foreground overrides match the companion's foreground fields name for name. Each right-hand
     * side names its companion field exactly, so a misspelling fails to compile rather than
     * quietly picking up another token.
     */
    override val marketingForegroundNeutralBaseDefault: Long = Companion.marketingForegroundNeutralBaseDefault

    override val marketingForegroundNeutralInvertedDefault: Long = Companion.marketingForegroundNeutralInvertedDefault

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

    override val marketingForegroundInputBaseDefault: Long = Companion.marketingForegroundInputBaseDefault

    override val marketingForegroundInputBasePlaceholder: Long = Companion.marketingForegroundInputBasePlaceholder

    override val marketingForegroundInputInvertedDefault: Long = Companion.marketingForegroundInputInvertedDefault

    override val marketingForegroundInputInvertedPlaceholder: Long = Companion.marketingForegroundInputInvertedPlaceholder

    override val marketingForegroundDisabledBase: Long = Companion.marketingForegroundDisabledBase

    override val marketingForegroundDisabledInverted: Long = Companion.marketingForegroundDisabledInverted

    override val marketingForegroundBlackStatic: Long = Companion.marketingForegroundBlackStatic

    override val marketingForegroundWhiteStatic: Long = Companion.marketingForegroundWhiteStatic

    /**
     * Each menu row and menu override reads its own companion field. Changing one value in the
     * init block therefore leaves the others untouched, even where two tokens are meant to look
     * alike.
     */
    override val marketingComponentMenuRowForegroundActionBaseDefault: Long = Companion.marketingComponentMenuRowForegroundActionBaseDefault

    override val marketingComponentMenuRowForegroundActionBaseHover: Long = Companion.marketingComponentMenuRowForegroundActionBaseHover

    override val marketingComponentMenuRowForegroundActionBaseFocus: Long = Companion.marketingComponentMenuRowForegroundActionBaseFocus

    override val marketingComponentMenuRowForegroundActionBaseActivated: Long = Companion.marketingComponentMenuRowForegroundActionBaseActivated

    override val marketingComponentMenuRowForegroundActionInvertedDefault: Long = Companion.marketingComponentMenuRowForegroundActionInvertedDefault

    override val marketingComponentMenuRowForegroundActionInvertedHover: Long = Companion.marketingComponentMenuRowForegroundActionInvertedHover

    override val marketingComponentMenuRowForegroundActionInvertedFocus: Long = Companion.marketingComponentMenuRowForegroundActionInvertedFocus

    override val marketingComponentMenuRowForegroundActionInvertedActivated: Long = Companion.marketingComponentMenuRowForegroundActionInvertedActivated

    /**
     * Row background overrides come as Default and Content for each side, four in total, in the
     * same order as their companion fields.
     */
    override val marketingComponentMenuRowBackgroundBaseDefault: Long = Companion.marketingComponentMenuRowBackgroundBaseDefault

    override val marketingComponentMenuRowBackgroundBaseContent: Long = Companion.marketingComponentMenuRowBackgroundBaseContent

    override val marketingComponentMenuRowBackgroundInvertedDefault: Long = Companion.marketingComponentMenuRowBackgroundInvertedDefault

    override val marketingComponentMenuRowBackgroundInvertedContent: Long = Companion.marketingComponentMenuRowBackgroundInvertedContent

    override val marketingComponentMenuForegroundActionBaseHover: Long = Companion.marketingComponentMenuForegroundActionBaseHover

    override val marketingComponentMenuForegroundActionBaseFocus: Long = Companion.marketingComponentMenuForegroundActionBaseFocus

    override val marketingComponentMenuForegroundActionInvertedDefault: Long = Companion.marketingComponentMenuForegroundActionInvertedDefault

    override val marketingComponentMenuForegroundActionInvertedHover: Long = Companion.marketingComponentMenuForegroundActionInvertedHover

    override val marketingComponentMenuForegroundActionInvertedFocus: Long = Companion.marketingComponentMenuForegroundActionInvertedFocus

    override val marketingComponentMenuForegroundActionInvertedActivated: Long = Companion.marketingComponentMenuForegroundActionInvertedActivated

    /**
     * Pseudo elevation adds a Super level beside App, One and Two. App, One and Two each have
     * Surface, Content and FauxContent for both Base and Inverted, while Super has those three
     * with no Base/Inverted split.
     */
    override val pseudoElevationAppBaseSurface: Long = Companion.pseudoElevationAppBaseSurface

    override val pseudoElevationAppBaseContent: Long = Companion.pseudoElevationAppBaseContent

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
     * The Super level supplies three values in total, one each for Surface, Content and
     * FauxContent.
     */
    override val pseudoElevationSuperSurface: Long = Companion.pseudoElevationSuperSurface

    override val pseudoElevationSuperContent: Long = Companion.pseudoElevationSuperContent

    override val pseudoElevationSuperFauxContent: Long = Companion.pseudoElevationSuperFauxContent

    /**
     * Pseudo foreground exists only for Neutral and Brand, with one Default for each side.
     */
    override val pseudoForegroundNeutralBaseDefault: Long = Companion.pseudoForegroundNeutralBaseDefault

    override val pseudoForegroundNeutralInvertedDefault: Long = Companion.pseudoForegroundNeutralInvertedDefault

    override val pseudoForegroundBrandBaseDefault: Long = Companion.pseudoForegroundBrandBaseDefault

    override val pseudoForegroundBrandInvertedDefault: Long = Companion.pseudoForegroundBrandInvertedDefault

    /**
     * The pseudo background overrides start here. Each one reads the companion field of the same
     * name, in the same order the companion declares them.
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

    /**
     * Image and device values use Primary/Secondary pairs, and map uses Default/Content. Neither
     * takes a Base or Inverted form.
     */
    override val pseudoBackgroundImagePrimary: Long = Companion.pseudoBackgroundImagePrimary

    override val pseudoBackgroundImageSecondary: Long = Companion.pseudoBackgroundImageSecondary

    override val pseudoBackgroundMapDefault: Long = Companion.pseudoBackgroundMapDefault

    override val pseudoBackgroundMapContent: Long = Companion.pseudoBackgroundMapContent

    override val pseudoBackgroundCallout: Long = Companion.pseudoBackgroundCallout

    override val pseudoBackgroundPositive: Long = Companion.pseudoBackgroundPositive

    override val pseudoBackgroundNegative: Long = Companion.pseudoBackgroundNegative

    override val pseudoBackgroundSpecial: Long = Companion.pseudoBackgroundSpecial

    /**
     * Border comes as Default and Strong. pseudoOutlineDefault, two entries below, is a separate
     * single value placed between the border and device tokens.
     */
    override val pseudoBorderDefault: Long = Companion.pseudoBorderDefault

    override val pseudoBorderStrong: Long = Companion.pseudoBorderStrong

    override val pseudoOutlineDefault: Long = Companion.pseudoOutlineDefault

    override val pseudoDevicePrimary: Long = Companion.pseudoDevicePrimary

    override val pseudoDeviceSecondary: Long = Companion.pseudoDeviceSecondary

    /**
     * Shadow tokens are a base plus four numbered colors, then a pseudo base plus one numbered
     * color. The numbers are only part of the names; nothing here derives one shadow value from
     * another.
     */
    override val shadowBase: Long = Companion.shadowBase

    override val shadowColor1: Long = Companion.shadowColor1

    override val shadowColor2: Long = Companion.shadowColor2

    override val shadowColor3: Long = Companion.shadowColor3

    override val shadowColor4: Long = Companion.shadowColor4

    override val shadowPseudoBase: Long = Companion.shadowPseudoBase

    override val shadowPseudoColor1: Long = Companion.shadowPseudoColor1

    /**
     * utilityOverlayContent is the last Long-typed token. The overlay and fade members after it
     * hold l0_2 values, which are likewise assigned once per instance from the companion.
     */
    override val utilityOverlayContent: Long = Companion.utilityOverlayContent

    /**
     * The three overlay members, Top, Bottom and TopBottom, and the two fade members, Left and
     * Right, are the only properties here not typed Long.
     */
    override val utilityOverlayTop: l0_2 = Companion.utilityOverlayTop

    override val utilityOverlayBottom: l0_2 = Companion.utilityOverlayBottom

    override val utilityOverlayTopBottom: l0_2 = Companion.utilityOverlayTopBottom

    override val utilityFadeLeft: l0_2 = Companion.utilityFadeLeft

    /**
     * Final member. Adding a token follows the same steps: declare a companion field, assign it in
     * the init block, and add an override that reads Companion with the identical name.
     */
    override val utilityFadeRight: l0_2 = Companion.utilityFadeRight
}
