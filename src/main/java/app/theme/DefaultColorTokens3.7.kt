/*
 * Supplies a fixed palette through the ColorTokens interface. Every override property in
 * DefaultColorTokens9 is a getter that reads the private companion property with the same name.
 * The class itself holds no state, so every instance returns the same values and one instance can
 * replace another without any difference to callers. Values flow one way, from the companion's
 * private vals out through the public overrides, and only this class can read those vals. Most
 * tokens are Compose Color values, but the two highlight defaults are typed as l0_2.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import q0.l0_2

/**
 * Fulfils ColorTokens purely by delegation and takes no constructor arguments, so any code that
 * needs a ColorTokens can create one directly. Because each property is a custom getter with no
 * initializer, Kotlin gives it no backing field, and each read runs the getter again. To change a
 * colour, edit the companion value rather than the override; the getter only forwards it.
 */
class DefaultColorTokens9 : ColorTokens {
    /**
     * The DefaultColorTokens9 qualifier makes this getter read the companion member. Inside the
     * class, the bare name would resolve to this override property itself, so the getter would
     * call itself on every read and end in a StackOverflowError. Every getter below uses the same
     * qualified form for the same reason.
     */
    override val marketingBackgroundBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundBaseDefault

    /**
     * Default, Hover, Focus and Content each read their own companion entry. Editing one companion
     * value therefore changes only the token of exactly that name and leaves its siblings as they
     * are.
     */
    override val marketingBackgroundBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundBaseHover

    override val marketingBackgroundBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundBaseFocus

    override val marketingBackgroundBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundBaseContent

    /**
     * The Inverted set repeats the Base set's four suffixes, each mapped one-to-one to a companion
     * field of identical name. Adding a new suffix means declaring it in ColorTokens, adding a
     * private companion val, and adding a forwarding getter here.
     */
    override val marketingBackgroundInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundInvertedDefault

    override val marketingBackgroundInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundInvertedHover

    override val marketingBackgroundInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundInvertedFocus

    override val marketingBackgroundInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundInvertedContent

    /**
     * Typed l0_2 rather than Color, and its companion field carries the same type. A val override
     * may keep or narrow the interface's declared type but never widen it, so ColorTokens must
     * declare this property as l0_2 or a supertype of it.
     */
    override val marketingBackgroundHighlightBaseDefault: l0_2
        get() = DefaultColorTokens9.marketingBackgroundHighlightBaseDefault

    /**
     * The highlight Content tokens go back to Color, even though their matching Default tokens are
     * l0_2. Callers therefore cannot treat every highlight pair as the same type.
     */
    override val marketingBackgroundHighlightBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundHighlightBaseContent

    /**
     * Second of the two l0_2-typed tokens; it follows the same typing rule as
     * marketingBackgroundHighlightBaseDefault.
     */
    override val marketingBackgroundHighlightInvertedDefault: l0_2
        get() = DefaultColorTokens9.marketingBackgroundHighlightInvertedDefault

    override val marketingBackgroundHighlightInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundHighlightInvertedContent

    /**
     * The Action group keeps the Base and Inverted layout with Default, Hover, Focus and Content
     * for each. Each of its eight getters forwards to the companion field of the same name.
     */
    override val marketingBackgroundActionBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundActionBaseDefault

    override val marketingBackgroundActionBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionBaseHover

    override val marketingBackgroundActionBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionBaseFocus

    override val marketingBackgroundActionBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundActionBaseContent

    override val marketingBackgroundActionInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundActionInvertedDefault

    override val marketingBackgroundActionInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionInvertedHover

    override val marketingBackgroundActionInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionInvertedFocus

    override val marketingBackgroundActionInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundActionInvertedContent

    /**
     * The Action Highlight tokens are plain Color, unlike the non-action Highlight Default tokens
     * above. Code that switches between the two families must allow for that type difference.
     */
    override val marketingBackgroundActionHighlightBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightBaseDefault

    override val marketingBackgroundActionHighlightBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightBaseHover

    override val marketingBackgroundActionHighlightBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightBaseFocus

    override val marketingBackgroundActionHighlightBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightBaseContent

    override val marketingBackgroundActionHighlightInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightInvertedDefault

    override val marketingBackgroundActionHighlightInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightInvertedHover

    override val marketingBackgroundActionHighlightInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightInvertedFocus

    override val marketingBackgroundActionHighlightInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundActionHighlightInvertedContent

    /**
     * The Accent group's base side starts at Hover, and its inverted side starts at Default. Each
     * getter still forwards by exact name, so the companion must hold a field under each of these
     * names.
     */
    override val marketingBackgroundActionAccentBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentBaseHover

    override val marketingBackgroundActionAccentBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentBaseFocus

    override val marketingBackgroundActionAccentInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentInvertedDefault

    override val marketingBackgroundActionAccentInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentInvertedHover

    override val marketingBackgroundActionAccentInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentInvertedFocus

    override val marketingBackgroundActionAccentInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundActionAccentInvertedContent

    /**
     * The form input tokens use the same Base and Inverted four-suffix layout as the Action group.
     * Each getter reads its same-named companion field.
     */
    override val marketingBackgroundInputFormBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormBaseDefault

    override val marketingBackgroundInputFormBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormBaseHover

    override val marketingBackgroundInputFormBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormBaseFocus

    override val marketingBackgroundInputFormBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormBaseContent

    override val marketingBackgroundInputFormInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormInvertedDefault

    override val marketingBackgroundInputFormInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormInvertedHover

    override val marketingBackgroundInputFormInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormInvertedFocus

    override val marketingBackgroundInputFormInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundInputFormInvertedContent

    /**
     * The search input tokens mirror the form input tokens suffix for suffix but read separate
     * companion fields. The two sets can hold different colours even though their names match
     * apart from Form and Search.
     */
    override val marketingBackgroundInputSearchBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchBaseDefault

    override val marketingBackgroundInputSearchBaseHover: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchBaseHover

    override val marketingBackgroundInputSearchBaseFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchBaseFocus

    override val marketingBackgroundInputSearchBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchBaseContent

    override val marketingBackgroundInputSearchInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchInvertedDefault

    override val marketingBackgroundInputSearchInvertedHover: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchInvertedHover

    override val marketingBackgroundInputSearchInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchInvertedFocus

    override val marketingBackgroundInputSearchInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundInputSearchInvertedContent

    /**
     * The disabled tokens come only as Default and Content, for both Base and Inverted.
     * ColorTokens has no Hover or Focus entries under Disabled for this class to forward.
     */
    override val marketingBackgroundDisabledBaseDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundDisabledBaseDefault

    override val marketingBackgroundDisabledBaseContent: Color
        get() = DefaultColorTokens9.marketingBackgroundDisabledBaseContent

    override val marketingBackgroundDisabledInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundDisabledInvertedDefault

    override val marketingBackgroundDisabledInvertedContent: Color
        get() = DefaultColorTokens9.marketingBackgroundDisabledInvertedContent

    /**
     * BlackStatic and WhiteStatic take neither a Base nor an Inverted part in their names. Each
     * has its own Default, Hover, Focus and Content getters, all reading companion fields.
     */
    override val marketingBackgroundBlackStaticDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundBlackStaticDefault

    override val marketingBackgroundBlackStaticHover: Color
        get() = DefaultColorTokens9.marketingBackgroundBlackStaticHover

    override val marketingBackgroundBlackStaticFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundBlackStaticFocus

    override val marketingBackgroundBlackStaticContent: Color
        get() = DefaultColorTokens9.marketingBackgroundBlackStaticContent

    /**
     * The WhiteStatic getters forward exactly as the BlackStatic ones do. Their values come only
     * from the four WhiteStatic companion fields.
     */
    override val marketingBackgroundWhiteStaticDefault: Color
        get() = DefaultColorTokens9.marketingBackgroundWhiteStaticDefault

    override val marketingBackgroundWhiteStaticHover: Color
        get() = DefaultColorTokens9.marketingBackgroundWhiteStaticHover

    override val marketingBackgroundWhiteStaticFocus: Color
        get() = DefaultColorTokens9.marketingBackgroundWhiteStaticFocus

    override val marketingBackgroundWhiteStaticContent: Color
        get() = DefaultColorTokens9.marketingBackgroundWhiteStaticContent

    /**
     * The border tokens add Mid, Strong, Warning and Error alongside Default, Hover and Focus, and
     * have no Content suffix. Each is still a single-field forward.
     */
    override val marketingBorderBaseDefault: Color
        get() = DefaultColorTokens9.marketingBorderBaseDefault

    override val marketingBorderBaseMid: Color
        get() = DefaultColorTokens9.marketingBorderBaseMid

    override val marketingBorderBaseStrong: Color
        get() = DefaultColorTokens9.marketingBorderBaseStrong

    override val marketingBorderBaseHover: Color
        get() = DefaultColorTokens9.marketingBorderBaseHover

    override val marketingBorderBaseFocus: Color
        get() = DefaultColorTokens9.marketingBorderBaseFocus

    override val marketingBorderBaseWarning: Color
        get() = DefaultColorTokens9.marketingBorderBaseWarning

    override val marketingBorderBaseError: Color
        get() = DefaultColorTokens9.marketingBorderBaseError

    /**
     * The inverted border tokens list the same seven suffixes as the Base border tokens. Each
     * reads the companion field whose name differs only by Inverted in place of Base.
     */
    override val marketingBorderInvertedDefault: Color
        get() = DefaultColorTokens9.marketingBorderInvertedDefault

    override val marketingBorderInvertedMid: Color
        get() = DefaultColorTokens9.marketingBorderInvertedMid

    override val marketingBorderInvertedStrong: Color
        get() = DefaultColorTokens9.marketingBorderInvertedStrong

    override val marketingBorderInvertedHover: Color
        get() = DefaultColorTokens9.marketingBorderInvertedHover

    override val marketingBorderInvertedFocus: Color
        get() = DefaultColorTokens9.marketingBorderInvertedFocus

    override val marketingBorderInvertedWarning: Color
        get() = DefaultColorTokens9.marketingBorderInvertedWarning

    override val marketingBorderInvertedError: Color
        get() = DefaultColorTokens9.marketingBorderInvertedError

    /**
     * The static borders are single tokens with no state suffix. Each getter returns its one
     * companion value, whatever the context.
     */
    override val marketingBorderBlackStatic: Color
        get() = DefaultColorTokens9.marketingBorderBlackStatic

    override val marketingBorderWhiteStatic: Color
        get() = DefaultColorTokens9.marketingBorderWhiteStatic

    /**
     * The header background tokens pair a Default with a Content entry, for both Base and
     * Inverted, in the same way as the disabled tokens.
     */
    override val marketingComponentHeaderBackgroundBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundBaseDefault

    override val marketingComponentHeaderBackgroundBaseContent: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundBaseContent

    override val marketingComponentHeaderBackgroundInvertedDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundInvertedDefault

    override val marketingComponentHeaderBackgroundInvertedContent: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundInvertedContent

    /**
     * The header foreground action tokens add an Activated suffix beside Default, Hover and Focus,
     * and leave out Content. Each of the eight reads its same-named companion field.
     */
    override val marketingComponentHeaderForegroundActionBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionBaseDefault

    override val marketingComponentHeaderForegroundActionBaseHover: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionBaseHover

    override val marketingComponentHeaderForegroundActionBaseFocus: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionBaseFocus

    override val marketingComponentHeaderForegroundActionBaseActivated: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionBaseActivated

    override val marketingComponentHeaderForegroundActionInvertedDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionInvertedDefault

    override val marketingComponentHeaderForegroundActionInvertedHover: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionInvertedHover

    override val marketingComponentHeaderForegroundActionInvertedFocus: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionInvertedFocus

    override val marketingComponentHeaderForegroundActionInvertedActivated: Color
        get() = DefaultColorTokens9.marketingComponentHeaderForegroundActionInvertedActivated

    /**
     * The header background action tokens return to the Default, Hover, Focus and Content layout
     * for both Base and Inverted.
     */
    override val marketingComponentHeaderBackgroundActionBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionBaseDefault

    override val marketingComponentHeaderBackgroundActionBaseHover: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionBaseHover

    override val marketingComponentHeaderBackgroundActionBaseFocus: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionBaseFocus

    override val marketingComponentHeaderBackgroundActionBaseContent: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionBaseContent

    override val marketingComponentHeaderBackgroundActionInvertedDefault: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionInvertedDefault

    override val marketingComponentHeaderBackgroundActionInvertedHover: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionInvertedHover

    override val marketingComponentHeaderBackgroundActionInvertedFocus: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionInvertedFocus

    override val marketingComponentHeaderBackgroundActionInvertedContent: Color
        get() = DefaultColorTokens9.marketingComponentHeaderBackgroundActionInvertedContent

    /**
     * The menu background tokens pair a Default with a Content entry, for both Base and Inverted,
     * like the header background tokens.
     */
    override val marketingComponentMenuBackgroundBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundBaseDefault

    override val marketingComponentMenuBackgroundBaseContent: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundBaseContent

    override val marketingComponentMenuBackgroundInvertedDefault: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundInvertedDefault

    override val marketingComponentMenuBackgroundInvertedContent: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundInvertedContent

    /**
     * The menu foreground action tokens have only Default and Activated, on the Base side. Their
     * getters forward like every other token.
     */
    override val marketingComponentMenuForegroundActionBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentMenuForegroundActionBaseDefault

    override val marketingComponentMenuForegroundActionBaseActivated: Color
        get() = DefaultColorTokens9.marketingComponentMenuForegroundActionBaseActivated

    /**
     * The menu background action tokens use the Default, Hover, Focus and Content layout for Base
     * and Inverted. This is the last group the class exposes.
     */
    override val marketingComponentMenuBackgroundActionBaseDefault: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionBaseDefault

    override val marketingComponentMenuBackgroundActionBaseHover: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionBaseHover

    override val marketingComponentMenuBackgroundActionBaseFocus: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionBaseFocus

    override val marketingComponentMenuBackgroundActionBaseContent: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionBaseContent

    override val marketingComponentMenuBackgroundActionInvertedDefault: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionInvertedDefault

    override val marketingComponentMenuBackgroundActionInvertedHover: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionInvertedHover

    override val marketingComponentMenuBackgroundActionInvertedFocus: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionInvertedFocus

    override val marketingComponentMenuBackgroundActionInvertedContent: Color
        get() = DefaultColorTokens9.marketingComponentMenuBackgroundActionInvertedContent

    /**
     * Holds the values that every getter returns. A companion object exists once for the class, so
     * all DefaultColorTokens9 instances read the same fields. Each val is private, so only this
     * class reaches it, and only through the qualified references in the getters. Renaming a field
     * means changing the matching getter's reference as well.
     */
    companion object {
        /**
         * The background fields come first, in the same order as the getters above, one field per
         * token name.
         */
        private val marketingBackgroundBaseDefault: Color
        private val marketingBackgroundBaseHover: Color
        private val marketingBackgroundBaseFocus: Color
        private val marketingBackgroundBaseContent: Color
        private val marketingBackgroundInvertedDefault: Color
        private val marketingBackgroundInvertedHover: Color
        private val marketingBackgroundInvertedFocus: Color
        private val marketingBackgroundInvertedContent: Color
        /**
         * Typed l0_2 to match its override, which returns it without conversion. The field and the
         * property must keep compatible types, or the getter's expression no longer fits the
         * override's declared type.
         */
        private val marketingBackgroundHighlightBaseDefault: l0_2
        private val marketingBackgroundHighlightBaseContent: Color
        /**
         * The inverted highlight default is the other l0_2 field; it follows the same typing rule
         * as the base one above.
         */
        private val marketingBackgroundHighlightInvertedDefault: l0_2
        private val marketingBackgroundHighlightInvertedContent: Color
        private val marketingBackgroundActionBaseDefault: Color
        private val marketingBackgroundActionBaseHover: Color
        private val marketingBackgroundActionBaseFocus: Color
        private val marketingBackgroundActionBaseContent: Color
        private val marketingBackgroundActionInvertedDefault: Color
        private val marketingBackgroundActionInvertedHover: Color
        private val marketingBackgroundActionInvertedFocus: Color
        private val marketingBackgroundActionInvertedContent: Color
        private val marketingBackgroundActionHighlightBaseDefault: Color
        private val marketingBackgroundActionHighlightBaseHover: Color
        private val marketingBackgroundActionHighlightBaseFocus: Color
        private val marketingBackgroundActionHighlightBaseContent: Color
        private val marketingBackgroundActionHighlightInvertedDefault: Color
        private val marketingBackgroundActionHighlightInvertedHover: Color
        private val marketingBackgroundActionHighlightInvertedFocus: Color
        private val marketingBackgroundActionHighlightInvertedContent: Color
        private val marketingBackgroundActionAccentBaseHover: Color
        private val marketingBackgroundActionAccentBaseFocus: Color
        private val marketingBackgroundActionAccentInvertedDefault: Color
        private val marketingBackgroundActionAccentInvertedHover: Color
        private val marketingBackgroundActionAccentInvertedFocus: Color
        private val marketingBackgroundActionAccentInvertedContent: Color
        private val marketingBackgroundInputFormBaseDefault: Color
        private val marketingBackgroundInputFormBaseHover: Color
        private val marketingBackgroundInputFormBaseFocus: Color
        private val marketingBackgroundInputFormBaseContent: Color
        private val marketingBackgroundInputFormInvertedDefault: Color
        private val marketingBackgroundInputFormInvertedHover: Color
        private val marketingBackgroundInputFormInvertedFocus: Color
        private val marketingBackgroundInputFormInvertedContent: Color
        private val marketingBackgroundInputSearchBaseDefault: Color
        private val marketingBackgroundInputSearchBaseHover: Color
        private val marketingBackgroundInputSearchBaseFocus: Color
        private val marketingBackgroundInputSearchBaseContent: Color
        private val marketingBackgroundInputSearchInvertedDefault: Color
        private val marketingBackgroundInputSearchInvertedHover: Color
        private val marketingBackgroundInputSearchInvertedFocus: Color
        private val marketingBackgroundInputSearchInvertedContent: Color
        private val marketingBackgroundDisabledBaseDefault: Color
        private val marketingBackgroundDisabledBaseContent: Color
        private val marketingBackgroundDisabledInvertedDefault: Color
        private val marketingBackgroundDisabledInvertedContent: Color
        private val marketingBackgroundBlackStaticDefault: Color
        private val marketingBackgroundBlackStaticHover: Color
        private val marketingBackgroundBlackStaticFocus: Color
        private val marketingBackgroundBlackStaticContent: Color
        private val marketingBackgroundWhiteStaticDefault: Color
        private val marketingBackgroundWhiteStaticHover: Color
        private val marketingBackgroundWhiteStaticFocus: Color
        private val marketingBackgroundWhiteStaticContent: Color
        /**
         * The border fields keep the same seven-suffix pattern as their getters, Base then
         * Inverted, followed by the two static borders.
         */
        private val marketingBorderBaseDefault: Color
        private val marketingBorderBaseMid: Color
        private val marketingBorderBaseStrong: Color
        private val marketingBorderBaseHover: Color
        private val marketingBorderBaseFocus: Color
        private val marketingBorderBaseWarning: Color
        private val marketingBorderBaseError: Color
        private val marketingBorderInvertedDefault: Color
        private val marketingBorderInvertedMid: Color
        private val marketingBorderInvertedStrong: Color
        private val marketingBorderInvertedHover: Color
        private val marketingBorderInvertedFocus: Color
        private val marketingBorderInvertedWarning: Color
        private val marketingBorderInvertedError: Color
        private val marketingBorderBlackStatic: Color
        private val marketingBorderWhiteStatic: Color
        /**
         * The header background action fields come last. Each is read by the getter whose name
         * matches it exactly.
         */
        private val marketingComponentHeaderBackgroundActionBaseDefault: Color
        private val marketingComponentHeaderBackgroundActionBaseHover: Color
        private val marketingComponentHeaderBackgroundActionBaseFocus: Color
        private val marketingComponentHeaderBackgroundActionBaseContent: Color
        private val marketingComponentHeaderBackgroundActionInvertedContent: Color
    }
}
