package lookups

/** A country of the travelers lookup list: its ISO code and its name in the user's language. */
data class Country(
    val countryCode: String,
    val name: String,
)
