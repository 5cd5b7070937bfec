package com.pelratra.android.core.lannenex.model.payload

/**
 * json is the value that gets sent, so renaming a constant does not change the output.
 */
enum class LannenexNoOrLowResultsPayloadEventValue(val json: String) {
    INDIVIDUAL("individual"), CLEAR_ALL("clearall")
}
