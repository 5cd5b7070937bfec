/*
 * Declares CarLocation, an AppConfig whose only content is a companion object holding a flat table
 * of private, read-only theme entries. Each entry's name is built from segments such as family,
 * mode (Base or Inverted), state (Default, Hover, Focus, Pressed, Selected, Activated) and role
 * (surface, Content, Icon). Most entries are typed Long, while four marketing background defaults
 * use the imported l0_2 type. The entries run from map marker dots and side navigation through
 * marketing, illustration and pseudo groups. There are no methods, so no call order or shared
 * mutable state is involved.
 */
package app.theme

import q0.l0_2

/**
 * The class body holds nothing but its companion object, so instances carry no state of their own
 * and every entry below is shared by all CarLocation instances.
 */
class CarLocation : AppConfig {
    /**
     * Companion members exist once per class rather than once per instance, and because each is a
     * private val, only code inside CarLocation or this companion can read them and none can be
     * reassigned.
     */
    companion object {
        /**
         * The map marker dot entries cover four states, Disabled, Pressed, Selected and Viewed,
         * with no Default entry among them, unlike most state groups further down.
         */
        private val componentMapMarkerDotBaseDisabled: Long
        private val componentMapMarkerDotBasePressed: Long
        private val componentMapMarkerDotBaseSelected: Long
        private val componentMapMarkerDotBaseViewed: Long
        /**
         * A surface entry followed by a Content entry with the same prefix is the pairing that
         * recurs through most later groups, here as the side navigation's base Default and
         * Content.
         */
        private val componentSideNavBackgroundBaseDefault: Long
        private val componentSideNavBackgroundBaseContent: Long

        // SideNav component
        private val componentSideNavBackgroundActionDefault: Long
        /**
         * The side navigation action block runs state by state through Default, Hover, Focus,
         * Pressed and Selected, giving each state a background, a Content and an Icon entry, 15 in
         * all; adding a state keeps the block complete only if all three are added.
         */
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
         * The border has a single entry, while the badge has a background and a Content entry,
         * following the surface-plus-Content pattern.
         */
        private val componentSideNavBorderDefault: Long
        private val componentSideNavBadgeBackgroundDefault: Long

        private val componentSideNavBadgeBackgroundContent: Long

        // Marketing Colors
        private val marketingElevationAppBaseSurface: Long
        /**
         * Marketing elevation spans three levels, App, One and Two, each in Base and Inverted,
         * each with Surface, SurfaceAlt and Content, 18 entries in that fixed nesting; the pseudo
         * elevation block at 368 uses FauxContent in place of SurfaceAlt.
         */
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
         * Neutral foreground has only a Default in each mode, with no interactive states.
         */
        private val marketingForegroundNeutralBaseDefault: Long
        private val marketingForegroundNeutralInvertedDefault: Long

        // Marketing foreground colors - Actions
        private val marketingForegroundActionBaseDefault: Long
        /**
         * Marketing foreground actions pair Base and Inverted with Default, Hover and Focus only;
         * there is no Pressed or Selected here, unlike the side navigation block.
         */
        private val marketingForegroundActionBaseHover: Long
        private val marketingForegroundActionBaseFocus: Long
        private val marketingForegroundActionInvertedDefault: Long
        private val marketingForegroundActionInvertedHover: Long
        private val marketingForegroundActionInvertedFocus: Long
        // Marketing foreground colors - Callout
        private val marketingForegroundCalloutBaseDefault: Long
        /**
         * Callout, Positive, Negative and Accent foregrounds are each a Base and Inverted pair
         * holding one Default entry apiece.
         */
        private val marketingForegroundCalloutInvertedDefault: Long
        private val marketingForegroundPositiveBaseDefault: Long
        private val marketingForegroundPositiveInvertedDefault: Long
        private val marketingForegroundNegativeBaseDefault: Long
        private val marketingForegroundNegativeInvertedDefault: Long
        private val marketingForegroundAccentBaseDefault: Long
        private val marketingForegroundAccentInvertedDefault: Long
        /**
         * Input foregrounds add a Placeholder entry beside Default in each mode.
         */
        private val marketingForegroundInputBaseDefault: Long
        private val marketingForegroundInputBasePlaceholder: Long
        private val marketingForegroundInputInvertedDefault: Long
        private val marketingForegroundInputInvertedPlaceholder: Long
        /**
         * The Disabled entries split by Base and Inverted, but the Black and White Static entries
         * have no mode segment at all.
         */
        private val marketingForegroundDisabledBase: Long
        private val marketingForegroundDisabledInverted: Long
        private val marketingForegroundBlackStatic: Long
        private val marketingForegroundWhiteStatic: Long

        // Marketing background colors - Base
        private val marketingBackgroundBaseDefault: Long
        /**
         * Base and Inverted backgrounds each carry the four-role set Default, Hover, Focus and
         * Content, the same set the action, input and static groups below repeat.
         */
        private val marketingBackgroundBaseHover: Long
        private val marketingBackgroundBaseFocus: Long
        private val marketingBackgroundBaseContent: Long
        private val marketingBackgroundInvertedDefault: Long
        private val marketingBackgroundInvertedHover: Long
        private val marketingBackgroundInvertedFocus: Long
        private val marketingBackgroundInvertedContent: Long
        // Marketing background colors - Highlight
        private val marketingBackgroundHighlightBaseDefault: l0_2
        private val marketingBackgroundHighlightBaseContent: Long
        private val marketingBackgroundHighlightInvertedDefault: l0_2
        private val marketingBackgroundHighlightInvertedContent: Long
        // Marketing background colors - Accent
        private val marketingBackgroundAccentBaseDefault: l0_2
        private val marketingBackgroundAccentBaseContent: Long
        private val marketingBackgroundAccentInvertedDefault: l0_2
        private val marketingBackgroundAccentInvertedContent: Long
        // Marketing background colors - Action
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
        private val marketingBackgroundActionAccentBaseDefault: Long
        private val marketingBackgroundActionAccentBaseHover: Long
        private val marketingBackgroundActionAccentBaseFocus: Long
        private val marketingBackgroundActionAccentBaseContent: Long
        private val marketingBackgroundActionAccentInvertedDefault: Long
        private val marketingBackgroundActionAccentInvertedHover: Long
        private val marketingBackgroundActionAccentInvertedFocus: Long
        private val marketingBackgroundActionAccentInvertedContent: Long
        // Marketing background colors - Input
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
        // Marketing background colors - Disabled
        private val marketingBackgroundDisabledBaseDefault: Long
        private val marketingBackgroundDisabledBaseContent: Long
        private val marketingBackgroundDisabledInvertedDefault: Long
        private val marketingBackgroundDisabledInvertedContent: Long
        // Marketing background colors - Static
        private val marketingBackgroundBlackStaticDefault: Long
        private val marketingBackgroundBlackStaticHover: Long
        private val marketingBackgroundBlackStaticFocus: Long
        private val marketingBackgroundBlackStaticContent: Long
        private val marketingBackgroundWhiteStaticDefault: Long
        private val marketingBackgroundWhiteStaticHover: Long
        private val marketingBackgroundWhiteStaticFocus: Long
        private val marketingBackgroundWhiteStaticContent: Long

        // Marketing border colors - Base
        private val marketingBorderBaseDefault: Long
        /**
         * Continuing the Base border list begun by Default, entries are ordered Default, Mid,
         * Strong, Hover, Focus, Warning and Error, seven in all.
         */
        private val marketingBorderBaseMid: Long
        private val marketingBorderBaseStrong: Long
        private val marketingBorderBaseHover: Long
        private val marketingBorderBaseFocus: Long
        private val marketingBorderBaseWarning: Long
        private val marketingBorderBaseError: Long
        // Marketing border colors - Inverted
        private val marketingBorderInvertedDefault: Long
        private val marketingBorderInvertedMid: Long
        private val marketingBorderInvertedStrong: Long
        private val marketingBorderInvertedHover: Long
        private val marketingBorderInvertedFocus: Long
        private val marketingBorderInvertedWarning: Long
        private val marketingBorderInvertedError: Long
        // Marketing border colors - Static
        private val marketingBorderBlackStatic: Long
        private val marketingBorderWhiteStatic: Long

        /**
         * The header foreground actions add an Activated state after Default, Hover and Focus in
         * each mode, making eight entries, and have no Content role.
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
         * The header backgrounds hold a Default and Content pair per mode, four entries.
         */
        private val marketingComponentHeaderBackgroundBaseDefault: Long
        private val marketingComponentHeaderBackgroundBaseContent: Long
        private val marketingComponentHeaderBackgroundInvertedDefault: Long
        private val marketingComponentHeaderBackgroundInvertedContent: Long
        /**
         * The header background actions use Default, Hover, Focus and Content per mode; Activated
         * appears only on the foreground side of the header.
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
         * MenuRow repeats the header's foreground action block and its background block in the
         * same order, but it has no background action block.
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
         * Menu has all three blocks the header has, foreground actions with Activated, plain
         * backgrounds and background actions, in the same order and with the same counts.
         */
        private val marketingComponentMenuForegroundActionBaseDefault: Long
        private val marketingComponentMenuForegroundActionBaseHover: Long
        private val marketingComponentMenuForegroundActionBaseFocus: Long
        private val marketingComponentMenuForegroundActionBaseActivated: Long
        private val marketingComponentMenuForegroundActionInvertedDefault: Long
        private val marketingComponentMenuForegroundActionInvertedHover: Long
        private val marketingComponentMenuForegroundActionInvertedFocus: Long
        private val marketingComponentMenuForegroundActionInvertedActivated: Long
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
        // Illustration Colors
        private val illustrationBase0A: Long
        private val illustrationBase0F: Long
        private val illustrationBase0G: Long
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
         * Brand, SkinBase, SkinShadow and Hair follow the numbered rows, each with the full A
         * through G set of seven letters.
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
         * The Mode entries drop the letter segment and give one entry per row, 0 through 11 plus
         * Brand, so there are 13 Base entries here.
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
         * The Inverted Mode entries mirror the Base list in the same order, 0 through 11 and then
         * Brand, 13 entries, so an index into one list lines up with the other.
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
        // Pseudo-Elevation Colors
        private val pseudoElevationAppBaseSurface: Long
        /**
         * Pseudo elevation covers App, One and Two in Base and Inverted modes, each with Surface,
         * Content and FauxContent. This block begins with App Base Surface, just above, and adds
         * up to 18 entries before Super.
         */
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
         * Super closes the pseudo elevation block with its own Surface, Content and FauxContent
         * entries and has no Base or Inverted split, bringing the block to 21 entries.
         */
        private val pseudoElevationSuperSurface: Long
        private val pseudoElevationSuperContent: Long
        private val pseudoElevationSuperFauxContent: Long
        // Pseudo-Foreground Colors
        private val pseudoForegroundNeutralBaseDefault: Long
        /**
         * The pseudo foreground holds Neutral and Brand, each with only a Default per mode,
         * following the Neutral Base Default entry above.
         */
        private val pseudoForegroundNeutralInvertedDefault: Long
        private val pseudoForegroundBrandBaseDefault: Long
        private val pseudoForegroundBrandInvertedDefault: Long
        // Pseudo-Background Colors
        private val pseudoBackgroundBaseDefault: Long
        /**
         * The pseudo background's Base family, begun by the Default entry above, uses Default,
         * Content and FauxContent; Neutral and Brand repeat those three roles. No pseudo entry
         * from the backgrounds down to the device pair has an Inverted form.
         */
        private val pseudoBackgroundBaseContent: Long
        private val pseudoBackgroundBaseFauxContent: Long
        private val pseudoBackgroundNeutralDefault: Long
        private val pseudoBackgroundNeutralContent: Long
        private val pseudoBackgroundNeutralFauxContent: Long
        private val pseudoBackgroundBrandDefault: Long
        private val pseudoBackgroundBrandContent: Long
        private val pseudoBackgroundBrandFauxContent: Long
        /**
         * After the three families come the image entries Primary and Secondary, a Map Default and
         * Content pair, and four single entries: Callout, Positive, Negative and Special.
         */
        private val pseudoBackgroundImagePrimary: Long
        private val pseudoBackgroundImageSecondary: Long
        private val pseudoBackgroundMapDefault: Long
        private val pseudoBackgroundMapContent: Long
        private val pseudoBackgroundCallout: Long
        private val pseudoBackgroundPositive: Long
        private val pseudoBackgroundNegative: Long
        private val pseudoBackgroundSpecial: Long
        // Pseudo-Border Colors
        private val pseudoBorderDefault: Long
        /**
         * The pseudo borders have Default and Strong only. The outline and device groups that
         * follow hold one and two entries, and none of them has a state segment.
         */
        private val pseudoBorderStrong: Long
        // Pseudo-Outline Colors
        private val pseudoOutlineDefault: Long
        // Pseudo-Device Colors
        private val pseudoDevicePrimary: Long
        /**
         * The companion ends with the device pair, Primary above and Secondary here, neither split
         * by mode or state.
         */
        private val pseudoDeviceSecondary: Long
    }
}
