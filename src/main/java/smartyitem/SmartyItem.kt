package smartyitem

/**
 * One choice of the stays place sheet: a hotel, a brand or brand group found for the typed text,
 * or a popular city offered before anything is typed.
 */
sealed class SmartyItem {
    abstract val id: String
    abstract val title: String

    data class Hotel(override val id: String, override val title: String) : SmartyItem()
    data class Brand(override val id: String, override val title: String) : SmartyItem()
    data class BrandGroup(override val id: String, override val title: String) : SmartyItem()
    data class City(override val id: String, override val title: String) : SmartyItem()
}
