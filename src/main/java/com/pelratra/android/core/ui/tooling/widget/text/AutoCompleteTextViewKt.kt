/*
 * Extension functions that fill an AutoCompleteTextView from string resource ids, forward item
 * clicks, and show the adapter item at a given position as the field's text.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.annotation.StringRes

fun AutoCompleteTextView.stringResourceItems(@StringRes items: List<Int>?) {
    // A null list becomes an empty adapter, so the dropdown shows no suggestions.
    val strings = (items ?: emptyList()).map { context.getString(it) }
    setAdapter(ArrayAdapter(
        context,
        android.R.layout.simple_list_item_1,
        strings
    ))
}

fun AutoCompleteTextView.setOnItemSelectedListener(listener: AdapterView.OnItemClickListener?) {
    setOnItemClickListener(listener)
}

fun AutoCompleteTextView.setSelectedItemPosition(position: Int?) {
    position?.let {
        // An empty adapter or a position at or past its count gives null, so the text stays
        // unchanged; setText with false does not start filtering the dropdown.
        val item = if (adapter.isEmpty || adapter.count <= it) null else adapter.getItem(it)
        item?.let { setText(it.toString(), false) }
    }
}
