/*
 * Exposes the illustration, map and marketing color tokens of ColorTokens by forwarding each
 * overridden property to a same-named value in the private companion object. The instance itself
 * keeps no state: every getter has no backing field and reads the companion value on each call, so
 * all DefaultColorTokens instances report identical values. The companion values are vals without
 * initializers, so Kotlin requires each to be assigned exactly once during companion
 * initialization, before any getter can read it. A read such as tokens.illustrationBase3C runs its
 * getter, which returns Companion.illustrationBase3C and does nothing else. Most tokens are Long;
 * the two marketing accent default tokens are typed l0_2, and their getters return that type as
 * the companion holds it.
 */
package app.theme

import q0.l0_2

// This file shows part 7 of 9 of the DefaultColorTokens class, which implements ColorTokens.
// This part holds the getters for the illustration, map and marketing color tokens.
// The following companion members are declared in other parts and used here:
//   private val mapBackgroundBaseDefault: Long
//   private val mapBackgroundBaseHover: Long
//   private val mapBackgroundBaseContent: Long
//   private val mapBackgroundActiveDefault: Long
//   private val mapBackgroundActiveHover: Long
//   private val mapBackgroundActiveContent: Long
//   private val mapBackgroundCheapestDefault: Long
//   private val mapBackgroundCheapestHover: Long
//   private val mapBackgroundCheapestContent: Long
//   private val mapBackgroundUserDefault: Long
//   private val mapBackgroundUserHover: Long
//   private val mapBackgroundUserContent: Long
//   private val mapBorderBaseDefault: Long
//   private val mapBorderBaseHover: Long
//   private val mapBorderActiveDefault: Long
//   private val mapBorderActiveHover: Long
//   private val mapBorderCheapestDefault: Long
//   private val mapBorderCheapestHover: Long
//   private val mapBorderUserDefault: Long
//   private val mapBorderUserHover: Long
//   private val marketingBackgroundAccentBaseDefault: l0_2
//   private val marketingBackgroundAccentBaseContent: Long
//   private val marketingBackgroundAccentInvertedDefault: l0_2
//   private val marketingBackgroundAccentInvertedContent: Long
//   private val marketingBackgroundActionAccentBaseDefault: Long
//   private val marketingBackgroundActionAccentBaseContent: Long
//   private val illustrationModeInverted8: Long
//   private val illustrationModeInverted9: Long
//   private val illustrationModeInvertedBrand: Long
class DefaultColorTokens : ColorTokens {
    /**
     * Holds the token values as private vals. Because the companion is private, these values leave
     * the class only through the override getters further down, which are the single read path.
     * Each val is fixed once the companion has been initialized, so reading the same token twice
     * always yields the same value. Adding a token means adding a field here, assigning it in the
     * init block, and adding a matching override getter; the compiler rejects a val that is
     * declared but never assigned.
     */
    private companion object {
        // Assigned in the companion's init block.
        private val illustrationBase1A: Long
        private val illustrationBase1B: Long
        private val illustrationBase1C: Long
        private val illustrationBase1D: Long
        private val illustrationBase1E: Long
        private val illustrationBase1F: Long
        private val illustrationBase1G: Long
        /**
         * Illustration base tokens are grouped by a number or a name, and each group runs through
         * the letters A to G, giving seven fields per full group; illustrationBase2A, for example,
         * is group 2, letter A, and illustrationBase2G closes that group.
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
        /**
         * Group 10 has only its G letter here, so it contributes one field and one getter instead
         * of the seven that groups 1 to 9 and 11 each have.
         */
        private val illustrationBase10G: Long
        private val illustrationBase11A: Long
        private val illustrationBase11B: Long
        private val illustrationBase11C: Long
        private val illustrationBase11D: Long
        private val illustrationBase11E: Long
        private val illustrationBase11F: Long
        private val illustrationBase11G: Long
        /**
         * The named groups Brand, SkinBase, SkinShadow and Hair follow the same A-to-G lettering
         * as the numbered groups, seven fields each, which makes twenty-eight named-group fields
         * in all.
         */
        private val illustrationBaseBrandA: Long
        private val illustrationBaseBrandB: Long
        private val illustrationBaseBrandC: Long
        private val illustrationBaseBrandD: Long
        private val illustrationBaseBrandE: Long
        private val illustrationBaseBrandF: Long
        private val illustrationBaseBrandG: Long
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
        private val illustrationBaseHairA: Long
        private val illustrationBaseHairB: Long
        private val illustrationBaseHairC: Long
        private val illustrationBaseHairD: Long
        private val illustrationBaseHairE: Long
        private val illustrationBaseHairF: Long
        private val illustrationBaseHairG: Long
        /**
         * Mode tokens are indexed by number rather than by letter: this base set runs from 0 to 11
         * and ends with a Brand entry, thirteen fields in total.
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
         * The inverted mode fields use the same numeric indexes as the base mode fields, so a
         * given index, say 4, has both illustrationModeBase4 and illustrationModeInverted4.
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
    }

    /**
     * The Companion qualifier is required in every getter: inside the class an unqualified
     * illustrationBase1A resolves to this override property rather than to the companion field, so
     * dropping the qualifier would make the getter call itself until the stack overflows. Each
     * getter has a get() body and no initializer, so it has no backing field, and reading it costs
     * only one companion field access.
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
     * Returns the single group 10 token; like the other getters it forwards straight to the
     * companion field of the same name and does no fallback to any other letter or group.
     */
    override val illustrationBase10G: Long
        get() = Companion.illustrationBase10G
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
     * Brand illustration getters start here and, like the numbered groups, return A through G in
     * order, each from its own companion field.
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
     * The skin, shadow and hair getters below keep the same one-to-one mapping: the getter for a
     * letter returns the companion field with that exact letter, so renaming one side without the
     * other breaks compilation rather than silently swapping colors.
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
     * Base mode getters, indexes 0 to 11 and then Brand, each return the companion field whose
     * name matches the property exactly.
     */
    override val illustrationModeBase0: Long
        get() = Companion.illustrationModeBase0
    override val illustrationModeBase1: Long
        get() = Companion.illustrationModeBase1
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
    override val illustrationModeBase10: Long
        get() = Companion.illustrationModeBase10
    override val illustrationModeBase11: Long
        get() = Companion.illustrationModeBase11
    override val illustrationModeBaseBrand: Long
        get() = Companion.illustrationModeBaseBrand
    /**
     * Inverted mode getters mirror the base mode getters index for index; a caller choosing
     * between the two sets can swap illustrationModeBaseN for illustrationModeInvertedN with the
     * same N.
     */
    override val illustrationModeInverted0: Long
        get() = Companion.illustrationModeInverted0
    override val illustrationModeInverted1: Long
        get() = Companion.illustrationModeInverted1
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
    /**
     * Reads its companion value through the same Companion qualifier as the neighboring getters
     * and keeps the Long type declared by the interface property it overrides.
     */
    override val illustrationModeInverted8: Long
        get() = Companion.illustrationModeInverted8
    override val illustrationModeInverted9: Long
        get() = Companion.illustrationModeInverted9
    override val illustrationModeInverted10: Long
        get() = Companion.illustrationModeInverted10
    override val illustrationModeInverted11: Long
        get() = Companion.illustrationModeInverted11
    /**
     * Closes the inverted mode set with its Brand entry, matching illustrationModeBaseBrand on the
     * base side.
     */
    override val illustrationModeInvertedBrand: Long
        get() = Companion.illustrationModeInvertedBrand
    /**
     * Map background tokens come in four kinds, Base, Active, Cheapest and User, each with
     * Default, Hover and Content variants, which gives the twelve background getters that follow;
     * for example the Cheapest kind yields mapBackgroundCheapestDefault,
     * mapBackgroundCheapestHover and mapBackgroundCheapestContent.
     */
    override val mapBackgroundBaseDefault: Long
        get() = Companion.mapBackgroundBaseDefault
    override val mapBackgroundBaseHover: Long
        get() = Companion.mapBackgroundBaseHover
    override val mapBackgroundBaseContent: Long
        get() = Companion.mapBackgroundBaseContent
    override val mapBackgroundActiveDefault: Long
        get() = Companion.mapBackgroundActiveDefault
    override val mapBackgroundActiveHover: Long
        get() = Companion.mapBackgroundActiveHover
    override val mapBackgroundActiveContent: Long
        get() = Companion.mapBackgroundActiveContent
    override val mapBackgroundCheapestDefault: Long
        get() = Companion.mapBackgroundCheapestDefault
    override val mapBackgroundCheapestHover: Long
        get() = Companion.mapBackgroundCheapestHover
    override val mapBackgroundCheapestContent: Long
        get() = Companion.mapBackgroundCheapestContent
    override val mapBackgroundUserDefault: Long
        get() = Companion.mapBackgroundUserDefault
    override val mapBackgroundUserHover: Long
        get() = Companion.mapBackgroundUserHover
    override val mapBackgroundUserContent: Long
        get() = Companion.mapBackgroundUserContent
    /**
     * Map border tokens use the same four kinds as the backgrounds but only the Default and Hover
     * variants, so there are eight border getters and no border Content token.
     */
    override val mapBorderBaseDefault: Long
        get() = Companion.mapBorderBaseDefault
    override val mapBorderBaseHover: Long
        get() = Companion.mapBorderBaseHover
    override val mapBorderActiveDefault: Long
        get() = Companion.mapBorderActiveDefault
    override val mapBorderActiveHover: Long
        get() = Companion.mapBorderActiveHover
    override val mapBorderCheapestDefault: Long
        get() = Companion.mapBorderCheapestDefault
    override val mapBorderCheapestHover: Long
        get() = Companion.mapBorderCheapestHover
    override val mapBorderUserDefault: Long
        get() = Companion.mapBorderUserDefault
    override val mapBorderUserHover: Long
        get() = Companion.mapBorderUserHover
    /**
     * Unlike the tokens above, this one is typed l0_2 rather than Long, and the getter returns the
     * companion value without conversion. An override's type has to match the type of the property
     * it overrides, so changing this type here alone would not compile.
     */
    override val marketingBackgroundAccentBaseDefault: l0_2
        get() = Companion.marketingBackgroundAccentBaseDefault
    /**
     * The Content token that pairs with the accent base default is a plain Long, so the pair mixes
     * the two types and callers read each with its own type.
     */
    override val marketingBackgroundAccentBaseContent: Long
        get() = Companion.marketingBackgroundAccentBaseContent
    /**
     * The inverted accent default is typed l0_2 like the base accent default, and is returned from
     * the companion in the same way.
     */
    override val marketingBackgroundAccentInvertedDefault: l0_2
        get() = Companion.marketingBackgroundAccentInvertedDefault
    /**
     * Pairs with the inverted accent default above and, like the base Content token, is a Long.
     */
    override val marketingBackgroundAccentInvertedContent: Long
        get() = Companion.marketingBackgroundAccentInvertedContent
    /**
     * Both action accent tokens are Long, unlike the accent defaults above, so this pair follows
     * the same Default and Content naming while using one type throughout.
     */
    override val marketingBackgroundActionAccentBaseDefault: Long
        get() = Companion.marketingBackgroundActionAccentBaseDefault
    /**
     * Last getter of this set; like every getter above it only forwards to the same-named
     * companion field and holds no logic of its own.
     */
    override val marketingBackgroundActionAccentBaseContent: Long
        get() = Companion.marketingBackgroundActionAccentBaseContent
}
