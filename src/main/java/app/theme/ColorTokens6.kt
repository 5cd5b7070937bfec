/*
 * Resolves a large set of named colour tokens into Long values, each read from one of the Colors01
 * to Colors04 palette objects and converted with toLong(). All of them sit as private members of a
 * private companion object, so only ColorTokens6 and its companion can read them. Most values are
 * fixed once, when the companion is initialised. The lateinit Brush fields are the exception: they
 * get no value at that point. Many tokens read the same palette entry, so changing one palette
 * entry shifts every token that reads it.
 */
package app.theme

import graphics.Brush

// Colour token constants for map markers, side navigation, marketing elevation,
// foreground, background, border, header, menu, illustration and pseudo tokens.
class ColorTokens6 : AppConfig {
    /**
     * A Kotlin companion object is initialised when ColorTokens6 is loaded, and its initialisers
     * run in declaration order. No initialiser here reads another token, so reordering lines
     * changes no value. If any palette read throws, the whole companion fails to initialise, and
     * no token is available.
     */
    private companion object {
        /**
         * The four marker dot states each read a different source. Selected and viewed both come
         * from the action group and differ only in slot: default versus array.
         */
        private val componentMapMarkerDotBasePressed: Long = Colors01.informativeOnly.array.toLong()
        private val componentMapMarkerDotBaseSelected: Long = Colors01.action.default.toLong()
        private val componentMapMarkerDotBaseViewed: Long =
            Colors01.action.array.toLong()
        /**
         * neutral.stroke is also the source for the side navigation border and several marketing
         * and pseudo border tokens, so editing that palette entry moves all of them together.
         */
        private val componentMapMarkerDotBaseDisabled: Long = Colors01.neutral.stroke.toLong()

        // Side Navigation Tokens
        private val componentSideNavBackgroundBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        /**
         * The base content reads neutral.text.header, while every action row state below takes its
         * content from neutral.text.default, action.default or action.onRawColor.
         */
        private val componentSideNavBackgroundBaseContent: Long =
            Colors01.neutral.text.header.toLong()

        /**
         * Each interaction state from here to selected is a triple of background, content and
         * icon. The default background reads the same neutral.bg as the base default above, so the
         * two only differ if one is repointed.
         */
        private val componentSideNavBackgroundActionDefault: Long =
            Colors01.neutral.bg.toLong()
        private val componentSideNavBackgroundActionDefaultContent: Long =
            Colors01.neutral.text.default.toLong()
        private val componentSideNavBackgroundActionDefaultIcon: Long =
            Colors01.neutral.icon.default.toLong()

        /**
         * Hover and selected share Colors02.neutral.bg.weak for their background. Only their
         * content tells them apart: text.default for hover, action.default for selected.
         */
        private val componentSideNavBackgroundActionHover: Long =
            Colors02.neutral.bg.weak.toLong()
        private val componentSideNavBackgroundActionHoverContent: Long =
            Colors01.neutral.text.default.toLong()
        private val componentSideNavBackgroundActionHoverIcon: Long =
            Colors01.neutral.icon.default.toLong()

        /**
         * Focus takes its background straight from the primitive scale (orange02) rather than a
         * semantic group, while its content and icon stay identical to the default state.
         */
        private val componentSideNavBackgroundActionFocus: Long =
            Colors01.primitive.orange02.toLong()
        private val componentSideNavBackgroundActionFocusContent: Long =
            Colors01.neutral.text.default.toLong()
        private val componentSideNavBackgroundActionFocusIcon: Long =
            Colors01.neutral.icon.default.toLong()

        /**
         * Pressed is the only state where the icon leaves neutral.icon.default. Both its content
         * and its icon move to action.onRawColor, on a primitive blue08 background.
         */
        private val componentSideNavBackgroundActionPressed: Long =
            Colors01.primitive.blue08.toLong()
        private val componentSideNavBackgroundActionPressedContent: Long =
            Colors01.action.onRawColor.toLong()
        private val componentSideNavBackgroundActionPressedIcon: Long =
            Colors01.action.onRawColor.toLong()

        /**
         * Selected recolours the text to action.default but keeps the icon at
         * neutral.icon.default, unlike pressed, which recolours both.
         */
        private val componentSideNavBackgroundActionSelected: Long =
            Colors02.neutral.bg.weak.toLong()
        private val componentSideNavBackgroundActionSelectedContent: Long =
            Colors01.action.default.toLong()
        private val componentSideNavBackgroundActionSelectedIcon: Long =
            Colors01.neutral.icon.default.toLong()

        private val componentSideNavBorderDefault: Long = Colors01.neutral.stroke.toLong()

        /**
         * The badge pairs the negative group's default fill with its matching on colour for text.
         */
        private val componentSideNavBadgeBackgroundDefault: Long =
            Colors01.negative.default.toLong()
        private val componentSideNavBadgeBackgroundContent: Long =
            Colors01.negative.on.toLong()


        // Marketing Tokens

        // Marketing Elevation Tokens
        private val marketingElevationAppBaseSurface: Long = Colors01.primitive.lightBlue5.toLong()
        /**
         * At the App level the surface reads lightBlue5 and the alt surface reads neutral.bg. The
         * One level swaps these two sources, so App surface equals One alt and App alt equals One
         * surface.
         */
        private val marketingElevationAppBaseSurfaceAlt: Long = Colors01.neutral.bg.toLong()
        private val marketingElevationAppBaseContent: Long = Colors01.neutral.text.default.toLong()
        /**
         * Inverted App uses black03 for the surface and black04 for the alt. One inverted swaps
         * them, and Two inverted keeps black04 as its alt.
         */
        private val marketingElevationAppInvertedSurface: Long = Colors01.primitive.black03.toLong()
        private val marketingElevationAppInvertedSurfaceAlt: Long = Colors01.primitive.black04.toLong()
        /**
         * Content does not change with the level: every base level reads neutral.text.default and
         * every inverted level reads neutral.text.text, whatever surface sits beneath.
         */
        private val marketingElevationAppInvertedContent: Long = Colors01.neutral.text.text.toLong()

        /**
         * The swapped pair relative to App: here neutral.bg is the surface and lightBlue5 the alt.
         */
        private val marketingElevationOneBaseSurface: Long = Colors01.neutral.bg.toLong()
        private val marketingElevationOneBaseSurfaceAlt: Long = Colors01.primitive.lightBlue5.toLong()
        private val marketingElevationOneBaseContent: Long = Colors01.neutral.text.default.toLong()
        private val marketingElevationOneInvertedSurface: Long = Colors01.primitive.black04.toLong()
        private val marketingElevationOneInvertedSurfaceAlt: Long = Colors01.primitive.black03.toLong()
        private val marketingElevationOneInvertedContent: Long = Colors01.neutral.text.text.toLong()

        /**
         * Two is the only elevation level whose surfaces read from Colors02: bg.weak for the base
         * surface and primitive.black07 for the inverted surface. Its alts stay on Colors01.
         */
        private val marketingElevationTwoBaseSurface: Long = Colors02.neutral.bg.weak.toLong()
        private val marketingElevationTwoBaseSurfaceAlt: Long = Colors01.primitive.lightBlue5.toLong()
        private val marketingElevationTwoBaseContent: Long = Colors01.neutral.text.default.toLong()
        private val marketingElevationTwoInvertedSurface: Long = Colors02.primitive.black07.toLong()
        private val marketingElevationTwoInvertedSurfaceAlt: Long = Colors01.primitive.black04.toLong()
        private val marketingElevationTwoInvertedContent: Long = Colors01.neutral.text.text.toLong()

        // Marketing Foreground Tokens
        private val marketingForegroundNeutralBaseDefault: Long =
            Colors01.neutral.default.toLong()
        /**
         * The inverted neutral foreground reads neutral.alt.point, while the base reads
         * neutral.default. The same pair appears again for the pseudo neutral foreground tokens.
         */
        private val marketingForegroundNeutralInvertedDefault: Long =
            Colors01.neutral.alt.point.toLong()

        /**
         * Base action foreground states each read a distinct action entry: default, then hover,
         * then primitive2 for focus.
         */
        private val marketingForegroundActionBaseDefault: Long =
            Colors01.action.default.toLong()
        private val marketingForegroundActionBaseHover: Long =
            Colors01.action.hover.toLong()
        /**
         * Focus reads action.primitive2 in both base and inverted mode, so focus looks the same in
         * either mode even though default and hover differ.
         */
        private val marketingForegroundActionBaseFocus: Long =
            Colors01.action.primitive2.toLong()
        /**
         * Inverted mode shifts default to action.array and hover to action.weak, leaving focus
         * shared with base.
         */
        private val marketingForegroundActionInvertedDefault: Long =
            Colors01.action.array.toLong()
        private val marketingForegroundActionInvertedHover: Long =
            Colors01.action.weak.toLong()
        private val marketingForegroundActionInvertedFocus: Long =
            Colors01.action.primitive2.toLong()

        /**
         * For callout, positive, negative and accent, the base and inverted tokens read the same
         * entry, so switching mode changes nothing for these roles.
         */
        private val marketingForegroundCalloutBaseDefault: Long =
            Colors01.callout.default.toLong()
        private val marketingForegroundCalloutInvertedDefault: Long =
            Colors01.callout.default.toLong()

        private val marketingForegroundPositiveBaseDefault: Long =
            Colors01.positive.default.toLong()
        private val marketingForegroundPositiveInvertedDefault: Long =
            Colors01.positive.default.toLong()

        private val marketingForegroundNegativeBaseDefault: Long =
            Colors01.negative.default.toLong()
        private val marketingForegroundNegativeInvertedDefault: Long =
            Colors01.negative.default.toLong()

        /**
         * accent.default is read here, while the accent action backgrounds further down read
         * accent.hover and accent.pressed instead.
         */
        private val marketingForegroundAccentBaseDefault: Long =
            Colors01.accent.default.toLong()
        private val marketingForegroundAccentInvertedDefault: Long =
            Colors01.accent.default.toLong()

        /**
         * Input text and placeholder are identical in base and inverted mode: neutral.default for
         * text and neutral.on for the placeholder.
         */
        private val marketingForegroundInputBaseDefault: Long =
            Colors01.neutral.default.toLong()
        /**
         * neutral.on also feeds both disabled foregrounds and the white static border, so all of
         * these shift together if that entry changes.
         */
        private val marketingForegroundInputBasePlaceholder: Long =
            Colors01.neutral.on.toLong()

        private val marketingForegroundInputInvertedDefault: Long =
            Colors01.neutral.default.toLong()
        private val marketingForegroundInputInvertedPlaceholder: Long =
            Colors01.neutral.on.toLong()

        /**
         * Disabled foreground is the same value in base and inverted mode.
         */
        private val marketingForegroundDisabledBase: Long =
            Colors01.neutral.on.toLong()
        private val marketingForegroundDisabledInverted: Long =
            Colors01.neutral.on.toLong()

        /**
         * The static black and white tokens are not fixed here. Black static reads neutral.default
         * (as does the base neutral foreground), and white static reads neutral.bg (as does the
         * base background default), so they follow those palette entries.
         */
        private val marketingForegroundBlackStatic: Long =
            Colors01.neutral.default.toLong()
        private val marketingForegroundWhiteStatic: Long =
            Colors01.neutral.bg.toLong()

        // Marketing Background Tokens
        private val marketingBackgroundBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        /**
         * Base hover reads Colors02.neutral.bg.weak, the same source as side navigation hover and
         * selected.
         */
        private val marketingBackgroundBaseHover: Long =
            Colors02.neutral.bg.weak.toLong()
        /**
         * primitive.white02 is the focus background for base, inverted, action base and action
         * inverted alike. All four focus states therefore look the same.
         */
        private val marketingBackgroundBaseFocus: Long =
            Colors01.primitive.white02.toLong()
        private val marketingBackgroundBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted default reads the semantic neutral.bg.inverted, but its hover reads a
         * primitive (gray06) directly.
         */
        private val marketingBackgroundInvertedDefault: Long =
            Colors01.neutral.bg.inverted.toLong()
        private val marketingBackgroundInvertedHover: Long =
            Colors01.primitive.gray06.toLong()
        private val marketingBackgroundInvertedFocus: Long =
            Colors01.primitive.white02.toLong()
        /**
         * Inverted content reads neutral.alt.point, matching the inverted neutral foreground.
         */
        private val marketingBackgroundInvertedContent: Long =
            Colors01.neutral.alt.point.toLong()

        /**
         * Unlike its Long neighbours, this background is a Brush with no initialiser. Reading it
         * before assignment throws UninitializedPropertyAccessException. The content colour beside
         * it is an ordinary Long fixed at initialisation.
         */
        private lateinit var marketingBackgroundHighlightBaseDefault: Brush
        private val marketingBackgroundHighlightBaseContent: Long =
            Colors01.neutral.alt.point.toLong()

        /**
         * Highlight swaps the usual content pairing. Base highlight content is alt.point and
         * inverted highlight content is neutral.default, the reverse of plain base and inverted
         * backgrounds. This Brush has the same assign-before-read rule.
         */
        private lateinit var marketingBackgroundHighlightInvertedDefault: Brush
        private val marketingBackgroundHighlightInvertedContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * Another Brush that must be assigned before it is read. Its content is one of only two
         * tokens here that read from Colors03.
         */
        private lateinit var marketingBackgroundAccentBaseDefault: Brush
        private val marketingBackgroundAccentBaseContent: Long =
            Colors03.neutral.bg.inverted.toLong()

        /**
         * The inverted accent Brush follows the same rule. Its content reads primitive gray10,
         * which also backs the inverted menu row background.
         */
        private lateinit var marketingBackgroundAccentInvertedDefault: Brush
        private val marketingBackgroundAccentInvertedContent: Long =
            Colors01.primitive.gray10.toLong()

        /**
         * Base action background: default action.weak, hover Colors02 bg.weak, focus white02, with
         * action.default for the content on top.
         */
        private val marketingBackgroundActionBaseDefault: Long =
            Colors01.action.weak.toLong()
        private val marketingBackgroundActionBaseHover: Long =
            Colors02.neutral.bg.weak.toLong()
        private val marketingBackgroundActionBaseFocus: Long =
            Colors01.primitive.white02.toLong()
        private val marketingBackgroundActionBaseContent: Long =
            Colors01.action.default.toLong()

        /**
         * Inverted action steps one entry further along the action group: default reads
         * action.hover and hover reads action.pressed.
         */
        private val marketingBackgroundActionInvertedDefault: Long =
            Colors01.action.hover.toLong()
        private val marketingBackgroundActionInvertedHover: Long =
            Colors01.action.pressed.toLong()
        private val marketingBackgroundActionInvertedFocus: Long =
            Colors01.primitive.white02.toLong()
        /**
         * The content on inverted action backgrounds reads neutral.bg.inverted, the same entry
         * used as the inverted plain background default.
         */
        private val marketingBackgroundActionInvertedContent: Long =
            Colors01.neutral.bg.inverted.toLong()

        /**
         * The base highlight default reads Colors01 action.pressed. Its hover and focus both read
         * Colors04.action.default, and its content reads Colors04.action.on.
         */
        private val marketingBackgroundActionHighlightBaseDefault: Long =
            Colors01.action.pressed.toLong()
        private val marketingBackgroundActionHighlightBaseHover: Long =
            Colors04.action.default.toLong()
        private val marketingBackgroundActionHighlightBaseFocus: Long =
            Colors04.action.default.toLong()
        private val marketingBackgroundActionHighlightBaseContent: Long =
            Colors04.action.on.toLong()

        /**
         * Inverted highlight differs from base only in its default (primitive black11). Hover,
         * focus and content read the same Colors04 entries.
         */
        private val marketingBackgroundActionHighlightInvertedDefault: Long =
            Colors01.primitive.black11.toLong()
        private val marketingBackgroundActionHighlightInvertedHover: Long =
            Colors04.action.default.toLong()
        private val marketingBackgroundActionHighlightInvertedFocus: Long =
            Colors04.action.default.toLong()
        private val marketingBackgroundActionHighlightInvertedContent: Long =
            Colors04.action.on.toLong()

        /**
         * Accent action backgrounds start one step along the accent group: default reads
         * accent.hover and hover reads accent.pressed.
         */
        private val marketingBackgroundActionAccentBaseDefault: Long =
            Colors01.accent.hover.toLong()
        private val marketingBackgroundActionAccentBaseHover: Long =
            Colors01.accent.pressed.toLong()
        /**
         * Accent focus reads Colors04.action.default, the same value as the highlight hover and
         * focus backgrounds.
         */
        private val marketingBackgroundActionAccentBaseFocus: Long =
            Colors04.action.default.toLong()
        private val marketingBackgroundActionAccentBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted accent default reads primitive greenBlue04. Hover and focus both read
         * black10, so they cannot be told apart.
         */
        private val marketingBackgroundActionAccentInvertedDefault: Long =
            Colors01.primitive.greenBlue04.toLong()
        private val marketingBackgroundActionAccentInvertedHover: Long =
            Colors01.primitive.black10.toLong()
        private val marketingBackgroundActionAccentInvertedFocus: Long =
            Colors01.primitive.black10.toLong()
        /**
         * Accent content is neutral.default in both base and inverted mode.
         */
        private val marketingBackgroundActionAccentInvertedContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * All three base form states read neutral.bg, so the background alone shows no change
         * between default, hover and focus. Content reads neutral.default.
         */
        private val marketingBackgroundInputFormBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        private val marketingBackgroundInputFormBaseHover: Long =
            Colors01.neutral.bg.toLong()
        private val marketingBackgroundInputFormBaseFocus: Long =
            Colors01.neutral.bg.toLong()
        private val marketingBackgroundInputFormBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted form repeats that pattern on neutral.bg.inverted for all three states, with
         * neutral.on for content.
         */
        private val marketingBackgroundInputFormInvertedDefault: Long =
            Colors01.neutral.bg.inverted.toLong()
        private val marketingBackgroundInputFormInvertedHover: Long =
            Colors01.neutral.bg.inverted.toLong()
        private val marketingBackgroundInputFormInvertedFocus: Long =
            Colors01.neutral.bg.inverted.toLong()
        private val marketingBackgroundInputFormInvertedContent: Long =
            Colors01.neutral.on.toLong()

        /**
         * The base search default reads Colors01.neutral.bg.weak, which is a different palette
         * object from the Colors02.neutral.bg.weak behind the hover tokens elsewhere. Hover and
         * focus both read black06.
         */
        private val marketingBackgroundInputSearchBaseDefault: Long =
            Colors01.neutral.bg.weak.toLong()
        private val marketingBackgroundInputSearchBaseHover: Long =
            Colors01.primitive.black06.toLong()
        private val marketingBackgroundInputSearchBaseFocus: Long =
            Colors01.primitive.black06.toLong()
        private val marketingBackgroundInputSearchBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted search default reads Colors01 primitive black07, not the Colors02 black07
         * behind the border hover tokens. Hover and focus match base at black06.
         */
        private val marketingBackgroundInputSearchInvertedDefault: Long =
            Colors01.primitive.black07.toLong()
        private val marketingBackgroundInputSearchInvertedHover: Long =
            Colors01.primitive.black06.toLong()
        private val marketingBackgroundInputSearchInvertedFocus: Long =
            Colors01.primitive.black06.toLong()
        private val marketingBackgroundInputSearchInvertedContent: Long =
            Colors01.neutral.on.toLong()

        /**
         * Disabled backgrounds are identical in both modes: neutral.stroke for the fill and
         * neutral.disabled for the content.
         */
        private val marketingBackgroundDisabledBaseDefault: Long =
            Colors01.neutral.stroke.toLong()
        private val marketingBackgroundDisabledBaseContent: Long =
            Colors01.neutral.disabled.toLong()

        private val marketingBackgroundDisabledInvertedDefault: Long =
            Colors01.neutral.stroke.toLong()
        private val marketingBackgroundDisabledInvertedContent: Long =
            Colors01.neutral.disabled.toLong()

        /**
         * Black static: default reads stroke.weak, hover and focus share stroke.alt, and the
         * content reads primitive gray11.
         */
        private val marketingBackgroundBlackStaticDefault: Long =
            Colors01.neutral.stroke.weak.toLong()
        private val marketingBackgroundBlackStaticHover: Long =
            Colors01.neutral.stroke.alt.toLong()
        private val marketingBackgroundBlackStaticFocus: Long =
            Colors01.neutral.stroke.alt.toLong()
        private val marketingBackgroundBlackStaticContent: Long =
            Colors01.primitive.gray11.toLong()

        /**
         * White static keeps neutral.fg.bg across all three states, with neutral.stroke.inverted
         * for its content.
         */
        private val marketingBackgroundWhiteStaticDefault: Long =
            Colors01.neutral.fg.bg.toLong()
        private val marketingBackgroundWhiteStaticHover: Long =
            Colors01.neutral.fg.bg.toLong()
        private val marketingBackgroundWhiteStaticFocus: Long =
            Colors01.neutral.fg.bg.toLong()
        private val marketingBackgroundWhiteStaticContent: Long =
            Colors01.neutral.stroke.inverted.toLong()

        // Marketing Border Tokens
        private val marketingBorderBaseDefault: Long = Colors01.neutral.stroke.toLong()
        /**
         * Base default and mid borders read the same neutral.stroke, and only strong differs
         * (stroke.alt), so the scale has two visible steps.
         */
        private val marketingBorderBaseMid: Long = Colors01.neutral.stroke.toLong()
        private val marketingBorderBaseStrong: Long = Colors01.neutral.stroke.alt.toLong()
        /**
         * Base hover and focus borders both read Colors02.primitive.black07, the same source as
         * the black static border.
         */
        private val marketingBorderBaseHover: Long =
            Colors02.primitive.black07.toLong()
        private val marketingBorderBaseFocus: Long =
            Colors02.primitive.black07.toLong()
        private val marketingBorderBaseWarning: Long =
            Colors01.negative.default.toLong()
        private val marketingBorderBaseError: Long = Colors01.negative.default.toLong()

        /**
         * Inverted default, mid and strong borders all read neutral.stroke, so the inverted scale
         * has no gradation. Hover and focus share black04.
         */
        private val marketingBorderInvertedDefault: Long =
            Colors01.neutral.stroke.toLong()
        private val marketingBorderInvertedMid: Long =
            Colors01.neutral.stroke.toLong()
        private val marketingBorderInvertedStrong: Long =
            Colors01.neutral.stroke.toLong()
        private val marketingBorderInvertedHover: Long = Colors01.primitive.black04.toLong()
        private val marketingBorderInvertedFocus: Long = Colors01.primitive.black04.toLong()
        private val marketingBorderInvertedWarning: Long = Colors01.warning.default.toLong()
        private val marketingBorderInvertedError: Long = Colors01.warning.default.toLong()

        /**
         * The black static border reuses the base hover and focus border source. The white static
         * border reads neutral.on.
         */
        private val marketingBorderBlackStatic: Long = Colors02.primitive.black07.toLong()
        private val marketingBorderWhiteStatic: Long = Colors01.neutral.on.toLong()

        // Marketing Component Header Tokens
        private val marketingComponentHeaderForegroundActionBaseDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentHeaderForegroundActionBaseHover: Long =
            Colors01.action.hover.toLong()
        /**
         * Base focus reads action.primitive2, but inverted focus reads action.hover, so in
         * inverted mode focus and hover are the same colour.
         */
        private val marketingComponentHeaderForegroundActionBaseFocus: Long =
            Colors01.action.primitive2.toLong()
        /**
         * Activated leaves the action group: neutral.default in base mode, and Colors02 primitive
         * white07 in inverted mode.
         */
        private val marketingComponentHeaderForegroundActionBaseActivated: Long =
            Colors01.neutral.default.toLong()

        /**
         * Inverted default and hover read the same entries as base. Only focus and activated
         * differ between the modes.
         */
        private val marketingComponentHeaderForegroundActionInvertedDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentHeaderForegroundActionInvertedHover: Long =
            Colors01.action.hover.toLong()
        private val marketingComponentHeaderForegroundActionInvertedFocus: Long =
            Colors01.action.hover.toLong()
        private val marketingComponentHeaderForegroundActionInvertedActivated: Long =
            Colors02.primitive.white07.toLong()

        private val marketingComponentHeaderBackgroundBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        private val marketingComponentHeaderBackgroundBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted header default is the other Colors03 read in this object. Its content reads
         * primitive gray08.
         */
        private val marketingComponentHeaderBackgroundInvertedDefault: Long =
            Colors03.neutral.bg.toLong()
        private val marketingComponentHeaderBackgroundInvertedContent: Long =
            Colors01.primitive.gray08.toLong()

        /**
         * Base and inverted action backgrounds share default (action.default) and hover/focus
         * (action.weak). Only content differs: neutral.default versus gray08.
         */
        private val marketingComponentHeaderBackgroundActionBaseDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentHeaderBackgroundActionBaseHover: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentHeaderBackgroundActionBaseFocus: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentHeaderBackgroundActionBaseContent: Long =
            Colors01.neutral.default.toLong()

        private val marketingComponentHeaderBackgroundActionInvertedDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentHeaderBackgroundActionInvertedHover: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentHeaderBackgroundActionInvertedFocus: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentHeaderBackgroundActionInvertedContent: Long =
            Colors01.primitive.gray08.toLong()

        // Marketing Component Menu Row Tokens
        private val marketingComponentMenuRowForegroundActionBaseDefault: Long =
            Colors01.action.default.toLong()
        /**
         * Menu row hover reads the same action.default as its default, so hover produces no
         * foreground change.
         */
        private val marketingComponentMenuRowForegroundActionBaseHover: Long =
            Colors01.action.default.toLong()
        /**
         * Focus and activated both read neutral.on, leaving the action group entirely.
         */
        private val marketingComponentMenuRowForegroundActionBaseFocus: Long =
            Colors01.neutral.on.toLong()
        private val marketingComponentMenuRowForegroundActionBaseActivated: Long =
            Colors01.neutral.on.toLong()

        /**
         * All four inverted menu row foreground states read exactly the same entries as base.
         */
        private val marketingComponentMenuRowForegroundActionInvertedDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentMenuRowForegroundActionInvertedHover: Long =
            Colors01.action.default.toLong()
        private val marketingComponentMenuRowForegroundActionInvertedFocus: Long =
            Colors01.neutral.on.toLong()
        private val marketingComponentMenuRowForegroundActionInvertedActivated: Long =
            Colors01.neutral.on.toLong()

        /**
         * The base row background reads Colors02 bg.weak. Inverted rows use gray10 with gray04
         * content.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault: Long =
            Colors02.neutral.bg.weak.toLong()
        private val marketingComponentMenuRowBackgroundBaseContent: Long =
            Colors01.neutral.default.toLong()

        private val marketingComponentMenuRowBackgroundInvertedDefault: Long =
            Colors01.primitive.gray10.toLong()
        private val marketingComponentMenuRowBackgroundInvertedContent: Long =
            Colors01.primitive.gray04.toLong()

        // Marketing Component Menu Tokens
        private val marketingComponentMenuForegroundActionBaseDefault: Long =
            Colors01.action.default.toLong()
        /**
         * In the base menu foreground only hover differs (action.hover). Default, focus and
         * activated all read action.default.
         */
        private val marketingComponentMenuForegroundActionBaseHover: Long =
            Colors01.action.hover.toLong()
        private val marketingComponentMenuForegroundActionBaseFocus: Long =
            Colors01.action.default.toLong()
        private val marketingComponentMenuForegroundActionBaseActivated: Long =
            Colors01.action.default.toLong()

        /**
         * Inverted hover, focus and activated all share action.weak, so only the default state
         * stands apart.
         */
        private val marketingComponentMenuForegroundActionInvertedDefault: Long =
            Colors01.action.default.toLong()
        private val marketingComponentMenuForegroundActionInvertedHover: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentMenuForegroundActionInvertedFocus: Long =
            Colors01.action.weak.toLong()
        private val marketingComponentMenuForegroundActionInvertedActivated: Long =
            Colors01.action.weak.toLong()

        private val marketingComponentMenuBackgroundBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        private val marketingComponentMenuBackgroundBaseContent: Long =
            Colors01.neutral.default.toLong()

        /**
         * The inverted menu background reads gray08 with neutral.on content.
         */
        private val marketingComponentMenuBackgroundInvertedDefault: Long =
            Colors01.primitive.gray08.toLong()
        private val marketingComponentMenuBackgroundInvertedContent: Long =
            Colors01.neutral.on.toLong()

        /**
         * Base menu action: default neutral.bg, hover and focus Colors02 bg.weak, content
         * neutral.on.
         */
        private val marketingComponentMenuBackgroundActionBaseDefault: Long =
            Colors01.neutral.bg.toLong()
        private val marketingComponentMenuBackgroundActionBaseHover: Long =
            Colors02.neutral.bg.weak.toLong()
        private val marketingComponentMenuBackgroundActionBaseFocus: Long =
            Colors02.neutral.bg.weak.toLong()
        private val marketingComponentMenuBackgroundActionBaseContent: Long =
            Colors01.neutral.on.toLong()

        /**
         * All three inverted action states read gray08, the same as the inverted menu background
         * default, so no state change shows. The content gray04 matches the inverted menu row
         * content.
         */
        private val marketingComponentMenuBackgroundActionInvertedDefault: Long =
            Colors01.primitive.gray08.toLong()
        private val marketingComponentMenuBackgroundActionInvertedHover: Long =
            Colors01.primitive.gray08.toLong()
        private val marketingComponentMenuBackgroundActionInvertedFocus: Long =
            Colors01.primitive.gray08.toLong()
        private val marketingComponentMenuBackgroundActionInvertedContent: Long =
            Colors01.primitive.gray04.toLong()

        // Illustration Tokens
        private val illustrationBase0A: Long = Colors01.illus0Base.default.toLong()
        /**
         * Group 0 defines only slots A, F and G. Slot A always reads the group's default entry
         * rather than a property named a.
         */
        private val illustrationBase0F: Long = Colors01.illus0Base.f.toLong()
        private val illustrationBase0G: Long = Colors01.illus0Base.g.toLong()

        /**
         * Groups 1 to 11 and the named Brand, SkinBase, SkinShadow and Hair groups each fill all
         * seven slots. A reads default and B to G read the same-letter property, so
         * illustrationBase7D reads illus7Base.d.
         */
        private val illustrationBase1A: Long = Colors01.illus1Base.default.toLong()
        private val illustrationBase1B: Long = Colors01.illus1Base.b.toLong()
        private val illustrationBase1C: Long = Colors01.illus1Base.c.toLong()
        private val illustrationBase1D: Long = Colors01.illus1Base.d.toLong()
        private val illustrationBase1E: Long = Colors01.illus1Base.e.toLong()
        private val illustrationBase1F: Long = Colors01.illus1Base.f.toLong()
        private val illustrationBase1G: Long = Colors01.illus1Base.g.toLong()

        private val illustrationBase2A: Long = Colors01.illus2Base.default.toLong()
        private val illustrationBase2B: Long = Colors01.illus2Base.b.toLong()
        private val illustrationBase2C: Long = Colors01.illus2Base.c.toLong()
        private val illustrationBase2D: Long = Colors01.illus2Base.d.toLong()
        private val illustrationBase2E: Long = Colors01.illus2Base.e.toLong()
        private val illustrationBase2F: Long = Colors01.illus2Base.f.toLong()
        private val illustrationBase2G: Long = Colors01.illus2Base.g.toLong()

        private val illustrationBase3A: Long = Colors01.illus3Base.default.toLong()
        private val illustrationBase3B: Long = Colors01.illus3Base.b.toLong()
        private val illustrationBase3C: Long = Colors01.illus3Base.c.toLong()
        private val illustrationBase3D: Long = Colors01.illus3Base.d.toLong()
        private val illustrationBase3E: Long = Colors01.illus3Base.e.toLong()
        private val illustrationBase3F: Long = Colors01.illus3Base.f.toLong()
        private val illustrationBase3G: Long = Colors01.illus3Base.g.toLong()

        private val illustrationBase4A: Long = Colors01.illus4Base.default.toLong()
        private val illustrationBase4B: Long = Colors01.illus4Base.b.toLong()
        private val illustrationBase4C: Long = Colors01.illus4Base.c.toLong()
        private val illustrationBase4D: Long = Colors01.illus4Base.d.toLong()
        private val illustrationBase4E: Long = Colors01.illus4Base.e.toLong()
        private val illustrationBase4F: Long = Colors01.illus4Base.f.toLong()
        private val illustrationBase4G: Long = Colors01.illus4Base.g.toLong()

        private val illustrationBase5A: Long = Colors01.illus5Base.default.toLong()
        private val illustrationBase5B: Long = Colors01.illus5Base.b.toLong()
        private val illustrationBase5C: Long = Colors01.illus5Base.c.toLong()
        private val illustrationBase5D: Long = Colors01.illus5Base.d.toLong()
        private val illustrationBase5E: Long = Colors01.illus5Base.e.toLong()
        private val illustrationBase5F: Long = Colors01.illus5Base.f.toLong()
        private val illustrationBase5G: Long = Colors01.illus5Base.g.toLong()

        private val illustrationBase6A: Long = Colors01.illus6Base.default.toLong()
        private val illustrationBase6B: Long = Colors01.illus6Base.b.toLong()
        private val illustrationBase6C: Long = Colors01.illus6Base.c.toLong()
        private val illustrationBase6D: Long = Colors01.illus6Base.d.toLong()
        private val illustrationBase6E: Long = Colors01.illus6Base.e.toLong()
        private val illustrationBase6F: Long = Colors01.illus6Base.f.toLong()
        private val illustrationBase6G: Long = Colors01.illus6Base.g.toLong()

        private val illustrationBase7A: Long = Colors01.illus7Base.default.toLong()
        private val illustrationBase7B: Long = Colors01.illus7Base.b.toLong()
        private val illustrationBase7C: Long = Colors01.illus7Base.c.toLong()
        private val illustrationBase7D: Long = Colors01.illus7Base.d.toLong()
        private val illustrationBase7E: Long = Colors01.illus7Base.e.toLong()
        private val illustrationBase7F: Long = Colors01.illus7Base.f.toLong()
        private val illustrationBase7G: Long = Colors01.illus7Base.g.toLong()

        private val illustrationBase8A: Long = Colors01.illus8Base.default.toLong()
        private val illustrationBase8B: Long = Colors01.illus8Base.b.toLong()
        private val illustrationBase8C: Long = Colors01.illus8Base.c.toLong()
        private val illustrationBase8D: Long = Colors01.illus8Base.d.toLong()
        private val illustrationBase8E: Long = Colors01.illus8Base.e.toLong()
        private val illustrationBase8F: Long = Colors01.illus8Base.f.toLong()
        private val illustrationBase8G: Long = Colors01.illus8Base.g.toLong()

        private val illustrationBase9A: Long = Colors01.illus9Base.default.toLong()
        private val illustrationBase9B: Long = Colors01.illus9Base.b.toLong()
        private val illustrationBase9C: Long = Colors01.illus9Base.c.toLong()
        private val illustrationBase9D: Long = Colors01.illus9Base.d.toLong()
        private val illustrationBase9E: Long = Colors01.illus9Base.e.toLong()
        private val illustrationBase9F: Long = Colors01.illus9Base.f.toLong()
        private val illustrationBase9G: Long = Colors01.illus9Base.g.toLong()

        private val illustrationBase10A: Long = Colors01.illus10Base.default.toLong()
        private val illustrationBase10B: Long = Colors01.illus10Base.b.toLong()
        private val illustrationBase10C: Long = Colors01.illus10Base.c.toLong()
        private val illustrationBase10D: Long = Colors01.illus10Base.d.toLong()
        private val illustrationBase10E: Long = Colors01.illus10Base.e.toLong()
        private val illustrationBase10F: Long = Colors01.illus10Base.f.toLong()
        private val illustrationBase10G: Long = Colors01.illus10Base.g.toLong()

        private val illustrationBase11A: Long = Colors01.illus11Base.default.toLong()
        private val illustrationBase11B: Long = Colors01.illus11Base.b.toLong()
        private val illustrationBase11C: Long = Colors01.illus11Base.c.toLong()
        private val illustrationBase11D: Long = Colors01.illus11Base.d.toLong()
        private val illustrationBase11E: Long = Colors01.illus11Base.e.toLong()
        private val illustrationBase11F: Long = Colors01.illus11Base.f.toLong()
        private val illustrationBase11G: Long = Colors01.illus11Base.g.toLong()

        /**
         * Brand slot A reads illusBrandBase.default, which is also the source of
         * illustrationModeBaseBrand.
         */
        private val illustrationBaseBrandA: Long = Colors01.illusBrandBase.default.toLong()
        private val illustrationBaseBrandB: Long = Colors01.illusBrandBase.b.toLong()
        private val illustrationBaseBrandC: Long = Colors01.illusBrandBase.c.toLong()
        private val illustrationBaseBrandD: Long = Colors01.illusBrandBase.d.toLong()
        private val illustrationBaseBrandE: Long = Colors01.illusBrandBase.e.toLong()
        private val illustrationBaseBrandF: Long = Colors01.illusBrandBase.f.toLong()
        private val illustrationBaseBrandG: Long = Colors01.illusBrandBase.g.toLong()

        /**
         * Skin base, skin shadow and hair follow the same A-to-G slot mapping on their own palette
         * groups.
         */
        private val illustrationBaseSkinBaseA: Long = Colors01.illusSkinBase.default.toLong()
        private val illustrationBaseSkinBaseB: Long = Colors01.illusSkinBase.b.toLong()
        private val illustrationBaseSkinBaseC: Long = Colors01.illusSkinBase.c.toLong()
        private val illustrationBaseSkinBaseD: Long = Colors01.illusSkinBase.d.toLong()
        private val illustrationBaseSkinBaseE: Long = Colors01.illusSkinBase.e.toLong()
        private val illustrationBaseSkinBaseF: Long = Colors01.illusSkinBase.f.toLong()
        private val illustrationBaseSkinBaseG: Long = Colors01.illusSkinBase.g.toLong()

        private val illustrationBaseSkinShadowA: Long = Colors01.illusSkinShadow.default.toLong()
        private val illustrationBaseSkinShadowB: Long = Colors01.illusSkinShadow.b.toLong()
        private val illustrationBaseSkinShadowC: Long = Colors01.illusSkinShadow.c.toLong()
        private val illustrationBaseSkinShadowD: Long = Colors01.illusSkinShadow.d.toLong()
        private val illustrationBaseSkinShadowE: Long = Colors01.illusSkinShadow.e.toLong()
        private val illustrationBaseSkinShadowF: Long = Colors01.illusSkinShadow.f.toLong()
        private val illustrationBaseSkinShadowG: Long = Colors01.illusSkinShadow.g.toLong()

        private val illustrationBaseHairA: Long = Colors01.illusHair.default.toLong()
        private val illustrationBaseHairB: Long = Colors01.illusHair.b.toLong()
        private val illustrationBaseHairC: Long = Colors01.illusHair.c.toLong()
        private val illustrationBaseHairD: Long = Colors01.illusHair.d.toLong()
        private val illustrationBaseHairE: Long = Colors01.illusHair.e.toLong()
        private val illustrationBaseHairF: Long = Colors01.illusHair.f.toLong()
        private val illustrationBaseHairG: Long = Colors01.illusHair.g.toLong()

        // illustration base Modes Tokens

        private val illustrationModeBase0: Long = Colors01.illusOutlineBase.default.toLong()
        /**
         * Counting the token above as index 0, indices 0 to 6 walk illusOutlineBase in order
         * default, b, c, d, e, f, g. For example, index 5 reads f.
         */
        private val illustrationModeBase1: Long = Colors01.illusOutlineBase.b.toLong()
        private val illustrationModeBase2: Long = Colors01.illusOutlineBase.c.toLong()
        private val illustrationModeBase3: Long = Colors01.illusOutlineBase.d.toLong()
        private val illustrationModeBase4: Long = Colors01.illusOutlineBase.e.toLong()
        private val illustrationModeBase5: Long = Colors01.illusOutlineBase.f.toLong()
        private val illustrationModeBase6: Long = Colors01.illusOutlineBase.g.toLong()
        /**
         * Indices 7 to 11 restart on illusOutlineNeutral with default, b, c, d, e: index 9 reads
         * c. That group contributes five entries and never its f or g.
         */
        private val illustrationModeBase7: Long = Colors01.illusOutlineNeutral.default.toLong()
        private val illustrationModeBase8: Long = Colors01.illusOutlineNeutral.b.toLong()
        private val illustrationModeBase9: Long = Colors01.illusOutlineNeutral.c.toLong()
        private val illustrationModeBase10: Long = Colors01.illusOutlineNeutral.d.toLong()
        private val illustrationModeBase11: Long = Colors01.illusOutlineNeutral.e.toLong()
        /**
         * The brand mode token reads the same entry as illustrationBaseBrandA, not an outline
         * group.
         */
        private val illustrationModeBaseBrand: Long = Colors01.illusBrandBase.default.toLong()

        // illustration inverted Tokens

        private val illustrationModeInverted0: Long =
            Colors01.illusOutlineBaseInverted.default.toLong()
        /**
         * Inverted modes mirror the base index mapping exactly, using the Inverted variants of the
         * same two outline groups.
         */
        private val illustrationModeInverted1: Long = Colors01.illusOutlineBaseInverted.b.toLong()
        private val illustrationModeInverted2: Long = Colors01.illusOutlineBaseInverted.c.toLong()
        private val illustrationModeInverted3: Long = Colors01.illusOutlineBaseInverted.d.toLong()
        private val illustrationModeInverted4: Long = Colors01.illusOutlineBaseInverted.e.toLong()
        private val illustrationModeInverted5: Long = Colors01.illusOutlineBaseInverted.f.toLong()
        private val illustrationModeInverted6: Long = Colors01.illusOutlineBaseInverted.g.toLong()
        private val illustrationModeInverted7: Long =
            Colors01.illusOutlineNeutralInverted.default.toLong()
        /**
         * As in base mode, indices 7 to 11 come from the neutral outline group, here its Inverted
         * variant, entries default through e.
         */
        private val illustrationModeInverted8: Long = Colors01.illusOutlineNeutralInverted.b.toLong()
        private val illustrationModeInverted9: Long = Colors01.illusOutlineNeutralInverted.c.toLong()
        private val illustrationModeInverted10: Long =
            Colors01.illusOutlineNeutralInverted.d.toLong()
        private val illustrationModeInverted11: Long =
            Colors01.illusOutlineNeutralInverted.e.toLong()
        /**
         * The inverted brand reads illusBrandInverted.default, a separate group from
         * illusBrandBase.
         */
        private val illustrationModeInvertedBrand: Long =
            Colors01.illusBrandInverted.default.toLong()

        // Pseudo Elevation Tokens

        private val pseudoElevationAppBaseSurface: Long = Colors01.illusBg.default.toLong()
        /**
         * Each pseudo elevation level is a surface, content and faux content triple. Base content
         * always reads neutral.text.default.
         */
        private val pseudoElevationAppBaseContent: Long = Colors01.neutral.text.default.toLong()
        /**
         * Faux content comes from a different outline entry per level: App base reads
         * illusOutline.default and App inverted reads illusOutline.b.
         */
        private val pseudoElevationAppBaseFauxContent: Long = Colors01.illusOutline.default.toLong()

        private val pseudoElevationAppInvertedSurface: Long =
            Colors01.primitive.black01.toLong()
        /**
         * Inverted content reads neutral.text.text at every level, as in the marketing elevation
         * tokens.
         */
        private val pseudoElevationAppInvertedContent: Long = Colors01.neutral.text.text.toLong()
        private val pseudoElevationAppInvertedFauxContent: Long =
            Colors01.illusOutline.b.toLong()

        /**
         * The One base surface reads neutral.bg, the same as the Super surface.
         */
        private val pseudoElevationOneBaseSurface: Long = Colors01.neutral.bg.toLong()
        private val pseudoElevationOneBaseContent: Long = Colors01.neutral.text.default.toLong()
        private val pseudoElevationOneBaseFauxContent: Long =
            Colors01.illusOutlineNeutral.default.toLong()

        private val pseudoElevationOneInvertedSurface: Long =
            Colors01.primitive.black02.toLong()
        private val pseudoElevationOneInvertedContent: Long = Colors01.neutral.text.text.toLong()
        /**
         * One inverted faux content reads the same entry as illustrationModeInverted0.
         */
        private val pseudoElevationOneInvertedFauxContent: Long =
            Colors01.illusOutlineBaseInverted.default.toLong()

        /**
         * Two base is the only pseudo surface that reads lightBlue7.
         */
        private val pseudoElevationTwoBaseSurface: Long =
            Colors01.primitive.lightBlue7.toLong()
        private val pseudoElevationTwoBaseContent: Long = Colors01.neutral.text.default.toLong()
        /**
         * Two base faux content repeats the One base source, illusOutlineNeutral.default.
         */
        private val pseudoElevationTwoBaseFauxContent: Long =
            Colors01.illusOutlineNeutral.default.toLong()

        private val pseudoElevationTwoInvertedSurface: Long =
            Colors01.primitive.black08.toLong()
        private val pseudoElevationTwoInvertedContent: Long = Colors01.neutral.text.text.toLong()
        /**
         * Two inverted faux content reads the same entry as illustrationModeInverted7.
         */
        private val pseudoElevationTwoInvertedFauxContent: Long =
            Colors01.illusOutlineNeutralInverted.default.toLong()

        /**
         * Super matches One base in surface and content. It differs only in faux content, which
         * reads illusOutlineBase.default.
         */
        private val pseudoElevationSuperSurface: Long =
            Colors01.neutral.bg.toLong()
        private val pseudoElevationSuperContent: Long =
            Colors01.neutral.text.default.toLong()
        private val pseudoElevationSuperFauxContent: Long =
            Colors01.illusOutlineBase.default.toLong()

        // Pseudo Text Tokens
        private val pseudoForegroundNeutralBaseDefault: Long = Colors01.neutral.default.toLong()
        /**
         * The pseudo neutral foreground reuses the marketing neutral pairing: neutral.default for
         * base and alt.point for inverted.
         */
        private val pseudoForegroundNeutralInvertedDefault: Long = Colors01.neutral.alt.point.toLong()

        /**
         * Brand foreground is action.default in both modes.
         */
        private val pseudoForegroundBrandBaseDefault: Long = Colors01.action.default.toLong()
        private val pseudoForegroundBrandInvertedDefault: Long = Colors01.action.default.toLong()

        // Pseudo Background Tokens
        private val pseudoBackgroundBaseDefault: Long = Colors01.illusBg.default.toLong()
        /**
         * The base pseudo background reads illusBg.default, the same as the App base pseudo
         * surface. Its faux content reads illusOutlineBase.default.
         */
        private val pseudoBackgroundBaseContent: Long = Colors01.neutral.text.default.toLong()
        private val pseudoBackgroundBaseFauxContent: Long =
            Colors01.illusOutlineBase.default.toLong()

        /**
         * The neutral pseudo background uses the same three sources as the One base pseudo
         * elevation.
         */
        private val pseudoBackgroundNeutralDefault: Long = Colors01.neutral.bg.toLong()
        private val pseudoBackgroundNeutralContent: Long = Colors01.neutral.text.default.toLong()
        private val pseudoBackgroundNeutralFauxContent: Long =
            Colors01.illusOutlineNeutral.default.toLong()

        private val pseudoBackgroundBrandDefault: Long = Colors01.action.default.toLong()
        /**
         * Brand content and faux content both read action.onRawToken, so they always match.
         */
        private val pseudoBackgroundBrandContent: Long = Colors01.action.onRawToken.toLong()
        private val pseudoBackgroundBrandFauxContent: Long = Colors01.action.onRawToken.toLong()

        /**
         * Primary and secondary image backgrounds both read yellowCallout.default, as does
         * pseudoBackgroundCallout.
         */
        private val pseudoBackgroundImagePrimary: Long = Colors01.yellowCallout.default.toLong()
        private val pseudoBackgroundImageSecondary: Long = Colors01.yellowCallout.default.toLong()

        /**
         * The map background reads orangeCallout.default, with regular text.default content.
         */
        private val pseudoBackgroundMapDefault: Long = Colors01.orangeCallout.default.toLong()
        private val pseudoBackgroundMapContent: Long =
            Colors01.neutral.text.default.toLong()

        private val pseudoBackgroundCallout: Long = Colors01.yellowCallout.default.toLong()

        /**
         * Positive and negative pseudo backgrounds read the default entry of their semantic
         * groups.
         */
        private val pseudoBackgroundPositive: Long = Colors01.positive.default.toLong()

        private val pseudoBackgroundNegative: Long = Colors01.negative.default.toLong()

        /**
         * The special background reads informative.default, a different group from the
         * informativeOnly entry used by the pressed map marker.
         */
        private val pseudoBackgroundSpecial: Long = Colors01.informative.default.toLong()

        // Pseudo Border Tokens
        private val pseudoBorderDefault: Long = Colors01.neutral.stroke.toLong()
        /**
         * The strong border reads stroke.alt. The default pseudo border and the pseudo outline
         * both read neutral.stroke.
         */
        private val pseudoBorderStrong: Long = Colors01.neutral.stroke.alt.toLong()

        // Pseudo Outline Tokens
        private val pseudoOutlineDefault: Long = Colors01.neutral.stroke.toLong()
        /**
         * The device tokens read the primary and secondary entries of the device group.
         */
        private val pseudoDevicePrimary: Long = Colors01.device.primary.toLong()
        private val pseudoDeviceSecondary: Long = Colors01.device.secondary.toLong()
    }
}
