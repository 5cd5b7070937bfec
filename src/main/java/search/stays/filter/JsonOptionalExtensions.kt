/*
 * Null-tolerant JSONObject readers and a writer for filter state: when a key is missing or holds
 * JSON null, each reader returns null or an empty set instead of throwing.
 */
package search.stays.filter

import com.pelratra.android.elvavo.filterreapply.Range

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.getOptionalString(name: String): String? {
    if (isNull(name)) {
        return null
    }
    return getString(name)
}

internal fun JSONObject.getOptionalInt(name: String): Int? {
    if (isNull(name)) {
        return null
    }
    return getInt(name)
}

internal fun JSONObject.getOptionalBoolean(name: String): Boolean? {
    return when {
        isNull(name) -> null
        else -> getBoolean(name)
    }
}

internal fun JSONObject.getOptionalRange(name: String): Range? {
    if (isNull(name)) {
        return null
    }
    return getJSONObject(name).let {
        Range(it)
    }
}

/**
 * Duplicate array entries collapse into one set element, e.g. ["a","a","b"] gives {a, b}.
 */
internal fun JSONObject.getRegularStringSet(name: String): Set<String> {
    if (isNull(name)) {
        return setOf()
    }
    val jsonArray = getJSONArray(name)
    val set = HashSet<String>()
    for (i in 0 until jsonArray.length()) {
        set.add(jsonArray.getString(i))
    }
    return set
}

/**
 * Empty sets write nothing, so a later read with getRegularStringSet yields an empty set for that
 * key.
 */
internal fun JSONObject.putOptionalStringSet(name: String, set: Set<String>) {
    if (set.isNotEmpty()) {
        put(name, JSONArray(set))
    }
}
