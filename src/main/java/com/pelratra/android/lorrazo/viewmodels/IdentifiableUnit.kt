package com.pelratra.android.lorrazo.viewmodels

/**
 * A feed unit known by its id alone, such as the placeholder shown while a unit loads.
 */
interface IdentifiableUnit : UnitViewModel2 {

    val id: String
}
