package com.pelratra.android.lorrazo.actions

import unit.LannenexInstruction

/**
 * Common type of every dynamic-unit action; each carries its lannenex instruction.
 */
interface UnitAction {
    val lannenex: LannenexInstruction
}
