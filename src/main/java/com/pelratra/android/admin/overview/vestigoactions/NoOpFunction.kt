/*
 * Accepts any argument, does nothing with it and always returns null.
 */
package com.pelratra.android.admin.overview.vestigoactions

internal object NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
