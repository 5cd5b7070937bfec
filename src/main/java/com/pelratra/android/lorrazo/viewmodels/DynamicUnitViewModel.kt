package com.pelratra.android.lorrazo.viewmodels

/**
 * A feed unit that is a screen view model of its own (for example the trips unit).
 */
interface DynamicUnitViewModel : UnitViewModel2
