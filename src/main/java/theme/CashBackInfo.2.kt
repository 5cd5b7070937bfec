/*
 * Provides one fixed theme palette through the AppConfig interface. Each design token is stored
 * once as a private read-only property and exposed through a matching override that returns that
 * stored value unchanged, with no computation, caching or branching. Tokens are grouped by
 * surface: background, border, chart, calendar component and control component. Within a group
 * they split by interaction state (Default, Hover, Focus, Pressed, Selected), and a Content token
 * is usually paired with each surface. Because this is a Kotlin object, its properties are set up
 * once, the first time the object is touched, and every caller shares them; no state changes
 * afterwards and no call order is required.
 */
package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A single shared instance that implements AppConfig, so callers reach these tokens only through
 * the interface getters. The properties are private and cannot be read or replaced directly.
 * Swapping the theme therefore means supplying another AppConfig implementation, not mutating this
 * one.
 */
object CashBackInfo : AppConfig {
    /**
     * The Long literals go through Compose's Color(Long) factory, which reads the low 32 bits as
     * packed alpha, red, green and blue bytes. Because they are written in decimal, the only
     * practical way to tell whether two tokens match is to compare the literal numbers. Base
     * Default, Hover and Focus are the three interactive states of one surface, and Base Content
     * is paired with that surface.
     */
    private val backgroundBaseDefault: Color = Color(4293980661)
    private val backgroundBaseHover: Color = Color(4293322991)
    private val backgroundBaseFocus: Color = Color(4292468200)
    private val backgroundBaseContent: Color = Color(4279835428)
    private val backgroundNeutralDefault: Color = Color(4288389296)
    private val backgroundNeutralHover: Color = Color(4287073697)
    private val backgroundNeutralFocus: Color = Color(4285429132)
    /**
     * The Neutral, Action, Callout, Positive and Negative Content tokens all carry the same
     * literal. Each is still a separate property, so editing one of them does not change the
     * others.
     */
    private val backgroundNeutralContent: Color = Color(4294967295)
    private val backgroundActionDefault: Color = Color(4280248278)
    private val backgroundActionHover: Color = Color(4279787209)
    private val backgroundActionFocus: Color = Color(4278669503)
    private val backgroundActionContent: Color = Color(4294967295)
    private val backgroundCalloutDefault: Color = Color(4291593472)
    private val backgroundCalloutHover: Color = Color(4289883648)
    private val backgroundCalloutFocus: Color = Color(4289226752)
    private val backgroundCalloutContent: Color = Color(4294967295)
    /**
     * Positive and Negative keep the same four-token layout as the earlier groups: Default, Hover,
     * Focus and then Content. A getter exists for each of the four, so any new state added to a
     * group also needs a matching override further down.
     */
    private val backgroundPositiveDefault: Color = Color(4279076645)
    private val backgroundPositiveHover: Color = Color(4279202082)
    private val backgroundPositiveFocus: Color = Color(4279067422)
    private val backgroundPositiveContent: Color = Color(4294967295)
    private val backgroundNegativeDefault: Color = Color(4292231936)
    private val backgroundNegativeHover: Color = Color(4288363537)
    private val backgroundNegativeFocus: Color = Color(4288297486)
    private val backgroundNegativeContent: Color = Color(4294967295)
    /**
     * Input reuses literals from the Base group: Input Default matches Base Default, Input Hover
     * matches Base Focus, and Input Content matches Base Content. Input Focus has its own value.
     * These are copies of the numbers, not references, so the two groups drift apart if only one
     * is edited.
     */
    private val backgroundInputDefault: Color = Color(4293980661)
    private val backgroundInputHover: Color = Color(4292468200)
    private val backgroundInputFocus: Color = Color(4294572539)
    private val backgroundInputContent: Color = Color(4279835428)
    /**
     * Disabled has only a Default and a Content token, with no hover or focus states. Disabled
     * Content carries the same literal as Neutral Default.
     */
    private val backgroundDisabledDefault: Color = Color(2581192168)
    private val backgroundDisabledContent: Color = Color(4288389296)
    /**
     * The Progress, Nav and NavAlt surfaces are typed as Brush rather than Color. Their getters
     * therefore hand back a Brush, which a consumer must draw through a brush-accepting API and
     * cannot use where a single Color is required.
     */
    private val backgroundProgressDefault: Brush
    private val backgroundProgressHover: Brush
    private val backgroundProgressFocus: Brush
    /**
     * The Progress End tokens and Progress Content are plain Color even though the Progress
     * surface states above are Brush, so the progress group mixes both types.
     */
    private val backgroundProgressEndDefault: Color
    private val backgroundProgressEndHover: Color
    private val backgroundProgressEndFocus: Color
    private val backgroundProgressContent: Color
    /**
     * Nav and NavAlt each pair three Brush states (Default, Hover, Focus) with one Color Content
     * token.
     */
    private val backgroundNavDefault: Brush
    private val backgroundNavHover: Brush
    private val backgroundNavFocus: Brush
    private val backgroundNavContent: Color
    private val backgroundNavAltDefault: Brush
    private val backgroundNavAltHover: Brush
    private val backgroundNavAltFocus: Brush
    private val backgroundNavAltContent: Color
    /**
     * The Alt background tokens have no state variants. Each Alt surface comes as a plain pair of
     * a surface color followed by its Content color.
     */
    private val backgroundAltBase: Color
    private val backgroundAltBaseContent: Color
    private val backgroundAltInverted: Color
    private val backgroundAltInvertedContent: Color
    private val backgroundAltNeutral: Color
    private val backgroundAltNeutralContent: Color
    private val backgroundAltAction: Color
    private val backgroundAltActionContent: Color
    private val backgroundAltCallout: Color
    private val backgroundAltCalloutContent: Color
    private val backgroundAltPositive: Color
    private val backgroundAltPositiveContent: Color
    private val backgroundAltNegative: Color
    private val backgroundAltNegativeContent: Color
    private val backgroundAltSpecial: Color
    private val backgroundAltSpecialContent: Color
    private val backgroundAltAccent: Color
    private val backgroundAltAccentContent: Color
    /**
     * Section Hero is a single surface and Content pair with no interaction states.
     */
    private val backgroundSectionHeroDefault: Color
    private val backgroundSectionHeroContent: Color
    /**
     * Border tokens are single colors. Default, Mid and Strong are graded steps; Hover and Focus
     * are interaction states; Warning and Error are status states; Black Static and White Static
     * are fixed regardless of state.
     */
    private val borderDefault: Color
    private val borderMid: Color
    private val borderStrong: Color
    private val borderHover: Color
    private val borderFocus: Color
    private val borderWarning: Color
    private val borderError: Color
    private val borderBlackStatic: Color
    private val borderWhiteStatic: Color
    /**
     * Chart series colors are numbered One to Five, followed by Positive, Negative and Default
     * entries for the chart.
     */
    private val chartOne: Color
    private val chartTwo: Color
    private val chartThree: Color
    private val chartFour: Color
    private val chartFive: Color
    private val chartPositive: Color
    private val chartNegative: Color
    private val chartDefault: Color
    /**
     * Chart Price and Chart Temperature are Brush, unlike the other chart tokens, so their getters
     * return Brush.
     */
    private val chartPrice: Brush
    private val chartTemperature: Brush
    private val chartExplorerOne: Color
    private val chartExplorerDefault: Color
    /**
     * Calendar component tokens split Range, End and Start into hover, pressed, selected and
     * content states. A separate Dotted border entry follows them.
     */
    private val componentCalendarBackgroundActionRangeDefault: Color
    private val componentCalendarBackgroundActionRangeHover: Color
    private val componentCalendarBackgroundActionRangeContent: Color
    private val componentCalendarBackgroundActionEndHover: Color
    private val componentCalendarBackgroundActionEndPressed: Color
    private val componentCalendarBackgroundActionEndSelected: Color
    private val componentCalendarBackgroundActionEndContent: Color
    private val componentCalendarBorderDotted: Color

    /**
     * From here the overrides follow alphabetical order of token name, not the declaration order
     * above. Each override just returns its backing property, so a new token needs both a property
     * and an override to be reachable through AppConfig.
     */
    override fun getBackgroundActionContent(): Color {
        return backgroundActionContent
    }

    override fun getBackgroundActionDefault(): Color {
        return backgroundActionDefault
    }

    override fun getBackgroundActionFocus(): Color {
        return backgroundActionFocus
    }

    override fun getBackgroundActionHover(): Color {
        return backgroundActionHover
    }

    /**
     * The Alt getters return bare Color values with no state suffix, matching the stateless Alt
     * property pairs.
     */
    override fun getBackgroundAltAccent(): Color {
        return backgroundAltAccent
    }

    override fun getBackgroundAltAccentContent(): Color {
        return backgroundAltAccentContent
    }

    override fun getBackgroundAltAction(): Color {
        return backgroundAltAction
    }

    override fun getBackgroundAltActionContent(): Color {
        return backgroundAltActionContent
    }

    override fun getBackgroundAltBase(): Color {
        return backgroundAltBase
    }

    override fun getBackgroundAltBaseContent(): Color {
        return backgroundAltBaseContent
    }

    override fun getBackgroundAltCallout(): Color {
        return backgroundAltCallout
    }

    override fun getBackgroundAltCalloutContent(): Color {
        return backgroundAltCalloutContent
    }

    override fun getBackgroundAltInverted(): Color {
        return backgroundAltInverted
    }

    override fun getBackgroundAltInvertedContent(): Color {
        return backgroundAltInvertedContent
    }

    override fun getBackgroundAltNegative(): Color {
        return backgroundAltNegative
    }

    override fun getBackgroundAltNegativeContent(): Color {
        return backgroundAltNegativeContent
    }

    override fun getBackgroundAltNeutral(): Color {
        return backgroundAltNeutral
    }

    override fun getBackgroundAltNeutralContent(): Color {
        return backgroundAltNeutralContent
    }

    override fun getBackgroundAltPositive(): Color {
        return backgroundAltPositive
    }

    override fun getBackgroundAltPositiveContent(): Color {
        return backgroundAltPositiveContent
    }

    override fun getBackgroundAltSpecial(): Color {
        return backgroundAltSpecial
    }

    override fun getBackgroundAltSpecialContent(): Color {
        return backgroundAltSpecialContent
    }

    /**
     * Base getters return the four Base tokens unchanged. The Input getters further down return
     * separate properties even where the literal values match.
     */
    override fun getBackgroundBaseContent(): Color {
        return backgroundBaseContent
    }

    override fun getBackgroundBaseDefault(): Color {
        return backgroundBaseDefault
    }

    override fun getBackgroundBaseFocus(): Color {
        return backgroundBaseFocus
    }

    override fun getBackgroundBaseHover(): Color {
        return backgroundBaseHover
    }

    override fun getBackgroundCalloutContent(): Color {
        return backgroundCalloutContent
    }

    override fun getBackgroundCalloutDefault(): Color {
        return backgroundCalloutDefault
    }

    override fun getBackgroundCalloutFocus(): Color {
        return backgroundCalloutFocus
    }

    override fun getBackgroundCalloutHover(): Color {
        return backgroundCalloutHover
    }

    /**
     * Only Default and Content are exposed for the Disabled state, matching its two properties.
     */
    override fun getBackgroundDisabledContent(): Color {
        return backgroundDisabledContent
    }

    override fun getBackgroundDisabledDefault(): Color {
        return backgroundDisabledDefault
    }

    override fun getBackgroundInputContent(): Color {
        return backgroundInputContent
    }

    override fun getBackgroundInputDefault(): Color {
        return backgroundInputDefault
    }

    override fun getBackgroundInputFocus(): Color {
        return backgroundInputFocus
    }

    override fun getBackgroundInputHover(): Color {
        return backgroundInputHover
    }

    /**
     * The NavAlt Content getter returns Color, while the Default, Focus and Hover NavAlt getters
     * that follow return Brush.
     */
    override fun getBackgroundNavAltContent(): Color {
        return backgroundNavAltContent
    }

    override fun getBackgroundNavAltDefault(): Brush {
        return backgroundNavAltDefault
    }

    override fun getBackgroundNavAltFocus(): Brush {
        return backgroundNavAltFocus
    }

    override fun getBackgroundNavAltHover(): Brush {
        return backgroundNavAltHover
    }

    override fun getBackgroundNavContent(): Color {
        return backgroundNavContent
    }

    /**
     * Nav surface getters return Brush, so any caller that reads them must handle a Brush rather
     * than a Color.
     */
    override fun getBackgroundNavDefault(): Brush {
        return backgroundNavDefault
    }

    override fun getBackgroundNavFocus(): Brush {
        return backgroundNavFocus
    }

    override fun getBackgroundNavHover(): Brush {
        return backgroundNavHover
    }

    override fun getBackgroundNegativeContent(): Color {
        return backgroundNegativeContent
    }

    override fun getBackgroundNegativeDefault(): Color {
        return backgroundNegativeDefault
    }

    override fun getBackgroundNegativeFocus(): Color {
        return backgroundNegativeFocus
    }

    override fun getBackgroundNegativeHover(): Color {
        return backgroundNegativeHover
    }

    override fun getBackgroundNeutralContent(): Color {
        return backgroundNeutralContent
    }

    override fun getBackgroundNeutralDefault(): Color {
        return backgroundNeutralDefault
    }

    override fun getBackgroundNeutralFocus(): Color {
        return backgroundNeutralFocus
    }

    override fun getBackgroundNeutralHover(): Color {
        return backgroundNeutralHover
    }

    override fun getBackgroundPositiveContent(): Color {
        return backgroundPositiveContent
    }

    override fun getBackgroundPositiveDefault(): Color {
        return backgroundPositiveDefault
    }

    override fun getBackgroundPositiveFocus(): Color {
        return backgroundPositiveFocus
    }

    override fun getBackgroundPositiveHover(): Color {
        return backgroundPositiveHover
    }

    /**
     * The progress getters interleave types: Content and the three End getters return Color, while
     * Default, Focus and Hover return Brush.
     */
    override fun getBackgroundProgressContent(): Color {
        return backgroundProgressContent
    }

    override fun getBackgroundProgressDefault(): Brush {
        return backgroundProgressDefault
    }

    override fun getBackgroundProgressEndDefault(): Color {
        return backgroundProgressEndDefault
    }

    override fun getBackgroundProgressEndFocus(): Color {
        return backgroundProgressEndFocus
    }

    override fun getBackgroundProgressEndHover(): Color {
        return backgroundProgressEndHover
    }

    override fun getBackgroundProgressFocus(): Brush {
        return backgroundProgressFocus
    }

    override fun getBackgroundProgressHover(): Brush {
        return backgroundProgressHover
    }

    override fun getBackgroundSectionHeroContent(): Color {
        return backgroundSectionHeroContent
    }

    override fun getBackgroundSectionHeroDefault(): Color {
        return backgroundSectionHeroDefault
    }

    /**
     * The Static border getters are fixed tokens with no hover or focus variants.
     */
    override fun getBorderBlackStatic(): Color {
        return borderBlackStatic
    }

    override fun getBorderDefault(): Color {
        return borderDefault
    }

    override fun getBorderError(): Color {
        return borderError
    }

    override fun getBorderFocus(): Color {
        return borderFocus
    }

    override fun getBorderHover(): Color {
        return borderHover
    }

    override fun getBorderMid(): Color {
        return borderMid
    }

    override fun getBorderStrong(): Color {
        return borderStrong
    }

    override fun getBorderWarning(): Color {
        return borderWarning
    }

    override fun getBorderWhiteStatic(): Color {
        return borderWhiteStatic
    }

    /**
     * The Explorer chart tokens have their own Default and One entries, kept separate from the
     * main chart Default and numbered series.
     */
    override fun getChartDefault(): Color {
        return chartDefault
    }

    override fun getChartExplorerDefault(): Color {
        return chartExplorerDefault
    }

    override fun getChartExplorerOne(): Color {
        return chartExplorerOne
    }

    override fun getChartFive(): Color {
        return chartFive
    }

    override fun getChartFour(): Color {
        return chartFour
    }

    override fun getChartNegative(): Color {
        return chartNegative
    }

    override fun getChartOne(): Color {
        return chartOne
    }

    override fun getChartPositive(): Color {
        return chartPositive
    }

    /**
     * The Price and Temperature getters return Brush, unlike every other chart getter in the
     * object.
     */
    override fun getChartPrice(): Brush {
        return chartPrice
    }

    override fun getChartTemperature(): Brush {
        return chartTemperature
    }

    override fun getChartThree(): Color {
        return chartThree
    }

    override fun getChartTwo(): Color {
        return chartTwo
    }

    /**
     * The calendar End getters cover Content, Hover, Pressed and Selected. The Range getters that
     * follow cover Content, Default, Hover and Pressed.
     */
    override fun getComponentCalendarBackgroundActionEndContent(): Color {
        return componentCalendarBackgroundActionEndContent
    }

    override fun getComponentCalendarBackgroundActionEndHover(): Color {
        return componentCalendarBackgroundActionEndHover
    }

    override fun getComponentCalendarBackgroundActionEndPressed(): Color {
        return componentCalendarBackgroundActionEndPressed
    }

    override fun getComponentCalendarBackgroundActionEndSelected(): Color {
        return componentCalendarBackgroundActionEndSelected
    }

    override fun getComponentCalendarBackgroundActionRangeContent(): Color {
        return componentCalendarBackgroundActionRangeContent
    }

    override fun getComponentCalendarBackgroundActionRangeDefault(): Color {
        return componentCalendarBackgroundActionRangeDefault
    }

    override fun getComponentCalendarBackgroundActionRangeHover(): Color {
        return componentCalendarBackgroundActionRangeHover
    }

    override fun getComponentCalendarBackgroundActionRangePressed(): Color {
        return componentCalendarBackgroundActionRangePressed
    }

    /**
     * The calendar Start getters mirror the End set: Content, Hover, Pressed and Selected.
     */
    override fun getComponentCalendarBackgroundActionStartContent(): Color {
        return componentCalendarBackgroundActionStartContent
    }

    override fun getComponentCalendarBackgroundActionStartHover(): Color {
        return componentCalendarBackgroundActionStartHover
    }

    override fun getComponentCalendarBackgroundActionStartPressed(): Color {
        return componentCalendarBackgroundActionStartPressed
    }

    override fun getComponentCalendarBackgroundActionStartSelected(): Color {
        return componentCalendarBackgroundActionStartSelected
    }

    /**
     * The Average, Cheapest, Event and Expensive getters each come as a Default and Content pair.
     */
    override fun getComponentCalendarBackgroundAverageContent(): Color {
        return componentCalendarBackgroundAverageContent
    }

    override fun getComponentCalendarBackgroundAverageDefault(): Color {
        return componentCalendarBackgroundAverageDefault
    }

    /**
     * The calendar Base getters pair Default, Disabled and Hover with a Content token for each.
     */
    override fun getComponentCalendarBackgroundBaseDefault(): Color {
        return componentCalendarBackgroundBaseDefault
    }

    override fun getComponentCalendarBackgroundBaseDefaultContent(): Color {
        return componentCalendarBackgroundBaseDefaultContent
    }

    override fun getComponentCalendarBackgroundBaseDisabled(): Color {
        return componentCalendarBackgroundBaseDisabled
    }

    override fun getComponentCalendarBackgroundBaseDisabledContent(): Color {
        return componentCalendarBackgroundBaseDisabledContent
    }

    override fun getComponentCalendarBackgroundBaseHover(): Color {
        return componentCalendarBackgroundBaseHover
    }

    override fun getComponentCalendarBackgroundBaseHoverContent(): Color {
        return componentCalendarBackgroundBaseHoverContent
    }

    override fun getComponentCalendarBackgroundCheapestContent(): Color {
        return componentCalendarBackgroundCheapestContent
    }

    override fun getComponentCalendarBackgroundCheapestDefault(): Color {
        return componentCalendarBackgroundCheapestDefault
    }

    override fun getComponentCalendarBackgroundEventContent(): Color {
        return componentCalendarBackgroundEventContent
    }

    override fun getComponentCalendarBackgroundEventDefault(): Color {
        return componentCalendarBackgroundEventDefault
    }

    override fun getComponentCalendarBackgroundExpensiveContent(): Color {
        return componentCalendarBackgroundExpensiveContent
    }

    override fun getComponentCalendarBackgroundExpensiveDefault(): Color {
        return componentCalendarBackgroundExpensiveDefault
    }

    /**
     * The calendar border getters (Dotted, Handle, Today) and the foreground getters (Footnote,
     * Header, Navigation, Weekday) are single colors with no states.
     */
    override fun getComponentCalendarBorderDotted(): Color {
        return componentCalendarBorderDotted
    }

    override fun getComponentCalendarBorderHandle(): Color {
        return componentCalendarBorderHandle
    }

    override fun getComponentCalendarBorderToday(): Color {
        return componentCalendarBorderToday
    }

    override fun getComponentCalendarForegroundFootnote(): Color {
        return componentCalendarForegroundFootnote
    }

    override fun getComponentCalendarForegroundHeader(): Color {
        return componentCalendarForegroundHeader
    }

    override fun getComponentCalendarForegroundNavigation(): Color {
        return componentCalendarForegroundNavigation
    }

    override fun getComponentCalendarForegroundWeekday(): Color {
        return componentCalendarForegroundWeekday
    }

    /**
     * The control Checked getters add a Pressed state to Default, Focus and Hover, along with a
     * Content entry.
     */
    override fun getComponentControlBackgroundCheckedContent(): Color {
        return componentControlBackgroundCheckedContent
    }

    override fun getComponentControlBackgroundCheckedDefault(): Color {
        return componentControlBackgroundCheckedDefault
    }

    override fun getComponentControlBackgroundCheckedFocus(): Color {
        return componentControlBackgroundCheckedFocus
    }

    override fun getComponentControlBackgroundCheckedHover(): Color {
        return componentControlBackgroundCheckedHover
    }

    override fun getComponentControlBackgroundCheckedPressed(): Color {
        return componentControlBackgroundCheckedPressed
    }

    /**
     * Control Background Default is the only unchecked control background getter. It has no hover
     * or focus variant.
     */
    override fun getComponentControlBackgroundDefault(): Color {
        return componentControlBackgroundDefault
    }

    /**
     * The Negative Checked getters mirror the Checked set one for one: Content, Default, Focus,
     * Hover and Pressed.
     */
    override fun getComponentControlBackgroundNegativeCheckedContent(): Color {
        return componentControlBackgroundNegativeCheckedContent
    }

    override fun getComponentControlBackgroundNegativeCheckedDefault(): Color {
        return componentControlBackgroundNegativeCheckedDefault
    }

    override fun getComponentControlBackgroundNegativeCheckedFocus(): Color {
        return componentControlBackgroundNegativeCheckedFocus
    }

    override fun getComponentControlBackgroundNegativeCheckedHover(): Color {
        return componentControlBackgroundNegativeCheckedHover
    }

    override fun getComponentControlBackgroundNegativeCheckedPressed(): Color {
        return componentControlBackgroundNegativeCheckedPressed
    }

    /**
     * The control border Checked getters cover Default, Focus, Hover and Pressed but have no
     * Content entry, since they are border tokens.
     */
    override fun getComponentControlBorderCheckedDefault(): Color {
        return componentControlBorderCheckedDefault
    }

    override fun getComponentControlBorderCheckedFocus(): Color {
        return componentControlBorderCheckedFocus
    }

    override fun getComponentControlBorderCheckedHover(): Color {
        return componentControlBorderCheckedHover
    }

    override fun getComponentControlBorderCheckedPressed(): Color {
        return componentControlBorderCheckedPressed
    }

    /**
     * The unchecked control border getters offer Default, Focus and Hover, with no Pressed state.
     */
    override fun getComponentControlBorderDefault(): Color {
        return componentControlBorderDefault
    }

    override fun getComponentControlBorderFocus(): Color {
        return componentControlBorderFocus
    }

    override fun getComponentControlBorderHover(): Color {
        return componentControlBorderHover
    }

    /**
     * The Negative control border getters cover Default, Focus and Hover only. They have no
     * checked or pressed variants, unlike the Negative Checked background getters.
     */
    override fun getComponentControlBorderNegativeDefault(): Color {
        return componentControlBorderNegativeDefault
    }

    override fun getComponentControlBorderNegativeFocus(): Color {
        return componentControlBorderNegativeFocus
    }

    override fun getComponentControlBorderNegativeHover(): Color {
        return componentControlBorderNegativeHover
    }

}
