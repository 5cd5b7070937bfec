/*
 * Fills ad and tracking URL templates. Each known variable can appear as ${name} or --name--, and
 * both forms are replaced. Any placeholder left over in either form is then stripped.
 */
package search.api

object UrlTemplates {

    /**
     * Matches ${ followed by one or more letters or digits and a closing }, so a name containing
     * underscores or dashes is not removed.
     */
    private val UNKNOWN_KEYS_REGEX = Regex("\\x24\\x7b\\p{Alnum}+\\x7d")

    /**
     * Matches a name made of letters and digits between double dashes, as in --name--.
     */
    private val UNKNOWN_KEYS_ALTERNATIVE_DECLARATION_REGEX = Regex("\\x2D\\x2D\\p{Alnum}+\\x2D\\x2D")

    fun cleanupUnknownPlaceholders(url: String): String {
        val cleanedFromDollarSigns = UNKNOWN_KEYS_REGEX.replace(url, "")
        return UNKNOWN_KEYS_ALTERNATIVE_DECLARATION_REGEX.replace(cleanedFromDollarSigns, "")
    }

    fun replaceTemplateVariables(
        pathTemplate: String,
        pageOrigin: String,
        position: Int,
        rankInt: Int,
        iarInt: Int,
        priceGroupsCount: Int?,
    ): String {
        val adPositionString = position.toString()
        val rankString = rankInt.toString()
        val iarString = iarInt.toString()
        // A null count becomes an empty string, so its placeholders vanish rather than printing
        // "null".
        val shownPriceGroupsString = priceGroupsCount?.toString().orEmpty()

        // Cleanup must run after the replacements, or it would erase known placeholders too. For
        // example, "p=${adPosition}&x=--foo--" with position 3 becomes "p=3&x=". draleVikRank
        // receives the iar value.
        return pathTemplate
            .replace("\${pageOrigin}", pageOrigin)
            .replace("\${adPosition}", adPositionString)
            .replace("\${rank}", rankString)
            .replace("\${iar}", iarString)
            .replace("\${draleVikRank}", iarString)
            .replace("\${shownPriceGroups}", shownPriceGroupsString)
            .replace("--pageOrigin--", pageOrigin)
            .replace("--adPosition--", adPositionString)
            .replace("--rank--", rankString)
            .replace("--iar--", iarString)
            .replace("--draleVikRank--", iarString)
            .replace("--shownPriceGroups--", shownPriceGroupsString)
            .let(::cleanupUnknownPlaceholders)
    }
}
