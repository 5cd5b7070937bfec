/*
 * Supplies the default values for the ColorTokens2 contract. Every override in the class is a
 * getter that returns the companion value with the same name, so color data flows one way: from
 * companion storage, through an instance getter, to the caller. The instance stores nothing
 * itself, so any two instances return identical values and callers can share or recreate one
 * freely. Companion values are read-only and set once when the companion is initialized, so no
 * call order is needed before reading a token. All tokens but two are Long; the two marketing
 * accent defaults are typed l0_2.
 */
package app.theme

import q0.l0_2

// Color token getters of the default color token set, with the backing values of the
// illustration colors. The getters read the companion's values; the companion members listed
// below are declared elsewhere:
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
class DefaultColorTokens2 : ColorTokens2 {
    /**
     * Brand G comes before the rest of the brand row, which starts at A further down. Getter order
     * has no effect on results, because each getter reads only its own companion value and none
     * depends on another.
     */
    override val illustrationBaseBrandG: Long
        get() = Companion.illustrationBaseBrandG

    /**
     * Numbered illustration rows share one naming scheme, a row number followed by a letter A to
     * G, and each getter forwards to the companion value with the identical name. The getter has
     * no backing field and runs on every read, so callers see whatever the companion holds. To
     * change a token, edit the companion value, not this getter.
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
     * Row 2 repeats the row 1 pattern letter for letter. A caller that builds a token by row and
     * letter gets a matching getter for every letter A to G here.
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

    /**
     * Rows 3 through 9 keep the same seven-letter layout. Adding a letter to one row means adding
     * a getter here, a companion value, and a matching member in ColorTokens2, because the
     * override keyword requires the interface to declare the member.
     */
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
     * Row 5, like every full row, is a plain pass-through. No fallback, blending or bounds check
     * is applied, so a companion value is returned to the caller exactly as stored.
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

    /**
     * Row 8 continues the pattern. Getters are not cached per instance, so reading the same token
     * twice returns the same companion value both times.
     */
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
     * Row 10 exposes only the G entry, while rows 1 to 9 and row 11 expose A to G. Code that walks
     * every row and letter must skip 10A to 10F, or it will ask for members this class does not
     * have.
     */
    override val illustrationBase10G: Long
        get() = Companion.illustrationBase10G

    /**
     * Row 11 returns to the full A to G layout, so row 10 is the only numbered row that is not
     * full.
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
     * The brand row here runs A to F; its G getter appears at the top of the class. Together they
     * give the same seven letters as a numbered row, so code that treats brand as one more row
     * still works.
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

    /**
     * The hair row uses letters A to G like the numbered rows. Each getter reads the companion
     * value named the same, with no shared or derived value between letters.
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
     * The skin base row and the skin shadow row below use the same letters A to G. A caller that
     * pairs a base tone with its shadow by letter, for example SkinBaseC with SkinShadowC, always
     * finds both getters.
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

    /**
     * Skin shadow values are stored apart from the skin base values in the companion. A shadow is
     * never computed from its base here, so changing a base tone leaves its shadow unchanged.
     */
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
     * Mode tokens are indexed by number instead of by letter: 0 to 11 plus a Brand entry, 13
     * getters in the base set. Unlike the numbered base rows, every index from 0 to 11 is present
     * here, 10 included.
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
     * The inverted set mirrors the base mode set exactly: indices 0 to 11 plus Brand. A caller
     * that switches modes can swap the Base prefix for Inverted and keep the same suffix. For
     * example, illustrationModeBase4 becomes illustrationModeInverted4.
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

    override val illustrationModeInverted8: Long
        get() = Companion.illustrationModeInverted8

    override val illustrationModeInverted9: Long
        get() = Companion.illustrationModeInverted9

    override val illustrationModeInverted10: Long
        get() = Companion.illustrationModeInverted10

    override val illustrationModeInverted11: Long
        get() = Companion.illustrationModeInverted11

    /**
     * The inverted Brand entry closes the mode tokens. Like its base counterpart, it is a direct
     * read of one companion value, with no link to the brand illustration row.
     */
    override val illustrationModeInvertedBrand: Long
        get() = Companion.illustrationModeInvertedBrand

    /**
     * Map backgrounds are listed in alphabetical order by state (Active, Base, Cheapest, User).
     * Each state has Content, Default and Hover, giving twelve getters that all read matching
     * companion values.
     */
    override val mapBackgroundActiveContent: Long
        get() = Companion.mapBackgroundActiveContent

    override val mapBackgroundActiveDefault: Long
        get() = Companion.mapBackgroundActiveDefault

    override val mapBackgroundActiveHover: Long
        get() = Companion.mapBackgroundActiveHover

    /**
     * The Base state has the same three variants as Active. A caller that picks a variant by
     * interaction state, Default at rest and Hover under the pointer, can use any of the four
     * states without special cases.
     */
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
     * Map borders have only Default and Hover for each of the four states, and no Content variant.
     * Code that reuses the background lookup for borders must drop Content, or it will ask for a
     * member that does not exist.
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
     * The marketing Content getters return Long, like the rest of the class. Only the two accent
     * Default getters further down differ in type.
     */
    override val marketingBackgroundAccentBaseContent: Long
        get() = Companion.marketingBackgroundAccentBaseContent

    /**
     * This getter returns l0_2 rather than Long, so code that assumes every token is a Long must
     * handle it separately. Changing its type means changing the ColorTokens2 declaration and the
     * companion value together, because the override has to match the interface type.
     */
    override val marketingBackgroundAccentBaseDefault: l0_2
        get() = Companion.marketingBackgroundAccentBaseDefault

    override val marketingBackgroundAccentInvertedContent: Long
        get() = Companion.marketingBackgroundAccentInvertedContent

    /**
     * The inverted accent default is also l0_2, while its Content partner above is Long. So within
     * one accent group, the Default and Content variants have different types.
     */
    override val marketingBackgroundAccentInvertedDefault: l0_2
        get() = Companion.marketingBackgroundAccentInvertedDefault

    override val marketingBackgroundActionAccentBaseContent: Long
        get() = Companion.marketingBackgroundActionAccentBaseContent

    /**
     * The action accent default is a Long, unlike the two accent defaults above. Code that handles
     * marketing defaults one way must tell this case apart by its type, not by its name.
     */
    override val marketingBackgroundActionAccentBaseDefault: Long
        get() = Companion.marketingBackgroundActionAccentBaseDefault

    /**
     * The companion holds the backing values for every getter. Its members are private, but Kotlin
     * lets the enclosing class read a companion's private members, so the getters above are the
     * only way in. Each value is set once when the companion is initialized and is then shared by
     * every instance. They are vals, so nothing here can change a token after initialization.
     */
    companion object {
        /**
         * Companion values are grouped by row, in the same row and letter order as the getters, so
         * the getter and storage for one token can be found by name.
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
        /**
         * Storage for row 10 holds only G, matching the single row 10 getter. Adding 10A to 10F
         * needs a value here and a getter in the class body.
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
         * Brand storage runs A to G in order, even though the class body serves G before A. The
         * getters look values up by name, so this ordering difference changes nothing.
         */
        private val illustrationBaseBrandA: Long
        private val illustrationBaseBrandB: Long
        private val illustrationBaseBrandC: Long
        private val illustrationBaseBrandD: Long
        private val illustrationBaseBrandE: Long
        private val illustrationBaseBrandF: Long
        private val illustrationBaseBrandG: Long
        /**
         * Skin base and skin shadow storage follow directly one after the other, each A to G,
         * matching the letter pairing the getters offer.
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
         * In storage, hair comes after skin, but in the class body it comes before skin. Only the
         * names tie a getter to its value, so reordering either list is harmless.
         */
        private val illustrationBaseHairA: Long
        private val illustrationBaseHairB: Long
        private val illustrationBaseHairC: Long
        private val illustrationBaseHairD: Long
        private val illustrationBaseHairE: Long
        private val illustrationBaseHairF: Long
        private val illustrationBaseHairG: Long
        /**
         * Base mode storage covers indices 0 to 11 plus Brand, one value per base mode getter.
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
         * Inverted mode storage starts here with indices 0 to 7. Each value pairs by name with the
         * inverted getter that has the same suffix.
         */
        private val illustrationModeInverted0: Long
        private val illustrationModeInverted1: Long
        private val illustrationModeInverted2: Long
        private val illustrationModeInverted3: Long
        private val illustrationModeInverted4: Long
        private val illustrationModeInverted5: Long
        private val illustrationModeInverted6: Long
        private val illustrationModeInverted7: Long
        /**
         * Indices 10 and 11 close the inverted list. Their getters read these values as directly
         * as the getters for the lower indices read theirs.
         */
        private val illustrationModeInverted10: Long
        private val illustrationModeInverted11: Long
    }
}
