/*
 * Supplies a fixed set of marketing token values to any code that holds a ColorTokens2, by storing
 * each value once in a private companion object and exposing it through an overriding getter. Each
 * getter returns the one property whose name matches its own, read unchanged, with no computation,
 * branching or side effect. Calls can therefore come in any order and be repeated freely. Because
 * the storage lives in the companion, every ColorTokens6 instance answers with the same values,
 * and outside code can reach a value only through a getter. Almost every token is a Long; the
 * highlight default tokens alone use the type l0_2.
 */
package app.theme

import q0.l0_2

/**
 * Declares no constructor parameters and no instance properties, so every instance is
 * interchangeable with any other and reads its answers from the shared companion.
 */
class ColorTokens6 : ColorTokens2 {
    /**
     * Companion properties are stored once per class rather than once per object, which is why all
     * instances share these values. Being private, they are visible only inside ColorTokens6.
     * Adding a token that callers can use therefore takes two steps: a val here and an override
     * below. A val with no matching getter cannot be read from outside.
     */
    private companion object {
        // Assigned once in the companion initializer.
        private val marketingBackgroundBaseDefault: Long
        /**
         * All of these are read-only vals and nothing in the class writes to them, so once the
         * companion is initialized, repeated calls to the same getter return the same value.
         */
        private val marketingBackgroundBaseHover: Long
        private val marketingBackgroundBaseFocus: Long
        private val marketingBackgroundBaseContent: Long
        /**
         * The plain Base and Inverted background groups each carry four members: Default, Hover,
         * Focus and Content. Their getters follow the same naming, so a getter's name spells out
         * which of the two variants and which state it returns.
         */
        private val marketingBackgroundInvertedDefault: Long
        private val marketingBackgroundInvertedHover: Long
        private val marketingBackgroundInvertedFocus: Long
        private val marketingBackgroundInvertedContent: Long
        /**
         * Unlike every neighbour, this property is typed l0_2 instead of Long. Its getter returns
         * l0_2 as well, so callers cannot treat it the same way as the Long tokens around it.
         */
        private val marketingBackgroundHighlightBaseDefault: l0_2
        /**
         * The highlight content value stays a Long even though the highlight default beside it is
         * l0_2. Code that reads the default and content of a highlight together gets two different
         * types back.
         */
        private val marketingBackgroundHighlightBaseContent: Long
        /**
         * This is the second and last l0_2 property. Every other property declared in this
         * companion is a Long.
         */
        private val marketingBackgroundHighlightInvertedDefault: l0_2
        private val marketingBackgroundHighlightInvertedContent: Long
        /**
         * The Action group repeats the Base/Inverted by Default/Hover/Focus/Content layout, which
         * gives eight values in all. The Action Highlight block that follows uses the same
         * eight-member shape.
         */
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
        private val marketingBackgroundActionAccentBaseHover: Long
        private val marketingBackgroundActionAccentBaseFocus: Long
        private val marketingBackgroundActionAccentInvertedDefault: Long
        private val marketingBackgroundActionAccentInvertedHover: Long
        private val marketingBackgroundActionAccentInvertedFocus: Long
        private val marketingBackgroundActionAccentInvertedContent: Long
        /**
         * InputForm and InputSearch each follow the eight-member layout of the Action group, two
         * variants by four states, for sixteen values across the two inputs.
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
         * Disabled declares only Default and Content for each variant. There are no Hover or Focus
         * members in this group, so the class offers no separate interactive states for it.
         */
        private val marketingBackgroundDisabledBaseDefault: Long
        private val marketingBackgroundDisabledBaseContent: Long
        private val marketingBackgroundDisabledInvertedDefault: Long
        private val marketingBackgroundDisabledInvertedContent: Long
        /**
         * The black and white groups use Static in place of a Base/Inverted split. Each has its
         * own Default, Hover, Focus and Content, for eight values across the two.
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
         * Border values come in seven states per variant: Default, Mid, Strong, Hover, Focus,
         * Warning and Error. None of them has the Content member that the background groups carry,
         * giving fourteen values for Base and Inverted together.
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
         * The two static borders are single values with no state suffix. Unlike the other border
         * entries, they have no Hover, Focus or Warning counterparts.
         */
        private val marketingBorderBlackStatic: Long
        private val marketingBorderWhiteStatic: Long
        private val marketingComponentHeaderBackgroundActionBaseDefault: Long
        private val marketingComponentHeaderBackgroundActionBaseHover: Long
        private val marketingComponentHeaderBackgroundActionBaseFocus: Long
        private val marketingComponentHeaderBackgroundActionBaseContent: Long
        private val marketingComponentHeaderBackgroundActionInvertedContent: Long
    }

    /**
     * Each override below is a one-expression body that returns the property of the same name as
     * is, with no conversion or fallback, so a caller receives exactly the stored value. The
     * getters are ordered alphabetically by name, not by the grouping of the declarations above.
     * Accent therefore comes before Base here, and a property and its getter may sit far apart in
     * the file.
     */
    override fun getMarketingBackgroundActionAccentBaseFocus_0d7_KjU(): Long =
        marketingBackgroundActionAccentBaseFocus

    override fun getMarketingBackgroundActionAccentBaseHover_0d7_KjU(): Long =
        marketingBackgroundActionAccentBaseHover

    override fun getMarketingBackgroundActionAccentInvertedContent_0d7_KjU(): Long =
        marketingBackgroundActionAccentInvertedContent

    override fun getMarketingBackgroundActionAccentInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundActionAccentInvertedDefault

    override fun getMarketingBackgroundActionAccentInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundActionAccentInvertedFocus

    override fun getMarketingBackgroundActionAccentInvertedHover_0d7_KjU(): Long =
        marketingBackgroundActionAccentInvertedHover

    /**
     * These four are the action Base getters, for Content, Default, Focus and Hover. Each reads
     * the matching property declared in the Action block of the companion.
     */
    override fun getMarketingBackgroundActionBaseContent_0d7_KjU(): Long =
        marketingBackgroundActionBaseContent

    override fun getMarketingBackgroundActionBaseDefault_0d7_KjU(): Long =
        marketingBackgroundActionBaseDefault

    override fun getMarketingBackgroundActionBaseFocus_0d7_KjU(): Long =
        marketingBackgroundActionBaseFocus

    override fun getMarketingBackgroundActionBaseHover_0d7_KjU(): Long =
        marketingBackgroundActionBaseHover

    /**
     * The action highlight getters come in two runs of four, Base and then Inverted. Each returns
     * the same-named Long from the companion.
     */
    override fun getMarketingBackgroundActionHighlightBaseContent_0d7_KjU(): Long =
        marketingBackgroundActionHighlightBaseContent

    override fun getMarketingBackgroundActionHighlightBaseDefault_0d7_KjU(): Long =
        marketingBackgroundActionHighlightBaseDefault

    override fun getMarketingBackgroundActionHighlightBaseFocus_0d7_KjU(): Long =
        marketingBackgroundActionHighlightBaseFocus

    override fun getMarketingBackgroundActionHighlightBaseHover_0d7_KjU(): Long =
        marketingBackgroundActionHighlightBaseHover

    override fun getMarketingBackgroundActionHighlightInvertedContent_0d7_KjU(): Long =
        marketingBackgroundActionHighlightInvertedContent

    override fun getMarketingBackgroundActionHighlightInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundActionHighlightInvertedDefault

    override fun getMarketingBackgroundActionHighlightInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundActionHighlightInvertedFocus

    override fun getMarketingBackgroundActionHighlightInvertedHover_0d7_KjU(): Long =
        marketingBackgroundActionHighlightInvertedHover

    override fun getMarketingBackgroundActionInvertedContent_0d7_KjU(): Long =
        marketingBackgroundActionInvertedContent

    override fun getMarketingBackgroundActionInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundActionInvertedDefault

    override fun getMarketingBackgroundActionInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundActionInvertedFocus

    override fun getMarketingBackgroundActionInvertedHover_0d7_KjU(): Long =
        marketingBackgroundActionInvertedHover

    /**
     * The plain background Base getters, for Content, Default, Focus and Hover. Their Inverted
     * counterparts sit further down because Inverted sorts after InputForm and InputSearch.
     */
    override fun getMarketingBackgroundBaseContent_0d7_KjU(): Long =
        marketingBackgroundBaseContent

    override fun getMarketingBackgroundBaseDefault_0d7_KjU(): Long =
        marketingBackgroundBaseDefault

    override fun getMarketingBackgroundBaseFocus_0d7_KjU(): Long =
        marketingBackgroundBaseFocus

    override fun getMarketingBackgroundBaseHover_0d7_KjU(): Long =
        marketingBackgroundBaseHover

    /**
     * The black static background getters precede the Disabled ones only because of alphabetical
     * order. Each still returns its own value.
     */
    override fun getMarketingBackgroundBlackStaticContent_0d7_KjU(): Long =
        marketingBackgroundBlackStaticContent

    override fun getMarketingBackgroundBlackStaticDefault_0d7_KjU(): Long =
        marketingBackgroundBlackStaticDefault

    override fun getMarketingBackgroundBlackStaticFocus_0d7_KjU(): Long =
        marketingBackgroundBlackStaticFocus

    override fun getMarketingBackgroundBlackStaticHover_0d7_KjU(): Long =
        marketingBackgroundBlackStaticHover

    /**
     * Two getters per Disabled variant, Content and Default, which match the two members each
     * variant declares.
     */
    override fun getMarketingBackgroundDisabledBaseContent_0d7_KjU(): Long =
        marketingBackgroundDisabledBaseContent

    override fun getMarketingBackgroundDisabledBaseDefault_0d7_KjU(): Long =
        marketingBackgroundDisabledBaseDefault

    override fun getMarketingBackgroundDisabledInvertedContent_0d7_KjU(): Long =
        marketingBackgroundDisabledInvertedContent

    override fun getMarketingBackgroundDisabledInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundDisabledInvertedDefault

    /**
     * This content getter still returns a Long, even though the default getter that follows it
     * returns l0_2.
     */
    override fun getMarketingBackgroundHighlightBaseContent_0d7_KjU(): Long =
        marketingBackgroundHighlightBaseContent

    /**
     * Returns l0_2 to match its property's declared type. A Kotlin override must keep a return
     * type compatible with the one declared in ColorTokens2, so changing this to Long would stop
     * it overriding.
     */
    override fun getMarketingBackgroundHighlightBaseDefault(): l0_2 =
        marketingBackgroundHighlightBaseDefault

    override fun getMarketingBackgroundHighlightInvertedContent_0d7_KjU(): Long =
        marketingBackgroundHighlightInvertedContent

    /**
     * The second of the two l0_2 getters. Like the one above, it has a plain name without the
     * suffix the Long getters carry.
     */
    override fun getMarketingBackgroundHighlightInvertedDefault(): l0_2 =
        marketingBackgroundHighlightInvertedDefault

    /**
     * The InputForm getters come as four Base followed by four Inverted, each a direct read of the
     * InputForm property with the same name.
     */
    override fun getMarketingBackgroundInputFormBaseContent_0d7_KjU(): Long =
        marketingBackgroundInputFormBaseContent

    override fun getMarketingBackgroundInputFormBaseDefault_0d7_KjU(): Long =
        marketingBackgroundInputFormBaseDefault

    override fun getMarketingBackgroundInputFormBaseFocus_0d7_KjU(): Long =
        marketingBackgroundInputFormBaseFocus

    override fun getMarketingBackgroundInputFormBaseHover_0d7_KjU(): Long =
        marketingBackgroundInputFormBaseHover

    override fun getMarketingBackgroundInputFormInvertedContent_0d7_KjU(): Long =
        marketingBackgroundInputFormInvertedContent

    override fun getMarketingBackgroundInputFormInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundInputFormInvertedDefault

    override fun getMarketingBackgroundInputFormInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundInputFormInvertedFocus

    override fun getMarketingBackgroundInputFormInvertedHover_0d7_KjU(): Long =
        marketingBackgroundInputFormInvertedHover

    /**
     * The InputSearch getters mirror the InputForm layout exactly, Base then Inverted, with
     * Content, Default, Focus and Hover in each.
     */
    override fun getMarketingBackgroundInputSearchBaseContent_0d7_KjU(): Long =
        marketingBackgroundInputSearchBaseContent

    override fun getMarketingBackgroundInputSearchBaseDefault_0d7_KjU(): Long =
        marketingBackgroundInputSearchBaseDefault

    override fun getMarketingBackgroundInputSearchBaseFocus_0d7_KjU(): Long =
        marketingBackgroundInputSearchBaseFocus

    override fun getMarketingBackgroundInputSearchBaseHover_0d7_KjU(): Long =
        marketingBackgroundInputSearchBaseHover

    override fun getMarketingBackgroundInputSearchInvertedContent_0d7_KjU(): Long =
        marketingBackgroundInputSearchInvertedContent

    override fun getMarketingBackgroundInputSearchInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundInputSearchInvertedDefault

    override fun getMarketingBackgroundInputSearchInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundInputSearchInvertedFocus

    override fun getMarketingBackgroundInputSearchInvertedHover_0d7_KjU(): Long =
        marketingBackgroundInputSearchInvertedHover

    /**
     * The plain Inverted background getters, which appear here because their names sort after both
     * input groups.
     */
    override fun getMarketingBackgroundInvertedContent_0d7_KjU(): Long =
        marketingBackgroundInvertedContent

    override fun getMarketingBackgroundInvertedDefault_0d7_KjU(): Long =
        marketingBackgroundInvertedDefault

    override fun getMarketingBackgroundInvertedFocus_0d7_KjU(): Long =
        marketingBackgroundInvertedFocus

    override fun getMarketingBackgroundInvertedHover_0d7_KjU(): Long =
        marketingBackgroundInvertedHover

    /**
     * The white static getters close the background section. Borders follow next in alphabetical
     * order.
     */
    override fun getMarketingBackgroundWhiteStaticContent_0d7_KjU(): Long =
        marketingBackgroundWhiteStaticContent

    override fun getMarketingBackgroundWhiteStaticDefault_0d7_KjU(): Long =
        marketingBackgroundWhiteStaticDefault

    override fun getMarketingBackgroundWhiteStaticFocus_0d7_KjU(): Long =
        marketingBackgroundWhiteStaticFocus

    override fun getMarketingBackgroundWhiteStaticHover_0d7_KjU(): Long =
        marketingBackgroundWhiteStaticHover

    /**
     * Seven Base border getters come first, then Inverted. The black static border falls between
     * them, and the white static border comes after both, again only because of alphabetical
     * ordering.
     */
    override fun getMarketingBorderBaseDefault_0d7_KjU(): Long =
        marketingBorderBaseDefault

    override fun getMarketingBorderBaseError_0d7_KjU(): Long =
        marketingBorderBaseError

    override fun getMarketingBorderBaseFocus_0d7_KjU(): Long =
        marketingBorderBaseFocus

    override fun getMarketingBorderBaseHover_0d7_KjU(): Long =
        marketingBorderBaseHover

    override fun getMarketingBorderBaseMid_0d7_KjU(): Long =
        marketingBorderBaseMid

    override fun getMarketingBorderBaseStrong_0d7_KjU(): Long =
        marketingBorderBaseStrong

    override fun getMarketingBorderBaseWarning_0d7_KjU(): Long =
        marketingBorderBaseWarning

    /**
     * This single static border value has no state variants. It is read the same way as every
     * other getter.
     */
    override fun getMarketingBorderBlackStatic_0d7_KjU(): Long =
        marketingBorderBlackStatic

    override fun getMarketingBorderInvertedDefault_0d7_KjU(): Long =
        marketingBorderInvertedDefault

    override fun getMarketingBorderInvertedError_0d7_KjU(): Long =
        marketingBorderInvertedError

    override fun getMarketingBorderInvertedFocus_0d7_KjU(): Long =
        marketingBorderInvertedFocus

    override fun getMarketingBorderInvertedHover_0d7_KjU(): Long =
        marketingBorderInvertedHover

    override fun getMarketingBorderInvertedMid_0d7_KjU(): Long =
        marketingBorderInvertedMid

    override fun getMarketingBorderInvertedStrong_0d7_KjU(): Long =
        marketingBorderInvertedStrong

    override fun getMarketingBorderInvertedWarning_0d7_KjU(): Long =
        marketingBorderInvertedWarning

    override fun getMarketingBorderWhiteStatic_0d7_KjU(): Long =
        marketingBorderWhiteStatic

    /**
     * The component header background getters follow the same one-line pattern. Each returns the
     * property whose name matches the getter, with action Base and Inverted states first and then
     * the plain Base and Inverted Content and Default.
     */
    override fun getMarketingComponentHeaderBackgroundActionBaseContent_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionBaseContent

    override fun getMarketingComponentHeaderBackgroundActionBaseDefault_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionBaseDefault

    override fun getMarketingComponentHeaderBackgroundActionBaseFocus_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionBaseFocus

    override fun getMarketingComponentHeaderBackgroundActionBaseHover_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionBaseHover

    override fun getMarketingComponentHeaderBackgroundActionInvertedContent_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionInvertedContent

    override fun getMarketingComponentHeaderBackgroundActionInvertedDefault_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionInvertedDefault

    override fun getMarketingComponentHeaderBackgroundActionInvertedFocus_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionInvertedFocus

    override fun getMarketingComponentHeaderBackgroundActionInvertedHover_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundActionInvertedHover

    override fun getMarketingComponentHeaderBackgroundBaseContent_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundBaseContent

    override fun getMarketingComponentHeaderBackgroundBaseDefault_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundBaseDefault

    override fun getMarketingComponentHeaderBackgroundInvertedContent_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundInvertedContent

    override fun getMarketingComponentHeaderBackgroundInvertedDefault_0d7_KjU(): Long =
        marketingComponentHeaderBackgroundInvertedDefault

    /**
     * The foreground getters add an Activated state beside Default, Focus and Hover. Activated
     * appears nowhere among the background or border getters of this class.
     */
    override fun getMarketingComponentHeaderForegroundActionBaseActivated_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionBaseActivated

    override fun getMarketingComponentHeaderForegroundActionBaseDefault_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionBaseDefault

    override fun getMarketingComponentHeaderForegroundActionBaseFocus_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionBaseFocus

    override fun getMarketingComponentHeaderForegroundActionBaseHover_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionBaseHover

    override fun getMarketingComponentHeaderForegroundActionInvertedActivated_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionInvertedActivated

    override fun getMarketingComponentHeaderForegroundActionInvertedDefault_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionInvertedDefault

    override fun getMarketingComponentHeaderForegroundActionInvertedFocus_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionInvertedFocus

    override fun getMarketingComponentHeaderForegroundActionInvertedHover_0d7_KjU(): Long =
        marketingComponentHeaderForegroundActionInvertedHover

    /**
     * The component menu background getters copy the header layout one for one. A change to how
     * header tokens are grouped would likely need the same change here to keep the two aligned.
     */
    override fun getMarketingComponentMenuBackgroundActionBaseContent_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionBaseContent

    override fun getMarketingComponentMenuBackgroundActionBaseDefault_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionBaseDefault

    override fun getMarketingComponentMenuBackgroundActionBaseFocus_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionBaseFocus

    override fun getMarketingComponentMenuBackgroundActionBaseHover_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionBaseHover

    override fun getMarketingComponentMenuBackgroundActionInvertedContent_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionInvertedContent

    override fun getMarketingComponentMenuBackgroundActionInvertedDefault_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionInvertedDefault

    override fun getMarketingComponentMenuBackgroundActionInvertedFocus_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionInvertedFocus

    override fun getMarketingComponentMenuBackgroundActionInvertedHover_0d7_KjU(): Long =
        marketingComponentMenuBackgroundActionInvertedHover

    override fun getMarketingComponentMenuBackgroundBaseContent_0d7_KjU(): Long =
        marketingComponentMenuBackgroundBaseContent

    override fun getMarketingComponentMenuBackgroundBaseDefault_0d7_KjU(): Long =
        marketingComponentMenuBackgroundBaseDefault

    override fun getMarketingComponentMenuBackgroundInvertedContent_0d7_KjU(): Long =
        marketingComponentMenuBackgroundInvertedContent

    override fun getMarketingComponentMenuBackgroundInvertedDefault_0d7_KjU(): Long =
        marketingComponentMenuBackgroundInvertedDefault

    /**
     * The menu foreground getters close the class with Activated and Default for the base action
     * variant. A further token follows the same pattern as every entry above: a companion property
     * paired with an override that returns it by name.
     */
    override fun getMarketingComponentMenuForegroundActionBaseActivated_0d7_KjU(): Long =
        marketingComponentMenuForegroundActionBaseActivated

    override fun getMarketingComponentMenuForegroundActionBaseDefault_0d7_KjU(): Long =
        marketingComponentMenuForegroundActionBaseDefault
}
