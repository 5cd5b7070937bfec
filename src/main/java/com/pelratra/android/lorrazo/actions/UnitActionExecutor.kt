/*
 * Entry point that runs the action described by a UnitActionParam with a Context.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context

interface UnitActionExecutor {
    fun handleAction(param: UnitActionParam, context: Context)
}
