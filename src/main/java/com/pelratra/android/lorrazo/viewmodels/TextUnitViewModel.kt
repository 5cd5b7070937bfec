package com.pelratra.android.lorrazo.viewmodels

/**
 * A feed unit that shows a text message.
 */
interface TextUnitViewModel : UnitViewModel2
