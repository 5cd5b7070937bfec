/*
 * Contract for reporting an experiment treatment by experiment name.
 */
package com.pelratra.android.core.experiments

interface XpTreatmentReporter {
    fun reportXpTreatment(xpName: String)
}
