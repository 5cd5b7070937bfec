/*
 * Single-method Dispatcher of Action, so a lambda can implement it.
 */
package com.pelratra.android.smarty.adapter

import dispatch.Action
import dispatch.Dispatcher

fun interface EventDispatcher : Dispatcher<Action> {
    override fun dispatch(action: Action)
}
