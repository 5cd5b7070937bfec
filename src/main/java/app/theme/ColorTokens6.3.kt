/*
 * Supplies color token values to code that depends on the ColorTokens2 interface. ColorTokens
 * implements that interface with one getter per token, and each getter returns a private
 * companion-object value without computing anything. Because the values live in the companion
 * object, every ColorTokens instance hands out the same set, and outside code can reach them only
 * through these getters. The tokens fall into three families: illustration groups (numbered rows
 * lettered A to G, named palettes, and numbered mode Base and Inverted sets), map background and
 * border states, and marketing backgrounds. The getters do not depend on each other, so no call
 * order is needed.
 */
package app.theme

import q0.l0_2

/**
 * ColorTokens2 is named without constructor parentheses, so Kotlin requires it to be an interface.
 * Each override here must match the name and return type declared there exactly, including the
 * _0d7_KjU suffix, or the class no longer compiles.
 */
class ColorTokens :
    ColorTokens2 {
    /**
     * Getters are sorted by plain string comparison of their names, not by number. That is why 10G
     * and the whole 11 row come before 1A, since the character 0 sorts before A. A new getter
     * placed by the same rule keeps each group easy to find.
     */
    override fun getIllustrationBase10G_0d7_KjU(): Long = illustrationBase10G

    /**
     * Row 11 has all seven letters A to G. Row 10 above has only G, both among the getters and
     * among the companion fields.
     */
    override fun getIllustrationBase11A_0d7_KjU(): Long = illustrationBase11A

    override fun getIllustrationBase11B_0d7_KjU(): Long = illustrationBase11B

    override fun getIllustrationBase11C_0d7_KjU(): Long = illustrationBase11C

    override fun getIllustrationBase11D_0d7_KjU(): Long = illustrationBase11D

    override fun getIllustrationBase11E_0d7_KjU(): Long = illustrationBase11E

    override fun getIllustrationBase11F_0d7_KjU(): Long = illustrationBase11F

    override fun getIllustrationBase11G_0d7_KjU(): Long = illustrationBase11G

    /**
     * The single-digit rows 1 to 9 follow. Each has letters A to G, which gives seven getters per
     * row and 63 in all.
     */
    override fun getIllustrationBase1A_0d7_KjU(): Long = illustrationBase1A

    override fun getIllustrationBase1B_0d7_KjU(): Long = illustrationBase1B

    override fun getIllustrationBase1C_0d7_KjU(): Long = illustrationBase1C

    override fun getIllustrationBase1D_0d7_KjU(): Long = illustrationBase1D

    override fun getIllustrationBase1E_0d7_KjU(): Long = illustrationBase1E

    override fun getIllustrationBase1F_0d7_KjU(): Long = illustrationBase1F

    override fun getIllustrationBase1G_0d7_KjU(): Long = illustrationBase1G

    override fun getIllustrationBase2A_0d7_KjU(): Long = illustrationBase2A

    override fun getIllustrationBase2B_0d7_KjU(): Long = illustrationBase2B

    override fun getIllustrationBase2C_0d7_KjU(): Long = illustrationBase2C

    override fun getIllustrationBase2D_0d7_KjU(): Long = illustrationBase2D

    override fun getIllustrationBase2E_0d7_KjU(): Long = illustrationBase2E

    override fun getIllustrationBase2F_0d7_KjU(): Long = illustrationBase2F

    override fun getIllustrationBase2G_0d7_KjU(): Long = illustrationBase2G

    /**
     * Letters within a row are independent fields: no getter derives one letter from another.
     * Changing the value behind 3C therefore affects only the 3C getter.
     */
    override fun getIllustrationBase3A_0d7_KjU(): Long = illustrationBase3A

    override fun getIllustrationBase3B_0d7_KjU(): Long = illustrationBase3B

    override fun getIllustrationBase3C_0d7_KjU(): Long = illustrationBase3C

    override fun getIllustrationBase3D_0d7_KjU(): Long = illustrationBase3D

    override fun getIllustrationBase3E_0d7_KjU(): Long = illustrationBase3E

    override fun getIllustrationBase3F_0d7_KjU(): Long = illustrationBase3F

    override fun getIllustrationBase3G_0d7_KjU(): Long = illustrationBase3G

    override fun getIllustrationBase4A_0d7_KjU(): Long = illustrationBase4A

    override fun getIllustrationBase4B_0d7_KjU(): Long = illustrationBase4B

    override fun getIllustrationBase4C_0d7_KjU(): Long = illustrationBase4C

    override fun getIllustrationBase4D_0d7_KjU(): Long = illustrationBase4D

    override fun getIllustrationBase4E_0d7_KjU(): Long = illustrationBase4E

    override fun getIllustrationBase4F_0d7_KjU(): Long = illustrationBase4F

    override fun getIllustrationBase4G_0d7_KjU(): Long = illustrationBase4G

    override fun getIllustrationBase5A_0d7_KjU(): Long = illustrationBase5A

    override fun getIllustrationBase5B_0d7_KjU(): Long = illustrationBase5B

    override fun getIllustrationBase5C_0d7_KjU(): Long = illustrationBase5C

    override fun getIllustrationBase5D_0d7_KjU(): Long = illustrationBase5D

    override fun getIllustrationBase5E_0d7_KjU(): Long = illustrationBase5E

    override fun getIllustrationBase5F_0d7_KjU(): Long = illustrationBase5F

    override fun getIllustrationBase5G_0d7_KjU(): Long = illustrationBase5G

    override fun getIllustrationBase6A_0d7_KjU(): Long = illustrationBase6A

    override fun getIllustrationBase6B_0d7_KjU(): Long = illustrationBase6B

    override fun getIllustrationBase6C_0d7_KjU(): Long = illustrationBase6C

    override fun getIllustrationBase6D_0d7_KjU(): Long = illustrationBase6D

    override fun getIllustrationBase6E_0d7_KjU(): Long = illustrationBase6E

    override fun getIllustrationBase6F_0d7_KjU(): Long = illustrationBase6F

    override fun getIllustrationBase6G_0d7_KjU(): Long = illustrationBase6G

    override fun getIllustrationBase7A_0d7_KjU(): Long = illustrationBase7A

    override fun getIllustrationBase7B_0d7_KjU(): Long = illustrationBase7B

    override fun getIllustrationBase7C_0d7_KjU(): Long = illustrationBase7C

    override fun getIllustrationBase7D_0d7_KjU(): Long = illustrationBase7D

    override fun getIllustrationBase7E_0d7_KjU(): Long = illustrationBase7E

    override fun getIllustrationBase7F_0d7_KjU(): Long = illustrationBase7F

    override fun getIllustrationBase7G_0d7_KjU(): Long = illustrationBase7G

    override fun getIllustrationBase8A_0d7_KjU(): Long = illustrationBase8A

    override fun getIllustrationBase8B_0d7_KjU(): Long = illustrationBase8B

    override fun getIllustrationBase8C_0d7_KjU(): Long = illustrationBase8C

    override fun getIllustrationBase8D_0d7_KjU(): Long = illustrationBase8D

    override fun getIllustrationBase8E_0d7_KjU(): Long = illustrationBase8E

    override fun getIllustrationBase8F_0d7_KjU(): Long = illustrationBase8F

    override fun getIllustrationBase8G_0d7_KjU(): Long = illustrationBase8G

    override fun getIllustrationBase9A_0d7_KjU(): Long = illustrationBase9A

    override fun getIllustrationBase9B_0d7_KjU(): Long = illustrationBase9B

    override fun getIllustrationBase9C_0d7_KjU(): Long = illustrationBase9C

    override fun getIllustrationBase9D_0d7_KjU(): Long = illustrationBase9D

    override fun getIllustrationBase9E_0d7_KjU(): Long = illustrationBase9E

    override fun getIllustrationBase9F_0d7_KjU(): Long = illustrationBase9F

    override fun getIllustrationBase9G_0d7_KjU(): Long = illustrationBase9G

    /**
     * Brand, Hair, SkinBase and SkinShadow are named palettes rather than numbered rows, and each
     * again runs from A to G.
     */
    override fun getIllustrationBaseBrandA_0d7_KjU(): Long = illustrationBaseBrandA

    override fun getIllustrationBaseBrandB_0d7_KjU(): Long = illustrationBaseBrandB

    override fun getIllustrationBaseBrandC_0d7_KjU(): Long = illustrationBaseBrandC

    override fun getIllustrationBaseBrandD_0d7_KjU(): Long = illustrationBaseBrandD

    override fun getIllustrationBaseBrandE_0d7_KjU(): Long = illustrationBaseBrandE

    override fun getIllustrationBaseBrandF_0d7_KjU(): Long = illustrationBaseBrandF

    override fun getIllustrationBaseBrandG_0d7_KjU(): Long = illustrationBaseBrandG

    override fun getIllustrationBaseHairA_0d7_KjU(): Long = illustrationBaseHairA

    override fun getIllustrationBaseHairB_0d7_KjU(): Long = illustrationBaseHairB

    override fun getIllustrationBaseHairC_0d7_KjU(): Long = illustrationBaseHairC

    override fun getIllustrationBaseHairD_0d7_KjU(): Long = illustrationBaseHairD

    override fun getIllustrationBaseHairE_0d7_KjU(): Long = illustrationBaseHairE

    override fun getIllustrationBaseHairF_0d7_KjU(): Long = illustrationBaseHairF

    override fun getIllustrationBaseHairG_0d7_KjU(): Long = illustrationBaseHairG

    override fun getIllustrationBaseSkinBaseA_0d7_KjU(): Long = illustrationBaseSkinBaseA

    override fun getIllustrationBaseSkinBaseB_0d7_KjU(): Long = illustrationBaseSkinBaseB

    override fun getIllustrationBaseSkinBaseC_0d7_KjU(): Long = illustrationBaseSkinBaseC

    override fun getIllustrationBaseSkinBaseD_0d7_KjU(): Long = illustrationBaseSkinBaseD

    override fun getIllustrationBaseSkinBaseE_0d7_KjU(): Long = illustrationBaseSkinBaseE

    override fun getIllustrationBaseSkinBaseF_0d7_KjU(): Long = illustrationBaseSkinBaseF

    override fun getIllustrationBaseSkinBaseG_0d7_KjU(): Long = illustrationBaseSkinBaseG

    /**
     * Each SkinShadow getter reads its own field. None is computed from the SkinBase value with
     * the same letter, so the two palettes must be edited separately.
     */
    override fun getIllustrationBaseSkinShadowA_0d7_KjU(): Long = illustrationBaseSkinShadowA

    override fun getIllustrationBaseSkinShadowB_0d7_KjU(): Long = illustrationBaseSkinShadowB

    override fun getIllustrationBaseSkinShadowC_0d7_KjU(): Long = illustrationBaseSkinShadowC

    override fun getIllustrationBaseSkinShadowD_0d7_KjU(): Long = illustrationBaseSkinShadowD

    override fun getIllustrationBaseSkinShadowE_0d7_KjU(): Long = illustrationBaseSkinShadowE

    override fun getIllustrationBaseSkinShadowF_0d7_KjU(): Long = illustrationBaseSkinShadowF

    override fun getIllustrationBaseSkinShadowG_0d7_KjU(): Long = illustrationBaseSkinShadowG

    /**
     * Mode tokens carry numbers 0 to 11 with no letter, plus a Brand entry. String ordering puts
     * 10 and 11 directly after 1, before 2.
     */
    override fun getIllustrationModeBase0_0d7_KjU(): Long = illustrationModeBase0

    override fun getIllustrationModeBase1_0d7_KjU(): Long = illustrationModeBase1

    override fun getIllustrationModeBase10_0d7_KjU(): Long = illustrationModeBase10

    override fun getIllustrationModeBase11_0d7_KjU(): Long = illustrationModeBase11

    override fun getIllustrationModeBase2_0d7_KjU(): Long = illustrationModeBase2

    override fun getIllustrationModeBase3_0d7_KjU(): Long = illustrationModeBase3

    override fun getIllustrationModeBase4_0d7_KjU(): Long = illustrationModeBase4

    override fun getIllustrationModeBase5_0d7_KjU(): Long = illustrationModeBase5

    override fun getIllustrationModeBase6_0d7_KjU(): Long = illustrationModeBase6

    override fun getIllustrationModeBase7_0d7_KjU(): Long = illustrationModeBase7

    override fun getIllustrationModeBase8_0d7_KjU(): Long = illustrationModeBase8

    override fun getIllustrationModeBase9_0d7_KjU(): Long = illustrationModeBase9

    override fun getIllustrationModeBaseBrand_0d7_KjU(): Long = illustrationModeBaseBrand

    /**
     * The Inverted set mirrors the Base mode set name for name, 0 to 11 plus Brand. Each getter
     * still returns its own field, so a Base token and its Inverted counterpart can hold unrelated
     * values.
     */
    override fun getIllustrationModeInverted0_0d7_KjU(): Long = illustrationModeInverted0

    override fun getIllustrationModeInverted1_0d7_KjU(): Long = illustrationModeInverted1

    /**
     * The line break before the field name is layout only; this getter behaves exactly like its
     * one-line neighbours.
     */
    override fun getIllustrationModeInverted10_0d7_KjU(): Long =
        illustrationModeInverted10

    override fun getIllustrationModeInverted11_0d7_KjU(): Long =
        illustrationModeInverted11

    override fun getIllustrationModeInverted2_0d7_KjU(): Long = illustrationModeInverted2

    override fun getIllustrationModeInverted3_0d7_KjU(): Long = illustrationModeInverted3

    override fun getIllustrationModeInverted4_0d7_KjU(): Long = illustrationModeInverted4

    override fun getIllustrationModeInverted5_0d7_KjU(): Long = illustrationModeInverted5

    override fun getIllustrationModeInverted6_0d7_KjU(): Long = illustrationModeInverted6

    override fun getIllustrationModeInverted7_0d7_KjU(): Long = illustrationModeInverted7

    override fun getIllustrationModeInverted8_0d7_KjU(): Long = illustrationModeInverted8

    override fun getIllustrationModeInverted9_0d7_KjU(): Long = illustrationModeInverted9

    override fun getIllustrationModeInvertedBrand_0d7_KjU(): Long =
        illustrationModeInvertedBrand

    /**
     * Map tokens cover four states: Active, Base, Cheapest and User. Each background state has
     * Content, Default and Hover getters, which makes twelve background getters.
     */
    override fun getMapBackgroundActiveContent_0d7_KjU(): Long = mapBackgroundActiveContent

    override fun getMapBackgroundActiveDefault_0d7_KjU(): Long = mapBackgroundActiveDefault

    override fun getMapBackgroundActiveHover_0d7_KjU(): Long = mapBackgroundActiveHover

    override fun getMapBackgroundBaseContent_0d7_KjU(): Long = mapBackgroundBaseContent

    override fun getMapBackgroundBaseDefault_0d7_KjU(): Long = mapBackgroundBaseDefault

    override fun getMapBackgroundBaseHover_0d7_KjU(): Long = mapBackgroundBaseHover

    override fun getMapBackgroundCheapestContent_0d7_KjU(): Long =
        mapBackgroundCheapestContent

    override fun getMapBackgroundCheapestDefault_0d7_KjU(): Long =
        mapBackgroundCheapestDefault

    override fun getMapBackgroundCheapestHover_0d7_KjU(): Long = mapBackgroundCheapestHover

    override fun getMapBackgroundUserContent_0d7_KjU(): Long = mapBackgroundUserContent

    override fun getMapBackgroundUserDefault_0d7_KjU(): Long = mapBackgroundUserDefault

    override fun getMapBackgroundUserHover_0d7_KjU(): Long = mapBackgroundUserHover

    /**
     * Border states offer only Default and Hover, with no Content variant, and each reads a field
     * separate from the matching background getter. A hover therefore draws on two distinct
     * values, one for the border and one for the background.
     */
    override fun getMapBorderActiveDefault_0d7_KjU(): Long = mapBorderActiveDefault

    override fun getMapBorderActiveHover_0d7_KjU(): Long = mapBorderActiveHover

    override fun getMapBorderBaseDefault_0d7_KjU(): Long = mapBorderBaseDefault

    override fun getMapBorderBaseHover_0d7_KjU(): Long = mapBorderBaseHover

    override fun getMapBorderCheapestDefault_0d7_KjU(): Long = mapBorderCheapestDefault

    override fun getMapBorderCheapestHover_0d7_KjU(): Long = mapBorderCheapestHover

    override fun getMapBorderUserDefault_0d7_KjU(): Long = mapBorderUserDefault

    override fun getMapBorderUserHover_0d7_KjU(): Long = mapBorderUserHover

    /**
     * Marketing accent tokens pair a Content getter that returns Long with a Default getter whose
     * return type differs, shown next.
     */
    override fun getMarketingBackgroundAccentBaseContent_0d7_KjU(): Long =
        marketingBackgroundAccentBaseContent

    /**
     * This getter returns l0_2 instead of Long and its name lacks the _0d7_KjU suffix, so callers
     * cannot handle it like the Long tokens. The backing value must stay assignable to l0_2 for
     * this override to compile.
     */
    override fun getMarketingBackgroundAccentBaseDefault(): l0_2 =
        marketingBackgroundAccentBaseDefault

    override fun getMarketingBackgroundAccentInvertedContent_0d7_KjU(): Long =
        marketingBackgroundAccentInvertedContent

    /**
     * Like the Base default above, this Inverted default returns l0_2. Changing its type means
     * changing the declaration in ColorTokens2 as well.
     */
    override fun getMarketingBackgroundAccentInvertedDefault(): l0_2 =
        marketingBackgroundAccentInvertedDefault

    /**
     * The Action accent pair returns Long for both Content and Default. In this file, only the two
     * non-Action Default getters above use l0_2.
     */
    override fun getMarketingBackgroundActionAccentBaseContent_0d7_KjU(): Long =
        marketingBackgroundActionAccentBaseContent

    override fun getMarketingBackgroundActionAccentBaseDefault_0d7_KjU(): Long =
        marketingBackgroundActionAccentBaseDefault

    /**
     * Holds the token values as private read-only properties, so each exists once per class rather
     * than once per instance. Only ColorTokens and the companion itself can read them, which
     * leaves the getters above as the only public route to any value.
     */
    companion object {
        /**
         * Fields are grouped here in numeric row order, 1 through 9 first and then 10 and 11,
         * unlike the string order used for the getters.
         */
        private val illustrationBase1A: Long
        private val illustrationBase1B: Long
        private val illustrationBase1C: Long
        private val illustrationBase1D: Long
        private val illustrationBase1E: Long
        private val illustrationBase1F: Long
        private val illustrationBase1G: Long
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
        private val illustrationBase10G: Long
        private val illustrationBase11A: Long
        private val illustrationBase11B: Long
        private val illustrationBase11C: Long
        private val illustrationBase11D: Long
        private val illustrationBase11E: Long
        private val illustrationBase11F: Long
        private val illustrationBase11G: Long
        /**
         * Adding a token needs both a field here and a matching override above. The field alone is
         * unreachable from outside because it is private, and an override without a field does not
         * compile.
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
        /**
         * The companion lists Hair after the two skin palettes, while the getters list it before
         * them. Search by name rather than by position when pairing a field with its getter.
         */
        private val illustrationBaseHairA: Long
        private val illustrationBaseHairB: Long
        private val illustrationBaseHairC: Long
        private val illustrationBaseHairD: Long
        private val illustrationBaseHairE: Long
        private val illustrationBaseHairF: Long
        private val illustrationBaseHairG: Long
        /**
         * Mode fields run numerically from 0 to 11 and then Brand, whereas their getters follow
         * string order.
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
         * Each Inverted field backs exactly one getter above. Renaming a field requires renaming
         * the reference in that getter too.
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
}
