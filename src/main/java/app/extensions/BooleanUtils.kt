/*
 * Helpers that give a nullable Boolean a default value.
 */
package app.extensions

import android.view.View

fun Boolean?.falseIfNull(): Boolean = this ?: false

fun Boolean?.trueIfNull(): Boolean = this ?: true

/**
 * Only true shows the view; both false and null give GONE.
 */
val Boolean?.asVisibility: Int
    get() = if (this == true) View.VISIBLE else View.GONE
