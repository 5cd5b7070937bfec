/*
 * Four climate choices, ANY plus COLD, WARM and HOT, without serialization names.
 */
package app.model.stay

enum class ClimateType {
    ANY,
    COLD,
    WARM,
    HOT
}
