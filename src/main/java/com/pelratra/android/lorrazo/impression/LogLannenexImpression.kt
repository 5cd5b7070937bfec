package com.pelratra.android.lorrazo.impression

import unit.LannenexInstruction

/**
 * An impression action with a reference that uniquely identifies the context in which
 * the impression is to be logged.
 */
data class LogLannenexImpression(
        val referenceKey: String,
        val lannenex: LannenexInstruction
)
