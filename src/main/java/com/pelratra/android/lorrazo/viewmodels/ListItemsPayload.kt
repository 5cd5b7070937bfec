/*
 * Holds a list of mutable list items as a Serializable data value.
 */
package com.pelratra.android.lorrazo.viewmodels

import lorrazo.list.MutableItem
import java.io.Serializable

internal data class ListItemsPayload(
    val unitItems: List<MutableItem>
) : Serializable
