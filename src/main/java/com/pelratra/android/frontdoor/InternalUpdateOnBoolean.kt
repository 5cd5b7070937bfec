/*
 * Forwards each received boolean unchanged to the model's internal update.
 */
package com.pelratra.android.frontdoor

import io.reactivex.rxjava3.functions.Consumer

private class InternalUpdateOnBoolean(private val model: FrontDoorViewModel): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        model.internalUpdate(t)
    }
}
