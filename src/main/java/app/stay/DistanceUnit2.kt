/*
 * Names two distance units; the declaration order fixes each constant's ordinal.
 */
package app.stay

enum class DistanceUnit2 {
    MILES,
    KILOMETRES,
}
