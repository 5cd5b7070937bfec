/*
 * Supplies a fixed set of named theme token values through the ThemeColorTokens interface, most
 * held as Long and two held as l0_2. Every overriding property in the class has a custom getter
 * that reads the companion property with the same name. An instance therefore carries no state of
 * its own, and every instance returns the same values. The companion keeps these values private,
 * so callers reach them only through an instance typed as the class or the interface. Reads
 * involve no computation and need no call order: each access returns the companion's stored value.
 */
package app.theme

import q0.l0_2

/**
 * The two strings name static-analysis checks about how many functions and properties a class
 * declares, and each getter below counts toward both. The Kotlin compiler itself ignores
 * suppression names it does not recognize, so this annotation has no effect on compiled behaviour.
 */
@Suppress(
    "TooManyFunctions",
    "TooManyProperties",
)
/**
 * The class takes no constructor parameters and declares no backing fields. Creating several
 * instances is therefore the same, for every read, as sharing one. Changing a value means editing
 * the companion entry, not the getter that forwards it.
 */
public class ColorTokens : ThemeColorTokens {
    /**
     * Each override uses a get() body instead of an initializer, so nothing is stored per instance
     * and the value is fetched from the companion on every read. For example, reading
     * illustrationBase10G on any instance returns Companion.illustrationBase10G. Renaming one side
     * without the other stops compilation, because the getter names the companion member directly.
     */
    override val illustrationBase10G: Long
        get() = Companion.illustrationBase10G

    /**
     * The overrides are listed in string order of their names. '0' and '1' sort before 'A', so 10G
     * and 11A to 11G come before 1A. This order is only textual and has no effect on what any
     * getter returns.
     */
    override val illustrationBase11A: Long
        get() = Companion.illustrationBase11A

    override val illustrationBase11B: Long
        get() = Companion.illustrationBase11B

    override val illustrationBase11C: Long
        get() = Companion.illustrationBase11C

    override val illustrationBase11D: Long
        get() = Companion.illustrationBase11D

    override val illustrationBase11E: Long
        get() = Companion.illustrationBase11E

    override val illustrationBase11F: Long
        get() = Companion.illustrationBase11F

    override val illustrationBase11G: Long
        get() = Companion.illustrationBase11G

    /**
     * Numbered groups 1 through 9 each expose the variants A to G, forwarded unchanged. A new
     * variant needs both an override here and a companion entry of the same name, because the
     * getter refers to that entry by name.
     */
    override val illustrationBase1A: Long
        get() = Companion.illustrationBase1A

    override val illustrationBase1B: Long
        get() = Companion.illustrationBase1B

    override val illustrationBase1C: Long
        get() = Companion.illustrationBase1C

    override val illustrationBase1D: Long
        get() = Companion.illustrationBase1D

    override val illustrationBase1E: Long
        get() = Companion.illustrationBase1E

    override val illustrationBase1F: Long
        get() = Companion.illustrationBase1F

    override val illustrationBase1G: Long
        get() = Companion.illustrationBase1G

    /**
     * Group 2, like the other numbered groups, applies no transformation. Two names that hold
     * equal values in the companion also read as equal here.
     */
    override val illustrationBase2A: Long
        get() = Companion.illustrationBase2A

    override val illustrationBase2B: Long
        get() = Companion.illustrationBase2B

    override val illustrationBase2C: Long
        get() = Companion.illustrationBase2C

    override val illustrationBase2D: Long
        get() = Companion.illustrationBase2D

    override val illustrationBase2E: Long
        get() = Companion.illustrationBase2E

    override val illustrationBase2F: Long
        get() = Companion.illustrationBase2F

    override val illustrationBase2G: Long
        get() = Companion.illustrationBase2G

    override val illustrationBase3A: Long
        get() = Companion.illustrationBase3A

    override val illustrationBase3B: Long
        get() = Companion.illustrationBase3B

    override val illustrationBase3C: Long
        get() = Companion.illustrationBase3C

    override val illustrationBase3D: Long
        get() = Companion.illustrationBase3D

    override val illustrationBase3E: Long
        get() = Companion.illustrationBase3E

    override val illustrationBase3F: Long
        get() = Companion.illustrationBase3F

    override val illustrationBase3G: Long
        get() = Companion.illustrationBase3G

    override val illustrationBase4A: Long
        get() = Companion.illustrationBase4A

    override val illustrationBase4B: Long
        get() = Companion.illustrationBase4B

    override val illustrationBase4C: Long
        get() = Companion.illustrationBase4C

    override val illustrationBase4D: Long
        get() = Companion.illustrationBase4D

    override val illustrationBase4E: Long
        get() = Companion.illustrationBase4E

    override val illustrationBase4F: Long
        get() = Companion.illustrationBase4F

    override val illustrationBase4G: Long
        get() = Companion.illustrationBase4G

    /**
     * Group 5 follows the same pattern: illustrationBase5C, for instance, yields exactly
     * Companion.illustrationBase5C on every call, whichever instance is used.
     */
    override val illustrationBase5A: Long
        get() = Companion.illustrationBase5A

    override val illustrationBase5B: Long
        get() = Companion.illustrationBase5B

    override val illustrationBase5C: Long
        get() = Companion.illustrationBase5C

    override val illustrationBase5D: Long
        get() = Companion.illustrationBase5D

    override val illustrationBase5E: Long
        get() = Companion.illustrationBase5E

    override val illustrationBase5F: Long
        get() = Companion.illustrationBase5F

    override val illustrationBase5G: Long
        get() = Companion.illustrationBase5G

    override val illustrationBase6A: Long
        get() = Companion.illustrationBase6A

    override val illustrationBase6B: Long
        get() = Companion.illustrationBase6B

    override val illustrationBase6C: Long
        get() = Companion.illustrationBase6C

    override val illustrationBase6D: Long
        get() = Companion.illustrationBase6D

    override val illustrationBase6E: Long
        get() = Companion.illustrationBase6E

    override val illustrationBase6F: Long
        get() = Companion.illustrationBase6F

    override val illustrationBase6G: Long
        get() = Companion.illustrationBase6G

    override val illustrationBase7A: Long
        get() = Companion.illustrationBase7A

    override val illustrationBase7B: Long
        get() = Companion.illustrationBase7B

    override val illustrationBase7C: Long
        get() = Companion.illustrationBase7C

    override val illustrationBase7D: Long
        get() = Companion.illustrationBase7D

    override val illustrationBase7E: Long
        get() = Companion.illustrationBase7E

    override val illustrationBase7F: Long
        get() = Companion.illustrationBase7F

    override val illustrationBase7G: Long
        get() = Companion.illustrationBase7G

    override val illustrationBase8A: Long
        get() = Companion.illustrationBase8A

    override val illustrationBase8B: Long
        get() = Companion.illustrationBase8B

    override val illustrationBase8C: Long
        get() = Companion.illustrationBase8C

    override val illustrationBase8D: Long
        get() = Companion.illustrationBase8D

    override val illustrationBase8E: Long
        get() = Companion.illustrationBase8E

    override val illustrationBase8F: Long
        get() = Companion.illustrationBase8F

    override val illustrationBase8G: Long
        get() = Companion.illustrationBase8G

    /**
     * Group 9 is the last single-digit group and closes the numbered series before the named
     * groups begin.
     */
    override val illustrationBase9A: Long
        get() = Companion.illustrationBase9A

    override val illustrationBase9B: Long
        get() = Companion.illustrationBase9B

    override val illustrationBase9C: Long
        get() = Companion.illustrationBase9C

    override val illustrationBase9D: Long
        get() = Companion.illustrationBase9D

    override val illustrationBase9E: Long
        get() = Companion.illustrationBase9E

    override val illustrationBase9F: Long
        get() = Companion.illustrationBase9F

    override val illustrationBase9G: Long
        get() = Companion.illustrationBase9G

    /**
     * Brand, Hair, SkinBase and SkinShadow replace the number in the group name but keep the same
     * A-to-G suffixes. Each of their getters is again a plain forward to the companion.
     */
    override val illustrationBaseBrandA: Long
        get() = Companion.illustrationBaseBrandA

    override val illustrationBaseBrandB: Long
        get() = Companion.illustrationBaseBrandB

    override val illustrationBaseBrandC: Long
        get() = Companion.illustrationBaseBrandC

    override val illustrationBaseBrandD: Long
        get() = Companion.illustrationBaseBrandD

    override val illustrationBaseBrandE: Long
        get() = Companion.illustrationBaseBrandE

    override val illustrationBaseBrandF: Long
        get() = Companion.illustrationBaseBrandF

    override val illustrationBaseBrandG: Long
        get() = Companion.illustrationBaseBrandG

    /**
     * The Hair variants, A to G, read from the companion Hair entries, which are declared there in
     * reverse letter order.
     */
    override val illustrationBaseHairA: Long
        get() = Companion.illustrationBaseHairA

    override val illustrationBaseHairB: Long
        get() = Companion.illustrationBaseHairB

    override val illustrationBaseHairC: Long
        get() = Companion.illustrationBaseHairC

    override val illustrationBaseHairD: Long
        get() = Companion.illustrationBaseHairD

    override val illustrationBaseHairE: Long
        get() = Companion.illustrationBaseHairE

    override val illustrationBaseHairF: Long
        get() = Companion.illustrationBaseHairF

    override val illustrationBaseHairG: Long
        get() = Companion.illustrationBaseHairG

    /**
     * The SkinBase getters come before the SkinShadow getters here, although the companion
     * declares SkinShadow first. Only the names tie a getter to its entry.
     */
    override val illustrationBaseSkinBaseA: Long
        get() = Companion.illustrationBaseSkinBaseA

    override val illustrationBaseSkinBaseB: Long
        get() = Companion.illustrationBaseSkinBaseB

    override val illustrationBaseSkinBaseC: Long
        get() = Companion.illustrationBaseSkinBaseC

    override val illustrationBaseSkinBaseD: Long
        get() = Companion.illustrationBaseSkinBaseD

    override val illustrationBaseSkinBaseE: Long
        get() = Companion.illustrationBaseSkinBaseE

    override val illustrationBaseSkinBaseF: Long
        get() = Companion.illustrationBaseSkinBaseF

    override val illustrationBaseSkinBaseG: Long
        get() = Companion.illustrationBaseSkinBaseG

    override val illustrationBaseSkinShadowA: Long
        get() = Companion.illustrationBaseSkinShadowA

    override val illustrationBaseSkinShadowB: Long
        get() = Companion.illustrationBaseSkinShadowB

    override val illustrationBaseSkinShadowC: Long
        get() = Companion.illustrationBaseSkinShadowC

    override val illustrationBaseSkinShadowD: Long
        get() = Companion.illustrationBaseSkinShadowD

    override val illustrationBaseSkinShadowE: Long
        get() = Companion.illustrationBaseSkinShadowE

    override val illustrationBaseSkinShadowF: Long
        get() = Companion.illustrationBaseSkinShadowF

    override val illustrationBaseSkinShadowG: Long
        get() = Companion.illustrationBaseSkinShadowG

    /**
     * Mode properties have no letter suffix. They form a Base series and an Inverted series
     * indexed 0 to 11, plus a Brand member for each. String order again places 10 and 11 between 1
     * and 2.
     */
    override val illustrationModeBase0: Long
        get() = Companion.illustrationModeBase0

    override val illustrationModeBase1: Long
        get() = Companion.illustrationModeBase1

    override val illustrationModeBase10: Long
        get() = Companion.illustrationModeBase10

    override val illustrationModeBase11: Long
        get() = Companion.illustrationModeBase11

    override val illustrationModeBase2: Long
        get() = Companion.illustrationModeBase2

    override val illustrationModeBase3: Long
        get() = Companion.illustrationModeBase3

    override val illustrationModeBase4: Long
        get() = Companion.illustrationModeBase4

    override val illustrationModeBase5: Long
        get() = Companion.illustrationModeBase5

    override val illustrationModeBase6: Long
        get() = Companion.illustrationModeBase6

    override val illustrationModeBase7: Long
        get() = Companion.illustrationModeBase7

    override val illustrationModeBase8: Long
        get() = Companion.illustrationModeBase8

    override val illustrationModeBase9: Long
        get() = Companion.illustrationModeBase9

    override val illustrationModeBaseBrand: Long
        get() = Companion.illustrationModeBaseBrand

    /**
     * The Inverted series mirrors the Base series index for index. Each Inverted getter reads its
     * own companion entry, so a Base value and the Inverted value with the same index are
     * independent of each other.
     */
    override val illustrationModeInverted0: Long
        get() = Companion.illustrationModeInverted0

    override val illustrationModeInverted1: Long
        get() = Companion.illustrationModeInverted1

    override val illustrationModeInverted10: Long
        get() = Companion.illustrationModeInverted10

    override val illustrationModeInverted11: Long
        get() = Companion.illustrationModeInverted11

    override val illustrationModeInverted2: Long
        get() = Companion.illustrationModeInverted2

    override val illustrationModeInverted3: Long
        get() = Companion.illustrationModeInverted3

    override val illustrationModeInverted4: Long
        get() = Companion.illustrationModeInverted4

    override val illustrationModeInverted5: Long
        get() = Companion.illustrationModeInverted5

    override val illustrationModeInverted6: Long
        get() = Companion.illustrationModeInverted6

    override val illustrationModeInverted7: Long
        get() = Companion.illustrationModeInverted7

    override val illustrationModeInverted8: Long
        get() = Companion.illustrationModeInverted8

    override val illustrationModeInverted9: Long
        get() = Companion.illustrationModeInverted9

    override val illustrationModeInvertedBrand: Long
        get() = Companion.illustrationModeInvertedBrand

    /**
     * Map background tokens combine four states (Active, Base, Cheapest and User) with three
     * variants (Content, Default and Hover), giving twelve getters. For example,
     * mapBackgroundCheapestHover resolves to Companion.mapBackgroundCheapestHover.
     */
    override val mapBackgroundActiveContent: Long
        get() = Companion.mapBackgroundActiveContent

    override val mapBackgroundActiveDefault: Long
        get() = Companion.mapBackgroundActiveDefault

    override val mapBackgroundActiveHover: Long
        get() = Companion.mapBackgroundActiveHover

    override val mapBackgroundBaseContent: Long
        get() = Companion.mapBackgroundBaseContent

    override val mapBackgroundBaseDefault: Long
        get() = Companion.mapBackgroundBaseDefault

    override val mapBackgroundBaseHover: Long
        get() = Companion.mapBackgroundBaseHover

    override val mapBackgroundCheapestContent: Long
        get() = Companion.mapBackgroundCheapestContent

    override val mapBackgroundCheapestDefault: Long
        get() = Companion.mapBackgroundCheapestDefault

    override val mapBackgroundCheapestHover: Long
        get() = Companion.mapBackgroundCheapestHover

    override val mapBackgroundUserContent: Long
        get() = Companion.mapBackgroundUserContent

    override val mapBackgroundUserDefault: Long
        get() = Companion.mapBackgroundUserDefault

    override val mapBackgroundUserHover: Long
        get() = Companion.mapBackgroundUserHover

    /**
     * Map border tokens use the same four states but only the Default and Hover variants, giving
     * eight getters. There is no border counterpart to the background Content variants.
     */
    override val mapBorderActiveDefault: Long
        get() = Companion.mapBorderActiveDefault

    override val mapBorderActiveHover: Long
        get() = Companion.mapBorderActiveHover

    override val mapBorderBaseDefault: Long
        get() = Companion.mapBorderBaseDefault

    override val mapBorderBaseHover: Long
        get() = Companion.mapBorderBaseHover

    override val mapBorderCheapestDefault: Long
        get() = Companion.mapBorderCheapestDefault

    override val mapBorderCheapestHover: Long
        get() = Companion.mapBorderCheapestHover

    override val mapBorderUserDefault: Long
        get() = Companion.mapBorderUserDefault

    override val mapBorderUserHover: Long
        get() = Companion.mapBorderUserHover

    /**
     * The marketing accent Content members are Long like the rest, while their Default partners
     * are typed l0_2.
     */
    override val marketingBackgroundAccentBaseContent: Long
        get() = Companion.marketingBackgroundAccentBaseContent

    /**
     * This is one of the two properties whose type is l0_2 rather than Long. Its type must stay
     * compatible with both the interface member and the companion entry, so changing any one of
     * the three alone stops compilation.
     */
    override val marketingBackgroundAccentBaseDefault: l0_2
        get() = Companion.marketingBackgroundAccentBaseDefault

    override val marketingBackgroundAccentInvertedContent: Long
        get() = Companion.marketingBackgroundAccentInvertedContent

    /**
     * This is the second l0_2 property. It pairs with the Long Inverted Content value in the same
     * way that the Base Default pairs with the Base Content.
     */
    override val marketingBackgroundAccentInvertedDefault: l0_2
        get() = Companion.marketingBackgroundAccentInvertedDefault

    /**
     * The ActionAccent pair is Long for both Content and Default, unlike the Accent pairs above
     * it. It is the last group the class forwards.
     */
    override val marketingBackgroundActionAccentBaseContent: Long
        get() = Companion.marketingBackgroundActionAccentBaseContent

    override val marketingBackgroundActionAccentBaseDefault: Long
        get() = Companion.marketingBackgroundActionAccentBaseDefault

    /**
     * A companion object is a single shared holder, so every ColorTokens instance reads the same
     * values from it. Its members are private, which leaves the class's getters as the only way
     * shown to read them.
     */
    public companion object {
        /**
         * Mode entries are declared in Base/Inverted pairs for each index, 0 through 11 and then
         * Brand, whereas the class lists them in string order. Each getter matches its entry
         * purely by name.
         */
        private val illustrationModeBase0: Long

        private val illustrationModeInverted0: Long

        private val illustrationModeBase1: Long

        private val illustrationModeInverted1: Long

        private val illustrationModeBase2: Long

        private val illustrationModeInverted2: Long

        private val illustrationModeBase3: Long

        private val illustrationModeInverted3: Long

        private val illustrationModeBase4: Long

        private val illustrationModeInverted4: Long

        private val illustrationModeBase5: Long

        private val illustrationModeInverted5: Long

        private val illustrationModeBase6: Long

        private val illustrationModeInverted6: Long

        private val illustrationModeBase7: Long

        private val illustrationModeInverted7: Long

        private val illustrationModeBase8: Long

        private val illustrationModeInverted8: Long

        private val illustrationModeBase9: Long

        private val illustrationModeInverted9: Long

        /**
         * Indexes 10 and 11 follow 9 here in numeric order. For example, the
         * illustrationModeInverted10 getter reads this entry at whatever position it appears.
         */
        private val illustrationModeBase10: Long

        private val illustrationModeInverted10: Long

        private val illustrationModeBase11: Long

        private val illustrationModeInverted11: Long

        /**
         * The Brand pair closes the mode series and backs illustrationModeBaseBrand and
         * illustrationModeInvertedBrand.
         */
        private val illustrationModeBaseBrand: Long

        private val illustrationModeInvertedBrand: Long

        /**
         * Numbered illustration entries are declared from G down to A within each group, the
         * reverse of the class order. The getters look entries up by name, not by position.
         */
        private val illustrationBase1G: Long

        private val illustrationBase1F: Long

        private val illustrationBase1E: Long

        private val illustrationBase1D: Long

        private val illustrationBase1C: Long

        private val illustrationBase1B: Long

        private val illustrationBase1A: Long

        private val illustrationBase2G: Long

        private val illustrationBase2F: Long

        private val illustrationBase2E: Long

        private val illustrationBase2D: Long

        private val illustrationBase2C: Long

        private val illustrationBase2B: Long

        private val illustrationBase2A: Long

        private val illustrationBase3G: Long

        private val illustrationBase3F: Long

        private val illustrationBase3E: Long

        private val illustrationBase3D: Long

        private val illustrationBase3C: Long

        private val illustrationBase3B: Long

        private val illustrationBase3A: Long

        private val illustrationBase4G: Long

        private val illustrationBase4F: Long

        private val illustrationBase4E: Long

        private val illustrationBase4D: Long

        private val illustrationBase4C: Long

        private val illustrationBase4B: Long

        private val illustrationBase4A: Long

        /**
         * Group 5 keeps the same G-to-A declaration order. Its seven entries back the
         * illustrationBase5 overrides one to one.
         */
        private val illustrationBase5G: Long

        private val illustrationBase5F: Long

        private val illustrationBase5E: Long

        private val illustrationBase5D: Long

        private val illustrationBase5C: Long

        private val illustrationBase5B: Long

        private val illustrationBase5A: Long

        private val illustrationBase6G: Long

        private val illustrationBase6F: Long

        private val illustrationBase6E: Long

        private val illustrationBase6D: Long

        private val illustrationBase6C: Long

        private val illustrationBase6B: Long

        private val illustrationBase6A: Long

        private val illustrationBase7G: Long

        private val illustrationBase7F: Long

        private val illustrationBase7E: Long

        private val illustrationBase7D: Long

        private val illustrationBase7C: Long

        private val illustrationBase7B: Long

        private val illustrationBase7A: Long

        private val illustrationBase8G: Long

        private val illustrationBase8F: Long

        private val illustrationBase8E: Long

        private val illustrationBase8D: Long

        private val illustrationBase8C: Long

        private val illustrationBase8B: Long

        private val illustrationBase8A: Long

        private val illustrationBase9G: Long

        private val illustrationBase9F: Long

        private val illustrationBase9E: Long

        private val illustrationBase9D: Long

        private val illustrationBase9C: Long

        private val illustrationBase9B: Long

        private val illustrationBase9A: Long

        /**
         * illustrationBase10G backs the override of the same name. The group 11 entries follow in
         * the same G-to-A order.
         */
        private val illustrationBase10G: Long

        private val illustrationBase11G: Long

        private val illustrationBase11F: Long

        private val illustrationBase11E: Long

        private val illustrationBase11D: Long

        private val illustrationBase11C: Long

        private val illustrationBase11B: Long

        private val illustrationBase11A: Long

        /**
         * The Brand entries back the illustrationBaseBrand overrides, again declared from G down
         * to A.
         */
        private val illustrationBaseBrandG: Long

        private val illustrationBaseBrandF: Long

        private val illustrationBaseBrandE: Long

        private val illustrationBaseBrandD: Long

        private val illustrationBaseBrandC: Long

        private val illustrationBaseBrandB: Long

        private val illustrationBaseBrandA: Long

        /**
         * The Hair entries back the illustrationBaseHair getters. The declaration order differs
         * from the class, but each pairing is fixed by the shared name.
         */
        private val illustrationBaseHairG: Long

        private val illustrationBaseHairF: Long

        private val illustrationBaseHairE: Long

        private val illustrationBaseHairD: Long

        private val illustrationBaseHairC: Long

        private val illustrationBaseHairB: Long

        private val illustrationBaseHairA: Long

        /**
         * SkinShadow is declared before SkinBase here, the opposite of the class order. Swapping
         * the blocks would not change which value any getter returns.
         */
        private val illustrationBaseSkinShadowG: Long

        private val illustrationBaseSkinShadowF: Long

        private val illustrationBaseSkinShadowE: Long

        private val illustrationBaseSkinShadowD: Long

        private val illustrationBaseSkinShadowC: Long

        private val illustrationBaseSkinShadowB: Long

        private val illustrationBaseSkinShadowA: Long

        /**
         * The SkinBase entries, G to A, are the last illustration values. They back the
         * illustrationBaseSkinBase overrides.
         */
        private val illustrationBaseSkinBaseG: Long

        private val illustrationBaseSkinBaseF: Long

        private val illustrationBaseSkinBaseE: Long

        private val illustrationBaseSkinBaseD: Long

        private val illustrationBaseSkinBaseC: Long

        private val illustrationBaseSkinBaseB: Long

        private val illustrationBaseSkinBaseA: Long

        /**
         * The map background entries are grouped by state, each with Content, Default and Hover in
         * that order. Together they back the twelve map background getters.
         */
        private val mapBackgroundActiveContent: Long

        private val mapBackgroundActiveDefault: Long

        private val mapBackgroundActiveHover: Long

        private val mapBackgroundBaseContent: Long

        private val mapBackgroundBaseDefault: Long

        private val mapBackgroundBaseHover: Long

        private val mapBackgroundCheapestContent: Long

        private val mapBackgroundCheapestDefault: Long

        private val mapBackgroundCheapestHover: Long

        private val mapBackgroundUserContent: Long

        private val mapBackgroundUserDefault: Long

        private val mapBackgroundUserHover: Long

        /**
         * The border entries have only Default and Hover for each of the four states, matching the
         * eight border getters in the class.
         */
        private val mapBorderActiveDefault: Long

        private val mapBorderActiveHover: Long

        private val mapBorderBaseDefault: Long

        private val mapBorderBaseHover: Long

        private val mapBorderCheapestDefault: Long

        private val mapBorderCheapestHover: Long

        private val mapBorderUserDefault: Long

        private val mapBorderUserHover: Long

        /**
         * The marketing entries mix types: the Content entries are Long, and their Default
         * partners differ.
         */
        private val marketingBackgroundAccentBaseContent: Long

        /**
         * The companion's l0_2 entries must keep a type the matching override accepts. A Long here
         * would not satisfy the getter declared as l0_2.
         */
        private val marketingBackgroundAccentBaseDefault: l0_2

        private val marketingBackgroundAccentInvertedContent: Long

        /**
         * The Inverted Default entry is the second of the two l0_2 values, read only through
         * marketingBackgroundAccentInvertedDefault.
         */
        private val marketingBackgroundAccentInvertedDefault: l0_2

        /**
         * The ActionAccent entries are both Long and are the final values the class forwards.
         */
        private val marketingBackgroundActionAccentBaseContent: Long

        private val marketingBackgroundActionAccentBaseDefault: Long
    }
}
