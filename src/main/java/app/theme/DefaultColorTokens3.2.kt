/*
 * Collects the app theme's default palette into one Kotlin singleton of Compose Color and Brush
 * properties. The properties are grouped by surface or component, then by Base or Inverted
 * variant, then by interaction state. Nothing here computes, checks or switches a value, so each
 * token is read directly by its name. Most groups pair a fill token with a Content token that sits
 * on that fill, so changing one side of a pair can make the other unreadable. Only the marketing
 * Highlight and Accent background fills are Brush; every other property is a plain Color.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, DefaultColorTokens2 has a single instance, so every reference to it reads
 * the same token values, and it can be passed wherever a ColorTokens2 is expected. The members are
 * internal, so code outside this Kotlin module cannot reach them by these names.
 */
public object DefaultColorTokens2 : ColorTokens2 {























    /**
     * Map marker dot colors, one for each of four marker states: Pressed, Selected, Viewed and
     * Disabled. Several states can be drawn side by side on one map, so a new value should stay
     * distinct from the other three.
     */
    internal val componentMapMarkerDotBasePressed: Color
    internal val componentMapMarkerDotBaseSelected: Color
    internal val componentMapMarkerDotBaseViewed: Color
    internal val componentMapMarkerDotBaseDisabled: Color



    /**
     * Side navigation backgrounds start with a Base fill and the Content color drawn on it. Each
     * Action state after that (Default, Hover, Focus, Pressed, Selected) comes as a triple of
     * fill, Content and Icon, so text and icons in one item can be tinted apart. Adding a state
     * means adding all three members to keep that triple shape.
     */
    internal val componentSideNavBackgroundBaseDefault: Color
    internal val componentSideNavBackgroundBaseContent: Color
    internal val componentSideNavBackgroundActionDefault: Color
    internal val componentSideNavBackgroundActionDefaultContent: Color
    internal val componentSideNavBackgroundActionDefaultIcon: Color
    internal val componentSideNavBackgroundActionHover: Color
    internal val componentSideNavBackgroundActionHoverContent: Color
    internal val componentSideNavBackgroundActionHoverIcon: Color
    internal val componentSideNavBackgroundActionFocus: Color
    internal val componentSideNavBackgroundActionFocusContent: Color
    internal val componentSideNavBackgroundActionFocusIcon: Color
    internal val componentSideNavBackgroundActionPressed: Color
    internal val componentSideNavBackgroundActionPressedContent: Color
    internal val componentSideNavBackgroundActionPressedIcon: Color
    internal val componentSideNavBackgroundActionSelected: Color
    internal val componentSideNavBackgroundActionSelectedContent: Color
    internal val componentSideNavBackgroundActionSelectedIcon: Color
    /**
     * The border and the badge sit outside the Background group. The badge pairs its own fill with
     * a Content color for whatever is shown inside the badge.
     */
    internal val componentSideNavBorderDefault: Color
    internal val componentSideNavBadgeBackgroundDefault: Color
    internal val componentSideNavBadgeBackgroundContent: Color




    /**
     * Marketing elevations come in three levels: App, One and Two. Each level has a Base and an
     * Inverted variant, and each variant gives a Surface, a SurfaceAlt and a Content color, which
     * makes 3 × 2 × 3 = 18 tokens. Content is meant to read on both Surface and SurfaceAlt of the
     * same variant.
     */
    internal val marketingElevationAppBaseSurface: Color
    internal val marketingElevationAppBaseSurfaceAlt: Color
    internal val marketingElevationAppBaseContent: Color
    internal val marketingElevationAppInvertedSurface: Color
    internal val marketingElevationAppInvertedSurfaceAlt: Color
    internal val marketingElevationAppInvertedContent: Color
    internal val marketingElevationOneBaseSurface: Color
    internal val marketingElevationOneBaseSurfaceAlt: Color
    internal val marketingElevationOneBaseContent: Color
    internal val marketingElevationOneInvertedSurface: Color
    internal val marketingElevationOneInvertedSurfaceAlt: Color
    internal val marketingElevationOneInvertedContent: Color
    internal val marketingElevationTwoBaseSurface: Color
    internal val marketingElevationTwoBaseSurfaceAlt: Color
    internal val marketingElevationTwoBaseContent: Color
    internal val marketingElevationTwoInvertedSurface: Color
    internal val marketingElevationTwoInvertedSurfaceAlt: Color
    internal val marketingElevationTwoInvertedContent: Color
    /**
     * Marketing foregrounds are listed by role (Neutral, Action, Callout, Positive, Negative,
     * Accent, Input), each with a Base and an Inverted version. Among these roles only Action
     * carries Hover and Focus states. No Pressed state exists in this set.
     */
    internal val marketingForegroundNeutralBaseDefault: Color
    internal val marketingForegroundNeutralInvertedDefault: Color
    internal val marketingForegroundActionBaseDefault: Color
    internal val marketingForegroundActionBaseHover: Color
    internal val marketingForegroundActionBaseFocus: Color
    internal val marketingForegroundActionInvertedDefault: Color
    internal val marketingForegroundActionInvertedHover: Color
    internal val marketingForegroundActionInvertedFocus: Color
    internal val marketingForegroundCalloutBaseDefault: Color
    internal val marketingForegroundCalloutInvertedDefault: Color
    internal val marketingForegroundPositiveBaseDefault: Color
    internal val marketingForegroundPositiveInvertedDefault: Color
    internal val marketingForegroundNegativeBaseDefault: Color
    internal val marketingForegroundNegativeInvertedDefault: Color
    internal val marketingForegroundAccentBaseDefault: Color
    internal val marketingForegroundAccentInvertedDefault: Color
    /**
     * Input foregrounds add a Placeholder shade next to Default in both variants, so the hint text
     * of an empty field can differ from entered text.
     */
    internal val marketingForegroundInputBaseDefault: Color
    internal val marketingForegroundInputBasePlaceholder: Color
    internal val marketingForegroundInputInvertedDefault: Color
    internal val marketingForegroundInputInvertedPlaceholder: Color
    /**
     * Disabled foregrounds are split by variant only, with no state or role under them.
     */
    internal val marketingForegroundDisabledBase: Color
    internal val marketingForegroundDisabledInverted: Color
    /**
     * The Static black and white foregrounds have no Base or Inverted suffix, so they stand
     * outside the variant pairing used by the tokens around them.
     */
    internal val marketingForegroundBlackStatic: Color
    internal val marketingForegroundWhiteStatic: Color
    /**
     * Plain marketing backgrounds give Default, Hover and Focus fills plus one Content color per
     * variant. That single Content value has to read against all three fills of its variant.
     */
    internal val marketingBackgroundBaseDefault: Color
    internal val marketingBackgroundBaseHover: Color
    internal val marketingBackgroundBaseFocus: Color
    internal val marketingBackgroundBaseContent: Color
    internal val marketingBackgroundInvertedDefault: Color
    internal val marketingBackgroundInvertedHover: Color
    internal val marketingBackgroundInvertedFocus: Color
    internal val marketingBackgroundInvertedContent: Color

    /**
     * The Highlight and Accent background fills are Brush rather than Color, so they can be a
     * gradient or any other Compose Brush, drawn through Brush-taking APIs such as
     * Modifier.background(brush). Their Content partners stay single Colors. A caller that needs a
     * Color cannot take these fills directly, and a solid color stored here would have to be
     * wrapped, for example in SolidColor.
     */
    internal val marketingBackgroundHighlightBaseDefault: Brush
    internal val marketingBackgroundHighlightBaseContent: Color
    internal val marketingBackgroundHighlightInvertedDefault: Brush
    internal val marketingBackgroundHighlightInvertedContent: Color

    /**
     * Accent repeats the Highlight layout: a Brush fill and a Color Content in the Base and
     * Inverted variants. The Brush fills have no Hover or Focus tokens of their own.
     */
    internal val marketingBackgroundAccentBaseDefault: Brush
    internal val marketingBackgroundAccentBaseContent: Color
    internal val marketingBackgroundAccentInvertedDefault: Brush
    internal val marketingBackgroundAccentInvertedContent: Color
    

    /**
     * Action backgrounds use a four-token shape per variant: Default, Hover and Focus fills, then
     * one Content color shared by all three. This lets the fill change with interaction while the
     * content on it stays the same.
     */
    internal val marketingBackgroundActionBaseDefault: Color
    internal val marketingBackgroundActionBaseHover: Color
    internal val marketingBackgroundActionBaseFocus: Color
    internal val marketingBackgroundActionBaseContent: Color
    internal val marketingBackgroundActionInvertedDefault: Color
    internal val marketingBackgroundActionInvertedHover: Color
    internal val marketingBackgroundActionInvertedFocus: Color
    internal val marketingBackgroundActionInvertedContent: Color
    /**
     * Highlight and Accent appear again as Action backgrounds, but here as plain Color tokens with
     * Hover and Focus states, unlike the Brush tokens of the same names above. A state change on
     * these fills is a color swap, not a brush swap.
     */
    internal val marketingBackgroundActionHighlightBaseDefault: Color
    internal val marketingBackgroundActionHighlightBaseHover: Color
    internal val marketingBackgroundActionHighlightBaseFocus: Color
    internal val marketingBackgroundActionHighlightBaseContent: Color
    internal val marketingBackgroundActionHighlightInvertedDefault: Color
    internal val marketingBackgroundActionHighlightInvertedHover: Color
    internal val marketingBackgroundActionHighlightInvertedFocus: Color
    internal val marketingBackgroundActionHighlightInvertedContent: Color

    /**
     * The Accent action set has the same eight-token shape as the Highlight action set just above:
     * four tokens each for Base and Inverted.
     */
    internal val marketingBackgroundActionAccentBaseDefault: Color
    internal val marketingBackgroundActionAccentBaseHover: Color
    internal val marketingBackgroundActionAccentBaseFocus: Color
    internal val marketingBackgroundActionAccentBaseContent: Color
    internal val marketingBackgroundActionAccentInvertedDefault: Color
    internal val marketingBackgroundActionAccentInvertedHover: Color
    internal val marketingBackgroundActionAccentInvertedFocus: Color
    internal val marketingBackgroundActionAccentInvertedContent: Color
    /**
     * Input backgrounds come in two kinds, Form and Search. Each kind has its own Default, Hover,
     * Focus and Content per variant, so the two kinds of field can be styled apart even though
     * their shapes match.
     */
    internal val marketingBackgroundInputFormBaseDefault: Color
    internal val marketingBackgroundInputFormBaseHover: Color
    internal val marketingBackgroundInputFormBaseFocus: Color
    internal val marketingBackgroundInputFormBaseContent: Color
    internal val marketingBackgroundInputFormInvertedDefault: Color
    internal val marketingBackgroundInputFormInvertedHover: Color
    internal val marketingBackgroundInputFormInvertedFocus: Color
    internal val marketingBackgroundInputFormInvertedContent: Color
    internal val marketingBackgroundInputSearchBaseDefault: Color
    internal val marketingBackgroundInputSearchBaseHover: Color
    internal val marketingBackgroundInputSearchBaseFocus: Color
    internal val marketingBackgroundInputSearchBaseContent: Color
    internal val marketingBackgroundInputSearchInvertedDefault: Color
    internal val marketingBackgroundInputSearchInvertedHover: Color
    internal val marketingBackgroundInputSearchInvertedFocus: Color
    internal val marketingBackgroundInputSearchInvertedContent: Color
    /**
     * Disabled backgrounds have no Hover or Focus states, only a fill and a Content color per
     * variant.
     */
    internal val marketingBackgroundDisabledBaseDefault: Color
    internal val marketingBackgroundDisabledBaseContent: Color
    internal val marketingBackgroundDisabledInvertedDefault: Color
    internal val marketingBackgroundDisabledInvertedContent: Color
    /**
     * The Static black and white backgrounds keep the Default, Hover, Focus and Content shape but
     * have no Base or Inverted split.
     */
    internal val marketingBackgroundBlackStaticDefault: Color
    internal val marketingBackgroundBlackStaticHover: Color
    internal val marketingBackgroundBlackStaticFocus: Color
    internal val marketingBackgroundBlackStaticContent: Color
    internal val marketingBackgroundWhiteStaticDefault: Color
    internal val marketingBackgroundWhiteStaticHover: Color
    internal val marketingBackgroundWhiteStaticFocus: Color
    internal val marketingBackgroundWhiteStaticContent: Color
    /**
     * Each marketing border variant has seven steps: three strength steps (Default, Mid, Strong),
     * two interaction steps (Hover, Focus) and two status steps (Warning, Error). After the
     * Inverted set come two single Static tokens, black and white.
     */
    internal val marketingBorderBaseDefault: Color
    internal val marketingBorderBaseMid: Color
    internal val marketingBorderBaseStrong: Color
    internal val marketingBorderBaseHover: Color
    internal val marketingBorderBaseFocus: Color
    internal val marketingBorderBaseWarning: Color
    internal val marketingBorderBaseError: Color
    internal val marketingBorderInvertedDefault: Color
    internal val marketingBorderInvertedMid: Color
    internal val marketingBorderInvertedStrong: Color
    internal val marketingBorderInvertedHover: Color
    internal val marketingBorderInvertedFocus: Color
    internal val marketingBorderInvertedWarning: Color
    internal val marketingBorderInvertedError: Color
    internal val marketingBorderBlackStatic: Color
    internal val marketingBorderWhiteStatic: Color
    /**
     * Header foreground actions add an Activated state after Default, Hover and Focus. The
     * header's background actions further down have no Activated counterpart, so an activated item
     * shows its state through the foreground alone.
     */
    internal val marketingComponentHeaderForegroundActionBaseDefault: Color
    internal val marketingComponentHeaderForegroundActionBaseHover: Color
    internal val marketingComponentHeaderForegroundActionBaseFocus: Color
    internal val marketingComponentHeaderForegroundActionBaseActivated: Color
    internal val marketingComponentHeaderForegroundActionInvertedDefault: Color
    internal val marketingComponentHeaderForegroundActionInvertedHover: Color
    internal val marketingComponentHeaderForegroundActionInvertedFocus: Color
    internal val marketingComponentHeaderForegroundActionInvertedActivated: Color
    /**
     * The header background has a plain fill and Content per variant. An Action set with Default,
     * Hover, Focus and Content follows, again per variant.
     */
    internal val marketingComponentHeaderBackgroundBaseDefault: Color
    internal val marketingComponentHeaderBackgroundBaseContent: Color
    internal val marketingComponentHeaderBackgroundInvertedDefault: Color
    internal val marketingComponentHeaderBackgroundInvertedContent: Color
    internal val marketingComponentHeaderBackgroundActionBaseDefault: Color
    internal val marketingComponentHeaderBackgroundActionBaseHover: Color
    internal val marketingComponentHeaderBackgroundActionBaseFocus: Color
    internal val marketingComponentHeaderBackgroundActionBaseContent: Color
    internal val marketingComponentHeaderBackgroundActionInvertedDefault: Color
    internal val marketingComponentHeaderBackgroundActionInvertedHover: Color
    internal val marketingComponentHeaderBackgroundActionInvertedFocus: Color
    internal val marketingComponentHeaderBackgroundActionInvertedContent: Color
    /**
     * Menu row foregrounds have the same shape as the header's, including Activated. The row
     * background below offers only a fill and Content per variant, with no Action set.
     */
    internal val marketingComponentMenuRowForegroundActionBaseDefault: Color
    internal val marketingComponentMenuRowForegroundActionBaseHover: Color
    internal val marketingComponentMenuRowForegroundActionBaseFocus: Color
    internal val marketingComponentMenuRowForegroundActionBaseActivated: Color
    internal val marketingComponentMenuRowForegroundActionInvertedDefault: Color
    internal val marketingComponentMenuRowForegroundActionInvertedHover: Color
    internal val marketingComponentMenuRowForegroundActionInvertedFocus: Color
    internal val marketingComponentMenuRowForegroundActionInvertedActivated: Color
    /**
     * Menu row backgrounds stop at Default and Content. A row that needs Hover or Focus fills has
     * no token for them in this group.
     */
    internal val marketingComponentMenuRowBackgroundBaseDefault: Color
    internal val marketingComponentMenuRowBackgroundBaseContent: Color
    internal val marketingComponentMenuRowBackgroundInvertedDefault: Color
    internal val marketingComponentMenuRowBackgroundInvertedContent: Color
    /**
     * Menu tokens repeat the full header layout: foreground actions with Activated, then a
     * background with Content, then background actions with Hover and Focus.
     */
    internal val marketingComponentMenuForegroundActionBaseDefault: Color
    internal val marketingComponentMenuForegroundActionBaseHover: Color
    internal val marketingComponentMenuForegroundActionBaseFocus: Color
    internal val marketingComponentMenuForegroundActionBaseActivated: Color
    internal val marketingComponentMenuForegroundActionInvertedDefault: Color
    internal val marketingComponentMenuForegroundActionInvertedHover: Color
    internal val marketingComponentMenuForegroundActionInvertedFocus: Color
    internal val marketingComponentMenuForegroundActionInvertedActivated: Color
    /**
     * The menu background pairs a fill and Content per variant, as the header background does.
     */
    internal val marketingComponentMenuBackgroundBaseDefault: Color
    internal val marketingComponentMenuBackgroundBaseContent: Color
    internal val marketingComponentMenuBackgroundInvertedDefault: Color
    internal val marketingComponentMenuBackgroundInvertedContent: Color
    internal val marketingComponentMenuBackgroundActionBaseDefault: Color
    internal val marketingComponentMenuBackgroundActionBaseHover: Color
    internal val marketingComponentMenuBackgroundActionBaseFocus: Color
    internal val marketingComponentMenuBackgroundActionBaseContent: Color
    internal val marketingComponentMenuBackgroundActionInvertedDefault: Color
    internal val marketingComponentMenuBackgroundActionInvertedHover: Color
    internal val marketingComponentMenuBackgroundActionInvertedFocus: Color
    internal val marketingComponentMenuBackgroundActionInvertedContent: Color

    /**
     * Illustration tokens are named by a ramp and a letter step from A to G. The ramps are 0 to
     * 11, then Brand, SkinBase, SkinShadow and Hair. Ramp 0 has only A, F and G; all other ramps
     * carry all seven letters, for 3 + 11 × 7 + 4 × 7 = 108 tokens. Anything that walks these by
     * ramp and letter must treat ramp 0 as the exception.
     */
    internal val illustrationBase0A: Color
    internal val illustrationBase0F: Color
    internal val illustrationBase0G: Color
    internal val illustrationBase1A: Color
    internal val illustrationBase1B: Color
    internal val illustrationBase1C: Color
    internal val illustrationBase1D: Color
    internal val illustrationBase1E: Color
    internal val illustrationBase1F: Color
    internal val illustrationBase1G: Color
    internal val illustrationBase2A: Color
    internal val illustrationBase2B: Color
    internal val illustrationBase2C: Color
    internal val illustrationBase2D: Color
    internal val illustrationBase2E: Color
    internal val illustrationBase2F: Color
    internal val illustrationBase2G: Color
    internal val illustrationBase3A: Color
    internal val illustrationBase3B: Color
    internal val illustrationBase3C: Color
    internal val illustrationBase3D: Color
    internal val illustrationBase3E: Color
    internal val illustrationBase3F: Color
    internal val illustrationBase3G: Color
    internal val illustrationBase4A: Color
    internal val illustrationBase4B: Color
    internal val illustrationBase4C: Color
    internal val illustrationBase4D: Color
    internal val illustrationBase4E: Color
    internal val illustrationBase4F: Color
    internal val illustrationBase4G: Color
    internal val illustrationBase5A: Color
    internal val illustrationBase5B: Color
    internal val illustrationBase5C: Color
    internal val illustrationBase5D: Color
    internal val illustrationBase5E: Color
    internal val illustrationBase5F: Color
    internal val illustrationBase5G: Color
    internal val illustrationBase6A: Color
    internal val illustrationBase6B: Color
    internal val illustrationBase6C: Color
    internal val illustrationBase6D: Color
    internal val illustrationBase6E: Color
    internal val illustrationBase6F: Color
    internal val illustrationBase6G: Color
    internal val illustrationBase7A: Color
    internal val illustrationBase7B: Color
    internal val illustrationBase7C: Color
    internal val illustrationBase7D: Color
    internal val illustrationBase7E: Color
    internal val illustrationBase7F: Color
    internal val illustrationBase7G: Color
    internal val illustrationBase8A: Color
    internal val illustrationBase8B: Color
    internal val illustrationBase8C: Color
    internal val illustrationBase8D: Color
    internal val illustrationBase8E: Color
    internal val illustrationBase8F: Color
    internal val illustrationBase8G: Color
    internal val illustrationBase9A: Color
    internal val illustrationBase9B: Color
    internal val illustrationBase9C: Color
    internal val illustrationBase9D: Color
    internal val illustrationBase9E: Color
    internal val illustrationBase9F: Color
    internal val illustrationBase9G: Color
    internal val illustrationBase10A: Color
    internal val illustrationBase10B: Color
    internal val illustrationBase10C: Color
    internal val illustrationBase10D: Color
    internal val illustrationBase10E: Color
    internal val illustrationBase10F: Color
    internal val illustrationBase10G: Color
    internal val illustrationBase11A: Color
    internal val illustrationBase11B: Color
    internal val illustrationBase11C: Color
    internal val illustrationBase11D: Color
    internal val illustrationBase11E: Color
    internal val illustrationBase11F: Color
    internal val illustrationBase11G: Color
    /**
     * The named ramps follow the numbered ones and keep the same A to G steps.
     */
    internal val illustrationBaseBrandA: Color
    internal val illustrationBaseBrandB: Color
    internal val illustrationBaseBrandC: Color
    internal val illustrationBaseBrandD: Color
    internal val illustrationBaseBrandE: Color
    internal val illustrationBaseBrandF: Color
    internal val illustrationBaseBrandG: Color
    /**
     * Skin colors split into a base ramp and a shadow ramp with matching letters, so SkinBaseC
     * lines up with SkinShadowC when the two are used together.
     */
    internal val illustrationBaseSkinBaseA: Color
    internal val illustrationBaseSkinBaseB: Color
    internal val illustrationBaseSkinBaseC: Color
    internal val illustrationBaseSkinBaseD: Color
    internal val illustrationBaseSkinBaseE: Color
    internal val illustrationBaseSkinBaseF: Color
    internal val illustrationBaseSkinBaseG: Color
    internal val illustrationBaseSkinShadowA: Color
    internal val illustrationBaseSkinShadowB: Color
    internal val illustrationBaseSkinShadowC: Color
    internal val illustrationBaseSkinShadowD: Color
    internal val illustrationBaseSkinShadowE: Color
    internal val illustrationBaseSkinShadowF: Color
    internal val illustrationBaseSkinShadowG: Color
    /**
     * The Hair ramp is the last of the lettered illustration ramps.
     */
    internal val illustrationBaseHairA: Color
    internal val illustrationBaseHairB: Color
    internal val illustrationBaseHairC: Color
    internal val illustrationBaseHairD: Color
    internal val illustrationBaseHairE: Color
    internal val illustrationBaseHairF: Color
    internal val illustrationBaseHairG: Color
    /**
     * Mode tokens give one color per ramp, 0 to 11 plus Brand, with no letter step, once for Base
     * and once for Inverted (13 each). The skin and hair ramps have no mode token.
     */
    internal val illustrationModeBase0: Color
    internal val illustrationModeBase1: Color
    internal val illustrationModeBase2: Color
    internal val illustrationModeBase3: Color
    internal val illustrationModeBase4: Color
    internal val illustrationModeBase5: Color
    internal val illustrationModeBase6: Color
    internal val illustrationModeBase7: Color
    internal val illustrationModeBase8: Color
    internal val illustrationModeBase9: Color
    internal val illustrationModeBase10: Color
    internal val illustrationModeBase11: Color
    internal val illustrationModeBaseBrand: Color
    /**
     * The Inverted mode list mirrors the Base list entry for entry, so a ramp added to one list
     * needs a matching entry in the other.
     */
    internal val illustrationModeInverted0: Color
    internal val illustrationModeInverted1: Color
    internal val illustrationModeInverted2: Color
    internal val illustrationModeInverted3: Color
    internal val illustrationModeInverted4: Color
    internal val illustrationModeInverted5: Color
    internal val illustrationModeInverted6: Color
    internal val illustrationModeInverted7: Color
    internal val illustrationModeInverted8: Color
    internal val illustrationModeInverted9: Color
    internal val illustrationModeInverted10: Color
    internal val illustrationModeInverted11: Color
    internal val illustrationModeInvertedBrand: Color

// COLOUR > Pseudo-Tokens > Elevations

    internal val pseudoElevationAppBaseSurface: Color
    /**
     * Pseudo elevations repeat the App, One and Two levels, each in Base and Inverted with
     * Surface, Content and FauxContent. Super follows with the same three roles, which makes 21
     * tokens.
     */
    internal val pseudoElevationAppBaseContent: Color
    internal val pseudoElevationAppBaseFauxContent: Color
    internal val pseudoElevationAppInvertedSurface: Color
    internal val pseudoElevationAppInvertedContent: Color
    internal val pseudoElevationAppInvertedFauxContent: Color
    internal val pseudoElevationOneBaseSurface: Color
    internal val pseudoElevationOneBaseContent: Color
    internal val pseudoElevationOneBaseFauxContent: Color
    internal val pseudoElevationOneInvertedSurface: Color
    internal val pseudoElevationOneInvertedContent: Color
    internal val pseudoElevationOneInvertedFauxContent: Color
    internal val pseudoElevationTwoBaseSurface: Color
    internal val pseudoElevationTwoBaseContent: Color
    internal val pseudoElevationTwoBaseFauxContent: Color
    internal val pseudoElevationTwoInvertedSurface: Color
    internal val pseudoElevationTwoInvertedContent: Color
    internal val pseudoElevationTwoInvertedFauxContent: Color
    /**
     * Super has no Base or Inverted split, unlike the three levels before it.
     */
    internal val pseudoElevationSuperSurface: Color
    internal val pseudoElevationSuperContent: Color
    internal val pseudoElevationSuperFauxContent: Color

// COLOUR > Pseudo-Tokens > Foregrounds

    internal val pseudoForegroundNeutralBaseDefault: Color
    /**
     * Pseudo foregrounds cover only Neutral and Brand, each in a Base and an Inverted version.
     */
    internal val pseudoForegroundNeutralInvertedDefault: Color
    internal val pseudoForegroundBrandBaseDefault: Color
    internal val pseudoForegroundBrandInvertedDefault: Color

// COLOUR > Pseudo-Tokens > Backgrounds

    internal val pseudoBackgroundBaseDefault: Color
    /**
     * Base, Neutral and Brand pseudo backgrounds each give a fill plus Content and FauxContent.
     * Image has a Primary and a Secondary color, Map pairs a Default with a Content, and Callout,
     * Positive, Negative and Special are single fills. None of the pseudo backgrounds has an
     * Inverted variant.
     */
    internal val pseudoBackgroundBaseContent: Color
    internal val pseudoBackgroundBaseFauxContent: Color
    internal val pseudoBackgroundNeutralDefault: Color
    internal val pseudoBackgroundNeutralContent: Color
    internal val pseudoBackgroundNeutralFauxContent: Color
    internal val pseudoBackgroundBrandDefault: Color
    internal val pseudoBackgroundBrandContent: Color
    internal val pseudoBackgroundBrandFauxContent: Color
    internal val pseudoBackgroundImagePrimary: Color
    internal val pseudoBackgroundImageSecondary: Color
    internal val pseudoBackgroundMapDefault: Color
    internal val pseudoBackgroundMapContent: Color
    internal val pseudoBackgroundCallout: Color
    internal val pseudoBackgroundPositive: Color
    internal val pseudoBackgroundNegative: Color
    internal val pseudoBackgroundSpecial: Color

// COLOUR > Pseudo-Tokens > Borders

    internal val pseudoBorderDefault: Color
    /**
     * Pseudo borders have two steps, Default and Strong. The outline token after them forms a
     * separate group of one.
     */
    internal val pseudoBorderStrong: Color

// COLOUR > Pseudo-Tokens > Outlines

    internal val pseudoOutlineDefault: Color

//COLOUR > Pseudo-Tokens > Devices

    internal val pseudoDevicePrimary: Color
    /**
     * Pseudo devices come as a Primary and Secondary pair, the last tokens declared in this
     * object.
     */
    internal val pseudoDeviceSecondary: Color
















}
