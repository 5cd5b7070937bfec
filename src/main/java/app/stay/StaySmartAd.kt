package app.stay

import search.results2.ServerDrivenResult.SearchResult

/**
 * Implements SearchResult, so resultId is overridden here and may be null. Apart from
 * isUseStarRating and additionalTargetedResults, every field is nullable, so callers must handle
 * each value being absent. Nothing ties stars to isUseStarRating: stars can be null while the flag
 * is true. additionalTargetedResults is never null but may be empty.
 */
data class StaySmartAd(
    override val resultId: kotlin.String?,

    /**
     * URL pro detail nabídky
     */
    val clickUrl: app.stay.Url?,

    /**
     * Url na osazení tracking pixlen
     */
    val trackUrl: app.stay.Url?,

    /**
     * Url na osazení dodatečného tracking pixlen
     */
    val trackUrl2: app.stay.Url?,

    /**
     * Logo inzerátu
     */
    val logoUrl: app.stay.Url?,

    /**
     * Url pro pozadí reklamního banneru
     */
    val backgroundImageUrl: app.stay.Url?,

    /**
     * Cena
     */
    val price: app.stay.Price2?,

    /**
     * Object s cenami
     */
    val prices: app.stay.StayPrices?,

    /**
     * Site
     */
    val site: kotlin.String?,

    /**
     * Lokalizace headline
     */
    val localizedHeadline: kotlin.String?,

    /**
     * Lokalizace popisku
     */
    val localizedDescription: kotlin.String?,

    /**
     * Lokalizace CTA tlačítka
     */
    val localizedButtonText: kotlin.String?,

    /**
     * Jméno poskytovatele
     */
    val providerName: kotlin.String?,

    /**
     * Kód poskytovatele
     */
    val providerCode: kotlin.String?,

    /**
     * Telefoní číslo
     */
    val phoneNumber: kotlin.String?,

    /**
     * Debug info
     */
    val debugInfo: kotlin.String?,

    /**
     * Jméno společnosti
     */
    val companyName: kotlin.String?,

    /**
     * Debug odkaz
     */
    val debugLink: app.stay.Url?,

    /**
     * Hodnocení ubytování v hvězdách
     */
    val stars: kotlin.Int?,

    /**
     * Flag, která říká jestli zobrazovat hodnocení ubytování v hvězdách
     */
    val isUseStarRating: kotlin.Boolean,

    /**
     * Dodatečné cílené výsledky
     */
    val additionalTargetedResults: kotlin.collections.List<app.stay.AdStay>,
) : SearchResult
