/*
 * Declares a fixed set of three constants, with no data or behavior of their own.
 */
package app.stay

enum class ProviderSourceType {
    OFFICIAL_SITE,
    NEW_PARTNER,
    PQS_VALUE
}
