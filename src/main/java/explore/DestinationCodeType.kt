package explore

/** What kind of place an explore destination code names. */
enum class DestinationCodeType {
    COUNTRY,
    COUNTRY_GROUP,
    REGION,
    FREE_REGION,
    UNKNOWN,
}
