/*
 * Supplies this theme's colour values through the AppConfig interface: each override is a getter
 * that reads the value of the same name from the private companion object and returns it. Because
 * a companion object is a single instance per class, every CarLocation instance hands out the same
 * shared values, and callers reach them only through the interface. Data flows one way, from the
 * companion to the getter to the caller. No getter keeps state or does work beyond that read, so
 * the order of access does not matter. Most members are Color; five utility members are typed l0_2
 * and are read the same way.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import q0.l0_2

// This file shows the last part of the CarLocation class. It holds the private colour and
// elevation token values and the overrides that return them, including the utility brushes.
// Members used here but declared in other parts of the class:
// private val pseudoElevationAppBaseSurface: Color
// private val pseudoElevationAppBaseFauxContent: Color
// private val pseudoElevationAppInvertedSurface: Color
// private val pseudoElevationAppInvertedContent: Color
// private val pseudoElevationAppInvertedFauxContent: Color
// private val pseudoElevationOneBaseSurface: Color
// private val pseudoElevationOneBaseContent: Color
// private val pseudoElevationOneBaseFauxContent: Color
// private val pseudoElevationOneInvertedSurface: Color
// private val pseudoElevationOneInvertedContent: Color
// private val pseudoElevationOneInvertedFauxContent: Color
// private val pseudoElevationTwoBaseSurface: Color
// private val pseudoElevationTwoBaseContent: Color
// private val pseudoElevationTwoBaseFauxContent: Color
// private val pseudoElevationTwoInvertedSurface: Color
// private val pseudoElevationTwoInvertedContent: Color
// private val pseudoElevationTwoInvertedFauxContent: Color
// private val pseudoElevationSuperSurface: Color
// private val pseudoElevationSuperContent: Color
// private val pseudoElevationSuperFauxContent: Color
// private val pseudoForegroundNeutralBaseDefault: Color
// private val pseudoForegroundNeutralInvertedDefault: Color
// private val pseudoForegroundBrandBaseDefault: Color
// private val pseudoForegroundBrandInvertedDefault: Color
// private val pseudoOutlineDefault: Color
// private val shadowBase: Color
// private val shadowColor1: Color
// private val shadowColor2: Color
// private val shadowColor3: Color
// private val shadowColor4: Color
// private val shadowPseudoBase: Color
// private val shadowPseudoColor1: Color
// private val utilityFadeLeft: l0_2
// private val utilityFadeRight: l0_2
// private val utilityOverlayBottom: l0_2
// private val utilityOverlayContent: Color
// private val utilityOverlayTop: l0_2
// private val utilityOverlayTopBottom: l0_2
class CarLocation : AppConfig {

    /**
     * Each getter qualifies the read with the class name so that it resolves to the companion
     * member. An unqualified name inside the getter would resolve to this same instance property
     * first, so the getter would call itself until the stack overflows. Keep the prefix on every
     * getter added here.
     */
    override val marketingComponentMenuForegroundActionBaseFocus: Color
        get() = CarLocation.marketingComponentMenuForegroundActionBaseFocus

    /**
     * The getters are listed alphabetically, while the companion groups the same names by role. A
     * new token therefore needs an entry in both places with exactly matching names. A mismatch
     * fails to compile, because the qualified lookup finds no companion member by that name.
     */
    override val marketingComponentMenuForegroundActionBaseHover: Color
        get() = CarLocation.marketingComponentMenuForegroundActionBaseHover

    /**
     * Menu foreground getters cover Focus and Hover on the Base side and Activated, Default, Focus
     * and Hover on the Inverted side. These six match the six menu foreground entries in the
     * companion one for one.
     */
    override val marketingComponentMenuForegroundActionInvertedActivated: Color
        get() = CarLocation.marketingComponentMenuForegroundActionInvertedActivated

    override val marketingComponentMenuForegroundActionInvertedDefault: Color
        get() = CarLocation.marketingComponentMenuForegroundActionInvertedDefault

    override val marketingComponentMenuForegroundActionInvertedFocus: Color
        get() = CarLocation.marketingComponentMenuForegroundActionInvertedFocus

    override val marketingComponentMenuForegroundActionInvertedHover: Color
        get() = CarLocation.marketingComponentMenuForegroundActionInvertedHover

    /**
     * Menu row background tokens come as Default and Content for each of Base and Inverted, four
     * getters in all. Each one maps to the companion entry with the same name.
     */
    override val marketingComponentMenuRowBackgroundBaseContent: Color
        get() = CarLocation.marketingComponentMenuRowBackgroundBaseContent

    override val marketingComponentMenuRowBackgroundBaseDefault: Color
        get() = CarLocation.marketingComponentMenuRowBackgroundBaseDefault

    override val marketingComponentMenuRowBackgroundInvertedContent: Color
        get() = CarLocation.marketingComponentMenuRowBackgroundInvertedContent

    override val marketingComponentMenuRowBackgroundInvertedDefault: Color
        get() = CarLocation.marketingComponentMenuRowBackgroundInvertedDefault

    /**
     * Menu row foreground action tokens cover four states, Activated, Default, Focus and Hover,
     * for both Base and Inverted. That gives eight getters, mirroring the eight action entries
     * under the companion's Menu Row heading.
     */
    override val marketingComponentMenuRowForegroundActionBaseActivated: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionBaseActivated

    override val marketingComponentMenuRowForegroundActionBaseDefault: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionBaseDefault

    override val marketingComponentMenuRowForegroundActionBaseFocus: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionBaseFocus

    override val marketingComponentMenuRowForegroundActionBaseHover: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionBaseHover

    override val marketingComponentMenuRowForegroundActionInvertedActivated: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionInvertedActivated

    override val marketingComponentMenuRowForegroundActionInvertedDefault: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionInvertedDefault

    override val marketingComponentMenuRowForegroundActionInvertedFocus: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionInvertedFocus

    override val marketingComponentMenuRowForegroundActionInvertedHover: Color
        get() = CarLocation.marketingComponentMenuRowForegroundActionInvertedHover

    /**
     * Marketing elevation getters span three levels, App, One and Two. Each level has Base and
     * Inverted sides holding Content, Surface and SurfaceAlt, so eighteen getters read eighteen
     * companion entries. Each read is independent of the others.
     */
    override val marketingElevationAppBaseContent: Color
        get() = CarLocation.marketingElevationAppBaseContent

    override val marketingElevationAppBaseSurface: Color
        get() = CarLocation.marketingElevationAppBaseSurface

    override val marketingElevationAppBaseSurfaceAlt: Color
        get() = CarLocation.marketingElevationAppBaseSurfaceAlt

    override val marketingElevationAppInvertedContent: Color
        get() = CarLocation.marketingElevationAppInvertedContent

    override val marketingElevationAppInvertedSurface: Color
        get() = CarLocation.marketingElevationAppInvertedSurface

    override val marketingElevationAppInvertedSurfaceAlt: Color
        get() = CarLocation.marketingElevationAppInvertedSurfaceAlt

    override val marketingElevationOneBaseContent: Color
        get() = CarLocation.marketingElevationOneBaseContent

    override val marketingElevationOneBaseSurface: Color
        get() = CarLocation.marketingElevationOneBaseSurface

    override val marketingElevationOneBaseSurfaceAlt: Color
        get() = CarLocation.marketingElevationOneBaseSurfaceAlt

    override val marketingElevationOneInvertedContent: Color
        get() = CarLocation.marketingElevationOneInvertedContent

    override val marketingElevationOneInvertedSurface: Color
        get() = CarLocation.marketingElevationOneInvertedSurface

    override val marketingElevationOneInvertedSurfaceAlt: Color
        get() = CarLocation.marketingElevationOneInvertedSurfaceAlt

    override val marketingElevationTwoBaseContent: Color
        get() = CarLocation.marketingElevationTwoBaseContent

    override val marketingElevationTwoBaseSurface: Color
        get() = CarLocation.marketingElevationTwoBaseSurface

    override val marketingElevationTwoBaseSurfaceAlt: Color
        get() = CarLocation.marketingElevationTwoBaseSurfaceAlt

    override val marketingElevationTwoInvertedContent: Color
        get() = CarLocation.marketingElevationTwoInvertedContent

    override val marketingElevationTwoInvertedSurface: Color
        get() = CarLocation.marketingElevationTwoInvertedSurface

    override val marketingElevationTwoInvertedSurfaceAlt: Color
        get() = CarLocation.marketingElevationTwoInvertedSurfaceAlt

    /**
     * Marketing foreground getters cover the role colours, and most come as a Base and Inverted
     * pair. The Black and White static ones have no pair. The Disabled ones put Base or Inverted
     * at the end of the name instead of before Default.
     */
    override val marketingForegroundAccentBaseDefault: Color
        get() = CarLocation.marketingForegroundAccentBaseDefault

    override val marketingForegroundAccentInvertedDefault: Color
        get() = CarLocation.marketingForegroundAccentInvertedDefault

    override val marketingForegroundActionBaseDefault: Color
        get() = CarLocation.marketingForegroundActionBaseDefault

    override val marketingForegroundActionBaseFocus: Color
        get() = CarLocation.marketingForegroundActionBaseFocus

    override val marketingForegroundActionBaseHover: Color
        get() = CarLocation.marketingForegroundActionBaseHover

    override val marketingForegroundActionInvertedDefault: Color
        get() = CarLocation.marketingForegroundActionInvertedDefault

    override val marketingForegroundActionInvertedFocus: Color
        get() = CarLocation.marketingForegroundActionInvertedFocus

    override val marketingForegroundActionInvertedHover: Color
        get() = CarLocation.marketingForegroundActionInvertedHover

    override val marketingForegroundBlackStatic: Color
        get() = CarLocation.marketingForegroundBlackStatic

    override val marketingForegroundCalloutBaseDefault: Color
        get() = CarLocation.marketingForegroundCalloutBaseDefault

    override val marketingForegroundCalloutInvertedDefault: Color
        get() = CarLocation.marketingForegroundCalloutInvertedDefault

    override val marketingForegroundDisabledBase: Color
        get() = CarLocation.marketingForegroundDisabledBase

    override val marketingForegroundDisabledInverted: Color
        get() = CarLocation.marketingForegroundDisabledInverted

    /**
     * Input tokens add a Placeholder state beside Default for each side, giving four getters in
     * all.
     */
    override val marketingForegroundInputBaseDefault: Color
        get() = CarLocation.marketingForegroundInputBaseDefault

    override val marketingForegroundInputBasePlaceholder: Color
        get() = CarLocation.marketingForegroundInputBasePlaceholder

    override val marketingForegroundInputInvertedDefault: Color
        get() = CarLocation.marketingForegroundInputInvertedDefault

    override val marketingForegroundInputInvertedPlaceholder: Color
        get() = CarLocation.marketingForegroundInputInvertedPlaceholder

    override val marketingForegroundNegativeBaseDefault: Color
        get() = CarLocation.marketingForegroundNegativeBaseDefault

    override val marketingForegroundNegativeInvertedDefault: Color
        get() = CarLocation.marketingForegroundNegativeInvertedDefault

    override val marketingForegroundNeutralBaseDefault: Color
        get() = CarLocation.marketingForegroundNeutralBaseDefault

    override val marketingForegroundNeutralInvertedDefault: Color
        get() = CarLocation.marketingForegroundNeutralInvertedDefault

    override val marketingForegroundPositiveBaseDefault: Color
        get() = CarLocation.marketingForegroundPositiveBaseDefault

    override val marketingForegroundPositiveInvertedDefault: Color
        get() = CarLocation.marketingForegroundPositiveInvertedDefault

    override val marketingForegroundWhiteStatic: Color
        get() = CarLocation.marketingForegroundWhiteStatic

    /**
     * The two outline focus getters read the two entries under the companion's Outline heading:
     * one Base value and one Inverted value, with no other state.
     */
    override val outlineBaseFocus: Color
        get() = CarLocation.outlineBaseFocus

    override val outlineInvertedFocus: Color
        get() = CarLocation.outlineInvertedFocus

    /**
     * Pseudo background groups such as Base, Brand and Neutral each carry Content, Default and
     * FauxContent. Callout, Negative, Positive and Special are single values with no variant, each
     * read by one getter.
     */
    override val pseudoBackgroundBaseContent: Color
        get() = CarLocation.pseudoBackgroundBaseContent

    override val pseudoBackgroundBaseDefault: Color
        get() = CarLocation.pseudoBackgroundBaseDefault

    override val pseudoBackgroundBaseFauxContent: Color
        get() = CarLocation.pseudoBackgroundBaseFauxContent

    override val pseudoBackgroundBrandContent: Color
        get() = CarLocation.pseudoBackgroundBrandContent

    override val pseudoBackgroundBrandDefault: Color
        get() = CarLocation.pseudoBackgroundBrandDefault

    override val pseudoBackgroundBrandFauxContent: Color
        get() = CarLocation.pseudoBackgroundBrandFauxContent

    override val pseudoBackgroundCallout: Color
        get() = CarLocation.pseudoBackgroundCallout

    /**
     * Image and Map tokens come as pairs: Primary and Secondary for images, Content and Default
     * for maps.
     */
    override val pseudoBackgroundImagePrimary: Color
        get() = CarLocation.pseudoBackgroundImagePrimary

    override val pseudoBackgroundImageSecondary: Color
        get() = CarLocation.pseudoBackgroundImageSecondary

    override val pseudoBackgroundMapContent: Color
        get() = CarLocation.pseudoBackgroundMapContent

    override val pseudoBackgroundMapDefault: Color
        get() = CarLocation.pseudoBackgroundMapDefault

    override val pseudoBackgroundNegative: Color
        get() = CarLocation.pseudoBackgroundNegative

    override val pseudoBackgroundNeutralContent: Color
        get() = CarLocation.pseudoBackgroundNeutralContent

    override val pseudoBackgroundNeutralDefault: Color
        get() = CarLocation.pseudoBackgroundNeutralDefault

    override val pseudoBackgroundNeutralFauxContent: Color
        get() = CarLocation.pseudoBackgroundNeutralFauxContent

    override val pseudoBackgroundPositive: Color
        get() = CarLocation.pseudoBackgroundPositive

    override val pseudoBackgroundSpecial: Color
        get() = CarLocation.pseudoBackgroundSpecial

    /**
     * Border and device getters each read a pair, Default and Strong for borders and Primary and
     * Secondary for devices, from the last entries of the companion.
     */
    override val pseudoBorderDefault: Color
        get() = CarLocation.pseudoBorderDefault

    override val pseudoBorderStrong: Color
        get() = CarLocation.pseudoBorderStrong

    override val pseudoDevicePrimary: Color
        get() = CarLocation.pseudoDevicePrimary

    override val pseudoDeviceSecondary: Color
        get() = CarLocation.pseudoDeviceSecondary

    /**
     * Pseudo elevation getters follow the same App, One and Two levels as the marketing ones, plus
     * a Super level. Each side carries Content, FauxContent and Surface, with no SurfaceAlt. All
     * of them resolve through the same qualified name lookup.
     */
    override val pseudoElevationAppBaseContent: Color
        get() = CarLocation.pseudoElevationAppBaseContent

    override val pseudoElevationAppBaseFauxContent: Color
        get() = CarLocation.pseudoElevationAppBaseFauxContent

    override val pseudoElevationAppBaseSurface: Color
        get() = CarLocation.pseudoElevationAppBaseSurface

    override val pseudoElevationAppInvertedContent: Color
        get() = CarLocation.pseudoElevationAppInvertedContent

    override val pseudoElevationAppInvertedFauxContent: Color
        get() = CarLocation.pseudoElevationAppInvertedFauxContent

    override val pseudoElevationAppInvertedSurface: Color
        get() = CarLocation.pseudoElevationAppInvertedSurface

    override val pseudoElevationOneBaseContent: Color
        get() = CarLocation.pseudoElevationOneBaseContent

    override val pseudoElevationOneBaseFauxContent: Color
        get() = CarLocation.pseudoElevationOneBaseFauxContent

    override val pseudoElevationOneBaseSurface: Color
        get() = CarLocation.pseudoElevationOneBaseSurface

    override val pseudoElevationOneInvertedContent: Color
        get() = CarLocation.pseudoElevationOneInvertedContent

    override val pseudoElevationOneInvertedFauxContent: Color
        get() = CarLocation.pseudoElevationOneInvertedFauxContent

    override val pseudoElevationOneInvertedSurface: Color
        get() = CarLocation.pseudoElevationOneInvertedSurface

    /**
     * Super has no Base or Inverted split, so it contributes three getters rather than six.
     */
    override val pseudoElevationSuperContent: Color
        get() = CarLocation.pseudoElevationSuperContent

    override val pseudoElevationSuperFauxContent: Color
        get() = CarLocation.pseudoElevationSuperFauxContent

    override val pseudoElevationSuperSurface: Color
        get() = CarLocation.pseudoElevationSuperSurface

    override val pseudoElevationTwoBaseContent: Color
        get() = CarLocation.pseudoElevationTwoBaseContent

    override val pseudoElevationTwoBaseFauxContent: Color
        get() = CarLocation.pseudoElevationTwoBaseFauxContent

    override val pseudoElevationTwoBaseSurface: Color
        get() = CarLocation.pseudoElevationTwoBaseSurface

    override val pseudoElevationTwoInvertedContent: Color
        get() = CarLocation.pseudoElevationTwoInvertedContent

    override val pseudoElevationTwoInvertedFauxContent: Color
        get() = CarLocation.pseudoElevationTwoInvertedFauxContent

    override val pseudoElevationTwoInvertedSurface: Color
        get() = CarLocation.pseudoElevationTwoInvertedSurface

    /**
     * Pseudo foreground getters pair Brand and Neutral with Base and Inverted, and each returns a
     * Default value. pseudoOutlineDefault below is the only pseudo outline getter.
     */
    override val pseudoForegroundBrandBaseDefault: Color
        get() = CarLocation.pseudoForegroundBrandBaseDefault

    override val pseudoForegroundBrandInvertedDefault: Color
        get() = CarLocation.pseudoForegroundBrandInvertedDefault

    override val pseudoForegroundNeutralBaseDefault: Color
        get() = CarLocation.pseudoForegroundNeutralBaseDefault

    override val pseudoForegroundNeutralInvertedDefault: Color
        get() = CarLocation.pseudoForegroundNeutralInvertedDefault

    override val pseudoOutlineDefault: Color
        get() = CarLocation.pseudoOutlineDefault

    /**
     * Shadow getters return Color values: a base plus numbered colours 1 through 4, then a pseudo
     * base plus pseudo colour 1. Nothing here relates the numbered values to each other; each
     * getter is a plain read.
     */
    override val shadowBase: Color
        get() = CarLocation.shadowBase

    override val shadowColor1: Color
        get() = CarLocation.shadowColor1

    override val shadowColor2: Color
        get() = CarLocation.shadowColor2

    override val shadowColor3: Color
        get() = CarLocation.shadowColor3

    override val shadowColor4: Color
        get() = CarLocation.shadowColor4

    override val shadowPseudoBase: Color
        get() = CarLocation.shadowPseudoBase

    override val shadowPseudoColor1: Color
        get() = CarLocation.shadowPseudoColor1

    /**
     * The utility fade and overlay getters are typed l0_2 rather than Color. Callers must use them
     * wherever that type is expected; the qualified read works exactly as it does for the colour
     * getters.
     */
    override val utilityFadeLeft: l0_2
        get() = CarLocation.utilityFadeLeft

    override val utilityFadeRight: l0_2
        get() = CarLocation.utilityFadeRight

    override val utilityOverlayBottom: l0_2
        get() = CarLocation.utilityOverlayBottom

    /**
     * utilityOverlayContent is the only utility getter typed Color, and it sits among the l0_2
     * overlay getters. Its declared type must stay compatible with AppConfig's declaration and
     * with the value it reads.
     */
    override val utilityOverlayContent: Color
        get() = CarLocation.utilityOverlayContent

    override val utilityOverlayTop: l0_2
        get() = CarLocation.utilityOverlayTop

    /**
     * TopBottom is its own stored value and is not built here from Top and Bottom. Each of the
     * three overlay getters reads a separate value.
     */
    override val utilityOverlayTopBottom: l0_2
        get() = CarLocation.utilityOverlayTopBottom

    /**
     * The companion is private, so these values can be reached only from inside CarLocation. Its
     * members are private too, which leaves the override getters above as the only way code
     * outside the class gets at them.
     */
    private companion object {

        // Marketing Theme ---------------------------------------------------------------------------------------------------------------------------

        /**
         * Marketing Elevation
         */
        private val marketingElevationAppBaseSurface: Color

        /**
         * For each level and side, SurfaceAlt sits beside Surface. The companion lists Surface,
         * SurfaceAlt and Content per side, with Base before Inverted and App before One before
         * Two.
         */
        private val marketingElevationAppBaseSurfaceAlt: Color

        private val marketingElevationAppBaseContent: Color

        private val marketingElevationAppInvertedSurface: Color

        private val marketingElevationAppInvertedSurfaceAlt: Color

        private val marketingElevationAppInvertedContent: Color

        /**
         * Level One repeats the App layout, three Base entries followed by three Inverted entries,
         * each read by the getter with the same name.
         */
        private val marketingElevationOneBaseSurface: Color

        private val marketingElevationOneBaseSurfaceAlt: Color

        private val marketingElevationOneBaseContent: Color

        private val marketingElevationOneInvertedSurface: Color

        private val marketingElevationOneInvertedSurfaceAlt: Color

        private val marketingElevationOneInvertedContent: Color

        /**
         * Level Two closes the marketing elevation block with the same six-entry layout as App and
         * One.
         */
        private val marketingElevationTwoBaseSurface: Color

        private val marketingElevationTwoBaseSurfaceAlt: Color

        private val marketingElevationTwoBaseContent: Color

        private val marketingElevationTwoInvertedSurface: Color

        private val marketingElevationTwoInvertedSurfaceAlt: Color

        private val marketingElevationTwoInvertedContent: Color

        /**
         * Marketing Foreground
         */
        private val marketingForegroundNeutralBaseDefault: Color

        /**
         * Foreground entries run Neutral, Action, Callout, Positive, Negative, Accent, Input,
         * Disabled, then the two static colours. This role order differs from the alphabetical
         * getter list, so match entries to getters by name, not by position.
         */
        private val marketingForegroundNeutralInvertedDefault: Color

        /**
         * Action foreground carries Default, Hover and Focus for each side, but no Activated
         * state, unlike the menu row action entries further down.
         */
        private val marketingForegroundActionBaseDefault: Color

        private val marketingForegroundActionBaseHover: Color

        private val marketingForegroundActionBaseFocus: Color

        private val marketingForegroundActionInvertedDefault: Color

        private val marketingForegroundActionInvertedHover: Color

        private val marketingForegroundActionInvertedFocus: Color

        private val marketingForegroundCalloutBaseDefault: Color

        private val marketingForegroundCalloutInvertedDefault: Color

        private val marketingForegroundPositiveBaseDefault: Color

        private val marketingForegroundPositiveInvertedDefault: Color

        private val marketingForegroundNegativeBaseDefault: Color

        private val marketingForegroundNegativeInvertedDefault: Color

        private val marketingForegroundAccentBaseDefault: Color

        private val marketingForegroundAccentInvertedDefault: Color

        /**
         * Input lists Default before Placeholder for each side, Base first.
         */
        private val marketingForegroundInputBaseDefault: Color

        private val marketingForegroundInputBasePlaceholder: Color

        private val marketingForegroundInputInvertedDefault: Color

        private val marketingForegroundInputInvertedPlaceholder: Color

        private val marketingForegroundDisabledBase: Color

        private val marketingForegroundDisabledInverted: Color

        /**
         * The Black and White static entries have no Base or Inverted variant; each is a single
         * value that its getter returns unchanged.
         */
        private val marketingForegroundBlackStatic: Color

        private val marketingForegroundWhiteStatic: Color

        /**
         * Marketing Component Menu Row and Menu
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault: Color

        /**
         * Menu Row entries list each side's four action states in the order Default, Hover, Focus,
         * Activated, Base side first.
         */
        private val marketingComponentMenuRowForegroundActionBaseHover: Color

        private val marketingComponentMenuRowForegroundActionBaseFocus: Color

        private val marketingComponentMenuRowForegroundActionBaseActivated: Color

        private val marketingComponentMenuRowForegroundActionInvertedDefault: Color

        private val marketingComponentMenuRowForegroundActionInvertedHover: Color

        private val marketingComponentMenuRowForegroundActionInvertedFocus: Color

        private val marketingComponentMenuRowForegroundActionInvertedActivated: Color

        /**
         * Row background values are grouped by side, Default and then Content, Base before
         * Inverted.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault: Color

        private val marketingComponentMenuRowBackgroundBaseContent: Color

        private val marketingComponentMenuRowBackgroundInvertedDefault: Color

        private val marketingComponentMenuRowBackgroundInvertedContent: Color

        /**
         * The menu foreground entries begin with Hover, so the Base side here holds only Hover and
         * Focus. The Inverted side adds Default and Activated.
         */
        private val marketingComponentMenuForegroundActionBaseHover: Color

        private val marketingComponentMenuForegroundActionBaseFocus: Color

        private val marketingComponentMenuForegroundActionInvertedDefault: Color

        private val marketingComponentMenuForegroundActionInvertedHover: Color

        private val marketingComponentMenuForegroundActionInvertedFocus: Color

        private val marketingComponentMenuForegroundActionInvertedActivated: Color

        /**
         * Outline
         */
        private val outlineBaseFocus: Color

        /**
         * pseudoElevationAppBaseContent follows the outline pair under the same heading. Its
         * getter reads it by name, so its position in the companion does not change what the
         * getter returns.
         */
        private val outlineInvertedFocus: Color

        private val pseudoElevationAppBaseContent: Color

        /**
         * Pseudo background entries are laid out by group with Default first, then Content and
         * FauxContent. This differs from the alphabetical order of the matching getters above.
         */
        private val pseudoBackgroundBaseDefault: Color

        private val pseudoBackgroundBaseContent: Color

        private val pseudoBackgroundBaseFauxContent: Color

        private val pseudoBackgroundNeutralDefault: Color

        private val pseudoBackgroundNeutralContent: Color

        private val pseudoBackgroundNeutralFauxContent: Color

        private val pseudoBackgroundBrandDefault: Color

        private val pseudoBackgroundBrandContent: Color

        private val pseudoBackgroundBrandFauxContent: Color

        /**
         * Image entries run Primary then Secondary, and the map entries below run Default then
         * Content.
         */
        private val pseudoBackgroundImagePrimary: Color

        private val pseudoBackgroundImageSecondary: Color

        private val pseudoBackgroundMapDefault: Color

        private val pseudoBackgroundMapContent: Color

        /**
         * Callout, Positive, Negative and Special each stand alone, with no Default or Content
         * split.
         */
        private val pseudoBackgroundCallout: Color

        private val pseudoBackgroundPositive: Color

        private val pseudoBackgroundNegative: Color

        private val pseudoBackgroundSpecial: Color

        /**
         * The border and device pairs close the companion, and each entry is read by exactly one
         * getter of the same name.
         */
        private val pseudoBorderDefault: Color

        private val pseudoBorderStrong: Color

        private val pseudoDevicePrimary: Color

        private val pseudoDeviceSecondary: Color
    }
}
