/*
 * Turns active filter state into compact selections (ranges, value sets, single picks) and reads
 * and writes them as JSONObject fields. The generate functions treat a null receiver, an empty
 * list or a list with no selection as nothing selected and return null or an empty collection.
 * Per-filter lists keep one slot per filter, with null for unset slots, so positions stay aligned
 * with the filters. The put writers skip empty collections, and the get readers turn a missing or
 * null key back into an empty collection.
 */
package com.pelratra.android.elvavo

import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.filterreapply.Range
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet

/**
 * A bound counts only if it is active, non-negative and within values; its index picks the value.
 * Example: values [0, 50, 100] with minimum 1 and maximum 5 gives Range("50", null), because 5 is
 * past lastIndex 2.
 */
fun RangeFilter?.generateFilterSelections(): Range? {
    val min = this?.takeIf { RangeFilter.isLowerBoundActive(it) && it.selectedMinimum >= 0 }
            ?.let {
                if (it.values.lastIndex >= it.selectedMinimum) it.values[it.selectedMinimum] else null
            }
    val max = this?.takeIf { RangeFilter.isUpperBoundActive(it) && it.selectedMaximum >= 0 }
            ?.let {
                if (it.values.lastIndex >= it.selectedMaximum) it.values[it.selectedMaximum] else null
            }

    // If both ends are unset, the result is null instead of an empty Range.
    return if (min != null || max != null) Range(min?.toString(), max?.toString()) else null
}

/**
 * Collects the values of active options, dropping null values. The set is discarded for emptySet()
 * when its size equals the option count, unless isAllAccepted is set. Example: 3 options, all
 * active, gives emptySet(), while 2 active gives those 2. Duplicate values shrink the set, so the
 * set is kept even when all options are active.
 */
fun List<OptionFilter>?.generateFilterSelections(isAllAccepted: Boolean = false): Set<String> {
    return this?.let { filters ->
        filters.mapNotNull { if (it.isActive) it.value else null }.toSet()
                .takeIf { isAllAccepted || it.size < filters.size }
    } ?: emptySet()
}

// The list keeps one entry per filter; it is only returned if at least one filter has a selection.
fun List<RangeFilter?>?.generateFilterSelections(): List<Range?> {
    // Example: [null, filter with no active bound] maps to [null, null] and yields emptyList().
    return this?.map { it?.generateFilterSelections() }?.takeIf { it.isNotEmpty() && it.any { it != null } }
            ?: emptyList()
}

/**
 * Uses the same bound lookup as the single RangeFilter version, but a slot is non-null only when
 * the filter also has a basisDate.
 */
fun List<DateRangeFilter?>?.generateDatesFilterSelections(): List<Range?> {
    return this?.map {
        val min = it?.takeIf { RangeFilter.isLowerBoundActive(it) && it.selectedMinimum >= 0 }
                ?.let {
                    if (it.values.lastIndex >= it.selectedMinimum) it.values[it.selectedMinimum] else null
                }
        val max = it?.takeIf { RangeFilter.isUpperBoundActive(it) && it.selectedMaximum >= 0 }
                ?.let {
                    if (it.values.lastIndex >= it.selectedMaximum) it.values[it.selectedMaximum] else null
                }

        val basisDate = it?.basisDate
        if ((min != null || max != null) && basisDate != null) Range(min?.toString(), max?.toString()) else null
    }
            ?.takeIf { it.isNotEmpty() && it.any { it != null } }
            ?: emptyList()
}


/**
 * For each group, takes the value of the first option that is both selected and active, and
 * ignores later ones. Groups with no such option give null, and an all-null result collapses to
 * emptyList().
 */
fun List<List<OptionFilter>?>?.generateRangedFilterSelections(): List<String?> = this?.map { it?.firstOrNull { it.isSelected && it.isActive }?.value }?.takeIf { it.isNotEmpty() && it.any { it != null } } ?: emptyList()

/**
 * Per-group form of the option-set builder. A null group, or a group whose options are all active
 * (without isAllAccepted), gives null. The whole list is dropped unless some group yields a
 * non-empty set.
 */
fun List<List<OptionFilter>?>?.generateSetListFilterSelections(isAllAccepted: Boolean = false): List<Set<String>?> {
    return this?.map { filters ->
        filters?.let { list ->
            list.mapNotNull { if (it.isActive) it.value else null }.toSet().takeIf { isAllAccepted || it.size < list.size }
        }
    }
            ?.takeIf { it.isNotEmpty() && it.any { it?.isNotEmpty() ?: false } }
            ?: emptyList()
}

/**
 * JSON nulls are kept as null entries so positions still match the filters. A missing or null key
 * gives emptyList(), and a value that is not an array throws JSONException.
 */
@Throws(JSONException::class)
fun JSONObject.getNullableStringList(name: String): List<String?> {
    if (isNull(name)) {
        return emptyList()
    }
    val jsonArray = getJSONArray(name)
    val result = ArrayList<String?>()
    for (i in 0 until jsonArray.length()) {
        if (jsonArray.isNull(i)) {
            result.add(null)
        } else {
            result.add(jsonArray.getString(i))
        }
    }
    return result
}

/**
 * Each non-null element must be an object accepted by Range's JSON constructor.
 */
@Throws(JSONException::class)
fun JSONObject.getNullableRangeList(name: String): List<Range?> {
    if (isNull(name)) {
        return emptyList()
    }
    val jsonArray = getJSONArray(name)
    val result = ArrayList<Range?>()
    for (i in 0 until jsonArray.length()) {
        if (jsonArray.isNull(i)) {
            result.add(null)
        } else {
            result.add(Range(jsonArray.getJSONObject(i)))
        }
    }
    return result
}

/**
 * Inner arrays become HashSets, so duplicate strings collapse and order is lost.
 */
@Throws(JSONException::class)
fun JSONObject.getNullableStringSetList(name: String): List<Set<String>?> {
    if (isNull(name)) {
        return emptyList()
    }
    val jsonArray = getJSONArray(name)
    val result = ArrayList<Set<String>?>()
    for (i in 0 until jsonArray.length()) {
        if (jsonArray.isNull(i)) {
            result.add(null)
        } else {
            val listOfStrings = jsonArray.getJSONArray(i)
            val set = HashSet<String>()
            for (j in 0 until listOfStrings.length()) {
                set.add(listOfStrings.getString(j))
            }
            result.add(set)
        }
    }
    return result
}

/**
 * A missing or null key reads as 0, so a stored 0 cannot be told apart from an absent value.
 */
@Throws(JSONException::class)
fun JSONObject.getOptInt(name: String) = if (isNull(name)) 0 else getInt(name)
@Throws(JSONException::class)
fun JSONObject.getOptString(name: String) = if (isNull(name)) null else getString(name)
@Throws(JSONException::class)
fun JSONObject.getOptRange(name: String) = if (isNull(name)) null else Range(getJSONObject(name))
/**
 * A missing or null key reads as an empty set, matching putOptStringSet, which skips empty sets.
 */
@Throws(JSONException::class)
fun JSONObject.getStringSet(name: String): Set<String> = if (isNull(name)) emptySet() else {
    val jsonArray = getJSONArray(name)
    val result = HashSet<String>()
    for (i in 0 until jsonArray.length()) {
        result.add(jsonArray.getString(i))
    }
    result
}

/**
 * An empty list writes nothing and leaves the key absent, which getNullableStringList reads back
 * as emptyList().
 */
@Throws(JSONException::class)
fun JSONObject.putOptNullableStringList(name: String, l: List<String?>) {
    l.takeIf { it.isNotEmpty() }?.let { put(name, JSONArray(it)) }
}

/**
 * Each Range is serialised with toJson, and list positions are preserved.
 */
@Throws(JSONException::class)
fun JSONObject.putOptNullableRangeList(name: String, l: List<Range?>) {
    l.takeIf { it.isNotEmpty() }
            ?.map { it?.toJson() }
            ?.let {
                put(name, JSONArray(it))
            }
}

/**
 * Empty inner sets are written as null entries rather than empty arrays, so they do not come back
 * as empty sets.
 */
@Throws(JSONException::class)
fun JSONObject.putOptNullableStringSetList(name: String, l: List<Set<String>?>) {
    l.takeIf { it.isNotEmpty() }
            ?.map { it?.takeIf { it.isNotEmpty() }?.let { JSONArray(it) } }
            ?.let {
                put(name, JSONArray(it))
            }
}

/**
 * An empty set leaves the key absent.
 */
@Throws(JSONException::class)
fun JSONObject.putOptStringSet(name: String, s: Set<String>) {
    s.takeIf { it.isNotEmpty() }
            ?.let {
                put(name, JSONArray(it))
            }
}
