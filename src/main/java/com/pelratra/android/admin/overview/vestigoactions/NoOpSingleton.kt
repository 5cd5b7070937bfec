/*
 * A shared function object whose every call discards the input and yields null.
 */
package com.pelratra.android.admin.overview.vestigoactions

internal object NoOpSingleton : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
