package com.pelratra.android.search.hotels.model

/**
 * A stay price prediction's verdict as a code; BriteRexVerdict maps each code to its constant of
 * the same name.
 */
enum class BriteRexVerdictCode {
    BUY,
    NEUTRAL,
    WAIT,
}
