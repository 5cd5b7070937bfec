/*
 * Serves a fixed set of marketing theme values through the AppConfig interface. Each overridden
 * property has only a getter, and that getter reads the value of the same name from a private
 * companion object, so a CarLocation instance stores nothing itself. The companion is a single
 * object per class, so every CarLocation reports identical values and callers that see only
 * AppConfig cannot tell two instances apart. Most values are Long; the two highlight Default
 * entries are typed l0_2, which is why that type is imported. Getters may be read in any order and
 * any number of times.
 */
package theme

import q0.l0_2

// Marketing colour tokens: the values are held in the companion object and returned by the getters.
class CarLocation : AppConfig {
    /**
     * The Companion. qualifier is required. Inside the class, an unqualified
     * marketingBackgroundBaseDefault resolves to this overriding property itself, so the getter
     * would call itself until the stack overflows. Every getter below depends on the same
     * qualification.
     */
    override val marketingBackgroundBaseDefault: Long get() = Companion.marketingBackgroundBaseDefault
    override val marketingBackgroundBaseHover: Long get() = Companion.marketingBackgroundBaseHover
    override val marketingBackgroundBaseFocus: Long get() = Companion.marketingBackgroundBaseFocus
    override val marketingBackgroundBaseContent: Long get() = Companion.marketingBackgroundBaseContent
    /**
     * The Inverted getters repeat the Base names one for one. Adding a getter needs a companion
     * val with the same name and type. Its type must also keep or narrow the one AppConfig
     * declares, or the override does not compile.
     */
    override val marketingBackgroundInvertedDefault: Long get() = Companion.marketingBackgroundInvertedDefault
    override val marketingBackgroundInvertedHover: Long get() = Companion.marketingBackgroundInvertedHover
    override val marketingBackgroundInvertedFocus: Long get() = Companion.marketingBackgroundInvertedFocus
    override val marketingBackgroundInvertedContent: Long get() = Companion.marketingBackgroundInvertedContent
    /**
     * This getter returns l0_2 rather than Long, and the companion val it reads is declared l0_2
     * as well, so the value passes through without conversion. The Content member of the same
     * highlight group stays Long, so code handling this group cannot treat its members as one
     * type.
     */
    override val marketingBackgroundHighlightBaseDefault: l0_2 get() = Companion.marketingBackgroundHighlightBaseDefault
    override val marketingBackgroundHighlightBaseContent: Long get() = Companion.marketingBackgroundHighlightBaseContent
    /**
     * This is the second and last l0_2 getter, paired with the Long Content getter on the next
     * line in the same way as the Base highlight pair above.
     */
    override val marketingBackgroundHighlightInvertedDefault: l0_2 get() = Companion.marketingBackgroundHighlightInvertedDefault
    override val marketingBackgroundHighlightInvertedContent: Long get() = Companion.marketingBackgroundHighlightInvertedContent
    /**
     * Action backgrounds have separate Default, Hover, Focus and Content properties for Base and
     * for Inverted. No getter looks at interaction state, so picking the right property for the
     * current state is left to the caller.
     */
    override val marketingBackgroundActionBaseDefault: Long get() = Companion.marketingBackgroundActionBaseDefault
    override val marketingBackgroundActionBaseHover: Long get() = Companion.marketingBackgroundActionBaseHover
    override val marketingBackgroundActionBaseFocus: Long get() = Companion.marketingBackgroundActionBaseFocus
    override val marketingBackgroundActionBaseContent: Long get() = Companion.marketingBackgroundActionBaseContent
    override val marketingBackgroundActionInvertedDefault: Long get() = Companion.marketingBackgroundActionInvertedDefault
    override val marketingBackgroundActionInvertedHover: Long get() = Companion.marketingBackgroundActionInvertedHover
    override val marketingBackgroundActionInvertedFocus: Long get() = Companion.marketingBackgroundActionInvertedFocus
    override val marketingBackgroundActionInvertedContent: Long get() = Companion.marketingBackgroundActionInvertedContent
    /**
     * Highlighted actions use the same four-state, Base-and-Inverted layout as the plain action
     * group. Each value is still a distinct companion field, so two tokens never share storage
     * even if they hold equal values.
     */
    override val marketingBackgroundActionHighlightBaseDefault: Long get() = Companion.marketingBackgroundActionHighlightBaseDefault
    override val marketingBackgroundActionHighlightBaseHover: Long get() = Companion.marketingBackgroundActionHighlightBaseHover
    override val marketingBackgroundActionHighlightBaseFocus: Long get() = Companion.marketingBackgroundActionHighlightBaseFocus
    override val marketingBackgroundActionHighlightBaseContent: Long get() = Companion.marketingBackgroundActionHighlightBaseContent
    override val marketingBackgroundActionHighlightInvertedDefault: Long get() = Companion.marketingBackgroundActionHighlightInvertedDefault
    override val marketingBackgroundActionHighlightInvertedHover: Long get() = Companion.marketingBackgroundActionHighlightInvertedHover
    override val marketingBackgroundActionHighlightInvertedFocus: Long get() = Companion.marketingBackgroundActionHighlightInvertedFocus
    override val marketingBackgroundActionHighlightInvertedContent: Long get() = Companion.marketingBackgroundActionHighlightInvertedContent
    /**
     * The Accent Base entries here are Hover and Focus. The Inverted side that follows lists
     * Default, Hover, Focus and Content, so the two sides are not the same size.
     */
    override val marketingBackgroundActionAccentBaseHover: Long get() = Companion.marketingBackgroundActionAccentBaseHover
    override val marketingBackgroundActionAccentBaseFocus: Long get() = Companion.marketingBackgroundActionAccentBaseFocus
    override val marketingBackgroundActionAccentInvertedDefault: Long get() = Companion.marketingBackgroundActionAccentInvertedDefault
    override val marketingBackgroundActionAccentInvertedHover: Long get() = Companion.marketingBackgroundActionAccentInvertedHover
    override val marketingBackgroundActionAccentInvertedFocus: Long get() = Companion.marketingBackgroundActionAccentInvertedFocus
    override val marketingBackgroundActionAccentInvertedContent: Long get() = Companion.marketingBackgroundActionAccentInvertedContent
    /**
     * Form inputs get eight values: four states for Base and four for Inverted. They are read
     * exactly like the groups above.
     */
    override val marketingBackgroundInputFormBaseDefault: Long get() = Companion.marketingBackgroundInputFormBaseDefault
    override val marketingBackgroundInputFormBaseHover: Long get() = Companion.marketingBackgroundInputFormBaseHover
    override val marketingBackgroundInputFormBaseFocus: Long get() = Companion.marketingBackgroundInputFormBaseFocus
    override val marketingBackgroundInputFormBaseContent: Long get() = Companion.marketingBackgroundInputFormBaseContent
    override val marketingBackgroundInputFormInvertedDefault: Long get() = Companion.marketingBackgroundInputFormInvertedDefault
    override val marketingBackgroundInputFormInvertedHover: Long get() = Companion.marketingBackgroundInputFormInvertedHover
    override val marketingBackgroundInputFormInvertedFocus: Long get() = Companion.marketingBackgroundInputFormInvertedFocus
    override val marketingBackgroundInputFormInvertedContent: Long get() = Companion.marketingBackgroundInputFormInvertedContent
    /**
     * Search inputs have their own eight values with the same state names as form inputs. They are
     * kept apart from the form values, so changing one group does not affect the other.
     */
    override val marketingBackgroundInputSearchBaseDefault: Long get() = Companion.marketingBackgroundInputSearchBaseDefault
    override val marketingBackgroundInputSearchBaseHover: Long get() = Companion.marketingBackgroundInputSearchBaseHover
    override val marketingBackgroundInputSearchBaseFocus: Long get() = Companion.marketingBackgroundInputSearchBaseFocus
    override val marketingBackgroundInputSearchBaseContent: Long get() = Companion.marketingBackgroundInputSearchBaseContent
    override val marketingBackgroundInputSearchInvertedDefault: Long get() = Companion.marketingBackgroundInputSearchInvertedDefault
    override val marketingBackgroundInputSearchInvertedHover: Long get() = Companion.marketingBackgroundInputSearchInvertedHover
    override val marketingBackgroundInputSearchInvertedFocus: Long get() = Companion.marketingBackgroundInputSearchInvertedFocus
    override val marketingBackgroundInputSearchInvertedContent: Long get() = Companion.marketingBackgroundInputSearchInvertedContent
    /**
     * The Disabled group has only Default and Content for each side; this class defines no Hover
     * or Focus getter for it.
     */
    override val marketingBackgroundDisabledBaseDefault: Long get() = Companion.marketingBackgroundDisabledBaseDefault
    override val marketingBackgroundDisabledBaseContent: Long get() = Companion.marketingBackgroundDisabledBaseContent
    override val marketingBackgroundDisabledInvertedDefault: Long get() = Companion.marketingBackgroundDisabledInvertedDefault
    override val marketingBackgroundDisabledInvertedContent: Long get() = Companion.marketingBackgroundDisabledInvertedContent
    /**
     * BlackStatic and WhiteStatic have no Base or Inverted split, unlike the groups above. Each is
     * one set of Default, Hover, Focus and Content.
     */
    override val marketingBackgroundBlackStaticDefault: Long get() = Companion.marketingBackgroundBlackStaticDefault
    override val marketingBackgroundBlackStaticHover: Long get() = Companion.marketingBackgroundBlackStaticHover
    override val marketingBackgroundBlackStaticFocus: Long get() = Companion.marketingBackgroundBlackStaticFocus
    override val marketingBackgroundBlackStaticContent: Long get() = Companion.marketingBackgroundBlackStaticContent
    override val marketingBackgroundWhiteStaticDefault: Long get() = Companion.marketingBackgroundWhiteStaticDefault
    override val marketingBackgroundWhiteStaticHover: Long get() = Companion.marketingBackgroundWhiteStaticHover
    override val marketingBackgroundWhiteStaticFocus: Long get() = Companion.marketingBackgroundWhiteStaticFocus
    override val marketingBackgroundWhiteStaticContent: Long get() = Companion.marketingBackgroundWhiteStaticContent
    /**
     * Border Base and Border Inverted each have seven getters: Default, Mid, Strong, Hover, Focus,
     * Warning and Error. Borders have no Content entry.
     */
    override val marketingBorderBaseDefault: Long get() = Companion.marketingBorderBaseDefault
    override val marketingBorderBaseMid: Long get() = Companion.marketingBorderBaseMid
    override val marketingBorderBaseStrong: Long get() = Companion.marketingBorderBaseStrong
    override val marketingBorderBaseHover: Long get() = Companion.marketingBorderBaseHover
    override val marketingBorderBaseFocus: Long get() = Companion.marketingBorderBaseFocus
    override val marketingBorderBaseWarning: Long get() = Companion.marketingBorderBaseWarning
    override val marketingBorderBaseError: Long get() = Companion.marketingBorderBaseError
    override val marketingBorderInvertedDefault: Long get() = Companion.marketingBorderInvertedDefault
    override val marketingBorderInvertedMid: Long get() = Companion.marketingBorderInvertedMid
    override val marketingBorderInvertedStrong: Long get() = Companion.marketingBorderInvertedStrong
    override val marketingBorderInvertedHover: Long get() = Companion.marketingBorderInvertedHover
    override val marketingBorderInvertedFocus: Long get() = Companion.marketingBorderInvertedFocus
    override val marketingBorderInvertedWarning: Long get() = Companion.marketingBorderInvertedWarning
    override val marketingBorderInvertedError: Long get() = Companion.marketingBorderInvertedError
    /**
     * Each static border is a single value with no state variants, read straight from the
     * companion.
     */
    override val marketingBorderBlackStatic: Long get() = Companion.marketingBorderBlackStatic
    override val marketingBorderWhiteStatic: Long get() = Companion.marketingBorderWhiteStatic
    /**
     * Header component backgrounds are delegated the same way. They have four action states for
     * Base and for Inverted, plus plain Default and Content for each side.
     */
    override val marketingComponentHeaderBackgroundActionBaseDefault: Long get() = Companion.marketingComponentHeaderBackgroundActionBaseDefault
    override val marketingComponentHeaderBackgroundActionBaseHover: Long get() = Companion.marketingComponentHeaderBackgroundActionBaseHover
    override val marketingComponentHeaderBackgroundActionBaseFocus: Long get() = Companion.marketingComponentHeaderBackgroundActionBaseFocus
    override val marketingComponentHeaderBackgroundActionBaseContent: Long get() = Companion.marketingComponentHeaderBackgroundActionBaseContent
    /**
     * Within this Inverted action set, Content is declared before Default, Focus and Hover.
     * Declaration order has no effect, because each getter runs on its own and none depends on
     * another having been read first.
     */
    override val marketingComponentHeaderBackgroundActionInvertedContent: Long get() = Companion.marketingComponentHeaderBackgroundActionInvertedContent
    override val marketingComponentHeaderBackgroundActionInvertedDefault: Long get() = Companion.marketingComponentHeaderBackgroundActionInvertedDefault
    override val marketingComponentHeaderBackgroundActionInvertedFocus: Long get() = Companion.marketingComponentHeaderBackgroundActionInvertedFocus
    override val marketingComponentHeaderBackgroundActionInvertedHover: Long get() = Companion.marketingComponentHeaderBackgroundActionInvertedHover
    override val marketingComponentHeaderBackgroundBaseContent: Long get() = Companion.marketingComponentHeaderBackgroundBaseContent
    override val marketingComponentHeaderBackgroundBaseDefault: Long get() = Companion.marketingComponentHeaderBackgroundBaseDefault
    override val marketingComponentHeaderBackgroundInvertedContent: Long get() = Companion.marketingComponentHeaderBackgroundInvertedContent
    override val marketingComponentHeaderBackgroundInvertedDefault: Long get() = Companion.marketingComponentHeaderBackgroundInvertedDefault
    /**
     * Header foreground action tokens use Activated instead of Content. That gives Activated,
     * Default, Focus and Hover for Base and the same four for Inverted.
     */
    override val marketingComponentHeaderForegroundActionBaseActivated: Long get() = Companion.marketingComponentHeaderForegroundActionBaseActivated
    override val marketingComponentHeaderForegroundActionBaseDefault: Long get() = Companion.marketingComponentHeaderForegroundActionBaseDefault
    override val marketingComponentHeaderForegroundActionBaseFocus: Long get() = Companion.marketingComponentHeaderForegroundActionBaseFocus
    override val marketingComponentHeaderForegroundActionBaseHover: Long get() = Companion.marketingComponentHeaderForegroundActionBaseHover
    override val marketingComponentHeaderForegroundActionInvertedActivated: Long get() = Companion.marketingComponentHeaderForegroundActionInvertedActivated
    override val marketingComponentHeaderForegroundActionInvertedDefault: Long get() = Companion.marketingComponentHeaderForegroundActionInvertedDefault
    override val marketingComponentHeaderForegroundActionInvertedFocus: Long get() = Companion.marketingComponentHeaderForegroundActionInvertedFocus
    override val marketingComponentHeaderForegroundActionInvertedHover: Long get() = Companion.marketingComponentHeaderForegroundActionInvertedHover
    /**
     * Menu component backgrounds follow the same layout as the header backgrounds, with action
     * states first and then plain Base and Inverted Default and Content.
     */
    override val marketingComponentMenuBackgroundActionBaseContent: Long get() = Companion.marketingComponentMenuBackgroundActionBaseContent
    override val marketingComponentMenuBackgroundActionBaseDefault: Long get() = Companion.marketingComponentMenuBackgroundActionBaseDefault
    override val marketingComponentMenuBackgroundActionBaseFocus: Long get() = Companion.marketingComponentMenuBackgroundActionBaseFocus
    override val marketingComponentMenuBackgroundActionBaseHover: Long get() = Companion.marketingComponentMenuBackgroundActionBaseHover
    override val marketingComponentMenuBackgroundActionInvertedContent: Long get() = Companion.marketingComponentMenuBackgroundActionInvertedContent
    override val marketingComponentMenuBackgroundActionInvertedDefault: Long get() = Companion.marketingComponentMenuBackgroundActionInvertedDefault
    override val marketingComponentMenuBackgroundActionInvertedFocus: Long get() = Companion.marketingComponentMenuBackgroundActionInvertedFocus
    override val marketingComponentMenuBackgroundActionInvertedHover: Long get() = Companion.marketingComponentMenuBackgroundActionInvertedHover
    override val marketingComponentMenuBackgroundBaseContent: Long get() = Companion.marketingComponentMenuBackgroundBaseContent
    override val marketingComponentMenuBackgroundBaseDefault: Long get() = Companion.marketingComponentMenuBackgroundBaseDefault
    override val marketingComponentMenuBackgroundInvertedContent: Long get() = Companion.marketingComponentMenuBackgroundInvertedContent
    override val marketingComponentMenuBackgroundInvertedDefault: Long get() = Companion.marketingComponentMenuBackgroundInvertedDefault
    /**
     * The menu foreground getters cover the Base Activated and Default states and read the
     * companion the same way as every earlier getter.
     */
    override val marketingComponentMenuForegroundActionBaseActivated: Long get() = Companion.marketingComponentMenuForegroundActionBaseActivated
    override val marketingComponentMenuForegroundActionBaseDefault: Long get() = Companion.marketingComponentMenuForegroundActionBaseDefault

    /**
     * Because the companion is private, outside code can reach these values only through the
     * overriding getters, and so only as AppConfig members. One companion instance serves every
     * CarLocation object.
     */
    private companion object {
        /**
         * Every name in this block repeats an override name in the class, and that clash is why
         * each getter must write Companion explicitly. Each entry is a val, so no code can
         * reassign it through the companion.
         */
        val marketingBackgroundBaseDefault: Long
        val marketingBackgroundBaseHover: Long
        val marketingBackgroundBaseFocus: Long
        val marketingBackgroundBaseContent: Long
        val marketingBackgroundInvertedDefault: Long
        val marketingBackgroundInvertedHover: Long
        val marketingBackgroundInvertedFocus: Long
        val marketingBackgroundInvertedContent: Long
        /**
         * This is one of the two companion values typed l0_2. Its type must stay in step with the
         * getter that returns it, because that getter passes the value through without converting
         * it.
         */
        val marketingBackgroundHighlightBaseDefault: l0_2
        val marketingBackgroundHighlightBaseContent: Long
        val marketingBackgroundHighlightInvertedDefault: l0_2
        val marketingBackgroundHighlightInvertedContent: Long
        /**
         * The action values start here, in the same order as their getters above. Order inside the
         * companion is not required, but it makes pairing each field with its getter easy to
         * check.
         */
        val marketingBackgroundActionBaseDefault: Long
        val marketingBackgroundActionBaseHover: Long
        val marketingBackgroundActionBaseFocus: Long
        val marketingBackgroundActionBaseContent: Long
        val marketingBackgroundActionInvertedDefault: Long
        val marketingBackgroundActionInvertedHover: Long
        val marketingBackgroundActionInvertedFocus: Long
        val marketingBackgroundActionInvertedContent: Long
        val marketingBackgroundActionHighlightBaseDefault: Long
        val marketingBackgroundActionHighlightBaseHover: Long
        val marketingBackgroundActionHighlightBaseFocus: Long
        val marketingBackgroundActionHighlightBaseContent: Long
        val marketingBackgroundActionHighlightInvertedDefault: Long
        val marketingBackgroundActionHighlightInvertedHover: Long
        val marketingBackgroundActionHighlightInvertedFocus: Long
        val marketingBackgroundActionHighlightInvertedContent: Long
        val marketingBackgroundActionAccentBaseHover: Long
        val marketingBackgroundActionAccentBaseFocus: Long
        val marketingBackgroundActionAccentInvertedDefault: Long
        val marketingBackgroundActionAccentInvertedHover: Long
        val marketingBackgroundActionAccentInvertedFocus: Long
        val marketingBackgroundActionAccentInvertedContent: Long
        /**
         * The input values for forms and search come next. Every one is read only by the getter of
         * the same name, so renaming a field means renaming that getter's Companion reference too.
         */
        val marketingBackgroundInputFormBaseDefault: Long
        val marketingBackgroundInputFormBaseHover: Long
        val marketingBackgroundInputFormBaseFocus: Long
        val marketingBackgroundInputFormBaseContent: Long
        val marketingBackgroundInputFormInvertedDefault: Long
        val marketingBackgroundInputFormInvertedHover: Long
        val marketingBackgroundInputFormInvertedFocus: Long
        val marketingBackgroundInputFormInvertedContent: Long
        val marketingBackgroundInputSearchBaseDefault: Long
        val marketingBackgroundInputSearchBaseHover: Long
        val marketingBackgroundInputSearchBaseFocus: Long
        val marketingBackgroundInputSearchBaseContent: Long
        val marketingBackgroundInputSearchInvertedDefault: Long
        val marketingBackgroundInputSearchInvertedHover: Long
        val marketingBackgroundInputSearchInvertedFocus: Long
        val marketingBackgroundInputSearchInvertedContent: Long
        /**
         * Disabled values are stored with the same Base and Inverted naming. Each field is used by
         * exactly one getter.
         */
        val marketingBackgroundDisabledBaseDefault: Long
        val marketingBackgroundDisabledBaseContent: Long
        val marketingBackgroundDisabledInvertedDefault: Long
        val marketingBackgroundDisabledInvertedContent: Long
        val marketingBackgroundBlackStaticDefault: Long
        val marketingBackgroundBlackStaticHover: Long
        val marketingBackgroundBlackStaticFocus: Long
        val marketingBackgroundBlackStaticContent: Long
        val marketingBackgroundWhiteStaticDefault: Long
        val marketingBackgroundWhiteStaticHover: Long
        val marketingBackgroundWhiteStaticFocus: Long
        val marketingBackgroundWhiteStaticContent: Long
        /**
         * These are the border values, including the single black and white static entries. Every
         * getter for them returns the stored value without adjusting it.
         */
        val marketingBorderBaseDefault: Long
        val marketingBorderBaseMid: Long
        val marketingBorderBaseStrong: Long
        val marketingBorderBaseHover: Long
        val marketingBorderBaseFocus: Long
        val marketingBorderBaseWarning: Long
        val marketingBorderBaseError: Long
        val marketingBorderInvertedDefault: Long
        val marketingBorderInvertedMid: Long
        val marketingBorderInvertedStrong: Long
        val marketingBorderInvertedHover: Long
        val marketingBorderInvertedFocus: Long
        val marketingBorderInvertedWarning: Long
        val marketingBorderInvertedError: Long
        val marketingBorderBlackStatic: Long
        val marketingBorderWhiteStatic: Long
        /**
         * The header component values begin here. Their getters in the class read them through the
         * same Companion qualification.
         */
        val marketingComponentHeaderBackgroundActionBaseDefault: Long
        val marketingComponentHeaderBackgroundActionBaseHover: Long
        val marketingComponentHeaderBackgroundActionBaseFocus: Long
        val marketingComponentHeaderBackgroundActionBaseContent: Long
        /**
         * This is the last field in the companion; the getter that reads it is the Inverted
         * Content header action getter.
         */
        val marketingComponentHeaderBackgroundActionInvertedContent: Long
    }
}
