/*
 * Picks how a value-set filter combines its selections: server-driven search always uses NONE,
 * otherwise the entity's combineUsing name decides.
 */
package com.pelratra.android.search.filters.iris

import app.search.errors.mappingIrisError

internal fun ValueSetFilterEntity.getCombinationMethod(isServerDrivenSearch: Boolean): IrisFilter.CombinationMethod {
    return if (isServerDrivenSearch) {
        IrisFilter.CombinationMethod.NONE
    } else {
        // An unrecognised or null name falls through to mappingIrisError, which receives the
        // entity itself for context.
        IrisFilter.CombinationMethod.of(combineUsing) ?: mappingIrisError("Unknown combination method $this")
    }
}
