/*
 * Exposes a fixed set of named values, most of them Long, through the AppConfig interface, using a
 * singleton object whose private fields are read back by one-line overrides. Data flows in one
 * direction only: each value sits in a private immutable field, and each getter returns the field
 * whose name matches it without the get prefix. Nothing is computed, cached or changed after the
 * object is initialised, so callers may invoke any getter, in any order, as often as they like,
 * and always see the same value. Because every getter is marked override, each name and return
 * type is fixed by AppConfig.
 */
package theme

import q0.l0_2

// Holds the private colour fields for the illustration palette and the getters that return
// colours from the palette, the map and the marketing groups.
object Badge : AppConfig {
    /**
     * Each numbered illustration family holds seven slots lettered A to G, declared in letter
     * order. The fields are private and val, so code outside this object can reach them only
     * through the matching AppConfig getter, and no code can reassign them after the object is
     * initialised.
     */
    private val illustrationBase1A: Long
    private val illustrationBase1B: Long
    private val illustrationBase1C: Long
    private val illustrationBase1D: Long
    private val illustrationBase1E: Long
    private val illustrationBase1F: Long
    private val illustrationBase1G: Long
    /**
     * Family 2 repeats the A to G layout of family 1. When adding a slot to one numbered family,
     * also add its field, its getter and its AppConfig member together, or the override will not
     * compile.
     */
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
    /**
     * Families 7 to 9 continue the same seven-letter pattern. For example, the family 8, letter C
     * value is held in illustrationBase8C and returned only by getIllustrationBase8C.
     */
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
    private val illustrationBase10G: Long
    /**
     * Family 11 again has the full A to G run of slots.
     */
    private val illustrationBase11A: Long
    private val illustrationBase11B: Long
    private val illustrationBase11C: Long
    private val illustrationBase11D: Long
    private val illustrationBase11E: Long
    private val illustrationBase11F: Long
    private val illustrationBase11G: Long
    /**
     * The Brand family uses the same A to G lettering as the numbered families but is keyed by
     * name instead of a number. Its getters therefore sort after all the numbered ones.
     */
    private val illustrationBaseBrandA: Long
    private val illustrationBaseBrandB: Long
    private val illustrationBaseBrandC: Long
    private val illustrationBaseBrandD: Long
    private val illustrationBaseBrandE: Long
    private val illustrationBaseBrandF: Long
    private val illustrationBaseBrandG: Long
    /**
     * SkinBase and SkinShadow are two parallel A to G sets with identical lettering. A caller
     * selecting by letter gets one value from each set for the same letter.
     */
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
    /**
     * Hair is another A to G set. Its getters are listed before the skin getters below because the
     * getters follow name order, not the order of these field declarations.
     */
    private val illustrationBaseHairA: Long
    private val illustrationBaseHairB: Long
    private val illustrationBaseHairC: Long
    private val illustrationBaseHairD: Long
    private val illustrationBaseHairE: Long
    private val illustrationBaseHairF: Long
    private val illustrationBaseHairG: Long
    /**
     * Mode fields carry a single value per index, 0 to 11 plus Brand, rather than seven lettered
     * slots. Each index needs one field, not seven.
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
     * Inverted mode fields use the same index-and-Brand naming scheme as the ModeBase fields
     * above, so each inverted name is the base name with Base replaced by Inverted.
     */
    private val illustrationModeInverted0: Long
    private val illustrationModeInverted1: Long
    private val illustrationModeInverted2: Long
    private val illustrationModeInverted3: Long
    private val illustrationModeInverted4: Long
    private val illustrationModeInverted5: Long
    private val illustrationModeInverted6: Long
    private val illustrationModeInverted7: Long
    private val illustrationModeInverted10: Long
    private val illustrationModeInverted11: Long

    /**
     * Getters are arranged by string order of their names, not numeric order. As a result, Base10G
     * and Base11A to Base11G come before Base1A, because the character 0 or 1 after 1 sorts ahead
     * of the letter A. Search by name rather than position when adding or editing a getter.
     */
    override fun getIllustrationBase10G(): Long = illustrationBase10G
    override fun getIllustrationBase11A(): Long = illustrationBase11A
    override fun getIllustrationBase11B(): Long = illustrationBase11B
    override fun getIllustrationBase11C(): Long = illustrationBase11C
    override fun getIllustrationBase11D(): Long = illustrationBase11D
    override fun getIllustrationBase11E(): Long = illustrationBase11E
    override fun getIllustrationBase11F(): Long = illustrationBase11F
    override fun getIllustrationBase11G(): Long = illustrationBase11G
    /**
     * Each getter is an expression body that returns its field directly. Calling it has no side
     * effects and does no lookup, so one value can be read repeatedly inside drawing or layout
     * code without being stored first.
     */
    override fun getIllustrationBase1A(): Long = illustrationBase1A
    override fun getIllustrationBase1B(): Long = illustrationBase1B
    override fun getIllustrationBase1C(): Long = illustrationBase1C
    override fun getIllustrationBase1D(): Long = illustrationBase1D
    override fun getIllustrationBase1E(): Long = illustrationBase1E
    override fun getIllustrationBase1F(): Long = illustrationBase1F
    override fun getIllustrationBase1G(): Long = illustrationBase1G
    override fun getIllustrationBase2A(): Long = illustrationBase2A
    override fun getIllustrationBase2B(): Long = illustrationBase2B
    override fun getIllustrationBase2C(): Long = illustrationBase2C
    override fun getIllustrationBase2D(): Long = illustrationBase2D
    override fun getIllustrationBase2E(): Long = illustrationBase2E
    override fun getIllustrationBase2F(): Long = illustrationBase2F
    override fun getIllustrationBase2G(): Long = illustrationBase2G
    override fun getIllustrationBase3A(): Long = illustrationBase3A
    override fun getIllustrationBase3B(): Long = illustrationBase3B
    override fun getIllustrationBase3C(): Long = illustrationBase3C
    override fun getIllustrationBase3D(): Long = illustrationBase3D
    override fun getIllustrationBase3E(): Long = illustrationBase3E
    override fun getIllustrationBase3F(): Long = illustrationBase3F
    override fun getIllustrationBase3G(): Long = illustrationBase3G
    override fun getIllustrationBase4A(): Long = illustrationBase4A
    override fun getIllustrationBase4B(): Long = illustrationBase4B
    override fun getIllustrationBase4C(): Long = illustrationBase4C
    override fun getIllustrationBase4D(): Long = illustrationBase4D
    override fun getIllustrationBase4E(): Long = illustrationBase4E
    override fun getIllustrationBase4F(): Long = illustrationBase4F
    override fun getIllustrationBase4G(): Long = illustrationBase4G
    override fun getIllustrationBase5A(): Long = illustrationBase5A
    override fun getIllustrationBase5B(): Long = illustrationBase5B
    override fun getIllustrationBase5C(): Long = illustrationBase5C
    override fun getIllustrationBase5D(): Long = illustrationBase5D
    override fun getIllustrationBase5E(): Long = illustrationBase5E
    override fun getIllustrationBase5F(): Long = illustrationBase5F
    override fun getIllustrationBase5G(): Long = illustrationBase5G
    override fun getIllustrationBase6A(): Long = illustrationBase6A
    override fun getIllustrationBase6B(): Long = illustrationBase6B
    override fun getIllustrationBase6C(): Long = illustrationBase6C
    override fun getIllustrationBase6D(): Long = illustrationBase6D
    override fun getIllustrationBase6E(): Long = illustrationBase6E
    override fun getIllustrationBase6F(): Long = illustrationBase6F
    override fun getIllustrationBase6G(): Long = illustrationBase6G
    override fun getIllustrationBase7A(): Long = illustrationBase7A
    override fun getIllustrationBase7B(): Long = illustrationBase7B
    override fun getIllustrationBase7C(): Long = illustrationBase7C
    override fun getIllustrationBase7D(): Long = illustrationBase7D
    override fun getIllustrationBase7E(): Long = illustrationBase7E
    override fun getIllustrationBase7F(): Long = illustrationBase7F
    override fun getIllustrationBase7G(): Long = illustrationBase7G
    override fun getIllustrationBase8A(): Long = illustrationBase8A
    override fun getIllustrationBase8B(): Long = illustrationBase8B
    override fun getIllustrationBase8C(): Long = illustrationBase8C
    override fun getIllustrationBase8D(): Long = illustrationBase8D
    override fun getIllustrationBase8E(): Long = illustrationBase8E
    override fun getIllustrationBase8F(): Long = illustrationBase8F
    override fun getIllustrationBase8G(): Long = illustrationBase8G
    override fun getIllustrationBase9A(): Long = illustrationBase9A
    override fun getIllustrationBase9B(): Long = illustrationBase9B
    override fun getIllustrationBase9C(): Long = illustrationBase9C
    override fun getIllustrationBase9D(): Long = illustrationBase9D
    override fun getIllustrationBase9E(): Long = illustrationBase9E
    override fun getIllustrationBase9F(): Long = illustrationBase9F
    override fun getIllustrationBase9G(): Long = illustrationBase9G
    /**
     * The Brand getters mirror the Brand fields letter for letter, from A through G.
     */
    override fun getIllustrationBaseBrandA(): Long = illustrationBaseBrandA
    override fun getIllustrationBaseBrandB(): Long = illustrationBaseBrandB
    override fun getIllustrationBaseBrandC(): Long = illustrationBaseBrandC
    override fun getIllustrationBaseBrandD(): Long = illustrationBaseBrandD
    override fun getIllustrationBaseBrandE(): Long = illustrationBaseBrandE
    override fun getIllustrationBaseBrandF(): Long = illustrationBaseBrandF
    override fun getIllustrationBaseBrandG(): Long = illustrationBaseBrandG
    /**
     * The Hair getters appear here, ahead of the SkinBase and SkinShadow getters, purely because
     * of name order. Kotlin does not tie the order of override declarations to the order of fields
     * or of interface members.
     */
    override fun getIllustrationBaseHairA(): Long = illustrationBaseHairA
    override fun getIllustrationBaseHairB(): Long = illustrationBaseHairB
    override fun getIllustrationBaseHairC(): Long = illustrationBaseHairC
    override fun getIllustrationBaseHairD(): Long = illustrationBaseHairD
    override fun getIllustrationBaseHairE(): Long = illustrationBaseHairE
    override fun getIllustrationBaseHairF(): Long = illustrationBaseHairF
    override fun getIllustrationBaseHairG(): Long = illustrationBaseHairG
    override fun getIllustrationBaseSkinBaseA(): Long = illustrationBaseSkinBaseA
    override fun getIllustrationBaseSkinBaseB(): Long = illustrationBaseSkinBaseB
    override fun getIllustrationBaseSkinBaseC(): Long = illustrationBaseSkinBaseC
    override fun getIllustrationBaseSkinBaseD(): Long = illustrationBaseSkinBaseD
    override fun getIllustrationBaseSkinBaseE(): Long = illustrationBaseSkinBaseE
    override fun getIllustrationBaseSkinBaseF(): Long = illustrationBaseSkinBaseF
    override fun getIllustrationBaseSkinBaseG(): Long = illustrationBaseSkinBaseG
    override fun getIllustrationBaseSkinShadowA(): Long = illustrationBaseSkinShadowA
    override fun getIllustrationBaseSkinShadowB(): Long = illustrationBaseSkinShadowB
    override fun getIllustrationBaseSkinShadowC(): Long = illustrationBaseSkinShadowC
    override fun getIllustrationBaseSkinShadowD(): Long = illustrationBaseSkinShadowD
    override fun getIllustrationBaseSkinShadowE(): Long = illustrationBaseSkinShadowE
    override fun getIllustrationBaseSkinShadowF(): Long = illustrationBaseSkinShadowF
    override fun getIllustrationBaseSkinShadowG(): Long = illustrationBaseSkinShadowG
    /**
     * The mode getters follow string order too, giving the run 0, 1, 10, 11, 2, 3 and so on up to
     * 9, then Brand. For example, getIllustrationModeBase10 sits between ModeBase1 and ModeBase11
     * even though it reads a later field.
     */
    override fun getIllustrationModeBase0(): Long = illustrationModeBase0
    override fun getIllustrationModeBase1(): Long = illustrationModeBase1
    override fun getIllustrationModeBase10(): Long = illustrationModeBase10
    override fun getIllustrationModeBase11(): Long = illustrationModeBase11
    override fun getIllustrationModeBase2(): Long = illustrationModeBase2
    override fun getIllustrationModeBase3(): Long = illustrationModeBase3
    override fun getIllustrationModeBase4(): Long = illustrationModeBase4
    override fun getIllustrationModeBase5(): Long = illustrationModeBase5
    override fun getIllustrationModeBase6(): Long = illustrationModeBase6
    override fun getIllustrationModeBase7(): Long = illustrationModeBase7
    override fun getIllustrationModeBase8(): Long = illustrationModeBase8
    override fun getIllustrationModeBase9(): Long = illustrationModeBase9
    override fun getIllustrationModeBaseBrand(): Long = illustrationModeBaseBrand
    /**
     * The inverted getters keep the same string order as the base mode getters, 0, 1, 10, 11, then
     * 2 onward, ending with Brand.
     */
    override fun getIllustrationModeInverted0(): Long = illustrationModeInverted0
    override fun getIllustrationModeInverted1(): Long = illustrationModeInverted1
    override fun getIllustrationModeInverted10(): Long = illustrationModeInverted10
    override fun getIllustrationModeInverted11(): Long = illustrationModeInverted11
    override fun getIllustrationModeInverted2(): Long = illustrationModeInverted2
    override fun getIllustrationModeInverted3(): Long = illustrationModeInverted3
    override fun getIllustrationModeInverted4(): Long = illustrationModeInverted4
    override fun getIllustrationModeInverted5(): Long = illustrationModeInverted5
    override fun getIllustrationModeInverted6(): Long = illustrationModeInverted6
    override fun getIllustrationModeInverted7(): Long = illustrationModeInverted7
    override fun getIllustrationModeInverted8(): Long = illustrationModeInverted8
    override fun getIllustrationModeInverted9(): Long = illustrationModeInverted9
    override fun getIllustrationModeInvertedBrand(): Long = illustrationModeInvertedBrand
    /**
     * The map getters cross four states, Active, Base, Cheapest and User, with a role. Background
     * entries have three roles, Content, Default and Hover, which gives 4 × 3 = 12 getters.
     */
    override fun getMapBackgroundActiveContent(): Long = mapBackgroundActiveContent
    override fun getMapBackgroundActiveDefault(): Long = mapBackgroundActiveDefault
    override fun getMapBackgroundActiveHover(): Long = mapBackgroundActiveHover
    override fun getMapBackgroundBaseContent(): Long = mapBackgroundBaseContent
    override fun getMapBackgroundBaseDefault(): Long = mapBackgroundBaseDefault
    override fun getMapBackgroundBaseHover(): Long = mapBackgroundBaseHover
    override fun getMapBackgroundCheapestContent(): Long = mapBackgroundCheapestContent
    override fun getMapBackgroundCheapestDefault(): Long = mapBackgroundCheapestDefault
    override fun getMapBackgroundCheapestHover(): Long = mapBackgroundCheapestHover
    override fun getMapBackgroundUserContent(): Long = mapBackgroundUserContent
    override fun getMapBackgroundUserDefault(): Long = mapBackgroundUserDefault
    override fun getMapBackgroundUserHover(): Long = mapBackgroundUserHover
    /**
     * Border entries cover the same four states but only the Default and Hover roles, with no
     * Content role. That gives 4 × 2 = 8 getters. A caller that reads a Content value for a border
     * has no getter to call.
     */
    override fun getMapBorderActiveDefault(): Long = mapBorderActiveDefault
    override fun getMapBorderActiveHover(): Long = mapBorderActiveHover
    override fun getMapBorderBaseDefault(): Long = mapBorderBaseDefault
    override fun getMapBorderBaseHover(): Long = mapBorderBaseHover
    override fun getMapBorderCheapestDefault(): Long = mapBorderCheapestDefault
    override fun getMapBorderCheapestHover(): Long = mapBorderCheapestHover
    override fun getMapBorderUserDefault(): Long = mapBorderUserDefault
    override fun getMapBorderUserHover(): Long = mapBorderUserHover
    /**
     * The marketing getters do not share one return type. The Content variants return Long, while
     * some Default variants return l0_2. Code that handles them generically cannot assume a single
     * type.
     */
    override fun getMarketingBackgroundAccentBaseContent(): Long = marketingBackgroundAccentBaseContent
    /**
     * The l0_2 return type must stay compatible with the type that AppConfig declares for this
     * member. An override may not widen it, so changing this type means changing the interface as
     * well.
     */
    override fun getMarketingBackgroundAccentBaseDefault(): l0_2 = marketingBackgroundAccentBaseDefault
    override fun getMarketingBackgroundAccentInvertedContent(): Long = marketingBackgroundAccentInvertedContent
    /**
     * The inverted accent Default value follows the same non-Long type rule as the base accent
     * Default value above it.
     */
    override fun getMarketingBackgroundAccentInvertedDefault(): l0_2 = marketingBackgroundAccentInvertedDefault
    override fun getMarketingBackgroundActionAccentBaseContent(): Long = marketingBackgroundActionAccentBaseContent
    /**
     * ActionAccent is a separate name group from Accent. Unlike the two Accent Default getters,
     * its Default getter returns Long, so a change to one group's type does not carry over to the
     * other.
     */
    override fun getMarketingBackgroundActionAccentBaseDefault(): Long = marketingBackgroundActionAccentBaseDefault

}
