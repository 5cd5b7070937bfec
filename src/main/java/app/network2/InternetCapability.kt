package app.network2

/**
 * The internet capability of the network.
 */
enum class InternetCapability(val key: String) {
    /**
     * Entries run from no internet access up to validated access.
     */
    NONE("none"),
    UNVALIDATED_INTERNET("unvalidated_internet"),
    VALIDATED_INTERNET("validated_internet"),
}
