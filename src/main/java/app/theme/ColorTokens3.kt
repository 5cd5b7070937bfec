/*
 * Declares ColorTokens3 as a subtype of ColorTokens2 and keeps a large set of named token values
 * in a private companion object. Because they live in the companion, one copy is shared by every
 * instance rather than stored per object. Nearly all values are Long; only the four marketing
 * Highlight and Accent background Default entries are typed l0_2. Names build from family
 * (component, marketing, illustration, pseudo), then role, then a Base or Inverted side, then a
 * state such as Default, Hover, Focus or Content. The class body declares no methods, so no call
 * order applies.
 */
package app.theme

import q0.l0_2

// Theme color token values.
class ColorTokens3 : ColorTokens2 {

    /**
     * Both the companion and every member in it are private, so only code inside ColorTokens3 can
     * read these values by name; ColorTokens2, subclasses and other files cannot. Any value
     * another class needs has to be passed out through a member of ColorTokens3, and adding or
     * renaming a token here changes nothing outside the class by itself.
     */
    private companion object {
        /**
         * The map marker dot group has four states, Pressed, Selected, Viewed and Disabled, and no
         * Default entry, so the resting dot color cannot be taken from this group.
         */
        private val componentMapMarkerDotBasePressed: Long
        private val componentMapMarkerDotBaseSelected: Long
        private val componentMapMarkerDotBaseViewed: Long
        private val componentMapMarkerDotBaseDisabled: Long
        /**
         * The side nav base background pairs a fill with a Content value. Throughout this object a
         * Content token sits right after the fill it belongs to, so the pairing is kept by name
         * and order rather than by any structure.
         */
        private val componentSideNavBackgroundBaseDefault: Long
        private val componentSideNavBackgroundBaseContent: Long
        /**
         * Each side nav action state, Default, Hover, Focus, Pressed and Selected, comes as a
         * triple of fill, Content and Icon, fifteen values in all; a new state added here keeps
         * the pattern only if it brings all three.
         */
        private val componentSideNavBackgroundActionDefault: Long
        private val componentSideNavBackgroundActionDefaultContent: Long
        private val componentSideNavBackgroundActionDefaultIcon: Long
        private val componentSideNavBackgroundActionHover: Long
        private val componentSideNavBackgroundActionHoverContent: Long
        private val componentSideNavBackgroundActionHoverIcon: Long
        private val componentSideNavBackgroundActionFocus: Long
        private val componentSideNavBackgroundActionFocusContent: Long
        private val componentSideNavBackgroundActionFocusIcon: Long
        private val componentSideNavBackgroundActionPressed: Long
        private val componentSideNavBackgroundActionPressedContent: Long
        private val componentSideNavBackgroundActionPressedIcon: Long
        private val componentSideNavBackgroundActionSelected: Long
        private val componentSideNavBackgroundActionSelectedContent: Long
        private val componentSideNavBackgroundActionSelectedIcon: Long
        /**
         * The side nav border and badge tokens have no state variants, unlike the action fills
         * above them.
         */
        private val componentSideNavBorderDefault: Long
        private val componentSideNavBadgeBackgroundDefault: Long
        private val componentSideNavBadgeBackgroundContent: Long
        /**
         * Marketing elevation runs three levels, App, One and Two, each with a Base and an
         * Inverted side carrying Surface, SurfaceAlt and Content, so the group holds 3 × 2 × 3 =
         * 18 values.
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
         * Marketing foreground tokens mostly come as a Base and Inverted pair with only a Default
         * state; Action, on the next lines, is the one foreground role that adds Hover and Focus.
         */
        private val marketingForegroundNeutralBaseDefault: Long
        private val marketingForegroundNeutralInvertedDefault: Long
        private val marketingForegroundActionBaseDefault: Long
        private val marketingForegroundActionBaseHover: Long
        private val marketingForegroundActionBaseFocus: Long
        private val marketingForegroundActionInvertedDefault: Long
        private val marketingForegroundActionInvertedHover: Long
        private val marketingForegroundActionInvertedFocus: Long
        /**
         * Callout, Positive, Negative and Accent are each a single Base and Inverted Default pair
         * with no interaction states.
         */
        private val marketingForegroundCalloutBaseDefault: Long
        private val marketingForegroundCalloutInvertedDefault: Long
        private val marketingForegroundPositiveBaseDefault: Long
        private val marketingForegroundPositiveInvertedDefault: Long
        private val marketingForegroundNegativeBaseDefault: Long
        private val marketingForegroundNegativeInvertedDefault: Long
        private val marketingForegroundAccentBaseDefault: Long
        private val marketingForegroundAccentInvertedDefault: Long
        /**
         * Input foreground adds a Placeholder beside Default on each side, giving four values.
         */
        private val marketingForegroundInputBaseDefault: Long
        private val marketingForegroundInputBasePlaceholder: Long
        private val marketingForegroundInputInvertedDefault: Long
        private val marketingForegroundInputInvertedPlaceholder: Long
        /**
         * The Disabled foreground names only the side with no state suffix.
         */
        private val marketingForegroundDisabledBase: Long
        private val marketingForegroundDisabledInverted: Long
        /**
         * The Black and White Static foregrounds have no Base or Inverted variant at all.
         */
        private val marketingForegroundBlackStatic: Long
        private val marketingForegroundWhiteStatic: Long
        /**
         * The plain marketing background uses Default, Hover, Focus and Content per side, eight
         * values. The Action, ActionHighlight, ActionAccent, InputForm and InputSearch groups
         * below repeat exactly this set.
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
         * Highlight and Accent backgrounds are the only entries typed l0_2: the Default fill has
         * that type while the Content beside it is Long. A reader cannot assume every Default in
         * this object shares its Content's type. These four pairs also have no Hover or Focus.
         */
        private val marketingBackgroundHighlightBaseDefault: l0_2
        private val marketingBackgroundHighlightBaseContent: Long
        private val marketingBackgroundHighlightInvertedDefault: l0_2
        private val marketingBackgroundHighlightInvertedContent: Long
        private val marketingBackgroundAccentBaseDefault: l0_2
        private val marketingBackgroundAccentBaseContent: Long
        private val marketingBackgroundAccentInvertedDefault: l0_2
        private val marketingBackgroundAccentInvertedContent: Long
        /**
         * Action backgrounds follow the same eight-value layout as the plain marketing background,
         * every entry typed Long.
         */
        private val marketingBackgroundActionBaseDefault: Long
        private val marketingBackgroundActionBaseHover: Long
        private val marketingBackgroundActionBaseFocus: Long
        private val marketingBackgroundActionBaseContent: Long
        private val marketingBackgroundActionInvertedDefault: Long
        private val marketingBackgroundActionInvertedHover: Long
        private val marketingBackgroundActionInvertedFocus: Long
        private val marketingBackgroundActionInvertedContent: Long
        /**
         * ActionHighlight and ActionAccent are separate Long-typed groups, distinct from the l0_2
         * Highlight and Accent fills above; changing one set does not touch the other.
         */
        private val marketingBackgroundActionHighlightBaseDefault: Long
        private val marketingBackgroundActionHighlightBaseHover: Long
        private val marketingBackgroundActionHighlightBaseFocus: Long
        private val marketingBackgroundActionHighlightBaseContent: Long
        private val marketingBackgroundActionHighlightInvertedDefault: Long
        private val marketingBackgroundActionHighlightInvertedHover: Long
        private val marketingBackgroundActionHighlightInvertedFocus: Long
        private val marketingBackgroundActionHighlightInvertedContent: Long
        private val marketingBackgroundActionAccentBaseDefault: Long
        private val marketingBackgroundActionAccentBaseHover: Long
        private val marketingBackgroundActionAccentBaseFocus: Long
        private val marketingBackgroundActionAccentBaseContent: Long
        private val marketingBackgroundActionAccentInvertedDefault: Long
        private val marketingBackgroundActionAccentInvertedHover: Long
        private val marketingBackgroundActionAccentInvertedFocus: Long
        private val marketingBackgroundActionAccentInvertedContent: Long
        /**
         * Form inputs and search inputs each get their own full eight-value set, so the two input
         * kinds can differ in every state.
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
         * The Disabled background has only Default and Content per side, with no Hover or Focus.
         */
        private val marketingBackgroundDisabledBaseDefault: Long
        private val marketingBackgroundDisabledBaseContent: Long
        private val marketingBackgroundDisabledInvertedDefault: Long
        private val marketingBackgroundDisabledInvertedContent: Long
        /**
         * The Black and White Static backgrounds keep all four states but have no Base or Inverted
         * side.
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
         * Each border side has seven entries, Default, Mid, Strong, Hover, Focus, Warning and
         * Error, and Inverted repeats Base name for name.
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
         * The static borders are single values with no side or state.
         */
        private val marketingBorderBlackStatic: Long
        private val marketingBorderWhiteStatic: Long
        /**
         * Header foreground action states end in Activated, not Content, four per side. The menu
         * row and menu foreground groups below use the same four names, so the three components
         * line up name for name.
         */
        private val marketingComponentHeaderForegroundActionBaseDefault: Long
        private val marketingComponentHeaderForegroundActionBaseHover: Long
        private val marketingComponentHeaderForegroundActionBaseFocus: Long
        private val marketingComponentHeaderForegroundActionBaseActivated: Long
        private val marketingComponentHeaderForegroundActionInvertedDefault: Long
        private val marketingComponentHeaderForegroundActionInvertedHover: Long
        private val marketingComponentHeaderForegroundActionInvertedFocus: Long
        private val marketingComponentHeaderForegroundActionInvertedActivated: Long
        /**
         * The header's non-action background has only Default and Content per side.
         */
        private val marketingComponentHeaderBackgroundBaseDefault: Long
        private val marketingComponentHeaderBackgroundBaseContent: Long
        private val marketingComponentHeaderBackgroundInvertedDefault: Long
        private val marketingComponentHeaderBackgroundInvertedContent: Long
        /**
         * The header action background uses Default, Hover, Focus and Content per side. Foreground
         * has Activated and background has Content, and neither group carries the other's fourth
         * state.
         */
        private val marketingComponentHeaderBackgroundActionBaseDefault: Long
        private val marketingComponentHeaderBackgroundActionBaseHover: Long
        private val marketingComponentHeaderBackgroundActionBaseFocus: Long
        private val marketingComponentHeaderBackgroundActionBaseContent: Long
        private val marketingComponentHeaderBackgroundActionInvertedDefault: Long
        private val marketingComponentHeaderBackgroundActionInvertedHover: Long
        private val marketingComponentHeaderBackgroundActionInvertedFocus: Long
        private val marketingComponentHeaderBackgroundActionInvertedContent: Long
        /**
         * The menu row foreground repeats the header's Default, Hover, Focus and Activated set on
         * both sides.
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
         * The menu row has only a plain background pair per side and no action background group,
         * unlike the header and the menu.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault: Long
        private val marketingComponentMenuRowBackgroundBaseContent: Long
        private val marketingComponentMenuRowBackgroundInvertedDefault: Long
        private val marketingComponentMenuRowBackgroundInvertedContent: Long
        /**
         * The menu foreground uses the same eight names as the header and menu row foregrounds.
         */
        private val marketingComponentMenuForegroundActionBaseDefault: Long
        private val marketingComponentMenuForegroundActionBaseHover: Long
        private val marketingComponentMenuForegroundActionBaseFocus: Long
        private val marketingComponentMenuForegroundActionBaseActivated: Long
        private val marketingComponentMenuForegroundActionInvertedDefault: Long
        private val marketingComponentMenuForegroundActionInvertedHover: Long
        private val marketingComponentMenuForegroundActionInvertedFocus: Long
        private val marketingComponentMenuForegroundActionInvertedActivated: Long
        /**
         * The menu background mirrors the header's layout: a plain Default and Content pair per
         * side, then a four-state action group.
         */
        private val marketingComponentMenuBackgroundBaseDefault: Long
        private val marketingComponentMenuBackgroundBaseContent: Long
        private val marketingComponentMenuBackgroundInvertedDefault: Long
        private val marketingComponentMenuBackgroundInvertedContent: Long
        private val marketingComponentMenuBackgroundActionBaseDefault: Long
        private val marketingComponentMenuBackgroundActionBaseHover: Long
        private val marketingComponentMenuBackgroundActionBaseFocus: Long
        private val marketingComponentMenuBackgroundActionBaseContent: Long
        private val marketingComponentMenuBackgroundActionInvertedDefault: Long
        private val marketingComponentMenuBackgroundActionInvertedHover: Long
        private val marketingComponentMenuBackgroundActionInvertedFocus: Long
        private val marketingComponentMenuBackgroundActionInvertedContent: Long
        /**
         * Illustration tokens form a grid of numbered rows and lettered columns A to G. Row 0
         * holds only A, F and G, so 0B to 0E do not exist; any lookup that expects seven letters
         * in every row has to handle that gap.
         */
        private val illustrationBase0A: Long
        private val illustrationBase0F: Long
        private val illustrationBase0G: Long
        /**
         * Rows 1 to 11 each have all seven letters, 77 values in total.
         */
        private val illustrationBase1A: Long
        private val illustrationBase1B: Long
        private val illustrationBase1C: Long
        private val illustrationBase1D: Long
        private val illustrationBase1E: Long
        private val illustrationBase1F: Long
        private val illustrationBase1G: Long
        private val illustrationBase2A: Long
        private val illustrationBase2B: Long
        private val illustrationBase2C: Long
        private val illustrationBase2D: Long
        private val illustrationBase2E: Long
        private val illustrationBase2F: Long
        private val illustrationBase2G: Long
        private val illustrationBase3A: Long
        private val illustrationBase3B: Long
        private val illustrationBase3C: Long
        private val illustrationBase3D: Long
        private val illustrationBase3E: Long
        private val illustrationBase3F: Long
        private val illustrationBase3G: Long
        private val illustrationBase4A: Long
        private val illustrationBase4B: Long
        private val illustrationBase4C: Long
        private val illustrationBase4D: Long
        private val illustrationBase4E: Long
        private val illustrationBase4F: Long
        private val illustrationBase4G: Long
        private val illustrationBase5A: Long
        private val illustrationBase5B: Long
        private val illustrationBase5C: Long
        private val illustrationBase5D: Long
        private val illustrationBase5E: Long
        private val illustrationBase5F: Long
        private val illustrationBase5G: Long
        private val illustrationBase6A: Long
        private val illustrationBase6B: Long
        private val illustrationBase6C: Long
        private val illustrationBase6D: Long
        private val illustrationBase6E: Long
        private val illustrationBase6F: Long
        private val illustrationBase6G: Long
        private val illustrationBase7A: Long
        private val illustrationBase7B: Long
        private val illustrationBase7C: Long
        private val illustrationBase7D: Long
        private val illustrationBase7E: Long
        private val illustrationBase7F: Long
        private val illustrationBase7G: Long
        private val illustrationBase8A: Long
        private val illustrationBase8B: Long
        private val illustrationBase8C: Long
        private val illustrationBase8D: Long
        private val illustrationBase8E: Long
        private val illustrationBase8F: Long
        private val illustrationBase8G: Long
        private val illustrationBase9A: Long
        private val illustrationBase9B: Long
        private val illustrationBase9C: Long
        private val illustrationBase9D: Long
        private val illustrationBase9E: Long
        private val illustrationBase9F: Long
        private val illustrationBase9G: Long
        private val illustrationBase10A: Long
        private val illustrationBase10B: Long
        private val illustrationBase10C: Long
        private val illustrationBase10D: Long
        private val illustrationBase10E: Long
        private val illustrationBase10F: Long
        private val illustrationBase10G: Long
        private val illustrationBase11A: Long
        private val illustrationBase11B: Long
        private val illustrationBase11C: Long
        private val illustrationBase11D: Long
        private val illustrationBase11E: Long
        private val illustrationBase11F: Long
        private val illustrationBase11G: Long
        /**
         * The Brand, SkinBase, SkinShadow and Hair rows use the same A to G letters, seven each,
         * so every skin letter has both a base and a shadow entry.
         */
        private val illustrationBaseBrandA: Long
        private val illustrationBaseBrandB: Long
        private val illustrationBaseBrandC: Long
        private val illustrationBaseBrandD: Long
        private val illustrationBaseBrandE: Long
        private val illustrationBaseBrandF: Long
        private val illustrationBaseBrandG: Long
        private val illustrationBaseSkinBaseA: Long
        private val illustrationBaseSkinBaseB: Long
        private val illustrationBaseSkinBaseC: Long
        private val illustrationBaseSkinBaseD: Long
        private val illustrationBaseSkinBaseE: Long
        private val illustrationBaseSkinBaseF: Long
        private val illustrationBaseSkinBaseG: Long
        private val illustrationBaseSkinShadowA: Long
        private val illustrationBaseSkinShadowB: Long
        private val illustrationBaseSkinShadowC: Long
        private val illustrationBaseSkinShadowD: Long
        private val illustrationBaseSkinShadowE: Long
        private val illustrationBaseSkinShadowF: Long
        private val illustrationBaseSkinShadowG: Long
        private val illustrationBaseHairA: Long
        private val illustrationBaseHairB: Long
        private val illustrationBaseHairC: Long
        private val illustrationBaseHairD: Long
        private val illustrationBaseHairE: Long
        private val illustrationBaseHairF: Long
        private val illustrationBaseHairG: Long
        /**
         * Mode tokens carry one value per numbered row, 0 to 11, plus Brand, thirteen in all with
         * no letter; the skin and hair rows have no mode token.
         */
        private val illustrationModeBase0: Long
        private val illustrationModeBase1: Long
        private val illustrationModeBase2: Long
        private val illustrationModeBase3: Long
        private val illustrationModeBase4: Long
        private val illustrationModeBase5: Long
        private val illustrationModeBase6: Long
        private val illustrationModeBase7: Long
        private val illustrationModeBase8: Long
        private val illustrationModeBase9: Long
        private val illustrationModeBase10: Long
        private val illustrationModeBase11: Long
        private val illustrationModeBaseBrand: Long
        /**
         * Inverted mode mirrors base mode row for row, thirteen values, so a row added to the
         * illustration grid keeps the two lists aligned only if it appears in both.
         */
        private val illustrationModeInverted0: Long
        private val illustrationModeInverted1: Long
        private val illustrationModeInverted2: Long
        private val illustrationModeInverted3: Long
        private val illustrationModeInverted4: Long
        private val illustrationModeInverted5: Long
        private val illustrationModeInverted6: Long
        private val illustrationModeInverted7: Long
        private val illustrationModeInverted8: Long
        private val illustrationModeInverted9: Long
        private val illustrationModeInverted10: Long
        private val illustrationModeInverted11: Long
        private val illustrationModeInvertedBrand: Long
        /**
         * Pseudo elevation uses Surface, Content and FauxContent per side, not marketing's
         * Surface, SurfaceAlt and Content. App, One and Two each have a Base and an Inverted side,
         * 18 values.
         */
        private val pseudoElevationAppBaseSurface: Long
        private val pseudoElevationAppBaseContent: Long
        private val pseudoElevationAppBaseFauxContent: Long
        private val pseudoElevationAppInvertedSurface: Long
        private val pseudoElevationAppInvertedContent: Long
        private val pseudoElevationAppInvertedFauxContent: Long
        private val pseudoElevationOneBaseSurface: Long
        private val pseudoElevationOneBaseContent: Long
        private val pseudoElevationOneBaseFauxContent: Long
        private val pseudoElevationOneInvertedSurface: Long
        private val pseudoElevationOneInvertedContent: Long
        private val pseudoElevationOneInvertedFauxContent: Long
        private val pseudoElevationTwoBaseSurface: Long
        private val pseudoElevationTwoBaseContent: Long
        private val pseudoElevationTwoBaseFauxContent: Long
        private val pseudoElevationTwoInvertedSurface: Long
        private val pseudoElevationTwoInvertedContent: Long
        private val pseudoElevationTwoInvertedFauxContent: Long
        /**
         * The Super level has a single Surface, Content and FauxContent trio with no Base or
         * Inverted split.
         */
        private val pseudoElevationSuperSurface: Long
        private val pseudoElevationSuperContent: Long
        private val pseudoElevationSuperFauxContent: Long
        /**
         * Pseudo foreground covers only Neutral and Brand, each with a Default on both sides.
         */
        private val pseudoForegroundNeutralBaseDefault: Long
        private val pseudoForegroundNeutralInvertedDefault: Long
        private val pseudoForegroundBrandBaseDefault: Long
        private val pseudoForegroundBrandInvertedDefault: Long
        /**
         * The Base, Neutral and Brand pseudo backgrounds each hold Default, Content and
         * FauxContent and, unlike the marketing backgrounds, have no Base or Inverted split.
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
         * The image backgrounds come as Primary and Secondary with no Content partner.
         */
        private val pseudoBackgroundImagePrimary: Long
        private val pseudoBackgroundImageSecondary: Long
        /**
         * The map background is a Default fill paired with its Content.
         */
        private val pseudoBackgroundMapDefault: Long
        private val pseudoBackgroundMapContent: Long
        /**
         * Callout, Positive, Negative and Special are single pseudo backgrounds with no Content or
         * state variants.
         */
        private val pseudoBackgroundCallout: Long
        private val pseudoBackgroundPositive: Long
        private val pseudoBackgroundNegative: Long
        private val pseudoBackgroundSpecial: Long
        /**
         * Pseudo borders have Default and Strong, and the outline is a separate single token.
         */
        private val pseudoBorderDefault: Long
        private val pseudoBorderStrong: Long
        private val pseudoOutlineDefault: Long
        /**
         * The device tokens come as a Primary and Secondary pair with no side or state.
         */
        private val pseudoDevicePrimary: Long
        private val pseudoDeviceSecondary: Long
    }
}
