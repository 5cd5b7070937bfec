package app.theme

/**
 * Every token here resolves to a DefaultColorPrimitives constant, either directly or through
 * another token declared earlier in this companion. Many tokens share a primitive, so changing a
 * primitive can move many tokens at once. Changing an assignment here moves only that token and
 * any alias that reads it.
 */
class DefaultColorTokens : ColorTokens2 {

    /**
     * A companion object is initialized once, so every DefaultColorTokens instance shares these
     * values, and being private they are visible only inside this class. Initializers run top to
     * bottom, so each alias in the pseudo block must stay below the marketing token it reads.
     */
    private companion object {

        /**
         * Only four marker dot states are defined: Pressed, Selected, Viewed and Disabled. Pressed
         * (Blue80) and Selected (Blue50) are blues, while Viewed (Grey30) and Disabled (Grey40)
         * are neighbouring greys.
         */
        private val componentMapMarkerDotBasePressed = DefaultColorPrimitives.Blue80
        private val componentMapMarkerDotBaseSelected = DefaultColorPrimitives.Blue50
        private val componentMapMarkerDotBaseViewed = DefaultColorPrimitives.Grey30
        private val componentMapMarkerDotBaseDisabled = DefaultColorPrimitives.Grey40
        /**
         * In every side nav state, the Content and Icon tokens share a primitive, so a state
         * change recolors text and icon together. The Default and Focus backgrounds both stay on
         * Grey10, the same as BaseDefault. Focus differs from Default only in its Blue80 content
         * and icon, against Blue50 in Default.
         */
        private val componentSideNavBackgroundBaseDefault = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundBaseContent = DefaultColorPrimitives.White100
        private val componentSideNavBackgroundActionDefault = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundActionDefaultContent = DefaultColorPrimitives.Blue50
        private val componentSideNavBackgroundActionDefaultIcon = DefaultColorPrimitives.Blue50
        private val componentSideNavBackgroundActionHover = DefaultColorPrimitives.Blue80
        private val componentSideNavBackgroundActionHoverContent = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundActionHoverIcon = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundActionFocus = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundActionFocusContent = DefaultColorPrimitives.Blue80
        private val componentSideNavBackgroundActionFocusIcon = DefaultColorPrimitives.Blue80
        private val componentSideNavBackgroundActionPressed = DefaultColorPrimitives.Blue70
        private val componentSideNavBackgroundActionPressedContent = DefaultColorPrimitives.Grey10
        private val componentSideNavBackgroundActionPressedIcon = DefaultColorPrimitives.Grey10
        /**
         * Selected is the only action state besides Hover and Pressed with its own background
         * (Blue10), and its content and icon reuse the Default Blue50.
         */
        private val componentSideNavBackgroundActionSelected = DefaultColorPrimitives.Blue10
        private val componentSideNavBackgroundActionSelectedContent = DefaultColorPrimitives.Blue50
        private val componentSideNavBackgroundActionSelectedIcon = DefaultColorPrimitives.Blue50
        private val componentSideNavBorderDefault = DefaultColorPrimitives.Grey20
        private val componentSideNavBadgeBackgroundDefault = DefaultColorPrimitives.Red50
        private val componentSideNavBadgeBackgroundContent = DefaultColorPrimitives.White100
        /**
         * The App, One and Two elevation tiers hold identical values. Base is White100 surface,
         * Grey10 alt and White100 content, and Inverted is Grey90, Grey80 and Grey90. The pseudo
         * elevation tokens alias these one by one, so altering one tier here changes only its
         * pseudo counterpart and the pseudo background built on it.
         */
        private val marketingElevationAppBaseSurface = DefaultColorPrimitives.White100
        private val marketingElevationAppBaseSurfaceAlt = DefaultColorPrimitives.Grey10
        private val marketingElevationAppBaseContent = DefaultColorPrimitives.White100
        private val marketingElevationAppInvertedSurface = DefaultColorPrimitives.Grey90
        private val marketingElevationAppInvertedSurfaceAlt = DefaultColorPrimitives.Grey80
        private val marketingElevationAppInvertedContent = DefaultColorPrimitives.Grey90
        private val marketingElevationOneBaseSurface = DefaultColorPrimitives.White100
        private val marketingElevationOneBaseSurfaceAlt = DefaultColorPrimitives.Grey10
        private val marketingElevationOneBaseContent = DefaultColorPrimitives.White100
        private val marketingElevationOneInvertedSurface = DefaultColorPrimitives.Grey90
        private val marketingElevationOneInvertedSurfaceAlt = DefaultColorPrimitives.Grey80
        private val marketingElevationOneInvertedContent = DefaultColorPrimitives.Grey90
        private val marketingElevationTwoBaseSurface = DefaultColorPrimitives.White100
        private val marketingElevationTwoBaseSurfaceAlt = DefaultColorPrimitives.Grey10
        private val marketingElevationTwoBaseContent = DefaultColorPrimitives.White100
        private val marketingElevationTwoInvertedSurface = DefaultColorPrimitives.Grey90
        private val marketingElevationTwoInvertedSurfaceAlt = DefaultColorPrimitives.Grey80
        private val marketingElevationTwoInvertedContent = DefaultColorPrimitives.Grey90
        private val marketingForegroundNeutralBaseDefault = DefaultColorPrimitives.White100
        private val marketingForegroundNeutralInvertedDefault = DefaultColorPrimitives.Grey90
        /**
         * Hover and Focus share a primitive in each action group in this block, Blue80 for Base
         * and Blue30 for Inverted, so the two states cannot be told apart by color alone.
         */
        private val marketingForegroundActionBaseDefault = DefaultColorPrimitives.Blue70
        private val marketingForegroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingForegroundActionBaseFocus = DefaultColorPrimitives.Blue80
        private val marketingForegroundActionInvertedDefault = DefaultColorPrimitives.Blue40
        private val marketingForegroundActionInvertedHover = DefaultColorPrimitives.Blue30
        private val marketingForegroundActionInvertedFocus = DefaultColorPrimitives.Blue30
        /**
         * Callout uses Yellow90 in both Base and Inverted. Positive, Negative and Accent instead
         * step one shade lighter for Inverted, from 80 to 70.
         */
        private val marketingForegroundCalloutBaseDefault = DefaultColorPrimitives.Yellow90
        private val marketingForegroundCalloutInvertedDefault = DefaultColorPrimitives.Yellow90
        private val marketingForegroundPositiveBaseDefault = DefaultColorPrimitives.Green80
        private val marketingForegroundPositiveInvertedDefault = DefaultColorPrimitives.Green70
        private val marketingForegroundNegativeBaseDefault = DefaultColorPrimitives.Red80
        private val marketingForegroundNegativeInvertedDefault = DefaultColorPrimitives.Red70
        private val marketingForegroundAccentBaseDefault = DefaultColorPrimitives.Orange80
        private val marketingForegroundAccentInvertedDefault = DefaultColorPrimitives.Orange70
        private val marketingForegroundInputBaseDefault = DefaultColorPrimitives.Grey80
        private val marketingForegroundInputBasePlaceholder = DefaultColorPrimitives.Grey70
        private val marketingForegroundInputInvertedDefault = DefaultColorPrimitives.Grey20
        private val marketingForegroundInputInvertedPlaceholder = DefaultColorPrimitives.Grey30
        private val marketingForegroundDisabledBase = DefaultColorPrimitives.Grey50
        private val marketingForegroundDisabledInverted = DefaultColorPrimitives.Grey50
        /**
         * Static foregrounds have no Base/Inverted split, so the same value serves both.
         */
        private val marketingForegroundBlackStatic = DefaultColorPrimitives.Black100
        private val marketingForegroundWhiteStatic = DefaultColorPrimitives.White100
        private val marketingBackgroundBaseDefault = DefaultColorPrimitives.White100
        private val marketingBackgroundBaseHover = DefaultColorPrimitives.Grey10
        private val marketingBackgroundBaseFocus = DefaultColorPrimitives.Grey10
        private val marketingBackgroundBaseContent = DefaultColorPrimitives.Grey10
        private val marketingBackgroundInvertedDefault = DefaultColorPrimitives.Grey90
        private val marketingBackgroundInvertedHover = DefaultColorPrimitives.Grey80
        private val marketingBackgroundInvertedFocus = DefaultColorPrimitives.Grey80
        private val marketingBackgroundInvertedContent = DefaultColorPrimitives.Grey80
        /**
         * These four Default tokens are the only ones in this file that read gradient-named
         * primitives. Their Content partners read plain primitives, White100 for Base and Grey80
         * for Inverted.
         */
        private val marketingBackgroundHighlightBaseDefault = DefaultColorPrimitives.Peach25Dot1ToYellow95Dot5Gradient
        private val marketingBackgroundHighlightBaseContent = DefaultColorPrimitives.White100
        private val marketingBackgroundHighlightInvertedDefault = DefaultColorPrimitives.Peach20ToYellow95Dot5Gradient
        private val marketingBackgroundHighlightInvertedContent = DefaultColorPrimitives.Grey80
        private val marketingBackgroundAccentBaseDefault = DefaultColorPrimitives.Purple85ToBlue85Gradient
        private val marketingBackgroundAccentBaseContent = DefaultColorPrimitives.White100
        private val marketingBackgroundAccentInvertedDefault = DefaultColorPrimitives.Purple20ToBlue20Gradient
        private val marketingBackgroundAccentInvertedContent = DefaultColorPrimitives.Grey80
        private val marketingBackgroundActionBaseDefault = DefaultColorPrimitives.Blue70
        private val marketingBackgroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingBackgroundActionBaseFocus = DefaultColorPrimitives.Blue80
        private val marketingBackgroundActionBaseContent = DefaultColorPrimitives.White100
        private val marketingBackgroundActionInvertedDefault = DefaultColorPrimitives.Blue40
        private val marketingBackgroundActionInvertedHover = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionInvertedFocus = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionInvertedContent = DefaultColorPrimitives.Grey90
        /**
         * ActionHighlight uses the same Orange70 and Orange80 backgrounds in Base and Inverted,
         * and only Content differs, Black100 against Grey90. ActionAccent below follows the same
         * pattern with Blue40 and Blue30, where Content is Grey90 against White100.
         */
        private val marketingBackgroundActionHighlightBaseDefault = DefaultColorPrimitives.Orange70
        private val marketingBackgroundActionHighlightBaseHover = DefaultColorPrimitives.Orange80
        private val marketingBackgroundActionHighlightBaseFocus = DefaultColorPrimitives.Orange80
        private val marketingBackgroundActionHighlightBaseContent = DefaultColorPrimitives.Black100
        private val marketingBackgroundActionHighlightInvertedDefault = DefaultColorPrimitives.Orange70
        private val marketingBackgroundActionHighlightInvertedHover = DefaultColorPrimitives.Orange80
        private val marketingBackgroundActionHighlightInvertedFocus = DefaultColorPrimitives.Orange80
        private val marketingBackgroundActionHighlightInvertedContent = DefaultColorPrimitives.Grey90
        private val marketingBackgroundActionAccentBaseDefault = DefaultColorPrimitives.Blue40
        private val marketingBackgroundActionAccentBaseHover = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionAccentBaseFocus = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionAccentBaseContent = DefaultColorPrimitives.Grey90
        private val marketingBackgroundActionAccentInvertedDefault = DefaultColorPrimitives.Blue40
        private val marketingBackgroundActionAccentInvertedHover = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionAccentInvertedFocus = DefaultColorPrimitives.Blue30
        private val marketingBackgroundActionAccentInvertedContent = DefaultColorPrimitives.White100
        /**
         * For input forms and search, Hover and Focus match each other and sit one shade step from
         * Default. For example, Base search goes from Grey10 to Grey20 and Inverted search from
         * Grey70 to Grey60.
         */
        private val marketingBackgroundInputFormBaseDefault = DefaultColorPrimitives.White100
        private val marketingBackgroundInputFormBaseHover = DefaultColorPrimitives.Grey10
        private val marketingBackgroundInputFormBaseFocus = DefaultColorPrimitives.Grey10
        private val marketingBackgroundInputFormBaseContent = DefaultColorPrimitives.Grey70
        private val marketingBackgroundInputFormInvertedDefault = DefaultColorPrimitives.Grey80
        private val marketingBackgroundInputFormInvertedHover = DefaultColorPrimitives.Grey70
        private val marketingBackgroundInputFormInvertedFocus = DefaultColorPrimitives.Grey70
        private val marketingBackgroundInputFormInvertedContent = DefaultColorPrimitives.Grey60
        private val marketingBackgroundInputSearchBaseDefault = DefaultColorPrimitives.Grey10
        private val marketingBackgroundInputSearchBaseHover = DefaultColorPrimitives.Grey20
        private val marketingBackgroundInputSearchBaseFocus = DefaultColorPrimitives.Grey20
        private val marketingBackgroundInputSearchBaseContent = DefaultColorPrimitives.Grey80
        private val marketingBackgroundInputSearchInvertedDefault = DefaultColorPrimitives.Grey70
        private val marketingBackgroundInputSearchInvertedHover = DefaultColorPrimitives.Grey60
        private val marketingBackgroundInputSearchInvertedFocus = DefaultColorPrimitives.Grey60
        private val marketingBackgroundInputSearchInvertedContent = DefaultColorPrimitives.Grey50
        private val marketingBackgroundDisabledBaseDefault = DefaultColorPrimitives.Grey10
        private val marketingBackgroundDisabledBaseContent = DefaultColorPrimitives.Grey40
        private val marketingBackgroundDisabledInvertedDefault = DefaultColorPrimitives.Grey80
        private val marketingBackgroundDisabledInvertedContent = DefaultColorPrimitives.Grey60
        /**
         * Static backgrounds keep one set of values for both modes. Black static lightens to
         * Grey90 on Hover and Focus, and white static darkens to Grey10.
         */
        private val marketingBackgroundBlackStaticDefault = DefaultColorPrimitives.Black100
        private val marketingBackgroundBlackStaticHover = DefaultColorPrimitives.Grey90
        private val marketingBackgroundBlackStaticFocus = DefaultColorPrimitives.Grey90
        private val marketingBackgroundBlackStaticContent = DefaultColorPrimitives.Grey90
        private val marketingBackgroundWhiteStaticDefault = DefaultColorPrimitives.White100
        private val marketingBackgroundWhiteStaticHover = DefaultColorPrimitives.Grey10
        private val marketingBackgroundWhiteStaticFocus = DefaultColorPrimitives.Grey10
        private val marketingBackgroundWhiteStaticContent = DefaultColorPrimitives.Grey10
        /**
         * Base borders darken from Default Grey20 through Mid Grey30 and Hover/Focus Grey50 to
         * Strong Grey70. Inverted runs the other way, from Default Grey50 to Strong Grey20.
         */
        private val marketingBorderBaseDefault = DefaultColorPrimitives.Grey20
        private val marketingBorderBaseMid = DefaultColorPrimitives.Grey30
        private val marketingBorderBaseStrong = DefaultColorPrimitives.Grey70
        private val marketingBorderBaseHover = DefaultColorPrimitives.Grey50
        private val marketingBorderBaseFocus = DefaultColorPrimitives.Grey50
        private val marketingBorderBaseWarning = DefaultColorPrimitives.Yellow50
        private val marketingBorderBaseError = DefaultColorPrimitives.Red70
        private val marketingBorderInvertedDefault = DefaultColorPrimitives.Grey50
        private val marketingBorderInvertedMid = DefaultColorPrimitives.Grey60
        private val marketingBorderInvertedStrong = DefaultColorPrimitives.Grey20
        private val marketingBorderInvertedHover = DefaultColorPrimitives.Grey40
        private val marketingBorderInvertedFocus = DefaultColorPrimitives.Grey40
        private val marketingBorderInvertedWarning = DefaultColorPrimitives.Yellow60
        private val marketingBorderInvertedError = DefaultColorPrimitives.Red30
        private val marketingBorderBlackStatic = DefaultColorPrimitives.Black100
        private val marketingBorderWhiteStatic = DefaultColorPrimitives.White100
        /**
         * Header, MenuRow and Menu foreground tokens hold the same values except BaseActivated,
         * which is Grey80 for Header and Grey60 for MenuRow and Menu. In all three, Focus equals
         * Default and only Hover turns blue, to Blue80 in Base and Blue20 in Inverted.
         */
        private val marketingComponentHeaderForegroundActionBaseDefault = DefaultColorPrimitives.Grey80
        private val marketingComponentHeaderForegroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingComponentHeaderForegroundActionBaseFocus = DefaultColorPrimitives.Grey80
        private val marketingComponentHeaderForegroundActionBaseActivated = DefaultColorPrimitives.Grey80
        private val marketingComponentHeaderForegroundActionInvertedDefault = DefaultColorPrimitives.White100
        private val marketingComponentHeaderForegroundActionInvertedHover = DefaultColorPrimitives.Blue20
        private val marketingComponentHeaderForegroundActionInvertedFocus = DefaultColorPrimitives.White100
        private val marketingComponentHeaderForegroundActionInvertedActivated = DefaultColorPrimitives.White100
        private val marketingComponentHeaderBackgroundBaseDefault = DefaultColorPrimitives.White100
        private val marketingComponentHeaderBackgroundBaseContent = DefaultColorPrimitives.Grey80
        private val marketingComponentHeaderBackgroundInvertedDefault = DefaultColorPrimitives.Grey90
        private val marketingComponentHeaderBackgroundInvertedContent = DefaultColorPrimitives.Grey20
        /**
         * Header and Menu action backgrounds are identical. Hover, Focus and Content share Blue80
         * in Base and Blue20 in Inverted, so only Default (Grey20 or Grey80) differs from them.
         */
        private val marketingComponentHeaderBackgroundActionBaseDefault = DefaultColorPrimitives.Grey20
        private val marketingComponentHeaderBackgroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingComponentHeaderBackgroundActionBaseFocus = DefaultColorPrimitives.Blue80
        private val marketingComponentHeaderBackgroundActionBaseContent = DefaultColorPrimitives.Blue80
        private val marketingComponentHeaderBackgroundActionInvertedDefault = DefaultColorPrimitives.Grey80
        private val marketingComponentHeaderBackgroundActionInvertedHover = DefaultColorPrimitives.Blue20
        private val marketingComponentHeaderBackgroundActionInvertedFocus = DefaultColorPrimitives.Blue20
        private val marketingComponentHeaderBackgroundActionInvertedContent = DefaultColorPrimitives.Blue20
        private val marketingComponentMenuRowForegroundActionBaseDefault = DefaultColorPrimitives.Grey80
        private val marketingComponentMenuRowForegroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingComponentMenuRowForegroundActionBaseFocus = DefaultColorPrimitives.Grey80
        private val marketingComponentMenuRowForegroundActionBaseActivated = DefaultColorPrimitives.Grey60
        private val marketingComponentMenuRowForegroundActionInvertedDefault = DefaultColorPrimitives.White100
        private val marketingComponentMenuRowForegroundActionInvertedHover = DefaultColorPrimitives.Blue20
        private val marketingComponentMenuRowForegroundActionInvertedFocus = DefaultColorPrimitives.White100
        private val marketingComponentMenuRowForegroundActionInvertedActivated = DefaultColorPrimitives.White100
        /**
         * MenuRow and Menu backgrounds match Header's Default values (White100, Grey90), but their
         * Base Content is Grey20 rather than Header's Grey80.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault = DefaultColorPrimitives.White100
        private val marketingComponentMenuRowBackgroundBaseContent = DefaultColorPrimitives.Grey20
        private val marketingComponentMenuRowBackgroundInvertedDefault = DefaultColorPrimitives.Grey90
        private val marketingComponentMenuRowBackgroundInvertedContent = DefaultColorPrimitives.Grey20
        private val marketingComponentMenuForegroundActionBaseDefault = DefaultColorPrimitives.Grey80
        private val marketingComponentMenuForegroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingComponentMenuForegroundActionBaseFocus = DefaultColorPrimitives.Grey80
        private val marketingComponentMenuForegroundActionBaseActivated = DefaultColorPrimitives.Grey60
        private val marketingComponentMenuForegroundActionInvertedDefault = DefaultColorPrimitives.White100
        private val marketingComponentMenuForegroundActionInvertedHover = DefaultColorPrimitives.Blue20
        private val marketingComponentMenuForegroundActionInvertedFocus = DefaultColorPrimitives.White100
        private val marketingComponentMenuForegroundActionInvertedActivated = DefaultColorPrimitives.White100
        private val marketingComponentMenuBackgroundBaseDefault = DefaultColorPrimitives.White100
        private val marketingComponentMenuBackgroundBaseContent = DefaultColorPrimitives.Grey20
        private val marketingComponentMenuBackgroundInvertedDefault = DefaultColorPrimitives.Grey90
        private val marketingComponentMenuBackgroundInvertedContent = DefaultColorPrimitives.Grey20
        private val marketingComponentMenuBackgroundActionBaseDefault = DefaultColorPrimitives.Grey20
        private val marketingComponentMenuBackgroundActionBaseHover = DefaultColorPrimitives.Blue80
        private val marketingComponentMenuBackgroundActionBaseFocus = DefaultColorPrimitives.Blue80
        private val marketingComponentMenuBackgroundActionBaseContent = DefaultColorPrimitives.Blue80
        private val marketingComponentMenuBackgroundActionInvertedDefault = DefaultColorPrimitives.Grey80
        private val marketingComponentMenuBackgroundActionInvertedHover = DefaultColorPrimitives.Blue20
        private val marketingComponentMenuBackgroundActionInvertedFocus = DefaultColorPrimitives.Blue20
        private val marketingComponentMenuBackgroundActionInvertedContent = DefaultColorPrimitives.Blue20
        /**
         * Palettes 1 to 11, Brand, SkinBase, SkinShadow and Hair each define slots A to G, while
         * palette 0 defines only A, F and G.
         */
        private val illustrationBase0A = DefaultColorPrimitives.Grey50
        private val illustrationBase0F = DefaultColorPrimitives.Grey10
        private val illustrationBase0G = DefaultColorPrimitives.Grey95
        private val illustrationBase1A = DefaultColorPrimitives.Grey60
        private val illustrationBase1B = DefaultColorPrimitives.Grey30
        private val illustrationBase1C = DefaultColorPrimitives.Grey20
        private val illustrationBase1D = DefaultColorPrimitives.Grey10
        private val illustrationBase1E = DefaultColorPrimitives.Grey80
        private val illustrationBase1F = DefaultColorPrimitives.Grey70
        private val illustrationBase1G = DefaultColorPrimitives.Grey95
        private val illustrationBase2A = DefaultColorPrimitives.Grey60
        private val illustrationBase2B = DefaultColorPrimitives.Grey40
        private val illustrationBase2C = DefaultColorPrimitives.Grey30
        private val illustrationBase2D = DefaultColorPrimitives.Grey30
        private val illustrationBase2E = DefaultColorPrimitives.Grey80
        private val illustrationBase2F = DefaultColorPrimitives.Grey60
        private val illustrationBase2G = DefaultColorPrimitives.Grey95
        private val illustrationBase3A = DefaultColorPrimitives.Grey40
        private val illustrationBase3B = DefaultColorPrimitives.Grey10
        private val illustrationBase3C = DefaultColorPrimitives.Blue70
        private val illustrationBase3D = DefaultColorPrimitives.Blue80
        private val illustrationBase3E = DefaultColorPrimitives.Grey80
        private val illustrationBase3F = DefaultColorPrimitives.Grey70
        private val illustrationBase3G = DefaultColorPrimitives.Blue20
        private val illustrationBase4A = DefaultColorPrimitives.Grey30
        private val illustrationBase4B = DefaultColorPrimitives.Purple90
        private val illustrationBase4C = DefaultColorPrimitives.Blue80
        private val illustrationBase4D = DefaultColorPrimitives.Cyan80
        private val illustrationBase4E = DefaultColorPrimitives.Grey60
        private val illustrationBase4F = DefaultColorPrimitives.Grey40
        private val illustrationBase4G = DefaultColorPrimitives.Grey5
        private val illustrationBase5A = DefaultColorPrimitives.Grey30
        private val illustrationBase5B = DefaultColorPrimitives.Purple90
        private val illustrationBase5C = DefaultColorPrimitives.Blue80
        private val illustrationBase5D = DefaultColorPrimitives.Blue80
        private val illustrationBase5E = DefaultColorPrimitives.Grey80
        private val illustrationBase5F = DefaultColorPrimitives.Grey70
        private val illustrationBase5G = DefaultColorPrimitives.Blue20
        private val illustrationBase6A = DefaultColorPrimitives.Grey50
        private val illustrationBase6B = DefaultColorPrimitives.Red60
        private val illustrationBase6C = DefaultColorPrimitives.Red70
        private val illustrationBase6D = DefaultColorPrimitives.Red90
        private val illustrationBase6E = DefaultColorPrimitives.Grey30
        private val illustrationBase6F = DefaultColorPrimitives.Grey20
        private val illustrationBase6G = DefaultColorPrimitives.Red10
        private val illustrationBase7A = DefaultColorPrimitives.Grey60
        private val illustrationBase7B = DefaultColorPrimitives.Grey10
        private val illustrationBase7C = DefaultColorPrimitives.Grey80
        private val illustrationBase7D = DefaultColorPrimitives.Grey60
        private val illustrationBase7E = DefaultColorPrimitives.Grey40
        private val illustrationBase7F = DefaultColorPrimitives.Grey20
        private val illustrationBase7G = DefaultColorPrimitives.Grey95
        private val illustrationBase8A = DefaultColorPrimitives.Grey80
        private val illustrationBase8B = DefaultColorPrimitives.Grey40
        private val illustrationBase8C = DefaultColorPrimitives.Grey10
        private val illustrationBase8D = DefaultColorPrimitives.Blue80
        private val illustrationBase8E = DefaultColorPrimitives.Blue90
        private val illustrationBase8F = DefaultColorPrimitives.Grey60
        private val illustrationBase8G = DefaultColorPrimitives.Yellow30
        private val illustrationBase9A = DefaultColorPrimitives.Grey70
        private val illustrationBase9B = DefaultColorPrimitives.Grey40
        private val illustrationBase9C = DefaultColorPrimitives.Grey40
        private val illustrationBase9D = DefaultColorPrimitives.Grey60
        private val illustrationBase9E = DefaultColorPrimitives.Grey70
        private val illustrationBase9F = DefaultColorPrimitives.Grey80
        private val illustrationBase9G = DefaultColorPrimitives.Grey20
        private val illustrationBase10A = DefaultColorPrimitives.Brown70
        private val illustrationBase10B = DefaultColorPrimitives.Grey10
        private val illustrationBase10C = DefaultColorPrimitives.Brown20
        private val illustrationBase10D = DefaultColorPrimitives.Grey40
        private val illustrationBase10E = DefaultColorPrimitives.Grey60
        private val illustrationBase10F = DefaultColorPrimitives.Brown70
        private val illustrationBase10G = DefaultColorPrimitives.Brown30
        private val illustrationBase11A = DefaultColorPrimitives.Grey70
        private val illustrationBase11B = DefaultColorPrimitives.Grey10
        private val illustrationBase11C = DefaultColorPrimitives.Grey5
        private val illustrationBase11D = DefaultColorPrimitives.Grey70
        private val illustrationBase11E = DefaultColorPrimitives.Grey60
        private val illustrationBase11F = DefaultColorPrimitives.Grey5
        private val illustrationBase11G = DefaultColorPrimitives.Grey30
        private val illustrationBaseBrandA = DefaultColorPrimitives.Blue80
        private val illustrationBaseBrandB = DefaultColorPrimitives.Blue40
        private val illustrationBaseBrandC = DefaultColorPrimitives.Grey20
        private val illustrationBaseBrandD = DefaultColorPrimitives.Blue40
        private val illustrationBaseBrandE = DefaultColorPrimitives.Red60
        private val illustrationBaseBrandF = DefaultColorPrimitives.Grey70
        private val illustrationBaseBrandG = DefaultColorPrimitives.Cyan80
        private val illustrationBaseSkinBaseA = DefaultColorPrimitives.White100
        private val illustrationBaseSkinBaseB = DefaultColorPrimitives.Brown30
        private val illustrationBaseSkinBaseC = DefaultColorPrimitives.Brown50
        private val illustrationBaseSkinBaseD = DefaultColorPrimitives.Brown10
        private val illustrationBaseSkinBaseE = DefaultColorPrimitives.Brown80
        private val illustrationBaseSkinBaseF = DefaultColorPrimitives.Brown20
        private val illustrationBaseSkinBaseG = DefaultColorPrimitives.Brown70
        private val illustrationBaseSkinShadowA = DefaultColorPrimitives.Brown20
        private val illustrationBaseSkinShadowB = DefaultColorPrimitives.Brown30
        private val illustrationBaseSkinShadowC = DefaultColorPrimitives.Brown70
        private val illustrationBaseSkinShadowD = DefaultColorPrimitives.Brown5
        private val illustrationBaseSkinShadowE = DefaultColorPrimitives.Brown60
        private val illustrationBaseSkinShadowF = DefaultColorPrimitives.Brown10
        private val illustrationBaseSkinShadowG = DefaultColorPrimitives.Brown60
        private val illustrationBaseHairA = DefaultColorPrimitives.Brown60
        private val illustrationBaseHairB = DefaultColorPrimitives.Brown40
        private val illustrationBaseHairC = DefaultColorPrimitives.Brown20
        private val illustrationBaseHairD = DefaultColorPrimitives.Brown20
        private val illustrationBaseHairE = DefaultColorPrimitives.Brown60
        private val illustrationBaseHairF = DefaultColorPrimitives.Brown10
        private val illustrationBaseHairG = DefaultColorPrimitives.Brown50
        /**
         * The Base and Inverted mode lists cover the same indices, 0 to 11 plus Brand, so keep
         * them aligned index by index. Most Inverted values sit at the other end of the same hue.
         * For example, 8 goes from Blue95 to Blue5 and 11 from Grey10 to Grey95. Index 0 keeps
         * Blue20 in both, and 6 changes hue from Saffron70 to Yellow20.
         */
        private val illustrationModeBase0 = DefaultColorPrimitives.Blue20
        private val illustrationModeBase1 = DefaultColorPrimitives.Grey70
        private val illustrationModeBase2 = DefaultColorPrimitives.Grey30
        private val illustrationModeBase3 = DefaultColorPrimitives.Blue50
        private val illustrationModeBase4 = DefaultColorPrimitives.Cyan70
        private val illustrationModeBase5 = DefaultColorPrimitives.Purple90
        private val illustrationModeBase6 = DefaultColorPrimitives.Saffron70
        private val illustrationModeBase7 = DefaultColorPrimitives.Grey30
        private val illustrationModeBase8 = DefaultColorPrimitives.Blue95
        private val illustrationModeBase9 = DefaultColorPrimitives.Green90
        private val illustrationModeBase10 = DefaultColorPrimitives.Red90
        private val illustrationModeBase11 = DefaultColorPrimitives.Grey10
        private val illustrationModeBaseBrand = DefaultColorPrimitives.Blue50
        private val illustrationModeInverted0 = DefaultColorPrimitives.Blue20
        private val illustrationModeInverted1 = DefaultColorPrimitives.Grey5
        private val illustrationModeInverted2 = DefaultColorPrimitives.Grey80
        private val illustrationModeInverted3 = DefaultColorPrimitives.Blue80
        private val illustrationModeInverted4 = DefaultColorPrimitives.Cyan30
        private val illustrationModeInverted5 = DefaultColorPrimitives.Purple20
        private val illustrationModeInverted6 = DefaultColorPrimitives.Yellow20
        private val illustrationModeInverted7 = DefaultColorPrimitives.Grey80
        private val illustrationModeInverted8 = DefaultColorPrimitives.Blue5
        private val illustrationModeInverted9 = DefaultColorPrimitives.Green10
        private val illustrationModeInverted10 = DefaultColorPrimitives.Red10
        private val illustrationModeInverted11 = DefaultColorPrimitives.Grey95
        private val illustrationModeInvertedBrand = DefaultColorPrimitives.Blue80
        /**
         * Each pseudo elevation Surface and Content copies the matching marketing token. With the
         * values above, pseudoElevationAppBaseSurface is White100 and
         * pseudoElevationAppInvertedSurface is Grey90.
         */
        private val pseudoElevationAppBaseSurface = marketingElevationAppBaseSurface
        private val pseudoElevationAppBaseContent = marketingElevationAppBaseContent
        /**
         * FauxContent does not follow its tier's Content token. Every Base tier and Super read
         * marketingForegroundNeutralBaseDefault, and every Inverted tier reads
         * marketingForegroundNeutralInvertedDefault. Base FauxContent and Base Content are both
         * White100 now, but changing marketingElevationAppBaseContent alone would separate them.
         */
        private val pseudoElevationAppBaseFauxContent = marketingForegroundNeutralBaseDefault
        private val pseudoElevationAppInvertedSurface = marketingElevationAppInvertedSurface
        private val pseudoElevationAppInvertedContent = marketingElevationAppInvertedContent
        private val pseudoElevationAppInvertedFauxContent = marketingForegroundNeutralInvertedDefault
        private val pseudoElevationOneBaseSurface = marketingElevationOneBaseSurface
        private val pseudoElevationOneBaseContent = marketingElevationOneBaseContent
        private val pseudoElevationOneBaseFauxContent = marketingForegroundNeutralBaseDefault
        private val pseudoElevationOneInvertedSurface = marketingElevationOneInvertedSurface
        private val pseudoElevationOneInvertedContent = marketingElevationOneInvertedContent
        private val pseudoElevationOneInvertedFauxContent = marketingForegroundNeutralInvertedDefault
        private val pseudoElevationTwoBaseSurface = marketingElevationTwoBaseSurface
        private val pseudoElevationTwoBaseContent = marketingElevationTwoBaseContent
        private val pseudoElevationTwoBaseFauxContent = marketingForegroundNeutralBaseDefault
        private val pseudoElevationTwoInvertedSurface = marketingElevationTwoInvertedSurface
        private val pseudoElevationTwoInvertedContent = marketingElevationTwoInvertedContent
        private val pseudoElevationTwoInvertedFauxContent = marketingForegroundNeutralInvertedDefault
        /**
         * Super is set from primitives directly, so edits to the marketing elevation tiers do not
         * reach its Surface or Content. Only its FauxContent follows
         * marketingForegroundNeutralBaseDefault.
         */
        private val pseudoElevationSuperSurface = DefaultColorPrimitives.White100
        private val pseudoElevationSuperContent = DefaultColorPrimitives.Grey20
        private val pseudoElevationSuperFauxContent = marketingForegroundNeutralBaseDefault
        /**
         * These read other pseudo tokens, so they resolve in two steps.
         * pseudoForegroundNeutralBaseDefault goes to pseudoElevationAppBaseFauxContent and then to
         * marketingForegroundNeutralBaseDefault, giving White100, and the Inverted one gives
         * Grey90.
         */
        private val pseudoForegroundNeutralBaseDefault = pseudoElevationAppBaseFauxContent
        private val pseudoForegroundNeutralInvertedDefault = pseudoElevationAppInvertedFauxContent
        /**
         * Brand foreground follows only the Default of the marketing action foreground, Blue70 for
         * Base and Blue40 for Inverted, and the Hover and Focus values are not carried over.
         */
        private val pseudoForegroundBrandBaseDefault = marketingForegroundActionBaseDefault
        private val pseudoForegroundBrandInvertedDefault = marketingForegroundActionInvertedDefault
        /**
         * The Base, Neutral and Brand backgrounds take the App, One and Two Base tiers in that
         * order. Because those tiers are equal, all three surfaces resolve to White100. Editing
         * marketingElevationOneBaseSurface, for example, would change only the Neutral one.
         */
        private val pseudoBackgroundBaseDefault = pseudoElevationAppBaseSurface
        private val pseudoBackgroundBaseContent = pseudoElevationAppBaseContent
        private val pseudoBackgroundBaseFauxContent = pseudoElevationAppBaseFauxContent
        private val pseudoBackgroundNeutralDefault = pseudoElevationOneBaseSurface
        private val pseudoBackgroundNeutralContent = pseudoElevationOneBaseContent
        private val pseudoBackgroundNeutralFauxContent = pseudoElevationOneBaseFauxContent
        private val pseudoBackgroundBrandDefault = pseudoElevationTwoBaseSurface
        private val pseudoBackgroundBrandContent = pseudoElevationTwoBaseContent
        private val pseudoBackgroundBrandFauxContent = pseudoElevationTwoBaseFauxContent
        /**
         * Unlike the aliases above, the rest of this block is set from primitives, so marketing
         * edits do not reach it. pseudoBorderDefault and pseudoOutlineDefault hold Grey20, the
         * same primitive as marketingBorderBaseDefault, but do not follow it. pseudoBorderStrong
         * is Grey50 where marketingBorderBaseStrong is Grey70.
         */
        private val pseudoBackgroundImagePrimary = DefaultColorPrimitives.Grey20
        private val pseudoBackgroundImageSecondary = DefaultColorPrimitives.Grey30
        private val pseudoBackgroundMapDefault = DefaultColorPrimitives.Grey20
        private val pseudoBackgroundMapContent = DefaultColorPrimitives.Grey50
        /**
         * Callout, Positive, Negative and Special backgrounds all sit at step 10 of their hues,
         * while the matching marketing foregrounds use steps 70 to 90.
         */
        private val pseudoBackgroundCallout = DefaultColorPrimitives.Yellow10
        private val pseudoBackgroundPositive = DefaultColorPrimitives.Green10
        private val pseudoBackgroundNegative = DefaultColorPrimitives.Red10
        private val pseudoBackgroundSpecial = DefaultColorPrimitives.Purple10
        private val pseudoBorderDefault = DefaultColorPrimitives.Grey20
        private val pseudoBorderStrong = DefaultColorPrimitives.Grey50
        private val pseudoOutlineDefault = DefaultColorPrimitives.Grey20
        private val pseudoDevicePrimary = DefaultColorPrimitives.Grey80
        private val pseudoDeviceSecondary = DefaultColorPrimitives.Grey30
    }
}
