/*
 * Supplies one fixed set of theme values through the AppConfig interface. Each member is an
 * override backed by a literal ARGB Color, except two marketing backgrounds, which are linear
 * gradient Brushes. Nothing is computed or shared at runtime: every value is built once when a
 * CarLocation is constructed and never changes afterwards. Several literals recur across groups,
 * but each is written out on its own rather than reading another property, so editing one copy
 * leaves its twins unchanged.
 */
package theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Every member is an override of AppConfig, so each name must match a member declared there, and
 * its type must be that member's type or a subtype of it.
 */
class CarLocation : AppConfig {


    // Brand
    override val illustrationBaseBrandA: Color = Color(0xFF001812)

    /**
     * Compose reads each Color(Long) literal as 0xAARRGGBB, so the leading FF is full opacity and
     * the remaining six hex digits are red, green and blue. The BrandA value above is repeated
     * word for word as illustrationModeInvertedBrand.
     */
    override val illustrationBaseBrandB: Color = Color(0xFF003224)

    /**
     * The BrandB literal reappears as mapBackgroundActiveDefault.
     */
    override val illustrationBaseBrandC: Color = Color(0xFF004C36)

    /**
     * The BrandD literal is used only here, but the BrandC value above reappears as
     * mapBackgroundActiveHover.
     */
    override val illustrationBaseBrandD: Color = Color(0xFF006648)

    /**
     * The same literal backs marketingBackgroundActionAccentBaseDefault, so changing the brand
     * here does not move that marketing value with it.
     */
    override val illustrationBaseBrandE: Color = Color(0xFF18B870)

    /**
     * Repeated as mapBorderActiveHover.
     */
    override val illustrationBaseBrandF: Color = Color(0xFF14D087)

    /**
     * 0xFF00FF9C appears here and again in illustrationBase10G, illustrationModeBase10,
     * mapBackgroundActiveContent, marketingBackgroundAccentBaseContent and
     * marketingBackgroundActionAccentBaseContent, which makes six separate literals to edit if
     * this accent changes.
     */
    override val illustrationBaseBrandG: Color = Color(0xFF00FF9C)

    // Skin Base
    override val illustrationBaseSkinBaseA: Color = Color(0xFF160900)

    override val illustrationBaseSkinBaseB: Color = Color(0xFF2E1400)

    override val illustrationBaseSkinBaseC: Color = Color(0xFF472000)

    override val illustrationBaseSkinBaseD: Color = Color(0xFF5F3400)

    override val illustrationBaseSkinBaseE: Color = Color(0xFFB56E11)

    override val illustrationBaseSkinBaseF: Color = Color(0xFFF0F0F1)

    override val illustrationBaseSkinBaseG: Color = Color(0xFFFDA56A)

    // Skin Shadow
    override val illustrationBaseSkinShadowA: Color = Color(0xFF120900)

    override val illustrationBaseSkinShadowB: Color = Color(0xFF1D0C00)

    override val illustrationBaseSkinShadowC: Color = Color(0xFF2C1400)

    override val illustrationBaseSkinShadowD: Color = Color(0xFF351B00)

    override val illustrationBaseSkinShadowE: Color = Color(0xFF714000)

    override val illustrationBaseSkinShadowF: Color = Color(0xFFD09653)

    override val illustrationBaseSkinShadowG: Color = Color(0xFFB55A37)

    // Hair
    override val illustrationBaseHairA: Color = Color(0xFF010200)

    override val illustrationBaseHairB: Color = Color(0xFF0D2300)

    override val illustrationBaseHairC: Color = Color(0xFF183300)

    override val illustrationBaseHairD: Color = Color(0xFF254100)

    override val illustrationBaseHairE: Color = Color(0xFF1A6000)

    override val illustrationBaseHairF: Color = Color(0xFF98F510)

    override val illustrationBaseHairG: Color = Color(0xFFFDF36A)

    // Base 1
    override val illustrationBase1A: Color = Color(0xFF00011D)

    override val illustrationBase1B: Color = Color(0xFF000327)

    override val illustrationBase1C: Color = Color(0xFF00042E)

    override val illustrationBase1D: Color = Color(0xFF000530)

    override val illustrationBase1E: Color = Color(0xFF11D7F4)

    override val illustrationBase1F: Color = Color(0xFF8FE2F3)

    /**
     * In every numbered Base group declared here (1 to 9 and 11) the G entry is 0xFFFFFFFF, opaque
     * white. A recolour of one group's G therefore breaks that shared pattern.
     */
    override val illustrationBase1G: Color = Color(0xFFFFFFFF)

    // Base 2
    override val illustrationBase2A: Color = Color(0xFF002100)

    override val illustrationBase2B: Color = Color(0xFF003800)

    override val illustrationBase2C: Color = Color(0xFF004800)

    override val illustrationBase2D: Color = Color(0xFF006100)

    override val illustrationBase2E: Color = Color(0xFF9FE8A9)

    override val illustrationBase2F: Color = Color(0xFFC7FED0)

    override val illustrationBase2G: Color = Color(0xFFFFFFFF)

    // Base 3
    override val illustrationBase3A: Color = Color(0xFF1C0000)

    override val illustrationBase3B: Color = Color(0xFF2D0000)

    override val illustrationBase3C: Color = Color(0xFF500000)

    override val illustrationBase3D: Color = Color(0xFF680000)

    override val illustrationBase3E: Color = Color(0xFFFF7070)

    override val illustrationBase3F: Color = Color(0xFFFBB4B4)

    override val illustrationBase3G: Color = Color(0xFFFFFFFF)

    // Base 4
    override val illustrationBase4A: Color = Color(0xFF211800)

    override val illustrationBase4B: Color = Color(0xFF342700)

    override val illustrationBase4C: Color = Color(0xFF392E00)

    override val illustrationBase4D: Color = Color(0xFF574200)

    override val illustrationBase4E: Color = Color(0xFFDFC94F)

    override val illustrationBase4F: Color = Color(0xFFF8F8BC)

    override val illustrationBase4G: Color = Color(0xFFFFFFFF)

    // Base 5
    override val illustrationBase5A: Color = Color(0xFF191919)

    /**
     * Every value in Base 5 has equal red, green and blue bytes, for example 0x26 three times
     * here, so the whole group is neutral gray.
     */
    override val illustrationBase5B: Color = Color(0xFF262626)

    override val illustrationBase5C: Color = Color(0xFF393939)

    override val illustrationBase5D: Color = Color(0xFF515151)

    override val illustrationBase5E: Color = Color(0xFF919191)

    override val illustrationBase5F: Color = Color(0xFFE5E5E5)

    override val illustrationBase5G: Color = Color(0xFFFFFFFF)

    // Base 6
    override val illustrationBase6A: Color = Color(0xFF00121E)

    override val illustrationBase6B: Color = Color(0xFF001B2E)

    override val illustrationBase6C: Color = Color(0xFF0B2738)

    override val illustrationBase6D: Color = Color(0xFF193346)

    override val illustrationBase6E: Color = Color(0xFF44ACD7)

    override val illustrationBase6F: Color = Color(0xFF96D0ED)

    override val illustrationBase6G: Color = Color(0xFFFFFFFF)

    // Base 7
    override val illustrationBase7A: Color = Color(0xFF1C000C)

    override val illustrationBase7B: Color = Color(0xFF2B000E)

    override val illustrationBase7C: Color = Color(0xFF4C0015)

    override val illustrationBase7D: Color = Color(0xFF61001A)

    override val illustrationBase7E: Color = Color(0xFFDD3377)

    override val illustrationBase7F: Color = Color(0xFFF5A8C7)

    override val illustrationBase7G: Color = Color(0xFFFFFFFF)

    // Base 8
    override val illustrationBase8A: Color = Color(0xFF1F1200)

    override val illustrationBase8B: Color = Color(0xFF2F2000)

    override val illustrationBase8C: Color = Color(0xFF553C00)

    override val illustrationBase8D: Color = Color(0xFF6A4C00)

    override val illustrationBase8E: Color = Color(0xFFE9B115)

    override val illustrationBase8F: Color = Color(0xFFFCDD7F)

    override val illustrationBase8G: Color = Color(0xFFFFFFFF)

    // Base 9
    override val illustrationBase9A: Color = Color(0xFF001900)

    override val illustrationBase9B: Color = Color(0xFF002500)

    override val illustrationBase9C: Color = Color(0xFF003300)

    override val illustrationBase9D: Color = Color(0xFF004500)

    override val illustrationBase9E: Color = Color(0xFF00C600)

    override val illustrationBase9F: Color = Color(0xFF71ED88)

    override val illustrationBase9G: Color = Color(0xFFFFFFFF)

    // Base 11
    override val illustrationBase11A: Color = Color(0xFF2F0031)

    override val illustrationBase11B: Color = Color(0xFF41003E)

    override val illustrationBase11C: Color = Color(0xFF6E0078)

    override val illustrationBase11D: Color = Color(0xFF8400A3)

    override val illustrationBase11E: Color = Color(0xFFADA3FA)

    override val illustrationBase11F: Color = Color(0xFFE3D5FF)

    /**
     * The Base 10 group that follows sets only a G entry, using the brand accent literal. Its
     * place after Base 11 has no effect, because no initializer in this class reads another
     * property, so declaration order does not change any value.
     */
    override val illustrationBase11G: Color = Color(0xFFFFFFFF)

    // Base 10
    override val illustrationBase10G: Color = Color(0xFF00FF9C)

    // Mode
    override val illustrationModeBaseBrand: Color = Color(0xFF14C386)

    /**
     * The Mode section holds a Brand entry plus indices 0 to 11, and the Inverted section below
     * uses the same Brand plus 0 to 11 names, so the two stay parallel by index.
     */
    override val illustrationModeBase0: Color = Color(0xFF000C0C)

    override val illustrationModeBase1: Color = Color(0xFF000920)

    override val illustrationModeBase2: Color = Color(0xFF001E0C)

    override val illustrationModeBase3: Color = Color(0xFF17005F)

    override val illustrationModeBase4: Color = Color(0xFF1E004F)

    override val illustrationModeBase5: Color = Color(0xFF440009)

    override val illustrationModeBase6: Color = Color(0xFF2D120B)

    override val illustrationModeBase7: Color = Color(0xFF282800)

    override val illustrationModeBase8: Color = Color(0xFF313131)

    override val illustrationModeBase9: Color = Color(0xFF1C1D20)

    /**
     * Index 10 reuses the brand accent literal, while its Inverted counterpart,
     * illustrationModeInverted10, is a separate value.
     */
    override val illustrationModeBase10: Color = Color(0xFF00FF9C)

    override val illustrationModeBase11: Color = Color(0xFFF1FAA5)

    // Inverted
    override val illustrationModeInvertedBrand: Color = Color(0xFF001812)

    /**
     * Inverted entries line up with Mode entries of the same index. For example, index 8 is
     * 0xFF313131 in Mode and 0xFF000B03 here.
     */
    override val illustrationModeInverted0: Color = Color(0xFFFFFFFF)

    override val illustrationModeInverted1: Color = Color(0xFFFFF5D3)

    override val illustrationModeInverted2: Color = Color(0xFFD9FFE0)

    override val illustrationModeInverted3: Color = Color(0xFFF7CAFF)

    override val illustrationModeInverted4: Color = Color(0xFFF7DAFF)

    override val illustrationModeInverted5: Color = Color(0xFFEAFFC1)

    override val illustrationModeInverted6: Color = Color(0xFFFADCCD)

    override val illustrationModeInverted7: Color = Color(0xFFFDFDFF)

    override val illustrationModeInverted8: Color = Color(0xFF000B03)

    override val illustrationModeInverted9: Color = Color(0xFFE2E4E9)

    override val illustrationModeInverted10: Color = Color(0xFF003B26)

    override val illustrationModeInverted11: Color = Color(0xFF100C00)

    // Map

    override val mapBackgroundActiveDefault: Color = Color(0xFF003224)

    /**
     * Map backgrounds come in four variants, Active, Base, Cheapest and User, each with Default,
     * Hover and Content values. The border values further down exist only for Default and Hover.
     */
    override val mapBackgroundActiveHover: Color = Color(0xFF004C36)

    override val mapBackgroundActiveContent: Color = Color(0xFF00FF9C)

    override val mapBackgroundBaseDefault: Color = Color(0xFF121924)

    override val mapBackgroundBaseHover: Color = Color(0xFF283448)

    /**
     * Opaque white, the same literal as mapBorderBaseDefault.
     */
    override val mapBackgroundBaseContent: Color = Color(0xFFFFFFFF)

    override val mapBackgroundCheapestDefault: Color = Color(0xFF150503)

    override val mapBackgroundCheapestHover: Color = Color(0xFF4B1010)

    /**
     * The same literal as mapBorderCheapestDefault, so the Cheapest content colour and border
     * share one value by copy rather than by reference.
     */
    override val mapBackgroundCheapestContent: Color = Color(0xFFFF4B4B)

    override val mapBackgroundUserDefault: Color = Color(0xFF310131)

    override val mapBackgroundUserHover: Color = Color(0xFF510051)

    override val mapBackgroundUserContent: Color = Color(0xFFC49FF5)

    /**
     * The active border default has its own literal, while its hover value repeats
     * illustrationBaseBrandF.
     */
    override val mapBorderActiveDefault: Color = Color(0xFF0CBD74)

    override val mapBorderActiveHover: Color = Color(0xFF14D087)

    override val mapBorderBaseDefault: Color = Color(0xFFFFFFFF)

    override val mapBorderBaseHover: Color = Color(0xFF97BBE0)

    override val mapBorderCheapestDefault: Color = Color(0xFFFF4B4B)

    override val mapBorderCheapestHover: Color = Color(0xFFFF8080)

    override val mapBorderUserDefault: Color = Color(0xFF7518AA)

    override val mapBorderUserHover: Color = Color(0xFFBA73E0)

    // Marketing Background

    override val marketingBackgroundAccentBaseDefault: Brush =
        Brush.linearGradient(
            colors = listOf(
                Color(0xFF4E2CF6),
                Color(0xFF45E0D0),
            ),
            start = Offset.Zero,
            end = Offset.Infinite,
        )

    /**
     * The gradient declared above and the inverted one below both end at 0xFF45E0D0. The Content
     * colours are plain Colors paired with each gradient.
     */
    override val marketingBackgroundAccentBaseContent: Color = Color(0xFF00FF9C)

    /**
     * Running from Offset.Zero to Offset.Infinite, the gradient resolves its end to the size of
     * the area being drawn. It therefore runs diagonally from the top-left to the bottom-right
     * corner of whatever it fills and scales with that area. The Brush object is created once per
     * CarLocation instance.
     */
    override val marketingBackgroundAccentInvertedDefault: Brush =
        Brush.linearGradient(
            colors = listOf(
                Color(0xFF83F0E3),
                Color(0xFF45E0D0),
            ),
            start = Offset.Zero,
            end = Offset.Infinite,
        )

    /**
     * Content for the inverted gradient is its own near-black literal and is not shared with any
     * other property in this class.
     */
    override val marketingBackgroundAccentInvertedContent: Color = Color(0xFF000805)

    /**
     * This is a solid Color rather than a Brush, and it repeats the illustrationBaseBrandE
     * literal.
     */
    override val marketingBackgroundActionAccentBaseDefault: Color = Color(0xFF18B870)

    /**
     * This is the sixth copy of the 0xFF00FF9C accent, matching
     * marketingBackgroundAccentBaseContent above.
     */
    override val marketingBackgroundActionAccentBaseContent: Color = Color(0xFF00FF9C)


}
