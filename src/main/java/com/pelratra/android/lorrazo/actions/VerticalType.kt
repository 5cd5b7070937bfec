/*
 * Lists three verticals; declaration order fixes each constant's ordinal.
 */
package com.pelratra.android.lorrazo.actions

enum class VerticalType {
    FLIGHTS,
    STAYS,
    CARS
}
