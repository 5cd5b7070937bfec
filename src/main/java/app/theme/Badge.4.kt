/*
 * Supplies a fixed palette of color tokens through the AppConfig interface. Each override in the
 * class body is a getter that reads a same-named private constant through Companion, and each of
 * those constants is set from one Colors entry. Data flows in one direction: Colors, then
 * companion constant, then instance getter. There is no computation, branching or mutable state on
 * that path, so getters can be read at any time and in any order. The companion constants are
 * created once and shared by every Badge instance, so all instances report identical values.
 */
package app.theme

import q0.l0_2

/**
 * Implements AppConfig by delegating to the companion, so the class holds no fields of its own. To
 * add a token, declare a private constant in the companion and an override in the body with the
 * same name and type.
 */
class Badge :AppConfig {
    // Color
    companion object {
        // <--- Base Color surface--->
        private val marketingBackgroundBaseDefault: Long = Colors.ofsWhitePink50
        /**
         * Hover and Content both use ofsWhitePink100, yet they are separate constants. Editing one
         * leaves the other unchanged, even though they now return equal values.
         */
        private val marketingBackgroundBaseHover: Long = Colors.ofsWhitePink100
        private val marketingBackgroundBaseFocus: Long = Colors.ofsWhitePink200
        private val marketingBackgroundBaseContent: Long = Colors.ofsWhitePink100
        /**
         * The inverted set steps the WhitePink suffix the opposite way from the base set. Base
         * Default, Hover and Focus use 50, 100 and 200, while the inverted ones use 700, 600 and
         * 500. In both sets Content repeats the Hover entry.
         */
        private val marketingBackgroundInvertedDefault: Long = Colors.ofsWhitePink700
        private val marketingBackgroundInvertedHover: Long = Colors.ofsWhitePink600
        private val marketingBackgroundInvertedFocus: Long = Colors.ofsWhitePink500
        private val marketingBackgroundInvertedContent: Long = Colors.ofsWhitePink600

        // <--- Highlight Color surface--->
        private val marketingBackgroundHighlightBaseDefault: l0_2 = Colors.ofsGradientGradientDefault
        /**
         * Content stays Long, so a highlight surface mixes types: l0_2 for the default background
         * and Long for its content.
         */
        private val marketingBackgroundHighlightBaseContent: Long = Colors.ofsGradientGradientHoverContent
        private val marketingBackgroundHighlightInvertedDefault: l0_2 = Colors.ofsGradientGradientDefault
        private val marketingBackgroundHighlightInvertedContent: Long = Colors.ofsGradientGradientInvertedContent

        // <--- Action Color surface--->
        private val marketingBackgroundActionBaseDefault: Long = Colors.ofsSignalRed
        private val marketingBackgroundActionBaseHover: Long = Colors.ofsSignalRedDull
        private val marketingBackgroundActionBaseFocus: Long = Colors.ofsSignalRedBright
        private val marketingBackgroundActionBaseContent: Long = Colors.ofsSignalRedBright
        /**
         * Inverted action Default reuses ofsWhitePink50, the same entry as the base background
         * default at the top of the companion. Hover and Content again share ofsWhitePink600.
         */
        private val marketingBackgroundActionInvertedDefault: Long = Colors.ofsWhitePink50
        private val marketingBackgroundActionInvertedHover: Long = Colors.ofsWhitePink600
        private val marketingBackgroundActionInvertedFocus: Long = Colors.ofsWhitePink800
        private val marketingBackgroundActionInvertedContent: Long = Colors.ofsWhitePink600

        // <--- Action Highlight Color surface--->
        private val marketingBackgroundActionHighlightBaseDefault: Long = Colors.ofsDetailDetailRedPrimary
        private val marketingBackgroundActionHighlightBaseHover: Long = Colors.ofsDetailDetailRedPrimarySoft
        private val marketingBackgroundActionHighlightBaseFocus: Long = Colors.ofsDetailDetailRedPrimaryFocus
        private val marketingBackgroundActionHighlightBaseContent: Long = Colors.ofsDetailDetailRedPrimaryFocus
        /**
         * Inverted Default, Hover and Focus each take a distinct ofsDetailDetailRedGradient entry
         * instead of the RedPrimary entries that the base set uses.
         */
        private val marketingBackgroundActionHighlightInvertedDefault: Long = Colors.ofsDetailDetailRedGradientEnd
        private val marketingBackgroundActionHighlightInvertedHover: Long = Colors.ofsDetailDetailRedGradientHover
        private val marketingBackgroundActionHighlightInvertedFocus: Long = Colors.ofsDetailDetailRedGradientFocus
        private val marketingBackgroundActionHighlightInvertedContent: Long = Colors.ofsDetailDetailRedPrimaryFocus

        // <--- Action Accent Color surface--->
        private val marketingBackgroundActionAccentBaseHover: Long = Colors.ofsAudioAudioBlur
        private val marketingBackgroundActionAccentBaseFocus: Long = Colors.ofsAudioAudioPrimary
        /**
         * Inverted accent Default and Hover repeat the ofsWhitePink50 and ofsWhitePink600 pair
         * used by inverted action Default and Hover.
         */
        private val marketingBackgroundActionAccentInvertedDefault: Long = Colors.ofsWhitePink50
        private val marketingBackgroundActionAccentInvertedHover: Long = Colors.ofsWhitePink600
        private val marketingBackgroundActionAccentInvertedFocus: Long = Colors.ofsAudioAudioPrimary
        private val marketingBackgroundActionAccentInvertedContent: Long = Colors.ofsAudioAudioPrimary

        // <--- Input Form Color surface--->
        private val marketingBackgroundInputFormBaseDefault: Long = Colors.ofsWhitePink200
        private val marketingBackgroundInputFormBaseHover: Long = Colors.ofsWhitePink300
        private val marketingBackgroundInputFormBaseFocus: Long = Colors.ofsWhitePink300
        private val marketingBackgroundInputFormBaseContent: Long = Colors.ofsWhitePink100
        private val marketingBackgroundInputFormInvertedDefault: Long = Colors.ofsWhitePink700
        private val marketingBackgroundInputFormInvertedHover: Long = Colors.ofsWhitePink600
        private val marketingBackgroundInputFormInvertedFocus: Long = Colors.ofsWhitePink500
        private val marketingBackgroundInputFormInvertedContent: Long = Colors.ofsWhitePink600

        // <--- Input Search Color surface--->
        private val marketingBackgroundInputSearchBaseDefault: Long = Colors.ofsWhitePink50
        private val marketingBackgroundInputSearchBaseHover: Long = Colors.ofsWhitePink50
        private val marketingBackgroundInputSearchBaseFocus: Long = Colors.ofsWhitePink200
        private val marketingBackgroundInputSearchBaseContent: Long = Colors.ofsWhitePink200
        /**
         * Inverted search steps from ofsWhitePink800 down to 600 across Default, Hover and Focus.
         * Content matches Hover at 700.
         */
        private val marketingBackgroundInputSearchInvertedDefault: Long = Colors.ofsWhitePink800
        private val marketingBackgroundInputSearchInvertedHover: Long = Colors.ofsWhitePink700
        private val marketingBackgroundInputSearchInvertedFocus: Long = Colors.ofsWhitePink600
        private val marketingBackgroundInputSearchInvertedContent: Long = Colors.ofsWhitePink700

        // <--- Disabled Color surface--->
        private val marketingBackgroundDisabledBaseDefault: Long = Colors.ofsWhitePink450
        private val marketingBackgroundDisabledBaseContent: Long = Colors.ofsWhitePink700
        private val marketingBackgroundDisabledInvertedDefault: Long = Colors.ofsWhitePink700
        private val marketingBackgroundDisabledInvertedContent: Long = Colors.ofsWhitePink200

        // <--- Static Color surface--->
        private val marketingBackgroundBlackStaticDefault: Long = Colors.ofs000000
        private val marketingBackgroundBlackStaticHover: Long = Colors.ofs1A1A1A
        private val marketingBackgroundBlackStaticFocus: Long = Colors.ofs333333
        private val marketingBackgroundBlackStaticContent: Long = Colors.ofs1A1A1A
        private val marketingBackgroundWhiteStaticDefault: Long = Colors.ofsFFFFFF
        private val marketingBackgroundWhiteStaticHover: Long = Colors.ofsFCDCD9
        private val marketingBackgroundWhiteStaticFocus: Long = Colors.ofsFAB5B3
        private val marketingBackgroundWhiteStaticContent: Long = Colors.ofsFAB5B3

        /**
         * Border tokens add Mid, Strong, Warning and Error levels and have no Content entry. Base
         * Strong and base Hover both use ofsWhitePink400, so a hovered border resolves to the same
         * value as a strong one.
         */
        private val marketingBorderBaseDefault: Long = Colors.ofsWhitePink200
        private val marketingBorderBaseMid: Long = Colors.ofsWhitePink300
        private val marketingBorderBaseStrong: Long = Colors.ofsWhitePink400
        private val marketingBorderBaseHover: Long = Colors.ofsWhitePink400
        private val marketingBorderBaseFocus: Long = Colors.ofsWhitePink450
        /**
         * Warning and error borders come from the Signal entries instead of WhitePink. The base
         * set uses the Dull variants, and the inverted set uses ofsSignalYellowModerate and
         * ofsSignalRedBright.
         */
        private val marketingBorderBaseWarning: Long = Colors.ofsSignalYellowDull
        private val marketingBorderBaseError: Long = Colors.ofsSignalRedDull
        /**
         * Inverted border Default and Hover both use ofsWhitePink700, and Mid and Focus both use
         * ofsWhitePink600.
         */
        private val marketingBorderInvertedDefault: Long = Colors.ofsWhitePink700
        private val marketingBorderInvertedMid: Long = Colors.ofsWhitePink600
        private val marketingBorderInvertedStrong: Long = Colors.ofsWhitePink500
        private val marketingBorderInvertedHover: Long = Colors.ofsWhitePink700
        private val marketingBorderInvertedFocus: Long = Colors.ofsWhitePink600
        private val marketingBorderInvertedWarning: Long = Colors.ofsSignalYellowModerate
        private val marketingBorderInvertedError: Long = Colors.ofsSignalRedBright
        private val marketingBorderBlackStatic: Long = Colors.ofsFFFFFF
        private val marketingBorderWhiteStatic: Long = Colors.ofsSignalRed

        /**
         * The header action background keeps ofsWhitePink200 for Default, Hover and Focus, so
         * those three tokens show no change between states. Content uses ofsWhitePink50.
         */
        private val marketingComponentHeaderBackgroundActionBaseDefault: Long = Colors.ofsWhitePink200
        private val marketingComponentHeaderBackgroundActionBaseHover: Long = Colors.ofsWhitePink200
        private val marketingComponentHeaderBackgroundActionBaseFocus: Long = Colors.ofsWhitePink200
        private val marketingComponentHeaderBackgroundActionBaseContent: Long = Colors.ofsWhitePink50
        /**
         * Inverted header Content reuses ofsWhitePink700, the same entry as the inverted base
         * background default and the inverted border default.
         */
        private val marketingComponentHeaderBackgroundActionInvertedContent: Long = Colors.ofsWhitePink700
    }

    // <--- Base Color surface--->
    override val marketingBackgroundBaseDefault: Long
        get() = Companion.marketingBackgroundBaseDefault
    /**
     * Each override is a custom getter with no backing field, so every read goes to the companion.
     * The Companion qualifier is required. Without it, the name would resolve to this instance
     * property first, and the getter would call itself until the stack overflows.
     */
    override val marketingBackgroundBaseHover: Long
        get() = Companion.marketingBackgroundBaseHover
    override val marketingBackgroundBaseFocus: Long
        get() = Companion.marketingBackgroundBaseFocus
    override val marketingBackgroundBaseContent: Long
        get() = Companion.marketingBackgroundBaseContent
    /**
     * Worked trace: marketingBackgroundInvertedHover reads
     * Companion.marketingBackgroundInvertedHover, which was set from Colors.ofsWhitePink600. The
     * same value is returned on every read and by every instance.
     */
    override val marketingBackgroundInvertedDefault: Long
        get() = Companion.marketingBackgroundInvertedDefault
    override val marketingBackgroundInvertedHover: Long
        get() = Companion.marketingBackgroundInvertedHover
    override val marketingBackgroundInvertedFocus: Long
        get() = Companion.marketingBackgroundInvertedFocus
    override val marketingBackgroundInvertedContent: Long
        get() = Companion.marketingBackgroundInvertedContent


    // <--- Highlight Color surface--->
    override val marketingBackgroundHighlightBaseDefault: l0_2
        get() = Companion.marketingBackgroundHighlightBaseDefault
    /**
     * Each override's type must agree with the companion constant it returns. Moving a highlight
     * token between Long and l0_2 means editing both declarations as well as AppConfig.
     */
    override val marketingBackgroundHighlightBaseContent: Long
        get() = Companion.marketingBackgroundHighlightBaseContent
    override val marketingBackgroundHighlightInvertedDefault: l0_2
        get() = Companion.marketingBackgroundHighlightInvertedDefault
    /**
     * Unlike the two highlight defaults, the two highlight content tokens differ. Base reads
     * ofsGradientGradientHoverContent and inverted reads ofsGradientGradientInvertedContent.
     */
    override val marketingBackgroundHighlightInvertedContent: Long
        get() = Companion.marketingBackgroundHighlightInvertedContent

    // <--- Action Color surface--->
    override val marketingBackgroundActionBaseDefault: Long
        get() = Companion.marketingBackgroundActionBaseDefault
    /**
     * Trace: marketingBackgroundActionBaseHover resolves to Colors.ofsSignalRedDull, the same
     * entry used by the base error border. Retuning that Colors entry therefore changes both
     * tokens.
     */
    override val marketingBackgroundActionBaseHover: Long
        get() = Companion.marketingBackgroundActionBaseHover
    override val marketingBackgroundActionBaseFocus: Long
        get() = Companion.marketingBackgroundActionBaseFocus
    override val marketingBackgroundActionBaseContent: Long
        get() = Companion.marketingBackgroundActionBaseContent
    /**
     * Returns ofsWhitePink50, the same value as marketingBackgroundBaseDefault,
     * marketingBackgroundInputSearchBaseDefault and
     * marketingBackgroundActionAccentInvertedDefault.
     */
    override val marketingBackgroundActionInvertedDefault: Long
        get() = Companion.marketingBackgroundActionInvertedDefault
    override val marketingBackgroundActionInvertedHover: Long
        get() = Companion.marketingBackgroundActionInvertedHover
    override val marketingBackgroundActionInvertedFocus: Long
        get() = Companion.marketingBackgroundActionInvertedFocus
    override val marketingBackgroundActionInvertedContent: Long
        get() = Companion.marketingBackgroundActionInvertedContent


    // <--- Action Highlight Color surface--->
    override val marketingBackgroundActionHighlightBaseDefault: Long
        get() = Companion.marketingBackgroundActionHighlightBaseDefault
    /**
     * Base highlight hover reads ofsDetailDetailRedPrimarySoft, the only token in this class drawn
     * from that entry.
     */
    override val marketingBackgroundActionHighlightBaseHover: Long
        get() = Companion.marketingBackgroundActionHighlightBaseHover
    override val marketingBackgroundActionHighlightBaseFocus: Long
        get() = Companion.marketingBackgroundActionHighlightBaseFocus
    override val marketingBackgroundActionHighlightBaseContent: Long
        get() = Companion.marketingBackgroundActionHighlightBaseContent
    /**
     * Inverted Default, Hover and Focus return three different gradient entries. Inverted Content
     * falls back to the base Focus entry, so base and inverted content return the same value.
     */
    override val marketingBackgroundActionHighlightInvertedDefault: Long
        get() = Companion.marketingBackgroundActionHighlightInvertedDefault
    override val marketingBackgroundActionHighlightInvertedHover: Long
        get() = Companion.marketingBackgroundActionHighlightInvertedHover
    override val marketingBackgroundActionHighlightInvertedFocus: Long
        get() = Companion.marketingBackgroundActionHighlightInvertedFocus
    override val marketingBackgroundActionHighlightInvertedContent: Long
        get() = Companion.marketingBackgroundActionHighlightInvertedContent

    // <--- Action Accent Color surface--->
    override val marketingBackgroundActionAccentBaseHover: Long
        get() = Companion.marketingBackgroundActionAccentBaseHover
    /**
     * Base accent Focus, inverted accent Focus and inverted accent Content all return
     * ofsAudioAudioPrimary. Only base Hover uses ofsAudioAudioBlur.
     */
    override val marketingBackgroundActionAccentBaseFocus: Long
        get() = Companion.marketingBackgroundActionAccentBaseFocus
    override val marketingBackgroundActionAccentInvertedDefault: Long
        get() = Companion.marketingBackgroundActionAccentInvertedDefault
    override val marketingBackgroundActionAccentInvertedHover: Long
        get() = Companion.marketingBackgroundActionAccentInvertedHover
    override val marketingBackgroundActionAccentInvertedFocus: Long
        get() = Companion.marketingBackgroundActionAccentInvertedFocus
    override val marketingBackgroundActionAccentInvertedContent: Long
        get() = Companion.marketingBackgroundActionAccentInvertedContent



    // <--- Input Form Color surface--->
    override val marketingBackgroundInputFormBaseDefault: Long
        get() = Companion.marketingBackgroundInputFormBaseDefault
    override val marketingBackgroundInputFormBaseHover: Long
        get() = Companion.marketingBackgroundInputFormBaseHover
    override val marketingBackgroundInputFormBaseFocus: Long
        get() = Companion.marketingBackgroundInputFormBaseFocus
    override val marketingBackgroundInputFormBaseContent: Long
        get() = Companion.marketingBackgroundInputFormBaseContent
    /**
     * The inverted form getters return the same values as the inverted base background getters:
     * 700, 600, 500 and 600 in Default, Hover, Focus, Content order. They read separate constants,
     * so the two sets can be changed independently.
     */
    override val marketingBackgroundInputFormInvertedDefault: Long
        get() = Companion.marketingBackgroundInputFormInvertedDefault
    override val marketingBackgroundInputFormInvertedHover: Long
        get() = Companion.marketingBackgroundInputFormInvertedHover
    override val marketingBackgroundInputFormInvertedFocus: Long
        get() = Companion.marketingBackgroundInputFormInvertedFocus
    override val marketingBackgroundInputFormInvertedContent: Long
        get() = Companion.marketingBackgroundInputFormInvertedContent


    // <--- Input Search Color surface--->
    override val marketingBackgroundInputSearchBaseDefault: Long
        get() = Companion.marketingBackgroundInputSearchBaseDefault
    override val marketingBackgroundInputSearchBaseHover: Long
        get() = Companion.marketingBackgroundInputSearchBaseHover
    override val marketingBackgroundInputSearchBaseFocus: Long
        get() = Companion.marketingBackgroundInputSearchBaseFocus
    override val marketingBackgroundInputSearchBaseContent: Long
        get() = Companion.marketingBackgroundInputSearchBaseContent
    /**
     * ofsWhitePink800 here is shared with marketingBackgroundActionInvertedFocus, so both tokens
     * follow that one entry.
     */
    override val marketingBackgroundInputSearchInvertedDefault: Long
        get() = Companion.marketingBackgroundInputSearchInvertedDefault
    override val marketingBackgroundInputSearchInvertedHover: Long
        get() = Companion.marketingBackgroundInputSearchInvertedHover
    override val marketingBackgroundInputSearchInvertedFocus: Long
        get() = Companion.marketingBackgroundInputSearchInvertedFocus
    override val marketingBackgroundInputSearchInvertedContent: Long
        get() = Companion.marketingBackgroundInputSearchInvertedContent


    // <--- Disabled Color surface--->
    override val marketingBackgroundDisabledBaseDefault: Long
        get() = Companion.marketingBackgroundDisabledBaseDefault
    /**
     * A disabled surface exposes only a default background and a content value; this class has no
     * disabled hover or focus getter.
     */
    override val marketingBackgroundDisabledBaseContent: Long
        get() = Companion.marketingBackgroundDisabledBaseContent
    /**
     * Inverted disabled Content returns ofsWhitePink200. That matches base form Default, base
     * search Focus, base background Focus and the base border default.
     */
    override val marketingBackgroundDisabledInvertedDefault: Long
        get() = Companion.marketingBackgroundDisabledInvertedDefault
    override val marketingBackgroundDisabledInvertedContent: Long
        get() = Companion.marketingBackgroundDisabledInvertedContent


    // <--- Static Color surface--->
    override val marketingBackgroundBlackStaticDefault: Long
        get() = Companion.marketingBackgroundBlackStaticDefault
    override val marketingBackgroundBlackStaticHover: Long
        get() = Companion.marketingBackgroundBlackStaticHover
    override val marketingBackgroundBlackStaticFocus: Long
        get() = Companion.marketingBackgroundBlackStaticFocus
    override val marketingBackgroundBlackStaticContent: Long
        get() = Companion.marketingBackgroundBlackStaticContent
    /**
     * Static tokens come as one Black set and one White set with no Inverted variant. A caller
     * that switches between base and inverted sets reads the same static values in both.
     */
    override val marketingBackgroundWhiteStaticDefault: Long
        get() = Companion.marketingBackgroundWhiteStaticDefault
    override val marketingBackgroundWhiteStaticHover: Long
        get() = Companion.marketingBackgroundWhiteStaticHover
    override val marketingBackgroundWhiteStaticFocus: Long
        get() = Companion.marketingBackgroundWhiteStaticFocus
    override val marketingBackgroundWhiteStaticContent: Long
        get() = Companion.marketingBackgroundWhiteStaticContent

    /**
     * Trace: marketingBorderBaseFocus reads Companion.marketingBorderBaseFocus, which is
     * Colors.ofsWhitePink450. That is the same entry used by the disabled base background default.
     */
    override val marketingBorderBaseDefault: Long
        get() = Companion.marketingBorderBaseDefault
    override val marketingBorderBaseMid: Long
        get() = Companion.marketingBorderBaseMid
    override val marketingBorderBaseStrong: Long
        get() = Companion.marketingBorderBaseStrong
    override val marketingBorderBaseHover: Long
        get() = Companion.marketingBorderBaseHover
    override val marketingBorderBaseFocus: Long
        get() = Companion.marketingBorderBaseFocus
    override val marketingBorderBaseWarning: Long
        get() = Companion.marketingBorderBaseWarning
    override val marketingBorderBaseError: Long
        get() = Companion.marketingBorderBaseError
    override val marketingBorderInvertedDefault: Long
        get() = Companion.marketingBorderInvertedDefault
    override val marketingBorderInvertedMid: Long
        get() = Companion.marketingBorderInvertedMid
    override val marketingBorderInvertedStrong: Long
        get() = Companion.marketingBorderInvertedStrong
    override val marketingBorderInvertedHover: Long
        get() = Companion.marketingBorderInvertedHover
    override val marketingBorderInvertedFocus: Long
        get() = Companion.marketingBorderInvertedFocus
    override val marketingBorderInvertedWarning: Long
        get() = Companion.marketingBorderInvertedWarning
    override val marketingBorderInvertedError: Long
        get() = Companion.marketingBorderInvertedError
    override val marketingBorderBlackStatic: Long
        get() = Companion.marketingBorderBlackStatic
    override val marketingBorderWhiteStatic: Long
        get() = Companion.marketingBorderWhiteStatic

    override val marketingComponentHeaderBackgroundBaseDefault: Long
        get() = Companion.marketingComponentHeaderBackgroundBaseDefault
    override val marketingComponentHeaderBackgroundBaseContent: Long
        get() = Companion.marketingComponentHeaderBackgroundBaseContent
    override val marketingComponentHeaderBackgroundInvertedDefault: Long
        get() = Companion.marketingComponentHeaderBackgroundInvertedDefault
    override val marketingComponentHeaderBackgroundInvertedContent: Long
        get() = Companion.marketingComponentHeaderBackgroundInvertedContent

    override val marketingComponentHeaderBackgroundActionBaseDefault: Long
        get() = Companion.marketingComponentHeaderBackgroundActionBaseDefault
    override val marketingComponentHeaderBackgroundActionBaseHover: Long
        get() = Companion.marketingComponentHeaderBackgroundActionBaseHover
    override val marketingComponentHeaderBackgroundActionBaseFocus: Long
        get() = Companion.marketingComponentHeaderBackgroundActionBaseFocus
    override val marketingComponentHeaderBackgroundActionBaseContent: Long
        get() = Companion.marketingComponentHeaderBackgroundActionBaseContent
    override val marketingComponentHeaderBackgroundActionInvertedDefault: Long
        get() = Companion.marketingComponentHeaderBackgroundActionInvertedDefault
    override val marketingComponentHeaderBackgroundActionInvertedHover: Long
        get() = Companion.marketingComponentHeaderBackgroundActionInvertedHover
    override val marketingComponentHeaderBackgroundActionInvertedFocus: Long
        get() = Companion.marketingComponentHeaderBackgroundActionInvertedFocus
    /**
     * Trace: this getter reads Companion.marketingComponentHeaderBackgroundActionInvertedContent,
     * which is Colors.ofsWhitePink700, the last constant declared in the companion.
     */
    override val marketingComponentHeaderBackgroundActionInvertedContent: Long
        get() = Companion.marketingComponentHeaderBackgroundActionInvertedContent

    override val marketingComponentHeaderForegroundActionBaseDefault: Long
        get() = Companion.marketingComponentHeaderForegroundActionBaseDefault
    override val marketingComponentHeaderForegroundActionBaseHover: Long
        get() = Companion.marketingComponentHeaderForegroundActionBaseHover
    override val marketingComponentHeaderForegroundActionBaseFocus: Long
        get() = Companion.marketingComponentHeaderForegroundActionBaseFocus
    override val marketingComponentHeaderForegroundActionBaseActivated: Long
        get() = Companion.marketingComponentHeaderForegroundActionBaseActivated
    override val marketingComponentHeaderForegroundActionInvertedDefault: Long
        get() = Companion.marketingComponentHeaderForegroundActionInvertedDefault
    override val marketingComponentHeaderForegroundActionInvertedHover: Long
        get() = Companion.marketingComponentHeaderForegroundActionInvertedHover
    override val marketingComponentHeaderForegroundActionInvertedFocus: Long
        get() = Companion.marketingComponentHeaderForegroundActionInvertedFocus
    override val marketingComponentHeaderForegroundActionInvertedActivated: Long
        get() = Companion.marketingComponentHeaderForegroundActionInvertedActivated

    override val marketingComponentMenuBackgroundBaseDefault: Long
        get() = Companion.marketingComponentMenuBackgroundBaseDefault
    override val marketingComponentMenuBackgroundBaseContent: Long
        get() = Companion.marketingComponentMenuBackgroundBaseContent
    override val marketingComponentMenuBackgroundInvertedDefault: Long
        get() = Companion.marketingComponentMenuBackgroundInvertedDefault
    override val marketingComponentMenuBackgroundInvertedContent: Long
        get() = Companion.marketingComponentMenuBackgroundInvertedContent

    override val marketingComponentMenuBackgroundActionBaseDefault: Long
        get() = Companion.marketingComponentMenuBackgroundActionBaseDefault
    override val marketingComponentMenuBackgroundActionBaseHover: Long
        get() = Companion.marketingComponentMenuBackgroundActionBaseHover
    override val marketingComponentMenuBackgroundActionBaseFocus: Long
        get() = Companion.marketingComponentMenuBackgroundActionBaseFocus
    override val marketingComponentMenuBackgroundActionBaseContent: Long
        get() = Companion.marketingComponentMenuBackgroundActionBaseContent
    override val marketingComponentMenuBackgroundActionInvertedDefault: Long
        get() = Companion.marketingComponentMenuBackgroundActionInvertedDefault
    override val marketingComponentMenuBackgroundActionInvertedHover: Long
        get() = Companion.marketingComponentMenuBackgroundActionInvertedHover
    override val marketingComponentMenuBackgroundActionInvertedFocus: Long
        get() = Companion.marketingComponentMenuBackgroundActionInvertedFocus
    override val marketingComponentMenuBackgroundActionInvertedContent: Long
        get() = Companion.marketingComponentMenuBackgroundActionInvertedContent

    override val marketingComponentMenuForegroundActionBaseDefault: Long
        get() = Companion.marketingComponentMenuForegroundActionBaseDefault
    override val marketingComponentMenuForegroundActionBaseActivated: Long
        get() = Companion.marketingComponentMenuForegroundActionBaseActivated

}
