package app.theme

import androidx.compose.ui.graphics.Color
import q0.l0_2

/**
 * Default implementation of ColorTokens. It keeps no per-instance state, so every instance exposes
 * the same palette and instances can be swapped or shared freely.
 */
class DefaultColorTokens : ColorTokens {

    /**
     * Holds one copy of each token for all instances. The values are set once when the class is
     * initialised and stay fixed afterwards. They are private, so callers can read them only
     * through the ColorTokens properties below.
     */
    companion object {
        // --- Outlines ---
        private val outlineBaseFocus: Color
        private val outlineInvertedFocus: Color

        /**
         * Each elevation level (App, One, Two) has the same six slots: Surface, SurfaceAlt and
         * Content, once for Base and once for Inverted. Adding a level means adding all six here
         * and six matching overrides.
         */
        private val marketingElevationAppBaseSurface: Color
        private val marketingElevationAppBaseSurfaceAlt: Color
        private val marketingElevationAppBaseContent: Color
        private val marketingElevationAppInvertedSurface: Color
        private val marketingElevationAppInvertedSurfaceAlt: Color
        private val marketingElevationAppInvertedContent: Color
        private val marketingElevationOneBaseSurface: Color
        private val marketingElevationOneBaseSurfaceAlt: Color
        private val marketingElevationOneBaseContent: Color
        private val marketingElevationOneInvertedSurface: Color
        private val marketingElevationOneInvertedSurfaceAlt: Color
        private val marketingElevationOneInvertedContent: Color
        private val marketingElevationTwoBaseSurface: Color
        private val marketingElevationTwoBaseSurfaceAlt: Color
        private val marketingElevationTwoBaseContent: Color
        private val marketingElevationTwoInvertedSurface: Color
        private val marketingElevationTwoInvertedSurfaceAlt: Color
        private val marketingElevationTwoInvertedContent: Color

        /**
         * Most foreground roles come as a Base and Inverted pair. WhiteStatic and BlackStatic are
         * the only entries here without that split.
         */
        private val marketingForegroundNeutralBaseDefault: Color
        private val marketingForegroundNeutralInvertedDefault: Color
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
        private val marketingForegroundInputBaseDefault: Color
        private val marketingForegroundInputBasePlaceholder: Color
        private val marketingForegroundInputInvertedDefault: Color
        private val marketingForegroundInputInvertedPlaceholder: Color
        private val marketingForegroundDisabledBase: Color
        private val marketingForegroundDisabledInverted: Color
        private val marketingForegroundWhiteStatic: Color
        private val marketingForegroundBlackStatic: Color

        /**
         * Menu row foreground covers four interaction states per side: Default, Hover, Focus and
         * Activated.
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault: Color
        private val marketingComponentMenuRowForegroundActionBaseHover: Color
        private val marketingComponentMenuRowForegroundActionBaseFocus: Color
        private val marketingComponentMenuRowForegroundActionBaseActivated: Color
        private val marketingComponentMenuRowForegroundActionInvertedDefault: Color
        private val marketingComponentMenuRowForegroundActionInvertedHover: Color
        private val marketingComponentMenuRowForegroundActionInvertedFocus: Color
        private val marketingComponentMenuRowForegroundActionInvertedActivated: Color

        /**
         * Menu row backgrounds carry only Default and Content per side, with no interaction
         * states.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault: Color
        private val marketingComponentMenuRowBackgroundBaseContent: Color
        private val marketingComponentMenuRowBackgroundInvertedDefault: Color
        private val marketingComponentMenuRowBackgroundInvertedContent: Color

        private val marketingComponentMenuForegroundActionBaseHover: Color
        private val marketingComponentMenuForegroundActionBaseFocus: Color
        private val marketingComponentMenuForegroundActionInvertedDefault: Color
        private val marketingComponentMenuForegroundActionInvertedHover: Color
        private val marketingComponentMenuForegroundActionInvertedFocus: Color
        private val marketingComponentMenuForegroundActionInvertedActivated: Color

        private val pseudoElevationAppBaseContent: Color

        // --- Background colors ---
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
         * Unlike the Base, Neutral and Brand groups above, these have no Default, Content and
         * FauxContent triple. Image, Map and the status colors are single values with no
         * Base/Inverted split.
         */
        private val pseudoBackgroundImagePrimary: Color
        private val pseudoBackgroundImageSecondary: Color
        private val pseudoBackgroundMapDefault: Color
        private val pseudoBackgroundMapContent: Color
        private val pseudoBackgroundCallout: Color
        private val pseudoBackgroundPositive: Color
        private val pseudoBackgroundNegative: Color
        private val pseudoBackgroundSpecial: Color

        // --- Borders ---
        private val pseudoBorderDefault: Color
        private val pseudoBorderStrong: Color
        /**
         * Device colors sit under the Borders heading but form their own Primary and Secondary
         * pair.
         */
        private val pseudoDevicePrimary: Color
        private val pseudoDeviceSecondary: Color
    }

    /**
     * Each override is a getter with no backing field. It reads the companion value on every
     * access, so changing a color means editing only the companion entry. The override and its
     * companion entry must keep the same name and type.
     */
    override val marketingForegroundNeutralBaseDefault: Color get() = Companion.marketingForegroundNeutralBaseDefault
    override val marketingForegroundNeutralInvertedDefault: Color get() = Companion.marketingForegroundNeutralInvertedDefault
    override val marketingForegroundActionBaseDefault: Color get() = Companion.marketingForegroundActionBaseDefault
    override val marketingForegroundActionBaseHover: Color get() = Companion.marketingForegroundActionBaseHover
    override val marketingForegroundActionBaseFocus: Color get() = Companion.marketingForegroundActionBaseFocus
    override val marketingForegroundActionInvertedDefault: Color get() = Companion.marketingForegroundActionInvertedDefault
    override val marketingForegroundActionInvertedHover: Color get() = Companion.marketingForegroundActionInvertedHover
    override val marketingForegroundActionInvertedFocus: Color get() = Companion.marketingForegroundActionInvertedFocus
    override val marketingForegroundCalloutBaseDefault: Color get() = Companion.marketingForegroundCalloutBaseDefault
    override val marketingForegroundCalloutInvertedDefault: Color get() = Companion.marketingForegroundCalloutInvertedDefault
    override val marketingForegroundPositiveBaseDefault: Color get() = Companion.marketingForegroundPositiveBaseDefault
    override val marketingForegroundPositiveInvertedDefault: Color get() = Companion.marketingForegroundPositiveInvertedDefault
    override val marketingForegroundNegativeBaseDefault: Color get() = Companion.marketingForegroundNegativeBaseDefault
    override val marketingForegroundNegativeInvertedDefault: Color get() = Companion.marketingForegroundNegativeInvertedDefault
    override val marketingForegroundAccentBaseDefault: Color get() = Companion.marketingForegroundAccentBaseDefault
    override val marketingForegroundAccentInvertedDefault: Color get() = Companion.marketingForegroundAccentInvertedDefault
    override val marketingForegroundInputBaseDefault: Color get() = Companion.marketingForegroundInputBaseDefault
    override val marketingForegroundInputBasePlaceholder: Color get() = Companion.marketingForegroundInputBasePlaceholder
    override val marketingForegroundInputInvertedDefault: Color get() = Companion.marketingForegroundInputInvertedDefault
    override val marketingForegroundInputInvertedPlaceholder: Color get() = Companion.marketingForegroundInputInvertedPlaceholder
    override val marketingForegroundDisabledBase: Color get() = Companion.marketingForegroundDisabledBase
    override val marketingForegroundDisabledInverted: Color get() = Companion.marketingForegroundDisabledInverted
    override val marketingForegroundWhiteStatic: Color get() = Companion.marketingForegroundWhiteStatic
    override val marketingForegroundBlackStatic: Color get() = Companion.marketingForegroundBlackStatic

    override val marketingComponentMenuRowForegroundActionBaseDefault: Color get() = Companion.marketingComponentMenuRowForegroundActionBaseDefault
    override val marketingComponentMenuRowForegroundActionBaseHover: Color get() = Companion.marketingComponentMenuRowForegroundActionBaseHover
    override val marketingComponentMenuRowForegroundActionBaseFocus: Color get() = Companion.marketingComponentMenuRowForegroundActionBaseFocus
    override val marketingComponentMenuRowForegroundActionBaseActivated: Color get() = Companion.marketingComponentMenuRowForegroundActionBaseActivated
    override val marketingComponentMenuRowForegroundActionInvertedDefault: Color get() = Companion.marketingComponentMenuRowForegroundActionInvertedDefault
    override val marketingComponentMenuRowForegroundActionInvertedHover: Color get() = Companion.marketingComponentMenuRowForegroundActionInvertedHover
    override val marketingComponentMenuRowForegroundActionInvertedFocus: Color get() = Companion.marketingComponentMenuRowForegroundActionInvertedFocus
    override val marketingComponentMenuRowForegroundActionInvertedActivated: Color get() = Companion.marketingComponentMenuRowForegroundActionInvertedActivated

    override val marketingComponentMenuRowBackgroundBaseDefault: Color get() = Companion.marketingComponentMenuRowBackgroundBaseDefault
    override val marketingComponentMenuRowBackgroundBaseContent: Color get() = Companion.marketingComponentMenuRowBackgroundBaseContent
    override val marketingComponentMenuRowBackgroundInvertedDefault: Color get() = Companion.marketingComponentMenuRowBackgroundInvertedDefault
    override val marketingComponentMenuRowBackgroundInvertedContent: Color get() = Companion.marketingComponentMenuRowBackgroundInvertedContent

    override val marketingComponentMenuForegroundActionBaseHover: Color get() = Companion.marketingComponentMenuForegroundActionBaseHover
    override val marketingComponentMenuForegroundActionBaseFocus: Color get() = Companion.marketingComponentMenuForegroundActionBaseFocus
    override val marketingComponentMenuForegroundActionInvertedDefault: Color get() = Companion.marketingComponentMenuForegroundActionInvertedDefault
    override val marketingComponentMenuForegroundActionInvertedHover: Color get() = Companion.marketingComponentMenuForegroundActionInvertedHover
    override val marketingComponentMenuForegroundActionInvertedFocus: Color get() = Companion.marketingComponentMenuForegroundActionInvertedFocus
    override val marketingComponentMenuForegroundActionInvertedActivated: Color get() = Companion.marketingComponentMenuForegroundActionInvertedActivated

    // --- Outlines ---
    override val outlineBaseFocus: Color get() = Companion.outlineBaseFocus
    override val outlineInvertedFocus: Color get() = Companion.outlineInvertedFocus

    override val marketingElevationAppBaseSurface: Color get() = Companion.marketingElevationAppBaseSurface
    override val marketingElevationAppBaseSurfaceAlt: Color get() = Companion.marketingElevationAppBaseSurfaceAlt
    override val marketingElevationAppBaseContent: Color get() = Companion.marketingElevationAppBaseContent
    override val marketingElevationAppInvertedSurface: Color get() = Companion.marketingElevationAppInvertedSurface
    override val marketingElevationAppInvertedSurfaceAlt: Color get() = Companion.marketingElevationAppInvertedSurfaceAlt
    override val marketingElevationAppInvertedContent: Color get() = Companion.marketingElevationAppInvertedContent
    override val marketingElevationOneBaseSurface: Color get() = Companion.marketingElevationOneBaseSurface
    override val marketingElevationOneBaseSurfaceAlt: Color get() = Companion.marketingElevationOneBaseSurfaceAlt
    override val marketingElevationOneBaseContent: Color get() = Companion.marketingElevationOneBaseContent
    override val marketingElevationOneInvertedSurface: Color get() = Companion.marketingElevationOneInvertedSurface
    override val marketingElevationOneInvertedSurfaceAlt: Color get() = Companion.marketingElevationOneInvertedSurfaceAlt
    override val marketingElevationOneInvertedContent: Color get() = Companion.marketingElevationOneInvertedContent
    override val marketingElevationTwoBaseSurface: Color get() = Companion.marketingElevationTwoBaseSurface
    override val marketingElevationTwoBaseSurfaceAlt: Color get() = Companion.marketingElevationTwoBaseSurfaceAlt
    override val marketingElevationTwoBaseContent: Color get() = Companion.marketingElevationTwoBaseContent
    override val marketingElevationTwoInvertedSurface: Color get() = Companion.marketingElevationTwoInvertedSurface
    override val marketingElevationTwoInvertedSurfaceAlt: Color get() = Companion.marketingElevationTwoInvertedSurfaceAlt
    override val marketingElevationTwoInvertedContent: Color get() = Companion.marketingElevationTwoInvertedContent

    /**
     * The pseudo elevation set extends the marketing one with a FauxContent slot, in place of
     * SurfaceAlt, for each of App, One and Two. Super is the only level with no Base/Inverted
     * split.
     */
    override val pseudoElevationAppBaseSurface: Color get() = Companion.pseudoElevationAppBaseSurface
    override val pseudoElevationAppBaseContent: Color get() = Companion.pseudoElevationAppBaseContent
    override val pseudoElevationAppBaseFauxContent: Color get() = Companion.pseudoElevationAppBaseFauxContent
    override val pseudoElevationAppInvertedSurface: Color get() = Companion.pseudoElevationAppInvertedSurface
    override val pseudoElevationAppInvertedContent: Color get() = Companion.pseudoElevationAppInvertedContent
    override val pseudoElevationAppInvertedFauxContent: Color get() = Companion.pseudoElevationAppInvertedFauxContent
    override val pseudoElevationOneBaseSurface: Color get() = Companion.pseudoElevationOneBaseSurface
    override val pseudoElevationOneBaseContent: Color get() = Companion.pseudoElevationOneBaseContent
    override val pseudoElevationOneBaseFauxContent: Color get() = Companion.pseudoElevationOneBaseFauxContent
    override val pseudoElevationOneInvertedSurface: Color get() = Companion.pseudoElevationOneInvertedSurface
    override val pseudoElevationOneInvertedContent: Color get() = Companion.pseudoElevationOneInvertedContent
    override val pseudoElevationOneInvertedFauxContent: Color get() = Companion.pseudoElevationOneInvertedFauxContent
    override val pseudoElevationTwoBaseSurface: Color get() = Companion.pseudoElevationTwoBaseSurface
    override val pseudoElevationTwoBaseContent: Color get() = Companion.pseudoElevationTwoBaseContent
    override val pseudoElevationTwoBaseFauxContent: Color get() = Companion.pseudoElevationTwoBaseFauxContent
    override val pseudoElevationTwoInvertedSurface: Color get() = Companion.pseudoElevationTwoInvertedSurface
    override val pseudoElevationTwoInvertedContent: Color get() = Companion.pseudoElevationTwoInvertedContent
    override val pseudoElevationTwoInvertedFauxContent: Color get() = Companion.pseudoElevationTwoInvertedFauxContent
    override val pseudoElevationSuperSurface: Color get() = Companion.pseudoElevationSuperSurface
    override val pseudoElevationSuperContent: Color get() = Companion.pseudoElevationSuperContent
    override val pseudoElevationSuperFauxContent: Color get() = Companion.pseudoElevationSuperFauxContent
    /**
     * Pseudo foreground covers only the Neutral and Brand roles, each as a Base and Inverted pair.
     */
    override val pseudoForegroundNeutralBaseDefault: Color get() = Companion.pseudoForegroundNeutralBaseDefault
    override val pseudoForegroundNeutralInvertedDefault: Color get() = Companion.pseudoForegroundNeutralInvertedDefault
    override val pseudoForegroundBrandBaseDefault: Color get() = Companion.pseudoForegroundBrandBaseDefault
    override val pseudoForegroundBrandInvertedDefault: Color get() = Companion.pseudoForegroundBrandInvertedDefault

    // --- Background colors ---
    override val pseudoBackgroundBaseDefault: Color get() = Companion.pseudoBackgroundBaseDefault
    override val pseudoBackgroundBaseContent: Color get() = Companion.pseudoBackgroundBaseContent
    override val pseudoBackgroundBaseFauxContent: Color get() = Companion.pseudoBackgroundBaseFauxContent
    override val pseudoBackgroundNeutralDefault: Color get() = Companion.pseudoBackgroundNeutralDefault
    override val pseudoBackgroundNeutralContent: Color get() = Companion.pseudoBackgroundNeutralContent
    override val pseudoBackgroundNeutralFauxContent: Color get() = Companion.pseudoBackgroundNeutralFauxContent
    override val pseudoBackgroundBrandDefault: Color get() = Companion.pseudoBackgroundBrandDefault
    override val pseudoBackgroundBrandContent: Color get() = Companion.pseudoBackgroundBrandContent
    override val pseudoBackgroundBrandFauxContent: Color get() = Companion.pseudoBackgroundBrandFauxContent
    override val pseudoBackgroundImagePrimary: Color get() = Companion.pseudoBackgroundImagePrimary
    override val pseudoBackgroundImageSecondary: Color get() = Companion.pseudoBackgroundImageSecondary
    override val pseudoBackgroundMapDefault: Color get() = Companion.pseudoBackgroundMapDefault
    override val pseudoBackgroundMapContent: Color get() = Companion.pseudoBackgroundMapContent
    override val pseudoBackgroundCallout: Color get() = Companion.pseudoBackgroundCallout
    override val pseudoBackgroundPositive: Color get() = Companion.pseudoBackgroundPositive
    override val pseudoBackgroundNegative: Color get() = Companion.pseudoBackgroundNegative
    override val pseudoBackgroundSpecial: Color get() = Companion.pseudoBackgroundSpecial

    // --- Borders ---
    override val pseudoBorderDefault: Color get() = Companion.pseudoBorderDefault
    override val pseudoBorderStrong: Color get() = Companion.pseudoBorderStrong
    override val pseudoDevicePrimary: Color get() = Companion.pseudoDevicePrimary
    override val pseudoDeviceSecondary: Color get() = Companion.pseudoDeviceSecondary
    override val pseudoOutlineDefault: Color get() = Companion.pseudoOutlineDefault

    /**
     * This is the only utility token typed as a Color. The ones that follow are typed l0_2, so
     * callers cannot treat the whole utility group as a set of plain colors.
     */
    override val utilityOverlayContent: Color get() = Companion.utilityOverlayContent

    // --- Utilities ---
    override val utilityOverlayTopBottom: l0_2 get() = Companion.utilityOverlayTopBottom

    override val utilityFadeLeft: l0_2 get() = Companion.utilityFadeLeft

    override val utilityFadeRight: l0_2 get() = Companion.utilityFadeRight

    override val utilityOverlayBottom: l0_2 get() = Companion.utilityOverlayBottom

    override val utilityOverlayTop: l0_2 get() = Companion.utilityOverlayTop

    // --- Shadow Specifics ---
    override val shadowBase: Color get() = Companion.shadowBase
    override val shadowPseudoBase: Color get() = Companion.shadowPseudoBase
    override val shadowColor1: Color get() = Companion.shadowColor1
    override val shadowPseudoColor1: Color get() = Companion.shadowPseudoColor1
    override val shadowColor2: Color get() = Companion.shadowColor2
    override val shadowColor3: Color get() = Companion.shadowColor3
    override val shadowColor4: Color get() = Companion.shadowColor4

}
