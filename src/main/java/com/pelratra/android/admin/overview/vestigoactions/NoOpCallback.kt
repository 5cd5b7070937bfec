/*
 * Ignores its argument and always returns null, acting as a do-nothing callback.
 */
package com.pelratra.android.admin.overview.vestigoactions

private object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
