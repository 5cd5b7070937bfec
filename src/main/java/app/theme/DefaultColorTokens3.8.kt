/*
 * Supplies one fixed set of theme colors and brushes behind the ColorTokens interface. Every color
 * is computed once, by calling toColor() on a ColorTokenName entry, and stored in a private val of
 * the companion object. Each public property is an override with a custom getter that returns the
 * matching companion value, so instances hold no state and all instances return identical values.
 * The companion must be initialized before any getter can return, and the JVM does that
 * automatically on first use of the class, so callers need no setup step.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Implements ColorTokens purely by delegation to the companion: no constructor parameters, no
 * fields per instance and no equals override, so two instances are distinct objects that still
 * hand back the same Color for every property. Adding a token to ColorTokens means adding both a
 * companion val here and an override getter below; the override alone will not compile if the
 * companion val it names is absent.
 */
class DefaultColorTokens3 : ColorTokens {
    /**
     * Companion vals compile to static fields of this class and are filled in its static
     * initializer, so every toColor() call below runs exactly once, in declaration order, the
     * first time the class is initialized. If any of those calls throws, class initialization
     * fails and every later use of DefaultColorTokens3 fails too, not just the one token. No val
     * here reads another, so reordering them is harmless; a new val that derives from another must
     * be declared after it, or it will read an uninitialized value.
     */
    companion object {
        /**
         * The outline tokens come as a base and an inverted variant of the same focus state; the
         * pairing of base with inverted repeats through most groups in this companion.
         */
        private val outlineBaseFocus = ColorTokenName.OUTLINE_BASE_FOCUS.toColor()

        private val outlineInvertedFocus = ColorTokenName.OUTLINE_INVERTED_FOCUS.toColor()

        /**
         * The marketing elevation tokens follow a fixed grid: tiers App, One and Two, each with a
         * base and an inverted side, and each side with Surface, SurfaceAlt and Content. Keeping
         * that grid intact matters because the getters below mirror it name for name.
         */
        private val marketingElevationAppBaseSurface = ColorTokenName.MARKETING_ELEVATION_APP_BASE_SURFACE.toColor()

        private val marketingElevationAppBaseSurfaceAlt = ColorTokenName.MARKETING_ELEVATION_APP_BASE_SURFACE_ALT.toColor()

        private val marketingElevationAppBaseContent = ColorTokenName.MARKETING_ELEVATION_APP_BASE_CONTENT.toColor()

        private val marketingElevationAppInvertedSurface = ColorTokenName.MARKETING_ELEVATION_APP_INVERTED_SURFACE.toColor()

        private val marketingElevationAppInvertedSurfaceAlt = ColorTokenName.MARKETING_ELEVATION_APP_INVERTED_SURFACE_ALT.toColor()

        private val marketingElevationAppInvertedContent = ColorTokenName.MARKETING_ELEVATION_APP_INVERTED_CONTENT.toColor()

        private val marketingElevationOneBaseSurface = ColorTokenName.MARKETING_ELEVATION_ONE_BASE_SURFACE.toColor()

        private val marketingElevationOneBaseSurfaceAlt = ColorTokenName.MARKETING_ELEVATION_ONE_BASE_SURFACE_ALT.toColor()

        private val marketingElevationOneBaseContent = ColorTokenName.MARKETING_ELEVATION_ONE_BASE_CONTENT.toColor()

        private val marketingElevationOneInvertedSurface = ColorTokenName.MARKETING_ELEVATION_ONE_INVERTED_SURFACE.toColor()

        /**
         * Wrapped onto two lines only because of its length; it is initialized exactly like its
         * single-line neighbours.
         */
        private val marketingElevationOneInvertedSurfaceAlt =
            ColorTokenName.MARKETING_ELEVATION_ONE_INVERTED_SURFACE_ALT.toColor()

        private val marketingElevationOneInvertedContent = ColorTokenName.MARKETING_ELEVATION_ONE_INVERTED_CONTENT.toColor()

        private val marketingElevationTwoBaseSurface = ColorTokenName.MARKETING_ELEVATION_TWO_BASE_SURFACE.toColor()

        private val marketingElevationTwoBaseSurfaceAlt = ColorTokenName.MARKETING_ELEVATION_TWO_BASE_SURFACE_ALT.toColor()

        private val marketingElevationTwoBaseContent = ColorTokenName.MARKETING_ELEVATION_TWO_BASE_CONTENT.toColor()

        private val marketingElevationTwoInvertedSurface = ColorTokenName.MARKETING_ELEVATION_TWO_INVERTED_SURFACE.toColor()

        private val marketingElevationTwoInvertedSurfaceAlt =
            ColorTokenName.MARKETING_ELEVATION_TWO_INVERTED_SURFACE_ALT.toColor()

        private val marketingElevationTwoInvertedContent = ColorTokenName.MARKETING_ELEVATION_TWO_INVERTED_CONTENT.toColor()

        /**
         * Marketing foreground tokens start here; most come as a base and inverted pair with a
         * Default state, and a few groups add further states.
         */
        private val marketingForegroundNeutralBaseDefault = ColorTokenName.MARKETING_FOREGROUND_NEUTRAL_BASE_DEFAULT.toColor()

        private val marketingForegroundNeutralInvertedDefault = ColorTokenName.MARKETING_FOREGROUND_NEUTRAL_INVERTED_DEFAULT.toColor()

        /**
         * The action foreground tokens carry three states, Default, Hover and Focus, for each of
         * base and inverted, giving six values that are each looked up independently rather than
         * derived from one another.
         */
        private val marketingForegroundActionBaseDefault = ColorTokenName.MARKETING_FOREGROUND_ACTION_BASE_DEFAULT.toColor()

        private val marketingForegroundActionBaseHover = ColorTokenName.MARKETING_FOREGROUND_ACTION_BASE_HOVER.toColor()

        private val marketingForegroundActionBaseFocus = ColorTokenName.MARKETING_FOREGROUND_ACTION_BASE_FOCUS.toColor()

        private val marketingForegroundActionInvertedDefault = ColorTokenName.MARKETING_FOREGROUND_ACTION_INVERTED_DEFAULT.toColor()

        private val marketingForegroundActionInvertedHover = ColorTokenName.MARKETING_FOREGROUND_ACTION_INVERTED_HOVER.toColor()

        private val marketingForegroundActionInvertedFocus = ColorTokenName.MARKETING_FOREGROUND_ACTION_INVERTED_FOCUS.toColor()

        /**
         * Callout, positive, negative and accent foregrounds below each have only a Default state
         * on both sides, unlike the action group above.
         */
        private val marketingForegroundCalloutBaseDefault = ColorTokenName.MARKETING_FOREGROUND_CALLOUT_BASE_DEFAULT.toColor()

        private val marketingForegroundCalloutInvertedDefault = ColorTokenName.MARKETING_FOREGROUND_CALLOUT_INVERTED_DEFAULT.toColor()

        private val marketingForegroundPositiveBaseDefault = ColorTokenName.MARKETING_FOREGROUND_POSITIVE_BASE_DEFAULT.toColor()

        private val marketingForegroundPositiveInvertedDefault =
            ColorTokenName.MARKETING_FOREGROUND_POSITIVE_INVERTED_DEFAULT.toColor()

        private val marketingForegroundNegativeBaseDefault = ColorTokenName.MARKETING_FOREGROUND_NEGATIVE_BASE_DEFAULT.toColor()

        private val marketingForegroundNegativeInvertedDefault =
            ColorTokenName.MARKETING_FOREGROUND_NEGATIVE_INVERTED_DEFAULT.toColor()

        private val marketingForegroundAccentBaseDefault = ColorTokenName.MARKETING_FOREGROUND_ACCENT_BASE_DEFAULT.toColor()

        private val marketingForegroundAccentInvertedDefault = ColorTokenName.MARKETING_FOREGROUND_ACCENT_INVERTED_DEFAULT.toColor()

        /**
         * Input foregrounds split into Default and Placeholder for each side, so a field's entered
         * text and its placeholder can be colored separately.
         */
        private val marketingForegroundInputBaseDefault = ColorTokenName.MARKETING_FOREGROUND_INPUT_BASE_DEFAULT.toColor()

        private val marketingForegroundInputBasePlaceholder = ColorTokenName.MARKETING_FOREGROUND_INPUT_BASE_PLACEHOLDER.toColor()

        private val marketingForegroundInputInvertedDefault = ColorTokenName.MARKETING_FOREGROUND_INPUT_INVERTED_DEFAULT.toColor()

        private val marketingForegroundInputInvertedPlaceholder =
            ColorTokenName.MARKETING_FOREGROUND_INPUT_INVERTED_PLACEHOLDER.toColor()

        /**
         * The disabled foreground pair is named by side only, with no Default suffix, so the
         * getter names to match are marketingForegroundDisabledBase and
         * marketingForegroundDisabledInverted.
         */
        private val marketingForegroundDisabledBase = ColorTokenName.MARKETING_FOREGROUND_DISABLED_BASE.toColor()

        private val marketingForegroundDisabledInverted = ColorTokenName.MARKETING_FOREGROUND_DISABLED_INVERTED.toColor()

        /**
         * These two static tokens, one black and one white by name, have no base or inverted
         * split; they stand alone in the group.
         */
        private val marketingForegroundBlackStatic = ColorTokenName.MARKETING_FOREGROUND_BLACK_STATIC.toColor()

        private val marketingForegroundWhiteStatic = ColorTokenName.MARKETING_FOREGROUND_WHITE_STATIC.toColor()

        /**
         * Menu-row foreground tokens add a fourth state, Activated, after Default, Hover and
         * Focus, for both base and inverted sides; each state is its own ColorTokenName lookup.
         */
        private val marketingComponentMenuRowForegroundActionBaseDefault =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_BASE_DEFAULT.toColor()

        private val marketingComponentMenuRowForegroundActionBaseHover =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_BASE_HOVER.toColor()

        private val marketingComponentMenuRowForegroundActionBaseFocus =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_BASE_FOCUS.toColor()

        private val marketingComponentMenuRowForegroundActionBaseActivated =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_BASE_ACTIVATED.toColor()

        private val marketingComponentMenuRowForegroundActionInvertedDefault =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_INVERTED_DEFAULT.toColor()

        private val marketingComponentMenuRowForegroundActionInvertedHover =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_INVERTED_HOVER.toColor()

        private val marketingComponentMenuRowForegroundActionInvertedFocus =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_INVERTED_FOCUS.toColor()

        private val marketingComponentMenuRowForegroundActionInvertedActivated =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_FOREGROUND_ACTION_INVERTED_ACTIVATED.toColor()

        /**
         * Menu-row background tokens pair a Default with a Content value on each side, so a row's
         * fill and what sits on it are looked up separately.
         */
        private val marketingComponentMenuRowBackgroundBaseDefault =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_BACKGROUND_BASE_DEFAULT.toColor()

        private val marketingComponentMenuRowBackgroundBaseContent =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_BACKGROUND_BASE_CONTENT.toColor()

        private val marketingComponentMenuRowBackgroundInvertedDefault =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_BACKGROUND_INVERTED_DEFAULT.toColor()

        private val marketingComponentMenuRowBackgroundInvertedContent =
            ColorTokenName.MARKETING_COMPONENT_MENU_ROW_BACKGROUND_INVERTED_CONTENT.toColor()

        /**
         * Menu foreground tokens, distinct from the menu-row ones above despite the similar names;
         * each getter further down must point at the val with the exact same name, since the two
         * families differ by only one word.
         */
        private val marketingComponentMenuForegroundActionBaseHover =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_BASE_HOVER.toColor()

        private val marketingComponentMenuForegroundActionBaseFocus =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_BASE_FOCUS.toColor()

        private val marketingComponentMenuForegroundActionInvertedDefault =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_INVERTED_DEFAULT.toColor()

        private val marketingComponentMenuForegroundActionInvertedHover =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_INVERTED_HOVER.toColor()

        private val marketingComponentMenuForegroundActionInvertedFocus =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_INVERTED_FOCUS.toColor()

        private val marketingComponentMenuForegroundActionInvertedActivated =
            ColorTokenName.MARKETING_COMPONENT_MENU_FOREGROUND_ACTION_INVERTED_ACTIVATED.toColor()

        /**
         * The pseudo elevation tokens use tiers App, One and Two, each with base and inverted
         * sides carrying Surface, Content and FauxContent, so each tier has six values.
         */
        private val pseudoElevationAppBaseSurface = ColorTokenName.PSEUDO_ELEVATION_APP_BASE_SURFACE.toColor()

        private val pseudoElevationAppBaseContent = ColorTokenName.PSEUDO_ELEVATION_APP_BASE_CONTENT.toColor()

        private val pseudoElevationAppBaseFauxContent = ColorTokenName.PSEUDO_ELEVATION_APP_BASE_FAUX_CONTENT.toColor()

        private val pseudoElevationAppInvertedSurface = ColorTokenName.PSEUDO_ELEVATION_APP_INVERTED_SURFACE.toColor()

        private val pseudoElevationAppInvertedContent = ColorTokenName.PSEUDO_ELEVATION_APP_INVERTED_CONTENT.toColor()

        private val pseudoElevationAppInvertedFauxContent = ColorTokenName.PSEUDO_ELEVATION_APP_INVERTED_FAUX_CONTENT.toColor()

        private val pseudoElevationOneBaseSurface = ColorTokenName.PSEUDO_ELEVATION_ONE_BASE_SURFACE.toColor()

        private val pseudoElevationOneBaseContent = ColorTokenName.PSEUDO_ELEVATION_ONE_BASE_CONTENT.toColor()

        private val pseudoElevationOneBaseFauxContent = ColorTokenName.PSEUDO_ELEVATION_ONE_BASE_FAUX_CONTENT.toColor()

        private val pseudoElevationOneInvertedSurface = ColorTokenName.PSEUDO_ELEVATION_ONE_INVERTED_SURFACE.toColor()

        private val pseudoElevationOneInvertedContent = ColorTokenName.PSEUDO_ELEVATION_ONE_INVERTED_CONTENT.toColor()

        private val pseudoElevationOneInvertedFauxContent = ColorTokenName.PSEUDO_ELEVATION_ONE_INVERTED_FAUX_CONTENT.toColor()

        private val pseudoElevationTwoBaseSurface = ColorTokenName.PSEUDO_ELEVATION_TWO_BASE_SURFACE.toColor()

        private val pseudoElevationTwoBaseContent = ColorTokenName.PSEUDO_ELEVATION_TWO_BASE_CONTENT.toColor()

        private val pseudoElevationTwoBaseFauxContent = ColorTokenName.PSEUDO_ELEVATION_TWO_BASE_FAUX_CONTENT.toColor()

        private val pseudoElevationTwoInvertedSurface = ColorTokenName.PSEUDO_ELEVATION_TWO_INVERTED_SURFACE.toColor()

        private val pseudoElevationTwoInvertedContent = ColorTokenName.PSEUDO_ELEVATION_TWO_INVERTED_CONTENT.toColor()

        private val pseudoElevationTwoInvertedFauxContent = ColorTokenName.PSEUDO_ELEVATION_TWO_INVERTED_FAUX_CONTENT.toColor()

        /**
         * The Super tier has Surface, Content and FauxContent but no base or inverted split,
         * unlike the tiers above it.
         */
        private val pseudoElevationSuperSurface = ColorTokenName.PSEUDO_ELEVATION_SUPER_SURFACE.toColor()

        private val pseudoElevationSuperContent = ColorTokenName.PSEUDO_ELEVATION_SUPER_CONTENT.toColor()

        private val pseudoElevationSuperFauxContent = ColorTokenName.PSEUDO_ELEVATION_SUPER_FAUX_CONTENT.toColor()

        /**
         * Pseudo background tokens for base, neutral and brand each provide Default, Content and
         * FauxContent, giving a three-by-three block.
         */
        private val pseudoBackgroundBaseDefault = ColorTokenName.PSEUDO_BACKGROUND_BASE_DEFAULT.toColor()

        private val pseudoBackgroundBaseContent = ColorTokenName.PSEUDO_BACKGROUND_BASE_CONTENT.toColor()

        private val pseudoBackgroundBaseFauxContent = ColorTokenName.PSEUDO_BACKGROUND_BASE_FAUX_CONTENT.toColor()

        private val pseudoBackgroundNeutralDefault = ColorTokenName.PSEUDO_BACKGROUND_NEUTRAL_DEFAULT.toColor()

        private val pseudoBackgroundNeutralContent = ColorTokenName.PSEUDO_BACKGROUND_NEUTRAL_CONTENT.toColor()

        private val pseudoBackgroundNeutralFauxContent = ColorTokenName.PSEUDO_BACKGROUND_NEUTRAL_FAUX_CONTENT.toColor()

        private val pseudoBackgroundBrandDefault = ColorTokenName.PSEUDO_BACKGROUND_BRAND_DEFAULT.toColor()

        private val pseudoBackgroundBrandContent = ColorTokenName.PSEUDO_BACKGROUND_BRAND_CONTENT.toColor()

        private val pseudoBackgroundBrandFauxContent = ColorTokenName.PSEUDO_BACKGROUND_BRAND_FAUX_CONTENT.toColor()

        /**
         * From here the pseudo background tokens are single values or small pairs (image primary
         * and secondary, map default and content) rather than full Default, Content and
         * FauxContent triples.
         */
        private val pseudoBackgroundImagePrimary = ColorTokenName.PSEUDO_BACKGROUND_IMAGE_PRIMARY.toColor()

        private val pseudoBackgroundImageSecondary = ColorTokenName.PSEUDO_BACKGROUND_IMAGE_SECONDARY.toColor()

        private val pseudoBackgroundMapDefault = ColorTokenName.PSEUDO_BACKGROUND_MAP_DEFAULT.toColor()

        private val pseudoBackgroundMapContent = ColorTokenName.PSEUDO_BACKGROUND_MAP_CONTENT.toColor()

        /**
         * Callout, positive, negative and special backgrounds each have one value with no state or
         * side variants.
         */
        private val pseudoBackgroundCallout = ColorTokenName.PSEUDO_BACKGROUND_CALLOUT.toColor()

        private val pseudoBackgroundPositive = ColorTokenName.PSEUDO_BACKGROUND_POSITIVE.toColor()

        private val pseudoBackgroundNegative = ColorTokenName.PSEUDO_BACKGROUND_NEGATIVE.toColor()

        private val pseudoBackgroundSpecial = ColorTokenName.PSEUDO_BACKGROUND_SPECIAL.toColor()

        /**
         * Border and device tokens come as two-value pairs, Default with Strong and Primary with
         * Secondary.
         */
        private val pseudoBorderDefault = ColorTokenName.PSEUDO_BORDER_DEFAULT.toColor()

        private val pseudoBorderStrong = ColorTokenName.PSEUDO_BORDER_STRONG.toColor()

        private val pseudoDevicePrimary = ColorTokenName.PSEUDO_DEVICE_PRIMARY.toColor()

        private val pseudoDeviceSecondary = ColorTokenName.PSEUDO_DEVICE_SECONDARY.toColor()

        /**
         * Pseudo foreground tokens cover neutral and brand, each with a base and inverted Default.
         */
        private val pseudoForegroundNeutralBaseDefault = ColorTokenName.PSEUDO_FOREGROUND_NEUTRAL_BASE_DEFAULT.toColor()

        private val pseudoForegroundNeutralInvertedDefault = ColorTokenName.PSEUDO_FOREGROUND_NEUTRAL_INVERTED_DEFAULT.toColor()

        private val pseudoForegroundBrandBaseDefault = ColorTokenName.PSEUDO_FOREGROUND_BRAND_BASE_DEFAULT.toColor()

        private val pseudoForegroundBrandInvertedDefault = ColorTokenName.PSEUDO_FOREGROUND_BRAND_INVERTED_DEFAULT.toColor()

        /**
         * Only one pseudo outline token exists, with no side split.
         */
        private val pseudoOutlineDefault = ColorTokenName.PSEUDO_OUTLINE_DEFAULT.toColor()

        /**
         * Shadow tokens: a base plus four numbered colors, then a pseudo base with one numbered
         * color. They are stored as plain Color values; this class only stores them and never
         * combines them into shadows.
         */
        private val shadowBase = ColorTokenName.SHADOW_BASE.toColor()

        private val shadowColor1 = ColorTokenName.SHADOW_COLOR1.toColor()

        private val shadowColor2 = ColorTokenName.SHADOW_COLOR2.toColor()

        private val shadowColor3 = ColorTokenName.SHADOW_COLOR3.toColor()

        private val shadowColor4 = ColorTokenName.SHADOW_COLOR4.toColor()

        private val shadowPseudoBase = ColorTokenName.SHADOW_PSEUDO_BASE.toColor()

        private val shadowPseudoColor1 = ColorTokenName.SHADOW_PSEUDO_COLOR1.toColor()

        /**
         * The only utility token held as a Color in this companion; the other utility members of
         * the interface are Brush values, read further down.
         */
        private val utilityOverlayContent = ColorTokenName.UTILITY_OVERLAY_CONTENT.toColor()
    }

    /**
     * Every override below uses the same pattern, a getter that returns Companion.name. The
     * Companion qualifier is required: inside the class, a bare name resolves to the instance
     * property itself, so get() = pseudoElevationAppBaseSurface would call its own getter
     * endlessly and overflow the stack. Because the getter never touches field, the property has
     * no backing field, and each read costs one static field load.
     */
    override val pseudoElevationAppBaseSurface: Color
        get() = Companion.pseudoElevationAppBaseSurface

    override val pseudoElevationAppBaseContent: Color
        get() = Companion.pseudoElevationAppBaseContent

    override val pseudoElevationAppBaseFauxContent: Color
        get() = Companion.pseudoElevationAppBaseFauxContent

    override val pseudoElevationAppInvertedSurface: Color
        get() = Companion.pseudoElevationAppInvertedSurface

    override val pseudoElevationAppInvertedContent: Color
        get() = Companion.pseudoElevationAppInvertedContent

    override val pseudoElevationAppInvertedFauxContent: Color
        get() = Companion.pseudoElevationAppInvertedFauxContent

    override val pseudoElevationOneBaseSurface: Color
        get() = Companion.pseudoElevationOneBaseSurface

    override val pseudoElevationOneBaseContent: Color
        get() = Companion.pseudoElevationOneBaseContent

    override val pseudoElevationOneBaseFauxContent: Color
        get() = Companion.pseudoElevationOneBaseFauxContent

    override val pseudoElevationOneInvertedSurface: Color
        get() = Companion.pseudoElevationOneInvertedSurface

    override val pseudoElevationOneInvertedContent: Color
        get() = Companion.pseudoElevationOneInvertedContent

    override val pseudoElevationOneInvertedFauxContent: Color
        get() = Companion.pseudoElevationOneInvertedFauxContent

    override val pseudoElevationTwoBaseSurface: Color
        get() = Companion.pseudoElevationTwoBaseSurface

    override val pseudoElevationTwoBaseContent: Color
        get() = Companion.pseudoElevationTwoBaseContent

    override val pseudoElevationTwoBaseFauxContent: Color
        get() = Companion.pseudoElevationTwoBaseFauxContent

    override val pseudoElevationTwoInvertedSurface: Color
        get() = Companion.pseudoElevationTwoInvertedSurface

    override val pseudoElevationTwoInvertedContent: Color
        get() = Companion.pseudoElevationTwoInvertedContent

    override val pseudoElevationTwoInvertedFauxContent: Color
        get() = Companion.pseudoElevationTwoInvertedFauxContent

    /**
     * The Super getters return the tier that has no base or inverted variants, matching its
     * companion vals.
     */
    override val pseudoElevationSuperSurface: Color
        get() = Companion.pseudoElevationSuperSurface

    override val pseudoElevationSuperContent: Color
        get() = Companion.pseudoElevationSuperContent

    override val pseudoElevationSuperFauxContent: Color
        get() = Companion.pseudoElevationSuperFauxContent

    /**
     * Pseudo foreground and outline getters; the order of overrides here differs from the
     * companion's declaration order, which has no effect because every getter reads a fully
     * initialized static value.
     */
    override val pseudoForegroundNeutralBaseDefault: Color
        get() = Companion.pseudoForegroundNeutralBaseDefault

    override val pseudoForegroundNeutralInvertedDefault: Color
        get() = Companion.pseudoForegroundNeutralInvertedDefault

    override val pseudoForegroundBrandBaseDefault: Color
        get() = Companion.pseudoForegroundBrandBaseDefault

    override val pseudoForegroundBrandInvertedDefault: Color
        get() = Companion.pseudoForegroundBrandInvertedDefault

    override val pseudoOutlineDefault: Color
        get() = Companion.pseudoOutlineDefault

    /**
     * Shadow getters pass through the stored colors unchanged; callers needing a translucent
     * shadow get whatever alpha toColor() produced, with no adjustment here.
     */
    override val shadowBase: Color
        get() = Companion.shadowBase

    override val shadowColor1: Color
        get() = Companion.shadowColor1

    override val shadowColor2: Color
        get() = Companion.shadowColor2

    override val shadowColor3: Color
        get() = Companion.shadowColor3

    override val shadowColor4: Color
        get() = Companion.shadowColor4

    override val shadowPseudoBase: Color
        get() = Companion.shadowPseudoBase

    override val shadowPseudoColor1: Color
        get() = Companion.shadowPseudoColor1

    /**
     * The outline focus getters come after the shadows here, although their vals open the
     * companion.
     */
    override val outlineBaseFocus: Color
        get() = Companion.outlineBaseFocus

    override val outlineInvertedFocus: Color
        get() = Companion.outlineInvertedFocus

    /**
     * Marketing elevation getters mirror the App, One and Two tiers with their Surface, SurfaceAlt
     * and Content values, one override per companion val.
     */
    override val marketingElevationAppBaseSurface: Color
        get() = Companion.marketingElevationAppBaseSurface

    override val marketingElevationAppBaseSurfaceAlt: Color
        get() = Companion.marketingElevationAppBaseSurfaceAlt

    override val marketingElevationAppBaseContent: Color
        get() = Companion.marketingElevationAppBaseContent

    override val marketingElevationAppInvertedSurface: Color
        get() = Companion.marketingElevationAppInvertedSurface

    override val marketingElevationAppInvertedSurfaceAlt: Color
        get() = Companion.marketingElevationAppInvertedSurfaceAlt

    override val marketingElevationAppInvertedContent: Color
        get() = Companion.marketingElevationAppInvertedContent

    override val marketingElevationOneBaseSurface: Color
        get() = Companion.marketingElevationOneBaseSurface

    override val marketingElevationOneBaseSurfaceAlt: Color
        get() = Companion.marketingElevationOneBaseSurfaceAlt

    override val marketingElevationOneBaseContent: Color
        get() = Companion.marketingElevationOneBaseContent

    override val marketingElevationOneInvertedSurface: Color
        get() = Companion.marketingElevationOneInvertedSurface

    override val marketingElevationOneInvertedSurfaceAlt: Color
        get() = Companion.marketingElevationOneInvertedSurfaceAlt

    override val marketingElevationOneInvertedContent: Color
        get() = Companion.marketingElevationOneInvertedContent

    override val marketingElevationTwoBaseSurface: Color
        get() = Companion.marketingElevationTwoBaseSurface

    override val marketingElevationTwoBaseSurfaceAlt: Color
        get() = Companion.marketingElevationTwoBaseSurfaceAlt

    override val marketingElevationTwoBaseContent: Color
        get() = Companion.marketingElevationTwoBaseContent

    override val marketingElevationTwoInvertedSurface: Color
        get() = Companion.marketingElevationTwoInvertedSurface

    override val marketingElevationTwoInvertedSurfaceAlt: Color
        get() = Companion.marketingElevationTwoInvertedSurfaceAlt

    override val marketingElevationTwoInvertedContent: Color
        get() = Companion.marketingElevationTwoInvertedContent

    /**
     * Marketing foreground getters; each returns its own companion val, so changing one state, for
     * example Hover, never affects Default or Focus.
     */
    override val marketingForegroundNeutralBaseDefault: Color
        get() = Companion.marketingForegroundNeutralBaseDefault

    override val marketingForegroundNeutralInvertedDefault: Color
        get() = Companion.marketingForegroundNeutralInvertedDefault

    override val marketingForegroundActionBaseDefault: Color
        get() = Companion.marketingForegroundActionBaseDefault

    override val marketingForegroundActionBaseHover: Color
        get() = Companion.marketingForegroundActionBaseHover

    override val marketingForegroundActionBaseFocus: Color
        get() = Companion.marketingForegroundActionBaseFocus

    override val marketingForegroundActionInvertedDefault: Color
        get() = Companion.marketingForegroundActionInvertedDefault

    override val marketingForegroundActionInvertedHover: Color
        get() = Companion.marketingForegroundActionInvertedHover

    override val marketingForegroundActionInvertedFocus: Color
        get() = Companion.marketingForegroundActionInvertedFocus

    override val marketingForegroundCalloutBaseDefault: Color
        get() = Companion.marketingForegroundCalloutBaseDefault

    override val marketingForegroundCalloutInvertedDefault: Color
        get() = Companion.marketingForegroundCalloutInvertedDefault

    override val marketingForegroundPositiveBaseDefault: Color
        get() = Companion.marketingForegroundPositiveBaseDefault

    override val marketingForegroundPositiveInvertedDefault: Color
        get() = Companion.marketingForegroundPositiveInvertedDefault

    override val marketingForegroundNegativeBaseDefault: Color
        get() = Companion.marketingForegroundNegativeBaseDefault

    override val marketingForegroundNegativeInvertedDefault: Color
        get() = Companion.marketingForegroundNegativeInvertedDefault

    override val marketingForegroundAccentBaseDefault: Color
        get() = Companion.marketingForegroundAccentBaseDefault

    override val marketingForegroundAccentInvertedDefault: Color
        get() = Companion.marketingForegroundAccentInvertedDefault

    override val marketingForegroundInputBaseDefault: Color
        get() = Companion.marketingForegroundInputBaseDefault

    override val marketingForegroundInputBasePlaceholder: Color
        get() = Companion.marketingForegroundInputBasePlaceholder

    override val marketingForegroundInputInvertedDefault: Color
        get() = Companion.marketingForegroundInputInvertedDefault

    override val marketingForegroundInputInvertedPlaceholder: Color
        get() = Companion.marketingForegroundInputInvertedPlaceholder

    /**
     * Disabled and static foreground getters, matching the companion vals whose names lack a state
     * suffix.
     */
    override val marketingForegroundDisabledBase: Color
        get() = Companion.marketingForegroundDisabledBase

    override val marketingForegroundDisabledInverted: Color
        get() = Companion.marketingForegroundDisabledInverted

    override val marketingForegroundBlackStatic: Color
        get() = Companion.marketingForegroundBlackStatic

    override val marketingForegroundWhiteStatic: Color
        get() = Companion.marketingForegroundWhiteStatic

    /**
     * Menu-row foreground getters, including the Activated state for both sides.
     */
    override val marketingComponentMenuRowForegroundActionBaseDefault: Color
        get() = Companion.marketingComponentMenuRowForegroundActionBaseDefault

    override val marketingComponentMenuRowForegroundActionBaseHover: Color
        get() = Companion.marketingComponentMenuRowForegroundActionBaseHover

    override val marketingComponentMenuRowForegroundActionBaseFocus: Color
        get() = Companion.marketingComponentMenuRowForegroundActionBaseFocus

    override val marketingComponentMenuRowForegroundActionBaseActivated: Color
        get() = Companion.marketingComponentMenuRowForegroundActionBaseActivated

    override val marketingComponentMenuRowForegroundActionInvertedDefault: Color
        get() = Companion.marketingComponentMenuRowForegroundActionInvertedDefault

    override val marketingComponentMenuRowForegroundActionInvertedHover: Color
        get() = Companion.marketingComponentMenuRowForegroundActionInvertedHover

    override val marketingComponentMenuRowForegroundActionInvertedFocus: Color
        get() = Companion.marketingComponentMenuRowForegroundActionInvertedFocus

    override val marketingComponentMenuRowForegroundActionInvertedActivated: Color
        get() = Companion.marketingComponentMenuRowForegroundActionInvertedActivated

    /**
     * Menu-row background getters, the Default and Content values for each side.
     */
    override val marketingComponentMenuRowBackgroundBaseDefault: Color
        get() = Companion.marketingComponentMenuRowBackgroundBaseDefault

    override val marketingComponentMenuRowBackgroundBaseContent: Color
        get() = Companion.marketingComponentMenuRowBackgroundBaseContent

    override val marketingComponentMenuRowBackgroundInvertedDefault: Color
        get() = Companion.marketingComponentMenuRowBackgroundInvertedDefault

    override val marketingComponentMenuRowBackgroundInvertedContent: Color
        get() = Companion.marketingComponentMenuRowBackgroundInvertedContent

    /**
     * Menu foreground getters; their names differ from the menu-row ones above by one word, so
     * each must stay paired with the companion val of the identical name.
     */
    override val marketingComponentMenuForegroundActionBaseHover: Color
        get() = Companion.marketingComponentMenuForegroundActionBaseHover

    override val marketingComponentMenuForegroundActionBaseFocus: Color
        get() = Companion.marketingComponentMenuForegroundActionBaseFocus

    override val marketingComponentMenuForegroundActionInvertedDefault: Color
        get() = Companion.marketingComponentMenuForegroundActionInvertedDefault

    override val marketingComponentMenuForegroundActionInvertedHover: Color
        get() = Companion.marketingComponentMenuForegroundActionInvertedHover

    override val marketingComponentMenuForegroundActionInvertedFocus: Color
        get() = Companion.marketingComponentMenuForegroundActionInvertedFocus

    override val marketingComponentMenuForegroundActionInvertedActivated: Color
        get() = Companion.marketingComponentMenuForegroundActionInvertedActivated

    /**
     * Pseudo background getters, covering the base, neutral and brand triples and then the
     * single-value tokens.
     */
    override val pseudoBackgroundBaseDefault: Color
        get() = Companion.pseudoBackgroundBaseDefault

    override val pseudoBackgroundBaseContent: Color
        get() = Companion.pseudoBackgroundBaseContent

    override val pseudoBackgroundBaseFauxContent: Color
        get() = Companion.pseudoBackgroundBaseFauxContent

    override val pseudoBackgroundNeutralDefault: Color
        get() = Companion.pseudoBackgroundNeutralDefault

    override val pseudoBackgroundNeutralContent: Color
        get() = Companion.pseudoBackgroundNeutralContent

    override val pseudoBackgroundNeutralFauxContent: Color
        get() = Companion.pseudoBackgroundNeutralFauxContent

    override val pseudoBackgroundBrandDefault: Color
        get() = Companion.pseudoBackgroundBrandDefault

    override val pseudoBackgroundBrandContent: Color
        get() = Companion.pseudoBackgroundBrandContent

    override val pseudoBackgroundBrandFauxContent: Color
        get() = Companion.pseudoBackgroundBrandFauxContent

    override val pseudoBackgroundImagePrimary: Color
        get() = Companion.pseudoBackgroundImagePrimary

    override val pseudoBackgroundImageSecondary: Color
        get() = Companion.pseudoBackgroundImageSecondary

    override val pseudoBackgroundMapDefault: Color
        get() = Companion.pseudoBackgroundMapDefault

    override val pseudoBackgroundMapContent: Color
        get() = Companion.pseudoBackgroundMapContent

    override val pseudoBackgroundCallout: Color
        get() = Companion.pseudoBackgroundCallout

    override val pseudoBackgroundPositive: Color
        get() = Companion.pseudoBackgroundPositive

    override val pseudoBackgroundNegative: Color
        get() = Companion.pseudoBackgroundNegative

    override val pseudoBackgroundSpecial: Color
        get() = Companion.pseudoBackgroundSpecial

    /**
     * Border and device getters close out the pseudo Color tokens.
     */
    override val pseudoBorderDefault: Color
        get() = Companion.pseudoBorderDefault

    override val pseudoBorderStrong: Color
        get() = Companion.pseudoBorderStrong

    override val pseudoDevicePrimary: Color
        get() = Companion.pseudoDevicePrimary

    override val pseudoDeviceSecondary: Color
        get() = Companion.pseudoDeviceSecondary

    /**
     * The five utility overlay and fade members are typed Brush, not Color, so they can be passed
     * only where Compose accepts a Brush, such as Modifier.background with a brush argument, not
     * where a Color is required. They are read through the same Companion qualifier as the colors,
     * so the same rule against a bare name applies.
     */
    override val utilityOverlayTop: Brush
        get() = Companion.utilityOverlayTop

    override val utilityOverlayBottom: Brush
        get() = Companion.utilityOverlayBottom

    override val utilityOverlayTopBottom: Brush
        get() = Companion.utilityOverlayTopBottom

    /**
     * The fade brushes come as a right and a left variant, each its own property, so one is not
     * derived from the other here.
     */
    override val utilityFadeRight: Brush
        get() = Companion.utilityFadeRight

    override val utilityFadeLeft: Brush
        get() = Companion.utilityFadeLeft

    /**
     * The last getter returns the sole Color in the utility group, stored in the companion like
     * every other color token.
     */
    override val utilityOverlayContent: Color
        get() = Companion.utilityOverlayContent
}
