package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Implements ColorTokens without any state of its own. Every getter reads a value held once in the
 * companion, so all instances return identical colors and a new instance adds no token storage.
 */
class DefaultColorTokens : ColorTokens {

    /**
     * The explicit Companion qualifier is required. Inside the class an unqualified name resolves
     * to the instance member before the companion's, so writing just illustrationBase10G here
     * would make the getter call itself and overflow the stack on first read.
     */
    override val illustrationBase10G get() = Companion.illustrationBase10G
    override val illustrationBase11A get() = Companion.illustrationBase11A
    override val illustrationBase11B get() = Companion.illustrationBase11B
    override val illustrationBase11C get() = Companion.illustrationBase11C
    override val illustrationBase11D get() = Companion.illustrationBase11D
    override val illustrationBase11E get() = Companion.illustrationBase11E
    override val illustrationBase11F get() = Companion.illustrationBase11F
    override val illustrationBase11G get() = Companion.illustrationBase11G
    /**
     * These getters have no backing field; each read fetches the companion value again without
     * recomputing anything. Their order has no effect, because every override is matched to the
     * interface and to the companion by name only.
     */
    override val illustrationBase1A get() = Companion.illustrationBase1A
    override val illustrationBase1B get() = Companion.illustrationBase1B
    override val illustrationBase1C get() = Companion.illustrationBase1C
    override val illustrationBase1D get() = Companion.illustrationBase1D
    override val illustrationBase1E get() = Companion.illustrationBase1E
    override val illustrationBase1F get() = Companion.illustrationBase1F
    override val illustrationBase1G get() = Companion.illustrationBase1G
    override val illustrationBase2A get() = Companion.illustrationBase2A
    override val illustrationBase2B get() = Companion.illustrationBase2B
    override val illustrationBase2C get() = Companion.illustrationBase2C
    override val illustrationBase2D get() = Companion.illustrationBase2D
    override val illustrationBase2E get() = Companion.illustrationBase2E
    override val illustrationBase2F get() = Companion.illustrationBase2F
    override val illustrationBase2G get() = Companion.illustrationBase2G
    override val illustrationBase3A get() = Companion.illustrationBase3A
    override val illustrationBase3B get() = Companion.illustrationBase3B
    override val illustrationBase3C get() = Companion.illustrationBase3C
    override val illustrationBase3D get() = Companion.illustrationBase3D
    override val illustrationBase3E get() = Companion.illustrationBase3E
    override val illustrationBase3F get() = Companion.illustrationBase3F
    override val illustrationBase3G get() = Companion.illustrationBase3G
    override val illustrationBase4A get() = Companion.illustrationBase4A
    override val illustrationBase4B get() = Companion.illustrationBase4B
    override val illustrationBase4C get() = Companion.illustrationBase4C
    override val illustrationBase4D get() = Companion.illustrationBase4D
    override val illustrationBase4E get() = Companion.illustrationBase4E
    override val illustrationBase4F get() = Companion.illustrationBase4F
    override val illustrationBase4G get() = Companion.illustrationBase4G
    override val illustrationBase5A get() = Companion.illustrationBase5A
    override val illustrationBase5B get() = Companion.illustrationBase5B
    override val illustrationBase5C get() = Companion.illustrationBase5C
    override val illustrationBase5D get() = Companion.illustrationBase5D
    override val illustrationBase5E get() = Companion.illustrationBase5E
    override val illustrationBase5F get() = Companion.illustrationBase5F
    override val illustrationBase5G get() = Companion.illustrationBase5G
    override val illustrationBase6A get() = Companion.illustrationBase6A
    override val illustrationBase6B get() = Companion.illustrationBase6B
    override val illustrationBase6C get() = Companion.illustrationBase6C
    override val illustrationBase6D get() = Companion.illustrationBase6D
    override val illustrationBase6E get() = Companion.illustrationBase6E
    override val illustrationBase6F get() = Companion.illustrationBase6F
    override val illustrationBase6G get() = Companion.illustrationBase6G
    override val illustrationBase7A get() = Companion.illustrationBase7A
    override val illustrationBase7B get() = Companion.illustrationBase7B
    override val illustrationBase7C get() = Companion.illustrationBase7C
    override val illustrationBase7D get() = Companion.illustrationBase7D
    override val illustrationBase7E get() = Companion.illustrationBase7E
    override val illustrationBase7F get() = Companion.illustrationBase7F
    override val illustrationBase7G get() = Companion.illustrationBase7G
    override val illustrationBase8A get() = Companion.illustrationBase8A
    override val illustrationBase8B get() = Companion.illustrationBase8B
    override val illustrationBase8C get() = Companion.illustrationBase8C
    override val illustrationBase8D get() = Companion.illustrationBase8D
    override val illustrationBase8E get() = Companion.illustrationBase8E
    override val illustrationBase8F get() = Companion.illustrationBase8F
    override val illustrationBase8G get() = Companion.illustrationBase8G
    override val illustrationBase9A get() = Companion.illustrationBase9A
    override val illustrationBase9B get() = Companion.illustrationBase9B
    override val illustrationBase9C get() = Companion.illustrationBase9C
    override val illustrationBase9D get() = Companion.illustrationBase9D
    override val illustrationBase9E get() = Companion.illustrationBase9E
    override val illustrationBase9F get() = Companion.illustrationBase9F
    override val illustrationBase9G get() = Companion.illustrationBase9G
    override val illustrationBaseBrandA get() = Companion.illustrationBaseBrandA
    override val illustrationBaseBrandB get() = Companion.illustrationBaseBrandB
    override val illustrationBaseBrandC get() = Companion.illustrationBaseBrandC
    override val illustrationBaseBrandD get() = Companion.illustrationBaseBrandD
    override val illustrationBaseBrandE get() = Companion.illustrationBaseBrandE
    override val illustrationBaseBrandF get() = Companion.illustrationBaseBrandF
    override val illustrationBaseBrandG get() = Companion.illustrationBaseBrandG
    override val illustrationBaseHairA get() = Companion.illustrationBaseHairA
    override val illustrationBaseHairB get() = Companion.illustrationBaseHairB
    override val illustrationBaseHairC get() = Companion.illustrationBaseHairC
    override val illustrationBaseHairD get() = Companion.illustrationBaseHairD
    override val illustrationBaseHairE get() = Companion.illustrationBaseHairE
    override val illustrationBaseHairF get() = Companion.illustrationBaseHairF
    override val illustrationBaseHairG get() = Companion.illustrationBaseHairG
    override val illustrationBaseSkinBaseA get() = Companion.illustrationBaseSkinBaseA
    override val illustrationBaseSkinBaseB get() = Companion.illustrationBaseSkinBaseB
    override val illustrationBaseSkinBaseC get() = Companion.illustrationBaseSkinBaseC
    override val illustrationBaseSkinBaseD get() = Companion.illustrationBaseSkinBaseD
    override val illustrationBaseSkinBaseE get() = Companion.illustrationBaseSkinBaseE
    override val illustrationBaseSkinBaseF get() = Companion.illustrationBaseSkinBaseF
    override val illustrationBaseSkinBaseG get() = Companion.illustrationBaseSkinBaseG
    override val illustrationBaseSkinShadowA get() = Companion.illustrationBaseSkinShadowA
    override val illustrationBaseSkinShadowB get() = Companion.illustrationBaseSkinShadowB
    override val illustrationBaseSkinShadowC get() = Companion.illustrationBaseSkinShadowC
    override val illustrationBaseSkinShadowD get() = Companion.illustrationBaseSkinShadowD
    override val illustrationBaseSkinShadowE get() = Companion.illustrationBaseSkinShadowE
    override val illustrationBaseSkinShadowF get() = Companion.illustrationBaseSkinShadowF
    override val illustrationBaseSkinShadowG get() = Companion.illustrationBaseSkinShadowG
    /**
     * Numeric suffixes here sort as text (0, 1, 10, 11, 2, …). The name on each line, not its
     * position, decides which color it returns.
     */
    override val illustrationModeBase0 get() = Companion.illustrationModeBase0
    override val illustrationModeBase1 get() = Companion.illustrationModeBase1
    override val illustrationModeBase10 get() = Companion.illustrationModeBase10
    override val illustrationModeBase11 get() = Companion.illustrationModeBase11
    override val illustrationModeBase2 get() = Companion.illustrationModeBase2
    override val illustrationModeBase3 get() = Companion.illustrationModeBase3
    override val illustrationModeBase4 get() = Companion.illustrationModeBase4
    override val illustrationModeBase5 get() = Companion.illustrationModeBase5
    override val illustrationModeBase6 get() = Companion.illustrationModeBase6
    override val illustrationModeBase7 get() = Companion.illustrationModeBase7
    override val illustrationModeBase8 get() = Companion.illustrationModeBase8
    override val illustrationModeBase9 get() = Companion.illustrationModeBase9
    override val illustrationModeBaseBrand get() = Companion.illustrationModeBaseBrand
    override val illustrationModeInverted0 get() = Companion.illustrationModeInverted0
    override val illustrationModeInverted1 get() = Companion.illustrationModeInverted1
    override val illustrationModeInverted10 get() = Companion.illustrationModeInverted10
    override val illustrationModeInverted11 get() = Companion.illustrationModeInverted11
    override val illustrationModeInverted2 get() = Companion.illustrationModeInverted2
    override val illustrationModeInverted3 get() = Companion.illustrationModeInverted3
    override val illustrationModeInverted4 get() = Companion.illustrationModeInverted4
    override val illustrationModeInverted5 get() = Companion.illustrationModeInverted5
    override val illustrationModeInverted6 get() = Companion.illustrationModeInverted6
    override val illustrationModeInverted7 get() = Companion.illustrationModeInverted7
    override val illustrationModeInverted8 get() = Companion.illustrationModeInverted8
    override val illustrationModeInverted9 get() = Companion.illustrationModeInverted9
    override val illustrationModeInvertedBrand get() = Companion.illustrationModeInvertedBrand
    override val mapBackgroundActiveContent get() = Companion.mapBackgroundActiveContent
    override val mapBackgroundActiveDefault get() = Companion.mapBackgroundActiveDefault
    override val mapBackgroundActiveHover get() = Companion.mapBackgroundActiveHover
    override val mapBackgroundBaseContent get() = Companion.mapBackgroundBaseContent
    override val mapBackgroundBaseDefault get() = Companion.mapBackgroundBaseDefault
    override val mapBackgroundBaseHover get() = Companion.mapBackgroundBaseHover
    override val mapBackgroundCheapestContent get() = Companion.mapBackgroundCheapestContent
    override val mapBackgroundCheapestDefault get() = Companion.mapBackgroundCheapestDefault
    override val mapBackgroundCheapestHover get() = Companion.mapBackgroundCheapestHover
    override val mapBackgroundUserContent get() = Companion.mapBackgroundUserContent
    override val mapBackgroundUserDefault get() = Companion.mapBackgroundUserDefault
    override val mapBackgroundUserHover get() = Companion.mapBackgroundUserHover
    override val mapBorderActiveDefault get() = Companion.mapBorderActiveDefault
    override val mapBorderActiveHover get() = Companion.mapBorderActiveHover
    override val mapBorderBaseDefault get() = Companion.mapBorderBaseDefault
    override val mapBorderBaseHover get() = Companion.mapBorderBaseHover
    override val mapBorderCheapestDefault get() = Companion.mapBorderCheapestDefault
    override val mapBorderCheapestHover get() = Companion.mapBorderCheapestHover
    override val mapBorderUserDefault get() = Companion.mapBorderUserDefault
    override val mapBorderUserHover get() = Companion.mapBorderUserHover
    override val marketingBackgroundAccentBaseContent get() = Companion.marketingBackgroundAccentBaseContent
    override val marketingBackgroundAccentBaseDefault get() = Companion.marketingBackgroundAccentBaseDefault
    override val marketingBackgroundAccentInvertedContent get() = Companion.marketingBackgroundAccentInvertedContent
    override val marketingBackgroundAccentInvertedDefault get() = Companion.marketingBackgroundAccentInvertedDefault
    override val marketingBackgroundActionAccentBaseContent get() = Companion.marketingBackgroundActionAccentBaseContent
    override val marketingBackgroundActionAccentBaseDefault get() = Companion.marketingBackgroundActionAccentBaseDefault

    /**
     * Internal, so the companion itself is visible across the module, but its token fields are
     * private and only this class reads them. Other code reaches the colors through a ColorTokens
     * instance. The values are assigned once, when the companion is initialized, and are then
     * shared by every instance.
     */
    internal companion object {

        // Token values are assigned in the companion's init block.
        private val illustrationBase1A: Color
        /**
         * None of these vals has an initializer, so the compiler requires each one to be
         * definitely assigned exactly once in the init block. A declaration with no assignment, or
         * a read in init before its assignment, does not compile. A new token needs a declaration
         * here, an assignment in init and a matching override above.
         */
        private val illustrationBase1B: Color
        private val illustrationBase1C: Color
        private val illustrationBase1D: Color
        private val illustrationBase1E: Color
        private val illustrationBase1F: Color
        private val illustrationBase1G: Color
        private val illustrationBase2A: Color
        private val illustrationBase2B: Color
        private val illustrationBase2C: Color
        private val illustrationBase2D: Color
        private val illustrationBase2E: Color
        private val illustrationBase2F: Color
        private val illustrationBase2G: Color
        private val illustrationBase3A: Color
        private val illustrationBase3B: Color
        private val illustrationBase3C: Color
        private val illustrationBase3D: Color
        private val illustrationBase3E: Color
        private val illustrationBase3F: Color
        private val illustrationBase3G: Color
        private val illustrationBase4A: Color
        private val illustrationBase4B: Color
        private val illustrationBase4C: Color
        private val illustrationBase4D: Color
        private val illustrationBase4E: Color
        private val illustrationBase4F: Color
        private val illustrationBase4G: Color
        private val illustrationBase5A: Color
        private val illustrationBase5B: Color
        private val illustrationBase5C: Color
        private val illustrationBase5D: Color
        private val illustrationBase5E: Color
        private val illustrationBase5F: Color
        private val illustrationBase5G: Color
        private val illustrationBase6A: Color
        private val illustrationBase6B: Color
        private val illustrationBase6C: Color
        private val illustrationBase6D: Color
        private val illustrationBase6E: Color
        private val illustrationBase6F: Color
        private val illustrationBase6G: Color
        private val illustrationBase7A: Color
        private val illustrationBase7B: Color
        private val illustrationBase7C: Color
        private val illustrationBase7D: Color
        private val illustrationBase7E: Color
        private val illustrationBase7F: Color
        private val illustrationBase7G: Color
        private val illustrationBase8A: Color
        private val illustrationBase8B: Color
        private val illustrationBase8C: Color
        private val illustrationBase8D: Color
        private val illustrationBase8E: Color
        private val illustrationBase8F: Color
        private val illustrationBase8G: Color
        private val illustrationBase9A: Color
        private val illustrationBase9B: Color
        private val illustrationBase9C: Color
        private val illustrationBase9D: Color
        private val illustrationBase9E: Color
        private val illustrationBase9F: Color
        private val illustrationBase9G: Color
        /**
         * This group is declared in numeric order, unlike the alphabetical getters above. Moving a
         * declaration only matters if init reads one token to derive another, because
         * initialization runs top to bottom.
         */
        private val illustrationBase10G: Color
        private val illustrationBase11A: Color
        private val illustrationBase11B: Color
        private val illustrationBase11C: Color
        private val illustrationBase11D: Color
        private val illustrationBase11E: Color
        private val illustrationBase11F: Color
        private val illustrationBase11G: Color
        private val illustrationBaseBrandA: Color
        private val illustrationBaseBrandB: Color
        private val illustrationBaseBrandC: Color
        private val illustrationBaseBrandD: Color
        private val illustrationBaseBrandE: Color
        private val illustrationBaseBrandF: Color
        private val illustrationBaseBrandG: Color
        private val illustrationBaseSkinBaseA: Color
        private val illustrationBaseSkinBaseB: Color
        private val illustrationBaseSkinBaseC: Color
        private val illustrationBaseSkinBaseD: Color
        private val illustrationBaseSkinBaseE: Color
        private val illustrationBaseSkinBaseF: Color
        private val illustrationBaseSkinBaseG: Color
        private val illustrationBaseSkinShadowA: Color
        private val illustrationBaseSkinShadowB: Color
        private val illustrationBaseSkinShadowC: Color
        private val illustrationBaseSkinShadowD: Color
        private val illustrationBaseSkinShadowE: Color
        private val illustrationBaseSkinShadowF: Color
        private val illustrationBaseSkinShadowG: Color
        private val illustrationBaseHairA: Color
        private val illustrationBaseHairB: Color
        private val illustrationBaseHairC: Color
        private val illustrationBaseHairD: Color
        private val illustrationBaseHairE: Color
        private val illustrationBaseHairF: Color
        private val illustrationBaseHairG: Color
        private val illustrationModeBase0: Color
        private val illustrationModeBase1: Color
        private val illustrationModeBase2: Color
        private val illustrationModeBase3: Color
        private val illustrationModeBase4: Color
        private val illustrationModeBase5: Color
        private val illustrationModeBase6: Color
        private val illustrationModeBase7: Color
        private val illustrationModeBase8: Color
        private val illustrationModeBase9: Color
        private val illustrationModeBase10: Color
        private val illustrationModeBase11: Color
        private val illustrationModeBaseBrand: Color
        private val illustrationModeInverted0: Color
        private val illustrationModeInverted1: Color
        private val illustrationModeInverted2: Color
        private val illustrationModeInverted3: Color
        private val illustrationModeInverted4: Color
        private val illustrationModeInverted5: Color
        private val illustrationModeInverted6: Color
        private val illustrationModeInverted7: Color
        private val illustrationModeInverted10: Color
        private val illustrationModeInverted11: Color
    }
}
